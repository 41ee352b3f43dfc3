/*
 * On each repeat tick, lowers the amount to the next lower multiple of 5, mirrors it in holder,
 * and stops near zero.
 */
package dialogs

import app.binding.AmountSelectorBinding2
import com.cydabex.utils.AmountSelectorWithDecimals
import com.cydabex.utils.RepeatTouchListener
import kotlin.jvm.internal.Ref.IntRef

class DecrementAmountTask(
    private val amount: AmountSelectorWithDecimals,
    private val holder: IntRef,
    private val binding: AmountSelectorBinding2
) : RepeatTouchListener() {
    override fun onRepeat() {
        // Example: 17.3 truncates to 15 and becomes 10, while an exact 20 becomes 15.
        val newVal = 5.0 * (amount.valueWithDecimals / 5).toInt() - 5
        amount.setValueWithDecimals(newVal)
        holder.element = newVal.toInt()
        // Stops once the new value is 5 or less; for example, 10 becomes 5, and 5 - 5 = 0 ends
        // repeating.
        if (amount.valueWithDecimals.toInt() - 5 <= 0) {
            stopRepeating(binding.minusButton)
        }
    }
}
