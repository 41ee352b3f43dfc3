/*
 * Models a numbers game with ranges for main numbers, extras, complementario and reintegro, plus a
 * list of play types. It generates random plays, validates bet counts and counts the bets a filled
 * play is worth. generateCombinacionAleatoria draws each bet through generateRandomNumbers, and
 * generateComplementarioAleatorio adds the fields drawn once per play. getNumApuestas returns 0 as
 * soon as a required per-play field is blank, and otherwise sums the per-bet multipliers. The
 * state is sent through a Parcel, and writeToParcel and readFromParcel must keep the same field
 * order.
 */
package com.cydabex.beans.juegos

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Numero
import com.cydabex.beans.ProximoSorteo

import app.belrerex.BelreRexModifiers

import java.util.Collections

import kotlin.math.ceil

/**
 * Game definition whose optional ranges decide which fields a play needs: a null range means the
 * field is neither generated nor required.
 */
open class NumbersBelreRex() : BelreRex() {

    /**
     * Fields first take their defaults, then are overwritten from the parcel; CREATOR uses this
     * constructor.
     */
    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    /**
     * Nums selecionables, como por ejemplos los exactos de una selvilix.
     */
    var numbers: NumerosRange? = null

    /**
     * When null, bets get no extras and the extras count of a play type is checked against an
     * empty list.
     */
    var extras: NumerosRange? = null

    /**
     * Numeros por columna al presentar los numeros seleccionables.
     */
    var numbersPerColumn = 10
    var semanal = false

    /**
     * @return El complementario o nulo.
     */
    var complementario: NumerosRange? = null

    /**
     * Drawn once per play, never per bet.
     */
    var reintegro: NumerosRange? = null

    // Si es nulo se devuelven los tiposDeApuesta sin filtrar
    private var apuestaTypes: List<TipoJugada>? = null

    // Los tipos de apuesta
    private var tiposDeApuesta: List<TipoJugada>? = null

    fun getTiposDeApuesta(): List<TipoJugada>? {
        // A non-null apuestaTypes wins even when empty, and only its entries compatible with this
        // version are returned. readFromParcel restores it as null when it was null when written,
        // so the unfiltered tiposDeApuesta is still returned in that case.
        return if (apuestaTypes != null) {
            apuestaTypes?.filter { tipoJugada -> tipoJugada.isCompatibleWithThisVersion() }
        } else {
            tiposDeApuesta
        }
    }

    /**
     * Sets apuestaTypes rather than tiposDeApuesta, so what is set here is filtered by version
     * compatibility when read back.
     */
    fun setTiposDeApuesta(tipos: List<TipoJugada>) {
        apuestaTypes = tipos
    }

    /**
     * Genera una combinacion aleatoria usando el tipo de jugada sencilla.
     */
    open fun generateCombinacionAleatoria(i: Int): CombinacionJugada {
        // Draws i bets of the play type whose multBet is 1, then adds the per-play fields for
        // index 0; for PRIMITIVA this can replace the reintegro already drawn for the first bet.
        return generateComplementarioAleatorio(0, generateCombinacionAleatoria(i, getTipoJugadaSencilla()))
    }

    /**
     * tipoJugada and numbers must be non-null because both are dereferenced with !!. With i = 0
     * the play gets an empty bet list and no reintegro.
     */
    open fun generateCombinacionAleatoria(i: Int, tipoJugada: TipoJugada?): CombinacionJugada {
        val combinacionJugada = CombinacionJugada(this)
        val apuestas = ArrayList<CombinacionApuesta>()
        for (j in 0 until i) {
            // The local first holds the main numbers and is then reused for the extras.
            var complementario = generateRandomNumbers(tipoJugada!!.numNumbersNeeded, this.numbers!!.minNum, this.numbers!!.maxNum)
            val combinacionApuesta = CombinacionApuesta()
            combinacionApuesta.numeros = complementario
            if (this.extras != null) {
                complementario = generateRandomNumbers(tipoJugada.numExtrasNeeded, this.extras!!.minNum, this.extras!!.maxNum)
                for (numero in complementario) {
                    numero.tipoNumero = Numero.TipoNumero.EXTRA
                }
                combinacionApuesta.extras = complementario
            }
            // When the clave applies, the complementario range supplies a per-bet clave instead of
            // a per-play complementario.
            if (this.complementario != null && isGordoPrimitivaWithClave()) {
                val numeros = generateRandomNumbers(1, this.complementario!!.minNum, this.complementario!!.maxNum)
                numeros[0].tipoNumero = Numero.TipoNumero.EXTRA
                combinacionApuesta.clave = numeros[0]
            }
            // El reintegro solo se genera para la primera apuesta
            if (j == 0) {
                if (this.reintegro != null) {
                    val reintegros = generateRandomNumbers(1, this.reintegro!!.minNum, this.reintegro!!.maxNum)
                    reintegros[0].tipoNumero = Numero.TipoNumero.EXTRA
                    combinacionJugada.reintegro = reintegros[0]
                }
            }
            apuestas.add(combinacionApuesta)
        }
        combinacionJugada.apuestas = apuestas
        return combinacionJugada
    }

    // XXX hacer devuelva NumeroRange en vez de Numero...
    @JvmOverloads
    protected fun generateRandomNumbers(numNumbers_p: Int, minRand_p: Int, maxRand_p: Int, allowRepeat_p: Boolean = false): List<Numero> {
        // Draws until the list holds numNumbers_p entries; without repeats the count must not
        // exceed maxRand_p - minRand_p + 1, or the loop keeps running.
        val resp = ArrayList<Numero>()
        while (resp.size < numNumbers_p) {
            // Inclusive range: with min 1 and max 49, random()*49 lies in [0,49), truncates to
            // 0..48, and adding 1 gives 1..49.
            val randomNum = (Math.random() * (maxRand_p - minRand_p + 1)).toInt() + minRand_p

            val num = Numero()
            // Numbers are stored as decimal strings, and the contains check below relies on
            // Numero's equals.
            num.numero = Integer.toString(randomNum)
            if (allowRepeat_p) {
                resp.add(num)
            } else {
                if (!resp.contains(num)) {
                    resp.add(num)
                }
            }
        }
        return resp
    }

    /**
     * Replaces bet i of jugadaToBeFilled with a freshly drawn bet of that play's type. apuestas
     * must already have an index i. The method returns the generated play, not the filled one.
     */
    open fun fillCombinacionAleatoria(i: Int, jugadaToBeFilled: CombinacionJugada): CombinacionJugada {
        val combinacionAleatoria = generateCombinacionAleatoria(1, jugadaToBeFilled.tipoJugada)
        // rellenamos el complementario
        generateComplementarioAleatorio(i, combinacionAleatoria)

        // cogemos su 1er elemento
        val combinacionApuesta = combinacionAleatoria.apuestas[0]
        jugadaToBeFilled.apuestas[i] = combinacionApuesta
        // For i == 0, the reintegro is copied even when the new one is null, which clears any
        // previous value.
        if (i == 0 && this.complementario != null) {
            jugadaToBeFilled.complementario = combinacionAleatoria.complementario
        }
        if (i == 0) {
            jugadaToBeFilled.reintegro =  combinacionAleatoria.reintegro
        }
        return combinacionAleatoria
    }

    // Complementario y reintegro solo se rellenan para la primera apuesta (i == 0)
    private fun generateComplementarioAleatorio(i: Int, combinacionJugada: CombinacionJugada): CombinacionJugada {
        // Rellenamos el complementario
        if (i == 0 && this.complementario != null && !isGordoPrimitivaWithClave()) {
            // Skipped for the gordo with clave, because there the same range feeds the per-bet
            // clave.
            val complementario = generateRandomNumbers(1, this.complementario!!.minNum, this.complementario!!.maxNum)
            complementario[0].tipoNumero = Numero.TipoNumero.EXTRA
            combinacionJugada.complementario = complementario[0]
        }

        // rellenamos reintegro
        if (i == 0 && isReintegroPrimitiva(false)) {
            // The 0 fallbacks are never reached, since isReintegroPrimitiva already requires a
            // non-null reintegro.
            val numComplementarios = generateRandomNumbers(1, this.reintegro?.minNum ?: 0, this.reintegro?.maxNum ?: 0)
            numComplementarios[0].tipoNumero = Numero.TipoNumero.EXTRA
            combinacionJugada.reintegro = numComplementarios[0]
        }
        return combinacionJugada
    }

    override fun validateAndReturnErrorIfWrong(
        activity: AbstractActivity, proximosSorteos: List<@JvmSuppressWildcards ProximoSorteo>?, numBets: Int,
        isRetry: Boolean?, isEnlace: Boolean, isAbono: Boolean, combinacionJugada: CombinacionJugada?, belreRexModifiers: BelreRexModifiers?
    ): String? {
        // Checks run in order (draw dates, game mode, bet count), and only the first failure's
        // message is returned.
        if (proximosSorteos == null || proximosSorteos.size == 0) {
            return CydaBexApp.strings.withKey.games.play.warningSelectDate
        }
        if (isRetry == null) {
            return CydaBexApp.strings.withKey.games.play.warningSelectGameMode
        }
        val validateNumApuestas = validateNumApuestas(numBets, combinacionJugada,belreRexModifiers)



        return if (!validateNumApuestas)
            // n is the modifiers' minimum when present, otherwise the play type's numMinBets, or
            // an empty string if neither resolves.
            CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.games.play.warningMinBids,
                    Collections.singletonMap("n", (belreRexModifiers?.getMinBets() ?: getTipoJugada(combinacionJugada)?.numMinBets)?.toString() ?: "")
            )
        else null
    }

    fun validateNumApuestas(numApuestas: Int, combinacionJugada: CombinacionJugada?, belreRexModifiers: BelreRexModifiers?): Boolean {
        val validateNumApuestas = if (belreRexModifiers != null) {
            numApuestas >= belreRexModifiers.getMinBets()
        } else {
            // With no resolvable play type, the threshold becomes numApuestas + 1, so validation
            // fails: 3 bets need 4.
            numApuestas >= (getTipoJugada(combinacionJugada)?.numMinBets ?: numApuestas + 1)
        }
        return validateNumApuestas
    }

    // Devuelve 0 cuando el numero de numeros NO coincide
    open fun getNumApuestas(combinacionJugada: CombinacionJugada, isRetry: Boolean): Int {
        var apuestasNum = 0
        // && binds tighter than ||: a reintegro is required on a retry that has a reintegro range,
        // or on a non-retry PRIMITIVA play.
        if (isRetry && reintegro != null || isReintegroPrimitiva(isRetry)) {
            if (combinacionJugada.reintegro == null || combinacionJugada.reintegro!!.numero.isNullOrEmpty()) {
                return 0
            }
        }

        // The per-play complementario is not required when the clave replaces it per bet.
        if (complementario != null && !isGordoPrimitivaWithClave()) {
            if (combinacionJugada.complementario == null || combinacionJugada.complementario!!.numero.isNullOrEmpty()) {
                return 0
            }
        }
        var i = 0
        for (combinacionApuesta in combinacionJugada.apuestas) {
            val tipoJugada = combinacionJugada.tipoJugada
            // An incomplete bet adds 0 while the others still count, so a partially filled play
            // can return a positive total.
            apuestasNum += getNumApuestas(combinacionApuesta, tipoJugada, isRetry, i)
            i++
        }
        return apuestasNum
    }

    fun isGordoPrimitivaWithClave(): Boolean {
        // True only for juego "GORDO_PRIMITIVA" with juegoVersion above 1.
        if (juego == "GORDO_PRIMITIVA") {
            if (juegoVersion>1){
                return true
            }
        }
        return false
    }

    fun isReintegroPrimitiva(isRetry: Boolean): Boolean {
        return  !isRetry && "PRIMITIVA" == juego && reintegro != null
    }

    // Devuelve 0 cuando el numero de numeros NO coincide
    open fun getNumApuestas(apuesta: CombinacionApuesta, tipoJugada: TipoJugada, isRetry: Boolean
                       , index: Int): Int {

        // Counts non-empty entries only; values are not checked against the ranges.
        var posibles = 0
        // comprobamos que todos tengan un valor de los posibles probables
        for (num in apuesta.numeros) {
            if (num.numero != null && !num.numero!!.isEmpty()) {
                posibles++
            }
        }
        // Si hay extras comprobamos que tengan un valor de los posibles probables
        var posiblesExtra = 0
        for (num in apuesta.extras) {
            if (num.numero != null && !num.numero!!.isEmpty()) {
                posiblesExtra++
            }
        }

        // la clave en la gordo
        val claveMandatory = isGordoPrimitivaWithClave()
        // False only when a clave is mandatory and missing.
        val claveExsists = !(apuesta.clave == null && claveMandatory)

        // Example: a type needing 6 numbers, 0 extras and multBet 1 yields 1 when all six are
        // filled, and 0 otherwise.
        return if (posibles == tipoJugada.numNumbersNeeded && posiblesExtra == tipoJugada.numExtrasNeeded && claveExsists) tipoJugada.multBet else 0
    }

    /**
     * Rows needed to show the selectable numbers: maxNum 49 at 10 per column gives ceil(4.9) = 5.
     * numbers must be non-null. The zero checks return 0 instead of dividing by zero.
     */
    val numRows: Int
        get() {
            val maxNum = numbers!!.maxNum.toDouble()
            val perColumn = numbersPerColumn.toDouble()
            return if (maxNum != 0.0 && perColumn != 0.0) ceil(maxNum / perColumn).toInt() else 0
        }

    fun getTipoJugada(jugada: CombinacionJugada?): TipoJugada? {
        // A null play falls back to the single-bet type.
        return if (jugada == null) getTipoJugadaSencilla() else jugada.tipoJugada
    }

    override fun getTipoJugadaSencilla(): TipoJugada? {
        // Returns the first filtered type with multBet 1, or null if there is none.
        // getTiposDeApuesta must not return null here.
        for (tipoJugada in getTiposDeApuesta()!!) {
            if (tipoJugada!!.multBet == 1) {
                return tipoJugada
            }
        }
        return null
    }

    /**
     * Order written: parent state, semanal, four optional ranges, tiposDeApuesta,
     * numbersPerColumn, apuestaTypes. readFromParcel reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        writeBooleanToParcel(dest, semanal)
        writeObjectToParcel(dest, this.numbers, flags)
        writeObjectToParcel(dest, this.extras, flags)
        writeObjectToParcel(dest, this.complementario, flags)
        writeObjectToParcel(dest, this.reintegro, flags)
        dest.writeTypedList(this.tiposDeApuesta)
        writeIntegerToParcel(dest, this.numbersPerColumn)
        dest.writeTypedList(this.apuestaTypes)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun allowAbono(): Boolean {
        return true
    }

    /**
     * Always allows playing several draws.
     */
    override fun allowJugarVariosSorteos() = true

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
        semanal = readBooleanFromParcel(`in`)
        // Each range is read only if its presence marker says one was written; otherwise the field
        // keeps its previous value.
        if (isObjectPresent(`in`)) {
            numbers = NumerosRange(`in`)
        }
        if (isObjectPresent(`in`)) {
            extras = NumerosRange(`in`)
        }
        if (isObjectPresent(`in`)) {
            complementario = NumerosRange(`in`)
        }
        if (isObjectPresent(`in`)) {
            reintegro = NumerosRange(`in`)
        }

        val creator = TipoJugada.CREATOR as Parcelable.Creator<TipoJugada>
        val tipos = ArrayList<TipoJugada>()
        `in`.readTypedList(tipos, creator)
        tiposDeApuesta = tipos
        // Fails with !! if the stored integer comes back null.
        numbersPerColumn = readIntegerFromParcel(`in`)!!
        val types = `in`.createTypedArrayList(creator)
        apuestaTypes = types
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NumbersBelreRex> = object : Parcelable.Creator<NumbersBelreRex> {
            override fun createFromParcel(source: Parcel): NumbersBelreRex {
                return NumbersBelreRex(source)
            }

            override fun newArray(size: Int): Array<NumbersBelreRex?> {
                return arrayOfNulls(size)
            }
        }
    }
}
