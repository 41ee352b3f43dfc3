/*
 * Holds the decimo search filters (numbers, lottery, date, provincia index, quantity, location) as
 * LiveData for a screen to observe and edit. On creation it loads the administraciones on the IO
 * dispatcher, builds the provincia grouping from them and then resets every filter to its default,
 * so provincia lookups stay empty until that load finishes. observeAllFilters turns a change to
 * any one LiveData into a single callback carrying the current value of all five, and canSearch
 * reports whether any filter differs from its default. The nested event creator ties a digit wheel
 * to one slot of the shared numbers array and publishes edits after a one-second pause.
 */
package com.cydabex.decimoSelector.filter

import android.location.Location
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.services.AdministracionesService
import app.services.TicketService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FilterAdminByProvincias
import com.cydabex.utils.wheelSelector.DecimosWheelAdapter
import com.cydabex.utils.wheelSelector.WheelData
import com.cydabex.utils.wheelSelector.WheelView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DecimosFilterViewModel(
    val boletosService: TicketService,
    val administracionesService: AdministracionesService,
) : ViewModel() {

    val groupInfo: GroupInfoBase? = null
    private val lotteryValue: String? = null
    private val dateValue: String? = null
    /**
     * Five slots, where '_' means no digit chosen; resetNums hands out copies because the wheel
     * listener writes into the published array in place.
     */
    private val defaultNums = charArrayOf('_', '_', '_', '_', '_')
    /**
     * Sentinel for no provincia; canSearch and getProvinciaName treat any index below zero as
     * unset.
     */
    private val noProvinciaIndex = -1
    val defaultQuantity = 1

    val lotteryLiveData = MutableLiveData<String?>()
    val dateLiveData = MutableLiveData<String>()
    val provinciaIndexLiveData = MutableLiveData<Int>()
    val quantityLiveData = MutableLiveData<Int>()
    val locationLiveData = MutableLiveData<Location?>()
    val loadingLiveData = MutableLiveData<Boolean>()

    //used to select predefined numbers in number selector
    var numsLiveData = MutableLiveData<CharArray>()
        private set

    val numsFilterLiveData = MutableLiveData<CharArray>()

    var proximoSorteo: ProximoSorteo? = null

    var filterAdmin: FilterAdminByProvincias? = null

    var isFiltersApplied = false

    init {
        // Runs on the main dispatcher, so the setValue calls after withContext happen on the main
        // thread as setValue requires; loading is cleared on success and on failure, and
        // resetFilters runs either way.
        viewModelScope.launch {
            try {
                val admins = withContext(Dispatchers.IO) {
                    administracionesService.administraciones
                }
                filterAdmin = FilterAdminByProvincias(admins)
                loadingLiveData.value = false
            } catch (e: Exception) {
                LoggerService.d("DecimosFilterViewModel", e)
                loadingLiveData.value = false
            }
            resetFilters()
        }
    }

    fun hasNumbersSelected(): Boolean {
        // True once any slot holds something other than '_', e.g. ['_','4','_','_','_'] counts as
        // selected.
        return (numsLiveData.value ?: defaultNums).any { it != '_' }
    }

    fun getProvincias(): List<FilterAdminByProvincias.Provincia> {
        // Returns a copy, or an empty list while the administraciones load has not built
        // filterAdmin or has failed.
        return filterAdmin?.getListProvincias()?.toMutableList() ?: ArrayList()
    }

    fun postFilterValues() {
        // lotteryValue and dateValue are never assigned, so this clears both filters to null.
        dateLiveData.value = dateValue
        lotteryLiveData.value = lotteryValue
    }

    fun postQuantity() {
        quantityLiveData.value = defaultQuantity
    }

    fun resetFilters() {
        // Each setValue notifies active observers right away, so a registered observeAllFilters
        // callback can fire several times during one reset; the location step sets null, which its
        // observer ignores.
        postQuantity()
        resetNums()
        postFilterValues()
        resetProvinciaIndex()
        resetLocation()
    }

    fun resetNums() {
        // Copies so that in-place edits from the wheel listener never alter defaultNums.
        numsLiveData.value = defaultNums.copyOf()
    }

    fun resetProvinciaIndex() {
        provinciaIndexLiveData.value = noProvinciaIndex
        postFilterValues()
    }

    fun resetLocation() {
        locationLiveData.value = null
    }

    fun observeAllFilters(
        viewLifecycleOwner: LifecycleOwner,
        onFiltersChanged: (
            CharArray,
            String?,
            Int,
            Int,
            Location?,
        ) -> Unit,
    ) {

        // Each observer rebuilds the full tuple from current values, reading the others through
        // getters that fall back to defaults; LiveData also delivers the current value on
        // registration, so the callback can run once per set source when the owner becomes active.
        numsLiveData.observe(viewLifecycleOwner) { num ->
            num?.let {
                onFiltersChanged(it, getLotteryValue(), getProvinciaIndex(), getQuantity(), getLocation())
            }
        }

        lotteryLiveData.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                onFiltersChanged(getNums(), value, getProvinciaIndex(), getQuantity(), getLocation())
            } else {
                // A cleared lottery is reported with provincia index -1 whatever
                // provinciaIndexLiveData holds.
                onFiltersChanged(getNums(), null, -1, getQuantity(), getLocation())
            }
        }
        provinciaIndexLiveData.observe(viewLifecycleOwner) { value ->
            value?.let {
                onFiltersChanged(getNums(), getLotteryValue(), it, getQuantity(), getLocation())
            }
        }
        quantityLiveData.observe(viewLifecycleOwner) { value ->
            value?.let {
                onFiltersChanged(getNums(), getLotteryValue(), getProvinciaIndex(), it, getLocation())
            }
        }
        // A null location is not forwarded, so resetLocation alone triggers no callback.
        locationLiveData.observe(viewLifecycleOwner) { value ->
            value?.let {
                onFiltersChanged(getNums(), getLotteryValue(), getProvinciaIndex(), getQuantity(), it)
            }
        }
    }

    fun applyEvent(eventCreator: INumberSelectorEventCreator) = eventCreator.apply(this)

    fun getLotteryValue() = lotteryLiveData.value

    fun getDateValue() = dateLiveData.value

    fun getQuantity(): Int = quantityLiveData.value ?: defaultQuantity

    fun getProvinciaIndex(): Int = provinciaIndexLiveData.value ?: noProvinciaIndex

    fun getLocation(): Location? = locationLiveData.value

    /**
     * Falls back to the shared defaultNums itself, not a copy.
     */
    fun getNums(): CharArray = numsLiveData.value ?: defaultNums

    fun getProvinciaName(): String? {
        val provinciaIndex = provinciaIndexLiveData.value ?: noProvinciaIndex
        return if (provinciaIndex >= 0) {
            // Indexes the provincia list directly, so a stored index must be within its size; null
            // while filterAdmin is unset.
            filterAdmin?.getListProvincias()?.get(provinciaIndex)?.nombre
        } else null
    }

    /**
     * Null until proximoSorteo is assigned.
     */
    fun getLoteriaImageUrl() = proximoSorteo?.getLoteriaImagenUrl(boletosService)

    fun getLoteriaImageUrlNumbered(decimo: DecimoInfo) = proximoSorteo?.getLoteriaImagenUrlNotBlankNumbered(
        boletosService,
        decimo,
    )

    fun canSearch(): Boolean {
        // Elvis binds tighter than the comparisons, so a missing quantity becomes 1 and 1 > 1 is
        // false, while a quantity of 3 counts as a filter; likewise a missing provincia index
        // gives -1 >= 0, which is false.
        return hasNumbersSelected() || quantityLiveData.value ?: defaultQuantity > defaultQuantity ||
            lotteryLiveData.value != null || provinciaIndexLiveData.value ?: noProvinciaIndex >= 0 ||
            locationLiveData.value != null
    }

    fun isAnyFilterSet(): Boolean {
        return canSearch()
    }

    // The play screen, its decimo list and its delivery panel read the filters under these names:
    // the prefix is the chosen administration (lottery), the position the quantity and the
    // selected index the provincia.

    /** The name of the chosen administration, shown beside its id (dateLiveData holds it). */
    val suffixLive: MutableLiveData<String> get() = dateLiveData

    /** Whether the filters take input; the play screen turns them off outside pickup. */
    val enabledLive = MutableLiveData(true)

    /** Set once the play screen has chosen the pickup administration, cleared when the pickup is dropped. */
    var ready = false

    /**
     * These return the same LiveData objects, so writes through an alias reach the
     * observeAllFilters observers as well.
     */
    val prefixLive: MutableLiveData<String?> get() = lotteryLiveData
    val positionLive: MutableLiveData<Int> get() = quantityLiveData
    val selectedIndexLive: MutableLiveData<Int> get() = provinciaIndexLiveData
    val numsLive: MutableLiveData<CharArray> get() = numsLiveData
    val locationLive: MutableLiveData<Location?> get() = locationLiveData
    val loadingLive: MutableLiveData<Boolean> get() = loadingLiveData

    /**
     * Read-only views that apply the same defaults as the getters.
     */
    val prefix: String? get() = getLotteryValue()
    val suffix: String? get() = suffixLive.value
    val position: Int get() = getQuantity()
    val selectedIndex: Int get() = getProvinciaIndex()
    val currentNums: CharArray get() = getNums()
    val hasActiveFilters: Boolean get() = isAnyFilterSet()

    /** observeAllFilters: (nums, prefix, selected index, position, location) on every change. */
    fun observe(owner: LifecycleOwner, onFiltersChanged: (CharArray, String?, Int, Int, Location?) -> Unit) =
        observeAllFilters(owner, onFiltersChanged)

    fun getDecimoImageUrl(decimo: DecimoInfo) = getLoteriaImageUrlNumbered(decimo)

    /**
     * applyEvent passes the view model to apply, letting callers bind widgets through it.
     */
    interface INumberSelectorEventCreator {
        fun apply(viewModel: DecimosFilterViewModel)
    }

    class NumberSelectorEventCreator(
        private val wheelView: WheelView,
        private val index: Int,
        private val activity: AbstractActivity,
        private val handler: Handler,
    ) : INumberSelectorEventCreator {
        override fun apply(viewModel: DecimosFilterViewModel) {
            // Reads the digit already in this slot so the wheel opens on it; an unset array falls
            // back to '_'.
            val num = viewModel.numsLiveData.value?.get(index)?.toString() ?: "_"
            val adapter = DecimosWheelAdapter(activity)
            val currentIndex = adapter.indexOfValue(num)
            wheelView.adapter = adapter
            wheelView.selection = currentIndex
            wheelView.setOnWheelItemSelectedListener(
                object : WheelView.OnWheelItemSelectedListener {
                    override fun onWheelItemSelected(
                        position: Int,
                        wheelData: WheelData?,
                    ) {
                        // Writes into the array in place, which notifies no observer; a null array
                        // skips the write and a null item stores '_'.
                        viewModel.numsLiveData.value?.set(index, wheelData?.firstChar ?: '_')
                        // Dropping every pending message before posting makes a debounce: turning
                        // the wheel through several items within a second yields one postValue of
                        // the same array, one second after the last. With null as the token this
                        // also drops callbacks queued by any other wheel sharing this handler.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({ viewModel.numsLiveData.postValue(viewModel.numsLiveData.value) }, 1000)
                    }
                },
            )
        }
    }

}
