/*
 * Formats amounts as styled or plain text for display and generates random numbers for bets. The
 * styled methods split a number into integer and decimal parts, give each part bold, size and
 * superscript spans, and join the parts with TextUtils.concat. The decimal separator comes from
 * CydaBexApp.stringOverrides. The object keeps no state, and random values come from Math.random.
 */
package com.cydabex.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.JoinGroupActivity
import com.cydabex.beans.juegos.descriptors.BetTypeIdGenericDescriptor
import com.cydabex.services.EndPointConfigService
import java.math.RoundingMode
import java.text.DecimalFormat

object NumberUtils {

    /**
     * Builds the amount as a bold, large integer part followed by a bold, smaller, superscript
     * decimal part. A currency symbol is appended only when the formatted text starts with a
     * digit. Sizes come from the optional arguments or from dimension resources, and a null number
     * throws at the !! below.
     */
    fun formatStyledAmount(
        number: Double?,
        activity: Context,
        endPointConfigService: EndPointConfigService,
        bigSizeOpt : Float? = null,
        smallSizeOpt : Float? = null): CharSequence {

        val bigSize = bigSizeOpt?.toInt() ?: activity.resources.getDimensionPixelSize(R.dimen.textSizeCompartirEntero)
        val smallSize = smallSizeOpt?.toInt() ?: activity.resources.getDimensionPixelSize(R.dimen.textSizeAdministracionPoblacion)

        val numberFormatted = endPointConfigService.formatNumberWithCurrency(number!!, 2)
        // The split accepts either a comma or a dot, so the integer digits come first; for example
        // "12.50" yields ["12", "50"].
        var parts = numberFormatted.split(",|\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val spannedInteger = SpannableString(parts[0])
        val spannedEurosSymbol: SpannableString
        if (numberFormatted.get(0).isDigit()) {
            spannedEurosSymbol = SpannableString(endPointConfigService.getCurrencySymbol())
        } else {
            spannedEurosSymbol = SpannableString("")
        }
        val spannedDecimal: SpannableString
        if (parts.size > 1) {
            parts = numberFormatted.split(",|\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var stringDecimal = parts[1]
            if (numberFormatted.get(0).isDigit()) {
                // When the text starts with a digit, the last character of the decimal part is
                // dropped, and the symbol from getCurrencySymbol is appended at the end instead.
                stringDecimal = stringDecimal.substring(0, stringDecimal.length - 1)
            }
            spannedDecimal = SpannableString(CydaBexApp.stringOverrides["decimal_separator"] + stringDecimal)
        } else {
            spannedDecimal = SpannableString("")
        }


        spannedInteger.setSpan(StyleSpan(Typeface.BOLD), 0, spannedInteger.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannedInteger.setSpan(AbsoluteSizeSpan(bigSize), 0, spannedInteger.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // In JoinGroupActivity the decimals are drawn at 60% of the surrounding size rather than
        // at the fixed small pixel size.
        if(activity is JoinGroupActivity){
            spannedDecimal.setSpan(RelativeSizeSpan(0.6f), 0, spannedDecimal.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }else {
            spannedDecimal.setSpan(AbsoluteSizeSpan(smallSize), 0, spannedDecimal.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        spannedDecimal.setSpan(StyleSpan(Typeface.BOLD), 0, spannedDecimal.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannedDecimal.setSpan(SuperscriptSpan(), 0, spannedDecimal.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        spannedEurosSymbol.setSpan(StyleSpan(Typeface.BOLD), 0, spannedEurosSymbol.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannedEurosSymbol.setSpan(AbsoluteSizeSpan(bigSize), 0, spannedEurosSymbol.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return TextUtils.concat(spannedInteger, spannedDecimal, spannedEurosSymbol)
    }

    /**
     * Whole numbers print without decimals, so 3.0 gives "3", while 2.5 gives "2.50" with the dot
     * replaced by the overridden separator.
     */
    fun formatDecimal(number: Double): String {
        return if (number - number.toInt() != 0.0) {
            DecimalFormat("#0.00").format(number).replace(".", CydaBexApp.stringOverrides["decimal_separator"]!!)
        } else {
            number.toInt().toString()
        }
    }

    /**
     * A null number counts as zero. The output is the start symbol, the bold integer, the decimals
     * as superscript at 60% size, then the end symbol.
     */
    fun formatCurrency(number: Double?, currencySymbolAtStart: String = "", currencySymbolAtEnd: String = ""): CharSequence {
        val spannedInteger = SpannableString(formatIntegerPart(number ?: 0.0))
        val formattedDecimal = formatWithDecimals(number ?: 0.0)
        val spannedDecimal = if( formattedDecimal != "0")
            SpannableString(CydaBexApp.stringOverrides["decimal_separator"] + formattedDecimal)
            else SpannableString("")

        spannedInteger.setSpan(StyleSpan(Typeface.BOLD), 0, spannedInteger.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannedInteger.setSpan(RelativeSizeSpan(1f), 0, spannedInteger.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        spannedDecimal.setSpan(RelativeSizeSpan(.6f), 0, spannedDecimal.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannedDecimal.setSpan(SuperscriptSpan(), 0, spannedDecimal.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return TextUtils.concat(currencySymbolAtStart, spannedInteger, spannedDecimal, currencySymbolAtEnd)

    }

    /**
     * Pads with zeros on the left to five characters: 42 gives "00042" and null gives "00000".
     * Longer values pass through unchanged because the range 1..negative is empty.
     */
    fun padTo5Digits(number: Int?): String {
        var newNumber: String = ""
        if (number == null) {
            newNumber = "00000"
        } else if (number.toString().length == 5) {
            newNumber = number.toString()
        } else {
            for (i in 1..(5 - number.toString().length)) {
                newNumber += "0"
            }
            newNumber += number
        }
        return newNumber
    }

    fun generateUniqueRandomNumbers(numNumeros: Int, from: Int, to: Int) =
        generateRandomNumbers(numNumeros, from, to, false)

    fun generateRandomNumbers(
        numNumeros: Int,
        from: Int,
        to: Int,
        allowRepeated: Boolean
    ): MutableList<Int> {
        val numeros = mutableListOf<Int>()
        while (numeros.size < numNumeros) {
            // Math.random() is in [0,1), so the result lies in from..to inclusive; with from 1 and
            // to 10 it is 0..9 plus 1.
            val random = (Math.random() * (to - from + 1)).toInt() + from
            if (allowRepeated)
                numeros.add(random)
            else if (!numeros.contains(random))
                numeros.add(random)
        }
        return numeros
    }
    fun generateRandomNumbersDaily4Pick3(from: Int, to: Int, restrictions: BetTypeIdGenericDescriptor): List<Int> {
        val numbers = arrayListOf<Int>()
        // Each call draws one value and repeats it sequenceSize times, so groups [2, 1] could give
        // [7, 7, 3].
        val fillCombination = { sequenceSize: Int ->
            val random = from + (Math.random() * (to - from + 1)).toInt()
            for (i in 0 until sequenceSize) {
                numbers.add(random)
            }
        }
        // When alternative digit groups are defined, one of them is picked at random
        val digitGroups = if (restrictions.digitGroupsValues.isEmpty()) restrictions.digitGroups
            else restrictions.digitGroupsValues.random()
        digitGroups.forEach {
            fillCombination(it)
        }
        return numbers.toList()
    }


    fun formatNumber(number: Double?): String = formatWithDecimals(number)

    /**
     * Returns only the fractional digits, truncated by default. For example, 12.567 formats as
     * "12.56" and yields "56". Values of decimalsToShow other than 2 allow an optional third
     * digit.
     */
    fun formatWithDecimals(number: Double?, decimalsToShow: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): String {
        val formatPattern = if (decimalsToShow == 2)  "#.00" else "#.00#"
        val numberFormat = DecimalFormat(formatPattern)
        numberFormat.roundingMode = roundingMode
        var formatted = numberFormat.format(number ?: 0.0)

        // Both separators are stripped because the separator DecimalFormat uses depends on the
        // default locale.
        return formatted.substringAfter(".").substringAfter(",")
    }
    fun formatIntegerPart(number: Double): String {
        // toInt truncates toward zero, so 12.9 gives "12" and -1.5 gives "-1".
        val intPart = number.toInt()
        return intPart.toString()
    }

    fun formatViews(views: Long?, endPointConfigService: EndPointConfigService): String {
        if(views == null) return ""

        // Only counts above 1000 are abbreviated: 2500 becomes the locale formatting of 2.5 plus
        // "K", while 1000 stays "1000".
        if (views > 1000) return endPointConfigService.formatNumberDecimalWithLocale(views / 1000.0) + "K"
        return views.toString()
    }
}
