/*
 * Shows a confirmation after a Syrelix entity has been created, with its name, its image and an
 * option to share its private code. createIntent copies five fields of a SyrelixInfo into intent
 * extras. onCreate needs four of them (title, message, SMS message and code). If any of the four
 * keys is missing, it shows an error toast and finishes. The share button passes those four values
 * to ShareCodeDialog, and both the "not share" and close buttons just finish the activity.
 */
package com.cydabex.quadalio.quadalioEmpresaForm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.quadalio.SyrelixInfo
import com.cydabex.utils.ToastUtils

import dialogs.ShareCodeDialog

import app.image.ImageLoader

import app.binding.ActivityInfoAbstractBinding
import app.binding.FragmentInfoSyrelixCreatedButtonsBinding
import app.binding.InfoSyrelixCreatedContentBinding

class SyrelixCreatedInfoActivity : AbstractActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInfoAbstractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.container.setBackgroundResource(R.drawable.background_waves)

        val contentBinding = InfoSyrelixCreatedContentBinding.inflate(layoutInflater, binding.containerInfo, true)
        val buttonsBinding = FragmentInfoSyrelixCreatedButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)

        // hasExtra only tests whether each key is present, not whether its value is non-null.
        // Because createIntent always writes all five keys, the values read below can still be
        // null. That is why title uses ?.let and onShareClicked takes nullable parameters.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_MESSAGE) && intent.hasExtra(KEY_MESSAGE_SMS) && intent.hasExtra(KEY_CODE)) {
            val title = intent.getStringExtra(KEY_TITLE)
            val message = intent.getStringExtra(KEY_MESSAGE)
            val messageSMS = intent.getStringExtra(KEY_MESSAGE_SMS)
            val code = intent.getStringExtra(KEY_CODE)

            // The clubName placeholder in the localized template is replaced by the title. If the
            // title is null, the subtitle keeps whatever text the layout gives it.
            title?.let {
                contentBinding.textViewSubtitle.text = CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.games.clubs.newClubs.sucessModal.content,
                    mapOf("clubName" to it)
                )
            }

            // The third bullet is HTML-parsed in legacy mode, so markup in that localized string
            // renders as formatting.
            contentBinding.text3.text = HtmlCompat.fromHtml(CydaBexApp.strings.withKey.games.clubs.newClubs.sucessModal.bullets.third, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // The four values are captured when the listener is created, so later changes to the
            // intent do not affect what is shared.
            buttonsBinding.buttonShare.setOnClickListener { v -> onShareClicked(title, code, message, messageSMS) }
            buttonsBinding.buttonNotShare.setOnClickListener { v -> onCloseClicked() }

            binding.closeButton.setOnClickListener { v -> onBackClicked() }

            // createIntent always puts KEY_URL_IMAGE, even when pictureUrl is null. A null value
            // falls back to the bundled drawable.
            if (intent.getStringExtra(KEY_URL_IMAGE) != null) {
                val imageUrl =
                    intent.getStringExtra(KEY_URL_IMAGE)
                // The URL is loaded into the image view with R.drawable.loading as the resource
                // passed alongside it, sized by the view's current width and height.
                ImageLoader.loadImageWithResource(
                    contentBinding.imagenSyrelix,
                    imageUrl,
                    R.drawable.loading,
                    contentBinding.imagenSyrelix.width,
                    contentBinding.imagenSyrelix.height
                )
            } else {
                val drawable = ContextCompat.getDrawable(
                    this,
                    R.drawable.syrelix_empresas
                )
                ImageLoader.loadDrawableNoCallback(contentBinding.imagenSyrelix, drawable)
            }
        } else {
            // makeToast can return a value that is checked for null before showing, so a missing
            // toast skips straight to finish().
            val toast =
                ToastUtils.instance.makeToast(
                    this,
                    CydaBexApp.strings.withKey.syrelix.errorGettingData,
                    Toast.LENGTH_SHORT
                )
            if (toast != null) toast.show()
            finish()
        }
    }

    private fun onShareClicked(title: String?, code: String?, message: String?, messageSMS: String?) {
        ShareCodeDialog.show(this, title, code, message, messageSMS)
    }

    private fun onCloseClicked() {
        finish()
    }

    private fun onBackClicked() {
        finish()
    }

    companion object IntentFactory {
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_MESSAGE_SMS = "KEY_MESSAGE_SMS"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_URL_IMAGE = "KEY_URL_IMAGE"
        private const val KEY_CODE = "KEY_CODE"

        /**
         * Each SyrelixInfo field is put under its own key even when it is null. The receiving
         * activity must therefore handle null values rather than rely on a missing key.
         */
        fun createIntent(syrelixInfo: SyrelixInfo, context: Context): Intent {
            return Intent(context, SyrelixCreatedInfoActivity::class.java).apply {
                putExtra(KEY_TITLE, syrelixInfo.nombre)
                putExtra(KEY_URL_IMAGE, syrelixInfo.pictureUrl)
                putExtra(KEY_MESSAGE, syrelixInfo.messageShareCode)
                putExtra(KEY_MESSAGE_SMS, syrelixInfo.messageShareCodeSMS)
                putExtra(KEY_CODE, syrelixInfo.privateCode)
            }
        }
    }
}
