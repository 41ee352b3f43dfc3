/*
 * Builds the views of the syrelix form: switch-and-amount rows, a section header, form rows for
 * the code, the limit date and an arrow button, a delete row, and read-only ticket, reservation
 * and transaction summaries. Most builders inflate a layout, fill it with strings from
 * CydaBexApp.strings, and wire clicks, text watchers or a LiveData observer to caller-supplied
 * lambdas, EditorCallbacks or PhotoTitleEditor. The object holds no fields, so every call returns
 * a fresh, unattached view. The two switch rows share buildOptionalRow; the FormRowView rows share
 * createFormRow, and each builder inflates its own content into that row's container.
 */
package app.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.fragments.BirthDatePicker
import app.image.ImageLoader
import app.ticket.SyrelixFormViewModel
import com.cydabex.utils.customViews.FormRows.FormRowView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.customViews.PrefixEditTextView
import com.cydabex.utils.customViews.SectionTitleView
import com.cydabex.utils.customViews.ShSwitchView
import org.joda.time.DateTime
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Builds the rows of the syrelix form. Every builder inflates with a null parent, so each row has to
 * be attached by the caller.
 */
object SyrelixViewFactory {

  /**
   * Passes the photo view, not the clicked view, to PhotoTitleEditor.loadImage; here both are the
   * same view.
   */
  private fun onImageClick(listener: PhotoTitleEditor, view: ImageView, clickedView: View) {
    listener.loadImage(view)
  }

  /**
   * Inflates a row with a switch and an amount selector. The extra section is visible only
   * while the switch is on, and [onAmountChange] is called once with the initial [value].
   *
   * When [helpText] is `null` the help icon click calls [onHelp]; otherwise it toggles
   * the inline help text instead.
   * When [enabled] is false the switch is locked and the amount is fixed to [value].
   */
  private fun buildOptionalRow(
    activity: Activity,
    label: String,
    amountLabel: String,
    value: Int,
    maxValue: Int,
    minValue: Int,
    switchOn: Boolean,
    onAmountChange: (Int, Boolean) -> Unit,
    onSwitchChange: (Boolean) -> Unit,
    helpText: String?,
    onHelp: (Activity) -> Unit = NoOpActivityAction,
    stepModifier: AmountSelector.CustomStepModifier? = null,
    enabled: Boolean = true,
  ): View {
    // With a null parent the root's XML layout params are not kept, which is why LinearLayout
    // params are set on the row at the end.
    val row = activity.layoutInflater.inflate(R.layout.view_row_optional_value, null)
    val switchView: ShSwitchView = row.findViewById(R.id.switchView)
    val textSwitch: TextView = row.findViewById(R.id.textSwitch)
    val amountSelector: AmountSelector = row.findViewById(R.id.amountSelector)
    val extraSection: View = row.findViewById(R.id.extraSection)
    val imageHelp: ImageView = row.findViewById(R.id.imageHelp)
    val helpSection: View = row.findViewById(R.id.helpSection)
    val textViewHelp: TextView = row.findViewById(R.id.textViewHelp)

    textSwitch.text = label
    amountSelector.setTitleText(amountLabel)
    // Attached before the value and limits are set, so any change the selector reports during
    // those setters also reaches onAmountChange.
    amountSelector.setOnChangeListener { i: Int, b: Boolean -> notifyAmountChange(onAmountChange, i, b) }
    amountSelector.value = value
    amountSelector.setMaxValue(maxValue)
    amountSelector.setMinValue(minValue)
    amountSelector.setCustomStepModifier(stepModifier)
    // Reports the starting amount once with the flag true, so the caller holds the row's value
    // before the user touches it.
    onAmountChange(value, true)

    if (helpText == null) {
      imageHelp.setOnClickListener { showHelpAction(onHelp, activity, it) }
    } else {
      textViewHelp.text = helpText
      imageHelp.setOnClickListener { toggleVisibility(helpSection, it) }
    }

    switchView.setOnSwitchStateChangeListener {
      applySwitchState(extraSection, onSwitchChange, it)
    }
    switchView.setChecked(switchOn, false)
    // Invoked directly with switchOn so that the section visibility and the onSwitchChange call
    // start from the initial state; for example, switchOn false hides the section and reports
    // false.
    switchView.onSwitchStateChangeListener.invoke(switchOn)

    // Runs after the initial state is applied, so a locked row keeps the section visibility set
    // from switchOn. The switch listener becomes a no-op and both limits are set to value; for
    // example, value 3 gives a range of 3 to 3.
    if (!enabled) {
      switchView.setOnSwitchStateChangeListener { isOn ->
        noOpSwitchChange(isOn)
      }
      switchView.isEnabled = false
      amountSelector.setMaxValue(value)
      amountSelector.setMinValue(value)
      // Hiding the help icon leaves no tap target for onHelp or for the inline help.
      imageHelp.visibility = View.GONE
    }

    // Full width, content height and a marginLabel gap below; these take effect when the caller
    // adds the row to a LinearLayout.
    val layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.bottomMargin = activity.resources.getDimension(R.dimen.marginLabel).toInt()
    row.layoutParams = layoutParams

    return row
  }

  /**
   * Uses GONE rather than INVISIBLE, so a hidden section takes no space; visibility is updated
   * before the callback runs.
   */
  private fun applySwitchState(extraSection: View, isActiveLambda: (Boolean) -> Unit, switchOn: Boolean) {
    extraSection.visibility = if (switchOn) View.VISIBLE else View.GONE
    isActiveLambda(switchOn)
  }

  /**
   * Pass-through, so the selector's value and flag reach the caller unchanged.
   */
  private fun notifyAmountChange(actionsLambda: (Int, Boolean) -> Unit, i: Int, b: Boolean) {
    actionsLambda(i, b)
  }

  /**
   * Only the Activity reaches the help action; the clicked view is ignored.
   */
  private fun showHelpAction(actionsHelpLambda: (Activity) -> Unit, context: Activity, view: View) {
    actionsHelpLambda(context)
  }

  /**
   * Content is hidden unless enabledState is true, and textHelp is set only in that case, so with
   * the defaults only the title is set.
   */
  private fun createFormRow(
    context: Context,
    textTitle: String,
    enabledState: Boolean = false,
    textHelp: String = ""
  ): FormRowView {
    val formRowView = FormRowView(context)
    formRowView.setTextTitle(textTitle)
    formRowView.setContentHidden(!enabledState)
    if (enabledState) {
      formRowView.setTextHelp(textHelp)
    }

    return formRowView
  }

  /**
   * Both click adapters drop the clicked view and just run the caller's action.
   */
  private fun onActionClick(actions: () -> Unit, view: View) {
    actions()
  }

  private fun onActionButtonClick(actionsButton: () -> Unit, view: View) {
    actionsButton()
  }

  /**
   * Swaps the hint for the code field and focuses it. The hint's click listener calls this, so it
   * can run only while the hint is visible, which means the row started with an empty code.
   */
  private fun showCodeEditor(textViewHelp: TextView, editCodeSyrelix: PrefixEditTextView, view: View) {
    textViewHelp.visibility = View.GONE
    editCodeSyrelix.visibility = View.VISIBLE
    editCodeSyrelix.requestFocus()
  }

  /**
   * The picker gets the view model's closeDate, the limitDate captured when the row was built, and
   * a date one day from now. The chosen date reaches listener and textLimitDate through
   * DatePickedListener.
   */
  private fun pickLimitDate(activity: AbstractActivity, modelView: SyrelixFormViewModel, limitDate: Date, listener: (Date) -> Unit, textLimitDate: TextView, view: View) {
    BirthDatePicker.createWithMin(
        activity,
        CydaBexApp.strings.withKey.games.clubs.newClubs.step1.dateForm.label,
        modelView.closeDate,
        limitDate,
        DateTime.now().plusDays(1).toDate(),
        DatePickedListener(listener, textLimitDate)
    )
  }

  /**
   * Limit row: range 1 to 200, no step modifier and always enabled. Because it has inline help
   * text, the help icon toggles that text instead of calling an action.
   */
  fun createLimitRow(context: Activity, value: Int, switchOn: Boolean, actionsLambda: (Int, Boolean) -> Unit, isActiveLambda: (Boolean) -> Unit): View {
    return buildOptionalRow(
      activity = context,
      label = CydaBexApp.strings.withKey.games.clubs.newClubs.options.limitForm.label,
      amountLabel = CydaBexApp.strings.withKey.games.clubs.newClubs.options.limitAmountFormLabel,
      value = value,
      maxValue = 200,
      minValue = 1,
      switchOn = switchOn,
      onAmountChange = actionsLambda,
      onSwitchChange = isActiveLambda,
      helpText = CydaBexApp.strings.withKey.games.clubs.newClubs.options.limitForm.hint,
    )
  }

  /**
   * Built in code rather than inflated; its margins are marginBig above and marginExtraSmall
   * below.
   */
  fun createOptionsHeader(context: Activity): View {
    val titleRow = SectionTitleView(context)
    val headerLayiotParams = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    headerLayiotParams.bottomMargin = context.resources.getDimension(R.dimen.marginExtraSmall).toInt()
    headerLayiotParams.topMargin = context.resources.getDimension(R.dimen.marginBig).toInt()
    titleRow.layoutParams = headerLayiotParams
    titleRow.setText(CydaBexApp.strings.withKey.games.clubs.newClubs.options.header)

    return titleRow
  }

  /**
   * Divide row: the amount label gets currency in its currencySymbol placeholder. With no help
   * text, the help icon calls actionsHelpLambda with the activity.
   */
  fun createDivideRow(
    context: Activity,
    value: Int,
    maxValue: Int,
    minValue: Int,
    switchOn: Boolean,
    actionsLambda: (Int, Boolean) -> Unit,
    isActiveLambda: (Boolean) -> Unit,
    actionsHelpLambda: (Activity) -> Unit,
    currency: String,
    stepModifier: AmountSelector.CustomStepModifier,
    enabled: Boolean,
  ): View {
    return buildOptionalRow(
      activity = context,
      label = CydaBexApp.strings.withKey.games.clubs.newClubs.options.divideForm.label,
      amountLabel = CydaBexApp.strings.withPlaceholders(
        CydaBexApp.strings.withKey.games.clubs.newClubs.options.divideAmountLabel,
        Collections.singletonMap<String, String>("currencySymbol", currency)
      ),
      value = value,
      maxValue = maxValue,
      minValue = minValue,
      switchOn = switchOn,
      onAmountChange = actionsLambda,
      onSwitchChange = isActiveLambda,
      helpText = null,
      onHelp = actionsHelpLambda,
      stepModifier = stepModifier,
      enabled = enabled,
    )
  }

  /**
   * Shows only the ticket image, loaded from urlDecimo with the loading drawable as placeholder.
   */
  fun createTicketDetailView(context: Activity, urlDecimo: String): View {
    val row = context.getLayoutInflater().inflate(R.layout.view_syrelix_reserva_billete_detail, null)
    val imageDecimo = row.findViewById<ImageView>(R.id.imageDecimo)

    ImageLoader.loadImageSized(imageDecimo, urlDecimo, R.drawable.loading, imageDecimo.height, imageDecimo.width)
    return row
  }

  /**
   * The whole inflated row is the click target for actions.
   */
  fun createDeleteSyrelixRow(context: Activity, actions: () -> Unit): View {
    val row = context.getLayoutInflater().inflate(R.layout.view_row_syrelix_form_eliminar_syrelix, null)
    row.setOnClickListener { onActionClick(actions, it) }

    return row
  }

  /**
   * The arrow layout goes into the form row's container, while the click listener sits on the
   * whole FormRowView. Because enabledState is false, the help text is never set.
   */
  fun createArrowButtonRow(context: Activity, textButton: String, actionsButton: () -> Unit): View {
    val formRowView = createFormRow(context, textButton, false)
    ImageView(context)
    context.getLayoutInflater().inflate(R.layout.row_form_arrow_button, formRowView.getContainerView())
    formRowView.setOnClickListener { onActionButtonClick(actionsButton, it) }

    return formRowView
  }

  fun createSyrelixCodeRow(activity: Activity, listener: EditorCallbacks, defaultCode: String, prefixCode: String): FormRowView {
    val formRowView = createFormRow(
      activity,
      CydaBexApp.strings.withKey.games.clubs.newClubs.step1.codeForm.label,
      true,
      CydaBexApp.strings.withKey.games.clubs.newClubs.step1.codeForm.hint
    )
    // Inflated into the row's container, so the returned view is that container and the lookups
    // below search it.
    val row = activity.getLayoutInflater().inflate(R.layout.row_form_syrelix_code, formRowView.getContainerView())
    val editCodeSyrelix = row.findViewById<PrefixEditTextView>(R.id.editCodeSyrelix)
    val imageTick = row.findViewById<ImageView>(R.id.imageTick)
    val imageWrong = row.findViewById<ImageView>(R.id.imageWrong)
    val textViewHelp = row.findViewById<TextView>(R.id.textViewHint)

    // The hint shows first; tapping it swaps in the edit field through showCodeEditor.
    textViewHelp.setOnClickListener { showCodeEditor(textViewHelp, editCodeSyrelix, it) }
    editCodeSyrelix.setPrefix(prefixCode)
    // Attached before any default text is set, so the setText below also reaches onInputChanged
    // through this watcher.
    editCodeSyrelix.addTextChangedListener(
      SyrelixCodeWatcher(
        listener,
        editCodeSyrelix,
        imageTick
      )
    )
    // Runs before any text is set, giving the callbacks the field and the tick icon in their
    // initial state.
    listener.initialConfigViews(editCodeSyrelix, imageTick)
    // With an empty defaultCode, the hint stays and the field keeps its layout visibility until
    // the hint is tapped. Otherwise the code is shown, checked through onInputChanged with a fresh
    // Editable, and the hint is hidden.
    if (defaultCode.length > 0) {
      editCodeSyrelix.setText(defaultCode)
      val editable = Editable.Factory.getInstance().newEditable(defaultCode)
      listener.onInputChanged(editCodeSyrelix, imageTick, editable)
      textViewHelp.visibility = View.GONE
      editCodeSyrelix.visibility = View.VISIBLE
    }

    return formRowView
  }

  @SuppressLint("SimpleDateFormat")
  fun createLimitDateRow(activity: AbstractActivity, modelView: SyrelixFormViewModel, limitDate: Date, listener: (Date) -> Unit): FormRowView {
    val mLimitMonth = DateTime(limitDate).monthOfYear()
    val endPointInfo = activity.moneyFormatter.getEndPointInfo()
    val serverLocale: String =
        endPointInfo?.serverLocale?.split("_")?.get(0) ?: Locale.getDefault().language
    mLimitMonth.getAsText(Locale(serverLocale))
    val formRowView = createFormRow(
      activity,
      CydaBexApp.strings.withKey.games.clubs.newClubs.step1.dateForm.label,
      true,
      CydaBexApp.strings.withKey.games.clubs.newClubs.step1.dateForm.hint
    )
    // Inflated into the form row's container; textLimitDate is both the shown value and the tap
    // target that opens the picker.
    val textLimitDate = activity.getLayoutInflater().inflate(R.layout.row_form_syrelix_limit_date, formRowView.getContainerView()).findViewById<TextView>(R.id.textLimitDate)
    textLimitDate.setOnClickListener { pickLimitDate(activity, modelView, limitDate, listener, textLimitDate, it) }
    // Starts from modelView.closeDate in monthDateYearFormat; after a pick, DatePickedListener
    // rewrites it as day/month/year.
    textLimitDate.text = DateTextUtils.monthDateYearFormat.format(modelView.closeDate)

    return formRowView
  }

  /**
   * Each count goes through withQuantities, both as the quantity and as the n placeholder. The
   * sold and available labels switch to participation wording when isParticipada is true; the
   * reserved label does not.
   */
  fun createReservationInfoView(
    context: Activity,
    reservedCount: Int,
    soldCount: Int,
    availableCount: Int,
    adminName: String,
    urlDecimo: String?,
    isParticipada: Boolean
  ): View {
    val row = context.getLayoutInflater().inflate(R.layout.view_syrelix_reserva_info, null)
    val textAdminName = row.findViewById<TextView>(R.id.textAdminName)
    val textDecimosVendidos = row.findViewById<TextView>(R.id.textDecimosVendidos)
    val textDecimosReservados = row.findViewById<TextView>(R.id.textDecimosReservados)
    val textDecimosDisponibles = row.findViewById<TextView>(R.id.textDecimosDisponibles)
    val imageDecimo = row.findViewById<ImageView>(R.id.imageDecimo)

    textDecimosReservados.text = CydaBexApp.strings.withQuantities(
      CydaBexApp.strings.withKey.games.clubs.reservedTickets,
      reservedCount,
      mapOf("n" to reservedCount.toString())
    )
    val clubs = CydaBexApp.strings.withKey.games.clubs
    val soldLabel = if (isParticipada) clubs.soldParticipations else clubs.soldTickets
    textDecimosVendidos.text = CydaBexApp.strings.withQuantities(
      soldLabel,
      soldCount,
      mapOf("n" to soldCount.toString())
    )
    val clubsAvailable = CydaBexApp.strings.withKey.games.clubs
    val availableLabel = if (isParticipada) clubsAvailable.availiableParticipations else clubsAvailable.availableTickets
    textDecimosDisponibles.text = CydaBexApp.strings.withQuantities(
      availableLabel,
      availableCount,
      mapOf("n" to availableCount.toString())
    )
    textAdminName.text = adminName
    // With a null urlDecimo, the image keeps whatever the layout gives it.
    if (urlDecimo != null) {
      ImageLoader.loadImageSized(imageDecimo, urlDecimo, R.drawable.loading, imageDecimo.height, imageDecimo.width)
    }

    return row
  }

  @SuppressLint("SetTextI18n")
  fun createTransactionInfoView(
    context: Activity,
    numDecimosReservados: Int,
    precioDecimo: String,
    precioReserva: String,
    nameAdmin: String,
    urlImageAdmin: String,
    precioParticipacionUpdated: LiveData<String>,
    owner: LifecycleOwner
  ): View {
    val row = context.getLayoutInflater().inflate(R.layout.view_syrelix_reserva_transaction_info, null)
    val textNameAdmin = row.findViewById<TextView>(R.id.textNameAdmin)
    val imageAdmin = row.findViewById<ImageView>(R.id.imageAdmin)
    val textDecimosReservados = row.findViewById<TextView>(R.id.textDecimosReservados)
    val textPrecioDecimo = row.findViewById<TextView>(R.id.textPrecioDecimo)
    val textPrecioReserva = row.findViewById<TextView>(R.id.textPrecioReserva)

    textNameAdmin.text = nameAdmin
    ImageLoader.loadImageSized(imageAdmin, urlImageAdmin, R.drawable.loading, imageAdmin.height, imageAdmin.width)
    // The reserved count is shown followed by three spaces.
    var stringBuilder = StringBuilder(numDecimosReservados.toString())
    stringBuilder.append("   ")
    textDecimosReservados.text = stringBuilder.toString()
    textPrecioDecimo.text = precioDecimo
    textPrecioReserva.text = precioReserva
    // The decimo price starts as precioDecimo and is replaced by each LiveData value while owner
    // is at least started, including any current value delivered on first activation.
    precioParticipacionUpdated.observe(owner) { setTextValue(textPrecioDecimo, it) }

    return row
  }

  fun createSyrelixInitialInfoRow(activity: AbstractActivity, listener: PhotoTitleEditor, defaultUrl: String, defaultName: String): View {
    val row = activity.getLayoutInflater().inflate(R.layout.row_form_syrelix_initial_info, null)
    val imagenSyrelix = row.findViewById<ImageView>(R.id.imagenSyrelix)
    val nombreSyrelix = row.findViewById<EditText>(R.id.nombreSyrelix)
    // The text is set before the watcher is attached, so the default name does not reach
    // onTitleEdited.
    nombreSyrelix.setText(defaultName)
    // An empty defaultUrl shows the camera drawable. Otherwise the image is loaded with the app
    // preferences, using the camera drawable as placeholder.
    if (defaultUrl.length == 0) {
      ImageLoader.loadDrawableNoCallback(imagenSyrelix, ContextCompat.getDrawable(activity, R.drawable.photo_camera))
    } else {
      ImageLoader.loadAuthImageResized(imagenSyrelix, defaultUrl, R.drawable.photo_camera, imagenSyrelix.height, activity.getAppPreferences())
    }

    imagenSyrelix.setOnClickListener { onImageClick(listener, imagenSyrelix, it) }
    nombreSyrelix.addTextChangedListener(SyrelixNameWatcher(listener, nombreSyrelix))
    return row
  }

  /**
   * Serves as the switch listener of locked rows, so their switches report nothing.
   */
  private fun noOpSwitchChange(switchOn: Boolean) {
  }

  /**
   * Anything not VISIBLE, including INVISIBLE, becomes VISIBLE; VISIBLE becomes GONE.
   */
  private fun toggleVisibility(view: View, clickedView: View) {
    view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
  }

  /**
   * Target of the price observer in createTransactionInfoView.
   */
  private fun setTextValue(view: TextView, value: String) {
    view.text = value
  }

}
