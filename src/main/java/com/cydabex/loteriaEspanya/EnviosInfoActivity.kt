/*
 * Builds a delivery information screen from the shared promo layout, with an info block of three
 * HTML steps and a footer button. onCreate inflates both child bindings into the layout's
 * containers. It reads the three extras that createIntent wrote under the private keys and
 * substitutes them into the localized step strings. Both the back button and the footer button
 * only finish the activity.
 */
package com.cydabex.loteriaEspanya

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import app.binding.ActivitySharedPromoBinding
import app.binding.ContainerButtonsBinding
import app.binding.ContainerInfoBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity
import com.cydabex.utils.FontsUtils
import java.util.Collections
import logging.Logger

/**
 * Shows the three delivery steps. Subtitle, price and count come from the Intent extras that
 * createIntent fills.
 */
class EnviosInfoActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate, so any use before onCreate runs throws.
     */
    private lateinit var binding: ActivitySharedPromoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("EnviosInfoActivity", "onCreate")

        binding = ActivitySharedPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passing true attaches the inflated views straight into containerInfo; the returned
        // binding is kept only to reach its child views.
        val containerInfoBinding = ContainerInfoBinding.inflate(layoutInflater, binding.containerInfo, true)
        val containerButtonsBinding = ContainerButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)

        binding.backgroundImage.setImageResource(R.drawable.burbujas_fondo)

        binding.primaryLayout.visibility = View.VISIBLE
        binding.secondaryLayout.visibility = View.VISIBLE

        containerInfoBinding.title.setTypeface(fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK))
        // Values travel in the Intent, so they survive the activity being recreated in a new process.
        val subtitle = intent.getStringExtra(EXTRA_SUBTITLE).orEmpty()
        val priceText = intent.getStringExtra(EXTRA_PRICE_TEXT).orEmpty()
        // A missing subtitle or price becomes an empty string through orEmpty, and a missing count
        // becomes 0, so the screen still renders, e.g. step 1 then shows a total of 0.
        val adminsCount = intent.getIntExtra(EXTRA_ADMINS_COUNT, 0)
        containerInfoBinding.subtitle.text = subtitle
        // The "total" placeholder gets the count as decimal text, e.g. adminsCount 3 fills it with
        // "3".
        containerInfoBinding.step1.text = CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.tickets.list.buttons.deliver.info.step1,
            Collections.singletonMap("total", adminsCount.toString())
        ).toSpanned()
        containerInfoBinding.step2.text = CydaBexApp.S.withKey.tickets.list.buttons.deliver.info.step2.toSpanned()
        // The price is inserted as given, with no formatting, so the caller must pass
        // display-ready text.
        containerInfoBinding.step3.text = CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.tickets.list.buttons.deliver.info.step3,
            Collections.singletonMap("price", priceText)
        ).toSpanned()

        // Both handlers only call finish(), returning to whichever screen started this one.
        binding.backButton.setOnClickListener { onBackButtonClick(this@EnviosInfoActivity, it) }

        containerButtonsBinding.actionButton.setOnClickListener {
            onFooterButtonClick(this@EnviosInfoActivity, it)
        }
    }

    private fun onBackButtonClick(activity: EnviosInfoActivity, view: View) {
        activity.finish()
    }

    private fun onFooterButtonClick(activity: EnviosInfoActivity, view: View) {
        activity.finish()
    }

    /**
     * LEGACY mode separates block-level HTML elements with blank lines when converting the string
     * to styled text.
     */
    private fun String.toSpanned() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

    companion object {
        // These keys must stay identical between createIntent and the getXxxExtra calls in
        // onCreate, or the values read back as their defaults.
        private const val EXTRA_SUBTITLE = "extra_subtitle"
        private const val EXTRA_PRICE_TEXT = "extra_price_text"
        private const val EXTRA_ADMINS_COUNT = "extra_admins_count"

        // Each started instance shows the arguments carried by its own Intent.
        fun createIntent(context: Context, subtitle: String, priceText: String, adminsCount: Int): Intent {
            // No flags are set, so the caller decides how the activity is launched.
            return Intent(context, EnviosInfoActivity::class.java)
                .putExtra(EXTRA_SUBTITLE, subtitle)
                .putExtra(EXTRA_PRICE_TEXT, priceText)
                .putExtra(EXTRA_ADMINS_COUNT, adminsCount)
        }

    }
}
