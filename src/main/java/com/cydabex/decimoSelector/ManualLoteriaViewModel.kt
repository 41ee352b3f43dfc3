/*
 * Holds the state of a manual lottery play for the UI: bet count, whether décimos exist, whether
 * submit is allowed, and a chosen number. Each change to décimos goes through the optional store,
 * then the bet count is re-read from the store's listener's jugadaLoteria. Removals also recompute
 * hasDecimos and canSubmit from that count. While store is null, mutations do nothing and the
 * count reads as 0.
 */
package com.cydabex.decimoSelector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.CydaBexApp
import com.cydabex.beans.DecimoInfo
import com.cydabex.utils.NumberUtils
import javax.inject.Inject

class ManualLoteriaViewModel @Inject constructor(

): ViewModel() {

    val numApuestas = MutableLiveData(0)
    val hasDecimos = MutableLiveData(false)
    val canSubmit = MutableLiveData(false)
    val numero = MutableLiveData<String?>(null)

    var store: DecimosCombinacionManualStore? = null

    private var firstLoad = true

    private fun refreshNumApuestas() {
        // A null anywhere in this chain sets the value to null, which later reads treat as 0.
        numApuestas.value = store?.combinacionManualListener?.jugadaLoteria?.numApuestas

        // Both flags are cleared only if canSubmit was on when the count falls to zero.
        if(canSubmit.value == true && numApuestas.value == 0) {
            disableFlags()
        }
    }

    private fun setFlags(value: Boolean) {
        hasDecimos.value = value
        canSubmit.value =  value
    }

    fun addDecimo(decimo: DecimoInfo) {
        store?.add(decimo)
        refreshNumApuestas()
    }

    fun removeDecimo(decimo: DecimoInfo) {
        store?.remove(decimo)
        refreshNumApuestas()
        updateHasDecimos()
    }

    fun removeAllCopies(decimo: DecimoInfo) {
        // With a store present, the loop ends only once remove has brought cantidad to 0, so each
        // remove call must lower cantidad by one.
        while(store != null && decimo.cantidad > 0) {
            store?.remove(decimo)
        }
        refreshNumApuestas()
        updateHasDecimos()
    }

    fun clearDecimos() {
        store?.combinacionManualListener?.jugadaLoteria?.decimos?.clear()
    }

    fun clearNumero() {
        numero.value = null
    }

    fun updateHasDecimos(): Boolean {
        // For example, 3 bets make hasDecimos and canSubmit true and end firstLoad, while a null
        // or zero count makes both false.
        hasDecimos.value = (numApuestas.value ?: 0 )> 0
        if(hasDecimos.value == true) {
            firstLoad = false
        }
        canSubmit.value = hasDecimos.value ?: false
        return hasDecimos.value ?: false
    }


    fun setNumero(numero: String) {
        this.numero.value = numero
    }

    fun disableFlags() {
        setFlags(false)
    }

    fun enableFlags() {
        setFlags(true)
    }

    fun getDecimos(): List<DecimoInfo> {
        val decimos = store?.combinacionManualListener?.jugadaLoteria?.decimos
        // A null store, listener, play or list all give an empty list.
        return decimos ?: emptyList()
    }

    fun getNumApuestasValue(): Int {
        refreshNumApuestas()
        return numApuestas.value ?: 0
    }

    fun formatNumApuestas(numApuestas: Int): String {
        return numApuestas.toString()
    }

    fun formatPrecio(precio: Double): String {
        return "${CydaBexApp.stringMap.get("decimal_separator")}${NumberUtils.formatWithDecimals(precio)}"
    }

}
