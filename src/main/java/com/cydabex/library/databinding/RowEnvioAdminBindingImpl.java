/*
 * Builds the RowEnvioAdmin binding from an inflated root. mapBindings collects nineteen views into
 * an array, with the root at index 0 and the eighteen children at the slots set in sViewsWithIds,
 * and the private constructor hands them to the base class by position. There are no variables or
 * observable fields, so the dirty flag only records whether a pass is pending, and executeBindings
 * just clears it.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;

public class RowEnvioAdminBindingImpl extends RowEnvioAdminBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are the indices the constructor reads. For example, R.id.textPrecio is
        // slot 6, and bindings[6] is passed as textPrecio, so changing a slot without its matching
        // cast hands the base class the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconAdmin, 1);
        sViewsWithIds.put(R.id.textAdminId, 2);
        sViewsWithIds.put(R.id.buttonMoreInfo, 3);
        sViewsWithIds.put(R.id.containerInfoEnvio, 4);
        sViewsWithIds.put(R.id.textSelectedDecimos, 5);
        sViewsWithIds.put(R.id.textPrecio, 6);
        sViewsWithIds.put(R.id.containerInfoAdmin, 7);
        sViewsWithIds.put(R.id.separadorInfoAdmin, 8);
        sViewsWithIds.put(R.id.imgAdmin, 9);
        sViewsWithIds.put(R.id.textNombreCompleteAdmin, 10);
        sViewsWithIds.put(R.id.textDireccionAdmin, 11);
        sViewsWithIds.put(R.id.textCiudadAdmin, 12);
        sViewsWithIds.put(R.id.textTelefonoAdmin, 13);
        sViewsWithIds.put(R.id.buttonEnviarGmaps, 14);
        sViewsWithIds.put(R.id.separador, 15);
        sViewsWithIds.put(R.id.layoutBoletos, 16);
        sViewsWithIds.put(R.id.progressMoreBoletos, 17);
        sViewsWithIds.put(R.id.buttonAddBoletos, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RowEnvioAdminBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: slot 0 for the root plus slots 1–18 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RowEnvioAdminBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, matching onFieldChange returning false; the casts follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.cydabex.utils.TextViewCydaBex) bindings[18]
            , (com.cydabex.utils.TextViewCydaBex) bindings[14]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.cydabex.utils.ImageViewCydaBex) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[8]
            , (com.cydabex.utils.TextViewCydaBex) bindings[2]
            , (com.cydabex.utils.TextViewCydaBex) bindings[12]
            , (com.cydabex.utils.TextViewCydaBex) bindings[11]
            , (com.cydabex.utils.TextViewCydaBex) bindings[10]
            , (com.cydabex.utils.TextViewCydaBex) bindings[6]
            , (com.cydabex.utils.TextViewCydaBex) bindings[5]
            , (com.cydabex.utils.TextViewCydaBex) bindings[13]
            );
        // The root is not in sViewsWithIds, so it is read from slot 0, and its tag is then reset
        // to null.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings.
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flags under the lock, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
