/*
 * Base activity for the app's screens. onCreate sets the layout from layoutId, then calls
 * bindSingletons, bindViews and setupToolbar in that order. It then calls onFirstTimeCreate on a
 * fresh start, or onSubsequentCreate (which restores Icepick state) on recreation. Subclasses that
 * return true from shouldCheckSession get session checking: onResume checks at once and starts a
 * Timer that checks every 5 seconds on its own thread, and onPause cancels it. An expired session
 * stops the timer and calls handleSessionExpired on the main thread. The injected fields are
 * lateinit, so reading one before injection throws.
 */
package com.obrelia.util.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.app.NotificationManager
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.obrelia.util.dagger.EventHandler
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.widget.GenericViewContextInterface
import icepick.Icepick
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

abstract class FDActivity : AppCompatActivity(), GenericViewContextInterface {

    @Inject
    lateinit var connectivityManager: ConnectivityManager
    @Inject
    lateinit var eventHandler: EventHandler
    @Inject
    lateinit var inputMethodManager: InputMethodManager
    @Inject
    lateinit var notificationManager: NotificationManager
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var telephonyManager: TelephonyManager
    @Inject
    lateinit var wifiManager: WifiManager

    /**
     * Non-null only between startTimer and cancelTimer; each resume with session checking creates
     * a new Timer here.
     */
    protected var sessionTimeoutTimer: Timer? = null

    protected abstract val layoutId: Int

    /**
     * Override this method to bind shared singletons like configuration managers.
     */
    protected open fun bindSingletons() { }

    /**
     * Call findViewById on all views you need a reference to here.
     */
    protected open fun bindViews() { }
    
    protected open fun hasToolbar(): Boolean { return true }
    
    protected open fun hasTransparentStatusBar(): Boolean { return false }
    
    protected open fun showBackButton(): Boolean { return true }

    /**
     * Called when the activity is created without saved state.
     */
    protected open fun onFirstTimeCreate() { }

    /**
     * While the activity is finishing or destroyed, every item returns false unhandled; the home
     * (up) button is routed to onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (isViewContextDying()) false else when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }
    
    override fun isViewContextDying(): Boolean = isFinishing || isDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FDLogger.d("ACTIVITY", "%s onCreate", javaClass.simpleName)

        setContentView(layoutId)

        // These hooks run after setContentView, so findViewById in bindViews can resolve views
        // from layoutId.
        bindSingletons()

        bindViews()

        setupToolbar()

        //Activity was created or recreated
        if (savedInstanceState == null) {
            onFirstTimeCreate()
        } else {
            onSubsequentCreate(savedInstanceState)
        }


    }

    /**
     * Restore the state of UI views here.
     */
    protected open fun onSubsequentCreate(savedInstanceState: Bundle) {
        FDLogger.d("ACTIVITY", "savedInstanceState is %s", savedInstanceState.toString())
        // Restores fields that onSaveInstanceState stored through Icepick.saveInstanceState.
        Icepick.restoreInstanceState(this, savedInstanceState)
    }

    /**
     * Setup the toolbar here.
     */
    protected open fun setupToolbar() { }

    override fun onPause() {
        super.onPause()

        FDLogger.d("ACTIVITY", "%s onPause", javaClass.simpleName)

        // Cancelling here keeps the background timer from checking the session while the activity
        // is paused.
        if (shouldCheckSession()) {
            cancelTimer()
        }

    }

    override fun onResume() {
        super.onResume()

        FDLogger.d("ACTIVITY", "%s onResume", javaClass.simpleName)

        if (shouldCheckSession()) {
            startTimer()
            checkForSessionExpired()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Icepick.saveInstanceState(this, outState)
    }

    override fun onStart() {
        super.onStart()

        FDLogger.d("ACTIVITY", "%s onStart", javaClass.simpleName)

    }

    override fun onStop() {
        super.onStop()

        FDLogger.d("ACTIVITY", "%s onStop", javaClass.simpleName)

    }

    protected open fun handleSessionExpired() {
    }

    /**
     * The default of false means no timer is ever started and the session is never checked unless
     * a subclass overrides this.
     */
    protected open fun shouldCheckSession(): Boolean {
        return false
    }

    open fun isSessionExpired(): Boolean {
        return false
    }

    override fun setTitle(title: CharSequence) {
        supportActionBar?.title = title
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is nulled and startTimer
     * always builds a fresh one; purge drops the cancelled tasks.
     */
    private fun cancelTimer() {
        sessionTimeoutTimer?.cancel()
        sessionTimeoutTimer?.purge()
        sessionTimeoutTimer = null
    }

    //Checks the session every 5 seconds
    private fun startTimer() {
        sessionTimeoutTimer = Timer()
        // The first check runs after 5000 ms and then every 5000 ms on the Timer's thread, so
        // isSessionExpired is called off the main thread.
        sessionTimeoutTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                checkForSessionExpired()
            }
        }, 5000L, 5000L)

    }

    /**
     * Resets the 5-second cycle by replacing the timer; it starts a timer even when
     * shouldCheckSession returns false.
     */
    public fun restartTimer() {
        cancelTimer()
        startTimer()
    }

    private fun checkForSessionExpired() {

        if (isSessionExpired()) {

            // UI work must run on the main thread, so the handling is posted to the main looper;
            // cancelTimer runs before handleSessionExpired so this timer schedules no further
            // checks.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    cancelTimer()
                    handleSessionExpired()
                }
            })
        }
    }
}
