/*
 * Typed view holder for the activity_constancia layout: a FrameLayout root with an action button,
 * an embedded share bar and a fragment container. Both inflate methods inflate without attaching,
 * add the root to the parent only when asked, and then delegate to bind. bind resolves each child
 * by id and throws a NullPointerException that names the first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ConstanciaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex actionButton;

  /**
   * Holds the included actionbar_customview_compartir view wrapped in its own ActionBarBinding2,
   * not the raw View.
   */
  @NonNull
  public final ActionBarBinding2 shareBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ConstanciaBinding(@NonNull FrameLayout rootView, @NonNull TextViewCydaBex actionButton,
      @NonNull ActionBarBinding2 shareBar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.shareBar = shareBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstanciaBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent may be null only while attachToParent is false, because attaching calls
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstanciaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand makes the returned view the
    // layout root, not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_constancia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstanciaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_button;
      TextViewCydaBex actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionbar_customview_compartir;
      View shareBar = ViewBindings.findChildViewById(rootView, id);
      if (shareBar == null) {
        break missingId;
      }
      // The share bar is bound only after its null check, so ActionBarBinding2.bind never receives
      // null.
      ActionBarBinding2 binding_shareBar = ActionBarBinding2.bind(shareBar);

      id = R.id.fragmentContent;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root fails with a
      // ClassCastException instead of the missing-id error.
      return new ConstanciaBinding((FrameLayout) rootView, actionButton, binding_shareBar,
          fragmentContainer);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
