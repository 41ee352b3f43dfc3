/*
 * Turns a picked day, month and year into a Date that keeps the current time of day, passes it to
 * the listener, and shows day/month/year in the view.
 */
package app.editor

import android.widget.TextView
import org.joda.time.DateTime
import java.util.Date

class DatePickedListener(
  private val listener: (Date) -> Unit,
  private val view: TextView
) :
  (Int, Int, Int) -> Unit {
  
  override fun invoke(day: Int, month: Int, year: Int) {

    val dateTime = DateTime.now().withYear(year).withMonthOfYear(month).withDayOfMonth(day)
    listener(dateTime.toDate())
    view.text = "$day/$month/$year"
  }
}
