/*
 * Inflates or binds the activity_terms layout: a LinearLayout root holding an accept_terms_button
 * text view, an included toolbar, a progress RelativeLayout, a tabbar LinearLayout and a
 * LollipopFixedWebView. bind finds five children by id, wraps the toolbar include in
 * ToolbarBinding2, and passes everything to the constructor. The constructor also fills four alias
 * fields that hold the very same objects under other names. The first missing id ends in a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.LollipopFixedWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex acceptTermsButton;

  @NonNull
  public final ToolbarBinding2 actionbarCustomview;

  @NonNull
  public final RelativeLayout progressAcceptTermsLayout;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final LollipopFixedWebView webViewTerms;
  /** The same view as actionbarCustomview, under the name the screen reads. */
  @NonNull
  public final ToolbarBinding2 actionBar;

  /** The same view as progressAcceptTermsLayout, under the name the screen reads. */
  @NonNull
  public final RelativeLayout progressLayout;

  /** The same view as tabbar, under the name the screen reads. */
  @NonNull
  public final LinearLayout tabBar;

  /** The same view as webViewTerms, under the name the screen reads. */
  @NonNull
  public final LollipopFixedWebView webView;


  /**
   * Each alias assignment follows the field it copies; reading a final field through this before
   * it is assigned would not compile, so the pairs must keep this order.
   */
  private TermsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex acceptTermsButton, @NonNull ToolbarBinding2 actionbarCustomview,
      @NonNull RelativeLayout progressAcceptTermsLayout, @NonNull LinearLayout tabbar,
      @NonNull LollipopFixedWebView webViewTerms) {
    this.rootView = rootView;
    this.acceptTermsButton = acceptTermsButton;
    this.actionbarCustomview = actionbarCustomview;
    this.actionBar = this.actionbarCustomview;
    this.progressAcceptTermsLayout = progressAcceptTermsLayout;
    this.progressLayout = this.progressAcceptTermsLayout;
    this.tabbar = tabbar;
    this.tabBar = this.tabbar;
    this.webViewTerms = webViewTerms;
    this.webView = this.webViewTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent but not attached, so the parent can supply layout params; addView
    // then attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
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
      // ToolbarBinding2.bind checks the include's own children; a missing one there throws from
      // that call, naming its own id instead of one from this block.
      ToolbarBinding2 binding_actionbarCustomview = ToolbarBinding2.bind(actionbarCustomview);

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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new TermsBinding((LinearLayout) rootView, acceptTermsButton,
          binding_actionbarCustomview, progressAcceptTermsLayout, tabbar, webViewTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
