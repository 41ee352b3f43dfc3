/*
 * Binds the activity_info_shared_promo_whatsapp_buttons layout, whose LinearLayout root holds a
 * TextViewCydaBex stored as buttonEnOtroMomento and a LinearLayout stored as buttonSendWhatsapp.
 * inflate builds the tree and hands it to bind. bind returns a binding only when both children are
 * found, and otherwise throws a NullPointerException naming the missing id.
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

public final class ActivityInfoSharedPromoWhatsappButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonEnOtroMomento;

  /**
   * Typed as a LinearLayout rather than a TextViewCydaBex like the other button, so it offers the
   * methods of a view group, not of a text view.
   */
  @NonNull
  public final LinearLayout buttonSendWhatsapp;

  private ActivityInfoSharedPromoWhatsappButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonEnOtroMomento,
      @NonNull LinearLayout buttonSendWhatsapp) {
    this.rootView = rootView;
    this.buttonEnOtroMomento = buttonEnOtroMomento;
    this.buttonSendWhatsapp = buttonSendWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is required only when attachToParent is true, because the root is then added with
   * addView after being inflated unattached.
   */
  @NonNull
  public static ActivityInfoSharedPromoWhatsappButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_shared_promo_whatsapp_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoSharedPromoWhatsappButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonEnOtroMomento;
      TextViewCydaBex buttonEnOtroMomento = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnOtroMomento == null) {
        break missingId;
      }

      // The id is spelled buttonSendWhatssap, unlike the field, and that spelling is what appears
      // in the exception if this view is missing.
      id = R.id.buttonSendWhatssap;
      LinearLayout buttonSendWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendWhatsapp == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityInfoSharedPromoWhatsappButtonsBinding((LinearLayout) rootView,
          buttonEnOtroMomento, buttonSendWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
