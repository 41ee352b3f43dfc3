/*
 * Decides whether the camera can be used by checking the runtime CAMERA permission, creates a
 * GmsCameraController, and asks for the permission when it is missing. Request code 2 ties
 * releaseSource, which sends the request, to onRequestPermissionsResult, which reads the answer.
 */
package com.cydabex.scanner.camera.gms

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.cydabex.scanner.camera.AbstractCameraController
import com.cydabex.scanner.camera.AbstractCameraSourceConfiguratorService
import com.cydabex.services.log.LoggerService

class GmsCameraSourceConfiguratorService : AbstractCameraSourceConfiguratorService() {

    /**
     * Checked at call time, so the result is true only while CAMERA is currently granted.
     */
    override fun isSupported(activity: Activity) =
        (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)


    /**
     * savedInstanceState is not used; the controller attaches its preview to the container as soon
     * as it is constructed.
     */
    override fun createController(activity: Activity, container: FrameLayout, savedInstanceState: Bundle?): AbstractCameraController {
        return GmsCameraController(activity, container)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // 2 is the request code used when asking for the camera permission
        if (requestCode != 2) {
            LoggerService.logInfo("GmsCameraSourceConfiguratorService", "Got unexpected permission result: $requestCode")
            return false
        }

        // Only the first result is read, which matches the single CAMERA permission requested in
        // releaseSource; an empty array, as when the request is interrupted, returns false.
        if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            LoggerService.logInfo("GmsCameraSourceConfiguratorService", "Camera permission granted - initialize the camera source")
            return true
        }

        return false
    }

    /**
     * Logs a warning and sends an asynchronous permission request; the user's answer comes back
     * through onRequestPermissionsResult with code 2.
     */
    override fun releaseSource(activity: Activity) {
        LoggerService.logWarning("GmsCameraSourceConfiguratorService", "Camera permission is not granted. Requesting permission")

        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 2)
    }

}
