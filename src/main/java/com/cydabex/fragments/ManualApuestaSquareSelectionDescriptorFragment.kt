/*
 * Shows one bet of a combination as a square template of numbers that the user fills in, and keeps
 * a help text under it that reflects whether the bet is valid. The bet number, the game descriptor
 * and the combination come from the arguments through setArguments and onReadArguments, or from
 * the saved state in onCreateView, and every other method depends on them being set. Events from
 * the bus are handled only between onResume and onPause. They re-render the template, re-check the
 * bet with CombinacionJugadaStatusDescriptor and post EventApuestaCorrecta when it passes. The
 * first render waits until the scroll view has been laid out, because the template is sized from
 * it.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.beans.events.CombinacionApuestaAleatoria
import com.cydabex.beans.events.CombinacionApuestaClearEvent
import com.cydabex.beans.events.EventApuestaCorrecta
import com.cydabex.beans.events.EventApuestaVisible
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.events.EventTemplateBoxAction
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.CombinacionJugadaStatusDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.library.databinding.FragmentManualGenericApuestaDescriptorBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.UiTemplate.UiTemplateComposerService
import com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix.SquareNumber
import com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix.TemplateBoxSquareCreatorFactory
import de.greenrobot.event.EventBus

/**
 * A fragment to manually choose one bet of a combination on a square template.
 */
class ManualApuestaSquareSelectionDescriptorFragment : AbstractFragment(), ICombinacionJugadaListener {

    /**
     * Cleared in onDestroyView so the fragment does not keep the view hierarchy alive after the
     * view is gone.
     */
    private var _binding: FragmentManualGenericApuestaDescriptorBinding? = null
    private val handler = Handler()
    private val templateComposer = UiTemplateComposerService()

    /**
     * A 1-based position in combinacionManual.bets. It stays 0 until onReadArguments runs.
     */
    private var numApuesta: Int = 0
    /**
     * These lateinit fields throw when read before they are assigned. onReadArguments fills
     * belreRex and combinacionManual, and renderTemplate fills squareTemplateCreator.
     */
    private lateinit var belreRex: GenericBelreRex
    private lateinit var combinacionManual: CombinacionJugadaDescriptor
    private lateinit var squareTemplateCreator: UiTemplateComposerService.TemplateBoxCreator<SquareNumber>

    /** This property is only valid between onCreateView and onDestroyView. */
    private val binding get() = _binding!!

    /**
     * Only the bet this fragment shows is re-rendered empty, but the help text is refreshed
     * whichever bet was cleared.
     */
    fun onEvent(event: CombinacionApuestaClearEvent) {
        if (event.numApuestaToClear == numApuesta) {
            renderTemplate(false)
        }
        updateHelpText()
    }


    /**
     * For this bet the template is rebuilt with random set to true, and the validity check is then
     * run, which may post EventApuestaCorrecta. The help text is refreshed for any bet.
     */
    fun onEvent(event: CombinacionApuestaAleatoria) {
        if (event.numApuestaPosition == numApuesta) {
            renderTemplate(true)
            this.onCombinacionJugadaChanged()
        }
        updateHelpText()
    }

    fun onEvent(event: EventApuestaVisible) {
        if (event.numApuesta == numApuesta) {
            updateHelpText()
        }
    }

    /**
     * No bet number is checked, so every resumed instance re-validates its own bet on each box
     * action. EventNumeroClicked is always posted, after EventApuestaCorrecta when that one
     * applies.
     */
    fun onEvent(event: EventTemplateBoxAction) {
        val validationStatus = CombinacionJugadaStatusDescriptor(
            combinacionManual,
            numApuesta,
            belreRex
        )
        if (validationStatus.isOk) {
            EventBus.getDefault().post(EventApuestaCorrecta())
        }
        EventBus.getDefault().post(EventNumeroClicked())
        updateHelpText()
    }

    /**
     * A new creator for the current bet replaces the old one on each call. The layout is sized
     * from the scroll view's width and height, so calling this before the scroll view is measured
     * would size it from zeros. When uiInfo or template is null, the old views stay on screen.
     */
    private fun renderTemplate(random: Boolean) {
        val activity = abstractActivity
        squareTemplateCreator = TemplateBoxSquareCreatorFactory(activity, belreRex).createPlayCreator(
            getCurrentBet(),
            0
        )
        belreRex.uiInfo?.template?.let { template ->
            binding.scrollContent.removeAllViews()
            val templateLayout = templateComposer.createTemplateLayout(
                abstractActivity,
                template,
                squareTemplateCreator,
                binding.scroll.width,
                binding.scroll.height,
                random
            )
            binding.scrollContent.addView(templateLayout)
        }
    }

    /**
     * Validity is computed again on each call. Because this reads binding, it may only run while
     * the view exists.
     */
    private fun updateHelpText() {
        val validationStatus = CombinacionJugadaStatusDescriptor(
            combinacionManual,
            numApuesta,
            belreRex
        )
        val ayudaString = validationStatus.getHelpString(belreRex)
        // The help text is green when the bet is valid and black otherwise.
        val idColorTexto = (if (validationStatus.isOk) (R.color.green_jugar) else (R.color.black))
        binding.textAyuda.setText(Html.fromHtml(ayudaString), TextView.BufferType.SPANNABLE)
        binding.textAyuda.setTextColor(resources.getColor(idColorTexto))
    }

    /**
     * Only posts the success event and leaves the help text as it is.
     */
    override fun onCombinacionJugadaChanged() {
        if (CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex).isOk) {
            EventBus.getDefault().post(EventApuestaCorrecta())
        }
    }

    override fun onCombinacionJugadaRemoved() {
        updateHelpText()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.log("ManualApuestaSquareSelectionDescriptorFragment", "onCreate")
        _binding = FragmentManualGenericApuestaDescriptorBinding.inflate(inflater, container, false)

        // A fresh instance gets its state from setArguments. The saved bundle matters only when
        // the fragment is recreated.
        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Unregistering on pause means events posted while the fragment is paused are never
        // handled here.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The values are written under the same keys that onReadArguments reads, so the fragment
        // can be rebuilt from outState.
        putArguments(outState, numApuesta, belreRex, combinacionManual)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scrollContent.background = null
        binding.contentRoot.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.white2))
        // Any failure in this setup, such as an uninitialized descriptor, is printed, and the
        // remaining steps, including the help text, are skipped.
        try {
            val apuesta = belreRex.getBetIndicatorFormatted(numApuesta)
            // The bet indicator appears only for games with alphabetic indexing. Otherwise it is
            // removed from the layout.
            if (belreRex.uiInfo?.alphabeticIndexing == true) {
                binding.betIndicator.text = apuesta
            } else binding.betIndicator.visibility = View.GONE
            val game = belreRex.juego
            if (game == "GANA_GATO") {
                // getDimension returns pixels and textSize takes sp, so the value is divided by
                // density. For example, 36px at density 2 becomes 18.
                binding.betIndicator.textSize =
                    resources.getDimension(R.dimen.textSizeJugarNumApuestasSencilla) / resources.displayMetrics.density
            }

            // Render the template once the scroll view has been measured
            val vto = binding.scroll.viewTreeObserver
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                @Override
                override fun onGlobalLayout() {
                    // The listener is removed only once the fragment is added, so a layout pass
                    // while it is detached leaves the listener in place for the next one. Removing
                    // it after the first render prevents a rebuild on every later layout pass.
                    if (isAdded) {
                        try {
                            // A render failure is printed, and the listener is still removed
                            // afterwards.
                            renderTemplate(false)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        binding.scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
            binding.textAyuda.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN)
            updateHelpText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReadArguments(bundle: Bundle) {
        // getInt returns 0 when the key is missing. Parcelables are assigned only when present, so
        // earlier values survive a bundle that lacks them.
        numApuesta = bundle.getInt(NUM_APUESTA_ARG_IDENTIFIER)
        bundle.getParcelable<GenericBelreRex?>(DESCRIPTOR_ARG_IDENTIFIER)?.let { belreRex = it }
        bundle.getParcelable<CombinacionJugadaDescriptor?>(COMBINACION_JUGADA_ARG_IDENTIFIER)?.let {
            combinacionManual = it
        }
    }

    /**
     * Arguments are applied as soon as they are set, so numApuesta, belreRex and
     * combinacionManual are filled before onCreateView runs.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            onReadArguments(it)
        }
    }

    fun getCurrentBet(): CombinacionApuestaDescriptor {
        // numApuesta is 1-based: bet 1 maps to index 0 of bets. The default value 0 would
        // give index -1 and throw, so the arguments must be read first.
        return combinacionManual.bets[numApuesta - 1]
    }

    companion object {
        private const val NUM_APUESTA_ARG_IDENTIFIER = "NUM_APUESTA_ARG"
        private const val DESCRIPTOR_ARG_IDENTIFIER = "DESCRIPTOR_ARG"
        private const val COMBINACION_JUGADA_ARG_IDENTIFIER = "COMBINACION_JUGADA_ARG"

        /**
         * Writes into the given bundle and returns that same bundle so calls can be chained. Null
         * descriptors are stored as null, and onReadArguments then skips them.
         */
        fun putArguments(
            bundle: Bundle,
            numApuesta: Int,
            belreRex: GenericBelreRex?,
            combinacionJugada: CombinacionJugadaDescriptor?
        ): Bundle {
            bundle.putSerializable(NUM_APUESTA_ARG_IDENTIFIER, numApuesta)
            bundle.putParcelable(DESCRIPTOR_ARG_IDENTIFIER, belreRex)
            bundle.putParcelable(COMBINACION_JUGADA_ARG_IDENTIFIER, combinacionJugada)
            return bundle
        }
    }
}
