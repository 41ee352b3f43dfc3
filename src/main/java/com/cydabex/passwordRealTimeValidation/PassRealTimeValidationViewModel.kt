/*
 * Checks a password as it is typed against five rules: an uppercase letter, a lowercase letter, a
 * digit, a character that is not a letter, digit or whitespace, and a length of at least eight.
 * Each result is published as LiveData, together with their combination. Each rule is tri-state,
 * so callers set showErrors before calling validatePassword if failures should appear as false
 * rather than neutral.
 */
package com.cydabex.passwordRealTimeValidation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PassRealTimeValidationViewModel : ViewModel() {
    private val _upperValid = MutableLiveData<Boolean?>(null)
    private val _lowerValid = MutableLiveData<Boolean?>(null)
    private val _numberValid = MutableLiveData<Boolean?>(null)
    private val _specialCharValid = MutableLiveData<Boolean?>(null)
    private val _lengthValid = MutableLiveData<Boolean?>(null)
    /**
     * Starts as false rather than null, so the combined state is never neutral.
     */
    private val _allValid = MutableLiveData<Boolean?>(false)
    val allValid: LiveData<Boolean?> = _allValid
    val lowerValid: LiveData<Boolean?> = _lowerValid
    val lengthValid: LiveData<Boolean?> = _lengthValid
    val numberValid: LiveData<Boolean?> = _numberValid
    val specialCharValid: LiveData<Boolean?> = _specialCharValid
    val upperValid: LiveData<Boolean?> = _upperValid

    private val regexUpper by lazy { Regex(".*[A-Z].*") }
    private val regexLower by lazy { Regex(".*[a-z].*") }
    private val regexNumber by lazy { Regex(".*\\d.*") }
    /**
     * Whitespace does not count, so "abc def" fails this rule while "abc-def" passes it.
     */
    private val regexSpecialChar by lazy { Regex(".*[^A-Za-z0-9\\s].*") }

    /**
     * Read only when validatePassword runs, so changing it takes effect on the next call.
     */
    var showErrors: Boolean = false

    // A failed rule is only reported as false once errors are shown; until then it stays neutral (null)
    private fun toValidityState(isOk: Boolean): Boolean? = when {
        isOk -> true
        showErrors -> false
        else -> null
    }

    /**
     * Every state is recomputed on each call; setting LiveData.value this way must happen on the
     * main thread.
     */
    fun validatePassword(password: String) {
        _upperValid.value = toValidityState(password.matches(regexUpper))
        _lowerValid.value = toValidityState(password.matches(regexLower))
        _numberValid.value = toValidityState(password.matches(regexNumber))
        _specialCharValid.value = toValidityState(password.matches(regexSpecialChar))
        _lengthValid.value = toValidityState(password.length >= 8)
        // Only true counts here, so a neutral null and a shown false both make the result false;
        // "Abcdef1!" gives true.
        _allValid.value = _upperValid.value == true && _lowerValid.value == true && _specialCharValid.value == true && _numberValid.value == true && _lengthValid.value == true
    }

}
