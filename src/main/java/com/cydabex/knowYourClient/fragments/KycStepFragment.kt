/*
 * Base class for each KYC step screen. In onCreate it caches the hosting KycActivity. Once the
 * subclass view exists, it wires the primary button to advance and the optional back button to go
 * back. Subclasses supply both buttons and can hook into photo capture through two callbacks.
 */
package com.cydabex.knowYourClient.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cydabex.knowYourClient.KycActivity
import com.cydabex.services.log.LoggerService

abstract class KycStepFragment : Fragment() {

    protected lateinit var kycActivity: KycActivity

    abstract val backButton: View?

    abstract val primaryButton: View

    open fun onPhotoCaptureStarting() {
    }

    open fun onPhotoTaken(bitmap: Bitmap) {
    }

    /**
     * The start callback runs first. When the activity delivers the bitmap, onPhotoTaken stores it
     * before the step advances, so the next step can read it.
     */
    protected fun createTakePhotoClickListener(): (View) -> Unit = {

        onPhotoCaptureStarting()

        kycActivity.takePhoto {
            onPhotoTaken(it)
            kycActivity.goToNextStep()
        }

    }

    private val onPrimaryClicked: (View) -> Unit = {
        kycActivity.goToNextStep()
    }

    private val onBackClicked: (View) -> Unit = {
        kycActivity.back()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LoggerService.logDebug("KycStepFragment", "onCreate")
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if any other activity hosts the fragment.
        kycActivity = activity as KycActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the subclass's primaryButton, so the subclass binding must already exist before
        // this call.
        primaryButton.setOnClickListener(onPrimaryClicked)
        backButton?.setOnClickListener(onBackClicked)

    }

}
