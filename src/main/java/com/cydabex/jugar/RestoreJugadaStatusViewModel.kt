/*
 * Restores a user's unfinished play. retrieveJugadasToRecover posts a deferred recovery action for
 * the first unfinished play, and an observer runs it. The action reads the play's extra info to
 * pick a path. A lottery play is reopened through BaseJugarEsActivity. For a participacion play,
 * the sorteo is first resolved through QuadalioService on the IO dispatcher, then
 * JugarSyrelixActivity is started. Each intent carries the parsed play under JUGADA_TO_RECOVER,
 * and markAsFinished clears unrecovered plays in the background.
 */
package com.cydabex.jugar

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.BaseJugarEsActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.JugadaLoteria
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.UnfinishedPlay
import com.cydabex.beans.quadalio.ParticipacionMultiple
import com.cydabex.fragments.SyrelixListFragment
import com.cydabex.services.BoletosService
import com.cydabex.services.JuegosService
import com.cydabex.services.QuadalioService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.GsonFactory
import com.cydabex.utils.VolatileLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestoreJugadaStatusViewModel(
        private val boletosService: BoletosService
) : ViewModel() {

    private val gson = GsonFactory.create(false)
    /**
     * Holds the recovery action to run, or null when there is nothing to recover.
     */
    val recoverLiveData = VolatileLiveData<(() -> Unit)?>()

    /**
     * Null when allInfo is null or holds no upcoming sorteo matching the syrelix's sorteoId.
     */
    private suspend fun getSorteoFromSyrelixId(syrelixId: Long, quadalioService: QuadalioService, allInfo: AllInfo?): ProximoSorteo? {
        return withContext(Dispatchers.IO) {
            val syrelix = quadalioService.obtainSyrelixInfo2(syrelixId)
            // The syrelix is fetched even when allInfo is null, and the result is then null.
            allInfo?.getProximoSorteoBySorteoId(syrelix.sorteoId)
        }
    }

    private fun parseExtraInfoType(jugadaToRecover: UnfinishedPlay): UnfinishedPlay.ExtraInfo.Types? {
        // extraInfo holds JSON. A missing type field leaves type null, which sends the play down
        // the lottery branch.
        val extra = gson.fromJson<UnfinishedPlay.ExtraInfo>(jugadaToRecover.extraInfo, UnfinishedPlay.ExtraInfo::class.java)
        return extra.type
    }

    /**
     * Play data and sorteo price are required and throw if missing. Participacion goes to the
     * syrelix flow; any other type, including null, reopens a lottery play.
     */
    private fun recoverJugada(jugadaToRecover: UnfinishedPlay, activity: AbstractActivity) {
        val play = jugadaToRecover.play!!
        val price = jugadaToRecover.sorteo?.precio!!
        val type = parseExtraInfoType(jugadaToRecover)
        if (type == UnfinishedPlay.ExtraInfo.Types.Participacion) {
            // play is the raw JSON, later parsed as ParticipacionMultiple, and price is the price
            // of a single participacion.
            recoverJugadaQuadalio(play, price, activity)
        } else {
            startRecoverActivity(play, activity)
        }
    }

    fun buildRecoverIntent(allInfo: AllInfo?, juegosService: JuegosService, jugada: JugadaLoteria, ctx: Context): Intent {
        // With a null allInfo, group and sorteo are null and saldo falls back to 0.0.
        val group = allInfo?.getGroupById(jugada.groupIdToSpoof)
        val sorteo = allInfo?.getProximoSorteoBySorteoId(jugada.sorteoId)

        // Both restore paths look up this same fixed juego id.
        val juego = juegosService.findJuegoById("LOTERIA_NACIONAL")
        val saldo = allInfo?.userInfo?.saldo
        val intent: Intent = BaseJugarEsActivity.buildJugarIntent(ctx, juego, saldo
                ?: 0.0, sorteo, true, false, group)
        intent.putExtra("JUGADA_TO_RECOVER", jugada)

        return intent
    }

    @Throws(NotRestoreJugadaException::class)
    suspend fun genIntentJugarQuadalioActivity(
            info: AllInfo?,
            juegosService: JuegosService,
            json: String,
            precio: Double,
            ctx: Context,
            quadalioService: QuadalioService): Intent {
        return withContext(Dispatchers.IO) {
            val participaciones = parseParticipacionMultiple(json)
            // Example: precio 2.5 with numParticipaciones 4 gives precioTotal 10.0, which
            // overwrites any total that came in the JSON.
            participaciones.precioTotal = precio * participaciones.numParticipaciones
            val juego = juegosService.findJuegoById("LOTERIA_NACIONAL")
            val group = info?.getGroupById(participaciones.groupIdToSpoof)
            val syrelixId: Long
            val sorteo: ProximoSorteo
            // Needs at least one participacion entry or a nonzero count. The top-level syrelixId
            // wins, and the first entry's id is the fallback.
            if (participaciones.participaciones.size != 0 || participaciones.numParticipaciones != 0) {
                // Example: a null top-level id with a first entry whose id is 7 yields 7. If no
                // entry exists, or the first entry's id is also null, the call throws.
                syrelixId = participaciones.syrelixId ?: participaciones.participaciones.firstOrNull()?.syrelixId
                        ?: throw NotRestoreJugadaException("No hay syrelixId")
            } else {
                throw NotRestoreJugadaException("No hay sorteos activos disponibles")
            }

            val saldo = info?.userInfo?.saldo ?: 0.0

            // Any failure in the syrelix lookup, or a sorteo that cannot be found, is logged and
            // rethrown as NotRestoreJugadaException with the original message, or an empty one.
            try {
                sorteo = getSorteoFromSyrelixId(syrelixId, quadalioService, info) ?: throw NullPointerException("Sorteo retrieved null")
                JugarSyrelixActivity.buildJugarSyrelixIntent(ctx, juego, saldo, sorteo, true, SyrelixListFragment.SyrelixType.SyrelixAll, group, false)
                        .apply { putExtra(
                                "JUGADA_TO_RECOVER",
                                participaciones)
                        }
            } catch (t: Throwable) {
                LoggerService.d("RESTORE_JUGADA_STATUS_UTILS", t)
                throw NotRestoreJugadaException(t.message ?: "")
            }
        }
    }

    fun markAsFinished() {
        // Runs on IO and only logs errors, so callers get no signal about whether cleanup
        // succeeded.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                boletosService.cleanUnrecoveredPlays()
            } catch (t: Throwable) {
                LoggerService.d("RESTORE_JUGADA_STATUS_UTILS", t)
            }
        }
    }

    internal fun parseJugadaLoteria(json: String): JugadaLoteria {
        return gson.fromJson(json, JugadaLoteria::class.java)
    }

    internal fun parseParticipacionMultiple(json: String): ParticipacionMultiple {
        return gson.fromJson(json, ParticipacionMultiple::class.java)
    }

    fun startRecoverActivity(json: String, activity: AbstractActivity) {
        val jugada = parseJugadaLoteria(json)
        // If allInfoSaved2 is null, the intent is built with a null group and sorteo and a saldo
        // of 0.0.
        val info = activity.boletosService.allInfoSaved2
        // Request code 0 is used by both restore paths.
        activity.startActivityForResult(
                buildRecoverIntent(
                        info,
                        activity.juegosService,
                        jugada,
                        activity
                ),
                0)
    }

    fun recoverJugadaQuadalio(json: String, precio: Double, activity: AbstractActivity) {
        // Launched on Main so startActivityForResult runs on the UI thread, while
        // genIntentJugarQuadalioActivity switches to IO by itself.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val intent = genIntentJugarQuadalioActivity(
                        activity.boletosService.allInfoSaved2,
                        activity.juegosService,
                        json,
                        precio,
                        activity,
                        activity.quadalioService)
                activity.startActivityForResult(intent, 0)
            } catch (e: NotRestoreJugadaException) {
                LoggerService.d("RESTORE_JUGADA_STATUS_UTILS", e)
            }
        }
    }

    fun retrieveJugadasToRecover(
            abstractActivity: AbstractActivity,
            unfinishedPlays: List<UnfinishedPlay>?) {
        // Only the first unfinished play is considered. A null or empty list, or a first entry
        // without play data, posts null.
        val play = unfinishedPlays?.firstOrNull()
        when {
            play?.play != null -> {
                // The lambda captures the play and the activity and does nothing until an observer
                // invokes it.
                recoverLiveData.postValue({ recoverJugada(play, abstractActivity) })
            }
            else -> {
                recoverLiveData.postValue(null)
            }
        }
    }
}
