/*
 * Connects a second data-binding layout to the typed view fields of FranjaDecimoDescriptorBinding.
 * The constructor collects the views into a 24-slot array through mapBindings and the id table,
 * casts each slot into the superclass constructor, clears the root tag and requests a first
 * binding pass. After that the class only tracks a dirty flag: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings resets it. Variables and field changes are
 * accepted or ignored without effect.
 */
package com.cydabex.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;

public class FranjaDecimoDescriptorBindingImpl extends FranjaDecimoDescriptorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0, rowContainer, is the only one not
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_use_filters, 1);
        sViewsWithIds.put(R.id.containerCachito, 2);
        sViewsWithIds.put(R.id.imagenDecimo, 3);
        sViewsWithIds.put(R.id.leftSpacePt, 4);
        sViewsWithIds.put(R.id.numerosDecimo, 5);
        sViewsWithIds.put(R.id.textStockBehindNumbers, 6);
        sViewsWithIds.put(R.id.extraValueView, 7);
        sViewsWithIds.put(R.id.textStock, 8);
        sViewsWithIds.put(R.id.contentNumeros, 9);
        sViewsWithIds.put(R.id.arrow, 10);
        sViewsWithIds.put(R.id.separatorPt, 11);
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.amountDecimosSelector, 13);
        sViewsWithIds.put(R.id.layoutExpiration, 14);
        sViewsWithIds.put(R.id.textExpiration, 15);
        sViewsWithIds.put(R.id.layoutInfo, 16);
        sViewsWithIds.put(R.id.leftSpacePtInfo, 17);
        sViewsWithIds.put(R.id.adminImageRoundCard, 18);
        sViewsWithIds.put(R.id.adminImage, 19);
        sViewsWithIds.put(R.id.textAdminId, 20);
        sViewsWithIds.put(R.id.adminDescription, 21);
        sViewsWithIds.put(R.id.adminLocation, 22);
        sViewsWithIds.put(R.id.see_map, 23);
    }

    public FranjaDecimoDescriptorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 covers slot 0 plus slots 1 to 23 from the table; views the layout does not
        // contain stay null in their slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FranjaDecimoDescriptorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the superclass constructor's parameter order, unrelated to slot
        // numbers: R.id.adminDescription sits in slot 21, so bindings[21] is passed first. The
        // include in slot 1 is the only slot checked for null before it is wrapped through
        // LayoutRowUseFiltersBinding.bind. Each other slot is cast directly, so a class mismatch
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.cydabex.utils.TextViewCydaBex) bindings[21]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (com.cydabex.utils.TextViewCydaBex) bindings[22]
            , (com.cydabex.utils.AmountSelector) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cydabex.utils.customViews.ExtraTypeResultView) bindings[7]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , bindings[1] != null ? com.cydabex.library.databinding.LayoutRowUseFiltersBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (com.cydabex.utils.TextViewCydaBex) bindings[20]
            , (com.cydabex.utils.TextViewCydaBex) bindings[15]
            , (com.cydabex.utils.TextViewCydaBex) bindings[8]
            , (com.cydabex.utils.TextViewCydaBex) bindings[6]
            );
        // rowContainer was located through its tag, not the id table; the tag is cleared once the
        // view is held in its field.
        this.rowContainer.setTag(null);
        // setRootTag keeps this binding on the root view so it can be retrieved from that view
        // later.
        setRootTag(root);
        // Moves the flag from its all-ones start value to 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every read and write of mDirtyFlags in these methods happens under this object's
                // lock, so a flag set on one thread is seen by executeBindings on another.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored for any variableId, and true is returned regardless.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false for every field means observed changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that happens, since no binding expressions exist; later
            // hasPendingBindings calls return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
