/*
 * Adapter base that keeps headers and ordinary items in one flat list and serves as the
 * sticky-header source for its own decoration. Entries implementing HeaderData are headers that
 * supply their own view type and layout, while all other entries get getDefaultViewType. Attaching
 * to a RecyclerView installs a StickHeaderItemDecoration backed by this adapter, and detaching
 * removes it. Subclasses supply binding, including bindHeader.
 */
package com.cydabex.listadapters.stickyHeader.stickyView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.listadapters.stickyHeader.stickyData.HeaderData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StickHeaderRecyclerView<D, H extends HeaderData>
    extends RecyclerView.Adapter implements StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * Stays null until addHeaderAndItems is first called; the other methods, except getItemCount, need it set.
     */
    private List items;

    /**
     * Holds one decoration per RecyclerView the adapter is attached to, so that detaching can
     * remove the matching one.
     */
    private final Map<RecyclerView, StickHeaderItemDecoration> decorations = new HashMap<>();

    @Override
    public boolean isHeader(int headerPosition) {
        return items.get(headerPosition) instanceof HeaderData;
    }

    @Override
    public int getHeaderLayoutId(int headerPosition) {
        return ((HeaderData) items.get(headerPosition)).getLayoutId();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = itemPosition;
        // Walks back to the nearest header at or before the item: with [H, a, b], item 2 gives 0.
        // If no header is found, the walk stops at 0 and returns 0.
        while (!isHeader(headerPosition)) {
            headerPosition--;
            if (headerPosition < 0) {
                headerPosition = 0;
                break;
            }
        }
        return headerPosition;
    }

    /**
     * Empties the list without notifying the RecyclerView.
     */
    public void clearItems() {
        items.clear();
    }

    protected int getDefaultViewType(){
        return 0;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Header entries report their own view type; all others share getDefaultViewType, which
        // subclasses can override.
        if (items.get(position) instanceof HeaderData) {
            return ((HeaderData) items.get(position)).getViewType();
        }
        return getDefaultViewType();
    }

    public List getItems(){
        return items;
    }

    /**
     * Appends the optional header and then the items after any existing entries; no notify call is
     * made here.
     */
    public void addHeaderAndItems(List listItems, HeaderData header) {
        if (items == null) {
            items = new ArrayList();
        }
        if (header != null) {
            items.add(header);
        }
        items.addAll(listItems);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach adds a decoration; detaching removes it again.
        StickHeaderItemDecoration decoration = new StickHeaderItemDecoration(this);
        decorations.put(recyclerView, decoration);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        StickHeaderItemDecoration decoration = decorations.remove(recyclerView);
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
    }

}
