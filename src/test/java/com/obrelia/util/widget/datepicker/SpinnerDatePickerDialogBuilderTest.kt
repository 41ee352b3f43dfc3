package com.obrelia.util.widget.datepicker

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// the app's own Application class is not on the build yet
@Config(application = Application::class)
class SpinnerDatePickerDialogBuilderTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun pick(defaultYear: Int, defaultMonth: Int, defaultDay: Int): Triple<Int, Int, Int> {
        var picked: Triple<Int, Int, Int>? = null
        val dialog = SpinnerDatePickerDialogBuilder()
            .context(activity)
            .callback { _, year, month, day -> picked = Triple(year, month, day) }
            .defaultDate(defaultYear, defaultMonth, defaultDay)
            .minDate(1900, 0, 1)
            .maxDate(2010, 0, 1)
            .build()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return picked!!
    }

    @Test
    fun okHandsOnTheDefaultDateWithinTheRange() {
        assertEquals(Triple(1990, 2, 31), pick(1990, 2, 31))
    }

    @Test
    fun aDefaultDateOutsideTheRangeIsKeptAtItsBounds() {
        assertEquals(Triple(1900, 0, 1), pick(1850, 5, 10))
        assertEquals(Triple(2010, 0, 1), pick(2020, 5, 10))
    }
}
