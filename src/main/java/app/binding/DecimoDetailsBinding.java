/*
 * Builds a data binding for a layout that declares no variables. The public constructor has
 * mapBindings gather the layout's views into a 24-slot array. The private constructor then casts
 * each slot and hands it to the BetSelectionBinding superclass. After construction the binding
 * only tracks a dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without evaluating anything.
 */
package app.binding;

import com.cydabex.library.databinding.LayoutRowUseFiltersBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.cydabex.R;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public class DecimoDetailsBinding extends BetSelectionBinding {
  /**
   * The table is static, shared by every instance and filled once in the block below. It assigns
   * slots 2 to 23 by view id. Slots 0 and 1 have no entry, so they are not placed through this
   * table.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();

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

  public DecimoDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the slot count, one more than the highest index in the table (23, for disabler). The
    // null argument supplies no table of included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }
  /**
   * Each cast ties one slot to one superclass parameter. For example, the see_map view lands in
   * slot 22 and is passed on as a LinearLayout. Changing a view's type in the layout without
   * changing its cast here fails with a ClassCastException during construction.
   */
  private DecimoDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 holds an included layout. It is wrapped in LayoutRowUseFiltersBinding only when present and is
    // otherwise passed as null.
    super(bindingComponent, root, 0
        , (TextViewCydaBex) bindings[20]
        , (ImageViewCydaBex) bindings[18]
        , (CardView) bindings[17]
        , (TextViewCydaBex) bindings[21]
        , (AmountSelector) bindings[6]
        , (ImageView) bindings[11]
        , (FrameLayout) bindings[15]
        , (LinearLayout) bindings[7]
        , (View) bindings[23]
        , (Guideline) bindings[14]
        , (ImageViewCydaBex) bindings[4]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[16]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[5]
        , (RelativeLayout) bindings[1]
        , bindings[2] != null ? LayoutRowUseFiltersBinding.bind((View) bindings[2]) : null
        , (ConstraintLayout) bindings[12]
        , (LinearLayout) bindings[22]
        , (View) bindings[13]
        , (TextViewCydaBex) bindings[19]
        , (TextView) bindings[8]
        , (TextViewCydaBex) bindings[9]
        , (View) bindings[10]
        );
    // This runs after super has stored the views, so both fields are set. Their tags are cleared,
    // and then setRootTag associates this binding with root.
    this.actionFrame.setTag(null);
    this.footerLayout.setTag(null);
    setRootTag(root);
    // This leaves exactly one pending rebind, so executeBindings runs at least once after
    // construction.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is ever set here. The all-ones initial value is already replaced during
        // construction, because the field initializer runs before the constructor body reaches
        // invalidateAll.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock matches the one in invalidateAll and executeBindings, so a flag written on one
    // thread is seen when it is checked on another.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no variables there is nothing to compute or push to views, so clearing the flag is
        // the whole rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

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
