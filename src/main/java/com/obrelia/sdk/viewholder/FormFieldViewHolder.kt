/*
 * Models one input field of a configuration-driven form: it wraps a view and its
 * FieldConfiguration, shows or hides the view from filter rules that test other fields' values,
 * and turns validation rules into a cached list of validators. Subclasses supply the field's
 * value, reading and writing form data, emptiness and their own validate; code here reads sibling
 * holders through their id and stringValue. When this field's value changes,
 * notifyOtherFormFieldViewHolders makes dependent siblings refresh their visibility or drop their
 * dependent state. getValidationData builds the validators on its first call and reuses them, but
 * validators that compare against siblings read those siblings' values each time they run, so
 * their results follow later edits.
 */
package com.obrelia.sdk.viewholder

import android.content.Context
import android.view.View
import com.cydabex.R
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.model.InputType
import com.obrelia.sdk.model.ValidationRule
import com.obrelia.sdk.model.ValidationRuleType
import com.obrelia.sdk.model.ValueType
import com.obrelia.sdk.singleton.getCreditCardBrand
import com.obrelia.util.sendAccessibilityFocusEvent
import com.obrelia.util.widget.validator.METEmailAddressValidator
import com.obrelia.util.widget.validator.METLengthValidator
import com.obrelia.util.widget.validator.METLuhnValidator
import com.obrelia.util.widget.validator.METMaxLengthValidator
import com.obrelia.util.widget.validator.METMinLengthValidator
import com.obrelia.util.widget.validator.METPhoneNumberValidator
import com.obrelia.util.widget.validator.METRegexValidator
import com.obrelia.util.widget.validator.METRequiredValidator
import com.rengwuxian.materialedittext.validation.METValidator
import java.util.regex.Pattern

/**
 * otherFormFieldViewHolders is the set of sibling fields that rules refer to by id; it is used for
 * filter rules, match and required-if rules, and the CVV brand lookup.
 */
abstract class FormFieldViewHolder(
    private val view: View,
    protected val constantsConfiguration: ConstantsConfiguration,
    protected val otherFormFieldViewHolders: List<FormFieldViewHolder>,
    protected val fieldConfiguration: FieldConfiguration
) {
    /**
     * Siblings whose filter rules name this field's id; computed on the first
     * notifyOtherFormFieldViewHolders call and reused afterwards.
     */
    private var otherFormFieldViewHoldersToNotify: List<FormFieldViewHolder>? = null
    /**
     * Cached result of getValidationData as (minLength, maxLength, validators); stays null until
     * the first call and is then never rebuilt.
     */
    private var validationTriple: Triple<Int?, Int?, List<METValidator>>? = null

    val id: String?
        get() = fieldConfiguration.id
    /**
     * Read by siblings when they match filter regexes and run MatchField or NotMatchField checks,
     * so it must reflect the current input.
     */
    abstract val stringValue: String
    val inputType: InputType?
        get() = fieldConfiguration.inputType
    val label: String?
        get() = fieldConfiguration.label
    val isVisible: Boolean
        get() = fieldConfiguration.isVisible?.let { it } ?: true

    abstract fun setupValidationAndListeners()

    abstract fun getFieldData(formData: MutableMap<String, String>)

    abstract fun setFieldData(formData: Map<String, String?>)

    abstract fun isFieldEmpty(): Boolean

    abstract fun validate(): Boolean

    open fun requestFocus() {
        view.requestFocusFromTouch()
        sendAccessibilityFocusEvent()
    }

    open fun sendAccessibilityFocusEvent() {
        view.sendAccessibilityFocusEvent()
    }

    fun changeTestField(fieldId: String, fieldValue: String) {
        // no-op
    }

    // The last StateMatch rule decides which flag is set and to which value.
    fun checkState(selectedState: String): Pair<String, String>? {
        // Rules that are not StateMatch pass the accumulator through unchanged, so the result is
        // null when there is no StateMatch rule or no rules at all. Example: one StateMatch rule
        // with matchValue "CA" and fieldIds ["flagA"] gives ("flagA", "Y") for "CA" and ("flagA",
        // "N") for "NY" when changeValue and defaultValue are unset.
        return fieldConfiguration.validationRules
            ?.fold(null) { statePair: Pair<String, String>?, validationRule: ValidationRule ->
                if (validationRule.type == ValidationRuleType.StateMatch) {
                    // Only the first listed id is used; a null fieldIds falls back to the fixed
                    // flag id.
                    val fieldId = validationRule.fieldIds?.get(0) ?: "genericFlag2"
                    if (validationRule.matchValue == selectedState) Pair(
                        fieldId,
                        validationRule.changeValue ?: "Y"
                    ) else Pair(fieldId, validationRule.defaultValue ?: "N")
                } else {
                    statePair
                }
            }
    }

    /**
     * A field contributes its value only when ignoreValue is not true, where null counts as not
     * ignored, and when every filter rule currently passes.
     */
    fun shouldUseValue(): Boolean = (fieldConfiguration.ignoreValue != true) && isFieldEnabled()

    fun notifyOtherFormFieldViewHolders() {
        if (otherFormFieldViewHoldersToNotify == null) {
            otherFormFieldViewHoldersToNotify =
                otherFormFieldViewHolders.filter {
                    // A sibling depends on this field when any of its filter rules lists this
                    // field's id.
                    it.fieldConfiguration.filterRules?.firstOrNull { filterRule ->
                        filterRule.fieldIds?.contains(
                            fieldConfiguration.id
                        ) == true
                    } != null
                }
        }

        otherFormFieldViewHoldersToNotify?.forEach { it.refreshVisibility() }
        // Unlike the visibility list, this set is recomputed on every call; it holds Phone or
        // DriverLicense siblings with a validation rule that names this field.
        otherFormFieldViewHolders
            .filter {
                (it.fieldConfiguration.valueType == ValueType.Phone
                        || it.fieldConfiguration.valueType == ValueType.DriverLicense)
                        && it.fieldConfiguration.validationRules?.firstOrNull { validationRule ->
                    validationRule.fieldIds?.contains(
                        fieldConfiguration.id
                    ) == true
                } != null
            }
            .forEach {
                it.invalidateDependent()
            }
    }

    /**
     * Hook for subclasses whose checks depend on another field; by default nothing happens.
     */
    open fun invalidateDependent() {
        // no-op by default
    }

    /**
     * Each filter rule yields the AND of its regex tested against every sibling it names, and
     * rules that name no existing sibling are dropped. The surviving results are ANDed, and no
     * rules means enabled. Example: with regex "^US$" on sibling "country", the value "US" enables
     * the field and "CA" disables it.
     */
    fun isFieldEnabled(): Boolean =
        fieldConfiguration.filterRules?.mapNotNull { filterRule ->
            otherFormFieldViewHolders.filter {
                filterRule.fieldIds?.contains(it.id) == true
            }.map {
                // find() matches anywhere in the value unless the regex is anchored, and the
                // pattern is recompiled on every call.
                Pattern.compile(filterRule.regex).matcher(it.stringValue).find()
            }.takeIf { it.isNotEmpty() }?.reduce { prev, next -> prev && next }
        }?.takeIf {
            it.isNotEmpty()
        }?.reduce { prev, next ->
            prev && next
        } ?: true

    fun refreshVisibility() {
        // Both the explicit flag and the filter rules must allow display; GONE also removes the
        // view's layout space.
        view.visibility = if (fieldConfiguration.isVisible != false && isFieldEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Runs every cached validator on fieldValue, with emptiness taken from the string itself, and
     * keeps the messages of the ones that fail. Those messages are joined with newlines, for
     * example "A\nB", or null is returned when all pass. Callers can pass candidate text instead
     * of the current value.
     */
    fun getErrorsOrNull(context: Context, fieldValue: String = stringValue): String? {
        return getValidationData(context).third.map { validator ->
            validator.takeIf { !it.isValid(fieldValue, fieldValue.isEmpty()) }?.errorMessage
        }.filterNotNull().takeIf {
            it.isNotEmpty()
        }?.reduce { prev, next -> "$prev\n$next" }
    }

    fun getValidationData(context: Context): Triple<Int?, Int?, List<METValidator>> {
        var validationData = validationTriple
        if (validationData == null) {
            var minLength: Int? = null
            var maxLength: Int? = null
            val validators: MutableList<METValidator> = mutableListOf()
            var minLengthErrorLabel: String? = null
            var maxLengthErrorLabel: String? = null

            // Brand-based checks are added before any rule validators, so their messages come
            // first in getErrorsOrNull.
            if (fieldConfiguration.valueType == ValueType.CreditCard) {
                val creditCardErrorLabel = constantsConfiguration.defaultGenericStringsMap?.get("CreditCardLengthError") ?: ""
                validators.add(object : METValidator(creditCardErrorLabel) {
                    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                        // The brand is detected from the typed number itself. If it has
                        // validCardLengths, the result is whether the text length is in that list,
                        // for example lengths [15, 16] reject 14 digits. An unknown brand or
                        // missing lengths falls through to true. A brand's errorLabel replaces the
                        // message and stays set for later calls.
                        constantsConfiguration.creditCardBrands.getCreditCardBrand(text.toString())?.let {
                            if (it.errorLabel != null) {
                                errorMessage = it.errorLabel
                            }
                            it.validCardLengths?.contains(text.length)
                        }?.let {
                            return it
                        }
                        return true
                    }
                })
            }

            if (fieldConfiguration.valueType == ValueType.CVV) {
                val cvvErrorLabel = constantsConfiguration.defaultGenericStringsMap?.get("CVVLengthError") ?: ""
                validators.add(object : METValidator(cvvErrorLabel) {
                    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                        // The brand is looked up from the card number field's value. When a brand matches,
                        // the value is valid only if cvvLength is set and equals the text length,
                        // e.g. cvvLength 3 and "123".
                        otherFormFieldViewHolders.firstOrNull { it.fieldConfiguration.valueType == ValueType.CreditCard }
                            ?.let { constantsConfiguration.creditCardBrands.getCreditCardBrand(it.stringValue) }
                            ?.let {
                                if (it.errorLabel != null) {
                                    errorMessage = it.errorLabel
                                }
                                it.cvvLength != null && it.cvvLength == text.length
                            }
                            ?.let {
                                return it
                            }
                        // Reached when there is no card number sibling, its value matches no
                        // brand, or the brand lookup gives null, so the CVV passes this check.
                        return true
                    }
                })
            }
            // For each rule, the siblings whose id appears in rule.fieldIds are collected in
            // sibling order; the closures below capture this list.
            fieldConfiguration.validationRules?.forEach { rule ->
                val otherMatchViewHolders: MutableList<FormFieldViewHolder> = mutableListOf()
                otherFormFieldViewHolders.forEach {
                    rule.fieldIds?.let { fieldIds ->
                        if (fieldIds.contains(it.id)) {
                            otherMatchViewHolders.add(it)
                        }
                    }
                }

                // A rule without an errorLabel adds nothing, and this applies to MinLength and
                // MaxLength too.
                rule.errorLabel
                    ?.let { errorLabel ->
                        when (rule.type) {
                            ValidationRuleType.MinLength -> {
                                // When several MinLength rules exist, the last one wins, and the
                                // same holds for MaxLength.
                                minLength = rule.value?.toInt()
                                minLengthErrorLabel = errorLabel
                            }
                            ValidationRuleType.MaxLength -> {
                                maxLength = rule.value?.toInt()
                                maxLengthErrorLabel = errorLabel
                            }
                            ValidationRuleType.Regex ->
                                rule.regex?.let {
                                    validators.add(METRegexValidator(it, errorLabel))
                                }
                            ValidationRuleType.IsRequired ->
                                validators.add(METRequiredValidator(errorLabel))
                            ValidationRuleType.IsRequiredIfFieldNotEmpty ->
                                validators.add(object : METValidator(errorLabel) {
                                    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                                        return if (isEmpty) {
                                            // An empty field is valid unless the first named
                                            // sibling is non-empty, and with no such sibling it is
                                            // valid. A non-empty field always passes.
                                            otherMatchViewHolders.firstOrNull()?.isFieldEmpty()?.not() != true
                                        } else {
                                            true
                                        }
                                    }
                                })
                            ValidationRuleType.IsRequiredIfFieldPresent ->
                                validators.add(object : METValidator(errorLabel) {
                                    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                                        // An empty field fails whenever any named sibling exists,
                                        // whatever that sibling contains.
                                        return !isEmpty || otherMatchViewHolders.isEmpty()
                                    }
                                })
                            ValidationRuleType.MatchField ->
                                validators.add(object : METValidator(errorLabel) {
                                    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                                        // The text must equal the first named sibling's value, and
                                        // empty text is compared as well. With no named sibling
                                        // the check passes.
                                        otherMatchViewHolders.firstOrNull()?.let {
                                            it.stringValue?.let { stringValue -> return stringValue == text.toString() }
                                        }
                                        return true
                                    }
                                })
                            ValidationRuleType.NotMatchField ->
                                validators.add(object : METValidator(errorLabel) {
                                    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                                        // Empty text always passes; otherwise the check fails only
                                        // when the text equals the first named sibling's value.
                                        return if (isEmpty) {
                                            true
                                        } else {
                                            otherMatchViewHolders.firstOrNull()?.let {
                                                it.stringValue?.let { stringValue ->
                                                    if (stringValue == text.toString()) {
                                                        return false
                                                    }
                                                }
                                            }
                                            return true
                                        }
                                    }
                                })
                            ValidationRuleType.Email ->
                                validators.add(METEmailAddressValidator(errorLabel))
                            ValidationRuleType.Luhn ->
                                validators.add(METLuhnValidator(errorLabel))
                            ValidationRuleType.Phone ->
                                validators.add(METPhoneNumberValidator(errorLabel))
                            else -> Unit
                        }
                    }
            }

            // With both bounds set, one range validator replaces the separate min and max checks.
            // Its message comes from the MinLength rule's label, so the MaxLength label is not
            // used here.
            if (minLength != null && maxLength != null) {
                validators.add(
                    @Suppress("UNNECESSARY_SAFE_CALL")
                    METLengthValidator(
                        minLength ?: 0,
                        maxLength ?: 0,
                        minLengthErrorLabel ?: context.getString(R.string.default_required_length_message_min_max, minLength, maxLength)
                    )
                )
            } else {
                // With only one bound set, an empty label falls back to a localized default that
                // includes the bound.
                if (maxLength != null) {
                    validators.add(
                        @Suppress("UNNECESSARY_SAFE_CALL")
                        METMaxLengthValidator(
                            maxLength ?: 0,
                            if (maxLengthErrorLabel.isNullOrEmpty())
                                context.getString(R.string.default_required_length_message_max, maxLength)
                            else
                                maxLengthErrorLabel.toString()
                        )
                    )
                }

                if (minLength != null) {
                    validators.add(
                        @Suppress("UNNECESSARY_SAFE_CALL")
                        METMinLengthValidator(
                            minLength ?: 0,
                            if (minLengthErrorLabel.isNullOrEmpty())
                                context.getString(R.string.default_required_length_message_min, minLength)
                            else
                                minLengthErrorLabel.toString()
                        )
                    )
                }
            }
            // The Context passed on the first call decides any default messages, since later calls
            // return this cached triple.
            validationData = Triple(minLength, maxLength, validators)
            validationTriple = validationData
        }
        return validationData
    }
}
