/*
 * Binds the whatsapp_button layout, a LinearLayout root holding one text view, to typed fields.
 * inflate builds the tree and passes the root to bind. bind reuses the root as the container field
 * and looks up only the text child before building the binding.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class WhatsappButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so any change made through either one affects a
   * single view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCydaBex whatsappText;

  private WhatsappButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextViewCydaBex whatsappText) {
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
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is done explicitly below, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.whatsapp_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappButtonBinding bind(@NonNull View rootView) {
    // The root itself is the container; only the text child is looked up.
    int id;
    missingId: {
      // This cast runs first, so a root of the wrong type throws ClassCastException before the
      // text child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.whatsapp_text;
      TextViewCydaBex whatsappText = ViewBindings.findChildViewById(rootView, id);
      if (whatsappText == null) {
        break missingId;
      }

      return new WhatsappButtonBinding((LinearLayout) rootView, container, whatsappText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
