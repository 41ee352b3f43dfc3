/*
 * Crash screen for CustomActivityOnCrash. It reads the crash config and the error details from its
 * launch intent, shows those details in a dialog, copies them to the clipboard on request, and
 * restarts the app through the library. Each action reads the intent again, so no state is kept
 * between them apart from the view binding.
 */
package com.cydabex.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.ActivityErrorBinding
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.ToastUtils
import logging.Logger

class ErrorActivity : AbstractActivity() {

    private lateinit var binding: ActivityErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and inflation so that the inflated layout
        // picks up its styles.
        setTheme(R.style.AppThemeNoBranding)
        Logger.log(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        binding = ActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val config = CustomActivityOnCrash.getConfigFromIntent(intent)

        binding.buttonMasInfo.setOnClickListener { view -> showErrorDetailsDialog(view) }
        // When the intent carries no config, the restart button gets no click listener, so tapping
        // it does nothing.
        if (config != null) {
            binding.buttonRebootApp.setOnClickListener { view -> onConfigButtonClicked(config, view) }
        }
    }

    private fun onConfigButtonClicked(config: CaocConfig, view: View) {
        CustomActivityOnCrash.restartApplication(this, config)
    }

    private fun showErrorDetailsDialog(view: View) {
        // The negative button has a null listener, so it only dismisses the dialog; only the
        // positive button copies the details.
        AlertDialog.Builder(this)
            .setTitle(CydaBexApp.strings.withKey.error.global.errorActivityDetailsTitle)
            .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent))
            .setNegativeButton(CydaBexApp.strings.withKey.global.close, null)
            .setPositiveButton(CydaBexApp.strings.withKey.global.copy) { d, _ -> onCopyDialogClicked(d, view) }
            .show()
    }

    private fun onCopyDialogClicked(d: DialogInterface, view: View) {
        copyErrorDetails()
    }

    private fun copyErrorDetails() {
        // The details are fetched from the intent again rather than taken from the dialog, so the
        // copied text matches what the dialog showed.
        val errorDetails = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent)
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val myClip = ClipData.newPlainText(CydaBexApp.strings.withKey.error.global.errorActivityDetailsClipboardLabel, errorDetails)
        clipboardManager.setPrimaryClip(myClip)
        // makeToast may return null, in which case no confirmation is shown.
        val toast = ToastUtils.makeToast(this, CydaBexApp.strings.withKey.error.global.errorActivityDetailsCopied, Toast.LENGTH_SHORT)
        toast?.show()
    }

    companion object {
        private const val TAG = "ErrorActivity"
    }
}
