/*
 * Adds a cancelable BetTypeDialog, set up by the given listener, to the activity's fragment
 * manager under a fixed tag, and returns it.
 */
package dialogs

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.cydabex.activities.AbstractActivity
import dialogs2.BetTypeDialog

object BottomSheetDialogHelper {
    fun showBottomSheet(context: AbstractActivity, configurator: BetTypeDialog.KycDialogListener): BetTypeDialog {
        val dialog = BetTypeDialog(configurator)
        dialog.isCancelable = true
        val fragmentManager: FragmentManager = context.supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.add(dialog, "bottom_sheet_dialog")
        // Commits even after the activity's state is saved, so the add is not preserved across
        // state restore.
        transaction.commitAllowingStateLoss()
        return dialog
    }
}
