/*
 * Keeps at most one selected decimo together with how many units of it are chosen, and exposes
 * both as LiveData for observers. Adding a different decimo replaces the selection. Repeated adds
 * and removes of the same one change the count within the range from zero to its cantidad.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import app.decimos.DecimoSelection
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.ProximoSorteo

class SingleDecimoSelection: DecimoSelection {
    private val selectedDecimo = MutableLiveData<DecimoInfo?>(null)
    private val quantity = MutableLiveData(0)

    /**
     * Does the same as add, so calling it with the decimo already selected adds one more unit.
     */
    override fun reset(decimoInfo: DecimoInfo) {
        add(decimoInfo)
    }

    override fun remove(infoDecimo: DecimoInfo) {
        if (infoDecimo == selectedDecimo.value)  {
            if ((quantity.value ?: 0) > 0) {
                quantity.value = (quantity.value ?: 0) - 1
            }
        }
        // Once the count reaches zero the selection is cleared, so isEmpty becomes true. For
        // example, with A at count 1, remove(A) gives 0 and null.
        if (quantity.value == 0) {
            selectedDecimo.value = null
        }
    }

    /**
     * Equality uses DecimoInfo's equals. With cantidad 2: add(A) gives 1, a second add(A) gives 2,
     * and a third add(A) stays at 2.
     */
    override fun add(infoDecimo: DecimoInfo) {
        if (infoDecimo != selectedDecimo.value) {
            selectedDecimo.value = infoDecimo
            quantity.value = 1
        } else {
            if (infoDecimo.cantidad > (quantity.value ?: 0)) {
                quantity.value = (quantity.value ?: 0) + 1
            }
        }
    }

    override fun countOf(infoDecimo: DecimoInfo): Int {
        return if (infoDecimo == selectedDecimo.value) (quantity.value ?: 0) else 0
    }

    /**
     * Count times the draw price; for example, 3 units at precio 20.0 give 60.0.
     */
    fun totalPrice(sorteo: ProximoSorteo): Double {
        return (quantity.value?.toDouble() ?: 0.toDouble()) * sorteo.precio
    }

    /**
     * Returns the live object itself, so any value written through it changes this selection's
     * state.
     */
    fun selectedCount(): MutableLiveData<Int> {
        return quantity
    }

    fun updatedDecimo(): MutableLiveData<DecimoInfo?> {
        return selectedDecimo
    }

    override fun isEmpty(): Boolean {
        return selectedDecimo.value == null
    }
}
