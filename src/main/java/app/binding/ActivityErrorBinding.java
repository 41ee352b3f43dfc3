/*
 * Connects the activity_error layout to typed view references: both inflate overloads build the
 * tree and end in bind, which looks up three required children by ID and passes them with the root
 * to the private constructor. bind is the only path to an instance, and a missing child makes it
 * throw rather than return a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding for activity_error with a FrameLayout root. buttonMasInfo and buttonRebootApp are typed
 * as TextViewCydaBex, not as Button.
 */
public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonMasInfo;

  @NonNull
  public final TextViewCydaBex buttonRebootApp;

  @NonNull
  public final ImageViewCydaBex imageWarning;

  private ActivityErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex buttonMasInfo, @NonNull TextViewCydaBex buttonRebootApp,
      @NonNull ImageViewCydaBex imageWarning) {
    this.rootView = rootView;
    this.buttonMasInfo = buttonMasInfo;
    this.buttonRebootApp = buttonRebootApp;
    this.imageWarning = imageWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the result is the layout root
    // rather than parent; the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.buttonMasInfo;
      TextViewCydaBex buttonMasInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasInfo == null) {
        break missingId;
      }

      id = R.id.buttonRebootApp;
      TextViewCydaBex buttonRebootApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRebootApp == null) {
        break missingId;
      }

      id = R.id.imageWarning;
      ImageViewCydaBex imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      return new ActivityErrorBinding((FrameLayout) rootView, buttonMasInfo, buttonRebootApp,
          imageWarning);
    }
    // id still holds the failed lookup: if buttonMasInfo is found but buttonRebootApp is not, id
    // stays R.id.buttonRebootApp, imageWarning is never checked, and getResourceName turns the int
    // into package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
