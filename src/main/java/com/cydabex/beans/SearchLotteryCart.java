/*
 * Tracks the lottery numbers obtained for one draw (sorteoId) and the subset the user has put in
 * the cart. Its clean methods build liberation requests that list the transaction ids to release.
 * addMoreResultsAndReturnTheOneToLiberate appends search results and sets the draw.
 * changeCarritoLotteryAmount moves entries in or out of the cart, cleanNotAdded drops the numbers
 * left out of the cart, and cleanAll resets everything. The methods that change state are
 * synchronized on the instance, and both lists are synchronized wrappers.
 */
package com.cydabex.beans;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchLotteryCart {
    /**
     * -1 means no draw is set; cleanAll puts this value back.
     */
    private long sorteoId = -1L;
    private List<SearchLotteryResultEntry> allNumbers;
    private List<SearchLotteryResultEntry> numbersAddedToCart;

    public final long getSorteoId() {
        return this.sorteoId;
    }

    public final void setSorteoId(long sorteoId) {
        this.sorteoId = sorteoId;
    }

    public final List<SearchLotteryResultEntry> getAllNumbers() {
        return this.allNumbers;
    }

    public final void setAllNumbers(List<SearchLotteryResultEntry> allNumbers) {
        this.allNumbers = allNumbers;
    }

    public final List<SearchLotteryResultEntry> getNumbersAddedToCart() {
        return this.numbersAddedToCart;
    }

    public final void setNumbersAddedToCart(List<SearchLotteryResultEntry> numbersAddedToCart) {
        this.numbersAddedToCart = numbersAddedToCart;
    }

    /**
     * Only zero versus non-zero matters: any non-zero amount adds the entry once, a repeat add is
     * skipped, and removing an entry that is not in the cart does nothing.
     */
    public final synchronized void changeCarritoLotteryAmount(SearchLotteryResultEntry resultEntry, int amount) {
        if (amount == 0) {
            this.numbersAddedToCart.remove(resultEntry);
        } else if (!this.numbersAddedToCart.contains(resultEntry)) {
            this.numbersAddedToCart.add(resultEntry);
        }

    }

    // Drops the entries not added to the cart and returns the transaction ids to liberate
    public final synchronized SearchLotteryLiberationRequest cleanNotAdded() {
        // Example: allNumbers holds A(t1), B(t2), C(t3) and the cart holds B. notSelected becomes
        // [A, C], the request lists [t1, t3], allNumbers ends as [B], and the cart is left as it
        // is.
        List<SearchLotteryResultEntry> notSelected = new ArrayList<>();
        for (SearchLotteryResultEntry entry : this.allNumbers) {
            if (!this.numbersAddedToCart.contains(entry)) {
                notSelected.add(entry);
            }
        }

        List<String> selectedIds = new ArrayList<>(this.numbersAddedToCart.size());
        for (SearchLotteryResultEntry entry : this.numbersAddedToCart) {
            selectedIds.add(entry.getTransactionId());
        }
        List<String> selectedTransIds = CollectionsKt.toList(selectedIds);

        List<String> allTransIds = new ArrayList<>(this.allNumbers.size());
        for (SearchLotteryResultEntry entry : this.allNumbers) {
            allTransIds.add(entry.getTransactionId());
        }

        // Liberation is decided by transaction id while removal is decided by entry equality, so
        // an entry outside the cart that shares an id with a cart entry is removed but not listed.
        List<String> notSelectedIds = new ArrayList<>();
        for (String transactionId : allTransIds) {
            if (!selectedTransIds.contains(transactionId)) {
                notSelectedIds.add(transactionId);
            }
        }

        List<String> notSelectedToLiberate = CollectionsKt.toList(notSelectedIds);
        // Removal happens only after every id list is built, so the ids to release still come from
        // the full list.
        this.allNumbers.removeAll(notSelected);
        return new SearchLotteryLiberationRequest(notSelectedToLiberate, this.sorteoId);
    }

    public final synchronized SearchLotteryLiberationRequest cleanAll() {
        List<String> allTransIds = new ArrayList<>(this.allNumbers.size());
        for (SearchLotteryResultEntry entry : this.allNumbers) {
            allTransIds.add(entry.getTransactionId());
        }
        List<String> transIdsToLiberate = CollectionsKt.toList(allTransIds);
        this.allNumbers.clear();
        this.numbersAddedToCart.clear();
        SearchLotteryLiberationRequest request = new SearchLotteryLiberationRequest(transIdsToLiberate, this.sorteoId);
        // The draw is reset after the request is built, so the request still carries the old
        // sorteoId.
        this.sorteoId = -1L;
        return request;
    }

    /**
     * Overwrites sorteoId with the latest result's draw and appends its numbers without checking
     * for duplicates; it returns nothing.
     */
    public final synchronized void addMoreResultsAndReturnTheOneToLiberate(SearchLotteryResult result) {
        this.sorteoId = result.getSorteoId();
        this.allNumbers.addAll(result.getNumbers());
    }

    public SearchLotteryCart() {
        // Synchronized wrappers guard single calls when the lists are reached through the getters
        // outside this class's synchronized methods.
        this.allNumbers = Collections.synchronizedList(new ArrayList<SearchLotteryResultEntry>());
        this.numbersAddedToCart = Collections.synchronizedList(new ArrayList<SearchLotteryResultEntry>());
    }
}
