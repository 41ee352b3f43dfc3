/*
 * Splits one ticket's price among selected relations and publishes the results through LiveData.
 * Each relation's portion is a percentage in shares, and externalShares holds percentages already
 * given away, loaded by loadBoletoShares; whatever neither map covers is the current user's
 * portion. Setting selectedType, changing a share or removing a relation leads to updateShares,
 * which dispatches to one distribute method per type; each fills shares, computes the remaining
 * percent and publishes the user's cost through updateCost. totalPrice, participantCount and the
 * game code should be set, and external shares loaded, before types are queried or selected,
 * because step sizes and type availability divide by or depend on them.
 */
package com.cydabex.pelnoDor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydabex.beans.Relation
import com.cydabex.beans.BoletoComparticion
import com.cydabex.beans.events.SeleccionUsuariosRelationClickEvent
import com.cydabex.pelnoDor.TipoComparticion.DECIMOS
import com.cydabex.pelnoDor.TipoComparticion.PARTICIPACIONES_1_EURO
import com.cydabex.pelnoDor.TipoComparticion.PARTICIPACIONES_50_CENT
import com.cydabex.pelnoDor.TipoComparticion.PORCENTAJE
import com.cydabex.services.BoletosService
import com.cydabex.services.UserService
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.services.log.LoggerService

import de.greenrobot.event.EventBus

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.random.Random

class ComparticionViewModel(private val boletosService: BoletosService, private val userService: UserService) : ViewModel() {

    var selectedType: TipoComparticion? = null
        set(newSelectedType) {
            field = newSelectedType
            // Every type change redistributes all shares evenly, because recalculate is true, so
            // manual adjustments are overwritten.
            updateShares(true)
        }

    var group: ComparticionGrupoDTO? = null
        private set

    private var gameCode: String? = null

    var totalPrice = 0.0

    var participantCount = 0

    /**
     * Percentage of the ticket assigned to each selected relation.
     */
    val shares = mutableMapOf<Relation, Double>()

    /**
     * Percentage of the ticket already shared with other users.
     */
    val externalShares = mutableMapOf<Relation, Double>()

    /**
     * Evaluated at construction while selectedType is still null, so it starts with the PORCENTAJE
     * label until updateShares writes the real one.
     */
    val typeLabelLive = MutableLiveData(selectedType?.label ?: TipoComparticion.PORCENTAJE.label)

    val costLive = MutableLiveData<String?>()

    val percentLive = MutableLiveData<Int>()

    val centsLive = MutableLiveData<Int>()

    val percentTextLive = MutableLiveData<String>()

    val enabledLive = MutableLiveData(false)

    val zeroCostLive = MutableLiveData(false)

    val emptyLive = MutableLiveData<Boolean>()

    val finishedLive = MutableLiveData<Boolean>()

    /**
     * HALF_DOWN makes exact ties round toward zero.
     */
    private val priceFormat = DecimalFormat("0.00").apply { roundingMode = RoundingMode.HALF_DOWN }

    /**
     * Applies the increment only if the relation's share stays positive and the rounded unassigned
     * remainder stays within 0 to 99; otherwise the call does nothing.
     */
    private fun changeShare(rel: Relation, increment: Double) {
        val newValue = (shares[rel] ?: 0.0) + increment

        // The sum does not yet include newValue, so increment is subtracted separately. Example:
        // shares {A: 30}, external 20, increment 10 gives 100 - 30 - 20 - 10 = 40, so A becomes
        // 40.
        val targetValue = (100.0 - shares.values.sum() - externalShares.values.sum() - increment).roundToInt()
        if (targetValue >= 0 && targetValue < 100 && newValue > 0.0) {
            shares[rel] = newValue
            updateShares(false)
        }
    }

    /**
     * getAvailableTypes offers DECIMOS only when participantCount covers every holder in both
     * maps.
     */
    private fun isFullyAssigned(): Boolean {
        return participantCount >= getAssignedCount()
    }

    /**
     * A denomination is usable only if it divides totalPrice exactly and the equal split of the
     * remaining amount is at least one unit. Example: price 20, two relations, no external shares
     * gives share 20 / 3 ≈ 6.67, and 0.5 divides 20, so 50 cents is allowed.
     */
    private fun canUseCents(cents: Int): Boolean {
        if (shares.isEmpty()) return false

        val share = getRemainingAmount() / getHolderCountPlusOne()
        val value = cents.toDouble() / 100

        val valid = totalPrice % value == 0.0
        return valid && share >= value
    }

    private fun isNationalLottery(): Boolean {
        return gameCode in listOf("LOTERIA_NACIONAL", "LOTERIA_NAVIDAD", "LOTERIA_NINYO")
    }

    /**
     * The extra one is the current user, counted as a holder alongside the selected relations.
     */
    private fun getHolderCountPlusOne(): Int {
        return shares.size + 1
    }

    private fun getTotalCountPlusOne(): Int {
        return getAssignedCount() + 1
    }

    private fun getAssignedCount(): Int = shares.size + externalShares.size

    /**
     * Price left after external shares, e.g. 20 with 25% external gives 15.
     */
    private fun getRemainingAmount(): Double {
        return totalPrice * (100.0 - externalShares.values.sum()) / 100.0
    }

    private fun updateShares(recalculate: Boolean) {
        typeLabelLive.value = selectedType?.label
        // Only the active type's LiveData keeps a value after dispatch.
        clearResults()

        when (selectedType) {
            // A null type just logs, so shares and cost stay as they were.
            null -> LoggerService.h("ComparticionViewModel", "null selectedType")
            DECIMOS -> distributeTenths(recalculate)
            PARTICIPACIONES_1_EURO -> distributeOneEuro(recalculate)
            PARTICIPACIONES_50_CENT -> distributeFiftyCent(recalculate)
            PORCENTAJE -> distributePercent(recalculate)
        }
    }

    private fun notifyRelationRemoved(rel: Relation) {
        EventBus.getDefault().post(SeleccionUsuariosRelationClickEvent(rel, false, true))
    }

    /**
     * Rounds to the nearest 0.5: 7.3 gives 14.6, then 15, then 7.5.
     */
    private fun roundToHalf(d: Double) = (d * 2).roundToInt() / 2.0

    private fun roundToCents(d: Double) = (d * 100.0).roundToInt() / 100.0

    private fun clearResults() {
        percentLive.value = null
        centsLive.value = null
        percentTextLive.value = null
    }

    private fun updateCost(costForMe: Double) {
        val priceValue = priceFormat.format(costForMe)
        val infoSaved = boletosService.getAllInfoSaved2()
        val currencySymbol = infoSaved?.endPoint?.currencySymbol
        costLive.value = "$priceValue$currencySymbol"
        // Flags costs that round to 0.00.
        zeroCostLive.value = roundToCents(costForMe) == 0.0
    }

    private fun distributeTenths(recalculate: Boolean) {
        // k is whole units per holder, using integer division, or 1 when every participant is a
        // selected relation. Example: 10 participants, 2 relations and no external shares give k =
        // 10 / 3 = 3, so d = 30%.
        val k = if (shares.size==participantCount) 1 else participantCount / getTotalCountPlusOne()
        val d = k * 100.0 / participantCount

        // Without recalculate, only shares still at 0.0, as setGroup leaves them, receive the
        // default, so manual edits survive.
        shares.keys.toList().forEach { r ->
            if (shares[r] == 0.0 || recalculate) shares[r] = d
        }

        val totalPercent = 100.0 - shares.values.sum() - externalShares.values.sum()
        val totalDecimals = participantCount * totalPercent
        // Continuing the example, the remaining 40% of a price of 200 gives cost 80, and
        // percentLive is 10 * 40 / 100 = 4 units.
        val costForMe = (totalPrice * totalPercent / 100.0).roundToInt()

        percentLive.value = (totalDecimals / 100.0).roundToInt()

        updateCost(costForMe.toDouble())
    }

    private fun distributeOneEuro(recalculate: Boolean) {
        // Example: price 20 with 2 relations gives k = 20 / 3 = 6, so d = 30% each; the remaining
        // 40% makes cost 8 and centsLive 8.
        val k: Int = (totalPrice / getTotalCountPlusOne()).toInt()
        val d: Double = k * 100.0 / totalPrice

        shares.keys.toList().forEach { r ->
            if (shares[r] == 0.0 || recalculate) shares[r] = d
        }

        val totalPercent = 100.0 - shares.values.sum() - externalShares.values.sum()
        val costForMe = (totalPrice * totalPercent / 100.0).roundToInt()

        centsLive.value = costForMe

        updateCost(costForMe.toDouble())
    }

    private fun distributeFiftyCent(recalculate: Boolean) {
        // k counts half units. Example: price 20 with 2 relations gives k = 40 / 3 = 13, so d =
        // 32.5% each; the remaining 35% is 7.0, and centsToAssign is 14 halves.
        val k: Int = (2 * totalPrice / getTotalCountPlusOne()).toInt()
        val d: Double = k * 50.0 / totalPrice

        shares.keys.toList().forEach { r ->
            if (shares[r] == 0.0 || recalculate) shares[r] = d
        }

        val totalPercent = 100.0 - shares.values.sum() - externalShares.values.sum()

        val costForMe = roundToHalf((totalPrice * totalPercent / 100))
        val centsToAssign = (costForMe * 2).toInt()

        centsLive.value = centsToAssign

        updateCost(costForMe)
    }

    private fun distributePercent(recalculate: Boolean) {
        // Splits the non-external percent equally among relations and the user, e.g. 25% external
        // with 2 relations gives 25% each, shown as "25.00".
        val p = (100.0 - externalShares.values.sum()) / (shares.size + 1)

        shares.keys.toList().forEach { r ->
            if (shares[r] == 0.0 || recalculate) shares[r] = p
        }

        val totalPercent = 100.0 - shares.values.sum() - externalShares.values.sum()
        val totalValue = totalPrice * totalPercent / 100

        percentTextLive.value = priceFormat.format(totalPercent)
        updateCost(totalValue)
    }

    private fun getDefaultType() = PORCENTAJE

    /**
     * Percentage represented by one step of the selected type.
     */
    private val stepSize
        get() = when (selectedType) {
            DECIMOS -> 100.0 / participantCount
            PARTICIPACIONES_1_EURO -> 100.0 / totalPrice
            PARTICIPACIONES_50_CENT -> 50.0 / totalPrice
            PORCENTAJE -> 1.0
            else -> 0.0
        }

    /**
     * In PORCENTAJE a fractional share first snaps up to the next whole number, e.g. 33.33 rises
     * by 0.67 to 34; a whole or missing share adds one step.
     */
    fun increaseShare(rel: Relation) {
        val personalIncrement = if (selectedType == PORCENTAJE) {
            val shareValue = shares[rel]
            val shareCeil = shareValue?.let { ceil(shareValue) } ?: 0.0
            if (shareCeil - (shareValue ?: 0.0) > 0.0)shareCeil - (shareValue ?: 0.0)
            else stepSize
        } else stepSize

        // Refuses increments that would push the assigned total above 100%; changeShare then
        // applies its own range check.
        val target = (100.0 - shares.values.sum() - externalShares.values.sum() - personalIncrement)

        if (target >= 0.0) changeShare(rel, personalIncrement)
    }

    /**
     * A fractional share snaps down to its floor, e.g. 33.33 to 33; changeShare refuses to reach
     * zero, so a relation leaves only through notifyRemoval.
     */
    fun decreaseShare(rel: Relation) {
        val personalIncrement = if (selectedType == PORCENTAJE) {
            val shareFloor = shares[rel]?.let { floor(it) }

            if ((shares[rel] ?: 0.0) - (shareFloor ?: 0.0) > 0.0)(shares[rel] ?: 0.0) - (shareFloor ?: 0.0)
            else stepSize
        } else stepSize

        changeShare(rel, -personalIncrement)
    }

    /**
     * Recomputes without recalculating, so the freed percentage goes to the user, then posts the
     * deselection event.
     */
    fun notifyRemoval(rel: Relation) {
        shares.remove(rel)
        emptyLive.value = shares.isEmpty()
        finishedLive.value = true
        updateShares(false)
        notifyRelationRemoved(rel)
    }

    fun resetToDefaultType() {
        selectedType = getDefaultType()
    }

    /**
     * With resetPercents, each selected relation is stored at 0.0 so the next distribution assigns
     * its default; nothing is recomputed here.
     */
    fun setGroup(comparticion: ComparticionGrupoDTO?, resetPercents: Boolean) {
        group = comparticion

        if (resetPercents)
            comparticion?.amigosSeleccionados?.forEach { shares[it] = 0.0 }

        emptyLive.value = shares.isEmpty()
    }

    /**
     * Each entry's percent is precio * 100 / totalPrice, e.g. 5 of 20 gives 25%, added to any
     * existing value for an equal key.
     */
    fun loadBoletoShares(comparticiones: List<BoletoComparticion>) {
        val agenda = userService.relationsInfo.agenda
        val relations = userService.relationsInfo.relations
        val all = agenda + relations

        comparticiones.forEach { comparticion ->
            val rel = Relation()
            rel.nombre = comparticion.nombre
            rel.iniciales = comparticion.iniciales

            // Matches by client id, exact name, or the entry's name containing a known name;
            // agenda entries are searched before relations.
            val found = all.firstOrNull { r ->
                r.clienteRelacionId == comparticion.clienteId || r.nombre == comparticion.nombre || r.nombre?.let { comparticion.nombre!!.contains(it) } == true
            }

            if (found != null) {
                rel.telefono = comparticion.phone ?: found.telefono
                rel.clienteRelacionId = comparticion.clienteId ?: found.clienteRelacionId
            }

            // A random id is used when neither the entry nor a match supplies one.
            if (rel.clienteRelacionId == null) rel.clienteRelacionId = Random.nextLong()

            val percent = comparticion.precio * 100 / totalPrice
            externalShares[rel] = percent + (externalShares[rel] ?: 0.0)
        }
    }

    fun setGameCode(gameCode: String?) {
        this.gameCode = gameCode
    }

    fun getAvailableTypes(): MutableList<TipoComparticion> {
        return getBaseTypes().apply {
            if (!isFullyAssigned()) remove(DECIMOS)
            if (!canUseCents(100)) remove(PARTICIPACIONES_1_EURO)
            if (!canUseCents(50)) remove(PARTICIPACIONES_50_CENT)
        }
    }

    /**
     * National lottery codes start from every TipoComparticion value, other games from three.
     */
    fun getBaseTypes() = (if (isNationalLottery()) TipoComparticion.values().toMutableList()
    else mutableListOf(PARTICIPACIONES_1_EURO, PARTICIPACIONES_50_CENT, PORCENTAJE)).apply {
        // At most one cent type survives: 1 unit is dropped only when it fails and 50 cents works;
        // otherwise 50 cents is dropped.
        if (!canUseCents(100) && canUseCents(50)) remove(PARTICIPACIONES_1_EURO) else remove(PARTICIPACIONES_50_CENT)
    }
}
