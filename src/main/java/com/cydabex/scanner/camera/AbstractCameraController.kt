/*
 * Base class for camera implementations shown inside an activity's FrameLayout. Subclasses provide
 * the camera lifecycle steps, from setup with an HMS/GMS helper through preview, pause and resume
 * to release and destroy. Two shared helpers are provided: one cleans scanned text, and one offers
 * a way out when the camera fails.
 */
package com.cydabex.scanner.camera

import android.app.Activity
import android.app.AlertDialog
import android.widget.FrameLayout
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.scanner.ScanActivity
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils

abstract class AbstractCameraController(
    protected val activity: Activity,
    private val rootView: FrameLayout
) {

    abstract fun setupCamera(
        hmsGmsUtils: AbstractHmsGmsUtils
    )

    abstract fun startPreview()

    abstract fun stopPreview()

    abstract fun resumeCamera()

    abstract fun pauseCamera()

    abstract fun releaseCamera()

    abstract fun destroyCamera()

    // Removes characters that are not valid in XML text
    protected fun sanitizeData(dataReaded: String): String {
        val regex = "[^\\u0009\\u000a\\u000d\\u0020-\\uD7FF\\uE000-\\uFFFD]".toRegex()

        return dataReaded.replace(regex, "")
    }

    /**
     * The dialog cannot be dismissed, so the user must choose. Both buttons finish the activity.
     * The manual check opens only when the activity is a ScanActivity.
     */
    open fun showCameraErrorDialog() {
        // Create an explicit dialog using the Builder API and set the explicit
        // message to tell the user what error occurred.
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(CydaBexApp.strings.withKey.error.hardware.camera)
            .setPositiveButton(CydaBexApp.strings.withKey.check.scanner.manualCheck) { _, _ ->
                (activity as? ScanActivity)?.goToComprobarManual()
                activity.finish()
            }
            .setNegativeButton(CydaBexApp.strings.withKey.check.scanner.exit) { _, _ -> activity.finish() }
            .setCancelable(false)
            .show()
    }
}
