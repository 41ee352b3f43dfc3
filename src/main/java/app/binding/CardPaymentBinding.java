/*
 * Holds typed references to the children of a layout whose root is a LinearLayout: a nested action
 * bar binding and a LollipopFixedWebView. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, and pass the root to bind. bind checks the action bar first and
 * the web view second. A missing one makes bind throw a NullPointerException carrying the resource
 * name of that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.customViews.LollipopFixedWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link android.widget.LinearLayout LinearLayout} that is inflated from {@link
 * R.layout#activity_pagotarjeta} file.
 */
public final class CardPaymentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ActionBarBinding actionBar;

  /**
   * Found under id webviewPagoTarjeta; a view of another class there fails with ClassCastException
   * on assignment in bind.
   */
  @NonNull public final LollipopFixedWebView cardPaymentWebView;

  private CardPaymentBinding(
      @NonNull LinearLayout rootView,
      @NonNull ActionBarBinding actionBar,
      @NonNull LollipopFixedWebView cardPaymentWebView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cardPaymentWebView = cardPaymentWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the attachToParent flag is applied by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pagotarjeta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // ActionBarBinding.bind resolves its own children and can fail on its own before the web
      // view is checked.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.webviewPagoTarjeta;
      LollipopFixedWebView cardPaymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CardPaymentBinding((LinearLayout) rootView, binding_actionBar,
          cardPaymentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
