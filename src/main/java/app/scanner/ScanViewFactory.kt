package app.scanner

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout

/**
 * Abstract factory that instantiates the appropriate
 * implementation of BaseScanView.
 */
abstract class ScanViewFactory {

  /**
   * Decides if this factory can create the view for a given Activity.
   */
  abstract fun canHandle(activity: Activity): Boolean

  /**
   * Creates the appropriate instance of BaseScanView.
   */
  abstract fun createView(
    activity: Activity,
    rootView: FrameLayout,
    savedInstanceState: Bundle?,
  ): BaseScanView

  /**
   * Returns true if the permissions result was handled by the implementation.
   */
  abstract fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
  ): Boolean

  /**
   * Releases resources on Activity destruction.
   */
  abstract fun onActivityDestroyed(activity: Activity)

}
