/*
 * Binds a layout that holds one LollipopFixedWebView under a LinearLayout root, and can inflate
 * that layout and bind it in one call.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.LollipopFixedWebView;

public final class ClaveSytezaFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LollipopFixedWebView webView;

  private ClaveSytezaFragmentBinding(LinearLayout rootView, LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the call returns the new root for bind. When attachToParent
   * is true, the root is added to parent by hand, so parent must be non-null in that case.
   */
  public static ClaveSytezaFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clave_syteza_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClaveSytezaFragmentBinding bind(View rootView) {
    int id = R.id.webView;
    LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes only after the web view is found, so a missing child is reported before
    // a wrong root type.
    return new ClaveSytezaFragmentBinding((LinearLayout) rootView, webView);
  }
}
