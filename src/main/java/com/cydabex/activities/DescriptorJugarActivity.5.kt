package com.cydabex.activities

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import bus.EventBus
import app.binding.CustomBottomSheetDialogBinding
import app.binding.JugarDescriptorBinding
import app.belrerex.BelreRexLookup
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.AbonoDay
import com.cydabex.beans.Boleto
import com.cydabex.beans.Juego
import com.cydabex.beans.events.EventTipoCombinacionChanged
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.utils.StringUtils
import com.cydabex.utils.security.SecurityController
import dialogs.BottomSheetDialogHelper
import dialogs2.BetTypeDialog
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scan.notification.TicketScanNotifier
import security.SecurityContainer
import tooltip.TooltipManager
import tooltip.TooltipPosition

class DescriptorJugarActivity() : AbstractJugarActivity(),
    com.cydabex.fragments.ExtraInfoDialogFragment.CombinacionManualStore,
    com.cydabex.fragments.ManualFragment.ManualHost {

    /**
     * NO_VALUE means no mode has been chosen yet.
     */
    enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }

    private lateinit var binding: JugarDescriptorBinding
    private var comparticionGrupo: ComparticionGrupoDTO? = null
    private var cachedPrice: Double? = null
    private var disposable: SecurityContainer? = null
    private var juego: Juego? = null
    private var abonado = false
    private var multiplier = 1
    private var numApuestas = 0
    private var betMode = BetMode.NO_VALUE
    // Messages currently shown, to avoid showing duplicate notifications.
    private val selectedIds = mutableSetOf<String>()
    private var abonoDays: ArrayList<AbonoDay> = ArrayList()

    /**
     * Removes the item from the shown set after a delay. 3 secs.
     */
    private fun showToast(message: String) {
        // A message already in selectedIds is dropped, so the same text shows at most once per
        // 3000 ms window.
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

    private fun onManualModeClicked(v: View) {
        // The bet count is saved and the change event posted only when entering manual mode.
        // Clicking again while already in manual mode just reopens the fragment and drawer.
        if (betMode != BetMode.MANUAL) {
            // save last num aposuestas in other modes
            numApuestas = combinacion.numApuestasWithAmountMultiplier
            // disable multiplicador
            combinacion.bets.firstOrNull()?.trisMultiplier = 0
            EventBus.getInstance().post(EventTipoCombinacionChanged(false))
        }
        openManualFragment()
        openDrawer()
        betMode = BetMode.MANUAL
        refreshBetsUi()
    }

    private fun showTrisMultiplierTooltip() {
        val shownTooltipCount = userSession.getIntPreference("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_RANDOM_MODE")
        // The tooltip shows while the stored count is 0, 1 or 2.
        if (shownTooltipCount < 3) {
            TooltipManager.getInstance().buildTooltip(
                CydaBexApp.S.withKey.games.play.multiplier.tooltip,
                binding.trisMultiplierInfoButton,
                R.color.dull_orange,
                TooltipPosition.BOTTOM_RIGHT
            )
        }
    }

    private fun onRandomModeClicked(v: View) {
        betMode = BetMode.ALEATORIO
        // Unlike manual mode, random mode always restarts from the game's minimum bet count.
        numApuestas = belreRex.sencillaMinBets
        // Disable multiplicator
        combinacion.bets.firstOrNull()?.trisMultiplier = 0
        refreshBetsUi()
    }

    private fun launchSecurityCheck() {
        // showPaymentDialog is passed as the success callback rather than called here. start()
        // runs only when a container was created.
        disposable = SecurityController.getInstance()
            .createJugarSecurity(this, { showPaymentDialog() }, null)
            .also { it?.start() }
    }

    private fun buildTipoJugadaDialog(selectedTipoJugada: BetGenericDescriptor): BetTypeDialog? {
        val kycDialogListener: BetTypeDialog.KycDialogListener = object : BetTypeDialog.KycDialogListener {
            @SuppressLint("DefaultLocale")
            override fun createView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View {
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
                            // The label is kept as given when the section has info. Otherwise it
                            // is lowercased in the default locale, then its first letter is
                            // capitalized.
                            layoutTipoJugada.findViewById<TextView>(R.id.title).text =
                                if (betSection.info.isNullOrEmpty()) StringUtils.capitalizeFirst(tipoJugada.label.lowercase(Locale.getDefault())) else tipoJugada.label
                            layoutTipoJugada.findViewById<TextView>(R.id.subtitle).text = tipoJugada.desc

                            if (selectedTipoJugada.betId == tipoJugada.betId) {
                                layoutTipoJugada.findViewById<View>(R.id.imgSeleccionActual).visibility = View.VISIBLE
                            }

                            // Picking a type resets multiplier to 1, trisMultiplier to 0 and bets
                            // to 1 before the UI is refreshed. Daily numbers games do not post the
                            // change event.
                            layoutTipoJugada.setOnClickListener {
                                this@DescriptorJugarActivity.setBetDescriptor(tipoJugada)
                                this@DescriptorJugarActivity.setMultiplicador(1)
                                // Disable multiplicator
                                this@DescriptorJugarActivity.combinacion.bets.firstOrNull()?.trisMultiplier = 0
                                this@DescriptorJugarActivity.setNumApuestas(1)
                                this@DescriptorJugarActivity.refreshBetsUi()
                                this@DescriptorJugarActivity.presenter?.dismiss()
                                if (!BelreRexLookup.isDailyNumbersGame(this@DescriptorJugarActivity.belreRex.juego)) {
                                    EventBus.getInstance().post(EventTipoCombinacionChanged(true))
                                }
                            }
                        }
                }
                return selectorTipoJugadaView
            }

            override fun onDialogShown(dialog: BetTypeDialog) {
                // Do nothing.
            }

            override fun onDialogDismissed(dialog: BetTypeDialog) {
                // Do nothing.
            }
        }
        return BottomSheetDialogHelper.showBottomSheet(
            this,
            kycDialogListener
        )
    }

    private fun toggleInfoPanel(v: View?) {
        // Any state other than VISIBLE, including INVISIBLE, switches the panel to VISIBLE.
        if (binding.ayudaModoJuego.visibility == View.VISIBLE) {
            binding.ayudaModoJuego.visibility = View.GONE
        } else {
            binding.ayudaModoJuego.visibility = View.VISIBLE
        }
    }

    private fun showPick3Controls() {
        // Only these two game ids show the single max prize amount.
        val pick3Games = listOf("COLORADO_PICK_3", "MINNESOTA_PICK_3")

        if (pick3Games.contains(belreRex.juego)) {
            val potentialAmount = endPointConfigService.formatCurrencyAmount(computeMaxPrize())
            binding.potentialPrizeAmount.text = potentialAmount

        } else if (belreRex.juego == "TRIS") {
            val selectedBet = combinacion.bets[0]
            // Total TRIS prize is the base part plus the TRIS multiplier part. For example,
            // multiplier 2, potentialPrize 500, trisMultiplier 1 and potentialPrizeMultiplier 100
            // give 1100. Needs at least one bet, since bets[0] is read directly.
            val potentialPrize: Double =
                multiplier * tipoApuesta.potentialPrize + selectedBet.trisMultiplier * tipoApuesta.potentialPrizeMultiplier
            val potentialAmount =
                endPointConfigService.formatCurrencyAmount(potentialPrize)
            val potentialPrizeTris =
                endPointConfigService.formatCurrencyAmount((multiplier * tipoApuesta.potentialPrize))
            // Shows "-" instead of an amount when the multiplier part is zero.
            val potentialPrizeMultiplicador =
                if (selectedBet.trisMultiplier * tipoApuesta.potentialPrizeMultiplier != 0.0) endPointConfigService.formatCurrencyAmount(
                    (selectedBet.trisMultiplier * tipoApuesta.potentialPrizeMultiplier)
                ) else "-"
            binding.premioTris.text = potentialPrizeTris
            binding.premioMultiplicador.text = potentialPrizeMultiplicador
            binding.potentialPrizeAmountTris.text = potentialAmount
        }

    }

    private fun canRaiseBetMultiplier(): Boolean {
        val multiplierBy = if (isComboSelected()) {
            val numTrisBets = combinacion.bets.firstOrNull()
            // With a combo bet, the step is multBet * 2 when the TRIS multiplier is on or there
            // are no bets, otherwise 1. For example, multBet 6, total 30 and max 40 give 30 + 12 =
            // 42, so the raise is refused.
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

    private fun onShareTicketClicked(v: View?) {
        val boleto = Boleto()
        // The ticket carries only the price. Numbers, bet count and total price travel as intent
        // extras.
        boleto.precio = getPrecioSorteo()

        val intent = CompartirBoletoActivity.newIntent(this, boleto, comparticionGrupo, juego)
        intent.putExtra("NUMERO", combinacion.descriptor.name)
        intent.putExtra("NUM_APUESTAS", numApuestas)
        intent.putExtra("PRECIO_JUGADA", calculateTotalPrice())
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
            // With a combo bet, each step costs multBet times the current multiplier. For example,
            // multBet 6 and multiplier 3 add 18 to the total.
            multiplierBy = tipoApuesta.multBet * multiplier
        }
        return computeTotalBet() + multiplierBy <= tipoApuesta.multBetMax
    }

    private fun onAbonoToggled(checked: Boolean) {
        abonado = checked
        if (checked) {
            setupSelectors()
        } else {
            // Turning the subscription off clears the chosen days and the cached price, so the
            // next price is computed again.
            binding.cotainerAbono.visibility = View.GONE
            abonoDays.clear()
            cachedPrice = null
        }
        refreshBetsUi()
    }

    private fun isSimpleMultiplierGame(): Boolean {
        // True for multi-state games, except daily numbers games.
        return BelreRexLookup.isMultiStateGame(belreRex.juego) &&
                !BelreRexLookup.isDailyNumbersGame(belreRex.juego)
    }

    private fun isComboSelected(): Boolean {
        // Games without uiInfo or betSections never count as combo. Only sections with id "combo"
        // or "candado" are checked.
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
        // The subscription section stays hidden until a bet mode is chosen, even for games that
        // allow it.
        if (belreRex.allowAbono && betMode != BetMode.NO_VALUE) {
            binding.sectionAbono.visibility = View.VISIBLE
        } else {
            binding.sectionAbono.visibility = View.GONE
        }
    }
}
