package dialogs

/**
 * Ok action of a confirmation dialog (ok(dialog), showProgressOnClick()): dialogs2's ConfirmCallback.
 */
typealias DialogListener = dialogs2.ConfirmCallback
