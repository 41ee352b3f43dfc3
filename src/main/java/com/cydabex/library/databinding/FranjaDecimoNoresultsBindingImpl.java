/*
 * Concrete data binding for a no-results layout whose views carry no bound expressions. It maps
 * the layout's views into slots once, hands them to the superclass fields, and after that only
 * tracks whether a rebind is pending. mDirtyFlags is its single piece of state and is guarded by
 * synchronized(this): invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.cydabex.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;

public class FranjaDecimoNoresultsBindingImpl extends FranjaDecimoNoresultsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root layout, giving eight slots in all, which matches the count 8 passed in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textAskForLotteryNumber, 1);
        sViewsWithIds.put(R.id.layoutFranjaDecimo, 2);
        sViewsWithIds.put(R.id.imagenDecimo, 3);
        sViewsWithIds.put(R.id.numerosDecimo, 4);
        sViewsWithIds.put(R.id.amountDecimosSelector, 5);
        sViewsWithIds.put(R.id.prizeText, 6);
        sViewsWithIds.put(R.id.buttonAskForLotteryNumber, 7);
    }

    public FranjaDecimoNoresultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array, so the private
        // constructor receives every view already found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FranjaDecimoNoresultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order; for example,
        // slot 5 (amountDecimosSelector) goes first as an AmountSelector. The leading 0 is the
        // local field count, and onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (com.cydabex.utils.AmountSelector) bindings[5]
            , (com.cydabex.utils.TextViewCydaBex) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.cydabex.utils.TextViewCydaBex) bindings[6]
            , (com.cydabex.utils.TextViewCydaBex) bindings[1]
            );
        // Clears the root layout's tag once mapping is done; setRootTag then records this binding
        // on root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind request, so the first executeBindings pass runs and clears the
        // flags.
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
        // No variables are declared, so nothing is stored, yet the method returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags. After that,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
