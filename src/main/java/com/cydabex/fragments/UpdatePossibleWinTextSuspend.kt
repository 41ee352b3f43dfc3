/*
 * Writes a number, and for other games the reward amounts, into the fragment's views, picking the
 * target view by belreRex.juego.
 */
package com.cydabex.fragments

import app.games.GameUtils

fun ManualApuestaGuessDigitsDescriptorFragment.updatePossibleWinText(displayNumber: String, reward: Double?, totalReward: Double?) {
    // Leaves the views untouched when the fragment is not attached or its binding is cleared.
    if (isAdded && _binding != null) {
        if (GameUtils.isNDigitGame(belreRex.juego)) {
            _binding!!.nDigit.text = displayNumber
        } else if (listOf("COLORADO_PICK_3", "MINNESOTA_PICK_3").contains(belreRex.juego)) {
            _binding!!.ballenMark34.text = displayNumber
        } else {
            if (reward != null) {
                _binding!!.possibleWin1.text = endPointConfigService.formatAmount(reward)
            }
            if (totalReward != null) {
                // A zero total shows "-" instead of a formatted amount, and a null total keeps the
                // previous text.
                val totalPossibleWinText = if (totalReward != 0.0) endPointConfigService.formatAmount(totalReward) else "-"
                _binding!!.possibleWin.text = totalPossibleWinText
            }
            _binding!!.displayNumber.text = displayNumber
        }
    }
}
