/*
 * Binds the kyc_info_buttons layout: a LinearLayout root holding a FrameLayout button frame and an
 * ok button of the project's custom text view class. inflate builds the tree and delegates to
 * bind. bind checks button_frame before ok_button and constructs the binding only when both are
 * found, reporting the first id not found through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class KycInfoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final TextViewCydaBex okButton;

  /**
   * Private; bind is its only caller and has already rejected null for both views.
   */
  private KycInfoButtonsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonFrame,
      @NonNull TextViewCydaBex okButton) {
    this.rootView = rootView;
    this.buttonFrame = buttonFrame;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycInfoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. parent is still
    // used for the root's layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.kyc_info_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycInfoButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_frame;
      FrameLayout buttonFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      // ok_button must be a TextViewCydaBex. A different view class under this id fails the type
      // check of this lookup instead of being reported as missing.
      id = R.id.ok_button;
      TextViewCydaBex okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new KycInfoButtonsBinding((LinearLayout) rootView, buttonFrame, okButton);
    }
    // With both views missing, only button_frame is named, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
