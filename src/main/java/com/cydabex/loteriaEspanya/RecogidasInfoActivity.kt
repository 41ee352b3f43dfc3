/*
 * Shows a fixed three-step information screen for local pickup, built from the shared promo
 * layout. The info container holds a LocalDeliveryInfoBinding and the footer holds a single
 * button. onCreate fills each step from localized strings rendered as HTML. Because nothing is
 * read from the Intent, every instance shows the same content, and both buttons only finish the
 * activity.
 */
package com.cydabex.loteriaEspanya

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import app.binding.ActivitySharedPromoBinding
import app.binding.ContainerButtonsBinding
import app.binding.LocalDeliveryInfoBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity
import com.cydabex.utils.FontsUtils
import logging.Logger

class RecogidasInfoActivity : BaseActivity() {

    private lateinit var binding: ActivitySharedPromoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("RecogidasInfoActivity", "onCreate")

        binding = ActivitySharedPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With attachToParent set to true, the views go straight into the container; the bindings
        // are kept only to reach their children.
        val localDeliveryInfoBinding = LocalDeliveryInfoBinding.inflate(layoutInflater, binding.containerInfo, true)
        val containerButtonsBinding = ContainerButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)

        binding.primaryLayout.visibility = View.VISIBLE

        binding.backgroundImage.setImageResource(R.drawable.burbujas_fondo)

        binding.secondaryLayout.visibility = View.VISIBLE

        localDeliveryInfoBinding.title.setTypeface(fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK))
        // No placeholders are substituted here, so the localized strings must already be complete
        // HTML.
        localDeliveryInfoBinding.step1.text  = CydaBexApp.S.withKey.localDeliveryInfo.info.step1.toSpanned()
        localDeliveryInfoBinding.step2.text  = CydaBexApp.S.withKey.localDeliveryInfo.info.step2.toSpanned()
        localDeliveryInfoBinding.step3.text  = CydaBexApp.S.withKey.localDeliveryInfo.info.step3.toSpanned()

        binding.backButton.setOnClickListener { onBackButtonClick(this@RecogidasInfoActivity, it) }

        containerButtonsBinding.actionButton.setOnClickListener {
            onFooterButtonClick(this@RecogidasInfoActivity, it)
        }
    }

    private fun onBackButtonClick(activity: RecogidasInfoActivity, view: View) {
        activity.finish()
    }

    private fun onFooterButtonClick(activity: RecogidasInfoActivity, view: View) {
        activity.finish()
    }

    /**
     * Converts HTML to styled text; LEGACY mode puts blank lines between block elements.
     */
    private fun String.toSpanned() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

    companion object {

        // The Intent carries no extras, so onCreate has nothing to read and there is nothing to
        // keep in sync.
        fun createIntent(context: Context): Intent {
            return Intent(context, RecogidasInfoActivity::class.java)
        }
    }
}
