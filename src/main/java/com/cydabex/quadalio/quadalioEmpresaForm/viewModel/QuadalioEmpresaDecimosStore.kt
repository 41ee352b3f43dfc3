/*
 * Keeps one selected decimo and how many copies of it are chosen, as LiveData for observers.
 * Adding a different decimo replaces the selection with a count of 1. Adding the same one raises
 * the count up to its cantidad, and removing it lowers the count and clears the selection at zero.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.viewModel

import androidx.lifecycle.MutableLiveData
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.decimoSelector.IDecimosStore

class QuadalioEmpresaDecimosStore : IDecimosStore {
    val selectedDecimo: MutableLiveData<DecimoInfo?> = MutableLiveData(null)
    val selectedCount: MutableLiveData<Int> = MutableLiveData(0)

    override fun add(decimoInfo: DecimoInfo) {
        refresh(decimoInfo)
    }

    override fun remove(infoDecimo: DecimoInfo) {
        if (infoDecimo == selectedDecimo.value) {
            if ((selectedCount.value ?: 0) > 0) selectedCount.value = (selectedCount.value ?: 0) - 1
        }
        // This check runs even when a different decimo is removed, so a zero count always clears
        // the selection.
        if (selectedCount.value == 0) selectedDecimo.value = null
    }

    override fun refresh(infoDecimo: DecimoInfo) {
        if (infoDecimo != selectedDecimo.value) {
            selectedDecimo.value = infoDecimo
            selectedCount.value = 1
        } else {
            // With cantidad 2, adding A gives 1, adding it again gives 2, and a third add stays at
            // 2.
            if (infoDecimo.cantidad > (selectedCount.value ?: 0)) {
                selectedCount.value = (selectedCount.value ?: 0) + 1
            }
        }
    }

    override fun countOf(infoDecimo: DecimoInfo): Int {
        return if (infoDecimo == selectedDecimo.value) selectedCount.value ?: 0 else 0
    }

    fun calculateTotal(sorteo: ProximoSorteo): Double {
        // Count times price; for example, 3 copies at 20.0 give 60.0.
        return ((selectedCount.value ?: 0).toDouble() * sorteo.precio.toDouble())
    }

    override fun isEmpty(): Boolean {
        return selectedDecimo.value == null
    }
}
