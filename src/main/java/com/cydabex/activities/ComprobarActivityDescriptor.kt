/*
 * Lets the user check a play against a chosen draw of one game and store that play. On creation
 * the starting draw comes from saved state or the launching extras, the game is looked up from it,
 * and the toolbar date control is set up. Each call to updateDateDisplay reloads the draw lists in
 * the background and swaps in a fresh ManualFragmentDescriptor built for the selected draw. Date
 * changes come from the draw-picker dialog or from a free date picker, and both end back in
 * updateDateDisplay. Saving runs confirmSave, then showSavingProgress, then saveSelectedJugada,
 * and always uses selectedSorteo and the combination kept here.
 */
package com.cydabex.activities

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.injection2.PlayServicesActivity
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.Sorteo
import com.cydabex.beans.SorteoBaseBean
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.fragments.ManualFragmentDescriptor
import com.cydabex.fragments.ManualFragment
import com.cydabex.utils.DateSelector
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.FontManager
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.RxUtils
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig
import logging.Logger
import org.joda.time.LocalDateTime
import app.fragments.BirthDatePicker
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import tooltip.TooltipManager
import java.util.ArrayList
import java.util.Date

/**
 * Acts as host and combination store for the manual fragment, which reads the play through
 * combinacionJugada. selectedSorteo is shared by every step: the toolbar text, the descriptor
 * choice, the fragment price and the save all read it.
 */
class ComprobarActivityDescriptor : PlayServicesActivity(), ManualFragment.ManualHost,
    ManualFragmentDescriptor.CombinacionManualStore {

    /**
     * Swaps the store label for a spinner before the request starts; the observer in
     * saveSelectedJugada swaps them back.
     */
    private fun showSavingProgress() {
        (findViewById<View>(R.id.textAlmacenar))?.visibility = View.GONE
        (findViewById<View>(R.id.progressAlmacenar))?.visibility = View.VISIBLE
        saveSelectedJugada()
    }


    /** The play is stored: the user is told so. */
    override fun handleJugadaResult(jugada: JugadaInfo) {
        Logger.log(logTag, "stored, tickets ${jugada.boletoIds}")
        createMessageDialog(CydaBexApp.strings.withKey.games.checkLottery.stored.title).show()
    }

    /**
     * Needs a non-null selectedSorteo, which is null-asserted twice. The stake comes from
     * getPrecioApuestas, given the selected draw's price as a Double.
     */
    private fun saveSelectedJugada() {
        // Saves to the selected draw only, priced from the combination and that draw's price: the
        // play is stored in the almanaque (not random, not shared), not bought.
        RxUtils.subscribe(
            boletosService.jugarSingleDescriptorNoInfo(
                listOf(selectedSorteo!!.sorteoId),
                combinacionJugada, getGenericBelreRex().juego,
                false,
                false,
                true,
                combinacionJugada.getPrecioApuestas(selectedSorteo!!.precio.toDouble()),
                null, null, null, null
            ),
            object : JugadaInfo.JugadaInfoObserver(this, 0.0, 0.0, null) {
                // Undoes the view swap made by showSavingProgress, after the base observer's own
                // handling.
                override fun doAlways() {
                    super.doAlways()
                    (findViewById<View>(R.id.textAlmacenar))?.visibility = View.VISIBLE
                    (findViewById<View>(R.id.progressAlmacenar))?.visibility = View.GONE
                }

                override fun onSuccess(jugada: JugadaInfo) {
                    // Only an OK status counts as stored; any other status goes to the base
                    // observer's handling.
                    if (jugada.status == JugadaInfo.JUGADA_STATUS_OK) {
                        handleJugadaResult(jugada)
                    } else {
                        super.onSuccess(jugada)
                    }
                }
            },
            this
        )
    }

    /**
     * OK handler for the draw-picker dialog, which moves the dialog's choice into the activity.
     */
    class ResultPickerListener(
        val dateSelector: DateSelector,
        val descriptor: ComprobarActivityDescriptor
    ) : ConfirmCallback {

        override fun ok(dialogToDismiss: Dialog) {
            // With nothing picked, the dialog closes and the current draw stays selected.
            if (dateSelector.selectedBeans.size == 0) {
                dialogToDismiss.dismiss()
            } else {
                // Only the first selected bean is used, and it must be a SorteoBaseBean or the
                // cast throws.
                descriptor.selectedSorteo = dateSelector.selectedBeans[0] as SorteoBaseBean
                // Refreshes the toolbar text and, through loadMatchesInfo, reloads the fragment
                // for the new draw.
                descriptor.updateDateDisplay()
                dialogToDismiss.dismiss()
            }
        }

        /**
         * Returning true makes onOkClick swap the dialog buttons for its progress layout before ok
         * runs.
         */
        override fun showProgressOnClick(): Boolean {
            return true
        }

    }

    /**
     * Assigned only in setupToolbar; setupViews and updateDateDisplay read it, so the toolbar must
     * exist in the layout.
     */
    lateinit var rightActionBarImagen: ImageView

    lateinit var dateSelectedTextView: TextView

    /**
     * Null-asserted by most methods, so it must be set before views are built; onCreate sets it
     * from initialSorteo.
     */
    var selectedSorteo: SorteoBaseBean? = null
    lateinit var juego: Juego


    /**
     * Restored from the bundle key "COMBINACION_MANUAL"; onCreate fills it when nothing was
     * restored.
     */
    private var combinacionManual: CombinacionJugadaDescriptor? = null
    /**
     * The draw the screen opened with. It may carry only an id until loadMatchesInfo resolves it
     * against the loaded results.
     */
    private var initialSorteo: SorteoBaseBean? = null



    private val handler = Handler()

    /**
     * Written from the background thread in loadMatchesInfo and empty until the first load ends,
     * so a picker opened earlier gets empty lists.
     */
    private var resultadosSorteos: List<Sorteo> = ArrayList()
    private var proximosSorteos: List<ProximoSorteo> = ArrayList()

    private fun loadMatchesInfo() {
        // Runs on the background scheduler and writes the draw lists and the selection from there;
        // the outcome is delivered on the main thread. Any failure shows a connection toast and
        // closes the activity. The subscription is released when the activity is destroyed.
        addSubscription(Observable.create<MatchesInfoSorteo?> { subscriber ->
            try {
                // Example: result ids 10 and 11 with upcoming draws 11 and 12 leave only draw 12
                // as upcoming.
                resultadosSorteos = sorteosService.getResultadosJuegoPorFecha(juego)
                // upcoming draws that already have results are left out
                proximosSorteos = sorteosService.getProximosSorteosOfJuego(juego)
                    .filter { s -> !resultadosSorteos.map { r -> r.id }.contains(s.sorteoId) }
                // A bare Sorteo holding just the initial id is the probe for contains and indexOf,
                // so a full draw replaces the id-only bean when a match is found.
                if (initialSorteo!!.sorteo == null && (initialSorteo!!.sorteoId != null)) {
                    val anotherSorteo = Sorteo()
                    anotherSorteo.id = initialSorteo!!.sorteoId
                    if (resultadosSorteos.contains(anotherSorteo)) {
                        // While the selection is still the initial draw, both are replaced so the
                        // selection also carries the full Sorteo. Otherwise only initialSorteo
                        // changes and the user's pick stays.
                        if (initialSorteo == selectedSorteo) {
                            val newSorteo =
                                SorteoBaseBean(resultadosSorteos[resultadosSorteos.indexOf(anotherSorteo)])
                            this.selectedSorteo = newSorteo
                            this.initialSorteo = newSorteo
                        } else {
                            val newSorteo =
                                SorteoBaseBean(resultadosSorteos[resultadosSorteos.indexOf(anotherSorteo)])
                            initialSorteo = newSorteo
                        }
                    }
                }

                var matchesInfo: MatchesInfoSorteo? = null
                // Only MATCHES descriptors fetch match info; for every other type the fragment
                // receives null.
                if ((getGenericBelreRex().obtainDescriptorType() == DescriptorType.MATCHES)) {
                    matchesInfo = sorteosService.getInfoPartidosForDescriptor(selectedSorteo!!.sorteoId)
                }
                subscriber.onNext(matchesInfo)
                subscriber.onCompleted()
            } catch (ex: Exception) {
                subscriber.onError(ex)
            }
        }
                .subscribeOn(RxUtils.backgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MatchesInfoSorteo?> {
                    // The screen cannot work without the lists, so any load failure closes it
                    // after the toast.
                    override fun onError(e: Throwable) {
                        val toast = ToastUtils.makeToast(
                            this@ComprobarActivityDescriptor,
                            CydaBexApp.strings.withKey.global.errorConnection,
                            Toast.LENGTH_LONG
                        )
                        toast?.show()
                        e.printStackTrace()
                        finish()
                    }

                    override fun onNext(matchesInfo: MatchesInfoSorteo?) {

                        val frag = ManualFragmentDescriptor()
                        // The fragment gets the descriptor and price of the draw selected at
                        // delivery time; the price is null only when no draw is selected.
                        val args = ManualFragmentDescriptor.buildArguments(
                            Bundle(),
                            getGenericBelreRex(), selectedSorteo?.precio, matchesInfo, true
                        )
                        frag.arguments = args
                        val fragmentManager = supportFragmentManager
                        val ft = fragmentManager.beginTransaction()
                        // Replacing by tag swaps in a fresh fragment on every date change instead
                        // of stacking them. The answer may come while the activity is stopped; a
                        // recreated activity loads the page again.
                        ft.replace(R.id.fragmentContent, frag, MANUAL_COMPROBAR_TAG)
                        ft.commitAllowingStateLoss()

                    }

                    override fun onCompleted() {

                    }


                }))
    }

    /**
     * A null bundle returns at once and leaves the fields as they were. Two keys come from
     * companion constants and one is the literal "COMBINACION_MANUAL"; all three must match
     * saveState.
     */
    protected fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return

        initialSorteo = savedInstanceState.getParcelable(RESULTADO_INICIAL)
        selectedSorteo = savedInstanceState.getParcelable(RESULTADO_SELECCIONADO)
        combinacionManual = savedInstanceState.getParcelable("COMBINACION_MANUAL")
    }

    protected fun setupToolbar(juego: Juego) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            val actionBarTitle = toolbar.findViewById<TextView>(R.id.actionTitle)
            // The progress bar is looked up in the toolbar first, then in the whole layout.
            this.progressBar = toolbar.findViewById<View>(R.id.progress) as ProgressBar?
                ?: findViewById<View>(R.id.progress) as ProgressBar

            actionBarTitle.text = juego.nombre
            actionBarTitle.typeface =
                typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN)
            this.rightActionBarImagen = toolbar.findViewById(R.id.rightImagen)
            this.dateSelectedTextView = toolbar.findViewById(R.id.dateSelectedTextView)
            val actionBarImage = toolbar.findViewById<ImageView>(R.id.actionTitleImg)
            // The game logo is drawn into the title image at 80 by 80.
            juego.setLogoImageOnImageView(actionBarImage, 80, 80)


            this.backButton = toolbar.findViewById(R.id.actionBarBackButton)
            // The toolbar back button only finishes the activity.
            this.backButton!!.setOnClickListener { this@ComprobarActivityDescriptor.finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        Logger.log(logTag, "onCreate")

        setContentView(R.layout.activity_comprobar)

        // Saved state wins over intent extras; either one must hold RESULTADO_INICIAL, since
        // initialSorteo is null-asserted just below.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        } else {
            restoreState(intent.extras)
        }

        selectedSorteo = initialSorteo
        // The game is looked up by the initial draw's juego value and stays fixed for the whole
        // screen.
        juego = juegosService.findJuegoById(initialSorteo!!.juego)

        setupToolbar(juego)

        // Needs selectedSorteo set first, since the descriptor is picked from the selected draw.
        // One restored from the bundle is kept.
        this.combinacionManual = this.combinacionManual ?: CombinacionJugadaDescriptor(getGenericBelreRex())
        setupViews()


    }

    /**
     * Picks the descriptor for the selected draw. A draw with no Sorteo object is looked up among
     * the saved upcoming draws by id; firstOrNull passes null when no id matches. Needs
     * allInfoSaved2 loaded and a non-null selectedSorteo, which the first branch null-asserts.
     */
    protected fun getGenericBelreRex(): GenericBelreRex {
        return if (this.selectedSorteo?.sorteo == null) {
            val sorteo =
                boletosService.allInfoSaved2!!.proximosSorteos.firstOrNull { s -> s.sorteoId == this.selectedSorteo!!.sorteoId }
            boletosService.allInfoSaved2!!.obtainGenericBelreRex(sorteo)
        } else {
            boletosService.allInfoSaved2!!.obtainGenericBelreRex(if (this.selectedSorteo != null) this.selectedSorteo!!.sorteo else null)

        }
    }
    /**
     * The date text and the calendar image share one listener. A tap stops the date tooltip from
     * coming back, closes any open tooltip and opens the draw picker.
     */
    private fun setupViews() {

        this.rightActionBarImagen.setImageResource(R.drawable.fecha_cero)


        val listener = View.OnClickListener {
            this.preferences.setComprobarDateTooltipNoMustShow()
            TooltipManager.getSharedInstance().dismissAll()
            showDatePickerDialog()
        }
        this.dateSelectedTextView.setOnClickListener(listener)
        this.rightActionBarImagen.setOnClickListener(listener)
        // Also starts the first data load and fragment build, through updateDateDisplay.
        updateDateDisplay()
    }

    private fun showDatePickerDialog() {
        // The dialog's own OK callback only dismisses; the real OK handling is wired onto the
        // button below.
        val okCallback = DismissDialogListener()

        val dialogConfig = DialogConfig()
        dialogConfig.setContentView(layoutInflater.inflate(R.layout.layout_seleccionar_sorteo_comprobar, null))
        dialogConfig.setOkCallback(okCallback)
        dialogConfig.setTitle(CydaBexApp.strings.withKey.results.checkDateTitle)

        val dialog = createCustomDialog(dialogConfig)

        dialog.show()

        val layoutDate = dialog.findViewById<View>(R.id.layoutScrollView) as HorizontalScrollView
        // The selector gets the current selection and the lists as they stand at this moment; a
        // later reload does not reach an open dialog.
        val dateSelector = DateSelector(
            this,
            true,
            selectedSorteo,
            proximosSorteos,
            resultadosSorteos,
            layoutDate,
            null
        )


        val progressLayout = dialog.findViewById<View>(R.id.progressLayout)
        val okCancelBtnLayout = dialog.findViewById<View>(R.id.okcancelbuttonsLayout)

        val okBtn = dialog.findViewById<TextView>(R.id.BtnOk)

        val listener = ResultPickerListener(
            dateSelector,
            this
        )

        // The OK button goes through onOkClick with a ResultPickerListener, so the picked draw is
        // applied to the activity.
        okBtn.setOnClickListener {
            onOkClick(
                listener,
                okCancelBtnLayout,
                progressLayout,
                dialog,
                it
            )
        }

        val otherDateTxt = dialog.findViewById<View>(R.id.otherDate)
        // Other date closes this dialog and opens the free date picker, whose result goes to
        // onDateSelected.
        otherDateTxt.setOnClickListener {
            onOtherDateClick(
                dialog,
                this,
                it
            )
        }
    }

    /**
     * Hides the calendar image and shows the date as text followed by " >". The tooltip appears
     * once, then its flag is cleared. Every call reloads the data and the fragment.
     */
    fun updateDateDisplay() {
        val date = selectedSorteo!!.fecha
        this.rightActionBarImagen.visibility = View.GONE
        this.dateSelectedTextView.visibility = View.VISIBLE
        this.dateSelectedTextView.text =
            DateTextUtils.monthDayShortYearFormat.format(date) + " >"
        if (this.preferences.isDateTooltipMustShow()) {
            val msg = CydaBexApp.strings.withKey.results.checkDateTip
            TooltipManager.getSharedInstance().createTooltip(msg, this.dateSelectedTextView)
            this.preferences.setComprobarDateTooltipNoMustShow()
        }
        loadMatchesInfo()
    }

    /**
     * Looks first for a loaded result on the same calendar day, without a network call. Only on a
     * miss does it ask the service, in the background, for that game's result on that date.
     */
    fun onDateSelected(date: Date) {
        var selectedSorteo: Sorteo? = null
        for (sorteo in this.resultadosSorteos) {
            if (DateTextUtils.isSameDay(sorteo.fecha, date)) {
                selectedSorteo = sorteo
                break
            }
        }

        if (selectedSorteo == null) {
            addSubscription(Observable.create(Observable.OnSubscribe<Sorteo> { subscriber ->
                if (!subscriber.isUnsubscribed) {
                    try {
                        subscriber.onNext(sorteosService.getResultadoJuegoEnFecha(juego, date))
                        subscriber.onCompleted()
                    } catch (ex: Exception) {
                        subscriber.onError(ex)
                    }

                }
            }).subscribeOn(RxUtils.backgroundScheduler())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Sorteo> {
                        override fun onCompleted() {

                        }

                        // Any failure is shown as "no draw held that day", and the picker reopens
                        // so another day can be tried.
                        override fun onError(e: Throwable) {
                            val toast = ToastUtils.makeToast(
                                this@ComprobarActivityDescriptor,
                                "No se celebró sorteo de ${juego.nombre} el día seleccionado",
                                Toast.LENGTH_LONG
                            )
                            toast?.show()
                            showDatePicker()
                        }

                        override fun onNext(sorteo: Sorteo?) {
                            this@ComprobarActivityDescriptor.selectedSorteo =
                                SorteoBaseBean(sorteo!!)
                            updateDateDisplay()
                        }
                    }))
        } else {
            this.selectedSorteo = SorteoBaseBean(selectedSorteo)
            updateDateDisplay()
        }
    }

    override fun onDestroy() {
        // Unregisters from the default EventBus before the base teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // The current draws and combination are written under the keys that restoreState reads
        // back.
        saveState(savedInstanceState, initialSorteo, combinacionManual, selectedSorteo)
        super.onSaveInstanceState(savedInstanceState)

    }

    override val combinacionJugada: CombinacionJugadaDescriptor
        // If the field is null, a new combination is built on each read and none is kept.
        get() = this.combinacionManual ?: CombinacionJugadaDescriptor(getGenericBelreRex())


    /**
     * Opens a day picker seeded with the selected draw's date and the current time, which needs a
     * non-null selection.
     */
    private fun showDatePicker() {

        BirthDatePicker.create(
            this,
            "",
            this.selectedSorteo!!.fecha,
            Date(),
            { d: Int?, month: Int?, year: Int? ->
                var localDate = LocalDateTime()
                // Builds the date on top of now, setting year, then month, then day. Joda months
                // run 1 to 12, so the month is used as given. Example: on 31 January, picking 15
                // February gives a month step that clamps to 28 February, and the day step then
                // moves it to 15 February.
                localDate = localDate.withYear(year!!)
                localDate = localDate.withMonthOfYear(month!!)
                localDate = localDate.withDayOfMonth(d!!)

                // Time of day is dropped: the result is midnight at the start of the chosen day in
                // the default zone.
                onDateSelected(localDate.toLocalDate().toDateTimeAtStartOfDay().toDate())
            }
        )

    }


    companion object {
        private val logTag = "Comprobar"
        private val MANUAL_COMPROBAR_TAG = "MANUAL_COMPROBAR_TAG"
        private val RESULTADO_INICIAL = "RESULTADO_INICIAL"
        private val RESULTADO_SELECCIONADO = "RESULTADO_SELECCIONADO"

        /**
         * Writes the three values under the same keys that restoreState reads; null values are
         * stored as they are.
         */
        protected fun saveState(
            savedInstanceState: Bundle,
            initialSorteo: SorteoBaseBean?,
            combinacionManual: AbstractParcelable?,
            selectedSorteo: SorteoBaseBean?
        ) {
            savedInstanceState.putParcelable(
                RESULTADO_INICIAL,
                initialSorteo
            )
            savedInstanceState.putParcelable("COMBINACION_MANUAL", combinacionManual)
            savedInstanceState.putParcelable(
                RESULTADO_SELECCIONADO,
                selectedSorteo
            )
        }

        /**
         * Callbacks
         */
        private fun onOkClick(
            okListener: ResultPickerListener,
            okCancelBtnLayout: View,
            progressLayout: View,
            dialog: CustomDialog,
            view: View
        ) {
            // Buttons give way to the progress layout only when the listener asks for it; ok then
            // runs in every case.
            if (okListener.showProgressOnClick()) {
                okCancelBtnLayout.visibility = View.GONE
                progressLayout.visibility = View.VISIBLE
            }
            okListener.ok(dialog)
        }

        private fun onOtherDateClick(
            dialog: CustomDialog,
            descriptor: ComprobarActivityDescriptor,
            it: View
        ) {
            // The draw dialog closes before the free date picker opens.
            dialog.dismiss()
            descriptor.showDatePicker()
        }
    }

    /**
     * While the preference allows it, a confirmation with a "don't show again" box comes first.
     * Checking the box turns the confirmation off for later saves. Both paths end in
     * showSavingProgress.
     */
    fun confirmSave() {
        if (preferencesService.shouldShowAlmacenarComprobarConfirm()) {
            val confirmCallback = object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    val checkBox = dialog.findViewById<View>(R.id.checkNoMostrarMas) as CheckBox
                    if (checkBox.isChecked) {
                        preferencesService.setShowAlmacenarComprobarConfirm(false)
                    }
                    showSavingProgress()
                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean {
                    return true
                }
            }

            val dialogConfig = DialogConfig()
            dialogConfig.setContentView(layoutInflater.inflate(R.layout.layout_nomostrarmas_confirmar, null))
            dialogConfig.setOkCallback(confirmCallback)
            dialogConfig.setTitle(CydaBexApp.strings.withKey.results.checkAndSave)

            val dialog = createCustomDialog(dialogConfig)
            dialog.show()
            ///Preguntar al usuario si quiere confirmar el almacenamiento o no.
        } else {
            showSavingProgress()
        }
    }

    /**
     * Default OK handler that only closes the dialog; returning false keeps its buttons in place
     * with no progress view.
     */
    class DismissDialogListener
        : ConfirmCallback {


        override fun ok(dialogToDismiss: Dialog) {
            dialogToDismiss.dismiss()
        }

        override fun showProgressOnClick(): Boolean {
            return false
        }

    }

}
