/*
 * Shows one bet of a manual combination as a grid of boxes built from the game's UI template, with
 * a help text that turns green once the bet is complete. Its state (bet index, game descriptor
 * belreRex and combination) arrives through arguments or saved instance state and must be set
 * before the view is created, because the descriptor and combination are lateinit. The grid is
 * built only after the first layout pass, once the scroll view has a measured size. While resumed,
 * the fragment listens on EventBus; each handler refreshes the help text, rebuilds the grid when
 * the event targets this bet, and posts EventApuestaCorrecta when the combination's status is ok.
 */
package app.fragments

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.greenrobot.event.EventBus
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
import com.cydabex.fragments.BaseFragment
import com.cydabex.utils.FontsUtils

import app.binding.ManualBetDescriptorBinding
import boxes.BoxCreatorFactory
import app.ui.boxes.BoxValue

import logging.Logger

import ui.template.TemplateLayoutBuilder

class ManualBetSquareSelectionFragment : BaseFragment(), ActionCallback {
    private var binding: ManualBetDescriptorBinding? = null
    private val squareLayoutFactory = TemplateLayoutBuilder()
    private val handler = Handler()
    /**
     * Replaced by a fresh creator on every buildSquareTemplate call.
     */
    private lateinit var squareTemplateCreator : TemplateLayoutBuilder.BoxCreator<BoxValue>

    /**
     * One-based: currentBetDescriptor reads bets[betIndex - 1], so betIndex 1 reads bets[0] and
     * the default 0 would go out of range.
     */
    private var betIndex = 0
    private lateinit var belreRex : GenericBelreRex
    private lateinit var combinacionManual : CombinacionJugadaDescriptor

    private val requireBinding
        get() = binding!!

    /**
     * fillBundle writes the three values under the keys that onArgumentsReceived reads, and the
     * same call is used for both arguments and saved state.
     */
    companion object BundleBuilder {
        private const val numBetArgKey = "NUM_APUESTA_ARG"
        private const val descriptorArgKey = "DESCRIPTOR_ARG"
        private const val combinationArgKey = "COMBINACION_JUGADA_ARG"

        fun fillBundle(bundle: Bundle, betIndex: Int,
                       belreRex: GenericBelreRex?, combination: CombinacionJugadaDescriptor?) : Bundle {
            // Stored through putSerializable but read back with getInt, which works because the
            // boxed value is an Integer.
            bundle.putSerializable(numBetArgKey, betIndex)
            // Null values may be stored; onArgumentsReceived skips them and keeps the earlier
            // value.
            bundle.putParcelable(descriptorArgKey, belreRex)
            bundle.putParcelable(combinationArgKey, combination)
            return bundle
        }
    }

    private fun updateHelpText(){
        // The status is rebuilt from the current combination every time, so the text and colour
        // follow the latest box selections: green when the status is ok, black otherwise.
        val statusDescriptor = CombinacionJugadaStatusDescriptor(combinacionManual, betIndex, belreRex)
        val text = statusDescriptor.getHelpString(belreRex)
        val color = if (statusDescriptor.isOk()) R.color.green_jugar else R.color.black
        requireBinding.textAyuda.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE)
        requireBinding.textAyuda.setTextColor(resources.getColor(color))
    }

    private fun buildSquareTemplate(rebuild : Boolean = false){
        // The creator is replaced even when the template turns out to be missing on the next line.
        squareTemplateCreator = BoxCreatorFactory(abstractActivity, belreRex).create(currentBetDescriptor, rowLinesRounded = 0)

        // Without a template the current grid content is left in place.
        val template = belreRex.uiInfo?.template ?: return
        requireBinding.scrollContent.removeAllViews()
        // Width and height are zero before the scroll view has been laid out, which is why
        // onViewCreated defers this call to a global layout listener.
        val layout = squareLayoutFactory.buildLayout(
            ctx = abstractActivity,
            templateEntries = template,
            boxCreator = squareTemplateCreator,
            viewWidth = requireBinding.scroll.width,
            viewHeight = requireBinding.scroll.height,
            rebuild = rebuild
        )
        requireBinding.scrollContent.addView(layout)
    }

    val currentBetDescriptor: CombinacionApuestaDescriptor
        get() = combinacionManual.bets[betIndex - 1]

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.log("ManualApuestaSquareSelectionDescriptorFragment", "onCreate")
        binding = ManualBetDescriptorBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onPrimaryAction() {
        // EventApuestaCorrecta is posted only when the combination is complete for this bet;
        // otherwise nothing happens.
        val statusDescriptor = CombinacionJugadaStatusDescriptor(combinacionManual, betIndex, belreRex)
        if (statusDescriptor.isOk()) EventBus.getDefault().post(EventApuestaCorrecta())
    }

    override fun onSecondaryAction() {
        updateHelpText()
    }

    /**
     * The grid is rebuilt only for the bet being cleared, but every page refreshes its help text.
     */
    fun onEvent(event: CombinacionApuestaClearEvent){
        if (event.numApuestaToClear == betIndex){
            buildSquareTemplate()
        }
        updateHelpText()
    }

    override fun onPause() {
        // Events are received only between onResume and onPause; EventBus calls the onEvent
        // methods matching the posted type, and events posted while paused are missed.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current index, descriptor and combination so onCreateView can restore them
        // through onArgumentsReceived.
        fillBundle(outState, betIndex, belreRex, combinacionManual)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.scrollContent.background = null
        requireBinding.mainLayout.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.white2))
        // If any setup step throws, for example an unset lateinit field, the remaining steps are
        // skipped and the error is only printed.
        try {
            val textIndicator = belreRex.getBetIndicatorFormatted(betIndex)
            val uiInfo = belreRex.uiInfo
            // A null uiInfo counts as false, so the indicator is hidden.
            if (uiInfo?.alphabeticIndexing == true) {
                requireBinding.betIndicator.text = textIndicator
            } else {
                requireBinding.betIndicator.visibility = View.GONE
            }

            if (belreRex.juego == "GANA_GATO"){
                    val metrics = resources.displayMetrics
                    // getDimension returns pixels while the textSize setter takes sp, so dividing
                    // by density converts back; a 24dp dimension at density 2 gives 48 / 2 = 24.
                    requireBinding.betIndicator.textSize = resources.getDimension(R.dimen.textSizeJugarNumApuestasSencilla) / metrics.density
            }

            // The template needs the measured size of the scroll view, so it is built after the first layout pass
            val treeObserver = requireBinding.scroll.viewTreeObserver
            treeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // While the fragment is not added, the listener stays registered and waits for
                    // a later layout pass.
                    if (isAdded){
                        try{
                            buildSquareTemplate(false)
                        } catch (e: Throwable){
                            e.printStackTrace()
                        }
                        // Removed after the first run while added, so later layout passes do not
                        // rebuild the grid; this also happens when the build itself failed.
                        requireBinding.scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })


            val tf = fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN)
            requireBinding.textAyuda.typeface = tf
            updateHelpText()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onArgumentsReceived(bundle: Bundle) {
        // getInt yields 0 when the key is absent; missing parcelables leave the lateinit fields
        // unchanged.
        betIndex = bundle.getInt(numBetArgKey)

        bundle.getParcelable<GenericBelreRex>(descriptorArgKey)?.let {
            belreRex = it
        }

        bundle.getParcelable<CombinacionJugadaDescriptor>(combinationArgKey)?.let {
            combinacionManual = it
        }
    }

    /**
     * Parsing here fills the fields as soon as arguments are set, before any view is created.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        if (bundle != null){
            onArgumentsReceived(bundle)
        }
    }

    fun onEvent(event: CombinacionApuestaAleatoria){
        if (event.numApuestaPosition == betIndex) {
            // rebuild = true asks the layout builder to redraw the randomly filled bet, and the
            // status check may then post EventApuestaCorrecta.
            buildSquareTemplate(rebuild = true)
            onPrimaryAction()
        }
        updateHelpText()
    }

    fun onEvent(event: EventApuestaVisible){
        // Only the visible bet refreshes its help text.
        if (event.numApuesta == betIndex) {
            updateHelpText()
        }
    }

    /**
     * Not filtered by bet index, so every registered page checks its own status, always posts
     * EventNumeroClicked and refreshes its help text.
     */
    fun onEvent(event: EventTemplateBoxAction){
        val statusDescriptor = CombinacionJugadaStatusDescriptor(combinacionManual, betIndex, belreRex)
        if (statusDescriptor.isOk()) EventBus.getDefault().post(EventApuestaCorrecta())
        EventBus.getDefault().post(EventNumeroClicked())
        updateHelpText()
    }
}
