/*
 * Shows a result screen whose PDF control downloads the document at the ConstanciaResult's pdfUrl.
 * The result arrives through setArguments, which reads it at once. A click hands PdfDownloadTask
 * two callback objects, DownloadingState and VisualizeState, which redraw the control's label,
 * progress view and click handler. Those callbacks and requireBinding rely on a binding that
 * exists only between onCreateView and onDestroyView, so the callbacks check it for null first.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import administracion.PdfDownloadTask
import app.binding.FragmentConstanciaResultBinding
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ConstanciaResult
import com.cydabex.fragments.BaseFragment
import logging.Logger

class ConstanciaConfirmFragment : BaseFragment() {
    private var binding: FragmentConstanciaResultBinding? = null
    /**
     * Throws NullPointerException outside the onCreateView–onDestroyView window, so callers that
     * may run later check binding first.
     */
    private fun requireBinding() = binding!!

    lateinit var constanciaResult: ConstanciaResult

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onArgumentsReceived(bundle: Bundle) {
        constanciaResult = bundle.getSerializable(constanciaResultArg) as ConstanciaResult
    }

    /**
     * Reading the result here means constanciaResult is set as soon as arguments are attached; a
     * null bundle leaves the lateinit unset, and downloadPdf would then throw.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        if (bundle != null) {
            onArgumentsReceived(bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log(ConstanciaConfirmFragment::class.java.simpleName, "onCreateView")
        binding = FragmentConstanciaResultBinding.inflate(inflater, container, false)
        return if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
            binding?.root
        } else {
            binding?.root
        }
    }

    override fun onDestroyView() {
        // Clearing the binding makes download callbacks that arrive after the view is gone skip
        // their updates.
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().constanciaPdf.setOnClickListener(::onDownloadClick)
    }

    private fun onDownloadClick(view: View) {
        downloadPdf()
    }

    private fun downloadPdf() {
        // The hosting activity is cast to AbstractActivity, so this throws if the fragment is
        // detached.
        val task = PdfDownloadTask(activity as AbstractActivity, constanciaResult.pdfUrl, null, DownloadingState(), VisualizeState())
        task.startDownload()
    }

    private inner class DownloadingState : () -> Unit {
        override fun invoke() {
            showDownloading()
        }


        private fun showDownloading() {
            if (binding == null) return
            // Swapping in a no-op listener keeps taps during a download from starting a second
            // PdfDownloadTask.
            requireBinding().constanciaPdf.setOnClickListener(::onNoOpClick)
            requireBinding().actionPdfProgress.visibility = View.VISIBLE
            requireBinding().actionPdfText.text = CydaBexApp.strings.withKey.global.downloading
        }


        private fun onNoOpClick(view: View) {
            //no op
        }
    }

    private inner class VisualizeState : () -> Unit {
        override fun invoke() {
            showVisualize()
        }


        private fun showVisualize() {
            if (binding == null) return
            requireBinding().constanciaPdf.setOnClickListener(::onVisualizeClick)
            requireBinding().actionPdfProgress.visibility = View.INVISIBLE
            requireBinding().actionPdfText.text = CydaBexApp.strings.withKey.acknowledge.visualizeConstancia
        }
    }

    /**
     * Reached only after VisualizeState has run; it goes through downloadPdf again, creating a new
     * task with fresh callbacks.
     */
    private fun onVisualizeClick(view: View) {
        downloadPdf()
    }

    companion object {
        private val constanciaResultArg = "CONSTANCIA_RESULT_ARG"
        /**
         * Writes into the caller's bundle and returns that same instance, so it can be passed
         * straight to setArguments.
         */
        fun withConstanciaResult(bundle: Bundle, constanciaResult: ConstanciaResult): Bundle {
            bundle.putSerializable(constanciaResultArg, constanciaResult)
            return bundle
        }
    }
}
