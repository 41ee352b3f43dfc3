/*
 * A RecyclerView that shows a separate empty view when its adapter has no items and hides it
 * otherwise. Each adapter passed to setAdapter gets an observer that recomputes visibility on full
 * changes, inserts and removes. setAdapter also runs that check at once.
 */
package com.obrelia.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewWithEmptyView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var emptyView: View? = null
    /**
     * Range-changed and range-moved events are not overridden because they leave the item count
     * unchanged.
     */
    private val emptyObserver = object : RecyclerView.AdapterDataObserver() {

        // Item-range insert and remove notifications update the empty view through onChanged.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onChanged() {
            val adapter = this@RecyclerViewWithEmptyView.adapter

            // With no adapter, the empty view's visibility is left as it was.
            if (adapter != null) {
                if (adapter.itemCount == 0) {
                    emptyView?.visibility = View.VISIBLE
                }
                else {
                    emptyView?.visibility = View.GONE
                }
            }
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregisters from the outgoing adapter first, so its later changes no longer toggle this
        // view's empty view.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)

        adapter?.registerAdapterDataObserver(emptyObserver)

        // Applies the new adapter's state right away, without waiting for a data notification.
        emptyObserver.onChanged()
    }

    /**
     * Does not update visibility by itself; the view is shown or hidden on the next setAdapter
     * call or adapter notification, so set it before the adapter.
     */
    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
    }
}
