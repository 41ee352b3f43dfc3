/*
 * Builds and shows status dialogs from one inflated layout. Both public entry points delegate to
 * showDialogInternal, which applies optional client branding colors from the configuration
 * manager, picks a status label and icon, fills the texts through setHtmlText, and wires the
 * button to dismiss the dialog and then notify the listener. The full-screen path wraps the
 * builder in FullSDialog, which stretches its window. The compact path shows the builder directly
 * with the toolbar hidden and can auto-close after DISPLAY_TIME through a Timer.
 */
package com.obrelia.cpsdk.utils

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.cydabex.R
import com.obrelia.cpsdk.databinding.AppStatusDialogBinding
import com.obrelia.sdk.di.getKoin
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.singleton.ConfigurationManager
import java.util.Timer
import java.util.TimerTask

/**
 * Common utility class for Dialogs
 */
object DialogUtils {

    enum class Status {ERROR, SUCCESS, WARNING, UNKNOWN}

    /**
     * Delay in milliseconds before an auto-closing dialog is dismissed, here three seconds.
     */
    private const val DISPLAY_TIME = 3000L

    /**
     * Resolved from Koin lazily, so the lookup happens on the first dialog rather than when the
     * object is loaded.
     */
    val configurationManager: ConfigurationManager by lazy {
        getKoin().get<ConfigurationManager>(ConfigurationManager::class, null, null)
    }

    /**
     * Compact variant: it passes no detail text and no button label, and it hides the toolbar; it
     * is the only entry point that can auto-close or be cancelable.
     */
    @JvmOverloads
    fun showDialog(
        aContext: Context,
        aTitle: String,
        aContentString: String,
        aStatus: Status,
        listener: DialogInterface.OnClickListener? = null,
        isAutoClose: Boolean = false,
        isCancelable: Boolean = false
    ) {
        showDialogInternal(
            aContext, aTitle,
            aContentString, null,
            null, aStatus,
            listener, false,
            isAutoClose, isCancelable
        )
    }

    /**
     * Full-screen variant: it leaves isAutoClose and isCancelable at their false defaults, so it
     * never closes by itself and cannot be cancelled.
     */
    @JvmOverloads
    fun showFullScreenDialog(
        aContext: Context,
        aTitle: String?,
        aContentString: String,
        aContentDetailString: String?,
        aPosButtonString: String?,
        aStatus: Status,
        listener: DialogInterface.OnClickListener? = null
    ) {
        showDialogInternal(
            aContext, aTitle,
            aContentString, aContentDetailString,
            aPosButtonString, aStatus,
            listener, true
        )
    }

    @JvmOverloads
    private fun showDialogInternal(
        aContext: Context,
        aTitle: String?,
        aContentString: String,
        aContentDetailString: String?,
        aPosButtonString: String?,
        aStatus: Status,
        listener: DialogInterface.OnClickListener? = null,
        isFullScreen: Boolean,
        isAutoClose: Boolean = false,
        isCancelable: Boolean = false
    ) {
        var statusMessage: String? = null
        var statusIcon: Int? = null
        val binding =   AppStatusDialogBinding.inflate(LayoutInflater.from(aContext))

        val clientBranding = configurationManager.mainScreenConfiguration?.branding?.clientBranding
        clientBranding?.let {
            if (it.backgroundColor != null) {
                // Branding colors are stored without a leading hash, so one is prepended.
                // Color.parseColor throws IllegalArgumentException on a malformed value, for
                // example "12345", which becomes "#12345".
                binding.alertDialog.setBackgroundColor(Color.parseColor("#" + it.backgroundColor))
            }
            if (it.navigationBarBgColor != null) {
                binding.alertToolBar.setBackgroundColor(Color.parseColor("#" + it.navigationBarBgColor))
            }

            if (it.navigationBarTextColor != null) {
                binding.alertToolBarTitle.setTextColor(Color.parseColor("#" + it.navigationBarTextColor))
            }
        }

        // UNKNOWN falls through to else, so there is no status label, the icon stays null and the
        // image keeps its layout-defined visibility.
        when (aStatus) {
            Status.SUCCESS -> {
                statusMessage = aContext.getString(R.string.str_common_success)
                binding.dialogImage.setBackgroundResource(R.drawable.bg_circle_green)
                statusIcon = R.drawable.ic_done_white
            }
            Status.ERROR -> {
                statusMessage = aContext.getString(R.string.str_common_failure)
                binding.dialogImage.setBackgroundResource(R.drawable.bg_circle_white)
                // ERROR tints the white circle red instead of using a colored drawable.
                binding.dialogImage.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(aContext, R.color.red))
                statusIcon = R.drawable.ic_error_white
            }
            Status.WARNING -> {
                statusMessage = aContext.getString(R.string.str_common_warning)
                binding.dialogImage.setBackgroundResource(R.drawable.bg_circle_orange)
                statusIcon = R.drawable.ic_warning_white
            }
            else -> {
            }
        }


        statusIcon?.let {
            binding.dialogImage.visibility = View.VISIBLE
            binding.dialogImage.setImageResource(it)
        }

        val viewHolder = DialogViewHolder(binding)

        viewHolder.binding.msgTxtView.setHtmlText(aContentString)
        viewHolder.binding.msgDetailTxtView.setHtmlText(aContentDetailString)
        // The detail text is set and then hidden here in both variants.
        viewHolder.binding.msgDetailTxtView.visibility = View.GONE
        viewHolder.binding.nextButton.setHtmlText(aPosButtonString, aContext.getString(R.string.button_done))

        viewHolder.binding.alertToolBarTitle.setHtmlText(aTitle,aContext.getString(R.string.app_name))

        // Declared before the click listener so that the lambda can capture it. It stays null
        // until the dialog is created below.
        var alertDialog: MaterialDialog? = null

        viewHolder.binding.alertToolBar.visibility = if (isFullScreen) View.VISIBLE else View.GONE

        val builder = MaterialDialog.Builder(aContext)
            .customView(binding.root, false)
            .cancelable(isCancelable)

        // Dismissal comes before the callback, so the listener runs with the dialog already
        // closing. It receives BUTTON_POSITIVE as the which argument.
        viewHolder.binding.nextButton.setOnClickListener {
            alertDialog?.dismiss()
            listener?.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE)
        }

        if (isFullScreen) {
            alertDialog = FullSDialog(builder)
            alertDialog.show()
        } else {
            // Falls back from aTitle to the status label and then to the app name; for example,
            // ERROR with a null title gets the failure string.
            viewHolder.binding.alertToolBar.title = aTitle ?: statusMessage ?: aContext.getString(R.string.app_name)
            alertDialog = builder
                .show()
        }

        val animation = AnimationUtils.loadAnimation(aContext, R.anim.expand)
        binding.dialogImage.startAnimation(animation)

        // The task runs on the Timer's own thread. It checks isShowing so that a dialog already
        // closed by the button is left alone, then cancels the timer so its thread ends.
        if (isAutoClose) {
            val timer = Timer()
            timer.schedule(object: TimerTask() {
                override fun run() {
                    alertDialog?.let {
                        if (it.isShowing) {
                            alertDialog?.dismiss()
                        }
                    }
                    timer.cancel()
                }
            }, DISPLAY_TIME)
        }
    }

    private class DialogViewHolder(val binding: AppStatusDialogBinding)

    /**
     * Sets the window layout after super.onCreate so the dialog fills the screen in both
     * dimensions.
     */
    class FullSDialog(builder: Builder): MaterialDialog(builder){
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
