package com.obrelia.cpsdk.external

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.getSDKErrorMessage
import com.obrelia.cpsdk.showSDKStatusAlert
import com.obrelia.cpsdk.utils.DialogUtils
import com.obrelia.sdk.ui.SDKActivity
import com.google.gson.Gson

/**
 * Workflow that runs the base start and then registers a CPLifeCycleListener on the application.
 * If a pre-launch error was recorded, the post-launch hook shows an error alert on the launched
 * SDKActivity, decoding the error message into a CPSDKResponse.
 */
class UpdateEnrollment : Workflow(
    1080, SDKActivity::class.java) {

    override fun start(appCompatActivity: AppCompatActivity) {
        super.start(appCompatActivity)
        // Registration follows super.start, and every start call adds another listener.
        appCompatActivity.application.registerActivityLifecycleCallbacks(
            CPLifeCycleListener(object: CPLifeCycleListener.LifeCycleListener {
                override fun doPostLaunchCheck(activity: Activity) {
                    workFlowPreLaunchError?.run {
                        showSDKStatusAlert(
                            activity as SDKActivity,
                            DialogUtils.Status.ERROR,
                            Gson().fromJson(getSDKErrorMessage(this), CPSDKResponse::class.java),
                            "CPUpdateEnrollmentWidget")
                    }
                }

                // Pre-launch checks do nothing here; only the post-launch hook acts.
                override fun doPreLaunchCheck(activity: Activity) {
                }
            }))
    }
}
