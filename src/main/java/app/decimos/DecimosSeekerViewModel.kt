/*
 * Holds the state of a décimo search screen as LiveData: the loaded list, the loading flag,
 * errors, the selected décimo and an empty-state event. search builds a criteria object, skips
 * exact repeats and cancels any running subscription. It then asks the ticket service for a page
 * of a draw's décimos, starting either at offset 0 or after the current count. On success the
 * response totals are copied into a fresh sorteoInfo and items without a numero are dropped. The
 * reservation filter keeps the page in line with the list, and the page is then appended through
 * addDecimos or replaces the list. hasMoreDecimosAvailable decides whether counts and position
 * checks include one extra pending row.
 */
package app.decimos

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.LoteriaSorteoInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.utils.VersionedLiveData
import com.cydabex.utils.rx.RxUtils
import app.services.TicketService
import kotlinx.coroutines.launch
import logging.Logger
import preferences.PreferencesService
import javax.inject.Inject
import rx.SingleSubscriber
import rx.Subscription

class DecimosSeekerViewModel @Inject constructor(
    private val boletosService: TicketService,
    private val preferencesService: PreferencesService
) : ViewModel() {

    private val decimos = MutableLiveData<MutableList<DecimoInfo>>(mutableListOf())
    private val loading = MutableLiveData<Boolean>(false)
    private val errors = MutableLiveData<Throwable?>(null)
    private val selectedDecimo = MutableLiveData<DecimoInfo?>(null)
    private val lastDecimo = MutableLiveData<DecimoInfo>()
    private val selectedNumbers = MutableLiveData<MutableSet<String>>(mutableSetOf())
    private val message = MutableLiveData<String>()
    private val emptyEvent = VersionedLiveData<Boolean>()

    private var selectionEnabled = false
    /**
     * Holds the totals of the latest response, plus its décimos after they have been sanitized and
     * filtered.
     */
    private var sorteoInfo: LoteriaSorteoInfo? = null
    private var searchSubscription: Subscription? = null
    private var finished = false
    private var withReservations = false
    /**
     * Compared by equality in search to skip a repeated request; cleared only by clearLastRequest.
     */
    private var lastRequest: DecimoSeekerCriteria? = null

    // True when the draw has more décimos than loaded and the last response returned some
    private fun hasMoreDecimosAvailable(): Boolean {
        // Example: with a total of 100, 40 loaded and 20 rows in the last page, this is true. If
        // the last page had 0 rows it is false, even though 100 > 40, so paging stops.
        val total = sorteoInfo?.totalDecimosEnSorteo ?: 0
        val loaded = getCount()
        val rowsInResponse = sorteoInfo?.decimos?.size ?: 0
        return total > loaded && rowsInResponse > 0
    }

    // Keeps the response in line with the current list: reserved-only or unreserved-only
    private fun applyReservationFilter(sorteoInfo: LoteriaSorteoInfo?) {
        // When the list holds both kinds, the first branch wins and unreserved rows are removed.
        // An empty list matches neither branch and leaves the response untouched.
        if (decimos.value?.any { it.reservation == true } == true) {
            sorteoInfo?.decimos?.removeAll(NotReservedFilter)
        } else if (decimos.value?.any { it.reservation != true } == true) {
            sorteoInfo?.decimos?.removeAll(ReservedFilter)
        }
    }

    fun canAdd(decimo: DecimoInfo, decimoStore: DecimoSelection): Boolean {
        // Allowed when the store is empty or already holds at least one of this décimo.
        return decimoStore.isEmpty() || decimoStore.countOf(decimo) > 0
    }

    fun resetData() {
        viewModelScope.launch {
            // The list is cleared inside a coroutine, while the lines below run directly.
            decimos.value = mutableListOf()
        }
        // The placeholder total of 100 does not by itself create a pending row, because its
        // decimos is null, so rowsInResponse is 0.
        sorteoInfo = LoteriaSorteoInfo().apply {
            totalDecimosEnSorteo = 100
        }
        loading.value = true
    }

    fun addDecimos(moreDecimos: List<DecimoInfo>) {
        viewModelScope.launch {
            // Mutates the existing list in place and then posts that same instance, so observers
            // receive the same object again.
            this@DecimosSeekerViewModel.decimos.value?.addAll(moreDecimos)
            val allDecimos = this@DecimosSeekerViewModel.decimos.value

            updateEmptyState(allDecimos)

            this@DecimosSeekerViewModel.decimos.postValue(allDecimos)
        }
    }

    fun search(
        nums: CharArray,
        maxItemsPage: Int,
        token: String?,
        selectedSorteo: ProximoSorteo?,
        appendLastRequest: Boolean = true,
        currentLocation: Location?,
        includeReserved: Boolean = false,
        groupInfo: GroupInfoBase? = null
    ) {
        // The current size is both part of the criteria and the offset of an appended page; with
        // 40 loaded, appending asks from 40.
        val lastQuery = getCount()

        val request = DecimoSeekerCriteria(
            String(nums),
            token,
            maxItemsPage,
            currentLocation,
            appendLastRequest,
            lastQuery
        )

        // Skip a request identical to the previous one
        if (lastRequest != null && lastRequest == request) {
            Logger.LoggerInstance.debug("decimos", "Returning to avoid repeating the same request")
            return
        }

        if (selectedSorteo == null) {
            return
        }

        // Recorded only once a request is sent, so an identical call after the draw is known runs.
        lastRequest = request

        // Cancelling the previous search keeps a late response from being applied over the new
        // one.
        if (searchSubscription != null && searchSubscription?.isUnsubscribed == false) {
            searchSubscription?.unsubscribe()
        }

        loading.value = true

        var numbers = ""
        for (c in nums) {
            numbers += c.toString()
        }

        // In replace mode the list is reset, which is why offset 0 is sent below.
        if (!appendLastRequest) {
            resetData()
        }

        searchSubscription = RxUtils.subscribe(
            boletosService.sorteosService.getInfoSorteoLoteriaSingle(
                selectedSorteo.sorteoId,
                if (appendLastRequest) lastQuery else 0,
                numbers,
                maxItemsPage,
                token,
                withReservations,
                currentLocation
            ),
            object : SingleSubscriber<LoteriaSorteoInfo>() {
                override fun onSuccess(sorteoInfo: LoteriaSorteoInfo?) {
                    // Only these three totals carry over; zero is used when the response is null.
                    val processedSorteoInfo = LoteriaSorteoInfo().apply {
                        totalDecimosEnSorteo = sorteoInfo?.totalDecimosEnSorteo ?: 0
                        totalStockEnSorteo = sorteoInfo?.totalStockEnSorteo ?: 0
                        maxNumberResults = sorteoInfo?.maxNumberResults ?: 0
                    }

                    setSorteoInfo(processedSorteoInfo)

                    val responseItems = sorteoInfo?.decimos
                    // A null response or null item list leaves decimos null, so the block below is
                    // skipped and the list is unchanged, but loading is still cleared.
                    val sanitizedItems = if (sorteoInfo != null && responseItems != null) {
                        responseItems.filter { it.numero != null }
                    } else {
                        null
                    }

                    this@DecimosSeekerViewModel.sorteoInfo?.decimos = sanitizedItems
                    // Runs against the current list, before the new page is added to it.
                    applyReservationFilter(this@DecimosSeekerViewModel.sorteoInfo)
                    this@DecimosSeekerViewModel.sorteoInfo?.decimos?.let { items ->
                        val visibleItems = if (includeReserved || groupInfo != null) {
                            items.filter { it.reservation != true }.toMutableList()
                        } else {
                            items
                        }

                        if (appendLastRequest) {
                            addDecimos(visibleItems)
                        } else {
                            // Keeps the selected décimo visible at the top of a replaced page when
                            // the new page does not contain it (checked with contains).
                            if (isSelectedMissingFrom(visibleItems)) {
                                visibleItems.add(0, selectedDecimo.value)
                            }
                            viewModelScope.launch {
                                decimos.value = visibleItems
                            }

                            updateEmptyState(visibleItems)
                        }
                    }

                    loading.value = false
                }

                // lastRequest stays set after an error, so an identical retry is skipped until
                // clearLastRequest is called.
                override fun onError(error: Throwable?) {
                    loading.value = false
                    errors.value = error
                }
            })
    }

    fun updateEmptyState(allDecimos: List<DecimoInfo>?) {
        // Posts true for a null or empty list and false otherwise.
        if ((allDecimos?.size ?: 0) > 0) {
            emptyEvent.postValue(false)
        } else {
            emptyEvent.postValue(true)
        }
    }

    fun setLastDecimo(decimo: DecimoInfo) {
        this.lastDecimo.value = decimo
    }

    fun getCountWithPending(): Int {
        // Adds one row for the pending page: 40 loaded with more available gives 41.
        return if (hasMoreDecimosAvailable()) {
            getCount() + 1
        } else {
            getCount()
        }
    }

    fun indexOfNumero(numero: String): Int {
        // Returns the index of the first décimo with this numero, or -1 when none matches or the
        // list is null.
        return decimos.value?.indexOf(
            decimos.value?.firstOrNull { it.numero == numero }
        ) ?: -1
    }

    fun decimoAt(selectedPosition: Int): DecimoInfo? {
        // position must be in 0 until getCount, since List.get throws outside that range. Returns
        // null for an item without a numero.
        return if (decimos.value?.get(selectedPosition) != null && decimos.value?.get(selectedPosition)?.numero != null) {
            decimos.value?.get(selectedPosition)
        } else {
            null
        }
    }
    private fun isSelectedMissingFrom(allDecimos: MutableList<DecimoInfo>): Boolean {
        return selectedDecimo.value != null && !allDecimos.contains(selectedDecimo.value)
    }

    fun getDecimos(): MutableLiveData<MutableList<DecimoInfo>> = decimos
    fun getLoading(): MutableLiveData<Boolean> = loading
    fun getErrors(): MutableLiveData<Throwable?> = errors
    fun getSelectedDecimo(): MutableLiveData<DecimoInfo?> = selectedDecimo
    fun getMessage(): MutableLiveData<String> = message
    /**
     * Only the pending row qualifies: with 40 loaded and more available, position 40 is true.
     */
    fun isSelectedAt(position: Int): Boolean = hasMoreDecimosAvailable() && position == getCount()
    fun getEmptyEvent(): VersionedLiveData<Boolean> = emptyEvent

    fun getSorteoInfo(): LoteriaSorteoInfo? = sorteoInfo
    fun isFinished(): Boolean = finished
    fun getLastDecimo(): MutableLiveData<DecimoInfo> = lastDecimo
    fun getSelectedNumbers(): MutableLiveData<MutableSet<String>> = selectedNumbers
    fun isSessionActive(): Boolean = preferencesService.mustShowSearchDecimoHelp()
    fun disableAutoSelect() {
        preferencesService.setMustShowLotterySearchHelp(false)
    }
    fun isSelectionEnabled(): Boolean = selectionEnabled
    fun shuffleDecimos() {
        viewModelScope.launch {
            decimos.value = decimos.value?.shuffled()!!.toMutableList()
        }
    }
    fun setSorteoInfo(sorteoInfo: LoteriaSorteoInfo?) {
        this.sorteoInfo = sorteoInfo
    }
    fun setWithReservations(value: Boolean) {
        this.withReservations = value
    }
    fun setSelectionEnabled(value: Boolean) {
        this.selectionEnabled = value
    }
    fun setFinished(value: Boolean) {
        this.finished = value
    }
    fun getCount(): Int = decimos.value?.size ?: 0

    /**
     * Lets the next identical search go through.
     */
    fun clearLastRequest() {
        lastRequest = null
    }

    fun clearDecimos() {
        // Clears in place without setting or posting, so observers are not notified, but getCount
        // drops to 0 at once.
        decimos.value?.clear()
    }

    fun markEmpty() {
        emptyEvent.postValue(true)
    }

    override fun onCleared() {
        // Stops an in-flight search so its callbacks do not update a cleared model.
        searchSubscription?.unsubscribe()
        super.onCleared()
    }
}
