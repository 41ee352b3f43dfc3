/*
 * Provides typed references to a screen made of an action bar, a progress bar and a web view.
 * inflate creates the tree from activity_ambassador and calls bind. bind resolves the action bar
 * through its nested binding and finds the other two views by id. The first missing view aborts
 * with a NullPointerException naming it; otherwise all three are kept in final fields.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.LollipopFixedWebView;

public final class ActivityAmbassadorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final ProgressBar webProgress;

  /**
   * Declared with a WebView subclass type, so the view under webView must be that subclass; a
   * plain WebView there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LollipopFixedWebView webView;

  private ActivityAmbassadorBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview, @NonNull ProgressBar webProgress,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachToParent alone decides the attach below.
    View root = inflater.inflate(R.layout.activity_ambassador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmbassadorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as action bar, progress bar, then web view, and a break leaves id at the first
    // one not found.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityAmbassadorBinding((FrameLayout) rootView, binding_actionbarCustomview,
          webProgress, webView);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
