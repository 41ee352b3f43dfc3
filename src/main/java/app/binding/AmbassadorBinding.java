/*
 * Wraps an inflated screen layout that holds an action bar include, a progress bar and a web view,
 * and gives typed references to each. inflate builds the view tree and hands it to bind. bind
 * looks up the three children by id and throws on the first one that is missing. The constructor
 * then stores them, plus one alias field. Callers show getRoot as the content view and work
 * through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;
import com.cydabex.utils.customViews.LollipopFixedWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AmbassadorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final LollipopFixedWebView webView;
  /** The same view as actionbarCustomview, under the name the screen reads. */
  @NonNull
  public final ActionBarBinding actionBarCustom;


  private AmbassadorBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview, @NonNull ProgressBar webProgress,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    // The alias is copied from the field just set, so both names hold one object; a change to
    // either assignment must keep them equal.
    this.actionBarCustom = this.actionbarCustomview;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no parent LayoutParams for the root, so the root's
    // layout_ attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root and not the
    // parent. With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_ambassador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbassadorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the child that was missing.
    // For example, if webProgress is absent, the message ends with the name for id/webProgress.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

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

      // The cast runs only after every lookup has passed, and it throws ClassCastException unless
      // the layout root is a FrameLayout.
      return new AmbassadorBinding((FrameLayout) rootView, binding_actionbarCustomview, webProgress,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
