/*
 * Binds the activity_info_contacts_disclosure_content layout, a FrameLayout root holding a
 * ProgressBar and a LollipopFixedWebView, to typed fields. inflate inflates the layout and passes
 * the root to bind. bind looks up progress and then webView, and builds the instance only if both
 * are found. Otherwise it throws NullPointerException with the missing view's resource name.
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

public final class ActivityInfoContactsDisclosureContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LollipopFixedWebView webView;

  private ActivityInfoContactsDisclosureContentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoContactsDisclosureContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params, and is added to parent
    // only when attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_info_contacts_disclosure_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoContactsDisclosureContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      // This lookup is typed as LollipopFixedWebView, so the matching layout element must be that
      // class or a subclass, or the assignment throws ClassCastException.
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a FrameLayout for this cast to
      // hold.
      return new ActivityInfoContactsDisclosureContentBinding((FrameLayout) rootView, progress,
          webView);
    }
    // id still holds whichever lookup returned null, progress being checked first, so the message
    // names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
