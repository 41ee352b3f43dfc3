/*
 * Connects a data-binding layout to the typed view fields of FranjaDecimoBinding. The constructor
 * has mapBindings collect 24 views into a slot array, passes them to the superclass constructor,
 * then marks the binding dirty. No variables or observed fields are handled, so the dirty flag
 * only moves between pending and zero: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it without touching any view.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;

public class FranjaDecimoBindingImpl extends FranjaDecimoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry, so
        // mapBindings finds those two views without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.row_use_filters, 2);
        sViewsWithIds.put(R.id.layoutMain, 3);
        sViewsWithIds.put(R.id.imagenDecimo, 4);
        sViewsWithIds.put(R.id.numerosDecimoText, 5);
        sViewsWithIds.put(R.id.amountDecimosSelector, 6);
        sViewsWithIds.put(R.id.containerDistanceInfo, 7);
        sViewsWithIds.put(R.id.textDistanceInfo, 8);
        sViewsWithIds.put(R.id.textStock, 9);
        sViewsWithIds.put(R.id.tooltipPlaceholder, 10);
        sViewsWithIds.put(R.id.arrow, 11);
        sViewsWithIds.put(R.id.searchDecimolayoutInfo, 12);
        sViewsWithIds.put(R.id.separador, 13);
        sViewsWithIds.put(R.id.guide_separation_text_search_decimo_extra_from_button_help, 14);
        sViewsWithIds.put(R.id.button_help, 15);
        sViewsWithIds.put(R.id.layoutInfo, 16);
        sViewsWithIds.put(R.id.adminImageRoundCard, 17);
        sViewsWithIds.put(R.id.adminImage, 18);
        sViewsWithIds.put(R.id.textAdminId, 19);
        sViewsWithIds.put(R.id.adminDescription, 20);
        sViewsWithIds.put(R.id.adminLocation, 21);
        sViewsWithIds.put(R.id.see_map, 22);
        sViewsWithIds.put(R.id.disabler, 23);
    }

    public FranjaDecimoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size, one slot for each index from 0 to 23, the highest slot in the
        // table; a view the layout lacks leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FranjaDecimoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order:
        // R.id.adminDescription is put at slot 20, so bindings[20] comes first. A view whose class
        // differs from its cast throws ClassCastException. Slot 2, row_use_filters, is the only
        // slot checked for null; it is wrapped in its own LayoutRowUseFiltersBinding.
        super(bindingComponent, root, 0
            , (com.cydabex.utils.TextViewCydaBex) bindings[20]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.cydabex.utils.TextViewCydaBex) bindings[21]
            , (com.cydabex.utils.AmountSelector) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , bindings[2] != null ? com.cydabex.library.databinding.LayoutRowUseFiltersBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[13]
            , (com.cydabex.utils.TextViewCydaBex) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (com.cydabex.utils.TextViewCydaBex) bindings[9]
            , (android.view.View) bindings[10]
            );
        // These two views are the ones outside the id table, found by their tags; clearing the
        // tags once they are bound leaves them empty.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are stored; true is returned for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; with no expressions to evaluate, views keep whatever state
            // callers gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
