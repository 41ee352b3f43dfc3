package com.cydabex.utils

abstract class ClickedWord {
    companion object {
        /**
         * str must be non-empty and originalOffset must be in 0..str.length, or str[offset]
         * throws. For example, "hello world" with offset 11 gives "world".
         */
        fun getWordAt(str: String, originalOffset: Int): String {
            var offset = originalOffset
            // Adjust offset to string length
            if (str.length == offset) {
                offset--
            }

            // Adjust offset if on <SPACE>
            if (str[offset] == ' ') {
                // Only one space is stepped back over; at index 0 one is stepped forward over.
                offset = if (offset > 0) offset - 1 else offset + 1
            }
            var startIndex = offset
            var endIndex = offset

            // Scan backward until whitespace is found
            try {
                while (true) {
                    // startIndex stops on the separator itself, so the substring keeps it and
                    // trim() removes it.
                    if (str[startIndex] == ' ') {
                        break
                    }
                    if (str[startIndex] == '\n') {
                        break
                    }
                    startIndex--
                }
            } catch (e: StringIndexOutOfBoundsException) {
                // Scanning past index 0 throws, so the word starts at 0.
                startIndex = 0
            }

            // Scan forward until whitespace
            try {
                while (true) {
                    if (str[endIndex] == ' ') {
                        break
                    }
                    if (str[endIndex] == '\n') {
                        break
                    }
                    endIndex++
                }
            } catch (e: StringIndexOutOfBoundsException) {
                // Scanning past the last character throws, so the word runs to the end.
                endIndex = str.length
            }

            // Drop a trailing punctuation character
            if (".!?,:;".contains(str[endIndex - 1])) endIndex--
            return str.substring(startIndex, endIndex).trim()
        }
    }
}
