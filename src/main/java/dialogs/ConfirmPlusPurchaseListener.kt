/*
 * Confirm callback that closes the dialog and switches the host activity to its boletos tab. When
 * exactly one Boleto was passed in, it also builds a RepeatBetController for that Boleto, stores
 * it as the activity's dialogHandler and starts it. The activity must be a MainActivity, because
 * each use casts it and the cast throws ClassCastException otherwise.
 */
package dialogs

import android.app.Dialog
import app.belrerex.BelreRexModifiers
import app.repeat.RepeatBetController
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.beans.Boleto
import com.cydabex.fragments.PlusFragment
import dialogs2.ConfirmCallback

class ConfirmPlusPurchaseListener(
    private val activity: AbstractActivity,
    private val boletos: List<Boleto>,
    private val dialogHelper: DialogFactory,
    private val modifiers: BelreRexModifiers
) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        (activity as MainActivity).changeToBoletosTab()
        // With an empty list or two or more boletos, only the tab switch happens and no controller
        // starts.
        if (boletos.size == 1) {
            // The controller gets the activity's boletos service and event tracker, the factory's
            // fontsUtils, the single Boleto, a new PlusFragment, the modifiers and the source tag
            // "from_plus".
            val dialog = RepeatBetController(
                (activity as MainActivity).boletosService,
                dialogHelper.fontsUtils,
                boletos.first(),
                activity,
                "from_plus",
                (activity as MainActivity).eventTracker,
                PlusFragment(),
                modifiers
            )
            activity.dialogHandler = dialog
            dialog.start()
        }
    }

    override fun showProgressOnClick() = false
}
