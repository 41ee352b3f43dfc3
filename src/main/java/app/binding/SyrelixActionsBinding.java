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
 * Holds the reserve and share-code buttons of a pool row (syrelix_actions).
 */
public final class SyrelixActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex reserveButton;

  @NonNull
  public final TextViewCydaBex shareCodeButton;

  private SyrelixActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex reserveButton,
      @NonNull TextViewCydaBex shareCodeButton) {
    this.rootView = rootView;
    this.reserveButton = reserveButton;
    this.shareCodeButton = shareCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyrelixActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syrelix_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyrelixActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reserveButton;
      TextViewCydaBex reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      id = R.id.shareCodeButton;
      TextViewCydaBex shareCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeButton == null) {
        break missingId;
      }

      return new SyrelixActionsBinding((LinearLayout) rootView, reserveButton, shareCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
