package com.cydabex.scanner.camera.gms

import android.content.Context
import android.view.SurfaceHolder
import com.cydabex.scanner.camera.CamaraNotReadyException
import com.google.android.gms.common.images.Size
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import java.io.IOException

/**
 * The camera source GmsCameraSourcePreview shows: the Play-services vision CameraSource, whose
 * frames go to the detector it was built with. A camera that cannot be opened is reported as
 * CamaraNotReadyException.
 */
class GmsCameraSource private constructor(private val source: CameraSource) {

    class Builder(context: Context, detector: Detector<*>?) {
        private val builder = CameraSource.Builder(context, detector)

        fun setFacing(facing: Int) = apply { builder.setFacing(facing) }

        fun setRequestedPreviewSize(width: Int, height: Int) = apply { builder.setRequestedPreviewSize(width, height) }

        fun setRequestedFps(fps: Float) = apply { builder.setRequestedFps(fps) }

        /** One of android.hardware.Camera.Parameters' FOCUS_MODE_* values. */
        fun setFocusMode(focusMode: String) = apply { builder.setFocusMode(focusMode) }

        fun build() = GmsCameraSource(builder.build())
    }

    /** Null until the camera has been started. */
    val previewSize: Size?
        get() = source.previewSize

    @Throws(CamaraNotReadyException::class, IOException::class)
    fun start(surfaceHolder: SurfaceHolder): GmsCameraSource {
        try {
            source.start(surfaceHolder)
        } catch (e: RuntimeException) {
            // The camera is missing or held by another app.
            throw CamaraNotReadyException(e)
        }
        return this
    }

    fun stop() = source.stop()

    fun release() = source.release()
}
