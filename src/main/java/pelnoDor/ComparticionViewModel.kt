/*
 * Keeps the split of one ticket among relations as percentages, and turns it into payer text and
 * counts in LiveData according to the chosen share type. Two maps hold the state: shareByRelation
 * holds the shares being edited, and fixedShareByRelation holds shares already recorded on the
 * ticket; every calculation subtracts both from 100, and the payer keeps the rest. The increment,
 * decrement, remove and type-change calls change the editable map and then call recalculate, which
 * clears the old results and runs the distribute function for the selected type. totalAmount,
 * numShares and lottery should be set before shares are loaded or types are offered, because the
 * percentage and unit calculations divide by them.
 */
package pelnoDor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.greenrobot.event.EventBus
import com.cydabex.beans.BoletoComparticion
import com.cydabex.beans.Relation
import com.cydabex.beans.events.SeleccionUsuariosRelationClickEvent
import com.cydabex.services.dto.ComparticionGrupoDTO
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.random.Random
import logging.Logger
import app.services.TicketService
import com.cydabex.services.UserService
import kotlin.math.roundToInt

/**
 * The ticket service supplies the currency symbol, and the user service supplies the saved agenda
 * and relations used to match recorded shares.
 */
class ComparticionViewModel @Inject constructor(
    private val boletosService: TicketService,
    private val userService: UserService
) : ViewModel() {

    // Fuente de verdad: datos primitivos
    private var selectedType: ShareType? = null
    /**
     * Set only through loadGroup.
     */
    var grupo: ComparticionGrupoDTO? = null
        private set
    var lottery: String? = null
    var numShares = 0
    var totalAmount = 0.0

    // Mapa de relación → porcentaje asignado, en orden de inserción
    val shareByRelation: MutableMap<Relation, Double> = linkedMapOf()

    // Porcentajes ya compartidos en el boleto, por relación
    val fixedShareByRelation: MutableMap<Relation, Double> = linkedMapOf()

    // LiveData para la UI
    val selectedTypeLabel =
        MutableLiveData<String>(selectedType?.label ?: ShareType.PORCENTAJE.label)
    /**
     * The payer's remaining amount, formatted with two decimals, followed by the currency symbol.
     */
    val amountText = MutableLiveData<String>()
    val sharesPerRelation = MutableLiveData<Int>()
    val sharesTotal = MutableLiveData<Int>()
    val unitsLabel = MutableLiveData<String>()
    val enabled = MutableLiveData(false)
    /**
     * True when the payer's remaining amount rounds to zero cents.
     */
    val remainderIsZero = MutableLiveData(false)
    val selectionEmpty = MutableLiveData<Boolean>()
    val relationChanged = MutableLiveData<Boolean>()

    /**
     * Two fixed decimals, with ties rounded down.
     */
    private val decimalFormat = DecimalFormat("0.00").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }

    // --- Propiedades derivadas ---

    private val payerCount: Int get() = shareByRelation.size + 1 // incluye al quien paga
    private val partyCountPlusOne: Int get() = countAssigned() + 1
    /**
     * The part of the ticket not yet recorded, e.g. totalAmount 20 with 25% fixed gives 15.
     */
    private fun getRemainingAmount() = totalAmount * (100.0 - fixedShareByRelation.values.sum()) / 100.0

    private fun countAssigned() = shareByRelation.size + fixedShareByRelation.size

    private val isSpecialLottery: Boolean
        get() = listOf("LOTERIA_NACIONAL", "LOTERIA_NAVIDAD", "LOTERIA_NINYO").contains(lottery)

    // --- Public API ---

    fun getAvailableTypes(): List<ShareType> {
        // The three named lotteries get every type, and the others get only the two participation
        // types and percentage.
        return (if (isSpecialLottery) ShareType.values().toList()
        else listOf(
            ShareType.PARTICIPACIONES_1_EURO,
            ShareType.PARTICIPACIONES_50_CENT,
            ShareType.PORCENTAJE
        )).toMutableList().apply {
            // Only one participation type is kept: 1-euro is dropped when only 50-cent division
            // works, otherwise 50-cent is dropped, which includes the case of an empty selection.
            if (!canDivideInto(100) && canDivideInto(50)) {
                remove(ShareType.PARTICIPACIONES_1_EURO)
            } else {
                remove(ShareType.PARTICIPACIONES_50_CENT)
            }
        }
    }
    /**
     * The removed flag becomes resetAll: true overwrites every editable share with the type's even
     * value, while false fills only the shares still at 0.0.
     */
    private fun recalculate(removed: Boolean) {
        selectedTypeLabel.value = selectedType?.label
        clearResults()

        when (selectedType) {
            ShareType.DECIMOS -> distributeDecimos(removed)
            ShareType.PARTICIPACIONES_1_EURO -> distributeOneEuroShares(removed)
            ShareType.PARTICIPACIONES_50_CENT -> distribute50CentShares(removed)
            ShareType.PORCENTAJE -> distributePorcentaje(removed)
            null -> {
                Logger.log("ComparticionViewModel", "null selectedType")
            }
        }
    }

    fun incrementRelation(rel: Relation) {
        val increment = when (selectedType) {
            ShareType.PORCENTAJE -> {
                // In percentage mode the first step rounds up to the next whole percent, e.g.
                // 33.33 goes up by 0.67 to 34; a share that is already whole goes up by 1.
                val ceiling = shareByRelation[rel]?.let { ceil(it) }
                val current = shareByRelation[rel]
                val diff = if (current != null && ceiling != null) ceiling - current else 0.0
                if (diff > 0) diff else unitPercent()
            }

            else -> unitPercent()
        }
        // The step is skipped if it would push the total past 100%, and addRelationShare then
        // applies its own check.
        val remaining = 100.0 - shareByRelation.values.sum() - fixedShareByRelation.values.sum() - increment
        if (remaining >= 0) addRelationShare(rel, increment)
    }

    fun decrementRelation(rel: Relation) {
        val decrement = when (selectedType) {
            ShareType.PORCENTAJE -> {
                // This mirrors the increment, e.g. 33.33 goes down by 0.33 to 33.
                val floor = shareByRelation[rel]?.let { floor(it) }
                val current = shareByRelation[rel]
                val diff = if (current != null) current - (floor ?: 0.0) else 0.0
                if (diff > 0) diff else unitPercent()
            }

            else -> unitPercent()
        }
        // addRelationShare refuses results that are not above zero, so a share never reaches zero
        // here and removeRelation is the only way to drop a relation.
        addRelationShare(rel, -decrement)
    }

    fun removeRelation(rel: Relation) {
        shareByRelation.remove(rel)
        selectionEmpty.value = shareByRelation.isEmpty()
        relationChanged.value = true
        recalculate(false)
        // Tells the selection screen, through the default EventBus, which relation was removed.
        notifyRelationClick(rel)
    }

    fun loadGroup(group: ComparticionGrupoDTO?, forceTypeReset: Boolean) {
        grupo = group
        if (forceTypeReset && group != null) {
            // Each selected friend is written as 0.0, which overwrites any current value, so the
            // next recalculate gives them the even share.
            group.amigosSeleccionados?.forEach { shareByRelation[it] = 0.0 }
        }
        selectionEmpty.value = shareByRelation.isEmpty()
    }

    /**
     * Turns the shares recorded on the ticket into fixed percentages, one new Relation per record.
     */
    fun loadBoletoShares(comparticiones: List<BoletoComparticion>) {
        val agenda = userService.relationsInfoSaved.agenda
        val relations = userService.relationsInfoSaved.relations
        val allRelations = agenda + relations

        comparticiones.forEach { comp ->
            val relation = Relation().apply {
                nombre = comp.nombre
                iniciales = comp.iniciales
            }

            // The first saved relation wins if it has the same client id, the same name, or a name
            // contained in the share's name.
            val match = allRelations.firstOrNull { r ->
                r.clienteRelacionId == comp.clienteId ||
                        r.nombre == comp.nombre ||
                        (r.nombre != null && comp.nombre.contains(r.nombre))
            }
            // The share's own phone and client id are kept; missing ones come from the matched
            // relation.
            if (match != null) {
                relation.telefono = comp.phone ?: match.telefono
                relation.clienteRelacionId = comp.clienteId ?: match.clienteRelacionId
            }
            // A share with no client id from either source gets a random one.
            if (relation.clienteRelacionId == null) {
                relation.clienteRelacionId = Random.nextLong()
            }

            // For example, a price of 5 on a total of 20 gives 25%.
            val percent = comp.precio * 100 / totalAmount
            // A record whose relation equals an existing key adds to that key's percent.
            fixedShareByRelation[relation] = percent + (fixedShareByRelation[relation] ?: 0.0)
        }
    }

    fun setSelectedType(type: ShareType?) {
        selectedType = type
        // Recalculates with reset, so changing the type spreads all editable shares evenly again.
        recalculate(true)
    }

    fun resetToDefaultType() = setSelectedType(defaultType())

    fun getSelectedType(): ShareType? = selectedType

    // --- Private helpers ---

    private fun addRelationShare(rel: Relation, amount: Double) {
        val newVal = (shareByRelation[rel] ?: 0.0) + amount
        // Only totals that round to a payer remainder of 0 to 99 are accepted, e.g. 60% assigned
        // plus 1 leaves 39 and is accepted.
        val remaining = (100.0 - shareByRelation.values.sum() - fixedShareByRelation.values.sum() - amount).roundToInt()
        if (remaining !in 0..99 || !(newVal > 0)) return
        shareByRelation[rel] = newVal
        recalculate(false)
    }

    private fun canDivideInto(parts: Int): Boolean {
        if (shareByRelation.isEmpty()) return false
        val unitAmount = getRemainingAmount() / payerCount
        // parts is in cents, so 100 means 1.00 and 50 means 0.50. The total must be a whole number
        // of units, and each payer's even slice must hold at least one unit. For example, a total
        // of 20 with three payers gives 6.67 and passes.
        return totalAmount % (parts.toDouble() / 100) == 0.0 &&
                unitAmount >= (parts.toDouble() / 100)
    }

    private fun distributeDecimos(resetAll: Boolean) {
        // With 10 décimos, one editable and one fixed relation, the count is 10 / 3 = 3, so each
        // gets 30%.
        val beginning = if (shareByRelation.size == numShares) 1
        else numShares / partyCountPlusOne
        val newVal = 100.0 * beginning / numShares
        shareByRelation.forEach { (key, value) ->
            if (value == 0.0 || resetAll) shareByRelation[key] = newVal
        }
        val remaining = 100.0 - shareByRelation.values.sum() - fixedShareByRelation.values.sum()
        val newShares = numShares * remaining
        val newAmount = (totalAmount * remaining / 100.0).roundToInt()
        // This is the payer's remaining décimos, e.g. 70% of 10 gives 7.
        sharesPerRelation.value = (newShares / 100.0).roundToInt()
        updateAmountText(newAmount.toDouble())
    }

    private fun distributeOneEuroShares(resetAll: Boolean) {
        // Whole euros per party, turned into a percent: a total of 20 with 3 parties gives 6
        // euros, or 30%.
        val newVal =
            (totalAmount / partyCountPlusOne).toInt() * 100 / totalAmount
        shareByRelation.forEach { (key, value) ->
            if (value == 0.0 || resetAll) shareByRelation[key] = newVal
        }
        val remaining = 100.0 - shareByRelation.values.sum() - fixedShareByRelation.values.sum()
        val newShares = (totalAmount * remaining / 100).roundToInt()
        sharesTotal.value = newShares
        updateAmountText(newShares.toDouble())
    }

    private fun distribute50CentShares(resetAll: Boolean) {
        // Whole halves per party: 2*20/3 truncates to 13 halves, or 32.5% each; with two such
        // shares the payer has 35%, so 7.0 and 14 shares.
        val newVal =
            (2 * totalAmount / partyCountPlusOne).toInt() * 50 / totalAmount
        shareByRelation.forEach { (key, value) ->
            if (value == 0.0 || resetAll) shareByRelation[key] = newVal
        }
        val remaining = 100.0 - shareByRelation.values.sum() - fixedShareByRelation.values.sum()
        val amount = roundToHalf(totalAmount * remaining / 100)
        sharesTotal.value = (2 * amount).toInt()
        updateAmountText(amount)
    }

    private fun distributePorcentaje(resetAll: Boolean) {
        // The even split leaves the payer one slice, e.g. with no fixed shares and two editable
        // ones each gets 33.33%.
        val newVal = (100.0 - fixedShareByRelation.values.sum()) / (shareByRelation.size + 1)
        shareByRelation.forEach { (key, value) ->
            if (value == 0.0 || resetAll) shareByRelation[key] = newVal
        }
        val remaining = 100.0 - shareByRelation.values.sum() - fixedShareByRelation.values.sum()
        val amount = totalAmount * remaining / 100
        // For this type the units label shows the payer's remaining percent.
        unitsLabel.value = decimalFormat.format(remaining)
        updateAmountText(amount)
    }

    private fun updateAmountText(amount: Double) {
        amountText.value = decimalFormat.format(amount) +
                boletosService.getAllInfoSaved2()?.endPoint?.currencySymbol
        remainderIsZero.value = roundToCents(amount) == 0.0
    }

    private fun clearResults() {
        sharesPerRelation.value = null
        sharesTotal.value = null
        unitsLabel.value = null
    }

    /**
     * True when there are at least as many décimos as parties, not counting the payer.
     */
    private fun hasAllShares(): Boolean = numShares >= countAssigned()

    /**
     * Starts from getAvailableTypes and drops any type the current counts cannot divide.
     */
    fun getAvailableTypesFiltered(): List<ShareType> {
        return getAvailableTypes().toMutableList().apply {
            if (!hasAllShares()) remove(ShareType.DECIMOS)
            if (!canDivideInto(100)) remove(ShareType.PARTICIPACIONES_1_EURO)
            if (!canDivideInto(50)) remove(ShareType.PARTICIPACIONES_50_CENT)
        }
    }

    private fun defaultType(): ShareType = ShareType.PORCENTAJE

    /**
     * One unit as a percent of the ticket: with a total of 20, 1 euro is 5% and 50 cents is 2.5%;
     * with 10 décimos, one décimo is 10%.
     */
    private fun unitPercent(): Double = when (selectedType) {
        ShareType.PARTICIPACIONES_1_EURO -> 100.0 / totalAmount
        ShareType.PARTICIPACIONES_50_CENT -> 50.0 / totalAmount
        ShareType.PORCENTAJE -> 1.0
        ShareType.DECIMOS -> 100.0 / numShares
        null -> 0.0
    }

    private fun notifyRelationClick(relation: Relation) {
        EventBus.getDefault().post(
            SeleccionUsuariosRelationClickEvent(
                relation,
                false,
                true
            )
        )
    }

    private fun roundToCents(amount: Double): Double =
        (amount * 100).roundToInt() / 100.0

    /**
     * Rounds to the nearest half, e.g. 7.3 goes to 7.5.
     */
    private fun roundToHalf(amount: Double): Double =
        (amount * 2).roundToInt() / 2.0
}
