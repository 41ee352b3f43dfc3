/*
 * Binds one preference row, made of a title, a subtitle and a switch under a RelativeLayout root.
 * The three-argument inflate inflates row_preference and calls bind. bind resolves checkPref,
 * prefSubtitle and prefTitle in that order and throws on the first absent one, so an instance
 * always carries all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ShSwitchView;

public final class RowPreferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShSwitchView checkPref;

  @NonNull
  public final TextViewCydaBex prefSubtitle;

  @NonNull
  public final TextViewCydaBex prefTitle;

  private RowPreferenceBinding(@NonNull RelativeLayout rootView, @NonNull ShSwitchView checkPref,
      @NonNull TextViewCydaBex prefSubtitle, @NonNull TextViewCydaBex prefTitle) {
    this.rootView = rootView;
    this.checkPref = checkPref;
    this.prefSubtitle = prefSubtitle;
    this.prefTitle = prefTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params suited to that
    // parent. Adapter views reject addView with UnsupportedOperationException, so rows built for
    // them must pass false.
    View root = inflater.inflate(R.layout.row_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The switch is checked first. A row layout without it fails here, even when both text views
      // exist.
      id = R.id.checkPref;
      ShSwitchView checkPref = ViewBindings.findChildViewById(rootView, id);
      if (checkPref == null) {
        break missingId;
      }

      id = R.id.prefSubtitle;
      TextViewCydaBex prefSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (prefSubtitle == null) {
        break missingId;
      }

      id = R.id.prefTitle;
      TextViewCydaBex prefTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type fails this cast with ClassCastException.
      return new RowPreferenceBinding((RelativeLayout) rootView, checkPref, prefSubtitle,
          prefTitle);
    }
    // The thrown message names whichever of the three ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
