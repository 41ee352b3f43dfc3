/*
 * Keeps the selection state for a décimo picker and exposes it to the UI as LiveData. Changes go
 * through the optional selector to its play provider's jugadaLoteria. updateCount then copies
 * numApuestas into numDecimos, and updateState derives hasDecimos and canConfirm from that count.
 * The selector must be assigned before add or remove do anything. While it is null they change
 * nothing, and the count becomes null.
 */
package app.decimos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.CydaBexApp
import com.cydabex.beans.DecimoInfo
import com.cydabex.utils.AmountFormatter
import javax.inject.Inject

class DecimoSelectorViewModel @Inject constructor() : ViewModel() {
    var selector: ManualDecimoSelection? = null

    val numDecimos = MutableLiveData<Int?>(0)
    val hasDecimos = MutableLiveData<Boolean>(false)
    val canConfirm = MutableLiveData<Boolean>(false)
    val selectedNumero = MutableLiveData<String?>(null)

    private var pristine = true

    val decimos: List<DecimoInfo>
        get() = selector?.combinacionManualListener?.jugadaLoteria?.decimos ?: emptyList()

    private fun updateCount() {
        numDecimos.value = selector?.combinacionManualListener?.jugadaLoteria?.numApuestas
        // This only switches the buttons off; switching them back on is left to updateState or
        // enableButtons.
        if (canConfirm.value == true && numDecimos.value == 0) {
            disableButtons()
        }
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        hasDecimos.value = enabled
        canConfirm.value = enabled
    }

    fun addDecimo(decimo: DecimoInfo) {
        selector?.add(decimo)
        updateCount()
    }

    fun removeDecimo(decimo: DecimoInfo) {
        // Removes one copy per pass until the item's cantidad reaches zero, so it relies on each
        // remove lowering this same decimo.cantidad.
        while (decimo.cantidad > 0) {
            selector?.remove(decimo)
        }
        updateCount()
        updateState()
    }

    /**
     * Reloads numDecimos from the play before reading it, so the result is current even with no
     * earlier add or remove; a null count reads as 0.
     */
    fun getCount(): Int {
        updateCount()
        return numDecimos.value ?: 0
    }

    fun removeOne(decimo: DecimoInfo) {
        selector?.remove(decimo)
        updateCount()
        updateState()
    }

    fun setNumeroFilter(numero: String) {
        selectedNumero.value = numero
    }

    /**
     * hasDecimos and canConfirm both follow whether the count is above zero, and pristine stays
     * false once any décimo has been seen. Returns the new hasDecimos.
     */
    fun updateState(): Boolean {
        hasDecimos.value = (numDecimos.value ?: 0) > 0
        if (hasDecimos.value == true) {
            pristine = false
        }
        canConfirm.value = hasDecimos.value ?: false
        return hasDecimos.value == true
    }

    fun clearDecimos() {
        // Empties the play's décimo list directly, without touching numDecimos or the button
        // state.
        selector?.combinacionManualListener?.jugadaLoteria?.decimos?.clear()
    }

    fun clearNumeroFilter() {
        selectedNumero.value = null
    }

    fun disableButtons() {
        setConfirmEnabled(false)
    }

    fun enableButtons() {
        setConfirmEnabled(true)
    }

    fun formatInt(value: Int): String {
        return value.toString()
    }

    fun formatAmount(amount: Double): String {
        // The stringOverrides entry under decimal_separator is put in front of the rounded amount;
        // a missing key gives the text null.
        return "${CydaBexApp.stringOverrides["decimal_separator"]}${
            AmountFormatter.formatRounded(
                amount,
            )
        }"
    }
}
