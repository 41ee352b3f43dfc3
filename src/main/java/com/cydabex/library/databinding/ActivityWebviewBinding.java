/*
 * Binds a layout whose root is a LinearLayout holding a simple action bar include and a
 * LollipopFixedWebView. inflate builds the tree and passes it to bind. bind looks up both
 * children, wraps the include in its own binding, and throws naming the first absent id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.LollipopFixedWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Unlike the FrameLayout-rooted bindings in this package, the root here is a LinearLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewSimpleBinding actionbarCustomviewSimple;

  /**
   * The field is webView, but bind looks it up under the lower-case id R.id.webview.
   */
  @NonNull
  public final LollipopFixedWebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewSimpleBinding actionbarCustomviewSimple,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.actionbarCustomviewSimple = actionbarCustomviewSimple;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, despite its nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Any absent required view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.actionbar_customview_simple;
      View actionbarCustomviewSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewSimple == null) {
        break missingId;
      }
      ActionbarCustomviewSimpleBinding binding_actionbarCustomviewSimple = ActionbarCustomviewSimpleBinding.bind(actionbarCustomviewSimple);

      id = R.id.webview;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after both children are found, so a wrong root
      // class fails here with ClassCastException.
      return new ActivityWebviewBinding((LinearLayout) rootView, binding_actionbarCustomviewSimple,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
