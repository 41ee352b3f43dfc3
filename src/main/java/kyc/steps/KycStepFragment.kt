/*
 * Base class for every step screen. onCreate binds kycActivity by casting the host activity.
 * onViewCreated wires default button actions, which subclasses may replace after calling super.
 */
package kyc.steps

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cydabex.knowYourClient.KycActivity
import logging.Logger

abstract class KycStepFragment : Fragment() {

    protected lateinit var kycActivity: KycActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("KycStepFragment", "onCreate")
        super.onCreate(savedInstanceState)
        // The cast fails with an exception if the host is not a KycActivity. kycActivity stays
        // uninitialized until this runs.
        kycActivity = activity as KycActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses must have their bindings ready here, because primaryButton and backButton are
        // read right away.
        primaryButton.setOnClickListener { kycActivity.showInitialFragment() }
        backButton?.setOnClickListener { kycActivity.showPreviousStep() }
    }

    open fun onImageCaptured(bitmap: Bitmap) {}

    open fun hideCaptureViews() {}

    /**
     * hideCaptureViews runs first. The callback passes the bitmap to onImageCaptured and then
     * calls showInitialFragment.
     */
    protected fun createCaptureClickListener(): (View) -> Unit = {
        hideCaptureViews()
        kycActivity.takePicture { bitmap ->
            onImageCaptured(bitmap)
            kycActivity.showInitialFragment()
        }
    }

    abstract val backButton: View?
    abstract val primaryButton: View
}
