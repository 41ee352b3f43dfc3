/*
 * Builds and submits one play for a game draw. The user picks a random or manual mode, a number of
 * bets, amount and optional multipliers, extra boolean options, subscription days or a jackpot
 * amount, and sharing, and every change runs refreshBetViews to redraw the sections and the price.
 * Start-up values come from the intent or the saved-state bundle through readIntentExtras, in
 * onCreate. The game descriptor (belreRex) is derived again on every read from the first selected
 * draw. Submission goes play button → onExclusionClicked → launchSecurityCheck → showPaymentDialog
 * → buildJugadaSingle → boletosService.jugarSingleDescriptor. Manual fragments in the right drawer
 * and EventBus events (registered in onCreate, unregistered in onDestroy) share the combinacion
 * field with this screen.
 */
package com.cydabex.activities

import administracion.PrizeViews
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import app.belrerex.BelreRexLookup
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding
import app.binding.JugarDescriptorBinding
import app.binding.PhraseBinding
import app.elroro.ElroRoService
import app.image.ImageLoader
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.R
import com.cydabex.beans.AbonoDay
import com.cydabex.beans.Boleto
import com.cydabex.beans.ExtraRotulacionInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaDescriptor
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventDrawerClosed
import com.cydabex.beans.events.EventDrawerOpened
import com.cydabex.beans.events.EventJugarChangeScreen
import com.cydabex.beans.events.EventJugarManualViable
import com.cydabex.beans.events.EventResetActivity
import com.cydabex.beans.events.EventRetryJugadaWithExtraRotulacionInfo
import com.cydabex.beans.events.EventTipoCombinacionChanged
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.GenericBelreRexIntegrators
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.fragments.ManualFragment
import com.cydabex.fragments.ManualFragmentDescriptor
import com.cydabex.fragments.ManualLotteryFragmentDescriptor
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.FontManager
import com.cydabex.utils.GameSubscriptionUtils
import com.cydabex.utils.GsonFactory
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.SelectorDaysSubscription
import com.cydabex.utils.SelectorJackpotsSubscription
import com.cydabex.utils.SelectorTypeSubscription
import com.cydabex.utils.SlideSelector
import com.cydabex.utils.StringUtils
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.security.SecurityController
import dialogs.BottomSheetDialogHelper
import dialogs2.BetTypeDialog
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.truncate
import rx.Single
import scan.notification.TicketScanNotifier
import security.SecurityContainer
import tooltip.TooltipManager
import tooltip.TooltipPosition

/**
 * Play screen for descriptor-based games; it serves as host and combination store for the manual
 * fragments, which read and replace the play's combination through combinacionJugada and
 * combinacionManual.
 */
class DescriptorJugarActivity : AbstractJugarActivity(),
    ManualFragment.ManualHost,
    ManualFragmentDescriptor.CombinacionManualStore {

    /**
     * The purchase mode picked with the two mode buttons. NO_VALUE makes totalPrice 0.0, blacks
     * out the play button with no click listener, and hides the share and subscription sections.
     */
    enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }

    companion object {
        private const val TAG = "DescriptorJugarActivity"

        /** Request code of the sharing options screen, as the other play screens use it. */
        const val REQUEST_CODE = 100

        // Bundle and intent key under which the group id is stored
        protected val groupKeyName: String = "com.cydabex.activities.DescriptorJugarActivity.groupInfoId"

        /**
         * Only the game, balance, first draw, the opened-from-main flag and, when a group is
         * given, its id as a long are written; readIntentExtras reads a missing group id as -1,
         * which means no group.
         */
        @JvmStatic
        fun createIntent(
            ctx: Context,
            juego: Juego,
            saldo: Double?,
            sorteoDesde: ProximoSorteo,
            openedFromMain: Boolean,
            extraFlag: Boolean,
            groupInfo: GroupInfoBase?
        ): Intent {
            val intent = Intent(ctx, DescriptorJugarActivity::class.java)
            intent.putExtra("JUEGO", juego)
            intent.putExtra("SALDO", saldo)
            intent.putExtra("SORTEO_DESDE", sorteoDesde)
            intent.putExtra("OPENED_FROM_MAIN", openedFromMain)
            if (groupInfo != null) {
                intent.putExtra(groupKeyName, groupInfo.id.toLong())
            }
            return intent
        }

        /**
         * Writes the activity state under the same keys readIntentExtras reads, so
         * loadSavedCombinacion can feed the saved bundle straight back through readIntentExtras on
         * recreation.
         */
        protected fun saveState(
            savedInstanceState: Bundle,
            juego: Juego?,
            saldo: Double?,
            numApuestas: Int,
            abonado: Boolean,
            manualOpened: Boolean,
            dateSelector: FechaSorteoSelector?,
            openedFromMain: Boolean,
            sorteoDesde: ProximoSorteo?,
            tipoCompra: BetMode?,
            comparticionJugada: ComparticionGrupoDTO?,
            groupInfo: GroupInfoBase?,
            combinacionManual: CombinacionJugadaDescriptor
        ) {
            if (juego != null) {
                savedInstanceState.putSerializable("JUEGO", juego)
            }
            if (saldo != null) {
                savedInstanceState.putSerializable("SALDO", saldo)
            }
            savedInstanceState.putInt("NUM_APUESTAS", numApuestas)
            savedInstanceState.putBoolean("ABONADO", abonado)
            savedInstanceState.putBoolean("MANUAL_OPENED", manualOpened)
            savedInstanceState.putBoolean("OPENED_FROM_MAIN", openedFromMain)
            if (dateSelector != null) {
                savedInstanceState.putParcelable("FECHAS_SORTEO_SELECTOR", dateSelector)
            }
            if (sorteoDesde != null) {
                savedInstanceState.putParcelable("SORTEO_DESDE", sorteoDesde)
            }
            // Stored even when null; readIntentExtras casts with as?, so null or another type
            // comes back as NO_VALUE.
            savedInstanceState.putSerializable("TIPO_COMPRA_SELECTED_ENUM", tipoCompra)
            savedInstanceState.putParcelable("COMPARTICION_JUGADA", comparticionJugada)
            if (groupInfo != null) {
                // -1 is the marker readIntentExtras treats as "no group"; a group whose id is null
                // throws here.
                savedInstanceState.putLong(groupKeyName, groupInfo.id!!)
            } else {
                savedInstanceState.putLong(groupKeyName, -1L)
            }
            // The manual combination is not kept for the Progol games
            if (!juego?.id.equals("PROGOL")
                && !juego?.id.equals("PROGOL_MEDIA")
                && !juego?.id.equals("PROGOL_PLAY")
            ) {
                // Read back by loadSavedCombinacion; for the three Progol ids that method builds a
                // fresh combination instead.
                savedInstanceState.putParcelable("COMBINACION_MANUAL", combinacionManual)
            }
        }
    }

    /**
     * Inflated in onCreate after the extras or saved state are read, so nothing may touch binding
     * before that point.
     */
    private lateinit var binding: JugarDescriptorBinding
    private lateinit var phraseBinding: PhraseBinding
    private var comparticionGrupo: ComparticionGrupoDTO? = null

    private var imageView: ImageView? = null
    private var dateSelectedTextView: TextView? = null

    /**
     * The play's combination of bets. onCreate assigns a new one when there is no saved state, and
     * loadSavedCombinacion, resetForProximoSorteo, loadJugada and the manual fragments (through
     * combinacionManual) replace it. Several methods read bets[0] and so expect at least one bet.
     */
    lateinit var combinacion: CombinacionJugadaDescriptor

    private var groupInfo: GroupInfoBase? = null

    private var extraLabelInfoText: TextView? = null

    private var extraRotulacionInfo: ExtraRotulacionInfo? = null

    /**
     * Current bet type. onCreate first sets it from belreRex.tipoJugadaSencilla through
     * betDescriptor, and the bet type dialog replaces it; price, limits and multiplier code all
     * read it.
     */
    lateinit var tipoApuesta: BetGenericDescriptor

    private var lastPrice: Double? = null

    // Si el drawer está abierto se cierra; si no, se sale de la pantalla
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.drawerLayoutJugar.isDrawerOpen(Gravity.END)) {
                closeDrawer()
            } else {
                if (belreRex.obtainDescriptorType() == DescriptorType.LOTTERY) {
                    ticketService.liberateAll()
                }
                finish()
            }
        }
    }

    /**
     * Cached manual fragment for non-lottery descriptors, built once by openManualFragment with
     * the descriptor of that moment. The draw-change callback clears it with
     * setPaymentFragment(null), so the next open builds it again for the new descriptor.
     */
    private var extraInfoFragment: ManualFragmentDescriptor? = null
    /**
     * Same cache for lottery descriptors, cleared through setBetListener(null).
     */
    private var daysSelectorFragment: ManualLotteryFragmentDescriptor? = null

    /**
     * Security check started by launchSecurityCheck; onPause stops it.
     */
    private var disposable: SecurityContainer? = null

    /**
     * Play to recover, parsed from the JUGADA_TO_RECOVER JSON extra; loadJugada applies it to the
     * mode, combination, draws and bet count.
     */
    private var currentBet: JugadaDescriptor? = null

    /**
     * Decides whether finishWithResult just finishes or goes to main, and whether the max-bet and
     * max-multiplier messages are shown when a plus press is refused.
     */
    private var openedFromMain: Boolean = false

    private var juego : Juego? = null

    private var saldo: Double? = null
    /**
     * Bet count. In random mode the counter buttons keep it between the bet type's min and max. In
     * manual mode it comes from the combination when the drawer closes. loadTypeSelection shows it
     * multiplied by multBet in random mode.
     */
    private var numApuestas: Int = 0
    /**
     * Amount per bet in random mode, from 1 up to multBetMax / multBet; the bet type dialog resets
     * it to 1.
     */
    private var multiplier = 1 // Multiplicador del sorteo
    /**
     * Null until updateMultiplier has run once; while null, a call with no step picks the default
     * entry instead of moving from the current one.
     */
    private var lastMultiplier: Int? = null
    private var abonado : Boolean = false

    /**
     * Tracks whether the manual drawer is open, through setDrawerOpen. It is saved and restored,
     * so setupControls reopens the drawer after recreation.
     */
    private var manualOpened = false
    protected var dateSelector: FechaSorteoSelector? = null
        private set

    /**
     * The draw the play is built for. It comes from the SORTEO_DESDE extra, is replaced by
     * resetForProximoSorteo, and is the fallback for belreRex when no draw is selected.
     */
    private var nextDraw: ProximoSorteo? = null

    /**
     * Created on the thread running the activity fields, here the main thread; it posts
     * resetForProximoSorteo so the reset runs after the date selector callback returns.
     */
    private val handler = Handler()
    private var betMode : BetMode = BetMode.NO_VALUE
    /**
     * On/off state per typeId of the optional boolean and selection types. computePrice casts each
     * entry of filterTypesForBet to Boolean, so createTypeSelectors must have written an entry for
     * every one of those types first.
     */
    private val boolValues: HashMap<String, Boolean> = HashMap()
    /**
     * One SlideSelector per typeId, created once by createTypeSelectors and reused across
     * refreshes; the dependency code switches them on and off through this map.
     */
    private val slideSelectors: HashMap<String, SlideSelector> = HashMap()
    /**
     * Matches of the draw for MATCHES descriptors, filled by loadMatchesInfo. createTypeSelectors
     * uses it to disable the extra type when the draw has no matches of that type.
     */
    var matchesInfo: MatchesInfoSorteo = MatchesInfoSorteo(ArrayList())
    // Messages currently shown, to avoid showing duplicate notifications.
    private val selectedIds = mutableSetOf<String>()
    /**
     * The bet type dialog now open; a choice inside it dismisses it through this reference.
     */
    private var currentBetJob: BetTypeDialog? = null
    /**
     * Subscription days chosen in selectorDays. Cleared when the subscription is switched off, or
     * at submission when the day option is not checked; sent with the play otherwise.
     */
    private var abonoDays: ArrayList<AbonoDay> = ArrayList()

    /**
     * Click handler the play button gets when validation passes. A self-excluded user only sees
     * the exclusion message: the indefinite text, or the dated one with the stored date. Otherwise
     * a closed draw shows its dialog, and an open draw starts the security check that leads to
     * payment.
     */
    private fun onExclusionClicked(view: View) {
        val message = if (isSelfExcluded()) {
            if (preferences.getUserElroRoType() ==
                ElroRoService.ExclusionPeriod.UNDEFINED.value
            )
                CydaBexApp.S.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction
            else {
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                    mapOf(
                        "date" to preferences.getUserElroRoDate()
                    )
                )

            }
        } else {
            if (nextDraw?.isAdministracionCerrada() == true) {
                showClosedDrawDialog()
                return
            }
            //Si está abierto podemos hacer la comprobación.
            launchSecurityCheck()

            return
        }
        showExclusionDialog(message)
    }

    /**
     * Lottery branch of resetForProximoSorteo: releases everything ticketService holds before the
     * controls are rebuilt for the new draw.
     */
    private fun prepareRandomPlay(gameId: Long) {
        ticketService.liberateAll()
        if (!belreRex.randomInServer) {
            TODO("not implemented")
        }
        setupControls()
    }

    /**
     * Click handler the play button gets when validation fails; the text is the error
     * updateBetsView received from the descriptor.
     */
    private fun onInfoClicked(text: String, v: View) {
        createMessageDialog(text).show()
    }


    /**
     * Fetches the draw's matches asynchronously with a progress indicator; callers pass the draw
     * id. On success it stores them and builds the controls. A null result shows a connection
     * error and leaves the controls unbuilt.
     */
    private fun loadMatchesInfo(juegoId: Long) {
        RxUtils.subscribe(ticketService.getInfoPartidosForDescriptorSingle(juegoId), object :
            ProgressSubscriber<MatchesInfoSorteo>(this) {
            override fun onSuccess(s: MatchesInfoSorteo?) {
                super.onSuccess(s)

                if (s != null) {
                    matchesInfo = s
                    setupControls()
                } else {
                    ToastUtils.instance.makeToast(
                        this@DescriptorJugarActivity, CydaBexApp.S.withKey.global.errorConnection, Toast.LENGTH_SHORT
                    )
                }
            }
        }, this)
    }

    /**
     * Shown only once a mode is chosen and when not playing for a group. A chosen group takes
     * priority over chosen friends in the text: green with the group name, green with the friend
     * count, or black with the plain prompt when nothing is chosen.
     */
    @SuppressLint("SetTextI18n")
    private fun setupShareSection() {
        binding.sectionCompartir.visibility =
            if (betMode != BetMode.NO_VALUE && groupInfo == null) View.VISIBLE else View.GONE

        if (comparticionGrupo?.groupInfo != null || comparticionGrupo?.amigosSeleccionados?.size?.let { it > 0 } == true) {
            binding.sectionCompartirText.setTextColor(resources.getColor(R.color.green_primary))
            if (comparticionGrupo?.groupInfo != null) {
                binding.sectionCompartirText.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.share.withGroup, mapOf("name" to comparticionGrupo!!.groupInfo.name)
                )
            } else {
                val size = comparticionGrupo!!.amigosSeleccionados.size

                binding.sectionCompartirText.text =
                    CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.games.play.share.withUsers.other, mapOf("count" to size.toString()))
            }

        } else {
            binding.sectionCompartirText.setTextColor(resources.getColor(R.color.black))
            binding.sectionCompartirText.text = CydaBexApp.S.withKey.games.play.checkShare
        }
    }

    private fun setupBetsSection() {

        // Because && binds tighter than ||, this reads as (random mode with optional extra types
        // for this bet) or (manual mode with any global boolean type).
        val hasTypes =
            betMode == BetMode.ALEATORIO && filterTypesForBet().isNotEmpty() && tipoApuesta.extraValuesAreOptional(
                belreRex
            ) || (betMode == BetMode.MANUAL && belreRex.boolTypesOnPlay.any { it.global == true })
        if (hasTypes) {
            binding.extraBooleanTypes.visibility = View.VISIBLE

        } else {
            binding.extraBooleanTypes.visibility = View.GONE

        }
    }

    /**
     * Calcular el precio según el número de apuestas y los multiplicadores
     */
    private fun computePrice(): Double {
        // Si es un precio fijo retornarlo
        tipoApuesta.fixedPrice?.let {
            // A fixed price ignores bet count, multipliers and extras.
            return it
        }
        var precio = precioSorteo
        var extraMult = 1


        if (tipoApuesta.extraValuesAreOptional(belreRex)) {
            filterTypesForBet().forEach {
                (boolValues[it.typeId] as Boolean).let { addBool ->
                    if (addBool) {
                        // Daily numbers games don't add the extra's price; they take its multBet
                        // as a factor, and with several extras on, the last one in list order
                        // wins.
                        if (BelreRexLookup.isDailyNumbersGame(belreRex.juego)) {
                            extraMult = it.multBet
                        } else {
                            precio += it.extraPrice
                        }
                    }
                }
            }
        }
        // Taken from the first bet only; an empty combination counts as 1.
        val multCombinacion = combinacion.bets.firstOrNull()?.multiplier ?: 1

        // multBet is raised to at least 1, so a bet type with multBet 0 still charges the base
        // price.
        return precio * tipoApuesta.multBet.let { it.coerceAtLeast(1) } * multiplier * numApuestas * multCombinacion * extraMult +
                if (hasMultiplier()) numApuestas * tipoApuesta.multBet * (combinacion.bets.firstOrNull()?.trisMultiplier
                        ?: 0) else 0
    }
    /**
     * Called in onCreate with the first open draw by date. More than one jackpot shows the
     * jackpots after the first. Otherwise a draw with prize info gets the mini prize list, and
     * anything else, including a null draw, hides the container.
     */
    private fun setDefaultDraw(sorteoInfo: ProximoSorteo?) {

        if ((sorteoInfo?.jackpotInfos?.size ?: 0) > 1) {
            // Mostramos los premios que no sean el bote principal
            binding.jackpotsContainer.visibility = View.VISIBLE
            binding.jackpotsContainer.removeAllViews()
            sorteoInfo!!.jackpotInfos.drop(1).forEach { prizeInfo ->
                val itemView = layoutInflater.inflate(
                    R.layout.column_jackpot, binding.jackpotsContainer, false
                )
                val textView = itemView.findViewById<View>(R.id.textTitle) as TextView
                val amountView = itemView.findViewById<View>(R.id.textAmount) as TextView

                textView.text = prizeInfo.label
                // Amounts are divided by 1,000,000 before formatting, so 2,500,000 is shown as
                // 2.5.
                amountView.text =
                    moneyFormatter.formatDecimalNumber((prizeInfo.amount ?: 0.0) / 1000000)
                binding.jackpotsContainer.addView(itemView)
            }

        } else if (sorteoInfo?.prizeInfos != null && sorteoInfo.prizeInfos!!.isNotEmpty()) {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            // 80% of the screen width; a 1080 px wide display gives 864 px.
            val width = (size.x * 0.8).toInt()

            PrizeViews.setupMiniPrizeList(
                this,
                moneyFormatter,
                binding.jackpotsContainer,
                sorteoInfo,
                width,
                prizeHeight = size.y,
                sorteoFilter = groupInfo?.id?.toInt()
            )


        } else {
            binding.jackpotsContainer.visibility = View.GONE
        }
    }

    /**
     * Runs when the subscription switch is turned on. The type selector is set up only the first
     * time, since a set listener marks it as done. The days selector is shown only for more than
     * one allowed day and a logged-in user. Later calls clear its selection and show it only while
     * the jackpot selector has no listener.
     */
    private fun setupSelectors() {

        binding.cotainerAbono.visibility = View.VISIBLE
        // Setup selector abonado solo una vez.
        if (binding.selectorTypeSubscription.listener == null) {
            binding.selectorTypeSubscription.setup(
                isDay = true,
                horizontalForm = true,
                listener = object : SelectorTypeSubscription.OnTypeSelectedListener {
                    override fun onSelected(isDay: Boolean) {
                        updateAbonoViews(isDay)
                    }
                },
                nameGame = juego!!.id
            )
        }

        // Without a predefined subscription or without credentials the type selector stays hidden.
        if (belreRex.abonoPredefined == null || !preferences.hasCredentials()) {
            binding.selectorTypeSubscription.visibility = View.GONE
        }

        //Setup selector  solo una vez.
        if (belreRex.abonoAllowedDays.size > 1 && preferences.hasCredentials()) {
            if (binding.selectorDays.listener != null) {
                binding.selectorDays.clearSelection()
                if (binding.selectorOfJackpot.listener == null) {
                    binding.selectorDays.visibility = View.VISIBLE
                }
            } else {
                binding.selectorDays.setup(
                    activity = this,
                    allowedDays = belreRex.abonoAllowedDays.toMutableList(),
                    viewToShowToast = binding.notificationContainer,
                    listener = object : SelectorDaysSubscription.SelectionListener {
                        override fun onSelectionChanged(selectedDays: List<AbonoDay>) {
                            onAbonoDaysSelected(selectedDays)
                        }
                    }
                )
                if (belreRex.juego == "EURODREAMS") {
                    binding.selectorDays.showBottomBar()
                }
            }
        } else {
            binding.selectorDays.visibility = View.GONE
            // With no days selector, the bet views are refreshed here; the days path refreshes
            // through onAbonoDaysSelected instead.
            refreshBetViews()
        }


    }

    /**
     * Reacts to the day/jackpot choice of the type selector. The day option hides the jackpot
     * selector and clears its listener, which lets setupSelectors show the days selector again
     * later. The jackpot option requires abonoPredefined to be non-null and writes every value
     * change into jackpotAmount.
     */
    private fun updateAbonoViews(abonoPredefined: Boolean) {
        if (abonoPredefined) {
            if (belreRex.abonoAllowedDays.size > 1 && isSpecialUser) {
                binding.selectorDays.visibility = View.VISIBLE
            } else {
                binding.selectorDays.visibility = View.GONE
            }

            binding.selectorOfJackpot.visibility = View.GONE
            binding.selectorOfJackpot.listener = null
        } else {
            binding.selectorDays.visibility = View.GONE
            binding.selectorOfJackpot.visibility = View.VISIBLE
            binding.selectorOfJackpot.configureFull(belreRex.abonoPredefined!!, false, false,
                object : SelectorJackpotsSubscription.AmountChangeListener {
                    override fun onValueChanged(value: Double) {
                        jackpotAmount = value
                    }
                })
        }
    }

    /**
     * Copies the list into the field instead of keeping the caller's list, then reprices.
     */
    private fun onAbonoDaysSelected(dayslist: List<AbonoDay>) {
        abonoDays.clear()
        abonoDays.addAll(dayslist)
        refreshBetViews()
    }

    /**
     * Only random GUESS_DIGITS plays show the bet type button, with the label upper-cased for
     * COLORADO_PICK_3. Daily numbers games add a ▼ and bind the amount buttons, which in turn
     * reapplies the checked amount.
     */
    private fun setupCounterSection() {
        if (betMode == BetMode.ALEATORIO && belreRex.obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
            binding.sectionTipoBet.visibility = View.VISIBLE
            binding.botonModoApuesta.text =
                if (belreRex.juego == "COLORADO_PICK_3") tipoApuesta.label.uppercase(
                    Locale.ROOT
                ) else tipoApuesta.label
            if (BelreRexLookup.isDailyNumbersGame(belreRex.juego)) {
                binding.botonModoApuesta.append("▼")
                bindBetButtons()
            }
        } else {
            binding.sectionTipoBet.visibility = View.GONE
        }
    }

    /**
     * Marks the pressed amount button as the only checked one and writes the value into each bet's
     * own multiplier (not the activity's multiplier field), then reprices. The view must be a
     * CheckedTextView.
     */
    private fun onMultiplierSelected(btn: View?, value: Int) {
        checkOnlyButton(btn as CheckedTextView)
        for (descriptor in combinacion.bets) {
            descriptor.multiplier = value
        }
        resetForm()

        if (betMode == BetMode.ALEATORIO && listOf("MINNESOTA_PICK_3").contains(belreRex.juego)) {
            updateMultiplier()
        }
    }

    /**
     * Moves the first bet's multiplier along the bet type's multBetValues. The first call with no
     * step picks the entry marked default or of value 2. Later calls move by increase, clamped to
     * the list. Example: values [1, 2, 5] at 2 (index 1) with +1 go to 5; +5 clamps to index 2; -3
     * clamps to index 0. A current value not in the list gives index -1, so a step of 0 lands on
     * index 0.
     */
    private fun updateMultiplier(increase: Int = 0) {
        belreRex.bets.firstOrNull {b -> b.betId == tipoApuesta.betId}?.let{
            bet ->
            val descriptor = combinacion.bets.first()
            val pos = bet.multBetValues.indexOfFirst {it.value == descriptor.multiplier}
            var newPos: Int
            if (lastMultiplier == null && increase == 0) {
                newPos = bet.multBetValues.indexOfFirst { it.default || it.value == 2 }
            } else {
                newPos =
                    max(
                        0,
                        min(pos + increase, bet.multBetValues.size - 1)
                    )
            }
            val newValue = bet.multBetValues[newPos]
            descriptor.multiplier = newValue.value
            lastMultiplier = descriptor.multiplier
            // The entry's label is shown without the currency symbol.
            binding.textViewNumCantidad.text = newValue.label.replace(endPointConfigService.getCurrencySymbol(), "")
            // Dimmed at the first entry, as there is nothing lower.
            binding.buttonCantidadMinus.alpha = if (newPos == 0) 0.4f else 1.0f
            // The "any" and "exact_any" bet ids, and the box bets of MINNESOTA_PICK_3, show the
            // maximum potential prize wording; all others show the plain potential prize.
            binding.potentialPrizeLabel.text =
                if (!listOf(
                        "any",
                        "exact_any"
                    ).contains(tipoApuesta.betId) &&
                    !("MINNESOTA_PICK_3" == belreRex.juego && listOf("box", "straight_box").contains(tipoApuesta.betId))
                )
                    CydaBexApp.strings.withKey.games.play.potentialPrize
                else
                    CydaBexApp.strings.withKey.games.play.maxPotentialPrize

            resetForm()
            showPick3Controls()
        } ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Reads the first value of the bet's first type as text and keeps only its digits, so 407 and
     * "4-0-7" both give [4, 0, 7]; no type or no value gives an empty list.
     */
    private fun extractDigits(descriptor: CombinacionApuestaDescriptor) : List<Int>{
        return descriptor.types.firstOrNull()?.value?.firstOrNull()
            ?.toString()
            ?.filter { it.isDigit() }
            ?.map { it.digitToInt() }
            ?: emptyList()
    }


    /**
     * The descriptor's first type is always skipped. Of the rest, only types whose playType
     * contains BOOLEAN or SELECTION and whose typeId belongs to the current bet type are kept; a
     * null playType is read as empty and excluded.
     */
    private fun filterTypesForBet() : List<TypeGenericDescriptor>{
        return belreRex.types.drop(1).filter {
            (it.playType.orEmpty().contains("BOOLEAN")
                ||
            it.playType.orEmpty().contains("SELECTION"))
            &&
            tipoApuesta.types.map { t -> t.typeIds }.flatten().map { it.typeId }
                .contains(it.typeId)
    } }

    /**
     * Total amount staked per bet, checked against multBetMax. Example: multBet 1, multiplier 3,
     * trisMultiplier 2 give 1 × 3 + 2 × 1 = 5. Requires the combination to have a bet at index 0.
     */
    private fun computeTotalBet() =
        max(
            tipoApuesta.multBet,
            1
        ) * multiplier + combinacion.bets[0].trisMultiplier * tipoApuesta.multBet

    /**
     * Does nothing unless a play was passed to recover. A random play only restores the mode; a
     * manual one also takes its combination, reattaches the current descriptor and gives every bet
     * the type of the first bet. It then restores the extra draws and the bet count, and
     * refreshes.
     */
    private fun loadJugada() {
        if (currentBet != null) {
            if (currentBet?.isAleatorio == true) {
                betMode = BetMode.ALEATORIO
            } else {
                if (currentBet?.combinacionJugada != null) {
                    combinacion = currentBet!!.combinacionJugada!!
                    combinacion.descriptor = belreRex
                    //Asignar a todas las apuestas el tipo de apuesta del descriptor del juego
                    if (combinacion.bets.size >= 1) {
                        val firstBet = combinacion.bets[0]
                        val betDesc = belreRex.getBetGenericDescriptorById(firstBet.betId)
                        if (betDesc != null)
                            combinacion.bets.forEach {
                                it.betId = betDesc.betId
                                it.tipoJugada = betDesc
                            }
                    }
                }

                betMode = BetMode.MANUAL
            }
            //Seleccionar los días
            if ((currentBet?.sorteoIds?.size ?: 0) > 1) {
                // The first draw id is skipped and only the following ones are added to the
                // selector; ids no longer among the saved next draws are dropped.
                val selectedSorteos = currentBet?.sorteoIds?.drop(1)
                    ?.map { c -> boletosService.allInfoSaved2?.proximosSorteos?.firstOrNull { c == it.sorteoId } }
                    ?.filterNotNull()
                if (selectedSorteos != null) {
                    dateSelector?.addSelectedSorteos(selectedSorteos)
                    dateSelector?.refreshCheckedState()
                }
            }
            numApuestas = currentBet?.numApuestas ?: 0

            refreshBetViews()
        }
    }
    /**
     * Chosen jackpot amount for a jackpot subscription; buildJugadaSingle clears it when the
     * jackpot option is not checked.
     */
    private var jackpotAmount: Double? = null
    /**
     * Set by EventRetryJugadaWithExtraRotulacionInfo and sent with the play; while null on a
     * SORTEOSTEC descriptor, showPaymentDialog passes true for its flag.
     */
    private var extraLabelInfo: ExtraRotulacionInfo? = null

    /**
     * Returns the submission call. Random mode draws a new combination each time into a local
     * value, leaving the combinacion field untouched. Manual mode sends the stored one. Board ids,
     * sharing, price and subscription data are attached before the call to jugarSingleDescriptor.
     */
    private fun buildJugadaSingle(): Single<JugadaInfo> {
        val combinacion =
            if (betMode == BetMode.ALEATORIO) {
                val digitGroups = this.digitGroups

                val digitGroupsOnly = getDigitGroupsValues()
                var combinacion: CombinacionJugadaDescriptor

                // Regenerate the random combination until every bet fits the configured digit groups
                do {
                    combinacion = belreRex.generateCombinacionAleatoria(numApuestas, tipoApuesta, boolValues, multiplier, true)

                    // Each generated bet takes the first bet's multiplier, 1 when missing. On
                    // TRIS, trisMultiplier comes from the first bet's value times multBet, and a
                    // DescriptorInfo for the first number type carrying that value is added to the
                    // bet.
                    combinacion.bets.forEach {
                        val atLeastOneBet = combinacion.bets.firstOrNull()
                        it.multiplier = atLeastOneBet?.multiplier ?: 1

                        if(hasMultiplier()) {
                            val atLeastOneTrisMultiplier = combinacion.bets.firstOrNull()
                            it.trisMultiplier = (atLeastOneTrisMultiplier?.trisMultiplier ?: 0) * tipoApuesta.multBet
                            val firstNumberType = belreRex.numberTypesOnPlay.firstOrNull()
                            if(firstNumberType != null) {
                                it.types.add(
                                    DescriptorInfo(
                                        firstNumberType.typeId,
                                        firstNumberType.playType!!,
                                        listOf(it.trisMultiplier)
                                    )
                                )
                            }
                        }
                    }
                } while (!combinacion.bets.all {
                        val digits = this.extractDigits(it)
                        if (digitGroups != null && digitGroups.isNotEmpty()) {
                            digits == digitGroups
                        } else if (digitGroupsOnly != null && digitGroupsOnly.isNotEmpty()) {
                            digitGroupsOnly.contains(digits)

                        } else {
                            true
                        }
                    })
                combinacion
            } else {
                combinacion
            }

        if(belreRex.includeBoardId) {
            // Board ids are 1-based: the first bet gets getBetIndicator(1).
            combinacion.bets.forEachIndexed { idx,  bet ->
                bet.boardId = belreRex.getBetIndicator(idx + 1)
            }
        }
        val comparticion = comparticionGrupo?.let {
            // Sharing is built from totalPrice, the price of all selected draws.
            boletosService.createComparticionFromGroup(it, totalPrice,
                juego?.id
            )
        }

        // Draw count times the combination's price at the next draw's price. Example: two selected
        // draws and a combination price of 3.0 give 6.0. Requires dateSelector and nextDraw to be
        // set.
        val precio = dateSelector!!.getSorteoIds().size * combinacion.getPrecioApuestas(this.nextDraw!!.precio.toDouble())

        // Days are sent only when the day option is checked, and the jackpot amount only when the
        // jackpot option is, so a choice made under the other option is dropped.
        if(!binding.selectorTypeSubscription.isDayChecked()) {
            abonoDays.clear()
        }

        if(!binding.selectorTypeSubscription.isJackpotChecked()) {
            jackpotAmount = null
        }

        @Suppress("UNCHECKED_CAST")
        return boletosService.jugarSingleDescriptor(dateSelector!!.getSorteoIds(), combinacion,
            juego?.id,
            betMode == BetMode.ALEATORIO,
            false,
            abonado,
            precio, comparticion, groupInfo, extraLabelInfo,
            abonoDays,
            jackpotAmount
            ) as Single<JugadaInfo>
    }

    /**
     * Labels the amount buttons from the current bet type's multBetValues. Once the list is
     * non-empty it needs at least two entries, as the second button reads index 1. The third
     * button is used only with three or more, and otherwise the layout is narrowed. The checked
     * button's value is applied again at the end, so a bet type change keeps the amount that was
     * picked.
     */
    private fun bindBetButtons() {
        val bet = belreRex.bets.first { it.betId == tipoApuesta.betId }

        if(bet.multBetValues.isNotEmpty()) {
            binding.button1BasePlayPrice.text = bet.multBetValues[0].label
            binding.button1BasePlayPrice.setOnClickListener {
                onBetButton1Click(this@DescriptorJugarActivity, bet, it)
            }

            binding.button2BasePlayPrice.text = bet.multBetValues[1].label
            binding.button2BasePlayPrice.setOnClickListener {
                onBetButton2Click(this@DescriptorJugarActivity, bet, it)
            }

            if(bet.multBetValues.size >= 3) {
                binding.button3BasePlayPrice.text = bet.multBetValues[2].label
                binding.button3BasePlayPrice.setOnClickListener {
                    onBetButton3Click(this@DescriptorJugarActivity, bet, it)
                }
            } else {
                adjustLayoutWidth()
            }

            if(binding.button1BasePlayPrice.isChecked) {
                onMultiplierSelected(binding.button1BasePlayPrice, bet.multBetValues[0].value)
            } else if(binding.button2BasePlayPrice.isChecked) {
                onMultiplierSelected(binding.button2BasePlayPrice, bet.multBetValues[1].value)
            } else if(binding.button3BasePlayPrice.isChecked) {
                onMultiplierSelected(binding.button3BasePlayPrice, bet.multBetValues[2].value)
            }

        }
    }

    /**
     * saldo must be set before submission.
     */
    private fun createJugadaObserver(): JugadaInfo.JugadaInfoObserver {
        return JugadaInfo.JugadaInfoObserver(this,saldo!!,
            totalPrice,binding.progressJugarLayout, binding.jugarButton)
    }

    /**
     * Applies the first amount value; the second and third handlers below do the same with index 1
     * and 2.
     */
    private fun onBetButton1Click(
        activity: DescriptorJugarActivity,
        bet: BetGenericDescriptor,
        it: View
    ) {
        activity.onMultiplierSelected(it, bet.multBetValues[0].value)
    }

    private fun onBetButton2Click(
        activity: DescriptorJugarActivity,
        bet: BetGenericDescriptor,
        it: View
    ) {
        activity.onMultiplierSelected(it, bet.multBetValues[1].value)
    }

    private fun onBetButton3Click(
        activity: DescriptorJugarActivity,
        bet: BetGenericDescriptor,
        it: View
    ) {
        activity.onMultiplierSelected(it, bet.multBetValues[2].value)
    }

    /**
     * Runs only for TRIS. It first keeps trisMultiplier at 0 or more. Without a combo bet the cap
     * is the multiplier in random mode, or the bet's amountBet in manual mode. With a combo bet a
     * non-zero value jumps to that cap and falls to 0 if the total passes multBetMax. Example:
     * multBet 2, multiplier 3, max 10: 3 gives 2 × 3 + 3 × 2 = 12 > 10, so 0.
     */
    private fun updateBottomBar() {
        if(!hasMultiplier()) {
            return;
        }
        val combination = combinacion.bets[0]

        combination.trisMultiplier = maxOf(0, combination.trisMultiplier)
        var maxAmount = if(betMode == BetMode.ALEATORIO) {
            multiplier
        }  else {
            combination.amountBet
        }

        if(!isComboSelected()){
            combination.trisMultiplier = minOf(maxAmount, combination.trisMultiplier)
        } else {
            if(combination.trisMultiplier != 0) {
                combination.trisMultiplier = maxAmount

                if(computeTotalBet() > tipoApuesta.multBetMax) {
                    combination.trisMultiplier = 0
                }
            }
        }

        binding.trisMultiplierNumText.text = combination.trisMultiplier.toString()
        binding.trisMultiplierMinus.alpha = if (combination.trisMultiplier == 0) 0.4f else 1.0f
        binding.trisMultiplierPlus.alpha = if (!canRaiseTrisMultiplier()) 0.4f else 1.0f
        updateGuessSectionVisibility()
        showPick3Controls()
        resetForm()
    }

    /**
     * Highest potentialPrize times the first bet's multiplier, divided by the highest
     * baseMultiplier among the entries; the two maxima may come from different entries. Example:
     * top prize 500, bet multiplier 2, top baseMultiplier 1 give 1000.0.
     */
    private fun computeMaxPrize(): Double {
        val bet = belreRex.bets.firstOrNull { it.betId == tipoApuesta.betId }
        val maxPotentialPrize = bet?.potentialPrizesValues?.maxBy { it.potentialPrize }
        val basePotentialPrize = bet?.potentialPrizesValues?.maxBy { it.baseMultiplier }
        val maxPrize = (maxPotentialPrize?.potentialPrize ?:  0.0) * (combinacion.bets.firstOrNull()?.multiplier?:
            (1) ) / (basePotentialPrize?.baseMultiplier ?: 1)

        return maxPrize
    }

    /**
     * Reopens this screen with its original intent and no transition animation; run on
     * EventResetActivity.
     */
    private fun restartActivity() {
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Makes the three amount buttons behave as one radio group.
     */
    private fun checkOnlyButton(button: CheckedTextView) {
        binding.button1BasePlayPrice.isChecked = false
        binding.button2BasePlayPrice.isChecked = false
        binding.button3BasePlayPrice.isChecked = false
        button.isChecked = true
    }

    /**
     * Allowed digit groups of the bet type's first typeId, copied; null when the type has none.
     */
    private fun getDigitGroupsValues(): List<List<Int>>? {
        val betType = this.tipoApuesta
            .types.firstOrNull()?.typeIds?.firstOrNull()
        return betType?.digitGroupsValues?.map { it -> it.map { it } }
    }

    // Switches off every type that depends on the one being deselected
    private fun checkTypeDependencies(bool: Boolean, typeDescriptor: TypeGenericDescriptor) {
        if (bool) {
            return
        } else {
            val dependantTypes = belreRex.typesDependantOf(typeDescriptor)
            dependantTypes.forEach {
                if (boolValues[it.typeId] == true) {
                    // The tip is shown only for dependants that were on, and only the first time
                    // for this pair's key (reading the counter counts the showing).
                    if (preferences.getCounterProperty("${typeDescriptor.typeId}_depends_of_${it.typeId}") == 0
                    ) {
                        TooltipManager.getSharedInstance().createTooltip(
                            CydaBexApp.strings.withPlaceholders(
                                CydaBexApp.strings.withKey.games.play.validation.tipDependsOf,
                                mapOf("game1" to it.label, "game2" to typeDescriptor.label)),
                            slideSelectors[it.typeId]!!
                        )
                    }
                }
                // Every dependant is forced off, whether or not it was on.
                slideSelectors[it.typeId]?.setSwitchState(false, true)
                boolValues[it.typeId] = false
            }
        }
    }

    /**
     * Runs on every refresh in random TRIS mode and sets the listeners again each time. Any use of
     * the minus, plus or info button sets the tooltip counter to 3, which stops
     * showTrisMultiplierTooltip.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTrisMultiplierViews() {
        binding.sectionTrisMultiplier.visibility = View.VISIBLE
        binding.sectionPotentialPrizeTris.visibility = View.VISIBLE

        // Set text and image based on game type
        binding.trisMultiplierLabel.text =
            CydaBexApp.strings.withPlaceholders(
                if (this.belreRex.juego == "TRIS")
                    CydaBexApp.strings.withKey.games.play.checkPlayMultiplierTris
                else CydaBexApp.strings.withKey.games.play.checkPlayMultiplier,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        binding.iconoMultiplicadorTris.visibility =
            if (this.belreRex.juego == "TRIS") View.VISIBLE else View.GONE

        // Get the first combination for tris mode
        val combinacion = this.combinacion.bets[0]
        // The first bet is expected to be a CombinacionApuestaDescriptor; the click handlers below
        // change it in place.
        val combinacionApuesta = combinacion as CombinacionApuestaDescriptor

        // Set up decrement button
        binding.trisMultiplierMinus.setOnClickListener {
            preferences.setCounterProperty("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_RANDOM_MODE", 3)
            // With a combo bet a non-zero value drops straight to 0; otherwise it goes down by 1,
            // and updateBottomBar turns a resulting -1 back into 0.
            if (combinacionApuesta.trisMultiplier != 0 && isComboSelected()) {
                combinacionApuesta.trisMultiplier = 0
            } else {
                combinacionApuesta.trisMultiplier -= 1
            }
            updateBottomBar()
        }

        // Set up increment button
        binding.trisMultiplierPlus.setOnTouchListener(
            object : RepeatTouchListener() {
                override fun onRepeat() {
                    // While the tris multiplier can't be raised, a press never changes it. When
                    // opened from main, it reports which maximum was reached, then returns.
                    if (!canRaiseTrisMultiplier()) {
                        if (openedFromMain) {
                            val tomada = this@DescriptorJugarActivity.combinacion.bets.firstOrNull()
                            if ((tomada?.trisMultiplier ?: 0) >= multiplier) {
                                showMaxMultiplierError()
                            } else {
                                showMaxBetsError()
                            }
                        }
                        return
                    }

                    preferences.setCounterProperty("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_RANDOM_MODE", 3)
                    // The help modal opens on the first raise only, since openMultiTrisModal
                    // records that it was seen.
                    if (!preferences.userHasSeenHelpForTrisMultiplierAtLeastOnce()) {
                        openMultiTrisModal()
                    }

                    // The first step up from 0 jumps straight to the bet type's multBet instead of
                    // 1, and only with a combo bet and under multBetMax. Later steps add 1
                    // under the same cap. At the cap nothing changes, but updateBottomBar() still runs.
                    if (combinacionApuesta.trisMultiplier == 0 && isComboSelected() && computeTotalBet() < tipoApuesta.multBetMax) {
                        combinacionApuesta.trisMultiplier = combinacionApuesta.tipoJugada.multBet
                    } else if (computeTotalBet() < tipoApuesta.multBetMax) {
                        combinacionApuesta.trisMultiplier = combinacionApuesta.trisMultiplier + 1
                    }

                    updateBottomBar()
                }
            },
        )

        // Always opens the help modal, whether or not it was seen.
        binding.trisMultiplierInfoButton.setOnTouchListener(
            object : RepeatTouchListener() {
                override fun onRepeat() {
                    preferences.setCounterProperty("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_RANDOM_MODE", 3)
                    openMultiTrisModal()
                }
            },
        )
    }

    /**
     * Two-button layout: the third button gets zero width and a 2 dp end margin, and the bet mode
     * button is widened once the next layout pass has run.
     */
    private fun adjustLayoutWidth() {
        // The third button's parent must be a RelativeLayout for this cast.
        val layoutParams = binding.button3BasePlayPrice.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = 0
        val onePx = resources.getDimension(R.dimen.one_dp)
        layoutParams.marginEnd = (2 * onePx).roundToInt()
        binding.button3BasePlayPrice.layoutParams = layoutParams

        val betModeListener = {
            val targetWidth = 105 * onePx
            val targetWidthInt = (targetWidth).roundToInt()
            binding.botonModoApuesta.minWidth = targetWidthInt
            binding.botonModoApuesta.layoutParams =
                binding.botonModoApuesta.layoutParams.apply {
                    width = targetWidthInt
                }
        }

        // This listener removes itself once the 105 dp width is applied on the next layout pass.
        // For example, at 3 px per dp that is 315 px.
        binding.botonModoApuesta.viewTreeObserver.addOnGlobalLayoutListener(
            object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.botonModoApuesta.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    betModeListener()
                }
            },
        )
    }

    /**
     * Shows multBetMax of the current bet type formatted as an amount.
     */
    private fun showMaxBetsError() {
        showToast(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.games.play.multiplier.error.maxBetsReached,
                mapOf(
                    "amountWithCurrency" to endPointConfigService.formatAmount(tipoApuesta.multBetMax),
                ),
            ),
        )
    }

    /**
     * Turning a type on also turns on the type it depends on, and a tooltip is shown the first
     * time for this pair when that type was off. The caller passes only types with a non-null
     * dependsOn, which the !! reads need.
     */
    private fun activateDependsOn(
        status: Boolean,
        it: TypeGenericDescriptor,
    ) {
        if (status) {
            if (it.dependsOn != null) {
                val dependant = belreRex.getTypeById(it.dependsOn!!)
                if (dependant != null) {
                    if (boolValues[it.dependsOn!!] == false &&
                        preferences.getCounterProperty("${it.typeId}_depends_on_${dependant.typeId}") == 0
                    ) {
                        slideSelectors[it.dependsOn!!]?.let { selector ->
                            TooltipManager.getSharedInstance().createTooltip(
                                CydaBexApp.strings.withPlaceholders(
                                    CydaBexApp.strings.withKey.games.play.validation.tipDependsOf,
                                    mapOf(
                                        "game1" to dependant.label,
                                        "game2" to (it.label),
                                    ),
                                ),
                                selector,
                            )
                        }
                    }
                }
            }
            slideSelectors[it.dependsOn]?.setSwitchState(true, true)
            boolValues[it.dependsOn!!] = true
        }
    }

    // Hides the mode chooser and shows the given view, fading both in random mode
    private fun showModeView(view: View) {
        if (betMode == BetMode.ALEATORIO) {
            binding.modeChoiceLayout.animate().alpha(0.1f).setDuration(200L).setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.modeChoiceLayout.visibility = View.GONE
                        view.alpha = 0.0f
                        view.visibility = View.VISIBLE
                        view.animate().alpha(1.0f).setDuration(200L)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                },
            )
        } else {
            binding.modeChoiceLayout.visibility = View.GONE
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the help as seen before opening it, so the increment button opens it only the first
     * time.
     */
    private fun openMultiTrisModal() {
        preferences.setUserHasSeenHelpForTrisMultiplierAtLeastOnce()
        val intent = Intent(this, ModalInformativeMultiTris::class.java)
        startActivity(intent)
    }

    private fun onRulesClicked(
        activity: DescriptorJugarActivity,
        view: View,
    ) {
        activity.openGameRules()
    }

    /**
     * Header back button; it runs handleBack, which closes the drawer when open and leaves the
     * screen otherwise.
     */
    private fun onHelpClicked(
        activity: DescriptorJugarActivity,
        view: View,
    ) {
        activity.handleBack()
    }

    /**
     * Header OK button, shown while the manual combination is viable; it also runs handleBack, so
     * it closes the drawer.
     */
    private fun onCloseClicked(
        activity: DescriptorJugarActivity,
        view: View,
    ) {
        activity.handleBack()
    }

    /**
     * Keeps the dialog so that a choice inside it can dismiss it.
     */
    private fun onBetButtonClicked(
        activity: DescriptorJugarActivity,
        view: View,
    ) {
        val dialog = activity.buildTipoJugadaDialog(activity.tipoApuesta)
        activity.currentBetJob = dialog
        dialog?.show()
    }

    /**
     * For MATCHES descriptors whose draw has no matches of the extra type, that type is set to
     * false and no selector is built. Otherwise each type from filterTypesForBet gets a
     * SlideSelector once, with a 10 dp top margin, 15 dp side padding and the type's default
     * state.
     */
    private fun createTypeSelectors() {
        if (tipoApuesta.extraValuesAreOptional(belreRex)) {
            if (belreRex.obtainDescriptorType() ==
                DescriptorType.MATCHES &&
                belreRex.extraType != null &&
                matchesInfo.matchesByType(belreRex.extraType).size == 0
            ) {
                boolValues[belreRex.extraType!!.typeId] = false
            } else {
                filterTypesForBet()
                    .forEach { type ->
                        if (slideSelectors.containsKey(type.typeId)) {
                            // This selector has already been set
                        } else if (type.uiInfo?.playLabel != null) {
                            val selector =
                                SlideSelector(this, null).also {
                                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                    val extraPadding = this.dpToPx(this, 10f)
                                    val padding = this.dpToPx(this, 15f)
                                    params.setMargins(0, extraPadding, 0, 0)
                                    it.setPadding(padding, 0, padding, 0)
                                    it.setBackgroundColor(this.resources.getColor(R.color.white))
                                    it.layoutParams = params
                                    it.setLabelText(type.uiInfo?.playLabel ?: type.uiInfo?.label)
                                    it.setHelpText(type.uiInfo?.playDescHelp)
                                    boolValues[type.typeId] = type.obtainDefaultValueAsBool()
                                    it.setSelected(boolValues[type.typeId]!!)
                                    slideSelectors[type.typeId] = it
                                    it.tag = type.typeId
                                    it.setOnSelectorChangedListener { status ->
                                        this.onSelectorChanged(type, it, status)
                                    }
                                    binding.extraBooleanTypes.addView(it)
                                }
                        }
                        // An existing selector keeps its current state; otherwise the default is
                        // written, including for types without a play label.
                        boolValues[type.typeId] = slideSelectors[type.typeId]?.selectedStatus ?: type.obtainDefaultValueAsBool()
                    }
            }
        }
    }

    /**
     * The page address comes from endPointConfigService for this game; juego must be set.
     */
    private fun openGameRules() {
        startActivity(
            WebViewActivity.createIntent(
                this,
                CydaBexApp.strings.withKey.games.play.gameRules,
                endPointConfigService.rulesForGame(juego!!),
            ),
        )
    }

    /**
     * Writes the switch state, switches on the type this one depends on, switches off types
     * depending on it, copies the state into the matching type of every bet for simple multi-state
     * games, then reprices.
     */
    private fun onSelectorChanged(
        type: TypeGenericDescriptor,
        slideSelector: SlideSelector,
        status: Boolean,
    ) {
        boolValues[type.typeId] = slideSelector.selectedStatus

        if (type.dependsOn != null) {
            activateDependsOn(slideSelector.selectedStatus, type)
        }

        if (this.belreRex.hasBooleanTypeDependant(type)) {
            checkTypeDependencies(slideSelector.selectedStatus, type)
        }

        fun synchronizeTypeBetweenBets(type: TypeGenericDescriptor) {
            if (isSimpleMultiplierGame()) {
                this
                    .combinacion
                    .bets
                    .forEach { betj ->
                        betj.types
                            .filter { it.typeId == type.typeId }
                            .forEach {
                                it.value = listOf(status)
                            }
                    }
            }
        }

        this
            .belreRex
            .boolTypesOnPlay
            .filter { it.global || (juego != null && BelreRexLookup.isDailyNumbersGame(juego!!.id)) }
            .forEach(::synchronizeTypeBetweenBets)

        this.resetForm()
    }

    /**
     * Removes the item from the shown set after a delay. 3 secs.
     */
    private fun showToast(message: String) {
        // Deduplication is by message text; the lifecycle-bound coroutine drops the text from the
        // set after 3000 ms.
        if (!selectedIds.contains(message)) {
            val container = binding.notificationContainer
            val notifier = TicketScanNotifier(container, this, false)
            notifier.showMessage(message)

            lifecycleScope.launch {
                selectedIds.add(message)
                delay(3000)
                selectedIds.remove(message)
            }
        }
    }

    /**
     * Coming from another mode, the bet count is taken from the combination including its amount
     * multiplier, the TRIS multiplier is cleared and listeners are told the combination type
     * changed. Then the manual fragment and drawer open, the mode becomes MANUAL and the views
     * refresh.
     */
    private fun onManualModeClicked(v: View) {
        if (betMode != BetMode.MANUAL) {
            // save last num aposuestas in other modes
            numApuestas = combinacion.numApuestasWithAmountMultiplier
            // disable multiplier
            combinacion.bets.firstOrNull()?.trisMultiplier = 0
            EventBus.getDefault().post(EventTipoCombinacionChanged(false))
        }
        openManualFragment()
        openDrawer()
        betMode = BetMode.MANUAL
        refreshBetViews()
    }

    /**
     * Shown until the counter reaches 3; any use of the TRIS multiplier buttons sets it to 3
     * directly.
     */
    private fun showTrisMultiplierTooltip() {
        val shownTooltipCount = preferences.getCounterProperty("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_RANDOM_MODE")
        if (shownTooltipCount < 3) {
            TooltipManager.getSharedInstance().buildTooltip(
                CydaBexApp.S.withKey.games.play.multiplier.tooltip,
                binding.trisMultiplierInfoButton,
                R.color.dull_orange,
                TooltipPosition.BOTTOM_RIGHT
            )
        }
    }

    /**
     * Every click, even when random mode is already on, resets the bet count to the descriptor's
     * minimum and the TRIS multiplier to 0.
     */
    private fun onRandomModeClicked(v: View) {
        betMode = BetMode.ALEATORIO
        numApuestas = belreRex.sencillaMinBets
        // Disable multiplicator
        combinacion.bets.firstOrNull()?.trisMultiplier = 0
        refreshBetViews()
    }

    /**
     * The payment dialog runs as the success callback of the check; the container is kept so
     * onPause can stop it.
     */
    private fun launchSecurityCheck() {
        disposable = SecurityController.getInstance()
            .createJugarSecurity(this, { showPaymentDialog() }, null)
            .also { it?.start() }
    }

    /**
     * Builds a bottom sheet listing, per bet section of the descriptor, a header and the bets that
     * are not hidden and belong to that section, with the current bet type marked.
     */
    private fun buildTipoJugadaDialog(selectedTipoJugada: BetGenericDescriptor): BetTypeDialog? {
        val kycDialogListener: BetTypeDialog.KycDialogListener = object : BetTypeDialog.KycDialogListener {
            @SuppressLint("DefaultLocale")
            override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View {
                dialogWrapperBinding.title.text = CydaBexApp.S.withKey.games.play.gameModes
                dialogWrapperBinding.handle.visibility = View.GONE

                val selectorTipoJugadaView = layoutInflater.inflate(R.layout.layout_selector_tipo_jugada, dialogWrapperBinding.root, false)
                val gameModesContainer = selectorTipoJugadaView.findViewById<ViewGroup>(R.id.layoutTiposJugada)

                // Display only the supported multi bet types
                this@DescriptorJugarActivity.belreRex.uiInfo?.betSections?.forEach { betSection ->
                    // Header
                    val header = this@DescriptorJugarActivity.layoutInflater.inflate(
                        R.layout.header_selector_tipo_bet, gameModesContainer, false
                    )
                    header.findViewById<TextView>(R.id.label).text = betSection.label
                    val helpUrl = betSection.info
                    if (helpUrl != null) {
                        header.findViewById<View>(R.id.info_button).setOnClickListener { openGameRulesPage(helpUrl) }
                    } else {
                        // Sections without info get no visible header; their bets are still
                        // listed.
                        header.visibility = View.GONE
                    }

                    header.findViewById<View>(R.id.info_button).setOnClickListener {
                        betSection.info?.let { openGameRulesPage(it) }
                    }
                    gameModesContainer.addView(header)

                    // Selectors
                    // Display only the game modes not hidden and are listed in the betSections list.
                    this@DescriptorJugarActivity.belreRex.betsNotHidden
                        .filter { betSection.bets?.contains(it.betId) ?: false }
                        .forEach { tipoJugada ->
                            val layoutTipoJugada = this@DescriptorJugarActivity.layoutInflater
                                .inflate(R.layout.item_selector_tipo_bet, gameModesContainer, false)
                            gameModesContainer.addView(layoutTipoJugada)
                            // Sections without info show the label lower-cased before
                            // capitalizeFirst; sections with info keep the label as it is.
                            layoutTipoJugada.findViewById<TextView>(R.id.title).text =
                                if (betSection.info.isNullOrEmpty()) StringUtils.capitalizeFirst(tipoJugada.label.lowercase(Locale.getDefault())) else tipoJugada.label
                            layoutTipoJugada.findViewById<TextView>(R.id.subtitle).text = tipoJugada.desc

                            if (selectedTipoJugada.betId == tipoJugada.betId) {
                                layoutTipoJugada.findViewById<View>(R.id.imgSeleccionActual).visibility = View.VISIBLE
                            }

                            // Choosing a type resets multiplier and bet count to 1 and the TRIS
                            // multiplier to 0, refreshes and closes the dialog. Only games other
                            // than daily numbers post EventTipoCombinacionChanged(true).
                            layoutTipoJugada.setOnClickListener {
                                this@DescriptorJugarActivity.betDescriptor = tipoJugada
                                this@DescriptorJugarActivity.multiplier = 1
                                // Disable multiplicator
                                this@DescriptorJugarActivity.combinacion.bets.firstOrNull()?.trisMultiplier = 0
                                this@DescriptorJugarActivity.numApuestas = 1
                                this@DescriptorJugarActivity.refreshBetViews()
                                this@DescriptorJugarActivity.currentBetJob?.dismiss()
                                if (!BelreRexLookup.isDailyNumbersGame(this@DescriptorJugarActivity.belreRex.juego)) {
                                    EventBus.getDefault().post(EventTipoCombinacionChanged(true))
                                }
                            }
                        }
                }
                return selectorTipoJugadaView
            }

            override fun onShown(dialog: BetTypeDialog) {
                // Do nothing.
            }

            override fun onDismissed(dialog: BetTypeDialog) {
                // Do nothing.
            }
        }
        return BottomSheetDialogHelper.showBottomSheet(
            this,
            kycDialogListener
        )
    }

    private fun toggleInfoPanel(v: View?) {
        if (binding.ayudaModoJuego.visibility == View.VISIBLE) {
            binding.ayudaModoJuego.visibility = View.GONE
        } else {
            binding.ayudaModoJuego.visibility = View.VISIBLE
        }
    }

    /**
     * Pick 3 games show computeMaxPrize. TRIS shows multiplier × potentialPrize, the TRIS part
     * trisMultiplier × potentialPrizeMultiplier (a dash when 0) and their sum. Example: multiplier
     * 2, potentialPrize 500, trisMultiplier 1, potentialPrizeMultiplier 1000 give 1000, 1000 and
     * 2000.
     */
    private fun showPick3Controls() {
        val pick3Games = listOf("COLORADO_PICK_3", "MINNESOTA_PICK_3")

        if (pick3Games.contains(belreRex.juego)) {
            val potentialAmount = moneyFormatter.formatCurrencyAmount(computeMaxPrize())
            binding.potentialPrizeAmount.text = potentialAmount

        } else if (belreRex.juego == "TRIS") {
            val selectedBet = combinacion.bets[0]
            val potentialPrize: Double =
                multiplier * tipoApuesta.potentialPrize + selectedBet.trisMultiplier * tipoApuesta.potentialPrizeMultiplier
            val potentialAmount =
                moneyFormatter.formatCurrencyAmount(potentialPrize)
            val potentialPrizeTris =
                moneyFormatter.formatCurrencyAmount((multiplier * tipoApuesta.potentialPrize))
            val potentialPrizeMultiplicador =
                if (selectedBet.trisMultiplier * tipoApuesta.potentialPrizeMultiplier != 0.0) moneyFormatter.formatCurrencyAmount(
                    (selectedBet.trisMultiplier * tipoApuesta.potentialPrizeMultiplier)
                ) else "-"
            binding.premioTris.text = potentialPrizeTris
            binding.premioMultiplicador.text = potentialPrizeMultiplicador
            binding.potentialPrizeAmountTris.text = potentialAmount
        }

    }

    /**
     * One more unit of the multiplier costs 1, or 2 × multBet with a combo bet whose TRIS
     * multiplier is on or with no bet at all. Example: multBet 2, multiplier 2, TRIS 2, max 10:
     * total 4 + 4 = 8, step 4, 12 > 10, so false.
     */
    private fun canRaiseBetMultiplier(): Boolean {
        val multiplierBy = if (isComboSelected()) {
            val numTrisBets = combinacion.bets.firstOrNull()
            if (numTrisBets == null || numTrisBets.trisMultiplier != 0) {
                tipoApuesta.multBet * 2
            } else {
                1
            }
        } else {
            1
        }
        return computeTotalBet() + multiplierBy <= tipoApuesta.multBetMax
    }

    /**
     * The ticket carries the per-draw price; the chosen sharing comes back in onActivityResult
     * under REQUEST_CODE.
     */
    private fun onShareTicketClicked(v: View?) {
        val boleto = Boleto()
        boleto.precio = precioSorteo

        val intent = CompartirBoletoActivity.newIntent(this, boleto, comparticionGrupo, juego)
        intent.putExtra("NUMERO", combinacion.descriptor.name)
        intent.putExtra("NUM_APUESTAS", numApuestas)
        intent.putExtra("PRECIO_JUGADA", totalPrice)
        startActivityForResult(intent, REQUEST_CODE)
    }

    // Check if it's possible to raise the Tris bet multiplier selection.
    // if single bet, just increment +1.(check it ends in limit bet) Else, increment bet times multiplier.(check if ends in limit)
    private fun canRaiseTrisMultiplier(): Boolean {
        val combinaciones = combinacion.bets
        // The Tris multiplier can't go beyond the current multiplier.
        if ((combinaciones.firstOrNull()?.trisMultiplier ?: 0) >= multiplier) {
            return false
        }

        var multiplierBy = 1
        // If combo was selected.
        if (isComboSelected()) {
            multiplierBy = tipoApuesta.multBet * multiplier
        }
        return computeTotalBet() + multiplierBy <= tipoApuesta.multBetMax
    }

    /**
     * Turning the subscription on builds its selectors; either way the bet views refresh.
     */
    private fun onAbonoToggled(checked: Boolean) {
        abonado = checked
        if (checked) {
            setupSelectors()
        } else {
            // Turning the subscription off clears the chosen days and the jackpot amount.
            binding.cotainerAbono.visibility = View.GONE
            abonoDays.clear()
            jackpotAmount = null
        }
        refreshBetViews()
    }

    /**
     * Multi-state games other than daily numbers; for these, switch changes are copied into every
     * bet and manual mode uses computePrice.
     */
    private fun isSimpleMultiplierGame(): Boolean {
        return BelreRexLookup.isMultiStateGame(belreRex.juego) &&
                !BelreRexLookup.isDailyNumbersGame(belreRex.juego)
    }

    /**
     * True when a bet section with id "combo" or "candado" lists the current bet id; false without
     * uiInfo or without such a section.
     */
    private fun isComboSelected(): Boolean {
        val betSections = belreRex.uiInfo?.betSections ?: return false
        return betSections.filter { selector ->
            listOf(
                "combo",
                "candado"
            ).contains(selector.id)
        }.any {
            it.bets?.contains(tipoApuesta.betId) ?: false
        }
    }

    private fun setupTitles() {
        if (belreRex.allowAbono && betMode != BetMode.NO_VALUE) {
            binding.sectionAbono.visibility = View.VISIBLE
        } else {
            binding.sectionAbono.visibility = View.GONE
        }
    }

    /** The play's combination, under the name the manual screens and the saved state use. */
    var combinacionManual: CombinacionJugadaDescriptor
        get() = combinacion
        set(value) { combinacion = value }

    /**
     * Derived from the first selected draw, or from nextDraw (which must then be set), on every
     * read, so selecting another draw changes the descriptor everywhere at once. When the saved
     * info is missing, restartApp is called first.
     */
    val belreRex: GenericBelreRex
        get() {
        val sorteos = dateSelector?.getSelectedSorteos()
        val sorteo = if (sorteos != null && sorteos.isNotEmpty()) {
            sorteos[0]
        } else {
            nextDraw!!
        }
        if(boletosService.allInfoSaved2 == null) {
            restartApp()
        }
        return boletosService.allInfoSaved2!!.obtainGenericBelreRex(sorteo)
    }

    /**
     * Random GUESS_DIGITS plays show the daily numbers section or the amount counter with the
     * multiplier; plus and minus are dimmed at the limits. Other plays hide both sections.
     */
    private fun updateGuessSectionVisibility() {
        if (betMode == BetMode.ALEATORIO && belreRex.obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
            if (BelreRexLookup.isDailyNumbersGame(belreRex.juego)) {
                binding.sectionDailyNumbers.setVisibility(View.VISIBLE)
            } else {
                binding.sectionAmountBet.setVisibility(View.VISIBLE)
                binding.textViewNumCantidad.text = multiplier.toString()
            }
            binding.buttonCantidadPlus.alpha = if (canRaiseBetMultiplier()) 1.0f else 0.4f
            binding.buttonCantidadMinus.alpha =
                if (multiplier <= tipoApuesta.getNumMinBets(belreRex)) 0.4f else 1.0f
        } else {
            binding.sectionAmountBet.setVisibility(View.GONE)
            binding.sectionDailyNumbers.setVisibility(View.GONE)
        }
    }

    /**
     * Moves the daily numbers section to index 5 of its parent LinearLayout; as this runs on each
     * refresh, the section stays at that index.
     */
    private fun reorderNumBetsView() {
        var linearLayoutParent = binding.sectionDailyNumbers.parent as LinearLayout
        linearLayoutParent.removeView(binding.sectionDailyNumbers)
        linearLayoutParent.addView(binding.sectionDailyNumbers, 5)
    }

    /**
     * True only for TRIS descriptors with a type of id "multiplier"; every TRIS multiplier path
     * checks this.
     */
    private fun hasMultiplier(): Boolean {
        return if (belreRex.juego == "TRIS") {
            belreRex.types.any { typeDescriptor -> typeDescriptor.typeId == "multiplier" }
        } else {
            false
        }
    }

    /**
     * Price of the first selected draw, 0.0 when none is selected; the first draw's price must not
     * be null.
     */
    protected val precioSorteo: Double
        get() {
            val sorteos = dateSelector?.getSelectedSorteos()
            return if (sorteos != null && sorteos.isNotEmpty()) {
                sorteos[0].precio!!
            } else 0.0
        }

    /**
     * Redraws the mode buttons, the bet count section, the play image and the play button text
     * from the current mode and descriptor.
     */
    protected fun resetState() {
        binding.botonAleatorio.isChecked = betMode == BetMode.ALEATORIO
        ViewCompat.setElevation(binding.botonAleatorio, (if (betMode == BetMode.ALEATORIO) 20 else 0).toFloat())
        binding.botonManual.isChecked = betMode == BetMode.MANUAL
        ViewCompat.setElevation(binding.botonManual, (if (betMode == BetMode.MANUAL) 20 else 0).toFloat())
        binding.sectionModoJuego.visibility = View.VISIBLE

        // No mostrar la selección de combinaciones si todavía no ha seleccionado modo manual o aleatorio
        if (betMode == BetMode.NO_VALUE) {
            binding.sectionNumApuestas.visibility = View.GONE
        } else if (binding.motivoJuegoImage.visibility != View.VISIBLE || belreRex.uiInfo?.playImage == null) {
            binding.sectionNumApuestas.setVisibility(View.VISIBLE)
        } else {
            showViewAfterFade(binding.sectionNumApuestas)
        }

        // Cargar la imagen en el motivo de la jugada
        if (belreRex.uiInfo?.playImage != null) {
            binding.motivoBillete.setVisibility(View.VISIBLE)
            binding.textMotivoBillete.visibility = View.GONE
            binding.motivoBilleteImage.visibility = View.GONE
            ImageLoader.loadImageSized(
                binding.motivoJuegoImage,
                belreRex.uiInfo?.playImage,
                R.drawable.loading,
                400,
                650
            )
        } else if (belreRex.obtainDescriptorType() === DescriptorType.LOTTERY) {
            binding.motivoBillete.setVisibility(View.VISIBLE)
            binding.motivoJuegoImage.setVisibility(View.GONE)
            ImageLoader.loadImageSized(
                binding.motivoBilleteImage,
                nextDraw?.getLoteriaImagenUrlBigNotBlank(session),
                R.drawable.boleto_preloader,
                400,
                650
            )
        } else {
            binding.motivoBillete.visibility = View.GONE
        }
        // Ponemos el mensaje del botón de jugar
        if (isNewYorkUser()) {
            binding.jugarButton.text = CydaBexApp.strings.withKey.games.play.buttonOrder
        } else {
            binding.jugarButton.text = CydaBexApp.strings.withKey.games.play.buttonPlay
        }
    }

    /**
     * Sets the bet count label and counter buttons for the mode. Random mode shows numApuestas ×
     * multBet, so 3 bets with multBet 2 read "6", and GRANESPECIAL caps the count at 1. Manual
     * mode hides the buttons, because the count comes from the manual combination.
     */
    protected fun loadTypeSelection() {
        val betLabelText = when (betMode) {
            BetMode.ALEATORIO -> {
                if ("CRUZ_ROJA" == juego!!.id) {
                    binding.titleJugarEligeApuestas.text =
                        CydaBexApp.strings.withKey.games.play.typeBetSelector.typeBetRandomCruzRoja
                }
                binding.buttonNumApuestasPlus.visibility = View.VISIBLE
                binding.buttonNumApuestasMinus.visibility = View.VISIBLE
                val maxBets = if (belreRex.juego == "GRANESPECIAL") {
                    1
                } else {
                    tipoApuesta.getNumMaxBets(belreRex)
                }
                binding.buttonNumApuestasPlus.alpha =
                    if (numApuestas >= maxBets) 0.4f else 1.0f
                binding.buttonNumApuestasMinus.alpha =
                    if (numApuestas > tipoApuesta.getNumMinBets(belreRex)) 1.0f else 0.4f
                (numApuestas * tipoApuesta.multBet).toString()
            }

            BetMode.MANUAL -> {
                if ("CRUZ_ROJA" == juego!!.id) {
                    binding.titleJugarEligeApuestas.text =
                        CydaBexApp.strings.withKey.games.play.typeBetSelector.typeBetManualCruzRoja
                }
                binding.buttonNumApuestasMinus.visibility = View.INVISIBLE
                binding.buttonNumApuestasPlus.visibility = View.INVISIBLE
                numApuestas.toString()
            }

            BetMode.NO_VALUE -> {
                binding.buttonNumApuestasMinus.visibility = View.INVISIBLE
                binding.buttonNumApuestasPlus.visibility = View.INVISIBLE
                "0"
            }
        }
        binding.textViewNumApuestas.text = betLabelText

        if (listOf<String>(
                "LOTARIA_CLASSICA",
                "LOTARIA_POPULAR"
            ).contains(belreRex.juego)
        ) {
            val strings = CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter
            binding.titleJugarEligeApuestas.text = if (betMode == BetMode.ALEATORIO)
                strings.titleLotterySingle
            else
                strings.titleLottery
        }
    }

    /**
     * Restores fields through readIntentExtras, then the manual combination, which the Progol
     * games always start afresh.
     */
    protected fun loadSavedCombinacion(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        readIntentExtras(savedInstanceState)
        val isCandidateAnyProgol = listOf("PROGOL", "PROGOL_MEDIA", "PROGOL_PLAY")
        if (isCandidateAnyProgol.any { juego?.id.equals(it) }) {
            combinacionManual = CombinacionJugadaDescriptor(belreRex)
        } else {
            val savedCombinacion =
                savedInstanceState.getParcelable<CombinacionJugadaDescriptor>("COMBINACION_MANUAL")
            if (savedCombinacion != null) {
                combinacionManual = savedCombinacion
            }
        }
    }

    /**
     * Unlocks the drawer so it can be dragged while open; onDrawerClosed locks it closed again.
     */
    fun openDrawer() {
        binding.drawerLayoutJugar.openDrawer(Gravity.RIGHT)
        binding.drawerLayoutJugar.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Picks the lottery or the other manual fragment, each built once with the current descriptor.
     * A different fragment under the drawer tag is removed, then the chosen one replaces the
     * drawer content on the back stack, and EventJugarChangeScreen is posted.
     */
    protected fun openManualFragment() {
        Logger.LoggerInstance.log(TAG, "Open Manual")
        val manualFragment = if (belreRex.obtainDescriptorType() === DescriptorType.LOTTERY) {
            if (daysSelectorFragment == null) {
                daysSelectorFragment = ManualLotteryFragmentDescriptor()
                daysSelectorFragment!!.setArguments(
                    ManualLotteryFragmentDescriptor.newArguments(
                        Bundle(),
                        belreRex,
                        nextDraw!!
                    )
                )
            }
            daysSelectorFragment
        } else {
            if (extraInfoFragment == null) {
                extraInfoFragment = ManualFragmentDescriptor()
                extraInfoFragment!!.setArguments(
                    ManualFragmentDescriptor.buildArguments(
                        Bundle(),
                        belreRex,
                        precioSorteo,
                        matchesInfo,
                        false
                    )
                )
            }
            extraInfoFragment
        }

        val rightDrawerFragment = supportFragmentManager.findFragmentByTag(
            "RIGHT_DRAWER_JUGAR"
        )
        if (rightDrawerFragment != null && rightDrawerFragment !== manualFragment) {
            // Borrar el drawer viejo
            supportFragmentManager.beginTransaction().remove(rightDrawerFragment).commit()
        }
        // Abrir el que queramos
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.right_drawer_jugar, manualFragment!!, "RIGHT_DRAWER_JUGAR")
        transaction.addToBackStack("RIGHT_DRAWER_JUGAR")
        transaction.commit()
        EventBus.getDefault().post(EventJugarChangeScreen())
    }

    /**
     * Per-draw price times the number of selected draws, counting 1 when none is selected. Manual
     * mode uses computePrice only for simple multi-state games other than COLORADO_PICK_3, and the
     * combination's own price otherwise. Example: 9.0 per draw over two draws gives 18.0.
     */
    protected val totalPrice: Double
        get() {
            val betsPrice = when (betMode) {
                BetMode.ALEATORIO -> {
                    computePrice()
                }

                BetMode.MANUAL -> {
                    if (isSimpleMultiplierGame() && belreRex.juego != "COLORADO_PICK_3") {
                        computePrice()
                    } else {
                        combinacionManual.getPrecioApuestas(precioSorteo)
                    }
                }

                BetMode.NO_VALUE -> {
                    0.0
                }
            }

            val numSorteos =
                (if (dateSelector != null && !dateSelector!!.getSelectedSorteos().isEmpty()) dateSelector!!.getSelectedSorteos().size else 1).toDouble()

            return betsPrice * numSorteos
        }
    var okButton: TextView? = null
        private set
    /** The bet type chosen, under the name the counter and dialog code use. */
    var betDescriptor: BetGenericDescriptor
        get() = tipoApuesta
        set(value) { tipoApuesta = value }

    /**
     * Sets up the game toolbar: group colour, progress bar (from the toolbar or else from the
     * activity), title, logo, rules button, and the back and OK buttons that both run handleBack.
     */
    protected fun bindGameHeader(juego: Juego) = with(binding.actionbarCustomviewJugar.root) {
        setSupportActionBar(this)
        if (groupInfo != null) {
            setBackgroundColor(this@DescriptorJugarActivity.resources.getColor(R.color.colorGroupPrimary))
        }
        progressBar = findViewById<View>(R.id.progress) as ProgressBar?
        if (progressBar == null) {
            // Si la barra no está en la toolbar se busca en la actividad
            progressBar = this@DescriptorJugarActivity.findViewById<View>(R.id.progress) as ProgressBar
        }
        val actionTitle = findViewById<View>(R.id.actionTitle) as TextView
        actionTitle.text = juego.nombre
        actionTitle.typeface = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN)
        imageView = findViewById<View>(R.id.rightImagen) as ImageView
        imageView!!.setImageResource(R.drawable.info_icon)
        imageView!!.setOnClickListener { view -> onRulesClicked(this@DescriptorJugarActivity, view) }
        imageView!!.visibility = View.VISIBLE
        dateSelectedTextView = findViewById<View>(R.id.dateSelectedTextView) as TextView
        juego.setLogoImageOnImageView(
            findViewById<View>(R.id.actionTitleImg) as ImageView,
            80,
            80
        )
        backButton = findViewById<View>(R.id.actionBarBackButton) as ImageView
        backButton.setOnClickListener { view -> onHelpClicked(this@DescriptorJugarActivity, view) }
        okButton = findViewById<View>(R.id.actionBarOKButton) as TextView
        okButton?.typeface = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD)
        okButton?.setOnClickListener { view -> onCloseClicked(this@DescriptorJugarActivity, view) }
    }

    override fun onRefreshAllInfoReceived() {
        super.onRefreshAllInfoReceived()
        onAllInfoRefreshed()
    }


    /**
     * A group play uses the group balance (0.0 when null); otherwise the session's saved info must
     * be present and the user balance is used.
     */
    override fun onAllInfoRefreshed() {
        if (groupInfo == null) {
            val allInfo = session.allInfoSaved!!
            saldo = allInfo.userInfo.saldo
        } else {
            saldo = if (groupInfo!!.balance != null) groupInfo!!.balance else 0.0
        }
        refreshSaldo()
    }


    /**
     * Reads belreRex, so nextDraw or a selected draw must already be known when onCreate calls
     * this.
     */
    protected fun applyTypefaces() {
        val typeface = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_LIGHT)
        phraseBinding.phrase.typeface = typeface
        binding.jugarButton.typeface = typeface
        binding.jugarButton.text = CydaBexApp.strings.withKey.games.play.buttonPlay
        val robotoItalic = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN)
        binding.titleJugarEligeFechas.typeface = robotoItalic
        binding.titleJugarEligeApuestas.typeface = robotoItalic
        binding.titleJugarEligeCantidad.typeface = robotoItalic
        binding.titleJugarEligeCantidad.text = CydaBexApp.strings.withPlaceholders(
            if (belreRex.juego == "TRIS")
                CydaBexApp.strings.withKey.games.play.checkPlayAmountTrisPerBet
            else
                CydaBexApp.strings.withKey.games.play.checkPlayAmount,
            mapOf(
                "currency" to endPointConfigService.getCurrencySymbol()
            )
        )
        binding.titleJugarEligeCantidad.typeface = robotoItalic
        binding.titleJugarModoApuesta.typeface = robotoItalic
        binding.botonAleatorio.typeface = robotoItalic
        binding.botonManual.typeface = robotoItalic

        binding.botonModoApuesta.typeface = robotoItalic

        binding.textAyudaModoJuego.setText(
            Html.fromHtml(
                CydaBexApp.strings.withKey.games.play.typeBetSelector.help
            ), TextView.BufferType.SPANNABLE
        )

        val helveticaLtStdFractionsMedium = typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM)
        binding.potentialPrizeLabelTris.typeface = helveticaLtStdFractionsMedium
        binding.premioTrisLabel.typeface = helveticaLtStdFractionsMedium
        binding.premioMultiplicadorLabel.typeface = helveticaLtStdFractionsMedium
    }
    /** Steps the number of bets by delta, within the bet type's limits, and redraws the bets. */
    private fun applyNumApuestas(delta: Int) {
        val count = numApuestas + delta
        if (count >= betDescriptor.getNumMinBets(belreRex) && count <= betDescriptor.getNumMaxBets(belreRex)) {
            numApuestas = count
            refreshBetViews()
        }
    }

    /** Shows view fading it in. */
    private fun showViewAfterFade(view: View) {
        view.alpha = 0.0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1.0f).setDuration(200L)
    }

    /**
     * Wires the counters, mode buttons, share and subscription controls, builds the type selectors
     * and refreshes; the bet count and amount sections start hidden until resetState shows them.
     * When the drawer was open before recreation, it is reopened.
     */
    protected fun setupControls() {
        binding.sectionNumApuestas.visibility = View.VISIBLE
        binding.sectionModoJuego.visibility = View.VISIBLE
        if (belreRex.allowShare) binding.sectionCompartir.visibility = View.VISIBLE
        else binding.sectionCompartir.visibility = View.GONE
        createTypeSelectors()

        binding.buttonNumApuestasMinus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                if (numApuestas > betDescriptor.getNumMinBets(belreRex)) {
                    numApuestas--

                    if (!belreRex.allowOddBets && numApuestas % 2 != 0) {
                        if ((numApuestas - 1) > 1) {
                            numApuestas--
                        }
                    }
                    refreshBetViews()
                }
            }
        })

        binding.buttonNumApuestasPlus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                val maxBets = if (belreRex.juego == "GRANESPECIAL") 1 else betDescriptor.getNumMaxBets(belreRex)
                if (numApuestas < maxBets) {
                    numApuestas++

                    if (!belreRex.allowOddBets && numApuestas % 2 != 0) {
                        numApuestas++
                    }
                    refreshBetViews()
                }
            }
        })

        binding.buttonCantidadMinus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                // COLORADO_PICK_3 uses these buttons for the bet count instead of the multiplier.
                if (belreRex.juego == "COLORADO_PICK_3") {
                    applyNumApuestas(-1)
                    return
                }
                if (multiplier > 1) {
                    multiplier--
                    refreshBetViews()
                }
            }
        })

        binding.buttonCantidadPlus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                if (belreRex.juego == "COLORADO_PICK_3") {
                    applyNumApuestas(1)
                    return
                }

                // The multiplier is not raised past the bets' maximum. When opened from main, that
                // maximum is reported instead.
                if (!canRaiseBetMultiplier()) {
                    if (openedFromMain) {
                        showMaxBetsError()
                    }
                    return
                }

                // Caps the multiplier at multBetMax / multBet; TRIS also undoes the step when the
                // total would pass multBetMax.
                if (multiplier < betDescriptor.multBetMax / betDescriptor.multBet) {
                    multiplier++

                    if (belreRex.juego == "TRIS" &&
                        (computeTotalBet() > betDescriptor.multBetMax)
                    ) {
                        multiplier--
                    }
                    refreshBetViews()
                }
            }
        })

        // Ponemos el listener en los 3 botones para seleccionar el modo de apuesta
        binding.botonModoApuesta.isChecked = true
        ViewCompat.setElevation(binding.botonModoApuesta, 20f)

        binding.botonModoApuesta.setOnClickListener { view -> onBetButtonClicked(this@DescriptorJugarActivity, view) }

        binding.botonManual.setOnClickListener { view -> onManualModeClicked(view) }

        binding.botonAleatorio.setOnClickListener { view -> onRandomModeClicked(view) }

        binding.botonModoJuegoHelp.setOnClickListener { view -> toggleInfoPanel(view) }

        binding.sectionCompartir.setOnClickListener { view -> onShareTicketClicked(view) }

        binding.sectionAbono.setOnSelectorChangedListener { isAbonoSelected ->
            onAbonoToggled(isAbonoSelected)
        }


        // Por defecto ocultamos las secciones de Numero de apuestas y De Combinación
        binding.sectionNumApuestas.visibility = View.GONE
        binding.sectionAmountBet.visibility = View.GONE
        binding.sectionModoJuego.visibility = View.VISIBLE

        binding.sectionAbono.visibility = View.GONE

        binding.sectionTipoBet.visibility = View.GONE
        refreshBetViews()

        if (manualOpened) {
            openManualFragment()
            openDrawer()
        }
    }

    /**
     * Closes the drawer when open; otherwise lottery plays release their held tickets and the
     * screen ends through finishWithResult.
     */
    protected fun handleBack() {
        if (binding.drawerLayoutJugar.isDrawerOpen(Gravity.RIGHT)) {
            Logger.d(TAG, "drawer_layout RIGHT is opened")
            closeDrawer()
        } else {
            if (belreRex.obtainDescriptorType() == DescriptorType.LOTTERY) {
                ticketService.liberateAll()
            }
            finishWithResult(null)
        }
    }

    /**
     * REQUEST_CODE with OK stores the sharing chosen on the share screen and refreshes. Request
     * code 51 with OK fetches the group's extended info again, stores it and refreshes all info,
     * hiding the progress either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == DescriptorJugarActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            comparticionGrupo = data?.getParcelableExtra("COMPARTICION_JUGADA")
            refreshBetViews()
        } else if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            showProgressIndicator()
            RxUtils.subscribe(
                officeLookup.obtainGroupExtendedInfoSingle2(groupInfo!!.id),
                object : ProgressSubscriber<GroupExtendedInfo>(this@DescriptorJugarActivity) {
                    override fun onSuccess(value: GroupExtendedInfo) {
                        super.onSuccess(value)
                        setGroupInfo(value)
                        refreshAllInfo()
                    }

                    override fun doAlways() {
                        super.doAlways()
                        hideProgress()
                    }
                },
                this
            )

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The extras or saved state are read before inflation, so the group theme can be set before
     * setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.debug(TAG, "onCreate")

        if (savedInstanceState == null && intent.extras != null)
        {
            readIntentExtras(intent.extras!!)
            if (groupInfo != null) {
                setTheme(R.style.AppThemeGroup)
            }

        } else {
// restaurar datos
            if (savedInstanceState != null)
            {
                loadSavedCombinacion(savedInstanceState)
                if (groupInfo != null) {
                    setTheme(R.style.AppThemeGroup)
                }
            }
        }

        binding = JugarDescriptorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backCallback)

        phraseBinding = PhraseBinding.bind(binding.actionbarCustom.root.findViewById(R.id.bar_phrase_news))
        phraseBinding.root.visibility = View.GONE

        applyTypefaces()

        if (belreRex.obtainDescriptorType() == DescriptorType.LOTTERY){
            if ("CRUZ_ROJA" == juego!!.id) {
                binding.titleJugarEligeModo.text = CydaBexApp.strings.withKey.games.play.typeBetSelector.titleCruzRoja
            }
            else {
                binding.titleJugarEligeModo.text = CydaBexApp.strings.withKey.games.play.typeBetSelector.titleLottery
            }
            // For this integrator the lottery title has the words décimo and vigésimo replaced
            // with boleto.
            if ("sorteostec" == belreRex.integrator) {
                binding.titleJugarEligeApuestas.text = CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.titleLottery.replace(
                    "décimo",
                    "boleto"
                ).replace("vigésimo", "boleto")
            } else {
                binding.titleJugarEligeApuestas.text =
                    CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.title
            }
        }
        else {
            binding.titleJugarEligeModo.text = CydaBexApp.strings.withKey.games.play.typeBetSelector.title
            binding.titleJugarEligeApuestas.text = CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.title
        }
        val administrationCallback: FechaSorteoSelector.SorteoSelectionCallback =
            object :
                FechaSorteoSelector.SorteoSelectionCallback {
                // Returning null means no warning for the chosen draw. The same game version warns
                // only for manual single-date plays that already have bets; a different game
                // version always warns about the rule change.
                override fun getAdministrationMessage(proximoSorteo: ProximoSorteo): String? {
                    val selector = dateSelector
                    if (!selector!!.isDifferentGameVersion(proximoSorteo)) {
                        if (belreRex.allowMultipleDates) return null
                        if (purchaseType != BetMode.MANUAL) return null
                        return if (numApuestas > 0) CydaBexApp.strings.withKey.games.play.gameRulesLoseBets else null
                    }
                    return CydaBexApp.strings.withKey.games.play.gameRulesChange
                }

                override fun onModoReservaConfirmed(reservaInmediata: Boolean?) {
                }

                // Multi-date games just reprice. Any other selection, or a reservation, drops the
                // cached manual fragments and resets the play for the new draw, posted to run
                // after this callback.
                override fun onSelectionChanged(
                    proximoSorteoJuego: ProximoSorteo,
                    sorteosSelected: List<ProximoSorteo>,
                    isCompatible: Boolean,
                    isReserva: Boolean
                ) {
                    if (belreRex.allowMultipleDates && !isReserva) {
                        refreshBetViews()
                    } else
                    {
                        setPaymentFragment(null)
                        setBetListener(null)
                        handler.post { resetForProximoSorteo(proximoSorteoJuego) }
                    }
                }
            }


        val prossorteosByDate: List<ProximoSorteo> = boletosService.allInfoSaved2!!.getProximosSorteosAbiertosPorFecha(juego?.id)

        setDefaultDraw(prossorteosByDate.firstOrNull())

        // Only a fresh start gets an empty combination and no mode; a recreated activity keeps
        // what loadSavedCombinacion restored.
        if (savedInstanceState == null) {
            numApuestas = 0
            val descriptorJugada = belreRex
            combinacion = CombinacionJugadaDescriptor(descriptorJugada)

            betMode = BetMode.NO_VALUE
        }

        // Reservation draws are offered only where the endpoint has them (Mexico).
        val dateSelectorList = if (endPointConfigService.isMexico) {
            boletosService.allInfoSaved2?.getProximosSorteosAbiertosYReservasPorFecha(juego?.id, preferences)
        } else {
            boletosService.allInfoSaved2?.getProximosSorteosAbiertosPorFecha(juego?.id, preferences)
        }


        val showReserva = !belreRex.allowMultipleDates

        dateSelector = FechaSorteoSelector(
            this,
            nextDraw,
            showReserva,
            dateSelectorList!!,
            binding.dateSelectorScrollView,
            administrationCallback,
            belreRex.drawsOnSameDay
        )

        val fechasListener =
            object : FechaSorteoSelector.ModoReservaListener {
                override fun onSorteoClosed(text: String) {
                    val mFechaSorteoContainer = binding.toastReservaContainer
                    val toastScanNotifier =
                        TicketScanNotifier(mFechaSorteoContainer, this@DescriptorJugarActivity, false)
                    toastScanNotifier.clearAll()
                    toastScanNotifier.showToast(text)
                }
            }

        dateSelector!!.setModoReservaListener(fechasListener)

        bindGameHeader(juego!!)
        refreshSaldo()
        // Closing the drawer locks it, shows the back button, copies the manual combination's bet
        // count into numApuestas and refreshes.
        binding.drawerLayoutJugar.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayoutJugar.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                setDrawerOpen(true)
                EventBus.getDefault().post(EventDrawerOpened())
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayoutJugar.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                setDrawerOpen(false)
                backButton.visibility = View.VISIBLE
                okButton?.visibility = View.GONE
                numApuestas = combinacion.numApuestas
                refreshBetViews()
                closeDrawer()
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        // Locked closed at start, so the drawer opens only through openDrawer.
        binding.drawerLayoutJugar.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Must come before setupControls and resetForProximoSorteo, which read tipoApuesta.
        betDescriptor = belreRex.tipoJugadaSencilla
        if (belreRex.allowMultipleDates) {
            setupControls()
        } else if (nextDraw != null) {
            // A recreated activity keeps the play it restored.
            val restoredCombinacion = if (savedInstanceState != null) combinacion else null
            val restoredMode = betMode
            val restoredNum = numApuestas
            // resetForProximoSorteo clears combination, mode and count, so they were captured
            // first and are put back afterwards.
            resetForProximoSorteo(nextDraw!!)
            if (restoredCombinacion != null) {
                combinacionManual = restoredCombinacion
                betMode = restoredMode
                numApuestas = restoredNum
                refreshBetViews()
            }
        }

        // Runs after the reset, so a recovered play overrides the cleared state.
        loadJugada()


        binding.botonAleatorio.isEnabled = belreRex.allowAleatorio

        binding.sectionAbono.setHelpText(
            GameSubscriptionUtils.getHelpText(
                juego!!.id,
                !isSpecialUser
            )
        )


        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Shows the OK button instead of back while the manual combination is viable.
     */
    fun onEvent(event: EventJugarManualViable) {
        if (event.isViable) {
            backButton.visibility = View.GONE
            okButton?.visibility = View.VISIBLE
        } else {
            backButton.visibility = View.VISIBLE
            okButton?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()

        disposable?.stop()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the balance shown each time the screen returns.
        onAllInfoRefreshed()
    }


    /**
     * nextDraw is saved under SORTEO_DESDE, the same key createIntent uses.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        Companion.saveState(
            savedInstanceState,
            juego,
            saldo,
            numApuestas,
            abonado,
            manualOpened,
            dateSelector,
            openedFromMain,
            nextDraw,
            betMode,
            comparticionGrupo,
            groupInfo,
            combinacion
        )

        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Opened from main, the screen finishes with the result when one is given; otherwise it goes
     * to main with it.
     */
    protected fun finishWithResult(result: Int?) {
        if (openedFromMain) {
            if (result != null) {
                setResult(result)
            }
            finish()

        } else {
            goToMain(result)

        }
    }

    /**
     * Besides closing the drawer, clears the header date text, dismisses all tooltips and posts
     * EventDrawerClosed.
     */
    fun closeDrawer() {
        binding.drawerLayoutJugar.closeDrawer(Gravity.RIGHT)
        dateSelectedTextView?.text = ""
        dateSelectedTextView?.visibility = View.GONE

        TooltipManager.getSharedInstance().dismissAll()
        EventBus.getDefault().post(EventDrawerClosed())
    }

    /**
     * Reads both the start intent and a saved bundle, so the key names must match createIntent and
     * saveState. JUEGO must be present for the cast. A missing SALDO reads as 0.0, and a missing
     * group id as -1, which means no group.
     */
    protected fun readIntentExtras(intentExtras: Bundle) {
        juego = intentExtras.getSerializable("JUEGO") as Juego
        saldo = intentExtras.getDouble("SALDO")
        numApuestas = intentExtras.getInt("NUM_APUESTAS")
        abonado = intentExtras.getBoolean("ABONADO")
        manualOpened = intentExtras.getBoolean("MANUAL_OPENED")
        dateSelector =
            intentExtras.getParcelable("FECHAS_SORTEO_SELECTOR")
        openedFromMain = intentExtras.getBoolean("OPENED_FROM_MAIN")
        nextDraw = intentExtras.getParcelable("SORTEO_DESDE")
        // An absent extra, or one of another type, leaves no mode chosen.
        betMode = intentExtras.get("TIPO_COMPRA_SELECTED_ENUM") as? BetMode ?: BetMode.NO_VALUE
        comparticionGrupo =
            intentExtras.get("COMPARTICION_JUGADA") as? ComparticionGrupoDTO

        val groupInfoId: Long = intentExtras.getLong(groupKeyName, -1)
        if (groupInfoId != -1L) {
            groupInfo = boletosService.allInfoSaved2!!.getGroupById(groupInfoId)

        }
        // A play to recover arrives as JSON and is parsed into currentBet for loadJugada.
        if (intentExtras.containsKey("JUGADA_TO_RECOVER"))
        {
            val gson = GsonFactory.createGson(true)
            currentBet = gson.fromJson(intentExtras.getString("JUGADA_TO_RECOVER"),
                JugadaDescriptor::class.java
            )
        }
    }


    /**
     * Starts the purchase with the current balance, total and play; for a SORTEOSTEC descriptor
     * without extraLabelInfo yet, the flag argument is true.
     */
    protected fun showPaymentDialog() {
        jugar(
            saldo!!,
            totalPrice,
            binding.progressJugarLayout,
            binding.jugarButton,
            buildJugadaSingle(),
            createJugadaObserver(),
            groupInfo,
            belreRex.descriptorIntegrator == GenericBelreRexIntegrators.SORTEOSTEC && extraLabelInfo == null,
            null,
            comparticionGrupo?.amigosSeleccionados
        )

    }

    /**
     * The order matters: state and price first, then the play button and counters, then the
     * optional sections. updateBottomBar runs last because it can change the TRIS multiplier and
     * reprice.
     */
    protected fun refreshBetViews() {
             resetState()
             resetForm()
             updateBetsView()
             loadTypeSelection()

            if (belreRex.allowShare) {
                setupShareSection()
            }
            setupTitles()


            updateGuessSectionVisibility()
            setupCounterSection()
            setupBetsSection()

            if (betMode == BetMode.ALEATORIO && hasMultiplier()) {
                setupTrisMultiplierViews()
                showTrisMultiplierTooltip()
            } else if (betMode == BetMode.ALEATORIO &&
                listOf("COLORADO_PICK_3", "MINNESOTA_PICK_3").contains(belreRex.juego)) {
                binding.sectionTrisMultiplier.visibility = View.GONE
                binding.sectionPotentialPrize.visibility = View.VISIBLE
                showPick3Controls()
                if ("MINNESOTA_PICK_3" == belreRex.juego) {
                    reorderNumBetsView()
                    binding.titleJugarBasePlayPrice.text = CydaBexApp.strings.withKey.games.play.checkPlayAmountSimple
                }
            } else {
                binding.sectionTrisMultiplier.visibility = View.GONE
                binding.sectionPotentialPrize.visibility = View.GONE
                binding.sectionPotentialPrizeTris.visibility = View.GONE
            }
            updateBottomBar()
    }
    /**
     * The play's combination (combinacionManual).
     */
    override val combinacionJugada: CombinacionJugadaDescriptor
        get() = combinacionManual

    protected val purchaseType: BetMode?
        get() {
            return betMode
        }

    /**
     * Writes totalPrice into the amount view; called after every change that affects the price.
     */
    protected fun resetForm() {
        binding.importeTabView.setAmount(totalPrice)
    }

    /**
     * The combination, bet mode and count are reset and the sections hidden before the
     * type-specific loading, so that refreshBetViews at the end sees the cleared state.
     */
    protected fun resetForProximoSorteo(proximoSorteo: ProximoSorteo) {
        combinacionManual = CombinacionJugadaDescriptor(belreRex)
        betMode = BetMode.NO_VALUE
        numApuestas = 0
        nextDraw = proximoSorteo
        binding.sectionNumApuestas.setVisibility(View.GONE)
        binding.sectionAmountBet.setVisibility(View.GONE)
        binding.sectionModoJuego.setVisibility(View.GONE)
        binding.sectionAbono.setVisibility(View.GONE)
        when (belreRex.obtainDescriptorType()) {
            DescriptorType.MATCHES -> loadMatchesInfo(proximoSorteo.sorteoId.toLong())
            DescriptorType.LOTTERY -> prepareRandomPlay(proximoSorteo.sorteoId.toLong())
            else -> setupControls()
        }
        refreshBetViews()
    }

    protected fun refreshSaldo() {
        binding.saldoTabView.setBalance(saldo)
    }

    /**
     * Mirrors the drawer state saved in manualOpened.
     */
    val isManualOpened: Boolean
        get() {
            return manualOpened
        }

    protected fun setDrawerOpen(open: Boolean) {
        manualOpened = open
    }

    /**
     * With a mode chosen, the descriptor validates draws, count, mode, subscription and
     * combination. A null result gives the themed button leading to onExclusionClicked; an error
     * text gives a black button that shows it.
     */
    protected fun updateBetsView() {
        // With no mode chosen, the button turns black and its click listener is cleared.
        if (BetMode.NO_VALUE != betMode) {
            val isAleatorio = BetMode.ALEATORIO == betMode
            val enFooter = belreRex.validateAndReturnErrorIfWrong(
                this,
                dateSelector!!.getSelectedSorteos(),
                numApuestas,
                isAleatorio,
                abonado,
                combinacionJugada
            )
            if (enFooter == null) {
                setThemeBackground(
                    R.attr.jugar_fondo_drawable,
                    binding.jugarButton
                )
                binding.jugarButton.setOnClickListener { view: View? ->
                    onExclusionClicked(view!!)
                }
            } else {
                binding.jugarButton.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                binding.jugarButton.setOnClickListener { view: View? ->
                    onInfoClicked(enFooter, view!!)
                }
            }
        } else {
            binding.jugarButton.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
            binding.jugarButton.setOnClickListener(null)
        }
    }

    /**
     * Replaces the group used for balance, theme colour and submission.
     */
    protected fun setGroupInfo(groupInfo: GroupInfoBase?) {
        this.groupInfo = groupInfo
    }

    /**
     * Replaces the cached manual fragment; null makes openManualFragment build a new one.
     */
    fun setPaymentFragment(fragment: ManualFragmentDescriptor?) {
        this.extraInfoFragment = fragment
    }

    /**
     * Same for the cached lottery fragment.
     */
    fun setBetListener(fragment: ManualLotteryFragmentDescriptor?) {
        daysSelectorFragment = fragment
    }

    /**
     * Stores the extra info, clears loadInProgress and opens payment directly, without the
     * security check.
     */
    fun onEvent(event: EventRetryJugadaWithExtraRotulacionInfo) {
        this.extraLabelInfo = event.rotulacionInfo
        loadInProgress.set(false)
        showPaymentDialog()
    }

    fun onEvent(event: EventResetActivity) {
        restartActivity()
    }

    /**
     * The section's info value goes where openGameRules passes endPointConfigService.rulesForGame.
     */
    private fun openGameRulesPage(title: String) {
        startActivity(
            WebViewActivity.createIntent(
                this, CydaBexApp.S.withKey.games.play.gameRules, title
            )
        )
    }

    private fun showMaxMultiplierError() {
        showToast(CydaBexApp.S.withKey.games.play.multiplier.error.maxMultiplierReached)
    }

    /**
     * Fixed digit list of the bet type's first typeId, copied; buildJugadaSingle keeps
     * regenerating until every bet's digits equal it.
     */
    private val digitGroups: List<Int>?
        get() {
            val betType = tipoApuesta
            val betTypeIdGroup = betType.types.firstOrNull()
            return betTypeIdGroup?.typeIds?.firstOrNull()?.digitGroups?.toList()
        }
}
