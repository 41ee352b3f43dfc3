/*
 * A base RecyclerView adapter that shows a list, optionally with one header row before it and one
 * footer row after it. When a header exists, adapter positions are shifted down by one to index
 * the list. getItemType sorts each position into HEADER, FOOTER or NORMAL, and its ordinal is the
 * view type that onCreateViewHolder turns back into a case. Subclasses build and bind normal rows,
 * while the header and footer hooks do nothing unless overridden. Each inner ViewHolder can report
 * clicks to the shared listener with the item and the row type.
 */
package com.obrelia.util.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unused")
public abstract class GenericRecyclerViewAdapter<T> extends RecyclerView.Adapter<GenericRecyclerViewAdapter<T>.ViewHolder> {
    protected Context context;
    /**
     * Set only by the constructors, and each of them adds at most one row.
     */
    protected boolean hasHeader = false;
    protected boolean hasFooter = false;
    protected LayoutInflater layoutInflater;
    protected OnRecyclerViewItemClickedListener<T> listener;
    /**
     * May be null, in which case only the header and footer rows are counted.
     */
    protected List<T> data;

    public GenericRecyclerViewAdapter(Context context, OnRecyclerViewItemClickedListener<T> listener) {
        this.listener = listener;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public GenericRecyclerViewAdapter(Context context, List<T> list, OnRecyclerViewItemClickedListener<T> listener) {
        this.data = list;
        this.listener = listener;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public GenericRecyclerViewAdapter(Context context, OnRecyclerViewItemClickedListener<T> listener, boolean hasHeader, boolean hasFooter) {
        this.listener = listener;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    public GenericRecyclerViewAdapter(Context context, List<T> list, OnRecyclerViewItemClickedListener<T> listener, boolean hasHeader, boolean hasFooter) {
        this.data = list;
        this.listener = listener;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    /**
     * With a header, position 3 maps to index 2. The header (0 becomes -1) and the footer (index
     * equal to data.size()) fall out of range, so both return null.
     */
    protected T getItem(int position) {
        if (data == null) {
            return null;
        }

        if (hasHeader) {
            position--;
        }

        if (position >= 0 && position < data.size()) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // For example, a header, a footer and 5 items give 7.
        int count = hasHeader ? 1 : 0;
        count = hasFooter ? count + 1 : count;

        return data != null ? count + data.size() : count;
    }

    /**
     * With a header and 5 items, position 0 is HEADER, positions 1 to 5 are NORMAL, and position 6
     * becomes index 5, which equals the size, so it is FOOTER. With null data, a header and a
     * footer, position 1 is FOOTER.
     */
    protected ItemType getItemType(int position) {
        if (hasHeader) {
            position--;

            if (position == -1) {
                return ItemType.HEADER;
            }
        }

        if (hasFooter) {
            if ((data != null && position == data.size()) ||
                    (data == null && position == 0)) {
                return ItemType.FOOTER;
            }
        }

        return ItemType.NORMAL;
    }

    @Override
    public int getItemViewType(int position) {
        // The view types are HEADER 0, FOOTER 1 and NORMAL 2, and onCreateViewHolder decodes them
        // with values(), so both methods must use the same enum.
        return getItemType(position).ordinal();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemType(position)) {
            case HEADER:
                onBindHeaderViewHolder(holder);
                break;
            case FOOTER:
                onBindFooterViewHolder(holder);
                break;
            default:
                // Normal positions are always in range, so the item comes from the list.
                onBindNormalViewHolder(holder, getItem(position));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType only ever comes from getItemViewType, so the index is a valid ordinal.
        switch (ItemType.values()[viewType]) {
            case HEADER:
                return onCreateHeaderViewHolder(parent);
            case FOOTER:
                return onCreateFooterViewHolder(parent);
            default:
                return onCreateNormalViewHolder(parent);
        }
    }

    /**
     * A subclass that turns on hasHeader needs to override this so that a view is returned.
     */
    protected ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    protected void onBindHeaderViewHolder(ViewHolder holder) {

    }

    protected abstract ViewHolder onCreateNormalViewHolder(ViewGroup parent);

    protected abstract void onBindNormalViewHolder(ViewHolder holder, T item);

    protected ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        return null;
    }

    protected void onBindFooterViewHolder(ViewHolder holder) {

    }

    /**
     * Reorders the held list in place without notifying the adapter, so the caller must trigger a
     * refresh.
     */
    protected void sort(Comparator<T> comparator) {
        if (data != null) {
            Collections.sort(data, comparator);
        }
    }

    public enum ItemType {
        HEADER, FOOTER, NORMAL
    }

    /**
     * It is an inner class so it can read the adapter's listener and position mapping, and
     * itemView holds the same view that was passed to super.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ViewHolder(View view, boolean enableClick) {
            super(view);
            this.itemView = view;
            if (enableClick) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The layout position goes through getItem and getItemType, so clicks on
                        // the header or footer give a null item together with their type. The
                        // listener is read at click time.
                        int position = getLayoutPosition();
                        if (listener != null) {
                            listener.onItemClicked(getItem(position), getItemType(position));
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the clicked item, which is null for header and footer rows, together with its row
     * type.
     */
    public interface OnRecyclerViewItemClickedListener<T> {
        void onItemClicked(T item, ItemType type);
    }
}
