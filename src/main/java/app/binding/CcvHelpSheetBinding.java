/*
 * Binds the help sheet layout fragment_ccv_help_sheet, whose single required child is the cancel
 * action text. The three-argument inflate inflates the layout and passes the root to bind. bind
 * throws a NullPointerException naming the id if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class CcvHelpSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex cancelAction;

  private CcvHelpSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex cancelAction) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here. With attachToParent set to true the parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static CcvHelpSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ccv_help_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcvHelpSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_action;
      TextViewCydaBex cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new CcvHelpSheetBinding((LinearLayout) rootView, cancelAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
