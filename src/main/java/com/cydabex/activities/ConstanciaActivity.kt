/*
 * Guides the user through getting an acknowledgement for one boleto id in steps: a city/state
 * picker, then a data form, then a result screen. The id comes from saved state or the intent
 * extra "IDBOLETO". EventBus events deliver the chosen city and the form data, which the activity
 * stores and uses to enable its single action button. The back-stack listener relabels that button
 * based on which fragment tag is present. A click on the picker pushes the data form, and a click
 * on the form sends the data; on success showResult clears the stack, shows the confirmation and
 * rewires the button to send the mail.
 */
package com.cydabex.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.binding.ConstanciaBinding
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.ConstanciaResult
import com.cydabex.beans.RestOperation
import com.cydabex.beans.events.EventConstanciaDatos
import com.cydabex.beans.events.EventStateCitySelected
import com.cydabex.utils.FontManager
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import app.fragments.CityStateFragment
import app.fragments.ConstanciaConfirmFragment
import app.fragments.ConstanciaDatosFragment
import app.injection2.PlayServicesActivity
import logging.Logger

class ConstanciaActivity : PlayServicesActivity() {

    private lateinit var binding: ConstanciaBinding
    /**
     * Stays 0 when neither saved state nor intent extras are present.
     */
    private var boletoId = 0L

    /**
     * Despite its name, this is the city/state picker, added under cityStateFragmentTag. One
     * instance is created per activity.
     */
    private val datosFragment = CityStateFragment()
    private val datosFragmentTag = "FRAGMENT_DATOS"
    private val cityStateFragmentTag = "FRAGMENT_CITY_STATE"
    private val confirmFragmentTag = "CONFIRM_FRAGMENT_TAG"
    private var selectedCity: EventStateCitySelected? = null
    private var constanciaData: EventConstanciaDatos? = null
    /**
     * Placeholder city text; a selected city equal to it counts as no choice. It is set in
     * onCreate before the listener or events read it.
     */
    lateinit var selectCityText: String

    companion object {
        /**
         * The extra key must match the one readBoletoId and onSaveInstanceState use.
         */
        fun newIntent(ctx: Context, id: Long): Intent {
            val i = Intent(ctx, ConstanciaActivity::class.java)
            i.putExtra("IDBOLETO", id)
            return i
        }
    }

    /**
     * Runs after each back-stack change. With the data form present, the button sends and is
     * enabled only by isFormValid. With the picker present, the button continues and is enabled
     * when the selected city differs from the placeholder.
     */
    private val backStackListener: FragmentManager.OnBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener {
            val fragmentupdateResult =
                supportFragmentManager.findFragmentByTag(datosFragmentTag)
            if (fragmentupdateResult != null) {
                //El boton actua como enviar.
                binding.actionButton.text =
                    CydaBexApp.strings.withKey.acknowledge.actionSend
                binding.actionButton.isEnabled = isFormValid()
            } else {
                val fragment =
                    supportFragmentManager.findFragmentByTag(cityStateFragmentTag)
                if (fragment != null) {
                    //El boton actua como continuar.
                    binding.actionButton.text =
                        CydaBexApp.strings.withKey.games.play.warningPhone.acceptAction
                    binding.actionButton.isEnabled = selectedCity?.city != selectCityText
                }
            }
        }

    /**
     * On the data form, back pops to the picker; otherwise, including after showResult, it closes
     * the activity.
     */
    private fun popOrFinish() {
        if (supportFragmentManager.findFragmentByTag(datosFragmentTag) != null) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Only handles the two form steps, because showResult replaces the click listener. The picker
     * branch relies on selectedCity having been set by an EventStateCitySelected event.
     */
    private fun onActionClick(v: View) {
        if (supportFragmentManager.findFragmentByTag(datosFragmentTag) != null) {
            requestAcknowledge()
        } else {
            val datosFragment = ConstanciaDatosFragment()
            val extras = Bundle()
            datosFragment.arguments =
                ConstanciaDatosFragment.putArgs(extras, selectedCity!!, constanciaData, boletoId)

            // The back-stack entry lets back return to the picker and fires backStackListener,
            // which relabels the button as the send action.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, datosFragment, datosFragmentTag)
                .addToBackStack(datosFragmentTag)
                .commit()
        }
    }

    /**
     * Sends the stored city and form data for boletoId with an indeterminate progress dialog
     * passed to the subscriber. Only a non-null result moves on to showResult.
     */
    private fun requestAcknowledge() {
        val progressdialog = ProgressDialog(this)
        progressdialog.setIndeterminate(true)
        progressdialog.setMessage(CydaBexApp.strings.withKey.acknowledge.generateAcknowledge)
        progressdialog.show()

        RxUtils.subscribe(boletosService.sendConstanciaDataSingle(
            boletoId,
            selectedCity,
            constanciaData
        ), object : ProgressSubscriber<ConstanciaResult>(this, progressdialog) {
            override fun onSuccess(value: ConstanciaResult?) {
                super.onSuccess(value)
                value?.apply {
                    showResult(this)
                }
            }
        }, this)
    }

    /**
     * Both observer callbacks are empty, so any visible feedback comes from the observer base
     * class and its progress dialog.
     */
    private fun sendAcknowledgeMail() {
        val progressdialog = ProgressDialog(this)
        progressdialog.setIndeterminate(true)
        progressdialog.setMessage(CydaBexApp.strings.withKey.acknowledge.sendingAcknowledgeMail)
        progressdialog.show()

        RxUtils.subscribe(boletosService.sendConstanciaEmailSingle(boletoId),
            object : RestOperation.RestOperationObserver(this, progressdialog) {
                override fun actionsToExecWhenOk(value: RestOperation) {
                }

                override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                }
            }, this)
    }

    private fun showResult(value: ConstanciaResult) {
        // Removed first, so clearing the stack below does not relabel the button back to the form
        // actions.
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)

        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, removing the data form. The
        // confirmation is then added without a back-stack entry, so back finishes the activity.
        supportFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        val confirmFragment = ConstanciaConfirmFragment()
        val extras = Bundle()

        confirmFragment.arguments = ConstanciaConfirmFragment.withConstanciaResult(extras, value)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, confirmFragment, confirmFragmentTag)
            .commit()

        //Actualizar la botonera.
        val strings = CydaBexApp.strings
        val sendMailAction = strings.withKey.acknowledge.sendMailAction

        // Assumes saved info exists; the user's codigo fills the "receiver" placeholder in the
        // send-mail label.
        val info = boletosService.getAllInfoSaved2()!!
        val username = info.userInfo.codigo
        binding.actionButton.text =
            strings.withPlaceholders(
                sendMailAction,
                mapOf("receiver" to username)
            )

        binding.actionButton.setOnClickListener { sendAcknowledgeMail() }

        //Actualizar el título del toolbar.
        val newTitle = strings.withKey.acknowledge.toolbarResultTitle
        setToolbarTitle(newTitle)

        // Posted to the main looper so it runs after work already queued there, which includes the
        // pop and commit above; fragment transactions run asynchronously.
        Handler(mainLooper).post { binding.actionButton.setEnabled(true) }
    }

    /**
     * Valid only when form data has arrived, all four text fields are non-blank and the terms are
     * accepted; null data gives false.
     */
    private fun isFormValid(): Boolean {
        constanciaData?.let {
            if (it.name.isNullOrBlank()) return false
            if (it.surname.isNullOrBlank()) return false
            if (it.curp.isNullOrBlank()) return false
            if (it.rfc.isNullOrBlank()) return false
            if (!it.terms) return false
            return true
        }
        return false
    }

    fun setToolbarTitle(newTitle: String) {
        val actionBar = binding.shareBar.root
        val actionTitle =
            actionBar.findViewById<View>(R.id.actionTitle) as TextView
        actionTitle.text = newTitle
    }

    /**
     * Fills the inherited progressBar, falling back to an activity-wide lookup when the toolbar
     * has none. The back button is wired to popOrFinish.
     */
    protected fun setupToolbar() {
        val actionBar = binding.shareBar.root

        setSupportActionBar(actionBar)
        progressBar = actionBar.findViewById<ProgressBar>(R.id.progress)
        if (progressBar == null)
            progressBar = findViewById<View>(R.id.progress) as ProgressBar

        val actionTitle =
            actionBar.findViewById<View>(R.id.actionTitle) as TextView
        actionTitle.text = CydaBexApp.strings.withKey.acknowledge.title
        actionTitle.typeface = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN)

        backButton = actionBar.findViewById<View>(R.id.actionBarBackButton) as ImageView
        backButton.setOnClickListener { view -> popOrFinish() }
        binding.shareBar.rightImage.visibility = View.GONE
    }

    protected fun readBoletoId(extras: Bundle) {
        boletoId = extras.getLong("IDBOLETO")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.debug("ConstanciaActivity", "onCreate")

        // Inicializar binding
        binding = ConstanciaBinding.inflate(layoutInflater)

        // Saved state wins over the intent, so a recreated activity keeps the id written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            readBoletoId(savedInstanceState)
        } else {
            val extras = intent.extras
            if (extras != null) {
                readBoletoId(extras)
            }
        }

        selectCityText = CydaBexApp.strings.withKey.acknowledge.selectCity
        setContentView(binding.root)

        setupToolbar()

        // The picker is added without a back-stack entry, so backStackListener does not run for
        // it; the button's first state is set explicitly below.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, datosFragment, cityStateFragmentTag)
            .commit()
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)

        // Starts disabled until an event supplies a usable city.
        binding.actionButton.isEnabled = false
        binding.actionButton.text =
            CydaBexApp.strings.withKey.games.play.warningPhone.acceptAction
        binding.actionButton.setOnClickListener { view -> onActionClick(view) }

        // Registered after binding and selectCityText are ready, because both onEvent handlers use
        // them.
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("IDBOLETO", boletoId)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Stores the city for the data form and enables the button only for a real choice.
     */
    fun onEvent(event: EventStateCitySelected) {
        selectedCity = event
        binding.actionButton.isEnabled = event.city != selectCityText
    }

    /**
     * Stores the latest form data so both requestAcknowledge and the button state use it.
     */
    fun onEvent(event: EventConstanciaDatos) {
        constanciaData = event
        binding.actionButton.isEnabled = isFormValid()
    }
}
