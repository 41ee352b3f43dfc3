/*
 * Keeps the state of a form that creates or edits a company syrelix, and calls QuadalioService to
 * check promo codes and to create, load, update and delete a record. The UI reads and writes the
 * plain fields and LiveData here. The codeSyrelix and proximoSorteo setters start background work:
 * a cached server check of the code, and the list of allowed participation prices. That work later
 * updates wrongCodeSyrelix, listSpinnerPrecioParticipaciones and cost. loadSyrelixInfo fills the
 * fields from a server record and sets infoQuadalio, which puts isDirty and isBalanceInsufficient
 * into their edit branches. createSyrelix and updateSyrelix send a DTO built from the current
 * fields, then upload pictureFile if one is set, and report through callbacks.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.viewModel

import android.app.Dialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.SyrelixEmpresasCreationDto
import com.cydabex.beans.SyrelixEmpresasEditionDto
import com.cydabex.beans.SyrelixEmpresasInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.RestOperation
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.AbstractFragment
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormActivity
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioFianzaInfoActivity
import com.cydabex.quadalio.quadalioEmpresaForm.fragments.creation.QuadalioEmpresaStep1CreationFormFragment
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.QuadalioService
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.rx.RxUtils
import de.greenrobot.event.EventBus
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import rx.Single
import rx.SingleSubscriber
import rx.Subscription

/**
 * Holds the state of the company syrelix form for both creating and editing. Editing is detected by
 * infoQuadalio being set through loadSyrelixInfo.
 */
class QuadalioEmpresaFormViewModel(
    private val boletosService: BoletosService,
    private val endPointConfigService: EndPointConfigService,
    private val quadalioService: QuadalioService
) : ViewModel() {

    // ========== ANDROID ACTIONS (UI CALLBACKS) ==========
    interface IAndroidActions {
        /**
         * Delivers an event to the screen; validateForm reports every outcome through this rather
         * than returning a value.
         */
        fun postEvent(event: Any)
        /**
         * currentValue is isValidationFianza rendered as text, so it is "true", "false" or "null".
         */
        fun openFianzaInfo(price: String, readOnly: Boolean, currentValue: String)
    }

    /**
     * Default IAndroidActions backed by a fragment: events go to the default EventBus, and the
     * fianza screen is started for a result that onActivityResultValues reads.
     */
    class AndroidActions(val fragment: AbstractFragment) : IAndroidActions {
        override fun postEvent(event: Any) {
            EventBus.getDefault().post(event)
        }
        override fun openFianzaInfo(price: String, readOnly: Boolean, currentValue: String) {
            // Request code 51 must match the one onActivityResultValues checks, or the returned
            // fianza choice is ignored.
            fragment.startActivityForResult(
                QuadalioFianzaInfoActivity.newInstance(fragment.context, price, readOnly, currentValue),
                51
            )
        }
        /**
         * Not part of IAndroidActions, so callers need this concrete type. The confirm button
         * opens SugerenciaActivity, and both buttons dismiss the dialog.
         */
        fun showLimitReachedDialog() {
            val act = fragment.requireActivity()
            val builder = CustomDialogConfig.build(
                act,
                CydaBexApp.S.withKey.games.clubs.newClubs.step2.popup.maxTickets.title,
                CydaBexApp.S.withKey.games.clubs.newClubs.step2.popup.maxTickets.content,
                CydaBexApp.S.withKey.global.contact,
                CydaBexApp.S.withKey.global.cancelButton,
                0
            )
            builder.cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) { dialog.dismiss() }
            }
            builder.okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    // The activity may already be gone when the button is pressed; the launch is
                    // then skipped, but the dialog still closes.
                    fragment.activity?.let { it.startActivity(SugerenciaActivity.newIntent(it)) }
                    dialog.dismiss()
                }
                override fun showProgressOnClick(): Boolean { return false }
            }
            CustomDialog.buildDialog(builder, fragment.requireContext(), fragment.fontsUtils).show()
        }
    }

    // ========== CONSTANTS ==========
    companion object {
        /**
         * Fallback message passed to error callbacks when neither the server nor the exception
         * gives one, or when required form data is missing.
         */
        private const val DEFAULT_ERROR = "Error al recibir respuesta del servidor"
        /**
         * Matches any character outside 7-bit ASCII; used by hasSpecialCharacters.
         */
        private const val SPECIAL_CHAR_REGEX = "[^\\x00-\\x7F]"
        private const val EMPTY_STRING = ""
    }

    // ========== CLASS ATTRIBUTES ==========
    private var infoQuadalio: SyrelixEmpresasInfo? = null
    /**
     * Set only by loadSyrelixInfo. updateSyrelix and deleteSyrelix need it and report an error
     * through their callbacks when it is null.
     */
    var syrelixId: Long? = null
        private set
    /**
     * soldParticipaciones and totalParticipaciones come from the loaded record; getParticipaciones
     * is total minus sold.
     */
    var soldParticipaciones = 0
        private set
    private var totalParticipaciones = 0
    /**
     * Decimos already sent according to the record; totalDecimos adds them to the current
     * selection.
     */
    private var historicoDecimos = 0
    var availableDecimosToAdd = 0
        private set
    /**
     * Decimos waiting to be merged into the selected count; addHistoricoParticipaciones adds them
     * and resets this to 0.
     */
    var pendingDecimos = 0
        set(value) {
            field = value
        }
    /**
     * Created on first use by getDescriptionsEditor and kept until clearDescriptionsEditor.
     */
    private var descriptionsEditor: QuadalioEmpresaDescriptionsEditor? = null
    var quantity = 0
    var typeForm: QuadalioEmpresaFormActivity.TypeForm? = null
    /**
     * Handle for the running price-list computation, so a newer proximoSorteo can cancel an older
     * one.
     */
    private var priceSubscription: Subscription? = null
    var proximoSorteo: ProximoSorteo? = null
        set(value) {
            field = value
            if (value != null) {
                // A close date already loaded from an existing syrelix is kept. The sorteo default
                // only fills an empty date.
                if (closeDate == null) {
                    closeDate = value.fechaCierreQuadalioUser
                }
                // Cancelling the previous computation stops a late result for an older sorteo from
                // overwriting the list.
                priceSubscription?.let {
                    if (!it.isUnsubscribed) it.unsubscribe()
                }
                // Participation prices are the exact divisors of the decimo price
                priceSubscription = RxUtils.subscribeOnNewThread(
                    Single.create<List<Int>> { subscriber ->
                        val price = value.precio
                        // Example: precio 20.0 yields 10, 5, 4, 2, 1, which is descending because
                        // the divisors rise; getMaxPriceCost and getMinPriceCost rely on this
                        // order. A precio below 2 gives an empty range and an empty list.
                        val listDecimos = mutableListOf<Int>()
                        (2..price.toInt()).forEach { data ->
                            if (price % data.toDouble() == 0.0) {
                                listDecimos.add((price.div(data)).toInt())
                            }
                        }
                        subscriber?.onSuccess(listDecimos)
                    },
                    object : SingleSubscriber<List<Int>?>() {
                        override fun onSuccess(value: List<Int>?) {
                            value?.let {
                                // The chosen cost is capped at the new maximum: a cost of 10
                                // becomes 5 when the list is headed by 5. A smaller cost is kept
                                // even if it is not in the list.
                                listSpinnerPrecioParticipaciones = value
                                val selected = cost.value ?: 0
                                cost.value = minOf(selected, getMaxPriceCost())
                            }
                        }

                        // Failures are only logged, and the previous list and cost stay in place.
                        override fun onError(error: Throwable?) {
                            error?.message?.let {
                                LoggerService.logError("QUADALIO_EMPRESA_FORM_MODEL", it)
                            }
                        }
                    }
                )
            }
        }
    var descCorta: String? = null
    var descLarga: String? = null
    var closeDate: Date? = null
    /**
     * Codes already checked with the server, keyed by the exact text; true means accepted.
     * loadSyrelixInfo seeds this with the loaded code.
     */
    val checkedSyrelixCodes: MutableMap<String, Boolean> = HashMap()
    val decimosStore = QuadalioEmpresaDecimosStore()
    var groupName = EMPTY_STRING
    /**
     * Uppercased prefix from the endpoint config; checkCodeValid and isCodeSyrelixEmpty treat a
     * code equal to it as not entered.
     */
    val promoPrefix: String =
        endPointConfigService.getEndPointInfo()?.quadalioInfo?.syrelixUserPromoPrefix?.uppercase() ?: EMPTY_STRING
    var codeSyrelix = EMPTY_STRING
        set(value) {
            // checkCodeValid runs with the new value before the field is assigned. On a cache hit,
            // wrongCodeSyrelix changes synchronously; otherwise the reply compares against the
            // stored codeSyrelix.
            checkCodeValid(value)
            field = value
            isDirty()
        }
    /**
     * Picture chosen in the form. When set, it is uploaded after create or update, and on its own
     * it makes isDirty true for a loaded record.
     */
    val pictureFile = MutableLiveData<File?>(null)
    var pictureUrl = EMPTY_STRING
        private set
    /**
     * true means the current code was accepted by the server; false for blank, prefix-only,
     * rejected or failed checks. isFormReady requires true.
     */
    val wrongCodeSyrelix = MutableLiveData<Boolean>()
    /**
     * true when a custom participation price is chosen; getPriceSyrelixParticipation then uses
     * cost instead of the full decimo price.
     */
    val isValidationFianza = MutableLiveData(false)
    /**
     * The per-person limit is sent only while isMaxPersonActive is true; see
     * maxParticipantesPerson.
     */
    val maxParticipacionesPerson = MutableLiveData<Int?>(1)
    val isMaxPersonActive = MutableLiveData<Boolean?>(false)
    /**
     * Allowed participation prices in descending order; replaced by the divisor list when
     * proximoSorteo is set.
     */
    private var listSpinnerPrecioParticipaciones: List<Int> = listOf(10, 5, 1)
    /**
     * Must be declared after listSpinnerPrecioParticipaciones, because property initializers run
     * in order. The default list gives a starting cost of 10.
     */
    val cost = MutableLiveData(getMaxPriceCost())
    /**
     * Returns the distance to the neighbouring allowed price. With list 10, 5, 1 and value 5,
     * going up gives |5 - 10| = 5 and going down gives |5 - 1| = 4; at either end of the list the
     * step is 0.
     */
    val costStepModifier = AmountSelector.CustomStepModifierI { value, increment ->
        val newPrice =
            abs(value - maxNumber(value, increment))
        newPrice
    }

    init {
        // Initializers do not go through the codeSyrelix setter, so the flag is set explicitly here.
        wrongCodeSyrelix.value = false
    }

    /**
     * Callbacks handed to UI selectors; the Boolean argument is ignored.
     */
    val changePrecioParticipacion: (Int, Boolean) -> Unit = { price, _ ->
        cost.value = price
    }

    val changeMaxParticipacionesPerson: (Int, Boolean) -> Unit = { newValue, _ ->
        maxParticipacionesPerson.value = newValue
    }

    val changeMaxParticipacionesPersonActive: (Boolean) -> Unit = { newValue ->
        isMaxPersonActive.value = newValue
    }

    val totalDecimos: Int
        get() = numDecimos + historicoDecimos
    /**
     * null switches the limit off both in the DTOs and in isDirty's comparison with the loaded
     * record.
     */
    val maxParticipantesPerson: Int?
        get() = if (isMaxPersonActive.value == true) maxParticipacionesPerson.value else null

    fun isFianzaValid(): Boolean = isValidationFianza.value == true

    /**
     * Passes this view model to the editor and reuses the same instance until
     * clearDescriptionsEditor.
     */
    fun getDescriptionsEditor(): QuadalioEmpresaDescriptionsEditor {
        val editor = descriptionsEditor ?: QuadalioEmpresaDescriptionsEditor(this)
        descriptionsEditor = editor
        return editor
    }

    fun clearDescriptionsEditor() {
        descriptionsEditor = null
    }

    // ========== NUMBERS METHODS ==========
    val numDecimos: Int
        get() = decimosStore.selectedCountDecimos.value ?: 0

    val getParticipaciones: Int
        get() = totalParticipaciones - soldParticipaciones

    val getRemnant: Int
        get() {
            // Requires proximoSorteo to be set. Gives the participations left after filling whole
            // decimos: precio 20 at price 5 holds 4 per decimo, so 10 remaining leaves 2.
            val nextDrawing = proximoSorteo!!
            val price = nextDrawing.precio / getPriceSyrelixParticipation(proximoSorteo)
            return getParticipaciones % price.toInt()
        }

    /**
     * 0.0 when no sorteo is loaded.
     */
    fun getDecimoAmount(): Double = proximoSorteo?.precio ?: 0.0


    // ========== FORMATTED PRICES METHODS ==========
    fun getFormattedValueDecimo() = endPointConfigService.formatCurrency(getDecimoAmount())

    fun getFormattedValuePriceDecimos() =
        endPointConfigService.formatCurrency(getDecimosTotalPrice())

    // ========== DRAWABLES ==========
    fun getImageUrl() =
        proximoSorteo?.getLoteriaImagenUrlBigNotBlankNumbered(
            boletosService,
            decimosStore.selectedDecimo.value
        )

    // ========== STT GENERATION TICKETS METHODS ==========
    private fun convertParticipaciones(numParticipaciones: Int, priceParticipacion: Double): Int {
        // Divides by how many participations one decimo holds: 40 participations at price 5 with
        // precio 20 gives 40 / 4 = 10. Without a sorteo, the count is returned unchanged.
        return proximoSorteo?.let {
            numParticipaciones.div(proximoSorteo!!.precio.div(priceParticipacion)).toInt()
        } ?: numParticipaciones
    }

    fun countParticipaciones(): Int =
        convertParticipaciones(getParticipaciones, getPriceSyrelixParticipation(proximoSorteo))

    // ========== DIRTY FUNCTION ==========
    fun isDirty(): Boolean {
        // Promo codes compare case-insensitively. The price comparison uses the effective
        // participation price, so switching the fianza on or off counts as a change.
        val info = infoQuadalio
        // This is only meaningful for an existing syrelix. It compares each editable field with the
        // loaded values. closeDate!! cannot fail here because isFormReady has already required it.
        // info.promo!! throws if the loaded syrelix has no promo.
        return isFormReady() && proximoSorteo != null && info != null &&
                (info.promo!!.toUpperCase(Locale.ROOT) != codeSyrelix.toUpperCase(Locale.ROOT) ||
                        (groupName != info.nombre) || (closeDate!! != info.fechaCierre) ||
                        (getPriceSyrelixParticipation(proximoSorteo!!) != info.precioParticipacion) ||
                        (info.maxParticipacionesPerson != maxParticipantesPerson) || (pictureFile.value != null)
                        )
    }

    /**
     * Shared by isDirty and isFormValid: a non-blank name, a code accepted by the server, and a
     * close date.
     */
    private fun isFormReady(): Boolean =
        groupName.isNotBlank() && wrongCodeSyrelix.value == true && closeDate != null

    // ========== IS VALID METHODS ==========
    private fun checkCodeValid(code: String) {
        // Blank, prefix-only or too-short codes fail without a request. With prefix ABC, "ABC1"
        // passes, while "AB" and " ABC " fail after trimming.
        if (code.isBlank() || code.trim() == promoPrefix || code.trim().length <= promoPrefix.length) {
            wrongCodeSyrelix.value = false
        } else {
            // The cache key is the code as typed, untrimmed.
            if (!checkedSyrelixCodes.containsKey(code)) {
                // Successful replies are always cached, but only a reply for the code still in
                // codeSyrelix updates the flag. Errors are not cached, so setting the same code
                // again retries the request.
                RxUtils.subscribeOnExecutor(
                    quadalioService.validateSyrelixCodeSingle(code),
                    object : SingleSubscriber<Boolean?>() {
                        override fun onSuccess(isValid: Boolean?) {
                            // A null reply counts as rejected.
                            val valid = isValid ?: false
                            checkedSyrelixCodes.put(code, valid)
                            if (code == codeSyrelix) wrongCodeSyrelix.value = valid
                        }

                        override fun onError(error: Throwable?) {
                            if (code == codeSyrelix) wrongCodeSyrelix.value = false
                        }
                    }
                )
            } else {
                // A cached answer is applied at once, without a request.
                wrongCodeSyrelix.value = checkedSyrelixCodes.get(code) ?: false
            }
        }
    }

    private fun hasSpecialCharacters(code: String): Boolean {
        return Regex(SPECIAL_CHAR_REGEX).containsMatchIn(code)
    }

    /**
     * \s matches spaces, tabs and line breaks anywhere in the code.
     */
    private fun hasWhitespaces(code: String): Boolean {
        return code.contains(Regex("\\s"))
    }

    private fun isCodeSyrelixEmpty(): Boolean {
        // Looser than checkCodeValid: this compares the untrimmed code and does not check its
        // length.
        return codeSyrelix.isEmpty() || codeSyrelix == promoPrefix
    }

    /**
     * On top of isFormReady, this rejects an empty code, non-ASCII characters and any whitespace.
     */
    fun isFormValid(): Boolean =
        isFormReady() && !isCodeSyrelixEmpty() && !hasSpecialCharacters(codeSyrelix) && !hasWhitespaces(codeSyrelix)

    /**
     * groupName fills two DTO fields.
     */
    private fun buildCreationDto(
        numero: String,
        cantidad: Int,
        adminId: String,
        proximoSorteo: ProximoSorteo,
        fechaCierre: Date,
        descripcionCorta: String? = null,
        descripcionLarga: String? = null
    ): SyrelixEmpresasCreationDto {
        val precioParticipacion = getPriceSyrelixParticipation(proximoSorteo)
        return SyrelixEmpresasCreationDto(
            groupName,
            groupName,
            descripcionCorta,
            descripcionLarga,
            numero,
            cantidad,
            adminId,
            codeSyrelix,
            precioParticipacion.toInt(),
            proximoSorteo.sorteoId.toLong(),
            fechaCierre,
            maxParticipantesPerson
        )
    }

    private fun getPriceSyrelixParticipation(proximoSorteo: ProximoSorteo?): Double {
        // Example: precio 20 with the fianza off gives 20.0, and with the fianza on and cost 5
        // gives 5.0. Without a sorteo the result is 1.0, or cost when the fianza is on.
        return if (isValidationFianza.value != true) {
            proximoSorteo?.precio ?: 1.0
        } else {
            (cost.value ?: 0).toDouble()
        }
    }

    // ========== NUMBER FIXED METHODS ==========
    fun getMaxPriceCost(): Int =
        if (listSpinnerPrecioParticipaciones.isNotEmpty()) {
            // The first entry is the largest because the list is kept in descending order.
            listSpinnerPrecioParticipaciones[0]
        } else {
            1
        }

    fun getMinPriceCost(): Int {
        return if (listSpinnerPrecioParticipaciones.isNotEmpty()) {
            // The last entry is the smallest.
            listSpinnerPrecioParticipaciones[listSpinnerPrecioParticipaciones.size - 1]
        } else {
            1
        }
    }

    /**
     * Returns the neighbouring allowed price in the given direction. Going up moves toward index
     * 0, where prices are larger; going down moves toward the end. At either end, the value itself
     * is returned.
     */
    fun maxNumber(actualValue: Int, isPlus: Boolean): Int {
        val list = listSpinnerPrecioParticipaciones
        val currentIndex = list.lastIndexOf(actualValue)
        return if (currentIndex == -1) {
            // list[0] requires a non-empty list. For a value not in the list, this starts at the
            // largest price and moves to any nearer price on the requested side. With list 10, 5,
            // 1 and value 7: going down gives 5, and going up stays at 10.
            var closestValue = list[0]
            list.forEach {
                if (abs(actualValue - closestValue) > abs(actualValue - it) &&
                    ((isPlus && actualValue < it) || (!isPlus && actualValue > it))
                ) {
                    closestValue = it
                }
            }
            closestValue
        } else {
            if (isPlus && currentIndex > 0) {
                list[currentIndex - 1]
            } else if (!isPlus && (list.size - 1) > currentIndex) {
                list[currentIndex + 1]
            } else {
                actualValue
            }
        }
    }

    fun updateSyrelix(
        activity: AbstractActivity,
        successActions: () -> Unit,
        errorActions: (reason: String?) -> Unit
    ) {
        // Values are captured once, so later edits to the form do not change this request.
        val id = syrelixId
        val cantidad = decimosStore.selectedCountDecimos.value
        val nextDrawing = proximoSorteo
        val fechaCierre = closeDate
        // Without syrelixId, a selected count, a sorteo and a close date, errorActions runs at
        // once with the default message.
        if (id != null && cantidad != null && nextDrawing != null && fechaCierre != null) {
            RxUtils.subscribeOnExecutor(
                Single.create<RestOperation> { subscriber ->
                    try {
                        // Blocking call inside Single.create; any exception becomes onError and
                        // reaches errorActions with its message.
                        val response = quadalioService.updateSyrelix2(buildEditionDto(id, cantidad, nextDrawing, fechaCierre, descCorta, descLarga))
                        subscriber.onSuccess(response)
                    } catch (throwable: Throwable) {
                        subscriber.onError(throwable)
                    }
                }.flatMap { restOperation ->
                    if (restOperation != null && restOperation.isOk && pictureFile.value != null) {
                        val pictureFileValue = pictureFile.value!!
                        // When the edit succeeded and a picture is set, the upload's RestOperation
                        // becomes the final result, so a failed upload is reported as an error.
                        quadalioService.uploadSyrelixEmpresaImageForResult(id, pictureFileValue)
                    } else Single.create<RestOperation> { sub -> sub?.onSuccess(restOperation) }
                },
                object : SingleSubscriber<RestOperation?>() {
                    override fun onSuccess(restOperation: RestOperation?) {
                        // Only the status text "OK" counts as success here; isOk is not consulted.
                        if ("OK" == restOperation?.status) {
                            successActions()
                        } else if (restOperation?.status == "SELF_LIMIT_EXCEEDED") {
                            // With limit details present, the limit dialog is shown on the UI
                            // thread and EventPutWatingMode(false) is posted instead of calling
                            // either callback.
                            val exceeded = (restOperation as? ExceededLimitRestOperation)?.exceededLimit
                            if (exceeded == null) {
                                errorActions(restOperation?.message ?: DEFAULT_ERROR)
                            } else {
                                activity.runOnUiThread {
                                    activity.showExceededLimitDialog(exceeded, null)
                                    EventBus.getDefault().post(EventPutWatingMode(false))
                                }
                            }
                        } else {
                            errorActions(restOperation?.message ?: DEFAULT_ERROR)
                        }
                    }

                    override fun onError(error: Throwable?) {
                        // Covers exceptions from the edit call and from the upload.
                        errorActions(error?.message ?: DEFAULT_ERROR)
                    }
                }
            )
        } else errorActions(DEFAULT_ERROR)
    }

    // ========== DELETE SYRELIX METHODS ==========
    fun deleteSyrelix(
        activity: AbstractActivity,
        success: () -> Unit,
        error: (title: String?, reason: String?) -> Unit
    ) {
        val id = syrelixId
        // Callback arguments are (title, reason).
        if (id != null) RxUtils.subscribeOnExecutor(
            quadalioService.deleteSyrelixEmpresaSingle(id),
            object : SingleSubscriber<RestOperation>() {
                override fun onSuccess(restOperation: RestOperation?) {
                    // A server message becomes the title with a null reason; without a message, a
                    // localized text becomes the reason instead.
                    if (restOperation != null && restOperation.isOk) {
                        success()
                    } else if (restOperation == null) {
                        error(null, CydaBexApp.S.withKey.error.server.notResponse)
                    } else if (restOperation.message != null) {
                        error(restOperation.message, null)
                    } else {
                        error(null, CydaBexApp.S.withKey.global.errorConnection)
                    }
                }

                override fun onError(throwable: Throwable?) {
                    // A thrown message is passed as the title, in the same way as a server
                    // message.
                    if (throwable?.message != null) {
                        error(throwable.message, null)
                    } else {
                        error(null, CydaBexApp.S.withKey.global.errorConnection)
                    }
                }
            }
        ) else {
            // Without a syrelixId no request is made.
            error(null, CydaBexApp.S.withKey.error.server.notResponse)
        }
    }

    private fun getDecimosTotalPrice(): Double {
        // The store prices the selection against the current sorteo.
        return proximoSorteo?.let { decimosStore.getTotalPrice(it) } ?: 0.0
    }

    private fun buildEditionDto(
        syrelixId: Long,
        amount: Int,
        nextDrawing: ProximoSorteo,
        closeDrawing: Date,
        cortaDescripcion: String?,
        largaDescripcion: String?
    ): SyrelixEmpresasEditionDto {
        // Same effective price rule as creation, sent without truncation.
        val precio = getPriceSyrelixParticipation(nextDrawing)
        return SyrelixEmpresasEditionDto(
            syrelixId,
            groupName,
            groupName,
            cortaDescripcion,
            largaDescripcion,
            amount,
            codeSyrelix,
            precio,
            closeDrawing,
            maxParticipantesPerson
        )
    }

    fun addHistoricoParticipaciones() {
        // With 3 selected and 2 pending, the count becomes 5. When no count is selected,
        // pendingDecimos is kept.
        decimosStore.selectedCountDecimos.value?.let {
            decimosStore.selectedCountDecimos.value = it + pendingDecimos
            pendingDecimos = 0
        }
        // Runs after the merge, so numDecimos already includes the pending decimos. With precio 20
        // and price 5, 5 decimos give 20 participations.
        totalParticipaciones = calculateDecimos(numDecimos, getPriceSyrelixParticipation(proximoSorteo).toFloat())
    }

    fun calculateDecimos(numDecimos: Int, precioParticipacion: Float): Int {
        // Returns participations, not decimos: precio divided by the participation price, times
        // the count, truncated. Precio 20, price 3 and 2 decimos give 13.33, which becomes 13.
        return proximoSorteo?.let { (it.precio / precioParticipacion * numDecimos).toInt() }
            ?: numDecimos
    }

    // ========== FIRST FRAGMENT ==========
    fun validateForm(androidActions: IAndroidActions) {
        // Several events can fire in one call; a blank name and a blank code post both the title
        // tooltip and the code tooltip.
        if (groupName.isBlank()) {
            val tooltip = CydaBexApp.S.withKey.games.clubs.newClubs.step1.codeForm.requiredError
            androidActions.postEvent(QuadalioEmpresaStep1CreationFormFragment.EventShowErrorTooltipInTitle(tooltip))
        }
        if (!(groupName.isBlank())) {
            // Focus moves to the code only when the name is filled and the code is blank.
            if (codeSyrelix.isBlank()) androidActions.postEvent(QuadalioEmpresaStep1CreationFormFragment.EventFocusCodeEditText())
        }
        if (isCodeSyrelixEmpty()) {
            val tooltip = CydaBexApp.S.withKey.games.clubs.newClubs.step1.codeForm.requiredError
            androidActions.postEvent(QuadalioEmpresaStep1CreationFormFragment.EventShowErrorTooltipInCode(tooltip))
        } else if (hasSpecialCharacters(codeSyrelix) || hasWhitespaces(codeSyrelix)) {
            val tooltip = CydaBexApp.S.withKey.games.clubs.newClubs.step1.codeForm.formatError
            androidActions.postEvent(QuadalioEmpresaStep1CreationFormFragment.EventShowErrorTooltipInCode(tooltip))
        } else if (wrongCodeSyrelix.value != true) {
            val tooltip = CydaBexApp.S.withKey.games.clubs.newClubs.step1.codeForm.invalidError
            androidActions.postEvent(QuadalioEmpresaStep1CreationFormFragment.EventShowErrorTooltipInCode(tooltip))
        } else {
            // Step 2 is reached only when the name is filled and every code check has passed.
            if (groupName.isNotBlank()) {
                androidActions.postEvent(QuadalioEmpresaStep1CreationFormFragment.EventGoToStep2())
            }
        }
    }

    fun showFianzaInfo(
        androidActions: IAndroidActions,
        readOnly: Boolean
    ) {
        // Passes the formatted decimo price along with the current flag as text.
        androidActions.openFianzaInfo(getFormattedValueDecimo(), readOnly, "${isValidationFianza.value}")
    }

    fun changeFianzaActive(
        actionsAndroid: IAndroidActions,
        isActive: Boolean
    ) {
        // Switching on never sets the flag directly: it opens the info screen, and the flag
        // changes only through onActivityResultValues.
        if (isActive && isValidationFianza.value != true) {
            actionsAndroid.openFianzaInfo(getFormattedValueDecimo(), false, "${isValidationFianza.value}")
            return
        }
        // Switching off clears the flag at once, without opening any screen.
        if (!isActive && isValidationFianza.value == true) {
            isValidationFianza.value = false
        }
    }

    fun isBalanceInsufficient(
        saldo: Double,
        precio: Double
    ): Boolean {
        val isLower = saldo < precio
        return when {
            infoQuadalio != null -> {
                // Editing syrelix
                !hasCustomPrice(infoQuadalio!!) && isFianzaValid() && isLower
            }
            else -> {
                // Insufficient only with the fianza on and saldo below precio, for example 5.0
                // against 10.0.
                isFianzaValid() && isLower
            }
        }
    }

    /**
     * The callback gets (title, reason, id): the id alone on success, a title on failure, or all
     * nulls after the limit dialog is shown.
     */
    fun createSyrelix(
        activity: AbstractActivity,
        uiAfterActions: (title: String?, reason: String?, idSyrelix: Long?) -> Unit
    ) {
        val decimoInfo = decimosStore.selectedDecimo.value
        val cantidadDecimos = decimosStore.selectedCountDecimos.value
        val nextDrawing = proximoSorteo
        val fechaCierre = closeDate
        // Missing decimo, count, sorteo or close date reports a data-input error without any
        // request.
        if (decimoInfo != null && cantidadDecimos != null && nextDrawing != null && fechaCierre != null) {
            RxUtils.subscribeOnExecutor(
                Single.create<Long> { subscriber ->
                    try {
                        // Blocking call inside Single.create; a thrown exception reaches onError
                        // below.
                        val id = quadalioService.createSyrelixEmpresa2(
                            buildCreationDto(
                                numero = decimoInfo.numero,
                                cantidad = cantidadDecimos,
                                adminId = decimoInfo.adminId,
                                proximoSorteo = nextDrawing,
                                fechaCierre = fechaCierre,
                                descripcionCorta = descCorta,
                                descripcionLarga = descLarga
                            )
                        )
                        subscriber.onSuccess(id)
                    } catch (throwable: Throwable) {
                        subscriber.onError(throwable)
                    }
                }.flatMap { id ->
                    if (pictureFile.value != null) {
                        // When a picture is set, the value reaching onSuccess is whatever the
                        // upload Single emits.
                        quadalioService.uploadSyrelixEmpresaImageSingle(id, pictureFile.value!!)
                    } else Single.create<Long> { sub -> sub?.onSuccess(id) }
                },
                object : SingleSubscriber<Long?>() {
                    override fun onSuccess(id: Long?) {
                        if (id != null) {
                            uiAfterActions(null, null, id)
                        } else {
                            uiAfterActions(CydaBexApp.S.withKey.authentication.validation.errorConnection, null, null)
                        }
                    }

                    override fun onError(error: Throwable?) {
                        // Limit details are found only when the error is a RestOperationException
                        // carrying an ExceededLimitRestOperation.
                        val exceededLimit = (error as? RestOperationException)?.restOperation?.let {
                            (it as? ExceededLimitRestOperation)?.exceededLimit
                        }
                        when {
                            exceededLimit != null -> {
                                activity.runOnUiThread {
                                    // In this branch, the callback runs on the UI thread after the
                                    // dialog is shown.
                                    activity.showExceededLimitDialog(exceededLimit, null)
                                    uiAfterActions(null, null, null)
                                }
                            }

                            else -> {
                                uiAfterActions(
                                    CydaBexApp.S.withKey.authentication.validation.errorConnection,
                                    error?.message,
                                    null
                                )
                            }
                        }
                    }
                }
            )
        } else
            uiAfterActions(CydaBexApp.S.withKey.error.global.dataInput, null, null)
    }

    fun hasCustomPrice(infoSyrelix: SyrelixEmpresasInfo): Boolean {
        // Custom means non-zero and different from the record's decimo price, or, without one,
        // from the sorteo price or 1. Price 5 against precioDecimo 20 is custom; 20 against 20, or
        // 0, is not.
        val precioParticipacion = (infoSyrelix.precioParticipacion
            ?: 0) != 0 && infoSyrelix.precioParticipacion != (infoSyrelix.precioDecimo
            ?: proximoSorteo?.precio ?: 1)
        return precioParticipacion
    }

    fun hasDecimosSelected(): Boolean {
        // Needs both a positive count and a chosen decimo.
        return numDecimos > 0 && decimosStore.selectedDecimo.value != null
    }

    fun findEnabledAdmin(abstractActivity: AbstractActivity): Administracion? {
        // null when nothing is selected, or when the decimo's admin is not among the activity's
        // admins or is disabled.
        return decimosStore.selectedDecimo.value?.let { decimo ->
            abstractActivity.admins.firstOrNull { it.id == decimo.adminId && it.isEnabled }
        }
    }

    fun loadSyrelixInfo(infoSyrelix: SyrelixEmpresasInfo) {
        infoQuadalio = infoSyrelix
        // A missing picture URL becomes the empty string.
        pictureUrl = infoSyrelix.pictureUrl ?: EMPTY_STRING
        descCorta = infoSyrelix.descCorta
        descLarga = infoSyrelix.descLarga
        closeDate = infoSyrelix.fechaCierre ?: closeDate
        // A null limit on the record shows 1 but leaves the limit switched off.
        infoSyrelix.maxParticipacionesPerson.let { default ->
            maxParticipacionesPerson.value = default ?: 1
            isMaxPersonActive.value = default != null
        }
        infoSyrelix.nombre?.let { name ->
            groupName = name
        }
        infoSyrelix.promo?.let { promo ->
            val code = promo.uppercase()
            // The promo is marked valid before codeSyrelix is assigned, so the setter finds it in
            // the cache and skips the server check. The key is uppercased to match the assigned
            // code.
            checkedSyrelixCodes[code] = true
            codeSyrelix = code
        }
        // This makes updateSyrelix and deleteSyrelix usable.
        syrelixId = infoSyrelix.syrelixId
        // A decimo is rebuilt from the syrelix data so the store has a selection. "00000" stands in
        // when no number is returned.
        decimosStore.addDecimo(
            DecimoInfo().apply {
                adminId = infoSyrelix.integrator ?: EMPTY_STRING
                numero = infoSyrelix.numero ?: "00000"
                cantidad = infoSyrelix.numDecimosAvailableToAdd?.toInt() ?: 0
            }
        )
        // The selected count is the record's maximum, or 0 when absent.
        decimosStore.selectedCountDecimos.value = (infoSyrelix.numMaxDecimos ?: 0)
        // hasCustomPrice falls back to proximoSorteo when the record lacks a decimo price, so the
        // result can depend on whether the sorteo was set first.
        if (!hasCustomPrice(infoSyrelix)) {
            isValidationFianza.value = false
        } else {
            isValidationFianza.value = true
            // cost takes the record's price even if it is not in the current price list.
            cost.value = infoSyrelix.precioParticipacion!!.toInt()
        }
        totalParticipaciones =
            infoSyrelix.totalParticipaciones?.toInt() ?: 0
        soldParticipaciones = getSoldParticipaciones(infoSyrelix)
        availableDecimosToAdd = infoSyrelix.numDecimosAvailableToAdd?.toInt() ?: 0
        // historicoDecimos keeps its previous value when the record has no sent count.
        infoSyrelix.numDecimosEnviados
            ?.also { historicoDecimos = it.toInt() }
    }

    private fun getSoldParticipaciones(infoSyrelix: SyrelixEmpresasInfo): Int {
        return infoSyrelix.participacionesVendidas
    }

    /**
     * The listener gets true only after a non-null record is loaded; it gets false on a null
     * record or an error, and errors are also logged.
     */
    fun loadSyrelixForEdit(syrelixId: Long, listener: (Boolean) -> Unit) {
        RxUtils.subscribeOnExecutor(
            quadalioService.getSyrelixEmpresaSingle2(syrelixId),
            object : SingleSubscriber<SyrelixEmpresasInfo?>() {
                override fun onSuccess(syrelixInfo: SyrelixEmpresasInfo?) {
                    if (syrelixInfo != null) {
                        loadSyrelixInfo(syrelixInfo)
                        listener(true)
                    } else {
                        listener(false)
                    }
                }

                override fun onError(error: Throwable?) {
                    LoggerService.logError(
                        "QUADALIO_EMPRESA_FORM_MODEL",
                        error?.message ?: "Error unknown"
                    )
                    listener(false)
                }
            }
        )
    }

    fun onActivityResultValues(requestCode: Int, values: Map<String?, Any?>) {
        if (requestCode == 51 &&
            values.containsKey("KEY_VALIDATION_FIANZA")
        ) {
            // Expects a String value. Anything other than a case-insensitive "false", including
            // null, turns the fianza on.
            val result = values["KEY_VALIDATION_FIANZA"] as String?
            isValidationFianza.value = !(result?.equals("false", ignoreCase = true) ?: false)
        }
    }
}
