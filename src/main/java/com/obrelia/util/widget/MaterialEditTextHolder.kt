/*
 * Wraps a single MaterialEditText child in a clickable, focusable LinearLayout that acts as the
 * accessible node for the field. Attributes read at construction (regex, required flag, messages)
 * become validators when the child arrives through addView, and the length setters can add more
 * later. Each change to text, label, hint, input type, focus or validation state rebuilds the
 * holder's content description from the child's label, text or hint, helper text and error. The
 * children's view state is saved into the holder's own SavedState rather than the shared hierarchy
 * container, so identical child ids in several holders do not clash.
 */
package com.obrelia.util.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.AbsSavedState
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.cydabex.R
import com.obrelia.util.utils.disableCopyPaste
import com.obrelia.util.widget.validator.METLengthValidator
import com.obrelia.util.widget.validator.METMaxLengthValidator
import com.obrelia.util.widget.validator.METMinLengthValidator
import com.obrelia.util.widget.validator.METRegexValidator
import com.obrelia.util.widget.validator.METRequiredValidator
import com.rengwuxian.materialedittext.MaterialEditText
import com.rengwuxian.materialedittext.validation.METValidator

/**
 * The child must be a MaterialEditText added as a view; until one is added, every setter and query
 * below does nothing or returns null or false.
 */
open class MaterialEditTextHolder : LinearLayout {

    /**
     * Custom attributes
     */
    //regex the field must match
    private var regex : String? = null

    //field is a required entry
    var fieldRequired : Boolean = false

    //error message for required field
    lateinit var errorMessageRequired : String

    //error message for Regex
    lateinit var errorMessageRegex : String

    //text transformer
    private var textTransformer : TextTransformer? = null

    /**
     * Set by addView to the most recent MaterialEditText child and stays null until then.
     */
    var materialEditText: MaterialEditText? = null
        protected set

    /**
     * Read at each focus event by the wrapper installed in addView, so it may be set before or
     * after the child is attached.
     */
    private var focusChangeListener: OnFocusChangeListener? = null

    /**
     * Built in code: no attributes are read, so regex stays null, fieldRequired stays false and
     * both message fields stay uninitialized.
     */
    constructor(context: Context) : super(context) {
        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Inflated from XML: attributes are read here, before inflation adds the child, so addView
     * already sees them when it builds validators.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeCustomAttrs(context, attrs)
        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initializeCustomAttrs(context, attrs)
        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Maps the raw edit text string to the value that getEditTextString returns.
     */
    fun interface TextTransformer {
        fun transform(input: String?): String
    }

    private fun initializeCustomAttrs(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read and the lateinit messages stay unset.
        if (!isInEditMode) {
            val themeAttrs = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.MaterialEditTextHolder, 0, 0
            )
            regex = themeAttrs.getString(R.styleable.MaterialEditTextHolder_met_regex)
            fieldRequired =
                themeAttrs.getBoolean(R.styleable.MaterialEditTextHolder_met_isRequired, false)
            // An absent or empty attribute falls back to the default string resource; the regex
            // message below follows the same rule.
            errorMessageRequired =
                themeAttrs.getString(R.styleable.MaterialEditTextHolder_met_requiredValidationMessage)
                    ?.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.default_required_validation_message)
            errorMessageRegex =
                themeAttrs.getString(R.styleable.MaterialEditTextHolder_met_regexValidationMessage)
                    ?.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.default_regex_validation_message)
            // The TypedArray must be recycled once all values have been read from it.
            themeAttrs.recycle()
        }
    }

    /**
     * Picks one validator from the child's current min and max, where zero or below means unset:
     * min 5 and max 5 gives the exact-length message, min 2 and max 10 the min-max message, and
     * max 10 alone the max message. Each call adds another validator; none are removed here.
     */
    fun addLengthValidators() {
        val minCharacters = materialEditText?.minCharacters ?: 0
        val maxCharacters = materialEditText?.maxCharacters ?: 0
        if (minCharacters > 0 && maxCharacters > 0) {
            var errorMsg: String = context.getString(
                R.string.default_required_length_message_min_max,
                minCharacters,
                maxCharacters
            )
            if (minCharacters == maxCharacters) {
                errorMsg = context.getString(
                    R.string.default_required_length_message_exact_length,
                    minCharacters
                )
            }
            this.materialEditText?.addValidator(METLengthValidator(minCharacters, maxCharacters, errorMsg))
        } else if (minCharacters > 0) {
            this.materialEditText?.addValidator(
                METMinLengthValidator(
                    minCharacters,
                    context.getString(R.string.default_required_length_message_min, minCharacters)
                )
            )
        } else if (maxCharacters > 0) {
            this.materialEditText?.addValidator(
                METMaxLengthValidator(
                    maxCharacters,
                    context.getString(R.string.default_required_length_message_max, maxCharacters)
                )
            )
        }
    }
    fun addValidator(metValidator: METValidator) {
        this.materialEditText?.addValidator(metValidator)
    }

    /**
     * All ViewGroup.addView overloads end in this one, so children from XML inflation and from
     * code both pass through it.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        if (child is MaterialEditText) {
            materialEditText = child
            // Every holder gives its child the same id; the saved-state overrides below keep those
            // ids from sharing one state container.
            materialEditText?.id = R.id.materialEditTextId

            // A tap anywhere on the holder moves focus to the edit text and asks the input method
            // to show the keyboard.
            setOnClickListener {
                materialEditText?.isFocusable = true
                materialEditText?.requestFocus()
                val imm =
                    materialEditText?.context?.run { getSystemService(Context.INPUT_METHOD_SERVICE) } as? InputMethodManager
                imm?.showSoftInput(materialEditText, 0)
            }
            // The edit text is hidden from accessibility so that the holder, with its combined
            // content description, is announced as one node.
            materialEditText?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO

            updateContentDescription()
            // The description is rebuilt after every text change so it tracks the current text or
            // hint.
            materialEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    updateContentDescription()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            // Replaces any focus listener on the child; the caller's listener is reached through
            // focusChangeListener instead, and the description is refreshed after it runs.
            materialEditText?.onFocusChangeListener =
                OnFocusChangeListener { v, hasFocus ->
                    focusChangeListener?.onFocusChange(v, hasFocus)
                    updateContentDescription()
                }

            // Validators are added in this order: required, then regex, then length.
            if (fieldRequired) {
                materialEditText?.addValidator(METRequiredValidator(errorMessageRequired))
            }

            regex?.takeIf { it.isNotEmpty() }?.let {
                materialEditText?.addValidator(METRegexValidator(it, errorMessageRegex))
            }

            addLengthValidators()
        }
    }

    fun setMaterialEditTextOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener
    }

    fun setTextTransformer(textTransformer: TextTransformer) {
        this.textTransformer = textTransformer
    }
    fun setFloatingLabelText(@StringRes textId: Int) {
        setFloatingLabelText(resources.getString(textId))
    }

    fun setHelperText(@StringRes textId: Int) {
        setHelperText(resources.getString(textId))
    }

    fun setHint(@StringRes textId: Int) {
        setHint(resources.getString(textId))
    }

    fun setLabelAndHintText(@StringRes textId: Int) {
        setLabelAndHintText(resources.getString(textId))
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

    fun setText(@StringRes textResId: Int) {
        setText(resources.getString(textResId))
    }

    /**
     * Label, helper text and hint all feed the content description, so each of these setters
     * rebuilds it after changing the child.
     */
    fun setFloatingLabelText(floatingLabelText: String?) {
        materialEditText?.let {
            it.floatingLabelText = floatingLabelText
            updateContentDescription()
        }
    }

    fun setHelperText(helperText: String?) {
        materialEditText?.let {
            it.setHelperText(helperText)
            updateContentDescription()
        }
    }

    fun setHint(hint: String?) {
        materialEditText?.let {
            it.hint = hint
            updateContentDescription()
        }
    }

    /**
     * Sets the hint and floating label to the same value.
     *
     * @param labelAndHintText the text to use for the label and hint
     */
    fun setLabelAndHintText(labelAndHintText: String?) {
        materialEditText?.apply {
            floatingLabelText = labelAndHintText
            hint = labelAndHintText
            updateContentDescription()
        }
    }

    /**
     * Sets the max number of characters allowed. An optional length validation will also add. Note
     * if the min or max value are not set, they won't get enforced.
     *
     * @param maxCharacters the maximum character length allowed in the material edit text.
     * @param addValidators when true, add the default length validator for the text.
     */
    fun setMaxCharacters(maxCharacters: Int, addValidators: Boolean) {
        // A zero or negative max is stored without a validator, and the stored value is still read
        // by later addLengthValidators calls.
        materialEditText?.apply {
            this.maxCharacters = maxCharacters
            if (maxCharacters > 0 && addValidators) {
                val maxErrorMsg: String = context
                    .getString(R.string.default_required_length_message_max, maxCharacters)
                addValidator(METMaxLengthValidator(maxCharacters, maxErrorMsg))
            }
        }
    }

    /**
     * Sets the min and max number of characters allowed. An optional length validation will also add.
     * Note if the min or max value are not set, they won't get enforced.
     *
     * @param minCharacters the minimum character length allowed in the material edit text.
     * @param maxCharacters the maximum character length allowed in the material edit text.
     * @param addValidators when true, add the default length validator for the text.
     */
    fun setMinAndMaxCharacters(minCharacters: Int?, maxCharacters: Int?, addValidators: Boolean) {
        materialEditText?.apply {
            // A null argument keeps the child's current value, and addLengthValidators then reads
            // the merged pair; for example, null and 8 over an existing min of 3 gives a 3-to-8
            // validator.
            minCharacters?.let { this.minCharacters = it }
            maxCharacters?.let { this.maxCharacters = it }
            if (addValidators) {
                addLengthValidators()
            }
        }

    }

    /**
     * Sets the min number of characters allowed. An optional length validation will also add. Note
     * if the min or max value are not set, they won't get enforced.
     *
     * @param minCharacters the minimum character length allowed in the material edit text.
     * @param addValidators when true, add the default length validator for the text.
     */
    fun setMinCharacters(minCharacters: Int, addValidators: Boolean) {
        materialEditText?.apply {
            this.minCharacters = minCharacters
            if (minCharacters > 0 && addValidators) {
                val minErrorMsg: String = context
                    .getString(R.string.default_required_length_message_min, minCharacters)
                addValidator(METMinLengthValidator(minCharacters, minErrorMsg))
            }
        }
    }

    fun setText(text: String?) {
        materialEditText?.let {
            it.setText(text)
            updateContentDescription()
        }
    }

    /**
     * The state must be the SavedState built below; each child restores from the holder's private
     * array rather than from the hierarchy container.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            @Suppress("UNCHECKED_CAST")
            child.restoreHierarchyState(ss.childrenStates as SparseArray<Parcelable>)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // BaseSavedState needs a non-null parent state, so a null from the superclass becomes
        // EMPTY_STATE.
        val superState = super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE
        val ss = SavedState(superState)
        ss.childrenStates = SparseArray()
        val count = childCount
        // Each child writes into the same private array, keyed by its id.
        for (i in 0 until count) {
            val child = getChildAt(i)
            @Suppress("UNCHECKED_CAST")
            child.saveHierarchyState(ss.childrenStates as SparseArray<Parcelable>)
        }
        return ss
    }

    /**
     * Only the holder itself is frozen here; skipping the default dispatch to children keeps their
     * states out of the shared container, where holders with identical child ids would overwrite
     * each other.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Mirrors dispatchSaveInstanceState, so children are thawed only through
     * onRestoreInstanceState.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Carries the superclass state plus the children's states through a Parcel.
     */
    class SavedState : BaseSavedState {
        var childrenStates: SparseArray<Any>? = null

        constructor(superState: Parcelable) : super(superState)
        /**
         * Reads in the order that writeToParcel writes: the superclass state first, then the
         * array.
         */
        private constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel) {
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
                    return SavedState(
                        source,
                        loader
                    )
                }

                override fun createFromParcel(source: Parcel): SavedState {
                    return createFromParcel(source, null)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Input type decides whether the text is announced, so the description is rebuilt.
     */
    fun setInputType(inputType : Int){
        materialEditText?.apply {
            this.inputType=inputType
            updateContentDescription()
        }
    }

    /**
     * Disables copy/paste ability on the EditText.
     */
    fun disableCopyPaste() {
        materialEditText.disableCopyPaste()
    }

    /**
     * Returns null before a child is attached; otherwise it returns the text passed through the
     * transformer when one is set, so a trimming transformer turns " ab " into "ab".
     */
    fun getEditTextString(): String? {
        materialEditText?.text?.toString()?.let { text ->

            var str = text
            textTransformer?.let{ it.transform(text)?.let { textTo -> str = textTo }}
            return str
        }
        return null
    }

    /**
     * Falls back from the floating label to the hint, treating empty strings like null, and
     * returns null when neither has text.
     */
    fun getLabelString(): String? = materialEditText?.run {
        floatingLabelText?.toString()?.let {
            if (it.length > 0) {
                return it
            }
        }
        hint?.toString()?.let {
            if (it.length > 0) {
                return it
            }
        }
        return null
    }


    /**
     * Uses an empty description when no child is attached.
     */
    fun updateContentDescription() {
        this.contentDescription = materialEditText?.let { getDescription(it) } ?: ""
    }

    /**
     * Each part is appended on its own line, so a non-empty result starts with a line break; for
     * example, text abc with label Name and no helper or error gives a newline, Name, a newline,
     * then abc.
     */
    fun getDescription(materialEditText: MaterialEditText): String {

        var descriptionString = ""
        // The floating label is included only when there is text or when the label is always shown.
        if (!materialEditText.text.isNullOrEmpty() || materialEditText.isFloatingLabelAlwaysShown) {
            if (materialEditText.floatingLabelText != null && materialEditText.floatingLabelText.length != 0)
                descriptionString = """${descriptionString}
${materialEditText.floatingLabelText}"""
        }

        // Empty text is announced as the hint. Otherwise the text itself is appended, except for
        // text, web and number passwords (129, 225, 18 without flags), where nothing is appended.
        if (materialEditText.text.isNullOrEmpty() && materialEditText.hint != null && materialEditText.hint.length != 0) {
            descriptionString = """$descriptionString
${materialEditText.hint}"""
        } else if ((materialEditText.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) !in listOf(129, 225, 18))
            descriptionString = """$descriptionString
${materialEditText.text?.toString()}"""

        // Helper text is announced only while no error is set; when there is an error, it takes
        // the last place in the description instead.
        if (materialEditText.helperText != null && materialEditText.helperText.length != 0 &&
            (materialEditText.error == null || materialEditText.error.length == 0)
        )
            descriptionString = """$descriptionString
${materialEditText.helperText}"""

        if (materialEditText.error != null && materialEditText.error.length != 0)
            descriptionString = """$descriptionString
${materialEditText.error}"""

        return descriptionString
    }

    /**
     * When invoked, validates all validators presently attached against the text of this EditText and
     * displays the error message from the first failing validator. Returns whether this EditText's
     * text is valid.
     */
    fun validate(): Boolean {
        // Returns false when no child is attached.
        materialEditText?.let {
            // The description is rebuilt after validation so it reflects whatever error state validation leaves
            // behind.
            val result = it.validate()
            updateContentDescription()
            return result
        }
        return false

    }
}
