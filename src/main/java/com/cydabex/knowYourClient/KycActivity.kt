/*
 * Runs a step-by-step identity check: the view model picks the next or previous step fragment, the
 * activity swaps it into the content container, and it starts photo uploads when the personal-data
 * or barcode-confirmation step comes up. attachPreview stores a PreviewView, asks for camera
 * permission when needed and binds a lifecycle camera controller to it. takePicture then captures
 * a frame, decodes it, rotates it by the sensor rotation plus an orientation correction and hands
 * back a portrait bitmap. The orientation listener runs between onStart and onStop and holds the
 * correction still while takingPicture is true. Upload results arrive through an EventBus
 * subscription that lasts from onCreate to onDestroy.
 */
package com.cydabex.knowYourClient

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture.OnImageCapturedCallback
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityKycBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventKycUploadPhotosResult
import com.cydabex.beans.events.EventObtainedKycTemporaryOk
import de.greenrobot.event.EventBus
import app.network.LoginIncorrectException
import app.network.MessageException
import app.error.ServerException
import app.identity.KnowYourClientViewModel
import kotlinx.coroutines.launch
import logging.Logger
import kyc.steps.ConfirmationBarcodeFragment
import kyc.steps.KycBarcodeFragment
import kyc.steps.KycPersonalDataFragment
import kyc.steps.KycPhotoIdFrontCaptureFragment
import kyc.steps.KycStepVerifyMobileNumber
import java.nio.ByteBuffer
import java.text.ParseException

open class KycActivity : AbstractActivity() {

    /**
     * Assigned in onCreate before the back callback is registered, so every use after that finds
     * it initialised.
     */
    private lateinit var knowYourClientViewModel: KnowYourClientViewModel

    /**
     * Stays null until attachPreview; until then the safe calls make bindCamera and takePicture do
     * nothing.
     */
    private var previewView: PreviewView? = null
    /**
     * Extra quarter-turn correction (0, 90, 180 or 270 degrees), written only by
     * OrientationListener and added to the sensor rotation of each capture.
     */
    private var orientationRotation = 0

    /**
     * True from the start of takePicture until its callback finishes, so the orientation
     * correction keeps the value it had when the shutter was pressed.
     */
    private var takingPicture = false

    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            bindCamera()
        } else {
            // A denial at the system prompt leads to the non-retry dialog, which offers app
            // settings instead of another request.
            showCameraPermissionDialog(retryOption = false)
        }
    }

    /**
     * Created on first use in onStart, after the activity is constructed.
     */
    private val orientationListener by lazy {
        OrientationListener(this)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // On the mobile verification step the fragment handles back itself; the safe cast
            // means nothing happens if the container holds another fragment.
            if (knowYourClientViewModel.isVerifyMobileStep()) {
                (supportFragmentManager.findFragmentById(R.id.fragmentContent) as? KycStepVerifyMobileNumber)?.handleBack()
            } else {
                // Finishes the activity when there is no previous step.
                showPreviousStep()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as CydaBexApp).component.inject(this)
        Logger.debug("KycActivity", "onCreate")
        super.onCreate(savedInstanceState)
        knowYourClientViewModel = ViewModelProvider(this, viewModelFactory).get(KnowYourClientViewModel::class.java)
        val binding = ActivityKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.actionBar.backButton.apply {
            visibility = View.VISIBLE
            // The toolbar arrow goes through the same callback, so it acts exactly like system
            // back.
            setOnClickListener { backPressedCallback.handleOnBackPressed() }
        }
        // May finish the activity at once when the view model has no step to show.
        showInitialFragment()
        // The observed value is used as a full-screen flag: true hides the action bar and makes
        // the status bar transparent, false restores both.
        knowYourClientViewModel.getContinueEnabled().observe(this) { isFullScreen ->
            if (isFullScreen) {
                binding.actionBar.root.visibility = View.GONE
                styleStatusBarTransparent(this)
            } else {
                binding.actionBar.root.visibility = View.VISIBLE
                styleStatusBarGreen(this)
            }
        }
        // Paired with the unregister in onDestroy so the bus holds no reference after the activity
        // is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Listens for device orientation to compute the rotation correction applied to captured pictures.
     * The correction is not updated while a picture is being taken.
     */
    private class OrientationListener(private val activity: KycActivity): OrientationEventListener(activity) {
        override fun onOrientationChanged(degrees: Int) {
            // Unknown readings, such as a device lying flat, and readings during a capture leave
            // the current correction unchanged.
            if (degrees == ORIENTATION_UNKNOWN || activity.takingPicture) {
                return
            }

            // Maps tilt to the nearest quarter turn in the opposite direction; for example 100
            // degrees falls in 45..134 and gives 270, while 0..44 and 315..359 give 0.
            val rotation = when {
                degrees in 45..134 -> 270
                degrees in 135..224 -> 180
                degrees in 225..314 -> 90
                else -> 0
            }

            Logger.info("KycActivity", "Detected orientation change of $degrees º. Picture will be corrected $rotation º")
            activity.orientationRotation = rotation
        }
    }

    /**
     * Only a failed upload is handled; the result may arrive off the main thread, so the dialog is
     * shown through runOnUiThread, and its action starts a fresh KycActivity.
     */
    open fun onEvent(event: EventKycUploadPhotosResult) {
        if (!event.isUploadOk) {
            runOnUiThread {
                dialogFactory.createKycKoDialog(getKycTitle(), getKycComment()) {
                    startActivity(Intent(this, KycActivity::class.java))
                }.show()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // When the activity comes back into view with the permission granted, such as after a
        // visit to settings, the preview is bound again if the photo capture step is showing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContent) as? KycPhotoIdFrontCaptureFragment
            if (fragment != null && fragment.isVisible) {
                attachPreview(fragment.getBinding.previewView)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Orientation is tracked only while the activity is visible.
        orientationListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationListener.disable()
    }

    /**
     * [rotateQuadrant] rotation to apply to the image, in degrees.
     */
    private fun rotateBitmap(source: Bitmap, rotateQuadrant: Int): Bitmap {
        // A zero rotation returns the source untouched, which also skips the selfie mirroring
        // below.
        if (rotateQuadrant == 0) {
            return source
        }
        val matrix = Matrix()
        matrix.postRotate(rotateQuadrant.toFloat())

        var base = source
        // On the selfie step the picture is mirrored horizontally before rotating, and the
        // intermediate copy's density is reset.
        if (knowYourClientViewModel.isSelfieStep()) {
            val matrixFlipVertical = Matrix()
            matrixFlipVertical.preScale(-1f, 1f) // horizontal flip

            base = Bitmap.createBitmap(
                source, 0, 0, source.width, source.height,
                matrixFlipVertical, false
            ).apply {
                density = DisplayMetrics.DENSITY_DEFAULT
            }
        }
        // equals if not rotation is provided.. otherwise, bounds needs to be recalculate after rotation
        return Bitmap.createBitmap(base, 0, 0, base.width, base.height, matrix, true)
    }

    /**
     * Treats plane 0 as a complete encoded image and decodes it with BitmapFactory; rewind makes
     * the read start at the buffer's beginning.
     */
    private fun imageToBitmap(image: Image): Bitmap {
        val planeProxy = image.planes[0]
        val buffer: ByteBuffer = planeProxy.buffer
        buffer.rewind()
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * For example a 4000x3000 bitmap is turned 90 degrees into 3000x4000; square and portrait
     * bitmaps are returned as they are.
     */
    private fun rotateIfLandscape(bitmap: Bitmap): Bitmap {
        // landscape pictures are turned to portrait
        if (bitmap.width > bitmap.height) {
            return rotateBitmap(bitmap, 90)
        }
        return bitmap
    }

    /**
     * Each call creates a new controller tied to this activity's lifecycle; the controller
     * defaults to the back camera, so only the selfie step switches to the front one.
     */
    private fun bindCamera() {
        val cameraController = LifecycleCameraController(this)
        cameraController.bindToLifecycle(this)

        if (knowYourClientViewModel.isSelfieStep()) {
            cameraController.setCameraSelector(CameraSelector.DEFAULT_FRONT_CAMERA)
        }

        previewView?.controller = cameraController
    }

    /**
     * Replacing removes the previous step fragment from the container.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fragment)
            .commit()
    }

    /**
     * Uses the server comment on the user's KYC data; if it is missing or empty, US endpoints get
     * the US text and others an empty string.
     */
    private fun getKycComment(): String {
        val loggedUser = session.allInfoSaved
        var comment = loggedUser?.userInfo?.kyc?.comment ?: if (endPointConfigService.isUsa()) CydaBexApp.strings.withKey.kyc.kycKo.contentUsa else ""
        if (comment.isEmpty()){
            comment = if (endPointConfigService.isUsa()) CydaBexApp.strings.withKey.kyc.kycKo.contentUsa else ""
        }
        return comment
    }

    /**
     * Picks the title by checking the same comment, so the title with explanation appears only
     * when server text exists.
     */
    private fun getKycTitle(): String  {
        val loggedUser = session.allInfoSaved
        var title = loggedUser?.userInfo?.kyc?.comment
        if (title.isNullOrEmpty()){
            return CydaBexApp.strings.withKey.kyc.kycKo.title
        } else {
            return CydaBexApp.strings.withKey.kyc.kycKo.titleWithExplanation
        }
    }

    private fun styleStatusBarGreen(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.green_dark_seafoam)
    }

    private fun styleStatusBarTransparent(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        activity.window.statusBarColor = Color.TRANSPARENT;
    }

    /**
     * With retryOption true the positive button asks the system again; with false it opens app
     * settings. Exit finishes the activity, and the dialog cannot be cancelled, so the user must
     * choose one of them.
     */
    private fun showCameraPermissionDialog(retryOption: Boolean) {
        val build = AlertDialog.Builder(this)
            .setTitle(if (retryOption)
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.common.cameraPermissionRequired.titleNoCameraPermission
            else
                CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.common.cameraPermissionRequired.titleNoCameraPermissionAfterRetryAndDeny
            )
            .setMessage(if (retryOption)
                            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.common.cameraPermissionRequired.noCameraPermission
                        else
                            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.common.cameraPermissionRequired.noCameraPermissionAfterRetryAndDeny
            )
            .setNeutralButton(CydaBexApp.strings.withKey.check.scanner.exit) { _, _ ->
                finish()
            }
            .setCancelable(false)

        if (retryOption) {
            build.setPositiveButton(CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.common.cameraPermissionRequired.grantPermission) { _, _ ->
                Logger.warn("KycActivity", "Camera permission is not granted. Requesting permission (retry)")
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            build.setPositiveButton(CydaBexApp.strings.withKey.global.goToSettings) { _, _ ->
                Logger.warn("KycActivity", "Camera permission is not granted. Going to settings")
                val intent = Intent()
                // A package URI with this action opens this app's detail page in system settings.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                intent.data = Uri.fromParts("package", packageName, null);
                startActivity(intent);
            }
        }

        build.show()
    }

    /**
     * Does nothing when no preview or controller is attached, and then takingPicture stays true.
     */
    fun takePicture(onCapureSuccess: (Bitmap) -> Unit) {
        Logger.info("KycActivity", "takePicture started!")
        takingPicture = true
        this.previewView?.controller?.takePicture(ContextCompat.getMainExecutor(this),
            object : OnImageCapturedCallback() {
                @SuppressLint("UnsafeOptInUsageError")
                override fun onCaptureSuccess(image: ImageProxy) {
                    super.onCaptureSuccess(image)
                    // Sensor rotation reported by CameraX for this frame, in degrees.
                    val rotateQuadrant = image.imageInfo.rotationDegrees
                    Logger.info("KycActivity", "The captured picture needs a rotation of $rotateQuadrant º")

                    image.image
                        ?.let {
                            // The callback already runs on the main executor and lifecycleScope
                            // uses Main.immediate, so this block runs right away, before
                            // image.close() below.
                            lifecycleScope.launch {

                                Logger.info("KycActivity", "Rotating the picture $rotateQuadrant º (from picture info) + $orientationRotation º (from correction calculated from orientation)")

                                // Sums both rotations modulo 360; for example a sensor 90 plus a
                                // correction 270 gives (90 + 270) % 360 = 0, so no turn is
                                // applied.
                                val rotateBitmap = rotateBitmap(
                                    source = imageToBitmap(it),
                                rotateQuadrant = (rotateQuadrant + orientationRotation) % 360)

                                // Any result still wider than tall gets a further quarter turn.
                                val bitmap = rotateIfLandscape(
                                    bitmap = rotateBitmap
                                )

                                onCapureSuccess(bitmap)
                            }
                        }
                    // Releases the frame back to CameraX and lets orientation updates resume.
                    image.close()
                    takingPicture = false
                }

                // On failure the flag is cleared and the success callback is never called.
                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    Logger.error("KycActivity", "Problem taking picture")
                    takingPicture = false
                }
            })
    }

    @Throws(ParseException::class, LoginIncorrectException::class, ServerException::class, MessageException::class)
    fun sendCodeToFragment(code: String) {
        // The code reaches the barcode fragment only while it is visible; in all other cases it is
        // dropped.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContent)
        if (fragment is KycBarcodeFragment && fragment.isVisible) {
            fragment.onBarcodeScanned(code)
        }
    }

    fun navigateBack() {
        // When the extra is set, finish returns to the screen that opened this one; otherwise
        // goToMain is called.
        val fromDatosUsuario = intent.getBooleanExtra("FROM_DATOS_USUARIO", false)
        if (fromDatosUsuario) {
            finish()
        } else {
            goToMain(null)
        }
    }

    fun showInitialFragment() {
        // goToNextStep returns the fragment to show, or null when the flow is over, and the
        // activity then finishes. Arriving at personal data or barcode confirmation starts
        // uploading the photos from filesDir.
        knowYourClientViewModel.goToNextStep()?.let { nextFragment ->
            when (nextFragment) {
                is KycPersonalDataFragment -> knowYourClientViewModel.uploadPhotos(filesDir)
                is ConfirmationBarcodeFragment -> knowYourClientViewModel.uploadPhotos(filesDir)
            }

            replaceFragment(nextFragment)
            return
        }
        finish()
    }

    fun showPreviousStep() {
        // Goes back one step, or finishes when the first step has already been passed.
        knowYourClientViewModel.goToPreviousStep()?.let { previousFragment ->
            replaceFragment(previousFragment)
            return
        }
        finish()
    }

    fun scheduleRefresh() {
        // The event is posted one second later on the main looper, after goToMain has already run;
        // the handler is not tied to the activity's lifecycle.
        Handler(mainLooper).postDelayed({
            EventBus.getDefault().post(EventObtainedKycTemporaryOk())
        }, 1000L)
        goToMain(null)
    }

    fun attachPreview(previewView: PreviewView) {
        this.previewView = previewView

        when {
            // If the permission is granted, the camera is bound; if a rationale should be shown
            // after an earlier denial, the retry dialog appears; otherwise the system prompt is
            // launched.
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                bindCamera()
            }
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) -> {
                showCameraPermissionDialog(retryOption = true)
            }
            else -> {
                Logger.warn("KycActivity", "Camera permission is not granted. Requesting permission")
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Lets the step fragments use the activity's view model instance.
     */
    fun requireViewModel(): KnowYourClientViewModel {
        return knowYourClientViewModel
    }

}
