/*
 * Contract for header entries: the adapter view type and the layout to inflate.
 */
package com.cydabex.listadapters.stickyHeader.stickyData;

public interface HeaderData {

	public int getViewType();
	
	public int getLayoutId();

}
