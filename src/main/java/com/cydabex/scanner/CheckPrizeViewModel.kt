/*
 * Holds the display state for one checked ticket as LiveData that the screen observes.
 * evaluatePrize turns a validation result into a PrizeState and a prize total. The other setters
 * turn ticket fields into labelled text using localized labels from CydaBexApp.strings, and store
 * null when a field is absent. Every update assigns .value, so calls must run on the main thread.
 */
package com.cydabex.scanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Boleto
import com.cydabex.services.dto.ValidacionResultadoDTO

class CheckPrizeViewModel : ViewModel() {

    val prizeState: MutableLiveData<PrizeState> = MutableLiveData()
    val totalPrize: MutableLiveData<Number> = MutableLiveData()
    val draw: MutableLiveData<String?> = MutableLiveData()
    val bettingDate: MutableLiveData<String?> = MutableLiveData()
    val prizeMessage: MutableLiveData<String?> = MutableLiveData()

    val gameCode: MutableLiveData<String> = MutableLiveData()
    val gameIcon: MutableLiveData<Int?> = MutableLiveData()

    val gameName: MutableLiveData<String?> = MutableLiveData()

    val serie: MutableLiveData<String?> = MutableLiveData()
    val fraction: MutableLiveData<String?> = MutableLiveData()

    val combinations: MutableLiveData<String?> = MutableLiveData()
    val refund: MutableLiveData<String?> = MutableLiveData()

    val joker2: MutableLiveData<String?> = MutableLiveData()

    private val scanStatus: MutableLiveData<Any?> = MutableLiveData()

    private var items: List<Any>? = null

    val million: MutableLiveData<String?> = MutableLiveData()

    val validationStatus: MutableLiveData<String?> = MutableLiveData()

    /**
     * validations.first() throws on an empty list, so a result that is not FUTURO needs at least
     * one validation. Only the first validation decides whether scrutiny is pending.
     */
    fun evaluatePrize(resultado: ValidacionResultadoDTO) {
        if (resultado.isNotResultStatus) {
            prizeState.value = PrizeState.FUTURO
        } else {
            val amount: Number = resultado.totalPrize
            val validations = resultado.validations
            // Converting to Double lets any Number subtype be compared; zero or a negative amount
            // means no prize. totalPrize is assigned only in the prized branch.
            val hasPrize = amount.toDouble() > 0
            if (hasPrize) {
                this.totalPrize.value = amount

                prizeState.value = if (validations.first().estado == ValidacionResultadoDTO.StatusEnum.PREMIADO_FALTA_ESCRUTINIO) {
                    PrizeState.PREMIADO_PENDIENTE_ESCRUTINIO
                } else {
                    PrizeState.PREMIADO
                }
            } else {
                // The order of the checks matters. For example, with amount 0, a first validation
                // of PREMIADO_FALTA_ESCRUTINIO and a second of NO_RESULTADO give
                // NO_PREMIADO_PENDIENTE_ESCRUTINIO, because the first branch matches before the
                // any() check.
                prizeState.value = when {
                    validations.first().estado == ValidacionResultadoDTO.StatusEnum.PREMIADO_FALTA_ESCRUTINIO -> {
                        PrizeState.NO_PREMIADO_PENDIENTE_ESCRUTINIO
                    }

                    validations.any { it.estado == ValidacionResultadoDTO.StatusEnum.NO_RESULTADO } -> {
                        PrizeState.NO_PREMIADO_PERO_TODAVIA_SORTEOS_PENDIENTES
                    }

                    else -> PrizeState.NO_PREMIADO
                }
            }
        }
    }

    /**
     * The numbering comes from each line's index among all split lines, including prefixed ones.
     * For example, "1,2,3" at index 0 becomes "1.   1, 2, 3". A line starting with the
     * selvilixPerfectBid label is set apart by two blank lines, and its commas become " - ".
     */
    fun showBoleto(boleto: Boleto) {
        val combinations = arrayListOf<String>()
        val plenoAl15Prefix = CydaBexApp.strings.withKey.scanner.selvilixPerfectBid
        boleto.apuesta.combinacion.split("\n").forEachIndexed { index, combination ->
            if (combination.startsWith(plenoAl15Prefix)) {
                combinations.add("\n\n" + combination.replace(",", " - "))
            } else {
                combinations.add("${index + 1}.   ${combination.replace(",", ", ").replace(":", ": ")}")
            }
        }
        this.combinations.value = combinations.joinToString("\n")

        this.refund.value = if (boleto.apuesta.reintegro != null)
            "${CydaBexApp.strings.withKey.scanner.refund}: ${boleto.apuesta.reintegro}"
        else
            null

        // The same joker field feeds joker2 for PRIMITIVA and million for EUROMILLONES. Any other
        // game leaves both null.
        this.joker2.value = if (boleto.apuesta.juego == "PRIMITIVA" && boleto.apuesta.joker != null)
            "${CydaBexApp.strings.withKey.scanner.joker}: ${boleto.apuesta.joker}"
        else
            null

        this.million.value = if (boleto.apuesta.juego == "EUROMILLONES" && boleto.apuesta.joker != null)
            "${CydaBexApp.strings.withKey.scanner.million}: ${boleto.apuesta.joker}"
        else
            null
    }

    fun setItems(items: List<Any>?) {
        this.items = items
    }

    fun setFraction(fraccion: Int?) {
        this.fraction.value =
            if (fraccion != null) "${CydaBexApp.strings.withKey.scanner.fraction}: $fraccion" else null
    }

    fun setGame(juego: String) {
        this.gameCode.value = juego
        // An unrecognised game code gives a null icon. The three Lotería codes all share the
        // loteria drawable.
        this.gameIcon.value = when (juego) {
            "SELVILIX" -> R.drawable.selvilix
            "PRIMITIVA" -> R.drawable.primitiva
            "BONOLOTO" -> R.drawable.bonoloto
            "LOTERIA_NACIONAL" -> R.drawable.loteria
            "EUROMILLONES" -> R.drawable.euromillones
            "CRUZ_ROJA" -> R.drawable.cruz_roja
            "LOTERIA_NAVIDAD" -> R.drawable.loteria
            "GORDO_PRIMITIVA" -> R.drawable.gordo
            "EURODREAMS" -> R.drawable.eurodreams
            "LOTERIA_NINYO" -> R.drawable.loteria
            else -> null
        }
    }

    fun setSerie(serie: Int?) {
        this.serie.value = if (serie != null) "${CydaBexApp.strings.withKey.scanner.set}: $serie" else null
    }
}
