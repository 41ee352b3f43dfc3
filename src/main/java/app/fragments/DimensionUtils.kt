package app.fragments

import com.cydabex.fragments.dpToPx

/**
 * Converts dp to pixels with the system display density, truncating (see Int.dpToPx).
 */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dpToPx()
}
