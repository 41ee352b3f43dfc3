/*
 * Creates or wraps the add_payment_method_new_bank_account layout. inflate builds the layout and
 * passes its root to bind, which finds an action-bar include, a progress bar and a web view
 * beneath a ConstraintLayout root. The include is wrapped in its own ActionbarCustomviewBinding,
 * built from the found view, so its children are reached through that nested object.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.LollipopFixedWebView;

public final class ActivityAddPaymentMethodNewBankAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LollipopFixedWebView webview;

  private ActivityAddPaymentMethodNewBankAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview, @NonNull ProgressBar progressBar,
      @NonNull LollipopFixedWebView webview) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodNewBankAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes that need a parent are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodNewBankAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent supply layout parameters
    // while attaching stays under the flag. parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_payment_method_new_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodNewBankAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      // Kept as a plain View because only the nested binding needs its concrete type.
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested bind runs even if progress_bar or
      // webview later turns out to be missing.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      LollipopFixedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException after all lookups succeed.
      return new ActivityAddPaymentMethodNewBankAccountBinding((ConstraintLayout) rootView,
          binding_actionbarCustomview, progressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
