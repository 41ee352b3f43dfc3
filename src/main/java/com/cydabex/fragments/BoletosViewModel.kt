/*
 * Loads, filters, deduplicates and pages a user's tickets (Boleto) and publishes them through
 * LiveData, together with a loading flag, for a list screen. obtenerMasBoletos picks a start
 * offset, then in the background either reuses the tickets saved by BoletosService or fetches
 * another page. Back on the main thread, filterNewBoletos merges or replaces the current list, and
 * transformBoletosToBundle folds the tickets of a draw into one BoletoAgrupado once that draw
 * reaches its grouping threshold. Calls share the fields below, and only one load job runs at a
 * time. setPagination decides whether the next result is merged or replaces the list, and clear
 * resets the paging counters.
 */
package com.cydabex.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoAgrupado
import com.cydabex.beans.BoletosInfo
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Filtro
import com.cydabex.beans.events.EventBoletosRefreshForProvisionalPrizes
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.juegos.descriptors.GenericDescriptorsHelper
import com.cydabex.services.BoletosFilter
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.featureFlags.FeatureFlag
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.rx.CRCydaBexObserver
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Job

class BoletosViewModel(
    private val boletosService: BoletosService,
    private val endPointConfigService: EndPointConfigService
) : ViewModel() {
    private val TAG: String = "BoletosViewModel"
    /**
     * Current list as last built; it may hold BoletoAgrupado entries in place of the individual
     * tickets they bundle.
     */
    private var boletos = emptyList<Boleto>()
    private val boletosLiveData = MutableLiveData<Collection<Boleto>>()
    /**
     * Starts true so the screen shows loading until the first result arrives; only finishLoading
     * posts false.
     */
    private val loadingLiveData = MutableLiveData(true)
    /**
     * Set to false by finishLoading and not reset by clear; while true it allows the "fewer than
     * 50 rows" reload further down.
     */
    private var hasMore: Boolean = true
    /**
     * Tri-state: only an exact false makes filterNewBoletos merge the current list with new
     * tickets; true or null replaces it and then sets it to false.
     */
    private var pendingPagination: Boolean? = null
    /**
     * Guards against overlapping loads; cleared when the observer dismisses its dialogs.
     */
    private var boletosJob: Job? = null
    /**
     * Draw id to the minimum number of tickets needed to bundle that draw; filled by
     * loadAgrupaciones.
     */
    private var sorteoAgrupacion: HashMap<Long, Int>? = null
    /**
     * Offset of the previous request; a repeated non-zero offset means no progress and ends
     * loading.
     */
    private var lastFirstResult: Int? = null
    /**
     * Size of the list posted last time, used to detect a load that added nothing.
     */
    private var lastBoletosCount: Int? = null

    /**
     * Besides hiding the spinner, clearing hasMore stops any further recursive reload.
     */
    private fun finishLoading() {
        loadingLiveData.postValue(false)
        hasMore = false
    }

    /**
     * Rebuilds boletos from the given list, replacing each ticket of a draw that meets its
     * threshold with a single bundle placed where that draw's first ticket was. With the archive
     * filter it returns early and leaves boletos as it was; a null list leaves boletos empty.
     */
    private fun transformBoletosToBundle(
        boletosFiltered: List<Boleto>?,
        filtro: FilterDescriptor
    ) {
        LoggerService.trace(TAG, "transformBoletosToBundle")
        // No agrupamos nunca al filtrar por archivados
        if (filtro.filtro == Filtro.ARCHIVADOS) {
            LoggerService.info(TAG, "No agrupamos al filtrar por archivados")
            return
        }

        val boletosAgrupados = HashMap<Long, BoletoAgrupado>()
        val sorteosIncompletos = HashMap<Long, Boolean>()
        // One copy is mutated while the other is iterated, so inserting and removing does not
        // disturb the loop.
        val boletosFilteredMutable = boletosFiltered?.toMutableList()
        val boletosFilteredToIterate =
            if (boletosFilteredMutable != null) ArrayList(boletosFilteredMutable) else null

        if (boletosFilteredMutable != null && boletosFilteredToIterate != null) {
            if (sorteoAgrupacion == null || sorteoAgrupacion!!.keys.isEmpty()) {
                boletos = boletosFilteredMutable.toList()
                return
            }

            // Guardamos en un mapa si cada sorteo tiene boletos suficientes para agruparse
            for (sorteoId in sorteoAgrupacion!!.keys) {
                // Despite the map's name, true means the draw has enough tickets to be bundled.
                sorteosIncompletos[sorteoId] = isSorteoComplete(boletosFilteredMutable, sorteoId)
            }

            // Existing bundles are skipped and stay as they are.
            for (boleto in boletosFilteredToIterate) {
                if (boleto is BoletoAgrupado) {
                    continue
                }
                if (sorteoAgrupacion?.containsKey(boleto.sorteo.id) == true) {
                    if (sorteosIncompletos[boleto.sorteo.id] == true) {
                        if (boletosAgrupados.containsKey(boleto.sorteo.id)) {
                            boletosAgrupados[boleto.sorteo.id]?.addBoleto(boleto)
                        } else {
                            val boletoAgrupado = BoletoAgrupado(boleto.sorteo.id)
                            boletoAgrupado.addBoleto(boleto)
                            boletosAgrupados[boleto.sorteo.id] = boletoAgrupado
                            // Example with threshold 2 for draw A: [A1, B1, A2] becomes [G, A1,
                            // B1, A2], then A1 is removed giving [G, B1, A2]; at A2 it is added to
                            // G and removed, giving [G, B1].
                            boletosFilteredMutable.add(boletosFilteredMutable.indexOf(boleto), boletoAgrupado)
                        }
                        boletosFilteredMutable.remove(boleto)
                    }
                }
            }
        }
        boletos = boletosFilteredMutable?.toList() ?: emptyList()
    }

    /**
     * Counts only individual tickets of the draw, ignoring bundles, and compares with the draw's
     * threshold; for example threshold 3 with two tickets gives false, so they stay separate. A
     * draw without a threshold gives false. Expects sorteoAgrupacion to be non-null.
     */
    private fun isSorteoComplete(boletos: List<Boleto>, sorteoId: Long): Boolean {
        val sorteoGroupingCount: Int? = sorteoAgrupacion!![sorteoId]
        if (sorteoGroupingCount != null) {
            var boletosCloned =
                ArrayList(boletos.filter { boleto -> boleto !is BoletoAgrupado })
            var countSorteosWithId = 0
            if (boletosCloned.isNotEmpty()) {
                for (boleto in boletosCloned) {
                    if (boleto.sorteo.id == sorteoId) {
                        countSorteosWithId++
                    }
                }
            }
            return countSorteosWithId >= sorteoGroupingCount
        }
        return false
    }

    private fun countBoletos(filtro: FilterDescriptor) =
        if (filtro.filtro == Filtro.TODO) {
            getAllBoletos()?.size ?: 0
        } else {
            boletos.fold(0) { acc, boleto ->
                acc + if (boleto is BoletoAgrupado) boleto.boletos.size else 1
            }
        }

    private fun isFilterGroupable(filter: FilterDescriptor, groupInfo: GroupExtendedInfo?) =
        groupInfo != null || (filter.filtro == null ||
            filter.filtro in listOf(
                Filtro.PREMIADOS,
                Filtro.GROUP,
                Filtro.INDIVIDUALES,
                Filtro.ABONADOS,
                Filtro.ALMACENADOS,
                Filtro.ARCHIVADOS
            )
        )

    /**
     * Chooses the base list for the filter and returns it filtered; for groupable filters,
     * pendingPagination decides between merging and replacing.
     */
    private fun filterNewBoletos(
        newBoletos: List<Boleto>,
        filtro: FilterDescriptor,
        pagination: Boolean,
        groupInfo: GroupExtendedInfo?
    ): List<Boleto> {
        var allBoletosFiltered: List<Boleto>

        if (isFilterGroupable(filtro, groupInfo)) {
            // Merge path (pendingPagination exactly false): old and new tickets together, minus
            // deleted ones and, in a group context, games whose descriptor marks them as not
            // playable in groups. It then deduplicates by ticket id, or by draw id for bundles,
            // keeping the first position and the last value. This path needs saved info, because
            // of the non-null assertion.
            val boletosToTransform = if (pendingPagination != true && pendingPagination != null) {
                // Debemos eliminar de las variables los duplicados que hayan podido quedarse
                val filteredSortedNewBoletos =
                    (boletos + newBoletos).filter { boleto ->
                        val descriptor = GenericDescriptorsHelper.obtainDescriptorForJuegoAndVersion(
                            boletosService.getAllInfoSaved2()!!,
                            boleto.sorteo?.juego,
                            boleto.sorteo?.juegoVersion
                        )
                        !boleto.isBorrado &&
                            if (groupInfo != null && descriptor != null)
                                descriptor.playableOnGroups != false
                            else
                                true
                    }.associateBy { boleto -> if (boleto is BoletoAgrupado) boleto.sorteoId else boleto.id }.values.toList()
                ArrayList(filteredSortedNewBoletos)
            } else {
                // Replace path: takes the new batch as it is and arms merging for the next call;
                // setPagination also posts loading true.
                setPagination(false)
                newBoletos
            }
            allBoletosFiltered = BoletosFilter.filterBoletos(boletosToTransform, filtro, groupInfo)
        } else if (groupInfo == null) {
            // Non-groupable filter outside a group: the new batch is ignored and the whole saved
            // list is filtered.
            allBoletosFiltered = BoletosFilter.filter(getAllBoletos(), filtro)
        } else if (boletos.isEmpty()) {
            allBoletosFiltered = BoletosFilter.filterBoletos(getAllBoletos(), filtro, groupInfo)
        } else if (pendingPagination == true && !pagination) {
            setPagination(false)
            val allBoletos = getAllBoletos()
            allBoletosFiltered = BoletosFilter.filterBoletos(allBoletos, filtro, groupInfo)
        } else {
            // Plain concatenation without filtering or deduplication; obtenerMasBoletos
            // deduplicates the result afterwards.
            allBoletosFiltered = boletos + newBoletos
        }
        return allBoletosFiltered
    }

    /**
     * Saved tickets deduplicated by id, or by draw id for bundles; null when there is no saved
     * info.
     */
    private fun getAllBoletos(): List<Boleto>? {
        val newTotalBoletos =
            boletosService.getAllInfoSaved2()?.boletos
                ?.associateBy { boleto -> if (boleto is BoletoAgrupado) boleto.sorteoId else boleto.id }
                ?.values?.toList()
        return newTotalBoletos
    }

    /**
     * Rebuilt from scratch on each call; when several tickets share a draw, the last one's value
     * wins.
     */
    private fun loadAgrupaciones() {
        sorteoAgrupacion = HashMap()
        boletosService.getAllInfoSaved2()?.boletos?.forEach {
            val x = it.sorteo?.agruparBoletos
            if (x != null) {
                sorteoAgrupacion!![it.sorteo!!.id] = x.toInt()
            }
        }
    }

    /**
     * True when the list ends with a bundle whose last ticket belongs to this draw, meaning the
     * next page may hold more tickets for that bundle.
     */
    private fun needToCompleteBundle(sorteoId: Long): Boolean {
        LoggerService.trace(TAG, "needToCompleteBundle")
        return (boletos.lastOrNull() as? BoletoAgrupado)?.boletos?.last()?.sorteo?.id == sorteoId
    }

    fun obtenerMasBoletos(
        activity: AbstractActivity,
        filtro: FilterDescriptor,
        pagination: Boolean,
        groupInfo: GroupExtendedInfo? = null,
        fromBoletoAgrupado: Boolean = false
    ) {
        LoggerService.trace(TAG, "obtenerMasBoletos")

        // A call made while a load is running is dropped, not queued.
        if (boletosJob?.isActive == true) {
            LoggerService.debug(TAG, "obtenerMasBoletosJob está activo. Retornando.")
            return
        }

        // 0 when restarting or completing a bundle; in a group context the offset grows by 10 from
        // the last one (null gives 10, 20 gives 30); otherwise it equals the number of tickets
        // already shown.
        val firstResult = if (fromBoletoAgrupado || !pagination) {
            0
        } else if (groupInfo != null) {
            (lastFirstResult?.plus(10) ?: 10)
        } else {
            countBoletos(filtro)
        }

        // Same non-zero offset as before: re-bundle and re-post the current list, stop loading and
        // skip the request.
        if (firstResult != 0 && firstResult == lastFirstResult) {
            LoggerService.debug(TAG, "firstResult $firstResult es el mismo que en petición previa. Retornando.")
            finishLoading()
            transformBoletosToBundle(boletos, filtro)
            val boletosFilteredSet =
                boletos.associateBy { boleto -> if (boleto is BoletoAgrupado) boleto.sorteoId else boleto.id }.values
            LoggerService.debug(
                TAG,
                "Actualizando la lista con ${boletosFilteredSet.size} boletos"
            )
            boletosLiveData.postValue(boletosFilteredSet)
            return
        }

        lastFirstResult = firstResult

        // Thresholds are refreshed only outside groups and when isSpain; otherwise the previous
        // map, possibly null, stays and bundling may be skipped.
        if (groupInfo == null && endPointConfigService.isSpain()) {
            loadAgrupaciones()
        }

        boletosJob = activity.launchInBackground(
            doInBackground = {
                val allBoletosFiltered: List<Boleto>
                if (groupInfo != null) {
                    val boletosAFiltrar = boletosService.getAllInfoSaved2()?.boletos ?: emptyList()
                    allBoletosFiltered = filterNewBoletos(boletosAFiltrar, filtro, pagination, groupInfo)
                } else {
                    val boletosAFiltrar = boletosService.getAllInfoSaved2()?.boletos ?: emptyList()
                    allBoletosFiltered = BoletosFilter.filter(boletosAFiltrar, filtro)
                }

                val allBoletosFilteredSet =
                    allBoletosFiltered.associateBy { boleto -> if (boleto is BoletoAgrupado) boleto.sorteoId else boleto.id }.values.toList()

                return@launchInBackground if (
                    (
                        groupInfo != null &&
                            activity.featureFlagsService.isEnabled(
                                FeatureFlag.IGNORAR_BOLETOS_DE_ALLINFO_EN_GRUPOS
                            )
                        ) ||
                    (
                        firstResult >= allBoletosFilteredSet.size && (
                            firstResult != 0 || filtro.filtro !in listOf(
                                Filtro.PROXIMOS,
                                Filtro.TODO
                            )
                            )
                        )
                ) {
                    LoggerService.debug(TAG, "Pidiendo nuevo boletos desde firstResult $firstResult")
                    boletosService.fetchMasBoletos(firstResult, filtro, groupInfo)
                } else {
                    // Without saved info the app is restarted and an empty result is returned.
                    if (boletosService.getAllInfoSaved2() == null) {
                        activity.restartApp()
                        return@launchInBackground BoletosInfo()
                    }
                    if (groupInfo != null && allBoletosFilteredSet.isEmpty()) {
                        LoggerService.debug(TAG, "Pidiendo nuevo boletos desde firstResult $firstResult")
                        boletosService.fetchMasBoletos(firstResult, filtro, groupInfo)
                    } else {
                        // Local result: the filtered tickets with the user info and total taken
                        // from the saved info.
                        BoletosInfo().apply {
                            boletos = allBoletosFilteredSet
                            userInfo = boletosService.getAllInfoSaved2()!!.userInfo
                            total = boletosService.getAllInfoSaved2()!!.totalBoletos
                        }
                    }
                }
            },
            doInMain = object : CRCydaBexObserver<BoletosInfo>(activity) {
                override fun dismissWaitingDialogs() {
                    super.dismissWaitingDialogs()
                    // Clearing the job here lets the next obtenerMasBoletos call run.
                    boletosJob = null
                }

                override fun onNext(value: BoletosInfo?) {
                    LoggerService.debug(TAG, "Recibidos ${value?.boletos?.size} nuevos boletos")
                    // For PROXIMOS, a page that filters down to nothing ends loading, but the page
                    // is still processed.
                    if (filtro.filtro == Filtro.PROXIMOS) {
                        val filteredBoletosSet = BoletosFilter.filterBoletos(
                            value?.boletos,
                            filtro,
                            groupInfo
                        )
                        if (filteredBoletosSet.isEmpty()) {
                            LoggerService.debug(TAG, "Estamos en Activos y no hay boletos nuevos tras filtrar")
                            finishLoading()
                        }
                    }

                    if (value?.total == 0 || value?.boletos?.isEmpty() == true) {
                        LoggerService.debug(TAG, "No hay boletos nuevos")
                        finishLoading()
                    }
                    // Matching total and size means everything is loaded; a null value also
                    // satisfies this, since both sides are null.
                    if (value?.total == value?.boletos?.size) {
                        LoggerService.debug(TAG, "Ya hemos obtenido todos los boletos")
                        finishLoading()
                    }
                    // Replaces or merges the list according to pendingPagination.
                    this@BoletosViewModel.boletos = filterNewBoletos(value?.boletos ?: emptyList(), filtro, pagination, groupInfo)

                    // For each draw with a threshold, if the list ends in a bundle for it, the
                    // next page is requested to complete that bundle and nothing is posted now.
                    // The current job is cancelled first so the active-job check does not reject
                    // the recursive call.
                    sorteoAgrupacion?.keys?.forEach {
                        if (needToCompleteBundle(it)) {
                            boletosJob?.cancel()
                            LoggerService.debug(
                                TAG,
                                "Iniciando llamada recursiva a obtenerMasBoletos para completar bundle del sorteo $it"
                            )
                            obtenerMasBoletos(activity, filtro, true, groupInfo)
                            return
                        } else {
                            LoggerService.debug(TAG, "No hay más boletos a obtener para el sorteo $it")
                            transformBoletosToBundle(boletos, filtro)
                        }
                    }
                    val boletosFilteredSet =
                        boletos.associateBy { boleto -> if (boleto is BoletoAgrupado) boleto.sorteoId else boleto.id }.values
                    if (boletosFilteredSet.isNotEmpty()) {
                        // Same size as the last post, a non-bundle last row and no push extra mean
                        // no progress, so loading ends; the list is still posted.
                        if (boletosFilteredSet.size == lastBoletosCount &&
                            boletosFilteredSet.last() !is BoletoAgrupado &&
                            !activity.intent.hasExtra("FROM_PUSH")
                        ) {
                            LoggerService.debug(
                                TAG,
                                "boletosFilteredSet.size ${boletosFilteredSet.size} es el mismo que en petición previa. Retornando."
                            )
                            finishLoading()
                        }
                    }
                    // The push extra is consumed here, so only the first load after a push skips
                    // the no-progress check.
                    activity.intent.removeExtra("FROM_PUSH")
                    lastBoletosCount = boletosFilteredSet.size
                    // Si hay menos de 50 boletos y tenemos boletos agrupados,
                    // podemos haber dejado un bundle incompleto
                    when {
                        // Fewer than 50 rows containing bundles may end in an incomplete bundle,
                        // so while hasMore is true another page is loaded instead of posting.
                        boletosFilteredSet.size < 50 && hasMore && boletosFilteredSet.any { boleto -> boleto is BoletoAgrupado } -> {
                            boletosJob?.cancel()
                            LoggerService.debug(
                                TAG,
                                "Usuario con boletos agrupados y menos de 50 filas que quizá necesite obtener más boletos"
                            )
                            LoggerService.debug(TAG, "Iniciando llamada recursiva a obtenerMasBoletos")
                            obtenerMasBoletos(activity, filtro, true, groupInfo)
                            return
                        }
                    }

                    LoggerService.debug(
                        TAG,
                        "Actualizando la lista con ${boletosFilteredSet.size} boletos"
                    )
                    boletosLiveData.postValue(boletosFilteredSet)

                    // After posting, other listeners are notified to refresh provisional prizes.
                    EventBus.getDefault().post(EventBoletosRefreshForProvisionalPrizes())
                }
            }
        )
    }

    /**
     * Also shows loading, since changing pagination means a reload is coming.
     */
    fun setPagination(value: Boolean?) {
        loadingLiveData.postValue(true)
        pendingPagination = value
    }

    /**
     * Resets the list and paging counters but keeps hasMore, pendingPagination and the thresholds.
     * It uses setValue, so it must run on the main thread.
     */
    fun clear() {
        boletos = emptyList()
        lastFirstResult = null
        lastBoletosCount = null
        loadingLiveData.value = true
    }

    fun observeBoletos(): LiveData<Collection<Boleto>> {
        return boletosLiveData
    }

    fun observeLoading(): LiveData<Boolean> {
        return loadingLiveData
    }

    fun loadBoletos(
        activity: AbstractActivity,
        filtro: FilterDescriptor,
        pagination: Boolean
    ) {
        // Non-group entry point; bundles can only appear on this path, because thresholds load
        // only without group info.
        obtenerMasBoletos(activity, filtro, pagination)
    }

    fun loadBoletosForGroup(
        activity: AbstractActivity,
        filtro: FilterDescriptor,
        pagination: Boolean,
        groupInfo: GroupExtendedInfo?
    ) {
        // Group entry point; offsets step by 10, and the list is not bundled unless thresholds are
        // already loaded.
        obtenerMasBoletos(activity, filtro, pagination, groupInfo)
    }
}
