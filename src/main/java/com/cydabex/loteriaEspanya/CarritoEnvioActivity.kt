/*
 * Lets the user send the tickets of a cart by post or pick them up at a lottery administration,
 * over either the saved cart or a single ticket. onCreate reads the intent extras to pick the cart
 * and, for the two Jugar flows, a fixed delivery mode, then builds the list views. onResume loads
 * the postal address in the background and calls refreshAddress. refreshAddress calls
 * drawTypeEnvio, which swaps list headers and adapters for the current mode, and then
 * updateAdapter refreshes the send bar or the pickup button. Confirmation goes to EnviosViewModel
 * or RecogidasViewModel, and a right drawer shows one ticket through the DrawListener callbacks.
 */
package com.cydabex.loteriaEspanya

import de.greenrobot.event.EventBus
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.CarritoBoletos
import com.cydabex.beans.Sorteo
import com.cydabex.beans.UserInfo
import com.cydabex.beans.Administracion
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.beans.events.EventCarritoEnvioRecoger
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.fragments.PlusFragment
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout
import com.cydabex.utils.CheckedLinearLayout
import com.cydabex.utils.FontManager.FontFile
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.rx.RxErrorObserver
import app.adapters.AdminsConDecimosAdapter
import app.adapters.ShippingAdminAdapter
import app.binding.ActivityCarritoBoletosBinding
import dialogs2.ConfirmCallback
import dialogs2.DialogConfig
import app.fragments.AbstractDialogFragment
import app.injection2.DrawListener
import app.injection2.PlayServicesActivity
import app.network.StateSubscriptionException
import app.recogidas.EnviosViewModel
import app.recogidas.RecogidasViewModel
import app.elroro.ElroRoService
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.HashMap

class CarritoEnvioActivity : PlayServicesActivity(), DrawListener {

    /**
     * Stays null until onResume loads it or the address screen returns one; a non-null address
     * that is not valid still leaves the ENVIO list without an adapter.
     */
    private var direccionPostal: DireccionPostal? = null
    private var allInfo: AllInfo? = null
    private lateinit var adapter: ShippingAdminAdapter
    /**
     * Null means no mode is chosen yet; drawTypeEnvio then hides both address layouts and detaches
     * the list adapter.
     */
    private var deliveryType: DeliveryType? = null
    /**
     * Both selector buttons are assigned only in setupViews when neither Jugar extra is set, and
     * the code that touches them runs only in that case.
     */
    private lateinit var buttonEnviar: CheckedLinearLayout
    private lateinit var buttonRecoger: CheckedLinearLayout
    private lateinit var layoutSinDireccion: View
    private lateinit var buttonEditarDireccion: View
    private lateinit var layoutDireccion: View
    private lateinit var textDestinatario: TextView
    private lateinit var textDireccion: TextView
    private lateinit var helpSelector: View
    private lateinit var rowEnvioDireccion: View
    private lateinit var carrito: CarritoBoletos
    /**
     * True only when a single ticket id was passed and that ticket was found or restored; it fixes
     * the mode to RECOGIDA and keeps the saved cart on exit.
     */
    private var fromTicket = false
    private var boletoRecogida: Boleto? = null
    private lateinit var enviosViewModel: EnviosViewModel
    private lateinit var recogidasViewModel: RecogidasViewModel
    private lateinit var binding: ActivityCarritoBoletosBinding
    /**
     * Sent in the EventCarritoEnvioRecoger posted from onDestroy; it is true only when the screen
     * was left through handleBackPressed.
     */
    private var shouldFinishOnExit = false
    /**
     * Holds the single admin header of the Jugar flows, so that adding a new one can first remove
     * the previous one.
     */
    private var adminsHeader: View? = null

    /**
     * Registered as a property initializer, so the registration happens while the activity is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAddressResult(result)
        }

    /**
     * Enabled from the start, so every system back press is routed to handleBackPressed.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * When not opened for a single ticket, the saved cart is emptied only when the screen is left,
     * so a back press that only closes the right drawer keeps it.
     */
    private fun handleBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            Logger.debug(logTag, "binding.drawerLayout RIGHT is opened")
            binding.drawerLayout.closeDrawer(Gravity.RIGHT)
        } else {
            if (!fromTicket) {
                boletosService.emptyCarrito()
            }

            shouldFinishOnExit = true
            finish()
        }
    }

    // Public methods

    fun updateBottomBar() {
        // The total comes from the adapter's current selection. For example, 3.5 with an attached
        // list adapter enables sending, while 0 turns the button black with a click that does
        // nothing.
        val total = adapter.calculateShippingTotal()
        binding.importeTabView.setAmount(total)

        // The cast works because the list has header views, so ListView wraps its adapter. The
        // wrapped adapter is null whenever drawTypeEnvio set the list adapter to null, for no mode
        // or no valid address.
        if (total > 0 && (binding.listViewAdmins.adapter as HeaderViewListAdapter).wrappedAdapter != null) {
            setThemeBackground(R.attr.jugar_fondo_drawable, binding.enviarButton)
            binding.enviarButton.setOnClickListener { v -> onEnviarClick(v) }
        } else {
            binding.enviarButton.setBackgroundResource(R.color.black)
            binding.enviarButton.setOnClickListener { v -> }
        }
    }

    fun updateAdapter() {
        // The mode is pushed to the adapter first, so the total or count read below already
        // reflects it. notifyDataSetChanged comes last so that the rows redraw with the new mode.
        adapter.setDeliveryType(deliveryType)
        when (deliveryType) {
            DeliveryType.ENVIO -> updateBottomBar()
            DeliveryType.RECOGIDA -> updateRecogidaButton()
            else -> updateBottomBar()
        }
        adapter.notifyDataSetChanged()
    }

    private fun updateRecogidaButton() {
        // The selected count drives both the label and the button. For example, 2 shows "2" and
        // makes the button call onRecogerClick, and 0 turns it black and inert.
        val count = adapter.countSelectedBets()
        binding.textNumRecogidas.setText(count.toString())

        if (count > 0) {
            setThemeBackground(R.attr.jugar_fondo_drawable, binding.buttonConfirmRecogida)
            binding.buttonConfirmRecogida.setOnClickListener { v -> onRecogerClick(v) }
        } else {
            binding.buttonConfirmRecogida.setBackgroundResource(R.color.black)
            binding.buttonConfirmRecogida.setOnClickListener { v -> }
        }
    }

    // Private methods

    protected fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        // The progress bar is looked for inside the toolbar first and otherwise in the whole
        // layout.
        progressBar = toolbar.findViewById<View>(R.id.progress) as ProgressBar?
        if (progressBar == null) {
            progressBar = findViewById<View>(R.id.progress) as ProgressBar
        }
        val actionTitle: TextView = toolbar.findViewById(R.id.actionTitle)
        // The first matching case wins, so an intent that carries both Jugar flags gets the
        // shipping title. This needs fromTicket, so onCreate calls it after choosing the cart.
        when {
            intent.getBooleanExtra(fromEnvioInJugarKey, false) -> {
                actionTitle.setText(CydaBexApp.strings.withKey.localDeliveryInfo.shippingDetails)
            }
            intent.getBooleanExtra(fromRecogidaInJugarKey, false) -> {
                actionTitle.setText(CydaBexApp.strings.withKey.localDeliveryInfo.deliveryDetails)
            }
            fromTicket -> {
                actionTitle.setText(CydaBexApp.strings.withKey.localDeliveryInfo.pickup)
            }
            else -> {
                actionTitle.setText(CydaBexApp.strings.withKey.localDeliveryInfo.deliveryOrPickup)
            }
        }
        actionTitle.setTypeface(typefaceLoader.getTypeface(FontFile.HELVETICALTSTD_ROMAN))

        val rightLogoImage: View = toolbar.findViewById(R.id.rightImagen)
        rightLogoImage.visibility = View.GONE

        backButton = toolbar.findViewById<View>(R.id.actionBarBackButton) as ImageView
        backButton.setOnClickListener { v -> onBackButtonClick(v) }
    }

    private fun applyTypefaces() {
        var typeface = typefaceLoader.getTypeface(FontFile.HELVETICALTSTD_LIGHT)
        binding.enviarButton.setTypeface(typeface)
        binding.buttonConfirmRecogida.setTypeface(typeface)

        typeface = typefaceLoader.getTypeface(FontFile.LATO_BLACK)
        binding.textNumRecogidas.setTypeface(typeface)
        binding.textNumReDesc.setTypeface(typeface)
    }

    private fun setupViews() {
        val inflater = layoutInflater
        // Inflated once and reused: drawTypeEnvio removes it and adds it again as a list header
        // each time it runs.
        rowEnvioDireccion = inflater.inflate(R.layout.row_envio_direccion, null)

        // The type selector is only shown when not coming from Envio or Recogida in Jugar
        val isEnvioInJugar = intent.getBooleanExtra(fromEnvioInJugarKey, false)
        val isRecogidaInJugar = intent.getBooleanExtra(fromRecogidaInJugarKey, false)
        if (!isEnvioInJugar && !isRecogidaInJugar) {
            val helpView: View = inflater.inflate(R.layout.row_envio_type, null)

            buttonRecoger = helpView.findViewById(R.id.buttonRecoger)
            buttonEnviar = helpView.findViewById(R.id.buttonEnviar)
            helpSelector = helpView.findViewById(R.id.containerHelp)

            val helpButton = helpView.findViewById<ImageView>(R.id.buttonModeHelp)
            helpButton.setOnClickListener { v -> onHelpClick(v) }

            // In single-ticket mode the selector views are still assigned but never shown, because
            // the mode is fixed to RECOGIDA just below.
            if (!fromTicket) {
                binding.listViewAdmins.addHeaderView(helpView)
            }
        }

        layoutDireccion = rowEnvioDireccion.findViewById(R.id.layoutDireccion)
        layoutSinDireccion = rowEnvioDireccion.findViewById(R.id.layoutSinDireccion)
        textDestinatario = rowEnvioDireccion.findViewById(R.id.textAdmin)
        textDireccion = rowEnvioDireccion.findViewById(R.id.textDireccion)
        buttonEditarDireccion = rowEnvioDireccion.findViewById(R.id.buttonEditarDireccion)

        // Set delivery
        if (fromTicket) {
            deliveryType = DeliveryType.RECOGIDA
        }

        // The adapter gets whatever address is known now, usually still null because the address
        // is loaded in onResume. refreshAddress passes later addresses through updateAddress.
        adapter = ShippingAdminAdapter(session, carrito, this, direccionPostal)
    }

    private fun onHelpClick(v: View) {
        if (helpSelector.visibility == View.VISIBLE) {
            helpSelector.visibility = View.GONE
        } else {
            helpSelector.visibility = View.VISIBLE
        }
        // The header changes size, so the list adapter is invalidated to make the list redraw.
        adapter.notifyDataSetInvalidated()
    }

    private fun refreshAddress() {
        // Only a valid address reaches the adapter and the view model. The view model's name and
        // address text feed the observers that onResume attaches to the address row.
        if (direccionPostal != null && direccionPostal!!.isValid) {
            adapter.updateAddress(direccionPostal)
            enviosViewModel.setDireccionEnvio(this, direccionPostal!!, direccionPostal!!.telefono)
        }

        // Redraws even when there is no valid address, so the ENVIO mode falls back to the "no
        // address" layout.
        drawTypeEnvio()
        loadAllInfo()
    }

    private fun loadAllInfo() {
        // On success the balance is read again from the saved copy through updateSaldo, not from
        // the value passed in.
        val observer = object : RxErrorObserver<AllInfo?>(this) {
            override fun onSuccess2(allInfo: AllInfo?) {
                Logger.info(logTag, "allInfo obtained successfully")
                updateSaldo()
            }
        }
        launchInBackground(
            {
                // The refresh runs off the main thread through launchInBackground. A failure is
                // logged, reported to the observer on the UI thread, and turned into a null
                // result.
                try {
                    boletosService.refreshAllInfo()
                } catch (e: Exception) {
                    Logger.error(logTag, "Problem in refreshAllInfo")
                    runOnUiThread { observer.onError2(e) }
                    null
                }
            },
            observer
        )
    }

    private fun onAddressResult(result: ActivityResult) {
        // Only result code 102 is handled, and any other code leaves the address and the screen as
        // they were. With code 102 the screen is redrawn even when no address came back in the
        // extras.
        if (result.resultCode == 102) {
            val data: Intent? = result.data
            if (data != null && data.extras != null) {
                val returnBundle: Bundle = data.extras!!
                direccionPostal =
                    returnBundle["direccionPostal"] as DireccionPostal
            }

            refreshAddress()
        }
    }

    private fun drawTypeEnvio() {
        // Removing the address row first keeps it from being added twice when this runs again.
        // ListView ignores the removal when the row is not a header.
        binding.listViewAdmins.removeHeaderView(rowEnvioDireccion)

        if (deliveryType == null) {
            layoutSinDireccion.visibility = View.GONE
            layoutDireccion.visibility = View.GONE
            binding.listViewAdmins.adapter = null

            binding.tabConfRecogida.visibility = View.GONE

            // Each selector button is reset only when its flow was not started from Jugar.
            if (!intent.getBooleanExtra(fromEnvioInJugarKey, false)) {
                buttonEnviar.isChecked = false
            }

            if (!intent.getBooleanExtra(fromRecogidaInJugarKey, false)) {
                buttonRecoger.isChecked = false
            }
        } else if (deliveryType == DeliveryType.ENVIO) {
            // If user has clicked on Envio in Jugar
            if (intent.getBooleanExtra(fromEnvioInJugarKey, false)) {

                // This is an unchecked cast of the extra to a map whose keys are matched against
                // admin ids in getAdministracionesConBoletos. The list is filled asynchronously,
                // so updateAdapter below runs before the new adapter is attached.
                val decimosByAdmin: HashMap<String, HashMap<String, Int>> =
                    intent.getSerializableExtra(decimosByAdminKey) as HashMap<String, HashMap<String, Int>>
                enviosLaunchEnvio(decimosByAdmin)

                binding.tabPriceEnvio.visibility = View.GONE
            } else {
                binding.listViewAdmins.addHeaderView(rowEnvioDireccion)

                buttonEnviar.isChecked = true
                buttonRecoger.isChecked = false

                // Without a valid address the list gets no adapter, which also leaves the send bar
                // disabled in updateBottomBar.
                if (direccionPostal != null && direccionPostal!!.isValid) {
                    layoutDireccion.visibility = View.VISIBLE
                    layoutSinDireccion.visibility = View.GONE
                    binding.listViewAdmins.adapter = adapter
                } else {
                    layoutDireccion.visibility = View.GONE
                    layoutSinDireccion.visibility = View.VISIBLE
                    binding.listViewAdmins.adapter = null
                }

                binding.tabPriceEnvio.visibility = View.VISIBLE
            }

            binding.tabConfRecogida.visibility = View.GONE
        } else if (deliveryType == DeliveryType.RECOGIDA) {
            // If user has clicked on Recoger in Jugar
            if (intent.getBooleanExtra(fromRecogidaInJugarKey, false)) {
                // This is the same unchecked map as in the ENVIO branch. Both bottom tabs are
                // hidden because AdminsConDecimosAdapter drives this flow.
                val decimosByAdmin: HashMap<String, HashMap<String, Int>> =
                    intent.getSerializableExtra(decimosByAdminKey) as HashMap<String, HashMap<String, Int>>
                enviosLaunchRecogida(decimosByAdmin)

                binding.tabPriceEnvio.visibility = View.GONE
                binding.tabConfRecogida.visibility = View.GONE
            } else {
                // A normal pickup needs no address, so the admin adapter is attached
                // unconditionally and the pickup confirmation tab is shown.
                buttonRecoger.isChecked = true
                buttonEnviar.isChecked = false

                layoutSinDireccion.visibility = View.GONE
                layoutDireccion.visibility = View.GONE

                binding.listViewAdmins.adapter = adapter

                binding.tabPriceEnvio.visibility = View.GONE

                binding.tabConfRecogida.visibility = View.VISIBLE
            }
        }

        // This runs on every path, including the null mode, so the bottom bar always matches what
        // is drawn.
        updateAdapter()
    }

    /** The admins that hold the decimos passed in the intent, read from the admin list. */
    private fun getAdministracionesConBoletos(): List<Administracion> {
        // A missing extra, or one that is not a Map, gives an empty list. Otherwise only admins
        // whose id is a key are kept; for example, keys {"12"} over admins 12 and 40 keep only 12.
        val decimosByAdmin = intent.getSerializableExtra(decimosByAdminKey) as? Map<*, *> ?: return emptyList()
        return administracionRepository.getAdministraciones().filter { decimosByAdmin.containsKey(it.id) }
    }

    /** The server is in maintenance: the dialog the send task shows before it finishes. */
    fun createMaintenanceDialog(): CustomDialog {
        val maintenance = CydaBexApp.strings.withKey.error.server.maintenanceMode
        return createRichDialog(maintenance.title, maintenance.text, maintenance.button, null, true)
    }

    private fun enviosLaunchEnvio(decimosByAdmin: HashMap<String, HashMap<String, Int>>) {
        // The repository read happens on Dispatchers.IO and the list is set back on the main
        // thread. lifecycleScope cancels the job if the activity is destroyed first.
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                getAdministracionesConBoletos()
            }
            // An empty result leaves the list and its header untouched here, whereas the pickup
            // version below always sets the adapter and the header.
            if (!list.isEmpty()) {
                // A missing draw id defaults to 0.
                binding.listViewAdmins.adapter = AdminsConDecimosAdapter(this@CarritoEnvioActivity, direccionPostal, list, session, analyticsTracker, intent.getLongExtra(sorteoIdKey, 0L), decimosByAdmin)
                addAdminsEnvioHeader()
            }
        }
    }

    private fun enviosLaunchRecogida(decimosByAdmin: HashMap<String, HashMap<String, Int>>) {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                getAdministracionesConBoletos()
            }
            // The pickup variant passes an extra true flag and attaches the adapter even when the
            // list is empty.
            binding.listViewAdmins.adapter = AdminsConDecimosAdapter(this@CarritoEnvioActivity, direccionPostal, list, session, analyticsTracker, intent.getLongExtra(sorteoIdKey, 0L), decimosByAdmin,true)
            addAdminsRecogidaHeader()
        }
    }

    private fun addAdminsRecogidaHeader() {
        // The root view is used only so the header gets layout params; attachToRoot is false
        // because the list adds the header itself.
        val content = this@CarritoEnvioActivity.findViewById<View>(android.R.id.content).rootView as ViewGroup
        val headerView = layoutInflater.inflate(R.layout.row_admins_recogida_header, content, false)
        // Any earlier admin header is removed first, so repeated calls keep exactly one.
        adminsHeader?.let { binding.listViewAdmins.removeHeaderView(it) }
        adminsHeader = headerView
        binding.listViewAdmins.addHeaderView(headerView)
    }

    private fun addAdminsEnvioHeader() {
        // Same steps as addAdminsRecogidaHeader, using the shipping origin layout.
        val content = this@CarritoEnvioActivity.findViewById<View>(android.R.id.content).rootView as ViewGroup
        val headerView = layoutInflater.inflate(R.layout.row_admins_origen_envios_header, content, false)
        adminsHeader?.let { binding.listViewAdmins.removeHeaderView(it) }
        adminsHeader = headerView
        binding.listViewAdmins.addHeaderView(headerView)
    }

    private fun setupEnviarButton() {
        var enabled = false
        // One sendable ticket is enough. For example, a cart of three with a single sendable
        // ticket enables the button.
        for (boleto in carrito.getBoletos()) {
            // As long as a bet can send, we allow to enter the Envio flow
            if (boleto.isEnviable) {
                enabled = true
                break
            }
        }

        if (enabled) {
            buttonEnviar.alpha = 1.0f
            buttonEnviar.setOnClickListener { v -> onEnviarEnabledClick(v) }
        } else if (!intent.getBooleanExtra(fromEnvioInJugarKey, false)) {
            buttonEnviar.alpha = 0.5f
            buttonEnviar.setOnClickListener { v -> showShippingNotAvailable(v) }
        }
    }

    /**
     * Switches to ENVIO, redraws, and then asks the adapter to load the admins that hold the
     * cart's tickets.
     */
    private fun onEnviarEnabledClick(v: View) {
        deliveryType = DeliveryType.ENVIO
        drawTypeEnvio()

        adapter.loadAdministracionesConBoletos()
    }

    private fun showShippingNotAvailable(v: View?) {
        // A single-button dialog with no title whose OK only dismisses it, without a progress
        // indicator.
        val config = DialogConfig.factory.build(this, CydaBexApp.strings.withKey.global.okButton, CydaBexApp.strings.withKey.localDeliveryInfo.shippingNotAvailable, CydaBexApp.strings.withKey.global.acceptButton, CydaBexApp.strings.withKey.global.cancelButton, 0)
        config.hideTitle = true
        config.setHideCancelButton(true)
        config.setOkCallback(object : ConfirmCallback {
            override fun ok(confirmDialog: Dialog) { confirmDialog.dismiss() }
            override fun showProgressOnClick(): Boolean { return false }
        })

        val confirmDialog = createCustomDialog(config)
        confirmDialog.show()
    }

    /**
     * Mirrors setupEnviarButton, using isRecogible and the Recogida-in-Jugar flag.
     */
    private fun setupRecogerButton() {
        var enabled = false
        for (boleto in carrito.getBoletos()) {
            // As long as a bet can be picked up, we allow to enter the Recogida flow
            if (boleto.isRecogible) {
                enabled = true
                break
            }
        }

        if (enabled) {
            buttonRecoger.alpha = 1.0f
            buttonRecoger.setOnClickListener { v -> onRecogerEnabledClick(v) }
        } else if (!intent.getBooleanExtra(fromRecogidaInJugarKey, false)) {
            buttonRecoger.alpha = 0.5f
            buttonRecoger.setOnClickListener { v -> showPickupNotAvailable(v) }

        }
    }

    private fun onRecogerEnabledClick(v: View) {
        deliveryType = DeliveryType.RECOGIDA
        drawTypeEnvio()
        adapter.loadAdministracionesConBoletos()
    }

    /**
     * The same dialog as showShippingNotAvailable, with the pickup message.
     */
    private fun showPickupNotAvailable(v: View?) {
        val config = DialogConfig.factory.build(this, CydaBexApp.strings.withKey.global.okButton, CydaBexApp.strings.withKey.localDeliveryInfo.pickupNotAvailable, CydaBexApp.strings.withKey.global.acceptButton, CydaBexApp.strings.withKey.global.cancelButton, 0)
        config.hideTitle = true
        config.setHideCancelButton(true)
        config.setOkCallback(object : ConfirmCallback {
            override fun ok(confirmDialog: Dialog) { confirmDialog.dismiss() }
            override fun showProgressOnClick(): Boolean { return false }
        })

        val confirmDialog = createCustomDialog(config)
        confirmDialog.show()
    }

    private fun updateSaldo() {
        // The balance is read from the saved AllInfo. A missing AllInfo or user info passes null
        // to setBalance.
        val allInfo: AllInfo? = boletosService.getAllInfoSaved2()
        var saldo: Double? = null
        if (allInfo != null) {
            val userInfo: UserInfo? = allInfo.getUserInfo()
            saldo = userInfo?.saldo
        }

        binding.saldoTabView.setBalance(saldo)
    }

    private fun onRecogerClick(view: View?) {
        // The admins come from the adapter's checked rows, while the bet list holds every pickable
        // ticket in the cart. The selected count is passed separately.
        val adminsConBoletos: List<Administracion> = adapter.getCheckedAdmins()
        val selectedBets: MutableList<Boleto> = ArrayList()

        for (boleto in carrito.getBoletos()) {
            if (boleto.isRecogible) {
                selectedBets.add(boleto)
            }
        }

        // The two lambdas show and hide the progress indicator; when they run is up to
        // confirmPickup.
        recogidasViewModel.confirmPickup(this, boletosService, adapter.countSelectedBets(), adminsConBoletos, selectedBets, fromTicket,
            {
                showProgressIndicator()
            },
            {
                hideProgress()
            }
        )
    }

    private fun onEnviarClick(view: View?) {
        // A self-excluded user gets a dialog instead of a submission. An indefinite exclusion gets
        // the fixed title, and any other type fills the "date" placeholder from preferences.
        if (isSelfExcluded()) {
            val title = if (preferences.userElroRoType == ElroRoService.ExclusionPeriod.UNDEFINED.value) {
                CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction
            } else {
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                    Collections.singletonMap("date", preferences.userElroRoDate)
                )
            }
            showExclusionDialog(title)
        } else {
            // The submission uses the adapter's shipping total and all cart tickets. The three
            // lambdas show progress, refresh the balance and hide progress.
            enviosViewModel.submitEnvio(this, boletosService, adapter.calculateShippingTotal(), direccionPostal!!, carrito.getBoletos(),
                {
                    showProgressIndicator()
                },
                {
                    updateSaldo()
                },
                {
                    hideProgress()
                }
            )
        }
    }

    // Life cycle

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        enviosViewModel = ViewModelProvider(this)[EnviosViewModel::class.java]
        recogidasViewModel = ViewModelProvider(this)[RecogidasViewModel::class.java]

        binding = ActivityCarritoBoletosBinding.inflate(layoutInflater)

        allInfo = boletosService.getAllInfoSaved2()

        // Registering with this activity as owner ties the back callback to its lifecycle.
        this@CarritoEnvioActivity.onBackPressedDispatcher.addCallback(this@CarritoEnvioActivity, backCallback)

        if (bundle != null) {
            handleIntentExtras(bundle)
        } else {
            handleIntentExtras(intent.extras)
        }

        this@CarritoEnvioActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The content view is set before setupViews and setupToolbar look up views in it.
        this@CarritoEnvioActivity.setContentView(binding.root)

        // A single ticket for pickup if its id is given and found (or kept in the saved state when
        // the screen is recreated), otherwise the saved cart
        if (intent.hasExtra("ID_BOLETO_RECOGIDA")) {
            // The key here has the same value as idBoletoRecogidaKey, and a missing id reads as
            // -1. A restored ticket is preferred over the service lookup. When neither yields a
            // ticket, fromTicket stays false and the saved cart is used, so leaving empties it.
            val id = intent.getLongExtra(idBoletoRecogidaKey, -1L)
            val boleto = bundle?.getParcelable<Boleto>(boletoRecogidaStateKey) ?: boletosService.returnBoletoFromDict(id)
            boletoRecogida = boleto
            fromTicket = boleto != null

            if (boleto != null) {
                carrito = CarritoBoletos()
                carrito.addBoleto(boleto)
            } else {
                carrito = boletosService.carritoBoletos
            }
        } else {
            carrito = boletosService.carritoBoletos
        }

        // When both flags are set, ENVIO wins.
        if (intent.getBooleanExtra(fromEnvioInJugarKey, false)) {
            deliveryType = DeliveryType.ENVIO
        } else if (intent.getBooleanExtra(fromRecogidaInJugarKey, false)) {
            deliveryType = DeliveryType.RECOGIDA
        }

        // setupViews needs the cart chosen above, and it builds the adapter that every later step
        // uses.
        setupViews()

        setupToolbar()

        applyTypefaces()

        // The drawer stays locked closed except while it is open, so it can be swiped shut but
        // never swiped open. Only onTicket opens it.
        val drawerListener = object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }


            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                // Shows the back button again after the drawer closes.
                backButton.visibility = View.VISIBLE

                // Turns off the touch filter that onTicket enables for SELVILIX tickets.
                if (binding.drawerLayout is AllowChildInterceptTouchEventDrawerLayout) {
                    (binding.drawerLayout as AllowChildInterceptTouchEventDrawerLayout).setApplyFilter(false)
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

        }

        binding.drawerLayout.setDrawerListener(drawerListener)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // This lets the ticket web view inside the drawer receive its own touch events.
        if (binding.drawerLayout is AllowChildInterceptTouchEventDrawerLayout) {
            (binding.drawerLayout as AllowChildInterceptTouchEventDrawerLayout).setInterceptTouchEventChildId(R.id.webviewBoleto)
        }

        binding.drawerLayout.setOnClickListener { onContainerClick(it) }

        eventTracker.trackNewScreen(this)

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    // The pickup ticket has left the service cache, so it is kept here for a recreated screen.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(boletoRecogidaStateKey, boletoRecogida)
    }

    override fun onDestroy() {
        // Posted before unregistering, so the event carries whether the screen was left through
        // handleBackPressed.
        EventBus.getDefault().post(EventCarritoEnvioRecoger(shouldFinishOnExit))

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The address is loaded only while none is stored. Once one is kept, later resumes go
        // straight to refreshAddress.
        if (direccionPostal == null) {
            val observer = object : RxErrorObserver<DireccionPostal?>(this) {
                override fun onSuccess2(direccion: DireccionPostal?) {
                    if (direccion != null) {
                        direccionPostal = direccion

                        // The selector buttons are configured only when no mode has been fixed by
                        // a Jugar flag or a single ticket.
                        if (deliveryType == null) {
                            setupEnviarButton()
                            setupRecogerButton()
                        }
                    }

                    // These listeners and LiveData observers are attached only on this loading
                    // path, with this activity as lifecycle owner.
                    layoutSinDireccion.setOnClickListener { v -> onSinDireccionClick(v) }
                    buttonEditarDireccion.setOnClickListener { v -> onEditarDireccionClick(v) }

                    enviosViewModel.getNombre().observe(this@CarritoEnvioActivity
                    ) { nombre: String? -> textDestinatario.text = nombre }

                    enviosViewModel.getDireccionText().observe(this@CarritoEnvioActivity
                    ) { direccion: String? -> textDireccion.text = direccion }
                    refreshAddress()
                }
            }
            launchInBackground(
                {
                    try {
                        // The background call's result, or an empty DireccionPostal, arrives in
                        // onSuccess2. Other exceptions are reported on the UI thread and give
                        // null.
                        agendaRepository.getAddressToSend2()
                    } catch (e: StateSubscriptionException) {
                        // fall back to an empty address
                        DireccionPostal()
                    } catch (e: Exception) {
                        Logger.debug(logTag, "Problem getting address from server: $e")
                        runOnUiThread { observer.onError2(e) }
                        null
                    }
                },
                observer)
        } else {
            refreshAddress()
        }
    }

    private fun onEditarDireccionClick(view: View) {
        resultLauncher.launch(enviosViewModel.buildDireccionIntent(this))
    }

    private fun onSinDireccionClick(it: View) {
        // The adapter is marked as not ready before the address editor opens. Its result comes
        // back through onAddressResult.
        adapter.setAdminsReady(false)
        resultLauncher.launch(enviosViewModel.buildDireccionIntent(this))
    }

    protected fun handleIntentExtras(bundle: Bundle?) {
    }

    // ListViewOnClicks

    private fun onContainerClick(v: View?) {
        binding.drawerLayout.closeDrawer(Gravity.RIGHT)
    }

    private fun onBackButtonClick(v: View) {
        handleBackPressed()
    }

    // Events

    fun onEvent(event: EventCarritoEnvioRecoger) {
    }

    /**
     * ENVIO is delivery to the postal address and RECOGIDA is pickup at an administration.
     */
    enum class DeliveryType {
        ENVIO,
        RECOGIDA
    }

    // Drawer listener
    override fun count(): Int {
        // Returns the usable height in pixels: the screen height minus the status bar height. For
        // example, 1920 minus 63 gives 1857. When the status bar dimension does not exist, its
        // height counts as 0.
        val metrics = DisplayMetrics()
        this@CarritoEnvioActivity.window.windowManager.defaultDisplay.getMetrics(metrics)

        val heightScreen = metrics.heightPixels

        val resourceId: Int = this@CarritoEnvioActivity.resources.getIdentifier("status_bar_height", "dimen", "android")

        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = this@CarritoEnvioActivity.resources.getDimensionPixelSize(resourceId)
        }

        return heightScreen - statusBarHeight
    }

    override fun onTicket(boleto: Boleto) {
        ViewUtils.hideKeyboard(this)
        Logger.debug(logTag, "Open Boleto $boleto")

        Logger.warning("ERROR_BOLETO", "Abrimos el boleto desde el MainActivity: " + boleto.apuesta.hash)

        // Any previous drawer fragment is removed and, when it is a PlusFragment, its bridge
        // callback is released before a new one takes the tag.
        var fragment = supportFragmentManager.findFragmentByTag("RIGHT_DRAWER")
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()

            if (fragment is PlusFragment) {
                fragment.releaseBridgeCallback()
            }
        }

        // The ticket travels in the fragment arguments. The transaction is added to the back stack
        // under the same tag.
        fragment = PlusFragment()
        fragment.setArguments(PlusFragment.putBoletoArgument(Bundle(), boleto))

        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        trans.replace(R.id.right_drawer, fragment, "RIGHT_DRAWER")
        trans.addToBackStack("RIGHT_DRAWER")
        trans.commit()

        // The drawer is opened and unlocked here; onDrawerClosed locks it again.
        binding.drawerLayout.openDrawer(Gravity.RIGHT)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // The touch filter is applied only for SELVILIX tickets.
        if ("SELVILIX" == boleto.apuesta.juego) {
            if (binding.drawerLayout is AllowChildInterceptTouchEventDrawerLayout) {
                (binding.drawerLayout as AllowChildInterceptTouchEventDrawerLayout).setApplyFilter(true)
            }
        }
    }

    override fun onRefresh() { }

    override fun onDraw(sorteo: Sorteo) {}

    override fun onBet(fragment: AbstractDialogFragment) { }

    /**
     * Closing the drawer fires onDrawerClosed, which relocks it and turns the touch filter off.
     */
    override fun onClear() {
        binding.drawerLayout.closeDrawer(Gravity.RIGHT)
    }

    companion object {

        /**
         * Extras set by the screen that opens this one. The two flags fix the mode, and the map
         * and draw id feed AdminsConDecimosAdapter.
         */
        val fromEnvioInJugarKey: String = "FROM_ENVIO_IN_JUGAR"
        val fromRecogidaInJugarKey: String = "FROM_RECOGIDA_IN_JUGAR"
        val decimosByAdminKey: String = "DECIMOS_BY_ADMIN"
        val sorteoIdKey: String = "SORTEO_ID"

        private val logTag: String = "Carrito"
        /**
         * Used to read the single ticket id and to save the pickup ticket across recreation.
         */
        private val idBoletoRecogidaKey: String = "ID_BOLETO_RECOGIDA"
        private val boletoRecogidaStateKey: String = "BOLETO_RECOGIDA"
    }
}
