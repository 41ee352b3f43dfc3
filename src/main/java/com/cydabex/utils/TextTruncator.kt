/*
 * Returns the whitespace-bounded word that spans index length, or the one ending at the last
 * character when the text is no longer than length, with one trailing punctuation mark and
 * surrounding whitespace removed.
 */
package com.cydabex.utils

class TextTruncator {

    companion object {

        @JvmStatic
        fun truncateAtWord(text: String, length: Int): String {
            var trimPoint = length

            if (text.length <= trimPoint) {
                if (text.isEmpty()) return text
                trimPoint = text.length - 1
            }
            if (text[trimPoint] == ' ') {
                trimPoint--
            }

            var start = trimPoint
            try {
                // Running past the start throws, which sets start to 0; e.g. "Hi there, friend"
                // with length 7 gives start 2 and end 9, then the comma is cut and "there" is
                // returned.
                while (text[start] != ' ' && text[start] != '\n') {
                    start--
                }
            } catch (e: StringIndexOutOfBoundsException) {
                start = 0
            }

            try {
                while (text[trimPoint] != ' ' && text[trimPoint] != '\n') {
                    trimPoint++
                }
            } catch (e: StringIndexOutOfBoundsException) {
                trimPoint = text.length
            }

            var trim = text.substring(start, trimPoint)
            if (".!?,:;".contains(text[trimPoint - 1])) {
                trim = text.substring(start, trimPoint - 1)
            }
            trim = trim.trim()

            return trim
        }
    }

}
