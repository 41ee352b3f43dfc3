package com.cydabex.beans

enum class TypeFiltering(private val comparator: (Any, Any?) -> Boolean) {
    NUMBER(::comparatorNumber),
    REPETIBLE_NUMBER(::comparatorNumber),
    SELECTION(::comparatorSelection),
    ;

    fun compare(pattern: Any, other: Any?): Boolean {
        return comparator(pattern, other)
    }

    companion object {
        /**
         * The first pattern string is matched against the first number, truncated to an int and
         * zero-padded. A '_' accepts any digit. For example, pattern "_05" and 5.0 become "005",
         * which matches.
         */
        private fun comparatorNumber(pattern: Any, other: Any?): Boolean {
            if (other == null)
                return false
            val list1 = pattern as List<String>
            val l1 = list1[0]

            val l2 = (other as List<Any>)[0]
            val s2 = (l2 as Number).toDouble().toInt().toString().padStart(l1.length, '0')

            var result = true

            for (index in l1.indices) {
                val c1 = l1[index]
                val c2 = s2.toCharArray()[index]
                result = result && (c1 == '_' || (c1.toString() == c2.toString()))
                if (!result)
                    return result
            }
            return result
        }

        /**
         * True when any selection value equals a pattern entry, or the pattern holds "_" and at
         * least one selection exists. A null other gives false.
         */
        private fun comparatorSelection(pattern: Any, other: Any?): Boolean {
            if (other == null)
                return false
            val list1 = pattern as ArrayList<String>
            val list2 = (other as ArrayList<Map<String, Any>>)[0]
            val s2 = list2["selections"] as List<Map<String, Any>>?
            return if (s2 != null) {
                val matches = s2.map { selection -> list1.count { it == selection["value"] || it == "_" } }
                matches.sum() > 0
            } else false
        }
    }

}
