package dialogs2

import android.view.View
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding

/**
 * Bottom sheet whose content comes from its listener, which is also told when the sheet's dialog
 * is created and when the sheet goes away.
 */
class BetTypeDialog : CustomBottomSheetDialog {

    /** For a sheet the system recreates: with no listener, it closes at once. */
    constructor() : super()

    constructor(listener: KycDialogListener) : super(ListenerConfigurator(listener))

    /**
     * Shows the sheet's dialog again once it exists; before that the added fragment shows it.
     */
    fun showSheet() {
        show()
    }

    interface KycDialogListener {
        fun createContentView(binding: CustomBottomSheetDialogBinding): View
        fun onShown(dialog: BetTypeDialog)
        fun onDismissed(dialog: BetTypeDialog)
    }

    private class ListenerConfigurator(private val listener: KycDialogListener) : Configurator {
        override fun createContentView(binding: CustomBottomSheetDialogBinding): View =
            listener.createContentView(binding)

        override fun onDialogCreated(dialog: CustomBottomSheetDialog) {
            listener.onShown(dialog as BetTypeDialog)
        }

        override fun onDialogDismissed(dialog: CustomBottomSheetDialog) {
            listener.onDismissed(dialog as BetTypeDialog)
        }
    }
}
