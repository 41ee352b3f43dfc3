/*
 * Formats an EditText's phone number while it is typed, using libphonenumber's AsYouTypeFormatter
 * for a region code. Every change is cut down to digits, checked against the length of the
 * region's example mobile number and then rewritten as formatted text. setCountryCode swaps the
 * region and formats the current text again.
 */
package com.cydabex.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.cydabex.CydaBexApp;

public class PhoneFormatterTextWatcher implements TextWatcher {

    // Previene re-formateos infinitos mientras el TextWatcher responde al texto ingresado
    private Boolean editing = false;
    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private Integer maxDigits;
    private String countryCode;
    private AsYouTypeFormatter formatter;
    private EditText editText;

    public PhoneFormatterTextWatcher(String countryCode, EditText editText) {
        this.countryCode = countryCode;
        this.editText = editText;
        this.maxDigits = computeMaxDigits();
        this.formatter = phoneUtil.getAsYouTypeFormatter(countryCode);
    }

    /**
     * Length of the national part of the region's example mobile number; an example of 612345678
     * gives a limit of 9.
     */
    private int computeMaxDigits() {
        PhoneNumber phoneNumber = phoneUtil.getExampleNumberForType(countryCode, PhoneNumberUtil.PhoneNumberType.MOBILE);
        return Long.toString(phoneNumber.getNationalNumber()).length();
    }

    /**
     * The formatter keeps state, so it is cleared first; each digit is fed in and only the last
     * returned string, the whole formatted number, is kept.
     */
    private void formatDigits(String sourceNumber){
        formatter.clear();
        char phoneNumberArray[] = sourceNumber.toCharArray();
        String formattedNumber = "";
        for (char number : phoneNumberArray) {
            formattedNumber = formatter.inputDigit(number);
        }
        editText.setText(formattedNumber);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {

        if (!editing) {
            String source = s.toString();

            if (source.isEmpty()) {return;}

            // Set before setText, because setText fires afterTextChanged again and the nested call
            // must return without formatting.
            editing = true;

            // Removes every non-digit, including a leading plus sign, spaces and the separators
            // added by the previous formatting pass.
            String cleanNumber = source.replaceAll("[^0-9]", "");

            if (cleanNumber.length() <= maxDigits) {
                formatDigits(cleanNumber);
                editText.setSelection(editText.getText().length());
            } else {
                editText.setError(CydaBexApp.strings.withKey.userProfile.verifyPhone.fields.phone.incorrect);
                editText.setText(cleanNumber);
                editText.setSelection(cleanNumber.length());
            }

            editing = false;
        }
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        this.maxDigits = computeMaxDigits();
        this.formatter = phoneUtil.getAsYouTypeFormatter(countryCode);

        // Reruns the watcher on the current text so it is formatted and checked for the new region
        // at once.
        afterTextChanged(editText.getText());
    }
}
