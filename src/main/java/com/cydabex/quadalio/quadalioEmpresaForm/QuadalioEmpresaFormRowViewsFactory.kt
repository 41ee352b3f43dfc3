/*
 * Builds the Android views for a multi-step form and its reservation summaries. Titled rows start
 * as a FormRowView holding a title and optional help, and a layout is inflated into its
 * containerView. Other rows are standalone inflated layouts. Each public function fills its views
 * from its arguments and wires listeners that forward user input to the callbacks or listener
 * interfaces passed in, and the object keeps no state between calls. Several builders invoke their
 * callbacks once while building, so the caller gets starting values before the user touches
 * anything.
 */
package com.cydabex.quadalio.quadalioEmpresaForm

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.fragments.DatePickerDialogFragment
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.DateUtils
import com.cydabex.utils.customViews.FormRows.FormRowView
import com.cydabex.utils.customViews.PrefixEditTextView
import com.cydabex.utils.customViews.SectionTitleView
import com.cydabex.utils.customViews.ShSwitchView
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import java.util.Collections
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

object QuadalioEmpresaFormRowViewsFactory {
    /**
     * Shared header for titled rows: the content-hidden flag is the inverse of isHelpAvailable,
     * and help text is assigned only when help is available, so the default empty help string is
     * never set on the row.
     */
    private fun createFormRow(
        context: Context,
        title: String,
        isHelpAvailable: Boolean = false,
        help: String = "",
    ): FormRowView {
        val row = FormRowView(context)
        row.textTitle = title
        row.setContentHidden(!isHelpAvailable)
        if (isHelpAvailable) {
            row.textHelp = help
        }
        return row
    }

    /**
     * Builds the header row with a picture and an editable name; the layout is inflated with a
     * null root, so the caller supplies layout params when adding it to a parent.
     */
    fun createInitialInfoRow(
        activity: AbstractActivity,
        listener: InitialInfoRowListener,
        defaultUrl: String,
        defaultName: String,
    ): View {
        val row =
            activity.layoutInflater.inflate(R.layout.row_form_syrelix_initial_info, null)
        val imageSyrelix = row.findViewById<ImageView>(R.id.imagenSyrelix)
        val editTitle = row.findViewById<EditText>(R.id.nombreSyrelix)
        // The default name is set before the TextWatcher is attached, so filling it in does not
        // reach handleTitleInput; only later edits do.
        editTitle.setText(defaultName)
        // An empty URL shows the camera drawable as the picture; otherwise the image is fetched
        // through the authenticated, cropped loader, using the camera drawable as placeholder and
        // the activity's preferences service.
        if (defaultUrl.isEmpty()) {
            UrlImageViewHelper.loadDrawable(imageSyrelix, ContextCompat.getDrawable(activity, R.drawable.photo_camera))
        } else {
            UrlImageViewHelper.loadAuthenticatedUrlCropped(
                imageSyrelix,
                defaultUrl,
                R.drawable.photo_camera,
                imageSyrelix.height,
                activity.preferencesService,
            )
        }
        // Picking is left to the listener, which receives the ImageView so it can place the chosen
        // image itself.
        imageSyrelix.setOnClickListener { listener.pickImage(imageSyrelix) }
        editTitle.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // DO nothing
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // DO nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each completed edit hands the current text to the listener together with the
                    // field; a null Editable is skipped.
                    s?.let { listener.handleTitleInput(editTitle, s) }
                }
            },
        )
        return row
    }

    /**
     * Builds the closing-date row: tapping the date text opens a picker, and the chosen date is
     * reported through onDateSelected.
     */
    fun createDateRow(
        activity: AbstractActivity,
        modelView: QuadalioEmpresaFormViewModel,
        limitDate: Date,
        onDateSelected: (date: Date) -> Unit,
    ): FormRowView {
        val monthFormat =
            DateTime(
                limitDate,
            ).monthOfYear()
        // Language part of the server locale, falling back to the device language
        val serverLocale =
            activity.appEndPointConfigService.endPointInfo?.serverLocale?.split("_")?.get(0)
                ?: Locale.getDefault().language
        monthFormat.getAsText(Locale(serverLocale))
        val formRowView =
            createFormRow(
                activity,
                CydaBexApp.k.withKey.games.clubs.newClubs.step1.dateForm.label,
                true,
                CydaBexApp.k.withKey.games.clubs.newClubs.step1.dateForm.hint,
            )
        val row =
            activity.layoutInflater.inflate(
                R.layout.row_form_syrelix_limit_date,
                formRowView.containerView,
            )
        val textLimitDate = row.findViewById<TextView>(R.id.textLimitDate)
        val dateFormatter =
            DateUtils.monthNameDateFormat
        textLimitDate.setOnClickListener {
            // The picker gets the view model's close date as its limitDate, this function's
            // limitDate as minDate, and tomorrow (now plus one day) as its initial date.
            DatePickerDialogFragment.show(
                activity,
                CydaBexApp.k.withKey.games.clubs.newClubs.step1.dateForm.label,
                limitDate = modelView.getCloseDate(),
                minDate = limitDate,
                initialDate = DateTime.now().plusDays(1).toDate(),
            ) { day, month, year ->
                val date = DateTime.now().withYear(year).withMonthOfYear(month).withDayOfMonth(day)
                onDateSelected(date.toDate())
                // After a pick the label shows unpadded day/month/year, for example day 7 of month
                // 3 becomes "7/3/" followed by the year, a different style from the month-name
                // format used for the initial text.
                val dateString = "$day/$month/$year"
                textLimitDate.text = dateString
            }
        }
        // The initial label comes from the view model's close date in month-name format, not from
        // limitDate, and it is not reported through onDateSelected.
        textLimitDate.text = dateFormatter.format(modelView.getCloseDate())
        return formRowView
    }

    /**
     * Builds the code row: a prefixed code field starts behind a hint text, and every change is
     * reported to the listener along with the tick image that shows validity.
     */
    fun createCodeRow(
        activity: Activity,
        listener: ICodeRowListener,
        defaultCode: String,
        prefixCode: String,
    ): FormRowView {
        val formRowView =
            createFormRow(
                activity,
                CydaBexApp.k.withKey.games.clubs.newClubs.step1.codeForm.label,
                true,
                CydaBexApp.k.withKey.games.clubs.newClubs.step1.codeForm.hint,
            )

        val row =
            activity.layoutInflater.inflate(
                R.layout.row_form_syrelix_code,
                formRowView.containerView,
            )

        val editCodeSyrelix = row.findViewById<PrefixEditTextView>(R.id.editCodeSyrelix)
        val imageTick = row.findViewById<ImageView>(R.id.imageTick)
        val imageWrong = row.findViewById<ImageView>(R.id.imageWrong)
        val textViewHint = row.findViewById<TextView>(R.id.textViewHint)
        // Tapping the hint swaps it for the edit field and focuses it, so the user can type right
        // away.
        textViewHint.setOnClickListener {
            textViewHint.visibility = View.GONE
            editCodeSyrelix.visibility = View.VISIBLE
            editCodeSyrelix.requestFocus()
        }
        editCodeSyrelix.setPrefix(prefixCode)

        editCodeSyrelix.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Do nothing
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every completed edit passes the field, the tick image and the text to the
                    // listener; a null Editable is skipped.
                    s?.let { listener.onCodeTextChanged(editCodeSyrelix, imageTick, s) }
                }
            },
        )
        // A first call without text lets the listener set the tick state before the user enters
        // anything.
        listener.onCodeTextChanged(editCodeSyrelix, imageTick)

        // A preset code fills the field, is reported to the listener as a fresh Editable built
        // from defaultCode, and shows the field in place of the hint, as if the hint had already
        // been tapped.
        if (defaultCode.isNotEmpty()) {
            editCodeSyrelix.setText(defaultCode)
            listener.onCodeTextChanged(
                editCodeSyrelix,
                imageTick,
                Editable.Factory.getInstance().newEditable(defaultCode),
            )
            textViewHint.visibility = View.GONE
            editCodeSyrelix.visibility = View.VISIBLE
        }

        return formRowView
    }

    /**
     * Section header for the options block, sized to full width with a small bottom margin and a
     * big top margin.
     */
    fun createSectionTitleRow(context: Activity): View {
        val row = SectionTitleView(context)
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        // getDimension returns pixels as a float, and toInt truncates them, so 12.75px becomes 12.
        layoutParams.bottomMargin =
            context.resources
                .getDimension(R.dimen.marginExtraSmall)
                .toInt()
        layoutParams.topMargin =
            context.resources
                .getDimension(R.dimen.marginBig)
                .toInt()
        row.layoutParams = layoutParams
        row.setText(CydaBexApp.k.withKey.games.clubs.newClubs.options.header)

        return row
    }

    /**
     * Optional limit: a switch plus an amount fixed to the range 1 to 200, with help text that
     * toggles inline under the row.
     */
    fun createLimitRow(
        context: Activity,
        initialLimit: Int,
        isActiveByDefault: Boolean,
        actionsLambda: (limit: Int, isActive: Boolean) -> Unit,
        isActiveLambda: (Boolean) -> Unit,
    ): View =
        buildOptionalValueRow(
            context,
            textSwitch = CydaBexApp.k.withKey.games.clubs.newClubs.options.limitForm.label,
            textValue = CydaBexApp.k.withKey.games.clubs.newClubs.options.limitAmountFormLabel,
            defaultAmount = initialLimit,
            minAmountValue = 1,
            maxAmountValue = 200,
            isActiveByDefault = isActiveByDefault,
            actionsLambda = actionsLambda,
            isActiveLambda = isActiveLambda,
            textHelp = CydaBexApp.k.withKey.games.clubs.newClubs.options.limitForm.hint,
        )

    /**
     * Inflates the ticket detail view and loads the ticket image from urlDecimo, showing the
     * loading drawable until it arrives.
     */
    fun createDecimoDetailView(
        context: Activity,
        urlDecimo: String,
    ): View {
        val row =
            context.layoutInflater.inflate(R.layout.view_syrelix_reserva_billete_detail, null)
        val imageDecimo = row.findViewById<ImageView>(R.id.imageDecimo)

        UrlImageViewHelper.loadUrl(
            imageDecimo,
            urlDecimo,
            R.drawable.loading,
            imageDecimo.height,
            imageDecimo.width,
        )

        return row
    }

    /**
     * Builds the reservation summary: reserved, sold and available counts plus the admin name and
     * an optional ticket image.
     */
    fun createReservaInfoRow(
        context: Activity,
        numDecimosReserva: Int,
        numDecimosVendidos: Int,
        numDecimosDisponibles: Int,
        adminName: String,
        urlImageDecimo: String?,
        isParticipada: Boolean,
    ): View {
        val row = context.layoutInflater.inflate(R.layout.view_syrelix_reserva_info, null)
        val textAdminName = row.findViewById<TextView>(R.id.textAdminName)
        val textDecimosVendidos = row.findViewById<TextView>(R.id.textDecimosVendidos)
        val textDecimosReservados = row.findViewById<TextView>(R.id.textDecimosReservados)
        val textDecimosDisponibles = row.findViewById<TextView>(R.id.textDecimosDisponibles)
        val imageDecimo = row.findViewById<ImageView>(R.id.imageDecimo)

        // withQuantities picks the plural form from the count and fills the "n" placeholder with
        // the same number, so a count of 3 produces the key's plural text with 3 in it.
        textDecimosReservados.text =
            CydaBexApp.k.withQuantities(
                CydaBexApp.k.withKey.games.clubs.reservedTickets,
                numDecimosReserva,
                mapOf("n" to numDecimosReserva.toString()),
            )
        textDecimosVendidos.text =
            CydaBexApp.k.withQuantities(
                if (isParticipada) CydaBexApp.k.withKey.games.clubs.soldParticipations else CydaBexApp.k.withKey.games.clubs.soldTickets,
                numDecimosVendidos,
                mapOf("n" to numDecimosVendidos.toString()),
            )

        textDecimosDisponibles.text =
            CydaBexApp.k.withQuantities(
                if (isParticipada) CydaBexApp.k.withKey.games.clubs.availiableParticipations else CydaBexApp.k.withKey.games.clubs.availableTickets,
                numDecimosDisponibles,
                mapOf("n" to numDecimosDisponibles.toString()),
            )

        textAdminName.text = adminName

        // With a null URL no image is loaded, and the ImageView keeps whatever its layout defines.
        if (urlImageDecimo != null) {
            UrlImageViewHelper.loadUrl(
                imageDecimo,
                urlImageDecimo,
                R.drawable.loading,
                imageDecimo.height,
                imageDecimo.width,
            )
        }

        return row
    }

    /**
     * Builds the transaction summary with admin name and image, reserved count, unit price and
     * total price, and keeps the unit price in step with a LiveData.
     */
    fun createReservaTransactionRow(
        context: Activity,
        numDecimosReserva: Int,
        precioDecimo: String,
        precioReserva: String,
        nameAdmin: String,
        urlImageAdmin: String,
        precioParticipacionUpdated: MutableLiveData<String>,
        owner: LifecycleOwner,
    ): View {
        val row =
            context.layoutInflater.inflate(R.layout.view_syrelix_reserva_transaction_info, null)
        val textNameAdmin = row.findViewById<TextView>(R.id.textNameAdmin)
        val imageAdmin = row.findViewById<ImageView>(R.id.imageAdmin)
        val textDecimosReservados = row.findViewById<TextView>(R.id.textDecimosReservados)
        val textPrecioDecimo = row.findViewById<TextView>(R.id.textPrecioDecimo)
        val textPrecioReserva = row.findViewById<TextView>(R.id.textPrecioReserva)

        // set the names
        textNameAdmin.text = nameAdmin
        // set images
        UrlImageViewHelper.loadUrl(
            imageAdmin,
            urlImageAdmin,
            R.drawable.loading,
            imageAdmin.height,
            imageAdmin.width,
        )

        val valueOfTotalDecimos = numDecimosReserva.toString()
        valueOfTotalDecimos.length

        // The reserved count is shown followed by three spaces.
        textDecimosReservados.text = "${numDecimosReserva}   "

        textPrecioDecimo.text = precioDecimo
        textPrecioReserva.text = precioReserva

        // LiveData delivers values only while owner is at least started and drops the observer
        // when owner is destroyed; a value already held is delivered when the observer becomes
        // active, replacing the precioDecimo shown above.
        precioParticipacionUpdated.observe(owner) {
            textPrecioDecimo.text = it
        }

        return row
    }

    /**
     * Inflates the delete row; a tap anywhere on the row runs actions.
     */
    fun createDeleteRow(
        context: Activity,
        actions: () -> Unit,
    ): View {
        val row =
            context.layoutInflater.inflate(
                R.layout.view_row_syrelix_form_eliminar_syrelix,
                null,
            )
        row.setOnClickListener { actions() }
        return row
    }

    /**
     * Optional split: a switch plus an amount whose bounds, step rule and active flag come from
     * the caller, with the currency symbol put into the label.
     */
    fun createDivideAmountRow(
        context: Activity,
        initialAmount: Int,
        maxAmountValue: Int,
        minAmountValue: Int,
        isActiveByDefault: Boolean,
        actionsLambda: (limit: Int, isActive: Boolean) -> Unit,
        isActiveLambda: (Boolean) -> Unit,
        actionsHelpLambda: (Activity) -> Unit,
        currency: String,
        stepModifier: AmountSelector.CustomStepModifierI,
        active: Boolean,
    ): View =
        buildOptionalValueRow(
            context,
            textSwitch = CydaBexApp.k.withKey.games.clubs.newClubs.options.divideForm.label,
            textValue =
                CydaBexApp.k.withPlaceholders(
                    CydaBexApp.k.withKey.games.clubs.newClubs.options.divideAmountLabel,
                    Collections.singletonMap("currencySymbol", currency),
                ),
            defaultAmount = initialAmount,
            minAmountValue = minAmountValue,
            maxAmountValue = maxAmountValue,
            isActiveByDefault = isActiveByDefault,
            actionsLambda = actionsLambda,
            isActiveLambda = isActiveLambda,
            textHelp = null,
            customStepModifier = stepModifier,
            actionsHelpLambda = actionsHelpLambda,
            active = active,
        )

    /**
     * Builds a titled row without help whose whole FormRowView is clickable and runs
     * actionsButton; the arrow layout is inflated into its container.
     */
    fun createArrowButtonRow(
        context: Activity,
        textButton: String,
        actionsButton: () -> Unit,
    ): FormRowView {
        val rowView = createFormRow(context, textButton, false)
        val imageView = ImageView(context)
        context.layoutInflater.inflate(R.layout.row_form_arrow_button, rowView.containerView)
        rowView.setOnClickListener { actionsButton() }
        return rowView
    }

    /**
     * Builds a switch-controlled amount row: the switch shows or hides the amount section and
     * reports its state, and the AmountSelector reports value changes through actionsLambda.
     */
    private fun buildOptionalValueRow(
        context: Activity,
        textSwitch: String,
        textValue: String,
        defaultAmount: Int,
        minAmountValue: Int,
        maxAmountValue: Int,
        isActiveByDefault: Boolean,
        actionsLambda: (limit: Int, isActive: Boolean) -> Unit,
        isActiveLambda: (Boolean) -> Unit,
        textHelp: String? = null,
        actionsHelpLambda: (activity: Activity) -> Unit = {},
        customStepModifier: AmountSelector.CustomStepModifierI? = null,
        active: Boolean = true,
    ): View {
        val row = context.layoutInflater.inflate(R.layout.view_row_optional_value, null)
        val switchView = row.findViewById<ShSwitchView>(R.id.switchView)
        val textSwitchView = row.findViewById<TextView>(R.id.textSwitch)
        val amountSelector = row.findViewById<AmountSelector>(R.id.amountSelector)
        val extraSection = row.findViewById<View>(R.id.extraSection)

        val imageHelp = row.findViewById<ImageView>(R.id.imageHelp)
        val helpSection = row.findViewById<View>(R.id.helpSection)
        val textViewHelp = row.findViewById<TextView>(R.id.textViewHelp)

        textSwitchView.text = textSwitch
        amountSelector.titleText = textValue
        // The change listener is attached before the starting value and bounds are assigned.
        amountSelector.setOnChangeListener(actionsLambda)
        amountSelector.value = defaultAmount
        amountSelector.maxValue = maxAmountValue
        amountSelector.minValue = minAmountValue
        amountSelector.customStepModifier = customStepModifier
        // The starting amount is reported once with isActive true, whatever the switch's starting
        // state.
        actionsLambda(defaultAmount, true)

        // A null textHelp hands help over to actionsHelpLambda; otherwise the icon toggles an
        // inline help section between VISIBLE and GONE.
        if (textHelp == null) {
            imageHelp.setOnClickListener { actionsHelpLambda(context) }
        } else {
            textViewHelp.text = textHelp
            imageHelp.setOnClickListener {
                helpSection.visibility =
                    if (helpSection.visibility == View.VISIBLE) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
        // Switch changes show or collapse the amount section and pass the new state to
        // isActiveLambda.
        switchView.setOnSwitchStateChangeListener { isActive ->
            extraSection.visibility =
                if (isActive) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            isActiveLambda(isActive)
        }
        // The state is set with the second argument false, and the stored listener is then invoked
        // directly, so the amount section's visibility and isActiveLambda both get the starting
        // state; this must follow the listener assignment above.
        switchView.setChecked(isActiveByDefault, false)
        switchView.onSwitchStateChangeListener.onSwitchStateChanged(isActiveByDefault)

        // A row that is not active is locked after its first sync: the switch listener becomes a
        // no-op, the switch is disabled, and min and max both become defaultAmount, so a default
        // of 5 gives a range of 5 to 5 and the value cannot move; the help icon is hidden.
        if (!active) {
            switchView.setOnSwitchStateChangeListener {}
            switchView.isEnabled = false
            amountSelector.maxValue = defaultAmount
            amountSelector.minValue = defaultAmount
            imageHelp.visibility = View.GONE
        }

        // The layout was inflated with a null root, so width, height and the bottom margin are set
        // here in code.
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        layoutParams.bottomMargin = context.resources.getDimension(R.dimen.marginLabel).toInt()
        row.layoutParams = layoutParams
        return row
    }
}
