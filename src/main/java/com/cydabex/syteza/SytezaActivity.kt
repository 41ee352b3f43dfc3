/*
 * Hosts one phone-payment screen: it takes an amount and a TypePhonePaymentLoad from intent extras
 * and picks a fragment by whether the load has html. It keeps both values across recreation in the
 * saved-instance bundle under the same keys as the intent. Callers should build the intent with
 * createIntent so the keys match what onCreate reads. Fragments can read amount and paymentLoad,
 * which only the activity sets, and can call createFullDialog.
 */
package com.cydabex.syteza

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.binding.PhonePaymentBinding2
import app.zalvatix.SytezaKeyFragment
import app.zalvatix.ZalvaTixPhonePaymentFragment
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity
import com.cydabex.beans.TypePhonePaymentLoad
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig

class SytezaActivity : BaseActivity() {

    /**
     * Stays null unless an AMOUNT extra or saved value exists; the 0.0 default in getDoubleExtra
     * is never used because hasExtra is checked first.
     */
    var amount: Double? = null
        private set

    companion object {
        fun createIntent(activity: Activity, paymentLoad: TypePhonePaymentLoad?, amount: Double): Intent {
            val intent = Intent(activity, SytezaActivity::class.java)
            intent.putExtra("TYPE_SYTEZA_LOAD", paymentLoad)
            intent.putExtra("AMOUNT", amount)
            return intent
        }
    }

    var paymentLoad: TypePhonePaymentLoad? = null
        private set
    private lateinit var binding: PhonePaymentBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as CydaBexApp).getAppComponent().inject(this);
        // Injection runs before super.onCreate, where the system restores fragments, so injected
        // members are already set when a restored fragment attaches.
        super.onCreate(savedInstanceState)
        binding = PhonePaymentBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar("syteza", binding.toolbar.root)

        binding.toolbar.backButton.visibility = View.VISIBLE

        if (intent != null && intent.hasExtra("AMOUNT")) {
            amount = intent.getDoubleExtra("AMOUNT", 0.0)
        }

        if (intent != null && intent.hasExtra("TYPE_SYTEZA_LOAD")) {
            // From TIRAMISU on, the typed getSerializableExtra is used; older versions fall back
            // to the deprecated untyped call with a cast.
            paymentLoad = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("TYPE_SYTEZA_LOAD", TypePhonePaymentLoad::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("TYPE_SYTEZA_LOAD") as TypePhonePaymentLoad?
            }
        }

        // Example: a load with non-null html gets SytezaKeyFragment; a missing load or a load with
        // null html gets ZalvaTixPhonePaymentFragment.
        val fragment =
            if (paymentLoad?.html != null) SytezaKeyFragment() else ZalvaTixPhonePaymentFragment()

        // On recreation the fragment manager has already restored the previous fragment, so the
        // replace is skipped and the fragment built above is left unused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, fragment)
                .commit()
        }

    }

    /**
     * This runs after onCreate, so the fragment was already restored by the system;
     * restored values only replace the fields afterwards.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("AMOUNT")) {
            amount = savedInstanceState.getDouble("AMOUNT")
        }
        if (savedInstanceState.containsKey("TYPE_SYTEZA_LOAD")) {
            paymentLoad = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable("TYPE_SYTEZA_LOAD", TypePhonePaymentLoad::class.java)
            } else {
                @Suppress("DEPRECATION") savedInstanceState.getSerializable("TYPE_SYTEZA_LOAD") as TypePhonePaymentLoad
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each value is saved only when non-null, so the containsKey checks in
        // onRestoreInstanceState skip values that were never set.
        amount?.let { outState.putDouble("AMOUNT", it) }
        paymentLoad?.let { outState.putSerializable("TYPE_SYTEZA_LOAD", it) }
    }

    /**
     * A message dialog with one accept button: okCallback runs on it, dismissCallback when the
     * dialog closes; hideCancel hides the cancel button.
     */
    fun createFullDialog(
        message: CharSequence?, okText: String, okCallback: dialogs2.ConfirmCallback,
        hideCancel: Boolean, dismissCallback: DialogCallback
    ): CustomDialog {
        val config = DialogConfig.create(this, "", message, okText, "", 0)
        config.setOkCallback(okCallback)
        config.setHideCancelButton(hideCancel)
        config.setDismissCallback(dismissCallback)
        // createCustomDialog builds the dialog from the config only after all three settings are
        // applied.
        return createCustomDialog(config)
    }
}
