/*
 * Hosts a fragment flow in a single content container, choosing each screen through the activity's
 * ControlAndElroRoViewModel and closing the activity whenever the view model has no screen to
 * give. Every navigation method asks the view model for a fragment, swaps it in with showFragment,
 * or calls finish on null. The toolbar back button and the system back both go through
 * backCallback, which calls showExitFragment. onCreate injects dependencies, builds the view
 * model, wires the toolbar, requests limits and shows the first screen. It also offers helpers
 * that build CustomDialog instances from a DialogConfig.
 */
package com.cydabex.controlAndElroRo

import ae.ControlAndElroRoViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import logging.Logger
import app.binding.ElroRoBinding
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig

class ElroRoActivity : AbstractActivity() {
    private var inputMethodManager: InputMethodManager? = null

    lateinit var binding: ElroRoBinding

    lateinit var selfElroRoViewModel: ControlAndElroRoViewModel
        private set

    /**
     * Enabled from creation, so system back never runs its default handling until showExitFragment
     * turns this callback off.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitFragment()
        }
    }

    /**
     * replace without addToBackStack keeps no fragment history, so back navigation depends on the
     * view model's backFragment and previousFragment rather than on the fragment manager.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContent, fragment)
                .commit()
    }

    fun showInitialFragment() {
        val initialFragment = selfElroRoViewModel.firstFragment()
        if (initialFragment != null) {
            showFragment(initialFragment)
        } else {
            finish()
        }
    }

    fun goToInfoFragment(summaryFragment: Boolean = true) {
        val termsFragment = selfElroRoViewModel.termsFragment(summaryFragment)
        if(termsFragment != null){
            showFragment(termsFragment)
        }else{
            finish()
        }
    }

    fun goToTestFragment() {
        showFragment(selfElroRoViewModel.testFragment())
    }

    fun showPreviousFragment() {
        val summaryFragment = selfElroRoViewModel.previousFragment()
        if (summaryFragment != null) {
            showFragment(summaryFragment)
        } else {
            finish()
        }
    }

    /**
     * When backFragment is null the activity finishes and the callback is disabled, so any further
     * back press gets the dispatcher's default handling instead of asking the view model again.
     */
    fun showExitFragment() {
        val backFragment = selfElroRoViewModel.backFragment()
        if (backFragment != null) {
            showFragment(backFragment)
        } else {
            finish()
            disableCallback(backCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("ElroRoActivity", "onCreate")
        (application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Scoped to this activity, so the same view model instance survives configuration changes.
        selfElroRoViewModel = ViewModelProvider(this, viewModelFactory).get(ControlAndElroRoViewModel::class.java)

        binding = ElroRoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBar.backButton.visibility = View.VISIBLE
        // Routes the toolbar arrow through the same handler as the system back, so both follow one
        // path.
        binding.actionBar.backButton.setOnClickListener { backCallback.handleOnBackPressed() }

        binding.actionBar.actionIcon.setImageResource(R.drawable.info_icon)
        binding.actionBar.actionIcon.visibility = View.VISIBLE

        onBackPressedDispatcher.addCallback(this, backCallback)

        // Hide the soft keyboard if an input field still has focus
        val view = currentFocus
        if (view != null && view is EditText) {
            view.clearFocus()
            inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Limits are requested before the first fragment is shown.
        selfElroRoViewModel.fetchLimits()

        // The first screen comes from previousFragment, not firstFragment; a null result finishes
        // the activity at once.
        showPreviousFragment()
    }

    fun setToolbarTitle(title: String) {
        binding.actionBar.title.text = title
    }

    private fun disableCallback(callback: OnBackPressedCallback) {
        callback.isEnabled = false
    }

    /**
     * A dialog with a title and two buttons: okCallback runs on accept, cancelCallback on cancel.
     * cancelable false keeps it open on back and outside touches.
     */
    fun createCancelableDialog(
        title: String, okText: String, cancelText: String, cancelable: Boolean,
        okCallback: ConfirmCallback?, cancelCallback: DialogCallback?
    ): CustomDialog {
        // The message is null, so only the title and the two button texts appear.
        val config = DialogConfig.create(this, title, null, okText, cancelText, 0)
        config.setOkCallback(okCallback)
        config.setCancelCallback(cancelCallback)
        // Inverted: cancelable true gives setNotCancelable(false).
        config.setNotCancelable(!cancelable)
        return createCustomDialog(config)
    }

    /** A message with one accept button; dismissCallback runs when it closes. */
    fun createOkDialog(
        message: String, okText: String, okCallback: ConfirmCallback?, cancelable: Boolean,
        dismissCallback: DialogCallback?
    ): CustomDialog {
        // Title and cancel text are empty and the cancel button is hidden, so only the message and
        // the accept button remain.
        val config = DialogConfig.create(this, "", message, okText, "", 0)
        config.setHideCancelButton(true)
        config.setOkCallback(okCallback)
        config.setDismissCallback(dismissCallback)
        config.setNotCancelable(!cancelable)
        return createCustomDialog(config)
    }

    /** The server's error message with one accept button. */
    fun createErrorDialog(
        message: String?, okCallback: ConfirmCallback?, cancelable: Boolean, dismissCallback: DialogCallback?
    ): CustomDialog = createOkDialog(
        message ?: CydaBexApp.strings.withKey.global.errorUnexpected,
        CydaBexApp.strings.withKey.global.acceptButton, okCallback, cancelable, dismissCallback
    )

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        refreshAllInfo()
    }
}
