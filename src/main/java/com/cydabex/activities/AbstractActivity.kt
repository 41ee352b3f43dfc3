package com.cydabex.activities

import android.app.Dialog
import app.repeat.RepeatBetController
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import android.widget.ImageView
import com.cydabex.beans.Administracion
import com.cydabex.utils.SmsRetrieverHelper
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cydabex.R
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsService2
import app.elroro.ElroRoService
import app.error.events.ErrorEvents
import app.error2.UpdateTask
import app.network.RestClient
import app.services.AgendaRepository
import app.services.FormatterService
import app.services.PhraseService
import app.services.RatingPrompter
import app.services.SorteoService
import app.services.SyrelixService
import app.services.TicketService
import app.services.UrlIntentFactory
import com.cydabex.CydaBexApp
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.ExceededLimit
import com.cydabex.beans.LimitType
import com.cydabex.beans.VersionsAndroid
import com.cydabex.dialogs.AlertDialogsFactory
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.login.InitActivity
import com.cydabex.services.AdministracionesService
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.FrasesService
import com.cydabex.services.GroupsService
import com.cydabex.services.IpCountryService
import com.cydabex.services.JuegosService
import com.cydabex.services.LocationService
import com.cydabex.services.NewsService
import com.cydabex.services.QuadalioService
import com.cydabex.services.RatingService
import com.cydabex.services.ResourceAdapterToEndpointService
import com.cydabex.services.SorteosService
import com.cydabex.services.UserService
import com.cydabex.services.WebService
import com.cydabex.services.analytics.AnalyticsServiceKt
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService
import com.cydabex.services.featureFlags.FeatureFlagsService
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.services.update.UpdateService
import com.cydabex.utils.FontManager
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils
import com.cydabex.utils.rx.CRCydaBexObserver
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import dialogs.DialogFactory
import dialogs2.ConfirmCallback
import dialogs2.DialogCallback
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.groups.GroupInfoBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import platform.HmsGmsUtils
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Base of the app's screens: the injected services (under the names the screens use), the dialogs
 * every screen shows, and background work bound to the screen's lifecycle.
 */
abstract class AbstractActivity : AppCompatActivity() {

    // Fields written by ActivityFieldSetters
    @Inject lateinit var administracionRepository: app.services.AdministracionesService
    @Inject @get:JvmName("moneyFormatterService") lateinit var moneyFormatter: app.services.EndPointConfigService
    @Inject lateinit var boletoRepository: PhraseService
    @Inject lateinit var session: TicketService
    @Inject lateinit var officeLookup: app.services.GroupsService
    @Inject lateinit var agendaRepository: AgendaRepository
    @Inject lateinit var permissions: app.services.NewsService
    @Inject lateinit var settingsStore: app.featureflags.FeatureFlagsService
    @Inject lateinit var configRepository: ElroRoService
    @Inject lateinit var urlIntentFactory: UrlIntentFactory
    @Inject lateinit var userProfileService: app.services.ThemeService
    @Inject lateinit var jugadaService: app.services.LocationService
    @Inject lateinit var eventViewModel: ErrorEvents
    @Inject lateinit var storage: FormatterService
    @Inject lateinit var typefaceLoader: FontManager
    @Inject lateinit var versionsCache: UpdateTask
    @Inject lateinit var ticketService: SorteoService
    @Inject lateinit var restClient: RestClient
    @Inject lateinit var preferences: preferences.PreferencesService
    @Inject lateinit var eventTracker: AnalyticsService2
    @Inject lateinit var ratingPolicy: RatingPrompter
    @Inject lateinit var reminderProvider: SyrelixService
    @Inject lateinit var platformHmsGmsUtils: HmsGmsUtils
    @Inject lateinit var analyticsTracker: app.services.JuegosService
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    // Fields written by AbstractActivity_MembersInjector
    @Inject lateinit var httpClientService: HttpClientService
    @Inject lateinit var endPointConfigService: EndPointConfigService
    @Inject lateinit var resourceAdapterService: ResourceAdapterToEndpointService
    @Inject lateinit var userService: UserService
    @Inject lateinit var preferencesService: PreferencesService
    @Inject lateinit var boletosService: BoletosService
    @Inject lateinit var frasesService: FrasesService
    @Inject lateinit var groupsService: GroupsService
    @Inject lateinit var ratingService: RatingService
    @Inject lateinit var administracionesService: AdministracionesService
    @Inject lateinit var locationService: LocationService
    @Inject lateinit var analyticsService: AnalyticsServiceKt
    @Inject lateinit var sorteosService: SorteosService
    @Inject lateinit var newsService: NewsService
    @Inject lateinit var ipCountryService: IpCountryService
    @Inject lateinit var quadalioService: QuadalioService
    @Inject lateinit var juegosService: JuegosService
    @Inject lateinit var webService: WebService
    @Inject lateinit var updateService: UpdateService
    @Inject lateinit var viewModelExceptionManager: ViewModelExceptionManagerService
    @Inject lateinit var themeService: app.services.ThemeService
    @Inject @get:JvmName("fontsUtilsService") lateinit var fontsUtils: FontsUtils
    @Inject lateinit var controlAndElroRoService: ControlAndElroRoService
    @Inject lateinit var featureFlagsService: FeatureFlagsService
    @Inject lateinit var hmsGmsUtils: AbstractHmsGmsUtils

    /** Set while a money load or a repeat is running, so a second tap does not start another. */
    @JvmField val loadInProgress = AtomicBoolean(false)

    val errorEvents: ErrorEvents get() = eventViewModel

    val dialogFactory: DialogFactory by lazy { DialogFactory(this, typefaceLoader) }

    val alertDialogsFactory: AlertDialogsFactory by lazy { AlertDialogsFactory(this, fontsUtils) }

    /** The dialogs of the app layer, under the name its screens use. */
    val dialogs: DialogFactory get() = dialogFactory

    /** The same services under the names other screens read them by. */
    val appPreferences: preferences.PreferencesService
        @JvmName("appPreferencesService") get() = preferences

    /* The same three services in the call form (get...()) other screens use from Kotlin and Java. */
    fun getAppPreferences(): preferences.PreferencesService = preferences
    fun getMoneyFormatter(): app.services.EndPointConfigService = moneyFormatter
    fun getFontsUtils(): FontsUtils = fontsUtils
    val typefaces: FontManager get() = typefaceLoader
    val fontManager: FontManager get() = typefaceLoader
    val appEndPointConfigService: app.services.EndPointConfigService get() = moneyFormatter

    /** Listens for the verification SMS; the screen hands it its activity results. */
    val smsRetriever = SmsRetrieverHelper()

    /** The dialog a location lookup or a request shows while it runs. */
    var activeDialog: Dialog? = null
    var progressDialog: Dialog?
        get() = activeDialog
        set(value) { activeDialog = value }

    // region background work

    /**
     * Runs f on IO; the subscriber hears the result or the error on the main thread. A job
     * cancelled with the screen is only logged.
     */
    fun <O> launchInBackground(f: () -> O, subscriber: RxErrorObserver<O>): Job =
        runInBackground(lifecycleScope, f, subscriber)

    /** The same for the observers that take the result in onNext. */
    fun <O> launchInBackground(f: () -> O, subscriber: CRCydaBexObserver<O>): Job =
        runInBackground(lifecycleScope, f, subscriber)

    fun <O> runAsync(callable: Callable<O>, subscriber: RxErrorObserver<O>): Job =
        launchInBackground({ callable.call() }, subscriber)

    fun <O> executeSafely(f: () -> O, subscriber: RxErrorObserver<O>): Job = launchInBackground(f, subscriber)

    fun <O> executeAsync(f: () -> O, subscriber: RxErrorObserver<O>): Job = launchInBackground(f, subscriber)

    /** The Rx requests bound to this screen; they are dropped when it is destroyed. */
    private val subscriptions = rx.subscriptions.CompositeSubscription()

    fun addSubscription(subscription: rx.Subscription?) {
        if (subscription != null) subscriptions.add(subscription)
    }

    /** Runs f on the executor as an Rx request bound to this screen; observer hears the result. */
    fun <O> execute(f: () -> O, observer: com.cydabex.utils.rx.CydaBexObserver<O>): rx.Subscription =
        com.cydabex.utils.rx.RxUtils.subscribeOnExecutorForActivity(rx.Single.fromCallable { f() }, observer, this)

    /**
     * Runs f on IO. The returned future completes with f's value or with anything it throws, and
     * fails when the work is cancelled before it runs.
     */
    fun <O> launchSync(f: () -> O): ListenableFuture<O> {
        val listenableFuture = SettableFuture.create<O>()
        val job = this.lifecycleScope.launch(Dispatchers.IO) {
            try {
                listenableFuture.set(f())
            } catch (e: Throwable) {
                listenableFuture.setException(e)
            }
        }
        job.invokeOnCompletion { cause -> if (cause != null) listenableFuture.setException(cause) }
        return listenableFuture
    }

    // endregion

    // region dialogs

    fun createDialog(config: CustomDialogConfig): CustomDialog = CustomDialog.create(config, this, fontsUtils)

    fun buildDialog(config: CustomDialogConfig): CustomDialog = createDialog(config)

    /** The same for the settings class of the dialogs2 dialogs (title banner, ok/cancel callbacks). */
    fun buildDialog(config: dialogs2.DialogConfig): dialogs2.CustomDialog = dialogs2.CustomDialog.create(config, this, typefaceLoader)

    fun createCustomDialog(config: CustomDialogConfig): CustomDialog = createDialog(config)

    fun createCustomDialog(config: dialogs2.DialogConfig): dialogs2.CustomDialog =
        dialogs2.CustomDialog.build(config, this, typefaceLoader)

    /**
     * A message dialog. With onlyOk it has just the accept button (an error, a notice); without it
     * the user confirms or cancels. Without a listener its accept button just closes it.
     */
    fun createCustomDialog(message: CharSequence?, listener: ICustomDialogOkListener?, onlyOk: Boolean): CustomDialog {
        val texts = CydaBexApp.strings.withKey.global
        val config = CustomDialogConfig.build(this, "", message, texts.acceptButton, texts.cancelButton, 0)
        config.okListener = listener ?: closingListener()
        val dialog = createDialog(config)
        if (onlyOk) dialog.cancelButton?.visibility = View.GONE
        return dialog
    }

    /** A message with one accept button; the listener (if any) runs on accept. */
    fun createOkDialog(message: CharSequence?, listener: ICustomDialogOkListener?): CustomDialog =
        createCustomDialog(message, listener ?: closingListener(), true)

    fun createOkDialog(message: CharSequence?, callback: ConfirmCallback?): CustomDialog =
        createDialogWithListener(message, callback, true)

    /**
     * A question with accept and cancel buttons: onOk runs on accept, onCancel (if any) on cancel,
     * and either closes the dialog.
     */
    fun createConfirmDialog(
        message: CharSequence?, okText: String?, cancelText: String?, cancelable: Boolean,
        onOk: () -> Unit, onCancel: (() -> Unit)?
    ): CustomDialog {
        val texts = CydaBexApp.strings.withKey.global
        val config = CustomDialogConfig.build(this, "", message, okText ?: texts.acceptButton, cancelText ?: texts.cancelButton, 0)
        config.okListener = object : ICustomDialogOkListener {
            override fun showProgressOnClick(): Boolean = false

            override fun ok(dialog: Dialog) {
                onOk()
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        config.cancelListener = object : com.cydabex.dialogs.customDialog.ICustomDialogCancelListener {
            override fun onCancel(dialog: Dialog) {
                onCancel?.invoke()
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        val dialog = createDialog(config)
        dialog.setCancelable(cancelable)
        return dialog
    }

    /** A question with accept and cancel buttons: callback runs on accept, onCancel on cancel. */
    fun createOkDialog(message: CharSequence?, callback: ConfirmCallback, cancelable: Boolean, onCancel: DialogCallback?): CustomDialog {
        var dialog: CustomDialog? = null
        dialog = createConfirmDialog(message, null, null, cancelable,
            { callback.ok(dialog!!) }, onCancel?.let { cancel -> { cancel.onAction(dialog!!) } })
        return dialog
    }

    /** A group play or transfer went over one of the group's limits: the limit dialog. */
    fun showGroupLimitDialog(group: GroupExtendedInfo) {
        group.exceededLimit?.let { showExceededLimitDialog(it, null) }
    }

    /** The phone is not verified: the dialog that leads to its verification (JoinGroupActivity shows its own variant). */
    open fun showOptionsDialog() {
        alertDialogsFactory.createPhoneNotVerifiedAlert().show()
    }

    /** The bottom sheet the repeat flow (app.repeat.RepeatBetController) has open on this screen. */
    @JvmField var popupManager: dialogs2.BetTypeDialog? = null

    /** Not enough balance for a group operation: offers to load money (own: null, for a transfer to the group) or to fund the group. */
    @JvmOverloads fun showGroupInfo(balance: Double?, amount: Double, group: GroupInfoBase?, own: Boolean? = false) {
        alertDialogsFactory.createNoSaldoAlert(balance ?: 0.0, amount, group, own).show()
    }

    /** A message the user only acknowledges. */
    fun createConfirmDialog(message: CharSequence?): CustomDialog = createOkDialog(message, null as ICustomDialogOkListener?)

    /** A titled dialog whose text is HTML, with one button that runs onClose (if any) and closes it. */
    fun createRichTextDialog(
        title: String?, firstPart: String?, closeText: String?, onClose: ICustomDialogOkListener?,
        showCloseButton: Boolean
    ): CustomDialog {
        val text = firstPart?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        val dialog = createRichDialog(title, text, closeText, onClose?.let { listener ->
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) = listener.ok(dialog)
                override fun showProgressOnClick(): Boolean = listener.showProgressOnClick()
            }
        }, true)
        dialog.closeButton?.visibility = if (showCloseButton) View.VISIBLE else View.GONE
        return dialog
    }

    private fun closingListener() = object : ICustomDialogOkListener {
        override fun showProgressOnClick(): Boolean = false
        override fun ok(dialog: Dialog) = dialog.dismiss()
    }

    /**
     * Tells the user a responsible-gambling limit stops the operation: the weekly spending limit
     * (reached, or what is left of it) or the daily, weekly or monthly balance-load limit. Amounts
     * show without decimals. onClose runs when the dialog closes.
     */
    fun showExceededLimitDialog(exceededLimit: ExceededLimit, onClose: Runnable?): dialogs2.CustomDialog {
        val texts = CydaBexApp.strings.withKey.elroRo.dialogLimit
        val total = exceededLimit.total ?: 0.0
        val used = exceededLimit.used ?: 0.0
        val totalRounded = moneyFormatter.formatCurrencyWithDecimals(total, 0)
        var title = ""
        var content = texts.titleDialogLimitChargeSubtitle
        var limitType = LimitType.CHARGE
        when (exceededLimit.limitType) {
            LimitScope.SPENDING.key -> {
                limitType = LimitType.SPENDING
                if (used >= total) {
                    title = CydaBexApp.strings.withPlaceholders(texts.titleDialogLimitWeeklyPlay, mapOf("amountWithCurrency" to totalRounded))
                    content = texts.contentDialogLimitWeeklyPlay
                } else {
                    title = CydaBexApp.strings.withPlaceholders(texts.titleDialogLimitWeeklyOnePlay, mapOf("amountWithCurrency" to totalRounded))
                    val remainder = CydaBexApp.strings.withPlaceholders(
                        texts.contentDialogLimitWeeklyOnePlayWithRemainder,
                        mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyWithDecimals(total - used, 0))
                    )
                    content = if (used != 0.0) {
                        val spent = CydaBexApp.strings.withPlaceholders(
                            texts.subtitleDialogLimitWeeklyPlay,
                            mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyWithDecimals(used, 0))
                        )
                        "<b>$spent</b><br><br>$remainder"
                    } else {
                        remainder
                    }
                }
            }
            LimitScope.DAILY.key -> title = CydaBexApp.strings.withPlaceholders(texts.titleDialogLimitChargeDaily, mapOf("amountWithCurrency" to totalRounded))
            LimitScope.WEEKLY.key -> title = CydaBexApp.strings.withPlaceholders(texts.titleDialogLimitChargeWeekly, mapOf("amountWithCurrency" to totalRounded))
            LimitScope.MONTHLY.key -> title = CydaBexApp.strings.withPlaceholders(texts.titleDialogLimitChargeMonthly, mapOf("amountWithCurrency" to totalRounded))
        }
        val html = content.ifEmpty { texts.contentDialogLimitWeeklyOnePlay }
        val dialog = dialogFactory.createElroRoLimitDialog(limitType, onClose, title, HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        dialog.show()
        return dialog
    }

    /** True when the user excluded themselves from playing (responsible gambling). */
    fun isSelfExcluded(): Boolean = preferences.userIsSelfExcluded()

    /** Tells a group member that only the group's admins may do this. */
    fun showOnlyGroupAdminAction() {
        createMessageDialog(CydaBexApp.strings.withKey.groups.admins.onlyGroupAdminAction).show()
    }

    /** Tells a group member that only the group's admins may spend its balance (Mexico has its own text). */
    fun showOnlyGroupAdminBalanceDialog() {
        val admins = CydaBexApp.strings.withKey.groups.admins
        createMessageDialog(if (moneyFormatter.isMexico()) admins.onlyGroupAdminBalanceActionMX else admins.onlyGroupAdminBalanceAction).show()
    }

    /** Tells a self-excluded user the action is closed to them; title says until when. */
    fun showExclusionDialog(title: String?) {
        createRichDialog(title, null, CydaBexApp.strings.withKey.elroRo.dialogExclusion.okButton, null, true).show()
    }

    /** Tells the user the location is being looked up, in place of any dialog shown before. */
    fun showLocationProgressDialog() {
        dismissCurrentDialog()
        activeDialog = dialogFactory.createGettingLocationDialog().also { it.show() }
    }

    fun showCurrentDialog() = showLocationProgressDialog()

    fun showProgressDialog() = showLocationProgressDialog()

    fun dismissCurrentDialog() {
        activeDialog?.takeIf { it.isShowing }?.dismiss()
        activeDialog = null
    }

    fun dismissProgressDialog() = dismissCurrentDialog()

    /** A message with one accept button that closes it. */
    fun createMessageDialog(message: CharSequence?): CustomDialog =
        createDialogWithListener(message, null, true)

    /**
     * A message with one accept button: the callback (if any) runs on accept, then the dialog
     * closes.
     */
    fun createDialogWithListener(message: CharSequence?, callback: ConfirmCallback?, cancelable: Boolean): CustomDialog =
        createRichDialog(null, message, CydaBexApp.strings.withKey.global.acceptButton, callback, cancelable)

    fun createMessageDialogWithAction(message: CharSequence?, callback: ConfirmCallback?): CustomDialog =
        createDialogWithListener(message, callback, true)

    fun createRichDialog(title: String?, message: CharSequence?, okText: String?, callback: ConfirmCallback?, cancelable: Boolean): CustomDialog {
        val config = CustomDialogConfig.build(this, title ?: "", message, okText ?: CydaBexApp.strings.withKey.global.acceptButton, "", 0)
        config.okListener = object : ICustomDialogOkListener {
            override fun showProgressOnClick(): Boolean = callback?.showProgressOnClick() ?: false

            override fun ok(dialog: Dialog) {
                callback?.ok(dialog)
                if (dialog.isShowing) dialog.dismiss()
            }
        }
        val dialog = createDialog(config)
        dialog.cancelButton?.visibility = View.GONE
        dialog.setCancelable(cancelable)
        return dialog
    }

    /** The server is in maintenance: say so while the screen is in front. */
    fun showMaintenanceIfResumed() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val maintenance = CydaBexApp.strings.withKey.error.server.maintenanceMode
        createRichDialog(maintenance.title, maintenance.text, maintenance.button, null, true).show()
    }

    /** The dialog that tells the user the device's Android version is no longer supported. */
    fun showAndroidDeprecationDialog(message: String?): CustomDialog {
        val texts = CydaBexApp.strings.withKey.androidVersionDeprecation.dialog
        return createRichDialog(texts.titleAndroid, message ?: texts.message, texts.okButtonText, null, true)
    }

    // endregion

    // region session

    /**
     * Asks for the Android versions the service no longer supports and, when the device runs one
     * of them, tells the user.
     */
    fun checkDeprecatedAndroid() {
        launchInBackground({ boletosService.versionsAndroid }, object : RxErrorObserver<VersionsAndroid?>(this) {
            override fun onSuccess2(o: VersionsAndroid?) {
                super.onSuccess2(o)
                if (isDeprecatedAndroid(o, Build.VERSION.SDK_INT) && !isFinishing) {
                    showAndroidDeprecationDialog(null).show()
                }
            }
        })
    }

    /** Ends the session on this device and goes back to the log-in screens. */
    open fun logout() {
        preferences.removeCredentials()
        val intent = Intent(this, InitActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Loads the user's info (balance, tickets...) again from the server; onRefreshAllInfoReceived
     * runs when it is in.
     */
    fun refreshAllInfo() {
        launchInBackground({ boletosService.refreshAllInfo() }, object : RxErrorObserver<AllInfo>(this) {
            override fun onSuccess2(o: AllInfo) {
                super.onSuccess2(o)
                onRefreshAllInfoReceived()
            }
        })
    }

    /** The refreshed info is in; screens that show it override this. */
    protected open fun onRefreshAllInfoReceived() {
    }

    /** The screen's own reaction to refreshed info, run by the screens from onRefreshAllInfoReceived. */
    open fun onAllInfoRefreshed() {
    }

    /** Goes to the main screen on its default tab, closing the screens above it. */
    fun goToMainDefault() = goToMainWithTicket(null)

    /**
     * A play stored OK on a screen the play observer has no branch of its own for. A screen started
     * for a result (from a group, the scanner or the grouped tickets) hands back result 46 with the
     * first ticket's IDBOLETO, which those screens open; any other goes to the main screen on that
     * ticket.
     */
    open fun handleJugadaResult(jugadaInfo: com.cydabex.beans.JugadaInfo) {
        val boletoId: Long? = jugadaInfo.boletoIds?.firstOrNull()
        if (callingActivity != null) {
            val data = Intent()
            if (boletoId != null) data.putExtra("IDBOLETO", boletoId)
            setResult(46, data)
            finish()
        } else {
            goToMainWithTicket(boletoId)
        }
    }

    /** Goes to the main screen, closing the screens above it; a ticket id given opens that ticket there. */
    fun goToMainWithTicket(boletoId: Long?) {
        val intent = Intent(this, MainActivity::class.java)
        if (boletoId != null) intent.putExtra("IDBOLETO", boletoId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /** Goes to the main screen; a result given is handed back to the screen that opened this one. */
    @JvmOverloads
    fun goToMain(result: Int? = null) {
        if (result != null) setResult(result)
        goToMainDefault()
    }

    /** Opens the screen to load money into the account. */
    fun openCargar() {
        startActivity(CargarActivity.createIntent(this, null))
    }

    /** Starts the app again from its first screen (after a change of language or country). */
    fun restartApp() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /** True when the user's state is New York, where a bet is an order. */
    fun isNewYorkUser(): Boolean =
        boletosService.getAllInfoSaved2()?.userInfo?.extra?.userStateCode == "NY"

    /** The lottery offices, loaded once and kept by the service; call it off the main thread. */
    fun fetchAdministraciones(): List<Administracion> = administracionesService.administraciones

    val administraciones: List<Administracion> get() = fetchAdministraciones()
    val admins: List<Administracion> get() = fetchAdministraciones()

    /** The screen's resources in the language the user chose (else the country's), as CydaBexApp gives it. */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.createConfigurationContext(CydaBexApp.userLocaleConfiguration(newBase)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every screen gets the base's services, also those that never call an inject method of
        // their own (the singletons are the same instances when a subclass injects again).
        (application as CydaBexApp).component.injectAbstractActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        smsRetriever.handleActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(requestCode, resultCode, data)
        permissionHandler?.onActivityResult(requestCode, resultCode, data)
        // CargarActivity answers 47 once the money is loaded: the action that lacked it runs again.
        if (resultCode == 47) {
            val retry = retryRunnable
            retryRunnable = null
            retry?.run()
        }
    }

    /** The image pickers waiting for their pick/crop results and their permission answers (1001-1003). */
    var imagePicker: com.cydabex.utils.ImagePicker? = null
    var permissionHandler: com.cydabex.utils.ImagePickerHelper? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode in 1001..1003) {
            imagePicker?.onRequestPermissionsResult(permissions, grantResults)
            permissionHandler?.onRequestPermissionsResult(permissions, grantResults)
        }
    }

    /** The repeat that the screen's dialogs run (processPending once a transfer is done). */
    var dialogHandler: RepeatBetController? = null

    /**
     * Whether the user may still move money (share a ticket, which asks friends to pay their part):
     * a self-excluded user may not.
     */
    fun hasMoneyLimits(): Boolean = !isSelfExcluded()

    /**
     * A ticket to collect at a lottery office: fetches it again (the pickup's state may have
     * changed) and shows where it is collected.
     */
    fun fetchAndShowPickup(boleto: Boleto) {
        launchInBackground({ boletosService.getBoletoFromServer(boleto.id) }, object : RxErrorObserver<Boleto?>(this) {
            override fun onSuccess2(o: Boleto?) {
                super.onSuccess2(o)
                val pickup = o?.apuesta?.envioCasa ?: return
                createRichDialog(
                    CydaBexApp.strings.withKey.localDeliveryInfo.pickUpTicket, pickup.direccion, null, null, true
                ).show()
            }
        })
    }

    private var retryRunnable: Runnable? = null

    /** The action to run again once the user has loaded the money it lacked. */
    fun setRetryRunnable(retry: Runnable?) {
        retryRunnable = retry
    }

    /** Opens the terms when the user has to accept changed ones; true when it did. */
    fun checkTermsChanged(allInfo: AllInfo?): Boolean {
        if (allInfo?.userInfo?.isShouldAcceptTerms != true) return false
        startActivity(Intent(this, TermsConditionsActivity::class.java))
        return true
    }

    fun showTermsIfChanged(allInfo: AllInfo?): Boolean = checkTermsChanged(allInfo)

    /** Whether number, with the country code prefix ("+351" or "351"), is a valid phone number. */
    fun isValidPhoneNumber(number: String?, prefix: String?, showError: Boolean): Boolean {
        val digits = prefix.orEmpty().filter { it.isDigit() }
        return try {
            val util = PhoneNumberUtil.getInstance()
            util.isValidNumber(util.parse("+" + digits + number.orEmpty(), null))
        } catch (e: NumberParseException) {
            if (showError) Logger.error("AbstractActivity", "phone number not parsed: ${e.message}")
            false
        }
    }

    override fun onDestroy() {
        dismissCurrentDialog()
        subscriptions.clear()
        super.onDestroy()
    }

    /** Called with the intent that started the screen; screens that read extras override it. */
    open fun onIntentReceived(intent: Intent?) {
        Logger.debug("AbstractActivity", "onIntentReceived: ${intent?.action}")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        onIntentReceived(intent)
    }

    // endregion

    // region toolbar

    /** The title view of the toolbar set up last, if it has one. */
    protected var toolbarTitleView: TextView? = null

    /** The spinner of the screen's toolbar, for the screens whose toolbar has one. */
    // A field: the Java screens set and read progressBar directly (some declare a getProgressBar() of their own).
    @JvmField var progressBar: android.widget.ProgressBar? = null

    /** Gives the view the background drawable that the theme attribute points at. */
    fun setBackgroundThemeAttr(attr: Int, view: View) {
        view.setBackgroundResource(com.cydabex.utils.ViewUtils.resolveAttributeResourceId(this, attr))
    }

    fun showProgressIndicator() {
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /** The back button of the screen's toolbar. */
    lateinit var backButton: ImageView

    fun hideBackButton() { if (::backButton.isInitialized) backButton.visibility = View.GONE }

    fun showBackButton() { if (::backButton.isInitialized) backButton.visibility = View.VISIBLE }

    /**
     * Sets up the screen's toolbar layout: its Toolbar becomes the action bar, its title view shows
     * title and its back button (shown only when showBack) runs onBack, or closes the screen when
     * onBack is null. Returns the toolbar layout.
     */
    fun setupToolbar(title: String?, onBack: View.OnClickListener?, showBack: Boolean, toolbarRoot: View?): View? {
        if (toolbarRoot == null) return null
        val toolbar = toolbarRoot as? Toolbar ?: toolbarRoot.findViewById(R.id.toolbar) ?: toolbarRoot.findViewById(R.id.toolbarView)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        toolbarTitleView = toolbarRoot.findViewById(R.id.actionTitle)
            ?: toolbarRoot.findViewById(R.id.titleText) ?: toolbarRoot.findViewById(R.id.title)
        toolbarTitleView?.text = title
        val back: View? = toolbarRoot.findViewById(R.id.actionBarBackButton) ?: toolbarRoot.findViewById(R.id.backButton)
        if (back is ImageView) backButton = back
        back?.visibility = if (showBack) View.VISIBLE else View.GONE
        back?.setOnClickListener(onBack ?: View.OnClickListener { onBackPressedDispatcher.onBackPressed() })
        return toolbarRoot
    }

    fun initActionBar(title: String?, onBack: View.OnClickListener?, showBack: Boolean, toolbarRoot: View?): View? =
        setupToolbar(title, onBack, showBack, toolbarRoot)

    fun initActionBar(title: String?, toolbarRoot: View?): View? = setupToolbar(title, null, false, toolbarRoot)

    fun setupToolbarTitle(title: String?, toolbarRoot: View?): View? = setupToolbar(title, null, true, toolbarRoot)

    /** The usual toolbar: the title and a back button that closes the screen. */
    fun setupDefaultToolbar(title: String?, toolbarRoot: View?): View? = setupToolbar(title, null, true, toolbarRoot)

    // endregion

    // region theme and sizes

    /** The resource id a theme attribute points at (a drawable, a colour...). */
    fun resolveThemeAttribute(attr: Int): Int {
        val value = TypedValue()
        theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    fun resolveThemeAttrResourceId(attr: Int): Int = resolveThemeAttribute(attr)

    fun setThemeBackground(attr: Int, view: android.view.View) {
        view.setBackgroundResource(resolveThemeAttribute(attr))
    }

    fun dpToPx(context: android.content.Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    // endregion

    /** The limits an operation can exceed, under the names the server gives them (those of its limits settings). */
    enum class LimitScope(val key: String) {
        SPENDING("spendingLimitWeekly"),
        DAILY("balanceLoadLimitDaily"),
        WEEKLY("balanceLoadLimitWeekly"),
        MONTHLY("balanceLoadLimitMonthly")
    }

    companion object {
        /** True when the service lists this Android API level as no longer supported. */
        @JvmStatic
        fun isDeprecatedAndroid(versions: VersionsAndroid?, sdkInt: Int): Boolean =
            versions?.invalidVersions?.any { it.number == sdkInt } ?: false
    }
}

/** Runs f on IO; the subscriber hears the result or the error on the main thread. */
private fun <O> runInBackground(scope: LifecycleCoroutineScope, f: () -> O, subscriber: RxErrorObserver<O>): Job =
    scope.launch(Dispatchers.Main) {
        try {
            subscriber.setRepeatableJob(f)
            val response = withContext(Dispatchers.IO) { f() }
            subscriber.onSuccess2(response)
        } catch (e: CancellationException) {
            Logger.info("AbstractActivity", "Job was cancelled: ${e.message}")
        } catch (e: Throwable) {
            subscriber.onError2(e)
        }
    }

/** The same for the observers that take the result in onNext. A job cancelled with its screen is only logged. */
private fun <O> runInBackground(scope: LifecycleCoroutineScope, f: () -> O, subscriber: CRCydaBexObserver<O>): Job =
    scope.launch(Dispatchers.Main) {
        try {
            // This is set before f runs, even if f later fails.
            subscriber.setRepeatableJob { f() }
            val response = withContext(Dispatchers.IO) { f() }
            subscriber.onNext(response)
        } catch (e: CancellationException) {
            Logger.info("AbstractActivity", "Job was cancelled: ${e.message}")
        } catch (e: Throwable) {
            subscriber.onError(e)
        }
    }

/** Background work bound to a fragment's lifecycle, as the screens' launchInBackground. */
fun <O> Fragment.launchInBackground(f: () -> O, subscriber: CRCydaBexObserver<O>): Job =
    runInBackground(lifecycleScope, f, subscriber)

fun <O> Fragment.launchInBackground(f: () -> O, subscriber: RxErrorObserver<O>): Job =
    runInBackground(lifecycleScope, f, subscriber)

