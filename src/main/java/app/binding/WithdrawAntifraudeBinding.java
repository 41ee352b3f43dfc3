/*
 * Gives typed access to the dialog_message_withdraw_antifraude layout under a LinearLayout root:
 * the aceptarButton text view, the closePopUp image and an included layout wrapped by
 * AdvisoryBinding.bind. inflate inflates the layout detached, optionally adds it to parent, then
 * calls bind. bind checks the three children in order and throws a NullPointerException naming the
 * first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WithdrawAntifraudeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex aceptarButton;

  @NonNull
  public final ImageViewCydaBex closePopUp;

  /**
   * Holds the AdvisoryBinding built from the container_warning_message view, not the view itself.
   */
  @NonNull
  public final AdvisoryBinding containerWarningMessage;

  private WithdrawAntifraudeBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex aceptarButton, @NonNull ImageViewCydaBex closePopUp,
      @NonNull AdvisoryBinding containerWarningMessage) {
    this.rootView = rootView;
    this.aceptarButton = aceptarButton;
    this.closePopUp = closePopUp;
    this.containerWarningMessage = containerWarningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawAntifraudeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_message_withdraw_antifraude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawAntifraudeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.aceptarButton;
      TextViewCydaBex aceptarButton = ViewBindings.findChildViewById(rootView, id);
      if (aceptarButton == null) {
        break missingId;
      }

      id = R.id.closePopUp;
      ImageViewCydaBex closePopUp = ViewBindings.findChildViewById(rootView, id);
      if (closePopUp == null) {
        break missingId;
      }

      // The container is located as a plain View and wrapped only after its null check, so its
      // absence is reported under container_warning_message by the exception below.
      id = R.id.container_warning_message;
      View containerWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerWarningMessage == null) {
        break missingId;
      }
      AdvisoryBinding binding_containerWarningMessage = AdvisoryBinding.bind(containerWarningMessage);

      return new WithdrawAntifraudeBinding((LinearLayout) rootView, aceptarButton, closePopUp,
          binding_containerWarningMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
