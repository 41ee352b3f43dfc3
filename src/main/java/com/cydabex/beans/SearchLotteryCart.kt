/*
 * Tracks the lottery entries received for one draw and which of them the user has put in the cart,
 * and builds liberation requests listing transaction ids to release. Results are appended with
 * addMoreResultsAndReturnTheOneToLiberate, cart membership is toggled per entry, and one of the
 * two clean methods decides what gets released. Every method is synchronized on the cart and the
 * lists are synchronized wrappers too.
 */
package com.cydabex.beans

import java.util.ArrayList
import java.util.Collections

class SearchLotteryCart {
    var allNumbers: MutableList<SearchLotteryResultEntry> = Collections.synchronizedList(ArrayList())
    var numbersAddedToCart: MutableList<SearchLotteryResultEntry> = Collections.synchronizedList(ArrayList())
    var sorteoId: Long = -1

    @Synchronized
    fun addMoreResultsAndReturnTheOneToLiberate(result: SearchLotteryResult) {
        // The draw id is overwritten by the latest result and its numbers are appended without
        // checking for duplicates.
        sorteoId = result.sorteoId
        allNumbers.addAll(result.numbers)
    }

    @Synchronized
    fun changeCarritoLotteryAmount(resultEntry: SearchLotteryResultEntry, amount: Int) {
        // Amount 0 removes the entry; any other amount adds it once, and the amount itself is not
        // stored. Entries match by reference, since SearchLotteryResultEntry defines no equals.
        if (amount == 0) {
            numbersAddedToCart.remove(resultEntry)
        } else if (!numbersAddedToCart.contains(resultEntry)) {
            numbersAddedToCart.add(resultEntry)
        }
    }

    @Synchronized
    fun cleanAll(): SearchLotteryLiberationRequest {
        var result = SearchLotteryLiberationRequest(allNumbers.map { it.transactionId }.toList(), sorteoId)
        allNumbers.clear()
        numbersAddedToCart.clear()
        sorteoId = -1
        return result
    }

    @Synchronized
    fun cleanNotAdded(): SearchLotteryLiberationRequest {
        // Releases every id not in the cart and keeps only the cart entries: with all numbers A,
        // B, C and cart B, the request lists A and C and allNumbers becomes B; the cart and draw
        // id stay as they are.
        var notAddedNumbers = allNumbers.filter { !numbersAddedToCart.contains(it) }
        var numbersToLiberate = numbersAddedToCart.map{ it.transactionId }.toList()
        var tmp = allNumbers.map{it.transactionId}.filter {
            return@filter !numbersToLiberate.contains(it)
        }.toList()
        allNumbers.removeAll(notAddedNumbers)
        return SearchLotteryLiberationRequest(tmp, sorteoId)
    }
}
