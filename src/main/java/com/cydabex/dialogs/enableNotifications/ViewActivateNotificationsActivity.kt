/*
 * Shows a screen that asks the user to allow notifications and requests POST_NOTIFICATIONS from
 * the system when the accept button is tapped. onCreate records that the request was shown,
 * inflates the layout and sets the fonts. It also reveals the group-notification rows only for the
 * listed countries. Whatever the user answers, the launcher callback sets RESULT_OK and closes the
 * screen. The close button and back press just call finish(), so the caller gets the default
 * result.
 */
package com.cydabex.dialogs.enableNotifications

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.library.databinding.ActivityEnableNotificationsBinding
import com.cydabex.services.CydaBexCountry
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.OnSingleClickListener

class ViewActivateNotificationsActivity : AbstractActivity() {

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * activity is constructed and before it starts, as the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::finishWithPermissionResult
        )

    private lateinit var binding : ActivityEnableNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every creation, before the user answers, so leaving through close or back
        // still counts as having asked.
        preferencesService.setNotificationPermissionHasBeenRequested()

        binding = ActivityEnableNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.shadow_green_dark_sefoam)

        binding.text.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
        binding.starText.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
        binding.groupText.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
        binding.configText.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)


        // The group rows keep the layout's default visibility unless the user's country is one of
        // the four checked in isEligibleCountry.
        if (isEligibleCountry()) {
            binding.groupNotifications.visibility = View.VISIBLE
            binding.groupText.visibility = View.VISIBLE
        }

        binding.actionBarCloseButton.setOnClickListener(::finishOnClick)

        binding.acceptButton.setOnClickListener(object : OnSingleClickListener(10000L) {
            override fun onSingleClick(v: View) {
                // The system's answer comes back through finishWithPermissionResult.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        })



        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * True only when locationService.userCountry is ES_PRE, ES, MX_PRE or MX.
     */
    private fun isEligibleCountry(): Boolean {
        preferencesService ?: return false
        return listOf(
            CydaBexCountry.ES_PRE,
            CydaBexCountry.ES,
            CydaBexCountry.MX_PRE,
            CydaBexCountry.MX
        ).contains(locationService.userCountry)
    }

    private fun finishOnClick(view: View) { finish() }
    /**
     * The granted flag is ignored, so the caller learns only that the prompt was answered, never
     * whether permission was given.
     */
    private fun finishWithPermissionResult(result : Boolean) {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
