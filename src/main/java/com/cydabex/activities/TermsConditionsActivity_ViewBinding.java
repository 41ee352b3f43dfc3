/*
 * Looks up the terms screen's views in a root view by id and stores them in the activity's fields;
 * unbind clears those same fields. Each lookup is required, so a missing id, or a webViewTerms
 * view that is not a WebView, throws while binding instead of leaving a null field.
 */
package com.cydabex.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class TermsConditionsActivity_ViewBinding implements Unbinder {
  private TermsConditionsActivity target;

  public TermsConditionsActivity_ViewBinding(TermsConditionsActivity target, View source) {
    this.target = target;

    target.webViewTerms = Utils.findRequiredViewAsType(source, R.id.webViewTerms, "field 'webViewTerms'", WebView.class);
    target.acceptTermsButton = Utils.findRequiredView(source, R.id.accept_terms_button, "field 'acceptTermsButton'");
    target.progress = Utils.findRequiredView(source, R.id.progressAcceptTermsLayout, "field 'progress'");
    target.tabbar = Utils.findRequiredView(source, R.id.tabbar, "field 'tabbar'");
  }

  @Override
  public void unbind() {
    TermsConditionsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewTerms = null;
    target.acceptTermsButton = null;
    target.progress = null;
    target.tabbar = null;
  }
}
