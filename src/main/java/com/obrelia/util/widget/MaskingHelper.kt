package com.obrelia.util.widget

import java.util.regex.Pattern

enum class Type(val token: Char) {
    TRIM('T'),
    START('S'),
    MEDIATOR('M'),
    LAST('L'),
    FULL('F'),
    CONNECTOR('C');

}

const val SPLIT_REGX_0 = "([([S,T,L,F,C]{1}(\\d){1}|([M]{1}.)|])"
const val SPLIT_REGX_1 = "(([S,T,L,F,C](\\d))|([M].)|)"
const val SPLIT_REGX_2 = "(([S,T,L,F,C]{1}(\\d){1})|([M]{1}.)|)"
/**
 * Only this one is used: S, T, L, C take one digit, M takes any single character, F takes a run of
 * digits, newlines, ',', '$' or '|'. The empty branch matches nothing and is filtered out later.
 */
const val SPLIT_REGX_3 = "(([S,T,L,C]{1}(\\d){1})|([M]{1}.{1})|([F]{1}[\\n,\\d,$,|]*)|)"


fun doMasking(aPattern: String, maskInput: String): String {
    val maskPatterns: List<String> = splitPattern(aPattern)
    val maskInputGroups: List<String> = splitInputIntoGroups(maskInput, maskPatterns)

    return doSimpleMasking(maskPatterns, maskInputGroups)

}


/**
 * we have [["T", "F"],["MP"], ["T", "L"]]
 * first we split maskPatterns into patterns (tokens)
 * for each group of pattern do a masking according the group pattern
 **/

private fun doMaskingInternal(maskTokens: List<String>, maskInput: String): String {
    // Mask by 'M' as default
    val maskList: ArrayList<String> = ArrayList<String>(maskInput.length)
    // Every position starts as "M" and ends as '*' unless a token keeps it.
    repeat(maskInput.length, fun(_: Int) {
        maskList.add("M")
    })

    val maskInputLength = maskInput.length

    // Replace masked value by current index
    maskTokens.forEach { maskToken ->
        var token: String? = when {
            maskToken.trim().length > 1 && maskToken[1].isDigit() -> maskToken
            else -> null
        }


        // Only one digit is read, so counts run 0 to 9; no digit means 0.
        val value: Int = if (token != null) (token[1].toString()).toInt() else 0

        val type = maskToken[0]

        when (type) {
            Type.START.token, Type.FULL.token -> {

                // S and F keep the first value characters; with 0 the break is never hit and all
                // are kept. "S4" on "1234567" keeps "1234".
                for ((index, char) in maskInput.withIndex()) {
                    maskList[index] = char.toString()
                    if ((index + 1) == value) {
                        break
                    }
                }
            }

            Type.LAST.token -> {

                // "L2" on a 6-character input gives offset 4, keeping indices 4 and 5; with 0
                // nothing is kept.
                val offsetIndex = maskInputLength - value

                for ((index, char) in maskInput.withIndex().reversed()) {
                    if (index >= offsetIndex) {
                        maskList[index] = char.toString()
                    } else if (index >= offsetIndex) {
                        maskList[index] = "I"
                    } else {
                        break
                    }
                }
            }

             Type.TRIM.token -> {

            }
        }

    }

    maskList.forEachIndexed foreach@{ index: Int, char: String ->
        when (char) {
            "M" -> {
                maskList[index] = "*"


            }
            "I" -> {
                maskList[index] = ""

            }
            else -> {
                maskList[index] =  maskInput[index].toString()
            }
        }
    }

    val maskListFiltered = ArrayList<String>();
    for (str in maskList) {

        if (str.length <= 0) {
            continue
        }

        maskListFiltered.add(str);
    }

    return if (maskListFiltered.isEmpty()) "" else maskListFiltered.joinToString("")


}


/**
 * [FSP][(4M4)][LSP][NBSP][SBSP][S(5M3)S(5M2)F][(6M)] - &
 * [PLSP][NBSP][SBSP][SEC(.*)] - |
 * [FSP][(4M4)] - $
 * [FSP][.] - \n
 *
 * [[T6, M6]]
 *
 */

private fun doSimpleMasking(maskTokens: List<String>, maskInput: List<String>): String {


    var resultMask = ""

    val maskTokensSplit = mutableListOf<String>()

    var nextMediatorGroup = 1


    for (i in maskTokens.indices step 1) {
        if (maskTokens[i].startsWith(Type.MEDIATOR.token)) {

            for (group in maskInput) {

                // find mediator with value
                if (group.contains(maskTokens[i][1])) {

                    if (maskInput.size == 1) {
                        resultMask += doMaskingInternal(maskTokensSplit, maskInput[0])
                    } else {

                    // Index 0 of the groups is the whole match, so the search starts after the group
                    // taken by the previous mediator (at 1 for the first one); the
                    // trailing mediator is cut, the rest masked, then the mediator appended
                    // unmasked.
                    loop2@ for ((index, group) in maskInput.withIndex()) {

                        // ignore first group contains all the field, and groups already taken
                        if (index < nextMediatorGroup) {
                            continue@loop2
                        }

                        // step2 , find group with mediator value in
                        if (group.contains(maskTokens[i][1])) {

                            // masking group, we need to cut last mediator value
                            resultMask += doMaskingInternal(maskTokensSplit, group.substring(0..group.length - 2)) + maskTokens[i][1]
                            nextMediatorGroup = index + 1

                            break@loop2
                        }
                    }
                    }

                    break
                }
            }

            // Each group only gets the tokens since the previous mediator.
            maskTokensSplit.clear()
        } else {
            maskTokensSplit.add(maskTokens[i])
        }
    }

    if (maskTokensSplit.isNotEmpty()) {
        // Tokens after the last mediator are applied to the last entry, the remainder.
        resultMask += doMaskingInternal(maskTokensSplit, maskInput.last())
        maskTokensSplit.clear()
    }

    return resultMask

}

/**
 *
 * take currents mediators mPatterns
 * create regex
 * take the lasts part as 0 group
 *
 * TODO fix for multiline
 *
 * |PLSP|NBSP|SBSP|SEC
 */
fun splitInputIntoGroups(maskInput: String, maskPatterns: List<String>): List<String> {
    var mediatorPatterns = ArrayList<String>()

    maskPatterns.forEach {
        if (it.startsWith(Type.MEDIATOR.token)) {
            mediatorPatterns.add(it)
        }
    }

    // Each mediator becomes a lazy group ending at its character in brackets, so '.' is literal:
    // "S2M-L2" gives "(.*?[-])?(.*)?", and "1234-5678" yields "1234-5678", "1234-", "5678".
    var mediatorPatternsRegex = mediatorPatterns.map {
        ("(.*?" + if (it[1] == '.') "[" + it[1] + "]" else "[" + it[1] + "]") + ")?"
    }


    var regex =
        if (mediatorPatternsRegex.isEmpty()) ".*"
        else mediatorPatternsRegex.joinToString("") + "(.*)?"

    var match = Regex(regex).find(maskInput);

    var values = ArrayList<String>()

    match?.groupValues?.let { values.addAll(it) };

    return values;
}

/**
 * [M] means char mask
 * [M{]" - # ?
 * [M}] - #?
 * [M$] - ?
 * [M\n] - ?
 * [X(1|2)] - ?
 * ([S,T,L,C]{1}(\d){1})|([M]{1}.{1})|([F]{1}[\n,\d,$,|]*)
 */
fun splitPattern(maskPattern: String): MutableList<String> {

    var precompileRegex = SPLIT_REGX_3;

    // Create a Pattern object
    var pattern = Pattern.compile(precompileRegex);
    var matcher = pattern.matcher(maskPattern)

    var matches: MutableList<String> = ArrayList();

    while (matcher.find()) {
        matches.add(matcher.group())
    }


    matches = matches.filter {
        it.isNullOrEmpty() != true
    }.toMutableList()

    return matches;
}
