package com.cydabex.dialogs.base

/**
 * The confirm dialog callers get from showDialog: the custom dialog built from a
 * com.cydabex.dialogs2.DialogConfig.
 */
typealias ConfirmDialog = com.cydabex.dialogs2.CustomDialog
