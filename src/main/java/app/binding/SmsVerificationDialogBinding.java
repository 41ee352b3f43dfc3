/*
 * Gives typed access to the dialog_verification_sms layout: send and verify controls, a code
 * input, an image, a progress bar, a separator and several text views under a LinearLayout root.
 * Either inflate overload inflates the layout detached and passes it to bind. bind looks up
 * fourteen children in a fixed order and feeds them positionally into the private constructor. An
 * instance exists only when all fourteen are found and the root is a LinearLayout; otherwise bind
 * throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class SmsVerificationDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from id btn_sendCode and typed as TextViewCydaBex, so that id must carry that class
     * in the layout; the same holds for btn_verifyCode and verifyCodeButton.
     */
    @NonNull
    public final TextViewCydaBex sendCodeButton;

    @NonNull
    public final TextViewCydaBex verifyCodeButton;

    @NonNull
    public final EditTextCydaBex codeInput;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextViewCydaBex descriptionText;

    @NonNull
    public final TextViewCydaBex hasCodeText;

    @NonNull
    public final TextViewCydaBex subtitleText;

    @NonNull
    public final TextViewCydaBex timeRetryText;

    @NonNull
    public final TextViewCydaBex titleText;

    @NonNull
    public final TextViewCydaBex requestCodeText;

    /**
     * Filled from id view_separate and typed as plain View, so it accepts any view class.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final TextViewCydaBex wrongCodeText;

    /**
     * Arguments are positional, and nine of them are TextViewCydaBex. Swapping any two compiles
     * silently but points fields at the wrong views.
     */

  @NonNull
  public final TextViewCydaBex codeHintText;
    /**
     * Called only from bind once every lookup has succeeded, which is what makes each non-null
     * annotation hold.
     */
    private SmsVerificationDialogBinding(@NonNull LinearLayout rootView, @NonNull TextViewCydaBex sendCodeButton,
                                         @NonNull TextViewCydaBex verifyCodeButton, @NonNull EditTextCydaBex codeInput,
                                         @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
                                         @NonNull TextViewCydaBex descriptionText, @NonNull TextViewCydaBex hasCodeText,
                                         @NonNull TextViewCydaBex subtitleText, @NonNull TextViewCydaBex timeRetryText,
                                         @NonNull TextViewCydaBex titleText, @NonNull TextViewCydaBex requestCodeText,
                                         @NonNull View separatorView, @NonNull TextViewCydaBex wrongCodeText,
      @NonNull TextViewCydaBex codeHintText) {
        this.rootView = rootView;
        this.sendCodeButton = sendCodeButton;
        this.verifyCodeButton = verifyCodeButton;
        this.codeInput = codeInput;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.descriptionText = descriptionText;
        this.hasCodeText = hasCodeText;
        this.subtitleText = subtitleText;
        this.timeRetryText = timeRetryText;
        this.titleText = titleText;
        this.requestCodeText = requestCodeText;
        this.separatorView = separatorView;
        this.wrongCodeText = wrongCodeText;
      this.codeHintText = codeHintText;
  }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Fourteen lookups run from btn_sendCode through codeHintText. When several ids are missing,
     * the earliest in that order is named. The LinearLayout cast on the root happens only after
     * all of them pass.
     */
    @NonNull
    public static SmsVerificationDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.btn_sendCode;
            TextViewCydaBex btnSendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.btn_verifyCode;
            TextViewCydaBex btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyCode == null) {
                break missingId;
            }

            // The view under editTextCode must be an EditTextCydaBex. Any other class throws
            // ClassCastException on assignment rather than breaking out.
            id = R.id.editTextCode;
            EditTextCydaBex editTextCode = ViewBindings.findChildViewById(rootView, id);
            if (editTextCode == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.progressVerify;
            ProgressBar progressVerify = ViewBindings.findChildViewById(rootView, id);
            if (progressVerify == null) {
                break missingId;
            }

            id = R.id.textDescription;
            TextViewCydaBex textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.text_has_code;
            TextViewCydaBex textHasCode = ViewBindings.findChildViewById(rootView, id);
            if (textHasCode == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextViewCydaBex textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.text_time_retry;
            TextViewCydaBex textTimeRetry = ViewBindings.findChildViewById(rootView, id);
            if (textTimeRetry == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextViewCydaBex textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_request_code;
            TextViewCydaBex tvRequestCode = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestCode == null) {
                break missingId;
            }

            id = R.id.view_separate;
            View viewSeparate = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparate == null) {
                break missingId;
            }

            id = R.id.wrong_code;
            TextViewCydaBex wrongCode = ViewBindings.findChildViewById(rootView, id);
            if (wrongCode == null) {
                break missingId;
            }

            // The last of the fourteen lookups, after wrong_code; a layout without codeHintText
            // fails here even when every other child is present.
            id = R.id.codeHintText;
            TextViewCydaBex codeHintText = ViewBindings.findChildViewById(rootView, id);
            if (codeHintText == null) {
              break missingId;
            }

            // btnSendCode becomes sendCodeButton, btnVerifyCode becomes verifyCodeButton,
            // editTextCode becomes codeInput, image becomes imageView, progressVerify becomes
            // progressBar, textDescription becomes descriptionText, textHasCode becomes
            // hasCodeText, textSubtitle becomes subtitleText, textTimeRetry becomes timeRetryText,
            // textTitle becomes titleText, tvRequestCode becomes requestCodeText, viewSeparate
            // becomes separatorView, wrongCode becomes wrongCodeText and codeHintText is last.
            return new SmsVerificationDialogBinding((LinearLayout) rootView, btnSendCode,
                    btnVerifyCode, editTextCode, image, progressVerify, textDescription,
                    textHasCode, textSubtitle, textTimeRetry, textTitle, tvRequestCode,
                    viewSeparate, wrongCode, codeHintText);
        }
        // getResourceName gives the package:type/name form, so a missing progressVerify produces a
        // message ending in id/progressVerify.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a parent and
        // addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false so that the returned view is the layout root
        // bind expects. Passing parent still lets that root take layout params from it.
        View root = inflater.inflate(R.layout.dialog_verification_sms, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
