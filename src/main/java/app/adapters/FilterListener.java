/*
 * Callback that hands a selected FilterDescriptor to whoever implements it.
 */
package app.adapters;

import com.cydabex.beans.FilterDescriptor;

public interface FilterListener {
    void onFilterSelected(FilterDescriptor selected);
}
