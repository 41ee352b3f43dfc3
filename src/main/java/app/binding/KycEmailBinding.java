/*
 * Wraps an inflated email section in typed references to its email input, the text beneath it and
 * a verify control, and makes each also reachable under a second field name. bind resolves the
 * three children by id in order. The first that cannot be found ends the labelled block, and the
 * id left in id names it in the thrown message. The root must be a LinearLayout, since the
 * constructor call casts it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex emailEnKycText;

  @NonNull
  public final TextViewCydaBex textBelowEmailInKyc;

  @NonNull
  public final TextViewCydaBex verificarButtonEditTextEnKyc;
  /** The same view as emailEnKycText, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex emailInput;

  /** The same view as textBelowEmailInKyc, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex unverifiedLabel;

  /** The same view as verificarButtonEditTextEnKyc, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex verifyButton;


  private KycEmailBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex emailEnKycText, @NonNull TextViewCydaBex textBelowEmailInKyc,
      @NonNull TextViewCydaBex verificarButtonEditTextEnKyc) {
    this.rootView = rootView;
    this.emailEnKycText = emailEnKycText;
    // Each alias is set from the field just assigned, so the pair holds one object and neither can
    // diverge from the other.
    this.emailInput = this.emailEnKycText;
    this.textBelowEmailInKyc = textBelowEmailInKyc;
    this.unverifiedLabel = this.textBelowEmailInKyc;
    this.verificarButtonEditTextEnKyc = verificarButtonEditTextEnKyc;
    this.verifyButton = this.verificarButtonEditTextEnKyc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycEmailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup returned null.
    int id;
    missingId: {
      id = R.id.email_en_kyc_text;
      EditTextCydaBex emailEnKycText = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (emailEnKycText == null) {
        break missingId;
      }

      id = R.id.text_below_email_in_kyc;
      TextViewCydaBex textBelowEmailInKyc = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textBelowEmailInKyc == null) {
        break missingId;
      }

      id = R.id.verificar_button_edit_text_en_kyc;
      TextViewCydaBex verificarButtonEditTextEnKyc = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (verificarButtonEditTextEnKyc == null) {
        break missingId;
      }

      return new KycEmailBinding((LinearLayout) rootView, emailEnKycText, textBelowEmailInKyc,
          verificarButtonEditTextEnKyc);
    }
    // getResourceName gives the package-qualified name, of the form package:id/entry, so the
    // message shows which layout entry is absent rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
