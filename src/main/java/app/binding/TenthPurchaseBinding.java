package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;

public class TenthPurchaseBinding extends AmountSelectorBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textAskForLotteryNumber, 1);
        sViewsWithIds.put(R.id.layoutFranjaDecimo, 2);
        sViewsWithIds.put(R.id.imagenDecimo, 3);
        sViewsWithIds.put(R.id.numerosDecimo, 4);
        sViewsWithIds.put(R.id.amountDecimosSelector, 5);
        sViewsWithIds.put(R.id.prizeText, 6);
        sViewsWithIds.put(R.id.buttonAskForLotteryNumber, 7);
    }

    // Dirty flags; non-zero while a rebind is pending.
    private long reserved = -1L;

    public TenthPurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private TenthPurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. Each cast index must
        // equal the slot its id was given above.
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
        this.firstLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Marks the binding dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            reserved = 1;
        }
        requestRebind();
    }
    /**
     * Nothing is bound here; only clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            reserved = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (reserved != 0) {
                return true;
            }
        }
        return false;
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
