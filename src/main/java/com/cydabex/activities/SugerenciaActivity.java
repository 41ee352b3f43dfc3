/*
 * Shows a suggestion form with buttons to call or email the configured contact, and sends the
 * typed text through SugerenciaActivityViewModel. The intent's modal extra picks the send path:
 * modal sends with type "IMPROVEMENT" and otherwise the view model's default send is used, both
 * from the save button and from the verification callback. The view model drives the screen
 * through five LiveData streams subscribed in observeViewModel. A draft fills the input, success
 * focuses it, sending swaps the button for a progress bar, a message opens a closing dialog and
 * the sent flag opens an SMS verification dialog. Touching the FAQ text opens the FAQ when the
 * touched word matches a configured word.
 */
package com.cydabex.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import app.binding.SuggestionBinding;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.cydabex.CydaBexApp;
import com.cydabex.utils.TextTruncator;

import dialogs2.ConfirmCallback;
import dialogs2.DialogConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import app.observers.VerificationSmsDialogBuilder;

public class SugerenciaActivity extends AbstractActivity {

    private static final String TAG = "SUGERENCIA";

    /**
     * True when started through createModalIntent; it is read in onCreate to pick the click
     * handler and again in confirmSend, so a resend after verification uses the same send type as
     * the first attempt.
     */
    private boolean modal;

    private SugerenciaActivityViewModel viewModel;
    private SuggestionBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, SugerenciaActivity.class);
    }

    /**
     * Sets the boolean extra "MODAL_SUGERENCIAS" that onCreate reads into modal; createIntent
     * leaves it absent, which getBooleanExtra reads as false.
     */
    public static Intent createModalIntent(Context context) {
        Intent i = new Intent(context, SugerenciaActivity.class);
        i.putExtra("MODAL_SUGERENCIAS", true);
        return i;
    }

    /**
     * Parses the number against the device's default country and returns it in national format; on
     * a parse failure it logs a warning and returns the input unchanged, so the caller always gets
     * text to show.
     */
    private String formatPhoneNumber(String phoneNumber) {
        try {
            PhoneNumber number = PhoneNumberUtil.getInstance().parse(phoneNumber, Locale.getDefault().getCountry());
            return PhoneNumberUtil.getInstance().format(number, PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {
            Logger.warning(TAG, "Problema al parsear el número " + phoneNumber + " con default locale " + Locale.getDefault());
        }
        return phoneNumber;
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        this.binding = SuggestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() != null) {
            modal = getIntent().getBooleanExtra("MODAL_SUGERENCIAS", false);
        }

        // Every non-digit is stripped before parsing, e.g. "(555) 010-0000" becomes "5550100000",
        // so a leading plus sign is dropped and the digits are read relative to the default
        // country.
        String phone = this.moneyFormatter.getContactPhone().replaceAll("[^0-9]", "");
        String email = this.moneyFormatter.getContactEmail();

        // The formatted text, not the raw digits, is both displayed and later handed to dialPhone.
        String phoneText = formatPhoneNumber(phone);
        binding.layoutContactButtons.phoneNumberText.setText(phoneText);
        binding.layoutContactButtons.emailText.setText(email);

        setupDefaultToolbar(CydaBexApp.strings.withKey.suggestions.title, binding.actionbarCustomview.getRoot());
        binding.actionbarCustomview.actionButton.setVisibility(View.GONE);

        // The click handlers registered next read this field only when clicked, but
        // observeViewModel at the end of onCreate needs it already set.
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(SugerenciaActivityViewModel.class);

        if(modal)
            binding.saveButton.setOnClickListener(this::sendImprovement);
        else
            binding.saveButton.setOnClickListener(this::sendSuggestion);

        // The FAQ sentence and its link text are joined with one space and rendered as legacy-mode
        // HTML.
        binding.faqText.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.suggestions.suggestionsFaq +
                " " + CydaBexApp.strings.withKey.suggestions.suggestionsFaqLink, HtmlCompat.FROM_HTML_MODE_LEGACY));

        binding.faqText.setOnTouchListener(this::onSuggestionTouch);

        binding.layoutContactButtons.emailButton.setOnClickListener(view -> sendEmail(email, view));
        binding.layoutContactButtons.phoneButton.setOnClickListener(view -> dialPhone(phoneText, view));

        binding.sugerencia.addTextChangedListener(createTextWatcher());

        observeViewModel(viewModel);
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sending is enabled only while the input has at least one character; whitespace
                // alone counts as text. Text set by setInputText also passes through this
                // callback.
                binding.saveButton.setEnabled(!s.toString().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    // Opens the FAQ when the touched word contains one of the configured link words
    private boolean onSuggestionTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Maps the touch point to a character offset and expands it to the surrounding word
            // with TextTruncator; only ACTION_DOWN is handled, so a tap runs this once rather than
            // again on release.
            int charOffset = binding.faqText.getOffsetForPosition(event.getX(), event.getY());
            CharSequence text = binding.faqText.getText();
            final String truncatedWord = TextTruncator.truncateAtWord(text.toString(), charOffset);

            // The configured words are split on single spaces; the loop breaks at the first word
            // contained in the touched text, so openFaq runs at most once per touch even if
            // several words match.
            List<String> elements = Arrays.asList(CydaBexApp.strings.withKey.suggestions.clickedWords.suggestionsFaq.split(" "));

            for (String e : elements) {
                if (truncatedWord.contains(e)) {
                    viewModel.openFaq(this, endPointConfigService);
                    break;
                }
            }
        }

        // Returning false leaves the event unconsumed, so the text view's own touch handling still
        // runs.
        return false;

    }

    /**
     * Modal path: sends the current input with type "IMPROVEMENT".
     */
    private void sendImprovement(View v) {
        viewModel.sendSuggestion(binding.sugerencia.getText().toString(), userService, "IMPROVEMENT");
    }

    /**
     * Non-modal path: uses the view model's default send for the current input.
     */
    private void sendSuggestion(View v) {

        viewModel.sendSuggestionDefault(binding.sugerencia.getText().toString(), userService);
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI restricts the choice to email apps, and the recipient
     * goes in EXTRA_EMAIL as a one-element array.
     */
    private void sendEmail(String email, View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        startActivity(emailIntent);
    }

    /**
     * ACTION_DIAL only opens the dialer prefilled with the formatted number; it does not place the
     * call.
     */
    private void dialPhone(String phone, View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Called for each value of the sent LiveData; true builds a verification SMS dialog for the
     * saved user with zero seconds to retry and confirmSend as its callback, while false does
     * nothing.
     */
    private void showConfirmDialog(SugerenciaActivityViewModel viewModel, Boolean show) {
        if (show) {
            new VerificationSmsDialogBuilder(
                    session.getAllInfoSaved2().getUserInfo(),
                    userService,
                    0L,
                    eventViewModel,
                    (AbstractActivity a) -> confirmSend(viewModel, a)
            ).createDialog(SugerenciaActivity.this)
                    .show();
        }
    }

    /**
     * Resends the current input with the same modal branch as the save button; it returns
     * Unit.INSTANCE because the dialog callback is a Kotlin function type that returns Unit.
     */
    private Unit confirmSend(SugerenciaActivityViewModel viewModel, AbstractActivity a) {
        if (modal)
            viewModel.sendSuggestion(binding.sugerencia.getText().toString(), userService, "IMPROVEMENT");
        else
            viewModel.sendSuggestionDefault(binding.sugerencia.getText().toString(), userService);
        return Unit.INSTANCE;
    }

    /**
     * Replacing the input with the view model's draft also fires the TextWatcher, which enables or
     * disables the save button to match.
     */
    private void setInputText(final String s) {
        binding.sugerencia.setText(s);
    }

    private void focusInput(Boolean focus) {
        if (focus) binding.sugerencia.requestFocus();
    }

    /**
     * True hides the save button behind a progress bar so no second send can start during a send;
     * false restores the button.
     */
    private void toggleSendButton(Boolean result) {

        if (result) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.saveButton.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.GONE);
            binding.saveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any non-null message opens the dialog, but the message's own text is not shown: title and
     * body come from the string table. The dialog has only an OK button, is set not cancelable,
     * and OK closes the activity.
     */
    private void showSuccessDialog(String result) {
        if (result != null) {

            final String title = CydaBexApp.strings.withKey.suggestions.mailboxOutOk;
            final String description = CydaBexApp.strings.withKey.suggestions.mailboxOutOkMessage;

            final String ok = CydaBexApp.strings.withKey.global.understood;
            final DialogConfig config = DialogConfig.create(this, title, description, ok, "", 0);

            config.setHideCancelButton(true);
            config.setNotCancelable(true);
            config.setCustomBanner(null);

            final ConfirmCallback callback = new ConfirmCallback() {
                @Override
                public boolean showProgressOnClick() {
                    return false;
                }

                @Override
                public void ok(@NotNull Dialog dialog) {
                    finish();
                }
            };

            config.setOkCallback(callback);

            buildDialog(config).show();
        }
    }

    /**
     * Each subscription is bound to this activity as lifecycle owner, so updates arrive only while
     * it is active.
     */
    private void observeViewModel(SugerenciaActivityViewModel viewModel) {
        viewModel.getSuggestionDraft().observe(this, this::setInputText);
        viewModel.getSuccessLiveData().observe(this, this::focusInput);
        viewModel.getSendingLiveData().observe(this, this::toggleSendButton);
        viewModel.getMessageLiveData().observe(this, this::showSuccessDialog);
        viewModel.getSentLiveData().observe(this, (Boolean show) -> showConfirmDialog(viewModel, show));
    }

}
