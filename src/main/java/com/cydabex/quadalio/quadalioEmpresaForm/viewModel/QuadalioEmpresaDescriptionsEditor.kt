/*
 * Holds editable copies of the short and long descriptions, seeded from the form view model, and
 * writes them back on save. hasChanges is true only if a field is non-empty and differs from the
 * view model's value, so clearing a field does not count. save copies each non-null field into the
 * view model before calling updateSyrelix with both callbacks.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.viewModel

import androidx.lifecycle.MutableLiveData
import com.cydabex.activities.AbstractActivity
import java.util.concurrent.atomic.AtomicBoolean

class QuadalioEmpresaDescriptionsEditor(private val syrelixEmpresaViewModel: QuadalioEmpresaFormViewModel) {
    val firstDescription = MutableLiveData(syrelixEmpresaViewModel.descCortaValue)
    val secondDescription = MutableLiveData(syrelixEmpresaViewModel.descLargaValue)

    private val saving = AtomicBoolean(false)

    fun hasChanges(): Boolean = (firstDescription.value ?: "").let {
        it.isNotEmpty() && it != syrelixEmpresaViewModel.descCortaValue
    } || (secondDescription.value ?: "").let {
        it.isNotEmpty() && it != syrelixEmpresaViewModel.descLargaValue
    }

    fun save(activity: AbstractActivity, successActions: () -> Unit, errorActions: (Throwable) -> Unit) {
        firstDescription.value?.let { syrelixEmpresaViewModel.setDescCorta(it) }
        secondDescription.value?.let { syrelixEmpresaViewModel.setDescLarga(it) }
        syrelixEmpresaViewModel.updateSyrelix(activity, successActions, errorActions)
    }
}
