/*
 * Typed view holder for a button layout whose LinearLayout root holds a single text view. With
 * only one child to resolve, bind checks it directly instead of using a labeled block, and throws
 * a NullPointerException naming that id when it is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class WhatsappButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCydaBex whatsappText;

  private WhatsappButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextViewCydaBex whatsappText) {
    this.rootView = rootView;
    this.container = container;
    this.whatsappText = whatsappText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. The parent is used only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.whatsapp_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappButtonBinding bind(@NonNull View rootView) {
    // The container is the root itself. A root that is not a LinearLayout fails with a
    // ClassCastException before the text lookup.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.whatsapp_text;
    TextViewCydaBex whatsappText = ViewBindings.findChildViewById(rootView, id);
    if (whatsappText == null) {
      // The numeric id is resolved to its package:type/entry name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WhatsappButtonBinding((LinearLayout) rootView, container, whatsappText);
  }
}
