/*
 * Binds a layout whose root is a LinearLayout with one required TextViewCydaBex, reachable under
 * two field names. bind finds that child by ID and throws, naming the ID, when it is absent;
 * otherwise it builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class StartKycBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex startKycButton;
  /** The same view as startKycButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex actionButton;


  private StartKycBinding3(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex startKycButton) {
    this.rootView = rootView;
    this.startKycButton = startKycButton;
    // Assigned after startKycButton, so the alias copies the reference that was just set and both
    // fields then name one view.
    this.actionButton = this.startKycButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartKycBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_kyc_button;
      TextViewCydaBex startKycButton = ViewBindings.findChildViewById(rootView, id);
      if (startKycButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even when the
      // button was found.
      return new StartKycBinding3((LinearLayout) rootView, startKycButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
