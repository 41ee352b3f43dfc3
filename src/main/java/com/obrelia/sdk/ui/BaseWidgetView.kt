/*
 * Builds a form screen inside a vertical LinearLayout from a WidgetConfiguration:
 * initializeFromConfiguration inflates the base layout, sets the titles, turns each field group
 * into rows of field views backed by FormFieldViewHolder objects, and appends Done and Cancel
 * buttons. populateFormFields and its helper addViewInternal choose a view and holder from each
 * field's FieldType and InputType and collect the holders in fieldViewHolders, whose order decides
 * validation focus and which edit text gets the Done IME action. Two maps are shared: formData,
 * injected through Koin and seeded with hidden fields' values, and ApiValues.apiValues, which
 * saveForm fills from each holder and then from formData before calling next. Subclasses supply
 * the layout and the next, cancel and group-style hooks.
 */
package com.obrelia.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.appcompat.widget.SwitchCompat

import com.cydabex.R
import com.obrelia.sdk.di.getKoin
import com.obrelia.sdk.model.ButtonType
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.model.FieldGroup
import com.obrelia.sdk.model.FieldType
import com.obrelia.sdk.model.InputType
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.setHtmlTitle
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.sdk.viewholder.CompoundButtonFieldViewHolder
import com.obrelia.sdk.viewholder.DisplayAndEditFieldViewHolder
import com.obrelia.sdk.viewholder.DisplayOnlyFieldViewHolder
import com.obrelia.sdk.viewholder.FormFieldViewHolder
import com.obrelia.sdk.viewholder.HeaderFieldViewHolder
import com.obrelia.sdk.viewholder.ValidatedEditTextFieldViewHolder
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.obrelia.util.utils.showErrorDialog
import com.obrelia.util.widget.METextHolder
import com.pridalia.cpservicelog.CPServiceLogger

/**
 * The only constructor takes an SDKActivity rather than the standard View constructor signatures,
 * so this view cannot be inflated from XML and must be created in code; the lint warning about
 * that is suppressed.
 */
@SuppressLint("ViewConstructor")
open class BaseWidgetView(private val activity: SDKActivity) : LinearLayout(activity) {
    /**
     * Assigned in initializeFromConfiguration after setupView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var widgetConfiguration: WidgetConfiguration

    /**
     * Resolved lazily from Koin on first access. Hidden fields are seeded into it in
     * populateFormFields, and saveForm copies every entry into ApiValues.apiValues.
     */
    val formData: MutableMap<String, String> by getKoin().inject()
    val configurationManager: ConfigurationManager by getKoin().inject()

    protected var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Holders from every field group accumulate here in creation order. validate focuses the first
     * invalid holder in this order, and setLastEditViewIMEIOptionToDone picks the last edit-text
     * holder in it.
     */
    val fieldViewHolders = mutableListOf<FormFieldViewHolder>()

    /**
     * Captured when the view is constructed, so the handler installed by uncaughtExceptionHandler
     * chains to whatever default existed at that moment, even if it is called several times.
     */
    private val defaultUncaughtHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /*
        Create view from the respective FieldType & InputType
    */
    private fun addViewInternal(
        fieldConfiguration: FieldConfiguration,
        constantsConfiguration: ConstantsConfiguration,
        layoutInflater: LayoutInflater,
        rowLinearLayout: LinearLayout,
        dataMap: Map<String, String>,
        fieldHolders: MutableList<FormFieldViewHolder>,
    ) {
        // Used only for Input and InputMultiLine fields. String and Number share the edit-text
        // layout, Dropdown reuses the display-and-edit layout, Switch is inflated, and RadioButton
        // and Checkbox are built in code. A null or other input type adds neither a view nor a
        // holder.
        fun processInputType(inputType: InputType?, dataMap: Map<String, String>) {
            var mView: View? = null
            when (inputType) {
                InputType.Number,
                InputType.String,
                -> {
                    // Inflated with attachToRoot false so the view can be added below with
                    // weighted params. The cast throws ClassCastException if the layout root is
                    // not a METextHolder.
                    mView = layoutInflater.inflate(
                        R.layout.layout_met_field,
                        rowLinearLayout,
                        false,
                    ) as METextHolder
                    fieldHolders.add(
                        ValidatedEditTextFieldViewHolder(
                            mView,
                            dataMap,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                InputType.Dropdown -> {
                    mView = layoutInflater.inflate(
                        R.layout.layout_display_and_edit_field,
                        rowLinearLayout,
                        false,
                    )
                    fieldHolders.add(
                        DisplayAndEditFieldViewHolder(
                            mView,
                            dataMap,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                InputType.Switch -> {
                    // The cast requires layout_switch's root to be a SwitchCompat, or it throws.
                    mView = layoutInflater.inflate(R.layout.layout_switch, rowLinearLayout, false) as SwitchCompat
                    fieldHolders.add(
                        CompoundButtonFieldViewHolder(
                            mView,
                            dataMap,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                InputType.RadioButton -> {
                    mView = RadioButton(context)
                    fieldHolders.add(
                        CompoundButtonFieldViewHolder(
                            mView,
                            dataMap,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                InputType.Checkbox -> {
                    mView = CheckBox(context)
                    fieldHolders.add(
                        CompoundButtonFieldViewHolder(
                            mView,
                            dataMap,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                else -> {}
            }
            // Width is 0 and space is split by weight. Example: a row with weights 1 and 2 gives
            // the fields one third and two thirds of the width. A field without displayWeight gets
            // 1f, so unweighted fields share the row equally.
            mView?.let { view ->
                fieldConfiguration.displayWeight?.let {
                    rowLinearLayout.addView(
                        view,
                        LayoutParams(
                            0, LayoutParams.WRAP_CONTENT, it,
                        ),
                    )
                } ?: run {
                    rowLinearLayout.addView(
                        view,
                        LayoutParams(
                            0, LayoutParams.WRAP_CONTENT, 1f,
                        ),
                    )
                }
            }
        }

        // For Input types the view is added inside processInputType, so mView stays null here and
        // the add at the end does nothing, which prevents a second add. DisplayOnlyOptIn differs
        // from DisplayOnly only in its layout. Header holders get no dataMap. Other or null field
        // types add nothing.
        fun processFieldType(fieldType: FieldType?, dataMap: Map<String, String>) {
            var mView: View? = null
            when (fieldType) {
                FieldType.Input, FieldType.InputMultiLine -> {
                    processInputType(fieldConfiguration.inputType, dataMap)
                }

                FieldType.DisplayAndEdit -> {
                    mView = layoutInflater.inflate(
                        R.layout.layout_display_and_edit_field,
                        rowLinearLayout,
                        false,
                    )
                    fieldHolders.add(
                        DisplayAndEditFieldViewHolder(
                            mView,
                            dataMap,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                FieldType.Header -> {
                    mView = layoutInflater.inflate(
                        R.layout.layout_header_field,
                        rowLinearLayout,
                        false,
                    )
                    fieldHolders.add(
                        HeaderFieldViewHolder(
                            mView,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                FieldType.DisplayOnly -> {
                    mView = layoutInflater.inflate(
                        R.layout.layout_display_only_field,
                        rowLinearLayout,
                        false,
                    )
                    fieldHolders.add(
                        DisplayOnlyFieldViewHolder(
                            mView,
                            dataMap,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                FieldType.DisplayOnlyOptIn -> {
                    mView = layoutInflater.inflate(
                        R.layout.layout_display_only_optin_field,
                        rowLinearLayout,
                        false,
                    )

                    fieldHolders.add(
                        DisplayOnlyFieldViewHolder(
                            mView,
                            dataMap,
                            fieldHolders,
                            constantsConfiguration,
                            fieldConfiguration,
                        ),
                    )
                }

                else -> {}
            }
            mView?.let { view ->
                fieldConfiguration.displayWeight?.let {
                    rowLinearLayout.addView(
                        view,
                        LayoutParams(
                            0, LayoutParams.WRAP_CONTENT, it,
                        ),
                    )
                } ?: run {
                    rowLinearLayout.addView(
                        view,
                        LayoutParams(
                            0, LayoutParams.WRAP_CONTENT, 1f,
                        ),
                    )
                }
            }
        }
        // Dispatch starts from fieldType; inputType is consulted only through the Input branches.
        processFieldType(fieldConfiguration.fieldType, dataMap)
    }

    /**
     * Order matters: validation runs first and stops the save on any invalid field. Then every
     * holder writes into ApiValues.apiValues. The error dialog is shown only when the list is
     * non-empty and every holder is empty or hidden. Example: two holders, one visible with text,
     * clears the flag and the save continues. An empty list skips the dialog.
     */
    private fun saveForm() {
        if (!validate()) {
            return
        }
        var showErrorDialog: Boolean = fieldViewHolders.isNotEmpty()
        // getFieldData is called on every holder, including those after the flag has already been
        // cleared.
        fieldViewHolders.forEach { field ->
            field.getFieldData(ApiValues.apiValues)
            if (!field.isFieldEmpty() && field.isVisible) {
                showErrorDialog = false
            }
        }
        if (showErrorDialog) {
            showFieldValidationError()
            return
        }

        // Runs after the holders have written their data, so for a shared key the formData value
        // replaces the holder's value.
        mapAPIDataWithFormData()
        next()
    }

    private fun setLastEditViewIMEIOptionToDone() {
        // The return leaves the whole function, not just this iteration. Only the last String or
        // Number edit-text holder in list order gets IME_ACTION_DONE.
        fieldViewHolders.toList().reversed().forEach { fieldHolder ->
            if ((fieldHolder is ValidatedEditTextFieldViewHolder) &&
                (fieldHolder.inputType == InputType.String || fieldHolder.inputType == InputType.Number)
            ) {
                // If materialEditText is null, nothing is set, but the return still happens, so no
                // earlier holder gets IME_ACTION_DONE.
                fieldHolder.materialEditTextHolder.materialEditText?.imeOptions = EditorInfo.IME_ACTION_DONE
                return
            }
        }
    }

    /**
     * Hook called once per group after the label text and visibility are set and before its fields
     * are populated; the default does nothing.
     */
    open fun applyStyleToFieldGroup(fieldGroup: FieldGroup, labelTextView: AppTextView) {
    }

    /**
     * Invoked by the Cancel button's click listener; the default does nothing.
     */
    open fun cancel() {
    }

    /**
     * Does nothing when otherResourcesMap is null, so the warning keeps the visibility from the
     * layout. A non-empty "secureLogo.label" sets the logo text and shows the warning; otherwise
     * the warning is hidden. Safe calls skip layouts that lack these ids.
     */
    open fun configureSecureWarning(widgetConfiguration: WidgetConfiguration) {
        widgetConfiguration.otherResourcesMap?.let {
            val secureText = it["secureLogo.label"].takeIf { label -> label.isNotNullAndNotEmpty() }
            secureText?.let { text ->
                findViewById<AppTextView>(R.id.secureLogo)?.setHtmlText(text)
                findViewById<View>(R.id.secureWarningText)?.visibility = View.VISIBLE
                return
            }
            findViewById<View>(R.id.secureWarningText)?.visibility = View.GONE
        }
    }

    /**
     * setupView must run first because the title, subtitle and container lookups search the layout
     * it inflates. Groups are added before buttons, so buttons always follow every group in the
     * container.
     */
    open fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        setupView()
        this.widgetConfiguration = widgetConfiguration
        setActionBarTitle(widgetConfiguration)
        setSubTitle(widgetConfiguration)
        // isDynamic ends up true when at least one field in the group has isVisible null or true;
        // once true it stays true. Example: fields with isVisible false and then null end with
        // true.
        widgetConfiguration.fieldGroups?.forEach { fieldGroup ->
            var isDynamic = false
            fieldGroup.fields?.forEach { list ->
                list.forEach { field ->
                    isDynamic = if (isDynamic || field.isVisible == null || field.isVisible == true) {
                        true
                    } else {
                        false
                    }
                    FDLogger.d(
                        "Field ", "%s-%b", field.id.orEmpty(),
                        isDynamic,
                    )
                }
            }
            // Inflated without attaching; the group view is added to the container only in the
            // branches below.
            val fieldGroupView = inflater.inflate(R.layout.layout_field_group, this, false)
            fieldGroup.label.takeIf { it.isNotNullAndNotEmpty() }?.let {
                fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).apply {
                    this.setHtmlText(it)
                    this.visibility = View.VISIBLE
                }
            } ?: run {
                fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).visibility = View.GONE
            }
            // Called whether or not the label is shown.
            applyStyleToFieldGroup(fieldGroup, fieldGroupView.findViewById<AppTextView>(R.id.labelTextView))
            // When constantsConfiguration is null, the group gets no rows and no holders, but its
            // view is still added below.
            configurationManager.constantsConfiguration?.let { constantsConfiguration: ConstantsConfiguration ->
                populateFormFields(
                    fieldGroupView.findViewById<LinearLayout>(R.id.fieldGroupContainer),
                    constantsConfiguration,
                    fieldGroup.fields,
                    fieldViewHolders,
                    formData,
                )
            }
            // A group whose fields are all explicitly hidden still has holders and seeded values.
            // It is shown as a centred title with its field container hidden if it has a label;
            // otherwise it is never added to the container.
            if (isDynamic) {
                findViewById<LinearLayout>(R.id.container).addView(fieldGroupView)
            } else {
                if (fieldGroup.label.isNotNullAndNotEmpty()) {
                    (fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).layoutParams as LayoutParams).apply {
                        setMargins(0, 0, 0, 0)
                        fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).layoutParams = this
                        fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).setWidgetStyle(WidgetType.TITLE)
                        fieldGroupView.findViewById<AppTextView>(R.id.labelTextView).gravity = Gravity.CENTER
                        fieldGroupView.findViewById<LinearLayout>(R.id.fieldGroupContainer).visibility = View.GONE

                        findViewById<LinearLayout>(
                            R.id.container,
                        ).addView(fieldGroupView)
                    }
                } else {
                    fieldGroupView.visibility = View.GONE
                }
            }
        }
        // Buttons with a null or empty label are skipped, and types other than Done and Cancel are
        // ignored. Buttons appear in list order.
        widgetConfiguration.buttons?.filter { button -> button.label.isNotNullAndNotEmpty() }?.forEach {
            if (it.type == ButtonType.Done) {
                val buttonNextContainer = inflater.inflate(R.layout.layout_next_container, this, false)
                buttonNextContainer.findViewById<AppButton>(R.id.nextButton).apply {
                    this.tag = "nextButton"

                    this.setOnClickListener {
                        saveForm()
                    }
                    this.setHtmlText(it.label)
                }

                findViewById<LinearLayout>(
                    R.id.container,
                ).addView(buttonNextContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

                // Runs once per Done button, after its container is added.
                configureSecureWarning(widgetConfiguration)
            } else if (it.type == ButtonType.Cancel) {
                // The layout root must be a Button, or the cast throws.
                val buttonCancel = inflater.inflate(R.layout.layout_cancel_button, this, false) as Button
                buttonCancel.apply {
                    this.tag = "cancelButton"
                    this.setOnClickListener { cancel() }
                    this.setHtmlText(it.label)
                }
                findViewById<LinearLayout>(
                    R.id.container,
                ).addView(buttonCancel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
        // Called after all groups are built, so the Done action goes to the last edit field of the
        // whole form.
        setLastEditViewIMEIOptionToDone()
    }

    /**
     * Copies every formData entry into ApiValues.apiValues, overwriting any existing keys;
     * subclasses can override the mapping.
     */
    open fun mapAPIDataWithFormData() {
        ApiValues.apiValues.putAll(formData)
    }

    /**
     * Hook called at the end of a successful saveForm; the default does nothing.
     */
    open fun next() {
    }

    /**
     * Each inner list becomes one horizontal row. A field with a null or empty id is skipped
     * entirely: it gets no view, no holder and no seeded value. A row is added even if none of its
     * fields produced a view.
     */
    fun populateFormFields(
        linearLayout: LinearLayout,
        constantsConfiguration: ConstantsConfiguration,
        fieldConfigurationList: List<List<FieldConfiguration>>?,
        fieldHolders: MutableList<FormFieldViewHolder>,
        dataMap: Map<String, String>,
    ) {
        fieldConfigurationList?.forEach {
            // TOP gravity aligns fields of different heights along the row's top edge.
            val rowLinearLayout = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.TOP
            }
            it.forEach { fieldConfiguration ->
                fieldConfiguration.id?.takeIf { s -> s.isNotNullAndNotEmpty() }?.let {
                    // This is true only when isVisible is exactly false. A hidden field keeps a
                    // non-empty value already in formData; otherwise it gets
                    // defaultValue as text, or an empty string when there is no default. The
                    // value is written to both maps.
                    if (fieldConfiguration.isVisible?.takeIf { b: Boolean -> !b } != null) {
                        val value: String =
                            formData[fieldConfiguration.id].takeIf { s: String? ->
                                !s.isNullOrEmpty()
                            } ?: fieldConfiguration.defaultValue?.toString().orEmpty()
                        // Example: isVisible false, no formData entry and defaultValue 5 writes
                        // "5" to both maps. With an empty entry and no default, the value is an
                        // empty string.
                        formData[fieldConfiguration.id] = value
                        ApiValues.apiValues[fieldConfiguration.id] = value
                    }
                    // Called for hidden fields too, so they still get a view and a holder and take
                    // part in validate and getFieldData.
                    addViewInternal(fieldConfiguration, constantsConfiguration, inflater, rowLinearLayout, dataMap, fieldHolders)
                }
            }
            linearLayout.addView(rowLinearLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // Runs over every holder in fieldHolders, not only those created in this call. With the
        // shared fieldViewHolders list, holders from earlier groups are set up again when each
        // later group is populated.
        for (fieldViewHolder in fieldHolders) {
            fieldViewHolder.setupValidationAndListeners()
        }
    }

    /**
     * A non-empty label sets both the in-layout title and the activity title. The in-layout title
     * is hidden in both branches, so the label appears only in the activity title.
     */
    open fun setActionBarTitle(aConfiguration: WidgetConfiguration) {
        aConfiguration.label.takeIf { it.isNotNullAndNotEmpty() }?.let {
            findViewById<AppTextView>(R.id.title)?.setHtmlText(it)
            activity.setHtmlTitle(it)
            findViewById<AppTextView>(R.id.title)?.visibility = View.GONE
        } ?: run {
            findViewById<AppTextView>(R.id.title)?.visibility = View.GONE
        }
    }

    /**
     * Unlike title and secureLogo, subTitle is looked up without a safe call, so the layout from
     * getResourceId is expected to contain it.
     */
    open fun setSubTitle(widgetConfiguration: WidgetConfiguration) {
        widgetConfiguration.subLabel.takeIf { it.isNotNullAndNotEmpty() }?.let {
            findViewById<AppTextView>(R.id.subTitle).apply {
                this.setHtmlText(it)
                this.visibility = View.VISIBLE
            }
        } ?: run {
            findViewById<AppTextView>(R.id.subTitle).visibility = View.GONE
        }
    }

    open fun setupView() {
        orientation = VERTICAL
        // Inflates with attachToRoot true, adding the layout to this view on each call.
        inflater.inflate(getResourceId(), this, true)
    }

    /**
     * Subclasses override this to supply their own layout; it must provide the container and
     * subTitle ids used by initializeFromConfiguration.
     */
    open fun getResourceId(): Int = R.layout.widget_default

    /**
     * The message comes from errorCodesMap under "FormFieldsErrorMsg". If the configuration, the
     * map or the key is missing, the generic string resource is used.
     */
    fun showFieldValidationError() {
        context.showErrorDialog(
            configurationManager.constantsConfiguration
                ?.errorCodesMap?.get("FormFieldsErrorMsg") ?: context.getString(R.string.error_form_generic),
        )
    }

    open fun uncaughtExceptionHandler(eventName: String) {
        // This replaces the process-wide default handler. The new handler logs, then passes the
        // exception to the handler that was the default when this view was created.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->

            CPServiceLogger.e(e.stackTraceToString(), "Unhandled Exception", eventName)
            // Dumps the whole collected service log at debug level before delegating.
            FDLogger.d("LOGGER", CPServiceLogger.getLog())
            // If no default handler existed when the view was created, the exception is only
            // logged here.
            defaultUncaughtHandler?.uncaughtException(t, e)
        }
    }

    /**
     * Validates every holder, not only up to the first failure, because the map runs for each
     * element while reduce walks the whole sequence. Only the first invalid holder requests focus.
     * Example: valid, invalid, invalid focuses the second holder and returns false. The isNotEmpty
     * guard is needed because reduce throws on an empty sequence; an empty list returns true.
     */
    open fun validate(): Boolean {
        var isFirstValidationErrorFocused = false
        if (fieldViewHolders.isNotEmpty()) {
            return fieldViewHolders.asSequence().map {
                val isValid = it.validate()
                if (!isValid && !isFirstValidationErrorFocused) {
                    isFirstValidationErrorFocused = true
                    it.requestFocus()
                }
                isValid
            }.reduce { acc, i -> acc && i }
        }
        return true
    }
}
