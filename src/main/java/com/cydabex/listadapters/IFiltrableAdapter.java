/*
 * Contract for adapters that can narrow their rows by a FilterDescriptor.
 */
package com.cydabex.listadapters;

import com.cydabex.beans.FilterDescriptor;

public interface IFiltrableAdapter {

	public void applyFilter(FilterDescriptor filter);
	
}
