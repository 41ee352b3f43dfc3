/*
 * Holds one played combination for a game: the game code, its descriptor, the list of bets and a
 * random flag, and derives bet counts, a display count and a total price from them. Building from
 * a descriptor calls init, which replaces the bets with blank ones for a play type; copying keeps
 * only usable bets and, for MATCHES, only fully filled types. Counting and pricing branch on the
 * descriptor type and on a few game codes. The descriptor is lateinit, so it must be set before
 * init, counting or pricing run. writeToParcel and readFromParcel must keep the same field order.
 */
package com.cydabex.beans.juegos

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.SearchLotteryResultEntry
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.beans.juegos.descriptors.BetTypeGenericDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.MatchesDescriptorHelper
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer

import app.belrerex.BelreRexLookup

import com.cydabex.utils.gsonExcluder.Exclude

class CombinacionJugadaDescriptor() : AbstractParcelable() {
    lateinit var juego: String
    /**
     * Reading descriptor before a constructor or readFromParcel sets it throws
     * UninitializedPropertyAccessException; readFromParcel leaves it unset when no object was
     * written.
     */
    @Exclude
    lateinit var descriptor: GenericBelreRex
    var bets: MutableList<CombinacionApuestaDescriptor> = ArrayList()
    var aleatoria = false

    /**
     * One count per bet when the server picks the numbers, whatever each bet holds; 0 means "use
     * the manual count", which also happens when a random combination has no bets.
     */
    private val numApuestasAleatorias: Int
        get() = if (aleatoria && descriptor.randomInServer) bets.size else 0

    constructor(descriptor: GenericBelreRex) : this() {
        this.descriptor = descriptor
        juego = descriptor.juego
        // descriptor must be assigned above first because init reads it; first() throws if every
        // bet type is hidden.
        init(descriptor.betsNotHidden.first())
    }

    constructor(combinacionJugadaToCopy: CombinacionJugadaDescriptor) : this() {
        juego = combinacionJugadaToCopy.juego
        descriptor = combinacionJugadaToCopy.descriptor
        aleatoria = combinacionJugadaToCopy.aleatoria
        // This local list shadows the property, so the isNotEmpty check below sees only bets
        // already accepted into the copy, and the property is replaced only at the end.
        val bets = ArrayList<CombinacionApuestaDescriptor>()
        for (apuesta in combinacionJugadaToCopy.bets) {
            //TOTOBOLA: each bet takes the Super 14 selections of the first bet
            if (bets.isNotEmpty() && listOf("TOTOBOLA", "TOTOBOLA_EXTRA").contains(this.descriptor.juego)) {
                replicateSuper14OfFirstBetInAllBets(apuesta, combinacionJugadaToCopy)
            }

            // A bet that is not valid is still kept when the server will fill it at random.
            if (apuesta.isValid(this.descriptor) || (aleatoria && descriptor.randomInServer)) {
                if (this.descriptor.obtainDescriptorType() == DescriptorType.MATCHES) {
                    bets.add(cleanEmptyTypesFromMatchApuesta(apuesta))
                } else {
                    bets.add(apuesta)
                }
            }
        }
        this.bets = bets
    }


    /**
     * Rebuilds a bet keeping only the types whose count of non-empty selection containers equals
     * the bet type's needed count, e.g. needed 2 with one empty container gives 1 and the type is
     * dropped; types whose id is unknown are dropped too. Play type and amount carry over
     * unchanged.
     */
    private fun cleanEmptyTypesFromMatchApuesta(descriptor: CombinacionApuestaDescriptor): CombinacionApuestaDescriptor {
        val cleanTypesDescriptor = ArrayList<DescriptorInfo>()
        for (typeDescriptor in descriptor.types) {
            val tipoJugada = descriptor.tipoJugada
            val betTypeById = tipoJugada.obtainBetTypeIdById(typeDescriptor.typeId)
            betTypeById?.let {
                val needed = betTypeById.needed
                val numSelectedValues = typeDescriptor.descriptorValues.map {
                    it.value as SelectionValuesContainer
                }.filter {
                    it.selections.isNotEmpty()
                }
                if (needed == numSelectedValues.size) {
                    cleanTypesDescriptor.add(typeDescriptor)
                }
            }

        }

        return CombinacionApuestaDescriptor(
                descriptor.tipoJugada,
                cleanTypesDescriptor,
                descriptor.amountBet)
    }

    /**
     * Sums a count per bet. When the play type groups both the main and the extra type, only main
     * combinations count. Otherwise, with main 2, extra 1 and amountBet 3: withAmount gives
     * (1+2)×3 = 9, without it gives 3, and for EUROMILHOES 2×3 = 6.
     */
    private fun getNumApuestasManuales(withAmount: Boolean = false): Int {
        var numApuestasManual = 0
        for (apuesta in bets) {

            val typesIds = apuesta.tipoJugada.groupedTypes

            numApuestasManual += if (typesIds.contains(descriptor.mainType.typeId) && typesIds.contains(descriptor.extraType?.typeId)) {
                (if (withAmount) {
                    apuesta.getMainNumApuestas(descriptor) * apuesta.amountBet
                } else {
                    apuesta.getMainNumApuestas(descriptor)
                })
            } else {

                if (withAmount) {
                    apuesta.getExtraNumApuestas(descriptor) * apuesta.amountBet + apuesta.getMainNumApuestas(descriptor) * apuesta.amountBet
                } else {
                    if (descriptor.juego != "EUROMILHOES") {
                        apuesta.getExtraNumApuestas(descriptor) + apuesta.getMainNumApuestas(descriptor)
                    } else {
                        apuesta.getMainNumApuestas(descriptor) * apuesta.amountBet
                    }
                }
            }

        }
        return numApuestasManual
    }

    /**
     * Copies the selections of the first Super 14 container of the source's first bet into the
     * first Super 14 container of the given bet; first() throws if either list is empty.
     */
    private fun replicateSuper14OfFirstBetInAllBets(apuesta: CombinacionApuestaDescriptor, combinacionJugadaToCopy: CombinacionJugadaDescriptor) {
        val helper = MatchesDescriptorHelper(descriptor)
        val currentBeetSuper14Values = helper.getSuper14Values(apuesta).first()
        val firstBetSuper14Values = helper.getSuper14Values(combinacionJugadaToCopy.bets.first()) as List<SelectionValuesContainer>
        (currentBeetSuper14Values as SelectionValuesContainer).selections = firstBetSuper14Values.first().selections
        //  el partido 14 es un caso especial que utiliza en un caso los resultados de la primera apuesta para el resto
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match readFromParcel: game, bets, descriptor (with a presence marker), random
     * flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, juego)
        parcel.writeTypedList(bets)
        writeObjectToParcel(parcel, descriptor, flags)
        writeBooleanToParcel(parcel, aleatoria)
    }

    /**
     * A ticket matches a bet that contains all of its types. Unmatched tickets are added as a new
     * simple-type bet with the given quantity; for a matched one, quantity 0 removes the bet and
     * any other value replaces its amount.
     */
    fun addOrReplaceLotteryTicket(numero: SearchLotteryResultEntry, quantity: Int) {

        val betExists = findApuestaWithTicket(numero)

        if (betExists == null) {
            val tipoJugadaSencilla = descriptor.tipoJugadaSencilla
            bets.add(CombinacionApuestaDescriptor(tipoJugadaSencilla, numero.types.toMutableList(), quantity))
        } else {
            if (quantity == 0) {
                bets.remove(betExists)
            } else {
                betExists.amountBet = quantity
            }
        }

    }

    /**
     * Sets the new play type on the first bet, then rebuilds the bets via init; the old first bet
     * object, still holding its selections, is put back at index 0 only when those selections fit
     * the new type. For other descriptor types only the first bet's type changes. Throws if bets
     * is empty.
     */
    fun changeAllTiposJugada(tipoJugada: BetGenericDescriptor) {
        val first = bets[0]
        first.tipoJugada = tipoJugada
        first.betId = tipoJugada.betId

        if (descriptor.obtainDescriptorType() == DescriptorType.NUMBERS) {
            // comprobamos que no se haya seleccionado mas numeros de los que esta permitido por la nueva apuesta elegida

            if (first.getMainNumbers(descriptor).size <= tipoJugada.getNumMainValuesNeeded(descriptor) &&
                    first.getExtraNumbers(descriptor).size <= tipoJugada.getNumExtrasNeeded(descriptor)) {

                // init gives every new bet tipoJugada, since keepPrevious is false.
                init(tipoJugada)

                bets.removeAt(0)
                bets.add(0, first)

            } else {
                init(tipoJugada)
            }

        } else if (descriptor.obtainDescriptorType() == DescriptorType.MATCHES) {
            // With multBet 0 the first bet is always kept; otherwise it is dropped if any match
            // has more than one selection.
            if (tipoJugada.multBet != 0) {

                val hasMultiSelection = first.getMainValues(descriptor).any {
                    val selectionValuesContainer = it as SelectionValuesContainer;
                    selectionValuesContainer.selections.size > 1;
                };


                init(tipoJugada)

                if (!hasMultiSelection) {
                    bets.removeAt(0)
                    bets.add(0, first)
                }

            } else {
                init(tipoJugada)

                bets.removeAt(0)
                bets.add(0, first)
            }
        }
    }

    /**
     * Relies on the equality of the type entries; returns the first match or null.
     */
    fun findApuestaWithTicket(numero: SearchLotteryResultEntry): CombinacionApuestaDescriptor? {
        return bets.firstOrNull { apuesta: CombinacionApuestaDescriptor ->
            apuesta.types.containsAll(numero.types)
        }
    }

    /**
     * The random count wins when non-zero; otherwise the manual count without amounts.
     */
    val numApuestas: Int
        get() {
            val numApuestasAleatorias = numApuestasAleatorias
            return if (numApuestasAleatorias != 0) {
                numApuestasAleatorias
            } else getNumApuestasManuales()
        }

    /**
     * Counts main and extra combinations separately, each times amountBet. MATCHES with extras
     * shows "main+extra", e.g. 4 and 2 give "4+2"; EUROMILHOES shows main only; other cases show
     * the sum, e.g. "6". Bets grouping main and extra add only their main count.
     */
    fun getNumApuestasStr(): String {
        var numApuestasExtras = 0
        var numApuestas = 0
        for (apuesta in bets) {
            val typesIds = apuesta.tipoJugada.groupedTypes

            if (typesIds.contains(descriptor.mainType.typeId) && typesIds.contains(descriptor.extraType?.typeId)) {
                numApuestas += apuesta.getMainNumApuestas(descriptor) * apuesta.amountBet
            } else {
                numApuestas += apuesta.getMainNumApuestas(descriptor) * apuesta.amountBet
                numApuestasExtras += apuesta.getExtraNumApuestas(descriptor) * apuesta.amountBet
            }
        }

        return if (descriptor.obtainDescriptorType() == DescriptorType.MATCHES && numApuestasExtras > 0) {
            numApuestas.toString() + "+" + numApuestasExtras
        } else {


            if (descriptor.juego == "EUROMILHOES") {
                numApuestas.toString()
            } else numApuestas + numApuestasExtras
        }.toString()
    }

    override fun readFromParcel(parcel: Parcel) {
        juego = readStringFromParcel(parcel)
        bets = ArrayList()
        parcel.readTypedList(bets, CombinacionApuestaDescriptor.CREATOR)
        if (isObjectPresent(parcel)) {
            descriptor = GenericBelreRex(parcel)
        }
        // A null flag is read as false.
        aleatoria = readBooleanFromParcel(parcel) ?: false
    }

    /**
     * Clears the bets and, except for LOTTERY (where tickets are added one by one), creates
     * numMaxColumns blank bets of amount 1, taken from tipoJugada's first type. With keepPrevious
     * the old play types are reused by index and extra slots take descriptor.bets.first(): old [A,
     * B] and 3 columns give A, B, that first bet. tipoJugada then sets only the count.
     */
    fun init(tipoJugada: BetGenericDescriptor, keepPrevious: Boolean = false) {

        // Looked up from the current first bet before clear(), so its bonus info passes to every
        // new bet.
        val bonusInfo = BelreRexLookup.findBonusInfo(descriptor.juego, bets.firstOrNull())
        val oldTypes = if (keepPrevious) {
            bets.map {
                it.tipoJugada
            }
        } else null

        bets.clear()
        if (descriptor.obtainDescriptorType() != DescriptorType.LOTTERY) {
            val numApuestas = (tipoJugada.types[0] as BetTypeGenericDescriptor).numMaxColumns
            for (i in 0 until numApuestas) {

                val betType = (if (oldTypes != null) {
                    if (oldTypes.size - 1 >= i) {
                        oldTypes[i]
                    } else {
                        descriptor.bets.first()
                    }
                } else {
                    tipoJugada
                })

                bets.add(
                        CombinacionApuestaDescriptor(
                                descriptor,
                                betType,
                                1,
                                bonusInfo
                        )
                )
            }
        }
    }

    /**
     * Same as numApuestas, but manual counts are multiplied by amountBet except for TRIS.
     */
    val numApuestasWithAmountMultiplier: Int
        get() {
            val numApuestasAleatorias = numApuestasAleatorias
            return if (numApuestasAleatorias != 0) {
                numApuestasAleatorias
            } else getNumApuestasManuales(juego != "TRIS")
        }

    /**
     * Throws on an empty bet list.
     */
    fun obtainAllTiposJugada(): BetGenericDescriptor {
        return bets.first().tipoJugada
    }

    /**
     * Sums a price per valid or server-random bet, starting from precioApuesta × multiplier.
     * NUMBERS: add each set extra-priced option, then × multBet, e.g. 1.0 + 0.5 with multBet 2
     * gives 3.0. MATCHES and SELECTION: base × main combinations + extra combinations ×
     * extraPrice, e.g. 1.0×4 + 2×0.5 = 5.0. GUESS_DIGITS: × main × amount, with game-specific
     * extras. LOTTERY: × amountBet.
     */
    fun getPrecioApuestas(precioApuesta: Double): Double {
        val precio: Double = bets.filter {
            ((aleatoria && descriptor.randomInServer) || it.isValid(descriptor))
        }.map { apuesta ->

            var precioLocal = precioApuesta * apuesta.multiplier
            if (descriptor.obtainDescriptorType() == DescriptorType.NUMBERS) {
                if (apuesta.tipoJugada.fixedPrice != null) {
                    // map is inline, so this return leaves getPrecioApuestas itself: the whole
                    // result is this bet's fixed price alone.
                    return apuesta.tipoJugada.fixedPrice!!
                }
                val typesWithExtraPrice = descriptor.typesWithExtraPrice
                for (typeDesc in typesWithExtraPrice) {
                    val types = apuesta.types
                    types.filter {
                        it.typeId == typeDesc.typeId
                    }.firstOrNull()?.let {
                        if (it.obtainValueAsBool()) {
                            precioLocal += typeDesc.extraPrice
                        }
                    }
                }
                precioLocal *= apuesta.tipoJugada.multBet.toDouble()
            } else if (descriptor.obtainDescriptorType() == DescriptorType.MATCHES || descriptor.obtainDescriptorType() == DescriptorType.SELECTION) {
                precioLocal = precioLocal * apuesta.getMainNumApuestas(descriptor) + apuesta.getExtraNumApuestas(descriptor) * (descriptor.extraType?.extraPrice
                        ?: 0.0)
            } else if (descriptor.obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
                precioLocal *= (apuesta.getMainNumApuestas(descriptor) * apuesta.amountBet).toDouble()

                if (BelreRexLookup.isDailyNumbersGame(juego) && aleatoria) {
                    descriptor.extraType?.let {
                        val bumTresBelreRex = it
                        val find = apuesta.types.find {

                            it.typeId == bumTresBelreRex.typeId
                        }

                        // The extra type's first value set to true multiplies this bet's price by
                        // that type's multBet.
                        val revancha = find?.value?.first() == true
                        if (revancha) precioLocal *= bumTresBelreRex.multBet.toDouble()
                    }

                } else if (juego == "TRIS") {
                    // en el TRIS aleatorio no se multiplica por el multBet del tipo de juego
                    val by = if (aleatoria) 1 else apuesta.tipoJugada.multBet
                    // Adds trisMultiplier times the play type's multBet, or times 1 for a random
                    // TRIS.
                    precioLocal += (apuesta.trisMultiplier * by).toDouble()
                }

            } else if (descriptor.obtainDescriptorType() == DescriptorType.LOTTERY) {
                precioLocal *= apuesta.amountBet.toDouble()
            } else {
                TODO("el descriptor ${descriptor.descriptorType} aun no esta implementado ")
            }
            precioLocal
        }.sum()
        return precio
    }

    /**
     * Rebuilds instances through the Parcel constructor, which calls readFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<CombinacionJugadaDescriptor> {
        override fun createFromParcel(parcel: Parcel): CombinacionJugadaDescriptor {
            return CombinacionJugadaDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<CombinacionJugadaDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
