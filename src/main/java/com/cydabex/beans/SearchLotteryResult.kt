/*
 * Holds the entries found for a draw together with paging and stock counts.
 */
package com.cydabex.beans

class SearchLotteryResult {
    var firstResult: Int = 0
    var maxNumberResults: Int = 0
    var totalStockEnSorteo :Int = 0
    var sorteoId: Long = -1
    var numbers: MutableList<SearchLotteryResultEntry> = ArrayList()
    var totalNumbers: Int = 10
}
