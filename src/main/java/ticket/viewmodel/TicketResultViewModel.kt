/*
 * Holds the display state for a checked ticket as LiveData that a screen can observe.
 * actualizarEstado turns a validation result into a ResultState and a prize. cargarBoleto formats
 * the bet's combination, refund and joker lines. actualizarJuego, actualizarFraccion and
 * actualizarSet fill in the game name and logo and the labelled fraction and set. Each update
 * method writes only its own fields, so they can be called in any order, and every label text is
 * read from CydaBexApp.strings.
 */
package ticket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Boleto
import com.cydabex.services.dto.ValidacionResultadoDTO

class TicketResultViewModel : ViewModel() {
    private val estado: MutableLiveData<ResultState> = MutableLiveData()
    val premio: MutableLiveData<Double> = MutableLiveData()
    val texto1: MutableLiveData<String> = MutableLiveData()
    val texto2: MutableLiveData<String> = MutableLiveData()
    val texto3: MutableLiveData<String> = MutableLiveData()
    private val juego: MutableLiveData<String> = MutableLiveData()
    val icono: MutableLiveData<Int?> = MutableLiveData()
    private val texto4: MutableLiveData<String> = MutableLiveData()
    val set: MutableLiveData<String> = MutableLiveData()
    /**
     * Gives public access to the private texto4, so observers of texto5 see every value written to
     * texto4.
     */
    val texto5: MutableLiveData<String>
        get() = texto4
    val fraccion: MutableLiveData<String> = MutableLiveData()
    private val combinacion: MutableLiveData<String> = MutableLiveData()
    private val reintegro: MutableLiveData<String> = MutableLiveData()
    private val joker: MutableLiveData<String> = MutableLiveData()
    private val textoAdicional: MutableLiveData<String> = MutableLiveData()
    val jokerEuromillones: MutableLiveData<String> = MutableLiveData()
    private var boletos: List<Boleto?>? = null

    fun getEstado(): MutableLiveData<ResultState> = estado

    fun getJuego(): MutableLiveData<String> = juego
    fun actualizarEstado(resultado: ValidacionResultadoDTO) {
        // A result with no status yet is shown as a future draw. premio is only written when the
        // total prize is above zero, so in every other branch it keeps any earlier value.
        if (resultado.isNotResultStatus) {
            this.estado.value = ResultState.FUTURO
        } else {
            if (resultado.totalPrize.toDouble() > 0.0) {
                premio.value = resultado.totalPrize
                // Only the first validation decides whether scrutiny is pending, so validations
                // must be non-empty or first() throws NoSuchElementException.
                if (resultado.validations.first().estado ==
                    ValidacionResultadoDTO.StatusEnum.PREMIADO_FALTA_ESCRUTINIO
                ) {
                    estado.value = ResultState.PREMIADO_PENDIENTE_ESCRUTINIO
                } else {
                    estado.value = ResultState.PREMIADO
                }
            } else {
                if (resultado.validations.first().estado ==
                    ValidacionResultadoDTO.StatusEnum.PREMIADO_FALTA_ESCRUTINIO
                ) {
                    estado.value = ResultState.NO_PREMIADO_PENDIENTE_ESCRUTINIO
                } else {
                    estado.value = ResultState.NO_PREMIADO
                }
            }
        }
    }

    fun cargarBoleto(boleto: Boleto) {
        val combinaciones: MutableList<String?> = ArrayList()
        val plenoAl15Prefix = CydaBexApp.strings.withKey.scanner.selvilixPerfectBid
        val filas: Array<String?> =
            boleto.apuesta.combinacion.split("\n").toTypedArray()
        for (j in filas.indices) {
            // Rows that start with the prefix are set apart by a blank line and show their commas
            // as dashes. Other rows are numbered by their position, so "3,5:7" at index 0 becomes
            // "1.   3, 5: 7". The numbering also counts prefixed rows, so a row that follows one
            // skips a number.
            if (filas[j]!!.startsWith(plenoAl15Prefix)) {
                combinaciones.add("\n\n" + filas[j]!!.replace(",", " - "))
            } else {
                combinaciones.add((j + 1).toString() + ".   " + filas[j]!!.replace(",", ", ").replace(":", ": "))
            }
        }
        combinacion.value = combinaciones.joinToString(separator = "\n")
        // A null reintegro clears the line rather than showing a label with no value.
        this.reintegro.setValue(if (boleto.apuesta.reintegro != null)
                                   CydaBexApp.strings.withKey.scanner
                                       .refund + ": " + boleto.apuesta.reintegro else null)
        // The same joker field feeds two lines: under the joker label for PRIMITIVA and under the
        // million label for EUROMILLONES. For any other game both lines are null.
        joker.value = if ((boleto.apuesta.juego == "PRIMITIVA" && boleto.apuesta.joker != null))
                          CydaBexApp.strings.withKey.scanner
                              .joker + ": " + boleto.apuesta.joker else null
        jokerEuromillones.value = if ((boleto.apuesta.juego == "EUROMILLONES" && boleto.apuesta.joker != null))
                                     CydaBexApp.strings.withKey.scanner
                                         .million + ": " + boleto.apuesta.joker else null
    }

    fun actualizarFraccion(fraccion: Int?) {
        // A null fraction clears the label; otherwise it reads as the fraction label, a colon and
        // the number.
        this.fraccion.value = if (fraccion != null)
            CydaBexApp.strings.withKey.scanner.fraction + ": " + fraccion else null
    }

    fun getCombinacion(): MutableLiveData<String> = this.combinacion

    fun getReintegro(): MutableLiveData<String> = this.reintegro

    fun getJoker(): MutableLiveData<String> = this.joker

    fun actualizarJuego(juego: String) {
        this.juego.setValue(juego)
        // The three LOTERIA codes share one drawable, and an unrecognised code gives a null icon.
        val imagen: Int?
        when (juego) {
            "SELVILIX" -> {
                imagen = R.drawable.selvilix
            }

            "PRIMITIVA" -> {
                imagen = R.drawable.primitiva
            }

            "GORDO_PRIMITIVA" -> {
                imagen = R.drawable.gordo
            }

            "BONOLOTO" -> {
                imagen = R.drawable.bonoloto
            }

            "LOTERIA_NACIONAL" -> {
                imagen = R.drawable.loteria
            }

            "LOTERIA_NAVIDAD" -> {
                imagen = R.drawable.loteria
            }

            "LOTERIA_NINYO" -> {
                imagen = R.drawable.loteria
            }

            "EURODREAMS" -> {
                imagen = R.drawable.eurodreams
            }

            "CRUZ_ROJA" -> {
                imagen = R.drawable.cruz_roja
            }

            "EUROMILLONES" -> {
                imagen = R.drawable.euromillones
            }

            else -> imagen = null
        }
        icono.setValue(imagen)
    }

    fun actualizarSet(set: Int?) {
        // This follows the fraction pattern: null clears the label, otherwise it is the label, a
        // colon and the number.
        this.set.setValue(if (set != null)
            CydaBexApp.strings.withKey.scanner.set + ": " + set else null)
    }

    fun setBoletos(boletos: List<Boleto?>?) {
        this.boletos = boletos
    }
}
