/*
 * Runs the camera screen that reads ticket codes and shows their prize result. A read code reaches
 * comprobarCodigoLeido, which either opens JoinSyrelixInfoActivity or parses the barcode in the
 * background. BarcodeResultObserver then fills sorteos, CheckPrizeViewModel and the result drawer;
 * for décimo data it chains SorteoLoader, SorteoObserver and, for finished draws, checkDecimo. The
 * fields codigoLeido, decimo, sorteos and paused are shared by all these steps, and resetScanner
 * clears the first three. After each outcome startScanning schedules a delayed restart, unless
 * paused is set while a ticket is being stored or shown in the right drawer.
 */
package com.cydabex.scanner

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider


import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.ComprobarActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.Decimo
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.Sorteo
import com.cydabex.beans.SorteoBaseBean
import com.cydabex.beans.events.EventBoletoUpdated
import com.cydabex.beans.events.EventPapeletaCanjeada
import com.cydabex.quadalioEmpresaForm.JoinSyrelixInfoActivity
import com.cydabex.services.dto.BarcodePrizeCheckDTO
import com.cydabex.services.dto.JugadaLoteriaComprobarDTO
import com.cydabex.services.dto.ValidacionResultadoDTO
import com.cydabex.utils.DecimoNumberUtils
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.utils.rx.RxUtils
import com.cydabex.fragments.PlusFragment

import app.injection2.DrawListener
import app.results.ResultsService
import app.scanner.BaseScanView
import app.scanner.ScanViewFactory
import app.fragments.AbstractDialogFragment
import app.fragments.ResultDetailFragment
import app.network.RestOperationException
import app.binding.ScanBinding
import ticketcheck.PapeletaCheckPopups
import scan.notification.TicketScanNotifier
import dialogs2.CustomDialog
import dialogs2.DialogConfig
import logging.Logger
import org.apache.commons.lang3.StringUtils
import de.greenrobot.event.EventBus

import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import java.text.DateFormat
import java.util.LinkedList
import java.util.Locale
import android.app.Dialog
import dialogs2.ConfirmCallback
import dialogs2.DialogCallback

class ScanActivity : AbstractActivity(), DrawListener {
    companion object {
        /**
         * The two overloads store the draw under different extra keys, PROXIMO_SORTEO or
         * SORTEO_ARG, and setupHandlers reads both; a null draw just stores a null extra.
         */
        @JvmStatic
        fun createIntent(context: Context?, sorteo: ProximoSorteo?): Intent {
            Logger.debug("ScanActivity", "createIntent con proximoSorteo")
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("PROXIMO_SORTEO", sorteo)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context?, sorteo: Sorteo?): Intent {
            Logger.debug("ScanActivity", "createIntent con sorteo")
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("SORTEO_ARG", sorteo)
            return intent
        }
    }

    @Inject
    lateinit var resultadosService: ResultsService

    @Inject
    lateinit var cameraSourceConfiguratorService: ScanViewFactory

    /**
     * Created by initScanner through ScanViewFactory. It stays null while the factory cannot
     * handle this activity, until startScanning creates it. Several methods dereference it with
     * !!.
     */
    var scanner: BaseScanView? = null
        private set

    /**
     * Set only when a parsed barcode carries décimo data; BarcodeResultObserver compares each new
     * Decimo with it so the same décimo is not looked up twice in a row.
     */
    private var decimo: Decimo? = null

    /**
     * Last code handled. comprobarCodigoLeido ignores a read equal to it, so a ticket held in
     * front of the camera is checked only once. resetScanner and a parse error clear it.
     */
    private var codigoLeido: String? = null

    private var proximoSorteo: ProximoSorteo? = null

    /**
     * Draws of the current read. Index 0 is treated as the main draw throughout, and entries may
     * be null because SorteoObserver and checkManualGame add results without a null check.
     */
    private val sorteos: MutableList<Sorteo?> = LinkedList()

    private var ticketDialogs: PapeletaCheckPopups? = null

    private var notificationDrawer: TicketScanNotifier? = null

    private var customDialog: CustomDialog? = null

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so the
     * delayed scanner start, the finish() posts and the error-result posts all run on the main
     * thread.
     */
    private var handler: Handler = Handler()

    /**
     * A single instance so onPause can remove exactly this pending start with removeCallbacks.
     */
    private val startScanningTask = Runnable { scanner!!.startScanning() }

    private var viewModel: CheckPrizeViewModel? = null

    private var checkPrizeFragment: CheckPrizeFragment? = null

    private var scanProgressDialog: ProgressDialog? = null

    private var paused = false

    private lateinit var binding: ScanBinding

    /**
     * The scanner is created lazily here from the intent extras, not from a saved state. Start is
     * delayed 2000 ms so a result on screen isn't immediately replaced by the next read. While
     * paused is true nothing is scheduled; only showInfoBoletoAlmacenado, a failed store and
     * closing the ticket drawer clear it.
     */
    private fun startScanning() {
        // A scanner created here is configured and stopped right away, so the only start comes
        // from the delayed task below.
        if (scanner == null) {
            initScanner(intent.extras)
            scanner!!.configure(hmsGmsUtils)
            scanner!!.stopScanning()
        }
        if (!paused) {
            handler.postDelayed(startScanningTask, 2000)
        }
    }

    /**
     * Wires the toolbar, the view model, the manual button and the hint animation, and reads the
     * draw extras into proximoSorteo and sorteos. The scanner is created only when the factory
     * accepts this activity; otherwise the factory's onActivityDestroyed is called and the scanner
     * stays null until startScanning. ticketDialogs is built last, which is enough because the
     * listeners read it only when clicked.
     */
    private fun setupHandlers(savedInstanceState: Bundle?) {
        val toolbarTitle = CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.scan
        setupDefaultToolbar(toolbarTitle, binding.actionBar.root)
        viewModel = ViewModelProvider(this)[CheckPrizeViewModel::class.java]
        binding.actionBar.rightImage.visibility = View.VISIBLE
        binding.actionBar.rightImage.setImageResource(com.cydabex.R.drawable.info_icon)
        binding.actionBar.rightImage.setOnClickListener {
            val intent = Intent(this, ScanInfoActivity::class.java)
            startActivity(intent)
        }
        if (intent != null && intent.extras != null) {
            // The extras replace any earlier draws. A SORTEO_ARG draw becomes the only entry at
            // index 0, and from then on isLoteriaNacionalGame and goToComprobarManual use it
            // instead of proximoSorteo.
            sorteos.clear()
            val proximoSorteoExtra =
                if ((intent != null && intent.extras != null)) intent.extras!!.getParcelable<Parcelable>("PROXIMO_SORTEO") as ProximoSorteo? else null
            if (proximoSorteoExtra != null) {
                proximoSorteo = if ((intent != null && intent.extras != null)) {
                    intent.extras!!.getParcelable<Parcelable>("PROXIMO_SORTEO") as ProximoSorteo?
                } else {
                    null
                }
            }
            val sorteo = if ((intent != null && intent.extras != null)) {
                intent.extras!!.getParcelable<Parcelable>("SORTEO_ARG") as Sorteo?
            } else null
            if (sorteo != null) sorteos.add(if ((intent != null && intent.extras != null)) (intent.extras!!.getParcelable<Parcelable>("SORTEO_ARG") as Sorteo?) else null)
        }
        if (cameraSourceConfiguratorService.canHandle(this)) {
            initScanner(savedInstanceState)
        } else {
            cameraSourceConfiguratorService.onActivityDestroyed(this)
        }
        // For national lottery draws the button goes straight to ComprobarActivity. For any other
        // game it shows the game selector dialog, which is built once and reused on later clicks.
        binding.botonManual.setOnClickListener {
            if (isLoteriaNacionalGame) {
                goToComprobarManual()
            } else {
                if (customDialog == null) {
                    customDialog = ticketDialogs!!.buildManualInputDialog()
                }
                showGameSelector()
            }
        }
        viewModel!!.gameIcon.observe(this) { resId: Int? -> binding.gameIcon.setImageResource(resId!!) }
        binding.gameIcon.setOnClickListener { showPrizeResult() }
        // The animation runs only when the system animator duration scale is above zero, so it is
        // skipped when animations are turned off. The hint fades from 1 to 0 over 200 ms after a
        // 2000 ms offset, then restarts indefinitely.
        if (Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f) > 0.0f) {
            val alphaAnimationText = AlphaAnimation(1f, 0f)
            alphaAnimationText.duration = 200
            alphaAnimationText.startOffset = 2000
            alphaAnimationText.repeatMode = Animation.RESTART
            alphaAnimationText.repeatCount = Animation.INFINITE
            binding.textHintScan.animation = alphaAnimationText
            alphaAnimationText.start()
        }
        ticketDialogs = PapeletaCheckPopups(this, fontManager, moneyFormatter, session, agendaRepository)
    }

    /**
     * Moves the scan line down 96% of the focus frame height and back, taking 1300 ms each way.
     * For example, a focus height of 250 px gives (250 × 0.96).toInt() = 240 px of travel. Like
     * the hint, it is skipped when the animator scale is zero.
     */
    private fun startPreviewAnimation() {
        if (Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f) > 0.0f) {
            val height = (resources.getDimension(com.cydabex.R.dimen.heightFocusScan) * 0.96f).toInt()
            val alphaAnimation: Animation = TranslateAnimation(0f, 0f, 0f, height.toFloat())
            alphaAnimation.duration = 1300
            alphaAnimation.repeatMode = Animation.REVERSE
            alphaAnimation.repeatCount = Animation.INFINITE
            binding.lineScanner.animation = alphaAnimation
            alphaAnimation.start()
        }
    }

    /**
     * This is the click handler that each successful barcode parse assigns to the active save
     * button.
     */
    private fun onTicketStored() {
        // paused is set so startScanning schedules nothing while the ticket is stored;
        // showInfoBoletoAlmacenado clears it, or storeTicket when storing fails.
        stopScanner()
        paused = true
        storeTicket()
    }

    /**
     * True when any validation still has status NO_RESULTADO. It is false when prizeData is null
     * or its validation list is empty. A true result keeps the save button active and is passed on
     * to the result drawer.
     */
    private fun hasPendingValidations(dto: BarcodePrizeCheckDTO): Boolean {
        return dto.prizeData != null && dto.prizeData!!.validations.any {
            it.estado == ValidacionResultadoDTO.StatusEnum.NO_RESULTADO
        }
    }

    /**
     * Shown when the scanner factory reports the camera permission as refused. The dialog cannot
     * be cancelled, so the user must pick a manual check or leave. Passing true to
     * showGameSelector makes each game button also finish this activity 1000 ms after the check
     * starts.
     */
    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle(com.cydabex.R.string.app_name)
            .setMessage(CydaBexApp.strings.withKey.error.permissions.scan)
            .setPositiveButton(CydaBexApp.strings.withKey.check.scanner.manualCheck) { _, _ ->
                if (customDialog == null) {
                    customDialog = ticketDialogs!!.buildManualInputDialog(true)
                    showGameSelector(true)
                }
                customDialog!!.show()
            }
            .setNegativeButton(CydaBexApp.strings.withKey.check.scanner.exit) { _, _ ->
                finish()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * True when any draw in sorteos is finished. SorteoObserver uses it to choose between a real
     * prize check and a future-draw result.
     */
    private fun hasFinishedSorteo(): Boolean {
        return sorteos.any { it!!.isFinalizado }
    }

    /**
     * Stores codigoLeido through almacenarEnAlmanaqueSingle while an indeterminate progress dialog
     * is shown. The inactive save button is greyed out and loses its listener, so the ticket
     * cannot be submitted twice while the request runs. The wording depends on whether the draw is
     * a national lottery game.
     */
    private fun storeTicket() {
        stopScanner()
        val pleaseWait = ProgressDialog(this)
        pleaseWait.isIndeterminate = true
        val storingTicket = if (isLoteriaNacionalGame) CydaBexApp.strings.withKey.scanner.storingTicket else CydaBexApp.strings.withKey.scanner.storingTicketAlt
        pleaseWait.setMessage(storingTicket)
        pleaseWait.show()
        binding.notActiveSaveButton.setTextColor(resources.getColor(com.cydabex.R.color.game_action_bar_important_disabled))
        binding.notActiveSaveButton.setOnClickListener(null)
        val single = boletosService.almacenarEnAlmanaqueSingle(codigoLeido)
        val userInfoAndSaldo = boletosService.allInfoSaved2
        // The observer is given the saved balance, which falls back to 0.0 when there is no saved
        // info or user info.
        RxUtils.subscribe(single, object : JugadaInfo.JugadaInfoObserver(this, userInfoAndSaldo?.userInfo?.saldo ?: 0.0, 0.0, pleaseWait) {
            // Set only in onSuccess. doAlways reads it: after a failed store it clears paused and
            // restarts scanning, while after a successful store paused is left set here.
            private var stored = false

            // Whatever the outcome, the progress dialog is dismissed and the prize fragment
            // restored before scanning is considered.
            override fun doAlways() {
                super.doAlways()
                pleaseWait.dismiss()
                checkPrizeFragment!!.restoreState()
                if (!stored) {
                    paused = false
                    startScanning()
                }
            }

            override fun onSuccess(jugadaInfo: JugadaInfo) {
                // Set before the superclass handling runs, so the flag is already true for
                // anything that follows it.
                stored = true
                super.onSuccess(jugadaInfo)
            }
        })
    }

    /**
     * Click target of the game icon; it redisplays the drawer result flagged as having a prize,
     * with no DTO.
     */
    private fun showPrizeResult() {
        showResult(null, hasPrize = true)
    }

    // Hides the sheet and shows an empty result with the save button disabled
    private fun showDecimoErrorResult() {
        // Posting to the handler runs the work on the main thread after the current message. This
        // matters because it can be called from an observer's catch block.
        handler.post {
            checkPrizeFragment!!.restoreState()
            showResult(null, hasPrize = false, checkNotActiveSaveButton = true)
        }
    }

    /**
     * Checks the prize of the current décimo against the draws in sorteos. It does nothing when no
     * décimo is set. The almanac price is the sum of all draw prices; for example, draws priced
     * 3.0 and 20.0 give 23.0. The request itself only sends the id of sorteos[0]. On error
     * scanning restarts. On success the result is shown and the prize evaluated, with no restart
     * here.
     */
    private fun checkDecimo() {
        if (decimo == null) {
            return
        }
        stopScanner()
        val decimoInfo = DecimoInfo(decimo!!.numero)
        var totalPrice = 0.0
        for (sorteo in sorteos) totalPrice += sorteo!!.precio.toDouble()
        decimoInfo.setAlmanaquePrecio(totalPrice)

        // The request takes a list, but only this one décimo is ever put in it.
        val decimos: MutableList<DecimoInfo?> = ArrayList()
        decimos.add(decimoInfo)
        val dialog = ProgressDialog(this)
        dialog.isIndeterminate = true
        dialog.setMessage(CydaBexApp.strings.withKey.check.scanner.notifications.checkPrizeProgress)
        dialog.show()
        launchInBackground(
            { resultadosService.checkLotteryPrize(JugadaLoteriaComprobarDTO(decimos, sorteos[0]!!.id)) },
            object : RxErrorObserver<ValidacionResultadoDTO?>(this, dialog) {
                override fun onError2(e: Throwable) {
                    super.onError2(e)
                    startScanning()
                }

                override fun onSuccess2(dto: ValidacionResultadoDTO?) {
                    super.onSuccess2(dto)
                    if (dto != null) {
                        showPrizeResultWithoutAnimation(dto)
                    }
                    if (dto != null) {
                        viewModel!!.evaluatePrize(dto)
                    }
                }
            }
        )
    }

    /**
     * The explicit component with ACTION_VIEW and the code as data opens JoinSyrelixInfoActivity.
     * codigoLeido stays set, so reading the same code again is ignored until it changes or is
     * reset.
     */
    private fun openSyrelixJoin(url: String) {
        val intent = Intent(this, JoinSyrelixInfoActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Public entry point that shows the stored-ticket dialog and clears paused. Its OK action
     * loads the stored ticket through JugadaConfirmListener, and its cancel action only dismisses.
     * Any dismissal, including the close button, restarts scanning through the dismiss listener.
     * The layout must provide a close button, because closeButton is dereferenced with !!.
     */
    fun showInfoBoletoAlmacenado(jugadaInfo: JugadaInfo?) {
        paused = false
        val jugadaConfirmListener = JugadaConfirmListener(jugadaInfo, this)
        val seePopupsListener = DismissOnlyListener()
        val title = CydaBexApp.strings.withKey.games.checkLottery.stored.title
        val seePruebaText = CydaBexApp.strings.withKey.games.checkLottery.stored.seeTicketAction
        val closeText = CydaBexApp.strings.withKey.games.checkLottery.stored.scanMoreAction
        val createConfig: DialogConfig = DialogConfig.create(
            this, title, null, seePruebaText, closeText,
            com.cydabex.R.layout.dialog_boleto_almacenado_ok
        )
        createConfig.okCallback = jugadaConfirmListener
        createConfig.cancelCallback = seePopupsListener
        val dialogCompra = CustomDialog.build(
            createConfig, this@ScanActivity, fontManager
        )
        val btnClose = dialogCompra.closeButton!!
        btnClose.setOnClickListener { dialogCompra.dismiss() }
        dialogCompra.setOnDismissListener {
            startScanning()
        }
        dialogCompra.show()
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending runnable on the handler, not only the
     * scanner start. That includes any queued finish() from the game selector and any queued
     * error-result post.
     */
    private fun stopScanner() {
        handler.removeCallbacksAndMessages(null)
        scanner!!.stopScanning()
    }

    /**
     * Public, so other components can toggle the overlay colour behind the prize container;
     * clearPriceBackground removes it by nulling the background.
     */
    fun setPriceBackground() {
        Logger.debug("ScanActivity", "setBackgroundOfPriceContainer")
        binding.checkPrizeContainer.setBackgroundColor(Color.parseColor("#66000000"))
    }

    fun clearPriceBackground() {
        Logger.debug("ScanActivity", "clearBackgroundOfPriceContainer")
        binding.checkPrizeContainer.background = null
    }

    /**
     * Handles a decoded code, and only when it differs from codigoLeido. Reading A, A gives one
     * parse; reading A, B, A gives three. Each accepted code resets decimo. The progress dialog is
     * shown through runOnUiThread so it works from any calling thread. BarcodeResultObserver
     * dismisses it through dismissProgress.
     */
    fun comprobarCodigoLeido(codigo: String) {
        Logger.debug("ScanActivity", "comprobarCodigoLeido")
        if (codigoLeido == null || codigoLeido != codigo) {
            stopScanner()
            codigoLeido = codigo
            decimo = null
            if (isSyrelixUrl(codigo)) {
                openSyrelixJoin(codigo)
            } else {
                runOnUiThread { scanProgressDialog!!.show() }
                launchInBackground(
                    { resultadosService.parseBarcode2(codigo) }, BarcodeResultObserver(codigo)
                )
            }
        }
    }

    /**
     * Reads the series only from the first boleto entry. It returns null when the DTO, its list,
     * the first entry or that entry's bet is missing.
     */
    protected fun getSerieFromBoletoAppInfo(dto: BarcodePrizeCheckDTO?): String? {
        Logger.debug("ScanActivity", "getSerieFromBoletoAppInfo")
        return if (dto != null && dto.boletoAppInfos != null && !dto.boletoAppInfos.isEmpty() &&
                dto.boletoAppInfos[0].apuesta != null
        ) dto.boletoAppInfos[0].apuesta.serieFraccion else null
    }

    /**
     * Returns the text after the first "?codigo=" marker, up to any second marker. For example,
     * "abc?codigo=123" gives "123". A code without the marker is returned unchanged.
     */
    private fun extractCodigo(codigoEnUrl: String): String {
        return if (codigoEnUrl.contains("?codigo=")) codigoEnUrl.split("?codigo=")
            .toTypedArray()[1] else codigoEnUrl
    }

    /**
     * Opens ComprobarActivity with the best data available, always using request code 0, which
     * onActivityResult checks. With a read code, a décimo goes in as a décimo and anything else as
     * a voucher code, tied to sorteos[0] when present and otherwise to proximoSorteo. Without a
     * read code, the first draw goes in as a décimo check (decimo may be null there) or the next
     * draw is used.
     */
    fun goToComprobarManual() {
        Logger.debug("ScanActivity", "goToComprobarManual")
        if (customDialog != null) customDialog!!.dismiss()
        if (codigoLeido != null) {
            val codigoApuesta = extractCodigo(codigoLeido!!)
            if (!(sorteos.isEmpty()) && hasSorteo()) {
                if (decimo != null) {
                    val intent = ComprobarActivity.createIntentForDecimo(this, sorteos[0], decimo)
                    startActivityForResult(intent, 0)
                } else {
                    val intent = ComprobarActivity.createIntentForPapeleta(this, SorteoBaseBean(sorteos[0]), codigoApuesta)
                    startActivityForResult(intent, 0)
                }
            } else {
                val intent = ComprobarActivity.createIntentForPapeleta(this, SorteoBaseBean(proximoSorteo), codigoApuesta)
                startActivityForResult(intent, 0)
            }
        } else {
            if (!(sorteos.isEmpty()) && hasSorteo()) {
                val intent = ComprobarActivity.createIntentForDecimo(this, sorteos[0], decimo)
                startActivityForResult(intent, 0)
            } else {
                val intent = ComprobarActivity.createIntentFromProximoSorteo(this, proximoSorteo)
                startActivityForResult(intent, 0)
            }
        }
    }

    /**
     * Replaces proximoSorteo with one built from sorteos[0] and copies its id. After this call,
     * isLoteriaNacionalGame and goToComprobarManual see that draw. The list must be non-empty and
     * its first entry non-null.
     */
    private fun getProximoSorteoImageUrl(numero: String?): String {
        proximoSorteo = ProximoSorteo(sorteos[0])
        proximoSorteo!!.sorteoId = sorteos[0]!!.id
        return proximoSorteo!!.getLoteriaImagenUrlBigNotBlankNumbered(
            session,
            DecimoInfo(numero)
        )
    }

    /**
     * A plain substring test, so the marker matches anywhere in the code, not only as a prefix.
     */
    private fun isSyrelixUrl(codigo: String): Boolean {
        return codigo.contains("cydabex.net/e/")
    }

    /**
     * Looks up the draw for the chosen game on the io scheduler and delivers the result on the
     * main thread. On success sorteos holds just that draw, ComprobarActivity is opened with it,
     * and the scanner state is reset for when the user returns. On failure only a connection toast
     * appears.
     */
    private fun checkManualGame(juego: String) {
        customDialog?.dismiss()
        Single
            .create(Single.OnSubscribe<Sorteo?> { singleSubscriber -> fetchSorteo(this, juego, singleSubscriber) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(RxUtils.ioScheduler())
            .subscribe(object : SingleSubscriber<Sorteo?>() {
                override fun onSuccess(sorteo: Sorteo?) {
                    sorteos.clear()
                    sorteos.add(sorteo)
                    val intentComprobarManual = ComprobarActivity.createIntentFromSorteo(this@ScanActivity, sorteos[0])
                    startActivityForResult(intentComprobarManual, 0)
                    resetScanner()
                }

                override fun onError(error: Throwable) {
                    Logger.error("ScanActivity", "Problema obteniendo el sorteo para comprobación manual:", error)
                    ToastUtils.makeToast(this@ScanActivity, CydaBexApp.strings.withKey.global.errorConnection, 0)?.show()
                }
            })
    }

    /**
     * The activity is passed explicitly and its ticketService is used off the main thread. The
     * game is wrapped in a Juego with only its code set.
     */
    private fun fetchSorteo(activity: ScanActivity, juego: String, singleSubscriber: SingleSubscriber<in Sorteo?>) {
        try {
            val juegoObj = Juego(juego, null, null)
            val proximosSorteos = activity.ticketService.getResultadosJuegoPorFecha(juegoObj)
            // An empty list makes [0] throw and a null list makes !! throw; both are caught and
            // reach onError, which logs and shows a connection error.
            singleSubscriber.onSuccess(proximosSorteos!![0])
        } catch (e: Exception) {
            singleSubscriber.onError(e)
        }
    }

    /**
     * Each of the six game buttons starts a manual check for its game code. With
     * finishOnRedirection, the activity also finishes 1000 ms later. The default false comes from
     * the manual button, where the user stays on this screen.
     */
    private fun showGameSelector(finishOnRedirection: Boolean = false) {
        customDialog!!.findViewById<View>(com.cydabex.R.id.euromillones).setOnClickListener {
            checkManualGame("EUROMILLONES")
            if (finishOnRedirection) handler.postDelayed({ this.finish() }, 1000)
        }
        customDialog!!.findViewById<View>(com.cydabex.R.id.primitiva).setOnClickListener {
            checkManualGame("PRIMITIVA")
            if (finishOnRedirection) handler.postDelayed({ this.finish() }, 1000)
        }
        customDialog!!.findViewById<View>(com.cydabex.R.id.loteria).setOnClickListener {
            checkManualGame("LOTERIA_NACIONAL")
            if (finishOnRedirection) handler.postDelayed({ this.finish() }, 1000)
        }
        customDialog!!.findViewById<View>(com.cydabex.R.id.bonoloto).setOnClickListener {
            checkManualGame("BONOLOTO")
            if (finishOnRedirection) handler.postDelayed({ this.finish() }, 1000)
        }
        customDialog!!.findViewById<View>(com.cydabex.R.id.gordo).setOnClickListener {
            checkManualGame("GORDO_PRIMITIVA")
            if (finishOnRedirection) handler.postDelayed({ this.finish() }, 1000)
        }
        customDialog!!.findViewById<View>(com.cydabex.R.id.selvilix).setOnClickListener {
            checkManualGame("SELVILIX")
            if (finishOnRedirection) handler.postDelayed({ this.finish() }, 1000)
        }
        customDialog!!.show()
    }

    /**
     * True for the three national lottery game codes listed. sorteos takes priority: when it is
     * non-empty its first entry decides, and proximoSorteo is not consulted even if that entry is
     * null. For example, sorteos = [null] with a national-lottery proximoSorteo gives false.
     */
    private val isLoteriaNacionalGame: Boolean
        get() {
            val loteriaNacionalGames = listOf<String?>("LOTERIA_NACIONAL", "LOTERIA_NAVIDAD", "LOTERIA_NINYO")
            if (sorteos.isNotEmpty()) {
                if (hasSorteo()) return loteriaNacionalGames.contains(sorteos[0]?.juego)
            } else if (proximoSorteo != null && proximoSorteo!!.juego != null) return loteriaNacionalGames.contains(
                proximoSorteo!!.juego
            )
            return false
        }

    /**
     * Checks that the first entry exists and is non-null; later entries are not inspected.
     */
    private fun hasSorteo(): Boolean {
        return sorteos.isNotEmpty() && sorteos[0] != null
    }

    /**
     * Public reset to the initial scanning state: no draws, code or décimo, the camera icon, the
     * manual button text, and the inactive save button. It also clears the drawer and schedules a
     * restart. paused and proximoSorteo are left as they are.
     */
    fun resetScanner() {
        Logger.debug("ScanActivity", "reset")
        sorteos.clear()
        codigoLeido = null
        decimo = null
        viewModel!!.gameIcon.value = com.cydabex.R.drawable.boton_tipo_camara
        binding.botonManual.text = CydaBexApp.strings.withKey.check.scanner.leftButton.goManual
        binding.activeSaveButton.visibility = View.GONE
        binding.notActiveSaveButton.visibility = View.VISIBLE
        notificationDrawer!!.clearAll()
        startScanning()
    }

    /**
     * Request code 0 is the one every startActivityForResult here uses. The second branch checks
     * only the result code and the extra, whatever the request code, and opens the voucher dialog
     * with that extra's value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug("ScanActivity", "onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 46 && requestCode == 0) {
            createMessageDialog(CydaBexApp.strings.withKey.scanner.scanTickedStoredOk).show()
        }
        if (resultCode == 55 && data != null && data.hasExtra("DATA_REQUEST_NEEDED")) {
            ticketDialogs!!.showPapeletaDialog(data.getStringExtra("DATA_REQUEST_NEEDED")!!)
        }
    }

    /**
     * Injection runs before super.onCreate, so the injected services are already set when the base
     * class initialises. setupHandlers needs the inflated binding first. The scan progress dialog
     * must exist before the first comprobarCodigoLeido. The EventBus registration is undone in
     * onDestroy.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("ScanActivity", "onCreate")
        val application = application as CydaBexApp
        application.component.inject(this)
        super.onCreate(savedInstanceState)
        binding = ScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupHandlers(savedInstanceState)
        startPreviewAnimation()
        scanProgressDialog = ProgressDialog(this)
        scanProgressDialog!!.isIndeterminate = true
        scanProgressDialog!!.setMessage(CydaBexApp.strings.withKey.check.scanner.notifications.checkScanProgress)
        checkPrizeFragment = CheckPrizeFragment.newInstance()
        supportFragmentManager.beginTransaction().add(com.cydabex.R.id.check_prize_container, checkPrizeFragment!!).commit()
        EventBus.getDefault().register(this)
    }

    /**
     * The scanner is released only if it was ever created.
     */
    override fun onDestroy() {
        Logger.debug("ScanActivity", "onDestroy")
        super.onDestroy()
        scanner?.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered by EventBus after a voucher is redeemed. The active save button then reopens the
     * redeem-OK dialog with the code and ticket id carried by the event.
     */
    fun onEvent(eventPapeletaCanjeada: EventPapeletaCanjeada) {
        Logger.debug("ScanActivity", "onEvent EventPapeletaCanjeada")
        binding.activeSaveButton.text = CydaBexApp.strings.withKey.check.popup.redeemOk.acceptText
        binding.activeSaveButton.setOnClickListener {
            ticketDialogs!!.buildRedeemOkDialog(
                eventPapeletaCanjeada.codeToShow, eventPapeletaCanjeada.boletoId
            ).show()
        }
    }

    /**
     * Unlike stopScanner, this removes only the pending start task and leaves other handler posts
     * in place. notificationDrawer must have been set by initNotificationDrawer before the first
     * pause.
     */
    override fun onPause() {
        Logger.debug("ScanActivity", "onPause")
        super.onPause()
        handler.removeCallbacks(startScanningTask)
        scanner?.pause()
        notificationDrawer!!.clearAll()
    }

    /**
     * Request code 2 goes to the scanner factory. A false answer shows the permission dialog. A
     * true answer recreates the activity, so setupHandlers runs again and can create the scanner.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Logger.debug("ScanActivity", "onRequestPermissionsResult")
        if (requestCode == 2) {
            if (!cameraSourceConfiguratorService.onRequestPermissionsResult(
                    requestCode, permissions, grantResults
                )
            ) {
                showPermissionDialog()
            } else {
                recreate()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Restarts an existing scanner immediately, without the 2000 ms delay and without checking
     * paused.
     */
    override fun onResume() {
        Logger.debug("ScanActivity", "onResume")
        super.onResume()
        if(scanner != null){
            scanner!!.configure(hmsGmsUtils)
            scanner!!.stopScanning()
            scanner!!.startScanning()
        }
    }


    /**
     * The scanner view follows the activity's start and stop, so the camera is only active while
     * the screen is visible.
     */
    override fun onStart() {
        Logger.debug("ScanActivity", "onStart")
        super.onStart()
        scanner?.onStart()
    }

    override fun onStop() {
        Logger.debug("ScanActivity", "onStop")
        super.onStop()
        scanner?.onStop()
    }

    /**
     * Shows the ticket in a header-less PlusFragment inside the right drawer.
     * commitAllowingStateLoss avoids an exception if the state was already saved. Any touch
     * release on the drawer layout closes it, and returning false lets the touch continue to the
     * views underneath.
     */
    override fun onTicket(boleto: Boleto?) {
        val fragment = PlusFragment()
        fragment.setShowHeader(false)
        fragment.arguments = PlusFragment.putBoletoArgument(Bundle(), boleto)
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(com.cydabex.R.id.right_drawer, fragment, "RIGHT_DRAWER")
        ft.addToBackStack("RIGHT_DRAWER")
        ft.commitAllowingStateLoss()

        binding.drawerLayout.visibility = View.VISIBLE
        binding.drawerLayout.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onClear()
            }
            false
        })
        binding.drawerLayout.openDrawer(Gravity.RIGHT)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // A one-shot listener, added per call and removed on close. Closing hides the layout,
        // clears paused and restarts scanning; this is the only way the drawer lifts the pause
        // that BoletoResultSubscriber sets.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.removeDrawerListener(this)
                binding.drawerLayout.visibility = View.GONE
                paused = false
                startScanning()
            }

            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        })
    }

    /**
     * A draw without an id is only logged; otherwise its detail dialog opens through onBet.
     */
    override fun onDraw(sorteo: Sorteo?) {
        Logger.debug("ScanActivity", "showDialogResultados")
        if (sorteo?.id == null) {
            Logger.warning("ScanActivity", "sorteo.getId() is null")
        } else {
            onBet(ResultDetailFragment.newInstanceWithActions(sorteo))
        }
    }

    /**
     * Public. It must run before showResult, resetScanner, onPause and the observers, which all
     * use notificationDrawer with !!.
     */
    fun initNotificationDrawer(group: ViewGroup?) {
        Logger.debug("ScanActivity", "initNotificationDrawer")
        notificationDrawer = TicketScanNotifier(group, this, false)
    }

    /**
     * Any dialog already shown under the "dialog" tag is removed first, so only one is visible.
     * When b is null nothing is shown and the transaction is not committed.
     */
    override fun onBet(b: AbstractDialogFragment?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        b?.show(ft, "dialog")
    }

    override fun onRefresh() {
        Logger.debug("ScanActivity", "refreshBoletosAdapter")
        EventBus.getDefault().post(EventBoletoUpdated())
    }

    /**
     * Returns the bottom edge of the drawer layout, in pixels relative to its parent.
     */
    override fun count(): Int {
        return binding.drawerLayout.bottom
    }

    override fun onClear() {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * The factory builds the scanner view inside the preview container, using the bundle as its
     * initial state.
     */
    private fun initScanner(bundle: Bundle?) {
        scanner = cameraSourceConfiguratorService.createView(this, binding.preview, bundle)
    }

    private fun showResultWithoutDto() {
        showResult(null, hasPrize = false)
    }

    private fun showPrizeResultWithoutAnimation(dto: ValidacionResultadoDTO?) {
        showResult(dto, hasPrize = false)
    }

    /**
     * Greys out the inactive save button and drops its listener when this is forced or when the
     * DTO has no total prize. The notification container is widened only for a national lottery
     * result that has a zero prize, a storable validation and the no-result status. The drawer
     * then shows the result.
     */
    private fun showResult(dto: ValidacionResultadoDTO?, hasPrize: Boolean, checkNotActiveSaveButton: Boolean = false) {
        checkPrizeFragment?.initNotificationContainer()
        if (checkNotActiveSaveButton) {
            binding.notActiveSaveButton.setTextColor(resources.getColor(com.cydabex.R.color.game_action_bar_important_disabled))
            binding.notActiveSaveButton.setOnClickListener(null)
        } else if (dto != null && dto.totalPrize == null) {
            binding.notActiveSaveButton.setTextColor(resources.getColor(com.cydabex.R.color.game_action_bar_important_disabled))
            binding.notActiveSaveButton.setOnClickListener(null)
        }
        if (dto !=null && dto.totalPrize==0.0 && dto.anyValidationIsStorable() && isLoteriaNacionalGame && dto.isNotResultStatus) {
            checkPrizeFragment?.changeNotificationContainerWidth()
        }
        notificationDrawer!!.showScanResult(dto, hasPrize, checkNotActiveSaveButton)
    }

    /**
     * dismissProgress also hides the scan progress dialog that comprobarCodigoLeido shows. codigo
     * is kept for subclasses that need the code being checked.
     */
    private open inner class BarcodeCheckObserver(protected val codigo: String) :
        RxErrorObserver<BarcodePrizeCheckDTO?>(this@ScanActivity) {

        override fun dismissProgress() {
            Logger.debug("ScanActivity", "doAlways")
            super.dismissProgress()
            if (scanProgressDialog != null) {
                if (scanProgressDialog!!.isShowing) {
                    scanProgressDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Handles a parse failure without calling super.onError2. It dismisses the progress dialog and
     * forgets codigoLeido so the same code can be read again. It restores the fragment and the
     * inactive save button, shows a REST error as a drawer warning or any other error as a toast,
     * then restarts scanning.
     */
    private inner class BarcodeResultObserver(codigo: String) : BarcodeCheckObserver(codigo) {

        override fun onError2(e: Throwable) {
            Logger.debug("ScanActivity", "onError")
            super.dismissProgress()
            codigoLeido = null
            checkPrizeFragment!!.restoreState()
            binding.activeSaveButton.visibility = View.GONE
            binding.notActiveSaveButton.visibility = View.VISIBLE
            if (e is RestOperationException) {
                notificationDrawer!!.showWarning(e.restOperation.message)
            } else {
                val toast = ToastUtils.makeToast(
                    this@ScanActivity,
                    e.message ?: CydaBexApp.strings.withKey.check.popup.error.title,
                    0
                )
                toast!!.show()
            }
            startScanning()
        }

        /**
         * sorteos is rebuilt from each boleto's draw, in order. Décimo data starts the draw
         * lookup; prize data fills the view model and the drawer. After both paths, except for the
         * early returns on vouchers already used, the save button gets its label and
         * onTicketStored, and a delayed restart is scheduled.
         */
        override fun onSuccess2(dto: BarcodePrizeCheckDTO?) {
            Logger.debug("ScanActivity", "onSuccess")
            super.onSuccess2(dto)
            sorteos.clear()
            if (dto != null) {
                for (boleto in dto.boletoAppInfos) {
                    sorteos.add(boleto.sorteo)
                }
            }
            if (dto != null) {
                if (dto.decimoData != null) {
                    try {
                        val decimo = Decimo(dto.decimoData)
                        // Only a décimo different from the current one triggers a new draw lookup,
                        // which SorteoObserver then handles.
                        if (this@ScanActivity.decimo == null || this@ScanActivity.decimo != decimo) {
                            stopScanner()
                            this@ScanActivity.decimo = decimo
                            codigoLeido = codigo
                            this@ScanActivity.launchInBackground(
                                SorteoLoader(this@ScanActivity, decimo), SorteoObserver()
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while building or starting the lookup shows the empty
                        // error result and resumes scanning.
                        showDecimoErrorResult()
                        startScanning()
                    }
                } else {
                    if (dto.prizeData != null) {
                        if (dto.prizeData!!.validations.size > 0) {
                            val validations = dto.prizeData!!.validations
                            val status = dto.status
                            if (dto.isPapeleta) {
                                // A voucher already used, by this user or by another, shows its
                                // dialog and returns early. The save button and view model are
                                // left as they were, but scanning still resumes.
                                if (dto.prizeData!!.status == ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER.name) {
                                    ticketDialogs?.buildUsedNoRedirectDialog()?.show()
                                    startScanning()
                                    return
                                }
                                if (dto.prizeData!!.status == ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER.name) {
                                    ticketDialogs?.buildUsedOtherUserDialog()?.show()
                                    startScanning()
                                    return
                                }
                                ticketDialogs!!.setupButtonAction(
                                    binding.activeSaveButton, validations, extractCodigo(codigo), codigo,
                                    status, dto.prizeData!!.boletoId
                                )
                            }
                            // The save button stays active when validations are pending, the prize
                            // is above zero, or the game is CRUZ_ROJA. For example, a BONOLOTO
                            // ticket with a total of 0 and no pending validation shows the
                            // inactive button.
                            val hasPending = hasPendingValidations(dto)
                            val hasPrize = dto.prizeData!!.totalPrize.toDouble() > 0.0
                            if (!hasPending && !hasPrize && dto.boletoAppInfos[0].sorteo.juego != "CRUZ_ROJA") {
                                binding.activeSaveButton.visibility = View.GONE
                                binding.notActiveSaveButton.visibility = View.VISIBLE
                            } else {
                                binding.activeSaveButton.visibility = View.VISIBLE
                                binding.notActiveSaveButton.visibility = View.GONE
                            }
                            binding.botonManual.text = CydaBexApp.strings.withKey.check.scanner.leftButton.goEdit
                            // For CRUZ_ROJA the manual button loses its listener, and its text and
                            // left drawable are tinted with the disabled colour.
                            if (dto.boletoAppInfos[0].sorteo.juego == "CRUZ_ROJA") {
                                binding.botonManual.setTextColor(
                                    ContextCompat.getColor(this@ScanActivity, com.cydabex.R.color.game_action_bar_important_disabled)
                                )
                                binding.botonManual.setOnClickListener(null)
                                val compoundDrawables = binding.botonManual.compoundDrawables
                                val drawable: Drawable = DrawableCompat.wrap(compoundDrawables[0])
                                DrawableCompat.setTint(
                                    drawable,
                                    ContextCompat.getColor(this@ScanActivity, com.cydabex.R.color.game_action_bar_important_disabled)
                                )
                                binding.botonManual.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            }
                            viewModel!!.setItems(dto.boletoAppInfos)
                            // For national lottery games the image URL is built from the first
                            // validation's formatted number; as a side effect, proximoSorteo is
                            // replaced by the first draw.
                            viewModel!!.gameName.value = if (isLoteriaNacionalGame)
                                getProximoSorteoImageUrl(DecimoNumberUtils.formatNumero(validations[0].number))
                            else null
                            val serieFraccion = getSerieFromBoletoAppInfo(dto)
                            val serie = sorteos[0]!!.serie
                            // StringUtils.isNumeric is false for null and for an empty string, so
                            // either falls back to the draw's series. For example, "12" gives 12.
                            val serieNumber: Int? = if (StringUtils.isNumeric(serieFraccion)) {
                                serieFraccion!!.toInt()
                            } else {
                                serie?.toInt()
                            }
                            viewModel!!.setSerie(serieNumber)
                            val fraccion: Int? = if (sorteos[0]!!.fraccion != null) {
                                sorteos[0]!!.fraccion.toInt()
                            } else {
                                null
                            }
                            viewModel!!.setFraction(fraccion)
                            val nombre = dto.boletoAppInfos[0].sorteo.nombre
                            if (nombre != null) {
                                // For a syrelix participation the title is the syrelix label, a space,
                                // then the draw name; otherwise it is just the name.
                                val title = (if (dto.boletoAppInfos[0].isParticipacionSyrelix)
                                    CydaBexApp.strings.withKey.games.clubs.syrelixSingleLabel + " " else "") +
                                        dto.boletoAppInfos[0].sorteo.nombre
                                viewModel!!.draw.value = title
                            } else {
                                viewModel!!.draw.value = ""
                            }
                            // Prices are summed over all boletos, and each date is added in the
                            // device locale. Draws without a date are skipped. For example, prices
                            // 1.5 and 2.5 show as the formatted 4.0.
                            val fechas: MutableList<String> = LinkedList()
                            var precioTotal = 0.0
                            for (boleto in dto.boletoAppInfos) {
                                precioTotal += boleto.precio.toDouble()
                                if (boleto.sorteo.fecha != null) {
                                    fechas.add(
                                        DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
                                            .format(boleto.sorteo.fecha)
                                    )
                                }
                            }
                            viewModel!!.prizeMessage.value = endPointConfigService.formatAmount(precioTotal)
                            viewModel!!.bettingDate.value = TextUtils.join("\n", fechas)
                            viewModel!!.showBoleto(dto.boletoAppInfos[0])
                            viewModel!!.setGame(dto.boletoAppInfos[0].sorteo.juego)
                            viewModel!!.evaluatePrize(dto.prizeData!!)
                            notificationDrawer!!.showPapeletaResult(validations, status, dto.isBoleto, hasPendingValidations(dto))
                        } else {
                            // An empty validation list and missing prize data both end in the
                            // generic connection-error toast.
                            val toast = ToastUtils.makeToast(this@ScanActivity, CydaBexApp.strings.withKey.global.errorConnection, 0)
                            toast!!.show()
                        }
                    } else {
                        val toast = ToastUtils.makeToast(this@ScanActivity, CydaBexApp.strings.withKey.global.errorConnection, 0)
                        toast!!.show()
                    }
                }
            }
            if (dto != null) {
                hasPendingValidations(dto)
            }
            if (dto != null) {
                if (dto.isPapeleta) {
                    binding.activeSaveButton.text = CydaBexApp.strings.withKey.check.scanner.rightButton.redeem
                } else {
                    binding.activeSaveButton.text = CydaBexApp.strings.withKey.check.scanner.rightButton.save
                }
            }
            // Set after every successful parse, including décimo results and a null DTO, so the
            // active button always stores the current read.
            binding.activeSaveButton.setOnClickListener { onTicketStored() }
            startScanning()
        }
    }

    /**
     * Created with no progress dialog. It receives the draw found for the current décimo.
     */
    private inner class SorteoObserver : RxErrorObserver<Sorteo?>(this@ScanActivity, null) {

        override fun onError2(e: Throwable) {
            Logger.debug("ScanActivity", "onError")
            super.onError2(e)
            startScanning()
        }

        override fun onSuccess2(sorteo: Sorteo?) {
            Logger.debug("ScanActivity", "onSuccess")
            super.onSuccess2(sorteo)
            // The result replaces sorteos even when it is null, and a null result shows the empty
            // error result and resumes scanning.
            sorteos.clear()
            sorteos.add(sorteo)
            if (sorteo == null) {
                showDecimoErrorResult()
                startScanning()
                return
            }
            binding.notActiveSaveButton.visibility = View.GONE
            binding.activeSaveButton.visibility = View.VISIBLE
            binding.activeSaveButton.text = CydaBexApp.strings.withKey.check.scanner.rightButton.save
            binding.botonManual.text = CydaBexApp.strings.withKey.check.scanner.leftButton.goEdit
            viewModel!!.draw.value = sorteo?.nombre
            val fecha = sorteo?.fecha
            viewModel!!.bettingDate.value = if (fecha != null) {
                DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(fecha)
            } else {
                null
            }
            viewModel!!.prizeMessage.value = if (sorteo != null) {
                endPointConfigService.formatAmount(sorteo.precio.toDouble())
            } else {
                null
            }
            // The image URL, series and fraction come from the current décimo. Building the URL
            // also makes the draw the new proximoSorteo.
            val numero = if (decimo != null) decimo!!.numero else null
            viewModel!!.gameName.value = getProximoSorteoImageUrl(numero)
            viewModel!!.setSerie(if (decimo != null) decimo!!.serie else null)
            viewModel!!.setFraction(if (decimo != null) decimo!!.fraccion else null)
            if (sorteo != null) {
                viewModel!!.setGame(sorteo.juego)
            }
            // A finished draw goes on to the prize check, where scanning stays stopped until that
            // check ends. Otherwise the FUTURO state is shown and scanning resumes.
            if (hasFinishedSorteo()) {
                checkDecimo()
            } else {
                viewModel!!.prizeState.value = PrizeState.FUTURO
                showResultWithoutDto()
                startScanning()
            }
        }
    }


    /**
     * A function object that launchInBackground runs. It holds the activity and the décimo so the
     * lookup can use ticketService off the main thread.
     */
    internal class SorteoLoader(private val activity: ScanActivity, private val decimo: Decimo) : () -> Sorteo? {
        override fun invoke(): Sorteo? {
            return activity.ticketService.getResultadoLoteriaNacional(decimo)
        }
    }

    /**
     * Cancel action of the stored-ticket dialog: it only dismisses, which still triggers that
     * dialog's restart of scanning.
     */
    class DismissOnlyListener internal constructor() : DialogCallback {
        override fun onAction(dialog: Dialog) {
            dialog.dismiss()
        }
    }

    /**
     * OK action of the stored-ticket dialog. With ticket info, it loads the stored ticket and
     * leaves the dismissal to BoletoResultSubscriber. Without info, or when launchInBackground
     * returns null, it dismisses at once. showProgressOnClick returns true.
     */
    class JugadaConfirmListener internal constructor(private val info: JugadaInfo?, private val activity: ScanActivity) :
        ConfirmCallback {
        override fun ok(dialog: Dialog) {
            var task: Any? = null
            if (info != null) {
                task = activity.launchInBackground(
                    BoletoLoader(
                        activity, info
                    ),
                    BoletoResultSubscriber(
                        activity, dialog
                    )
                )
            }
            if (task == null) {
                dialog.dismiss()
            }
        }

        override fun showProgressOnClick(): Boolean {
            return true
        }
    }

    /**
     * Loads the last id in boletoIds. An empty list throws NoSuchElementException inside the
     * background call.
     */
    internal class BoletoLoader(private val activity: ScanActivity, private val info: JugadaInfo) : () -> Boleto {
        override fun invoke(): Boleto {
            return activity.boletosService!!.getBoletoFromServer(info.boletoIds.last())
        }
    }

    class BoletoResultSubscriber internal constructor(private val activity: ScanActivity, private val dialog: Dialog) :
        RxErrorObserver<Boleto?>(activity) {
        /**
         * paused is set before dialog.dismiss on purpose: the dismiss listener calls
         * startScanning, which then schedules nothing while the ticket drawer is open. A null
         * ticket only dismisses, so scanning resumes.
         */
        override fun onSuccess2(boleto: Boleto?) {
            if (boleto != null) {
                activity.onTicket(boleto)
                activity.paused = true
            }
            dialog.dismiss()
        }

        override fun onError2(e: Throwable) {
            // The dialog is closed before the base error handling, so scanning restarts through
            // its dismiss listener.
            dialog.dismiss()
            super.onError2(e)
        }
    }
}
