/*
 * Keeps the state for choosing pickup shops for lottery tickets and drives the screens and dialogs
 * built around that choice. A map of ticket counts keyed by shop id is set by
 * updateAdminInfoInSummary. That map feeds the summary text, the play confirmation, the cart
 * intent, and the hasDecimos and clearDecimos checks. LiveData fields carry display text to the
 * observing screen, while adminId feeds selectAdmin and the shop filter screen. Confirming a
 * pickup builds a message from the shops, may first ask the user, then subscribes to the pickup
 * request and routes the outcome through a private subscriber that calls back into this view
 * model.
 */
package app.recogidas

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
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.loteriaEspanya.RecogidasInfoActivity
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.RxUtils
import com.cydabex.services.BoletosService
import com.cydabex.services.ServiceException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.CydaBexMaintenanceException
import dialogs2.ConfirmCallback
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.SingleSubscriber
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class RecogidasViewModel : ViewModel() {
    /**
     * Outer keys are shop ids matched against Administracion.id; the inner maps are passed on
     * without being read here. Until the coroutine in updateAdminInfoInSummary has run, reading
     * this throws UninitializedPropertyAccessException in createCarritoIntent and
     * showPlayConfirmation; only clearDecimos and hasDecimos check isInitialized first.
     */
    private lateinit var decimosByAdminId: HashMap<String, HashMap<String, Int>>
    /**
     * Set by the caller; showPlayConfirmation uses it as the quantity for the dialog body and the
     * tickets text.
     */
    var decimosCount: Int = 0

    var adminId: String? = null
    var adminName: String? = null

    val adminTitle = MutableLiveData<String>()
    private val summaryText = MutableLiveData<String>()
    /**
     * Exposes the same mutable instance, so observers may also write to it.
     */
    val summary get() = summaryText

    val priceText = MutableLiveData<String>()
    val confirmationText = MutableLiveData<String>()

    /**
     * When adminId is null or no shop in the list has that id, both the title and the name are
     * cleared.
     */
    fun selectAdmin(context: Context, allAdmins: List<Administracion>) {
        allAdmins.firstOrNull { it.id == adminId }?.let {
            adminTitle.value = buildSelectedAdminTitle(it)
            adminName = it.nombreToShow
        } ?: run {
            adminTitle.value = null
            adminName = null
        }
    }

    fun updateAdminInfoInSummary(
        abstractActivity: AbstractActivity,
        decimosByAdminId: java.util.HashMap<String, java.util.HashMap<String, Int>>
    ) {
        // viewModelScope runs on the main thread, so the field assignment and the LiveData write
        // happen there; only the read of the shop list is moved to the IO dispatcher.
        viewModelScope.launch {
            // The caller's map instance is kept, not copied, so later changes on either side are
            // shared.
            this@RecogidasViewModel.decimosByAdminId = decimosByAdminId
            val administraciones = withContext(Dispatchers.IO) {
                abstractActivity.administraciones
            }
            // Ids with no matching shop, or whose shop lacks a name or province, are dropped. For
            // example, keys {"7","9"} with only "7" complete give one line such as "Name - 28001
            // Town (Province)". No usable shops give an empty string. Line order follows HashMap
            // key iteration.
            val summary = decimosByAdminId.keys.mapNotNull {
                administraciones.firstOrNull { administracion -> administracion.id == it }
                    ?.takeIf { administracion ->
                        administracion.nombreToShow != null && administracion.provincia != null
                    }?.let { admin ->
                        "${admin.nombreToShow} - ${admin.codigoPostal} ${admin.poblacion} (${admin.provincia})"
                    }
            }.joinToString("\n")

            this@RecogidasViewModel.summary.value = summary
        }
    }

    /**
     * HashMap is Serializable, so the whole map travels in the intent as a single extra.
     */
    fun createCarritoIntent(
        context: Context,
        sorteo: ProximoSorteo
    ): Intent = Intent(context, CarritoEnvioActivity::class.java)
        .putExtra(CarritoEnvioActivity.fromRecogidaInJugarKey, true)
        .putExtra(CarritoEnvioActivity.decimosByAdminKey, decimosByAdminId)
        .putExtra(CarritoEnvioActivity.sorteoIdKey, sorteo.sorteoId)

    fun startCarritoEnvio(
        context: Context,
        sorteo: ProximoSorteo
    ) = context.startActivity(createCarritoIntent(context, sorteo))

    fun openRecogidasInfo(
        context: Context
    ) = context.startActivity(
        RecogidasInfoActivity.createIntent(context)
    )

    /**
     * A price of exactly 0.00 shows the free label; any other value is formatted with a currency
     * format built from info. With null info an error is shown and priceText keeps its old value.
     */
    fun updatePrice(context: Context, info: AllInfo?, price: Double) {
        info?.let { info ->
            priceText.value = if (price == 0.00) {
                CydaBexApp.S.withKey.games.play.dialogConfirmPlay.free
            } else {
                ShippingFormatter.createCurrencyFormat(info).format(price)
            }
        } ?: ShippingFormatter.showUnexpectedError(context)
    }

    /**
     * The title is quantified by the number of distinct shops and the body by decimosCount, and
     * the body embeds the HTML addresses from buildAdminAddresses.
     */
    fun showPlayConfirmation(
        context: AbstractJugarActivity,
        isProcessingJugada: AtomicBoolean,
        allAdmins: List<Administracion>,
        jugarAction: () -> Unit
    ) = context.dialogFactory.createBuyAndPickupDialog(
        title = CydaBexApp.S.withQuantities(
            CydaBexApp.S.withKey.localDeliveryInfo.pickupConfirmationTitle,
            decimosByAdminId.keys.size
        ),
        content = CydaBexApp.S.withQuantities(
            CydaBexApp.S.withKey.localDeliveryInfo.pickupConfirmationDescription,
            decimosCount,
            mapOf(
                "decimosText" to ShippingFormatter.getTicketsCountText(decimosCount),
                "address" to buildAdminAddresses(allAdmins, decimosByAdminId.keys.toList())
            )
        ),
        isProcessingJugada = isProcessingJugada,
    ) {
        jugarAction()
    }.show()

    private fun buildSelectedAdminTitle(administracion: Administracion): String {
        return CydaBexApp.S.withKey.games.play.lotteryManualScreen.filters.lotteryShop.title + ": " + administracion.nombreToShow!!
    }

    /**
     * Output follows the order of allAdmins, not selectedAdminIds. Each shop becomes name, street
     * and "postcode town (province)" joined by <br />, and shops are joined by the separator, so
     * two shops give "A<br />a1<br />p t (v)" + separator + "B<br />...".
     */
    fun buildAdminAddresses(
        allAdmins: List<Administracion>,
        selectedAdminIds: List<String>
    ): String {
        return allAdmins.filter {
            selectedAdminIds.contains(it.id)
        }.map {
            listOf(
                it.nombreToShow,
                it.direccion,
                "${it.codigoPostal} ${it.poblacion} (${it.provincia})"
            ).joinToString("<br />")
        }.joinToString(getSummarySeparator())
    }

    /**
     * The separator closes the current span and opens a new one, so it fits only inside markup
     * already wrapped in a span. trimMargin strips everything up to each "|" and drops the blank
     * first and last lines.
     */
    private fun getSummarySeparator(): String {
        return """
            |</span>
            |<span style='color:#e8e8e8;'>
            |    <br /><br />
            |    <b>- - - - - - - - - - - - - - - - - - - - - - - -</b>
            |    <br /><br />
            |</span>
            |<span style='color:#4a4a4a;'>
        """.trimMargin()
    }

    /**
     * The cast to AbstractActivity happens only when the alert is requested, and a different
     * activity type then throws ClassCastException.
     */
    fun showPickupDialog(activity: Activity, showAcceptBuyAlert: Boolean = false) {
        if (showAcceptBuyAlert) {
            (activity as AbstractActivity).dialogFactory.createLocalDeliveryModalDialog(
                callback = {
                    openAdministracionFilter(activity)
                }
            ).show()
        } else openAdministracionFilter(activity)
    }

    private fun openAdministracionFilter(activity: Activity) {
        // The result goes back to the activity's onActivityResult under this request code; nothing
        // here handles it.
        activity.startActivityForResult(
            AdministracionFilterActivity.createIntent(activity, adminId).apply {
                putExtra("FROM_RECOGIDA", true)
            },
            101
        )
    }

    fun confirmPickupSimple(
        context: AbstractActivity,
        boletosService: BoletosService,
        listAdmins: List<Administracion>,
        boletos: List<Boleto>
    ) {
        // The list size is the count, so an empty list does nothing; tickets are not kept, and
        // both callbacks are no-ops.
        confirmPickup(context, boletosService, boletos.size, listAdmins, boletos, false, {}) {}
    }

    fun confirmPickup(
        context: AbstractActivity,
        boletosService: BoletosService,
        boletosCount: Int,
        listAdmins: List<Administracion>,
        boletos: List<Boleto>,
        keepBoletos: Boolean,
        actionAtStart: () -> Unit,
        actionAtEnd: () -> Unit,
    ) {
        // Builds one "-Name (Town)\n" line per shop, appended below the quantified confirmation
        // text.
        var nombre = ""
        listAdmins.forEach {
            nombre += "-" + it.nombreToShow + " (" + it.poblacion + ")\n"
        }
        val message =
            CydaBexApp.S.withQuantities(
                CydaBexApp.S.withKey.localDeliveryInfo.messageConfirmationRecogida,
                listAdmins.size
            ) + "\n\n" + nombre
        // With a count of zero or less, nothing runs, including actionAtStart and actionAtEnd.
        if (boletosCount > 0) {
            // Only CarritoEnvioActivity asks the user first; any other activity sends the request
            // straight away.
            if (context is CarritoEnvioActivity) {
                context
                    .createDialogWithListener(message, object : ConfirmCallback {
                        override fun ok(dialog: Dialog) {
                            requestPickup(
                                actionAtStart,
                                boletosService,
                                boletos,
                                keepBoletos,
                                context,
                                actionAtEnd,
                                message
                            )
                        }

                        override fun showProgressOnClick(): Boolean = false
                    }, cancelable = false).apply {
                        okButton?.setText(CydaBexApp.S.withKey.tickets.list.buttons.deliver.action.confirmPickup.buttonTitle)
                    }
                    .show()
            } else {
                requestPickup(actionAtStart, boletosService, boletos, keepBoletos, context, actionAtEnd, message)
            }
        }
    }

    private fun requestPickup(
        onStart: () -> Unit,
        boletosService: BoletosService,
        boletos: List<Boleto>,
        keepBoletos: Boolean,
        activity: AbstractActivity,
        onFinish: () -> Unit,
        confirmationMessage: String
    ) {
        // onStart runs before the subscription. onFinish is called from the subscriber's
        // onSuccess and onError.
        onStart()
        // The service receives the negation of keepBoletos. The subscriber holds this view model
        // so that onError can reach the private postConnectionError.
        RxUtils.subscribe(
            boletosService.getRecogerRequestSingle(
                boletos,
                !keepBoletos
            ),
            RequestRecogidaSubscriber(activity, onFinish, confirmationMessage, this),
            activity
        )
    }

    private fun postConnectionError(context: AbstractActivity) {
        // Handler() binds to the calling thread's Looper and throws on a thread that has none; the
        // toast is deferred to a later pass of that loop.
        Handler().post {
            showConnectionErrorToast(context)
        }
    }

    private fun showConnectionErrorToast(context: AbstractActivity) {
        ToastUtils.instance.makeToast(context, CydaBexApp.S.withKey.global.errorConnection, Toast.LENGTH_LONG)?.show()
    }

    /**
     * Empties the shared map instance, so the map the caller passed in is emptied too.
     */
    fun clearDecimos() {
        if (::decimosByAdminId.isInitialized) {
            decimosByAdminId.clear()
        }
    }

    fun hasDecimos() = ::decimosByAdminId.isInitialized && decimosByAdminId.isNotEmpty()

    private class RequestRecogidaSubscriber(
        val activity: AbstractActivity,
        val onFinish: () -> Unit,
        val confirmationMessage: String,
        val viewModel: RecogidasViewModel
    ) : SingleSubscriber<String>() {

        // onFinish runs before any dialog; outside CarritoEnvioActivity nothing else is shown.
        override fun onSuccess(successMessage: String?) {
            Logger.instance.debug("RecogidasViewModel", "requestRecogida: success")
            onFinish()
            if(activity is CarritoEnvioActivity) {
                activity
                    .createMessageDialogWithAction(
                        successMessage ?: CydaBexApp.S.withKey.localDeliveryInfo.msgEndPickup,
                        object : ConfirmCallback {
                            override fun ok(dialog: Dialog) {
                                // Closing the dialog with ok ends the cart activity.
                                activity.finish()
                            }

                            override fun showProgressOnClick(): Boolean = false
                        })
                    .show()
            }
        }

        override fun onError(error: Throwable?) {
            Logger.instance.error("RecogidasViewModel", "requestRecogida: error")
            error?.printStackTrace()
            // onFinish runs before the error handling, so the caller's cleanup happens in every
            // branch.
            onFinish()
            // The error type decides the response: incorrect login toasts and logs out, a service
            // error shows the server message, a 503 shows maintenance, and anything
            // else shows a connection toast.
            when (error) {
                is HttpLoginException -> {
                    ToastUtils.instance.makeToast(
                        activity,
                        CydaBexApp.S.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG
                    )?.show()
                    // The login-error toast is shown before logging out.
                    activity.logout()
                }
                is ServiceException -> {
                    activity.createMessageDialog(error.message ?: CydaBexApp.S.withKey.global.errorConnection).show()
                }
                is CydaBexMaintenanceException -> {
                    activity.showMaintenanceIfResumed()
                }
                else -> {
                    viewModel.postConnectionError(activity)
                }
            }
        }
    }
}
