package com.cydabex.activities

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.binding.JugarDescriptorBinding
import app.binding.PhraseBinding
import app.elroro.ElroRoService
import app.belrerex.BelreRexLookup
import administracion.PrizeViews
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.AbonoDay
import com.cydabex.beans.ExtraRotulacionInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaDescriptor
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.fragments.ExtraInfoDialogFragment
import com.cydabex.fragments.ManualFragment
import com.cydabex.fragments.ManualLotteryFragment
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.SlideSelector
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import dialogs2.BetTypeDialog
import security.SecurityContainer

class DescriptorJugarActivity : AbstractJugarActivity(), ExtraInfoDialogFragment.CombinacionManualStore, ManualFragment.ManualHost {

    /**
     * NO_VALUE means no mode has been chosen yet, and it keeps the share section hidden.
     */
    enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }

    companion object {
        val REQUEST_CODE = 100
        val GROUP_INFO_ID_KEY = "GROUP_INFO_ID"
        private val TAG = "Jugar"
    }

    private lateinit var binding: JugarDescriptorBinding
    private lateinit var phraseBinding: PhraseBinding

    var comparticionGrupo: ComparticionGrupoDTO? = null

    private var imageView: ImageView? = null
    private var dateSelectedTextView: TextView? = null

    lateinit var combinacion: CombinacionJugadaDescriptor

    private var groupInfo: GroupInfoBase? = null

    private var extraLabelInfoText: TextView? = null

    private var extraRotulacionInfo: ExtraRotulacionInfo? = null

    lateinit var tipoApuesta: BetGenericDescriptor

    private var lastPrice: Double? = null

    // Si el drawer está abierto se cierra; si no, se sale de la pantalla
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.drawerLayoutJugar.isDrawerOpen(Gravity.END)) {
                closeDrawer()
            } else {
                // A lottery bet is discarded on exit, so it is not kept as the current bet.
                if (belreRex.obtainDescriptorType() == DescriptorType.LOTTERY) {
                    ticketService.deleteCurrentBet()
                }
                finish()
            }
        }
    }

    private var extraInfoFragment: ExtraInfoDialogFragment? = null
    private var daysSelectorFragment: ManualLotteryFragment? = null

    private var disposable: SecurityContainer? = null

    private var currentBet: JugadaDescriptor? = null

    private var openedFromMain: Boolean = false

    private var juego: Juego? = null

    private var saldo: Double? = null

    private var numApuestas = 0
    private var multiplier = 1 // Multiplicador del sorteo
    private var lastMultiplier: Int? = null

    private var abonado = false

    private var manualOpened = false

    private var dateSelector: FechaSorteoSelector? = null

    private var nextDraw: ProximoSorteo? = null

    private val handler = Handler()

    private var betMode = BetMode.NO_VALUE

    private val boolValues = HashMap<String, Boolean>()

    private val slideSelectors = HashMap<String, SlideSelector>()

    private var matchesInfo = MatchesInfoSorteo(ArrayList())

    private val selectedIds = mutableSetOf<String>()
    private var currentBetJob: BetTypeDialog? = null

    private var abonoDays = ArrayList<AbonoDay>()

    private fun onExclusionClicked(view: View) {
        val message = if (isSelfExcluded()) {
            // An undefined period gets the indefinite text. Any other period shows the stored
            // exclusion date.
            if (preferences.getExclusionPeriod() ==
                ElroRoService.ExclusionPeriod.UNDEFINED.value
            )
                CydaBexApp.S.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction
            else {
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                    mapOf(
                        "date" to preferences.getExclusionDate()
                    )
                )

            }
        } else {
            // A closed draw stops here with its own dialog, before any security check is launched.
            if (nextDraw?.isAdministracionCerrada() == true) {
                showClosedDrawDialog()
                return
            }
            //Si está abierto podemos hacer la comprobación.
            launchSecurityCheck()

            // The security check replaces the exclusion dialog, which only shows for self-excluded
            // users.
            return
        }
        showExclusionDialog(message)
    }

    private fun prepareRandomPlay(gameId: Long) {
        // Any previous bet is removed before a random play is set up.
        ticketService.deleteCurrentBet()
        if (!belreRex.randomInServer) {
            TODO("not implemented")
        }
        setupControls()
    }

    private fun onInfoClicked(text: String, v: View) {
        createMessageDialog(text).show()
    }


    private fun loadMatchesInfo(juegoId: Long) {
        RxUtils.subscribe(ticketService.jornadaPartidosSingle(juegoId), object :
            ProgressSubscriber<MatchesInfoSorteo>(this) {
            override fun onSuccess(s: MatchesInfoSorteo?) {
                super.onSuccess(s)

                // A null response leaves the controls as they were and only shows a connection
                // error.
                if (s != null) {
                    setMatchesInfo(s)
                    setupControls()
                } else {
                    ToastUtils.instance.makeToast(
                        this@DescriptorJugarActivity, CydaBexApp.S.withKey.global.errorConnection, Toast.LENGTH_SHORT
                    )
                }
            }
        }, this)
    }

    @SuppressLint("SetTextI18n")
    private fun setupShareSection() {
        // Sharing is offered only once a bet mode is chosen and the play is not already for a
        // group.
        binding.sectionCompartir.visibility =
            if (betMode != BetMode.NO_VALUE && groupInfo == null) View.VISIBLE else View.GONE

        // A group or at least one selected friend counts as shared. The group name takes
        // precedence over the friend count.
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

        // && binds tighter than ||, so this is (random with optional types) or (manual with a
        // global type).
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
            // A fixed price is returned as is, without bet count or multipliers.
            return it
        }
        var precio = getPrecioSorteo()
        var extraMult = 1


        if (tipoApuesta.extraValuesAreOptional(belreRex)) {
            // Every filtered type needs an entry in boolValues, since a missing key makes the
            // Boolean cast throw.
            filterTypesForBet().forEach {
                (boolValues[it.typeId] as Boolean).let { addBool ->
                    if (addBool) {
                        // In daily numbers games a checked type replaces the multiplier rather
                        // than stacking, so the last checked type wins. Other games add each
                        // checked extraPrice to the base price.
                        if (BelreRexLookup.isDailyNumbersGame(belreRex.juego)) {
                            extraMult = it.multBet
                        } else {
                            precio += it.extraPrice
                        }
                    }
                }
            }
        }
        // Only the first bet's multiplier counts, and it is 1 when there are no bets.
        val multCombinacion = combinacion.bets.firstOrNull()?.multiplier ?: 1

        // Example: precio 1.0, multBet 2, multiplier 1, numApuestas 3, multCombinacion 1,
        // extraMult 1 gives 6.0. If hasMultiplier() and trisMultiplier is 1, another 3 * 2 * 1 = 6
        // is added, for 12.0. Zero bets always gives 0 when there is no fixed price.
        return precio * tipoApuesta.multBet.let { it.coerceAtLeast(1) } * multiplier * numApuestas * multCombinacion * extraMult +
                if (hasMultiplier()) numApuestas * tipoApuesta.multBet * (combinacion.bets.firstOrNull()?.trisMultiplier
                        ?: 0) else 0
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultDraw(sorteoInfo: ProximoSorteo?) {

        // The container only appears with more than one jackpot, because the first one is the main
        // jackpot and drop(1) skips it.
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
                amountView.text =
                    endPointConfigService.formatDecimalNumber((prizeInfo.amount ?: 0.0) / 1000000)
                binding.jackpotsContainer.addView(itemView)
            }

        } else if (sorteoInfo?.prizeInfos != null && sorteoInfo.prizeInfos!!.isNotEmpty()) {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            // The prize list gets 80% of the screen width, so 1080 px becomes 864.
            val width = (size.x * 0.8).toInt()

            PrizeViews.setupMiniPrizeList(
                this,
                endPointConfigService,
                binding.jackpotsContainer,
                sorteoInfo,
                width,
                height = size.y,
                groupId = groupInfo?.id?.toInt()
            )


        } else {
            binding.jackpotsContainer.visibility = View.GONE
        }
    }

    private fun setupSelectors() {

        binding.cotainerAbono.visibility = View.VISIBLE
        // Setup selector abonado solo una vez.
        if (binding.selectorTypeSubscription.listener == null) {
            binding.selectorTypeSubscription.setup(
                isMonday = true,
                initial = true,
                listener = { isAbonado ->
                    updateAbonoViews(isAbonado)
                },
                juegoId = juego!!.id
            )
        }

        // Without a predefined subscription or a valid session the selector is hidden. It is not
        // made visible again here.
        if (belreRex.abonoPredefined == null || !hasValidSession()) {
            binding.selectorTypeSubscription.visibility = View.GONE
        }

        //Setup selector  solo una vez.
        if (belreRex.abonoAllowedDays.size > 1 && hasValidSession()) {
            // On later calls the day selection is cleared, and the selector is only shown when the
            // jackpot selector has no listener.
            if (binding.selectorDays.listener != null) {
                binding.selectorDays.clearSelection()
                if (binding.selectorOfJackpot.listener == null) {
                    binding.selectorDays.visibility = View.VISIBLE
                }
            } else {
                binding.selectorDays.setup(
                    activity = this,
                    allowedDays = belreRex.abonoAllowedDays,
                    layoutToAvoid = binding.notificationContainer,
                ) { selectedDays ->
                    onAbonoDaysSelected(selectedDays)
                }
                if (belreRex.juego == "EURODREAMS") {
                    binding.selectorDays.showBottomBar()
                }
            }
        } else {
            // With one allowed day or no session there is nothing to pick, so the bets UI is
            // refreshed straight away.
            binding.selectorDays.visibility = View.GONE
            refreshBetsUi()
        }


    }






}
