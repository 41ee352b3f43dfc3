/*
 * Binds the activity_security_settings layout: inflate builds the view tree and bind resolves four
 * required children, one of which is an included block bound through ActionBarBinding. The
 * actionbarCustomview field holds that nested binding, not the raw included View, so callers reach
 * the action bar's children through it. Any lookup failure aborts construction with a
 * NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ShSwitchView;

public final class ActivitySecuritySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final ShSwitchView checkActivationSecurity;

  @NonNull
  public final ListView listConfigElements;

  @NonNull
  public final TextViewCydaBex prefTitle;

  private ActivitySecuritySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview,
      @NonNull ShSwitchView checkActivationSecurity, @NonNull ListView listConfigElements,
      @NonNull TextViewCydaBex prefTitle) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.checkActivationSecurity = checkActivationSecurity;
    this.listConfigElements = listConfigElements;
    this.prefTitle = prefTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security_settings, parent, false);
    // Attaching is done separately from inflation; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The included view is bound right after it is found and before the remaining lookups, so
      // any exception ActionBarBinding.bind raises surfaces ahead of a missing
      // checkActivationSecurity, listConfigElements or prefTitle.
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.checkActivationSecurity;
      // The lookup's return type is inferred from this declaration, so a view with this ID but of
      // another class fails at this assignment with ClassCastException rather than returning null.
      ShSwitchView checkActivationSecurity = ViewBindings.findChildViewById(rootView, id);
      if (checkActivationSecurity == null) {
        break missingId;
      }

      id = R.id.listConfigElements;
      ListView listConfigElements = ViewBindings.findChildViewById(rootView, id);
      if (listConfigElements == null) {
        break missingId;
      }

      id = R.id.prefTitle;
      TextViewCydaBex prefTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a FrameLayout root and
      // throws ClassCastException otherwise.
      return new ActivitySecuritySettingsBinding((FrameLayout) rootView, binding_actionbarCustomview,
          checkActivationSecurity, listConfigElements, prefTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
