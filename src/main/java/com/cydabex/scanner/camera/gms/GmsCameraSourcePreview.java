/*
 * Holds one SurfaceView that shows a GmsCameraSource preview, scaled to fill this view and
 * centered so the overflow falls off the edges. Starting is deferred. setCameraSource records a
 * start request, and the camera starts only when that request is pending and the surface callback
 * has reported a created surface. Whichever of setCameraSource, surfaceCreated or onLayout first
 * sees both conditions starts it. stop halts the source but keeps it, while release frees it and
 * drops the reference.
 */
package com.cydabex.scanner.camera.gms;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.scanner.camera.CamaraNotReadyException;
import com.cydabex.services.log.LoggerService;

import java.io.IOException;

public class GmsCameraSourcePreview extends ViewGroup {

    private Context context;
    private SurfaceView surfaceView;
    /**
     * Set when a source is assigned and cleared only after start returns. If start throws, it
     * stays set so a later layout or surface creation retries.
     */
    private boolean startRequested;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed.
     */
    private boolean surfaceReady;
    private GmsCameraSource cameraSource;

    public GmsCameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        startRequested = false;
        surfaceReady = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * Any orientation other than landscape or portrait, such as undefined, is treated as landscape
     * and logged.
     */
    private boolean isPortraitMode() {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        LoggerService.INSTANCE.logDebug("CameraSourcePreview", "isPortraitMode returning false by default");
        return false;
    }

    private void startCameraIfReady() throws CamaraNotReadyException, IOException {
        if (startRequested && surfaceReady) {
                cameraSource.start(surfaceView.getHolder());
                startRequested = false;
        }
    }

    /**
     * Calling this again with no source set does nothing.
     */
    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    /**
     * Passing null stops the current source and then clears the field without releasing it.
     * Exceptions from an immediate start propagate to the caller.
     */
    public void setCameraSource(GmsCameraSource cameraSource) throws CamaraNotReadyException, IOException {
        if (cameraSource == null) {
            stop();
        }

        this.cameraSource = cameraSource;

        if (this.cameraSource != null) {
            startRequested = true;
            startCameraIfReady();
        }
    }

    /**
     * Unlike release, this keeps the reference. It does nothing when no source is set.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses 320x240 until a source reports a preview size.
        int width = 320;
        int height = 240;
        if (cameraSource != null) {
            Size size = cameraSource.getPreviewSize();
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
        }

        // Swap width and height sizes when not in portrait mode
        if (!isPortraitMode()) {
            int tmp = width;
            width = height;
            height = tmp;
        }

        final int layoutWidth = right - left;
        final int layoutHeight = bottom - top;

        // After the swap, height holds the preview's on-screen width and width its on-screen
        // height, so each ratio is the scale that fills one axis.
        float widthRatio = (float) layoutWidth / (float) height;
        float heightRatio = (float) layoutHeight / (float) width;

        int childWidth = layoutWidth;
        int childHeight = layoutHeight;
        int childXOffset = 0;
        int childYOffset = 0;

        // Scales the preview to fill the view and centers the part that overflows.
        if (widthRatio > heightRatio) {
            // The larger ratio wins so both axes are covered. Width fills exactly, and the height,
            // scaled by the same ratio, overflows top and bottom.
            childHeight = (int) ((float) width * widthRatio);
            childYOffset = (childHeight - layoutHeight) / 2;
        } else {
            // For example, a 1080x1920 portrait layout with a 640x480 preview gives widthRatio
            // 2.25 and heightRatio 3.0, so childWidth is 1440 and childXOffset is 180.
            childWidth = (int) ((float) height * heightRatio);
            childXOffset = (childWidth - layoutWidth) / 2;
        }

        // Negative offsets split the overflow equally past both edges, for example from -180 to
        // 1260.
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(-childXOffset, -childYOffset, childWidth - childXOffset, childHeight - childYOffset);
        }

        // A source set before the surface or its sizing was ready starts here. Only I/O or
        // not-ready failures inside a ScanActivity raise the error dialog, while a permission
        // failure is only logged.
        try {
            startCameraIfReady();
        } catch (SecurityException se) {

            LoggerService.logWarning("CameraSourcePreview", "Do not have permission to start the camera");
            LoggerService.INSTANCE.logError("CameraSourcePreview", se);

        } catch (IOException | CamaraNotReadyException e) {
            LoggerService.logWarning("CameraSourcePreview", "Could not start camera source");
            LoggerService.INSTANCE.logError("CameraSourcePreview", e);
            if (this.context instanceof ScanActivity){
                ((ScanActivity) this.context).getScanner().showCameraErrorDialog();
            }
        }
    }

    /**
     * Keeps surfaceReady in step with the holder and retries a pending start when a surface
     * appears. Failures here are only logged, never shown in a dialog.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceReady = true;
            try {
                startCameraIfReady();

            } catch (SecurityException se) {

                LoggerService.logWarning("CameraSourcePreview", "Do not have permission to start the camera");
                LoggerService.INSTANCE.logError("CameraSourcePreview", se);

            } catch (IOException | CamaraNotReadyException e) {
                LoggerService.logWarning("CameraSourcePreview", "Could not start camera source.");
                LoggerService.INSTANCE.logError("CameraSourcePreview", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Does not stop the camera. It only blocks further starts until a new surface is
            // created.
            surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
