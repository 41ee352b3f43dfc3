/*
 * Drives a home-delivery flow: it turns a delivery address into display strings published through
 * LiveData, builds intents for the cart, address and info screens, and shows confirmation dialogs
 * before a play continues. enviar checks the address and the balance, may ask for confirmation,
 * and then starts one EnviarTask held in the companion. That task's process calls
 * BoletosService.enviarCasa and maps each outcome to a ServerRequestStatus. onResult shows the
 * matching dialog or toast and runs the caller's callbacks, clearing enviarTask first so a later
 * send can start. continueJugada uses the long address built by showDireccionEnvio; if it is
 * missing, it fetches the address from the user service itself.
 */
package com.cydabex.loteriaEspanya.viewModel

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.activities.BaseGameActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.ExceededLimit
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.loteriaEspanya.EnvioDireccionActivity
import com.cydabex.loteriaEspanya.EnviosInfoActivity
import com.cydabex.services.BoletosService
import com.cydabex.services.ServiceException
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.HttpNoContentException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.http.ServerRequestStatus
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.TaskLegacy
import com.cydabex.utils.ToastCustomUtils
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds per-screen delivery state; the two lateinit fields are guarded with isInitialized in
 * hasDecimos, clearDecimos and continueJugada.
 */
class EnviosViewModel : ViewModel() {

    /**
     * Passed to EnviosRecogidasCommon.formatBetCount when continueJugada builds the confirmation
     * dialog; nothing in this class sets it.
     */
    var selectedIndex: Int = 0
    private var prize: Double = 0.0
    private var direccionEnvio: DireccionPostal? = null
    /**
     * HTML form of the address (bold name, street, then postal line, joined by <br />), built by
     * showDireccionEnvio and shown in the confirmation dialog.
     */
    private lateinit var direccionEnvioLong: String
    /**
     * Keyed by administration id; assigned in updateAdminInfoInSummary and passed whole as an
     * extra by buildCarritoIntent.
     */
    private lateinit var decimosByAdminId: HashMap<String, Any?>
    /**
     * Both subtitles are filled by openHelpDialog from the formatted base and extra delivery
     * prices.
     */
    var costSubtitle: String? = null
    var costSubtitleAlt: String? = null
    /**
     * Last dialog built by continueJugada, kept so dismissDialog can close it later.
     */
    private var currentDialog: CustomDialog? = null

    val nombreLiveData = MutableLiveData<String>()
    val direccionTextLiveData = MutableLiveData<String>()
    val telefonoValidLiveData = MutableLiveData<Boolean>()
    val envioEnabledLiveData = MutableLiveData<Boolean>()
    val priceLiveData = MutableLiveData<String>()
    val adminSummaryLiveData = MutableLiveData<String>()
    /**
     * Set back to false when updateAdminInfoInSummary finishes, whether or not a summary line was
     * built.
     */
    val isProcessing = MutableLiveData(false)

    /**
     * The map is put as a Serializable extra, and the draw id is widened to Long for the receiving
     * activity.
     */
    fun buildCarritoIntent(context: Context, sorteo: ProximoSorteo): Intent =
        Intent(context, CarritoEnvioActivity::class.java).apply {
            putExtra("FROM_ENVIO_IN_JUGAR", true)
            putExtra("DECIMOS_BY_ADMIN", decimosByAdminId)
            putExtra("SORTEO_ID", sorteo.sorteoId.toLong())
        }

    /**
     * Returns false instead of throwing when updateAdminInfoInSummary has never assigned the map.
     */
    fun hasDecimos() = ::decimosByAdminId.isInitialized && decimosByAdminId.isNotEmpty()

    /**
     * Reads the activity's admins on the IO dispatcher, then stores the map and builds one line
     * per key whose admin has both nombreToShow and provincia. Keys with no matching admin, and
     * admins missing either field, are dropped. Example: keys "1" and "2" where only admin 1 has a
     * province give a one-line summary.
     */
    fun updateAdminInfoInSummary(abstractActivity: AbstractActivity, decimosByAdminId: HashMap<String, Any?>) {
        viewModelScope.launch {
            val administraciones = withContext(Dispatchers.IO) {
                abstractActivity.admins
            }

            // Stored before the summary is built, so hasDecimos and buildCarritoIntent see this
            // map even when no line survives.
            this@EnviosViewModel.decimosByAdminId = decimosByAdminId

            val summary = decimosByAdminId.keys
                .mapNotNull { id -> administraciones.find { it.id == id } }
                .mapNotNull { administracion ->
                    if (administracion.nombreToShow == null || administracion.provincia == null) {
                        return@mapNotNull null
                    }
                    buildAdminLine(administracion)
                }
                .joinToString(separator = "\n")
            // With no line left, the summary LiveData keeps its old value, and the activity must
            // be a BaseGameActivity so its submit button can be refreshed instead.
            if (summary.isNotEmpty())
                adminSummaryLiveData.value = summary
            else
                (abstractActivity as BaseGameActivity).updateSubmitButton()
            isProcessing.value = false
        }
    }

    /**
     * The !! operators rely on the null checks made in updateAdminInfoInSummary before this is
     * called.
     */
    private fun buildAdminLine(administracion: Administracion): String =
        CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.localDeliveryInfo.infoCostLowest,
            mapOf(
                "admin" to administracion.nombreToShow!!,
                "province" to administracion.provincia!!
            )
        )

    /**
     * Formats both delivery prices, keeps the subtitles, and opens the info screen with them and
     * the admin count.
     */
    fun openHelpDialog(context: Context, allInfo: AllInfo?) {
        viewModelScope.launch {
            // Without AllInfo no prices can be formatted, so an error is shown and the coroutine
            // ends.
            allInfo ?: run {
                EnviosRecogidasCommon.showAllInfoError(context)
                return@launch
            }

            // One formatter, derived from allInfo, is used for both prices so they are shown the
            // same way.
            val formatter = EnviosRecogidasCommon.buildPriceFormat(allInfo)
            val precio = formatter.format(allInfo.precioEnvioAdministracion.toDouble())
            val precioExtra = formatter.format(allInfo.precioEnvioAdministracionExtra.toDouble())

            costSubtitle = buildCostSubtitle(precio, precioExtra)
            costSubtitleAlt = buildCostSubtitleAlt(precio, precioExtra)
            // The admin list is loaded off the main thread; only its size reaches the info screen.
            val administraciones = withContext(Dispatchers.IO) {
                (context as AbstractActivity).admins
            }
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
     * Same placeholders as buildCostSubtitle, filled into the alternative template.
     */
    private fun buildCostSubtitleAlt(precio: String, precioExtra: String): String =
        CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.localDeliveryInfo.infoCostSubtitleAlt,
            mapOf(
                "cost" to precio,
                "extra" to precioExtra
            )
        )

    /**
     * Fills "cost" and "extra" in the subtitle template with already formatted price strings.
     */
    fun buildCostSubtitle(precio: String, precioExtra: String): String =
        CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.localDeliveryInfo.infoCostSubtitle,
            mapOf(
                "cost" to precio,
                "extra" to precioExtra
            )
        )

    fun startCarritoActivity(context: Context, sorteo: ProximoSorteo) {
        context.startActivity(buildCarritoIntent(context, sorteo))
    }


    /**
     * Uses postValue so it works from any thread; continueJugada calls it inside Dispatchers.IO.
     */
    fun showDireccionEnvio(context: Context, direccionEnvio: DireccionPostal, telefono: String?) {
        this.direccionEnvio = direccionEnvio

        // In the cart screen the name is wrapped in a template with a "receiver" placeholder;
        // elsewhere the bare name is shown.
        val nombreEnvioMessage = if (context is CarritoEnvioActivity) {
            val message = CydaBexApp.S.withKey.acknowledge.sendMailAction
            CydaBexApp.S.withPlaceholders(
                message,
                Collections.singletonMap("receiver", direccionEnvio.nombre)
            )
        } else direccionEnvio.nombre

        nombreLiveData.postValue(nombreEnvioMessage)

        // Example: street "Calle Mayor 1", postal code "28001", town "Madrid" becomes "Calle Mayor
        // 1. 28001 Madrid".
        direccionTextLiveData.postValue("${direccionEnvio.direccion}. ${direccionEnvio.codPostal} ${direccionEnvio.poblacion}")

        direccionEnvioLong = listOf(
            "<b>${direccionEnvio.nombre}</b>",
            direccionEnvio.direccion,
            "${direccionEnvio.codPostal} ${direccionEnvio.poblacion} (${direccionEnvio.provincia})"
        ).joinToString("<br />")

        // True only when the address is valid and the phone has a non-whitespace character; null,
        // "" or "  " give false.
        val telefonoValid = direccionEnvio.isValid && !telefono.isNullOrBlank()
        telefonoValidLiveData.postValue(telefonoValid)
    }

    /**
     * Formats the delivery price with the same formatter rules as openHelpDialog, or shows the
     * AllInfo error.
     */
    fun showEnvioPrice(
        context: Context,
        allInfo: AllInfo?,
        precioEnvio: Double
    ) {
        // Assigns value directly, so this must be called on the main thread.
        allInfo?.run {
            val formatter = EnviosRecogidasCommon.buildPriceFormat(allInfo)
            priceLiveData.value = formatter.format(precioEnvio)
        } ?: run {
            EnviosRecogidasCommon.showAllInfoError(context)
        }
    }

    /**
     * The stored map is the instance the caller passed in, so clearing it empties the caller's map
     * as well.
     */
    fun clearDecimos() {
        if (::decimosByAdminId.isInitialized) {
            decimosByAdminId.clear()
        }
    }

    fun dismissDialog() {
        currentDialog?.dismiss()
    }

    /**
     * Shows either the "delivery not available" dialog (when message is given) or the full
     * delivery confirmation, loading the address first if it was never built.
     */
    fun continueJugada(
        context: AbstractJugarActivity,
        isProcessingJugada: AtomicBoolean,
        message: String? = null,
        jugarAction: () -> Unit,
    ) {
        viewModelScope.launch {
            // Without a built address the confirmation would show an empty address, so it is
            // fetched and published first.
            if (!::direccionEnvioLong.isInitialized) {
                LoggerService.logDebug("EnviosViewModel", "direccionEnvioLong no inicializado.")
                withContext(Dispatchers.IO) {
                    val direccionEnvio = try {
                        context.userService.addressToSend
                    } catch (exception: HttpNoContentException) {
                        DireccionPostal()
                    } catch (e: Exception) {
                        LoggerService.logWarning(
                            "EnviosViewModel",
                            "Problem getting address from server: $e"
                        )
                        null
                    }
                    // telefono is read from the fetched address, the receiver of run.
                    direccionEnvio?.run { showDireccionEnvio(context, this, telefono) }
                }
            }
            // A non-null message picks the dialog that only offers the play action; otherwise the
            // full dialog also offers a second action that opens the address screen with request
            // code 102.
            currentDialog = message?.run {
                context.alertDialogsFactory.createConfirmacionEnvioNoDisponibleDialog(
                    this,
                    isProcessingJugada
                ) { jugarAction() }
            } ?: run {
                context.alertDialogsFactory.createConfirmacionEnvioDialog(
                    CydaBexApp.S.withKey.localDeliveryInfo.confirmTicketAndDelivery,
                    EnviosRecogidasCommon.formatBetCount(selectedIndex),
                    if (::direccionEnvioLong.isInitialized) direccionEnvioLong else "",
                    isProcessingJugada,
                    { jugarAction() }
                ) { context.startActivityForResult(buildDireccionIntent(context), 102) }
            }
            // Shown on the main context after any IO work above has finished.
            currentDialog?.show()
        }
    }

    fun buildDireccionIntent(context: Context) =
        Intent(context, EnvioDireccionActivity::class.java)

    /**
     * Checks run in order: invalid address shows a toast, then balance below the prize without
     * auto credit shows the no-balance alert, and only otherwise is the send started.
     */
    fun enviar(
        context: AbstractActivity,
        boletosService: BoletosService,
        prize: Double,
        direccion: DireccionPostal,
        boletos: List<Boleto>,
        actionAtStart: () -> Unit,
        actionWhenOk: () -> Unit,
        actionAtEnd: () -> Unit,
        observaciones: String = "",
        telefono: String? = null
    ) {
        this.prize = prize

        // A missing AllInfo, user info or balance counts as 0.0.
        val saldo = boletosService.allInfoSaved?.userInfo?.saldo ?: 0.0
        // Example: balance 5.0, prize 10.0, isAutoCredit false gives the alert; with isAutoCredit
        // true the send goes ahead.
        if (!direccion.isValid) {
            ToastCustomUtils.makeToast(
                context,
                CydaBexApp.S.withKey.localDeliveryInfo.invalidAddress,
                Toast.LENGTH_LONG
            )?.show()
        } else if ((boletosService.allInfoSaved?.userInfo?.saldo?.toDouble() ?: 0.0) < prize && boletosService.allInfoSaved?.userInfo?.isAutoCredit != true) {
            context.alertDialogsFactory.createNoSaldoAlert(saldo, prize, null).show()
        } else if (direccion.isValid) {
            // The cart screen asks the user to confirm the full address before sending; other
            // screens send at once.
            if (context is CarritoEnvioActivity) {
                val nombre =
                    "${direccion.nombre} - ${direccion.poblacion} ${direccion.codPostal} ${direccion.provincia} ${direccion.direccion}"

                val customDialog = context.createCustomDialog(
                    CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.localDeliveryInfo.dialogConfirmAddress,
                        Collections.singletonMap("address", nombre)
                    ),
                    object : ICustomDialogOkListener {
                        override fun ok(dialog: Dialog) {
                            // enviarTask lives in the companion, so at most one send task exists
                            // across all instances until onResult clears it.
                            if (enviarTask == null) {
                                enviarTask = EnviarTask(
                                    WeakReference<AbstractActivity>(context),
                                    boletosService,
                                    direccion.nombre!!,
                                    direccion.codPostal!!,
                                    direccion.direccion!!,
                                    direccion.poblacion!!,
                                    direccion.provincia!!,
                                    boletos,
                                    actionWhenOk,
                                    actionAtEnd,
                                    telefono,
                                    observaciones
                                )
                                // actionAtStart runs before execute, so the caller's start state
                                // is in place before any result arrives.
                                actionAtStart()
                                enviarTask?.execute()
                            }
                        }

                        override fun showProgressOnClick(): Boolean {
                            return false
                        }
                    },
                    false
                )

                // The default OK label is replaced with the confirm-delivery text.
                customDialog.okButton?.text =
                    CydaBexApp.S.withKey.localDeliveryInfo.confirmDelivery

                customDialog.show()
            } else if (enviarTask == null) {
                enviarTask = EnviarTask(
                    WeakReference<AbstractActivity>(context),
                    boletosService,
                    direccion.nombre!!,
                    direccion.codPostal!!,
                    direccion.direccion!!,
                    direccion.poblacion!!,
                    direccion.provincia!!,
                    boletos,
                    actionWhenOk,
                    actionAtEnd,
                    telefono,
                    observaciones
                )
                actionAtStart()
                enviarTask?.execute()
            }
        }
    }

    companion object {

        /**
         * Shared guard against concurrent sends; set by enviar, cleared at the start of onResult.
         */
        var enviarTask: EnviarTask? = null

        /**
         * Sends the boletos to the given address and turns the outcome into a user-facing result;
         * callbacks from the caller decide what happens next on screen.
         */
        class EnviarTask(
            private val contextRef: WeakReference<AbstractActivity>,
            private val boletosService: BoletosService,
            private val nombre: String,
            private val codPostal: String,
            private val direccion: String,
            private val poblacion: String,
            private val provincia: String,
            private val boletos: List<Boleto>,
            private val actionWhenOk: () -> Unit,
            private val actionAtEnd: () -> Unit,
            private val telefono: String?,
            private val observaciones: String
        ) :
            TaskLegacy<Void?, ServerRequestStatus?>() {
            /**
             * Assigned on every path that returns OK or UNEXPECTED_ERROR, the two outcomes whose
             * branches in onResult read it.
             */
            lateinit var message: String
            /**
             * Assigned only on the SELF_LIMIT_ERROR path, the only branch that reads it.
             */
            lateinit var exceededLimit: ExceededLimit


            /**
             * Each caught exception type maps to its own status; HTTP_ERROR has no branch of its
             * own in onResult and ends in the connection-error toast.
             */
            override suspend fun process(input: Void?): ServerRequestStatus? {
                var exceptionStatus = ServerRequestStatus.OK
                try {
                    message = boletosService.enviarCasa(
                        boletos, nombre, codPostal, direccion, poblacion, provincia, telefono, observaciones
                    )
                    return ServerRequestStatus.OK
                } catch (e: RestOperationException) {
                    // A limit breach returns at once with the limit details instead of an error
                    // message.
                    if (e.restOperation is ExceededLimitRestOperation) {
                        exceededLimit = (e.restOperation as ExceededLimitRestOperation).exceededLimit!!
                        return ServerRequestStatus.SELF_LIMIT_ERROR
                    }

                    message = if (e.message != null) e.message!! else ""
                    exceptionStatus = ServerRequestStatus.UNEXPECTED_ERROR
                } catch (e: HttpException) {
                    exceptionStatus = ServerRequestStatus.HTTP_ERROR
                } catch (e: HttpLoginException) {
                    exceptionStatus = ServerRequestStatus.LOGIN_INCORRECT
                } catch (e: ServiceException) {
                    // A service error whose text matches checkSpecialZoneError is treated as
                    // success, and its text is shown as the result message.
                    if (checkSpecialZoneError(e)) {
                        message = if (e.message != null) e.message!! else ""
                        return ServerRequestStatus.OK
                    }
                    exceptionStatus = ServerRequestStatus.UNEXPECTED_ERROR

                    message = if (e.message != null) e.message!! else ""
                } catch (maintenanceException: CydaBexMaintenanceException) {
                    exceptionStatus = ServerRequestStatus.MAINTENANCE_MODE
                }
                return exceptionStatus
            }

            /**
             * Every branch except UNEXPECTED_ERROR and the cart-screen maintenance case runs
             * actionAtEnd directly; those two run it when their dialog is dismissed.
             */
            override fun onResult(output: ServerRequestStatus?) {
                // Cleared first so a new enviar can start even if a branch below throws.
                enviarTask = null
                when (output) {
                    ServerRequestStatus.OK -> {
                        LoggerService.logInfo("EnviosViewModel", "EnviarTask: OK")

                        // Only the cart screen gets an OK dialog, which closes that activity when
                        // confirmed; actionAtEnd still runs before actionWhenOk in every case.
                        if (contextRef.get() is CarritoEnvioActivity) {
                            val dialogListener: ICustomDialogOkListener =
                                object : ICustomDialogOkListener {
                                    override fun ok(dialog: Dialog) {
                                        val activity = contextRef.get()
                                        activity?.finish()
                                    }

                                    override fun showProgressOnClick(): Boolean {
                                        return false
                                    }
                                }
                            val activity = contextRef.get()
                            val customDialog =
                                activity?.createOkDialog(message, dialogListener)
                            customDialog?.show()
                        }
                        actionAtEnd()
                        actionWhenOk()
                    }

                    // Warns the user, ends the flow and logs out through the activity if it is
                    // still alive.
                    ServerRequestStatus.LOGIN_INCORRECT -> {
                        LoggerService.logInfo("EnviosViewModel", "EnviarTask: Incorrect login")
                        val toast = ToastCustomUtils.makeToast(
                            contextRef.get(),
                            CydaBexApp.S.withKey.global.incorrectLogin,
                            Toast.LENGTH_LONG
                        )
                        toast?.show()
                        actionAtEnd()
                        val activity = contextRef.get()
                        activity?.logout()
                    }

                    // Shows the server or exception message; ending the flow waits for the dialog
                    // to be dismissed.
                    ServerRequestStatus.UNEXPECTED_ERROR -> {
                        LoggerService.logError("EnviosViewModel", "EnviarTask: Unexpected error: $message")
                        val activity = contextRef.get()
                        val dialog = activity?.createMessageDialog(message)
                        dialog?.setOnDismissListener { this.onErrorDismissed(it) }
                        dialog?.show()
                    }

                    // Only the cart screen shows the maintenance dialog; other screens just end
                    // the flow.
                    ServerRequestStatus.MAINTENANCE_MODE -> {
                        LoggerService.logInfo("EnviosViewModel", "EnviarTask: Maintenance mode")
                        if (contextRef.get() is CarritoEnvioActivity) {
                            val activity = contextRef.get() as? CarritoEnvioActivity
                            val dialog = activity?.createMaintenanceDialog()
                            dialog?.setOnDismissListener { onMaintenanceDismissed(it) }
                            dialog?.show()
                        } else {
                            actionAtEnd()
                        }
                    }

                    // The dialog receives the limit details captured in process.
                    ServerRequestStatus.SELF_LIMIT_ERROR -> {
                        contextRef.get()?.showExceededLimitDialog(exceededLimit, null)
                        actionAtEnd()
                    }

                    else -> {
                        // Covers HTTP_ERROR and a null result; the toast is posted to the looper
                        // of the calling thread.
                        Handler().post { this.showConnectionErrorToast() }
                    }
                }
            }

            private fun onErrorDismissed(di: DialogInterface?) {
                actionAtEnd()
            }

            private fun onMaintenanceDismissed(di: DialogInterface?) {
                actionAtEnd()
            }

            /**
             * Shows the connection-error toast if the activity is still reachable, then ends the
             * flow.
             */
            private fun showConnectionErrorToast() {
                val toast = ToastCustomUtils.makeToast(
                    contextRef.get(), CydaBexApp.S.withKey.global.errorConnection,
                    Toast.LENGTH_LONG
                )
                toast?.show()
                actionAtEnd()
            }
        }


        // True when the error message mentions Ceuta or Melilla
        @JvmStatic
        fun checkSpecialZoneError(e: Throwable): Boolean {
            // Lowercasing with Locale.ROOT keeps the match independent of the device language; a
            // null message gives false.
            val specialCases = listOf("ceuta", "melilla")
            for (specialCase in specialCases) {
                if (e.message?.lowercase(Locale.ROOT)?.contains(specialCase) == true) {
                    return true
                }
            }
            return false
        }
    }
}
