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
/**
 * Holds the accept and dismiss buttons of buttons_user_disclosure.
 */
public final class ButtonsUserDisclosureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex acceptButton;

  @NonNull
  public final TextViewCydaBex dismissButton;



  private ButtonsUserDisclosureBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex acceptButton,
      @NonNull TextViewCydaBex dismissButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsUserDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsUserDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buttons_user_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsUserDisclosureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptButton;
      TextViewCydaBex acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      TextViewCydaBex dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new ButtonsUserDisclosureBinding((LinearLayout) rootView, acceptButton, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
