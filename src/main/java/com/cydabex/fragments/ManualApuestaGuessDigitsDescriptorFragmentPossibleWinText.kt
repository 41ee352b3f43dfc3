/*
 * Puts a possible-win text into the view that fits belreRex.juego: daily numbers games, then four
 * named games, then all others. Only the last branch uses revancha and superrevancha, formatting
 * them as currency. A superrevancha of exactly 0.0 shows "-", and a null value leaves its view
 * unchanged.
 */
package com.cydabex.fragments

import com.cydabex.utils.belreRexModifiers.BelreRexUtils

internal fun ManualApuestaGuessDigitsDescriptorFragment.updatePossibleWinText(
    text: String,
    revancha: Double? = null,
    superrevancha: Double? = null
) {
    // Skips the update when the fragment is detached or its binding is gone.
    if (isAdded && nullableBinding != null) {
        if (BelreRexUtils.isDailyNumbersGame(belreRex.juego)) {
            binding.txtDailyDrawChancesPossiblePrize.text = text
        } else {
            val win4Games = listOf("COLORADO_PICK_3", "MINNESOTA_PICK_3", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4")
            if (win4Games.contains(belreRex.juego)) {
                binding.txtWin4NFaultDrawResults.text = text
            } else {
                if(revancha != null) {
                    binding.txtRevanchaPossibleWin.text = endPointConfigService.formatCurrency(revancha)
                }
                if(superrevancha != null) {
                    binding.txtSuperRevanchaPossibleWin.text = if (superrevancha != 0.0)  {
                        endPointConfigService.formatCurrency(superrevancha)
                    }else {
                        "-"
                    }
                }
                binding.txtPossibleWin.text = text
            }
        }
    }
}
