/*
 * Settings screen where the user turns PIN security on or off and chooses which actions require
 * it. onCreate inflates the layout, creates the SecurityPreferences service, builds the option
 * list and wires the master switch, whose checked state decides whether the list is shown. Each
 * list row is either a switch tied to one preference flag key or a button row that runs an action,
 * here a PIN change dialog. While the screen is visible, a SecurityContainer from
 * SecurityController runs: onResume creates and starts it, and onPause stops it and calls
 * updateDelay.
 */
package com.cydabex.utils.security

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.customViews.ShSwitchView
import dialogs2.ConfirmCallback
import logging.Logger
import app.binding.ActivitySecuritySettingsBinding
import security.pin.PinCodeDialog
import message.feedback.AdaptiveMessageDisplay
import security.SecurityContainer

class SecuritySettingsActivity : AbstractActivity() {

    private lateinit var binding: ActivitySecuritySettingsBinding
    private lateinit var securityPreferencesService: SecurityPreferences
    private lateinit var securityMonitor: SecurityContainer

    private fun setupSwitch() {
        // The switch is seeded from the stored isActivated value before its listener is attached,
        // and the list visibility is then synced to it.
        binding.checkActivationSecurity.setChecked(securityPreferencesService.isActivated, false)
        updateListVisibility()

        binding.checkActivationSecurity.setOnSwitchStateChangeListener { isChecked ->
            // Without a stored PIN, a new one has to be set before security can be enabled
            if (securityPreferencesService.pin.isEmpty() && isChecked) {
                // The setup text always starts with the configurePin string, and the biometric
                // hint is appended only when AdaptiveMessageDisplay reports the device can
                // authenticate.
                val message = StringBuilder()
                message.append(CydaBexApp.S.withKey.security.configurePin)
                if (AdaptiveMessageDisplay.canAuthenticate(this@SecuritySettingsActivity)) {
                    message.append(CydaBexApp.S.withKey.security.biometricHint)
                }

                // Activation is saved only in the success callback; on cancel the switch is put
                // back to off, so the UI never shows security enabled without a PIN.
                PinCodeDialog(
                    context = this@SecuritySettingsActivity,
                    sucessCallback = {
                        securityPreferencesService.isActivated = isChecked
                        updateListVisibility()
                        it.dismiss()
                    },
                    cancelCallback = {
                        it.dismiss()
                        binding.checkActivationSecurity.setChecked(false, true)
                    },
                    creatingPin = true
                ).show()

                // An info dialog with the built message is shown right after the PIN dialog; its
                // OK button only dismisses it, with no progress indicator.
                createMessageDialogWithAction(message.toString(), object : ConfirmCallback {
                    override fun ok(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun showProgressOnClick(): Boolean = false
                }).show()
            } else {
                // This branch covers turning security off, or turning it on when a PIN already
                // exists, so the value is saved directly.
                securityPreferencesService.isActivated = isChecked
                updateListVisibility()
            }
        }
    }

    private fun buildPreferenceList() {
        // Six switch rows each bind a SecurityPreferences key to a flag; the last row, keyed
        // "buttonEditPin", has no switch and an empty summary, and opens the PIN dialog in
        // creating mode.
        val preferenceItems = listOf(
            SecurityPreferenceItem(
                key = SecurityPreferences.initAppKey,
                title = CydaBexApp.S.withKey.security.preferences.onStartup.title,
                summary = CydaBexApp.S.withKey.security.preferences.onStartup.subtitle
            ),
            SecurityPreferenceItem(
                key = SecurityPreferences.buyBoletosKey,
                title = CydaBexApp.S.withKey.security.preferences.onBuy.title,
                summary = CydaBexApp.S.withKey.security.preferences.onBuy.subtitle
            ),
            SecurityPreferenceItem(
                key = SecurityPreferences.loadKey,
                title = CydaBexApp.S.withKey.security.preferences.onAddFunds.title,
                summary = CydaBexApp.S.withKey.security.preferences.onAddFunds.subtitle
            ),
            SecurityPreferenceItem(
                key = SecurityPreferences.withdrawKey,
                title = CydaBexApp.S.withKey.security.preferences.onWithdraw.title,
                summary = CydaBexApp.S.withKey.security.preferences.onWithdraw.subtitle
            ),
            SecurityPreferenceItem(
                key = SecurityPreferences.modifyUserDataKey,
                title = CydaBexApp.S.withKey.security.preferences.onUserDataModify.title,
                summary = CydaBexApp.S.withKey.security.preferences.onUserDataModify.subtitle
            ),
            SecurityPreferenceItem(
                key = SecurityPreferences.minTimeBetweenPointsKey,
                title = CydaBexApp.S.withKey.security.minTimeWait,
                summary = CydaBexApp.S.withKey.security.minTimeWaitSummary
            ),
            SecurityPreferenceItem(
                key = "buttonEditPin",
                title = CydaBexApp.S.withKey.security.preferences.codeChange.title,
                summary = "",
                showSwitch = false,
                buttonAction = {
                    PinCodeDialog(
                        context = this,
                        sucessCallback = { it.dismiss() },
                        cancelCallback = { it.dismiss() },
                        creatingPin = true
                    ).show()
                }
            )
        )

        // The adapter gets the service itself, so row switches read and write flags without going
        // back through the activity.
        val securityAdapter = ListAdapterSecurityListSettings(this, preferenceItems, securityPreferencesService)
        binding.listConfigElements.adapter = securityAdapter
    }

    private fun updateListVisibility() {
        // Visibility follows the switch's current state, not the stored value, which is why the
        // cancel path resets the switch as well.
        if (binding.checkActivationSecurity.isChecked()) {
            binding.listConfigElements.visibility = View.VISIBLE
        } else {
            binding.listConfigElements.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecuritySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = CydaBexApp.S.withKey.security.appBarName
        setupToolbar(title, null, true, binding.actionbarCustomview.root)
        binding.actionbarCustomview.logoIcon.visibility = View.GONE
        binding.actionbarCustomview.backButton.visibility = View.VISIBLE
        // The service must exist before buildPreferenceList and setupSwitch run, because both read
        // it.
        securityPreferencesService = SecurityPreferences(this)
        buildPreferenceList()
        setupSwitch()
    }

    override fun onPause() {
        super.onPause()
        // securityMonitor is lateinit and assigned in onResume; Android always calls onResume
        // before onPause, so it is initialized here.
        securityMonitor.stop()
        SecurityController.getInstance().updateDelay()
    }

    override fun onResume() {
        super.onResume()
        // A new monitor is created on every resume, paired with the stop in onPause.
        securityMonitor = SecurityController.getInstance().createFragmentSecurity(this)
        securityMonitor.start()
        // The runtime permission check runs only on API 23 (M) and above; 1002 is the request code
        // for the result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
                Logger.debug("SECURITY", "NO permissions USE_FINGERPRINT")
                requestPermissions(arrayOf("android.permission.USE_FINGERPRINT"), 1002)
            }
        }
    }

    /**
     * The ArrayAdapter base is built without items, so getItem and getCount are overridden to
     * serve the preferences list.
     */
    class ListAdapterSecurityListSettings(
        context: Activity,
        private val preferences: List<SecurityPreferenceItem>,
        private val securityPreferencesService: SecurityPreferences
    ) : ArrayAdapter<SecurityPreferenceItem>(context, R.layout.row_security) {

        private class ViewHolder {
            var titleView: TextView? = null
            var subtitleView: TextView? = null
            var switchView: ShSwitchView? = null
        }

        /**
         * Both paddings are 15dp converted to pixels once; at density 2.0 that gives 30f, used as
         * 30 px.
         */
        private val activity: Activity
        private val verticalPadding: Float
        private val horizontalPadding: Float

        init {
            this.activity = context
            val resources: Resources = context.getResources()
            this.verticalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                resources.getDisplayMetrics()
            )
            this.horizontalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                resources.getDisplayMetrics()
            )
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled row views are reused, and the ViewHolder stored in the tag means
            // findViewById runs only once per inflated row.
            val view = convertView ?: activity.layoutInflater.inflate(R.layout.row_security, null, false)
            val holder: ViewHolder = when (val tag = view.tag) {
                is ViewHolder -> tag
                else -> {
                    val newHolder = ViewHolder().apply {
                        titleView = view.findViewById<View>(R.id.prefTitle) as TextView
                        subtitleView = view.findViewById<View>(R.id.prefSubtitle) as TextView
                        switchView = view.findViewById<View>(R.id.checkPref) as ShSwitchView
                    }
                    view.tag = newHolder
                    newHolder
                }
            }

            val item = preferences[position]
            holder.titleView?.text = item.title

            // Rows are recycled, so both branches set visibility explicitly; a switch row reused
            // as a button row must hide its switch, and the reverse.
            if (item.showSwitch) {
                holder.subtitleView?.visibility = View.VISIBLE
                holder.switchView?.visibility = View.VISIBLE
                holder.subtitleView?.text = item.summary
                holder.switchView?.setChecked(securityPreferencesService.isFlagSet(item.key), false)
                // The listener is replaced on every bind, so a recycled switch writes to this
                // row's key and not the key of the row it last showed.
                holder.switchView?.setOnSwitchStateChangeListener { isChecked ->
                    securityPreferencesService.setFlag(item.key, isChecked)
                }
            } else {
                holder.subtitleView?.visibility = View.GONE
                holder.switchView?.visibility = View.GONE
                // A button row gets 15dp padding on all sides, and tapping anywhere on it runs the
                // item's action.
                view.setPadding(
                    horizontalPadding.toInt(),
                    verticalPadding.toInt(),
                    horizontalPadding.toInt(),
                    verticalPadding.toInt()
                )
                view.setOnClickListener {
                    item.buttonAction()
                }
            }

            return view
        }

        override fun getItem(position: Int): SecurityPreferenceItem {
            return preferences[position]
        }

        override fun getCount(): Int = preferences.size
    }

    /**
     * showSwitch defaults to true and buttonAction defaults to a no-op; key is the flag name
     * passed to isFlagSet and setFlag.
     */
    class SecurityPreferenceItem(
        val key: String,
        val title: String,
        val summary: String,
        val showSwitch: Boolean = true,
        val buttonAction: () -> Unit = {}
    )
}
