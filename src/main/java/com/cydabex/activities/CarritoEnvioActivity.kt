/*
 * Screen where the user chooses how the tickets in a cart are delivered: posted to a saved postal
 * address (ENVIO) or picked up at lottery offices (RECOGIDA), and then confirms it. onCreate
 * builds the cart, which is either a single pickup ticket or the service's saved cart, inflates
 * the header rows and creates BoletosEnvioAdapter. onResume reloads the address and calls
 * updateViewsForType, which swaps the header row, list adapter and bottom tabs for the current
 * deliveryType and then recomputes totals through getAppVersionCode. Posting runs in
 * SendBoletosTask and pickup runs through an Rx single from boletosService; both turn failures
 * into a login toast with logout, a message dialog, a maintenance dialog or an HTTP error toast.
 * Tapping a ticket opens BoletoDetailFragment in a right-hand drawer whose lock mode and touch
 * filter are switched by the drawer listener.
 */
package com.cydabex.activities

import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.cydabex.R
import com.cydabex.listadapters.BoletosEnvioAdapter
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.CarritoBoletos
import com.cydabex.beans.Sorteo
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.library.databinding.ActivityCarritoBoletosBinding
import com.cydabex.dialogs2.DialogConfig
import com.cydabex.dialogs2.DialogOkCallback
import com.cydabex.fragments.BaseActivity
import com.cydabex.fragments.BoletoDetailFragment
import com.cydabex.services.ServiceException
import com.cydabex.services.logging.LogDispatcher
import com.cydabex.services.network.GeneralException
import com.cydabex.services.network.HttpException
import com.cydabex.services.network.ResultCode
import com.cydabex.services.network.ValidationException
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout
import com.cydabex.utils.CheckedLinearLayout
import com.cydabex.utils.FontLoader
import com.cydabex.utils.ToastHelper
import com.cydabex.utils.ViewHelper
import com.cydabex.utils.rx.RxSchedulers
import org.greenrobot.eventbus.EventBus
import rx.SingleSubscriber

/**
 * Several TicketResultListener and base callbacks are overridden with empty bodies; only
 * onTicketSelected, showLoading and count do work here.
 */
class CarritoEnvioActivity : PlayServicesActivity(), TicketResultListener {

    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity;
     * postHttpErrorToast uses it to show its toast there.
     */
    private val handler = Handler()
    /**
     * Non-null while a send is running. confirmEnvio only starts a task when this is null, and
     * both handleStatus and onCancelled set it back to null so a later send can start.
     */
    private var sendTask: SendBoletosTask? = null
    private var allInfo: AllInfo? = null
    private lateinit var binding: ActivityCarritoBoletosBinding

    override fun onMessageEvent(fragment: BaseActivity) {}

    override fun refresh() {}


    private lateinit var adapter: BoletosEnvioAdapter
    /**
     * Null means no delivery mode is chosen yet. In pickup mode inflateHeaderRows sets it to
     * RECOGIDA before the first updateViewsForType.
     */
    private var deliveryType: DeliveryType? = null

    private lateinit var buttonEnviar: CheckedLinearLayout
    private lateinit var buttonRecoger: CheckedLinearLayout
    private lateinit var layoutSinDireccion: View
    private lateinit var buttonEditarDireccion: View
    private lateinit var layoutDireccion: View
    private lateinit var textDestinatario: TextView
    private lateinit var textDireccion: TextView
    private lateinit var helpSelector: View
    private lateinit var rowEnvioDireccion: View
    /**
     * Read again from preferences in onResume, so an address edited in EnvioDireccionActivity is
     * shown when the user comes back.
     */
    private lateinit var direccion: DireccionPostal
    /**
     * True only when a pickup ticket was found. It hides the type selector row, picks the toolbar
     * title, keeps the cart on leaving, and its negation is passed to recogerBoletosAsync.
     */
    private var recogidaMode = false
    /**
     * Kept so onSaveInstanceState can store the pickup ticket; stays null outside pickup mode.
     */
    private var boletoRecogidaSaved: Boleto? = null
    private lateinit var carrito: CarritoBoletos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarritoBoletosBinding.inflate(layoutInflater)
        // Used only for screen tracking; updateSaldo and confirmEnvio read the service again to
        // get the current balance.
        allInfo = boletosService.allInfoSaved
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        } else {
            restoreState(intent.extras)
        }
        // The soft keyboard is kept hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Must come before setupToolbar, which finds the toolbar with findViewById on the content
        // view.
        setContentView(binding.root)

        direccion = preferencesService.direccionPostal

        // A pickup-only screen is used only when the ticket id passed in the extra is found in the
        // service cache, or its ticket was kept in the saved state when the screen was recreated.
        // If the id is missing (-1) or not cached, this falls back to the saved cart, as if no
        // extra had been given.
        if (intent.hasExtra(EXTRA_ID_BOLETO_RECOGIDA)) {
            val idBoleto = intent.getLongExtra(EXTRA_ID_BOLETO_RECOGIDA, -1)
            // The saved state is checked first because the cache lookup removes the ticket, so
            // after recreation the cache alone would no longer return it.
            val boletoRecogida = savedInstanceState?.getParcelable<Boleto>(KEY_BOLETO_RECOGIDA)
                ?: boletosService.removeCachedBoleto(idBoleto)
            boletoRecogidaSaved = boletoRecogida
            recogidaMode = boletoRecogida != null
            if (boletoRecogida != null) {
                carrito = CarritoBoletos()
                carrito.addBoleto(boletoRecogida)
            } else {
                carrito = boletosService.carritoBoletosSaved
            }
        } else {
            carrito = boletosService.carritoBoletosSaved
        }


        setupToolbar()
        applyTypefaces()
        // The drawer stays locked closed and is unlocked only while open, so it can be dragged
        // shut but not swiped open. Closing it locks it again, shows the back button and turns off
        // the touch filter that onTicketSelected may have switched on.
        binding.drawerLayout.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                /* intentionally empty */
            }

            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                backButton.visibility = View.VISIBLE
                if (binding.drawerLayout is AllowChildInterceptTouchEventDrawerLayout) {
                    (binding.drawerLayout as AllowChildInterceptTouchEventDrawerLayout).applyFilter =
                        false
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
                /* intentionally empty */
            }
        })
        // Initial lock; from here on only onTicketSelected opens the drawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // The drawer layout is given the id of the ticket web view, the child used together with
        // its touch filter.
        if (binding.drawerLayout is AllowChildInterceptTouchEventDrawerLayout) {
            (binding.drawerLayout as AllowChildInterceptTouchEventDrawerLayout).interceptTouchEventChildId =
                R.id.webviewBoleto
        }



        binding.drawerLayout.setOnClickListener { v: View? ->
            binding.drawerLayout.closeDrawer(Gravity.RIGHT)
        }

        ScreenTracker.track(allInfo, this)

        // Must run before the two button updates and before onResume, because it assigns the
        // lateinit header views and the adapter that they use.
        inflateHeaderRows()
        updateEnviarButton()
        updateRecogerButton()

        // Shared by both address listeners. The new address is not returned to this screen;
        // onResume reads it from preferences instead.
        val openDialogDireccion = {
            val intent = Intent(this, EnvioDireccionActivity::class.java)
            startActivity(intent)
        }

        layoutSinDireccion.setOnClickListener(ShowDireccionClickListener(openDialogDireccion))
        buttonEditarDireccion.setOnClickListener(EditDireccionClickListener(openDialogDireccion))
    }

    /**
     * With an empty cart or no isEnviable ticket, any() is false, so the button is drawn at half
     * opacity and a tap only shows an information dialog with a single OK button. Otherwise a tap
     * selects ENVIO, rebuilds the views and regroups the adapter.
     */
    private fun updateEnviarButton() {
        // si hay alguno enviable habilitar poder seleccionarlo
        val canEnviar = carrito.boletos.any { it.isEnviable }

        if (canEnviar) {
            buttonEnviar.alpha = 1f
            buttonEnviar.setOnClickListener {
                deliveryType = DeliveryType.ENVIO
                updateViewsForType()
                adapter.rebuildGroups()
            }
        } else {
            buttonEnviar.alpha = 0.5f
            buttonEnviar.setOnClickListener {
                // Title and cancel button are hidden, so the dialog shows only the message and OK.
                val configDialog =
                    DialogConfig.createConfig(this, R.string.ok, R.string.envio_no_disponible, R.string.action_aceptar, R.string.cancel, 0)
                configDialog.setHideTitle(true)
                configDialog.hideCancelButton = true
                configDialog.setOkAction(EnvioNoDisponibleDialogListener())
                showDialogConfig(configDialog).show()
            }
        }
    }

    /**
     * Same logic as updateEnviarButton, using isRecogible and the RECOGIDA mode.
     */
    private fun updateRecogerButton() {
        //si hay alguno recogible habilitar poder seleccionarlo
        val canRecoger = carrito.boletos.any { it.isRecogible }

        if (canRecoger) {
            buttonRecoger.alpha = 1f
            buttonRecoger.setOnClickListener {
                deliveryType = DeliveryType.RECOGIDA
                updateViewsForType()
                adapter.rebuildGroups()
            }
        } else {
            buttonRecoger.alpha = 0.5f
            buttonRecoger.setOnClickListener {
                val configDialog =
                    DialogConfig.createConfig(this, R.string.ok, R.string.recogida_no_disponible, R.string.action_aceptar, R.string.cancel, 0)
                configDialog.setHideTitle(true)
                configDialog.hideCancelButton = true
                configDialog.setOkAction(RecogidaNoDisponibleDialogListener())
                showDialogConfig(configDialog).show()
            }
        }
    }


    /**
     * Refreshes the adapter's expanded states for the current mode, updates the bottom total for
     * that mode and redraws the list. With no mode chosen the posting total is used.
     */
    fun getAppVersionCode() {
        adapter.getExpandedStates(deliveryType)

        when (deliveryType) {
            DeliveryType.ENVIO -> updateEnvioTotal()
            DeliveryType.RECOGIDA -> updateRecogidaCount()
            // With no mode the list adapter was set to null in updateViewsForType, so
            // updateEnvioTotal leaves the send button disabled.
            null -> updateEnvioTotal()
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Reflects the number of checked pickup items. With 0 the button turns black and gets a no-op
     * listener; with 1 or more it gets the theme background and opens confirmRecogida.
     */
    private fun updateRecogidaCount() {
        val count = adapter.getTotalCheckedAmount()

        binding.textNumRecogidas.text = count.toString()
        if (count > 0) {
            setThemeBackground(R.attr.jugar_fondo_drawable, binding.buttonConfirmRecogida)
            binding.buttonConfirmRecogida.setOnClickListener { confirmRecogida() }
        } else {
            binding.buttonConfirmRecogida.setBackgroundResource(R.color.black)
            binding.buttonConfirmRecogida.setOnClickListener(DisabledRecogidaClickListener)
        }
    }

    /**
     * Assigned in place of the active listener so a disabled button does nothing. It holds no
     * state, so one shared object is enough.
     */
    private object DisabledRecogidaClickListener : View.OnClickListener {
        override fun onClick(v: View) {}
    }

    private object DisabledEnvioClickListener : View.OnClickListener {
        override fun onClick(v: View) {}
    }

    /**
     * Removing the address row first means that repeated calls, such as one on each onResume,
     * never add it twice. Only ENVIO puts it back.
     */
    private fun updateViewsForType() {
        binding.listViewAdmins.removeHeaderView(rowEnvioDireccion)
        when (deliveryType) {
            DeliveryType.ENVIO -> {
                binding.listViewAdmins.addHeaderView(rowEnvioDireccion)
                buttonEnviar.isChecked = true
                buttonRecoger.isChecked = false

                // With an invalid address the list adapter is set to null and the "no address" row
                // is shown instead. getAppVersionCode then relies on that null to keep the send
                // button disabled.
                if (direccion.isValid) {
                    layoutDireccion.visibility = View.VISIBLE
                    layoutSinDireccion.visibility = View.GONE
                    binding.listViewAdmins.adapter = adapter
                } else {
                    layoutDireccion.visibility = View.GONE
                    layoutSinDireccion.visibility = View.VISIBLE
                    binding.listViewAdmins.adapter = null
                }
                binding.tabConfRecogida.visibility = View.GONE
                binding.tabPriceEnvio.visibility = View.VISIBLE
            }
            DeliveryType.RECOGIDA -> {
                buttonRecoger.isChecked = true
                buttonEnviar.isChecked = false
                layoutSinDireccion.visibility = View.GONE
                layoutDireccion.visibility = View.GONE

                binding.listViewAdmins.adapter = adapter
                binding.tabConfRecogida.visibility = View.VISIBLE
                binding.tabPriceEnvio.visibility = View.GONE
            }
            // Clears both selections and hides every mode-specific view until the user picks a
            // mode.
            null -> {
                layoutSinDireccion.visibility = View.GONE
                layoutDireccion.visibility = View.GONE
                binding.listViewAdmins.adapter = null
                binding.tabConfRecogida.visibility = View.GONE
                buttonEnviar.isChecked = false
                buttonRecoger.isChecked = false
            }
        }

        getAppVersionCode()
    }


    /**
     * Both rows are inflated with no parent because they are added to the list as header views,
     * not to a layout. The type selector is added only outside pickup mode. The adapter is created
     * last, using the cart and the address already loaded in onCreate.
     */
    private fun inflateHeaderRows() {
        val envioType = layoutInflater.inflate(R.layout.row_envio_type, null)
        rowEnvioDireccion = layoutInflater.inflate(R.layout.row_envio_direccion, null)

        buttonRecoger = envioType.findViewById(R.id.buttonRecoger)
        buttonEnviar = envioType.findViewById(R.id.buttonEnviar)
        layoutDireccion = rowEnvioDireccion.findViewById(R.id.layoutDireccion)
        layoutSinDireccion = rowEnvioDireccion.findViewById(R.id.layoutSinDireccion)
        textDestinatario = rowEnvioDireccion.findViewById(R.id.textDestinatario)
        textDireccion = rowEnvioDireccion.findViewById(R.id.textDireccion)
        buttonEditarDireccion = rowEnvioDireccion.findViewById(R.id.buttonEditarDireccion)
        helpSelector = envioType.findViewById(R.id.containerHelp)

        val buttonHelp = envioType.findViewById<ImageView>(R.id.buttonModeHelp)
        buttonHelp.setOnClickListener {
            if (helpSelector.visibility == View.VISIBLE)
                helpSelector.visibility = View.GONE
            else
                helpSelector.visibility = View.VISIBLE

            // Invalidating the data makes the list lay out again with the help panel shown or
            // hidden.
            adapter.notifyDataSetInvalidated()
        }


        if (!recogidaMode) {
            binding.listViewAdmins.addHeaderView(envioType)
        } else {
            deliveryType = DeliveryType.RECOGIDA
        }

        adapter = BoletosEnvioAdapter(boletosService, carrito, this, direccion)
    }

    /**
     * Also runs on return from EnvioDireccionActivity. The fresh address goes to the adapter and
     * the address row before updateViewsForType decides whether the list is shown.
     */
    override fun onResume() {
        super.onResume()
        direccion = preferencesService.direccionPostal
        adapter.updateDireccionPostal(direccion)
        showDireccion()

        updateViewsForType()

        updateSaldo()
    }

    private fun showDireccion() {
        val nombre = direccion.nombre
        textDestinatario.text = getString(R.string.enviar_a, nombre)
        // Shows the town followed by the postal code, for example "Sevilla 41001".
        textDireccion.text = "${direccion.poblacion} ${direccion.codigoPostal}"
    }

    private fun applyTypefaces() {
        val defaultFont = fontsService.getTypeface(FontLoader.FontFile.HELVETICALTSTD_LIGHT)
        binding.enviarButton.typeface = defaultFont
        binding.buttonConfirmRecogida.typeface = defaultFont

        val latoBold = fontsService.getTypeface(FontLoader.FontFile.LATO_BLACK)
        binding.textNumRecogidas.typeface = latoBold
        binding.textNumReDesc.typeface = latoBold
    }

    /**
     * The balance is null when no saved info or user info exists, and it is passed to the tab view
     * as it is.
     */
    private fun updateSaldo() {
        val allUserInfo = boletosService.allInfoSaved
        val saldo = allUserInfo?.userInfo?.saldo
        binding.saldoTabView.saldo = saldo
    }

    /**
     * The send button is enabled only when the total price is above 0 and a real adapter sits
     * behind the list's header wrapper. For example, a total of 3.0 with an invalid address still
     * leaves the button black, because the wrapped adapter is null.
     */
    fun updateEnvioTotal() {
        val precioTotalEnvio = adapter.getTotalEnvioPrice()
        binding.amountTabView.amount = precioTotalEnvio

        // The list has header views at this point, so the list view returns its adapter wrapped in
        // a HeaderViewListAdapter even when null was set, and this cast relies on that.
        if (precioTotalEnvio > 0 && (binding.listViewAdmins.adapter as HeaderViewListAdapter).wrappedAdapter != null) {
            setThemeBackground(R.attr.jugar_fondo_drawable, binding.enviarButton)
            binding.enviarButton.setOnClickListener { confirmEnvio() }
        } else {
            binding.enviarButton.setBackgroundResource(R.color.black)
            binding.enviarButton.setOnClickListener(DisabledEnvioClickListener)
        }
    }


    enum class DeliveryType {
        ENVIO, RECOGIDA
    }

    /**
     * Outside pickup mode the cart is cleared when the screen is left, not when a back press only
     * closes the ticket drawer.
     */
    private fun handleBack() {
        // A back press while the drawer is open only closes the drawer.
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            LogDispatcher.instance.debug(TAG, "binding.drawerLayout RIGHT is opened")
            binding.drawerLayout.closeDrawer(Gravity.RIGHT)
        }
        // Con el menú lateral cerrado, cerramos la actividad
        else {
            if(!recogidaMode)
                boletosService.clearCarrito()
            finish()
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    protected fun restoreState(savedInstanceState: Bundle?) {

    }

    // The pickup ticket has left the service cache, so it is kept here for a recreated screen.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_BOLETO_RECOGIDA, boletoRecogidaSaved)
    }

    /**
     * Any previous detail fragment is removed and its image views released before a new one is
     * placed in the right drawer under the same tag and added to the back stack. The drawer is
     * then opened and unlocked.
     */
    override fun onTicketSelected(boleto: Boleto) {

        ViewHelper.hideKeyboard(this)

        LogDispatcher.instance.debug(TAG, "Open Boleto $boleto")
        val apuesta = boleto.apuesta

        // The bet hash is logged at info level under the ERROR_BOLETO tag each time a ticket is
        // opened.
        LogDispatcher.instance.info(
            "ERROR_BOLETO", "Abrimos el boleto desde el MainActivity: " + apuesta.hash
        )
        var fragment =
            supportFragmentManager.findFragmentByTag(RIGHT_DRAWER_TAG)

        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            if (fragment is BoletoDetailFragment) {
                fragment.destroyImageViews()
            }
        }
        fragment = BoletoDetailFragment()
        val args = Bundle()
        fragment.setArguments(BoletoDetailFragment.putBoleto(args, boleto))

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.right_drawer, fragment, RIGHT_DRAWER_TAG)
        transaction.addToBackStack(RIGHT_DRAWER_TAG)
        transaction.commit()

        binding.drawerLayout.openDrawer(Gravity.RIGHT)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // For SELVILIX tickets the drawer's touch filter is switched on. onDrawerClosed switches
        // it back off.
        if ("SELVILIX" == apuesta.juego) {
            if (binding.drawerLayout is AllowChildInterceptTouchEventDrawerLayout) {
                (binding.drawerLayout as AllowChildInterceptTouchEventDrawerLayout).applyFilter =
                    true
            }
        }
    }

    override fun showLoading() {
        binding.drawerLayout.closeDrawer(Gravity.RIGHT)
    }

    /**
     * The value stored in statusBarHeight is the full display height in pixels. The system status
     * bar height is subtracted from it when that resource exists; otherwise the id stays 0 and
     * nothing is subtracted. For example, a 1920 px display with a 72 px status bar returns 1848.
     */
    override val count: Int
        get() {
            val metrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(metrics)

            val statusBarHeight = metrics.heightPixels

            var statusBarId =
                resources.getIdentifier("status_bar_height", "dimen", "android")

            if (statusBarId > 0) {
                statusBarId = resources.getDimensionPixelSize(statusBarId)
            }

            val toolbarHeight = statusBarHeight - statusBarId
            return toolbarHeight
        }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Must run after recogidaMode is set in onCreate, because the title depends on it. The
     * progress bar is looked up inside the toolbar first and then in the whole layout.
     */
    protected fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        this.setSupportActionBar(toolbar)
        progressBar = toolbar.findViewById<View>(R.id.progress) as ProgressBar?
        if (progressBar == null) {
            progressBar = findViewById<View>(R.id.progress) as ProgressBar
        }
        val title = toolbar.findViewById<View>(R.id.actionTitle) as TextView
        val image = toolbar.findViewById<View>(R.id.rightImagen)
        image.visibility = View.GONE
        backButton = toolbar.findViewById<View>(R.id.actionBarBackButton) as ImageView

        if (recogidaMode) {
            title.text = getString(R.string.recogida_title)
        } else {
            title.text = getString(R.string.envio_casa_title)
        }
        title.typeface = fontsService.getTypeface(FontLoader.FontFile.HELVETICALTSTD_ROMAN)
        // The toolbar back button follows the same path as the system back press.
        backButton.setOnClickListener(View.OnClickListener { handleBack() })
    }

    override fun onSorteoSelected(sorteo: Sorteo) {

    }

    /**
     * Shown through the handler, so the toast is posted to the activity's thread.
     */
    private fun postHttpErrorToast() {
        handler.post {
            val t = ToastHelper
                .makeToast(this@CarritoEnvioActivity, getString(R.string.error_http), Toast.LENGTH_LONG)
            t?.show()
        }
    }

    /**
     * Holds the address fields captured when the user confirms. doInBackground calls the service
     * off the main thread, and onPostExecute hands the result code to handleStatus on the main
     * thread.
     */
    inner class SendBoletosTask(
        private val nombre: String,
        private val codPostal: String,
        private val direccion: String,
        private val poblacion: String,
        private val provincia: String
    ) : AsyncTask<Void, Void, ResultCode>() {
        /**
         * Assigned on success and in the ServiceException case, which are the only two results
         * whose handling reads it.
         */
        lateinit var message: String

        protected override fun doInBackground(vararg params: Void): ResultCode {
            return enviarBoletos(*params)
        }

        override fun onPostExecute(code: ResultCode) {
            handleStatus(code)
        }

        /**
         * The catch clauses are tried in order, so an exception matching more than one type takes
         * the first mapping. Exceptions of any other type are not caught here.
         */
        private fun enviarBoletos(vararg params: Void?): ResultCode {
            var resultCode = ResultCode.UNEXPECTED_ERROR
            try {
                message = boletosService.enviar(
                    carrito.boletos,
                    nombre, codPostal, direccion, poblacion, provincia
                )
                resultCode = ResultCode.OK
            } catch (e: HttpException) {
                return ResultCode.HTTP_ERROR
            } catch (e: GeneralException) {
                return ResultCode.LOGIN_INCORRECT
            } catch (e: ServiceException) {
                message = e.message ?: ""
                return ResultCode.UNEXPECTED_ERROR
            } catch (e: ValidationException) {
                return ResultCode.MAINTENANCE_MODE
            }
            return resultCode
        }

        /**
         * Clears sendTask and hides progress before acting on the result. OK shows the service
         * message in a dialog that closes the screen and refreshes the balance. LOGIN_INCORRECT
         * shows a toast and logs out. HTTP_ERROR and any unlisted code fall through to the error
         * toast.
         */
        private fun handleStatus(resultCode: ResultCode) {
            sendTask = null
            hideProgress()
            if (ResultCode.OK == resultCode) {
                showConfirmDialog(message, object : DialogOkCallback {
                    override fun showProgressOnClick(): Boolean {
                        return false
                    }

                    override fun ok(dialog: Dialog) {
                        finish()
                    }
                }).show()
                updateSaldo()
            } else if (ResultCode.LOGIN_INCORRECT == resultCode) {
                val t = ToastHelper
                    .makeToast(this@CarritoEnvioActivity, getString(R.string.error_http_login), Toast.LENGTH_LONG)
                t?.show()
                this@CarritoEnvioActivity.logout()
            } else if (ResultCode.UNEXPECTED_ERROR == resultCode) {
                showMessageDialog(message).show()
            } else if (ResultCode.MAINTENANCE_MODE == resultCode) {
                showMaintenanceDialog()
            } else {
                postHttpErrorToast()
            }
        }

        /**
         * A cancelled task skips onPostExecute, so the running state and the progress view are
         * reset here as well.
         */
        override fun onCancelled() {
            sendTask = null
            hideProgress()
        }
    }

    /**
     * Both dialog listeners only dismiss the dialog and never show progress on click.
     */
    class EnvioNoDisponibleDialogListener : DialogOkCallback {
        override fun ok(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun showProgressOnClick(): Boolean {
            return false
        }
    }

    class RecogidaNoDisponibleDialogListener : DialogOkCallback {
        override fun ok(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun showProgressOnClick(): Boolean {
            return false
        }
    }

    /**
     * Both wrappers only run the lambda passed in, here the one that opens EnvioDireccionActivity.
     */
    private class ShowDireccionClickListener(private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            action()
        }
    }

    private class EditDireccionClickListener(private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            action()
        }
    }

    /**
     * Does nothing when no item is checked. The dialog lists one line per checked office as "-Name
     * (Town)", under a plural header chosen by the number of offices. For example, 2 offices pick
     * the plural form followed by two lines.
     */
    private fun confirmRecogida() {
        val num = adapter.getTotalCheckedAmount()
        if (num > 0) {
            val loterias = adapter.getCheckedAdministraciones()
            var message: String = ""
            for (administracion in loterias) {
                message += "-" + administracion.nombreToShow + " (" + administracion.poblacion + ")\n"
            }
            message = resources.getQuantityString(
                R.plurals.messageConfirmationRecogida,
                loterias.size
            ) + "\n\n" + message
            val builder = showDialog(message, object : DialogOkCallback {
                override fun ok(dialog: Dialog) {
                    showProgress()
                    // The request carries every ticket in the cart that isRecogible.
                    val boletos = carrito.boletos.filter { it.isRecogible }
                    RxSchedulers.subscribeWithActivity(
                        boletosService.recogerBoletosAsync(boletos, !recogidaMode),
                        object : SingleSubscriber<String>() {
                            override fun onSuccess(s: String?) {
                                showResult(s)
                            }

                            // Errors are mapped the same way as in SendBoletosTask:
                            // GeneralException gives a login toast and logout, ServiceException
                            // shows its message, ValidationException shows the maintenance dialog,
                            // and anything else shows the HTTP toast.
                            override fun onError(e: Throwable?) {
                                e?.printStackTrace()
                                hideProgress()
                                if (e is GeneralException) {
                                    val t = ToastHelper.makeToast(
                                        this@CarritoEnvioActivity,
                                        getString(R.string.error_http_login),
                                        Toast.LENGTH_LONG
                                    )
                                    t?.show()
                                    logout()
                                } else if (e is ServiceException) {
                                    showMessageDialog(e.message ?: "").show()
                                } else if (e is ValidationException) {
                                    showMaintenanceDialog()
                                } else {
                                    postHttpErrorToast()
                                }
                            }

                            fun showResult(result: String?) {
                                // A null result from the service falls back to the default
                                // end-of-pickup text. Tapping OK closes the screen.
                                showConfirmDialog(result ?: getString(R.string.message_end_recogida), object : DialogOkCallback {
                                    override fun showProgressOnClick(): Boolean {
                                        return false
                                    }

                                    override fun ok(dialog: Dialog) {
                                        finish()
                                    }
                                }).show()
                            }

                        }, this@CarritoEnvioActivity)
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            }, false)
            // The OK button is relabelled only when the dialog builder created one.
            if (builder.okButton != null) {
                builder.okButton!!.setText(R.string.confirmar_recogida)
            }
            builder.show()
        }

    }


    /**
     * The checks run in order: an invalid address shows a toast, then a balance below the total
     * opens showMapDialog, and only then is confirmation asked. A missing balance counts as 0.0,
     * so any total above 0, for example 2.5, goes to the map dialog.
     */
    private fun confirmEnvio() {
        val allUserInfo = boletosService.allInfoSaved
        val saldo = allUserInfo?.userInfo?.saldo ?: 0.0
        val precioTotalEnvio = adapter.getTotalEnvioPrice()
        val nombre = direccion.nombre
        val direc = direccion.direccion
        val cp = direccion.codigoPostal
        val poblacion = direccion.poblacion
        val provincia = direccion.provincia

        if (!direccion.isValid) {
            val t = ToastHelper.makeToast(this@CarritoEnvioActivity, R.string.direccion_no_valida, Toast.LENGTH_LONG)
            t?.show()
        } else if (saldo < precioTotalEnvio) {
            showMapDialog(saldo, precioTotalEnvio, null)
        } else {
            val builder = showDialog(
                "¿Estás seguro de que deseas realizar el envío a la siguiente dirección?\n" + nombre + " - " + poblacion + " " + cp + " " + provincia + " " + direc,
                object : DialogOkCallback {
                    override fun ok(dialog: Dialog) {
                        // Repeated taps on OK while a send is running do not start a second task.
                        if (sendTask == null) {
                            sendTask = SendBoletosTask(
                                nombre, cp, direc,
                                poblacion, provincia
                            )
                            showProgress()
                            sendTask?.execute(null)
                        }


                    }

                    override fun showProgressOnClick(): Boolean {
                        return false
                    }
                },
                false
            )
            if (builder.okButton != null) {
                builder.okButton!!.setText(R.string.confirmar_envio)
            }
            builder.show()
        }

    }

    /**
     * The extra carries the pickup ticket id and the key stores the pickup ticket in the saved
     * state. The tag identifies the fragment in the right drawer.
     */
    companion object {
        private const val EXTRA_ID_BOLETO_RECOGIDA = "ID_BOLETO_RECOGIDA"
        private const val KEY_BOLETO_RECOGIDA = "BOLETO_RECOGIDA"
        private const val RIGHT_DRAWER_TAG = "RIGHT_DRAWER"
        private var TAG = "Carrito"
    }


}
