/*
 * Null-tolerant string helpers: masking keeps a given number of characters at each end and
 * replaces the middle with one repeated character, and e-mail masking applies this only to the
 * part before the '@'. Collections and maps are rendered as single text values, and strings are
 * URL-encoded as UTF-8.
 */
package com.obrelia.util.utils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

fun CharSequence?.isNotNullAndNotEmpty() =  !(this == null || this.isEmpty())

/**
 * masks the local part of the e-mail address with maskChar from start to end
 */
fun String?.maskEmailAddressString(start:Int, end: Int,maskChar: Char) : String {

    if (null == this  || this == "") {
        return ""
    }

    // With fewer than two pieces, for example when there is no '@', the whole string is masked
    // instead.
    val mask = this.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    return when {
        mask.size < 2 -> {
            this.maskString(start, end, maskChar)
        }
        else -> {
            String.format("%s@%s",
                    mask[0].maskString(start, end, maskChar),
                    mask[1])
        }
    }
}


/**
 * masks the string with maskChar from start to end
 */
fun String?.maskString(start : Int, end : Int, maskChar : Char) : String {

    if (null == this  || this == "") {
        return ""
    }

    var _start = start
    var _end = end

    if (_start < 0) {
        _start = 0
    }

    if (_end > this.length) {
        _end = this.length
    }

    // start and end are counts of kept characters, not indices: "abcdefgh" with 2 and 2 masks 8 -
    // 4 = 4 characters, giving "ab****gh".
    val maskLength =  this.length - (_start + _end)

    // nothing left between the kept start and end parts
    if (maskLength <= 0) {
        return this
    }

    val sbMaskString = StringBuilder(maskLength)

    (0 until maskLength).forEach{ sbMaskString.append(maskChar);}

    return this.substring(0, _start)
            .plus(sbMaskString.toString())
            .plus(this.substring(this.length - _end, this.length))
}


fun Collection<*>?.stringOfCollection() : String {
        return this?.let {
            // A null collection gives "null" and an empty one gives "empty"; otherwise the element
            // strings are joined by single spaces.
            if (it.map { it.toString() }.isEmpty()) {"empty"} else {it.map { it.toString() }.reduce{one, two -> "$one $two" } }
        } ?: "null"
}

fun Map<*,*>?.stringOfMap() : String {
    return this?.let{
        val mapToStringLines = it.map { entry ->
            val valuesString = if (entry.value is Collection<*>) (entry.value as Collection<*>).stringOfCollection() else entry.value.toString()
            "${entry.key} : ${valuesString}"
        }
         // Entries become "key : value" lines joined by newlines, and collection values use the
         // space-joined form.
         if (mapToStringLines.isEmpty()) {"empty"} else {mapToStringLines.reduce{one, two -> "$one\n$two" }}

    } ?: "null"
}

@Throws(UnsupportedEncodingException::class)
fun String.urlEncode(): String {
    return URLEncoder.encode(this, Charsets.UTF_8.name())
}
