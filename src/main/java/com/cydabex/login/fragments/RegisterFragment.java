/*
 * Drives the sign-up screen, which collects email, name, password and an optional promo code and
 * hands them to RegisterViewModel for registration. Text watchers push every edit into the view
 * model, and LiveData observers bound to the view lifecycle send back field errors, focus
 * requests, the loading state and a back request. A second view model checks the password live
 * against five rules, and its results drive the rule icons and the validation section. Promo codes
 * saved in preferences are filled in after layout and again whenever an AppsflyerPromoCodeEvent
 * arrives through EventBus. The binding is valid only between onCreateView and onDestroyView, so
 * every helper that touches it must run inside that window.
 */
package com.cydabex.login.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.events.AppsflyerPromoCodeEvent;
import com.cydabex.fragments.AbstractFragment;
import com.cydabex.library.databinding.FragmentRegisterBinding;
import com.cydabex.login.InitActivity;
import com.cydabex.login.utils.UserDataUtils;
import com.cydabex.login.viewModels.RegisterField;
import com.cydabex.login.viewModels.RegisterViewModel;
import com.cydabex.passwordRealTimeValidation.PassRealTimeValidationViewModel;
import com.cydabex.services.CydaBexCountry;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.ImageViewCydaBex;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import kotlin.Unit;

public class RegisterFragment extends AbstractFragment {
    private FragmentRegisterBinding binding;

    /**
     * Created in onViewCreated through the injected factory and scoped to this fragment, so it
     * lives across view re-creation.
     */
    RegisterViewModel registerViewModel;

    /**
     * Built with the default ViewModelProvider factory, which the register view model does not
     * use.
     */
    PassRealTimeValidationViewModel passValidationViewModel;

    private Handler handler = new Handler();
    /**
     * Posting to the checkbox defers the fill until the view is attached, so setText reaches the
     * promo watcher and setChecked reaches the check listener. Called after
     * loadAppsflyerPromoCode, so when both codes exist the stored one is written last and stays in
     * the field.
     */
    private void loadStoredPromoCode() {
        String storedPromoCode = preferencesService.getStoredPromoCode();
        if (storedPromoCode != null) {
            binding.promoCodeCheckBox.post(() -> fillPromoCode(storedPromoCode));
        }
    }

    private void loadAppsflyerPromoCode() {
        String appsflyerPromoCode = preferencesService.getAppsflyerPromoCode();
        if (appsflyerPromoCode != null) {
            binding.promoCodeCheckBox.post(() -> fillAppsflyerPromoCode(appsflyerPromoCode));
        }
    }

    /**
     * A null value clears the field's error, and any other value is shown only if it differs from
     * the current error.
     */
    private void bindErrorText(final LiveData<String> source, final TextView field) {
        source.observe(
            getViewLifecycleOwner(),
            (String error) -> showFieldError(field, error)
        );
    }

    private void observePasswordError() {
        registerViewModel.getPasswordError().observe(getViewLifecycleOwner(), this::showPasswordError);
    }

    /**
     * Every watcher forwards the full text on afterTextChanged, so the view model always holds the
     * latest value of each field. The password watcher also revalidates the rules on every
     * keystroke.
     */
    private void setupTextWatchers() {
        this.binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                registerViewModel.setEmail(s.toString());
            }
        });

        this.binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                registerViewModel.setName(s.toString());
            }
        });

        this.binding.passwordInput.setOnFocusChangeListener(this::onPasswordFocusChanged);

        this.binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                registerViewModel.setPassword(s.toString());
                passValidationViewModel.validatePassword(s.toString());
            }
        });

        this.binding.promoCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                registerViewModel.setPromoCode(s.toString());
            }
        });
    }

    private void goBack() {
        InitActivity parent = (InitActivity)this.getActivity();
        parent.goBack();
    }

    /**
     * Checking the box runs onPromoCheckChanged, which sets hasPromoCode to true, and that makes
     * the promo container visible.
     */
    private void fillPromoCode(String promoCode) {
        this.binding.promoCodeInput.setText(promoCode);
        this.binding.promoCodeCheckBox.setChecked(true);
    }

    private void fillAppsflyerPromoCode(String promoCode) {
        this.binding.promoCodeInput.setText(promoCode);
        this.binding.promoCodeCheckBox.setChecked(true);
    }

    private void showFieldError(TextView field, String errorMessage) {
        if (errorMessage == null) {
            field.setError(null);
            return;
        }

        setErrorIfChanged(field, errorMessage);
    }

    private void showPasswordError(String errorMessage) {
        if (errorMessage == null) {
            this.binding.passwordInput.setError(null);
            return;
        }

        // When the password holds characters that are not allowed, the view model's message is
        // replaced by a plural-aware string. The count of those characters selects the plural form
        // and also fills the "chars" placeholder, so 3 bad characters give quantity 3 and
        // chars="3".
        if (registerViewModel.hasNotAllowedChars()) {
            errorMessage = CydaBexApp.stringsWithI18n.withQuantities(
                    CydaBexApp.stringsWithI18n.withKey.authentication.validation.errorCharsNotAllowed,
                    registerViewModel.getNotAllowedChars().length(),
                    Collections.singletonMap("chars", Integer.toString(registerViewModel.getNotAllowedChars().length()))
            );
        }

        setErrorIfChanged(this.binding.passwordInput, errorMessage);
    }


    /**
     * Gaining focus only reveals the rule checklist. Losing focus turns error display on and
     * revalidates the current text, so rule failures show once the user leaves the field rather
     * than while typing.
     */
    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            this.binding.passwordValidation.validationContainer.setVisibility(View.VISIBLE);
        } else {
            this.passValidationViewModel.setShowErrors(true);
            this.passValidationViewModel.validatePassword(Objects.requireNonNull(this.binding.passwordInput.getText()).toString());
        }
    }

    /**
     * Only the inserted chunk is checked, not the whole resulting name. A typed character is
     * tested alone, while a pasted "ab" is tested as "ab". Returning "" drops the insertion and
     * returning source keeps it.
     */
    private static CharSequence filterNameInput(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        if (!UserDataUtils.isValidUserName(source.toString())) {
            return "";
        }
        return source;
    }

    private boolean onEditorAction(android.widget.TextView textView, int actionId, KeyEvent event) {
        // The resource id loginImeAction is used as the action id, matching the id registered with
        // setImeActionLabel on the promo field. IME_NULL covers the Enter key of a hardware
        // keyboard.
        if (actionId == R.integer.loginImeAction || actionId == EditorInfo.IME_NULL) {
            submitForm();
            return true;
        }
        return false;
    }

    /**
     * When every rule passes, the title and the five rules are hidden and only the all-valid text
     * shows. When any rule fails, it is the other way round.
     */
    private void setSectionVisibility(Boolean valid) {
        int v = valid ? View.GONE : View.VISIBLE;
        int c = !valid ? View.GONE : View.VISIBLE;
        this.binding.passwordValidation.title.setVisibility(v);
        this.binding.passwordValidation.firstRule.setVisibility(v);
        this.binding.passwordValidation.secondRule.setVisibility(v);
        this.binding.passwordValidation.thirdRule.setVisibility(v);
        this.binding.passwordValidation.fourthRule.setVisibility(v);
        this.binding.passwordValidation.fifthRule.setVisibility(v);
        this.binding.passwordValidation.allValidText.setVisibility(c);
    }

    private void onSubmitClicked(View v) {
        this.submitForm();
    }

    private void onOpenLoginClicked(View v) {
        ((InitActivity) getActivity()).openLogin();
    }

    private void onPromoCheckChanged(CompoundButton buttonView, boolean isChecked) {
        registerViewModel.getHasPromoCode().setValue(isChecked);
    }

    private void togglePasswordVisibility(View v) {
        // The cursor is saved first because changing the transformation method moves the
        // selection. Restoring it keeps the caret where the user left it.
        int cursor = this.binding.passwordInput.getSelectionStart();
        // This is an identity comparison against the shared singleton. The open-eye icon is shown
        // while the text is readable, and the closed-eye icon while it is masked.
        if (this.binding.passwordInput.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            ((ImageViewCydaBex)v).setImageResource(R.drawable.ic_show_password_white);
            this.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageViewCydaBex)v).setImageResource(R.drawable.ic_hide_password_white);
            this.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        this.binding.passwordInput.setSelection(cursor);
    }

    private void setFooterVisible(Boolean promoCheckboxChecked) {
        if (promoCheckboxChecked) {
            binding.promoCodeContainer.setVisibility(View.VISIBLE);
        } else {
            binding.promoCodeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null result means the rule has not been evaluated yet and shows a gray ellipse. True shows
     * a green check and false a red cross, with both the drawable and the text colour set.
     */
    private void updateValidationIcon(TextView view, Boolean valid) {
        int drawableRes;
        int colorRes;

        if (valid == null) {
            drawableRes = R.drawable.ellipse_validation;
            colorRes = R.color.gray_charcoal;
        } else if (valid) {
            drawableRes = R.drawable.icon_check_validation;
            colorRes = R.color.green_check;
        } else {
            drawableRes = R.drawable.icon_close_validation;
            colorRes = R.color.red_cross;
        }

        view.setTextColor(ContextCompat.getColor(requireContext(), colorRes));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), drawableRes),
                null, null, null
        );
    }

    private void scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public static final RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        LoggerService.log("Register_fragment", "onCreateView");

        // The status bar colour is set on the host activity's window, so it stays changed after
        // this fragment leaves.
        Window w = requireActivity().getWindow();
        w.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_register));

        // Restored state goes through onReadArguments before the layout is inflated.
        if (savedInstanceState != null) {
            this.onReadArguments(savedInstanceState);
        }

        this.binding = FragmentRegisterBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so nothing keeps the old view tree after it is destroyed.
        this.binding = null;
        super.onDestroyView();
        // Balances the register call in onViewCreated, so onEvent stops arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onReadArguments(Bundle args) {

    }

    /**
     * Called by EventBus through the onEvent naming convention. It rereads the Appsflyer code from
     * preferences and posts it into the field.
     */
    public void onEvent(AppsflyerPromoCodeEvent event) {
        loadAppsflyerPromoCode();
    }

    /**
     * The error is set again only when the text differs, so repeated emissions of the same message
     * leave the shown error untouched.
     */
    private void setErrorIfChanged(TextView field, String errorMessage) {
        CharSequence currentError = field.getError();
        if (currentError == null || !errorMessage.equals(currentError.toString())) {
            field.setError(errorMessage);
        }
    }

    private void bindValidationIcon(final LiveData<Boolean> source, final TextView field) {
        source.observe(
                getViewLifecycleOwner(),
                (Boolean valid) -> updateValidationIcon(field, valid)
        );
    }

    /**
     * The scroll is posted so it runs after the loading view becomes visible and is measured.
     * Hiding the register button while loading keeps the form from being submitted again.
     */
    private void setLoadingState(boolean loading) {
        if (loading) {
            binding.scrollView.post(this::scrollToBottom);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.registerButton.setVisibility(View.GONE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.registerButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only once the view exists, so onEvent never runs while the binding is null.
        EventBus.getDefault().register(this);
        this.registerViewModel = new ViewModelProvider(this, this.viewModelFactory).get(RegisterViewModel.class);
        this.passValidationViewModel = new ViewModelProvider(this).get(PassRealTimeValidationViewModel.class);

        bindErrorText(registerViewModel.getEmailError(), binding.emailInput);
        bindErrorText(registerViewModel.getNameError(), binding.nameInput);
        observePasswordError();
        observeFocusRequests();

        // Name input filter to validate characters
        binding.nameInput.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> filterNameInput(source, start, end, dest, dstart, dend)
        });
        registerViewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoadingState);
        registerViewModel.initialize();

        binding.emailInput.setText(registerViewModel.getStoredEmail());
        binding.promoCodeInput.setImeActionLabel(CydaBexApp.stringsWithI18n.withKey.authentication.userLogin.formLogin.buttonLogin, R.integer.loginImeAction);
        binding.promoCodeInput.setOnEditorActionListener(this::onEditorAction);

        this.setupTextWatchers();

        bindValidationIcon(passValidationViewModel.getFirstRuleValid(), binding.passwordValidation.firstRule);
        bindValidationIcon(passValidationViewModel.getSecondRuleValid(), binding.passwordValidation.secondRule);
        bindValidationIcon(passValidationViewModel.getThirdRuleValid(), binding.passwordValidation.thirdRule);
        bindValidationIcon(passValidationViewModel.getFourthRuleValid(), binding.passwordValidation.fourthRule);
        bindValidationIcon(passValidationViewModel.getFifthRuleValid(), binding.passwordValidation.fifthRule);

        passValidationViewModel.getAllRulesValid().observe(
                getViewLifecycleOwner(),
                (Boolean valid) -> setSectionVisibility(valid)
        );

        binding.registerButton.setOnClickListener(this::onSubmitClicked);

        binding.footerView.setContentDescription(CydaBexApp.stringsWithI18n.withKey.authentication.userRegister.footer.description);
        binding.loginButton.setOnClickListener(this::onOpenLoginClicked);

        // For US and US_PRE, the checkbox is hidden and the promo field is always shown with a
        // fixed 30 px vertical margin. Forcing hasPromoCode to true keeps the footer visible.
        if (Arrays.asList(new CydaBexCountry[]{CydaBexCountry.US, CydaBexCountry.US_PRE}).contains(locationService.getCountry())) {
            binding.promoCodeCheckBox.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(0, 30, 0, 30);
            binding.promoCodeContainer.setLayoutParams(layoutParams);
            registerViewModel.getHasPromoCode().setValue(true);
        }

        // The initial state is applied before the listener is attached, so it does not write back
        // into the view model.
        binding.promoCodeCheckBox.setChecked(registerViewModel.getHasPromoCode().getValue());
        binding.promoCodeCheckBox.setOnCheckedChangeListener(this::onPromoCheckChanged);
        binding.togglePasswordButton.setOnClickListener(this::togglePasswordVisibility);
        registerViewModel.getHasPromoCode().observe(getViewLifecycleOwner(), this::setFooterVisible);
        registerViewModel.getGoBackEvent().observe(getViewLifecycleOwner(), this::onBackRequested);

        loadAppsflyerPromoCode();
        loadStoredPromoCode();
    }

    private void onBackRequested(Unit unit) {
        goBack();
    }

    /**
     * The current text of all four fields is copied into the view model just before the attempt.
     * This covers values that never passed through a watcher, such as the email filled in from
     * storage.
     */
    public void submitForm() {
        this.registerViewModel.setEmail(
                this.binding.emailInput.getText().toString()
        );

        this.registerViewModel.setPassword(
                this.binding.passwordInput.getText().toString()
        );

        this.registerViewModel.setName(
                this.binding.nameInput.getText().toString()
        );

        this.registerViewModel.setPromoCode(
                this.binding.promoCodeInput.getText().toString()
        );

        AbstractActivity activity = this.getAbstractActivity();
        this.registerViewModel.attemptRegister(activity);
    }

    /**
     * Moves focus to the field the view model asks for. A field with no matching view is only
     * logged.
     */
    private void focusField(RegisterField field) {
        switch (field) {
            case MAIL:
                binding.emailInput.requestFocus();
                break;
            case NAME:
                binding.nameInput.requestFocus();
                break;
            case PASSWORD:
                binding.passwordInput.requestFocus();
                break;
            default:
                LoggerService.Companion.logError("Register_fragment", "Vista no encontrada con field "+ field);
                break;
        }
    }

    public void observeFocusRequests() {
        registerViewModel.getFocusField().observe(
                getViewLifecycleOwner(),
                this::focusField
        );
    }
}
