/*
 * Holds the state and user-interface steps for collecting tickets at administraciones: it opens
 * the administración filter for a result, publishes the title, summary and shipping-price text
 * through LiveData, and builds the HTML confirmation text. It sends the pick-up request through
 * BoletosService on an Rx Single and maps each error type to a toast, dialog, logout or
 * maintenance screen. The map of décimo counts per administración id is shared state:
 * updateAdminInfoInSummary sets it, and continueJugada and buildCarritoIntent read it without a
 * guard, so they need it set first. hasDecimos and clearDecimos check first.
 */
package com.cydabex.loteriaEspanya.viewModel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.ProximoSorteo
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.loteriaEspanya.RecogidasInfoActivity
import com.cydabex.services.BoletosService
import com.cydabex.services.ServiceException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.rx.RxUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.SingleSubscriber

class RecogidasViewModel : ViewModel() {
    /**
     * Selected administración id; it preselects the filter screen and is matched against the admin
     * list in updateAdminTitle.
     */
    var adminId: String? = null
    var adminName: String? = null
    val adminTitle = MutableLiveData<String?>()
    val messageLiveData = MutableLiveData<String?>()
    val shippingPrice = MutableLiveData<String?>()
    val adminSummary = MutableLiveData<String?>()
    /**
     * Set from outside; continueJugada uses it as the quantity for the plural text of the
     * confirmation description.
     */
    var decimosCount: Int = 0
    /**
     * In this class it is assigned only in updateAdminInfoInSummary; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var decimosByAdminId: HashMap<String, Int>


    // ---------------------------------------------
    // FUNCION PRINCIPAL PARA ABRIR EL FILTRO
    // ---------------------------------------------
    fun selectAdmin(activity: Activity, showModalBefore: Boolean = false) {
        // With the modal, the filter opens only from the modal's callback, after the user acts on
        // it.
        if (showModalBefore) {
            (activity as AbstractActivity).alertDialogsFactory.createRecogidasModal {
                openAdministracionFilter(activity)
            }.show()
        } else {
            openAdministracionFilter(activity)
        }
    }

    // ---------------------------------------------
    // FUNCION AUXILIAR
    // ---------------------------------------------
    private fun openAdministracionFilter(activity: Activity) {
        val intent = AdministracionFilterActivity.createIntent(activity, adminId)
        intent.putExtra("FROM_RECOGIDA", true)
        // The result returns to the calling activity's onActivityResult under request code 101, so
        // that handler must match this code.
        activity.startActivityForResult(intent, 101)
    }

    private fun buildAdminTitle(selectedAdmin: Administracion): String {
        // Requires nombreToShow to be non-null, because the !! throws otherwise; the result is the
        // localized filter title, then ": ", then the name.
        return CydaBexApp.S.withKey.games.play.lotteryManualScreen.filters.lotteryShop.title + ": " + selectedAdmin.nombreToShow!!
    }

    private fun separatorHtml(): String {
        // Closes the caller's open span, adds a light-grey dashed rule between blank lines, then
        // reopens a dark span, so it is only well-formed between parts that already sit inside a
        // span.
        return "</span>\n" +
                "<span style='color:#e8e8e8;'>\n" +
                "    <br /><br />\n" +
                "    <b>- - - - - - - - - - - - - - - - - - - - - - - -</b>\n" +
                "    <br /><br />\n" +
                "</span>\n" +
                "<span style='color:#4a4a4a;'>"
    }

    // --- Helpers de UI de error ---

    private fun showConnectionError(context: AbstractActivity) {
        // A Handler built without a Looper binds to the current thread's Looper; the toast runs on
        // a later pass of that loop.
        Handler().post { showConnectionErrorToast(context) }
    }

    private fun showConnectionErrorToast(context: AbstractActivity) {
        ToastCustomUtils.makeToast(context, CydaBexApp.S.withKey.global.errorConnection, Toast.LENGTH_LONG)?.show()
    }


    // ---------------------------------------------
    // FUNCION AUXILIAR
    // ---------------------------------------------
    private fun requestRecogida(
        actionAtStart: () -> Unit,
        boletosService: BoletosService,
        boletos: List<Boleto>,
        modeRecogida: Boolean,
        context: AbstractActivity,
        actionAtEnd: () -> Unit,
        message: String
    ) {

        // Runs before the subscription, and actionAtEnd runs on both the success path and the
        // error path before any dialog, so start and end calls stay paired.
        actionAtStart()

        // The flag is inverted: recoger passes modeRecogida = false, so the service receives true.
        RxUtils.subscribeOnExecutorForActivity(
            boletosService.getRecogerRequestSingle(boletos, !modeRecogida),
            object : SingleSubscriber<String>() {
                override fun onError(error: Throwable?) {
                    LoggerService.logError("RecogidasViewModel", "requestRecogida: error")
                    error?.printStackTrace()

                    actionAtEnd()

                    // Order of checks: a login failure shows a toast and logs out; a
                    // ServiceException shows its message; a maintenance error shows the
                    // maintenance screen; anything else, including a null error, falls through to
                    // the connection toast.
                    if (error is HttpLoginException) {
                        ToastCustomUtils.makeToast(context, CydaBexApp.S.withKey.global.incorrectLogin, Toast.LENGTH_LONG)?.show()
                        context.logout()
                    } else if (error is ServiceException) {
                        // On a ServiceException the dialog shows the server message, or the
                        // generic connection error when there is none.
                        context.createMessageDialog(error.message ?: CydaBexApp.S.withKey.global.errorConnection).show()
                    } else if (error is CydaBexMaintenanceException) {
                        context.showMaintenanceIfResumed()
                    } else {
                        showConnectionError(context)
                    }
                }

                override fun onSuccess(msg: String?) {

                    LoggerService.logInfo("RecogidasViewModel", "requestRecogida: success")

                    actionAtEnd()

                    val activity = context

                    // Only the cart screen gets a result dialog; in other activities success just
                    // runs actionAtEnd. A null msg falls back to the default end-of-pickup text,
                    // and OK closes the cart.
                    if (activity is CarritoEnvioActivity) {
                        activity.createOkDialog(
                            msg ?: CydaBexApp.S.withKey.localDeliveryInfo.msgEndPickup,
                            object : ICustomDialogOkListener {
                                override fun ok(dialog: Dialog) {
                                    activity.finish()
                                }

                                override fun showProgressOnClick(): Boolean {
                                    return false
                                }
                            }).show()
                    }
                }
            }, context
        )
    }

    fun updateAdminInfoInSummary(
        abstractActivity: AbstractActivity,
        decimosByAdminId: HashMap<String, Int>
    ) {
        viewModelScope.launch {
            // Assigned before the fetch suspends, so hasDecimos and continueJugada see the new map
            // right away, even while the summary is still loading.
            this@RecogidasViewModel.decimosByAdminId = decimosByAdminId
            val administraciones = withContext(Dispatchers.Default) {
                // The fetch runs on the Default dispatcher; the code after withContext resumes on
                // viewModelScope's main dispatcher, where setting LiveData.value is allowed.
                abstractActivity.fetchAdministraciones ()
            }
            // Keys with no matching admin, or whose admin lacks nombreToShow or provincia, are
            // dropped; a match gives a line like "Name - 28001 Town (Province)", and line order
            // follows HashMap key order.
            val adminInfoList = decimosByAdminId.keys.mapNotNull { adminId ->
                administraciones.firstOrNull { it.id == adminId }?.takeIf { it.nombreToShow != null && it.provincia != null }?.let {
                    "${it.nombreToShow} - ${it.codigoPostal} ${it.poblacion} (${it.provincia})"
                }
            }
            adminSummary.value = adminInfoList.joinToString("\n")
        }
    }

    fun updateAdminTitle(context: Context, allAdmins: List<Administracion>) {
        // With no match, including a null adminId that matches no admin id, the title and name are
        // both cleared.
        val selected = allAdmins.firstOrNull { it.id == this.adminId }
        if (selected != null) {
            adminTitle.value = buildAdminTitle(selected)
            adminName = selected.nombreToShow
        } else {
            adminTitle.value = null
            adminName = null
        }
    }

    fun updateShippingPrice(context: Context, allInfo: AllInfo?, precioEnvio: Double) {
        if (allInfo != null) {
            // Only an exact 0.0 shows the free label; any other amount is formatted with a format
            // built from allInfo.
            if (precioEnvio == 0.0) {
                shippingPrice.value = CydaBexApp.S.withKey.games.play.dialogConfirmPlay.free
            } else {
                val price = EnviosRecogidasCommon.buildPriceFormat(allInfo).format(precioEnvio)
                shippingPrice.value = price
            }
        } else {
            // With a null allInfo, shippingPrice keeps its previous value and only the error is
            // shown.
            EnviosRecogidasCommon.showAllInfoError(context)
        }
    }

    fun clearDecimos() {
        // The guard avoids the lateinit exception when no map has been set yet; the map is emptied
        // in place, so the same instance passed in by the caller is cleared too.
        if (::decimosByAdminId.isInitialized) {
            decimosByAdminId.clear()
        }
    }

    fun continueJugada(context: AbstractJugarActivity, isProcessingJugada: AtomicBoolean, allAdmins: List<Administracion>, jugarAction: () -> Unit) {
        // The title's quantity is the number of distinct administraciones, while the description
        // uses decimosCount and fills the decimosText and address placeholders; jugarAction runs
        // only from the dialog's confirm callback.
        context.alertDialogsFactory.createConfirmacionRecogidaDialog(
            CydaBexApp.S.withQuantities(
                CydaBexApp.S.withKey.localDeliveryInfo.pickupConfirmationTitle, decimosByAdminId.keys.size
            ),
            CydaBexApp.S.withQuantities(
                CydaBexApp.S.withKey.localDeliveryInfo.pickupConfirmationDescription,
                decimosCount,
                mapOf(
                    "decimosText" to EnviosRecogidasCommon.formatBetCount(decimosCount),
                    "address" to buildAddressHtml(allAdmins, decimosByAdminId.keys.toList())
                )
            ),
            isProcessingJugada,
        ) {
            jugarAction()
        }.show()
    }

    /**
     * Reads decimosByAdminId directly, so updateAdminInfoInSummary must have run; the HashMap goes
     * as a Serializable extra, and sorteoId is converted to Long.
     */
    fun buildCarritoIntent(context: Context, sorteo: ProximoSorteo): Intent =
        Intent(context, CarritoEnvioActivity::class.java)
            .putExtra("FROM_RECOGIDA_IN_JUGAR", true)
            .putExtra("DECIMOS_BY_ADMIN", decimosByAdminId)
            .putExtra("SORTEO_ID", sorteo.sorteoId.toLong())

    fun buildAddressHtml(allAdmins: List<Administracion>, selectedAdminIds: List<String>): String {
        val addressParts = mutableListOf<String>()
        // The output follows allAdmins order, not selectedAdminIds order, and ids with no matching
        // admin are skipped.
        val administraciones = allAdmins
            .mapNotNull { if (selectedAdminIds.contains(it.id)) it else null }
        for (admin in administraciones) {
            addressParts.add(listOf(
                admin.nombreToShow,
                admin.direccion,
                "${admin.codigoPostal} ${admin.poblacion} (${admin.provincia})"
            ).joinToString("<br />"))
        }
        // Each admin is three <br />-separated lines: name, street, postcode with town and
        // province. With two admins the result is block one, separatorHtml(), then block two.
        return addressParts.joinToString(separatorHtml())

    }

    fun openCarrito(context: Context, sorteo: ProximoSorteo) {
        context.startActivity(buildCarritoIntent(context, sorteo))
    }

    fun hasDecimos() : Boolean {
        // False before the first assignment and after clearDecimos.
        return ::decimosByAdminId.isInitialized && !decimosByAdminId.isEmpty()
    }

    fun openRecogidasInfo(context: Context) {
        context.startActivity(RecogidasInfoActivity.createIntent(context))
    }

    // ---------------------------------------------
    // FUNCION PRINCIPAL
    // ---------------------------------------------
    fun showRecogidaConfirmation(
        context: AbstractActivity,
        boletosService: BoletosService,
        selectedBoletos: Int,
        listAdmins: List<Administracion>,
        boletos: List<Boleto>,
        modeRecogida: Boolean,
        actionAtStart: () -> Unit,
        actionAtEnd: () -> Unit
    ) {

        var msgRecogerBoleto = ""
        for (admin in listAdmins) {
            // Builds one "-Name (Town)" line per admin; the localized header, with plural quantity
            // listAdmins.size and a blank line, is then put in front.
            msgRecogerBoleto += "-${admin.nombreToShow} (${admin.poblacion})\n"
        }
        msgRecogerBoleto =
            "${CydaBexApp.S.withQuantities(CydaBexApp.S.withKey.localDeliveryInfo.messageConfirmationRecogida, listAdmins.size)}\n\n" +
                    msgRecogerBoleto

        // Zero or a negative count does nothing: no request, and neither actionAtStart nor
        // actionAtEnd runs.
        if (selectedBoletos > 0) {

            // Only the cart screen asks for confirmation before requesting
            if (context is CarritoEnvioActivity) {
                val customDialog =
                    context.createCustomDialog(msgRecogerBoleto, object : ICustomDialogOkListener {
                        override fun showProgressOnClick(): Boolean {
                            return false
                        }

                        override fun ok(dialog: Dialog) {
                            // On the cart screen the request starts only after the user presses
                            // OK; the button text is changed before the dialog is shown.
                            requestRecogida(actionAtStart, boletosService, boletos, modeRecogida, context, actionAtEnd, msgRecogerBoleto)
                        }
                    }, false)
                customDialog.okButton?.text =
                    CydaBexApp.S.withKey.tickets.list.buttons.deliver.action.confirmPickup.buttonTitle
                customDialog.show()
            } else {
                requestRecogida(actionAtStart, boletosService, boletos, modeRecogida, context, actionAtEnd, msgRecogerBoleto)
            }
        }
    }

    fun recoger(
        context: AbstractActivity,
        boletosService: BoletosService,
        listAdmins: List<Administracion>,
        boletos: List<Boleto>) {
        // Uses the ticket count as selectedBoletos and no-op start and end actions; modeRecogida =
        // false means the service receives true.
        showRecogidaConfirmation(context, boletosService, boletos.size, listAdmins, boletos, false, {}, {})
    }

}
