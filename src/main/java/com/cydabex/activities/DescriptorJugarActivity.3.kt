package com.cydabex.activities

import android.view.View
import android.widget.CheckedTextView
import com.cydabex.CydaBexApp
import com.cydabex.beans.AbonoDay
import com.cydabex.beans.ExtraRotulacionInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.fragments.ExtraInfoDialogFragment
import com.cydabex.fragments.ManualFragment
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.SlideSelector
import app.binding.JugarDescriptorBinding
import rx.Single
import tooltip.TooltipManager
import java.util.ArrayList
import java.util.HashMap

class DescriptorJugarActivity : AbstractJugarActivity(),  ExtraInfoDialogFragment.CombinacionManualStore,
    ManualFragment.ManualHost {

    private lateinit var binding: JugarDescriptorBinding
    private var groupInfo: GroupInfoBase? = null
    private var jackpotAmount: Double? = null
    public enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }

    private var juego: Juego? = null
    private var multiplier: Int = 1
    private var comparticionGrupo: ComparticionGrupoDTO? = null
    private var saldo: Double? = null
    private var nextDraw: ProximoSorteo? = null
    private var extraLabelInfo: ExtraRotulacionInfo? = null
    private var numApuestas = 0

    private var dateSelector: FechaSorteoSelector? = null
    private val slideSelectors = HashMap<String, SlideSelector>()
    private val boolValues = HashMap<String,Boolean>()
    private var betMode : BetMode = BetMode.NO_VALUE
    private var abonado : Boolean = false
    private var abonoDays = ArrayList<AbonoDay>()

    private fun buildJugadaSingle(): Single<JugadaInfo> {
        val combinacion =
            if (betMode == BetMode.ALEATORIO) {
                val digitGroups = getDigitGroups()

                val digitGroupsOnly = getDigitGroups2()
                var combinacion: CombinacionJugadaDescriptor

                // Regenerate the random combination until every bet fits the configured digit groups
                do {
                    combinacion = getBelreRex().generateCombinacionAleatoria(numApuestas, getTipoApuesta(), boolValues, multiplier, true)

                    combinacion.bets.forEach {
                        val atLeastOneBet = getCombinacion().bets.firstOrNull()
                        // Generated bets take the multiplier of the first bet the user set up, or
                        // 1 when there is none.
                        it.multiplier = atLeastOneBet?.multiplier ?: 1

                        if(hasMultiplier()) {
                            val atLeastOneTrisMultiplier = getCombinacion().bets.firstOrNull()
                            // The first bet's tris multiplier (0 if absent) is scaled by the bet
                            // type's multBet, e.g. 2 × 3 = 6.
                            it.trisMultiplier = (atLeastOneTrisMultiplier?.trisMultiplier ?: 0) * getTipoApuesta().multBet
                            val firstNumberType = getBelreRex().numberTypesOnPlay.firstOrNull()
                            if(firstNumberType != null) {
                                // The tris multiplier is also sent as the value of the first
                                // playable number type.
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
                        // An exact digit-group list takes priority. Otherwise the bet's digits
                        // must match one of the allowed groups. With neither configured, the first
                        // generated combination is accepted.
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
                getCombinacion()
            }

        if(getBelreRex().includeBoardId) {
            // Board ids are 1-based: the first bet gets getBetIndicator(1).
            combinacion.bets.forEachIndexed { idx,  bet ->
                bet.boardId = getBelreRex().getBetIndicator(idx + 1)
            }
        }
        val comparticion = comparticionGrupo?.let {
            boletosService.createComparticion(it, calculateTotalPrice(),
                juego?.id
            )
        }

        // Price is the per-draw bet price times the number of selected draws, e.g. 3 draws of bets
        // costing 2.0 give 6.0.
        val precio = dateSelector!!.getSorteoIds().size * combinacion.getPrecioApuestas(this.nextDraw!!.precio.toDouble())

        // Unselected subscription options are cleared so stale days or jackpot amounts are not
        // sent with the play.
        if(!binding.selectorTypeSubscription.isDaysOptionChecked()) {
            abonoDays.clear()
        }

        if(!binding.selectorTypeSubscription.isJackpotOptionChecked()) {
            jackpotAmount = null
        }

        return boletosService.jugarSingle(dateSelector!!.getSorteoIds(), combinacion,
            juego?.id,
            betMode == BetMode.ALEATORIO,
            false,
            abonado,
            precio, comparticion, groupInfo, extraLabelInfo,
            abonoDays,
            jackpotAmount
            )
    }

    private fun bindBetButtons() {
        // first throws if no descriptor bet has the current bet type's id.
        val bet = getBelreRex().bets.first { it.betId == getTipoApuesta().betId }

        if(bet.multBetValues.isNotEmpty()) {
            binding.button1BasePlayPrice.text = bet.multBetValues[0].label
            binding.button1BasePlayPrice.setOnClickListener {
                onBetButton1Click(this@DescriptorJugarActivity, bet, it)
            }

            // A non-empty multBetValues must hold at least two entries, since index 1 is read
            // unconditionally.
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
                // With only two multiplier values, the third button gets no label or listener and
                // the layout is adjusted instead.
                adjustLayoutWidth()
            }

            // Re-applies the multiplier of whichever button is already checked so the state
            // matches the rebound buttons.
            if(binding.button1BasePlayPrice.isChecked) {
                onMultiplierSelected(binding.button1BasePlayPrice, bet.multBetValues[0].value)
            } else if(binding.button2BasePlayPrice.isChecked) {
                onMultiplierSelected(binding.button2BasePlayPrice, bet.multBetValues[1].value)
            } else if(binding.button3BasePlayPrice.isChecked) {
                onMultiplierSelected(binding.button3BasePlayPrice, bet.multBetValues[2].value)
            }

        }
    }

    private fun createJugadaObserver(): JugadaInfo.JugadaInfoObserver {
        return JugadaInfo.JugadaInfoObserver(this,saldo!!,
            calculateTotalPrice(),binding.progressJugarLayout, binding.jugarButton)
    }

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

    private fun updateBottomBar() {
        if(!hasMultiplier()) {
            return;
        }
        val combination = getCombinacion().bets[0]

        // Negative tris multipliers are raised to 0 before the cap below applies.
        combination.trisMultiplier = maxOf(0, combination.trisMultiplier)
        // The cap is the chosen multiplier for random play and the bet amount for manual play.
        var maxAmount = if(betMode == BetMode.ALEATORIO) {
            multiplier
        }  else {
            combination.amountBet
        }

        if(!isComboSelected()){
            // Without combo the tris multiplier is only capped, e.g. 7 with a cap of 5 becomes 5.
            combination.trisMultiplier = minOf(maxAmount, combination.trisMultiplier)
        } else {
            // With combo a non-zero tris multiplier jumps to the cap, and is reset to 0 if the
            // resulting total exceeds multBetMax.
            if(combination.trisMultiplier != 0) {
                combination.trisMultiplier = maxAmount

                if(computeTotalBet() > getTipoApuesta().multBetMax) {
                    combination.trisMultiplier = 0
                }
            }
        }

        binding.trisMultiplierNumText.text = combination.trisMultiplier.toString()
        binding.trisMultiplierMinus.alpha = if (combination.trisMultiplier == 0) 0.4f else 1.0f
        binding.trisMultiplierPlus.alpha = if (!canRaiseTrisMultiplier()) 0.4f else 1.0f
        setupPriceSection()
        showPick3Controls()
        resetForm()
    }

    private fun computeMaxPrize(): Double {
        val bet = getBelreRex().bets.firstOrNull { it.betId == getTipoApuesta().betId }
        // The highest prize and the highest base multiplier may come from different entries.
        val maxPotentialPrize = bet?.potentialPrizesValues?.maxBy { it.potentialPrize }
        val basePotentialPrize = bet?.potentialPrizesValues?.maxBy { it.baseMultiplier }
        // The highest potential prize is scaled by the current multiplier over the base
        // multiplier, e.g. 500 × 2 / 1 = 1000.
        val maxPrize = (maxPotentialPrize?.potentialPrize ?:  0.0) * (getCombinacion().bets.firstOrNull()?.multiplier?:
            (1) ) / (basePotentialPrize?.baseMultiplier ?: 1)

        return maxPrize
    }

    private fun restartActivity() {
        // Zero transitions around finish and restart make the relaunch with the same intent appear
        // without animation.
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Makes the three price buttons behave as a single-choice group.
     */
    private fun checkOnlyButton(button: CheckedTextView) {
        binding.button1BasePlayPrice.isChecked = false
        binding.button2BasePlayPrice.isChecked = false
        binding.button3BasePlayPrice.isChecked = false
        button.isChecked = true
    }

    /**
     * Reads digit groups from the first type id of the bet type's first type; returns null when
     * any of these is missing.
     */
    private fun getDigitGroups2(): List<List<Int>>? {
        val betType = this.getTipoApuesta()
            .types.firstOrNull()?.typeIds?.firstOrNull()
        val result = betType?.digitGroupsValues?.map { it -> it.map { it } }
        return result
    }

    // Switches off every type that depends on the one being deselected
    private fun checkTypeDependencies(bool: Boolean, typeDescriptor: TypeGenericDescriptor) {
        // Enabling a type never affects its dependants.
        if (bool) {
            return
        } else {
            val dependantTypes = getBelreRex().typesDependantOf(typeDescriptor)
            dependantTypes.forEach {
                if (boolValues[it.typeId] == true) {
                    // The tip is shown only for dependants that were on, and only while the
                    // preferences service allows this pair's key.
                    if (preferencesService.shouldShowTip("${typeDescriptor.typeId}_depends_of_${it.typeId}")
                    ) {
                        TooltipManager.getInstance().createTooltip(
                            CydaBexApp.strings.withPlaceholders(
                                CydaBexApp.strings.withKey.games.play.validation.tipDependsOf,
                                mapOf("game1" to it.label, "game2" to typeDescriptor.label)),
                            slideSelectors[it.typeId]!!
                        )
                    }
                }
                // Every dependant is switched off and stored as false, including those that were
                // already off.
                slideSelectors[it.typeId]?.setSwitchState(false, true)
                boolValues[it.typeId] = false
            }
        }
    }

}
