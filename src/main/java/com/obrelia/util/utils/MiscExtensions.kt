/*
 * Android helpers: one stops an EditText from offering selection, copy and paste, and the other
 * opens the dialer for a number.
 */
package com.obrelia.util.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

fun EditText?.disableCopyPaste() {
    this ?: return
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        // Returning false here keeps the selection action mode, and with it the copy and paste
        // menu, from starting.
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(actionMode: ActionMode) {

        }

        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }
    }
    isLongClickable = false
    setTextIsSelectable(false)
}

fun Context?.makePhoneCall(number: String) {
    if (TextUtils.isEmpty(number)) return
    // ACTION_DIAL opens the dialer with the number filled in and places no call, so it needs no
    // call permission; an empty number returns early.
    val intent = Intent(Intent.ACTION_DIAL)
    val data = Uri.parse("tel:$number")
    intent.data = data
    if (intent.resolveActivity(this?.packageManager) != null) {
        this?.startActivity(intent)
    } else {
        FDLogger.e(FDLogger.ACTIVITY_TAG, "No app to handle make phone call intent")
    }
}
