/*
 * Shows a dialog with separate day, month and year wheels and passes the chosen date to a caller's
 * callback as day, month in 1..12, and year. The companion's show functions store the start date,
 * upper bound and optional lower bound on a new instance and add it through a fragment
 * transaction. onViewCreated then turns those dates into a Calendar upper bound and a Joda
 * DateTime lower bound. Every month or year change runs updatePickerRanges, which recomputes the
 * month and day bounds from both limits and the month's length. Which day wheel is used depends on
 * whether the default locale is exactly US.
 */
package com.cydabex.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.shawnlin.numberpicker.NumberPicker
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.DialogDatePickerBinding
import com.cydabex.services.log.LoggerService
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import org.joda.time.DateTime

class DatePickerDialogFragment : DialogFragment() {
    /**
     * Start value for the wheels; when null, onViewCreated opens on today.
     */
    private var selectedDate: Date? = null
    /**
     * Upper bound set by the show functions; onViewCreated converts it into maxCalendar.
     */
    private var maxDate: Date? = null
    /**
     * Lower bound, set only by showWithMinDate; onViewCreated converts it into minDateTime.
     */
    private var minDate: Date? = null
    private var minDateTime: DateTime? = null
    /**
     * Null means no upper bound, so updatePickerRanges allows all 12 months and the full month
     * length.
     */
    private var maxCalendar: Calendar? = null
    /**
     * Assigned only by the show functions, so it stays unset on an instance the system rebuilds.
     */
    private lateinit var callback: (day: Int, month: Int, year: Int) -> Unit
    private lateinit var title: String

    private var _binding: DialogDatePickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Chosen on every access by exact equality with Locale.US, so only that locale reads the USA
     * wheel; onViewCreated makes the same check to make that wheel visible.
     */
    private val dayPicker: NumberPicker
        get() =
            if (Locale.getDefault() == Locale.US) {
                binding.dayPickerUSA
            } else {
                binding.dayPicker
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A picker the system recreates has no title or callback and closes at once.
        if (!::callback.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog's own title bar is removed because the title is shown in titleDialog instead.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * This event is triggered soon after onCreateView().
     * Any view setup should occur here.  E.g., view lookups and attaching view listeners.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleDialog.text = title
        binding.okButton.text = CydaBexApp.strings.withKey.global.acceptButton
        binding.cancelButton.text = CydaBexApp.strings.withKey.global.cancelButton
        // Calendar months are 0-based while the month wheel runs 1..12, hence the +1 below; for
        // example, March gives MONTH 2 and wheel value 3.
        val currentCalendar = Calendar.getInstance(Locale.getDefault())
        currentCalendar.time = selectedDate ?: Date()
        binding.monthPicker.value = currentCalendar[Calendar.MONTH] + 1
        binding.yearPicker.value = currentCalendar[Calendar.YEAR]
        dayPicker.value = currentCalendar[Calendar.DAY_OF_MONTH]

        // The top of the year wheel is the max date's year. The year value is set again afterwards
        // only if the start year does not exceed it.
        maxDate?.let { maxDate ->
            maxCalendar =
                Calendar.getInstance(Locale.getDefault()).apply {
                    time = maxDate
                }
            binding.yearPicker.maxValue = maxCalendar!![Calendar.YEAR]
            if (currentCalendar[Calendar.YEAR] <= maxCalendar!![Calendar.YEAR]) {
                binding.yearPicker.value = currentCalendar[Calendar.YEAR]
            }
        }

        // With a lower bound, the year wheel starts at its year, and the month and day minimums
        // are set for the start month before the first range refresh.
        minDate?.let { minDate ->
            minDateTime = DateTime(minDate)
            binding.yearPicker.minValue = minDateTime!!.year
            updateMinDay(
                currentCalendar[Calendar.MONTH] + 1,
                currentCalendar[Calendar.YEAR],
            )
            updateMinMonth(currentCalendar[Calendar.YEAR])
        }

        // Wrapping is off so the wheels stop at their bounds instead of cycling from the maximum
        // back to the minimum.
        dayPicker.wrapSelectorWheel = false
        binding.monthPicker.wrapSelectorWheel = false
        binding.yearPicker.wrapSelectorWheel = false

        // Applies both bounds once for the starting month and year, before any listener fires.
        updatePickerRanges(binding.monthPicker.value, binding.yearPicker.value)

        // Any month change recomputes the day bounds, because the month's length and the limit
        // days depend on it.
        binding.monthPicker.setOnValueChangedListener { _, _, month ->
            updatePickerRanges(month, binding.yearPicker.value)
        }
        binding.yearPicker.setOnValueChangedListener { _, _, year ->
            // The new year's min month may move the month up first; the day bounds follow that month.
            updateMinMonth(year)
            updatePickerRanges(binding.monthPicker.value, year)
        }
        binding.okButton.setOnClickListener {
            // The month is passed 1-based, as shown on the wheel, not as a Calendar month.
            callback(
                dayPicker.value,
                binding.monthPicker.value,
                binding.yearPicker.value,
            )
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            // Cancel closes the dialog without calling the callback.
            dismiss()
        }

        if (Locale.getDefault() == Locale.US) {
            switchToUsaDayPicker()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.logMessage("DatePickerDialogFragment", "onCreateView")

        _binding = DialogDatePickerBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun updatePickerRanges(
        month: Int,
        year: Int,
    ) {
        // Before the max year, every month is open and the day maximum is the month's length. In
        // the max year, or a later one, limitMonthsByCalendar caps both. Example: with max date
        // 2025-03-15, year 2024 and month 2 give months up to 12 and 29 days.
        if (maxCalendar == null || year < maxCalendar!![Calendar.YEAR]) {
            binding.monthPicker.maxValue = 12
            setMaxDay(getDaysInMonth(month, year))
        } else {
            limitMonthsByCalendar(maxCalendar!!, month, year)
        }
        dayPicker.wrapSelectorWheel = false
        binding.monthPicker.wrapSelectorWheel = false
        // Lower bounds are applied after the upper ones, so in the min date's month and year the
        // day minimum replaces the default of 1.
        updateMinMonth(year)
        updateMinDay(month, year)
        // step the value away and back to refresh the pickers
        with(binding.monthPicker) {
            // The step direction keeps the temporary value inside the range in the usual cases: at
            // minValue it goes up first, otherwise down first.
            if (value > minValue || value == maxValue) {
                value--
                value++
            } else {
                value++
                value--
            }
        }
        with(dayPicker) {
            if (value > minValue || value == maxValue) {
                value--
                value++
            } else {
                value++
                value--
            }
        }
    }

    /**
     * Acts only when a min date exists. Joda's monthOfYear is 1-based like the wheel, so the two
     * compare directly. For example, a min of 2024-05-10 gives a day minimum of 10 in May 2024 and
     * 1 in any other month.
     */
    private fun updateMinDay(
        month: Int,
        year: Int,
    ) {
        minDateTime?.let {
            if (it.monthOfYear == month && it.year == year) {
                setMinDay(it.dayOfMonth)
            } else {
                setMinDay(1)
            }
            dayPicker.wrapSelectorWheel = false
        }
    }

    /**
     * Acts only when a min date exists. In the min date's year, months start at its month; in any
     * other year they start at 1. For example, a min of 2024-05-10 makes May the first month of
     * 2024.
     */
    private fun updateMinMonth(year: Int) {
        minDateTime?.let {
            if (it.year == year) {
                binding.monthPicker.minValue = it.monthOfYear
            } else {
                binding.monthPicker.minValue = 1
            }
            binding.monthPicker.wrapSelectorWheel = false
        }
    }

    private fun setMaxDay(maxDayOfMonth: Int) {
        dayPicker.maxValue = maxDayOfMonth
    }

    private fun setMinDay(minDayOfMonth: Int) {
        dayPicker.minValue = minDayOfMonth
    }

    private fun switchToUsaDayPicker() {
        binding.dayPicker.visibility = View.GONE
        binding.dayPickerUSA.visibility = View.VISIBLE
    }

    /**
     * Reached when the year is not before the max year. Months end at the max month. In that month
     * or a later one, days end at the max day; otherwise they end at the month's length. Example:
     * with a max of 2025-03-15, month 3 caps days at 15 and month 2 caps them at 28.
     */
    private fun limitMonthsByCalendar(
        cal: Calendar,
        month: Int,
        year: Int,
    ) {
        binding.monthPicker.maxValue = cal[Calendar.MONTH] + 1
        if (month >= cal[Calendar.MONTH] + 1) {
            dayPicker.maxValue = cal[Calendar.DAY_OF_MONTH]
        } else {
            setMaxDay(getDaysInMonth(month, year))
        }
    }

    /**
     * GregorianCalendar takes a 0-based month, hence month - 1. getActualMaximum returns the
     * month's true length; for example, month 2 of 2024 gives 29 and month 2 of 2023 gives 28.
     */
    private fun getDaysInMonth(
        month: Int,
        year: Int,
    ): Int {
        val selectedCalendar = GregorianCalendar(year, month - 1, 1)
        return selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Stores the arguments only on this instance, not in a Bundle, then adds the dialog under TAG.
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state, and such a transaction is not restored.
     */
    private fun showFragment(
        activity: FragmentActivity,
        callback: (day: Int, month: Int, year: Int) -> Unit,
        title: String,
        dateSelected: Date?,
        dateMax: Date?,
    ) {
        this.callback = callback
        this.title = title
        this.selectedDate = dateSelected
        maxDate = dateMax
        val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()

        // Show the dialog.
        ft.add(this, TAG)
        ft.commitAllowingStateLoss()
    }

    /**
     * Same as showFragment, but it also stores the lower bound that onViewCreated turns into
     * minDateTime.
     */
    private fun showFragmentWithMinDate(
        activity: FragmentActivity,
        callback: (day: Int, month: Int, year: Int) -> Unit,
        title: String,
        dateSelected: Date?,
        dateMax: Date?,
        dateMin: Date?,
    ) {
        this.callback = callback
        this.title = title
        this.selectedDate = dateSelected
        maxDate = dateMax
        minDate = dateMin
        val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()

        // Show the dialog.
        ft.add(this, TAG)
        ft.commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "datePicker"

        @JvmStatic
        fun showWithMinDate(
            context: FragmentActivity,
            title: String,
            dateSelected: Date?,
            dateMax: Date?,
            dateMin: Date?,
            callback: (day: Int, month: Int, year: Int) -> Unit,
        ): DatePickerDialogFragment {
            val datePickerDialogFragment = DatePickerDialogFragment()
            datePickerDialogFragment.showFragmentWithMinDate(
                context,
                callback,
                title,
                dateSelected,
                dateMax,
                dateMin,
            )
            return datePickerDialogFragment
        }

        /**
         * Same as showWithMinDate, with no lower bound.
         */
        @JvmStatic
        fun show(
            context: FragmentActivity,
            title: String,
            dateSelected: Date?,
            dateMax: Date?,
            callback: (day: Int, month: Int, year: Int) -> Unit,
        ): DatePickerDialogFragment {
            val datePickerDialogFragment = DatePickerDialogFragment()
            datePickerDialogFragment.showFragment(
                context,
                callback,
                title,
                dateSelected,
                dateMax,
            )
            return datePickerDialogFragment
        }
    }
}
