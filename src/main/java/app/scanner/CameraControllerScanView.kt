package app.scanner

import android.app.Activity
import android.widget.FrameLayout
import com.cydabex.scanner.camera.AbstractCameraController
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils

/**
 * A scan view over a camera controller: the controller shows the preview in rootView and hands
 * the codes it reads to the hosting screen; this view turns the screen's calls into the
 * controller's.
 */
class CameraControllerScanView(
    activity: Activity,
    rootView: FrameLayout,
    private val controller: AbstractCameraController,
) : BaseScanView(activity, rootView) {

    override fun configure(hmsGmsUtils: AbstractHmsGmsUtils) = controller.setupCamera(hmsGmsUtils)

    /** Reading resumes when the screen comes back. */
    override fun onStart() = controller.resumeCamera()

    /** Nothing is read while the screen is hidden. */
    override fun onStop() = controller.destroyCamera()

    override fun startScanning() = controller.resumeCamera()

    /** Stops the camera and frees it. */
    override fun release() = controller.stopPreview()

    override fun pause() = controller.pauseCamera()

    override fun stopScanning() = controller.destroyCamera()
}
