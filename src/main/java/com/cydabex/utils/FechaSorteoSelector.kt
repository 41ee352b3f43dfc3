/*
 * Builds a date-sorted horizontal row of draw boxes inside a HorizontalScrollView and keeps the
 * chosen draws in a LiveData list; an observer on that list restyles every box. A click may first
 * pass through an administration-message dialog, then reaches toggleSorteo. There it either
 * toggles a single draw or, in reservation mode, goes to selectSorteoByDate, which adds or drops a
 * whole week of draws and records each chosen week's end in selectedCloseDates. configureWeek sets
 * the week's last day and posts the reservation flag; that flag's observer recomputes week
 * positions and revalidates the selection. Views and observers are tied to the activity given to
 * the public constructor, while parceling keeps only the selected draws and the multiple-selection
 * flag.
 */
package com.cydabex.utils

import android.app.Dialog
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckedTextView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.AllInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.utils.FontsUtils.FontFile
import com.cydabex.utils.rx.RxUtils
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig
import com.cydabex.loteriaEspanya.toDp
import logging.Logger
import java.util.ArrayList
import java.util.Comparator
import java.util.Date
import java.util.TreeSet
import kotlin.math.roundToInt
import org.joda.time.DateTime
import rx.Single
import rx.SingleSubscriber
import rx.Subscription

/**
 * Only the selection list and multipleSelection go through a Parcel, so an instance built from a
 * Parcel has no activity, context or holders, and the view-related methods cannot be used on it.
 */
class FechaSorteoSelector : AbstractParcelable {

    /**
     * Marks where a box sits inside a reservation week and picks which of the three background
     * views select() shows. DISABLED is used outside reservation mode; it shows no background and
     * keeps the weekday text black.
     */
    enum class WeekPosition { INIT, MIDDLE, END, DISABLED }

    interface SorteoSelectionCallback {
        /**
         * In this class the fourth argument always comes from isDifferentGameVersion for the draw
         * passed first.
         */
        fun onSelectionChanged(
            selected: ProximoSorteo,
            allSelected: List<ProximoSorteo>,
            isNewSelection: Boolean,
            isModoReserva: Boolean
        )

        /**
         * Called only from the reservation-flag observer, with the new flag value, and only while
         * at least one draw is selected.
         */
        fun onModoReservaConfirmed(confirmed: Boolean?)
        /**
         * A non-null result makes a click open a confirmation dialog; the draw is toggled only
         * when its OK button is pressed.
         */
        fun getAdministrationMessage(sorteo: ProximoSorteo): String?
    }

    interface ModoReservaListener {
        /**
         * Receives the draw's messageWhenClosed when a draw whose opening date is still in the
         * future is clicked (Mexico only). The click is then ignored, and only if a listener has
         * been set.
         */
        fun onSorteoClosed(message: String)
    }

    /**
     * Inner so that select() can reach the selector's activity and allInfo. One holder is created
     * per shown draw and is also stored as its root view's tag.
     */
    inner class SorteoHolder {
        var root: View? = null
        var weekdayText: TextView? = null
        var dayText: CheckedTextView? = null
        var monthText: CheckedTextView? = null
        var aliasText: CheckedTextView? = null
        var layout: CheckedLinearLayout? = null

        var backgroundStart: View? = null
        var backgroundEnd: View? = null
        var backgroundMiddle: View? = null
        /**
         * Recomputed by updateHolderStates on every change of the reservation flag; select() reads
         * it to choose the highlight.
         */
        var position: WeekPosition = WeekPosition.DISABLED

        var sorteo: ProximoSorteo? = null

        private fun setWeekVisibility(start: Int, middle: Int, end: Int) {
            backgroundStart?.visibility = start
            backgroundMiddle?.visibility = middle
            backgroundEnd?.visibility = end
        }

        /**
         * The three backgrounds are hidden inside the weekdayText block, so a holder without
         * weekday text keeps its backgrounds.
         */
        fun deselect() {
            layout?.let {
                it.isChecked = false
                ViewCompat.setElevation(it, 0f)
            }

            weekdayText?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.black))
                setWeekVisibility(View.GONE, View.GONE, View.GONE)
            }
        }

        /**
         * The weekday text takes the theme's accentColorDark only for a box that belongs to a
         * reservation week; the fixed green colour is the fallback when the attribute cannot be
         * resolved.
         */
        fun select() {
            layout?.let {
                it.isChecked = true
                ViewCompat.setElevation(it, 20f)
            }
            weekdayText?.let {
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        if (position != WeekPosition.DISABLED)
                            activity?.resolveThemeAttrResourceId(R.attr.accentColorDark)
                                ?: R.color.green_dark_seafoam
                        else R.color.black
                    )
                )
            }
            when (position) {
                WeekPosition.INIT -> setWeekVisibility(View.VISIBLE, View.GONE, View.GONE)
                WeekPosition.MIDDLE -> setWeekVisibility(View.GONE, View.VISIBLE, View.GONE)
                WeekPosition.END -> setWeekVisibility(View.GONE, View.GONE, View.VISIBLE)
                else -> setWeekVisibility(View.GONE, View.GONE, View.GONE)
            }

            // This runs on every select() call, including each refresh after a selection change,
            // so whether the first-access message appears only once depends on
            // isFirstTimeShownBelreRex.
            allInfo!!.gameDescriptors.getBelreRex(sorteo)?.let {
                if (it.messageWhenAccessingForFirstTime != null && activity!!.preferences.isFirstTimeShownBelreRex(
                        it
                    )
                ) {
                    activity!!.createMessageDialog(it.messageWhenAccessingForFirstTime).show()
                }
            }
        }

        /**
         * Only direct children of the box layout are switched, not deeper descendants.
         */
        fun setEnabled(enabled: Boolean) {
            root?.isEnabled = enabled
            layout?.isEnabled = enabled
            layout?.children?.forEach {
                it.isEnabled = enabled
            }
        }

        /**
         * The selected state, not the checked one, marks a draw that opens in the future;
         * refreshHolders calls this only for unselected boxes in Mexico.
         */
        fun markOpeningSoon(sorteo: ProximoSorteo?) {
            if (sorteo != null) {
                layout?.let { layout ->
                    if (sorteo.fechaApertura != null && sorteo.fechaApertura.after(Date())) {
                        layout.isSelected = true
                        layout.isChecked = false
                    }
                }
            }
        }
    }

    private var context: Context? = null
    private var initialSorteo: ProximoSorteo? = null
    private var multipleSelection: Boolean = false
    private var activity: AbstractActivity? = null
    private var showTime: Boolean = false

    /**
     * The same list instance is mutated in place and then re-posted. Because of that,
     * getSelectedSorteos sees a change at once while observers run later.
     */
    private val selectedSorteos = MutableLiveData<MutableList<ProximoSorteo>>(ArrayList())
    /**
     * Filled by createHolderView and never cleared, while visibleHolders is cleared at the start
     * of each build; after one build both hold the same holders in date order.
     */
    private val allHolders: MutableList<SorteoHolder> = ArrayList()
    private val visibleHolders: MutableList<SorteoHolder> = ArrayList()
    /**
     * Invoked by notifySelection with its isDraw flag, only when every draw of the checked week is
     * selected.
     */
    private var selectionCallback: ((Boolean) -> Unit)? = null

    private var allInfo: AllInfo? = null

    private var sorteosLayout: LinearLayout? = null
    private var selectionSubscription: Subscription? = null
    /**
     * A Joda-Time ISO day of week (1 is Monday, 7 is Sunday) naming the last day of a reservation
     * week; it can be replaced through configureWeek.
     */
    private var dayOfWeek = 7
    /**
     * Starts at false, so its observer runs once with false as soon as the activity becomes
     * active.
     */
    private val modoReserva = MutableLiveData(false)
    private lateinit var modoReservaListener: ModoReservaListener
    /**
     * Holds the end date of each week chosen in reservation mode, normalised by getLastDayOfWeek
     * to 23:00:00 of that day. The set is ordered and deduplicated by Date.compareTo.
     */
    private val selectedCloseDates: TreeSet<Date> = TreeSet { DATE_1, DATE_2 ->
        DATE_1.compareTo(DATE_2)
    }

    constructor(
        abstractActivity: AbstractActivity,
        initialSorteo: ProximoSorteo?,
        multipleSelection: Boolean,
        proximosSorteos: List<ProximoSorteo>,
        scrollView: HorizontalScrollView,
        callback: SorteoSelectionCallback?,
        showTime: Boolean
    ) {
        this.activity = abstractActivity
        this.initialSorteo = initialSorteo
        this.multipleSelection = multipleSelection
        this.showTime = showTime
        this.allInfo = abstractActivity.session.allInfoSaved

        // Added before the boxes are built, so buildSorteoViews finds the draw already in the list
        // and selects its box.
        if (this.initialSorteo != null) {
            addSelectedSorteos(listOf(this.initialSorteo!!))
        }

        context = abstractActivity

        val sorteoDateComparator = SorteoDateComparator()
        // Sorted by draw date ascending; updateHolderStates relies on this order to detect where
        // one week ends and the next begins.
        val sortedSorteos = proximosSorteos.sortedWith(sorteoDateComparator)
        buildSorteoViews(sortedSorteos, scrollView, callback)
    }

    /**
     * Used only by CREATOR.
     */
    private constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    /**
     * Calculates appropriate item margins based on screen width and number of columns
     *
     * @param width Container width in dp
     * @param totalWidth Container width in pixels
     * @param itemMarginPx Margin between items in pixels
     * @param columnCount Number of columns to display
     * @param marginMultiplier Fraction of an extra item taken into account when calculating margins
     * @param itemWidth Width of a single item in pixels
     * @return The calculated margin in pixels
     */
    private fun computeItemMargin(
        width: Int,          // container width in dp (converted from pixels)
        totalWidth: Int,
        itemMarginPx: Int,
        columnCount: Int,
        marginMultiplier: Double,
        itemWidth: Int
    ): Int =
        if (width in 360..412) {
            // This is the width left after the outer margin and one and a half extra items.
            // Example: totalWidth 1080 px, itemMarginPx 24, 7 columns and itemWidth 120 give 1080
            // − 24 − 7.5 × 120 = 156. That is split into 14 half-gaps, 156 / 14 = 11.14, which
            // rounds to 11 px per side.
            val availableWidth = totalWidth - itemMarginPx - (
                    (columnCount + marginMultiplier) *
                            itemWidth
                    )
            val optimalMargin = availableWidth / (columnCount * 2)
            optimalMargin.roundToInt()
        } else {
            // Default margin for other width sizes
            val defaultMargin = 2
            (context!!.resources.getDimension(R.dimen.one_dp) * defaultMargin).roundToInt()
        }

    /**
     * The constructor calls this once. Each surviving draw gets a box, a click handler and, when
     * already chosen, the selected style.
     */
    private fun buildSorteoViews(
        sorteos: List<ProximoSorteo>,
        sorteosHorizontalScrollView: HorizontalScrollView,
        callback: SorteoSelectionCallback?
    ) {
        visibleHolders.clear()

        sorteosLayout = LinearLayout(context)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        sorteosLayout?.layoutParams = layoutParams
        sorteosLayout?.orientation = LinearLayout.HORIZONTAL

        for (sorteo in sorteos) {
            // Mexico hides reservation-mode draws and other markets hide draws with a closed
            // administration, unless the allow-closed preference is enabled. Hidden draws get no
            // holder at all.
            if (activity!!.moneyFormatter.isMexico()) {
                if (sorteo.isModoReserva && !activity!!.preferences.isAllowEnterClosedEnabled()) {
                    continue
                }
            } else if (sorteo.isAdministracionCerrada && !activity!!.preferences.isAllowEnterClosedEnabled()) {
                continue
            }

            val sorteoHolder = createHolderView(sorteosLayout, sorteo.fechaSorteo, sorteo)
            visibleHolders.add(sorteoHolder)

            // getSelectedSorteos already holds the initial draw here, because addSelectedSorteos
            // changes the list before its value is posted.
            if (getSelectedSorteos().contains(sorteo)) {
                sorteoHolder.select()
            }

            sorteoHolder.root!!.setOnClickListener {
                val adminMessage = callback?.getAdministrationMessage(sorteo)

                if (adminMessage != null) {
                    val config = DialogConfig().apply {
                        title = adminMessage
                        okCallback =
                            object : ConfirmCallback {
                                override fun showProgressOnClick(): Boolean {
                                    return false
                                }

                                override fun ok(dialog: Dialog) {
                                    dialog.dismiss()
                                    toggleSorteo(sorteoHolder, callback)

                                }
                            }
                        okText =
                            CydaBexApp.strings.withKey.administrationOffice.selectOtherAdmin.changeButton
                    }
                    CustomDialog.create(config, activity!!, activity!!.typefaceLoader).show()
                } else {
                    toggleSorteo(sorteoHolder, callback)
                }
            }
        }

        if (sorteosHorizontalScrollView.childCount > 0) {
            sorteosHorizontalScrollView.removeAllViews()
        }
        // A single horizontal LinearLayout becomes the scroll view's only child, replacing any
        // earlier content.
        sorteosHorizontalScrollView.addView(sorteosLayout)

        // Set the appropriate margins between the items
        if (this.activity?.moneyFormatter?.isUsa() == true) {
            // Margins need the measured widths of the boxes and of the parent, so they are applied
            // once after the first layout pass. The listener removes itself so that later layouts
            // do not run it again, and the row stays invisible while its margins change.
            sorteosLayout!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    sorteosLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    sorteosLayout!!.visibility = View.INVISIBLE

                    applyItemMargins(sorteosLayout!!)

                    sorteosLayout!!.visibility = View.VISIBLE
                }
            })
        } else if (this.initialSorteo != null) {
            // This is −1 when the initial draw was hidden by the filter above, and then no scroll
            // is done.
            val position = visibleHolders.indexOfFirst { it.sorteo == this.initialSorteo }

            // No es necesario hacer scroll si el sorteo inicial es el primero
            if (position > 0) {
                sorteosHorizontalScrollView.viewTreeObserver.addOnGlobalLayoutListener(
                    ScrollToSelectedListener(
                        sorteosHorizontalScrollView,
                        this,
                        position
                    )
                )
            }
        }


        // LiveData delivers the current list when the activity becomes active, so the boxes are
        // restyled once even without a change.
        selectedSorteos.observe(activity!!) {
            refreshHolders()
        }

        modoReserva.observe(activity!!) { isReserva ->
            updateHolderStates()
            // Revalida selecciones manuales coherentes con la nueva configuración de días
            for (sel in getSelectedSorteos().toList()) {
                updateSelectionForDate(sel)
            }
            // Asegurar que despues de un cambio de config, se actualiza la seleccion
            val lastSelected = getSelectedSorteos().firstOrNull()
            lastSelected?.let {
                callback?.onSelectionChanged(
                    it, getSelectedSorteos(), true, isDifferentGameVersion(it)
                )
                callback?.onModoReservaConfirmed(isReserva)
            }
        }
    }

    /**
     * If the holder has no draw, nothing happens.
     */
    private fun toggleSorteo(
        holder: SorteoHolder,
        callback: SorteoSelectionCallback?
    ) {
        val sorteo = holder.sorteo ?: return
        val isNewVersion = isDifferentGameVersion(sorteo)

        // A draw that opens later is reported to the listener and not selected; without a listener
        // the click continues as a normal toggle.
        if (isPendingOpening(sorteo) && ::modoReservaListener.isInitialized) {
            modoReservaListener.onSorteoClosed(
                sorteo.messageWhenClosed
            )
            return
        }

        // When multipleSelection is true, or the draw belongs to a different game version, the
        // selection is emptied before anything else. Each such click therefore leaves just the
        // clicked draw selected.
        if (multipleSelection || isNewVersion) {
            selectedSorteos.value?.clear()
            for (h in allHolders) {
                h.deselect()
            }
        }

        var isNewSelection = true

        // Clicking the only selected draw returns before any callback, so the selection never
        // becomes empty through a click.
        if (getSelectedSorteos().size == 1 && getSelectedSorteos().contains(sorteo)) {
            return  // no permitir deselección del último sorteo seleccionado
        }

        if (isModoReserva()) {
            selectSorteoByDate(sorteo, callback)
            isNewSelection = false
        } else {
            if (!getSelectedSorteos().contains(sorteo)) {
                addSelectedSorteos(listOf(sorteo))
                notifySelection(sorteo, false)
            } else {
                removeSelectedSorteos(listOf(sorteo))
                isNewSelection = false
            }
        }

        callback?.onSelectionChanged(sorteo, getSelectedSorteos(), isNewSelection, isNewVersion)
    }

    /**
     * The week of a draw is the range of closing dates after the previous week end and before this
     * week end. Example with dayOfWeek 7: a draw closing on a Wednesday maps to the following
     * Sunday at 23:00 when a Sunday draw is shown, otherwise to the Saturday.
     */
    private fun selectSorteoByDate(sorteo: ProximoSorteo, callback: SorteoSelectionCallback?) {
        val weekSorteos = getSorteosInWeek(sorteo)
        val lastDate = getLastDayOfWeek(sorteo.fechaCierreAdministracion).toDate()

        if (getSelectedSorteos().contains(sorteo)) {
            // A week can be dropped only while another week stays chosen; dropping the last week
            // shows the dialog and changes nothing.
            if (selectedCloseDates.size > 1) {
                selectedCloseDates.remove(lastDate)
                removeSelectedSorteos(weekSorteos)
            } else {
                activity?.let { activity ->
                    val dialog = CydaBexApp.strings.withKey.games.play.manualScreen.dialogs
                    val dialogStrings = dialog
                    activity.createRichDialog(
                        dialogStrings.notChooseSingleDaysTitle,
                        dialogStrings.notChooseSingleDaysContent,
                        CydaBexApp.strings.withKey.global.acceptButton,
                        null,
                        true
                    )?.show()
                }
            }
        } else {
            // A week can be chosen only when one of its draws takes place on the week's last day.
            // Once it is chosen, removeClosedSelections drops selected draws that lie in weeks not
            // recorded in selectedCloseDates.
            if (weekSorteos.any { DateFormats.endOfDay(it.fechaSorteo) == DateFormats.endOfDay(lastDate) } &&
                containsDate(weekSorteos, lastDate)
            ) {
                selectedCloseDates.add(lastDate)
                addSelectedSorteos(weekSorteos)
                notifySelection(sorteo, true, weekSorteos)
                removeClosedSelections()
            }
        }
    }

    /**
     * Called for every selected draw after the reservation flag changes, to bring the selection in
     * line with the new mode.
     */
    private fun updateSelectionForDate(sorteo: ProximoSorteo) {
        val lastDate = getLastDayOfWeek(sorteo.fechaCierreAdministracion).toDate()

        if (isModoReserva()) {
            // Agrupar los sorteos aún no seleccionados de esa semana
            val otherDatesInRange =
                getSorteosInWeek(sorteo).filter { selectedSorteos.value?.contains(it) == false }
            if (!selectedCloseDates.contains(lastDate) && containsDate(
                    otherDatesInRange,
                    lastDate
                )
            ) {
                selectedCloseDates.add(lastDate)
                addSelectedSorteos(otherDatesInRange)
            }

            removeClosedSelections()
        } else {

            // On leaving reservation mode, a recorded week shrinks to this one draw: the week end
            // is forgotten and the other draws of that week are removed.
            if (selectedCloseDates.contains(lastDate)) {
                selectedCloseDates.remove(lastDate)
                removeSelectedSorteos(getSorteosInWeek(sorteo).filter { it != sorteo })
            }
        }
    }


    /**
     * Does nothing on an empty row. All items are assumed to
     * share the first item's width.
     */
    private fun applyItemMargins(sorteosLayout: ViewGroup) {
        // The outer edges get the plain date_selector_margin and every inner side gets the
        // computed margin, so two neighbouring boxes are separated by twice that value.
        val numberOfItems = sorteosLayout.children.count()
        val parentWidth = (sorteosLayout.parent as View).width
        val layoutWidth = parentWidth.toDp(context!!)
        val elementWidth = sorteosLayout.children.firstOrNull()?.width ?: return
        // Rows up to 393 dp wide are laid out for 6 columns, wider rows for 7.
        val columns = getColumnCount(layoutWidth)
        val itemMarginPx =
            context!!.resources.getDimension(R.dimen.date_selector_margin).roundToInt()
        val marginToSet = itemMarginPx.toInt()
        val marginsToApply = computeItemMargin(
            width = layoutWidth,
            totalWidth = parentWidth,
            itemMarginPx = itemMarginPx,
            columnCount = columns,
            marginMultiplier = 0.5,
            itemWidth = elementWidth
        )

        applyMargins(sorteosLayout.children, numberOfItems, marginToSet, marginsToApply)
    }


    private fun applyMargins(
        children: Sequence<View>,
        numberOfItems: Int,
        marginToSet: Int,
        marginsToApply: Int
    ) {
        // The cast holds because boxes are added without layout params, and LinearLayout then
        // gives them its own default LinearLayout.LayoutParams.
        children.forEachIndexed { index, view ->
            val itemLayoutParams = view.layoutParams as LinearLayout.LayoutParams

            if (index == 0) {
                itemLayoutParams.marginStart = marginToSet
            } else {
                itemLayoutParams.marginStart = marginsToApply
            }

            // With a single item, index 0 is also the last, so that item gets the outer margin on
            // both sides.
            if (index == numberOfItems - 1) {
                itemLayoutParams.marginEnd = marginToSet
            } else {
                itemLayoutParams.marginEnd = marginsToApply
            }
            view.layoutParams = itemLayoutParams
        }
    }

    private fun getSorteosInWeek(sorteo: ProximoSorteo): List<ProximoSorteo> {
        val lastDate = getLastDayOfWeek(sorteo.fechaCierreAdministracion)
        val lastDateFromPreviousWeek = DateTime(lastDate).minusWeeks(1)

        // createHolderView always sets the draw, so requireNoNulls does not throw for holders
        // built here. Both bounds are exclusive, so a closing exactly at 23:00:00 of either week
        // end is left out.
        return allHolders
            .map { it.sorteo }
            .requireNoNulls()
            .filter { currentSorteo ->

                val sorteoDate = DateTime(currentSorteo.fechaCierreAdministracion)

                sorteoDate.isBefore(lastDate) && sorteoDate.isAfter(
                    lastDateFromPreviousWeek
                )
            }
    }

    private fun containsDate(list: List<ProximoSorteo>, date: Date): Boolean =
        list.any { DateFormats.endOfDay(it.fechaSorteo) == DateFormats.endOfDay(date) }


    /**
     * The configured day is used when a shown draw falls on it, otherwise the day before. When
     * neither day has a draw, the earlier day is still returned after logging. The result is moved
     * to 23:00:00 of that day.
     */
    private fun getLastDayOfWeek(fecha: Date): DateTime {
        var dateOfLastDayOfWeek = DateTime(fecha).withDayOfWeek(dayOfWeek)

        if (!hasSorteoOnDate(dateOfLastDayOfWeek)) {
            dateOfLastDayOfWeek = DateTime(fecha).withDayOfWeek(dayOfWeek - 1)

            if (!hasSorteoOnDate(dateOfLastDayOfWeek)) {
                Logger.log(
                    "SmsRetrieverApp",
                    "No existe sorteo para el último día de la semana de la fecha recibida"
                )
            }
        }

        dateOfLastDayOfWeek = dateOfLastDayOfWeek.withHourOfDay(23).withMinuteOfHour(0).withSecondOfMinute(0)
        return dateOfLastDayOfWeek
    }

    private fun hasSorteoOnDate(date: DateTime): Boolean =
        visibleHolders.map { it.sorteo }.any {
            DateFormats.endOfDay(date.toDate()) == DateFormats.endOfDay(
                it?.fechaSorteo
            )
        }

    /**
     * Keeps only selected draws whose week end is recorded, so any draw outside a chosen week is
     * removed.
     */
    private fun removeClosedSelections() {
        selectedSorteos.value?.filter {
            !selectedCloseDates.contains(getLastDayOfWeek(it.fechaCierreAdministracion).toDate())
        }?.let { removeSelectedSorteos(it) }
    }

    private fun removeSelectedSorteos(list: List<ProximoSorteo>) {
        selectedSorteos.value?.removeAll(list)
        // postValue runs observers on the main thread later, so refreshHolders follows each change
        // asynchronously.
        selectedSorteos.postValue(selectedSorteos.value)
    }

    /**
     * Duplicates are not filtered; removeSelectedSorteos uses removeAll, which drops every
     * occurrence of a draw.
     */
    fun addSelectedSorteos(list: List<ProximoSorteo>) {
        selectedSorteos.value?.addAll(list)
        selectedSorteos.postValue(selectedSorteos.value)
    }

    /**
     * Walks the date-sorted holders and assigns week positions. Example with dayOfWeek 7 and
     * closings on Tuesday, Thursday, Saturday and the next Tuesday: the first box is INIT,
     * Thursday and Saturday are MIDDLE, and the next Tuesday is INIT, which turns Saturday into
     * END.
     */
    private fun updateHolderStates() {
        var lastDay: DateTime? = null
        var lastHolder: SorteoHolder? = null
        allHolders.forEach {
            val sorteo = it.sorteo

            if (sorteo != null) {
                if (!isModoReserva()) {
                    it.position = WeekPosition.DISABLED
                    // Outside reservation mode each holder re-enables the one before it, so the
                    // final holder keeps its current enabled state.
                    lastHolder?.setEnabled(true)
                } else if (isWeekOutside(lastDay, sorteo)) {
                    it.position = WeekPosition.INIT
                    // Two INIT boxes in a row mean the earlier week has a single draw. That box is
                    // disabled and dropped from the selection in place, without a post. If the
                    // selection is then empty, the current draw takes its place.
                    if (lastHolder?.position == WeekPosition.INIT) {
                        lastHolder?.setEnabled(false)
                        lastHolder?.deselect()
                        selectedSorteos.value?.remove(lastHolder?.sorteo)
                        if (selectedSorteos.value?.size == 0) {
                            it.sorteo?.let { sorteo -> selectedSorteos.value?.add(sorteo) }
                            it.select()
                        }
                    }
                    lastHolder?.position = WeekPosition.END
                    lastDay = getLastDayOfWeek(sorteo.fechaCierreAdministracion)
                } else {
                    it.position = WeekPosition.MIDDLE
                }
            }
            lastHolder = it
        }
    }

    /**
     * True when no week has started yet or when the draw closes after the current week end, which
     * starts a new week.
     */
    private fun isWeekOutside(lastDay: DateTime?, sorteo: ProximoSorteo) =
        lastDay == null || lastDay.isBefore(sorteo.fechaCierreAdministracion.time)

    private fun createHolderView(
        sorteosLayout: ViewGroup?,
        fecha: Date,
        sorteo: ProximoSorteo
    ): SorteoHolder {
        // Inflated without a parent, so the box takes default layout params when it is added to
        // the row.
        val root = View.inflate(context, R.layout.layout_repetir_sorteo, null)

        sorteosLayout?.addView(root)
        val backgroundStart = root.findViewById<View>(R.id.backgroundStartWeek)
        val backgroundEnd = root.findViewById<View>(R.id.backgroundEndWeek)
        val backgroundMiddle = root.findViewById<View>(R.id.backgroundMiddleWeek)

        val dayText = root.findViewById<CheckedTextView>(R.id.textFechaSorteoDay)
        val prefs = activity!!.fontsUtils
        dayText.typeface = prefs.getTypeface(FontFile.HELVETICALTSTD_FRACTIONSBD)
        dayText.text = DateFormats.dayOfMonth(fecha)

        val aliasText = root.findViewById<CheckedTextView>(R.id.sorteoAlias)
        aliasText.typeface = prefs.getTypeface(FontFile.HELVETICALTSTD_ROMAN)

        if (sorteo.alias != null && sorteo.alias.isNotEmpty()) {
            aliasText.visibility = View.VISIBLE
            aliasText.text = sorteo.alias
        } else {
            aliasText.visibility = View.GONE
        }

        val monthText = root.findViewById<CheckedTextView>(R.id.textFechaSorteoMonth)
        monthText.typeface = prefs.getTypeface(FontFile.HELVETICALTSTD_ROMAN)
        monthText.text = DateFormats.formatMonth(fecha)

        val weekdayText = root.findViewById<TextView>(R.id.textFechaSorteoWeekday)
        weekdayText.typeface = prefs.getTypeface(FontFile.HELVETICALTSTD_ROMAN)

        // With showTime, the weekday line shows the draw time: lower-case am/pm in the USA and the
        // plain time format elsewhere. Without it, the line shows a day label.
        if (showTime) {
            // mostrar hora
            weekdayText.text =
                if (activity != null && activity!!.moneyFormatter != null && activity!!.moneyFormatter.isUsa())
                    DateFormats.ampmTimeFormat.format(fecha).lowercase()
                else
                    DateFormats.timeFormat.format(fecha)
        } else {
            weekdayText.text = DateFormats.formatDayLabel(fecha)
        }
        val layout = root.findViewById<CheckedLinearLayout>(R.id.layoutFechaSorteoBox)

        if (activity != null && activity!!.moneyFormatter != null && activity!!.moneyFormatter.isUsa()
        ) {
            val layoutParams = layout.layoutParams
            layoutParams.width = activity!!.resources.getDimension(R.dimen.fechaSorteoWidthUSA)
                .toInt()
            layout.layoutParams = layoutParams
        }

        val typedValue = TypedValue()
        // The box background comes from the theme attribute fechaSorteoReserva, so it follows the
        // active theme.
        context!!.theme.resolveAttribute(
            R.attr.fechaSorteoReserva,
            typedValue, true
        )
        layout.setBackgroundResource(typedValue.resourceId)

        val holder = SorteoHolder()
        holder.dayText = dayText
        holder.monthText = monthText
        holder.weekdayText = weekdayText
        holder.backgroundEnd = backgroundEnd
        holder.backgroundMiddle = backgroundMiddle
        holder.backgroundStart = backgroundStart
        holder.aliasText = aliasText
        holder.layout = layout
        holder.root = root
        holder.sorteo = sorteo

        root.tag = holder

        allHolders.add(holder)

        return holder
    }

    /**
     * Observer target for every selection change. Each box is styled from scratch and, for Mexico
     * only, unselected boxes are then marked when they open later.
     */
    fun refreshHolders() {
        for (holder in allHolders) {

            if (getSelectedSorteos().contains(holder.sorteo)) {
                holder.select()
            } else {
                holder.deselect()

                if (activity!!.moneyFormatter.isMexico()) {
                    val sorteo = holder.sorteo!!
                    holder.markOpeningSoon(sorteo)
                }
            }
        }
    }

    /**
     * Returns the live list itself, not a copy, so later selection changes show through a
     * reference kept by a caller.
     */
    fun getSelectedSorteos(): List<ProximoSorteo> = selectedSorteos.value ?: ArrayList()

    fun setAllEnabled(enabled: Boolean) {
        for (holder in allHolders) {
            holder.setEnabled(enabled)
        }
    }

    fun setSelectionCallback(l: ((Boolean) -> Unit)?) {
        selectionCallback = l
    }

    fun setModoReservaListener(listener: ModoReservaListener) {
        modoReservaListener = listener
    }

    /**
     * dayOfWeek changes at once, while the flag is posted. LiveData notifies even when the value
     * is unchanged, so week positions and selection are always recomputed afterwards.
     */
    fun configureWeek(week: Int, modoReserva: Boolean) {
        dayOfWeek = week
        this.modoReserva.postValue(modoReserva)
    }

    /**
     * Holders with no draw are left untouched.
     */
    fun disableUnselectedHolders() {
        allHolders.filter {
            it.sorteo != null && !(selectedSorteos.value?.contains(it.sorteo!!)
                ?: false)
        }.forEach { it.setEnabled(false) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // readFromParcel reads these two values back in the same order, so both methods must
        // change together.
        dest.writeTypedList(selectedSorteos.value)
        writeBooleanToParcel(dest, multipleSelection)
    }

    override fun readFromParcel(`in`: Parcel) {
        // Filled in place from the Parcel; readTypedList needs the target list to exist first.
        selectedSorteos.value = ArrayList()
        @Suppress("UNCHECKED_CAST")
        `in`.readTypedList(selectedSorteos.value!!, ProximoSorteo.CREATOR as Parcelable.Creator<ProximoSorteo>)
        this.multipleSelection = readBooleanFromParcel(`in`)
    }

    fun getSorteoIds(): List<Long> {
        val list = ArrayList<Long>()

        for (proximoSorteo in getSelectedSorteos()) {
            list.add(proximoSorteo.sorteoId)
        }

        return list
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<FechaSorteoSelector> {
            override fun createFromParcel(source: Parcel): FechaSorteoSelector {
                return FechaSorteoSelector(source)
            }

            override fun newArray(size: Int): Array<FechaSorteoSelector?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Example: selected ids 4, 9 and 12 give "[4,9,12]"; an empty selection gives "[]".
     */
    fun getSelectedIdsString(): String {
        val ids: List<Long> = getSorteoIds()

        val builder = StringBuilder()
        builder.append("[")

        for (id in ids) {
            builder.append(id)
            builder.append(",")
        }

        if (ids.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
        builder.append("]")

        return builder.toString()
    }

    /**
     * Only the checked flag is updated here; elevation, text colour and week backgrounds stay as
     * they are.
     */
    fun refreshCheckedState() {
        for (holder in visibleHolders) {
            if (getSelectedSorteos().contains(holder.sorteo)) {
                holder.layout?.isChecked = true
            } else {
                holder.layout?.isChecked = false
            }
        }
    }

    fun notifySelection(
        lastSorteoSelected: ProximoSorteo,
        isDraw: Boolean,
        weekSorteos: List<ProximoSorteo>? = null
    ) {
        // Any pending check is cancelled first, so only the latest selection can trigger
        // selectionCallback.
        val currentSubscription = selectionSubscription
        if (currentSubscription != null && !currentSubscription.isUnsubscribed) {
            currentSubscription.unsubscribe()
        }

        selectionSubscription = RxUtils.subscribeWithActivity(
            Single.create<Boolean> { subscriber ->
                val sorteosToCheck = weekSorteos ?: getSorteosInWeek(lastSorteoSelected)
                subscriber.onSuccess(
                    selectedSorteos.value?.containsAll(sorteosToCheck) ?: false
                )
            },
            object : SingleSubscriber<Boolean>() {
                override fun onSuccess(value: Boolean?) {
                    if (value == true) {
                        selectionCallback?.invoke(isDraw)
                    }
                }

                override fun onError(error: Throwable?) {
                    error?.let { Logger.logException("FECHA_SELECTOR", it) }
                }
            },
            activity
        )
    }

    /**
     * False while nothing is selected; otherwise the draw is compared with the first selected
     * draw's game version.
     */
    fun isDifferentGameVersion(proximoSorteo: ProximoSorteo): Boolean =
        getSelectedSorteos().isNotEmpty() &&
                proximoSorteo.juegoVersion != getSelectedSorteos()[0].juegoVersion

    /**
     * Only Mexico treats a draw as not yet open, and only when its opening date lies in the
     * future.
     */
    private fun isPendingOpening(sorteo: ProximoSorteo) =
        activity!!.moneyFormatter.isMexico() && sorteo.fechaApertura != null && sorteo.fechaApertura.after(
            Date()
        )

    private class SorteoDateComparator : Comparator<ProximoSorteo> {
        override fun compare(sorteo1: ProximoSorteo, sorteo2: ProximoSorteo): Int {
            return compareValues(sorteo1.fechaSorteo, sorteo2.fechaSorteo)
        }
    }

    /**
     * Listener que hace scroll automáticamente hasta el sorteo inicial.
     */
    private class ScrollToSelectedListener(
        private val view: HorizontalScrollView,
        private val selector: FechaSorteoSelector,
        private val index: Int
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Runs once after the scroll view's first layout, when its width is known. Each slot is a
         * box width plus a margin on both sides. HorizontalScrollView clamps scrollTo to its
         * scroll range, so a negative result becomes 0.
         */
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val margin =
                selector.activity!!.resources.getDimensionPixelSize(R.dimen.date_selector_margin)
            val width =
                selector.activity!!.resources.getDimensionPixelSize(R.dimen.fechaSorteoWidth)
            val itemWidth = width + (2 * margin)
            if (selector.activity!!.moneyFormatter.isMexico() && index > 2) {
                // Example for Mexico: with index 5 and a slot of 76 px, 5 − 2.5 truncates to 2, so
                // the scroll is 2 × 76 + 38 = 190 px.
                view.scrollTo((index - 2.5).toInt() * itemWidth + itemWidth / 2, 0)
            } else {
                // Centres the box: with index 3, a 60 px box, an 8 px margin and a 400 px view,
                // the box centre is 3 × 76 + 8 + 30 = 266, so the scroll is 266 − 200 = 66.
                view.scrollTo((index * itemWidth) - (view.width / 2) + (width / 2) + margin, 0)
            }
        }
    }

    private fun getColumnCount(width: Int) = if (width <= 393) 6 else 7

    /**
     * Reads false while the flag has no value.
     */
    fun isModoReserva() = modoReserva.value ?: false
}
