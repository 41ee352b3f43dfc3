/*
 * Builds the filter panels for a decimo selector screen and swaps them in and out of one
 * container: number wheels, minimum amount, admin office, province and proximity. Each panel is
 * inflated lazily the first time its top tab is tapped through bindFilterTop, cached in a field,
 * and shown by showFilterView, which tracks selectedView so that tapping the open tab again
 * collapses the container. The observe* methods subscribe to the view model's LiveData and refresh
 * each panel's clear button, the shared clear-all buttons and the tab summaries in the filters
 * view; their null-safe calls skip sub-views of panels not yet built. The instance registers on
 * the EventBus when constructed and stays registered until unregisterEventBus is called.
 */
package com.cydabex.decimoSelector.filter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import app.decimos.AbstractDecimosSelectorFragment
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.events.EventFiltersOpened
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventGpsStatusDenied
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.TextViewCydaBex
import com.cydabex.utils.wheelSelector.WheelView

/**
 * Every panel and sub-view field is null until the matching create* method fills it, and the
 * clear-all listener can set panel fields back to null.
 */
class DecimoSelectorFilterViews(decimosSelectorFragment: AbstractDecimosSelectorFragment, currentFilter: ViewGroup) {
    private var adminFilterView: View? = null
    private var cantidadFilterView: View? = null
    private var numeroFilterView: View? = null
    private var provinciaFilterView: View? = null
    private var proximityFilterView: View? = null
    /**
     * The panel currently in filterContainer, or null when collapsed; it is compared by reference
     * with the cached panel fields to work out which filter type is open.
     */
    private var selectedView: View? = null
    private var provinciaTitle: TextView? = null
    private var adminTitle: TextView? = null
    private var numeroClearAllView: View? = null
    private var cantidadClearAllView: View? = null
    private var adminClearAllView: View? = null
    private var provinciaClearAllView: View? = null
    private var proximityClearAllView: View? = null
    private var numeroClearView: View? = null
    private var cantidadClearView: View? = null
    private var adminClearView: View? = null
    private var provinciaClearView: View? = null
    private var proximityClearView: View? = null
    private var provinciaButton: CheckedTextView? = null
    private var adminButton: CheckedTextView? = null
    private var locationLoading: View? = null
    private var locationEnable: CheckedTextView? = null
    private var subtitleLabel: TextViewCydaBex? = null

    private val fragment = decimosSelectorFragment
    private val filterContainer = currentFilter
    private val viewModel = decimosSelectorFragment.filterViewModel
    private val handler = decimosSelectorFragment.handler
    private val activity = decimosSelectorFragment.abstractActivity
    /**
     * A getter, so each use asks the fragment again instead of keeping the instance found at
     * construction.
     */
    private val filtersView get() = fragment.getFiltersView()
    private val locationStore = decimosSelectorFragment.locationStore
    /**
     * Created once and attached to every panel's clear-all button, so all of them run the same
     * full reset.
     */
    private val clearAllClickListener = createClickListener()

    init {
        // EventBus keeps this instance and delivers EventGpsStatusDenied to onEvent until
        // unregisterEventBus runs.
        EventBus.getDefault().register(this)
    }

    /**
     * Uses locationEnable's checked state as the switch: checked goes to disableProximity,
     * unchecked shows the spinner, switches both texts to their enabled form and marks the toggle
     * checked.
     */
    private fun toggleProximity() {
        if (locationEnable?.isChecked == true){
            disableProximity()
        }
        else {
            showLocationLoading()
            subtitleLabel?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.subtitle
            locationEnable?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.enableLocation
            locationEnable?.isChecked = true
            // No location request is made from here without permission; onEvent for
            // EventGpsStatusDenied is one path that brings the toggle back.
            if (fragment.checkLocationPermission()) {
                fragment.requestLocation()
            }
            proximityClearView?.visibility = View.VISIBLE
            proximityClearAllView?.visibility = View.VISIBLE
            fragment.getListViewAdapter().notifyDataSetChanged()
        }
    }

    /**
     * removeAllViews runs first, so re-showing the open panel detaches and reattaches it before
     * selectFilterView collapses the container.
     */
    private fun showFilterView(view: View?) {
        filterContainer.removeAllViews()
        filterContainer.addView(view)
        selectFilterView(view)
    }

    private fun updateClearButtons() {
        // All clear-all buttons follow one flag from the view model, so they agree whichever panel
        // is open; INVISIBLE keeps their layout space.
        val filterApplied = viewModel.isFilterApplied
        adminClearAllView?.visibility = if (filterApplied) View.VISIBLE else View.INVISIBLE
        cantidadClearAllView?.visibility = if (filterApplied) View.VISIBLE else View.INVISIBLE
        numeroClearAllView?.visibility = if (filterApplied) View.VISIBLE else View.INVISIBLE
        provinciaClearAllView?.visibility = if (filterApplied) View.VISIBLE else View.INVISIBLE
        // Same rule as the lines above, with the branches written the other way round.
        proximityClearAllView?.visibility = if (!filterApplied) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Puts the proximity toggle back to off, clears the stored location and the list selection,
     * and posts EventGpsStatusChange(false) before redrawing the list. It leaves
     * viewModel.locationLive alone, which is why the toggle and clear handlers also call
     * resetLocation.
     */
    private fun disableProximity() {
        showLocationEnable()
        subtitleLabel?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.sortNumByLocation
        locationEnable?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.sortByLocation
        locationEnable?.isChecked = false
        locationStore.updateLocation(null)
        fragment.getListViewAdapter().clearSelection()
        EventBus.getDefault().post(EventGpsStatusChange(false))
        fragment.getListViewAdapter().notifyDataSetChanged()
    }

    // Resets every filter, drops the cached filter views and rebuilds the one currently shown
    private fun createClickListener(): View.OnClickListener = View.OnClickListener {
        viewModel.resetAll()
        // Every cached panel except the open one is dropped, so its next tab tap inflates a fresh
        // panel that reads the reset values.
        if (selectedView != numeroFilterView) {
            numeroFilterView = null
        }
        if (selectedView != cantidadFilterView) {
            cantidadFilterView = null
        }
        if (selectedView != adminFilterView) {
            adminFilterView = null
        }
        if (selectedView != provinciaFilterView) {
            provinciaFilterView = null
        }
        if (selectedView != proximityFilterView) {
            proximityFilterView = null
        }
        // The open panel is rebuilt and shown. Each field is assigned before showFilterView, so
        // selectFilterView sees a view that differs from the old selectedView, keeps the container
        // open and matches the new view to its filter type.
        with(selectedView) {
            if (this == numeroFilterView) {
                createNumberFilterView()
                    .also { numeroFilterView = it }
                    .also { showFilterView(it) }
            } else if (this == cantidadFilterView) {
                createMinAmountFilterView()
                    .also { cantidadFilterView = it }
                    .also { showFilterView(it) }
            } else if (this == adminFilterView) {
                createAdminFilterView()
                    .also { adminFilterView = it }
                    .also { showFilterView(it) }
            } else if (this == provinciaFilterView) {
                createProvinciaFilterView()
                    .also { provinciaFilterView = it }
                    .also { showFilterView(it) }
            } else if (this == proximityFilterView) {
                // Rebuilding the proximity panel during a reset does not start a location request.
                createProximityFilterView(skipLocationRequest = true)
                    .also { proximityFilterView = it }
                    .also { showFilterView(it) }
            }
        }
        // Runs after the rebuild, so when proximity is the open panel it acts on the new proximity
        // views.
        disableProximity()
        updateClearButtons()
    }

    /**
     * Inflated unattached so showFilterView decides when it joins the container; the panel's clear
     * button starts visible only when the view model already holds a prefix. The clear button,
     * admin button and title are kept for the admin observers.
     */
    private fun createAdminFilterView(): View {
        val rootLayout = fragment.layoutInflater.inflate(
            R.layout.franja_decimo_filter_administracion,
            filterContainer,
            false
        )
        adminClearView = rootLayout.findViewById(R.id.botonBorrarBuscador)
            adminClearView?.setOnClickListener {
                viewModel.clearTexts()
            }
        adminClearView?.visibility =
            if (viewModel.prefixLive.value == null) View.INVISIBLE else View.VISIBLE
            adminButton = rootLayout.findViewById<CheckedTextView>(R.id.administracionButton)?.apply {
                setOnClickListener {
                    fragment.openAdminFilter()
                }
            }

        adminClearAllView = rootLayout.findViewById(R.id.botonBorrarBuscadorTodo)
            adminClearAllView?.setOnClickListener(clearAllClickListener)
        updateClearButtons()
        adminTitle = rootLayout.findViewById(R.id.title)
        return rootLayout
    }


    /**
     * The selector starts at the stored position, or at defaultPosition when positionLive has no
     * value yet.
     */
    private fun createMinAmountFilterView(): View {
        val rootLayout: View = fragment.getLayoutInflater().inflate(
            R.layout.franja_decimo_filter_min_amount,
            filterContainer,
            false
        )

        cantidadClearView = rootLayout.findViewById(R.id.botonBorrarBuscador)
        val amountSelector : AmountSelector = rootLayout.findViewById(R.id.amountDecimosSelector)
        amountSelector.value =  viewModel.positionLive.value ?: viewModel.defaultPosition

        amountSelector.setOnChangeListener { selectedValue, doubleClick ->
            // Apply the selected value only after one second without further changes
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                viewModel.positionLive.value = selectedValue
            }, 1000)
        }

        cantidadClearView?.apply {
            setOnClickListener {
                // Both the view model and the selector go back to defaultPosition.
                viewModel.resetPosition()
                amountSelector.value = viewModel.defaultPosition
            }
        }

        cantidadClearAllView = rootLayout.findViewById(R.id.botonBorrarBuscadorTodo)
        cantidadClearAllView?.setOnClickListener(clearAllClickListener)

        updateClearButtons()

        return rootLayout
    }

    /**
     * Five WheelView widgets are bound to digit indices 0 to 4 through WheelBinder, each given the
     * activity and the shared handler.
     */
    private fun createNumberFilterView(): View {
        val rootLayout: View = fragment.getLayoutInflater().inflate(
            R.layout.franja_decimo_filter_number,
            filterContainer, false
        )

        val image1: WheelView = rootLayout.findViewById(R.id.image1)
        with(viewModel) {
            accept(
                DecimosFilterViewModel.WheelBinder(
                    image1,
                    0,
                    activity,
                    handler
                )
            )
        }

        val image2: WheelView = rootLayout.findViewById(R.id.image2)
        with(viewModel) { accept(DecimosFilterViewModel.WheelBinder(image2, 1, activity, handler)) }

        val image3: WheelView = rootLayout.findViewById(R.id.image3)
        with(viewModel) { accept(DecimosFilterViewModel.WheelBinder(image3, 2, activity, handler)) }

        val image4: WheelView = rootLayout.findViewById(R.id.image4)
        with(viewModel) { accept(DecimosFilterViewModel.WheelBinder(image4, 3, activity, handler)) }

        val image5: WheelView = rootLayout.findViewById(R.id.image5)
        with(viewModel) { accept(DecimosFilterViewModel.WheelBinder(image5, 4, activity, handler)) }

        numeroClearView = rootLayout.findViewById(R.id.botonBorrarBuscador)
        numeroClearView?.setOnClickListener {
            // Digits are reset before the five wheels are bound again, so the new bindings start
            // from the reset state.
            viewModel.resetNums()
            with(viewModel) {
                accept(DecimosFilterViewModel.WheelBinder(image1, 0, activity, handler))
                accept(DecimosFilterViewModel.WheelBinder(image2, 1, activity, handler))
                accept(DecimosFilterViewModel.WheelBinder(image3, 2, activity, handler))
                accept(DecimosFilterViewModel.WheelBinder(image4, 3, activity, handler))
                accept(DecimosFilterViewModel.WheelBinder(image5, 4, activity, handler))
            }
        }
        numeroClearAllView = rootLayout.findViewById(R.id.botonBorrarBuscadorTodo)
        numeroClearAllView?.setOnClickListener(clearAllClickListener)
        updateClearButtons()
        return rootLayout
    }

    /**
     * The province button shows selectedOptionLabel, or the generic province text when it is null,
     * and is checked whenever selectedIndex is not -1.
     */
    private fun createProvinciaFilterView(): View {
        val rootLayout: View = fragment.getLayoutInflater().inflate(
            R.layout.franja_decimo_filter_provincia,
            filterContainer,
            false
        )
        provinciaClearView = rootLayout.findViewById(R.id.botonBorrarBuscador)
        provinciaClearView?.setOnClickListener {
            viewModel.resetIndex()
        }

        provinciaButton = rootLayout.findViewById<CheckedTextView>(R.id.provinciaButton)?.apply {
            text = viewModel.selectedOptionLabel ?: CydaBexApp.strings.withKey.global.filterProvincia
            isChecked = viewModel.selectedIndex != -1
            setOnClickListener {
                // The cast needs the root of the inflated province layout to be a ViewGroup.
                fragment.showProvinceDialog(rootLayout as ViewGroup)
            }
        }
        provinciaClearAllView = rootLayout.findViewById(R.id.botonBorrarBuscadorTodo)
        provinciaClearAllView?.setOnClickListener(clearAllClickListener)
        updateClearButtons()
        provinciaTitle = rootLayout.findViewById(R.id.title)
        return rootLayout
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createProximityFilterView(skipLocationRequest: Boolean): View {
        val rootLayout = fragment.layoutInflater.inflate(R.layout.franja_decimo_filter_proximity, filterContainer, false)
        locationLoading = rootLayout.findViewById(R.id.location_loading)
        locationEnable = rootLayout.findViewById<CheckedTextView>(R.id.location_enable)?.apply {
            setOnClickListener {
                toggleProximity()
                // toggleProximity runs first; the view model's location is then reset whichever
                // way the toggle went.
                viewModel.resetLocation()
            }
        }
        subtitleLabel = rootLayout.findViewById(R.id.label_subtitle)
        if(fragment.checkLocationPermission() && !skipLocationRequest) fragment.requestLocation()
        proximityClearView = rootLayout.findViewById(R.id.botonBorrarBuscador)
        proximityClearView?.visibility = View.VISIBLE
        proximityClearView?.setOnClickListener {
            disableProximity()
            viewModel.resetLocation()
        }
        proximityClearAllView = rootLayout.findViewById(R.id.botonBorrarBuscadorTodo)
        proximityClearAllView?.visibility = View.VISIBLE
        proximityClearAllView?.setOnClickListener(clearAllClickListener)
        viewModel.locationLive.value = null
        updateClearButtons()
        return rootLayout
    }

    /**
     * On a tap the cached panel is shown if present, otherwise the factory builds it, stores it
     * and shows it. showFilterView returns Unit, so the elvis branch runs only when the retriever
     * returns null.
     */
    private fun bindFilterTop(view: View, lambdaFilterViewRetriever: () -> View? ,singletonInstanciation: () -> View) {
        view.setOnClickListener {
            lambdaFilterViewRetriever()
                ?.let(::showFilterView)
                ?: singletonInstanciation().let(::showFilterView)
        }
    }

    /**
     * Works as a toggle: the same non-null view twice hides the container, clears selectedView and
     * resets the tab highlights; any other view opens the container, becomes selectedView, posts
     * EventFiltersOpened and highlights the matching tab.
     */
    private fun selectFilterView(view: View?) {
        if (selectedView != null && selectedView == view) {
            filterContainer.visibility = View.GONE
            selectedView = null
            filtersView.resetFilters()
        } else {
            filterContainer.visibility = View.VISIBLE
            selectedView = view
            EventBus.getDefault().post(EventFiltersOpened())
            if (view == numeroFilterView) {
                filtersView.selectFilter(DecimoSelectorFiltersView.FilterType.NUMERO)
            } else if (view == cantidadFilterView) {
                filtersView.selectFilter(DecimoSelectorFiltersView.FilterType.CANTIDAD)
            } else if (view == proximityFilterView) {
                filtersView.selectFilter(DecimoSelectorFiltersView.FilterType.UBICACION)
            } else if (view == adminFilterView) {
                filtersView.selectFilter(DecimoSelectorFiltersView.FilterType.ADMIN)
            } else if (view == provinciaFilterView) {
                filtersView.selectFilter(DecimoSelectorFiltersView.FilterType.PROVINCIA)
            }
        }
    }

    /**
     * The reverse of showLocationLoading; both do nothing until the proximity panel exists.
     */
    fun showLocationEnable() {
        locationLoading?.visibility = View.GONE
        locationEnable?.visibility = View.VISIBLE
    }

    /**
     * Each bind*FilterTop pairs a tab with its cached field and a factory that fills that field.
     */
    fun bindAdminFilterTop(filterAdminTopView: View) = bindFilterTop(filterAdminTopView, { adminFilterView }) { createAdminFilterView().also { adminFilterView = it } }

    fun bindCantidadFilterTop(filterCantidadTopView: View) = bindFilterTop(filterCantidadTopView, { cantidadFilterView }) {
        createMinAmountFilterView().also {
            cantidadFilterView = it
        }
    }

    fun bindNumeroFilterTop(filterNumeroTopView: View)  = bindFilterTop(filterNumeroTopView, { numeroFilterView }) {
        createNumberFilterView().also {
            numeroFilterView = it
        }
    }

    fun observeAdminPicker() {
        // Builds the admin panel first if needed, caching it without showing it, so adminClearView
        // and adminButton exist when the observer first runs.
        if (adminFilterView == null) adminFilterView = createAdminFilterView()
        viewModel.suffixLive.observe(fragment.viewLifecycleOwner) {
            // A non-null suffix shows the clear button and checks the admin button, whose text
            // falls back to the picker alternative when viewModel.suffix is null.
            adminClearView?.visibility = if (it != null) View.VISIBLE else View.INVISIBLE
            adminButton?.apply {
                text = viewModel.suffix ?: CydaBexApp.strings.withKey.administrationOffice.adminPickerAlt
                isChecked = it != null
            }
            updateClearButtons()
        }
    }

    /**
     * Called by EventBus when GPS access is denied; resets the toggle like disableProximity but
     * leaves the list selection, skips EventGpsStatusChange and does not redraw the list.
     */
    fun onEvent(event: EventGpsStatusDenied) {
        showLocationEnable()
        subtitleLabel?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.sortNumByLocation
        locationEnable?.text = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.sortByLocation
        locationEnable?.isChecked = false
        locationStore.updateLocation(null)
    }

    fun bindProvinciaFilterTop(filterProvinciaTopView: View) = bindFilterTop(filterProvinciaTopView, { provinciaFilterView }) {
        createProvinciaFilterView().also {
            provinciaFilterView = it
        }
    }

    fun bindUbicacionFilterTop(filterUbicacionTopView: View) = bindFilterTop(filterUbicacionTopView, { proximityFilterView }) {
        createProximityFilterView(false).also {
            proximityFilterView = it
        }
    }

    fun showLocationLoading() {
        locationEnable?.visibility = View.GONE
        locationLoading?.visibility = View.VISIBLE
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    fun restoreSelectedView() {
        // selectedView is cleared first; otherwise selectFilterView would see the same view and
        // collapse it instead of showing it.
        val view = selectedView ?: return
        selectedView = null
        showFilterView(view)
    }

    fun observeAdminFilter() {
        // A selected province, meaning selectedIndexLive at 0 or above with null read as -1, wins
        // over the prefix. For example, prefix set with index -1 shows the clear button and the
        // prefix as the ADMIN summary; with index 3 the button hides and the summary is null.
        viewModel.prefixLive.observe(fragment.viewLifecycleOwner) { prefix ->
            adminClearView?.visibility =
                if (prefix == null || (viewModel.selectedIndexLive.value ?: -1) >= 0) View.INVISIBLE else View.VISIBLE
            updateClearButtons()
            filtersView.updateFilter(
                DecimoSelectorFiltersView.FilterType.ADMIN,
                if ((viewModel.selectedIndexLive.value ?: -1) >= 0) null else viewModel.prefixLive.value
            )
            adminTitle?.text = if (prefix != null) CydaBexApp.strings.withKey.administrationOffice.adminPicker else CydaBexApp.strings.withKey.administrationOffice.adminFilterByOffice
        }

    }

    fun observeCantidadFilter() {
        // The summary reads "+N" only above defaultPosition, so position 5 gives "+5", while the
        // clear button compares the position against 1.
        viewModel.positionLive.observe(fragment.viewLifecycleOwner) { position ->
            cantidadClearView?.visibility =
                if (position > 1) View.VISIBLE else View.INVISIBLE
            updateClearButtons()
            filtersView.updateFilter(
                DecimoSelectorFiltersView.FilterType.CANTIDAD,
                if (position > viewModel.defaultPosition) "+$position" else null
            )
        }
    }

    fun observeLocation() {
        // Copies each location into the store. A non-null location shows both proximity clear
        // buttons and the closeness title as the UBICACION summary.
        viewModel.locationLive.observe(fragment.viewLifecycleOwner) { location ->
            proximityClearView?.visibility =
                if (location != null) View.VISIBLE else View.INVISIBLE
            proximityClearAllView?.visibility =
                if (location != null) View.VISIBLE else View.INVISIBLE
            locationStore.updateLocation(location)
            // Runs after the lines above and sets proximityClearAllView again from
            // isFilterApplied, so that flag decides the button's final visibility.
            updateClearButtons()
            filtersView.updateFilter(
                DecimoSelectorFiltersView.FilterType.UBICACION,
                if (location != null) CydaBexApp.strings.withKey.games.play.lotteryManualScreen.filters.closeness.title else null
            )
        }

    }

    fun observeNumeroFilter() {
        // Only when hasNumbers is true does the NUMERO summary show the characters with each
        // underscore replaced, so "1_3" becomes "1 · 3".
        viewModel.numsLive.observe(fragment.viewLifecycleOwner) { numsLive ->
            numeroClearView?.visibility =
                if (viewModel.hasNumbers()) View.VISIBLE else View.INVISIBLE
            updateClearButtons()
            filtersView.updateFilter(
                DecimoSelectorFiltersView.FilterType.NUMERO,
                if (viewModel.hasNumbers()) String(numsLive).replace("_", " · ") else null
            )
        }
    }

    fun observeProvinciaFilter() {
        // Index 0 or above shows the clear button and the option label as the PROVINCIA summary;
        // -1 unchecks the button, hides the clear button and restores the filter-by-province
        // title.
        viewModel.selectedIndexLive.observe(fragment.viewLifecycleOwner) { index ->
            provinciaClearView?.visibility =
                if (index >= 0) View.VISIBLE else View.INVISIBLE
            provinciaButton?.apply {
                text = viewModel.selectedOptionLabel ?: CydaBexApp.strings.withKey.global.filterProvincia
                isChecked = index == null || index != -1
            }
            updateClearButtons()
            filtersView.updateFilter(
                DecimoSelectorFiltersView.FilterType.PROVINCIA,
                if ((viewModel.selectedIndexLive.value ?: -1) >= 0) viewModel.selectedOptionLabel else null
            )
            provinciaTitle?.text = if (index == null || index != -1) {
                CydaBexApp.strings.withKey.games.play.provinceFilterTitleWithProvinceSelected
            } else {
                CydaBexApp.strings.withKey.administrationOffice.adminFilterByProvince
            }
        }

    }
}
