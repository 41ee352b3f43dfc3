/*
 * Binds the views of the resumen_anual_activity layout. inflate creates the layout and hands its
 * root to bind. bind finds each required child in a fixed order, including an embedded action bar
 * that it binds through ActionBarBinding. A missing view stops the search and raises
 * NullPointerException naming it; otherwise the found views go into final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class AnnualSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view. Its root is the actionbar_customview child.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout yearInfoLayout;

  @NonNull
  public final Spinner yearSpinner;

  private AnnualSummaryBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding actionBar,
      @NonNull LinearLayout downloadButton, @NonNull LinearLayout downloadLayout,
      @NonNull LinearLayout listLayout, @NonNull LinearLayout yearInfoLayout,
      @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.downloadButton = downloadButton;
    this.downloadLayout = downloadLayout;
    this.listLayout = listLayout;
    this.yearInfoLayout = yearInfoLayout;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnualSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML produce no LayoutParams until
    // the root is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnualSummaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so bind receives the layout root and
    // not the parent. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.resumen_anual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnualSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // ActionBarBinding.bind can throw its own NullPointerException for a missing bar child, or
      // ClassCastException if this view is not a Toolbar. Either one happens before any lookup
      // below runs.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.button_download;
      LinearLayout downloadButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout downloadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.ll_listado;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.ll_year_info;
      LinearLayout yearInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (yearInfoLayout == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      Spinner yearSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, even when all six children were
      // found.
      return new AnnualSummaryBinding((LinearLayout) rootView, binding_actionBar, downloadButton,
          downloadLayout, listLayout, yearInfoLayout, yearSpinner);
    }
    // id still holds the ID whose lookup failed, because each step writes it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
