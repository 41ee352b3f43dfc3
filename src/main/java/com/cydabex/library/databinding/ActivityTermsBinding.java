/*
 * Gives typed access to the views of R.layout.activity_terms, a screen rooted in a LinearLayout.
 * It holds an accept button, a RelativeLayout, a tab bar, a LollipopFixedWebView and the included
 * action bar, here wrapped by ActionbarCustomviewSimpleBinding. inflate builds the tree and passes
 * its root to bind. bind looks up each view by id in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.LollipopFixedWebView;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex acceptTermsButton;

  /**
   * Uses the simple action bar binding, although R.id.actionbar_customview is the same id that
   * other screens here bind with ActionbarCustomviewBinding.
   */
  @NonNull
  public final ActionbarCustomviewSimpleBinding actionbarCustomview;

  @NonNull
  public final RelativeLayout progressAcceptTermsLayout;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final LollipopFixedWebView webViewTerms;

  private ActivityTermsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex acceptTermsButton,
      @NonNull ActionbarCustomviewSimpleBinding actionbarCustomview,
      @NonNull RelativeLayout progressAcceptTermsLayout, @NonNull LinearLayout tabbar,
      @NonNull LollipopFixedWebView webViewTerms) {
    this.rootView = rootView;
    this.acceptTermsButton = acceptTermsButton;
    this.actionbarCustomview = actionbarCustomview;
    this.progressAcceptTermsLayout = progressAcceptTermsLayout;
    this.tabbar = tabbar;
    this.webViewTerms = webViewTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attaching in addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    missingId: {
      // The accept button is checked first. So a layout missing both it and the action bar reports
      // accept_terms_button.
      id = R.id.accept_terms_button;
      TextViewCydaBex acceptTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsButton == null) {
        break missingId;
      }

      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Wrapping happens as soon as the include is found, before the progress layout, tab bar and
      // web view are resolved.
      ActionbarCustomviewSimpleBinding binding_actionbarCustomview = ActionbarCustomviewSimpleBinding.bind(actionbarCustomview);

      id = R.id.progressAcceptTermsLayout;
      RelativeLayout progressAcceptTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressAcceptTermsLayout == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.webViewTerms;
      LollipopFixedWebView webViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (webViewTerms == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, matching the type that getRoot declares.
      return new ActivityTermsBinding((LinearLayout) rootView, acceptTermsButton,
          binding_actionbarCustomview, progressAcceptTermsLayout, tabbar, webViewTerms);
    }
    // id names the lookup that broke out, and that name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
