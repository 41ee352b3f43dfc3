/*
 * Wraps the inflated admin-and-tickets layout. The public constructor asks mapBindings to collect
 * 19 views, placing each one at the slot that the static id table gives it. The private
 * constructor then hands those slots, cast to their widget types, to the superclass. The layout
 * has no variables and no observed fields, so the binding cycle comes down to the mDirtyFlags
 * value: construction and invalidateAll mark it dirty and request a rebind, and executeBindings
 * only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public class AdminInfoBoletosBinding extends BaseViewBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout,
     * which is why the numbering starts at 1 and the array size passed to mapBindings is 19.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending. It is read and written under the instance lock,
     * so hasPendingBindings and executeBindings see a consistent value.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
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

    public AdminInfoBoletosBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private AdminInfoBoletosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order, not in slot order; for example
        // bindings[18], filled from R.id.buttonAddBoletos, goes first. If a slot number changes in
        // the id table, the matching index here must change too, or a view will be cast to the
        // wrong type.
        super(bindingComponent, root, 0, (TextViewCydaBex) bindings[18], (TextViewCydaBex) bindings[14], (ImageViewCydaBex) bindings[3], (RelativeLayout) bindings[7], (LinearLayout) bindings[4], (ImageViewCydaBex) bindings[1], (ImageView) bindings[9], (LinearLayout) bindings[16], (ProgressBar) bindings[17], (View) bindings[15], (View) bindings[8], (TextViewCydaBex) bindings[2], (TextViewCydaBex) bindings[12], (TextViewCydaBex) bindings[11], (TextViewCydaBex) bindings[10], (TextViewCydaBex) bindings[6], (TextViewCydaBex) bindings[5], (TextViewCydaBex) bindings[13]);
        this.mDirtyFlags = -1;
        // Slot 0 is the root, filled by mapBindings itself rather than through the id table.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag to 1 before requesting a rebind, so hasPendingBindings reports true until
     * executeBindings clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
