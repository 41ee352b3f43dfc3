/*
 * Keeps the ticket list and loading flag that a fragment observes, filling them page by page from
 * locally saved info or from BoletosService. Each fetch works out a start offset from the tickets
 * already held, filters the saved tickets, and either returns them or asks the service for more;
 * the response is filtered again and merged into `boletos`. Tickets of the same sorteo are then
 * folded into BoletoAgrupado entries using sizes read from saved info. When a bundle may still be
 * incomplete, or a first load shows few rows, another fetch is started. `lastFirstResult`,
 * `lastListSize`, `groupFlag` and `firstLoad` carry state from one call to the next.
 */
package app.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.services.BoletoFilters
import com.cydabex.services.BoletosService
import app.services.EndPointConfigService
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoAgrupado
import com.cydabex.beans.BoletosInfo
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Filtro
import com.cydabex.beans.events.EventBoletosRefreshForProvisionalPrizes
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.juegos.descriptors.GenericDescriptorsHelper
import com.cydabex.utils.rx.RxErrorObserver
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlinx.coroutines.Job
import logging.Logger

/**
 * Both services are injected. All observable output goes through the two LiveData fields, posted
 * from background callbacks.
 */
class BoletosViewModel @Inject constructor(
    private val boletosService: BoletosService,
    private val endPointConfigService: EndPointConfigService
) : ViewModel() {

    /**
     * Posted list is always deduplicated: BoletoAgrupado entries are keyed by sorteoId, all others
     * by ticket id.
     */
    private val boletosLiveData: MutableLiveData<Collection<Boleto>> = MutableLiveData()
    /**
     * Starts true so the first observer shows progress before any fetch completes.
     */
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Non-null while a fetch runs; the guard in fetchMoreBoletos rejects new calls while it is
     * active, and dismissProgress sets it back to null.
     */
    private var fetchJob: Job? = null
    /**
     * Only stopLoading clears it, and reset does not set it back, so the under-50-rows recursion
     * can only happen before loading has first been stopped.
     */
    private var firstLoad = true
    /**
     * Offset of the last request; a repeat of the same non-zero offset short-circuits
     * fetchMoreBoletos.
     */
    private var lastFirstResult: Int? = null
    /**
     * List size posted by the previous response, compared with the next one to detect that no rows
     * were added.
     */
    private var lastListSize: Int? = null
    /**
     * Set by startLoading; in filterBoletos, false means merge held and new tickets, while true or
     * null makes the next bundle-filter pass reload and set it to false.
     */
    private var groupFlag: Boolean? = null
    /**
     * Sorteo id to required ticket count; null until buildBundleSizes runs, which only happens for
     * non-group fetches when isSpain is true.
     */
    private var bundleSizes: HashMap<Long, Int>? = null
    /**
     * Current working list, possibly containing BoletoAgrupado entries; rewritten by filterBoletos
     * results and by transformBoletosToBundle.
     */
    private var boletos: List<Boleto> = listOf()


    /**
     * Rebuilds the map from scratch on every call, so sorteos no longer in saved info drop out.
     * Only tickets whose sorteo has a non-null agruparBoletos are included; if nothing is saved,
     * the map stays empty.
     */
    private fun buildBundleSizes() {
        bundleSizes = HashMap()
        // read boletos from local
        boletosService.getAllInfoSaved2()?.boletos?.forEach { boleto ->
            boleto.sorteo?.agruparBoletos?.toInt()?.let {
                bundleSizes!![boleto.sorteo!!.id] = it
            }
        }
    }

    /**
     * True only when the last entry of `boletos` is a bundle whose first inner ticket belongs to
     * sorteoId, meaning more tickets of that sorteo may still arrive on the next page.
     */
    private fun needsCompleteBundle(sorteoId: Long): Boolean {
        Logger.debug("BoletosViewModel", "needToCompleteBundle")

        val lastBoleto = boletos.lastOrNull() as? BoletoAgrupado
        return if (lastBoleto != null) {
            val itemId = lastBoleto.boletos.first().sorteo?.id
            if (lastBoleto.boletos.first().sorteo != null && itemId != null) {
                itemId == sorteoId
            } else false
        } else false
    }

    /**
     * Besides hiding progress, this permanently ends the first-load phase used by the
     * under-50-rows recursion.
     */
    private fun stopLoading() {
        loadingLiveData.postValue(false)
        firstLoad = false
    }

    /**
     * Groups loose tickets of each sorteo whose bundle is complete. Example with sizes {7:2} and
     * list [a(7), b(5), c(7)]: sorteo 7 is complete (2 >= 2). For a, a new bundle is inserted at
     * a's index and a is removed, giving [G, b, c]. For c, it is added to G and removed, giving
     * [G(a,c), b].
     */
    private fun transformBoletosToBundle(boletosList: List<Boleto>?, filtro: FilterDescriptor) {
        Logger.debug("BoletosViewModel", "transformBoletosToBundle")

        // With the archived filter the list is left exactly as it was, ungrouped.
        if (filtro.filtro == Filtro.ARCHIVADOS) {
            Logger.error("BoletosViewModel", "No agrupamos al filtrar por archivados")
            return
        }

        val boletosAgrupadosMap = HashMap<Long, BoletoAgrupado>()
        val sorteosCompletosMap = HashMap<Long, Boolean>()

        // Works on a mutable copy; iteration uses a second snapshot so inserting and removing
        // entries in the copy does not disturb the loop.
        var boletosReturnList = boletosList?.toMutableList()

        boletosReturnList?.let { list ->
            val boletosIterator = ArrayList(list)

            // Without any known bundle sizes the list is stored unchanged.
            if (bundleSizes == null || bundleSizes!!.keys.isEmpty()) {
                boletos = boletosReturnList.toList()
                return
            } else {
                bundleSizes?.keys?.forEach {
                    // Completeness is decided once, before any regrouping, from the loose tickets
                    // of the incoming list.
                    sorteosCompletosMap[it] = isBundleComplete(list, it)
                }
            }

            for (boleto in boletosIterator) {
                // Existing bundles stay in place; only loose tickets are folded in.
                if (boleto is BoletoAgrupado) continue

                val sorteoId = boleto.sorteo.id
                if (bundleSizes?.containsKey(sorteoId) == true && sorteosCompletosMap[sorteoId] == true) {
                    if (boletosAgrupadosMap.containsKey(sorteoId)) {
                        boletosAgrupadosMap[sorteoId]?.addBoleto(boleto)
                    } else {
                        val boletoAgrupado = BoletoAgrupado(sorteoId)
                        boletoAgrupado.addBoleto(boleto)
                        boletosAgrupadosMap[sorteoId] = boletoAgrupado
                        // indexOf finds this ticket's position before it is removed below, so the
                        // bundle takes the place of the first ticket of its sorteo.
                        boletosReturnList.add(boletosReturnList.indexOf(boleto), boletoAgrupado)
                    }
                    boletosReturnList.remove(boleto)
                }
            }

            boletos = boletosReturnList.toList()
        } ?: run {
            boletos = emptyList()
        }
    }

    /**
     * Returns false for sorteos with no known size. Only loose tickets are counted, so tickets
     * already inside a bundle do not count towards completeness.
     */
    private fun isBundleComplete(boletos: List<Boleto>, sorteoId: Long): Boolean {
        val numRequiredBoletos = bundleSizes!![sorteoId] ?: return false
        val numCurrentBoletos = boletos.filter { boleto -> boleto !is BoletoAgrupado }
                .count { boleto -> boleto.sorteo.id == sorteoId }
        return numCurrentBoletos >= numRequiredBoletos
    }

    private fun countBoletos(filtro: FilterDescriptor): Int {
        return when (filtro.filtro) {
            Filtro.TODO -> {
                getUniqueBoletos()?.size ?: 0
            }

            else -> {
                boletos.fold(0) { acc, boleto ->
                    acc + if (boleto is BoletoAgrupado) {
                        boleto.boletos.size
                    } else {
                        1
                    }
                }
            }
        }
    }

    /**
     * Merges a newly received batch into the held list, or recomputes it from saved info,
     * depending on the filter, group config, `groupFlag` and isScrollToTop.
     */
    private fun filterBoletos(boletos: List<Boleto>,
                              filtro: FilterDescriptor,
                              isScrollToTop: Boolean,
                              configJuegoGrupo: GroupExtendedInfo?): List<Boleto> {
        return if (isBundleFilter(filtro = filtro, configJuegoGrupo = configJuegoGrupo)) {
            var boletosList = boletos

            // Merge path: held and new tickets are joined, deleted ones dropped and, in group
            // mode, games whose descriptor says they are not playable on groups are dropped too.
            if (groupFlag == false) {
                boletosList = (this.boletos + boletos).filter { boleto ->
                    val descriptor = GenericDescriptorsHelper.obtainDescriptorForJuegoAndVersion(
                            info = boletosService.getAllInfoSaved2()!!,
                            juegoSorteo = boleto.sorteo?.juego,
                            juegoVersionSorteo = boleto.sorteo?.juegoVersion
                    )

                    !boleto.isBorrado && (configJuegoGrupo == null || descriptor == null || descriptor.playableOnGroups != false)
                }
                // Deduplicates the joined list; associateBy keeps the first position of each key
                // but the later value, so a new copy of a ticket replaces the held one in place.
                boletosList = boletosList.associateBy { if (it is BoletoAgrupado) it.sorteoId else it.id }
                        .values.toMutableList()
            } else {
                // When groupFlag is true or null this sets it to false and shows progress, so the
                // next pass takes the merge path.
                startLoading(isFromGroup = false)
            }

            BoletoFilters.filterWithGroup(boletosList, filtro, configJuegoGrupo)
        } else {
            // Non-bundle filters without a group config always recompute from unique saved tickets
            // and ignore the incoming batch.
            if (configJuegoGrupo == null) {
                BoletoFilters.filter(getUniqueBoletos(), filtro)
            } else if (this.boletos.isEmpty()) {
                BoletoFilters.filterWithGroup(getUniqueBoletos(), filtro, configJuegoGrupo)
            } else if (groupFlag == true &&
                    !isScrollToTop) {
                startLoading(isFromGroup = false)
                BoletoFilters.filterWithGroup(getUniqueBoletos(), filtro, configJuegoGrupo)
            } else {
                // Plain concatenation; duplicates are removed later when callers key the list by
                // id or sorteoId.
                this.boletos + boletos
            }
        }
    }

    /**
     * Null when nothing is saved; callers turn that into 0 or pass it to BoletoFilters.
     */
    private fun getUniqueBoletos(): List<Boleto>? {
        return boletosService.getAllInfoSaved2()?.boletos?.associateBy {
            if (it is BoletoAgrupado) it.sorteoId else it.id
        }?.values?.toList()
    }

    /**
     * True whenever a group config is given, when no filter is set, or for the listed filter
     * kinds.
     */
    private fun isBundleFilter(filtro: FilterDescriptor,
                               configJuegoGrupo: GroupExtendedInfo?): Boolean {
        return configJuegoGrupo != null || (filtro.filtro == null || listOf(
                Filtro.PREMIADOS,
                Filtro.GROUP,
                Filtro.INDIVIDUALES,
                Filtro.ABONADOS,
                Filtro.ALMACENADOS,
                Filtro.ARCHIVADOS
        ).contains(filtro.filtro))
    }

    /**
     * Public so the fragment can mark where a load comes from; the flag is then read by
     * filterBoletos.
     */
    fun startLoading(isFromGroup: Boolean?) {
        loadingLiveData.postValue(true)
        groupFlag = isFromGroup
    }

    /**
     * Uses setValue rather than postValue, so it must be called on the main thread. `firstLoad`,
     * `groupFlag`, `bundleSizes` and `fetchJob` keep their values.
     */
    fun reset() {
        boletos = emptyList()
        lastFirstResult = null
        lastListSize = null
        loadingLiveData.value = true
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLiveData
    }

    /**
     * Non-group entry point; no group config is passed.
     */
    fun loadBoletos(activity: AbstractActivity, filtro: FilterDescriptor, isScrollToTop: Boolean) {
        fetchMoreBoletos(
                activity = activity,
                filtro = filtro,
                isScrollToTop = isScrollToTop
        )
    }

    fun loadBoletosForGroup(activity: AbstractActivity,
                            filtro: FilterDescriptor,
                            isScrollToTop: Boolean,
                            configJuegoGrupo: GroupExtendedInfo?) {
        fetchMoreBoletos(
                activity = activity,
                filtro = filtro,
                isScrollToTop = isScrollToTop,
                configJuegoGrupo = configJuegoGrupo
        )
    }

    /**
     * isRecursiveApiCall forces the offset to 0.
     */
    fun fetchMoreBoletos(
            activity: AbstractActivity,
            filtro: FilterDescriptor,
            isScrollToTop: Boolean,
            configJuegoGrupo: GroupExtendedInfo? = null,
            isRecursiveApiCall: Boolean = false
    ) {
        Logger.debug("BoletosViewModel", "obtenerMasBoletos")

        // Prevents overlapping fetches. Recursive calls cancel the current job before re-entering
        // so they are not rejected here.
        if (fetchJob?.isActive == true) {
            Logger.info("BoletosViewModel", "obtenerMasBoletosJob está activo. Retornando.")
            return
        }

        // Example in group mode: if the last offset was 20, the next is 30. With isScrollToTop
        // false the request restarts from 0.
        val firstResult = when {
            isRecursiveApiCall || !isScrollToTop -> 0
            configJuegoGrupo != null -> (lastFirstResult ?: 0) + 10
            else -> countBoletos(filtro)
        }

        // A repeated non-zero offset means nothing new has been loaded, so instead of fetching,
        // the held list is regrouped and posted again. Offset 0 is never treated as a repeat.
        if (firstResult != 0 && lastFirstResult != null && firstResult == lastFirstResult) {
            Logger.info("BoletosViewModel", "firstResult $firstResult es el mismo que en petición previa. Retornando.")

            // Detenemos la barrita de cargando.
            stopLoading()

            transformBoletosToBundle(
                    boletosList = this.boletos,
                    filtro = filtro
            )

            val boletosFilteredList = boletos.associateBy {
                if (it is BoletoAgrupado) it.sorteoId else it.id
            }.values

            // Actualizamos la lista con los nuevos boletos
            Logger.info("BoletosViewModel", "Actualizando la lista con ${boletosFilteredList.size} boletos")
            boletosLiveData.postValue(boletosFilteredList)

            return
        }

        lastFirstResult = firstResult

        // Bundle sizes are only loaded outside group mode.
        if (configJuegoGrupo == null && endPointConfigService.isSpain()) {
            buildBundleSizes()
        }

        fetchJob = activity.launchInBackground(
                {
                    // In group mode saved tickets go through filterBoletos, which also updates
                    // groupFlag; otherwise a plain BoletoFilters pass is used.
                    val filterBoletos = configJuegoGrupo?.let {
                        filterBoletos(
                                boletos = boletosService.getAllInfoSaved2()?.boletos ?: listOf(),
                                filtro = filtro,
                                isScrollToTop = isScrollToTop,
                                configJuegoGrupo = it
                        )
                    } ?: run {
                        BoletoFilters.filter(boletosService.getAllInfoSaved2()?.boletos ?: listOf(), filtro)
                    }

                    val boletosToShow = filterBoletos.associateBy {
                        if (it is BoletoAgrupado) it.sorteoId else it.id
                    }.values.toList()

                    return@launchInBackground if (firstResult >= boletosToShow.size &&
                            (firstResult != 0 || !listOf(Filtro.PROXIMOS, Filtro.TODO).contains(filtro.filtro))
                    ) {
                        // Ya se han mostrado todos los boletos locales: pedimos más al servicio.
                        Logger.info("BoletosViewModel", "Pidiendo nuevo boletos desde firstResult $firstResult")
                        boletosService.fetchMasBoletos(firstResult, filtro, configJuegoGrupo)
                    } else {
                        // Missing saved info restarts the app, and an empty result is handed to
                        // the observer.
                        if (boletosService.getAllInfoSaved2() == null) {
                            activity.restartApp()
                            return@launchInBackground BoletosInfo()
                        }

                        // In group mode an empty local list always goes to the service, even at
                        // offset 0.
                        if (configJuegoGrupo != null && boletosToShow.isEmpty()) {
                            // Estamos en el modo de obtener todos los boletos de un grupo y aun no tenemos ninguno en local.
                            Logger.info("BoletosViewModel", "Pidiendo nuevo boletos desde firstResult $firstResult")
                            boletosService.fetchMasBoletos(firstResult, filtro, configJuegoGrupo)
                        } else {
                            // Devolvemos los boletos que ya tenemos en local.
                            BoletosInfo().apply {
                                boletos = boletosToShow
                                userInfo = boletosService.getAllInfoSaved2()!!.userInfo
                                total = boletosService.getAllInfoSaved2()!!.totalBoletos
                            }
                        }
                    }
                },
                object : RxErrorObserver<BoletosInfo?>(activity) {
                    // Clearing the job here lets the next fetchMoreBoletos call pass the
                    // active-job guard.
                    override fun dismissProgress() {
                        super.dismissProgress()
                        fetchJob = null
                    }

                    override fun onSuccess2(pojo: BoletosInfo?) {
                        Logger.info("BoletosViewModel", "Recibidos ${pojo?.boletos?.size} nuevos boletos")

                        // Several independent checks can each stop loading; they do not return, so
                        // processing continues either way.
                        if (filtro.filtro == Filtro.PROXIMOS && BoletoFilters.filterWithGroup(pojo?.boletos, filtro, configJuegoGrupo).isEmpty()
                        ) {
                            Logger.info("BoletosViewModel", "Estamos en Activos y no hay boletos nuevos tras filtrar")
                            stopLoading()
                        }

                        pojo?.let {
                            if (it.total == 0) {
                                Logger.info("BoletosViewModel", "No hay boletos nuevos")
                                stopLoading()
                            } else if (it.boletos?.isEmpty() == true) {
                                Logger.info("BoletosViewModel", "No hay boletos nuevos")
                                stopLoading()
                            }
                        }

                        // If pojo is null, both sides are null and compare equal, so loading also
                        // stops.
                        if (pojo?.total == pojo?.boletos?.size) {
                            Logger.info("BoletosViewModel", "Ya hemos obtenido todos los boletos")
                            stopLoading()
                        }

                        // The merged result replaces `boletos` before any bundle check, since
                        // needsCompleteBundle reads its last entry.
                        boletos = filterBoletos(
                                boletos = pojo?.boletos ?: listOf(),
                                filtro = filtro,
                                isScrollToTop = isScrollToTop,
                                configJuegoGrupo = configJuegoGrupo
                        )

                        // Comprobamos si debemos seguir pidiendo más boletos para completar bundles si hace falta.
                        bundleSizes?.keys?.forEach { sorteoId ->
                            if (needsCompleteBundle(sorteoId)) {
                                // Cancelling first keeps the guard at the top of fetchMoreBoletos
                                // from rejecting the nested call while this job may still count as
                                // active. isScrollToTop is true, so the new offset is computed
                                // from held tickets, not reset to 0.
                                fetchJob?.cancel()
                                Logger.info("BoletosViewModel", "Iniciando llamada recursiva a obtenerMasBoletos para completar bundle del sorteo $sorteoId")
                                fetchMoreBoletos(
                                        activity = activity,
                                        filtro = filtro,
                                        isScrollToTop = true,
                                        configJuegoGrupo = configJuegoGrupo
                                )
                                return
                            } else {
                                Logger.info("BoletosViewModel", "No hay más boletos a obtener para el sorteo $sorteoId")

                                // Volvemos a agrupar los boletos con los nuevos recibidos
                                transformBoletosToBundle(
                                        boletosList = boletos,
                                        filtro = filtro
                                )
                            }
                        }

                        // Final deduplication by the same key used elsewhere; this collection is
                        // what gets posted.
                        val boletosFilteredList = boletos.associateBy {
                            if (it is BoletoAgrupado) it.sorteoId else it.id
                        }.values

                        if (boletosFilteredList.isNotEmpty()) {
                            val currentListSize = boletosFilteredList.size
                            // An unchanged row count with a loose first entry stops loading,
                            // unless the screen was opened from a push, in which case loading
                            // continues once.
                            if (lastListSize != null && currentListSize == lastListSize) {
                                if (boletosFilteredList.first() !is BoletoAgrupado) {
                                    if (!activity.intent.hasExtra("FROM_PUSH")) {
                                        Logger.info("BoletosViewModel", "boletosFilteredSet.size ${boletosFilteredList.size} es el mismo que en petición previa. Retornando.")
                                        // Detenemos la barrita de cargando.
                                        stopLoading()
                                    }
                                }
                            }
                        }

                        // Removed after every response, so the push exemption applies only to the
                        // first response.
                        activity.intent.removeExtra("FROM_PUSH")

                        lastListSize = boletosFilteredList.size

                        // During the first load, a short list with any bundle triggers another
                        // page, since bundles may hide tickets still on the server.
                        if (boletosFilteredList.size < 50) {
                            // Con menos de 50 filas y algún boleto agrupado en la primera carga, seguimos pidiendo boletos.
                            if (boletosFilteredList.any { it is BoletoAgrupado } && firstLoad) {
                                fetchJob?.cancel()
                                Logger.info("BoletosViewModel", "Usuario con boletos agrupados y menos de 50 filas que quizá necesite obtener más boletos")
                                Logger.info("BoletosViewModel", "Iniciando llamada recursiva a obtenerMasBoletos")
                                fetchMoreBoletos(
                                        activity = activity,
                                        filtro = filtro,
                                        isScrollToTop = true,
                                        configJuegoGrupo = configJuegoGrupo
                                )
                                return
                            }
                        }

                        // Actualizamos la lista con los nuevos boletos
                        Logger.info("BoletosViewModel", "Actualizando la lista con ${boletosFilteredList.size} boletos")
                        // Posted only when no recursive fetch was started; the event then tells
                        // other listeners the ticket list was refreshed.
                        boletosLiveData.postValue(boletosFilteredList)

                        EventBus.getDefault().post(EventBoletosRefreshForProvisionalPrizes())
                    }
                }
        )
    }

    fun getBoletosLiveData(): LiveData<Collection<Boleto>> {
        return boletosLiveData
    }
}
