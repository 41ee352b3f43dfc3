/*
 * Gives typed access to the views of R.layout.activity_security_settings, whose root is a
 * FrameLayout: the included action bar, a ShSwitchView, a ListView and a title text. bind resolves
 * them by id in declaration order and throws a NullPointerException naming the first id it cannot
 * find. inflate only builds the tree and delegates to bind.
 */
package com.cydabex.library.databinding;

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
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final ShSwitchView checkActivationSecurity;

  @NonNull
  public final ListView listConfigElements;

  @NonNull
  public final TextViewCydaBex prefTitle;

  private ActivitySecuritySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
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
    // Leaves the root unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself is never told to attach. So attachToParent true with a null parent fails
    // in addView below.
    View root = inflater.inflate(R.layout.activity_security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      // Nesting keeps the switch, list and title lookups from running unless the action bar exists
      // and has been bound.
      if (actionbarCustomview != null) {
        ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);
        id = R.id.checkActivationSecurity;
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

        // The root must be a FrameLayout for this cast, matching the type that getRoot returns.
        return new ActivitySecuritySettingsBinding((FrameLayout) rootView, binding_actionbarCustomview,
            checkActivationSecurity, listConfigElements, prefTitle);
      }
    }
    // id holds whichever lookup broke out of the block, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
