/*
 * Seven day views (Sunday 0 to Saturday 6) let the user choose which allowed days of a
 * subscription to keep; each choice is an AbonoDay looked up in the allowed list. setup must run
 * first, since toggleDay and resetSelection read the lateinit activity and toast container. setup
 * then preselects every allowed day and wires the clicks. Each change to the selection is reported
 * to the SelectionListener. Tapping a day that is not allowed, or the only selected day, shows a
 * warning toast and changes nothing.
 */
package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CustomSelectorDaysLayoutBinding
import app.services.TicketService
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.DescriptorJugarActivity
import com.cydabex.activities.JugarActivity
import com.cydabex.beans.AbonoAllowedDay
import com.cydabex.beans.AbonoDay
import javax.inject.Inject
import scan.notification.TicketScanNotifier

class SelectorDaysSubscription(context: Context, set: AttributeSet?) : ConstraintLayout(context, set) {

    private val binding: CustomSelectorDaysLayoutBinding
    private lateinit var activity: AbstractActivity
    private lateinit var containerToast: ViewGroup
    private lateinit var toast: TicketScanNotifier
    private var allowedDays = mutableListOf<AbonoAllowedDay>()
    private val selectedDays = mutableListOf<AbonoDay>()
    /**
     * Filled in resetSelection with the numbers of the allowed days; toggleDay treats it as the
     * set of days that can be tapped.
     */
    private val selectedDayNumbers = mutableListOf<Int>()
    var listener: SelectionListener? = null

    @Inject
    internal lateinit var boletosService: TicketService

    init {
        binding = CustomSelectorDaysLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        (context.applicationContext as CydaBexApp).component.injectSelectorDaysSubscription(this)
    }

    interface SelectionListener {
        fun onSelectionChanged(selectedDays: List<AbonoDay>)
    }

    private fun setupClickListeners() {
        binding.tvSunday.setOnClickListener { toggleDay(0, it) }
        binding.tvMonday.setOnClickListener { toggleDay(1, it) }
        binding.tvTuesday.setOnClickListener { toggleDay(2, it) }
        binding.tvWednesday.setOnClickListener { toggleDay(3, it) }
        binding.tvThursday.setOnClickListener { toggleDay(4, it) }
        binding.tvFriday.setOnClickListener { toggleDay(5, it) }
        binding.tvSaturday.setOnClickListener { toggleDay(6, it) }
    }

    /**
     * Example with Monday and Wednesday allowed and both chosen: tapping Monday (1) removes it;
     * tapping it again adds it back; tapping Tuesday (2) shows warningDayInfo. Tapping Wednesday
     * while it is the only chosen day shows warningDay and keeps it.
     */
    private fun toggleDay(dayNumber: Int, view: View) {
        val isSelected = selectedDayNumbers.contains(dayNumber)
        if (!isSelected) {
            // A new notifier is built for each warning, and clearAll removes any earlier toast
            // before the new one shows.
            toast = TicketScanNotifier(containerToast, activity, false)
            toast.clearAll()
            toast.showToast(CydaBexApp.strings.withKey.games.play.checkSubscription.warningDayInfo)
        } else {
            if (isDaySelected(dayNumber)) {
                if (selectedDays.size == 1) {
                    toast = TicketScanNotifier(containerToast, activity, false)
                    toast.clearAll()
                    toast.showToast(CydaBexApp.strings.withKey.games.play.checkSubscription.warningDay)
                } else {
                    removeDay(dayNumber)
                    listener?.onSelectionChanged(selectedDays)
                    // A deselected day is shown with isActivated false and isSelected true; a
                    // chosen day has the opposite pair.
                    view.isActivated = false
                    view.isSelected = true
                }
            } else {
                val day = findAbonoDay(dayNumber, allowedDays)
                // A null result from findAbonoDay throws here, so each tappable number needs a
                // matching allowed day.
                selectedDays.add(day!!)
                listener?.onSelectionChanged(selectedDays)
                view.isActivated = true
                view.isSelected = false
            }
        }
    }

    private fun isDaySelected(dayNumber: Int): Boolean {
        // Entries whose day is null never count as selected.
        return selectedDays.any { it.day != null && dayNumber == getDayNumber(it.day!!) }
    }

    private fun removeDay(dayNumber: Int) {
        val updatedSelectedDays = mutableListOf<AbonoDay>()
        for (day in selectedDays) {
            // Rebuilding the list also drops entries whose day is null.
            if (day.day != null && dayNumber != getDayNumber(day.day!!)) {
                updatedSelectedDays.add(day)
            }
        }
        selectedDays.clear()
        selectedDays.addAll(updatedSelectedDays)
    }

    private fun resetSelection() {
        // For JugarActivity and DescriptorJugarActivity the title and side lines are hidden.
        when (activity) {
            is JugarActivity -> {
                hideExtraViews()
            }
            is DescriptorJugarActivity -> {
                hideExtraViews()
            }
        }
        // Only isActivated is cleared; isSelected keeps its value until the next toggle.
        binding.tvMonday.isActivated = false
        binding.tvTuesday.isActivated = false
        binding.tvWednesday.isActivated = false
        binding.tvThursday.isActivated = false
        binding.tvFriday.isActivated = false
        binding.tvSaturday.isActivated = false
        binding.tvSunday.isActivated = false
        selectedDayNumbers.clear()
        selectedDays.clear()
        // Order matters: both lists are emptied, then the allowed numbers are refilled, and
        // markSelectedDays rebuilds selectedDays from them.
        selectedDayNumbers.addAll(getDayNumbers(allowedDays))
        markSelectedDays()
        listener?.onSelectionChanged(selectedDays)
    }

    private fun markSelectedDays() {
        // With only one allowed day, no view is activated and selectedDays stays empty.
        if (selectedDayNumbers.size > 1) {
            for (dayNumber in selectedDayNumbers) {
                when (dayNumber) {
                    0 -> {
                        activateDayView(binding.tvSunday, dayNumber)
                    }
                    1 -> {
                        activateDayView(binding.tvMonday, dayNumber)
                    }
                    2 -> {
                        activateDayView(binding.tvTuesday, dayNumber)
                    }
                    3 -> {
                        activateDayView(binding.tvWednesday, dayNumber)
                    }
                    4 -> {
                        activateDayView(binding.tvThursday, dayNumber)
                    }
                    5 -> {
                        activateDayView(binding.tvFriday, dayNumber)
                    }
                    6 -> {
                        activateDayView(binding.tvSaturday, dayNumber)
                    }
                }
            }
        }
    }

    private fun activateDayView(textView: TextViewCydaBex, dayNumber: Int) {
        textView.isActivated = true
        textView.isSelected = false
        val day = findAbonoDay(dayNumber, allowedDays)
        selectedDays.add(day!!)
    }

    private fun hideExtraViews() {
        binding.title.visibility = View.GONE
        binding.lineLeft.visibility = View.GONE
        binding.lineRight.visibility = View.GONE
    }

    /**
     * Sets up the selector.
     */
    fun setup(activity: AbstractActivity, allowedDays: MutableList<AbonoAllowedDay>, viewToShowToast: ViewGroup, listener: SelectionListener) {
        this.activity = activity
        this.allowedDays = allowedDays
        this.listener = listener
        this.containerToast = viewToShowToast
        // resetSelection needs the fields assigned above, and the click listeners are attached
        // only after the initial state exists.
        resetSelection()
        setupClickListeners()
    }

    /**
     * When more than one day is allowed, markSelectedDays adds every allowed day back, so this
     * reselects them all; the listener is not notified.
     */
    fun clearSelection() {
        selectedDays.clear()
        markSelectedDays()
    }

    fun showBottomBar() {
        binding.line.visibility = View.VISIBLE
    }
}
