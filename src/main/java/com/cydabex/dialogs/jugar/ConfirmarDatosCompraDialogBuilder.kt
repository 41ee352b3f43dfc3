/*
 * Builds a dialog that shows the play's total cost and asks the user to confirm their name,
 * surname and region before buying. fillContent inflates the layout and fills the fields from the
 * saved UserInfo. It keeps OK enabled only while both names are non-empty, a real region is chosen
 * and the replace-data checkbox is ticked. On OK with the box ticked, the edited UserInfo is saved
 * through UserService; on success the EventContinueJugada given to the constructor is posted on
 * EventBus. The other OK branch posts a retry event with the typed names and saves nothing, while
 * cancel and close post EventCancel and clear the shared isProcessingJugada flag.
 */
package com.cydabex.dialogs.jugar

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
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
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ExtraRotulacionInfo
import com.cydabex.beans.UserInfo
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventContinueJugada
import com.cydabex.beans.events.EventRetryJugadaWithExtraRotulacionInfo
import com.cydabex.dialogs.DialogBuilder
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.login.utils.UserDataUtils
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.UserService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.customViews.ArrayAdapterWithHint
import com.cydabex.utils.i18n.StringsWithI18n
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * isProcessingJugada is shared with the caller; in this class only the cancel and close paths set
 * it back to false.
 */
class ConfirmarDatosCompraDialogBuilder(
    private val boletosService: BoletosService,
    private val userService: UserService,
    private val endPointConfigService: EndPointConfigService,
    private val precioJugada: Double,
    private val eventContinueJugada: EventContinueJugada,
    private val isProcessingJugada: AtomicBoolean
) : DialogBuilder() {

    private lateinit var nameEditText: EditText
    private lateinit var surnameEditText: EditText
    private lateinit var regionSpinner: AppCompatSpinner
    private lateinit var replaceDataCheckBox: CheckBox
    private lateinit var okButton: View

    /**
     * Only assigned when the saved endpoint has a state list, so any code reading it outside that
     * case must check ::adapter.isInitialized first.
     */
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Region names without the placeholder; spinner position p shows states[p - 1], because
     * position 0 is the hint entry.
     */
    private var states: List<String> = mutableListOf()


    /**
     * Read once, when the builder is constructed; with no saved info an empty UserInfo is used.
     * onOkClicked edits this object before sending it to changeDataSingle.
     */
    private val userInfo =
        boletosService.getAllInfoSaved2()?.userInfo?.copy() ?: UserInfo()

    override fun fillContent(
        activity: AbstractActivity,
        customDialog: CustomDialog,
        closeButton: View?,
        scrollView: ScrollView?
    ): View {
        val view = View.inflate(activity, R.layout.dialog_confirmar_datos_compra, null)

        val tvCancel = view.findViewById<View>(R.id.btnCancel)
        okButton = view.findViewById<View>(R.id.btnOk)
        val handler = Handler(Looper.getMainLooper())

        nameEditText = view.findViewById(R.id.editTextNombre)
        surnameEditText = view.findViewById(R.id.editTextApellidos)
        regionSpinner = view.findViewById(R.id.regionSpinner)

        // The adapter must be loaded before setupRegionSpinner, which reads states and the adapter
        // to preselect the saved region.
        loadRegionAdapter(activity)
        setupRegionSpinner(activity)

        val tvDescription = view.findViewById<TextView>(R.id.textConfirmarCompraDescription)

        replaceDataCheckBox = view.findViewById(R.id.checkReplaceUserData)

        // Only the name field scrolls on focus, and only when the dialog provides a ScrollView.
        scrollView?.let {
            nameEditText.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    scrollOnFocus(handler, scrollView, v, hasFocus)
                }
        }

        val strings: StringsWithI18n = CydaBexApp.strings
        // The totalCost template gets its amountWithCurrency placeholder replaced by the formatted
        // play price, and the result is then parsed as compact HTML.
        tvDescription.text =
            HtmlCompat.fromHtml(
                strings.withPlaceholders(
                    strings.withKey.userProfile.checkUserData.totalCost,
                    Collections.singletonMap(
                        "amountWithCurrency", endPointConfigService.formatNumberWithCurrency(
                            precioJugada
                        )
                    )
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        // Cancel and close share the same steps: post EventCancel, release the processing flag,
        // dismiss.
        tvCancel.setOnClickListener { onCancelClicked(customDialog, it) }
        closeButton?.setOnClickListener { onCloseClicked(customDialog, it) }


        // Each inserted chunk is checked as a whole: if isValidUserName rejects it, the entire
        // chunk is dropped, not just the offending characters.
        nameEditText.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                filterNameInput(source)
            }
        )

        surnameEditText.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                filterNameInput(source)
            }
        )

// listeners para validar en tiempo real
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshOkButton(nameEditText, surnameEditText, okButton)
            }
        })

        surnameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshOkButton(nameEditText, surnameEditText, okButton)
            }
        })

        replaceDataCheckBox.setOnClickListener { onReplaceDataChecked(it) }
        // Starting unchecked keeps OK disabled until the user explicitly ticks the box, whatever
        // the saved data is.
        replaceDataCheckBox.isChecked = false
        // The filters are already attached, so saved names also pass through filterNameInput; a
        // saved value it rejects shows up as an empty field.
        nameEditText.setText(userInfo.nombre ?: "")
        surnameEditText.setText(userInfo.apellidos ?: "")
        // Sets the initial enabled state and alpha, because the text watchers only react to later
        // edits.
        refreshOkButton(nameEditText, surnameEditText, okButton)

        okButton.setOnClickListener {
            onOkClicked(
                tvCancel, customDialog, activity, it
            )
        }

        return view
    }

    private fun onOkClicked(
        tvCancel: View,
        customDialog: CustomDialog,
        activity: AbstractActivity,
        it: View
    ) {
        val name = nameEditText.text.toString()
        val surname = surnameEditText.text.toString()
        // Saving needs the box ticked and both names non-empty; otherwise the else branch
        // continues without saving.
        if (replaceDataCheckBox.isChecked && name.isNotEmpty() && surname.isNotEmpty()) {
            userInfo.nombre = name
            userInfo.apellidos = surname
            // Without an adapter the region is left as it was in the saved info.
            if (::adapter.isInitialized) {
                val selectedState = adapter.getItem(regionSpinner.selectedItemPosition)
                // For USA the selected name is mapped back to its code; a name with no matching
                // code stores null.
                userInfo.provincia =
                    if (endPointConfigService.isUsa()) getStateCode(selectedState) else selectedState
            }

            // Cancel and OK are disabled while the save runs, so the request cannot be sent twice
            // or abandoned midway; onError turns them back on.
            setActive(true)
            tvCancel.isEnabled = false
            okButton.isEnabled = false

            RxUtils.subscribeOnExecutor(
                userService.changeDataSingle(userInfo),
                object : CydaBexObserver<Boolean>(activity) {
                    // The Boolean result is not inspected: any successful emission dismisses the
                    // dialog and continues the play.
                    override fun onSuccess(t: Boolean) {
                        customDialog.dismiss()
                        onContinueRequested()
                    }

                    override fun onError(e: Throwable?) {
                        // The error goes to the log with the dialog's tag, and the user sees a
                        // generic unexpected-error toast.
                        e?.let { LoggerService.d("CONFIRMAR_DATOS_COMPRA_DIALOG", it) }
                        Toast.makeText(
                            activity, CydaBexApp.strings.withKey.global.errorUnexpected,
                            Toast.LENGTH_LONG
                        ).show()

                        setActive(false)
                        tvCancel.isEnabled = true
                        okButton.isEnabled = true
                    }
                })
        } else {
            customDialog.dismiss()

            // Sin guardar los datos: se reintenta la jugada con el nombre y apellidos introducidos
            postRetryWithExtraRotulacion(name, surname)
        }
    }

    private fun refreshOkButton(
        nameEditText: EditText,
        surnameEditText: EditText,
        okButton: View
    ) {
    // Position 0 is the "select state" hint, so the hint counts as no region selected. Example:
    // both names filled, hint shown, box ticked → disabled at alpha 0.5.
    val isEnabled = nameEditText.text.isNotEmpty() &&
        surnameEditText.text.isNotEmpty() &&
        regionSpinner.selectedItemPosition != 0 &&
        replaceDataCheckBox.isChecked
    okButton.isEnabled = isEnabled
    okButton.alpha = if (okButton.isEnabled) 1.0f else 0.5f
    }

    private fun setupRegionSpinner(activity: AbstractActivity) {
        // For USA the saved provincia holds a code, converted to its name for lookup in states;
        // elsewhere it is already a name. Unknown or null values fall back to the hint at position
        // 0.
        val stateName = if (endPointConfigService.isUsa()) getStateName(userInfo.provincia) else userInfo.provincia
        val isValidState = stateName != null && states.contains(stateName)

        if (isValidState) {
            regionSpinner.setSelection(adapter.getPosition(stateName as String?))
        } else {
            regionSpinner.setSelection(0)
        }
        // Besides recoloring the hint grey and real states black, each selection change recomputes
        // the OK state. That call reads replaceDataCheckBox, which fillContent assigns only after
        // this listener is installed.
        regionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (view as TextView).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (position == 0) R.color.grey_text else R.color.black
                    )
                )
                refreshOkButton(nameEditText, surnameEditText, okButton)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no-op
            }
        }
    }

    /**
     * If the saved endpoint has no allStates, nothing is set up: states stays empty and the
     * spinner keeps no adapter.
     */
    private fun loadRegionAdapter(activity: AbstractActivity) {
        val value = boletosService.getAllInfoSaved2()?.endPoint?.allStates
        value?.let {
            states = it
            val spinnerItems = ArrayList<String>()
            val placeholderText = CydaBexApp.strings.withKey.games.play.selectState
            // The hint goes first, so every real state is shifted by one position.
            spinnerItems.add(placeholderText)
            spinnerItems.addAll(states)
            adapter = ArrayAdapterWithHint(
                activity,
                android.R.layout.simple_spinner_item,
                spinnerItems
            )

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            regionSpinner.adapter = adapter
        }
    }

    private fun postContinueEvent() {
        EventBus.getDefault().post(eventContinueJugada)
    }

    /**
     * Carries the typed name and surname in the event without changing the saved UserInfo.
     */
    private fun postRetryWithExtraRotulacion(name: String, surname: String) {
        val extra =
            ExtraRotulacionInfo(
                name,
                surname
            )
        EventBus.getDefault().post(EventRetryJugadaWithExtraRotulacionInfo(extra))
    }

    private fun onReplaceDataChecked(view: View) {
        refreshOkButton(nameEditText, surnameEditText, okButton)
    }

    private fun onContinueRequested() {
        postContinueEvent()
    }

    /**
     * Returns the full state name, given a state code
     */
    private fun getStateName(stateCode: String?): String? {
        // Returns null when there is no saved info, when the code is null, or when no entry in
        // endPoint.states has that code; the first match wins.
        if (boletosService.getAllInfoSaved2() != null && stateCode != null) {
            val allStates =
                boletosService.getAllInfoSaved2()!!
                    .endPoint.states
            for (state in allStates) {
                if (stateCode == state.code) {
                    return state.name
                }
            }
        }
        return null
    }

    /**
     * Returns the state code, given a full state name
     */
    private fun getStateCode(stateName: String?): String? {
        // Inverse of getStateName over the same endPoint.states list; returns the first entry
        // whose name matches exactly, or null.
        if (boletosService.getAllInfoSaved2() != null && stateName != null) {
            for (state in boletosService.getAllInfoSaved2()!!.endPoint.states) {
                if (stateName == state.name) {
                    return state.code
                }
            }
        }
        return null
    }

    private fun scrollOnFocus(
        handler: Handler,
        scrollView: ScrollView,
        view: View,
        hasFocus: Boolean
    ) {
        // Losing focus does nothing; on gaining focus the scroll runs 450 ms later on the main
        // looper.
        if (hasFocus) {
            handler
                .postDelayed({ scrollToView(view, scrollView) }, 450)
        }
    }

    private fun scrollToView(
        view: View, scrollView: ScrollView
    ) {
        // The view's on-screen x and y are measured when the delayed call runs and passed directly
        // as the scroll target.
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        scrollView.smoothScrollTo(loc[0], loc[1])
    }

    private fun onCancelClicked(
        customDialog: CustomDialog,
        it: View?
    ) {
        postCancel()
        // Clears the shared flag so the caller can start processing a new play after the user
        // backs out.
        isProcessingJugada.set(false)
        customDialog.dismiss()
    }

    private fun onCloseClicked(
        customDialog: CustomDialog,
        btnClose : View?
    ) {
        postCancel()
        isProcessingJugada.set(false)
        customDialog.dismiss()
    }

    private fun postCancel() {
        EventBus.getDefault().post(EventCancel())
    }


    /**
     * Returning source accepts the chunk unchanged; returning an empty string makes the EditText
     * discard that insertion.
     */
    private fun filterNameInput(source: CharSequence): CharSequence {
        if (!UserDataUtils.isValidUserName(source.toString())) return ""
        return source
    }

    companion object
}
