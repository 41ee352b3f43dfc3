/*
 * Builds a horizontal, scrollable bar of filter tabs, one per visible FilterDescriptor, and keeps
 * one tab highlighted as the selection. The constructor picks the visible list from the activity's
 * moneyFormatter according to FilterType, and can narrow it with predicates that read the
 * session's saved info. An EventFiltersRefresh from EventBus replaces that list with server
 * filters. rebuild inflates the tabs and centres the selected one after the next layout pass. A
 * tab click notifies the list's adapter, restyles every tab, calls the optional
 * FilterChangedListener and only then stores the new selection.
 */
package app.fragments

import android.graphics.Point
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FilterListener
import app.image.ImageLoader
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Filtro
import com.cydabex.beans.events.EventFiltersRefresh
import com.cydabex.utils.FontManager
import com.cydabex.utils.ViewUtils
import logging.Logger

class FilterBarController {

    /**
     * Chooses the source list in the constructor; TICKET has no branch of its own and takes the
     * else path.
     */
    enum class FilterType {
        RESULT, TICKET, INTEGRATOR_GAMES, BUNDLE;
    }


    private val filterLayout: ViewGroup
    private val listView: ListView
    /**
     * Set only by the RecyclerView constructor; when it is non-null, tabs get the RecyclerView
     * click handler instead of the ListView one.
     */
    private var recyclerView: RecyclerView? = null
    private val activity: AbstractActivity

    /**
     * Replaced wholesale on refresh; equalWidth divides the display width by its size.
     */
    private var visibleFilters: List<FilterDescriptor>

    /**
     * Compared by equality against the clicked descriptor, so clicking the tab that is already
     * selected does nothing.
     */
    private var selectedFilter: FilterDescriptor

    /**
     * Null until the first refresh event arrives.
     */
    private var serverFilters: List<FilterDescriptor>? = null

    private val scrollView: HorizontalScrollView

    private val equalWidth: Boolean

    private var listener: FilterChangedListener? = null

    /**
     * Delegates with a new, unattached ListView built from the activity, so equalWidth stays false
     * and clicks are routed to the RecyclerView's adapter.
     */
    constructor(listView: RecyclerView, filterLayout: ViewGroup, scroll: HorizontalScrollView, activity: AbstractActivity,
                         selectedFiltro: FilterDescriptor, typeFilter: FilterType, playableOnGroupsOnly: Boolean) : this(ListView(activity), filterLayout, scroll, activity, selectedFiltro, typeFilter, playableOnGroupsOnly) {
        this.recyclerView = listView
    }

    constructor(listView: ListView, filterLayout: ViewGroup, scroll: HorizontalScrollView, activity: AbstractActivity,
                         selectedFiltro: FilterDescriptor, typeFilter: FilterType, playableOnGroupsOnly: Boolean = false,
                         equalWidth: Boolean = false) {
        this.listView = listView
        this.filterLayout = filterLayout
        this.activity = activity
        this.selectedFilter = selectedFiltro
        this.scrollView = scroll
        this.equalWidth = equalWidth
        // The predicates run here, once, against the session state at construction; later session
        // changes do not refilter the list.
        visibleFilters = when (typeFilter) {
            FilterType.RESULT -> activity.moneyFormatter.getResultFilters().filter(createResultFilter())
            FilterType.INTEGRATOR_GAMES -> activity.moneyFormatter.getIntegratorFilters()
            FilterType.BUNDLE -> activity.moneyFormatter.getTicketFilters()
            else -> {
                if (playableOnGroupsOnly) {
                    activity.moneyFormatter.getTicketFilterList().filter(createPlayableOnGroupsFilter())
                } else {
                    activity.moneyFormatter.getTicketFilterList().filter(createVisibleStateFilter())
                }
            }
        }
    }

    /**
     * Scrolls so the view's centre meets the display's centre, e.g. display 1080, tab left 900,
     * tab width 200: space 540-100=440, target 460; a null view gives target -540.
     */
    private fun scrollToCenter(view: View?) {
        val left: Int = view?.left ?: 0
        val display: Display = activity.windowManager.defaultDisplay
        val size: Point = Point()
        val width: Int = display.width
        val widthFilter: Int = view?.width ?: 0
        val space: Int = (width / 2) - (widthFilter / 2)
        val leftReal= left - space
        scrollView.smoothScrollTo(leftReal,0)
    }


    private fun createFilterView(descriptor: FilterDescriptor): View {
        lateinit var cellLayout: View
        // A descriptor without text gets the no-text layout, which has no text view to fill.
        if (descriptor.texto == null) {
            cellLayout = activity.layoutInflater.inflate(R.layout.filter_boletos_tab_no_text, filterLayout, false)
        } else {
            cellLayout = activity.layoutInflater.inflate(R.layout.filter_boletos_tab, filterLayout, false)
            val textView: TextView = cellLayout.findViewById<View>(R.id.filterBoletoText) as TextView
            textView.text = descriptor.texto
            textView.typeface = activity.typefaces.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN)
        }

        val imageView: ImageView = cellLayout.findViewById<View>(R.id.filterBoletoImg) as ImageView
        if (descriptor.hasImage) {
            // Uses the descriptor's drawable, or the loading drawable, as placeholder while
            // loading at 60x60.
            ImageLoader.loadImageSized(imageView, descriptor.drawableUrl, descriptor.drawableId ?: R.drawable.loading, 60, 60)
        } else {
            imageView.visibility = View.GONE
        }

        if (equalWidth)
            // E.g. a 1080-wide display with 4 visible filters gives each tab 270; the layout
            // params exist because inflate was given the parent.
            cellLayout.layoutParams.width = activity.windowManager.defaultDisplay.width / visibleFilters.size

        // The tag carries the descriptor id so callers can find a tab by its id.
        cellLayout.tag = descriptor.id
        filterLayout.addView(cellLayout)
        if (recyclerView != null) {
            cellLayout.setOnClickListener { v ->
                if (descriptor != selectedFilter) {
                    // Saved results are cleared before the adapter learns of the new filter.
                    activity.session.getAllInfoSaved()?.resultados?.clear()
                    if (recyclerView!!.adapter is FilterListener) {
                        val adapter: FilterListener = recyclerView!!.adapter as FilterListener
                        adapter.onFilterSelected(descriptor)
                    }

                    // Tabs are all reset, then the clicked one highlighted, so exactly one tab
                    // looks selected afterwards.
                    scrollToCenter(v)
                    var i = 0
                    while (i < filterLayout.childCount) {
                        unselectView(filterLayout.getChildAt(i))
                        i++
                    }
                    selectView(v)
                    if (listener != null)
                        listener!!.onFilterChanged(descriptor)

                    // Assigned after the listener call, so the listener still sees the old
                    // selectedFilter in this object.
                    selectedFilter = descriptor
                }
            }
        } else {
            cellLayout.setOnClickListener { v ->
                val adapter: FilterListener = listView.adapter as (FilterListener)
                if (descriptor != selectedFilter) {
                    adapter.onFilterSelected(descriptor)
                    // Jumps the list back to its first row for the new filter.
                    listView.setSelection(0)

                    scrollToCenter(v)

                    var i = 0
                    while (i < filterLayout.childCount) {
                        unselectView(filterLayout.getChildAt(i))
                        i++
                    }
                    selectView(v)
                    if (listener != null)
                        listener!!.onFilterChanged(descriptor)

                    selectedFilter = descriptor
                }
            }
        }
        // Highlights the initial selection when the bar is first built.
        if (descriptor == selectedFilter) {
            selectView(cellLayout)
        }
        return cellLayout

    }

    /**
     * Keeps a descriptor when it has no game ids, no generic descriptor matches its first game id,
     * or that descriptor lists no states; otherwise the user's state code must be in
     * visibleOnStates.
     */
    private fun createVisibleStateFilter(): (FilterDescriptor) -> Boolean {
        return { descriptor: FilterDescriptor ->
            descriptor.juegosIds.firstOrNull()?.let { gameId ->
                val genericDescriptor = activity.session.getAllInfoSaved()?.genericDescriptors?.firstOrNull { it.juego == gameId }
                val visibleOnStates = genericDescriptor?.visibleOnStates
                val userStateCode = activity.session.getAllInfoSaved()?.userInfo?.extra?.userStateCode
                if (visibleOnStates != null && visibleOnStates.isNotEmpty()) {
                    userStateCode in visibleOnStates
                } else {
                    true
                }
            } ?: true
        }
    }

    /**
     * GROUP filters are always dropped; others are kept unless the generic descriptor for their
     * first game id has playableOnGroups false.
     */
    private fun createPlayableOnGroupsFilter(): (FilterDescriptor) -> Boolean {
        return { descriptor: FilterDescriptor ->
            when {
                descriptor.isFilterType(Filtro.GROUP) -> false
                else -> {
                    descriptor.juegosIds.firstOrNull()?.let { gameId ->
                        val genericDescriptor = activity.session.getAllInfoSaved()?.genericDescriptors?.firstOrNull { it.juego == gameId }
                        genericDescriptor?.playableOnGroups ?: true
                    } ?: true
                }
            }
        }
    }

    /**
     * Gives the same answers as the visible-state predicate, with the null and empty cases of
     * visibleOnStates both keeping the descriptor.
     */
    private fun createResultFilter(): (FilterDescriptor) -> Boolean {
        return { descriptor: FilterDescriptor ->
            descriptor.juegosIds.firstOrNull()?.let { gameId ->
                val genericDescriptor = activity.session.getAllInfoSaved()?.genericDescriptors?.firstOrNull { it.juego == gameId }
                val visibleOnStates = genericDescriptor?.visibleOnStates
                val userStateCode = activity.session.getAllInfoSaved()?.userInfo?.extra?.userStateCode
                visibleOnStates?.let { states ->
                    when {
                        states.isNullOrEmpty() -> true
                        else -> userStateCode in states
                    }
                } ?: true
            } ?: true
        }
    }

    /**
     * Returns an empty list until serverFilters is set; the saved tickets may be null when passed
     * on.
     */
    private fun computeVisibleFilters(): List<FilterDescriptor> {
        val filters = mutableListOf<FilterDescriptor>()
        val tickets = activity.session.getAllInfoSaved()?.endPoint?.tickets
        serverFilters?.let {
            val subFilters = activity.moneyFormatter.obtainFiltersUsa(tickets, it)
            filters.addAll(subFilters)
        }
        return filters
    }

    private fun selectView(view: View) {
        // The selected background comes from a theme attribute, so it follows the activity's
        // theme.
        ViewUtils.setBackgroundResourceKeepPadding(view, activity.resolveThemeAttrResourceId(R.attr.background_filterboleto_selected))
    }

    private fun unselectView(view: View) {
        ViewUtils.setBackgroundResourceKeepPadding(view, R.drawable.filterboleto_option)
    }

    /**
     * Method used to build filter bar view
     */
    fun rebuild() {
        // Clearing first keeps repeated rebuilds from stacking duplicate tabs.
        filterLayout.removeAllViews()
        for (f in visibleFilters)
            createFilterView(f)

        // Tab positions and widths are only known after layout, so centring waits for the next
        // global layout pass.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Removes itself so it fires once per rebuild; each rebuild adds a fresh listener.
                scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // indexOf gives -1 when the selection is not visible, getChildAt then returns null
                // and the first tab is used; with no tabs, scrollToCenter gets null.
                val selectedFilterView = filterLayout.getChildAt(this@FilterBarController.indexOf(selectedFilter))
                         ?: filterLayout.getChildAt(0)

                scrollToCenter(selectedFilterView)
            }
        })
    }


    /**
     * EventBus finds this handler by its onEvent name once registerBus has run.
     */
    fun onEvent(event: EventFiltersRefresh) {
        Logger.debug("FilterList", "onEvent EventFiltersRefresh")
        this.serverFilters = event.filters
        visibleFilters = computeVisibleFilters()
        // When the activity is not resumed, the list is updated but the tabs stay stale until
        // rebuild is called.
        if (activity.isResumed) {
            activity.runOnUiThread { this.rebuild() }
        }
    }


    /**
     * Returns the index of a filter located in filters bar.
     * Returns the -1 if not exists the filter sought.
     */
    fun indexOf(filtroSearched: FilterDescriptor): Int {
        // Matches by equality and returns the first hit, which is also the tab's child index after
        // rebuild.
        var index = 0
        for (filter in visibleFilters) {
            if (filtroSearched == filter) {
                return index
            }
            index++
        }
        return -1
    }

    fun setFilterChangedListener(filterChangedListener: FilterChangedListener) {
        this.listener = filterChangedListener
    }

    fun getVisibleFilters(): List<FilterDescriptor> {
        // Returns the current list reference, which a refresh event later replaces rather than
        // mutates.
        return visibleFilters
    }


    fun registerBus() {
        // Must be paired with unregisterBus, or EventBus keeps delivering to this controller and
        // holds it.
        EventBus.getDefault().register(this)
    }

    fun unregisterBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called once per effective tab change, after the tabs are restyled.
     */
    interface FilterChangedListener {
        fun onFilterChanged(filter: FilterDescriptor)
    }

}
