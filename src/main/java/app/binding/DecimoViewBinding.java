/*
 * Binds a layout that declares no data-binding variables. A static table maps view ids to slot
 * numbers, and the public constructor has ViewDataBinding.mapBindings fill a 24-slot array from
 * the view tree. The private constructor then casts each slot and hands it to the BetSlipBinding
 * superclass. A single dirty-flag word drives the rebind cycle: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import com.cydabex.library.databinding.LayoutRowUseFiltersBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DecimoViewBinding extends BetSlipBinding {

    /**
     * Maps each child view id to its index in the bindings array. Indices run from 1 to 23 and
     * slot 0 is not in this table, so the length passed to mapBindings must stay 24, the highest
     * index plus one. Adding a view means adding an entry here and a matching cast in the private
     * constructor.
     */
    private static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(com.cydabex.R.id.row_use_filters, 1);
        viewIndexById.put(com.cydabex.R.id.containerCachito, 2);
        viewIndexById.put(com.cydabex.R.id.imagenDecimo, 3);
        viewIndexById.put(com.cydabex.R.id.leftSpacePt, 4);
        viewIndexById.put(com.cydabex.R.id.numerosDecimo, 5);
        viewIndexById.put(com.cydabex.R.id.textStockBehindNumbers, 6);
        viewIndexById.put(com.cydabex.R.id.extraValueView, 7);
        viewIndexById.put(com.cydabex.R.id.textStock, 8);
        viewIndexById.put(com.cydabex.R.id.contentNumeros, 9);
        viewIndexById.put(com.cydabex.R.id.arrow, 10);
        viewIndexById.put(com.cydabex.R.id.separatorPt, 11);
        viewIndexById.put(com.cydabex.R.id.separator, 12);
        viewIndexById.put(com.cydabex.R.id.amountDecimosSelector, 13);
        viewIndexById.put(com.cydabex.R.id.layoutExpiration, 14);
        viewIndexById.put(com.cydabex.R.id.textExpiration, 15);
        viewIndexById.put(com.cydabex.R.id.layoutInfo, 16);
        viewIndexById.put(com.cydabex.R.id.leftSpacePtInfo, 17);
        viewIndexById.put(com.cydabex.R.id.adminImageRoundCard, 18);
        viewIndexById.put(com.cydabex.R.id.adminImage, 19);
        viewIndexById.put(com.cydabex.R.id.textAdminId, 20);
        viewIndexById.put(com.cydabex.R.id.adminDescription, 21);
        viewIndexById.put(com.cydabex.R.id.adminLocation, 22);
        viewIndexById.put(com.cydabex.R.id.see_map, 23);
    }

    // variables
    private long mDirtyFlags = -1L;

    public DecimoViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 24 entries indexed through
        // viewIndexById. An id absent from the layout leaves its slot null, which only slot 1
        // tolerates.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIndexById));
    }
    private DecimoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException. Slot 1 is wrapped in LayoutRowUseFiltersBinding only when that view exists;
        // otherwise null is passed.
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
            , bindings[1] != null ? LayoutRowUseFiltersBinding.bind((android.view.View) bindings[1]) :null
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (com.cydabex.utils.TextViewCydaBex) bindings[20]
            , (com.cydabex.utils.TextViewCydaBex) bindings[15]
            , (com.cydabex.utils.TextViewCydaBex) bindings[8]
            , (com.cydabex.utils.TextViewCydaBex) bindings[6]
            );
        // Runs after the super constructor, so rowTwo is already assigned when its tag is cleared.
        // setRootTag then records this binding on root.
        this.rowTwo.setTag(null);
        setRootTag(root);
        // invalidate flag to trigger initial binding
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, because the layout has no variables or expressions. Resetting the
            // flags to 0 is the whole job, and it turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings and invalidateAll take, so a
        // change made on another thread is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 before requestRebind means the scheduled pass sees pending work. The
            // constructor calls this method so the first pass runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * This layout declares no variables, so every id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable field is registered (local field count 0), so there is no change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
