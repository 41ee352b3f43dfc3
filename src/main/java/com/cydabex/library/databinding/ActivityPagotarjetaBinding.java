/*
 * Binds the activity_pagotarjeta layout, whose LinearLayout root holds an included action bar and
 * a LollipopFixedWebView. inflate builds the tree and hands it to bind. bind finds the action bar
 * view and wraps it in ActionbarCustomviewBinding, then finds the web view, and only then
 * constructs the holder. A missing view makes bind throw with that view's resource name.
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

public final class ActivityPagotarjetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  /**
   * The field name differs from the layout id, webviewPagoTarjeta, which is the id bind looks up.
   */
  @NonNull
  public final LollipopFixedWebView webView;

  private ActivityPagotarjetaBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagotarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagotarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a non-null parent only supplies layout params. parent
    // is required when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_pagotarjeta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagotarjetaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview;
      actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates here, before the web view is looked up.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.webviewPagoTarjeta;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityPagotarjetaBinding((LinearLayout) rootView, binding_actionbarCustomview,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
