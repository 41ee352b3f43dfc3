/*
 * Tracks which activity is in the foreground and uses it to set a session-verified flag in
 * SecurityPreferences. Resuming any activity except SplashActivity marks the session verified and
 * records that activity. Stopping that same recorded activity clears the flag. install keeps one
 * tracker in the companion, so the callbacks are registered at most once per process.
 */
package com.cydabex.utils.security

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.cydabex.activities.SplashActivity

/**
 * The private constructor means instances can only come from install.
 */
class AppLifecycleTracker private constructor() : Application.ActivityLifecycleCallbacks {

    companion object Installer {
        private var instance: AppLifecycleTracker? = null

        fun install(app: Application) {
            // Later calls do nothing, so the callbacks are never registered twice.
            if (instance == null) {
                AppLifecycleTracker().also {
                    instance = it
                    app.registerActivityLifecycleCallbacks(it)
                }
            }
        }
    }

    private var resumedActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (activity !is SplashActivity) {
            resumedActivity = activity
            SecurityPreferences.setSessionVerified(true)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Moving from A to B resumes B before A stops, so A's stop no longer matches and the flag
        // survives; only stopping the last resumed activity, such as when the app is backgrounded,
        // clears it.
        if (activity == resumedActivity) {
            SecurityPreferences.setSessionVerified(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
