/*
 * Shows a static information screen built from a shared layout that has an info container and a
 * button row, each filled by inflating a separate binding into it. The "understand" and close
 * buttons both just finish the activity, so the screen only informs and returns no result. In
 * Spain and Mexico a contact button opens the suggestions screen; in other regions it is hidden.
 */
package com.cydabex.quadalio.quadalioEmpresaForm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat

import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity

import logging.Logger

import app.binding.ActivityInfoAbstractBinding
import app.binding.InfoQuadalioCreationBinding
import app.binding.InfoQuadalioCreationButtonsBinding

class QuadalioCreationInfoActivity : AbstractActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log(TAG, "onCreate")
        val binding = ActivityInfoAbstractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The content binding is not kept because nothing in it is changed after inflation;
        // passing true attaches it straight into containerInfo.
        InfoQuadalioCreationBinding.inflate(layoutInflater, binding.containerInfo, true)
        val buttonsBinding = InfoQuadalioCreationButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)

        binding.headerGradient.visibility = View.VISIBLE
        binding.footerGradient.visibility = View.VISIBLE

        buttonsBinding.buttonUnderstand.setOnClickListener { v -> onContinueClicked() }
        binding.closeButton.setOnClickListener { v -> onCloseClicked() }

        // The contact button is shown only where suggestions can be sent (Spain and Mexico). GONE also removes its
        // space from the button row.
        if (endPointConfigService.isSpain || endPointConfigService.isMexico) {
            // The localized string is parsed as HTML, so any markup it contains shows as styled
            // text on the button.
            buttonsBinding.buttonContact.text = HtmlCompat.fromHtml(CydaBexApp.strings.withKey.faq.contactUsForHelp, HtmlCompat.FROM_HTML_MODE_COMPACT)
            buttonsBinding.buttonContact.setOnClickListener { v -> onHelpClicked() }
        } else {
            buttonsBinding.buttonContact.visibility = View.GONE
        }
    }

    private fun onContinueClicked() {
        finish()
    }

    private fun onCloseClicked() {
        finish()
    }

    private fun onHelpClicked() {
        // The info screen is not finished here, so going back from the suggestions screen returns
        // to it.
        val intent = Intent(this, SugerenciaActivity::class.java)
        startActivity(intent)
    }

    companion object IntentFactory {
        private const val TAG = "QuadalioCreationInfoActivity"

        /**
         * No extras are added, because onCreate reads nothing from its intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, QuadalioCreationInfoActivity::class.java)
        }
    }
}
