/*
 * Holds the state of a paged search over DecimoInfo items and exposes the results, loading, error,
 * selection and empty-state flags as LiveData. buscar builds a criteria value from the search
 * inputs and the current result count, and drops a request equal to the previous one. Otherwise it
 * cancels any running subscription and requests a page from BoletosService. On success it either
 * appends that page or replaces the list. getItemCount and isPlaceholderPosition add one extra
 * slot after the loaded items while more remain, and clearCriteria must be called before an
 * identical search can run again.
 */
package com.cydabex.decimoSelector

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.LoteriaSorteoInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.services.BoletosService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.VolatileLiveData
import com.cydabex.utils.rx.RxUtils
import kotlinx.coroutines.launch
import rx.SingleSubscriber
import rx.Subscription

class DecimosSeekerViewModel(
    private val boletosService: BoletosService,
    private val preferencesService: PreferencesService
) : ViewModel() {

    private var pendingReload: Boolean = false
    private var sorteoInfo: LoteriaSorteoInfo? = null
    private var subscription: Subscription? = null
    private var searching = false
    private var includeReservations = false
    /**
     * Criteria of the last request sent. Because the offset is part of it, an additive search made
     * after new items arrive differs from the previous one, while repeating a search with the same
     * inputs and the same count is ignored.
     */
    private var lastCriteria: DecimoSeekerCriteria? = null

    /**
     * Starts as an empty list. addDecimos and clearDecimos change this same list instance in place
     * rather than replacing it.
     */
    private val decimos = MutableLiveData<MutableList<DecimoInfo>?>(ArrayList())
    private val loading = MutableLiveData(false)
    private val error = MutableLiveData<Throwable?>(null)
    private val pendingDecimo = MutableLiveData<DecimoInfo?>(null)
    private val selectedDecimo = MutableLiveData<DecimoInfo?>()
    private val selectedDecimos = MutableLiveData<MutableSet<DecimoInfo>>(mutableSetOf())
    private val pendingAction = MutableLiveData<Any?>()
    private val emptyState = VolatileLiveData<Boolean>()

    /**
     * Turns loading on and installs a placeholder sorteoInfo whose totalDecimosEnSorteo is 100.
     * The list is emptied through viewModelScope, on the main dispatcher.
     */
    private fun resetData() {
        viewModelScope.launch {
            decimos.value = ArrayList()
        }
        sorteoInfo = LoteriaSorteoInfo().apply {
            totalDecimosEnSorteo = 100
        }
        loading.value = true
    }

    private fun countDecimos(): Int {
        return decimos.value?.size ?: 0
    }

    /**
     * Keeps an incoming page of the same kind as what is already loaded. If any loaded item has
     * reservation true, incoming non-reservation items are removed. Otherwise, if any loaded item
     * is not a reservation, incoming reservation items are removed. An empty loaded list removes
     * nothing, and a null list returns early.
     */
    private fun avoidMixingRealAndReservableDecimos(sorteoInfo: LoteriaSorteoInfo?) {
        val hasInstantDecimo = decimos.value?.any { it.reservation == true } ?: false
        if (hasInstantDecimo) {
            sorteoInfo?.decimos?.removeAll { it.reservation != true }
            return
        }
        val hasReservableDecimo = decimos.value?.any { it.reservation != true } ?: return
        if (hasReservableDecimo) {
            sorteoInfo?.decimos?.removeAll { it.reservation == true }
        }
    }

    private fun hasMoreDecimos(): Boolean {
        // Elvis binds tighter than the comparisons. Example: a total of 250, 100 loaded and a last
        // page of 50 items gives true. A page with no items gives false even when the total is
        // still larger than the count.
        return sorteoInfo?.totalDecimosEnSorteo ?: 0 > countDecimos()
            && sorteoInfo?.decimos?.size ?: 0 > 0
    }

    /**
     * Returns false when nothing is pending. The containment check relies on DecimoInfo equality.
     */
    private fun isSelectedDecimoAbsent(list: List<DecimoInfo>): Boolean {
        val selected = pendingDecimo.value ?: return false
        return !list.contains(selected)
    }

    fun getEmptyState(): VolatileLiveData<Boolean> {
        return emptyState
    }

    fun isSearching(): Boolean {
        return searching
    }

    /**
     * A decimo may be added when the store is empty or when the store already holds that same
     * decimo.
     */
    fun canAddDecimo(decimo: DecimoInfo, decimoStore: IDecimosStore): Boolean {
        return decimoStore.isEmpty() || decimoStore.countOf(decimo) > 0
    }

    fun shouldShowIntro(): Boolean {
        return preferencesService.mustShowSearchDecimoHelp()
    }

    fun dismissIntro() {
        preferencesService.setMustShowLotterySearchHelp(false)
    }

    fun setSorteoInfo(sorteoInfo: LoteriaSorteoInfo?) {
        this.sorteoInfo = sorteoInfo
    }

    fun setIncludeReservations(includeReservations: Boolean) {
        this.includeReservations = includeReservations
    }

    fun setPendingReload(pendingReload: Boolean) {
        this.pendingReload = pendingReload
    }

    fun setSearching(searching: Boolean) {
        this.searching = searching
    }

    fun shuffleBoletos() {
        viewModelScope.launch {
            // The !! throws if the list value is null.
            decimos.value = decimos.value?.shuffled()!!.toMutableList()
        }
    }

    fun addDecimos(moreDecimos: MutableList<DecimoInfo>) {
        viewModelScope.launch {
            // Appends to the current list in place, then posts that same instance so observers are
            // notified. The empty state is computed from the combined list.
            decimos.value?.addAll(moreDecimos)
            updateEmptyState(decimos.value)
            decimos.postValue(decimos.value)
        }
    }

    fun buscar(
        nums: CharArray,
        cantidadMinima: Int,
        adminId: String?,
        proximoSorteo: ProximoSorteo?,
        aditivo: Boolean = true,
        accessLocation: Location?,
        includeReservations: Boolean = false,
        group: GroupInfoBase? = null
    ) {
        // Number of items already loaded. It is sent as the paging offset for additive searches
        // and as 0 otherwise.
        val offset = countDecimos()
        val criteria = DecimoSeekerCriteria(
            String(nums),
            adminId,
            cantidadMinima,
            accessLocation,
            aditivo,
            offset
        )
        if (lastCriteria == criteria) {
            LoggerService.log("decimos", "Returning to avoid repeating the same request")
            return
        }
        // With no proximoSorteo nothing is requested and lastCriteria is left unchanged.
        if (proximoSorteo != null) {
            lastCriteria = criteria
            // Cancels the earlier request so its result cannot arrive after this one's.
            if (subscription != null && !subscription!!.isUnsubscribed) {
                subscription!!.unsubscribe()
            }
            loading.value = true
            var searchNumero = ""
            for (c in nums) {
                searchNumero += c
            }
            if (!aditivo) {
                resetData()
            }
            // Two separate flags are passed: the includeReservations field set through
            // setIncludeReservations, and the includeReservations parameter of this call.
            subscription = RxUtils.subscribeOnExecutor(
                boletosService.sorteosService.getInfoSorteoLoteriaSingle(
                    proximoSorteo.sorteoId,
                    if (aditivo) offset else 0,
                    searchNumero,
                    cantidadMinima,
                    adminId,
                    this.includeReservations,
                    accessLocation,
                    includeReservations
                ),
                object : SingleSubscriber<LoteriaSorteoInfo>() {
                    override fun onSuccess(sorteoInfo: LoteriaSorteoInfo?) {
                        // Keeps only the counters from the response. The items are attached
                        // afterwards, once filtered.
                        setSorteoInfo(
                            LoteriaSorteoInfo().apply {
                                totalDecimosEnSorteo = sorteoInfo?.totalDecimosEnSorteo ?: 0
                                totalStockEnSorteo = sorteoInfo?.totalStockEnSorteo ?: 0
                                maxNumberResults = sorteoInfo?.maxNumberResults ?: 0
                            }
                        )
                        // Items without a numero are dropped.
                        val newDecimos = sorteoInfo?.decimos
                            ?.filter { it.numero != null }
                            ?.toMutableList()
                        getSorteoInfo()?.decimos = newDecimos
                        avoidMixingRealAndReservableDecimos(getSorteoInfo())
                        getSorteoInfo()?.decimos?.let {
                            // All items are kept only when the includeReservations parameter is
                            // false and no group is given. Otherwise items with reservation true
                            // are filtered out of this page.
                            val moreDecimos = if (!includeReservations && group == null) {
                                it
                            } else {
                                it
                                    .filter { decimoInfo -> decimoInfo.reservation != true }
                                    .toMutableList()
                            }
                            if (aditivo) {
                                addDecimos(moreDecimos)
                            } else {
                                // For a fresh search, the pending decimo is placed at index 0 when
                                // the new page lacks it, so it stays in the list.
                                if (isSelectedDecimoAbsent(moreDecimos)) {
                                    moreDecimos.add(0, getPendingDecimo().value!!)
                                }
                                viewModelScope.launch { decimos.value = moreDecimos }
                                updateEmptyState(moreDecimos)
                            }
                        }
                        loading.value = false
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        error.value = e
                    }
                }
            )
        }
    }

    /**
     * A null or empty list posts true; anything else posts false.
     */
    fun updateEmptyState(decimosList: MutableList<DecimoInfo>?) {
        if (decimosList?.size ?: 0 > 0) {
            emptyState.postValue(false)
        } else {
            emptyState.postValue(true)
        }
    }

    fun selectDecimo(decimo: DecimoInfo) {
        selectedDecimo.value = decimo
    }

    fun clearCriteria() {
        lastCriteria = null
    }

    fun clearDecimos() {
        // Empties the list in place without notifying observers.
        decimos.value?.clear()
    }

    /**
     * Example: 100 loaded items, a total of 250 and a non-empty last page give 101, where the
     * extra slot is the placeholder.
     */
    fun getItemCount(): Int {
        var itemCount = countDecimos()
        if (hasMoreDecimos()) {
            itemCount += 1
        }
        return itemCount
    }

    fun markEmpty() {
        emptyState.postValue(true)
    }

    fun getDecimos(): MutableLiveData<MutableList<DecimoInfo>?> {
        return decimos
    }

    fun getError(): MutableLiveData<Throwable?> {
        return error
    }

    fun getPendingDecimo(): MutableLiveData<DecimoInfo?> {
        return pendingDecimo
    }

    /**
     * Returns -1 when no item has that numero or when the list is null.
     */
    fun indexOfNumero(numero: String): Int {
        val selected = decimos.value?.firstOrNull { it.numero == numero }
        return decimos.value?.indexOfFirst { it == selected } ?: -1
    }

    fun getSorteoInfo(): LoteriaSorteoInfo? {
        return sorteoInfo
    }

    fun getSelectedDecimo(): MutableLiveData<DecimoInfo?> {
        return selectedDecimo
    }

    fun getSelectedDecimos(): MutableLiveData<MutableSet<DecimoInfo>> {
        return selectedDecimos
    }

    fun isPendingReload(): Boolean {
        return pendingReload
    }

    fun getDecimoAt(position: Int): DecimoInfo? {
        // Throws IndexOutOfBoundsException for a position beyond the loaded items, such as the
        // placeholder slot. Returns null for an item without a numero.
        return if (decimos.value?.get(position) != null && decimos.value?.get(position)?.numero != null) {
            decimos.value?.get(position)
        } else {
            null
        }
    }

    fun getPendingAction(): MutableLiveData<Any?> {
        return pendingAction
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    /**
     * The placeholder occupies the slot just after the last loaded item, and only while
     * hasMoreDecimos holds.
     */
    fun isPlaceholderPosition(position: Int): Boolean {
        return hasMoreDecimos() && position == countDecimos()
    }

    override fun onCleared() {
        // Cancels any running request so its callbacks do not update LiveData after the ViewModel
        // is cleared.
        subscription?.unsubscribe()
        super.onCleared()
    }
}
