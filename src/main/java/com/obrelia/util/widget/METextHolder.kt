/*
 * Wraps one MaterialEditText child in a LinearLayout that manages its validation, its
 * accessibility description, its branding colours, optional value masking and its saved state.
 * When the child is added through addView, the holder captures it, attaches validators read from
 * XML attributes, routes focus events through one combined listener and applies client colours
 * from ConfigurationManager. The holder's contentDescription is rebuilt from the child's label,
 * hint, text, helper, error and length limits after setters, text changes and focus changes, and
 * the child itself is hidden from accessibility. With masking enabled, the typed value is kept in
 * mUserEnteredText while the field may show another form, so getData, validate and the focus
 * handlers read that value instead. Child view state is saved inside the holder's own SavedState,
 * not in the shared container.
 */
package com.obrelia.util.widget

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.obrelia.sdk.di.getKoin
import com.obrelia.sdk.setTextSilently
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.util.utils.disableCopyPaste
import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.obrelia.util.widget.validator.METLengthValidator
import com.obrelia.util.widget.validator.METMaxLengthValidator
import com.obrelia.util.widget.validator.METMinLengthValidator
import com.obrelia.util.widget.validator.METRegexValidator
import com.obrelia.util.widget.validator.METRequiredValidator
import com.rengwuxian.materialedittext.MaterialEditText
import com.rengwuxian.materialedittext.validation.METValidator

/**
 * A LinearLayout that holds a MaterialEditText.
 */
open class METextHolder : LinearLayout {

    /**
     * Value last passed to setText. It is the baseline for the "unchanged" checks in masking, and
     * applyMaskTransformation restores it when a masked field is left empty and invalid.
     */
    private var mOriginalText: String = ""

    /**
     * Unmasked value the user typed while masking is on. getData and validateMasked read it
     * instead of the displayed text, which may hold the masked form.
     */
    private var mUserEnteredText: String = ""

    var isMaskingEnabled: Boolean = false

    private var maskRule: String = ""

    /**
     * True from focus gain on a valid masked value until the first edit. While it is set, the next
     * keystroke replaces the whole value instead of editing it.
     */
    private var firstFocused: Boolean = false

    private var textTransformer: TextTransformer? = null

    private var focusChangeListener: OnFocusChangeListener? = null

    private var maskTextWatcher: TextWatcher? = null

    private var maskFocusWatcher: OnFocusChangeListener? = null

    var materialEditText: MaterialEditText? = null
        protected set

    /**
     * Resolved from Koin on first access, which happens when addView applies branding to a newly
     * added child.
     */
    val configurationManager: ConfigurationManager by lazy { getKoin().get<ConfigurationManager>() }

    private var regex: String? = null

    /**
     * Read before children are inflated, and consumed only in addView. Changing it after the child
     * is attached adds no required validator.
     */
    var fieldRequired: Boolean = false

    /**
     * Assigned only in initializeCustomAttrs. If fieldRequired is true when a child is added, this
     * must be set first, because reading an unassigned lateinit property throws.
     */
    lateinit var errorMessageRequired: String

    lateinit var errorMessageRegex: String



    /**
     * The holder, not the child, is the clickable, focusable and accessible node. addView marks
     * the child as not important for accessibility, and the holder's contentDescription speaks for
     * it.
     */
    constructor(context: Context) : super(context) {
        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Attributes are read before any XML children are added, so addView sees fieldRequired, regex
     * and the error messages when it attaches validators.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeCustomAttrs(context, attrs)
        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializeCustomAttrs(context, attrs)
        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    fun setFloatingLabelText(resId: Int) {
        setFloatingLabelText(resources.getString(resId))
    }

    fun setHelperText(resId: Int) {
        setHelperText(resources.getString(resId))
    }

    fun setHint(resId: Int) {
        setHint(resources.getString(resId))
    }

    fun setLabelAndHintText(resId: Int) {
        setLabelAndHintText(resources.getString(resId))
    }

    fun setMaxCharacters(maxCharacters: Int) {
        setMaxCharacters(maxCharacters, true)
    }

    fun setMinAndMaxCharacters(minCharacters: Int?, maxCharacters: Int?) {
        setMinAndMaxCharacters(minCharacters, maxCharacters, true)
    }

    fun setMinCharacters(minCharacters: Int) {
        setMinCharacters(minCharacters, true)
    }

    fun setText(resId: Int) {
        setText(resources.getString(resId))
    }

    fun setFloatingLabelText(floatingLabelText: String?) {
        materialEditText?.run {
            setFloatingLabelText(floatingLabelText)
            updateContentDescription()
        }
    }

    fun setHelperText(helperText: String?) {
        materialEditText?.run {
            setHelperText(helperText)
            updateContentDescription()
        }
    }

    fun setHint(hintText: String?) {
        materialEditText?.run {
            hint = hintText
            updateContentDescription()
        }
    }

    fun setLabelAndHintText(labelAndHintText: String?) {
        materialEditText?.run {
            setFloatingLabelText(labelAndHintText)
            hint = labelAndHintText
            updateContentDescription()
        }
    }

    /**
     * When addValidators is true and maxCharacters is above 0, each call appends another
     * METMaxLengthValidator, and earlier ones stay on the child. For example, 10 adds a validator
     * whose message is formatted with 10.
     */
    fun setMaxCharacters(maxCharacters: Int, addValidators: Boolean) {
        materialEditText?.run {
            setMaxCharacters(maxCharacters)
            if (maxCharacters > 0 && addValidators) {
                val errorMessage = context.getString(R.string.default_required_length_message_max, maxCharacters)
                addValidator(METMaxLengthValidator(maxCharacters, errorMessage))
            }
        }
    }

    /**
     * A null argument leaves the child's current limit unchanged. addLengthValidators then reads
     * the resulting limits, so min 4 and max 4 add one exact-length validator instead of two
     * separate ones.
     */
    fun setMinAndMaxCharacters(minCharacters: Int?, maxCharacters: Int?, addValidators: Boolean) {
        materialEditText?.run {
            minCharacters?.apply { setMinCharacters(this) }
            maxCharacters?.apply { setMaxCharacters(this) }
            if (addValidators) {
                addLengthValidators()
            }
        }
    }

    fun setMinCharacters(minCharacters: Int, addValidators: Boolean) {
        materialEditText?.run {
            setMinCharacters(minCharacters)
            if (minCharacters > 0 && addValidators) {
                val errorMessage = context.getString(R.string.default_required_length_message_min, minCharacters)
                addValidator(METMinLengthValidator(minCharacters, errorMessage))
            }
        }
    }

    /**
     * Resets both the original and the user-entered value to the new text. A masked field then
     * counts as unchanged until the user edits it, and validateMasked passes it without running
     * validators.
     */
    fun setText(text: String?) {
        materialEditText?.run {
            setText(text)
            updateContentDescription()
        }
        val textString = text ?: ""
        mOriginalText = textString
        mUserEnteredText = textString
    }

    /**
     * Click handler for the holder. The holder receives the click, so focus and the soft keyboard
     * are handed to the inner field.
     */
    private fun addView_onClick(view: View) {
        // Move focus to the inner field and show the soft keyboard
        materialEditText?.isFocusable = true
        materialEditText?.requestFocus()
        val manager = materialEditText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(materialEditText, 0)
    }

    /**
     * Only a MaterialEditText child is captured. If several are added, the last one becomes
     * materialEditText, and each one gets the same id and its own listeners and validators.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        if (child is MaterialEditText) {

            materialEditText = child
            // Every holder gives its child this same id. That is why state saving below goes
            // through the holder's own SavedState rather than the id-keyed shared container.
            materialEditText?.id = R.id.materialEditTextId
            setOnClickListener(this::addView_onClick)
            materialEditText?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            updateContentDescription()

            materialEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    updateContentDescription()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            // The child's single focus-listener slot is owned here. External listeners go through
            // setMaterialEditTextOnFocusChangeListener and run first, then the mask watcher, then
            // the description refresh. Setting a listener on the child directly would replace this
            // chain.
            materialEditText?.onFocusChangeListener = OnFocusChangeListener { view, b ->
                focusChangeListener?.onFocusChange(view, b)
                maskFocusWatcher?.onFocusChange(view, b)
                updateContentDescription()
            }

            if (fieldRequired) {
                materialEditText?.addValidator(METRequiredValidator(errorMessageRequired))
            }

            // A regex validator is added only for a non-null, non-empty met_regex attribute.
            if (regex?.let { it.isNotEmpty() } == true) {
                materialEditText?.addValidator(METRegexValidator(regex as String, errorMessageRegex))
            }

            addLengthValidators()

            // Branding colours are hex digits without '#', so '#' is prepended. Color.parseColor
            // throws IllegalArgumentException if the value is not a valid colour. Nothing is
            // changed when the configuration, branding or clientBranding is missing.
            materialEditText?.apply {
                configurationManager.mainScreenConfiguration?.let { config ->
                    config.branding?.let { branding ->
                        branding.clientBranding?.let { clientBranding ->
                            clientBranding.backgroundColor?.apply {
                                setBackgroundColor(Color.parseColor("#$this"))
                            }

                            // The primary colour falls back to navigationBarBgColor, and sets both
                            // the accent and the base line colour.
                            var color = clientBranding.primaryColor
                            if (color != null) {
                                setPrimaryColor(Color.parseColor("#$color"))
                                setBaseColor(Color.parseColor("#$color"))
                            } else {
                                color = clientBranding.navigationBarBgColor
                                color?.let {
                                    setPrimaryColor(Color.parseColor("#$it"))
                                    setBaseColor(Color.parseColor("#$it"))
                                }
                            }

                            color = clientBranding.primaryTextColor
                            color?.let {
                                setMetTextColor(Color.parseColor("#$color"))
                            }

                            color = clientBranding.errorTextColor
                            color?.let {
                                setErrorColor(Color.parseColor("#$color"))
                            }

                            // The hint and label colour chain is hintTextColor, then
                            // primaryTextColor, then the app's R.color.hint_color resource. The
                            // last step applies only when clientBranding exists.
                            color = clientBranding.hintTextColor
                            if (color != null) {
                                setMetHintTextColor(Color.parseColor("#$color"))
                                setFloatingLabelTextColor(Color.parseColor("#$color"))
                            } else {
                                color = clientBranding.primaryTextColor
                                color?.let {
                                    setMetHintTextColor(Color.parseColor("#$color"))
                                    setFloatingLabelTextColor(Color.parseColor("#$color"))
                                } ?: run {
                                    setMetHintTextColor(ContextCompat.getColor(this@METextHolder.context, R.color.hint_color))
                                    setFloatingLabelTextColor(ContextCompat.getColor(this@METextHolder.context, R.color.hint_color))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun disableCopyPaste() {
        materialEditText.disableCopyPaste()
    }

    /**
     * Children are left out of the shared container here. onSaveInstanceState and
     * onRestoreInstanceState store them inside SavedState instead, so the identical child ids of
     * several holders do not overwrite each other.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * A second call returns early and keeps the first mask rule. Validation on focus loss is
     * turned off so that the child does not validate the displayed masked text. The text watcher
     * is attached only if a child already exists. The focus watcher is read by addView's combined
     * listener each time focus changes.
     */
    fun enableMasking(aMaskRule: String) {
        if (isMaskingEnabled) {
            return
        }
        isMaskingEnabled = true

        maskRule = aMaskRule
        materialEditText?.setValidateOnFocusLost(false)
        maskFocusWatcher = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Validates without showing errors. Only a currently valid value arms
                // firstFocused, so an invalid value stays editable in place.
                firstFocused = validateMasked(false)
            } else {
                firstFocused = false
                // On focus loss the value is shown through doMasking when applyMaskTransformation
                // finds it valid.
                applyMaskTransformation()
            }
        }

        maskTextWatcher = object : TextWatcher {
            override fun afterTextChanged(editableTxt: Editable?) {}

            // On the first edit after focus, the field and the stored value are cleared before the
            // change applies.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (firstFocused) {
                    mUserEnteredText = ""
                    materialEditText?.setTextSilently(this, "")
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The first change after focus keeps just the inserted character at start. For
                // example, typing '5' into a focused valid field leaves "5" as both the text and
                // mUserEnteredText. Later changes copy the whole text.
                if (consumeFirstFocusedState()) {
                    s.let {
                        if (it.length > start) {
                            val c = s[start].toString()
                            materialEditText?.setTextSilently(this, c)
                            mUserEnteredText = c
                        }
                    }
                } else {
                    mUserEnteredText = s.toString()
                }
            }
        }
        materialEditText?.addTextChangedListener(maskTextWatcher)
    }

    /**
     * With masking on, this returns the unmasked typed value, and textTransformer is not applied.
     * Otherwise it returns the transformed displayed text.
     */
    fun getData(): String = when {
        (isMaskingEnabled) -> mUserEnteredText
        else -> getEditTextSafeString()
    }

    /**
     * Returns "" when there is no child or no text, whereas getEditTextString below returns null
     * in those cases. Both apply textTransformer when one is set.
     */
    fun getEditTextSafeString(): String = materialEditText?.text?.toString()?.let {
        var s = it
        if (textTransformer != null) {
            s = textTransformer?.transform(s) ?: s
        }
        s
    } ?: ""

    fun getEditTextString(): String? = materialEditText?.text?.toString()?.let {
        var s = it
        if (textTransformer != null) {
            s = textTransformer?.transform(s) ?: s
        }
        s
    }

    /**
     * Prefers a non-empty floating label, then a non-empty hint, otherwise null.
     */
    fun getLabelString(): String? =
            materialEditText?.floatingLabelText?.toString()?.takeIf { it.isNotEmpty() } ?:
            materialEditText?.hint?.toString()?.takeIf { it.isNotEmpty() }

    /**
     * Clears a masked field whose text is non-empty but still equals the value last set through
     * setText. For example, after setText("1234") with no edits, the field becomes empty.
     */
    fun invalidateDependent() {
        if (isValueNotChangedInMaskEnabledField()) {
            if (isMaskingEnabled) {
                setText("")
            }
        }
    }

    /**
     * Mirrors onSaveInstanceState. The state must be a SavedState, or the cast throws
     * ClassCastException. Each child restores from the one shared array saved there.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val myState: SavedState = state as SavedState
        super.onRestoreInstanceState(myState.superState)
        val childrenCount: Int = childCount
        for (i in 0 until childrenCount) {
            val child: View = getChildAt(i)
            child.restoreHierarchyState(myState.childrenStates as SparseArray<Parcelable>)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable = super.onSaveInstanceState()!!
        val savedState: SavedState = SavedState(superState)

        savedState.childrenStates = SparseArray();
        val childrenCount: Int = childCount
        for (i in 0 until childrenCount) {
            val child: View = getChildAt(i)
            child.saveHierarchyState(savedState.childrenStates as SparseArray<Parcelable>)
        }

        return savedState
    }

    fun setInputType(type: Int) {
        materialEditText?.apply {
            inputType = type
            updateContentDescription()
        }
    }

    fun setMaterialEditTextOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        focusChangeListener = onFocusChangeListener
    }

    fun setTextTransformer(textTransformer: TextTransformer) {
        this.textTransformer = textTransformer
    }

    /**
     * Uses an empty description when no child is attached.
     */
    fun updateContentDescription() {
        contentDescription = materialEditText?.let { getDescription(it) } ?: ""
    }

    /**
     * Masked fields validate mUserEnteredText and show errors. Otherwise the child validates its
     * own text, and false is returned when there is no child.
     */
    fun validate(): Boolean {
        return if (isMaskingEnabled) {
            validateMasked()
        } else {
            materialEditText?.validate()?.also {
                updateContentDescription()
            } ?: false
        }
    }

    /**
     * Called on focus loss only when masking is on, so validate() here runs validateMasked with
     * errors shown. A non-empty invalid value is left as typed, with its error. An empty, invalid
     * value is replaced by mOriginalText. An empty, valid value and any non-empty valid value are
     * re-shown through doMasking.
     */
    private fun applyMaskTransformation() {
        if (getEditTextSafeString().contentEquals(mOriginalText)) {
            // This handles the case when due to masking
            // entered text gets same as original
            return;
        }

        val text = getEditTextSafeString()
        if (text?.isNotEmpty() == true || validate()) {
            if (validate()) {
                val maskedString = doMasking(maskRule, getEditTextSafeString());
                // The masked string is shown only when it is non-empty and the field no longer has
                // focus. Otherwise the raw typed value is put back.
                if (maskedString.isNotNullAndNotEmpty() && materialEditText?.hasFocus() == false) {
                    materialEditText?.setTextSilently(maskTextWatcher, maskedString)
                } else {
                    materialEditText?.setTextSilently(maskTextWatcher, mUserEnteredText)
                }
            }
        } else {
            mUserEnteredText = mOriginalText
            materialEditText?.setTextSilently(maskTextWatcher, mUserEnteredText)
        }
    }

    /**
     * Reads and clears firstFocused in one step, so only one text change is treated as the first.
     */
    private fun consumeFirstFocusedState(): Boolean {
        if (firstFocused) {
            firstFocused = false
            return true;
        }
        return false;
    }

    /**
     * Example with min 0, max 10 and 3 characters of text: "Entered 3 characters.Maximum10". It
     * returns "" when neither limit is above 0.
     */
    private fun getCharactersCounterText(view: MaterialEditText): String = when {
        (view.minCharacters > 0 || view.maxCharacters > 0) -> {
            when {
                (view.minCharacters <= 0) -> "Entered ${view.text?.length} characters.Maximum${view.maxCharacters}"
                (view.maxCharacters <= 0) -> "Entered ${view.text?.length} characters.Minimum${view.minCharacters}"
                else -> "Entered ${view.text?.length} characters.Minimum${view.minCharacters} and Maximum ${view.maxCharacters}"
            }
        }
        else -> ""
    }

    /**
     * Builds the spoken description in a fixed order. The label is included only when there is
     * text or the label is always shown. Next comes the hint when the text is empty, otherwise the
     * text unless the input type is a password. The helper text is included only when there is no
     * error, then the error, then the counter line.
     */
    private fun getDescription(editText: MaterialEditText): String {
        var description = editText.context.getString(R.string.content_des_input)

        if ((editText.text != null && editText.text?.isNotEmpty() == true) || editText.isFloatingLabelAlwaysShown) {
            if (editText.floatingLabelText != null && editText.floatingLabelText?.isNotEmpty() == true) {
                description += editText.floatingLabelText
            }
        }
        if ((editText.text == null || editText.text?.isEmpty() == true) && (editText.getHint()
                != null && editText.getHint()?.isNotEmpty() == true)) {
            description += "\n${editText.getHint()}"
        } else if (!isPasswordInputType(editText.inputType)) {
            // Password contents are never read out
            description += "\n" + editText.text?.toString()
        }

        if (editText.helperText != null && editText.helperText?.isNotEmpty() == true && (editText.error?.isNotEmpty() != true)) {
            description += "\n" + editText.helperText
        }
        if (editText.error != null && editText.error?.isNotEmpty() == true) {
            description += "\n" + editText.error
        }
        if (materialEditText != null) {
            description += "\n${getCharactersCounterText(materialEditText!!)}"
        }
        return description
    }

    /**
     * Keeps only the class and variation bits, so flags such as no-suggestions are ignored. For
     * example, TYPE_CLASS_TEXT (0x1) or TYPE_TEXT_VARIATION_PASSWORD (0x80) with a 0x80000 flag
     * masks to 0x81, which matches.
     */
    private fun isPasswordInputType(type: Int): Boolean {
        val variation = type and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
        return variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
                variation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
    }

    private fun initializeCustomAttrs(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read. regex stays null and fieldRequired stays
        // false, and the error messages stay unassigned.
        if (isInEditMode) {
            return
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.MaterialEditTextHolder, 0, 0).also {
            regex = it.getString(R.styleable.MaterialEditTextHolder_met_regex)
            fieldRequired = it.getBoolean(R.styleable.MaterialEditTextHolder_met_isRequired, false)
            // An empty or missing attribute message falls back to the default string resource.
            errorMessageRequired = it.getString(R.styleable.MaterialEditTextHolder_met_requiredValidationMessage).takeIf { it?.isNotEmpty() == true } ?: context.getString(R.string.default_required_validation_message)
            errorMessageRegex = it.getString(R.styleable.MaterialEditTextHolder_met_regexValidationMessage).takeIf { it?.isNotEmpty() == true } ?: context.getString(R.string.default_regex_validation_message)

            // The TypedArray must be recycled after its values are read.
            it.recycle()
        }
    }

    /**
     * True only for a masked field that shows non-empty text while the typed value still equals
     * the value from setText.
     */
    private fun isValueNotChangedInMaskEnabledField(): Boolean =
            (getEditTextSafeString().isNotNullAndNotEmpty() && mUserEnteredText.contentEquals(mOriginalText) && isMaskingEnabled)

    /**
     * Returns true without checking when there is no child or no validator, or when a non-empty
     * original value is unchanged. Otherwise validators run in order on mUserEnteredText and stop
     * at the first failure. Its message is shown only if setError is true. A pass clears any
     * error, and a silent failure leaves the previous error in place.
     */
    private fun validateMasked(setError: Boolean = true) : Boolean {
        val materialEditText = materialEditText ?: return true
        val validators = materialEditText.validators
        if (validators == null || validators.isEmpty()) {
            return true
        }
        if (!TextUtils.isEmpty(mOriginalText)
            && !TextUtils.isEmpty(mUserEnteredText)
            && mOriginalText.contentEquals(mUserEnteredText)) {
            return true
        }

        var wasValid = true
        val isEmpty = mUserEnteredText.isEmpty()

        for (validator in validators) {
            wasValid = wasValid && validator.isValid(mUserEnteredText, isEmpty)
            if (wasValid) continue
            if (setError) {
                materialEditText.error = validator.getErrorMessage()
            }
            break
        }
        if (wasValid) {
            materialEditText.error = null
        }
        materialEditText.postInvalidate()
        updateContentDescription()

        return wasValid
    }

    /**
     * Limits of 0 or less count as absent. For example, min 2 and max 8 add one
     * METLengthValidator. Equal limits use the exact-length message. With only one limit above 0,
     * the matching single validator is added. Each call appends again.
     */
    fun addLengthValidators() {
        val minLen = if (materialEditText != null) materialEditText?.minCharacters ?: 0 else 0
        val maxLen = if (materialEditText != null) materialEditText?.maxCharacters ?: 0 else 0
        if (minLen > 0 && maxLen > 0) {
            var errorMessage = context.getString(R.string.default_required_length_message_min_max, minLen, maxLen)
            if (minLen == maxLen) {
                errorMessage = context.getString(R.string.default_required_length_message_exact_length, minLen)
            }
            materialEditText?.addValidator(METLengthValidator(minLen, maxLen, errorMessage))

        } else if (minLen > 0) {
            materialEditText?.addValidator(METMinLengthValidator(minLen, context.getString(R.string.default_required_length_message_min, minLen)))
        }
        else if (maxLen > 0) {
            materialEditText?.addValidator(METMaxLengthValidator(maxLen, context.getString(R.string.default_required_length_message_max, maxLen)))
        }
    }

    fun addValidator(metValidator: METValidator) {
        materialEditText?.addValidator(metValidator)
    }



    /**
     * Applied by getEditTextSafeString and getEditTextString to the displayed text before it is
     * returned.
     */
    interface TextTransformer {
        fun transform(input: String?): String
    }

    interface TextTransformerABC {
        fun transform(input: String?): String
    }

    /**
     * Carries the children's hierarchy state in one SparseArray next to the LinearLayout's own
     * state.
     */
    class SavedState : View.BaseSavedState {
        var childrenStates: SparseArray<Any>? = null
        constructor(superState: Parcelable) : super(superState)

        /**
         * The loader is passed to readSparseArray so that the children's Parcelable states can be
         * rebuilt.
         */
        private constructor(parcel: Parcel, loader: ClassLoader?): super(parcel) {
            childrenStates = parcel.readSparseArray(loader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(childrenStates)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(source, loader)
                }

                // Without a class loader, this delegates with null.
                override fun createFromParcel(source: Parcel): SavedState {
                    return createFromParcel(source, null)
                }

                override fun newArray(size: Int): Array<SavedState?> = kotlin.arrayOfNulls(size)
            }
        }
    }
}
