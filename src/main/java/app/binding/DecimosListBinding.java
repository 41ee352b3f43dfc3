/*
 * Binds a screen rooted in a LinearLayout, holding a ListView, a DecimoSelectorFiltersView, an
 * empty-state block with its text and a nested ImageTextButtonBinding. bind checks six required
 * children in order and throws NullPointerException for the first absent one. The constructor also
 * sets four alias fields that reference the same objects as their sources. There is no inflate
 * here, so the caller supplies an already-inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView;
import com.cydabex.utils.TextViewCydaBex;

public final class DecimosListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyDecimosLayout;

  @NonNull
  public final TextViewCydaBex emptyMessageText;

  @NonNull
  public final DecimoSelectorFiltersView filterView;

  @NonNull
  public final ListView decimosList;

  /**
   * A nested binding, not a view. Its root is the select_other_admin child.
   */
  @NonNull
  public final ImageTextButtonBinding selectOtherAdmin;

  /**
   * Declared as a plain View, so the layout may use any view type under tooltipOk.
   */
  @NonNull
  public final View tooltipOkView;
  /** The same view as decimosList, under the name the screen reads. */
  @NonNull
  public final ListView listView;

  /** The same view as filterView, under the name the screen reads. */
  @NonNull
  public final DecimoSelectorFiltersView filtersView;

  /** The same view as emptyDecimosLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout emptyView;

  /** The same view as tooltipOkView, under the name the screen reads. */
  @NonNull
  public final View finishButton;


  /**
   * Each alias is set right after its source. Reading this.x before x is assigned would not
   * compile, because the fields are final.
   */
  private DecimosListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyDecimosLayout, @NonNull TextViewCydaBex emptyMessageText,
      @NonNull DecimoSelectorFiltersView filterView, @NonNull ListView decimosList,
      @NonNull ImageTextButtonBinding selectOtherAdmin, @NonNull View tooltipOkView) {
    this.rootView = rootView;
    this.emptyDecimosLayout = emptyDecimosLayout;
    this.emptyView = this.emptyDecimosLayout;
    this.emptyMessageText = emptyMessageText;
    this.filterView = filterView;
    this.filtersView = this.filterView;
    this.decimosList = decimosList;
    this.listView = this.decimosList;
    this.selectOtherAdmin = selectOtherAdmin;
    this.tooltipOkView = tooltipOkView;
    // A listener set through finishButton is the listener on tooltipOkView, because both fields
    // name one view.
    this.finishButton = this.tooltipOkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecimosListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emptyDecimosInfo;
      LinearLayout emptyDecimosLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyDecimosLayout == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextViewCydaBex emptyMessageText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageText == null) {
        break missingId;
      }

      id = R.id.filter;
      // The cast fails with ClassCastException if the layout declares another view type under
      // filter.
      DecimoSelectorFiltersView filterView = (DecimoSelectorFiltersView) ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.listDecimos;
      ListView decimosList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (decimosList == null) {
        break missingId;
      }

      id = R.id.select_other_admin;
      View selectOtherAdmin = ViewBindings.findChildViewById(rootView, id);
      if (selectOtherAdmin == null) {
        break missingId;
      }
      // Runs only after select_other_admin is found. An exception thrown from this nested bind
      // leaves tooltipOk unchecked.
      ImageTextButtonBinding binding_selectOtherAdmin = ImageTextButtonBinding.bind(selectOtherAdmin);

      id = R.id.tooltipOk;
      View tooltipOkView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipOkView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DecimosListBinding((LinearLayout) rootView, emptyDecimosLayout, emptyMessageText,
          filterView, decimosList, binding_selectOtherAdmin, tooltipOkView);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
