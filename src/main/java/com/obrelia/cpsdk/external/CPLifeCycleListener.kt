package com.obrelia.cpsdk.external

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obrelia.sdk.ui.SDKActivity

/**
 * The logic is to automatically register an activity callback from the main app. When the sdk activities are created
 * and resumed, the callback will be invoked. Any other activity creation and onResume() events will not trigger the
 * callback
 *
 * The callback does a sanityCheck in onResume() of the sdk activity before proceeding with the normal
 * activity flow
 *
 * @property LifeCycleListener - interface object for the customers to execute custom logic needed by them. The
 * implementation must implement this interface
 * @constructor
 *
 * @param aListener - listener object created by the client using the sdk parameter.
 *
 */
class CPLifeCycleListener(aListener: LifeCycleListener) : Application.ActivityLifecycleCallbacks {

    interface LifeCycleListener {
        fun doPreLaunchCheck(activity: Activity)
        fun doPostLaunchCheck(activity: Activity)
    }

    private var listener: LifeCycleListener = aListener

    /**
     * The remaining callbacks are required by the interface but do nothing.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Runs the pre-launch check on each creation of an SDKActivity, including recreation after a
     * configuration change. Other activities are ignored.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is SDKActivity) {
            listener.doPreLaunchCheck(activity)
        }
    }

    /**
     * Runs on every resume of an SDKActivity, so the post-launch check can fire many times for one
     * activity instance.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity is SDKActivity) {
            listener.doPostLaunchCheck(activity)
        }
    }
}
