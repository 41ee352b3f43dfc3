/*
 * Turns numbers into display text: money amounts become spannable text with a bold integer part
 * and smaller superscript decimals, joined by the decimal_separator entry of
 * CydaBexApp.stringOverrides. Other helpers shorten thousands, zero-pad codes and draw random
 * number lists. formatSpanned splits text already formatted by EndPointConfigService, while
 * formatCurrency builds its pieces locally from formatWhole and formatRounded. The object holds no
 * state, and the random helpers draw from Math.random.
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
import app.services.EndPointConfigService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.JoinGroupActivity
import com.cydabex.beans.juegos.descriptors.BetTypeIdGenericDescriptor
import java.math.RoundingMode
import java.text.DecimalFormat

object AmountFormatter {

    /** The callers that reach the formatter as `AmountFormatter.instance`. */
    @JvmField
    val instance: AmountFormatter = this

    /**
     * Styles the service's two-decimal text: the piece before the first comma or dot becomes the
     * bold integer, and the next piece becomes the bold superscript decimals. d must not be null,
     * since the !! throws otherwise.
     */
    fun formatSpanned(d: Double?, activity: Context, endPointConfigService: EndPointConfigService, textSizeCompartirEntero: Float?, textSizeCompartirDecimal: Float?): CharSequence {
        // Explicit sizes are truncated to whole pixels, and null falls back to the dimension
        // resources.
        val textSizeEntero = textSizeCompartirEntero?.toInt() ?: activity.resources.getDimensionPixelSize(R.dimen.textSizeCompartirEntero)
        val textSizeDecimal = textSizeCompartirDecimal?.toInt() ?: activity.resources.getDimensionPixelSize(R.dimen.textSizeAdministracionPoblacion)

        val amount = endPointConfigService.formatCurrencyWithDecimals(d!!, 2)
        // Example: "12,50€" splits to ["12", "50€"]; trailing empty pieces are dropped, so "12,"
        // gives only ["12"] and an empty decimals span.
        val amountSplit = amount.split(Regex(",|\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

        val integerSpan = SpannableString(amountSplit[0])
        // When the text starts with a digit, the currency symbol is taken to trail the number. It
        // is then cut from the decimals and appended again as currencySpan at the integer size.
        val hasCurrency = amount.toCharArray()[0].isDigit()
        val currencySpan = if (hasCurrency) SpannableString(endPointConfigService.getCurrencySymbol()) else SpannableString("")

        val decimalsSpan = if (amountSplit.size > 1) {
            var decimales = amount.split(Regex(",|\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            if (hasCurrency) decimales = decimales.substring(0, decimales.length - 1) // Quitamos el símbolo del euro si pilla
            SpannableString(CydaBexApp.stringOverrides["decimal_separator"] + decimales)
        } else SpannableString("")

        integerSpan.setSpan(StyleSpan(Typeface.BOLD), 0, integerSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        integerSpan.setSpan(android.text.style.AbsoluteSizeSpan(textSizeEntero), 0, integerSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // For JoinGroupActivity the decimals are 60% of the surrounding size, and textSizeDecimal
        // is ignored.
        val smallTextSizeSpan = if (activity is JoinGroupActivity) RelativeSizeSpan(0.6f) else android.text.style.AbsoluteSizeSpan(textSizeDecimal)
        decimalsSpan.setSpan(smallTextSizeSpan, 0, decimalsSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        decimalsSpan.setSpan(StyleSpan(Typeface.BOLD), 0, decimalsSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        decimalsSpan.setSpan(SuperscriptSpan(), 0, decimalsSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        currencySpan.setSpan(StyleSpan(Typeface.BOLD), 0, currencySpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        currencySpan.setSpan(android.text.style.AbsoluteSizeSpan(textSizeEntero), 0, currencySpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return TextUtils.concat(integerSpan, decimalsSpan, currencySpan)
    }

    fun formatDecimal(number: Double): String {
        // Any fractional part gets two decimals with the override separator, e.g. 2.5 gives "2.50"
        // and 3.0 gives "3".
        return if (number - number.toInt() != 0.0) {
            val desired = DecimalFormat("#0.00").format(number)
            // The override map must hold decimal_separator, as the !! throws otherwise; every dot
            // in the formatted text is replaced with it.
            desired.replace(".", CydaBexApp.stringOverrides["decimal_separator"]!!)
        } else number.toInt().toString()
    }


    /**
     * Gives the two truncated decimal digits, e.g. 3.456 gives "45".
     */
    fun formatDefault(d: Double?) = formatRounded(d)

    /**
     * Null counts as 0.0. Example: 12.345 gives whole "12" and decimals "34" (rounded down), so
     * the result is the start symbol, bold "12", the separator with "34" at 60% size in
     * superscript, then the end symbol. The symbols themselves get no styling.
     */
    fun formatCurrency(d: Double?, currencySymbolAtStart: String? = "", currencySymbolAtEnd: String? = ""): CharSequence {
        val integerSpan = SpannableString(formatWhole(d ?: 0.0))
        val decimalsSpan = run {
            val decimales = formatRounded(d ?: 0.0)
            if (decimales != "0") SpannableString(CydaBexApp.stringOverrides["decimal_separator"] + decimales) else SpannableString("")
        }

        integerSpan.setSpan(StyleSpan(Typeface.BOLD), 0, integerSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        integerSpan.setSpan(RelativeSizeSpan(1.0f), 0, integerSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        decimalsSpan.setSpan(RelativeSizeSpan(0.6f), 0, decimalsSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        decimalsSpan.setSpan(SuperscriptSpan(), 0, decimalsSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return TextUtils.concat(currencySymbolAtStart, integerSpan, decimalsSpan, currencySymbolAtEnd)
    }

    // Returns only the decimal digits of the formatted number
    fun formatRounded(number: Double?, precision: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): String {
        // Any precision other than 2 uses "#.00#", giving two or three decimals: 1.2345 yields
        // "234" and 1.2 yields "20".
        val df = DecimalFormat(if (precision == 2) "#.00" else "#.00#")
        df.roundingMode = roundingMode
        return df.format(number ?: 0.0).substringAfter(".").substringAfter(",")
    }

    fun formatWhole(number: Double): String = number.toInt().toString()

    /**
     * Only values above 1000 are shortened: 2500 passes 2.5 to formatDecimalNumber and appends K,
     * while 1000 stays "1000" and null gives "".
     */
    fun formatThousands(value: Long?, endPointConfigService: EndPointConfigService): String {
        return when {
            value == null -> ""
            value > 1000 -> {
                val d = value / 1000.0
                "${endPointConfigService.formatDecimalNumber(d)}K"
            }
            else -> value.toString()
        }
    }

    /**
     * Left-pads with zeros to five characters, e.g. 42 gives "00042". For longer codes 1..numZeros
     * is an empty range, so they come back unchanged.
     */
    fun padCode(code: Int?): String {
        return when {
            code == null -> "00000"
            code.toString().length == 5 -> code.toString()
            else -> {
                val numZeros = 5 - code.toString().length
                var result = ""
                for (i in 1..numZeros) {
                    result += "0"
                }
                result + code
            }
        }
    }

    /**
     * Without duplicates the loop retries until count distinct values exist, so count must not
     * exceed maxInclusive - minInclusive + 1.
     */
    fun randomIntegers(count: Int, minInclusive: Int, maxInclusive: Int, allowDuplicates: Boolean): List<Int> {
        val list = mutableListOf<Int>()
        while (list.size < count) {
            // Math.random() in [0, 1) is scaled by the range size and truncated: min 1, max 6
            // gives 0..5, plus 1, so 1..6.
            val r = (Math.random() * (maxInclusive - minInclusive + 1)).toInt() + minInclusive
            if (allowDuplicates) list.add(r)
            else if (!list.contains(r)) list.add(r)
        }
        return list
    }

    fun randomUniqueIntegers(count: Int, minInclusive: Int, maxInclusive: Int): List<Int> {
        return randomIntegers(count, minInclusive, maxInclusive, false)
    }

    /**
     * Uses digitGroups, or a random entry of digitGroupsValues when that list is non-empty. Each
     * element's toInt() value is how many copies of one fresh draw in [from, to] are added, so
     * separate draws can also repeat a number.
     */
    fun randomForBetType(from: Int, to: Int, restrictions: BetTypeIdGenericDescriptor) : List<Int> {

        return mutableListOf<Int>().apply {
            fun addNumber(times: Int) {
                val r = from + (Math.random() * (to - from + 1)).toInt()
                repeat(times) { add(r) }
            }

            val digits = restrictions.run { if (digitGroupsValues.isEmpty()) digitGroups else digitGroupsValues.random() }

            digits.forEach {
                addNumber(it.toInt())
            }
        }.toList()
    }
}
