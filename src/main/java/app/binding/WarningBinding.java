/*
 * Binds an existing warning view made of an icon and a message on a LinearLayout root. Having no
 * inflate method, it can only wrap a tree the caller already built. bind looks up both ids and
 * throws on the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class WarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex warningIcon;

  @NonNull
  public final TextViewCydaBex warningMessage;

  private WarningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex warningIcon, @NonNull TextViewCydaBex warningMessage) {
    this.rootView = rootView;
    this.warningIcon = warningIcon;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to build this binding; rootView must be a LinearLayout whose descendants include
   * warning_icon and warning_message.
   */
  @NonNull
  public static WarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.warning_icon;
      ImageViewCydaBex warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextViewCydaBex warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new WarningBinding((LinearLayout) rootView, warningIcon, warningMessage);
    }
    // For example, without warning_message the message ends in id/warning_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
