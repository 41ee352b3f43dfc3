/*
 * Configures Material edit-text holders from a field configuration. populateWithFormField sets the
 * label, helper text and an Android input type, which it derives from field type, value type,
 * input type and the password flag, then refreshes the content description. setupValidators adds
 * validators and character limits taken from a triple. Both functions have identical bodies for
 * MaterialEditTextHolder and METextHolder, so a change to one must be repeated in the other to
 * keep them alike.
 */
package com.obrelia.sdk.viewholder

import android.text.InputType
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.model.FieldType
import com.obrelia.sdk.model.ValueType
import com.obrelia.util.widget.METextHolder
import com.obrelia.util.widget.MaterialEditTextHolder
import com.rengwuxian.materialedittext.validation.METValidator

internal fun MaterialEditTextHolder.populateWithFormField(fieldConfiguration: FieldConfiguration) {
    // set label and hint
    fieldConfiguration.label?.takeIf { it.isNotEmpty() }?.let {
        setLabelAndHintText(it)
    }

    fieldConfiguration.hint?.takeIf { it.isNotEmpty() }?.let {
        setHelperText(it)
    }

    // Text password variation, or 0 so that or-ing it in adds nothing.
    val passwordAddition = if (fieldConfiguration.isPassword == true)
        InputType.TYPE_TEXT_VARIATION_PASSWORD
    else
        0


    // Multi-line fields return early: value type, input type and the password flag are ignored,
    // but the content description is still updated before returning.
    when (fieldConfiguration.fieldType) {
        FieldType.InputMultiLine -> {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)
            updateContentDescription()
            return
        }
        else -> {}
    }


    // set input type and preset
    val numberPasswordAddition = if (passwordAddition != 0) InputType.TYPE_NUMBER_VARIATION_PASSWORD else 0
    // Value type takes precedence over input type. Number classes take the number password
    // variation instead of the text one, so a password Amount field gets TYPE_CLASS_NUMBER or
    // TYPE_NUMBER_FLAG_DECIMAL or TYPE_NUMBER_VARIATION_PASSWORD. Email swaps its address
    // variation for the text password variation when the password flag is set.
    when (fieldConfiguration.valueType) {
        ValueType.Phone -> setInputType(numberPasswordAddition or InputType.TYPE_CLASS_NUMBER)
        ValueType.Email -> setInputType(InputType.TYPE_CLASS_TEXT or (if (passwordAddition != 0) passwordAddition else InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
        ValueType.Amount -> setInputType(numberPasswordAddition or InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        else -> {
            // With no matching value type, only the String and Number input types set an input
            // type; any other leaves the holder's current input type unchanged.
            when (fieldConfiguration.inputType) {
                com.obrelia.sdk.model.InputType.String -> setInputType(passwordAddition or InputType.TYPE_CLASS_TEXT)
                com.obrelia.sdk.model.InputType.Number -> setInputType(numberPasswordAddition or InputType.TYPE_CLASS_NUMBER)
                else -> {
                }
            }
        }
    }
    updateContentDescription()
}

/**
 * first is the minimum and second the maximum character count, and null means that bound is not
 * set. When both are present the combined setter is used; otherwise each present bound is set on
 * its own.
 */
internal fun MaterialEditTextHolder.setupValidators(validators: Triple<Int?, Int?, List<METValidator>>) {
    validators.third.forEach {
        addValidator(it)
    }

    if (validators.first != null && validators.second != null) {
        setMinAndMaxCharacters(
            validators.first,
            validators.second,
            false
        )
    } else {
        validators.first?.let {
            setMinCharacters(it, false)
        }

        validators.second?.let {
            setMaxCharacters(it, false)
        }
    }
}

/**
 * Same rules as the MaterialEditTextHolder variant above.
 */
internal fun METextHolder.setupValidators(validators: Triple<Int?, Int?, List<METValidator>>) {
    validators.third.forEach {
        addValidator(it)
    }

    if (validators.first != null && validators.second != null) {
        setMinAndMaxCharacters(
            validators.first,
            validators.second,
            false
        )
    } else {
        validators.first?.let {
            setMinCharacters(it, false)
        }

        validators.second?.let {
            setMaxCharacters(it, false)
        }
    }
}

internal fun METextHolder.populateWithFormField(fieldConfiguration: FieldConfiguration) {
    // set label and hint
    fieldConfiguration.label?.takeIf { it.isNotEmpty() }?.let {
        setLabelAndHintText(it)
    }

    fieldConfiguration.hint?.takeIf { it.isNotEmpty() }?.let {
        setHelperText(it)
    }

    val passwordAddition = if (fieldConfiguration.isPassword == true)
        InputType.TYPE_TEXT_VARIATION_PASSWORD
    else
        0


    when (fieldConfiguration.fieldType) {
        FieldType.InputMultiLine -> {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)
            updateContentDescription()
            return
        }
        else -> {
        }
    }
    // set input type and preset
    val numberPasswordAddition = if (passwordAddition != 0) InputType.TYPE_NUMBER_VARIATION_PASSWORD else 0
    when (fieldConfiguration.valueType) {
        ValueType.Phone -> setInputType(numberPasswordAddition or InputType.TYPE_CLASS_NUMBER)
        ValueType.Email -> setInputType(InputType.TYPE_CLASS_TEXT or (if (passwordAddition != 0) passwordAddition else InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
        ValueType.Amount -> setInputType(numberPasswordAddition or InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        else -> {
            when (fieldConfiguration.inputType) {
                com.obrelia.sdk.model.InputType.String -> setInputType(passwordAddition or InputType.TYPE_CLASS_TEXT)
                com.obrelia.sdk.model.InputType.Number -> setInputType(numberPasswordAddition or InputType.TYPE_CLASS_NUMBER)
                else -> {
                }
            }
        }
    }

    updateContentDescription()
}
