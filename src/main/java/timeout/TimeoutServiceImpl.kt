package timeout

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import app.scanner.BaseScanView
import app.scanner.CameraControllerScanView
import app.scanner.ScanViewFactory
import com.cydabex.scanner.camera.gms.GmsCameraSourceConfiguratorService

/**
 * The Play-services scan views: the camera permission and the camera controller come from
 * GmsCameraSourceConfiguratorService.
 */
class TimeoutServiceImpl : ScanViewFactory() {

    private val configurator = GmsCameraSourceConfiguratorService()

    /** True once the camera permission is granted. */
    override fun canHandle(activity: Activity): Boolean = configurator.isSupported(activity)

    override fun createView(activity: Activity, rootView: FrameLayout, savedInstanceState: Bundle?): BaseScanView =
        CameraControllerScanView(
            activity, rootView, configurator.createController(activity, rootView, savedInstanceState)
        )

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ): Boolean = configurator.onRequestPermissionsResult(requestCode, permissions, grantResults)

    /** Asks for the camera permission (ScanActivity calls it when canHandle is false). */
    override fun onActivityDestroyed(activity: Activity) = configurator.releaseSource(activity)
}
