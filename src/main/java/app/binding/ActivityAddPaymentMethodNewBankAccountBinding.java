/*
 * Ties the activity_add_payment_method_new_bank_account layout to typed fields. inflate builds the
 * view tree from that resource and hands the root to bind. bind looks up the action bar include,
 * the progress bar and the web view by id, then calls the private constructor. The resulting
 * object holds only final references, so a caller inflates once, shows getRoot() and reads the
 * fields. If any of these views is absent, bind throws rather than returning a partial binding.
 */
package app.binding;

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
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LollipopFixedWebView webview;

  @NonNull
  public final ActionBarBinding toolbar;

  private ActivityAddPaymentMethodNewBankAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview, @NonNull ProgressBar progressBar,
      @NonNull LollipopFixedWebView webview,
      @NonNull ActionBarBinding toolbar) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.progressBar = progressBar;
    this.webview = webview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodNewBankAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is never attached and the caller must add getRoot() to its
    // host itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodNewBankAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // forced off here and done by addView below, so the root is attached at most once. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_payment_method_new_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodNewBankAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The included action bar is wrapped by its own binding, which runs its own lookups on that
      // subtree before the progress bar is searched.
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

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

      // One ActionBarBinding instance fills both actionbarCustomview and toolbar, so the two
      // fields refer to the same object. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityAddPaymentMethodNewBankAccountBinding((ConstraintLayout) rootView,
          binding_actionbarCustomview, progressBar, webview, binding_actionbarCustomview);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // readable name and throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
