package com.obrelia.sdk.utility

import android.text.TextUtils
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.isNotNullAndNotEmpty
import java.text.SimpleDateFormat
import kotlin.math.roundToLong
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Returns an empty string when either input is empty or fails the strict check; otherwise the date
 * re-rendered in the same pattern.
 */
fun getValidDisplayDateStr(aInputFormat: String?, aDate: String): String {
    var validNatvieDate = ""

    if (!TextUtils.isEmpty(aInputFormat) && !TextUtils.isEmpty(aDate) && isValidDateAndFormat(
            aInputFormat,
            aDate
        )
    ) {
        try {
            validNatvieDate = DateTimeFormat.forPattern(aInputFormat).parseLocalDate(aDate)
                .toString(aInputFormat)
        } catch (e: Exception) {
            FDLogger.d("Test", "Failed to format [$aInputFormat -----  $aDate]")
        }
    }

    return validNatvieDate
}

fun getValidDisplayDateStr(aInputFormat: String?, year: Int, month: Int, day: Int): String {
    var validNatvieDate = ""
    // An out-of-range year, month or day throws here, before the try, so the catch only covers a
    // bad pattern.
    validNatvieDate = LocalDate(year, month, day).toString("yyyy-MM-dd")
    try {
        validNatvieDate = LocalDate(year, month, day).toString(aInputFormat)
    } catch (e: Exception) {
        FDLogger.d("Test", "Failed to format [$aInputFormat -----  $year, $month, $day]")
        validNatvieDate = LocalDate(year, month, day).toString("yyyy-MM-dd")
    }
    return validNatvieDate
}

// Inserts the alpha component as hex digits right after the '#'
fun colorAlphaModifier(originalColor: String, alpha: Double): String {
    // Alpha is read as 0..1: 0.5 * 255 = 127.5 rounds to 128, hex "80", so "#FFFFFF" becomes
    // "#80FFFFFF". Every '#' gets the prefix.
    val alphaStr = java.lang.Long.toHexString((alpha * 255).roundToLong()).let {
        // string must be a 2 character string as per hex specifications
        if (it.length == 1) {
            "0$it"
        } else {
            it
        }
    }
    return originalColor.replace("#", "#$alphaStr")
}

/**
 * Converts the date entered by user from one format to a date of another format.
 *
 * @param aFromFormat Format of the date to be converted.
 * @param aToFormat The format to which the user wants to convert the given date.
 * @param aDate The date to be converted to another format.
 * @return The converted date as per as the format requested by the user.
 */
fun convertDate(aFromFormat: String?, aToFormat: String?, aDate: String): String {
    var aDisplayDate = ""
    try {
        // A null parse result or an empty target format leaves the result empty.
        val validDate = getValidDisplayDate(aFromFormat, aDate)
            ?.takeIf { aToFormat.isNotNullAndNotEmpty() }
            ?.toString(aToFormat)
        validDate?.let {
            aDisplayDate = it
        }
    } catch (e: Exception) {
        FDLogger.d("Test", "Failed to format [$aFromFormat ==> $aToFormat -----  $aDate]")
    }
    return aDisplayDate
}

/**
 * Null unless both inputs are non-empty, pass the strict check, and Joda parses them.
 */
fun getValidDisplayDate(aInputFormat: String?, aDate: String): LocalDate? {
    var validNatvieDate: LocalDate? = null

    if (!TextUtils.isEmpty(aInputFormat) && !TextUtils.isEmpty(aDate) && isValidDateAndFormat(
            aInputFormat,
            aDate
        )
    ) {
        try {
            validNatvieDate = DateTimeFormat.forPattern(aInputFormat).parseLocalDate(aDate)
        } catch (e: Exception) {
            FDLogger.d("Test", "Failed to format [$aInputFormat -----  $aDate]")
        }

    }

    return validNatvieDate
}

fun isValidDateAndFormat(aInputFormat: String?, aDate: String): Boolean {
    var isValidDate = true

    // An empty format or date counts as invalid.
    if (!TextUtils.isEmpty(aInputFormat) && !TextUtils.isEmpty(aDate)) {
        try {
            val sdf = SimpleDateFormat(aInputFormat)
            // Non-lenient parsing rejects values like month 13 instead of rolling them into the
            // next year.
            sdf.isLenient = false // this is important!
            sdf.parse(aDate)
        } catch (e: Exception) {
            isValidDate = false
        }

    } else {
        isValidDate = false
    }
    return isValidDate
}
