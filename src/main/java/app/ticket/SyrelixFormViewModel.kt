package app.ticket

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.services.EndPointConfigService
import app.services.TicketService
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.RestOperation
import com.cydabex.beans.SyrelixEmpresasCreationDto
import com.cydabex.beans.SyrelixEmpresasEditionDto
import com.cydabex.beans.SyrelixEmpresasInfo
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormActivity
import com.cydabex.quadalioEmpresaForm.QuadalioFianzaInfoActivity
import com.cydabex.services.QuadalioService
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.rx.RxUtils
import de.greenrobot.event.EventBus
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import syrelix.empresa.SyrelixStep1CreationFormFragment
import java.io.File
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs

/**
 * State of the company syrelix form, shared by the creation steps and the edition screens of
 * QuadalioEmpresaFormActivity. Editing is detected by a loaded syrelix (loadSyrelixById).
 */
class SyrelixFormViewModel @Inject constructor(
    private val ticketService: TicketService,
    private val endPointConfigService: EndPointConfigService,
    private val quadalioService: QuadalioService
) : ViewModel() {

    /** What the form asks of the screen showing it: events, the deposit screen, the limit popup. */
    class FragmentActions(val fragment: Fragment) {
        fun postEvent(event: Any) {
            EventBus.getDefault().post(event)
        }

        fun openFianzaInfo(price: String, readOnly: Boolean, currentValue: String) {
            fragment.startActivityForResult(
                QuadalioFianzaInfoActivity.Companion.createIntent(fragment.requireContext(), price, readOnly, currentValue),
                FIANZA_REQUEST_CODE
            )
        }

        fun showMaxTicketsPopup() {
            MaxTicketsPopup(fragment).show()
        }
    }

    /** The popup shown when the club's ticket limit is reached; its button opens the contact form. */
    class MaxTicketsPopup(private val fragment: Fragment) {
        fun show() {
            val activity = fragment.requireActivity() as AbstractActivity
            val popup = CydaBexApp.S.withKey.games.clubs.newClubs.step2.popup.maxTickets
            val config = CustomDialogConfig.build(
                activity,
                popup.title,
                popup.content,
                CydaBexApp.S.withKey.global.contact,
                CydaBexApp.S.withKey.global.cancelButton,
                0
            )
            config.cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                }
            }
            config.okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    // If the fragment is detached, nothing is opened, but the dialog is still
                    // dismissed.
                    fragment.activity?.let { it.startActivity(SugerenciaActivity.createIntent(it)) }
                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean = false
            }
            activity.createDialog(config).show()
        }
    }

    companion object {
        const val FIANZA_REQUEST_CODE = 51
        const val FIANZA_RESULT_KEY = "KEY_VALIDATION_FIANZA"
        private const val DEFAULT_ERROR = "Error al recibir respuesta del servidor"
        private const val SPECIAL_CHAR_REGEX = "[^\\x00-\\x7F]"
        private const val EMPTY_STRING = ""
    }

    private var loadedSyrelix: SyrelixEmpresasInfo? = null
    private var syrelixId: Long? = null
    var soldParticipations = 0
        private set
    private var totalParticipations = 0
    private var sentDecimos = 0
    var numDecimosAvailable = 0
        private set
    var pending = 0
        private set

    /** The most decimos the club may reserve (the form's MAX_DECIMOS_RESERVABLES_ARG). */
    var tickets = 0
        private set
    private var formMode: QuadalioEmpresaFormActivity.FormMode? = null
    private var companyForm: SyrelixCompanyForm? = null
    private var priceSubscription: Subscription? = null
    private var descCorta: String? = null
    private var descLarga: String? = null

    var nextDraw: ProximoSorteo? = null
        private set
    var closeDate: Date? = null
    private val checkedPromoCodes: MutableMap<String, Boolean> = HashMap()
    val decimoStore = SingleDecimoSelection()
    var syrelixName = EMPTY_STRING
        private set
    val syrelixPrefix: String =
        endPointConfigService.getEndPointInfo()?.quadalioInfo?.syrelixUserPromoPrefix?.uppercase() ?: EMPTY_STRING
    var promoCode = EMPTY_STRING
        private set
    val pictureFile = MutableLiveData<File?>(null)
    var pictureUrl = EMPTY_STRING
        private set

    /** Whether the typed code was accepted by the server; the step-1 tooltips follow it too. */
    val promoCodeValid = MutableLiveData(false)
    val promoApplicable: MutableLiveData<Boolean> get() = promoCodeValid

    /** Whether the club divides its decimos into participations (with a deposit). */
    val hasParticipationPrice = MutableLiveData(false)
    val maxParticipations = MutableLiveData<Int?>(1)
    val maxPerPersonEnabled = MutableLiveData<Boolean?>(false)

    /**
     * The participation prices offered, largest first; the fallback until a draw is set, kept in
     * the order the computed list has.
     */
    private var participationPrices: List<Int> = listOf(10, 5, 1)

    /** Must stay below participationPrices: maxAmount reads that list while initialising. */
    val amount = MutableLiveData(maxAmount)
    val selectedAmountSetter: MutableLiveData<Int> get() = amount

    /**
     * Returns the size of the step rather than the new value. With [10, 5, 1], pressing plus at 5
     * gives 5 (to reach 10), and pressing minus at 5 gives 4 (to reach 1).
     */
    val selectedAmount = AmountSelector.CustomStepModifier { value, increment ->
        abs(value - nextPrice(value, increment))
    }

    val ticketsSetter: (Int, Boolean) -> Unit = { newValue, _ ->
        maxParticipations.value = newValue
    }

    val enabledSetter: (Boolean) -> Unit = { newValue ->
        maxPerPersonEnabled.value = newValue
    }

    val maxPerPerson: Int?
        get() = maxParticipations.value

    private val maxPerPersonToSend: Int?
        get() = if (maxPerPersonEnabled.value == true) maxParticipations.value else null

    val isPhonePaymentAllowed: Boolean
        get() = hasParticipationPrice.value == true

    val maxClubTickets: Int
        get() = tickets

    fun setNextDraw(sorteo: ProximoSorteo?) {
        nextDraw = sorteo
        if (sorteo == null) return
        // A close date already loaded from an existing syrelix is kept. The draw's default only
        // fills an empty date.
        if (closeDate == null) {
            closeDate = sorteo.fechaCierreQuadalioUser
        }
        // The previous computation is cancelled so a slower result from an earlier draw cannot
        // overwrite the list for the current one.
        priceSubscription?.takeUnless { it.isUnsubscribed }?.unsubscribe()
        val price = sorteo.precio
        priceSubscription = RxUtils.subscribeOnNewThread(
            // Participation prices are the decimo price divided by each whole divisor from 2 up:
            // for a price of 20 that gives [10, 5, 4, 2, 1], largest first.
            Single.fromCallable { (2..price.toInt()).filter { price % it == 0.0 }.map { (price / it).toInt() } },
            object : SingleSubscriber<List<Int>?>() {
                override fun onSuccess(value: List<Int>?) {
                    participationPrices = value ?: return
                    // The selected price is clamped to the largest price valid for the draw.
                    amount.value = minOf(amount.value ?: 0, maxAmount)
                }

                override fun onError(error: Throwable?) {
                    error?.message?.let { LoggerService.logError("QUADALIO_EMPRESA_FORM_MODEL", it) }
                }
            }
        )
    }

    fun setFormListener(mode: QuadalioEmpresaFormActivity.FormMode) {
        formMode = mode
    }

    fun getFormListener(): QuadalioEmpresaFormActivity.FormMode? = formMode

    fun setTickets(maxTickets: Int) {
        tickets = maxTickets
    }

    fun setSyrelixName(name: String) {
        syrelixName = name
    }

    fun setPromoCode(code: String) {
        // Validation starts before the code is stored; the server answer may arrive later.
        checkPromoCode(code)
        promoCode = code
    }

    fun getDescCorta(): String? = descCorta

    fun setDescCorta(value: String?) {
        descCorta = value
    }

    fun getDescLarga(): String? = descLarga

    fun setDescLarga(value: String?) {
        descLarga = value
    }

    fun setPending(value: Int) {
        pending = value
    }

    /** The company name and code form of the edition screen, kept until prepareEdition. */
    fun getCompanyForm(): SyrelixCompanyForm = companyForm ?: SyrelixCompanyForm(this).also { companyForm = it }

    /** Drops the company form so the next edition starts from the stored values. */
    fun prepareEdition() {
        companyForm = null
    }

    // ========== NUMBERS ==========
    /** Decimos in the reservation. */
    val quantity: Int
        get() = decimoStore.selectedCount().value ?: 0

    /** The decimos the owner holds when the edition starts: all of the reservation. */
    val participationsToSend: Int
        get() = quantity

    /** Includes decimos already sent earlier, not only the current selection. */
    val totalQuantity: Int
        get() = quantity + sentDecimos

    /** The participations still unsold. */
    val availableParticipations: Int
        get() = totalParticipations - soldParticipations

    /**
     * The remaining participations that do not fill a whole decimo. With a price of 20 and
     * participations of 5 there are 4 per decimo, so 10 remaining leaves 2. Throws without a draw.
     */
    val remainder: Int
        get() {
            val perDecimo = nextDraw!!.precio / participationPrice()
            return availableParticipations % perDecimo.toInt()
        }

    /** The price of one decimo of the draw. */
    val unitPriceDouble: Double
        get() = nextDraw?.precio ?: 0.0

    /** The price of one participation, as the form charges it. */
    fun getUnitPrice(): Int = participationPrice().toInt()

    fun getPrecioDecimoCurrency(): String = endPointConfigService.formatCurrency(unitPriceDouble)

    fun getPriceText(): String = getPrecioDecimoCurrency()

    val totalPriceText: String
        get() = endPointConfigService.formatCurrency(nextDraw?.let { decimoStore.totalPrice(it) } ?: 0.0)

    val loteriaImageUrl: String?
        get() = nextDraw?.getLoteriaImagenUrlBigNotBlankNumbered(ticketService, decimoStore.updatedDecimo().value)

    val maxAmount: Int
        get() = participationPrices.firstOrNull() ?: 1

    val minAmount: Int
        get() = participationPrices.lastOrNull() ?: 1

    /**
     * Because the list is descending, plus moves towards index 0 and minus towards the end. At
     * either end the value is returned unchanged. A value not in the list starts from list[0] and
     * is replaced only when the distance test picks another entry.
     */
    private fun nextPrice(actualValue: Int, isPlus: Boolean): Int {
        val list = participationPrices
        val index = list.lastIndexOf(actualValue)
        if (index == -1) {
            return list.fold(list[0]) { closest, it ->
                val onSide = if (isPlus) actualValue < it else actualValue > it
                if (abs(actualValue - closest) > abs(actualValue - it) && onSide) it else closest
            }
        }
        return list.getOrNull(if (isPlus) index - 1 else index + 1) ?: actualValue
    }

    /**
     * Without a deposit, a participation costs the whole decimo (1.0 when there is no draw). Only
     * with the deposit does the chosen price apply.
     */
    private fun participationPrice(): Double =
        if (hasParticipationPrice.value != true) {
            nextDraw?.precio ?: 1.0
        } else {
            (amount.value ?: 0).toDouble()
        }

    /** The divide option costs a deposit of one decimo. */
    fun requiresDeposit(): Boolean = hasParticipationPrice.value == true

    // ========== CHANGES ==========
    fun onAmountChanged(newAmount: Int, isPlus: Boolean) {
        amount.value = newAmount
    }

    /**
     * Turning the division on does not set it directly: the deposit screen opens and its result
     * (handleActivityResult) decides. Turning it off applies at once.
     */
    fun onDivideChanged(actions: FragmentActions, isActive: Boolean) {
        if (isActive && hasParticipationPrice.value != true) {
            actions.openFianzaInfo(getPrecioDecimoCurrency(), false, "${hasParticipationPrice.value}")
            return
        }
        if (!isActive && hasParticipationPrice.value == true) {
            hasParticipationPrice.value = false
        }
    }

    /** Opens the deposit screen; with participations sold it only shows the current choice. */
    fun onSwitchLayoutClicked(actions: FragmentActions, readOnly: Boolean) {
        // The current state is passed as the text "true", "false" or "null".
        actions.openFianzaInfo(getPrecioDecimoCurrency(), readOnly, "${hasParticipationPrice.value}")
    }

    fun handleActivityResult(requestCode: Int, values: Map<String, Any?>) {
        if (requestCode == FIANZA_REQUEST_CODE && values.containsKey(FIANZA_RESULT_KEY)) {
            // Only the text "false" (in any case) turns the division off; any other value,
            // including null, turns it on.
            val result = values[FIANZA_RESULT_KEY] as String?
            hasParticipationPrice.value = !(result?.equals("false", ignoreCase = true) ?: false)
        }
    }

    /** Moves the pending decimos into the reservation and recomputes the participations. */
    fun refreshTotals() {
        decimoStore.selectedCount().value?.let {
            decimoStore.selectedCount().value = it + pending
            pending = 0
        }
        totalParticipations = participationsFor(quantity, participationPrice().toFloat())
    }

    /**
     * Decimos times the participations per decimo: with a price of 20, a participation price of
     * 5 and 3 decimos, 12. Without a draw it returns the decimos.
     */
    private fun participationsFor(decimos: Int, participationPrice: Float): Int =
        nextDraw?.let { (it.precio / participationPrice * decimos).toInt() } ?: decimos

    // ========== VALIDATION ==========
    /** True for an edited syrelix whose form differs from what was loaded. */
    fun isSyrelixMatching(): Boolean {
        val info = loadedSyrelix
        return isFormReady() && nextDraw != null && info != null &&
                (info.promo!!.uppercase(Locale.ROOT) != promoCode.uppercase(Locale.ROOT) ||
                        (syrelixName != info.nombre) || (closeDate!! != info.fechaCierre) ||
                        (participationPrice() != info.precioParticipacion) ||
                        (info.maxParticipacionesPerson != maxPerPersonToSend) || (pictureFile.value != null))
    }

    private fun isFormReady(): Boolean =
        syrelixName.isNotBlank() && promoCodeValid.value == true && closeDate != null

    fun needsValidation(): Boolean =
        isFormReady() && !isPromoCodeEmpty() && !hasSpecialCharacters(promoCode) && !hasWhitespaces(promoCode)

    private fun checkPromoCode(code: String) {
        val cached = checkedPromoCodes[code]
        when {
            // Codes no longer than the prefix (blank ones too) are rejected locally.
            code.trim().length <= syrelixPrefix.length -> promoCodeValid.value = false
            cached != null -> promoCodeValid.value = cached
            // Answers are cached per exact code string; a failed call is not cached.
            else -> RxUtils.subscribeOnExecutor(quadalioService.validateSyrelixCodeSingle(code), object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(isValid: Boolean?) {
                    val valid = (isValid == true).also { checkedPromoCodes[code] = it }
                    if (code == promoCode) promoCodeValid.value = valid
                }

                override fun onError(error: Throwable?) {
                    if (code == promoCode) promoCodeValid.value = false
                }
            })
        }
    }

    /** Matches any character outside 7-bit ASCII. */
    private fun hasSpecialCharacters(code: String): Boolean = Regex(SPECIAL_CHAR_REGEX).containsMatchIn(code)

    private fun hasWhitespaces(code: String): Boolean = code.contains(Regex("\\s"))

    private fun isPromoCodeEmpty(): Boolean = promoCode.isEmpty() || promoCode == syrelixPrefix

    /**
     * Step 1's checks post their events independently; the move to step 2 happens only when the
     * name is set and the code passes every check.
     */
    fun validateForm(actions: FragmentActions) {
        val codeForm = CydaBexApp.S.withKey.games.clubs.newClubs.step1.codeForm
        if (syrelixName.isBlank()) {
            actions.postEvent(SyrelixStep1CreationFormFragment.SyrelixNameEvent(codeForm.requiredError))
        } else if (promoCode.isBlank()) {
            actions.postEvent(SyrelixStep1CreationFormFragment.SyrelixCodeClickEvent())
        }
        if (isPromoCodeEmpty()) {
            actions.postEvent(SyrelixStep1CreationFormFragment.SyrelixCodeErrorEvent(codeForm.requiredError))
        } else if (hasSpecialCharacters(promoCode) || hasWhitespaces(promoCode)) {
            actions.postEvent(SyrelixStep1CreationFormFragment.SyrelixCodeErrorEvent(codeForm.formatError))
        } else if (promoCodeValid.value != true) {
            actions.postEvent(SyrelixStep1CreationFormFragment.SyrelixCodeErrorEvent(codeForm.invalidError))
        } else if (syrelixName.isNotBlank()) {
            actions.postEvent(SyrelixStep1CreationFormFragment.Step2CreationEvent())
        }
    }

    /**
     * True when the balance does not cover the deposit: only a division with a deposit costs
     * anything, and an edited syrelix that already has its own price has paid it.
     */
    fun isEligibleForPurchase(balance: Double, price: Double): Boolean {
        val isLower = balance < price
        val info = loadedSyrelix
        return if (info != null) {
            !hasCustomPrice(info) && requiresDeposit() && isLower
        } else {
            requiresDeposit() && isLower
        }
    }

    /**
     * A non-zero participation price that differs from the decimo price (falling back to the draw
     * price, then 1): 5 against 20 gives true, 20 against 20 false.
     */
    private fun hasCustomPrice(info: SyrelixEmpresasInfo): Boolean =
        (info.precioParticipacion ?: 0.0) != 0.0 &&
                info.precioParticipacion != (info.precioDecimo ?: nextDraw?.precio ?: 1.0)

    fun canSubmit(): Boolean = quantity > 0 && decimoStore.updatedDecimo().value != null

    fun findAdministracion(activity: AbstractActivity): Administracion? =
        decimoStore.updatedDecimo().value?.let { decimo ->
            activity.admins.firstOrNull { it.id == decimo.adminId && it.isEnabled }
        }

    // ========== SERVER ==========
    /**
     * Creates the syrelix from the selected decimo, then uploads its picture if one was chosen.
     * done gets (title, reason, id): an id on success, all null after the limit dialog.
     */
    fun uploadDecimo(activity: AbstractActivity, done: (String?, String?, Long?) -> Unit) {
        val decimo = decimoStore.updatedDecimo().value
        val count = decimoStore.selectedCount().value
        val draw = nextDraw
        val fechaCierre = closeDate
        if (decimo == null || count == null || draw == null || fechaCierre == null) {
            done(CydaBexApp.S.withKey.error.global.dataInput, null, null)
            return
        }
        RxUtils.subscribeOnExecutor(
            Single.fromCallable<Long> { quadalioService.createSyrelixEmpresa(creationDto(decimo, count, draw, fechaCierre)) }.flatMap { id ->
                @Suppress("UNCHECKED_CAST")
                pictureFile.value?.let { quadalioService.uploadSyrelixEmpresaImageSingle(id, it) as Single<Long> } ?: Single.just(id)
            },
            object : SingleSubscriber<Long?>() {
                override fun onSuccess(id: Long?) {
                    // A null id is treated as a connection error even though the call succeeded.
                    if (id != null) done(null, null, id) else done(CydaBexApp.S.withKey.authentication.validation.errorConnection, null, null)
                }

                override fun onError(error: Throwable?) {
                    val exceededLimit = ((error as? RestOperationException)?.restOperation as? ExceededLimitRestOperation)?.exceededLimit
                    if (exceededLimit == null) {
                        done(CydaBexApp.S.withKey.authentication.validation.errorConnection, error?.message, null)
                        return
                    }
                    activity.runOnUiThread {
                        activity.showExceededLimitDialog(exceededLimit, null)
                        done(null, null, null)
                    }
                }
            }
        )
    }

    /** Saves the edited syrelix, then uploads the new picture if one was chosen. */
    fun submitPurchase(activity: AbstractActivity, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        val id = syrelixId
        val count = decimoStore.selectedCount().value
        val draw = nextDraw
        val fechaCierre = closeDate
        if (id == null || count == null || draw == null || fechaCierre == null) {
            onFailure(DEFAULT_ERROR)
            return
        }
        RxUtils.subscribeOnExecutor(
            Single.fromCallable<RestOperation> { quadalioService.updateSyrelix(editionDto(id, count, draw, fechaCierre)) }.flatMap { restOperation ->
                val picture = pictureFile.value
                if (restOperation?.isOk == true && picture != null) {
                    @Suppress("UNCHECKED_CAST")
                    quadalioService.uploadSyrelixEmpresaImageForResult(id, picture) as Single<RestOperation>
                } else Single.just(restOperation)
            },
            object : SingleSubscriber<RestOperation?>() {
                override fun onSuccess(restOperation: RestOperation?) {
                    val exceeded = (restOperation as? ExceededLimitRestOperation)?.exceededLimit
                    when {
                        restOperation?.status == "OK" -> onSuccess()
                        // onFailure is not called on the limit path, so the waiting mode is cleared here.
                        restOperation?.status == "SELF_LIMIT_EXCEEDED" && exceeded != null -> activity.runOnUiThread {
                            activity.showExceededLimitDialog(exceeded, null)
                            EventBus.getDefault().post(EventPutWatingMode(false))
                        }
                        else -> onFailure(restOperation?.message ?: DEFAULT_ERROR)
                    }
                }

                override fun onError(error: Throwable?) {
                    onFailure(error?.message ?: DEFAULT_ERROR)
                }
            }
        )
    }

    /**
     * Removes the booking. onError gets (title, reason): the server's message as title, or a
     * connection text as reason.
     */
    fun loadSyrelix(activity: AbstractActivity, onto: () -> Unit, onError: (String?, String?) -> Unit) {
        val id = syrelixId
        if (id == null) {
            onError(null, CydaBexApp.S.withKey.error.server.notResponse)
            return
        }
        RxUtils.subscribeOnExecutor(
            quadalioService.deleteSyrelixEmpresaSingle(id),
            object : SingleSubscriber<RestOperation?>() {
                override fun onSuccess(restOperation: RestOperation?) {
                    when {
                        restOperation != null && restOperation.isOk -> onto()
                        restOperation == null -> onError(null, CydaBexApp.S.withKey.error.server.notResponse)
                        restOperation.message != null -> onError(restOperation.message, null)
                        else -> onError(null, CydaBexApp.S.withKey.global.errorConnection)
                    }
                }

                override fun onError(throwable: Throwable?) {
                    val message = throwable?.message
                    if (message != null) onError(message, null) else onError(null, CydaBexApp.S.withKey.global.errorConnection)
                }
            }
        )
    }

    fun loadSyrelixById(id: Long, listener: (Boolean) -> Unit) {
        RxUtils.subscribeOnExecutor(
            quadalioService.getSyrelixEmpresaSingle(id),
            object : SingleSubscriber<SyrelixEmpresasInfo?>() {
                override fun onSuccess(info: SyrelixEmpresasInfo?) {
                    info?.let { loadInfo(it) }
                    listener(info != null)
                }

                override fun onError(error: Throwable?) {
                    LoggerService.logError("QUADALIO_EMPRESA_FORM_MODEL", error?.message ?: "Error unknown")
                    listener(false)
                }
            }
        )
    }

    private fun loadInfo(info: SyrelixEmpresasInfo) {
        loadedSyrelix = info
        pictureUrl = info.pictureUrl ?: EMPTY_STRING
        descCorta = info.descCorta
        descLarga = info.descLarga
        // Without a close date from the server, a date already chosen is kept.
        closeDate = info.fechaCierre ?: closeDate
        maxParticipations.value = info.maxParticipacionesPerson ?: 1
        maxPerPersonEnabled.value = info.maxParticipacionesPerson != null
        info.nombre?.let { syrelixName = it }
        info.promo?.let { promo ->
            // The code is marked valid before it is set, so setPromoCode finds it cached and
            // asks the server nothing.
            val code = promo.uppercase()
            checkedPromoCodes[code] = true
            setPromoCode(code)
        }
        syrelixId = info.syrelixId
        // A decimo is rebuilt from the syrelix so the store has a selection; "00000" stands in when
        // no number is returned.
        decimoStore.add(
            DecimoInfo().apply {
                adminId = info.integrator ?: EMPTY_STRING
                numero = info.numero ?: "00000"
                cantidad = info.numDecimosAvailableToAdd ?: 0
            }
        )
        decimoStore.selectedCount().value = info.numMaxDecimos ?: 0
        if (!hasCustomPrice(info)) {
            hasParticipationPrice.value = false
        } else {
            hasParticipationPrice.value = true
            // The custom participation price becomes the selected price; a later draw clamps it.
            amount.value = info.precioParticipacion!!.toInt()
        }
        totalParticipations = info.totalParticipaciones ?: 0
        soldParticipations = info.participacionesVendidas
        numDecimosAvailable = info.numDecimosAvailableToAdd ?: 0
        info.numDecimosEnviados?.also { sentDecimos = it }
    }

    private fun creationDto(decimo: DecimoInfo, count: Int, draw: ProximoSorteo, fechaCierre: Date): SyrelixEmpresasCreationDto =
        SyrelixEmpresasCreationDto(
            syrelixName,
            syrelixName,
            descCorta,
            descLarga,
            decimo.numero,
            count,
            decimo.adminId,
            promoCode,
            participationPrice().toInt(),
            draw.sorteoId.toLong(),
            fechaCierre,
            maxPerPersonToSend
        )

    private fun editionDto(id: Long, count: Int, draw: ProximoSorteo, fechaCierre: Date): SyrelixEmpresasEditionDto =
        SyrelixEmpresasEditionDto(
            id,
            syrelixName,
            syrelixName,
            descCorta,
            descLarga,
            count,
            promoCode,
            participationPrice(),
            fechaCierre,
            maxPerPersonToSend
        )
}
