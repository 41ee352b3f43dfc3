/*
 * Shows a constancia result and lets the user download its PDF. The result arrives as a
 * serializable argument from createArguments and is read into constanciaResult by setArguments and
 * onArgumentsReceived. A tap on constanciaPdf runs downloadPdf, whose start and finish callbacks
 * switch the button listener, the progress indicator and the label between the downloading and
 * idle states.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import administracion.PdfDownloadTask
import com.cydabex.beans.ConstanciaResult
import app.binding.FragmentConstanciaResultBinding

class ConstanciaFragment : BaseFragment() {

    companion object {
        /**
         * The same key is used by createArguments and onArgumentsReceived.
         */
        private val constanciaResultArgKey = "CONSTANCIA_RESULT_ARG"

        fun createArguments(
            bundle: Bundle,
            constanciaResult: ConstanciaResult
        ): Bundle {
            bundle.putSerializable(constanciaResultArgKey, constanciaResult)
            return bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    private var binding: FragmentConstanciaResultBinding? = null

    private fun requireBinding(): FragmentConstanciaResultBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConstanciaResultBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }
        return binding?.root
    }

    override fun onArgumentsReceived(bundle: Bundle) {
        // The cast is non-null, so a bundle without the result throws.
        constanciaResult = bundle.getSerializable(constanciaResultArgKey) as ConstanciaResult
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Reading at set time makes constanciaResult ready before any tap.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            onArgumentsReceived(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the idle listener, which downloadPdf replaces while a download runs and puts
        // back when it ends.
        requireBinding().constanciaPdf.setOnClickListener {
            downloadPdf()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Reading this before an argument bundle has been read throws.
     */
    lateinit var constanciaResult: ConstanciaResult

    /**
     * Needs constanciaResult to be set. The start callback uses requireBinding and so expects the
     * view to exist, while the finish callback goes through binding and does nothing if the view
     * was destroyed during the download.
     */
    private fun downloadPdf() {

        // Each tap builds a new PdfDownloadTask. The finish callback puts back a listener that calls
        // downloadPdf, which makes the button usable again.
        PdfDownloadTask(
            activity as AbstractActivity,
            constanciaResult.pdfUrl,
            null,
            downloadStartActions = {
                // Taps are ignored while the download runs
                requireBinding().constanciaPdf.setOnClickListener { }
                requireBinding().actionPdfProgress.visibility = View.VISIBLE
                requireBinding().actionPdfText.text = resources.getString(R.string.downloading)
            },
            downloadFinishActions = {
                binding?.let { currentBinding ->
                    currentBinding.constanciaPdf.setOnClickListener {
                        downloadPdf()
                    }
                    // Hides the progress indicator and puts back the idle label.
                    currentBinding.actionPdfProgress.visibility = View.INVISIBLE
                    currentBinding.actionPdfText.text = resources.getString(R.string.constancia_download)
                }
            }
        ).startDownload()
    }
}
