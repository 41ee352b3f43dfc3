/*
 * Drives the home-delivery flow for tickets: it holds LiveData for the recipient name, address
 * text, address validity, admin summary and cost text, and builds localized cost and address
 * strings from templates. Screens feed it the address through setDireccionEnvio and the per-admin
 * selection through updateAdminInfoInSummary. continueJugada reuses the stored address to confirm
 * a purchase with delivery, and submitEnvio checks the address and balance before starting an
 * EnviarTask. That task calls enviarCasa in the background and, in onPostExecute, turns the
 * outcome into dialogs, toasts and the caller's callbacks. A single static cachedTask allows only
 * one submission at a time and is cleared when the task finishes.
 */
package app.recogidas

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.http.ServerRequestStatus
import app.network.StateSubscriptionException
import com.cydabex.services.BoletosService
import com.cydabex.services.ServiceException
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.activities.BaseGameActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.ExceededLimit
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.RestOperation
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.loteriaEspanya.EnvioDireccionActivity
import com.cydabex.loteriaEspanya.EnviosInfoActivity
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.utils.LegacyTask
import com.cydabex.utils.ToastUtils
import dialogs2.ConfirmCallback
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Per-screen delivery state lives in instance fields, but the running EnviarTask lives in the
 * companion, so it is shared by every instance.
 */
class EnviosViewModel : ViewModel() {
    private val resumen: MutableLiveData<String> = MutableLiveData()
    private val nombre: MutableLiveData<String> = MutableLiveData()
    private val direccionText: MutableLiveData<String> = MutableLiveData()
    private val direccionValida: MutableLiveData<Boolean> = MutableLiveData()
    private val infoText: MutableLiveData<String> = MutableLiveData()
    private val costText: MutableLiveData<String> = MutableLiveData()
    /**
     * Set by the caller and read only by continueJugada, which turns it into the ticket-count text
     * of the confirmation dialog.
     */
    var selectedCount: Int = 0

    private var amount = 0.0
    private var direccionEnvio: DireccionPostal? = null
    /**
     * Multi-line HTML address built by setDireccionEnvio; continueJugada checks isInitialized and
     * uses an empty string while it is unset.
     */
    private lateinit var direccionEnvioLong: String
    /**
     * Keyed by admin id, each holding an inner map; assigned by updateAdminInfoInSummary and put
     * into the cart intent by buildCarritoIntent, so that update must have completed before the
     * intent is built.
     */
    private lateinit var decimosByAdminId: HashMap<String, HashMap<String, Int>>
    private var costSubtitle: String? = null
    private var costSubtitleAlt: String? = null

    fun getCostSubtitleAlt(): String? = costSubtitleAlt
    fun getCostSubtitle(): String? = costSubtitle
    fun setCostSubtitleAlt(value: String?) { this.costSubtitleAlt = value }
    fun setCostSubtitle(value: String?) { this.costSubtitle = value }
    /**
     * The isInitialized guards let both calls run before any summary update without touching the
     * uninitialized lateinit.
     */
    fun clearDecimos() { if (::decimosByAdminId.isInitialized) decimosByAdminId.clear() }
    fun hasDecimos(): Boolean = ::decimosByAdminId.isInitialized && decimosByAdminId.isNotEmpty()
    
    /**
     * Fills the "cost" and "extra" placeholders of the subtitle template; openHelpDialog passes
     * the two delivery prices, both formatted with the same currency formatter.
     */
    fun buildCostSubtitle(cost: String?, extra: String?): String {
        val template = CydaBexApp.strings.withKey.localDeliveryInfo.infoCostSubtitle
        return with(CydaBexApp.strings) {
            withPlaceholders(template, mapOf("cost" to cost, "extra" to extra))
        }
    }
    
    fun buildCostSubtitleAlt(cost: String?, extra: String?): String {
        val template = CydaBexApp.strings.withKey.localDeliveryInfo.infoCostSubtitleAlt
        return with(CydaBexApp.strings) {
            withPlaceholders(template, mapOf("cost" to cost, "extra" to extra))
        }
    }
    
    /**
     * Uses !! on name and province; updateAdminInfoInSummary skips admins missing either one
     * before calling this.
     */
    private fun formatAdminLine(administracion: Administracion): String {
        val template = CydaBexApp.strings.withKey.localDeliveryInfo.infoCostLowest
        return with(CydaBexApp.strings) {
            withPlaceholders(template, mapOf("admin" to administracion.nombreToShow!!, "province" to administracion.provincia!!))
        }
    }
    fun buildDireccionIntent(context: Context): Intent = Intent(context, EnvioDireccionActivity::class.java)
    
    fun openCarritoEnvio(context: Context, sorteo: ProximoSorteo) {
        context.startActivity(buildCarritoIntent(context, sorteo))
    }
    
    /**
     * Shows the unexpected-error message and stops when info is null. Otherwise it formats both
     * delivery prices, stores both subtitles and then loads the admin list. The cast in the IO
     * block requires context to be an AbstractActivity.
     */
    fun openHelpDialog(context: Context, info: AllInfo?) {
        viewModelScope.launch {
            if (info == null) {
                ShippingFormatter.showUnexpectedError(context)
                return@launch
            }
            val formatter = ShippingFormatter.createCurrencyFormat(info)
            val precioLowest = formatter.format(info.precioEnvioAdministracion.toDouble())
            val precioLowestExtra = formatter.format(info.precioEnvioAdministracionExtra.toDouble())
            setCostSubtitle(buildCostSubtitle(precioLowest, precioLowestExtra))
            setCostSubtitleAlt(buildCostSubtitleAlt(precioLowest, precioLowestExtra))
            val administraciones: List<Administracion> = withContext(Dispatchers.IO) {
                (context as AbstractActivity).administraciones
            }
            // The !! holds because both subtitles were assigned just above in the same coroutine.
            val intent = EnviosInfoActivity.createIntent(
                context,
                costSubtitle!!,
                costSubtitleAlt!!,
                administraciones.size
            )
            context.startActivity(intent)
        }
    }
    
    /**
     * Looks up each key among the activity's admins. Ids with no match, or whose admin lacks a
     * name or province, are dropped. The rest become one line each, joined with newlines. For
     * example, keys {a, b} where only a matches give a single-line summary. If no line remains,
     * resumen is left as it was and the submit button is refreshed instead, which requires a
     * BaseGameActivity.
     */
    fun updateAdminInfoInSummary(abstractActivity: AbstractActivity, decimosByAdminId: HashMap<String, HashMap<String, Int>>) {
        viewModelScope.launch {
            val administraciones: List<Administracion> = withContext(Dispatchers.IO) {
                abstractActivity.administraciones
            }
            // The map is stored only after the IO fetch resumes, so code that runs right after
            // this call returns still sees the previous value.
            this@EnviosViewModel.decimosByAdminId = decimosByAdminId
            val partes = decimosByAdminId.keys.mapNotNull { id ->
                val admin = administraciones.find { it.id == (id) }
                if (admin?.nombreToShow == null || admin.provincia == null) return@mapNotNull null
                formatAdminLine(admin)
            }.joinToString("\n")
            if (partes.isNotEmpty()) resumen.value = (partes)
            else (abstractActivity as BaseGameActivity).updateSubmitButton()
        }
    }
    
    /**
     * Inside a cart screen the name is wrapped in the sendMailAction template under "receiver";
     * elsewhere it is used as is. The address is valid for the UI only when the address itself is
     * valid and the phone is not null or blank.
     */
    fun setDireccionEnvio(context: Context, direccionEnvio: DireccionPostal, telefono: String?) {
        this.direccionEnvio = direccionEnvio
        val nombreFinal = if (context is CarritoEnvioActivity) {
            val template = CydaBexApp.strings.withKey.acknowledge.sendMailAction
            with(CydaBexApp.strings) {
                withPlaceholders(template, mapOf("receiver" to direccionEnvio.nombre))
            }
        } else {
                direccionEnvio.nombre
            }
        // May be called from a background thread, hence postValue
        nombre.postValue(nombreFinal)
        // Short form "direccion. codPostal poblacion"; for example direccion D, postcode C and
        // town P give "D. C P".
        direccionText.postValue(direccionEnvio.direccion + ". " + direccionEnvio.codPostal + " " + direccionEnvio.poblacion)
        // Assigned directly rather than posted, so continueJugada can read it as soon as this
        // returns. Example with fields N, D, C, P, R: "<b>N</b><br />D<br />C P (R)".
        direccionEnvioLong = listOf("<b>" + direccionEnvio.nombre + "</b>", direccionEnvio.direccion, direccionEnvio.codPostal + " " + direccionEnvio.poblacion + " (" + direccionEnvio.provincia + ")").joinToString("<br />")
        direccionValida.postValue(direccionEnvio.isValid && !telefono.isNullOrBlank())
    }
    
    /**
     * Sets the value directly, so it must be called on the main thread; a null info shows the
     * error message instead.
     */
    fun showDeliveryPrice(context: Context, info: AllInfo?, totalPlusDelivery: Double) {
        if (info != null) {
            val formatter = ShippingFormatter.createCurrencyFormat(info)
            costText.value = formatter.format(totalPlusDelivery)
        } else ShippingFormatter.showUnexpectedError(context)
    }
    
    /**
     * When no address has been built yet, it fetches one from the user service on IO first. If a
     * not-available message is given and the factory returns a dialog, that dialog is shown
     * instead of the confirmation. Otherwise it shows the buy-and-deliver dialog. Both dialogs
     * receive jugarAction and isProcessingJugada.
     */
    fun continueJugada( context: AbstractJugarActivity, isProcessingJugada: AtomicBoolean,
                        notAvailableMessage: String? = null, jugarAction: () -> Unit) {
        viewModelScope.launch {
            if (!::direccionEnvioLong.isInitialized) {
                Logger.warning("EnviosViewModel", "direccionEnvioLong no inicializado.")
                withContext(Dispatchers.IO) {
                    // A StateSubscriptionException yields an empty DireccionPostal, while any
                    // other exception yields null, which leaves the address unset.
                    val direccion = try {
                        context.userService.addressToSend
                    } catch (e: StateSubscriptionException) {
                        DireccionPostal()
                    } catch (e: Exception) {
                        Logger.debug("EnviosViewModel", "Problem getting address from server: $e")
                        null
                    }
                    // This runs on the IO dispatcher; only a non-null address reaches
                    // setDireccionEnvio, which assigns direccionEnvioLong before the dialog below
                    // reads it.
                    direccion?.let { setDireccionEnvio(context, it, it.telefono) }
                }
            }
            if (notAvailableMessage != null) {
                val d = context.dialogFactory.createBuyNotAvailableAddressDialog(notAvailableMessage, isProcessingJugada) { jugarAction() }
                if (d != null) {
                    d.show()
                    return@launch
                }
            }
            val title = CydaBexApp.strings.withKey.localDeliveryInfo.confirmTicketAndDelivery
            val ticketsText = ShippingFormatter.getTicketsCountText(selectedCount)
            // The address falls back to an empty string when the fetch above failed.
            val dialog = context.dialogFactory.createBuyAndDeliverDialog(
                title = title,
                decimosText = ticketsText,
                address = if (::direccionEnvioLong.isInitialized) direccionEnvioLong else "",
                isProcessingJugada = isProcessingJugada
            ) { jugarAction() }
            dialog.show()
        }
    }
    
    /**
     * Carries the admin map set by updateAdminInfoInSummary, a flag marking the jugar flow as the
     * origin, and the draw id converted to Long.
     */
    fun buildCarritoIntent(context: Context, sorteo: ProximoSorteo): Intent {
        return Intent(context, CarritoEnvioActivity::class.java)
            .putExtra(CarritoEnvioActivity.fromEnvioInJugarKey, true)
            .putExtra(CarritoEnvioActivity.decimosByAdminKey, decimosByAdminId)
            .putExtra(CarritoEnvioActivity.sorteoIdKey, sorteo.sorteoId.toLong())
    }
    /**
     * Each getter exposes the mutable LiveData itself, so observers and writers share the same
     * instance.
     */
    fun getResumen(): MutableLiveData<String> = resumen
    fun getNombre(): MutableLiveData<String> = nombre
    fun getDireccionText(): MutableLiveData<String> = direccionText
    fun getDireccionValida(): MutableLiveData<Boolean> = direccionValida
    fun getInfoText(): MutableLiveData<String> = infoText
    fun getCostText(): MutableLiveData<String> = costText
    /**
     * Enviar boletos a domicilio
     * @param context Contexto de la actividad en la que se ejecuta la tarea
     * @param boletosService Servicio de boletos para realizar la acción
     * @param direccion Dirección a la que se enviarán los boletos
     * @param boletos Lista de boletos a enviar
     * @param actionWhenOk Acción a ejecutar cuando se haya completado correctamente la tarea
     * @param actionAtEnd Acción a ejecutar cuando se haya completado la tarea
     */
    fun submitEnvio(
        context: AbstractActivity, boletosService: BoletosService, amount : Double,
        direccion: DireccionPostal, boletos: List<Boleto>, actionAtStart: () -> Unit,
        actionWhenOk: () -> Unit, actionAtEnd: () -> Unit, observaciones: String = "",
        telefono: String? = null
    ) {
        // The checks run in order: an invalid address shows a toast and returns; then a balance
        // below amount without auto-credit shows the warning dialog and returns. For example, a
        // balance of 5.0 against 7.5 with isAutoCredit false stops here, while isAutoCredit true
        // continues.
        this.amount = amount
        // Balance falls back to 0.0 when no info is saved, for the warning dialog and the check
        // below.
        val saldo = boletosService.allInfoSaved?.userInfo?.saldo ?: 0.0
        if (!direccion.isValid) {
            ToastUtils.makeToast(context, CydaBexApp.strings.withKey.localDeliveryInfo.invalidAddress, Toast.LENGTH_LONG)?.show()
            return
        }
        if ((saldo.toDouble() < amount)
            && boletosService.allInfoSaved?.userInfo?.isAutoCredit != true) {
            val procesarFormulario = context.dialogFactory.createBalanceWarningDialog(saldo, amount, null)
            procesarFormulario.show()
            return
        }
        if (direccion.isValid) {
            // A cart screen asks for confirmation first and creates the task in the OK callback;
            // any other screen starts it at once.
            if (context is CarritoEnvioActivity) {
                val direccionLine = direccion.nombre + " - " + direccion.poblacion + " " +
                        direccion.codPostal + " " + direccion.provincia + " " + direccion.direccion
                val msg = with(CydaBexApp.strings) {
                    withPlaceholders(withKey.localDeliveryInfo.dialogConfirmAddress, mapOf("address" to direccionLine))
                }
                val dialog = context.createDialogWithListener(
                    msg,
                    object : ConfirmCallback {
                        override fun ok(dialog: Dialog) {
                            // The cache check means a second OK tap, or another submit while a
                            // task runs, creates nothing until onPostExecute clears the cache.
                            if (getCachedTask() == null) {
                                // The task takes non-null strings, so each address field is
                                // asserted with !!.
                                setCachedTask(EnviarTask(
                                    WeakReference(context),
                                    boletosService,
                                    direccion.nombre!!, direccion.codPostal!!, direccion.direccion!!,
                                    direccion.poblacion!!, direccion.provincia!!, boletos,
                                    actionWhenOk, actionAtEnd, telefono, observaciones))
                                // actionAtStart runs before execute, so the caller's start step
                                // always comes before the background request.
                                actionAtStart()
                                getCachedTask()?.execute()
                            }
                        }
                        override fun showProgressOnClick(): Boolean = false
                    },
                    false)
                // The OK button label is replaced after the dialog is created and before it is
                // shown.
                dialog.okButton?.text = CydaBexApp.strings.withKey.localDeliveryInfo.confirmDelivery
                dialog.show()
            } else {
                if (getCachedTask() == null) {
                    setCachedTask(EnviarTask(
                        WeakReference(context),
                        boletosService, direccion.nombre!!,
                        direccion.codPostal!!, direccion.direccion!!, direccion.poblacion!!,
                        direccion.provincia!!, boletos, actionWhenOk, actionAtEnd, telefono,
                        observaciones))
                    actionAtStart()
                    getCachedTask()?.execute()
                }
            }
        }
    }

    companion object {
        /**
         * Static and set only by submitEnvio; it goes back to null only in
         * EnviarTask.onPostExecute.
         */
        private var cachedTask: EnviarTask? = null

        @JvmStatic
        fun isCeutaMelillaError(e: Throwable): Boolean {
            val messagesToCheck = listOf("ceuta", "melilla")
            for (term in messagesToCheck) {
                if (e.message?.lowercase(Locale.ROOT)?.contains(term) == true) {
                    return true
                }
            }
            return false
        }

        fun getCachedTask(): EnviarTask? = cachedTask

        fun setCachedTask(task: EnviarTask?) { cachedTask = task }

        /**
         * Task to send tickets to home
         */
        class EnviarTask constructor (
            private val contextRef: WeakReference<AbstractActivity>, private val boletosService: BoletosService,
            private val nombre: String, private val codPostal: String, private val direccion: String, private val poblacion: String,
            private val provincia: String, private val boletos: List<Boleto>, private val actionWhenOk: () -> Unit,
            private val actionAtEnd: () -> Unit, private val telefono: String?, private val observaciones: String)
            : LegacyTask<Void?, ServerRequestStatus>() {
            /**
             * Holds the server text on success, or the exception text on UNEXPECTED_ERROR and on
             * the Ceuta/Melilla case; onPostExecute reads it only on those paths.
             */
            lateinit var message: String
            /**
             * Assigned only on the path that returns SELF_LIMIT_ERROR, which is the only branch
             * that reads it.
             */
            lateinit var exceededLimit: ExceededLimit

            /**
             * Maps each caught exception type to a status. A ServiceException that matches
             * isCeutaMelillaError is reported as OK, so its message goes through the success path.
             * Exception types not caught here propagate out of this method.
             */
            override suspend fun doInBackground(params: Void?): ServerRequestStatus? {
                return try {
                    message = boletosService.enviarCasa(
                        boletos, nombre, codPostal, direccion, poblacion, provincia,
                        telefono, observaciones
                    )
                    ServerRequestStatus.OK
                } catch (e: RestOperationException) {
                    // Only an ExceededLimitRestOperation becomes SELF_LIMIT_ERROR; any other REST
                    // failure is treated as unexpected and keeps its message.
                    val rest: RestOperation? = e.restOperation
                    if (rest is ExceededLimitRestOperation) {
                        exceededLimit = rest.exceededLimit!!
                        ServerRequestStatus.SELF_LIMIT_ERROR
                    } else {
                        message = e.message ?: ""
                        ServerRequestStatus.UNEXPECTED_ERROR
                    }
                } catch (e: HttpException) {
                    ServerRequestStatus.HTTP_ERROR
                } catch (e: HttpLoginException) {
                    ServerRequestStatus.LOGIN_INCORRECT
                } catch (e: ServiceException) {
                    if (isCeutaMelillaError(e)) {
                        message = e.message ?: ""
                        ServerRequestStatus.OK
                    } else {
                        message = e.message ?: ""
                        ServerRequestStatus.UNEXPECTED_ERROR
                    }
                } catch (e: CydaBexMaintenanceException) {
                    ServerRequestStatus.MAINTENANCE_MODE
                }
            }

            override fun onPostExecute(result: ServerRequestStatus?) {
                // The cache is cleared before any callback runs, so a callback can start a new
                // submission.
                setCachedTask(null)
                when (result) {
                    ServerRequestStatus.OK -> {
                        Logger.info("EnviosViewModel", "EnviarTask: OK")
                        // Only a cart screen shows the message dialog, whose OK finishes the
                        // activity. actionAtEnd and then actionWhenOk run right away, without
                        // waiting for that dialog.
                        if (contextRef.get() is CarritoEnvioActivity) {
                            contextRef.get()?.createMessageDialogWithAction(message, object: ConfirmCallback{
                                override fun ok(dialog: Dialog) {
                                    contextRef.get()?.finish()
                                }
                                override fun showProgressOnClick(): Boolean = false
                            })?.show()
                        }
                        actionAtEnd()
                        actionWhenOk()
                    }
                    // actionAtEnd runs before logout, after the toast is shown.
                    ServerRequestStatus.LOGIN_INCORRECT -> {
                        Logger.info("EnviosViewModel", "EnviarTask: Incorrect login")
                        ToastUtils.makeToast(
                            contextRef.get(),
                            CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG)?.show()
                        actionAtEnd()
                        contextRef.get()?.logout()
                    }
                    ServerRequestStatus.UNEXPECTED_ERROR -> {
                        Logger.error("EnviosViewModel", "EnviarTask: Unexpected error: $message")
                        // actionAtEnd is tied to dialog dismissal, so it runs only if the activity
                        // is still referenced and the dialog gets dismissed.
                        contextRef.get()
                            ?.createMessageDialog(message)
                            ?.apply { setOnDismissListener { actionAtEnd() } }
                            ?.show()
                    }
                    ServerRequestStatus.MAINTENANCE_MODE -> {
                        Logger.info("EnviosViewModel", "EnviarTask: Maintenance mode")
                        // Only a cart screen shows the maintenance dialog, whose dismissal runs
                        // actionAtEnd; other screens run it at once.
                        if (contextRef.get() is CarritoEnvioActivity) {
                            (contextRef.get() as? CarritoEnvioActivity)
                                ?.createMaintenanceDialog()
                                ?.apply { setOnDismissListener { actionAtEnd() } }
                                ?.show()
                        } else {
                            actionAtEnd()
                        }
                    }
                    // The limit dialog is shown through the weak reference, and actionAtEnd runs
                    // immediately afterwards.
                    ServerRequestStatus.SELF_LIMIT_ERROR -> {
                        contextRef.get()?.showExceededLimitDialog(exceededLimit, null)
                        actionAtEnd()
                    }
                    else -> {
                        // Handles HTTP_ERROR, a null result and any other status. The Handler
                        // posts to the current thread's looper, so the toast and actionAtEnd run
                        // on a later pass of that loop.
                        Handler().post {
                            ToastUtils.makeToast(contextRef.get(), CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG)?.show()
                            actionAtEnd()
                        }
                    }
                }
            }
        }
    }

}
