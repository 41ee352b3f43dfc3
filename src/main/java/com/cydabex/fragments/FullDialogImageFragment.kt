/*
 * Shows one remote image full-screen in a borderless dialog with an optional caption, and closes
 * when tapped. newInstance stores the URL and caption in the arguments bundle, and setArguments
 * copies them into fields straight away, so they are set before onCreateDialog reads them.
 * onCreateDialog builds a transparent, screen-sized window, starts the authenticated image load
 * and fills or hides the caption. onSaveInstanceState writes the same two keys that the arguments
 * use.
 */
package com.cydabex.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.fragments.AbstractDialogFragment
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import java.net.URLDecoder

class FullDialogImageFragment : AbstractDialogFragment() {

    private var boletoImageUrl: String? = null
    private var boletoImageLegend: String? = null
    private var placeholderDrawable: Drawable? = null

    @kotlin.Suppress("SameParameterValue")
    private fun putArguments(args: Bundle, boletoImageUrl: String?, boletoImageLegend: String?): Bundle {
        args.putString("boletoImageUrl", boletoImageUrl)
        args.putString("boletoImageLegend", boletoImageLegend)
        return args
    }

    @Suppress("unused_parameter")
    private fun dismissOnClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun restoreFromBundle(args: Bundle) {
        boletoImageUrl = args.getString("boletoImageUrl")
        boletoImageLegend = args.getString("boletoImageLegend")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LoggerService.logInfo("FullDialogImageFragment", "onCreateDialog")

        val activity = requireActivity()

        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.image_full, null, false)
        val imageView : ImageView = view.findViewById(R.id.image)
        val legendView : TextView = view.findViewById(R.id.legend)

        val dialog = Dialog(activity)
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(view)
        val window = dialog.window!!
        // A transparent background with a MATCH_PARENT layout lets the content fill the screen
        // without the default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Assumes the host is an AbstractActivity; any other host throws ClassCastException here.
        val preferencesService = (activity as AbstractActivity).preferencesService

        UrlImageViewHelper.loadAuthenticatedUrlWithPlaceholder(imageView, boletoImageUrl, placeholderDrawable, 900, 900, preferencesService)

        if (boletoImageLegend != null){
            legendView.visibility = View.VISIBLE
            // The caption is decoded as URL-encoded UTF-8, so "Pago%20de+luz" becomes "Pago de
            // luz". If decoding throws, for example on a "%" not followed by two hex digits, the
            // raw caption is shown instead.
            try {
                legendView.text = URLDecoder.decode(boletoImageLegend, "UTF-8")
            }catch (ignored : Exception) {
                legendView.text = boletoImageLegend
            }
        }
        else {
            legendView.visibility = View.GONE
        }

        view.setOnClickListener { dismissOnClick(dialog, it) }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("boletoImageUrl", boletoImageUrl)
        outState.putString("boletoImageLegend", boletoImageLegend)
        super.onSaveInstanceState(outState)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A null bundle leaves the fields as they were.
        args?.let { restoreFromBundle(it) }
    }

    companion object {

        fun newInstance(boletoImageUrl: String, legend : String?): FullDialogImageFragment {
            val fragment = FullDialogImageFragment()
            val args = fragment.putArguments(Bundle(), boletoImageUrl, legend)
            fragment.arguments = args
            return fragment
        }
    }
}
