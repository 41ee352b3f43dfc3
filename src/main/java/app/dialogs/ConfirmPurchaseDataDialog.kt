/*
 * Shows a dialog that asks the user to confirm their name, surname and region before a play priced
 * at precioJugada goes ahead. createContent inflates the layout, prefills the fields from the
 * saved user info, wires validation and returns the view. The OK button takes one of two paths. It
 * can send the edited user info through userService.changeDataSingle, with ReplaceDataCallback
 * posting the stored continue event on success. Otherwise it dismisses the dialog and posts a
 * retry event carrying the typed names. Cancelling clears the shared isProcessingJugada flag, and
 * on USA endpoints the region is shown by name but stored as a code.
 */
package app.dialogs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.cydabex.login.utils.UserDataUtils
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ExtraRotulacionInfo
import com.cydabex.beans.UserInfo
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventContinueJugada
import com.cydabex.beans.events.EventRetryJugadaWithExtraRotulacionInfo
import com.cydabex.utils.customViews.HintSpinnerAdapter
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import dialogs.BaseDialogFactory
import dialogs2.CustomDialog
import app.services.EndPointConfigService
import app.services.TicketService
import com.cydabex.services.UserService
import logging.Logger
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class ConfirmPurchaseDataDialog(
    private val boletosService: TicketService,
    private val userService: UserService,
    private val endPointConfigService: EndPointConfigService,
    private val precioJugada: Double,
    private val eventContinueJugada: EventContinueJugada,
    private val isProcessingJugada: AtomicBoolean
) : BaseDialogFactory() {

    /**
     * Receives the result of the profile update. Success closes the dialog and resumes the play.
     * Failure logs the error, shows a generic toast, stops the loading state and re-enables both
     * buttons so the user can retry or cancel.
     */
    class ReplaceDataCallback(
        private val activity: AbstractActivity,
        private val dialog: CustomDialog,
        private val outer: ConfirmPurchaseDataDialog,
        private val btnCancel: View
    ) :
        ProgressSubscriber<Boolean?>(activity) {
        override fun onSuccess(result: Boolean?) {
            dialog.dismiss()
            outer.postContinueEvent()
        }

        /**
         * The error may be null, and it is only logged when present.
         */
        override fun onError(error: Throwable?) {
            if (error != null) {
                Logger.d("CONFIRMAR_DATOS_COMPRA_DIALOG", error)
            }
            Toast.makeText(
                activity,
                CydaBexApp.strings.withKey.global.errorUnexpected,
                Toast.LENGTH_LONG
            ).show()
            outer.setLoading(false)
            btnCancel.isEnabled = true
            outer.btnOk.isEnabled = true
        }
    }

    /**
     * Uses the saved user info when present, or a blank UserInfo when nothing is saved. The OK
     * handler writes the typed names and region into this object before sending it.
     */
    private val userInfo: UserInfo = boletosService.getAllInfoSaved()?.userInfo?.copy() ?: UserInfo()


    private lateinit var editTextNombre: EditText
    private lateinit var editTextApellidos: EditText
    private lateinit var regionSpinner: AppCompatSpinner
    private lateinit var checkReplaceData: CheckBox
    private lateinit var btnOk: View
    /**
     * Only assigned when the saved info holds a state list, so the OK handler checks
     * ::adapter.isInitialized before reading it.
     */
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Holds region names without the hint entry. It stays empty when no list is saved, so the
     * spinner then falls back to position 0.
     */
    private var states: List<String> = ArrayList()

    /**
     * Scrolls only when the view gains focus. The scroll is posted FOCUS_DELAY ms later on the
     * main-thread handler, so screen positions are read after the delay rather than at the focus
     * event.
     */
    private fun handleFocusChange(
        handler: Handler,
        scrollView: ScrollView,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            handler.postDelayed({ scrollToView(view, scrollView) }, FOCUS_DELAY)
        }
    }

    /**
     * Example: the field is at screen y 900, the scroll view's top is at 200 and scrollY is 300.
     * The target is then 300 + 900 − 200 = 1000, which brings the field to the top of the scroll
     * view.
     */
    private fun scrollToView(view: View, scrollView: ScrollView) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val scrollLocation = IntArray(2)
        scrollView.getLocationOnScreen(scrollLocation)

        // The field's on-screen y, taken relative to the scroll view and its current offset, is the scroll target.
        scrollView.smoothScrollTo(0, scrollView.scrollY + location[1] - scrollLocation[1])
    }

    // Discards typed text that does not pass the validity check
    private fun validInputFilter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Only the inserted chunk is checked, not the resulting text. A paste containing one
        // rejected character is dropped whole, and returning source keeps it unchanged.
        return if (!UserDataUtils.isValidUserName(source.toString()))
            ""
        else
            source
    }

    override fun createContent(
        activity: AbstractActivity,
        dialog: CustomDialog,
        headerView: View?,
        scrollView: ScrollView?
    ): View {
        val v = View.inflate(
            activity,
            R.layout.dialog_confirmar_datos_compra, null
        )
        val btnCancel = v.findViewById<View>(R.id.btnCancel)
        btnOk = v.findViewById<View>(R.id.btnOk)
        editTextNombre = v.findViewById(R.id.editTextNombre)
        editTextApellidos = v.findViewById(R.id.editTextApellidos)
        val spinnerRegion = v.findViewById<AppCompatSpinner>(R.id.regionSpinner)
        regionSpinner = spinnerRegion
        // The adapter must be set up before the spinner, because setupRegionSpinner reads states
        // and adapter.getPosition.
        setupRegionAdapter(activity)
        setupRegionSpinner(activity)
        val textDescription = v.findViewById<TextView>(R.id.textConfirmarCompraDescription)

        this.checkReplaceData = v.findViewById(R.id.checkReplaceUserData)


        val handler = Handler(Looper.getMainLooper())
        // Focus scrolling is wired only for the name field, and only when the host supplies a
        // scroll view.
        scrollView?.let {
            editTextNombre.setOnFocusChangeListener { view, hasFocus ->
                handleFocusChange(handler, it, view, hasFocus)
            }
        }


        // The price is formatted with the endpoint's currency and inserted into the totalCost
        // placeholder, and the result is rendered as compact HTML.
        textDescription.text =
            HtmlCompat.fromHtml(
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.userProfile.checkUserData.totalCost,
                    Collections.singletonMap("totalCost", endPointConfigService.formatCurrency(precioJugada))
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        // Cancel and a header tap behave the same way: they post EventCancel and clear
        // isProcessingJugada before dismissing, so another play can start.
        btnCancel.setOnClickListener {
            EventBus.getDefault().post(EventCancel())
            isProcessingJugada.set(false)
            dialog.dismiss()
        }
        headerView?.let {
            it.setOnClickListener {
                EventBus.getDefault().post(EventCancel())
                isProcessingJugada.set(false)
                dialog.dismiss()
            }
        }


        // Both name fields share the same filter instance.
        val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            validInputFilter(source, start, end, dest, dstart, dend)
        }
        val filters = arrayOf(inputFilter)
        editTextNombre.filters = filters
        editTextApellidos.filters = filters

        editTextNombre.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validateData()
            }
        })

        editTextApellidos.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validateData()
            }
        })

        // A click listener does not fire for the programmatic isChecked = false below, so
        // validateData is called explicitly afterwards.
        checkReplaceData.setOnClickListener {
            validateData()
        }
        checkReplaceData.isChecked = false
        // setText runs the fields' input filters and fires the TextWatchers. A saved name that
        // fails the check is therefore dropped, and validateData runs on each change.
        editTextNombre.setText(userInfo.nombre ?: "")
        editTextApellidos.setText(userInfo.apellidos ?: "")
        validateData()
        btnOk.setOnClickListener {

            val newName = editTextNombre.text.toString()
            val newSurname = editTextApellidos.text.toString()

            // Saves the data to the profile only when requested; otherwise the play is retried with the typed names
            if (checkReplaceData.isChecked && newName.isNotEmpty() && newSurname.isNotEmpty()) {

                userInfo.nombre = newName
                userInfo.apellidos = newSurname

                // In USA mode the selected name is converted to a code. getStateCode returns null
                // for the hint or for an unknown name.
                if (::adapter.isInitialized) {
                    val selectedState = adapter.getItem(regionSpinner.selectedItemPosition)
                    userInfo.provincia = if (endPointConfigService.isUsa()) getStateCode(selectedState) else selectedState
                }

                // Both buttons stay disabled while the request runs. Only
                // ReplaceDataCallback.onError re-enables them, and success dismisses the dialog.
                this.setLoading(true)
                btnCancel.isEnabled = false
                btnOk.isEnabled = false

                RxUtils.subscribe(
                    userService.changeDataSingle(userInfo),
                    ReplaceDataCallback(activity, dialog, this, btnCancel)
                )
            } else {
                dialog.dismiss()
                postRetryEvent(newName, newSurname)
            }
        }

        return v
    }

    /**
     * OK is enabled only when both names are non-empty, a real region is chosen (not hint position
     * 0) and the checkbox is ticked. A disabled button is drawn at half opacity.
     */
    private fun validateData() {
        val isValid =
            editTextNombre.text.isNotEmpty() && editTextApellidos.text.isNotEmpty() && regionSpinner.selectedItemPosition != 0 && checkReplaceData.isChecked
        btnOk.isEnabled = isValid
        btnOk.alpha = if (btnOk.isEnabled) 1f else 0.5f
    }

    /**
     * Preselects the user's saved region. USA profiles store a code, so its name is looked up
     * first. A null or unlisted region selects the hint at 0.
     */
    private fun setupRegionSpinner(context: Context) {
        var userState = if (endPointConfigService.isUsa()) {
            // comparar por el nombre
            getStateName(userInfo.provincia)
        } else {
            userInfo.provincia
        }
        if (states.contains(userState)) {
            // Positions are offset by the hint. With states ["A", "B"], "B" sits at adapter
            // position 2.
            regionSpinner.setSelection(adapter.getPosition(userState))
        } else {
            regionSpinner.setSelection(0)
        }

        regionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val textView = view as TextView

                // Cambiar color del texto del ítem seleccionado
                textView.setTextColor(ContextCompat.getColor(context, if (position == 0) R.color.grey_text else R.color.black))
                validateData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No hay nada seleccionado
            }
        }
    }

    /**
     * Builds the spinner list with the hint prepended. With states ["A", "B"] the adapter holds
     * [hint, "A", "B"]. Without a saved state list, neither the adapter nor the spinner's adapter
     * is set.
     */
    private fun setupRegionAdapter(context: Context) {
        val allInfo = boletosService.getAllInfoSaved()
        allInfo?.endPoint?.allStates?.let {
            states = it
            val statesHint: MutableList<String> = ArrayList<String>()
            statesHint.add(CydaBexApp.strings.withKey.games.play.selectState)
            statesHint.addAll(states)

            adapter = HintSpinnerAdapter(
                context,
                android.R.layout.simple_spinner_item,
                statesHint
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            regionSpinner.adapter = adapter
        }
    }

    /**
     * Linear search over the endpoint's states. Returns null when nothing is saved, the code is
     * null or there is no match.
     */
    private fun getStateName(stateCode: String?): String? {
        if (boletosService.getAllInfoSaved() != null && stateCode != null) {
            val allInfo = boletosService.getAllInfoSaved()!!
            for (state in allInfo.endPoint.states) {
                if (stateCode == state.code) return state.name
            }
        }
        return null
    }

    /**
     * Returns the state code, given a full state name
     */
    private fun getStateCode(stateName: String?): String? {
        // Reverse of getStateName, with the same null cases.
        if (boletosService.getAllInfoSaved() != null && stateName != null) {
            val allInfo = boletosService.getAllInfoSaved()!!
            for (state in allInfo.endPoint.states) {
                if (stateName == state.name) return state.code
            }
        }
        return null
    }

    private fun postContinueEvent() {
        // Posts the same event instance that was passed into the constructor.
        EventBus.getDefault().post(eventContinueJugada)
    }

    private fun postRetryEvent(name: String, surname: String) {
        EventBus.getDefault()
            .post(EventRetryJugadaWithExtraRotulacionInfo(ExtraRotulacionInfo(name, surname)))
    }

    companion object {
        /**
         * Delay in milliseconds used by handleFocusChange.
         */
        const val FOCUS_DELAY = 450L
    }
}
