/*
 * Builds a Google Play services barcode detector and camera source, adds a full-screen preview
 * view to the root layout, and passes the first barcode found in each detection to the hosting
 * activity. The preview is attached and setUpDetector runs during construction, so cameraSource
 * already exists when startPreview or setupCamera hands it to the preview. Frames go from the
 * camera source to the detector and then to the anonymous processor. The processor calls
 * ScanActivity.comprobarCodigoLeido with the sanitizeData result, or
 * KycActivity.sendCodeToFragment with the raw value. resumeCamera and destroyCamera attach and
 * detach that same processor, which turns delivery on or off without touching the camera.
 */
package com.cydabex.scanner.camera.gms

import android.app.Activity
import android.hardware.Camera
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.cydabex.knowYourClient.KycActivity
import com.cydabex.scanner.ScanActivity
import com.cydabex.scanner.camera.AbstractCameraController
import com.cydabex.scanner.camera.CamaraNotReadyException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils

import java.io.IOException
import java.text.ParseException

@Suppress("MagicNumber")
class GmsCameraController(activity: Activity, rootView: FrameLayout) :
    AbstractCameraController(activity, rootView) {

    /**
     * Null until setUpDetector builds it, and set back to null when setupCamera fails to start it;
     * after that, startPreview hands null to the preview.
     */
    private var cameraSource: GmsCameraSource? = null
    /**
     * Kept in a field so resumeCamera can attach the same processor again after destroyCamera has
     * detached it.
     */
    private var processor: Detector.Processor<Barcode>? = null

    private var detector: BarcodeDetector? = null
    private val preview: GmsCameraSourcePreview = GmsCameraSourcePreview(activity, null)
    private val gmsRequestCode = 9001

    private val tag = "GmsCameraController"


    private fun setUpDetector() {
        val context = activity.applicationContext
        detector = BarcodeDetector.Builder(context)
                .setBarcodeFormats(if (activity is KycActivity) Barcode.PDF417 else Barcode.ALL_FORMATS).build()

        processor = object : Detector.Processor<Barcode> {
            override fun release() = Unit

            @Throws(ParseException::class)
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // Only the item at index 0 is used, so when one frame holds several barcodes, the
                // others are ignored.
                if (detections.detectedItems != null && detections.detectedItems.size() > 0) {
                    val barcode = detections.detectedItems.valueAt(0)

                    // If the activity is neither a ScanActivity nor a KycActivity, the detection
                    // is dropped.
                    if (activity is ScanActivity) {
                        (activity as ScanActivity).comprobarCodigoLeido(sanitizeData(barcode.rawValue))
                    } else if (activity is KycActivity) {
                        (activity as KycActivity).sendCodeToFragment(barcode.rawValue)
                    }
                }
            }
        }
        detector?.setProcessor(processor)

        // Here this only logs a warning; setup continues, and the camera source is still built
        // around this detector.
        if (detector?.isOperational != true) {
            LoggerService.logWarning(tag, "Detector dependencies are not yet available.")
        }

        // The requested preview size is the display's full pixel width and height.
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)

        cameraSource = GmsCameraSource.Builder(context.applicationContext, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(metrics.widthPixels, metrics.heightPixels)
                .setRequestedFps(15f)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build()
    }

    /**
     * The preview is added to the root view before the detector and camera source are built; the
     * source is only handed to the preview later, in startPreview or setupCamera.
     */
    init {
        preview.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootView.addView(preview)
        setUpDetector()
    }

    override fun startPreview() {
        preview.setCameraSource(cameraSource)
    }

    override fun stopPreview() {
        // The preview is stopped before the source is released; the cameraSource field keeps
        // pointing at the released source afterwards.
        preview.stop()
        if (cameraSource != null) {
            cameraSource!!.release()
        }
    }

    override fun setupCamera(hmsGmsUtils: AbstractHmsGmsUtils) {
        // The services error dialog uses request code 9001 and is shown before any attempt to
        // start the camera.
        hmsGmsUtils.showGmsErrorDialog(activity, gmsRequestCode)

        if (cameraSource != null) {
            try {
                preview.setCameraSource(cameraSource)
            } catch (e: IOException) {
                LoggerService.logWarning(tag, "Unable to start camera source.")
                LoggerService.logError(tag, e)
                cameraSource?.release()
                // Once cleared, any later startPreview passes null to the preview, and setupCamera
                // skips the start attempt.
                cameraSource = null
                showCameraErrorDialog()
            } catch (e: CamaraNotReadyException) {
                LoggerService.logWarning(tag, "Unable to start camera source.")
                LoggerService.logError(tag, e)
                cameraSource?.release()
                cameraSource = null
                showCameraErrorDialog()
            }
        }
    }

    override fun pauseCamera() {
        // No need to implement
    }

    override fun releaseCamera() {
        // No need to implement
    }

    override fun resumeCamera() {
        // Restore the camera processor to receive detections again
        detector?.setProcessor(processor)
    }

    override fun destroyCamera() {
        // Stop camera processor to prevent detections
        detector?.setProcessor(null)
    }

}
