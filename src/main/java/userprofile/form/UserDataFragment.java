/*
 * Drives the user profile form. It fills name, contact, address, phone, identity document and
 * birth date fields from the session's saved AllInfo and adapts them to the endpoint's region
 * (USA, Portugal or others). It also shows the verification (KYC) status panels and saves edits to
 * the server. onViewCreated wires the listeners and fills the fields once per view; onResume
 * refreshes AllInfo and reloads the KYC status, whose LiveData observer toggles the status
 * layouts. saveUserData validates the visible fields, overwrites a UserInfo from the session with
 * the form values and hands it to SaveUserInfoTask, while account deletion and mail verification
 * run through LogoutTask and CheckSessionTask, which share the TaskResult outcomes.
 */
package userprofile.form;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import de.greenrobot.event.EventBus;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Kyc;
import com.cydabex.beans.StateInfo;
import com.cydabex.beans.TelephoneCountry;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.UserInfoExtra;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.events.EventSaveData;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.ImagePickerHelper;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.LegacyTask;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.customViews.HintSpinnerAdapter;
import com.cydabex.utils.i18n.StringsWithI18n;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import kotlin.jvm.functions.Function3;

import app.services.AllInfoRepository;
import app.services.ServiceException;
import app.services.TicketService;
import app.services.AgendaRepository;

import app.fragments.BirthDatePicker;

import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.RestOperationException;
import app.network.VerificationRequiredException;

import app.error2.AllInfoException;

import app.binding.UserDataFormBinding;
import app.binding.UserImageBinding;

import app.identity.KnowYourClientViewModel;

import app.observers.VerificationSmsDialogBuilder;

import dialogs2.ConfirmCallback;
import dialogs2.PhonePrefixDialog;

import com.cydabex.login.utils.UserDataUtils;

import app.form.FormViewModel;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.Years;

import rx.SingleSubscriber;

import org.apache.commons.lang3.StringUtils;

public class UserDataFragment extends BaseFragment {

    /**
     * The ordinals double as positions in the document spinner built by setupDocumentSpinner.
     * Index 0 is the placeholder and the next five items follow this same order, so
     * values()[position] and setSelection(ordinal()) both depend on the two orders staying
     * aligned.
     */
    public enum DocumentType { NO_SELECCIONADO, TARJETA_CUIDADANA, CEDULA_IDENTIDAD , TARJETA_RESIDENCIA, PASAPORTE, TARJETA_EXTRANJERO }

    /**
     * kycViewModel publishes the verification status that updateKycStatusViews renders.
     * formViewModel receives the password text and exposes one LiveData per password rule plus the
     * flag observed by updateAddressVisibility.
     */
    private KnowYourClientViewModel kycViewModel;
    private FormViewModel formViewModel;

    /**
     * userRepository performs the account calls (change data, delete account, verify mail, upload
     * photo). session2 supplies the saved AllInfo read throughout the class. userApi returns the
     * updated AllInfo after a picture change.
     */
    @Inject
    AgendaRepository userRepository;
    @Inject
    TicketService session2;
    @Inject
    AllInfoRepository userApi;

    /**
     * Set in onCreateView and cleared in onDestroyView; listeners and task callbacks that touch it
     * assume the view still exists when they run.
     */
    private UserDataFormBinding binding;

    /**
     * Non-null while a save is in flight. saveUserData and confirmLogout return early while it is
     * set, and SaveUserInfoTask.onPostExecute clears it as its first step.
     */
    private SaveUserInfoTask saveTask = null;
    /**
     * Kept so resendEmailVerification starts a new mail check only when the previous one is
     * absent, finished or cancelled.
     */
    private CheckSessionTask checkSessionTask = null;

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that creates the
     * fragment; it is used for the delayed password scroll and for posted toasts and launches.
     */
    final Handler handler = new Handler();

    /**
     * Set through the public setters near the end of the class and read in onViewCreated,
     * setLoading and SaveUserInfoTask.onPostExecute.
     */
    private boolean scrollOnLayout = false, simplifiedLayout = false, returnToCaller = false;
    /**
     * Computed in onViewCreated, these choose among three province modes: postal-code
     * autocomplete, state spinner, or free text. saveUserData repeats the same choice when it
     * reads the province back.
     */
    private boolean hasStates, useStateList;
    /**
     * Country whose telephone code prefixes the phone number. It is taken from the stored number
     * or the device location, changed through the prefix picker, and its bare code (no '+') is
     * prepended to the phone on save.
     */
    private TelephoneCountry selectedCountry = null;
    /**
     * Email loaded into the form; saveUserData tells UserDataUtils.isValidEmail whether the typed
     * email still equals it.
     */
    private String currentCode = null;
    /**
     * Icon shown beside field errors; created and sized to 50x50 px at the end of onViewCreated.
     */
    private Drawable errorIcon;

    private final SimpleDateFormat dateFormat = DateTextUtils.dateFormat;
    /**
     * Holds state names without the hint. stateAdapter holds the hint at position 0 followed by
     * these names, so adapter positions are one higher than the indexes in this list.
     */
    private List<String> stateNames = new ArrayList<>();
    private ArrayAdapter<String> stateAdapter;
    /**
     * Current document choice, changed by the spinner and by selectDocumentType;
     * isValidIdentityNumber and the document input rules read it.
     */
    private DocumentType documentType = DocumentType.NO_SELECCIONADO;
    /**
     * Registered in a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires. It launches both KycActivity and phone verification, and every result
     * from either goes through onKycResult.
     */
    ActivityResultLauncher<Intent> kycLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onKycResult
    );

    /**
     * Hides the KYC panels and the mail notice before the status observer decides again which one
     * to show, so a panel from an earlier status does not remain visible.
     */
    private void hideAllStatusViews() {
        binding.kycRequestLayout.getRoot().setVisibility(View.GONE);
        binding.kycStartLayout.getRoot().setVisibility(View.GONE);
        binding.kycPendingLayout.getRoot().setVisibility(View.GONE);
        binding.kycPendingUsLayout.getRoot().setVisibility(View.GONE);
        binding.kycVerifiedLayout.getRoot().setVisibility(View.GONE);
        binding.kycDeniedLayout.getRoot().setVisibility(View.GONE);
        binding.verifyMailNotice.setVisibility(View.GONE);
    }

    /**
     * Null or empty fails. Portugal needs exactly 8 characters, matching the mask built by
     * setupPostalCodeMask (for example "1000-001"). Other regions accept 5 to 7 characters, so
     * "28001" passes and "2800" fails. Only the length is checked here.
     */
    private boolean isValidPostalCode(String postal) {
        if(postal == null || postal.isEmpty()){
            return false;
        }

        if(!endPointConfig.isPortugal() && (postal.length() < 5 || postal.length() > 7)){
            return false;
        }

        if (endPointConfig.isPortugal() && !(postal.length() == 8)){
            return false;
        }

        return true;
    }

    private boolean isPortuguesePrefix(String prefix) {
        // Compares the code as text, so any code whose digits begin with 351 counts.
        return prefix.startsWith("351");
    }

    /**
     * Checks the main phone input together with its "+"-prefixed prefix text, sets or clears the
     * format error on that input and returns the verdict. openKyc and the save checks act on the
     * returned value.
     */
    private boolean validatePhone() {
        boolean valid = getTuActivity().isValidPhoneNumber(binding.phoneInput.getText().toString(), binding.phonePrefixInput.getText().toString(), true);

        if (!valid) {
            binding.phoneInput.setError(CydaBexApp.strings.withKey.global.fields.phone.valdation.format);
        } else {
            binding.phoneInput.setError(null);
        }
        return valid;
    }

    /**
     * Builds HTML with the bold explanatory title followed by the server's comment on the KYC
     * record. A null anywhere along session, user info, KYC or comment raises NullPointerException
     * (requireNonNull forces it for the comment), and the plain title is returned instead.
     */
    private String getKycErrorMessage() {
        try {
            return String.format("<b>%s</b> %s", CydaBexApp.strings.withKey.kyc.kycKo.titleWithExplanation, Objects.requireNonNull(session2.getAllInfoSaved2().getUserInfo().getKyc().getComment()));
        } catch (NullPointerException nullPointer) {
            return CydaBexApp.strings.withKey.kyc.kycKo.title;
        }
    }

    private void saveUserInfo(UserInfo userInfoForm){
        // Shows the loader and starts the save; saveTask stays set until the task's onPostExecute
        // runs.
        setLoading(true);
        saveTask =  new SaveUserInfoTask(userInfoForm);
        saveTask.execute(null);
    }

    /** Deletes the account on the server (LogoutTask), then logs out. */
    private void deleteAccount() {
        setLoading(true);
        new LogoutTask().execute(null);
    }

    /**
     * Callback of the phone prefix dialog: stores the chosen country, then redraws both prefix
     * fields and the phone length limit.
     */
    private kotlin.Unit onCountrySelected(TelephoneCountry country) {
        selectedCountry = country;
        updatePhonePrefix();
        return null;
    }

    private void onKycResult(ActivityResult activityResult) {
        // Copies the child's result code onto the host activity so its caller sees the same
        // outcome. RESULT_OK means verification finished, so phone editing is locked.
        getTuActivity().setResult(activityResult.getResultCode());
        if(activityResult.getResultCode() ==  Activity.RESULT_OK){
            lockPhoneFields();
        } else if (activityResult.getResultCode() == 66){
            // result code 66 also closes this screen
            getTuActivity().finish();
        }
    }

    /**
     * Observed from formViewModel.addressVisible(). true hides the title and the five individual
     * password rule rows and shows the single rules-passed text; false does the opposite.
     */
    private void updateAddressVisibility(Boolean isURegistered) {
        int visibilityInBasicForm = isURegistered ? View.GONE : View.VISIBLE;
        int visibilityInUSForm = isURegistered ? View.VISIBLE : View.GONE;

        binding.passwordRules.rulesTitle.setVisibility(visibilityInBasicForm);
        binding.passwordRules.upperRule.setVisibility(visibilityInBasicForm);
        binding.passwordRules.lowerRule.setVisibility(visibilityInBasicForm);
        binding.passwordRules.digitRule.setVisibility(visibilityInBasicForm);
        binding.passwordRules.specialRule.setVisibility(visibilityInBasicForm);
        binding.passwordRules.noSpacesRule.setVisibility(visibilityInBasicForm);

        binding.passwordRules.rulesPassedText.setVisibility(visibilityInUSForm);
    }

    private void resendEmailVerification(View view) {
        // Starts a mail verification request unless one is still running; the task shows the
        // server's answer in a dialog.
        if (checkSessionTask == null || checkSessionTask.isFinished() || checkSessionTask.isCancelled()) {
            setLoading(true);
            checkSessionTask = new CheckSessionTask();
            checkSessionTask.execute(null);
        }
    }

    /**
     * Renders the KYC panels for a status; allInfo and userInfo come from the saved AllInfo
     * captured in onViewCreated. A null status can only reveal the request panel. Otherwise the
     * email section is shown, the phone, header and form sections are hidden, and status rules
     * then re-show pieces. Later steps can override earlier ones: for DENIED outside the USA the
     * form is shown by the NONE/DENIED block and again by the switch.
     */
    private void updateKycStatusViews(AllInfo allInfo, UserInfo userInfo, Kyc.Status kycStatus) {
        if (kycStatus == null) {
            // With no status yet, the request panel appears in the USA, or where states come from
            // postal codes and the mail is already verified.
            if ( (getTuActivity().getEndPointConfigService().isStateSelectionByPostalCode() && allInfo.getUserInfo().isMailVerificado()) || (endPointConfig.isUsa())) {
                binding.kycRequestLayout.getRoot().setVisibility(View.VISIBLE);
            }
        } else {
            binding.emailSection.getRoot().setVisibility(View.VISIBLE);
            binding.emailSection.unverifiedLabel.setVisibility(userInfo.isMailVerificado() ? View.GONE : View.VISIBLE);


            binding.phoneVerifyLayout.getRoot().setVisibility((View.GONE));
            binding.infoHeader.setVisibility(View.GONE);
            binding.personalDataForm.setVisibility(View.GONE);

            // A verified identity leaves only phone verification open: its panel appears with an
            // emptied input while the phone is unverified.
            if (kycStatus == Kyc.Status.OK) {
                binding.infoHeaderVerifyButton.setVisibility((View.GONE));
                binding.infoHeaderText.setVisibility((View.GONE));
                if (!allInfo.getUserInfo().isTelefonoVerificado()) {
                    binding.phoneVerifyLayout.getRoot().setVisibility((View.VISIBLE));
                    binding.phoneVerifyLayout.phoneInput.setText(null);
                }
            }

            // NONE and DENIED keep the editable form outside the USA and swap out the read-only
            // email section; the mail notice appears only inside UserContainerActivity.
            if (Arrays.asList(Kyc.Status.NONE, Kyc.Status.DENIED).contains(kycStatus)) {
                if(!endPointConfig.isUsa()) {
                    binding.personalDataForm.setVisibility((View.VISIBLE));
                    binding.emailSection.getRoot().setVisibility((View.GONE));
                }
                if (!userInfo.isMailVerificado() && getActivity() instanceof UserContainerActivity) {
                    binding.verifyMailNotice.setVisibility(View.VISIBLE);
                }

            } else if (kycStatus != Kyc.Status.PENDING) {
                // Reached for any status other than NONE, DENIED and PENDING. Outside the USA the
                // form is also shown here unless the status is OK.
                binding.infoHeader.setVisibility((View.VISIBLE));

                if(kycStatus != Kyc.Status.OK && !endPointConfig.isUsa()) {
                    binding.personalDataForm.setVisibility((View.VISIBLE));
                }

            }

            // Each case adds its status panel: PENDING has a USA variant, DENIED relabels the
            // action button in the USA, and OK fills the read-only summary.
            switch (kycStatus) {
                case PENDING:
                    if(endPointConfig.isUsa()){
                        binding.kycPendingUsLayout.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        // When DateTextUtils.isOutsideSpecialPeriodNow() returns true, the pending
                        // panel gets its alternate title and period texts; otherwise the layout's
                        // own texts stay.
                        if(com.cydabex.utils.DateTextUtils.isOutsideSpecialPeriodNow()) {
                            binding.kycPendingLayout.titleText.setText(CydaBexApp.strings.withKey.kyc.userProfile.kycTextVerificationInProgressChristmas);
                            binding.kycPendingLayout.periodText.setText(CydaBexApp.strings.withKey.kyc.userProfile.kycTextVerificationInProgressPeriodChristmas);
                        }
                        binding.kycPendingLayout.getRoot().setVisibility((View.VISIBLE));
                    }

                    break;

                case DENIED:
                    if(endPointConfig.isUsa()){
                        binding.kycDeniedLayout.actionButton.setText(CydaBexApp.strings.withKey.kyc.userProfile.tryAgain);
                    } else {
                        binding.personalDataForm.setVisibility((View.VISIBLE));
                    }
                    // The comment is parsed as HTML, so the title wrapped in bold by
                    // getKycErrorMessage shows as bold.
                    binding.kycDeniedLayout.messageText.setText(HtmlCompat.fromHtml(getKycErrorMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));

                    binding.kycDeniedLayout.getRoot().setVisibility((View.VISIBLE));
                    break;

                case OK:
                    binding.kycVerifiedLayout.getRoot().setVisibility((View.VISIBLE));
                    binding.kycVerifiedLayout.birthDateText.setText(dateFormat.format(userInfo.getFechaNacimiento()));
                    binding.kycVerifiedLayout.birthDateText.setContentDescription(CydaBexApp.strings.withKey.kyc.steps.personalData.birthDate + " " + dateFormat.format(userInfo.getFechaNacimiento()));

                    // Shows the stored number in national format only when the phone is verified,
                    // otherwise "-". The content description reads back whatever text ended up
                    // shown.
                    binding.kycVerifiedLayout.phoneText.setText(allInfo.getUserInfo().isTelefonoVerificado() ? formatPhoneNational(userInfo.getTelefono()) : "-");
                    String phone = binding.kycVerifiedLayout.phoneText.getText().toString();
                    binding.kycVerifiedLayout.phoneText.setContentDescription(CydaBexApp.strings.withKey.tickets.proof.form.phone + " " + phone);

                    if(!endPointConfig.isUsa()) {
                        binding.kycVerifiedLayout.documentText.setText(userInfo.getCif());
                        binding.kycVerifiedLayout.documentText.setContentDescription(CydaBexApp.strings.withKey.kyc.steps.personalData.identificationDocumentLabel + " " + userInfo.getCif());
                        binding.kycVerifiedLayout.documentText.setVisibility(View.VISIBLE);
                        binding.kycVerifiedLayout.documentLabel.setVisibility(View.VISIBLE);
                    } else {
                        binding.kycVerifiedLayout.documentText.setVisibility(View.GONE);
                        binding.kycVerifiedLayout.documentLabel.setVisibility(View.GONE);
                    }
                    break;

                case NONE:
                    if(!endPointConfig.isUsa()) {
                        binding.personalDataForm.setVisibility((View.VISIBLE));
                        binding.emailSection.getRoot().setVisibility((View.GONE));
                    }

                    // The start panel needs the phone step to be enabled and at least one of:
                    // verified phone, USA endpoint, or user data already filled. Otherwise the
                    // header asks for mail verification (non-USA with unverified mail), or else
                    // the request panel appears.
                    if((userInfo.isTelefonoVerificado() || endPointConfig.isUsa() || userRepository.isUserDataFilled2()) && endPointConfig.isPhoneStepEnabled()) {
                        if(endPointConfig.isUsa()){
                            binding.kycStartUsLayout.getRoot().setVisibility((View.VISIBLE));

                        } else {
                            binding.kycStartLayout.getRoot().setVisibility((View.VISIBLE));
                        }
                    } else {
                        if(!userInfo.isMailVerificado() && !endPointConfig.isUsa()){
                            binding.infoHeader.setVisibility((View.VISIBLE));
                        } else {
                            binding.kycRequestLayout.getRoot().setVisibility((View.VISIBLE));
                        }
                    }
                    break;
            }
        }
    }

    private void onPhoneFocusChange(View view, boolean hasFocus) {
        // Validates the phone-verify panel's number when it loses focus, using that panel's own
        // prefix field, and shows or clears the format error.
        if (!hasFocus) {
            boolean valid = getTuActivity().isValidPhoneNumber(binding.phoneVerifyLayout.phoneInput.getText().toString(), binding.phoneVerifyLayout.prefixInput.getText().toString(), true);

            if (!valid) {
                binding.phoneVerifyLayout.phoneInput.setError(CydaBexApp.strings.withKey.global.fields.phone.valdation.format);
            } else {
                binding.phoneVerifyLayout.phoneInput.setError(null);
            }
        }
    }

    private void scrollToPassword(){
        // Runs from a delayed post, so isAdded guards against the fragment having been detached
        // meanwhile.
        if (!isAdded()) return;

        // Target offset is the section's top plus the top of the password input's parent, which
        // places the input's container at the top of the scroll view.
        binding.scrollView.smoothScrollTo(0, binding.passwordSection.getTop() + ((View)binding.passwordInput.getParent()).getTop());

    }

    private void onPasswordFocusChange(View view, boolean hasFocus) {
        // On focus the rule list appears and a scroll to the password follows 800 ms later. On
        // blur the form is marked dirty and the view model re-evaluates the rules with the final
        // text.
        if (hasFocus) {
            binding.passwordRules.rulesContainer.setVisibility(View.VISIBLE);
            handler.postDelayed(() -> scrollToPassword(), 800);
        } else {
            formViewModel.setDirty(true);
            formViewModel.updatePassword(binding.passwordInput.getText().toString());
        }
    }

    /**
     * When UserDataUtils rejects the inserted text, the whole chunk is dropped, so a paste
     * never goes in partly.
     */
    private static CharSequence filterAllowedChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!UserDataUtils.isValidUserName(source.toString())) {
            return "";
        }
        return source;
    }

    private void togglePasswordVisibility(View view) {
        // Flips between hidden and plain text by comparing against the shared
        // PasswordTransformationMethod instance and swaps the eye icon. The cursor position is
        // read before the change and restored after it, because replacing the transformation
        // method can move the cursor.
        int position = binding.passwordInput.getSelectionStart();
        if (binding.passwordInput.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            ((ImageViewCydaBex) view).setImageResource(com.cydabex.R.drawable.ic_show_password_grey);
            binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageViewCydaBex) view).setImageResource(com.cydabex.R.drawable.ic_hide_password_grey);
            binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        binding.passwordInput.setSelection(position);
    }

    private void toggleRepeatPasswordVisibility(View view) {
        // Same toggle for the repeat-password field, with its own icon and cursor position.
        int position = binding.repeatPasswordInput.getSelectionStart();
        if (binding.repeatPasswordInput.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            ((ImageViewCydaBex) view).setImageResource(com.cydabex.R.drawable.ic_show_password_grey);
            binding.repeatPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageViewCydaBex) view).setImageResource(com.cydabex.R.drawable.ic_hide_password_grey);
            binding.repeatPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        binding.repeatPasswordInput.setSelection(position);
    }

    private void setValidationIcon(TextView textView, Boolean isValid) {
        int drawableRes;
        int colorRes;

        // Tri-state rule indicator: null (not yet evaluated) shows a gray ellipse, true a green
        // check, false a red cross, and the text color follows the icon.
        if (isValid == null) {
            drawableRes = com.cydabex.R.drawable.ellipse_validation;
            colorRes = com.cydabex.R.color.gray_charcoal;
        } else if (isValid) {
            drawableRes = com.cydabex.R.drawable.icon_check_validation;
            colorRes = com.cydabex.R.color.green_check;
        } else {
            drawableRes = com.cydabex.R.drawable.icon_close_validation;
            colorRes = com.cydabex.R.color.red_cross;
        }

        textView.setTextColor(ContextCompat.getColor(requireContext(), colorRes));
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), drawableRes), null, null, null);
    }

    private void onDocumentFocusChange(View view, boolean hasFocus) {
        // Checks the document number on blur. An empty field gets no error here; the
        // required-field error is set by saveUserData.
        if (!hasFocus){
            if(binding.identityNumberInput.getText().toString().isEmpty()) {
                return;
            }
            else if(!isValidIdentityNumber(binding.identityNumberInput.getText().toString())){
                binding.identityNumberInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.error);
            }
        }
    }

    private void showPhonePrefixPicker() {
        // Opens the prefix picker with false as its third argument, whereas the country field's
        // picker in onViewCreated passes true and only sets the country text.
        new PhonePrefixDialog(getTuActivity(), CydaBexApp.strings.withKey.userProfile.verifyPhone.selectPrefixOrCountry, false, this::onCountrySelected).show();
    }

    private void lockPhoneFields() {
        // Called once the phone is verified. It shows a tick, removes the key listeners from both
        // phone inputs so they no longer accept typing, and drops the prefix click handlers so the
        // picker cannot open.
        binding.phoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(requireContext(),com.cydabex.R.drawable.tick) , null);
        binding.phoneInput.setKeyListener(null);
        binding.phoneVerifyLayout.phoneInput.setKeyListener(null);
        binding.phonePrefixInput.setOnClickListener(null);
        binding.phoneVerifyLayout.prefixInput.setOnClickListener(null);
    }

    private void scrollToProfileField() {
        // Scrolls so the personal data form sits just below the app bar. Example: form top on
        // screen at 900 px, action bar dimension 168 px and status bar 72 px give scrollTo(0,
        // 660). The status bar height comes from the platform dimen and counts as 0 when that
        // resource is absent.
        int[] coordinates = new int[] { 0, 0 };
        binding.personalDataForm.getLocationOnScreen(coordinates);
        int screenHeight = coordinates[1];

        int systemOffset = (int)getResources().getDimension(com.cydabex.R.dimen.actionbarsize);

        int statusBarHeightResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusBarHeightResourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightResourceId);
        }

        screenHeight = screenHeight - systemOffset - statusBarHeight;

        binding.scrollView.scrollTo(0, screenHeight);
    }

    private void updatePhonePrefix() {
        // Applies the selected country to both prefix fields. It sets a 9-digit cap on the main
        // phone for code 351 (15 otherwise), the "+code" text, and a 64x64 flag loaded from
        // assets/flags/<lowercased country code>.png. A missing or unreadable flag is only logged
        // and the text stays. With no country both prefixes are cleared, and content descriptions
        // are rebuilt from the final text in either case.
        if (selectedCountry != null) {
            InputFilter[] filters = new InputFilter[1];
            if (isPortuguesePrefix(String.valueOf(selectedCountry.getTelephoneCode()))) {
                filters[0] = new InputFilter.LengthFilter(9);
            } else {
                filters[0] = new InputFilter.LengthFilter(15);
            }
            binding.phoneInput.setFilters(filters);
            binding.phonePrefixInput.setText("+" + selectedCountry.getTelephoneCode());
            binding.phoneVerifyLayout.prefixInput.setText("+" + selectedCountry.getTelephoneCode());
            try {
                InputStream ims = getActivity().getAssets().open("flags/" + selectedCountry.getCountryCode().toLowerCase(Locale.ROOT) + ".png");
                Drawable d = Drawable.createFromStream(ims, null);
                ims.close();
                d.setBounds(0, 0, 64, 64);
                binding.phonePrefixInput.setCompoundDrawables(d, null, null, null);
                binding.phoneVerifyLayout.prefixInput.setCompoundDrawables(d, null, null, null);
                binding.phonePrefixInput.setCompoundDrawablePadding(10);
                binding.phoneVerifyLayout.prefixInput.setCompoundDrawablePadding(10);
            } catch (Exception e) {
                Logger.error("DATOS_USUARIO", "No se ha podido cargar la imagen de la bandera del pais " + selectedCountry.getCountryCode());
                Logger.INSTANCE.error("DATOS_USUARIO", e);
            }
        } else {
            binding.phonePrefixInput.setText("");
            binding.phoneVerifyLayout.prefixInput.setText("");
        }
        binding.phoneVerifyLayout.prefixInput.setContentDescription(CydaBexApp.strings.withKey.userProfile.userData.phonePefixText+ " " + binding.phoneVerifyLayout.prefixInput.getText());
        binding.phonePrefixInput.setContentDescription(CydaBexApp.strings.withKey.userProfile.userData.phonePefixText+ " " + binding.phonePrefixInput.getText());
    }

    private void setSaveEnabled(Boolean enabled){
        // Enables or disables both save buttons and, inside UserContainerActivity, the container's
        // own save action, so every save entry point follows the same state.
        binding.saveButton.setEnabled(enabled);
        binding.bottomSaveButton.setEnabled(enabled);
        if(getTuActivity() instanceof UserContainerActivity){
            ((UserContainerActivity) getTuActivity()).setSaveClickEnabled(enabled);
        }
    }

    private void applyDocumentInputRules(DocumentType docType) {
        // Sets the identity field's keyboard and filters for a document type: a numeric keyboard
        // for CEDULA_IDENTIDAD, text otherwise. Both get the alphanumeric filter and the cap from
        // maxIdentityLength. setFilters replaces earlier filters, so switching type also replaces
        // the previous cap.
        InputFilter[] filters = new InputFilter[1];

        filters[0] = new InputFilter.LengthFilter(maxIdentityLength(docType));

        if (docType == DocumentType.CEDULA_IDENTIDAD) {
            binding.identityNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.identityNumberInput.setFilters(new InputFilter[]{
                    identityNumberFilter(),
                    filters[0]
            });
        } else {
            binding.identityNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.identityNumberInput.setFilters(new InputFilter[]{
                    identityNumberFilter(),
                    filters[0]
            });
        }
    }

    private void setupPostalCodeMask() {
        // Formats postal codes as "NNNN-NNN" while typing and caps the field at 8 characters. The
        // watcher strips dashes and re-inserts one after the fourth character, so typing "10000"
        // becomes "1000-0". isEditing stops the watcher from reacting to its own replace and
        // delete calls.
        binding.postalCodeInput.addTextChangedListener(new TextWatcher() {
            private boolean isEditing;
            private boolean handlingDelete;
            private int deletePosition;
            private boolean deletingDash;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (isEditing) return;

                int startText = Selection.getSelectionStart(s);
                int endText = Selection.getSelectionEnd(s);

                // Detects a single-character deletion of the dash with no selection range.
                // deletingDash is true when the cursor sat just after the dash (backspace) and
                // false when it sat just before it (forward delete).
                if (s.length() > 1 && count == 1 && after == 0 &&
                        s.charAt(start) == '-' && startText == endText) {

                    handlingDelete = true;
                    deletePosition = start;
                    deletingDash = (startText == start + 1);
                } else {
                    handlingDelete = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (isEditing) return;

                isEditing = true;

                // A removed dash would just be re-inserted, so the neighbouring digit is removed
                // instead. Backspace on "1000-|0" leaves "10000", then index 3 is deleted giving
                // "1000", which is reformatted to "1000-". Forward delete on "1000|-0" deletes
                // index 4, the digit after the dash, also giving "1000-". No digit is removed when
                // the dash sat at position 0.
                if (handlingDelete) {
                    if (deletePosition > 0) {
                        if (deletingDash) {
                            if (deletePosition - 1 < editable.length()) {
                                editable.delete(deletePosition - 1, deletePosition);
                            }
                        } else {
                            if (deletePosition < editable.length()) {
                                editable.delete(deletePosition, deletePosition + 1);
                            }
                        }
                    }
                }

                // Reformatear con el guion en posición correcta
                String cleanText = editable.toString().replaceAll("-", "");

                // With fewer than 4 characters left after removing dashes, the editable text is
                // left as it is.
                if (cleanText.length() >= 4) {
                    String formatted = cleanText.subSequence(0, 4) + "-" +
                            cleanText.subSequence(4, cleanText.length());

                    editable.replace(0, editable.length(), formatted);
                }

                isEditing = false;
            }
        });

        binding.postalCodeInput.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(8)
        });
    }

    private void fillPostalAndProvince(UserInfo userInfo){
        // Shows the stored postal code and province only when isPostalCodeInState returns true for
        // that pair; otherwise both fields are cleared.
        boolean postalProvinceNotMatch = getTuActivity().getEndPointConfigService().isPostalCodeInState(userInfo.getCp(), userInfo.getProvincia());
        if(postalProvinceNotMatch) {
            binding.postalCodeInput.setText(userInfo.getCp());
            binding.provinceInput.setText(userInfo.getProvincia());
        } else {
            binding.postalCodeInput.setText("");
            binding.provinceInput.setText("");
        }
    }

    private void selectDocumentType(UserInfoExtra extra){
        // Maps the stored document label to a DocumentType, selects it in the spinner and applies
        // its input rules. An unrecognised label keeps the current documentType but still
        // reselects it and reapplies its rules; a null label changes nothing.
        if (extra.getDocumentType() != null) {
            switch (extra.getDocumentType()) {
                case "Cartão de Cidadão":
                    documentType = DocumentType.TARJETA_CUIDADANA;
                    break;
                case "Bilhete de Identidade":
                    documentType = DocumentType.CEDULA_IDENTIDAD;
                    break;
                case "Cartão de Residente":
                    documentType = DocumentType.TARJETA_RESIDENCIA;
                    break;
                case "Cartão de Identificação Estrangeira":
                    documentType = DocumentType.TARJETA_EXTRANJERO;
                    break;
                case "Passaporte":
                    documentType = DocumentType.PASAPORTE;
                    break;
            }
            binding.documentTypeSpinner.setSelection(documentType.ordinal());
            applyDocumentInputRules(documentType);
        }
    }

    private void fillStateSpinner(UserInfo userInfo){
        // Selects the stored province in the state spinner. In the USA the stored value is a state
        // code and is converted to its name first. A name absent from stateNames selects position
        // 0, the hint. The method also writes the postal code and sets the adapter as the
        // selection listener.
        String setAndShowState;
        if (endPointConfig.isUsa()) {
            setAndShowState = findStateNameByCode(userInfo.getProvincia());
        } else {
            setAndShowState = userInfo.getProvincia();
        }
        if (stateNames.contains(setAndShowState)) {
            binding.stateSpinner.setSelection(stateAdapter.getPosition(setAndShowState));
        } else {
            binding.stateSpinner.setSelection(0);
        }

        binding.postalCodeInput.setText(userInfo.getCp());
        binding.stateSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) stateAdapter);
    }

    private String findCountryCodeByName(String CountryName) {
        // Linear search of the telephone country list for the first country whose display name
        // equals the argument. Returns null when nothing matches, when the name is null or when no
        // AllInfo is saved. saveUserData uses it in the USA to store a country code instead of the
        // shown name.
        List<TelephoneCountry> countries;
        String CountryCode = null;
        if (session2.getAllInfoSaved2() != null && CountryName != null) {
            countries = TelephoneCountry.getCountriesOrderedByName();
            for (TelephoneCountry country : countries) {
                if (CountryName.equals(country.getDisplayCountry())) {
                    CountryCode = country.getCountryCode();
                    break;
                }
            }
        }
        return CountryCode;
    }

    private void fillPostalCodeFields(UserInfo userInfo){
        // Free-text mode: the province and postal code are filled exactly as stored.
        binding.provinceInput.setText(userInfo.getProvincia());
        binding.postalCodeInput.setText(userInfo.getCp());
    }

    private String findCountryNameByCode(String countryCode) {
        // Reverse of findCountryCodeByName: display name of the first country with the given code,
        // or null under the same conditions.
        List<TelephoneCountry> countries;
        String countryName = null;
        if (session2.getAllInfoSaved2() != null && countryCode != null) {
            countries = TelephoneCountry.getCountriesOrderedByName();
            for (TelephoneCountry country : countries) {
                if (countryCode.equals(country.getCountryCode())) {
                    countryName = country.getDisplayCountry();
                    break;
                }
            }
        }
        return countryName;
    }
    private void setupProvinceAutocomplete() {
        // Postal-code-driven province. The province field becomes read-only and is refilled from
        // endPointConfig.findStateByPostalCode on each change, postal codes are capped at 5
        // characters, and clearing the postal code clears the province.
        binding.provinceInput.setKeyListener(null);
        binding.provinceInput.setEnabled(false);
        binding.provinceInput.setHint(CydaBexApp.strings.withKey.userProfile.userData.formUserData.optionalData.inputProvince.placeholderAutocomplete);

        binding.postalCodeInput.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(5)
        });

        binding.postalCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    binding.provinceInput.setText("");
                } else {
                    StateInfo state = endPointConfig.findStateByPostalCode(s.toString());
                    binding.provinceInput.setText(state.getName());
                    binding.provinceInput.setTextColor(ContextCompat.getColor(getContext(), com.cydabex.R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private String findStateCodeByName(String stateName) {
        // Returns the code of the first endpoint state whose name equals the argument, or null;
        // used in the USA to save the spinner's state name as a code.
        List<StateInfo> states;
        String countryCode = null;
        if (session2.getAllInfoSaved2() != null && stateName != null) {
            states = session2.getAllInfoSaved2().getEndPoint().getStates();
            for (StateInfo state : states) {
                if (stateName.equals(state.getName())) {
                    countryCode = state.getCode();
                    break;
                }
            }
        }
        return countryCode;
    }

    private void setupDocumentSpinner(){
        // Builds the document type spinner: the placeholder first, then five labels in
        // DocumentType order. Selecting an item stores the matching enum value, enables the number
        // input only for a real type and applies that type's input rules. The number is checked
        // again on blur.
        List<String> documentSpinnerItems = new ArrayList<>();

        documentSpinnerItems.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.placeholder);
        documentSpinnerItems.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.citizenCard);
        documentSpinnerItems.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.identityCard);
        documentSpinnerItems.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.residentCard);
        documentSpinnerItems.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.passport);
        documentSpinnerItems.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.foreignIdentificationCard);

        HintSpinnerAdapter<String> adapter = new HintSpinnerAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                documentSpinnerItems
        ) {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                super.onItemSelected(parent, view, position, id);
                // position indexes the enum directly; position 4, for example, gives PASAPORTE.
                documentType = UserDataFragment.DocumentType.values()[position];
                binding.identityNumberInput.setEnabled(documentType != DocumentType.NO_SELECCIONADO);
                applyDocumentInputRules(documentType);
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.documentTypeSpinner.setAdapter(adapter);
        binding.documentTypeSpinner.setOnItemSelectedListener(adapter);
        binding.documentTypeContainer.setVisibility(View.VISIBLE);
        // Restores the current documentType, which is NO_SELECCIONADO until a type is chosen or
        // loaded.
        binding.documentTypeSpinner.setSelection(documentType.ordinal());

        binding.identityNumberInput.setOnFocusChangeListener((v, hasFocus) -> onDocumentFocusChange(v, hasFocus));
    }

    private String findStateNameByCode(String stateCode) {
        // Inverse of findStateCodeByName: name of the first endpoint state with the given code, or
        // null.
        List<StateInfo> states;
        String name = null;
        if (session2.getAllInfoSaved2() != null && stateCode != null) {
            states = session2.getAllInfoSaved2().getEndPoint().getStates();
            for (StateInfo state : states) {
                if (stateCode.equals(state.getCode())) {
                    name = state.getName();
                    break;
                }
            }
        }
        return name;
    }

    private void setupStateSpinner() {
        // Replaces stateNames with the endpoint's full state list, builds an adapter with the hint
        // first, and shows the spinner in place of the free-text province.
        stateNames = session2.getAllInfoSaved2().getEndPoint().getAllStates();

        final List<String> statesWithHint = new ArrayList<>();
        statesWithHint.add(CydaBexApp.strings.withKey.games.play.selectState);
        statesWithHint.addAll(stateNames);
        stateAdapter = new HintSpinnerAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_item,
                statesWithHint
        );
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stateSpinner.setAdapter(stateAdapter);

        binding.stateSpinnerContainer.setVisibility(View.VISIBLE);
        binding.provinceInput.setVisibility(View.GONE);
    }

    private Date parseDefaultBirthDate() {
        // Parses the literal default used as the picker's initial date when the user has none; a
        // parse failure is logged and null is returned.
        Date birthDate = null;
        try {
            birthDate = new SimpleDateFormat("yyy-MM-dd", Locale.getDefault()).parse("1970-01-01");
        } catch (ParseException exception) {
            Logger.INSTANCE.error("DATOS_USUARIO", "Problem setting user birthday", exception);
        }
        return birthDate;
    }

    private String formatPhoneNational(String phone) {
        // Formats a stored number in national style. The country is the one whose code prefixes
        // the digits (after dropping '+' and spaces) with the numerically largest code. When two
        // codes both prefix the same digits the longer one is larger, so "351912345678" picks 351
        // over any shorter matching code. The text after the first occurrence of the code becomes
        // the national number; with no match the whole string is passed to libphonenumber as raw
        // input.
        Phonenumber.PhoneNumber numberProto = new Phonenumber.PhoneNumber();
        List<TelephoneCountry> phoneCountries = TelephoneCountry.getCountriesOrderedByName();
        TelephoneCountry selectedCountry = null;
        String onlyNumber;


        for (TelephoneCountry countryPhone : phoneCountries) {
            if(phone.replace("+","").replace(" ","").startsWith(Integer.toString(countryPhone.getTelephoneCode())) &&
                    (selectedCountry == null || countryPhone.getTelephoneCode() > selectedCountry.getTelephoneCode())) {
                selectedCountry = countryPhone;
            }
        }

        if (selectedCountry != null) {
            String numberCode = Integer.toString(selectedCountry.getTelephoneCode());
            int fromIndex = phone.indexOf(numberCode);
            // When the code digits are not found verbatim, the search starts from index 0 and the
            // code's length is skipped from there.
            if(fromIndex == -1) {
                fromIndex = 0;
            }

            onlyNumber = phone.substring(fromIndex +numberCode.length());

            numberProto.setCountryCode(selectedCountry.getTelephoneCode());
            if(!StringUtils.isEmpty(onlyNumber)) {
                numberProto.setNationalNumber(Long.parseLong(onlyNumber));
            }
        } else {
            numberProto.setRawInput(phone);
        }

        return PhoneNumberUtil.getInstance().format(numberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    private void hideProfileSectionsIfSimplified() {
        // The simplified layout drops account actions, mail verification and the password section,
        // and uses only the bottom save button. The email and phone-verify sections are removed
        // from the hierarchy rather than hidden, so later visibility changes on them have no
        // visible effect.
        if(simplifiedLayout) {
            binding.accountHeader.setVisibility(View.GONE);
            binding.accountActions.setVisibility(View.GONE);
            binding.verifyMailButton.setVisibility(View.GONE);
            ((ViewGroup)binding.emailSection.getRoot().getParent()).removeView(binding.emailSection.getRoot());
            binding.phoneVerifyLayout.getRoot().setVisibility((View.GONE));
            ((ViewGroup)binding.phoneVerifyLayout.getRoot().getParent()).removeView(binding.phoneVerifyLayout.getRoot());
            binding.passwordSectionTitle.setVisibility(View.GONE);
            binding.passwordSection.setVisibility(View.GONE);
            binding.bottomSaveButton.setVisibility(View.VISIBLE);

            binding.saveButton.setVisibility(View.GONE);
            binding.saveButtonDivider.setVisibility(View.GONE);
            binding.footerSpacer.setVisibility(View.GONE);
        }
    }

    private void setLoading(boolean isLoading){
        // The bottom save button is hidden while loading and reappears afterwards only in the
        // simplified layout, where it is the only save button.
        if(isLoading){
            binding.loadingView.setVisibility((View.VISIBLE));
            binding.bottomSaveButton.setVisibility(View.GONE);
        } else {
            binding.loadingView.setVisibility((View.GONE));
            if(simplifiedLayout) {
                binding.bottomSaveButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showDataNotAvailable(){
        // Used when no saved AllInfo or UserInfo exists: shows a short toast and closes the host
        // activity.
        AbstractActivity tuActivity = getTuActivity();
        ToastUtils.makeToast(tuActivity, CydaBexApp.strings.withKey.userProfile.userData.dataNotAvailable, Toast.LENGTH_SHORT).show();
        tuActivity.finish();
    }

    public boolean isValidIdentityNumber(String identityNumber){
        // Checks the number against the format of the selected document type: 12 letters or digits
        // for TARJETA_CUIDADANA, 9 digits for CEDULA_IDENTIDAD, 9 letters or digits for
        // TARJETA_RESIDENCIA, and 5 to 20 for PASAPORTE and TARJETA_EXTRANJERO. With no type
        // selected every number fails. "12345678" fails as CEDULA_IDENTIDAD (8 digits) and passes
        // as PASAPORTE.
        switch (documentType) {
            case TARJETA_CUIDADANA:
                return identityNumber.matches("[a-zA-Z0-9]{12}");
            case PASAPORTE:
            case TARJETA_EXTRANJERO:
                return identityNumber.matches("[a-zA-Z0-9]{5,20}");
            case CEDULA_IDENTIDAD:
                return identityNumber.matches("\\d{9}");
            case TARJETA_RESIDENCIA:
                return identityNumber.matches("[a-zA-Z0-9]{9}");

            default:
                return false;
        }
    }

    public void setBirthDate(Date date) {
        // The Date is kept in the field's tag, which validation and saving read; the text only
        // displays it. Age is whole years from Joda's yearsBetween, so a user one day short of
        // their 18th birthday counts as 17 and gets the legal-age error. A null tag gives Joda a
        // DateTime for the current instant and an age of 0, which is why the check also requires
        // non-empty text.
        String dateText = "";
        if (date != null) {
            dateText += dateFormat.format(date);
        }
        binding.birthDateInput.setText(dateText);
        binding.birthDateInput.setTag(date);
        binding.birthDateInput.setError(null);

        DateTime birthDate = new DateTime(binding.birthDateInput.getTag());
        DateTime now = new DateTime();
        Years age = Years.yearsBetween(birthDate, now);
        int edad =  age.getYears();
        if (!dateText.isEmpty() && edad < 18) {
            binding.birthDateInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.validation.legalAge, errorIcon);
        }
    }

    public void saveUserData(){
        // Validates the visible fields and, if all pass, saves a UserInfo overwritten with the
        // form values. Each failing check overwrites firstErrorView, so the last failing check in
        // code order gets focus: birth date, then name, surname, postal code, phone, document,
        // email and password.
        setSaveEnabled(false);
        if(saveTask != null){
            return;
        }
        ViewUtils.hideKeyboard(getActivity());

        binding.emailInput.setError(null);
        binding.emailSection.emailInput.setError(null);
        binding.passwordInput.setError(null);
        binding.repeatPasswordInput.setError(null);
        binding.nameInput.setError(null);
        binding.lastNameInput.setError(null);
        binding.addressInput.setError(null);
        binding.postalCodeInput.setError(null);
        binding.townInput.setError(null);
        binding.provinceInput.setError(null);
        binding.countryInput.setError(null);
        binding.phoneInput.setError(null);
        binding.phoneVerifyLayout.phoneInput.setError(null);
        binding.identityNumberInput.setError(null);

        String code, password, repeatPassword, name, lastname, address, postal, populationCode, phone, identityNumber;
        String province;

        // The email comes from whichever email input is on screen: the form's when the personal
        // data form is visible, otherwise the email section's.
        code = (binding.personalDataForm.getVisibility() == View.VISIBLE) ? binding.emailInput.getText().toString() : binding.emailSection.emailInput.getText().toString();
        password = binding.passwordInput.getText().toString();
        repeatPassword = binding.repeatPasswordInput.getText().toString();
        name = binding.nameInput.getText().toString();
        lastname = binding.lastNameInput.getText().toString();
        address = binding.addressInput.getText().toString();
        postal = binding.postalCodeInput.getText().toString();
        populationCode = binding.townInput.getText().toString();

        // Same three-way province choice as in onViewCreated. In spinner mode the hint at position
        // 0 does not count, and the free-text province field is read instead.
        if (getTuActivity().getEndPointConfigService().isStateSelectionByPostalCode() && hasStates) {
            province = binding.provinceInput.getText().toString();
        }
        else if (useStateList && binding.stateSpinner.getSelectedItemPosition()> 0){
            province = stateAdapter.getItem(binding.stateSpinner.getSelectedItemPosition());
        }
        else {
            province = binding.provinceInput.getText().toString();
        }
        String country = binding.countryInput.getText().toString();
        // The prefix is the bare code without '+': code 351 with "912345678" gives "351912345678".
        // The number comes from the phone-verify panel when that panel is visible.
        String prefix = selectedCountry != null ? String.valueOf(selectedCountry.getTelephoneCode()) : "";
        phone = prefix + ((binding.phoneVerifyLayout.getRoot().getVisibility() == View.VISIBLE) ? binding.phoneVerifyLayout.phoneInput.getText().toString() : binding.phoneInput.getText().toString());
        identityNumber = binding.identityNumberInput.getText().toString();

        View firstErrorView = null;
        boolean needsDelayedSave = false;
        boolean hasErrors = false;

        // Password checks run only when either field has text; an empty pair skips them. The first
        // failing reason sets the message: mismatch, a space, blank, too short, then not strong.
        if (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(repeatPassword)) {
            if (!password.equals(repeatPassword)) {
                binding.repeatPasswordInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.changePassword.inputRepeatPasswd.validation.passwordsNotMatch, errorIcon);
                firstErrorView = binding.repeatPasswordInput;
                hasErrors = true;
            } else if (UserDataUtils.getCharactersNotAllowedFromPassword(password).equals(" ")) {
                binding.passwordInput.setError(CydaBexApp.strings.withKey.authentication.validation.errorWhitespacesNotAllowed, errorIcon);
                firstErrorView = binding.passwordInput;
                hasErrors = true;
            } else if (!UserDataUtils.INSTANCE.isNotBlank(password)) {
                binding.passwordInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
                firstErrorView = binding.passwordInput;
                hasErrors = true;
            } else if (!UserDataUtils.INSTANCE.hasMinimumLength(password)) {
                binding.passwordInput.setError(CydaBexApp.strings.withKey.authentication.validation.errorInsecurePassword);
                firstErrorView = binding.passwordInput;
                hasErrors = true;
            } else if (UserDataUtils.INSTANCE.isStrongPassword(password)) {
                needsDelayedSave = true;
            } else {
                binding.passwordInput.setError(CydaBexApp.strings.withKey.authentication.validation.errorInsecurePassword);
                firstErrorView = binding.passwordInput;
                hasErrors = true;
            }
        }

        // The second argument tells the validator whether the email is unchanged from the one
        // loaded.
        if(!UserDataUtils.INSTANCE.isValidEmail(code, currentCode.equals(code))){
            binding.emailInput.setError(UserDataUtils.INSTANCE.getEmailValidationMessage(code), errorIcon);
            binding.emailSection.emailInput.setError(UserDataUtils.INSTANCE.getEmailValidationMessage(code), errorIcon);
            firstErrorView = (binding.personalDataForm.getVisibility() == View.VISIBLE) ? binding.emailInput : binding.emailSection.emailInput;
            hasErrors = true;
        }

        // The identity number is checked only when both its field and the form are shown. Portugal
        // uses the selected document type's format; other regions need a length of 8 to 13.
        if (binding.identityNumberInput.getVisibility() == View.VISIBLE && binding.personalDataForm.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(identityNumber)) {
                binding.identityNumberInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
                firstErrorView = binding.identityNumberInput;
                hasErrors = true;
            } else if (endPointConfig.isPortugal() && !isValidIdentityNumber(identityNumber)) {
                binding.identityNumberInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.error);
                firstErrorView = binding.identityNumberInput;
                hasErrors = true;
            } else if (!endPointConfig.isPortugal() && (identityNumber.length() < 8 || identityNumber.length() > 13)) {
                binding.identityNumberInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputId.validation.invalidIdentificationNumber, errorIcon);
                firstErrorView = binding.identityNumberInput;
                hasErrors = true;
            }
        }

        // At most one phone error is set, in this order: an empty verify-panel number, an empty
        // form number, then the format of whichever input is shown. validatePhone sets its own
        // message on the form input.
        if (binding.phoneVerifyLayout.getRoot().getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.phoneVerifyLayout.phoneInput.getText())) {
            binding.phoneVerifyLayout.phoneInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
            firstErrorView = binding.phoneVerifyLayout.phoneInput;
            hasErrors = true;
        }
        else if (binding.phoneVerifyLayout.getRoot().getVisibility() == View.GONE && binding.personalDataForm.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.phoneInput.getText())) {
            binding.phoneInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
            firstErrorView = binding.phoneInput;
            hasErrors = true;
        }
        else if (binding.phoneVerifyLayout.getRoot().getVisibility() == View.VISIBLE && !TextUtils.isEmpty(phone) && !getTuActivity().isValidPhoneNumber(binding.phoneVerifyLayout.phoneInput.getText().toString(), binding.phoneVerifyLayout.prefixInput.getText().toString(), true)) {
            binding.phoneVerifyLayout.phoneInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSize, errorIcon);
            firstErrorView = binding.phoneVerifyLayout.phoneInput;
            hasErrors = true;
        }
        else if (binding.phoneVerifyLayout.getRoot().getVisibility() == View.GONE && binding.personalDataForm.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(phone) && !validatePhone()) {
            firstErrorView = binding.phoneInput;
            hasErrors = true;
        }

        // An empty postal code is allowed; a non-empty one must pass isValidPostalCode, with a
        // message that depends on the region.
        if (!TextUtils.isEmpty(postal) && !isValidPostalCode(postal)) {
            if (endPointConfig.isPortugal()) {
                binding.postalCodeInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.optionalData.inputPostalCode.validation.doesNotExist, errorIcon);
            } else {
                binding.postalCodeInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSize, errorIcon);
            }
            firstErrorView = binding.postalCodeInput;
            hasErrors = true;
        }

        // The surname is required only when the form is shown. A length of 255 or more fails, and
        // any other value must pass isValidSurname.
        if (binding.personalDataForm.getVisibility() == View.VISIBLE && TextUtils.isEmpty(lastname)) {
            binding.lastNameInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
            firstErrorView = binding.lastNameInput;
            hasErrors = true;
        }
        else if (lastname.length() >= 255){
            binding.lastNameInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSizeExceeded, errorIcon);
            firstErrorView = binding.lastNameInput;
            hasErrors = true;
        }
        else if (!UserDataUtils.INSTANCE.isValidSurname(lastname)) {
            binding.lastNameInput.setError(CydaBexApp.strings.withKey.authentication.validation.errorNotSpecialChars, errorIcon);
            firstErrorView = binding.lastNameInput;
            hasErrors = true;
        }

        // The same three checks applied to the first name.
        if (binding.personalDataForm.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name)) {
            binding.nameInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
            firstErrorView = binding.nameInput;
            hasErrors = true;
        }
        else if (name.length() >= 255){
            binding.nameInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSizeExceeded, errorIcon);
            firstErrorView = binding.nameInput;
            hasErrors = true;
        }
        else if (!UserDataUtils.INSTANCE.isValidName(name)) {
            binding.nameInput.setError(CydaBexApp.strings.withKey.authentication.validation.errorNotSpecialChars, errorIcon);
            firstErrorView = binding.nameInput;
            hasErrors = true;
        }

        // When the form is shown, the birth date is required and must give an age of 18 or more.
        // The under-18 branch sets no message because setBirthDate already set one, and the error
        // reset at the top of this method leaves the birth date field untouched.
        if (binding.personalDataForm.getVisibility() == View.VISIBLE) {
            if (binding.birthDateInput.getTag() == null) {
                binding.birthDateInput.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
                firstErrorView = binding.birthDateInput;
                // The focus listener is removed so the requestFocus below does not open the date
                // picker immediately.
                firstErrorView.setOnFocusChangeListener(null);
                hasErrors = true;
            } else {
                DateTime birthDate = new DateTime(binding.birthDateInput.getTag());
                DateTime now = new DateTime();
                Years age = Years.yearsBetween(birthDate, now);

                if (age.getYears() < 18) {
                    firstErrorView = binding.birthDateInput;
                    firstErrorView.setOnFocusChangeListener(null);
                    hasErrors = true;
                }
                else {
                    binding.birthDateInput.setError(null);
                }
            }
        }

        if (hasErrors) {
            firstErrorView.requestFocus();
            if (firstErrorView.equals(binding.birthDateInput)) {
                // Once focus has moved, the birth date field gets a listener that opens the picker
                // on its next focus.
                binding.birthDateInput.setOnFocusChangeListener((view, hasFocus) -> onBirthDateFocusGain(view, hasFocus));
            }
            if (needsDelayedSave) {
                UserInfo userInfoForm = buildUserInfo();
                userInfoForm.setNewPassword(password);
                saveUserInfo(userInfoForm);
            }
            setSaveEnabled(true);
        } else {
            // Starts from the UserInfo returned by buildUserInfo, so fields this form does not set
            // keep the values it already holds.
            UserInfo userInfoForm = buildUserInfo();
            userInfoForm.setCodigo(code);
            userInfoForm.setNewPassword(password);
            // The first name is written only when the form is visible; the other text fields are
            // always written, trimmed.
            if (binding.personalDataForm.getVisibility() == View.VISIBLE) {
                userInfoForm.setNombre(name.trim());
            }
            userInfoForm.setApellidos(lastname.trim());
            userInfoForm.setDireccion(address.trim());
            userInfoForm.setCp(postal.trim());
            userInfoForm.setPoblacion(populationCode.trim());
            // The USA stores the state and the country as codes looked up from the shown names;
            // other regions store the text as typed.
            if (endPointConfig.isUsa()) {
                userInfoForm.setProvincia(findStateCodeByName(province.trim()));
            }
            else {
                userInfoForm.setProvincia(province.trim());
            }
            if (endPointConfig.isUsa()) {
                userInfoForm.setPais(findCountryCodeByName(country.trim()));
            }
            else {
                userInfoForm.setPais(country.trim());
            }
            userInfoForm.setTelefono(phone.trim());
            if(!endPointConfig.isUsa()) {
                userInfoForm.setCif(identityNumber.trim());
            }

            // The birth date is sent as a string formatted with DateTextUtils.isoDateFormat from
            // the Date in the tag.
            if (binding.birthDateInput.getTag() != null) {
                userInfoForm.setFechaNacimientoString(DateTextUtils.isoDateFormat.format((Date) binding.birthDateInput.getTag()));
            }

            if(endPointConfig.isUsa()){
                userInfoForm.setShouldValidateMandatoryFields(false);
            }

            // In Portugal the spinner's selected label is stored in the extra data as the document
            // type.
            if (endPointConfig.isPortugal()) {
                userInfoForm.getExtra().setDocumentType(binding.documentTypeSpinner.getSelectedItem().toString());
            }

            saveUserInfo(userInfoForm);
        }
    }

    public void confirmLogout(){
        // Asks for confirmation before logging out; ignored while a save is running.
        if(saveTask != null){
            return;
        }

        getTuActivity().createConfirmDialog(CydaBexApp.strings.withKey.menu.changeUserConfirm, null, null, true,
                () -> { getTuActivity().logout(); return Unit.INSTANCE; }, null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus first so onEvent can receive EventSaveData; onDestroy
        // unregisters it. Injection runs before super.onCreate, and both view models are scoped to
        // this fragment.
        EventBus.getDefault().register(this);
        ((CydaBexApp)getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        kycViewModel = new ViewModelProvider(this,viewModelFactory).get(KnowYourClientViewModel.class);
        formViewModel = new ViewModelProvider(this).get(FormViewModel.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates the binding. The saved state bundle, when present, goes to onArgumentsReceived,
        // which does nothing in this class.
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.debug("DATOS_USUARIO", "onCreateView");
        binding = UserDataFormBinding.inflate(inflater, container, false);

        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels the save and mail check tasks that have not finished when the fragment pauses.
        if(saveTask != null &&  !saveTask.isFinished()){
            saveTask.cancel();
        }

        if(checkSessionTask != null && !checkSessionTask.isFinished()){
            checkSessionTask.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes AllInfo each time the fragment resumes. On success the status panels are
        // hidden and the KYC status is reloaded, whose observer redraws them, and the name fields
        // and full name take the refreshed values; failures are only logged.
        RxUtils.subscribe(session2.refreshAllInfoSingleDefault(), new SingleSubscriber<AllInfo>() {
            @Override
            public void onSuccess(AllInfo value) {
                hideAllStatusViews();
                kycViewModel.loadKycStatus();
                binding.nameInput.setText(value.getUserInfo().getNombre());
                binding.lastNameInput.setText(value.getUserInfo().getApellidos());
                binding.fullNameText.setText(value.getUserInfo().getNombreYApellidos());
            }

            @Override
            public void onError(Throwable error) {
                Logger.INSTANCE.warn("DATOS_USUARIO","Problem refreshing allInfo");
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets up the form once per view: region-specific inputs, listeners, field values from the
        // saved AllInfo, phone prefix and number, birth date, mail verification and KYC panels.
        // Without saved AllInfo or UserInfo the screen closes through showDataNotAvailable.
        super.onViewCreated(view, savedInstanceState);

        if(!endPointConfig.isNifDataRequired()){
            binding.identityNumberInput.setVisibility(View.GONE);
        }

        if(returnToCaller) {
            binding.returnToCallerHeader.setVisibility(View.VISIBLE);
            binding.returnToCallerMessage.setVisibility(View.VISIBLE);
        }

        if(scrollOnLayout) {
            // Waits for the first layout pass so screen positions are known, removes itself so it
            // runs once, then scrolls to the form.
            binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    scrollToProfileField();
                }
            });
        }

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserData();
            }
        });

        binding.bottomSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserData();
            }
        });

        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmLogout();
            }
        });
        // Account deletion goes through the activity's confirmation dialog, which calls
        // deleteAccount.
        binding.eliminarCuenta.setOnClickListener(v -> getTuActivity().getAlertDialogsFactory().createDeleteAccountDialog(this::deleteAccount).show());

        // Each password rule row observes its LiveData and shows the neutral, pass or fail icon.
        bindValidation(formViewModel.upperRuleValid(), binding.passwordRules.upperRule);
        bindValidation(formViewModel.lowerRuleValid(), binding.passwordRules.lowerRule);
        bindValidation(formViewModel.digitRuleValid(), binding.passwordRules.digitRule);
        bindValidation(formViewModel.specialRuleValid(), binding.passwordRules.specialRule);
        bindValidation(formViewModel.noSpacesRuleValid(), binding.passwordRules.noSpacesRule);

        binding.passwordRules.rulesContainer.setBackground(ContextCompat.getDrawable(requireContext(), com.cydabex.R.drawable.edit_text_selector));

        formViewModel.addressVisible().observe(getViewLifecycleOwner(), this::updateAddressVisibility);

        binding.passwordInput.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChange(v, hasFocus));
        // Feeds every change to the view model so the rule icons update while typing, not only on
        // blur.
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                formViewModel.updatePassword(s.toString());
            }
        });

        binding.showPasswordButton.setOnClickListener(v -> togglePasswordVisibility(v));
        binding.showRepeatPasswordButton.setOnClickListener(v -> toggleRepeatPasswordVisibility(v));

        binding.changeUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching user dismisses the dialog, disconnects the session, logs out, then
                // clears both pending promo code entries and disconnects the user in preferences.
                ConfirmCallback callback = new ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        dialog.dismiss();
                        session2.disconnect();
                        getTuActivity().logout();
                        Logger.INSTANCE.info("DATOS_USUARIO","Promocode: clearing (ending session)");
                        preferencesService.setPromoCodeAndVerificationPending(null);
                        preferencesService.setPromoCodePendingAndVerificationDone(null);
                        preferencesService.disconnectUser();
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return true;
                    }
                };
                Dialog dialog =  getTuActivity().createDialogWithListener(CydaBexApp.strings.withKey.menu.changeUserConfirm, callback, false);
                dialog.setCancelable(true);
                dialog.show();
            }
        });

        // The same filter array guards both name fields, so a pasted chunk is accepted or dropped
        // whole in either field.
        InputFilter[] filters = { (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> filterAllowedChars(source, start, end, dest, dstart, dend) };
        binding.nameInput.setFilters(filters);
        binding.lastNameInput.setFilters(filters);

        binding.fondoPerfil.start();

        // hasStates depends on the endpoint's state entries; useStateList depends on its full
        // state name list and is false in Portugal.
        hasStates = !endPointConfig.getEndPointInfo().getStates().isEmpty();
        useStateList = !endPointConfig.getEndPointInfo().getAllStates().isEmpty() && !endPointConfig.isPortugal();

        // Province mode: postal-code autocomplete first, then the state spinner, otherwise free
        // text. The fill step below follows the same order.
        if(getTuActivity().getEndPointConfigService().isStateSelectionByPostalCode() && hasStates) {
            setupProvinceAutocomplete();
        }
        else if(useStateList) {
            setupStateSpinner();
        }

        // Portugal adds the document spinner and the postal mask and hides the country input. When
        // autocomplete also ran, the mask's 8-character cap replaces the 5-character one because
        // setFilters replaces the list, while both text watchers stay attached.
        if (endPointConfig.isPortugal()) {
            setupDocumentSpinner();
            setupPostalCodeMask();
            binding.countryInput.setVisibility(View.GONE);
            binding.countryLabel.setVisibility(View.GONE);
        }

        AllInfo allInfoSaved2 = session2.getAllInfoSaved2();

        if (allInfoSaved2 != null) {
            UserInfo userInfo = allInfoSaved2.getUserInfo();

            if (userInfo != null) {
                binding.fullNameText.setText(userInfo.getNombreYApellidos());

                UserImageBinding userImageBinding = UserImageBinding.bind(binding.getRoot());

                ViewUtils.bindUserAvatar(userInfo, userImageBinding.avatarInitials, userImageBinding.avatarImage);
                binding.emailInput.setText(userInfo.getCodigo());
                binding.emailSection.emailInput.setText(userInfo.getCodigo());
                // Captures the stored email for the unchanged-email check in saveUserData.
                currentCode = userInfo.getCodigo();
                binding.nameInput.setText(userInfo.getNombre());
                binding.lastNameInput.setText(userInfo.getApellidos());
                binding.addressInput.setText(userInfo.getDireccion());
                binding.townInput.setText(userInfo.getPoblacion());
                if(getTuActivity().getEndPointConfigService().isStateSelectionByPostalCode() && hasStates){
                    fillPostalAndProvince(userInfo);
                }
                else if (useStateList) {
                    fillStateSpinner(userInfo);
                }
                else{
                    fillPostalCodeFields(userInfo);
                }
                List<TelephoneCountry> phoneCountries = TelephoneCountry.getCountriesOrderedByName();
                String country;

                // The USA shows the country name for the stored code, or for "US" when none is
                // stored. Portugal writes its country name into the province field, disables it
                // and hides the state spinner. Elsewhere the stored country text is shown.
                if (endPointConfig.isUsa()) {
                    if(userInfo.getPais() != null) {
                        country = findCountryNameByCode(userInfo.getPais());
                    }
                    else {
                        country = findCountryNameByCode("US");
                    }
                    binding.countryInput.setText(country);
                } else if (endPointConfig.isPortugal()) {
                    country = findCountryNameByCode("PT");
                    binding.provinceInput.setText(country);
                    binding.provinceInput.setEnabled(false);
                    binding.stateSpinnerContainer.setVisibility(View.GONE);
                }else {
                    binding.countryInput.setText(userInfo.getPais());
                }
                // Tapping the country opens the picker in country mode; the chosen display name
                // replaces the text and the phone prefix is left unchanged.
                binding.countryInput.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhonePrefixDialog(getTuActivity(), CydaBexApp.strings.withKey.userProfile.verifyPhone.selectCountryOrRegion, true, this::onCountryPicked).show();
                    }

                    private kotlin.Unit onCountryPicked(TelephoneCountry country) {
                        binding.countryInput.setText(country.getDisplayCountry());
                        return null;
                    }
                });

                // Picks the country with the largest telephone code that prefixes the stored
                // number, the same rule as formatPhoneNational. When none matches, the device
                // location's country and prefix are used.
                if (StringUtils.isNotEmpty(userInfo.getTelefono())) {
                    for (TelephoneCountry phoneCountry : phoneCountries) {
                        if (userInfo.getTelefono().replace("+", "").replace(" ", "").startsWith(String.valueOf(phoneCountry.getTelephoneCode()))
                                && (selectedCountry == null || phoneCountry.getTelephoneCode() > selectedCountry.getTelephoneCode())) {
                            selectedCountry = phoneCountry;
                        }
                    }
                }
                if (selectedCountry == null) {
                    selectedCountry = new TelephoneCountry(userLocationService.getCountry().getCountry(), userLocationService.getCountry().getPhonePrefix());
                }
                updatePhonePrefix();

                String phone = userInfo.getTelefono();
                // With no stored phone, the device line number is read only below Android Q and
                // only with phone-number permission (READ_PHONE_NUMBERS from O, READ_PHONE_STATE
                // before), and its '+' is dropped. Otherwise the field starts empty.
                if (phone == null || phone.isEmpty()) {
                    if ((ContextCompat.checkSelfPermission(getTuActivity(), (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? android.Manifest.permission.READ_PHONE_NUMBERS : android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        TelephonyManager tMgr = (TelephonyManager) getTuActivity().getSystemService(Context.TELEPHONY_SERVICE);
                        if (tMgr != null && tMgr.getLine1Number() != null) {
                            phone = tMgr.getLine1Number().replace("+", "");
                        } else {
                            phone = "";
                        }
                    } else {
                        phone = "";
                    }
                }
                if (StringUtils.isNotEmpty(phone) && selectedCountry != null) {
                    // Drops the selected code when the number starts with it; "351912345678" with
                    // code 351 leaves "912345678". The device-read number goes through the same
                    // step.
                    String prefix = String.valueOf(selectedCountry.getTelephoneCode());
                    String digits = phone.replace("+", "").replace(" ", "");
                    if (digits.startsWith(prefix)) {
                        phone = digits.substring(prefix.length());
                    }
                    // For code 351 the document type is selected from the stored extra data and
                    // the main phone is capped at 9 digits.
                    if(isPortuguesePrefix(String.valueOf(selectedCountry.getTelephoneCode()))){
                        selectDocumentType(userInfo.getExtra());
                        InputFilter[] filter = {new InputFilter.LengthFilter(9)};
                        binding.phoneInput.setFilters(filter);
                    }
                }
                // Both phone inputs get the same number, without the country code when it was
                // present.
                binding.phoneInput.setText(phone);
                binding.phoneVerifyLayout.phoneInput.setText(phone);

                binding.identityNumberInput.setText(userInfo.getCif());

                if(endPointConfig.isPortugal()) {
                    selectDocumentType(userInfo.getExtra());
                }

                // Fills the birth date and wires the field and its icon: tapping or focusing
                // either one opens the picker.
                setBirthDate(userInfo.getFechaNacimiento());
                binding.birthDateInput.setOnClickListener((v) -> onBirthDateClick(v));
                binding.birthDateInput.setOnFocusChangeListener((v, hasFocus) -> onBirthDateFocusChange(v, hasFocus));
                binding.birthDateButton.setOnFocusChangeListener(((v, hasFocus) -> onBirthIconFocusChange(v, hasFocus)));
                binding.birthDateButton.setOnClickListener((v) -> onBirthIconClick(v));

                binding.birthDateInput.setHint(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.placeholder);

                // A verified mail hides every verify button. Otherwise the three verify buttons
                // share one listener that starts the mail check, the email icons are cleared, and
                // the header shows its HTML text with the user's email filled into the
                // placeholder.
                if (userInfo.isMailVerificado()) {
                    binding.infoHeader.setVisibility(View.GONE);
                    binding.verifyMailButton.setVisibility(View.GONE);
                    binding.emailSection.verifyButton.setVisibility(View.GONE);
                } else {
                    View.OnClickListener listener = (v) -> resendEmailVerification(v);
                    binding.verifyMailButton.setVisibility(View.VISIBLE);
                    binding.emailSection.verifyButton.setVisibility(View.VISIBLE);
                    binding.verifyMailButton.setOnClickListener(listener);
                    binding.emailSection.verifyButton.setOnClickListener(listener);
                    binding.emailInput.setCompoundDrawables(null, null, null, null);
                    binding.emailSection.emailInput.setCompoundDrawables(null, null, null, null);

                    StringsWithI18n strings = CydaBexApp.strings;
                    String htmlText = strings.withPlaceholders(
                            strings.withKey.userProfile.userData.userInfoHeader.textInfoVerifyMail,
                            Collections.singletonMap("email", userInfo.getCodigo())
                    );

                    binding.infoHeaderText.setText(Html.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
                    binding.infoHeaderVerifyButton.setOnClickListener(listener);
                }

                // All three KYC action buttons open the KYC flow, which first validates the phone.
                binding.kycRequestLayout.actionButton.setOnClickListener((v) -> onKycPhotoClick(v));
                binding.kycStartLayout.actionButton.setOnClickListener((v) -> onKycIdClick(v));
                binding.kycDeniedLayout.actionButton.setOnClickListener((v) -> onKycAddressClick(v));
                // The saved AllInfo is refreshed in place on resume, its UserInfo replaced: the
                // observer reads the current one.
                kycViewModel.getKycStatus().observe(getViewLifecycleOwner(), (kycStatus) -> updateKycStatusViews(allInfoSaved2, allInfoSaved2.getUserInfo(), kycStatus));

                // A verified phone is locked. Otherwise both phone inputs validate on blur and
                // both prefix fields open the picker.
                if (userInfo.isTelefonoVerificado()) {
                    lockPhoneFields();
                } else {
                    binding.phoneInput.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusLost(v, hasFocus));
                    binding.phoneVerifyLayout.phoneInput.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChange(v, hasFocus));
                    binding.phoneInput.setCompoundDrawables(null, null, null, null);
                    binding.phoneVerifyLayout.phoneInput.setCompoundDrawables(null, null, null, null);
                    binding.phonePrefixInput.setOnClickListener((v) -> onPrefixClick(v));
                    binding.phoneVerifyLayout.prefixInput.setOnClickListener((v) -> onPrefixIconClick(v));
                }

                userImageBinding.changePictureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-null picked image is uploaded with a progress subscriber. On
                        // success the avatar is rebound from the UserInfo that
                        // userApi.updatePictureUrl returns, and either outcome hides the loader.
                        new ImagePickerHelper(getTuActivity(), new ImagePickerHelper.PickedImageListener() {
                            @Override
                            public void onImagePicked(File image) {
                                if (image != null) {
                                    setLoading(true);
                                    RxUtils.subscribeWithProgress(userRepository.getUploadPhotoSingle2(image), new ProgressSubscriber<String>(getTuActivity()) {
                                        @Override
                                        public void onSuccess(String pictureUrl) {
                                            super.onSuccess(pictureUrl);
                                            setLoading(false);
                                            Logger.INSTANCE.info("DATOS_USUARIO","new picture url: " + pictureUrl);
                                            ViewUtils.bindUserAvatar(userApi.updatePictureUrl(pictureUrl).getUserInfo(), userImageBinding.avatarInitials, userImageBinding.avatarImage);
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            super.onError(error);
                                            setLoading(false);
                                        }
                                    }, getTuActivity());
                                }
                            }
                        });
                    }
                });
            }  else {
                Logger.INSTANCE.warn("DATOS_USUARIO","UserInfo is null");
                showDataNotAvailable();
            }
        } else {
            Logger.INSTANCE.warn("DATOS_USUARIO","AllInfo is null");
            showDataNotAvailable();
        }

        // From Android O the phone inputs and their descendants are excluded from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.phoneInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            binding.phoneVerifyLayout.phoneInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        hideProfileSectionsIfSimplified();
        errorIcon = ContextCompat.getDrawable(requireContext(), com.cydabex.R.drawable.icon_error_text_view);
        errorIcon.setBounds(0, 0, 50, 50);
    }

    private void onBirthDateFocusGain(View view, boolean hasFocus) {
        // Attached after a failed save so that focusing the birth date field opens the picker.
        if (hasFocus) {
            showBirthDatePicker();
        }
    }

    public void showBirthDatePicker() {
        // Opens the picker at the stored date, or the default when none is stored, and also passes
        // the current date. The chosen day, month and year become a Date at the start of that day
        // in the default time zone and go through setBirthDate, which repeats the age check.
        Date now = new Date();
        Date initial = (binding.birthDateInput.getTag() != null) ? (Date) binding.birthDateInput.getTag() : parseDefaultBirthDate();
        BirthDatePicker.create(
                getActivity(),
                CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.placeholder,
                initial,
                now,
                new Function3<Integer, Integer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer day, Integer month, Integer year) {
                        Date birthDate = new LocalDateTime().withYear(year)
                                .withMonthOfYear(month)
                                .withDayOfMonth(day).toLocalDate()
                                .toDateTimeAtStartOfDay().toDate();
                        setBirthDate(birthDate);
                        return Unit.INSTANCE;
                    }
                }
        );
    }
    protected void openKyc() {
        // Blocks KYC until the main phone number is valid. The launched KycActivity gets a flag
        // naming this screen as its caller, and its result returns to onKycResult.
        if(!validatePhone()){
            return;
        }
        Intent callIntent = new Intent(getContext(), KycActivity.class);
        callIntent.putExtra("FROM_DATOS_USUARIO", true);
        kycLauncher.launch(callIntent);
    }

    @Override
    protected void onArgumentsReceived(Bundle arguments) {}

    private static CharSequence filterAlphanumeric(
            CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {

        // Used by identityNumberFilter. Any character that is not a letter or digit rejects the
        // whole inserted chunk, so pasting "AB-12" inserts nothing. Character.isLetterOrDigit also
        // accepts letters beyond ASCII, and returning null keeps the source unchanged per the
        // InputFilter contract.
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                return ""; // rechaza el carácter
            }
        }
        return null; // acepta
    }

    private void onBirthIconClick(View view) {
        showBirthDatePicker();
    }

    private void onKycPhotoClick(View view){
        openKyc();
    }

    private void onKycIdClick(View view){
        openKyc();
    }

    private void onKycAddressClick(View view){
        openKyc();
    }

    private void onPhoneFocusLost(View view, boolean hasFocus){
        // Validates the main phone when it loses focus; the result only sets or clears the field's
        // error.
        if (!hasFocus) {
            validatePhone();
        }
    }

    private void onPrefixClick(View view){
        showPhonePrefixPicker();
    }

    private void onPrefixIconClick(View view){
        showPhonePrefixPicker();
    }

    private void onBirthDateClick(View view){
        showBirthDatePicker();
    }

    private void onBirthDateFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            showBirthDatePicker();
        }
    }

    private void onBirthIconFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            showBirthDatePicker();
        }
    }

    private void bindValidation(LiveData<Boolean> stateLive, TextView textView) {
        // Observes with the view lifecycle owner, so the observer stops when the view is
        // destroyed.
        stateLive.observe(getViewLifecycleOwner(), (state) -> setValidationIcon(textView, state));
    }

    private InputFilter identityNumberFilter() {
        return (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) ->
                filterAlphanumeric(source, start, end, dest, dstart, dend);
    }

    private int maxIdentityLength(DocumentType docType) {
        // Caps line up with the formats in isValidIdentityNumber: 12, 9 and 9 for the first three
        // types, and 20 for passports, foreign cards and no selection.
        switch (docType) {
            case TARJETA_CUIDADANA:
                return 12;
            case CEDULA_IDENTIDAD:
                return 9;
            case TARJETA_RESIDENCIA:
                return 9;
            case PASAPORTE:
            case TARJETA_EXTRANJERO:
                return 20;
            default:
                return 20;
        }
    }

    private UserInfo buildUserInfo(){
        // Every save starts from the stored UserInfo through its copy() method; saveUserData then
        // overwrites fields from the form.
        return session2.getAllInfoSaved2().getUserInfo().copy();
    }

    public void setSimplifiedLayout(boolean simplifiedLayout) {
        // simplifiedLayout takes effect in onViewCreated and setLoading.
        this.simplifiedLayout = simplifiedLayout;
    }

    public void setReturnToCaller(boolean returnToCaller) {
        // returnToCaller shows the return header in onViewCreated and makes a successful save
        // either finish the activity or launch phone verification.
        this.returnToCaller = returnToCaller;
    }

    public void setScrollOnLayout(boolean scrollOnLayout) {
        // scrollOnLayout is read only in onViewCreated, where it schedules the scroll to the form
        // after the first layout.
        this.scrollOnLayout = scrollOnLayout;
    }

    /**
     * An EventSaveData posted on the EventBus runs the same save as the save buttons.
     */
    public void onEvent(EventSaveData event){
        // EventBus runs onEvent on the thread that posted the event, and saveUserData reads and
        // writes views.
        saveUserData();
    }

    /**
     * Outcomes of the background calls. HTTP_ERROR, and any result without its own branch, ends in
     * a connection error toast.
     */
    enum TaskResult {OK, LOGIN_INCORRECT, HTTP_ERROR, UNEXPECTED_ERROR, MAINTENANCE_MODE, VERIFICATION_NEEDED, REST_OPERATION_ERROR}

    public class LogoutTask extends LegacyTask<Void, TaskResult> {
        /**
         * Retry wait from the server's verification response, 0 when absent; passed to the SMS
         * verification dialog.
         */
        private long secondsToRetry = 0;

        @Override
        public Object doInBackground(Void o, @NotNull Continuation<? super TaskResult> continuation) {
            TaskResult taskResult;
            try{
                // Maps each exception type to a TaskResult in the background; only a completed
                // call yields OK.
                userRepository.deleteAccount2();
                taskResult = TaskResult.OK;
            }
            catch (LoginIncorrectException e){
                taskResult = TaskResult.LOGIN_INCORRECT;
            }
            catch(ApiException2 httpError){
                taskResult = TaskResult.HTTP_ERROR;
            }
            catch (ServiceException businessError){
                taskResult = TaskResult.UNEXPECTED_ERROR;
            }
            catch (MessageException maintenanceError){
                taskResult = TaskResult.MAINTENANCE_MODE;
            }
            catch (VerificationRequiredException e) {
                VerificationRequiredRestOperation verificationRequiredRestOperation = e.getVerificationRestOperation();
                if (verificationRequiredRestOperation.getInfo() != null && verificationRequiredRestOperation.getInfo().getSecondsToRetry() != null) {
                    secondsToRetry =  verificationRequiredRestOperation.getInfo().getSecondsToRetry();
                }
                taskResult = TaskResult.VERIFICATION_NEEDED;
            }

            return taskResult;
        }

        @Override
        public void onPostExecute(TaskResult taskResult){
            // Hides the loader, then acts on the outcome. Success logs out, and a rejected login
            // logs out after a toast. Maintenance shows the maintenance screen. Verification opens
            // the SMS dialog, whose callback runs a fresh LogoutTask. Anything else posts a
            // connection toast.
            setLoading(false);
            if(TaskResult.OK.equals(taskResult)){
                getTuActivity().logout();
            }
            else if (TaskResult.LOGIN_INCORRECT.equals(taskResult)){
                ToastUtils.makeToast(getTuActivity(), CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
                getTuActivity().logout();
            }
            else if (TaskResult.MAINTENANCE_MODE.equals(taskResult)){
                getTuActivity().showMaintenanceIfResumed();
            }
            else if (TaskResult.VERIFICATION_NEEDED.equals(taskResult)){
                new VerificationSmsDialogBuilder(session2.getAllInfoSaved2().getUserInfo(), getTuActivity().getUserService(), secondsToRetry, errorEvents, (activity) -> this.retryLogout(activity)).createDialog(getTuActivity()).show();
            }
            else{
                handler.post(new Runnable(){
                    @Override
                    public void run() {
                        ToastUtils.makeToast(getTuActivity(), CydaBexApp.strings.withKey.authentication.validation.errorConnection, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        private kotlin.Unit retryLogout(AbstractActivity activity) {
            // Starts a new LogoutTask rather than reusing this instance.
            new LogoutTask().execute();
            return Unit.INSTANCE;
        }
    }

    public class CheckSessionTask extends LegacyTask<Void, TaskResult> {
        private String token;
        /**
         * message holds the server's text for business errors, or the retry seconds as text for
         * verification; onPostExecute parses the latter back, using 0 when it is absent.
         */
        private String message;

        @Override
        public Object doInBackground(Void o, @NotNull Continuation<? super TaskResult> continuation) {
            TaskResult taskResult;
            try{
                // The string returned by verifyMail2 is what the success dialog shows.
                token = userRepository.verifyMail2();
                taskResult = TaskResult.OK;
            }
            catch(LoginIncorrectException e){
                taskResult = TaskResult.LOGIN_INCORRECT;
            }
            catch(ApiException2 httpError){
                taskResult = TaskResult.HTTP_ERROR;
            }
            catch (ServiceException businessError){
                taskResult = TaskResult.UNEXPECTED_ERROR;
                message = businessError.getMessage();
            }
            catch (MessageException maintenanceError){
                taskResult = TaskResult.MAINTENANCE_MODE;
            }
            catch (VerificationRequiredException e) {
                VerificationRequiredRestOperation verificationRequiredRestOperation = e.getVerificationRestOperation();
                if (verificationRequiredRestOperation.getInfo() != null && verificationRequiredRestOperation.getInfo().getSecondsToRetry() != null) {
                    message = verificationRequiredRestOperation.getInfo().getSecondsToRetry().toString();
                }
                taskResult = TaskResult.VERIFICATION_NEEDED;
            }

            return taskResult;
        }

        @Override
        public void onPostExecute(TaskResult taskResult){
            // Hides the loader, then shows the returned text on success or the server message on a
            // business error. A rejected login logs out after a toast, maintenance shows the
            // maintenance screen, and verification opens the SMS dialog whose callback starts a
            // new CheckSessionTask. Anything else posts a connection toast.
            setLoading(false);
            if(TaskResult.OK.equals(taskResult)){
                getTuActivity().createMessageDialog(token).show();
            }
            else if (TaskResult.LOGIN_INCORRECT.equals(taskResult)){
                ToastUtils.makeToast(getTuActivity(), CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
                getTuActivity().logout();
            }
            else if (TaskResult.UNEXPECTED_ERROR.equals(taskResult)){
                getTuActivity().createMessageDialog(message).show();
            }
            else if (TaskResult.MAINTENANCE_MODE.equals(taskResult)){
                getTuActivity().showMaintenanceIfResumed();
            }
            else if (TaskResult.VERIFICATION_NEEDED.equals(taskResult)){
                new VerificationSmsDialogBuilder(session2.getAllInfoSaved2().getUserInfo(), getTuActivity().getUserService(), message != null ? Long.parseLong(message) : 0L, errorEvents, (activity) -> this.retryCheckSession(activity)).createDialog(getTuActivity()).show();
            }
            else{
                handler.post(() -> showConnectionError());
            }
        }

        private void showConnectionError() {
            ToastUtils.makeToast(getTuActivity(), CydaBexApp.strings.withKey.authentication.validation.errorConnection, Toast.LENGTH_LONG).show();
        }

        private kotlin.Unit retryCheckSession(AbstractActivity activity) {
            new CheckSessionTask().execute();
            return Unit.INSTANCE;
        }
    }

    public class SaveUserInfoTask extends LegacyTask<Void, TaskResult> {
        String errorMessage;
        UserInfo userInfo;

        /**
         * Keeps the UserInfo to send so a verification retry can resend the same object.
         */
        public SaveUserInfoTask(UserInfo userInfo){
            this.userInfo = userInfo;
        }

        @Override
        public Object doInBackground(Void o, @NotNull Continuation<? super TaskResult> continuation) {
            TaskResult taskResult;
            try{
                // errorMessage carries the server's message for REST and business errors, or the
                // retry seconds as text for VERIFICATION_NEEDED (0 when absent).
                userRepository.changeData2(userInfo);
                taskResult = TaskResult.OK;
            }
            catch (RestOperationException e){
                errorMessage = e.getMessage();
                taskResult = TaskResult.REST_OPERATION_ERROR;
            }
            catch(LoginIncorrectException e){
                taskResult =  TaskResult.LOGIN_INCORRECT;
            }
            catch(ApiException2 httpError){
                taskResult = TaskResult.HTTP_ERROR;
            }
            catch (ServiceException businessError){
                errorMessage = businessError.getMessage();
                taskResult = TaskResult.UNEXPECTED_ERROR;
            }
            catch (MessageException maintenanceError){
                taskResult = TaskResult.MAINTENANCE_MODE;
            }
            catch (AllInfoException allInfoException){
                errorMessage = allInfoException.getMessage();
                taskResult = TaskResult.UNEXPECTED_ERROR;
            }
            catch (VerificationRequiredException e) {
                VerificationRequiredRestOperation verificationRequiredRestOperation = e.getVerificationRestOperation();
                Long secondsToRetry = 0L;
                if (verificationRequiredRestOperation.getInfo() != null && verificationRequiredRestOperation.getInfo().getSecondsToRetry() != null) {
                    secondsToRetry =  verificationRequiredRestOperation.getInfo().getSecondsToRetry();
                }
                errorMessage = secondsToRetry.toString();
                taskResult = TaskResult.VERIFICATION_NEEDED;
            }

            return taskResult;
        }

        @Override
        public void onPostExecute(TaskResult taskResult){
            // Clears saveTask first so later saves are possible. With no saved AllInfo it logs and
            // returns before the final setSaveEnabled(true).
            UserDataFragment.this.saveTask = null;
            setLoading(false);

            // Captured when the result arrives; the posted toast checks this value, so it is
            // skipped when the fragment had no context at that moment.
            final Context context = UserDataFragment.this.getContext();
            if(session2.getAllInfoSaved2() == null){
                Logger.error("DATOS_USUARIO","allInfoSaved is null");
                return;
            }

            // On success an unverified mail clears the email icons. With returnToCaller, an
            // unverified phone launches phone verification through kycLauncher; otherwise the
            // activity finishes with RESULT_OK. Without it, an unverified phone opens KYC (USA) or
            // phone verification from a posted runnable, and a verified one shows the confirmation
            // and updates the full name from the sent UserInfo.
            if(TaskResult.OK.equals(taskResult)){
                if(!session2.getAllInfoSaved2().getUserInfo().isMailVerificado()) {
                    binding.emailInput.setCompoundDrawables(null, null, null, null);
                    binding.emailSection.emailInput.setCompoundDrawables(null, null, null, null);
                }
                if (returnToCaller) {
                    if(!session2.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()){
                        kycLauncher.launch(VerificarTelefonoActivity.createIntent(getTuActivity(), true));
                    }
                    else {
                        getTuActivity().setResult(Activity.RESULT_OK);
                        getTuActivity().finish();
                    }
                }
                else {
                    if (!session2.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (endPointConfig.isUsa()) {
                                    openKyc();
                                } else {
                                    kycLauncher.launch(VerificarTelefonoActivity.createIntent(getTuActivity(), false));
                                }
                            }
                        });

                    } else if (context != null) {
                        getTuActivity().createMessageDialog(CydaBexApp.strings.withKey.userProfile.userData.confirmOk).show();
                        binding.fullNameText.setText(userInfo.getNombreYApellidos());
                    }
                }
            } else if(TaskResult.LOGIN_INCORRECT.equals(taskResult)){
                ToastUtils.makeToast(getTuActivity(), CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
                getTuActivity().logout();
            } else if (TaskResult.UNEXPECTED_ERROR.equals(taskResult)) {
                getTuActivity().createMessageDialog(errorMessage).show();
            } else if (TaskResult.MAINTENANCE_MODE.equals(taskResult)){
                getTuActivity().showMaintenanceIfResumed();
            } else if (TaskResult.VERIFICATION_NEEDED.equals(taskResult)) {
                // The retry seconds are parsed from errorMessage; retrySave resends the same
                // UserInfo in a new task.
                new VerificationSmsDialogBuilder(userInfo, getTuActivity().getUserService(), Long.parseLong(errorMessage), errorEvents, (activity) -> this.retrySave(activity)).createDialog(getTuActivity()).show();
            } else if (TaskResult.REST_OPERATION_ERROR.equals(taskResult)) {
                getTuActivity().createMessageDialog(errorMessage).show();
            }
            else{
                handler.post(new Runnable(){
                    @Override
                    public void run() {
                        if(context != null){
                            ToastUtils.makeToast(getTuActivity(), CydaBexApp.strings.withKey.authentication.validation.errorConnection, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            // Re-enables saving after every outcome that reaches this point.
            setSaveEnabled(true);
        }

        private kotlin.Unit retrySave(AbstractActivity activity) {
            new SaveUserInfoTask(userInfo).execute();
            return Unit.INSTANCE;
        }
    }
}
