/*
 * Holds two editable company fields as LiveData, seeded from the view model's short and long
 * descriptions. It reports whether they differ from the stored values and, on save, writes them
 * back before submitting the purchase through the same view model.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import com.cydabex.activities.AbstractActivity
import java.util.concurrent.atomic.AtomicBoolean

class SyrelixCompanyForm(syrelixEmpresaViewModel: SyrelixFormViewModel) {
    private val companyName = MutableLiveData<String?>(syrelixEmpresaViewModel.getDescCorta())
    private val companyCode = MutableLiveData<String?>(syrelixEmpresaViewModel.getDescLarga())

    private val viewModel = syrelixEmpresaViewModel
    private val saving = AtomicBoolean(false)

    fun getCompanyNameData(): MutableLiveData<String?> {
        return companyName
    }

    fun getCompanyCodeData(): MutableLiveData<String?> {
        return companyCode
    }

    /**
     * A field counts as changed only when it is non-empty and differs from the stored value. For
     * example, clearing a name stored as "ABC" to "" reports no change.
     */
    fun hasChanges(): Boolean {
        val name = companyName.value ?: ""
        val code = companyCode.value ?: ""
        val changedName = name.isNotEmpty() && name != viewModel.getDescCorta()
        val changedCode = code.isNotEmpty() && code != viewModel.getDescLarga()
        return changedName || changedCode
    }

    fun save(activity: AbstractActivity,
             successActions: () -> Unit,
             errorActions: (String) -> Unit) {
        // Null fields are skipped, but an empty string is still written. Both setters run before
        // submitPurchase is called.
        companyName.value?.let {
            viewModel.setDescCorta(it)
        }
        companyCode.value?.let {
            viewModel.setDescLarga(it)
        }
        viewModel.submitPurchase(
            activity,
            successActions,
            errorActions
        )
    }
}
