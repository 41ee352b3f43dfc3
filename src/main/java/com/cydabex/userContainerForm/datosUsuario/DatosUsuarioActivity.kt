/*
 * Shows the user data form in a container screen. onCreate inflates the container layout and sets
 * a toolbar with the user data title. It then places a UserDataFragment set up for the simplified
 * layout and for returning to its caller. Both the toolbar navigation click and the hardware back
 * key open the abort dialog instead of closing the screen directly.
 */
package com.cydabex.userContainerForm.datosUsuario

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.binding.FragmentContainerBinding
import app.dialogs.AbortPurchaseDialog
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import logging.Logger
import userprofile.form.UserDataFragment

class DatosUsuarioActivity : AbstractActivity() {

    companion object {
        val requestCode = 62

        /**
         * Builds an explicit intent for this screen with no extras, so the setup in onCreate does
         * not depend on intent data.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DatosUsuarioActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.log("DatosUsuarioActivity", "onCreate")

        val binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(CydaBexApp.strings.withKey.userProfile.userData.toolbarHeader.title, ::onNavigationClick, true, binding.subtitleBar.root)
        // Both subtitle bar buttons are hidden, so the toolbar navigation, which also opens the
        // cancel dialog, is the only on-screen way out.
        binding.subtitleBar.backButton.visibility = View.GONE
        binding.subtitleBar.rightButton.visibility = View.GONE

        var userDataFragment = UserDataFragment()
        userDataFragment.setSimplifiedLayout(true)
        userDataFragment.setReturnToCaller(true)

        supportFragmentManager.beginTransaction().replace(com.cydabex.R.id.fragmentContent, userDataFragment).commit()
    }

    private fun onNavigationClick(view: View?) {
        showCancelDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var result = false
        // The back key never reaches super.onKeyDown, so it does not close the screen here; it
        // shows the dialog and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog()
        } else {
            result = super.onKeyDown(keyCode, event)
        }
        return result
    }

    private fun showCancelDialog() {
        AbortPurchaseDialog(this, typefaceLoader).buildAbortDialogWithData().show()
    }
}
