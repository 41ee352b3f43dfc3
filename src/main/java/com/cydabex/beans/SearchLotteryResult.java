/*
 * Holds lottery entries for one draw along with a total count. A new instance starts with an empty
 * mutable list, sorteoId -1 and totalNumbers 10.
 */
package com.cydabex.beans;

import java.util.ArrayList;
import java.util.List;

public final class SearchLotteryResult {
    /**
     * -1 marks a result with no draw set, the same marker SearchLotteryCart uses.
     */
    private long sorteoId = -1L;
    private List<SearchLotteryResultEntry> numbers;
    private int totalNumbers;

    public final long getSorteoId() {
        return this.sorteoId;
    }

    public final void setSorteoId(long sorteoId) {
        this.sorteoId = sorteoId;
    }

    public final List<SearchLotteryResultEntry> getNumbers() {
        return this.numbers;
    }

    public final void setNumbers(List<SearchLotteryResultEntry> numbers) {
        this.numbers = numbers;
    }

    public final int getTotalNumbers() {
        return this.totalNumbers;
    }

    public final void setTotalNumbers(int totalNumbers) {
        this.totalNumbers = totalNumbers;
    }

    public SearchLotteryResult() {
        this.numbers = (List)(new ArrayList());
        // The default of 10 stays until setTotalNumbers is called and is not taken from the size
        // of numbers.
        this.totalNumbers = 10;
    }
}
