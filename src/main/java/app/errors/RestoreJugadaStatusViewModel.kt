/*
 * Restores an unfinished play by turning its stored JSON into an intent for one of two game
 * screens, started with startActivityForResult. recoverFirstPlay stores a closure in
 * pendingActions for an observer to run. When run, it calls recoverJugada, which reads the play's
 * extraInfo type to pick a path. The Participacion path decodes a ParticipacionMultiple on
 * Dispatchers.Default, resolves its draw through the syrelix service and drops the restore
 * silently on NotRestoreJugadaException. The other path decodes a JugadaLoteria synchronously.
 * markAsFinished separately asks the injected ticket service to clean up unrecovered plays.
 */
package app.errors

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.SyrelixListFragment
import app.services.JuegosService
import app.services.SyrelixService
import app.services.TicketService
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.BaseGameActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.JugadaLoteria
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.UnfinishedPlay
import com.cydabex.beans.quadalio.ParticipacionMultiple
import com.cydabex.jugar.JugarSyrelixActivity
import com.cydabex.jugar.NotRestoreJugadaException
import com.cydabex.utils.GsonFactory
import com.cydabex.utils.VersionedLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * boletosService is the only injected dependency and only markAsFinished uses it; the game,
 * syrelix and session data all come from the activity passed in.
 */
class RestoreJugadaStatusViewModel @Inject constructor(
    private val boletosService: TicketService
) : ViewModel() {

    /**
     * One Gson instance is shared by every parse method in this class.
     */
    private val gson = GsonFactory.createGson(false)
    /**
     * Observers receive either a closure to run or null, meaning there is nothing to recover.
     */
    val pendingActions = VersionedLiveData<() -> Unit>()

    // Only the first unfinished play is offered for recovery; null clears any pending action
    fun recoverFirstPlay(abstractActivity: AbstractActivity, jugadaToRecover: List<UnfinishedPlay>?) {
        val lastFirstPlay = jugadaToRecover?.firstOrNull()
        // Nothing launches here; the closure captures the activity and runs only when an observer
        // invokes it.
        val action = if (lastFirstPlay?.play != null) {
            { recoverJugada(lastFirstPlay, abstractActivity) }
        } else {
            null
        }
        pendingActions.value = action
    }

    fun recoverJugada(jugadaToRecover: UnfinishedPlay, activity: AbstractActivity) {
        // Both values are force-unwrapped, so a missing play, sorteo or precio throws
        // NullPointerException; recoverFirstPlay checks only play.
        val plays = jugadaToRecover.play!!
        val precio = jugadaToRecover.sorteo?.precio!!

        // A null type or any type other than Participacion takes the launchJugarActivity path.
        when (parseExtraInfoType(jugadaToRecover)) {
            UnfinishedPlay.ExtraInfo.Types.Participacion -> {
                launchJugarQuadalioActivity(plays, precio, activity)
            }
            else -> {
                launchJugarActivity(plays, activity)
            }
        }
    }

    fun markAsFinished() {
        // Failures are only logged, so callers never learn whether the cleanup succeeded.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                boletosService.cleanUnrecoveredPlays()
            } catch (e: Throwable) {
                Logger.instance.d("RESTORE_JUGADA_STATUS_UTILS", e)
            }
        }
    }

    fun parseExtraInfoType(jugadaToRecover: UnfinishedPlay): UnfinishedPlay.ExtraInfo.Types? {
        val extraInfo = jugadaToRecover.extraInfo
        // extraInfo is decoded again on every call and only its type is kept.
        return gson.fromJson(extraInfo, UnfinishedPlay.ExtraInfo::class.java).type
    }

    fun launchJugarQuadalioActivity(json: String, price: Double, activity: AbstractActivity) {
        // Started on Main so startActivityForResult runs on the main thread; the intent itself is
        // built on Default.
        viewModelScope.launch(Dispatchers.Main) {
            val userInfo = activity.session.allInfoSaved
            val intent = try {
                genIntentJugarQuadalioActivity(
                    userInfo,
                    activity.analyticsTracker,
                    json,
                    price,
                    activity,
                    activity.reminderProvider
                )
            } catch (e: NotRestoreJugadaException) {
                Logger.instance.d("RESTORE_JUGADA_STATUS_UTILS", e)
                // An unrestorable play ends the coroutine without starting any screen.
                return@launch
            }
            activity.startActivityForResult(intent, 0)
        }
    }

    fun launchJugarActivity(json: String, activity: AbstractActivity) {
        // Unlike the Participacion path, parsing and launching run synchronously on the caller's
        // thread.
        val jugada = parseJugadaLoteria(json)
        val userInfo = activity.session.allInfoSaved

        activity.startActivityForResult(
            buildJugarIntent(
                userInfo,
                activity.analyticsTracker,
                jugada,
                activity
            ),
            0
        )
    }

    fun parseJugadaLoteria(json: String): JugadaLoteria =
        gson.fromJson(json, JugadaLoteria::class.java)

    fun parseParticipacionMultiple(json: String): ParticipacionMultiple =
        gson.fromJson(json, ParticipacionMultiple::class.java)

    @Throws(NotRestoreJugadaException::class)
    internal suspend fun genIntentJugarQuadalioActivity(
        info: AllInfo?,
        juegosService: JuegosService,
        participacionMultipleString: String,
        price: Double,
        context: Context,
        syrelixService: SyrelixService
    ): Intent {
        return withContext(Dispatchers.Default) {
            val participacionMultiple = parseParticipacionMultiple(participacionMultipleString)
            // The stored total is overwritten: a price of 2.5 with numParticipaciones 4 gives
            // precioTotal 10.0.
            participacionMultiple.precioTotal = price * participacionMultiple.numParticipaciones
            val juegoLoteria = juegosService.obtainJuegoById("LOTERIA_NACIONAL")
            val groupInfo = info?.getGroupById(participacionMultiple.groupIdToSpoof)

            // The play is rejected only when the list is empty and the count is 0; a play with
            // shares but a count of 0 passes, with precioTotal 0.0.
            if (participacionMultiple.participaciones.isEmpty() && participacionMultiple.numParticipaciones == 0) {
                throw NotRestoreJugadaException("No hay sorteos activos disponibles")
            }

            // The play's own syrelixId wins; otherwise the first share's syrelixId is used, and
            // without either the play cannot be restored.
            val syrelixId = participacionMultiple.syrelixId
                ?: participacionMultiple.participaciones.firstOrNull()?.syrelixId
                    ?: throw NotRestoreJugadaException("No hay syrelixId")

            // A missing info or userInfo gives a balance of 0.0.
            val saldo = info?.userInfo?.saldo ?: 0.0

            // Any failure while resolving the draw or building the intent is reported as not restorable
            try {
                // A null draw becomes an exception so the catch below reports it like any other
                // failure.
                val sorteo = getSorteoFromSyrelixId(syrelixId, syrelixService, info)
                    ?: throw NullPointerException("Sorteo retrieved null")
                val newIntent = JugarSyrelixActivity.createIntent(
                    context,
                    juegoLoteria,
                    saldo,
                    sorteo,
                    true,
                    SyrelixListFragment.SyrelixType.SyrelixAll,
                    groupInfo,
                    false
                )
                newIntent.putExtra("JUGADA_TO_RECOVER", participacionMultiple)
                newIntent
            } catch (e: Throwable) {
                Logger.instance.d("RESTORE_JUGADA_STATUS_UTILS", e)
                // Every caught Throwable, including a NotRestoreJugadaException, is rewrapped; a
                // null message becomes an empty string.
                throw NotRestoreJugadaException(e.message ?: "")
            }
        }
    }

    private suspend fun getSorteoFromSyrelixId(
        syrelixId: Long,
        syrelixService: SyrelixService,
        info: AllInfo?
    ): ProximoSorteo? {
        return withContext(Dispatchers.Default) {
            // The draw's sorteoId comes from the service, but the draw itself is looked up in the
            // cached info, so a null info gives null.
            val syrelixInfo = syrelixService.obtainSyrelixInfo(syrelixId)
            syrelixInfo.let {
                info?.getProximoSorteoBySorteoId(it.sorteoId)
            }
        }
    }

    fun buildJugarIntent(
        info: AllInfo?,
        juegosService: JuegosService,
        jugada: JugadaLoteria,
        ctx: Context
    ): Intent {
        val groupInfo = info?.getGroupById(jugada.groupIdToSpoof)
        // Unlike the Participacion path, a null draw is not rejected here and is passed to
        // createIntent as is.
        val sorteoActual = info?.getProximoSorteoBySorteoId(jugada.sorteoId)
        return BaseGameActivity.createIntent(
            ctx,
            juegosService.obtainJuegoById("LOTERIA_NACIONAL"),
            info?.userInfo?.saldo ?: 0.0,
            sorteoActual,
            true,
            false,
            groupInfo
        ).apply {
            // Uses the same extra key as the Participacion path, but carries the decoded
            // JugadaLoteria.
            putExtra("JUGADA_TO_RECOVER", jugada)
        }
    }
}
