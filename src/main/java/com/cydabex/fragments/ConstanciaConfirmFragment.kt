/*
 * Shows a constancia result and lets the user download its PDF. The ConstanciaResult arrives in
 * the arguments and is read by onReadArguments, either from setArguments or from a restored
 * bundle. It must be set before a tap reaches downloadPdf. A tap hands the PDF URL to
 * DownloadFilePresenter with two callbacks that switch the button between its idle and downloading
 * states.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ConstanciaResult
import com.cydabex.library.databinding.FragmentConstanciaResultBinding
import com.cydabex.presenter.DownloadFilePresenter
import com.cydabex.services.log.LoggerService

class ConstanciaConfirmFragment : AbstractFragment() {
    private var binding: FragmentConstanciaResultBinding? = null
    /**
     * Set by onReadArguments; downloadPdf throws if it runs before any arguments were supplied.
     */
    private lateinit var constanciaResult: ConstanciaResult

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.log("ConstanciaConfirmFragment", "onCreateView")
        binding = FragmentConstanciaResultBinding.inflate(inflater, container, false)

        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }

        return binding?.root
    }

    /**
     * Throws outside the view's lifetime. The download's start callback uses it, so it must run
     * while the view exists.
     */
    private fun getBinding() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun downloadPdf() {
        // While the download runs, the click listener is replaced by a no-op so repeated taps
        // cannot start a second download.
        val onStartDownload = {
            getBinding().constanciaPdf.setOnClickListener { }
            getBinding().actionPdfProgress.visibility = View.VISIBLE
            getBinding().actionPdfText.text = CydaBexApp.S.withKey.global.downloading
        }

        // Uses binding?.let, unlike the start callback, so a download that ends after the view is
        // destroyed changes nothing. Otherwise it restores the tap handler and hides the progress
        // view while keeping its layout space.
        val onEndDownload: () -> Unit = {
            binding?.let { currentBinding ->
                currentBinding.constanciaPdf.setOnClickListener { downloadPdf() }
                currentBinding.actionPdfProgress.visibility = View.INVISIBLE
                currentBinding.actionPdfText.text =
                    CydaBexApp.S.withKey.acknowledge.visualizeConstancia
            }
        }

        DownloadFilePresenter(
            activity as AbstractActivity,
            constanciaResult.pdfUrl,
            null,
            onStartDownload,
            onEndDownload,
        ).startDownload()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.constanciaPdf.setOnClickListener { downloadPdf() }
    }

    companion object {
        fun createArguments(
            bundle: Bundle,
            constanciaResult: ConstanciaResult,
        ) = bundle.apply {
            // This key must match the one read in onReadArguments.
            putSerializable("CONSTANCIA_RESULT_ARG", constanciaResult)
        }
    }

    override fun onReadArguments(bundle: Bundle) {
        // The cast throws if the key is missing or holds another type.
        constanciaResult =
            bundle.getSerializable("CONSTANCIA_RESULT_ARG")
                as ConstanciaResult
    }

    override fun setArguments(args: Bundle?) {
        // Reads the arguments as soon as they are set, so constanciaResult is ready before the
        // view is created.
        super.setArguments(args)
        args?.let { onReadArguments(it) }
    }
}
