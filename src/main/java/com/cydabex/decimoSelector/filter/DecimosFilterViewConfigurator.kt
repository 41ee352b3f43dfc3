/*
 * Builds the filter panels of a ticket selector screen and wires them to a shared filter view
 * model. Clicking a top tab view creates that tab's panel the first time, then toggles it in and
 * out of a single container. Controls inside each panel write to the view model. The observe
 * methods react to its LiveData by updating clear buttons, checkbox labels and the per-filter
 * summary in the fragment's filters view. One clear-all listener resets every filter, discards the
 * closed panels and rebuilds the open one. The instance registers on the default EventBus when
 * constructed, so unregister must be called when the fragment goes away.
 */
package com.cydabex.decimoSelector.filter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView

import app.decimos.AbstractDecimosSelectorFragment
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.events.EventFiltersOpened
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventGpsStatusDenied
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel.NumberSelectorEventCreator
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.TextViewCydaBex
import com.cydabex.utils.wheelSelector.WheelView

import de.greenrobot.event.EventBus

/**
 * Each panel's inner views are kept in nullable fields that are filled only when that panel is
 * inflated. Until then, the safe calls in the observers and helpers simply skip them.
 */
class DecimosFilterViewConfigurator(
    decimosSelectorFragment: AbstractDecimosSelectorFragment,
    currentFilter: ViewGroup,
) {
    private val fragment = decimosSelectorFragment
    private val filterContainer = currentFilter
    private val viewModel = decimosSelectorFragment.filterViewModel
    private val handler = decimosSelectorFragment.handler
    private val activity = decimosSelectorFragment.abstractActivity
    private val gpsService = decimosSelectorFragment.gpsService
    /**
     * One listener instance is shared by all five clear-all buttons. It is created during
     * construction but reads the panel fields only when clicked, so fields declared further down
     * are set by then.
     */
    private val clearAllClickListener: View.OnClickListener = createClickListener()

    init {
        // Registration is what lets EventBus deliver EventGpsStatusDenied to onEvent. It must be
        // balanced by unregister, or the bus keeps a reference to this object.
        EventBus.getDefault().register(this)
    }

    /**
     * This is the panel currently attached to filterContainer, or null when the container is
     * closed. It is compared by reference with the cached panel fields to tell which filter type
     * is open.
     */
    private var selectedFilterView: View? = null

    private var adminTitle: TextView? = null
    private var provinciaTitle: TextView? = null

    private var adminClearAllButton: View? = null
    private var cantidadClearAllButton: View? = null
    private var numeroClearAllButton: View? = null
    private var provinciaClearAllButton: View? = null
    private var proximityClearAllButton: View? = null

    private var numeroClearButton: View? = null
    private var cantidadClearButton: View? = null
    private var adminClearButton: View? = null
    private var provinciaClearButton: View? = null
    private var proximityClearButton: View? = null

    private var provinciaCheckbox: CheckedTextView? = null
    private var adminCheckbox: CheckedTextView? = null

    private var locationLoadingView: View? = null
    private var locationEnableCheckbox: CheckedTextView? = null
    private var subtitleLabel: TextViewCydaBex? = null

    /**
     * These are the cached panels. Null means the panel has not been created yet or was discarded
     * by clear-all, and bindFilterTopView creates it again on the next tab click.
     */
    private var numeroFilterView: View? = null
    private var cantidadFilterView: View? = null
    private var ubicacionFilterView: View? = null
    private var adminFilterView: View? = null
    private var provinciaFilterView: View? = null

    /**
     * Swaps the location checkbox for the loading indicator while a position is being obtained.
     * showLocationEnable does the reverse.
     */
    private fun showLocationLoading() {
        if (locationEnableCheckbox != null)
            locationEnableCheckbox!!.visibility = View.GONE

        if (locationLoadingView != null)
            locationLoadingView!!.visibility = View.VISIBLE
    }

    /**
     * Clicking the tab of the panel that is already open closes the container and resets the
     * filters view. Any other panel opens and is reported to the filters view. Example: tapping
     * the number tab twice first selects NUMERO, then hides the container and sets
     * selectedFilterView back to null.
     */
    private fun toggleFilter(thisFilter: View?) {
        if (selectedFilterView != null && selectedFilterView == thisFilter) {
            filterContainer.visibility = View.GONE
            selectedFilterView = null
            selectorView.resetFilters()
        } else {
            filterContainer.visibility = View.VISIBLE
            selectedFilterView = thisFilter
            // Other subscribers are notified each time a panel opens, but not when one closes.
            EventBus.getDefault().post(EventFiltersOpened())

            when {
                thisFilter == numeroFilterView -> {
                    selectorView.selectFilter(DecimoSelectorFiltersView.FilterType.NUMERO)
                }

                thisFilter == cantidadFilterView -> {
                    selectorView.selectFilter(DecimoSelectorFiltersView.FilterType.CANTIDAD)
                }

                thisFilter == ubicacionFilterView -> {
                    selectorView.selectFilter(DecimoSelectorFiltersView.FilterType.UBICACION)
                }

                thisFilter == adminFilterView -> {
                    selectorView.selectFilter(DecimoSelectorFiltersView.FilterType.ADMIN)
                }

                thisFilter == provinciaFilterView -> {
                    selectorView.selectFilter(DecimoSelectorFiltersView.FilterType.PROVINCIA)
                }
            }
        }
    }

    /**
     * The click toggles against the checkbox's current state. A checked box turns location sorting
     * off. An unchecked box switches to the loading state, checks itself and shows the proximity
     * clear buttons.
     */
    private fun onLocationEnableClick() {
        if (locationEnableCheckbox != null && locationEnableCheckbox!!.isChecked)
            resetLocationSort()
        else {
            showLocationLoading()
            subtitleLabel?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.subtitle
            locationEnableCheckbox?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.enableLocation
            locationEnableCheckbox?.isChecked = true
            // The GPS service starts only when the fragment's location-setting check passes. The
            // loading state and checked box are set either way.
            if (fragment.checkLocationSetting())
                fragment.startGpsService()
            proximityClearButton?.visibility = View.VISIBLE
            proximityClearAllButton?.visibility = View.VISIBLE
            fragment.listViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * filterContainer holds one panel at a time. Clearing it first detaches the previous panel,
     * which also lets a cached panel be added again without it already having a parent.
     */
    private fun showFilter(filterView: View?) {
        filterContainer.removeAllViews()
        filterContainer.addView(filterView)
        toggleFilter(filterView)
    }

    private fun updateClearVisibility() {
        // shows or hides every clear-all button at once, depending on whether any filter is set
        val shouldShow: Boolean = viewModel.isAnyFilterSet()
        // INVISIBLE rather than GONE keeps each button's space in the panel layout.
        adminClearAllButton?.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        cantidadClearAllButton?.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        numeroClearAllButton?.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        provinciaClearAllButton?.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        proximityClearAllButton?.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Turns location sorting fully off. It clears the service's location, drops the adapter's
     * location ordering and broadcasts that GPS is off. Only then does it redraw the list, so rows
     * appear in their unsorted order.
     */
    private fun resetLocationSort() {
        showLocationEnable()
        subtitleLabel?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.sortNumByLocation
        locationEnableCheckbox?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.sortByLocation
        locationEnableCheckbox?.isChecked = false
        gpsService.updateLocation(null)
        fragment.listViewAdapter.clearLocationOrder()
        EventBus.getDefault().post(EventGpsStatusChange(false))
        fragment.listViewAdapter.notifyDataSetChanged()
    }

    /**
     * Every filter in the view model is reset, and every cached panel except the open one is
     * discarded so it is rebuilt with default values when next shown. The open panel is then
     * recreated and shown. Because the new instance differs from selectedFilterView, toggleFilter
     * keeps the container open instead of closing it. Example: with the quantity panel open,
     * numeroFilterView becomes null, so the first branch fails against the non-null selection and
     * the second branch rebuilds the quantity panel.
     */
    private fun createClickListener(): View.OnClickListener = View.OnClickListener {
        viewModel.resetFilters()

        if (selectedFilterView != numeroFilterView)
            numeroFilterView = null

        if (selectedFilterView != cantidadFilterView)
            cantidadFilterView = null

        if (selectedFilterView != adminFilterView)
            adminFilterView = null

        if (selectedFilterView != provinciaFilterView)
            provinciaFilterView = null

        if (selectedFilterView != ubicacionFilterView)
            ubicacionFilterView = null

        when {
            selectedFilterView == numeroFilterView -> {
                showFilter(createNumeroFilter().also { numeroFilterView = it })
            }

            selectedFilterView == cantidadFilterView -> {
                showFilter(createCantidadFilter().also { cantidadFilterView = it })
            }

            selectedFilterView == adminFilterView -> {
                showFilter(createAdminFilter().also { adminFilterView = it })
            }

            selectedFilterView == provinciaFilterView -> {
                showFilter(createProvinciaFilter().also { provinciaFilterView = it })
            }

            selectedFilterView == ubicacionFilterView -> {
                // Passing true keeps the rebuilt proximity panel from starting the GPS service.
                showFilter(createProximityFilter(true).also { ubicacionFilterView = it })
            }
        }

        // This runs after the rebuild, so a freshly inflated proximity checkbox also receives the
        // unchecked labels.
        resetLocationSort()
        updateClearVisibility()
    }

    /**
     * Read from the fragment on every access rather than stored.
     */
    private val selectorView: DecimoSelectorFiltersView
        get() {
            return fragment.filtersView
        }

    /**
     * Inflated without attaching, since showFilter is the one that adds panels to the container.
     * The clear, checkbox and title fields are overwritten on each call, so they always refer to
     * the most recently inflated admin panel.
     */
    private fun createAdminFilter(): View {
        val adminFilterView = fragment.layoutInflater.inflate(R.layout.franja_decimo_filter_administracion, filterContainer, false)
        adminClearButton = adminFilterView.findViewById(R.id.botonBorrarBuscador)

        adminClearButton?.setOnClickListener {
            viewModel.postFilterValues()
        }
        // Initial visibility follows lotteryLiveData. Later changes come from the observers in
        // observeAdminId and observeAdminName.
        adminClearButton?.visibility = if (viewModel.lotteryLiveData.value != null) View.VISIBLE else View.INVISIBLE

        val adminButton = adminFilterView.findViewById<CheckedTextView>(R.id.administracionButton)
        adminCheckbox = adminButton
        adminButton?.setOnClickListener {
            fragment.openAdminFilterActivity()
        }

        adminClearAllButton = adminFilterView.findViewById(R.id.botonBorrarBuscadorTodo)
        adminClearAllButton?.setOnClickListener(clearAllClickListener)
        // Called after the clear-all button is assigned, so the new button starts in the same
        // state as the others.
        updateClearVisibility()
        adminTitle = adminFilterView.findViewById(R.id.title)

        return adminFilterView
    }

    /**
     * The amount selector starts from the stored quantity, or from defaultQuantity when none is
     * stored yet.
     */
    private fun createCantidadFilter(): View {
        val quantityFilterView = fragment.layoutInflater.inflate(R.layout.franja_decimo_filter_min_amount, filterContainer, false)
        cantidadClearButton = quantityFilterView.findViewById(R.id.botonBorrarBuscador)
        val amountSelector = quantityFilterView.findViewById<AmountSelector>(R.id.amountDecimosSelector)
        val value = viewModel.quantityLiveData.value
        amountSelector.setValue(value ?: viewModel.defaultQuantity)
        // Debounces slider changes. Each change cancels everything pending on the handler and
        // schedules a write one second later, so only the last value reaches quantityLiveData.
        // Example: moving quickly through 2, 3 and 4 stores only 4, one second after the last
        // move.
        amountSelector.setOnChangeListener { min, _ ->
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                viewModel.quantityLiveData.value = min
            }, 1000L)
        }

        // Resets the stored quantity through the view model, then moves the selector back to the
        // default so the control matches.
        cantidadClearButton?.setOnClickListener {
            viewModel.postQuantity()
            amountSelector.setValue(viewModel.defaultQuantity)
        }

        cantidadClearAllButton = quantityFilterView.findViewById(R.id.botonBorrarBuscadorTodo)
        cantidadClearAllButton?.setOnClickListener(clearAllClickListener)
        updateClearVisibility()

        return quantityFilterView
    }

    private fun createNumeroFilter(): View {
        val numberFilterView = fragment.layoutInflater.inflate(R.layout.franja_decimo_filter_number, filterContainer, false)
        val image1 = numberFilterView.findViewById<WheelView>(R.id.image1)
        // Each of the five wheels is bound to a digit position from 0 to 4 through the view model.
        viewModel.applyEvent(NumberSelectorEventCreator(image1, 0, activity, handler))

        val image2 = numberFilterView.findViewById<WheelView>(R.id.image2)
        viewModel.applyEvent(NumberSelectorEventCreator(image2, 1, activity, handler))

        val image3 = numberFilterView.findViewById<WheelView>(R.id.image3)
        viewModel.applyEvent(NumberSelectorEventCreator(image3, 2, activity, handler))

        val image4 = numberFilterView.findViewById<WheelView>(R.id.image4)
        viewModel.applyEvent(NumberSelectorEventCreator(image4, 3, activity, handler))

        val image5 = numberFilterView.findViewById<WheelView>(R.id.image5)
        viewModel.applyEvent(NumberSelectorEventCreator(image5, 4, activity, handler))

        numeroClearButton = numberFilterView.findViewById(R.id.botonBorrarBuscador)
        // After resetNums, each wheel is bound again so the wheels display the reset digits.
        numeroClearButton?.setOnClickListener {
            viewModel.resetNums()
            viewModel.applyEvent(NumberSelectorEventCreator(image1, 0, activity, handler))
            viewModel.applyEvent(NumberSelectorEventCreator(image2, 1, activity, handler))
            viewModel.applyEvent(NumberSelectorEventCreator(image3, 2, activity, handler))
            viewModel.applyEvent(NumberSelectorEventCreator(image4, 3, activity, handler))
            viewModel.applyEvent(NumberSelectorEventCreator(image5, 4, activity, handler))
        }

        numeroClearAllButton = numberFilterView.findViewById(R.id.botonBorrarBuscadorTodo)
        numeroClearAllButton?.setOnClickListener(clearAllClickListener)
        updateClearVisibility()
        return numberFilterView
    }

    /**
     * A provincia index of -1 means none is selected. The label falls back to the generic
     * provincia text whenever getProvinciaName returns null.
     */
    private fun createProvinciaFilter(): View {
        val filterProvinciaView = fragment.layoutInflater.inflate(R.layout.franja_decimo_filter_provincia, filterContainer, false)
        provinciaClearButton = filterProvinciaView.findViewById(R.id.botonBorrarBuscador)

        provinciaClearButton?.setOnClickListener {
            viewModel.resetProvinciaIndex()
        }

        val provinciaButton = filterProvinciaView.findViewById<CheckedTextView>(R.id.provinciaButton)
        provinciaCheckbox = provinciaButton
        provinciaCheckbox?.text = viewModel.getProvinciaName() ?: CydaBexApp.strings.withKey.global.filterProvincia
        provinciaCheckbox?.isChecked = viewModel.getProvinciaIndex() != -1
        // The dialog receives this panel as a ViewGroup.
        provinciaCheckbox?.setOnClickListener { fragment.showProvinciaDialog(filterProvinciaView as ViewGroup) }

        provinciaClearAllButton = filterProvinciaView.findViewById(R.id.botonBorrarBuscadorTodo)
        provinciaClearAllButton?.setOnClickListener(clearAllClickListener)
        updateClearVisibility()
        provinciaTitle = filterProvinciaView.findViewById(R.id.title)

        return filterProvinciaView
    }

    /**
     * isFromCleanAll is true when clear-all rebuilds the panel. In that case the GPS service is
     * not started here.
     */
    private fun createProximityFilter(isFromCleanAll: Boolean): View {
        val locationFilterView = fragment.layoutInflater.inflate(R.layout.franja_decimo_filter_proximity, filterContainer, false)
        locationLoadingView = locationFilterView.findViewById(R.id.location_loading)
        locationEnableCheckbox = locationFilterView.findViewById(R.id.location_enable)
        subtitleLabel = locationFilterView.findViewById(R.id.label_subtitle)
        locationEnableCheckbox?.setOnClickListener {
            onLocationEnableClick()
            viewModel.resetLocation()
        }

        if (fragment.checkLocationSetting() && !isFromCleanAll)
            fragment.startGpsService()

        proximityClearButton = locationFilterView.findViewById(R.id.botonBorrarBuscador)
        proximityClearButton?.visibility = View.VISIBLE
        proximityClearButton?.setOnClickListener {
            resetLocationSort()
            viewModel.resetLocation()
        }

        proximityClearAllButton = locationFilterView.findViewById(R.id.botonBorrarBuscadorTodo)
        proximityClearAllButton?.visibility = View.VISIBLE
        proximityClearAllButton?.setOnClickListener(clearAllClickListener)
        // Setting the location to null notifies the observer from observeLocation if it is active,
        // and that observer hides the proximity clear buttons. Together with updateClearVisibility
        // below, this decides their final state, overriding the VISIBLE set just above.
        viewModel.locationLiveData.value = null

        updateClearVisibility()

        return locationFilterView
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reattaches the open panel to an emptied container without toggling or posting events. It
     * does nothing when no panel is open.
     */
    fun reshowSelectedFilter() {
        val view = selectedFilterView ?: return
        filterContainer.removeAllViews()
        filterContainer.addView(view)
    }

    /**
     * Public so that location state can be restored from outside. resetLocationSort and onEvent
     * also rely on it.
     */
    fun showLocationEnable() {
        if (locationLoadingView != null)
            locationLoadingView!!.visibility = View.GONE

        if (locationEnableCheckbox != null)
            locationEnableCheckbox!!.visibility = View.VISIBLE
    }

    /**
     * The retriever lambda reads the field at click time, so a panel discarded by clear-all is
     * recreated on the next tap. The factory lambda stores the new panel in the field before
     * returning it.
     */
    fun setupAdminFilter(filterAdminTopView: View) {
        bindFilterTopView(filterAdminTopView, { adminFilterView }, {
            adminFilterView = createAdminFilter()
            adminFilterView!!
        })
    }

    fun setupCantidadFilter(filterCantidadTopView: View) {
        bindFilterTopView(filterCantidadTopView, { cantidadFilterView }, {
            cantidadFilterView = createCantidadFilter()
            cantidadFilterView!!
        })
    }

    /**
     * EventBus calls this when GPS permission is denied. It restores the unchecked location labels
     * and clears the service's location. Unlike resetLocationSort, it keeps the adapter's location
     * order, posts no status change and does not refresh the list.
     */
    fun onEvent(event: EventGpsStatusDenied) {
        showLocationEnable()
        subtitleLabel?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.sortNumByLocation
        locationEnableCheckbox?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.sortByLocation
        locationEnableCheckbox?.isChecked = false
        gpsService.updateLocation(null)
    }

    fun setupNumeroFilter(filterNumeroTopView: View) {
        bindFilterTopView(filterNumeroTopView, { numeroFilterView }, {
            numeroFilterView = createNumeroFilter()
            numeroFilterView!!
        })
    }

    /**
     * An admin selection only counts while no provincia is selected, with a null provincia index
     * treated as -1. Example: with a lottery set and provincia index 3, the clear button is hidden
     * and the ADMIN summary is null.
     */
    fun observeAdminId() {
        viewModel.lotteryLiveData.observe(fragment.viewLifecycleOwner) {
            adminClearButton?.visibility = if (it != null && viewModel.provinciaIndexLiveData.value.let { value -> value ?: -1 } < 0) View.VISIBLE else View.INVISIBLE
            updateClearVisibility()
            selectorView.updateFilter(
                DecimoSelectorFiltersView.FilterType.ADMIN,
                if ((viewModel.provinciaIndexLiveData.value.let { x -> x ?: -1 }) < 0) viewModel.lotteryLiveData.value else null
            )
            adminTitle?.text =
                when (it != null) {
                    true -> CydaBexApp.strings.withKey.administrationOffice.adminPicker
                    else -> CydaBexApp.strings.withKey.administrationOffice.adminFilterByOffice
                }
        }
    }

    /**
     * Creates the admin panel up front, without showing it, so that adminCheckbox exists to
     * receive the selected label.
     */
    fun observeAdminName() {
        if (adminFilterView == null)
            adminFilterView = createAdminFilter()

        viewModel.dateLiveData.observe(fragment.viewLifecycleOwner) {
            adminClearButton?.visibility = if (it != null) View.VISIBLE else View.INVISIBLE
            adminCheckbox?.text = viewModel.getDateValue() ?: CydaBexApp.strings.withKey.administrationOffice.adminPickerAlt
            adminCheckbox?.isChecked = it != null
            updateClearVisibility()
        }
    }

    /**
     * The clear button appears above 1, but the summary appears only above defaultQuantity.
     * Example: with a default of 2, a value of 5 shows "+5", while a value of 2 shows the clear
     * button and no summary.
     */
    fun observeCantidadMinima() {
        viewModel.quantityLiveData.observe(fragment.viewLifecycleOwner) {
            cantidadClearButton?.visibility = if (it > 1) View.VISIBLE else View.INVISIBLE
            updateClearVisibility()
            selectorView.updateFilter(
                DecimoSelectorFiltersView.FilterType.CANTIDAD,
                if (it > viewModel.defaultQuantity) "+$it" else null
            )
        }
    }

    /**
     * Each new location, including null, is forwarded to the GPS service before the summary is
     * updated.
     */
    fun observeLocation() {
        viewModel.locationLiveData.observe(fragment.viewLifecycleOwner) {
            proximityClearButton?.visibility = if (it != null) View.VISIBLE else View.INVISIBLE
            proximityClearAllButton?.visibility = if (it != null) View.VISIBLE else View.INVISIBLE
            gpsService.updateLocation(it)
            updateClearVisibility()
            selectorView.updateFilter(
                DecimoSelectorFiltersView.FilterType.UBICACION,
                if (it != null) CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.title else null
            )
        }
    }

    /**
     * numsLiveData holds characters that are joined into a string, with each underscore shown as "
     * · ". Example: "12_4_" becomes "12 · 4 · ".
     */
    fun observeNumbers() {
        viewModel.numsLiveData.observe(fragment.viewLifecycleOwner) {
            numeroClearButton?.visibility = if (viewModel.hasNumbersSelected()) View.VISIBLE else View.INVISIBLE
            updateClearVisibility()
            selectorView.updateFilter(
                DecimoSelectorFiltersView.FilterType.NUMERO,
                if (viewModel.hasNumbersSelected()) String(it).replace("_", " · ") else null
            )
        }
    }

    /**
     * Index -1 means no provincia is selected. The summary reads the current LiveData value,
     * treating null as -1, and the title switches between its two texts accordingly.
     */
    fun observeProvincia() {
        viewModel.provinciaIndexLiveData.observe(fragment.viewLifecycleOwner) {
            provinciaClearButton?.visibility = if (it >= 0) View.VISIBLE else View.INVISIBLE

            provinciaCheckbox?.text = viewModel.getProvinciaName() ?: CydaBexApp.strings.withKey.global.filterProvincia
            provinciaCheckbox?.isChecked = it != -1

            updateClearVisibility()
            selectorView.updateFilter(
                DecimoSelectorFiltersView.FilterType.PROVINCIA,
                if (viewModel.provinciaIndexLiveData.value.let { x -> x ?: -1 } >= 0) viewModel.getProvinciaName() else null
            )
            provinciaTitle?.text =
                when (it != -1) {
                    true -> CydaBexApp.strings.withKey.games.play.provinceFilterTitleWithProvinceSelected
                    else -> CydaBexApp.strings.withKey.administrationOffice.adminFilterByProvince
                }
        }
    }

    /**
     * Same lazy binding as the other setup methods, applied to the provincia tab.
     */
    fun setupProvinciaFilter(filterProvinciaTopView: View) {
        bindFilterTopView(filterProvinciaTopView, { provinciaFilterView }, {
            provinciaFilterView = createProvinciaFilter()
            provinciaFilterView!!
        })
    }

    /**
     * Passing false lets the panel start the GPS service on first creation when the
     * location-setting check passes.
     */
    fun setupProximidadFilter(filterUbicacionTopView: View) {
        bindFilterTopView(filterUbicacionTopView, { ubicacionFilterView }, {
            ubicacionFilterView = createProximityFilter(false)
            ubicacionFilterView!!
        })
    }

    // Shows the existing filter view, creating it on first use
    private fun bindFilterTopView(
        filterTopView: View,
        lambdaFilterViewRetriever: () -> View?,
        singletonInstanciation: () -> View,
    ) {
        // Reusing an existing panel still goes through showFilter, which toggles. Tapping the tab
        // of the open panel therefore closes it.
        filterTopView.setOnClickListener {
            if (lambdaFilterViewRetriever() == null)
                showFilter(singletonInstanciation())
            else
                showFilter(lambdaFilterViewRetriever())
        }
    }
}
