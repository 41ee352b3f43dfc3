/*
 * Keeps an in-memory list of result entries for one draw and filters it by the descriptor types in
 * a SearchLotteryRequest. The list starts empty, grows and shrinks one entry at a time, can be
 * replaced wholesale from a manual combination store, and can be cleared. Filtering builds a new
 * SearchLotteryResult and leaves the stored list untouched.
 */
package com.cydabex.beans

import com.cydabex.fragments.ManualFragmentDescriptor
import logging.Logger

class SearchLotteryFilter(private val sorteoId: Long) {
    private var searchResult : SearchLotteryResult = SearchLotteryResult().apply {
        this.sorteoId = sorteoId
        this.numbers = ArrayList()
    }
    private val TAG: String = "LOTTERY_FILTER"

    fun addSearchResultEntry(resultEntry: SearchLotteryResultEntry) {
        // Duplicates are skipped by reference, because the entry class has no equals.
        if(!searchResult.numbers.contains(resultEntry)) {
            searchResult.numbers.add(resultEntry)
        }
    }

    fun containsSearchResultEntry(resultEntry: SearchLotteryResultEntry): Boolean {
        return searchResult.numbers.contains(resultEntry)
    }

    private fun convertCombinacionDescriptorToSearchLotteryResult(c: ManualFragmentDescriptor.CombinacionManualStore):SearchLotteryResult {
        var result = SearchLotteryResult()
        result.sorteoId = sorteoId
        // Each bet becomes one entry carrying its types and bet amount; transactionId stays empty
        // and expiration null.
        result.numbers = c.combinacionJugada.bets.map { b -> SearchLotteryResultEntry().apply {
                this.types = b.types
                this.amount = b.amountBet
            } }.toMutableList()
        return result
    }

    fun filterSearchLotteryResult(searchRequest: SearchLotteryRequest) : SearchLotteryResult {
        val filteredEntries : MutableList<SearchLotteryResultEntry> = try {
            Logger.instance.debug(TAG,"Iniciando filtrado de cachitos")
            val tmp: MutableList<SearchLotteryResultEntry> = searchResult.numbers.filter {
                var result = true
                // For each request type the entry's first descriptor of the same type is compared,
                // and the results are ANDed; a missing descriptor passes null to compare, and an
                // empty request lets every entry through.
                for (i in searchRequest.types.indices) {
                    val requestType = it.types.filter { ii -> ii.type == searchRequest.types[i].type }.firstOrNull()
                    Logger.instance.debug(TAG,"Filtrando ${requestType?.typeId} ${requestType?.value}")
                    val typeFiltering = TypeFiltering.valueOf(searchRequest.types[i].type)
                    result = result && (typeFiltering.compare(searchRequest.types[i].value, requestType?.value))
                }
                Logger.instance.debug(TAG,"Resultado del filtrado $result")
                return@filter result
            }.toMutableList()
            Logger.instance.debug(TAG,"Finalizado el filtrado de cachitos")
            tmp
        } catch(e:Exception) {
            e.printStackTrace()
             mutableListOf()
        }

        var searchLotteryResult = SearchLotteryResult()
        searchLotteryResult.sorteoId = sorteoId
        searchLotteryResult.numbers = filteredEntries
        return searchLotteryResult
    }

    fun removeSearchResultEntry(resultEntry: SearchLotteryResultEntry) {
        searchResult.numbers.remove(resultEntry)
    }

    fun setSearchResult(combinacionManualStore: ManualFragmentDescriptor.CombinacionManualStore) {
        // This replaces the list object, so entries added earlier are dropped.
        searchResult = convertCombinacionDescriptorToSearchLotteryResult(combinacionManualStore)
    }

    fun clearFilter() {
        searchResult.numbers.clear()
    }
}
