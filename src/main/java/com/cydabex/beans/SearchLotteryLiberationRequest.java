/*
 * Carries the transaction ids to release for one draw; SearchLotteryCart's clean methods build it.
 */
package com.cydabex.beans;

import java.util.List;

public final class SearchLotteryLiberationRequest {
    private List<String> transactionsIds;
    private long sorteoId;

    public final List<String> getTransactionsIds() {
        return this.transactionsIds;
    }

    public final void setTransactionsIds(List<String> transactionsIds) {
        this.transactionsIds = transactionsIds;
    }

    public final long getSorteoId() {
        return this.sorteoId;
    }

    public final void setSorteoId(long sorteoId) {
        this.sorteoId = sorteoId;
    }

    /**
     * The list is stored by reference, as it is passed in, with no copy made here.
     */
    public SearchLotteryLiberationRequest(List<String> transactionsIds, long sorteoId) {
        super();
        this.transactionsIds = transactionsIds;
        this.sorteoId = sorteoId;
    }
}
