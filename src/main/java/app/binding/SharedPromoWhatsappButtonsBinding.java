/*
 * Binds a small LinearLayout with two promo buttons: a text view and a LinearLayout that acts as
 * the send button. inflate builds R.layout.activity_info_shared_promo_whatsapp_buttons and passes
 * its root to bind. bind checks both ids in order and throws a NullPointerException naming
 * whichever one is missing first.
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
import com.cydabex.utils.TextViewCydaBex;

public final class SharedPromoWhatsappButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonEnOtroMomento;

  @NonNull
  public final LinearLayout buttonSendWhatsapp;

  private SharedPromoWhatsappButtonsBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static SharedPromoWhatsappButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. It is added to parent
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_shared_promo_whatsapp_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedPromoWhatsappButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonEnOtroMomento;
      TextViewCydaBex buttonEnOtroMomento = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnOtroMomento == null) {
        break missingId;
      }

      // The id here is R.id.buttonSendWhatssap, which differs from the field name
      // buttonSendWhatsapp. Renaming one does not rename the other, and a failure message shows
      // the id's resource name, not the field name.
      id = R.id.buttonSendWhatssap;
      LinearLayout buttonSendWhatssap = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendWhatssap == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass. A root of another type then
      // fails with ClassCastException instead of the missing-view error.
      return new SharedPromoWhatsappButtonsBinding((LinearLayout) rootView, buttonEnOtroMomento,
          buttonSendWhatssap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
