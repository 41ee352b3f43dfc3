package com.cydabex.activities

import android.view.View
import android.widget.CheckedTextView
import app.binding.JugarDescriptorBinding
import app.belrerex.BelreRexLookup
import com.cydabex.CydaBexApp
import com.cydabex.beans.AbonoDay
import com.cydabex.beans.JugadaDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.fragments.ExtraInfoDialogFragment
import com.cydabex.fragments.ManualFragment
import com.cydabex.utils.FechaSorteoSelector
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class DescriptorJugarActivity : AbstractJugarActivity(), ExtraInfoDialogFragment.CombinacionManualStore, ManualFragment.ManualHost {
    private var cachedPrice: Double? = null
    private lateinit var binding: JugarDescriptorBinding
    private var currentBet: JugadaDescriptor? = null
    private var numApuestas = 0
    private var lastMultiplier: Int? = null

    private var multiplier = 1
    private var dateSelector: FechaSorteoSelector? = null
    private var betMode: BetMode = BetMode.NO_VALUE
    private var abonoDays = ArrayList<AbonoDay>()

    private fun updateAbonoViews(abonoPredefined: Boolean) {
        if (abonoPredefined) {
            // The day selector appears only for special users and only when more than one day is
            // allowed.
            if (getBelreRex().abonoAllowedDays.size > 1 && isSpecialUser) {
                binding.selectorDays.visibility = View.VISIBLE
            } else {
                binding.selectorDays.visibility = View.GONE
            }

            binding.selectorOfJackpot.visibility = View.GONE
            binding.selectorOfJackpot.setListener(null)
        } else {
            binding.selectorDays.visibility = View.GONE
            binding.selectorOfJackpot.visibility = View.VISIBLE
            binding.selectorOfJackpot.configureFull(getBelreRex().abonoPredefined!!, false, false) {
                cachedPrice = it
            }
        }
    }

    private fun onAbonoDaysSelected(dayslist: List<AbonoDay>) {
        // The list is refilled in place rather than replaced.
        abonoDays.clear()
        abonoDays.addAll(dayslist)
        refreshBetsUi()
    }

    private fun setupCounterSection() {
        if (betMode == BetMode.ALEATORIO && getBelreRex().obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
            binding.sectionTipoBet.visibility = View.VISIBLE
            binding.botonModoApuesta.text =
                if (getBelreRex().juego == "COLORADO_PICK_3") getTipoApuesta().label.uppercase(
                    Locale.ROOT
                ) else getTipoApuesta().label
            if (BelreRexLookup.isDailyNumbersGame(getBelreRex().juego)) {
                binding.botonModoApuesta.append("▼")
                bindBetButtons()
            }
        } else {
            binding.sectionTipoBet.visibility = View.GONE
        }
    }

    private fun onMultiplierSelected(btn: View?, value: Int) {
        // btn must be a CheckedTextView, or the cast throws.
        checkOnlyButton(btn as CheckedTextView)
        for (descriptor in getCombinacion().bets) {
            descriptor.multiplier = value
        }
        resetForm()

        if (betMode == BetMode.ALEATORIO && listOf("MINNESOTA_PICK_3").contains(getBelreRex().juego)) {
            updateMultiplier()
        }
    }

    private fun updateMultiplier(increase: Int = 0) {
        // Throws NoSuchElementException when the game descriptor has no bet with the current bet
        // type's betId.
        getBelreRex().bets.firstOrNull {b -> b.betId == getTipoApuesta().betId}?.let{
            bet ->
            val descriptor = getCombinacion().bets.first()
            val pos = bet.multBetValues.indexOfFirst {it.value == descriptor.multiplier}
            var newPos: Int
            // The first call with no step picks the default entry, or the one valued 2; later
            // calls step from the current position.
            if (lastMultiplier == null && increase == 0) {
                newPos = bet.multBetValues.indexOfFirst { it.default || it.value == 2 }
            } else {
                // Clamped to the list bounds. With 3 values, position 2 and increase +1 gives
                // min(3, 2) = 2, so the multiplier stays at the top.
                newPos =
                    max(
                        0,
                        min(pos + increase, bet.multBetValues.size - 1)
                    )
            }
            val newValue = bet.multBetValues[newPos]
            descriptor.multiplier = newValue.value
            lastMultiplier = descriptor.multiplier
            // The currency symbol is stripped, so the counter shows only the amount.
            binding.textViewNumCantidad.text = newValue.label.replace(endPointConfigService.getCurrencySymbol(), "")
            // Dimmed at the first position because the value cannot step lower.
            binding.buttonCantidadMinus.alpha = if (newPos == 0) 0.4f else 1.0f
            // "any" and "exact_any" bets, and box or straight_box on MINNESOTA_PICK_3, show the
            // maximum potential prize label instead.
            binding.potentialPrizeLabel.text =
                if (!listOf(
                        "any",
                        "exact_any"
                    ).contains(getTipoApuesta().betId) &&
                    !("MINNESOTA_PICK_3" == getBelreRex().juego && listOf("box", "straight_box").contains(getTipoApuesta().betId))
                )
                    CydaBexApp.strings.withKey.games.play.potentialPrize
                else
                    CydaBexApp.strings.withKey.games.play.maxPotentialPrize

            resetForm()
            showPick3Controls()
        } ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun extractDigits(descriptor: CombinacionApuestaDescriptor) : List<Int>{
        // Uses only the first value of the first type and keeps only its digit characters, so
        // "1-2-3" gives [1, 2, 3]. Returns an empty list if there is no type or value.
        return descriptor.types.firstOrNull()?.value?.firstOrNull()
            ?.toString()
            ?.filter { it.isDigit() }
            ?.map { it.digitToInt() }
            ?: emptyList()
    }


    private fun filterTypesForBet() : List<TypeGenericDescriptor>{
        // The first type is always left out. Only BOOLEAN or SELECTION types that belong to the
        // current bet type are kept.
        return getBelreRex().types.drop(1).filter {
            (it.playType.contains("BOOLEAN")
                ||
            it.playType.contains("SELECTION"))
            &&
            getTipoApuesta().types.map { t -> t.typeIds }.flatten().map { it.typeId }
                .contains(it.typeId)
    } }

    /**
     * multBet is raised to at least 1 for the base part only. With multBet 3, multiplier 2 and
     * trisMultiplier 1: 3*2 + 1*3 = 9.
     */
    private fun computeTotalBet() =
        max(
            getTipoApuesta().multBet,
            1
        ) * multiplier + getCombinacion().bets[0].trisMultiplier * getTipoApuesta().multBet

    private fun loadJugada() {
        if (currentBet != null) {
            if (currentBet?.isAleatorio == true) {
                betMode = BetMode.ALEATORIO
            } else {
                if (currentBet?.combinacionJugada != null) {
                    setCombinacion(currentBet!!.combinacionJugada)
                    getCombinacion().setDescriptor(getBelreRex())
                    //Asignar a todas las apuestas el tipo de apuesta del descriptor del juego
                    if (getCombinacion().bets.size >= 1) {
                        val c = getCombinacion().bets[0]
                        // Bets are retyped only when the descriptor knows the first bet's betId;
                        // otherwise they keep their stored type.
                        val betDesc = getBelreRex().getBetGenericDescriptorById(c.betId)
                        if (betDesc != null)
                            getCombinacion().bets.forEach {
                                it.betId = betDesc.betId
                                it.tipoJugada = betDesc
                            }
                    }
                }

                betMode = BetMode.MANUAL
            }
            //Seleccionar los días
            if ((currentBet?.sorteoIds?.size ?: 0) > 1) {
                // The first sorteo id is skipped. Ids missing from the upcoming draws are dropped
                // before being added to the selector.
                val selectedSorteos = currentBet?.sorteoIds?.drop(1)
                    ?.map { c -> appSessionProvider.getAllInfo()?.proximosSorteos?.firstOrNull { c == it.sorteoId } }
                    ?.filterNotNull()
                if (selectedSorteos != null) {
                    dateSelector?.getSelectedSorteos()?.addAll(selectedSorteos)
                    dateSelector?.refreshCheckedState()
                }
            }
            numApuestas = currentBet?.numApuestas ?: 0

            refreshBetsUi()
        }
    }

    enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }
}
