/*
 * Draws one bet's board for a number game and writes every tap back into a shared combination
 * descriptor. The board has a grid of main numbers, optional extra numbers shown inline or in a
 * modal bottom sheet, and a row of boolean toggle buttons. The bet index, game descriptor and
 * combination arrive through setArguments and onReadArguments, and are restored from saved state.
 * After the view exists, the boolean buttons are built, and once the scroll view has been measured
 * configSizeViews computes the cell sizes and calls buildNumberGrid. Taps go through
 * onNumeroSelected or toggleBoolType, which change getCurrentBet(), restyle views, refresh the
 * help text and post EventBus events. Incoming EventBus events clear, randomize or refresh the
 * board, but only while the fragment is registered between onResume and onPause.
 */
package com.cydabex.fragments

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.MyViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Numero
import com.cydabex.beans.events.CombinacionApuestaAleatoria
import com.cydabex.beans.events.CombinacionApuestaClearEvent
import com.cydabex.beans.events.EventApuestaCorrecta
import com.cydabex.beans.events.EventApuestaVisible
import com.cydabex.beans.events.EventDrawerClosed
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.CombinacionJugadaStatusDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.MatchesDescriptorHelper
import com.cydabex.beans.juegos.descriptors.SelectionValue
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.library.databinding.FragmentManualApuestaDescriptorBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.belreRexModifiers.BelreRexUtils
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import de.greenrobot.event.EventBus
import kotlin.math.max
import kotlin.math.min

/**
 * Fragment for a single bet of a combination; several instances share the same
 * CombinacionJugadaDescriptor, so a change made here can be seen by the other bets' fragments.
 */
class ManualApuestaDescriptorFragment: AbstractFragment(), ICombinacionJugadaListener
{

    companion object {

        /**
         * Writes the three values under the same keys that onReadArguments reads, and returns the
         * same bundle it was given. onSaveInstanceState also uses it, so any key change must be
         * made in both places.
         */
        fun buildArguments(bundle: Bundle, numApuesta: Int, belreRex: GenericBelreRex, combinacionJugada: CombinacionJugadaDescriptor): Bundle
        {
            bundle.putSerializable("NUM_APUESTA_ARG", numApuesta)
            bundle.putParcelable("DESCRIPTOR_ARG", belreRex)
            bundle.putParcelable("COMBINACION_JUGADA_ARG", combinacionJugada)
            return bundle
        }
    }

    // Set once the scroll content has been switched to top gravity because it overflowed, so the
    // relayout in configSizeViews happens at most once.
    private var topAligned = false
    // Created lazily in buildNumberGrid, and only when the extras are modal; null otherwise, so
    // every use is null-safe.
    private var bottomSheet: BottomSheetBehavior<View>? = null
    // Activity-level overlay above the pager, found by id and faded together with the sheet's own
    // overlay.
    private var translucentBackground: View? = null
    // Non-null only between onCreateView and onDestroyView; viewBinding throws outside that
    // window.
    private var binding: FragmentManualApuestaDescriptorBinding? = null
    // 1-based position of this bet; getCurrentBet subtracts one to index combinacionManual.bets.
    private var numApuesta = 0
    private lateinit var belreRex: GenericBelreRex
    private lateinit var combinacionManual: CombinacionJugadaDescriptor
    // Pixel side of a main-number cell and of an extra cell, computed in configSizeViews and
    // passed to addNumberView.
    private var cellSize = 0
    private var extraSize = 0
    // Ensures the EUROMILHOES extras column is shrunk at most once, which stops the rebuild in
    // buildNumberGrid from looping.
    private var extrasSized = false
    // Most recently selected extra view, kept so that replacing a single extra can restyle the
    // previous one as unselected.
    private var lastExtraView: TextView? = null
    // Taken from the extra type's uiInfo.modal inside buildNumberGrid; it decides whether extras
    // live in the bottom sheet and whether configSizeViews reserves height for the inline extras.
    private var extrasModal = false
    private var sheetShown = false
    // Views currently styled as selected; roundedViews is the subset with rounded backgrounds, so
    // a clear can restore each view's own shape.
    private val selectedViews = ArrayList<TextView>()
    private val roundedViews = ArrayList<TextView>()
    // Checked state per boolean typeId; this whole map is what gets written to the bet through
    // addOrReplaceBooleanTypes.
    private val boolValues = HashMap<String, Boolean>()
    private val boolViews = HashMap<String, CheckedTextView>()
    // Defaults in pixels, replaced in configSizeViews from the selvilixNumerosSize and
    // margin_number_manual dimensions.
    private var numberSize = 40
    private var numberMargin = 2
    // Shared by every delayed post in this fragment; removeCallbacksAndMessages(null) cancels all
    // of them at once, including the sizing retry and the pending events.
    private val handler = Handler()

    // Handles a clear for this bet only: tracked views are restyled as unselected, keeping their
    // rounded shape, and then the tracking lists are emptied.
    fun onEvent(e: CombinacionApuestaClearEvent)
    {
        if (e.numApuestaToClear == numApuesta) {
            selectedViews.forEach { updateNumberStyle(it, roundedViews.contains(it)) }
            selectedViews.clear()
            roundedViews.clear()
            restoreBoolStates()
            if (BelreRexUtils.isTotoGame(belreRex.juego)
                && numApuesta > 1) {
                // Restores the shared extra of the first bet on later toto bets after a clear;
                // nothing is restored while the first bet holds no extra.
                ((combinacionManual.bets.first() as CombinacionApuestaDescriptor)
                    .getExtraNumbers(belreRex).firstOrNull())?.let { syncExtraNumbers(it) }
            }
        }
        // Runs for every clear event, including those aimed at other bets.
        updateHelpText()
    }

    // Rebuilds with isAleatorio true, so selected cells do not pop the extras sheet open; then it
    // reloads toggle states and reports the bet if it is now complete.
    fun onEvent(e: CombinacionApuestaAleatoria) {
        if (e.numApuestaPosition==numApuesta) {
            buildNumberGrid(true)
            restoreBoolStates()
            onCombinacionJugadaChanged()
        }
        updateHelpText()
    }

    fun onEvent(e: EventApuestaVisible) {
        if (e.numApuesta==numApuesta) {
            updateHelpText()
        }
    }

    // Hides both overlays and collapses the sheet when the drawer closes, so no dimmed layer stays
    // behind.
    fun onEvent(e: EventDrawerClosed) {
        fadeOut(viewBinding.bottomsheetTranslucentBackground)
        fadeOut(translucentBackground)
        collapseBottomSheet()
    }

    // Copies the first selection value of the first bet's first Super14 container into this bet's
    // container. Both bets need at least one container holding one selection, otherwise first()
    // throws.
    private fun syncSuper14Selection()
    {
        val matchesDescriptorHelper = MatchesDescriptorHelper(belreRex)
        val thisValues = matchesDescriptorHelper.getSuper14Values(getCurrentBet()).first()
                as SelectionValuesContainer
        val otherValues = matchesDescriptorHelper.getSuper14Values(combinacionManual.bets.first() as CombinacionApuestaDescriptor).first()
                as SelectionValuesContainer
        (thisValues.selections.first() as SelectionValue).value = ((otherValues.selections.first() as SelectionValue).value)
    }

    // Restores the unselected look. A null rounded is resolved from the tag: a Boolean tag is
    // reused; for US lotteries the view is rounded when the tagged Numero is of type EXTRA;
    // otherwise it is square. The tag is then overwritten with that Boolean, replacing any
    // NumeroTextViewTag.
    private fun updateNumberStyle(
        v: TextView,
        rounded: Boolean?
    ) {
        val isRounded = rounded
            ?: if (v.tag is Boolean) v.tag as Boolean else if (BelreRexUtils.isUsLottery(
                    belreRex.juego
                )
            ) (v.tag as? NumeroTextViewTag)?.numero?.tipoNumero?.name == "EXTRA" else false
        v.tag = isRounded
        v.setTextColor(resources.getColor(R.color.red_light))
        v.setBackgroundResource((activity as AbstractActivity).resolveThemeAttribute(if (isRounded) R.attr.casilla_background_rounded else R.attr.casilla_background))
        fontsUtils.setSelectedStyle(v, false)
    }

    // Applies the selected look, then opens the extras sheet when the main numbers are complete,
    // extras are still missing, the extras are modal and the change is not a random fill. For
    // example, with 5 main numbers and 2 extras needed, choosing the fifth main number gives
    // numRestantes 0 and extrasRestantes 2, so the sheet opens.
    private fun applySelectedStyle(
        v: TextView,
        rounded: Boolean,
        isAleatorio: Boolean
    ) {
        run {
            val typedValue = TypedValue()
            requireActivity().theme.resolveAttribute(R.attr.accentColorDark, typedValue, true)
            v.setTextColor(resources.getColor(typedValue.resourceId))
        }
        v.setBackgroundResource((activity as AbstractActivity).resolveThemeAttribute(if (rounded) R.attr.casilla_background_rounded_pressed else R.attr.casilla_background_pressed))
        fontsUtils.setSelectedStyle(v, true)
        val status = CombinacionJugadaStatusDescriptor(
            combinacionManual,
            numApuesta,
            belreRex
        )
        if (status.numRestantes==0 && status.extrasRestantes>0 && extrasModal
            && !isAleatorio) {
            showBottomSheet()
        }
    }

    // Posting to the view defers the expansion until after the current layout pass; an unattached
    // fragment does nothing.
    private fun showBottomSheet()
    {
        if (!isAdded) return
        view?.post {
            fadeIn(translucentBackground)
            fadeIn(viewBinding.bottomsheetTranslucentBackground)
            bottomSheet?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    // The help string is rendered as HTML, green once the bet is valid and charcoal before that.
    // The sheet's two captions are updated only in modal mode, and the right caption changes color
    // when no extras remain.
    private fun updateHelpText() {
        val descriptor = CombinacionJugadaStatusDescriptor(
            combinacionManual, numApuesta, belreRex)
        val helpString = descriptor.getHelpString(belreRex)
        val color = if (descriptor.isOk) R.color.green_jugar else R.color.gray_charcoal
        viewBinding.textAyuda.setText(Html.fromHtml(helpString), TextView.BufferType.SPANNABLE)
        viewBinding.textAyuda.setTextColor(resources.getColor(color))
        if (extrasModal) {
            viewBinding.bottomSheetForExtras.extraTextLeft.text = descriptor.getHelpStringForExtraLeft()
            viewBinding.bottomSheetForExtras.extraTextRight.text = descriptor.getHelpStringForExtraRight()
            viewBinding.bottomSheetForExtras.extraTextRight.setTextColor(
                ContextCompat.getColor(
                    abstractActivity, if (descriptor.extrasRestantes == 0)
                        R.color.casilla_text_normal_state_no_group else R.color.gray_charcoal
                )
            )
        }
    }

    // Pairs a cell's Numero with whether it came from the extras grid; addNumberView passes true
    // only for extras.
    inner class NumeroTextViewTag(
        val numero: Numero,
        private val columnaDerecha: Boolean
    )

    // Inflates a rounded or square cell of the given side length and tags it. A cell the bet
    // already contains is shown as selected and tracked, and lastExtraView is updated when that
    // cell is an extra; any other cell is reset and untracked. Every click first removes hidden
    // tooltips and then goes to onNumeroSelected.
    private fun addNumberView(
        n: Numero, parent: ViewGroup, size: Int, isRightColumn: Boolean, rounded: Boolean,
        isAleatorio: Boolean) {
        val numberView = requireActivity().layoutInflater.inflate(
            if (rounded) R.layout.fragment_manual_numero_rounded else R.layout.fragment_manual_numero,
            parent, false
        )
        numberView.layoutParams.width = size
        numberView.layoutParams.height = size
        val numberTextView = numberView.findViewById<TextView>(R.id.numero)
        numberTextView.text = n.numero
        numberTextView.tag = NumeroTextViewTag(n, isRightColumn)
        applyNumberMargins(numberTextView)
        numberTextView.setOnClickListener {
            TooltipService.instance.removeHidden()
            onNumeroSelected(n, numberTextView, rounded)
        }
        if (getCurrentBet().getMainNumbers(belreRex).contains(n)
            || getCurrentBet().getExtraNumbers(belreRex).contains(n))
            {
            applySelectedStyle(numberTextView, rounded, isAleatorio)
            trackSelectedView(numberTextView, rounded)
            if (Numero.TipoNumero.EXTRA == n.tipoNumero) lastExtraView = numberTextView
        }
        else {
            updateNumberStyle(numberTextView, rounded)
            removeSelectedView(numberTextView)
        }
        parent.addView(numberView)
    }

    // Shows the bet label either in a separate view outside the board or as the first cell of the
    // first line. In the second case it counts toward that line's childCount in buildNumberGrid. A
    // trailing dot is added for EURODREAMS or when the endpoint configuration asks for it.
    private fun addIndicatorView(parent: ViewGroup, size: Int)
    {
        val outsideIndex = belreRex.uiInfo?.boardIndexOutside ?:false
        if (outsideIndex) {
            viewBinding.boardIndexOutside.visibility = View.VISIBLE
            viewBinding.boardIndexOutside.text = belreRex.getBetIndicatorFormatted(numApuesta)
            if ("EURODREAMS" == belreRex.juego || endPointConfigService.isBetIndicatorWithDot()) {
                viewBinding.boardIndexOutside.text = (viewBinding.boardIndexOutside.text as String) + "."
            }
        } else {
            val numeroView = requireActivity().layoutInflater.inflate(R.layout.fragment_manual_numero_apuesta, parent, false)
            numeroView.layoutParams.width = size
            numeroView.layoutParams.height = size
            val numeroTextView = numeroView.findViewById<TextView>(R.id.numero)
            numeroTextView.text = belreRex.getBetIndicatorFormatted(numApuesta)
            applyNumberMargins(numeroTextView)
            parent.addView(numeroView)
        }
    }

    // rounded is nullable, so only an explicit true adds the view to roundedViews.
    private fun trackSelectedView(numberTextView: TextView, rounded: Boolean?) {
        selectedViews.add(numberTextView)
        if (rounded == true) roundedViews.add(numberTextView)
    }

    // After the 200 ms fade the view becomes INVISIBLE rather than GONE, so it keeps its place in
    // the layout.
    private fun fadeOut(view: View?)
    {
        view?.animate()?.setDuration(200)?.alpha(0f)?.withEndAction { hideView(view) }
    }

    private fun hideView(view: View) {
        view.visibility = View.INVISIBLE
    }

    // The view is made visible before the fade starts, so a view at alpha 0 fades in over 250 ms
    // instead of appearing at once.
    private fun fadeIn(view: View?) {
        if (view == null) return
        view.visibility = View.VISIBLE
        view.animate().setDuration(250).alpha(1f)
    }


    // Retries every 300 ms until a binding exists. Otherwise it fits the cells to the scroll area
    // and rebuilds the grid. The height budget loses the content padding, the boolean row with its
    // margins when that row is visible, and the inline extras column when extras are not modal.
    // The scroll view's layout params must be FrameLayout params.
    private fun configSizeViews() {
        if (binding == null)
        {
            handler.postDelayed({ configSizeViews() }, 300)
        } else {
            var maximumHeight = (viewBinding.scroll.height
                    - viewBinding.contentNumeros.paddingTop
                    - viewBinding.contentNumeros.paddingBottom)
            if (viewBinding.booleanExtrasContainer.visibility == View.VISIBLE) {
                maximumHeight -= (viewBinding.booleanExtrasContainer.height +
                        ((viewBinding.booleanExtrasContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                        ((viewBinding.booleanExtrasContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
            }
            if (!extrasModal) {
                maximumHeight -= (viewBinding.contentEstrellas.height
                        - viewBinding.contentEstrellas.paddingTop
                        - viewBinding.contentEstrellas.paddingBottom)
            }
            var maximumWidth = (viewBinding.scroll.width
                    - (viewBinding.scroll.layoutParams as FrameLayout.LayoutParams).marginStart
                    - (viewBinding.scroll.layoutParams as FrameLayout.LayoutParams).marginEnd)
            // Both dimensions are read again on every call, so the defaults in the field
            // declarations are only used before the first sizing pass.
            context?.resources?.let {
                numberMargin = it.getDimension(R.dimen.margin_number_manual)
                    .toInt()
            }
            context?.resources?.let {
                numberSize = it.getDimension(R.dimen.selvilixNumerosSize)
                    .toInt()
            }
            val mainType = belreRex.mainType
            val mainNumbersSize = mainType.uiInfo?.length ?: belreRex.numbersPerColumn
            val extrasSize = belreRex.numericExtraType?.uiInfo?.length ?: 0
            // Lines have to hold the longer of the main and extra sequences, so both grids fit the
            // same line length.
            val numberOfElementsPerColumnOrRow = max(mainNumbersSize, extrasSize)
            val direction = (mainType.uiInfo?.direction) ?: "columns"
            val rowDirection = direction == "rows"
            // Only in "rows" direction: the width of one cell when a line of
            // numberOfElementsPerColumnOrRow cells spans the full width.
            val widthForHorizontallyAlignedNumbers = if (rowDirection)
                maximumWidth / numberOfElementsPerColumnOrRow - numberMargin * 2 else null
            // Example: a 1000 px height with 10 numbers per column and a 2 px margin gives 1000 /
            // 10 - 4 = 96. If getNumRows returns 5 for a 600 px width, the width gives 600 / 5 - 4
            // = 116, and cellSize becomes min(96, 116) = 96.
            var availableHeight = maximumHeight / belreRex.numbersPerColumn -
                    (numberMargin * 2)
            var availableWidth = maximumWidth / belreRex.getNumRows(
                if (direction == "columns") numberOfElementsPerColumnOrRow
                else belreRex.numbersPerColumn) -
                    (numberMargin * 2)

            val numberAvailableHeightForExtras = maximumHeight / getSizeDivisor() -
                    (numberMargin * 2)
            cellSize = min(availableHeight, availableWidth)
            extraSize = min(numberAvailableHeightForExtras, availableWidth)
            // Outside EUROMILHOES, the row width also caps cellSize and makes extras exactly as
            // large as the main cells.
            widthForHorizontallyAlignedNumbers?.let {
                if (belreRex.juego!="EUROMILHOES") {
                    cellSize = min(cellSize, it)
                    extraSize = cellSize
                }
            }
            // The selvilixNumerosSize dimension is a floor: a computed 30 px against a 40 px floor
            // becomes 40, then 38 once the 2 px margin is taken off below.
            if (extraSize < numberSize) {
                extraSize = numberSize
            }
            if (cellSize < numberSize) {
                cellSize = numberSize
            }
            // The margin is taken off after the floor is applied, so the final size can be up to
            // one margin below numberSize.
            extraSize -= numberMargin
            cellSize -= numberMargin

            // For EUROMILHOES in a tall view (width / height < 0.66), cellSize shrinks by
            // extraSize divided by the numbers per line, using integer division. With maxValue 50,
            // numbersPerColumn 10 and extraSize 80, that is 80 / 5 = 16 px. Wider views lose one
            // more margin instead.
            if (belreRex.juego=="EUROMILHOES") {
                val difference = if (viewBinding.scroll.width.toFloat() / viewBinding.scroll.height < .66)
                    (cellSize - extraSize/(belreRex.mainType.maxValue/belreRex.numbersPerColumn)) else
                    (context?.resources?.getDimension(R.dimen.margin_number_manual)?.toInt()?.let { cellSize - it } ?: cellSize)
                cellSize = difference
            }

            buildNumberGrid(false)
            // A new listener is added on every call and removes itself after its first layout. It
            // makes the boolean row as wide as the number board, and when the content is taller
            // than the scroll view it switches the content to top gravity and sizes once more.
            viewBinding.contentNumeros.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnDrawListener {
                override fun onGlobalLayout() {
                    if (!isAdded) return
                    // Stops when the view has been destroyed before the layout pass ran.
                    binding?.booleanExtrasContainer?.layoutParams ?: return
                    (viewBinding.booleanExtrasContainer.layoutParams as LinearLayout.LayoutParams).width =
                        viewBinding.contentNumeros.width
                    viewBinding.booleanExtrasContainer.layoutParams =
                        viewBinding.booleanExtrasContainer.layoutParams
                    viewBinding.contentNumeros.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (viewBinding.scrollContent.height > viewBinding.scroll.height && !topAligned) {
                        binding?.run {
                            (scrollContent.layoutParams as FrameLayout.LayoutParams).gravity =
                                android.view.Gravity.TOP
                            viewBinding.scrollContent.layoutParams = scrollContent.layoutParams
                            topAligned = true
                            configSizeViews()
                        }
                    }
                }

                override fun onDraw() {
                }
            })
        }
    }

    // Builds one equal-weight toggle button for each non-global boolean type. When none exist, the
    // row is hidden and nothing is written to the bet.
    private fun populateBoolTypes() {
        val types = belreRex.boolTypesOnPlay.filter { !it.global }
        if (types.isEmpty())
        {
            viewBinding.booleanExtrasContainer.visibility = View.GONE
        } else {
            viewBinding.booleanExtrasContainer.visibility = View.VISIBLE
            types.forEachIndexed { index: Int, typeGenericDescriptor: TypeGenericDescriptor ->
                run {
                    val button = CheckedTextView(ContextThemeWrapper(context, R.style.casilla),
                        null, 0)
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply { weight = 1f }
                    button.layoutParams = lp
                    // boolViews.size counts the buttons already added, so every button except the
                    // last gets an end margin and the last gets a start margin. A single button
                    // gets only the start margin.
                    if (boolViews.size + 1 != types.size) {
                        lp.marginEnd = resources.getDimension(R.dimen.margin_number_manual).toInt()
                    }
                    if (boolViews.size + 1 == types.size) {
                        lp.marginStart = resources.getDimension(R.dimen.margin_number_manual).toInt()
                    }
                    val paddingVertical = (activity as AbstractActivity).dpToPx(
                        requireContext(),
                        10f
                    )
                    button.setPadding(0, paddingVertical, 0, paddingVertical)
                    button.textSize = 14f
                    button.gravity = android.view.Gravity.CENTER
                    button.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    button.text = typeGenericDescriptor.label.uppercase()
                    button.setOnClickListener { toggleBoolType(button, typeGenericDescriptor) }
                    boolViews[typeGenericDescriptor.typeId] = button
                    viewBinding.booleanExtrasContainer.addView(button)
                    // A 3 dp Space goes between neighbouring buttons, but not after the last one.
                    if (index != types.size - 1) {
                        val space = Space(activity)
                        val spaceWidth = (activity as AbstractActivity).dpToPx(
                            requireContext(), 3f
                        )
                        space.layoutParams =
                            LinearLayout.LayoutParams(spaceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        viewBinding.booleanExtrasContainer.addView(space)
                    }
                }
            }
            // Merges the bet's stored values into boolValues and writes the full map back to the
            // bet, so the bet holds an entry for each toggle that has a stored value.
            boolValues.putAll(getCurrentBet().obtainBoolenValuesAsMap(belreRex))
            getCurrentBet().addOrReplaceBooleanTypes(boolValues, belreRex)
        }
    }

    // In "rows" mode each line is horizontal; in any other direction each "row" is actually a
    // vertical column.
    private fun createRowLayout(direction: String): ViewGroup {
        val row = LinearLayout(activity)
        row.orientation = if (direction != "rows") LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        row.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return row
    }

    // Covers every boolean type, global ones included. Global types have no button, so for them
    // only boolValues changes. A type with no stored value is set to unchecked.
    private fun restoreBoolStates() {
        belreRex.boolTypesOnPlay.forEach { type ->
            getCurrentBet().obtainCombinacionApuestaTypeById(type.typeId)?.obtainValueAsBool()
                ?.let { checked ->
                    boolViews[type.typeId]?.let { view ->
                        view.isChecked = checked
                        fontsUtils.setSelectedStyle(view)
                    }
                    boolValues[type.typeId] = checked
                } ?: run {
                boolViews[type.typeId]?.let { view ->
                    view.isChecked = false
                    fontsUtils.setSelectedStyle(view)
                }
                boolValues[type.typeId] = false
            }
        }
    }

    // Rebuilds the whole board from the bet's current state: main numbers 1..maxValue, split into
    // lines of maxColumnLength children each, then the extras in their chosen container.
    private fun buildNumberGrid(isAleatorio: Boolean) {
        viewBinding.contentNumeros.removeAllViews()
        viewBinding.contentEstrellas.visibility = View.VISIBLE
        viewBinding.contentEstrellas.removeAllViews()
        viewBinding.contentEstrellasHorizontal.removeAllViews()
        val mainType = belreRex.mainType
        val rounded = mainType.uiInfo?.shape == "circle"
        val direction = (mainType.uiInfo?.direction) ?: "columns"
        // In "rows" mode the board stacks horizontal lines vertically. The orientation is never
        // set back here, so other directions keep whatever the layout file defines.
        if (direction == "rows") viewBinding.contentNumeros.orientation = LinearLayout.VERTICAL
        var currentRow = createRowLayout(direction)
        viewBinding.contentNumeros.addView(currentRow)

        addIndicatorView(currentRow, cellSize)
        // Example when the indicator sits inside the board and the line length is 10: the first
        // line holds the indicator and 1..9, and the next holds 10..19. When the indicator sits
        // outside, the first line holds 1..10.
        val maxColumnLength = if (belreRex.juego == "EUROMILHOES") {
            belreRex.mainType.maxValue / belreRex.numbersPerColumn
        } else {
            mainType.uiInfo?.length ?: belreRex.numbersPerColumn
        }
        for (i in 1..mainType.maxValue) {
            val n = Numero()
            n.tipoNumero = Numero.TipoNumero.NUMERO
            n.numero = i.toString()
            addNumberView(n, currentRow, cellSize, false, rounded, isAleatorio)
            if (currentRow.childCount == maxColumnLength) {
                currentRow = createRowLayout(direction)
                viewBinding.contentNumeros.addView(currentRow)
            }
        }
        val extrasDirection = if (belreRex.juego == "EUROMILHOES") "columns" else direction

        //Highlight
        mainType.uiInfo?.let { uiInfo ->
            uiInfo.highlightColor?.let { hColor ->
                val hex = if (hColor.length == 4) hColor.replace("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])".toRegex(),
                    "#$1$1$2$2$3$3") else hColor
                if (extrasModal) {
                    viewBinding.bottomSheetForExtras.header.setBackgroundColor(Color.parseColor(hex))
                }
                if (mainType.uiInfo?.fullscreen == true)
                {
                    viewBinding.rootLayout.setBackgroundColor(Color.parseColor(hex))
                    viewBinding.contentNumeros.background = null
                }
                else {
                    val backgroundDrawable = ResourcesCompat.getDrawable(resources,
                        R.drawable.fondo_jugar_numeros, abstractActivity.theme)
                    backgroundDrawable?.setColorFilter(Color.parseColor(hex),
                        PorterDuff.Mode.SRC_ATOP)
                    viewBinding.contentNumeros.background = backgroundDrawable
                    val pad = resources.getDimension(R.dimen.six_dp).toInt()
                    viewBinding.contentNumeros.setPadding(pad, pad, pad, pad)
                }
            }
        }
        // Extras are drawn only when the combination needs at least one extra; otherwise both
        // extras containers are hidden.
        belreRex.numericExtraType?.let { extraType ->
            val combinacionApuestaDescriptor = combinacionManual.obtainAllTiposJugada()
            val rendered = combinacionApuestaDescriptor.getNumExtrasNeeded(
                belreRex
            ) > 0
            if (rendered) {
                extrasModal = extraType.uiInfo?.modal ?: false
                viewBinding.spaceForBottomsheetHeader.visibility = if (extrasModal) View.VISIBLE else View.GONE
                val container = if (extrasModal) viewBinding.bottomSheetForExtras.content else
                    (if (extrasDirection == "rows") viewBinding.contentEstrellasHorizontal else viewBinding.contentEstrellas)
                // The main board is made visible right away inline, or in modal mode once the
                // sheet has been revealed. Until then, the branch below defers everything to a
                // posted sizing pass.
                if (!extrasModal || viewBinding.bottomSheetForExtras.root.visibility == View.VISIBLE) {
                    viewBinding.contentNumeros.visibility = View.VISIBLE
                } else {
                    updateHelpText()
                    // This return leaves buildNumberGrid entirely, because let is inline, so the
                    // extras grid is not built on this pass.
                    if (sheetShown) return

                    // Runs after the scroll view has been measured: it sizes the board again and
                    // then reveals the sheet.
                    viewBinding.scroll.post {
                        if (isAdded) {
                            configSizeViews()
                            viewBinding.bottomSheetForExtras.root.visibility = View.VISIBLE
                            sheetShown = true
                        }
                    }
                    if (bottomSheet == null) {
                        val pager = abstractActivity.findViewById<View>(R.id.pager) as MyViewPager
                        translucentBackground = abstractActivity.findViewById(R.id.translucent_background_top)
                        val actionbar_customview = abstractActivity.findViewById<View>(R.id.actionbar_customview_jugar)
                        val top_space = abstractActivity.findViewById<View>(R.id.top_space)
                        // Stretches the activity overlay to cover the top space plus the custom
                        // action bar, so the dimming reaches the top of the screen.
                        for (view in arrayOf<View?>(translucentBackground)) {
                            if (view != null) {
                                val params = view.layoutParams
                                params.height = top_space.height + actionbar_customview.height
                                view.layoutParams = params
                            }
                        }
                        bottomSheet =
                            BottomSheetBehavior.from(viewBinding.bottomSheetForExtras.root)
                        bottomSheet?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                            // Paging is turned off while the sheet is expanded, so swipes inside
                            // it cannot change the bet page; it is turned back on when the sheet
                            // collapses.
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                    fadeIn(viewBinding.bottomsheetTranslucentBackground)
                                    fadeIn(translucentBackground)
                                    pager.setPagingEnabled(false)
                                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    fadeOut(viewBinding.bottomsheetTranslucentBackground)
                                    fadeOut(translucentBackground)
                                    pager.setPagingEnabled(true)
                                }
                            }
                        })
                        translucentBackground?.setOnClickListener { collapseBottomSheet() }
                        viewBinding.bottomsheetTranslucentBackground.setOnClickListener { collapseBottomSheet() }
                    }
                }

                // Only one of the two inline extras containers is kept, horizontal for "rows" and
                // vertical otherwise.
                if (extrasDirection == "rows") {
                    viewBinding.contentEstrellas.visibility = View.GONE
                } else {
                    viewBinding.contentEstrellasHorizontal.visibility = View.GONE
                }
                currentRow = createRowLayout(extrasDirection)
                container.removeAllViews()
                container.addView(currentRow)
                val extraStart = extraType.minValue

                val maxExtraColumnLength = extraType.uiInfo?.length ?: belreRex.numbersPerColumn
                val rounded = extraType.uiInfo?.shape == "circle"
                // Extras start at the extra type's minValue, not at 1, and are drawn at extraSize
                // with isRightColumn set to true.
                for (i in extraStart..extraType.maxValue) {
                    val n = Numero()
                    n.tipoNumero = Numero.TipoNumero.EXTRA
                    n.numero = i.toString()
                    addNumberView(n, currentRow, extraSize, true, rounded, isAleatorio)
                    if (currentRow.childCount == maxExtraColumnLength) {
                        currentRow = createRowLayout(extrasDirection)
                        container.addView(currentRow)
                    }
                }
                // For toto games after the first bet, the extras grid is still built so the shared
                // extra shows as selected, but the visibility, highlight and EUROMILHOES resizing
                // steps are skipped.
                if (BelreRexUtils.isTotoGame(belreRex.juego) && numApuesta > 1) return
                container.visibility = View.VISIBLE

                //Highlight
                extraType.uiInfo?.let { uiInfo ->
                    uiInfo.highlightColor?.let { hColor ->
                        val hex = if (hColor.length == 4) hColor.replace("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])".toRegex(),
                            "#$1$1$2$2$3$3") else hColor
                        if (extrasModal) {
                            viewBinding.bottomSheetForExtras.header.setBackgroundColor(Color.parseColor(hex))
                        }
                        if (extraType.uiInfo?.fullscreen == true)
                        {
                            viewBinding.rootLayout.setBackgroundColor(Color.parseColor(hex))
                            viewBinding.contentNumeros.background = null
                            viewBinding.contentEstrellas.background = null
                            viewBinding.contentEstrellasHorizontal.background = null
                        }
                        else {
                            val backgroundDrawable = ResourcesCompat.getDrawable(resources,
                                R.drawable.fondo_jugar_numeros, abstractActivity.theme)
                            backgroundDrawable?.setColorFilter(Color.parseColor(hex),
                                PorterDuff.Mode.SRC_ATOP)
                            container.background = backgroundDrawable
                            val pad = resources.getDimension(R.dimen.six_dp).toInt()
                            container.setPadding(pad, pad, pad, pad)
                        }
                    }
                }

                // After layout, if the extras column is taller than the number board, extraSize is
                // scaled by the ratio of their inner heights and the board is rebuilt once. For
                // example, an 800 px board against a 1000 px column turns 100 px into 80 px.
                if (belreRex.juego == "EUROMILHOES" && !extrasSized) {
                viewBinding.contentEstrellas.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (!isAdded) return
                            viewBinding.contentEstrellas.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                            if (viewBinding.contentEstrellas.height >
                                viewBinding.contentNumeros.height) {
                                extraSize = ((viewBinding.contentNumeros.height
                                        - viewBinding.contentNumeros.paddingTop
                                        - viewBinding.contentNumeros.paddingBottom) /
                                                (viewBinding.contentEstrellas.height
                                                        - viewBinding.contentEstrellas.paddingTop
                                                        - viewBinding.contentEstrellas.paddingBottom
                                                        ).toFloat() * extraSize).toInt()
                                extrasSized = true
                                buildNumberGrid(false)
                            }
                        }
                    })
                    }
            }
            else
            {
                viewBinding.contentEstrellas.visibility = View.GONE
                viewBinding.contentEstrellasHorizontal.visibility = View.GONE
                viewBinding.contentNumeros.visibility = View.VISIBLE
            }
        } ?: run {
            viewBinding.contentEstrellas.visibility = View.GONE
            viewBinding.contentEstrellasHorizontal.visibility = View.GONE
            viewBinding.contentNumeros.visibility = View.VISIBLE
        }
    }

    // For toto games, every bet after the first has its extras replaced by this one, whichever bet
    // the tap came from. Totobola variants also copy the first bet's Super14 selection into this
    // bet.
    private fun syncExtraNumbers(extra: Numero) {
        if (BelreRexUtils.isTotoGame(belreRex.juego)) {
            combinacionManual.bets.drop(1)
                .forEach {
                    (it as CombinacionApuestaDescriptor).removeAllAndAddExtraNumber(extra, belreRex)
                }
            val isTotobolaGame = listOf("TOTOBOLA", "TOTOBOLA_EXTRA").contains(belreRex.juego)
            if (isTotobolaGame) syncSuper14Selection()
        }
    }

    // The cell's parent in the inflated layout must be a LinearLayout. Assigning the params again
    // makes the new margins take effect.
    private fun applyNumberMargins(textView: TextView) {
        (textView.layoutParams as LinearLayout.LayoutParams)
            .setMargins(
                numberMargin, numberMargin, numberMargin, numberMargin
            ).run { textView.layoutParams = textView.layoutParams }
    }

    // Throws once the view is destroyed, which is why the posted callbacks check isAdded before
    // using it.
    private val viewBinding: FragmentManualApuestaDescriptorBinding get() = binding!!

    // Flips the toggle and records it. Checking a dependent type also checks the type it depends
    // on, and unchecking a type clears its dependants. The full map is then written to the bet,
    // and EventNumeroClicked is posted.
    private fun toggleBoolType(
        boolTextView: CheckedTextView,
        boolType: TypeGenericDescriptor
    ) {
        boolTextView.isChecked = !boolTextView.isChecked
        fontsUtils.setSelectedStyle(boolTextView)
        boolValues[boolType.typeId] = boolTextView.isChecked
        if (boolType.dependsOn != null) {
            enableDependsOn(boolTextView.isChecked, boolType)
        }
        if (belreRex.hasBooleanTypeDependant(boolType)) {
            clearDependants(boolTextView.isChecked, boolType)
        }
        getCurrentBet().addOrReplaceBooleanTypes(boolValues, belreRex)
        EventBus.getDefault().post(EventNumeroClicked())
    }

    // Acts only when a type is unchecked. Each dependant that was checked shows a tooltip, unless
    // its per-pair preference (true by default) is off. All dependants end up unchecked, whether
    // or not a tooltip was shown.
    private fun clearDependants(selectedStatus: Boolean, type: TypeGenericDescriptor) {
        if (!selectedStatus) {
            belreRex.typesDependantOf(type).forEach { dependantOf ->
                if (boolValues[dependantOf.typeId] == true
                    && preferencesService.isPropertyTrue("manual_${type.typeId}_depends_of_${dependantOf.typeId}", true)) {
                    boolViews[dependantOf.typeId]?.let { view ->
                        val fillData = mapOf("game1" to dependantOf.label, "game2" to type.label)
                        TooltipService.instance.showTooltipWithDefaultColor(
                            CydaBexApp.S.withPlaceholders(
                                CydaBexApp.S.withKey.games.play.validation.tipDependantOn, fillData
                            ),
                            view,
                            Gravity.TOP_RIGHT,
                            "revanchitaInfo",
                            context
                        )
                    }
                }
                boolViews[dependantOf.typeId]?.let { view ->
                    view.isChecked = false
                    fontsUtils.setSelectedStyle(view)
                }
                boolValues[dependantOf.typeId] = false
            }
        }
    }

    // Only a check turns the other type on; unchecking leaves it alone. The caller has already
    // checked that dependsOn is not null, so the force unwrap is safe.
    private fun enableDependsOn(isSelected: Boolean, type: TypeGenericDescriptor) {
        if (isSelected) {
            val dependsOnTypeId = type.dependsOn!!
            boolViews[dependsOnTypeId]?.let { view ->
                view.isEnabled = true
                view.isChecked = true
                fontsUtils.setSelectedStyle(view)
            }
            boolValues[dependsOnTypeId] = true
        }
    }

    // A tap removes a number that is already chosen, whether main or extra. Otherwise it adds the
    // number when there is room. Main numbers beyond the limit are ignored without a message. Help
    // text and EventNumeroClicked follow every path except the early return for extras.
    private fun onNumeroSelected(n: Numero, v: TextView, rounded: Boolean) {
        var newSelected = false
        if (getCurrentBet().getMainNumbers(belreRex).contains(n)) { //Main number already selected
            getCurrentBet().removeMainNumber(n, belreRex)
            updateNumberStyle(v, rounded)
            removeSelectedView(v)
        } else if (getCurrentBet().getExtraNumbers(belreRex).contains(n)) { //Extra number already selected
            getCurrentBet().removeExtraNumber(n, belreRex)
            // Removing an extra also removes it from the bets after the first for toto
            // games.
            if (BelreRexUtils.isTotoGame(belreRex.juego)) {
                combinacionManual.bets.drop(1).forEach {
                    (it as CombinacionApuestaDescriptor).removeExtraNumber(n, belreRex)
                }
            }
            updateNumberStyle(v, rounded)
            removeSelectedView(v)
        } else {
            val status = CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex)
            if (Numero.TipoNumero.NUMERO == n.tipoNumero) {
                if (status.numRestantes > 0) {
                    newSelected = true
                    getCurrentBet().addMainNumber(n, belreRex)
                    applySelectedStyle(v, rounded, false)
                    trackSelectedView(v, rounded)
                }
            } else if (Numero.TipoNumero.EXTRA == n.tipoNumero) {
                // With the extras already complete, a game needing one extra swaps the old extra
                // for the new one, while a game needing more than one extra drops the tap. That
                // early return also skips the help update and the click event.
                if (CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex).extrasRestantes == 0) {
                    val allCombinationTypes = combinacionManual.obtainAllTiposJugada()
                    if (allCombinationTypes.getNumExtrasNeeded(belreRex) > 1) return
                    getCurrentBet().getExtraNumbers(belreRex).forEach {
                        getCurrentBet().removeExtraNumber(it, belreRex)
                    }
                    lastExtraView?.let { lastExtraView ->
                        updateNumberStyle(lastExtraView, rounded)
                        removeSelectedView(lastExtraView)
                    }
                }
                newSelected = true
                getCurrentBet().addExtraNumber(n, belreRex)
                syncExtraNumbers(n)
                applySelectedStyle(v, rounded, false)
                trackSelectedView(v, rounded)
                // Cancels every pending handler post, including events still queued by earlier
                // taps, and then collapses the sheet after one second.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ collapseBottomSheet() }, 1000)
                lastExtraView = v
            }

            val status2 = CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex)
            if (newSelected) {
                if (status2.isOk) {
                    val isBottomSheetExpanded = bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED
                    // With the sheet expanded, the event waits 1100 ms so it comes after the 1000
                    // ms collapse; otherwise it is queued with no delay.
                    handler.postDelayed({ EventBus.getDefault().post(EventApuestaCorrecta()) }, if (isBottomSheetExpanded) 1100 else 0)
                    CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex)
                }
            }
        }
        // Uses the same delay rule as above, so both events arrive after the sheet has closed.
        val isBottomSheetExpanded = bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED
        handler.postDelayed({ EventBus.getDefault().post(EventNumeroClicked()) }, if (isBottomSheetExpanded) 1100 else 0)
        updateHelpText()
    }

    private fun removeSelectedView(v: TextView) {
        selectedViews.remove(v)
        roundedViews.remove(v)
    }

    // Posted and guarded by isAdded, so a collapse queued by the handler cannot touch a destroyed
    // view.
    private fun collapseBottomSheet() {
        view?.post {
            if (!isAdded) return@post
            fadeOut(translucentBackground)
            fadeOut(viewBinding.bottomsheetTranslucentBackground)
            bottomSheet?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    // EUROMILHOES divides the height by the maxValue of the type with id "estrellas", and throws
    // when no such type exists. Other games divide by numbersPerColumn.
    private fun getSizeDivisor(): Int {
        return if (belreRex.juego == "EUROMILHOES") belreRex.types
            .first { it.typeId == "estrellas" }.maxValue else belreRex.numbersPerColumn
    }

    override fun onCombinacionJugadaChanged() {
        val status = CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex)
        if (status.isOk) {
            EventBus.getDefault().post(EventApuestaCorrecta())
        }
    }

    override fun onCombinacionJugadaRemoved() {
        updateHelpText()
    }

    // numApuesta is 1-based, so bet 1 reads index 0. A value of 0, or one beyond the list, throws.
    fun getCurrentBet(): CombinacionApuestaDescriptor {
        return combinacionManual.bets[numApuesta-1] as CombinacionApuestaDescriptor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.logDebug("ManualApuestaDescriptorFragment", "onCreate")
        binding = FragmentManualApuestaDescriptorBinding.inflate(inflater, container, false)
        // Saved state is written by onSaveInstanceState with the same keys, and it replaces the
        // values that came from setArguments.
        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }
        return binding?.root
    }

    // The binding is dropped before super, so viewBinding cannot be used after the view is gone.
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // The fragment is registered with EventBus only while resumed, so the onEvent handlers never
    // run when it is paused.
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    // Pending delayed posts are cancelled before the state is saved. The current bet, descriptor
    // and combination are then stored under the argument keys.
    override fun onSaveInstanceState(outState: Bundle) {
        handler.removeCallbacksAndMessages(null)
        super.onSaveInstanceState(outState)
        buildArguments(outState, numApuesta, belreRex, combinacionManual)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons must exist before restoreBoolStates, because it checks them through
        // boolViews.
        populateBoolTypes()
        restoreBoolStates()
        // The scroll view has no size until its first layout, so sizing waits for this post.
        viewBinding.scroll.post {
            if (!isAdded) return@post
            configSizeViews()
        }
        viewBinding.textAyuda.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN)
        updateHelpText()
        viewBinding.bottomSheetForExtras.root.setOnClickListener {
            if (bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED) collapseBottomSheet() else showBottomSheet()
        }
        // When the current density differs from the device's stable density, the sheet overlay is
        // moved up by one pixel.
        if (resources.configuration.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            viewBinding.bottomsheetTranslucentBackground.y = viewBinding.bottomsheetTranslucentBackground.y - 1
        }
    }

    // belreRex and combinacionManual are assigned only when present. If they were never set,
    // reading these lateinit fields throws, so both must arrive before the view is built.
    override fun onReadArguments(arg: Bundle) {
        numApuesta = arg.getInt("NUM_APUESTA_ARG")
        arg.getParcelable<GenericBelreRex>("DESCRIPTOR_ARG")?.let { belreRex = it }
        arg.getParcelable<CombinacionJugadaDescriptor>("COMBINACION_JUGADA_ARG")
            ?.let { combinacionManual = it }
    }

    // The arguments are read as soon as they are attached, so the fields are filled before
    // onCreateView runs.
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let { onReadArguments(it) }
    }


}
