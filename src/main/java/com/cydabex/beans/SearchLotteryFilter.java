/*
 * Keeps a working list of lottery entries for one draw and filters it against the type descriptors
 * of a search request. The list is either built from a combination store or edited entry by entry.
 * For each type in the request, the type name picks a TypeFiltering, which compares the request's
 * values with the entry's first descriptor of that type. The filter returns a new
 * SearchLotteryResult that carries this filter's sorteoId, and the working list is left unchanged.
 */
package com.cydabex.beans;

import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor;
import com.cydabex.beans.juegos.descriptors.DescriptorInfo;
import com.cydabex.fragments.CombinacionManualFragment;
import com.cydabex.services.logging.LogDispatcher;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SearchLotteryFilter {
    private SearchLotteryResult searchResult;
    private final String TAG;
    private final long sorteoId;

    // Keeps the entries whose descriptors satisfy every type filter of the request
    public final SearchLotteryResult filterSearchLotteryResult(SearchLotteryRequest searchRequest) {
        List<SearchLotteryResultEntry> entries;
        try {
            LogDispatcher.instance.debug(TAG, "Iniciando filtrado de cachitos");
            List<SearchLotteryResultEntry> matchingEntries = new ArrayList<>();
            for (SearchLotteryResultEntry entry : this.searchResult.getNumbers()) {
                // An empty type list leaves matches true, so every entry passes.
                int lastIndex = searchRequest.getTypes().size() - 1;
                boolean matches = true;
                for (int index = 0; index <= lastIndex; index++) {
                    List<DescriptorInfo> sameTypeDescriptors = new ArrayList<>();
                    for (DescriptorInfo it : entry.getTypes()) {
                        if (Intrinsics.areEqual(it.getType(), ((DescriptorInfo) searchRequest.getTypes().get(index)).getType())) {
                            sameTypeDescriptors.add(it);
                        }
                    }
                    // Only the first descriptor of a matching type is checked, and null is used
                    // when the entry has none; TypeFiltering.compare decides what a null means.
                    DescriptorInfo entryDescriptor = CollectionsKt.firstOrNull(sameTypeDescriptors);
                    LogDispatcher.instance.debug(TAG, "Filtrando " + (entryDescriptor != null ? entryDescriptor.getTypeId() : null) + " " + (entryDescriptor != null ? entryDescriptor.getValue() : null));
                    // valueOf throws IllegalArgumentException for an unknown name. It is called
                    // before the matches check, so such a name still aborts the whole filter
                    // through the catch below, even for an entry that has already failed.
                    TypeFiltering filtering = TypeFiltering.valueOf(((DescriptorInfo) searchRequest.getTypes().get(index)).getType());
                    // Once one type fails, later comparisons are skipped, but the loop and its
                    // logging still run to the end.
                    if (matches) {
                        List block = ((DescriptorInfo) searchRequest.getTypes().get(index)).getValue();
                        List descList = entryDescriptor != null ? entryDescriptor.getValue() : null;
                        matches = filtering.compare(block, descList);
                    }
                }

                LogDispatcher.instance.debug(TAG, "Resultado del filtrado " + matches);
                if (matches) {
                    matchingEntries.add(entry);
                }
            }
            entries = CollectionsKt.toMutableList(matchingEntries);
            if (entries == null) {
                entries = new ArrayList<>();
            }
            LogDispatcher.instance.debug(TAG, "Finalizado el filtrado de cachitos");
        } catch (Exception e) {
            e.printStackTrace();
            entries = new ArrayList<>();
        }

        SearchLotteryResult result = new SearchLotteryResult();
        result.setSorteoId(this.sorteoId);
        result.setNumbers(entries);
        return result;
    }

    /**
     * Replaces the working list as a whole, which drops any entries added one by one before.
     */
    public final void setSearchResult(CombinacionManualFragment.CombinacionStore combinacionStore) {

        this.searchResult = this.convertCombinacionDescriptorToSearchLotteryResult(combinacionStore);
    }

    public final void clearFilter() {
        this.searchResult.getNumbers().clear();
    }

    public final void removeSearchResultEntry(SearchLotteryResultEntry resultEntry) {

        this.searchResult.getNumbers().remove(resultEntry);
    }

    /**
     * The contains check keeps the list free of duplicates, judged by the entry's equals.
     */
    public final void addSearchResultEntry(SearchLotteryResultEntry resultEntry) {
        if (!this.searchResult.getNumbers().contains(resultEntry)) {
            this.searchResult.getNumbers().add(resultEntry);
        }

    }

    public final boolean containsSearchResultEntry(SearchLotteryResultEntry resultEntry) {
        return this.searchResult.getNumbers().contains(resultEntry);
    }

    private SearchLotteryResult convertCombinacionDescriptorToSearchLotteryResult(CombinacionManualFragment.CombinacionStore combinacionStore) {
        SearchLotteryResult result = new SearchLotteryResult();
        result.setSorteoId(sorteoId);
        List<SearchLotteryResultEntry> nuevosNumeros = new ArrayList<>();
        // Only types and amount are copied from each bet, so these entries carry no transaction
        // id.
        for (CombinacionApuestaDescriptor it : combinacionStore.getCombinacionJugada().getBets()) {
            SearchLotteryResultEntry entry = new SearchLotteryResultEntry();
            entry.setTypes(it.getTypes());
            entry.setAmount(it.getAmountBet());
            nuevosNumeros.add(entry);
        }

        result.setNumbers(CollectionsKt.toMutableList(nuevosNumeros));
        return result;
    }


    /**
     * Starting with an empty list lets the add, remove and contains methods work before
     * setSearchResult is called.
     */
    public SearchLotteryFilter(long sorteoId) {
        this.sorteoId = sorteoId;
        this.TAG = "LOTTERY_FILTER";
        this.searchResult = new SearchLotteryResult();
        searchResult.setSorteoId(this.sorteoId);
        this.searchResult.setNumbers(new ArrayList<SearchLotteryResultEntry>());

    }
}
