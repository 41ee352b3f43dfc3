/*
 * On each repeat tick, raises the amount to the next multiple of 5 above it and mirrors it in
 * holder, with no upper stop.
 */
package dialogs

import com.cydabex.utils.AmountSelectorWithDecimals
import com.cydabex.utils.RepeatTouchListener
import kotlin.jvm.internal.Ref.IntRef

class IncrementAmountTask(
    private val amount: AmountSelectorWithDecimals,
    private val holder: IntRef
) : RepeatTouchListener() {
    override fun onRepeat() {
        // Example: 17.3 gives 15 + 5 = 20, and 20 gives 25.
        val newVal = 5.0 * (amount.valueWithDecimals / 5).toInt() + 5
        amount.setValueWithDecimals(newVal)
        holder.element = newVal.toInt()
    }
}
