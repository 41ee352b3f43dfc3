/*
 * Immutable pair of a view type and a layout resource id for one header entry, handed back
 * unchanged by the two HeaderData getters.
 */
package com.cydabex.listadapters.stickyHeader;

import com.cydabex.listadapters.stickyHeader.stickyData.HeaderData;

public class HeaderDataImpl implements HeaderData {

    public HeaderDataImpl(int viewType, int layoutId) {
        this.layoutId = layoutId;
        this.viewType = viewType;
    }

    private final int layoutId;
    private final int viewType;

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

}
