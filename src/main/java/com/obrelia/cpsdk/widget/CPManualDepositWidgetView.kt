/*
 * Drives a manual deposit check form built from the widget configuration, with an account-number
 * field and two deposit-amount fields. During setup, each deposit field gets a minimum-length
 * validator and has its starting text passed through getDecimalValue. It also gets a TextWatcher
 * that reformats the text as the user types. When next is called, the amounts are checked again.
 * The last four digits of the account number and the two amounts in cents are then combined into
 * one integer answer, which replaces the raw inputs in the shared ApiValues map before the base
 * class continues.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.TextView
import com.cydabex.R
import com.obrelia.cpsdk.utils.getDecimalValue
import com.obrelia.sdk.model.FieldGroup
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.setupPrivacyPolicy
import com.obrelia.sdk.ui.ApiValues
import com.obrelia.sdk.ui.AppButton
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.sdk.ui.WidgetType
import com.obrelia.sdk.viewholder.ValidatedEditTextFieldViewHolder
import com.rengwuxian.materialedittext.validation.METValidator

@SuppressLint("ViewConstructor")
class CPManualDepositWidgetView(val activity: SDKActivity) : BaseCPWidgetView(activity) {

    companion object {

        /**
         * The ID constants are compared against each field holder's id, while
         * AUTHENTICATION_ANSWER is the key under which next stores the computed answer in formData
         * and ApiValues.
         */
        const val ACCOUNT_NUMBER_ID = "accountNumber"
        const val FIRST_DEPOSIT_AMOUNT_ID = "firstDepositedAmount"
        const val SECOND_DEPOSIT_AMOUNT_ID = "secondDepositedAmount"
        const val AUTHENTICATION_ANSWER = "authenticationAnswer"
    }

    /**
     * Get the last 4 digits of the account number multiplied by the sum of the first and the second
     * deposit amounts in cents
     */
    private fun getData(): Int {
        // Only the first holder with a matching id is read. If none matches, the null reaches !!
        // and a NullPointerException is thrown, and the same holds for both deposit fields below.
        val accountNumberFieldViewHolders = fieldViewHolders.filter { it.id == ACCOUNT_NUMBER_ID }
        val accountNumberFieldViewHolder = if (accountNumberFieldViewHolders.isEmpty()) {
            null
        } else {
            accountNumberFieldViewHolders
        }
        // Only the last four characters are kept, and they are trimmed before being cut. Shorter
        // numbers are used whole. A non-numeric remainder makes toInt throw a
        // NumberFormatException.
        val accountNumber = accountNumberFieldViewHolder?.let {
            var number = it[0].stringValue.trim()
            val length = number.length
            if (length > 4) {
                number = number.substring(length - 4, length)
            }
            number.trim()
        }!!.toInt()

        val firstDepositAmountFieldViewHolder = fieldViewHolders.filter { it.id == FIRST_DEPOSIT_AMOUNT_ID }
        val firstDepositAmountText = if (firstDepositAmountFieldViewHolder.isEmpty()) {
            null
        } else {
            firstDepositAmountFieldViewHolder
        }?.get(0)?.stringValue
        // Amounts are parsed as Float and scaled to cents, and text that is not a number throws
        // NumberFormatException.
        val firstDepositAmount = firstDepositAmountText!!.toFloat() * 100
        val secondDepositAmountFieldViewHolder = fieldViewHolders.filter { it.id == SECOND_DEPOSIT_AMOUNT_ID }
        val secondDepositText = if (secondDepositAmountFieldViewHolder.isEmpty()) {
            null
        } else {
            secondDepositAmountFieldViewHolder
        }?.get(0)?.stringValue
        val secondDepositAmount = secondDepositText!!.toFloat() * 100
        // The product is computed in Float and truncated by toInt. For account "12345678" with
        // deposits "1.5" and "2.25", the result is 5678 * (150 + 225) = 2129250.
        return (accountNumber * (firstDepositAmount + secondDepositAmount)).toInt()
    }

    private fun validateDepositMinLength(): Boolean {
        // A field fails when its text is not a number. Otherwise it passes when its minimum length
        // is null, and text without "." always passes. Text
        // containing "0." fails when its length is <= the limit; other text with "." fails when
        // its length is < the limit. With a limit of 4, "1.25" passes, while ".12" and "0.5" fail.
        val depositAmountsFieldHolders = fieldViewHolders.filter { it.id == FIRST_DEPOSIT_AMOUNT_ID || it.id == SECOND_DEPOSIT_AMOUNT_ID }
        for (fieldViewHolder in depositAmountsFieldHolders) {
            if (fieldViewHolder.stringValue.trim().toFloatOrNull() == null) return false
            val depositMinLength = fieldViewHolder.getValidationData(activity).first
            if (depositMinLength != null) {
                val depositAmount = fieldViewHolder.stringValue.trim()
                if ((depositAmount.contains("0.") && depositAmount.length <= depositMinLength) ||
                        (depositAmount.contains(".") && depositAmount.length < depositMinLength)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The base styling runs first, so the DEFAULT widget style and centered gravity set afterwards
     * are what the label ends up with.
     */
    override fun applyStyleToFieldGroup(fieldGroup: FieldGroup, labelTextView: AppTextView) {
        super.applyStyleToFieldGroup(fieldGroup, labelTextView)
        labelTextView.setWidgetStyle(WidgetType.DEFAULT)
        labelTextView.setGravity(Gravity.CENTER)
    }

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        super.initializeFromConfiguration(widgetConfiguration)
        // The validator and watcher closures below capture index and look the holder up again
        // through fieldViewHolders[index] each time they run.
        fieldViewHolders.forEachIndexed { index, fieldViewHolder ->
            fieldViewHolder.getFieldData(ApiValues.apiValues)
            // This is read after getFieldData has been given the shared ApiValues map, and it
            // seeds the field's starting text through getDecimalValue.
            val stringValue = fieldViewHolders[index].stringValue
            // Deposit amount fields get a minimum length validator and decimal formatting
            if (fieldViewHolders[index].id == FIRST_DEPOSIT_AMOUNT_ID || fieldViewHolders[index].id == SECOND_DEPOSIT_AMOUNT_ID) {
                // If a deposit field's holder is not a ValidatedEditTextFieldViewHolder, this cast
                // throws ClassCastException.
                val vEditTextfieldViewHolder = fieldViewHolders[index] as ValidatedEditTextFieldViewHolder
                val materialEditTextHolder = vEditTextfieldViewHolder.materialEditTextHolder
                // The validator reads the holder's stringValue at validation time, not the text
                // argument. Unlike validateDepositMinLength, a null minimum length makes the field
                // invalid here.
                materialEditTextHolder.addValidator(object : METValidator("Invalid deposit amount") {
                    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                        val depositMinLength = fieldViewHolders[index].getValidationData(activity).first
                        if (depositMinLength != null) {
                            val data = fieldViewHolders[index].stringValue.trim()

                            if ((data.contains("0.")) && (data.length <= depositMinLength)) {
                                return false
                            }
                            if ((data.contains(".")) && (data.length < depositMinLength)) {
                                return false
                            }
                            return true
                        }
                        return false
                    }
                })
                val materialEditText = materialEditTextHolder.materialEditText
                val modifiedValue =  getDecimalValue(stringValue)
                // The starting text is set before the TextWatcher is attached, so this setText
                // does not run the watcher below.
                materialEditText?.setText(modifiedValue)
                materialEditText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    // Text with a dot always counts as valid, while text without a dot is valid
                    // only when its whole-number part is above zero. Text whose whole part is zero
                    // still passes when characters were inserted (count > 0), so deletions that
                    // leave empty or zero text are not reformatted.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        val materialEditText = materialEditTextHolder.materialEditText
                        if (materialEditText != null) {
                            val value = materialEditText.text.toString()
                            val isValid = if (value.contains(".")) {
                                true
                            } else {
                                (value != "0.") && ((value.toFloatOrNull()?.toInt() ?: 0) > 0)
                            }

                            // Reformat valid amounts, and typed input that does not parse to a non-zero number
                            val checkedValue = if (isValid ||
                                    ((value != "0.") && ((value.toFloatOrNull()?.toInt() ?: 0) == 0) && count > 0)) {
                                value
                            } else {
                                null
                            }

                            if (checkedValue != null) {
                                // Any text containing "0." anywhere, such as "0.5" or "10.5", is
                                // left as typed.
                                val formattedValue = if(!checkedValue.contains("0.")) {
                                    checkedValue
                                } else {
                                    null
                                }

                                if(formattedValue != null) {
                                    // Calling setText here runs onTextChanged again. When the user
                                    // types "0", the text has no dot and a whole part of 0, but
                                    // count > 0, so it is rewritten to "0.". The nested call then
                                    // sees "0.", which contains "0.", and stops there.
                                    if (materialEditText.text.toString() != "." && materialEditText.text.toString() != "0") {
                                        materialEditText.setText(getDecimalValue(materialEditText
                                            .text.toString().trim()))
                                    } else {
                                        materialEditText.setText("0.")
                                    }
                                    // Moves the cursor to the end after the text has been
                                    // replaced.
                                    materialEditText.setSelection(
                                        materialEditText.text.toString().length
                                    )
                                }

                            }
                        }
                    }

                })
            }
        }

        val privacyPolicyButton = findViewById<AppButton>(R.id.privacyPolicyButton)
        privacyPolicyButton?.setupPrivacyPolicy(activity, widgetConfiguration)
        // Each label is applied only when it is present and non-empty, and otherwise the layout's
        // own text stays. Unlike the privacy policy button, description and nextButton are looked
        // up without a null check.
        widgetConfiguration.otherResourcesMap?.let {

            val descriptionLabel = it["description.label"]?.takeIf { label -> label.isNotEmpty() }
            descriptionLabel?.let { label ->
                val description = findViewById<AppTextView>(R.id.description)
                description.setHtmlText(label)
            }
            val bankLoginButtonLabel = it["bankLoginButton.label"]?.takeIf { label -> label.isNotEmpty() }
            bankLoginButtonLabel?.let { label ->
                val nextButton = findViewById<TextView>(R.id.nextButton)
                nextButton.setHtmlText(label)
            }
        }
    }

    override fun next() {
        // This only acts for the CPManualDepositWidget configuration type. For any other type
        // nothing is validated or stored, and super.next is not called.
        if (widgetConfiguration.type != "CPManualDepositWidget") {
            return
        }

        // A failed amount check returns before the answer is computed, so a deposit amount that is
        // not a number stops here rather than in getData.
        if(!validateDepositMinLength()) return
        formData[AUTHENTICATION_ANSWER] = getData().toString()
        // blank out the values collected from the individual fields
        ApiValues.apiValues.put(AUTHENTICATION_ANSWER, formData[AUTHENTICATION_ANSWER]!!)
        // The answer is written before the three input entries are blanked, and super.next runs
        // last, after all four ApiValues entries are set.
        ApiValues.apiValues.put(FIRST_DEPOSIT_AMOUNT_ID, "")
        ApiValues.apiValues.put(SECOND_DEPOSIT_AMOUNT_ID, "")
        ApiValues.apiValues.put(ACCOUNT_NUMBER_ID, "")
        super.next()
    }

}
