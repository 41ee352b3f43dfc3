/*
 * Binds the webview activity layout: a toolbar child wrapped in its own ToolbarBinding2, and a
 * LollipopFixedWebView. Inflating passes the layout root to bind, which looks up the toolbar first
 * and the web view second. bind throws a NullPointerException naming the first id it cannot find;
 * otherwise it stores both in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.LollipopFixedWebView;

public final class WebviewActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to LinearLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding2 actionbarCustomviewSimple;

  @NonNull
  public final LollipopFixedWebView webview;

  private WebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding2 actionbarCustomviewSimple, @NonNull LollipopFixedWebView webview) {
    this.rootView = rootView;
    this.actionbarCustomviewSimple = actionbarCustomviewSimple;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the layout's own root for bind, while
    // parent still supplies layout parameters. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview_simple;
      View actionbarCustomviewSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewSimple == null) {
        break missingId;
      }
      ToolbarBinding2 binding_actionbarCustomviewSimple = ToolbarBinding2.bind(actionbarCustomviewSimple);

      id = R.id.webview;
      LollipopFixedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new WebviewActivityBinding((LinearLayout) rootView, binding_actionbarCustomviewSimple,
          webview);
    }
    // Example: if the toolbar is present but webview is not, id equals R.id.webview at the break,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
