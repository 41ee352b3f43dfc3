/*
 * Shows a dialog of day, month and year pickers, bounded by an optional max date and min date, and
 * passes the picked values to a callback. A companion factory stores the title, dates and callback
 * on a new instance and adds it to the activity's fragment manager. onViewCreated then seeds the
 * pickers from the selected date, or the current time when there is none, and applies the bounds.
 * Each month or year change runs refreshPickers, which recomputes the month and day ranges from
 * maxCalendar and minDateTime.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.binding.DialogDatePickerBinding
import com.shawnlin.numberpicker.NumberPicker
import com.cydabex.CydaBexApp

import logging.Logger
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class BirthDatePicker : DialogFragment() {

    private var selectedDate: Date? = null
    private var minDate: Date? = null
    private var maxDate: Date? = null
    /**
     * Receives day, month and year in that order, with the month counted from 1.
     */
    private lateinit var callback: Function3<Int, Int, Int, Unit>
    private lateinit var title: String
    private var maxCalendar: Calendar? = null
    private var minDateTime: DateTime? = null
    private var _binding: DialogDatePickerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: DialogDatePickerBinding get() = _binding!!
    /**
     * The US locale uses a separate day picker view, and every day bound and value goes through
     * this getter.
     */
    private val dayPicker: NumberPicker
        get() {
            return if(Locale.getDefault() == Locale.US) {
                binding.dayPickerUsa
            }
            else {
                binding.dayPicker
            }
        }
    
    companion object {
        @JvmStatic
        fun create(
            context: FragmentActivity,
            title: String,
            selectedDate: Date?,
            maxDate: Date?,
            callback: Function3<Int, Int, Int, Unit>
        ): BirthDatePicker {
            // showDialog sets the fields before it commits the add, so callback is already
            // initialized when onCreate checks it.
            val d = BirthDatePicker()
            d.showDialog(context, callback, title, selectedDate, maxDate)
            return d
        }

        /**
         * Works like create but also stores minDate, which makes onViewCreated set lower bounds on
         * the year, month and day.
         */
        fun createWithMin(
            context: FragmentActivity,
            title: String,
            selectedDate: Date?,
            maxDate: Date?,
            minDate: Date?,
            callback: Function3<Int, Int, Int, Unit>
        ): BirthDatePicker {
            val d = BirthDatePicker()
            d.showDialogWithMin(context, callback, title, selectedDate, maxDate, minDate)
            return d
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A picker the system recreates has no title or callback and closes at once.
        if (!::callback.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        val window = d.window
        if (window != null) {
            // Requesting the feature before the dialog has content removes the system title bar,
            // and the layout's titleDialog shows the title instead.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log("DatePickerDialogFragment", "onCreateView")
        _binding = DialogDatePickerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleDialog = binding.titleDialog
        titleDialog.text = title
        
        binding.okButton.text = CydaBexApp.strings.withKey.global.acceptButton
        binding.cancelButton.text = CydaBexApp.strings.withKey.global.cancelButton

        // Calendar months start at 0, so the month picker gets MONTH plus 1: a selected March
        // gives MONTH 2 and the picker value 3.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.setTime(selectedDate ?: Date())
        
        binding.monthPicker.setValue(calendar.get(Calendar.MONTH) + 1)
        binding.yearPicker.setValue(calendar.get(Calendar.YEAR))
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH))

        // The year picker's maximum becomes the max date's year, and maxCalendar is kept so
        // refreshPickers can cap the month and day in that year.
        maxDate?.let {
            maxCalendar = Calendar.getInstance(Locale.getDefault())
            maxCalendar!!.setTime(it)
            binding.yearPicker.maxValue = maxCalendar!!.get(Calendar.YEAR)
            if (calendar.get(Calendar.YEAR) <= maxCalendar!!.get(Calendar.YEAR)) {
                binding.yearPicker.value = calendar.get(Calendar.YEAR)
            }
        }

        // The day bounds are applied here before the month bounds, and the refreshPickers call
        // below applies both again with the final picker values.
        minDate?.let {
            minDateTime = DateTime(it)
            binding.yearPicker.minValue = minDateTime!!.year
            updateMinDay(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))
            updateMinMonth(calendar.get(Calendar.YEAR))
        }

        dayPicker.setWrapSelectorWheel(false)
        binding.monthPicker.setWrapSelectorWheel(false)
        binding.yearPicker.setWrapSelectorWheel(false)

        // Runs once with the seeded values so the day range matches the starting month before the
        // user changes anything.
        refreshPickers(binding.monthPicker.getValue(), binding.yearPicker.getValue())
        binding.monthPicker.setOnValueChangedListener { _, _, newVal ->
            refreshPickers(newVal, binding.yearPicker.value)
        }
        binding.yearPicker.setOnValueChangedListener { _, _, newVal ->
            // The new year's min month may move the month up first; the day bounds follow that month.
            updateMinMonth(newVal)
            refreshPickers(binding.monthPicker.value, newVal)
        }
        binding.okButton.setOnClickListener {
            // The callback runs before dismiss and receives the values the pickers hold at that
            // moment.
            callback.invoke(
                dayPicker.value,
                binding.monthPicker.value,
                binding.yearPicker.value
            )
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        
        if(Locale.getDefault() == Locale.US) {
            showUsaDayPicker()
        }

    }
    
    private fun setMaxDay(day: Int) {
        dayPicker.maxValue = day
    }
    
    private fun setMinDay(day: Int) {
        dayPicker.minValue = day
    }

    /**
     * Adds the fragment under the tag "datePicker" with commitAllowingStateLoss, so the commit
     * does not throw if the activity has already saved its state.
     */
    private fun showDialog(
        activity: FragmentActivity,
        callback: Function3<Int, Int, Int, Unit>,
        title: String,
        selectedDate: Date?,
        maxDate: Date?
    ) {
        this.callback = callback
        this.title = title
        this.selectedDate = selectedDate
        this.maxDate = maxDate
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.add(this, "datePicker")
        ft.commitAllowingStateLoss()
    }

    private fun showDialogWithMin(
        activity: FragmentActivity,
        callback: Function3<Int, Int, Int, Unit>,
        title: String,
        selectedDate: Date?,
        maxDate: Date?,
        minDate: Date?
    ) {
        this.callback = callback
        this.title = title
        this.selectedDate = selectedDate
        this.maxDate = maxDate
        this.minDate = minDate
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.add(this, "datePicker")
        ft.commitAllowingStateLoss()
    }

    /**
     * Takes a month counted from 1, while GregorianCalendar counts from 0, hence month - 1. Month
     * 2 gives 29 in a leap year and 28 in other years.
     */
    private fun getMaxDaysInMonth(month: Int, year: Int): Int {
        return GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Caps the month at the max date's month. In that month or later the day is capped at the max
     * date's day, and in earlier months at the month's length. With a max date on day 15 of month
     * 6, month 6 allows days up to 15 and month 4 up to 30.
     */
    private fun limitMaxByCalendar(calendar: Calendar, month: Int, year: Int) {
        binding.monthPicker.maxValue = calendar.get(Calendar.MONTH) + 1
        if (month >= calendar.get(Calendar.MONTH) + 1)
            dayPicker.setMaxValue(calendar.get(Calendar.DAY_OF_MONTH))
        else
            setMaxDay(getMaxDaysInMonth(month, year))
    }

    /**
     * Only the max date's year or later gets the tighter caps, and earlier years get 12 months and
     * the full month length.
     */
    private fun refreshPickers(month: Int, year: Int) {
        if (maxCalendar != null && year >= maxCalendar!!.get(Calendar.YEAR))
            limitMaxByCalendar(maxCalendar!!, month, year)
        else {
            binding.monthPicker.maxValue = 12
            setMaxDay(getMaxDaysInMonth(month, year))
        }
        dayPicker.setWrapSelectorWheel(false)
        binding.monthPicker.setWrapSelectorWheel(false)
        updateMinMonth(year)
        updateMinDay(month, year)
        // Move each value one step and back again after the bounds changed
        if (binding.monthPicker.getValue() <= binding.monthPicker.minValue && binding.monthPicker.getValue() != binding.monthPicker.maxValue) {
            // The step direction keeps both moves inside the range: a value at the minimum that is
            // not also the maximum steps up first, and any other value steps down first. Month 1
            // with bounds 1 to 12 goes to 2 and back, and month 12 goes to 11 and back.
            binding.monthPicker.setValue(binding.monthPicker.getValue() + 1)
            binding.monthPicker.setValue(binding.monthPicker.getValue() - 1)
        } else {
            binding.monthPicker.setValue(binding.monthPicker.getValue() - 1)
            binding.monthPicker.setValue(binding.monthPicker.getValue() + 1)
        }
        if (dayPicker.getValue() <= dayPicker.minValue && dayPicker.getValue() != dayPicker.maxValue) {
            dayPicker.setValue(dayPicker.getValue() + 1)
            dayPicker.setValue(dayPicker.getValue() - 1)
        } else {
            dayPicker.setValue(dayPicker.getValue() - 1)
            dayPicker.setValue(dayPicker.getValue() + 1)
        }
    }

    /**
     * Does nothing without a min date. In the min date's month and year the day starts at the min
     * date's day, and elsewhere at 1. With a min date on day 10 of month 3, month 3 of that year
     * starts at 10.
     */
    private fun updateMinDay(month: Int, year: Int) {
        minDateTime?.let {
            if (it.monthOfYear == month && it.year == year)
                setMinDay(it.dayOfMonth)
            else
                setMinDay(1)
            dayPicker.setWrapSelectorWheel(false)
        }
    }

    /**
     * Does nothing without a min date. In the min date's year the month starts at the min date's
     * month, and in other years at 1.
     */
    private fun updateMinMonth(year: Int) {
        minDateTime?.let {
            if (it.year == year)
                binding.monthPicker.minValue = it.monthOfYear
            else
                binding.monthPicker.minValue = 1
            binding.monthPicker.setWrapSelectorWheel(false)
        }
    }
    
    /**
     * Inside apply, dayPicker refers to the binding's own view rather than the locale-based
     * property, so the regular picker is hidden and dayPickerUsa is shown.
     */
    private fun showUsaDayPicker() {
        binding.apply {
            dayPicker.visibility = View.GONE
            dayPickerUsa.visibility = View.VISIBLE
        }
    }
}
