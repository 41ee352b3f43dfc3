/*
 * Holds the two buttons of a shared-promotion layout. inflate creates the layout and passes it to
 * bind, which requires both button IDs, in order, and throws naming the first one missing.
 * Otherwise it wraps the root, which must be a LinearLayout.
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

public final class SharedPromoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex acceptChallengeButton;

  @NonNull
  public final TextViewCydaBex notShareButton;

  private SharedPromoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex acceptChallengeButton, @NonNull TextViewCydaBex notShareButton) {
    this.rootView = rootView;
    this.acceptChallengeButton = acceptChallengeButton;
    this.notShareButton = notShareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedPromoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info_shared_promo_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedPromoButtonsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonAceptReto;
      TextViewCydaBex acceptChallengeButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptChallengeButton == null) {
        break missingId;
      }

      id = R.id.buttonNotShare;
      TextViewCydaBex notShareButton = ViewBindings.findChildViewById(rootView, id);
      if (notShareButton == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout, even
      // after both buttons are found.
      return new SharedPromoButtonsBinding((LinearLayout) rootView, acceptChallengeButton,
          notShareButton);
    }
    // Example: if buttonAceptReto exists but buttonNotShare does not, id holds R.id.buttonNotShare
    // and the message ends with package:id/buttonNotShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
