/*
 * Binds fragment_send_embajador_sheet, a LinearLayout root, to two LinearLayouts under
 * embajador_sms and embajador_whatsapp and two text views under share_with_title and sponsor_code.
 * inflate creates the tree and forwards it to bind. bind checks the four ids in that order and
 * constructs the binding only when all are present. The first absent id raises a
 * NullPointerException carrying its full resource name.
 */
package app.binding;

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

public final class FragmentSendEmbajadorSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout embajadorSms;

  @NonNull
  public final LinearLayout embajadorWhatsapp;

  @NonNull
  public final TextViewCydaBex shareWithTitle;

  @NonNull
  public final TextViewCydaBex sponsorCode;

  /**
   * Every view is resolved by bind before this private constructor runs, so all five fields are
   * set once and never null.
   */
  private FragmentSendEmbajadorSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout embajadorSms, @NonNull LinearLayout embajadorWhatsapp,
      @NonNull TextViewCydaBex shareWithTitle, @NonNull TextViewCydaBex sponsorCode) {
    this.rootView = rootView;
    this.embajadorSms = embajadorSms;
    this.embajadorWhatsapp = embajadorWhatsapp;
    this.shareWithTitle = shareWithTitle;
    this.sponsorCode = sponsorCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendEmbajadorSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_embajador_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmbajadorSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The order is SMS, WhatsApp, title, then code; with sponsor_code alone missing, the first
    // three succeed and the error names sponsor_code.
    missingId: {
      id = R.id.embajador_sms;
      LinearLayout embajadorSms = ViewBindings.findChildViewById(rootView, id);
      if (embajadorSms == null) {
        break missingId;
      }

      id = R.id.embajador_whatsapp;
      LinearLayout embajadorWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (embajadorWhatsapp == null) {
        break missingId;
      }

      id = R.id.share_with_title;
      TextViewCydaBex shareWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareWithTitle == null) {
        break missingId;
      }

      id = R.id.sponsor_code;
      TextViewCydaBex sponsorCode = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, checked only by this cast after all lookups pass.
      return new FragmentSendEmbajadorSheetBinding((LinearLayout) rootView, embajadorSms,
          embajadorWhatsapp, shareWithTitle, sponsorCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
