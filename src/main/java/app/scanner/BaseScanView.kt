package app.scanner

import android.app.Activity
import android.app.AlertDialog
import android.widget.FrameLayout
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.scanner.ScanActivity
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils

/**
 * Base abstraction for scanner views.
 */
abstract class BaseScanView(
    protected val activity: Activity,
    private val rootView: FrameLayout,
) {

    abstract fun configure(hmsGmsUtils: AbstractHmsGmsUtils)

    abstract fun onStart()

    abstract fun onStop()

    abstract fun startScanning()

    abstract fun release()

    abstract fun pause()

    abstract fun stopScanning()

    /**
     * Removes every character outside tab, line feed, carriage return,
     * U+0020-U+D7FF and U+E000-U+FFFD.
     */
    protected fun stripInvalidChars(dataReaded: String): String {
      // Code points above U+FFFF, such as emoji, fall outside the class and are removed. So are
      // all control characters other than tab, line feed and carriage return.
      val codePoints = "[^\\u0009\\u000a\\u000d\\u0020-\\ud7ff\\ue000-\\ufffd]"

      val dataFiltered = dataReaded.replace(Regex(codePoints), "")

      return dataFiltered
    }

    /**
     * Shows a dialog when the camera is not available and user needs to decide.
     */
    open fun showCameraErrorDialog() {

      // The dialog can't be cancelled, so the user must pick a button, and both buttons finish the
      // activity.
      AlertDialog.Builder(activity)
        .setTitle(R.string.app_name)
        .setMessage(CydaBexApp.strings.withKey.error.hardware.camera)
        .setPositiveButton(CydaBexApp.strings.withKey.check.scanner.manualCheck) { _, _ ->
          (activity as? ScanActivity)?.goToComprobarManual()
          // Manual check only opens from a ScanActivity. The scanner closes either way.
          activity.finish()
        }
        .setNegativeButton(CydaBexApp.strings.withKey.check.scanner.exit) { _, _ ->
          activity.finish()
        }
        .setCancelable(false)
        .show()
    }

}
