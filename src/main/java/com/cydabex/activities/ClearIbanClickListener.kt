/*
 * Click handler that empties all seven IBAN input fields of the prize request screen, moves focus
 * back to the first field and asks the activity to re-evaluate its save button.
 */
package com.cydabex.activities

import android.view.View
import com.cydabex.library.databinding.ActivitySolicitarPremioBinding
import com.cydabex.utils.OnSingleClickListener

class ClearIbanClickListener(
    private val binding: ActivitySolicitarPremioBinding,
    private val activity: SolicitarPremioActivity
) :
    OnSingleClickListener() {
    override fun onSingleClick(v: View) {
        binding.cuentaBancaria1.text?.clear()
        binding.cuentaBancaria2.text?.clear()
        binding.cuentaBancaria3.text?.clear()
        binding.cuentaBancaria4.text?.clear()
        binding.cuentaBancaria5.text?.clear()
        binding.cuentaBancaria6.text?.clear()
        binding.cuentaBancaria7.text?.clear()
        binding.cuentaBancaria1.requestFocus()
        // This runs after the fields are cleared, so the save button reflects the now-empty
        // account.
        activity.updateSaveButtonState()
    }
}
