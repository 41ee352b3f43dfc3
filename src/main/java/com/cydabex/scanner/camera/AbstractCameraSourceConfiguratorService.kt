/*
 * Abstract factory for a camera source. It reports whether the source works on an activity, builds
 * the controller for a container and an optional bundle, releases the source, and processes
 * permission results.
 */
package com.cydabex.scanner.camera

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout

abstract class AbstractCameraSourceConfiguratorService {

    abstract fun isSupported(activity: Activity): Boolean

    /**
     * Creates the camera controller for the given activity and container.
     */
    abstract fun createController(
        activity: Activity,
        container: FrameLayout,
        bundle: Bundle?
    ): AbstractCameraController

    abstract fun releaseSource(activity: Activity)

    abstract fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean
}
