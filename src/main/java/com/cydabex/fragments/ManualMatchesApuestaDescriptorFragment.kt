/*
 * Lets the user mark the 1, X and 2 cells of each match for one bet of a manual match-pool
 * combination, and keeps that bet's descriptor, its validity events and the help text in step with
 * every mark. Arguments or saved state supply the bet number, the game descriptor, the shared
 * combination and the match list. After the scroll view is laid out, a drawer is built over the
 * main and extra selection lists and wired to cell click listeners. Each click toggles a cell's
 * tag and rewrites its row's selection map. It then rebuilds the DescriptorInfo, replaces it in
 * the current bet, recomputes the status, posts EventBus events and redraws the help text.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.events.CombinacionApuestaAleatoria
import com.cydabex.beans.events.CombinacionApuestaClearEvent
import com.cydabex.beans.events.EventApuestaCorrecta
import com.cydabex.beans.events.EventApuestaVisible
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.events.EventProtouchInitialSelected
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.CombinacionJugadaStatusDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.MatchesDescriptorHelper
import com.cydabex.beans.juegos.descriptors.SelectionValue
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.drawers.NotificationCustomToastDrawer
import com.cydabex.fragments.partidosDrawer.GenericMatchesGamePartidosDrawer
import com.cydabex.fragments.partidosDrawer.drawersComponents.MatchesDrawerPlayPresenter
import com.cydabex.fragments.partidosDrawer.events.IMatchClickActionListener
import com.cydabex.library.databinding.FragmentManualGenericApuestaDescriptorBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import de.greenrobot.event.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds one bet, numApuesta, which is 1-based, of a shared CombinacionJugadaDescriptor; every edit
 * goes through currentBet, which points into that shared object.
 */
class ManualMatchesApuestaDescriptorFragment : AbstractFragment(), ICombinacionJugadaListener {

    /**
     * Runs from the global layout listener, because the scroll view's height is 0 until it has
     * been laid out. It then removes that listener so the drawer is built only on the first layout
     * pass.
     */
    private fun setupDrawer(fragment: ManualMatchesApuestaDescriptorFragment) {
        if (fragment.isAdded) {
            val definedDrawerHeight = fragment.binding.scroll.height
            // Row height is the scroll height split evenly across the matches, at least 40, minus
            // 5. For example, 900 px and 15 matches gives 900/15 = 60, so 55; with 30 matches it
            // gives max(40, 30) - 5 = 35.
            fragment.rowHeight = (Math.max(40, definedDrawerHeight / fragment.matchesInfo!!.matches.size) - 5)

            // The drawer gets the same mainSelections and extraSelections lists that onCellClicked
            // later writes into, so both work on the same row maps.
            fragment.drawer = GenericMatchesGamePartidosDrawer(
                combinacionManual = fragment.combinacionManual,
                matchesInfo = fragment.matchesInfo!!,
                scrollContent = fragment.binding.scrollContent,
                belreRex = fragment.belreRex,
                activity = fragment.abstractActivity,
                preferencesService = fragment.preferencesService,
                numApuesta = fragment.numApuesta,
                matchesValues = fragment.mainSelections,
                matchesExtraValues = fragment.extraSelections,
                presenter = MatchesDrawerPlayPresenter(),
                matchesDescriptorHelper = fragment.matchesDescriptorHelper
            )

            fragment.drawer.setMatchClickListener(fragment.createMatchClickListener())
            fragment.drawer.redraw()
        }

        // The listener is removed even when the fragment is no longer added, so a detached
        // fragment is not called again on later layouts.
        val vto = fragment.binding.scroll.viewTreeObserver
        vto.removeOnGlobalLayoutListener(fragment.matchPainterListener)
    }

    /**
     * onCellClicked treats the three cells of a row alike, so their order here only decides which
     * tags get written into the row map.
     */
    private fun createCellClickListener(fragment: ManualMatchesApuestaDescriptorFragment,
                                        twoCell: TextView,
                                        xCell: TextView,
                                        oneCell: TextView,
                                        position: Int,
                                        isExtra: Boolean): View.OnClickListener {
        return View.OnClickListener { view: View ->
            onCellClicked(fragment, position, isExtra, twoCell, xCell, oneCell, view)
        }
    }

    /**
     * Toggles one cell and then pushes the result through the bet, the status check and the help
     * text. With multBet == 1 a row acts as a single choice; any other value allows several marks,
     * except on an extra Super14 row. With multBet == 0, every mark added or removed must keep the
     * multiplier valid; otherwise the click is ignored.
     */
    private fun onCellClicked(
        fragment: ManualMatchesApuestaDescriptorFragment, position: Int, isExtra: Boolean,
        twoCell: TextView,
        xCell: TextView,
        oneCell: TextView,
        view: View,
    ) {
        // Each cell's tag is a Pair of its selection value and whether it is currently marked; the
        // drawer must set it before any click.
        val previousSelectionData = view.tag as Pair<String, Boolean>
        val isSelected = previousSelectionData.second
        if (isSelected) {
            // Unmarking is only blocked when multBet is 0 and the bet without this value would
            // fail isMultiplierValid.
            val canUnselect = fragment.currentBet.tipoJugada.multBet != 0 || fragment.isMultiplierValid(previousSelectionData.first, position, isExtra)
            if (!canUnselect) return
            fragment.setCellUnselected(view as TextView)
        } else {
            var markOnce = true
            // Revancha case (into 15 matches games)
            if (fragment.currentBet.tipoJugada.multBet != 1) {
                // With a multBet other than 1, single choice applies only to an extra row when the
                // game has a Super14 type.
                markOnce = fragment.matchesDescriptorHelper.getSuper14Type()?.typeId != null && isExtra
                if (!markOnce && fragment.currentBet.tipoJugada.multBet == 0) {
                    val canMark = fragment.isMultiplierValid(previousSelectionData.first, position, isExtra)
                    if (!canMark) {
                        // A refused mark only shows the limit toast for TOTOBOLA games; for other
                        // games it is dropped silently.
                        if (listOf("TOTOBOLA", "TOTOBOLA_EXTRA").contains(fragment.belreRex.juego)) {
                            fragment.showBetsLimitToast()
                        }
                        return
                    }
                }
            }
            // In single-choice mode, all three cells and their tags are cleared before the clicked
            // one is marked, so at most one stays marked.
            if (markOnce) {
                fragment.setCellUnselected(twoCell)
                twoCell.tag = Pair((twoCell.tag as Pair<String, Boolean>).first, false)
                fragment.setCellUnselected(xCell)
                xCell.tag = Pair((xCell.tag as Pair<String, Boolean>).first, false)
                fragment.setCellUnselected(oneCell)
                oneCell.tag = Pair((oneCell.tag as Pair<String, Boolean>).first, false)
            }
            fragment.setCellSelected(view as TextView)
        }

        view.tag = Pair(previousSelectionData.first, !isSelected)
        var selections = if (isExtra) fragment.extraSelections else fragment.mainSelections
        // The cast requires each row entry to be a mutable map from cell value to marked flag. All
        // three tags are written, so any cells cleared in single-choice mode are stored as false
        // too.
        val selectionsAtPosition = selections[position] as MutableMap<String, Boolean>
        selectionsAtPosition[(twoCell.tag as Pair<String, Boolean>).first] = (twoCell.tag as Pair<String, Boolean>).second
        selectionsAtPosition[(xCell.tag as Pair<String, Boolean>).first] = (xCell.tag as Pair<String, Boolean>).second
        selectionsAtPosition[(oneCell.tag as Pair<String, Boolean>).first] = (oneCell.tag as Pair<String, Boolean>).second

        // The whole main or extra descriptor is rebuilt from every row, not only the clicked one,
        // and replaces the earlier one in the current bet.
        val newApuesta = fragment.buildDescriptorInfo(isExtra)
        (fragment.combinacionManual.bets[fragment.numApuesta - 1] as CombinacionApuestaDescriptor)
            .addOrReplaceCombinationApuesta(newApuesta)

        val status = CombinacionJugadaStatusDescriptor(
            fragment.combinacionManual,
            fragment.numApuesta,
            belreRex = fragment.belreRex,
            helper = fragment.matchesDescriptorHelper
        )
        if (status.isOk) EventBus.getDefault().post(EventApuestaCorrecta())
        // In TOTOBOLA games, the Super14 marks are copied from the first bet into the current one
        // after each click.
        if (listOf("TOTOBOLA", "TOTOBOLA_EXTRA").contains(fragment.belreRex.juego)) {
            fragment.syncSuper14Selections()
        }
        // EventNumeroClicked is posted on every accepted click, whether or not the status is OK;
        // EventApuestaCorrecta is posted only when it is.
        EventBus.getDefault().post(EventNumeroClicked())
        fragment.updateHelpText()
    }

    /**
     * 1-based bet index; currentBet reads bets[numApuesta - 1].
     */
    private var numApuesta: Int = 0
    private lateinit var belreRex: GenericBelreRex
    private lateinit var combinacionManual: CombinacionJugadaDescriptor
    /**
     * Stays null when no match list was passed; the drawer is then never built.
     */
    private var matchesInfo: MatchesInfoSorteo? = null
    private var rowHeight = 0
    private lateinit var drawer: GenericMatchesGamePartidosDrawer
    private lateinit var matchesDescriptorHelper: MatchesDescriptorHelper
    private var _binding: FragmentManualGenericApuestaDescriptorBinding? = null
    /**
     * Throws after onDestroyView sets _binding to null, so only use it while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Only initialised when there were matches to draw, which is why onDestroyView checks
     * isInitialized.
     */
    private lateinit var matchPainterListener: OnGlobalLayoutListener
    /**
     * One entry per match row. Each entry is a map from cell value to marked flag, shared with the
     * drawer.
     */
    private var mainSelections: MutableList<Any?> = mutableListOf()
    private var extraSelections: MutableList<Any?> = mutableListOf()
    private val handler = Handler()
    /**
     * Messages shown in the last 3 seconds; showToast skips any message found here.
     */
    private val shownToastMessages: MutableSet<String> = mutableSetOf()

    /**
     * Handlers named onEvent are delivered by EventBus only between onResume and onPause. Calling
     * drawer requires that setupDrawer has already built it.
     */
    fun onEvent(event: CombinacionApuestaClearEvent) {
        if (event.numApuestaToClear == numApuesta) {
            drawer.setNumApuesta(numApuesta)
        }
        updateHelpText()
    }

    /**
     * A random fill of this bet also rechecks validity through onCombinacionJugadaChanged. The
     * help text is refreshed for any bet.
     */
    fun onEvent(event: CombinacionApuestaAleatoria) {
        if (event.numApuestaPosition == numApuesta) {
            drawer.setNumApuesta(numApuesta)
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
     * Rechecks this bet's status and help text after a protouch initial selection, whichever bet
     * sent it.
     */
    fun onEvent(event: EventProtouchInitialSelected) {
        val status = CombinacionJugadaStatusDescriptor(
            combinacionManual,
            i = numApuesta,
            belreRex = belreRex,
            helper = matchesDescriptorHelper
        )
        if (status.isOk) EventBus.getDefault().post(EventApuestaCorrecta())
        updateHelpText()
    }

    /**
     * Extra rows use the Revancha type when there is one, otherwise the Super14 type; if both are
     * missing, the !! throws. Each row keeps only the values flagged true, so {"1": true, "X":
     * false, "2": true} becomes a container holding SelectionValue("1") and SelectionValue("2").
     */
    private fun buildDescriptorInfo(isExtra: Boolean): DescriptorInfo {
        val sourceList = if (isExtra) extraSelections else mainSelections
        val pType = if (isExtra)
            matchesDescriptorHelper.getRevanchaType()?.typeId ?: matchesDescriptorHelper.getSuper14Type()?.typeId!!
        else
            matchesDescriptorHelper.getMatchType()!!.typeId

        val playType = if (isExtra)
            matchesDescriptorHelper.getRevanchaType()?.obtainPlayType() ?: matchesDescriptorHelper.getSuper14Type()?.obtainPlayType()!!
        else
            matchesDescriptorHelper.getMatchType()!!.obtainPlayType()

        val selections: List<SelectionValuesContainer> = sourceList.map { sel ->
            val cleanSelections = (sel as Map<String, Boolean>).filterValues { it }
            SelectionValuesContainer(cleanSelections.map { SelectionValue(it.key) })
        }

        val descriptor = DescriptorInfo(
            pType,
            playType,
            selections
        )
        return descriptor
    }

    /**
     * Builds a trial descriptor in which the value at one row is toggled, without touching the
     * selection maps. Its types come from belreRex.mainType or extraType, while
     * buildDescriptorInfo gets them from the helper.
     */
    private fun buildDescriptorInfoWithToggle(
        valueToModify: String,
        position: Int,
        isExtra: Boolean
    ): DescriptorInfo {

        val selections = mutableListOf<SelectionValuesContainer>()
        val sourceList = if (isExtra) extraSelections else mainSelections

        val pType = (if (isExtra) belreRex.extraType!! else belreRex.mainType).typeId
        val playType = (if (isExtra) belreRex.extraType!! else belreRex.mainType).obtainPlayType()

        for (i in sourceList.indices) {
            val cleanSelections = (sourceList[i] as Map<String, Boolean>).filterValues { it }
            val newSelections = cleanSelections
                .map { SelectionValue(it.key) }
                .toMutableList()
            // Toggling relies on SelectionValue equality: a value already present is removed and
            // any other value is added.
            if (position == i) {
                val member = SelectionValue(valueToModify)
                if (newSelections.contains(member)) {
                    newSelections.remove(member)
                } else {
                    newSelections.add(member)
                }
            }
            selections.add(SelectionValuesContainer(newSelections))
        }

        val descriptor = DescriptorInfo(
            pType,
            playType,
            selections
        )

        return descriptor
    }

    /**
     * Copies the Super14 selections of the first bet into the current bet, so every bet shares the
     * first bet's Super14 marks. When numApuesta is 1, both containers come from the same bet.
     */
    private fun syncSuper14Selections() {
        val matchesDescriptorHelper = MatchesDescriptorHelper(belreRex)
        val currentMainSelectionsOnBet = matchesDescriptorHelper.getSuper14Values(currentBet).first() as SelectionValuesContainer
        val newSelections = (matchesDescriptorHelper.getSuper14Values(combinacionManual.bets.first() as CombinacionApuestaDescriptor) as List<SelectionValuesContainer>).first()
        // Only the selections list is replaced; the current bet's container object stays the same.
        currentMainSelectionsOnBet.selections = newSelections.selections
    }

    /**
     * Both cell styles resolve a theme attribute through the host, so the activity must be an
     * AbstractActivity.
     */
    private fun setCellUnselected(cell: TextView) {
        cell.setBackgroundResource((this.activity as AbstractActivity).resolveThemeAttribute(R.attr.casilla_background))
        fontsUtils.setSelectedStyle(cell, false)
    }

    private fun setCellSelected(cell: TextView) {
        cell.setBackgroundResource((this.activity as AbstractActivity).resolveThemeAttribute(R.attr.casilla_background_pressed))
        fontsUtils.setSelectedStyle(cell, true)
    }

    /**
     * The amount placeholder is filled with multBetMax of the current bet type.
     */
    private fun showBetsLimitToast() {
        val betsLimitMessage = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.games.play.limitOfBetsExceeded, mapOf("amount" to currentBet.tipoJugada.multBetMax.toString()))
        showToast(betsLimitMessage)
    }

    /**
     * lifecycleScope runs on the main dispatcher and starts at once, so the message is added
     * before this method returns. It is removed 3 seconds later, which lets the same text be shown
     * again.
     */
    private fun showToast(message: String) {
        if (!shownToastMessages.contains(message)) {
            NotificationCustomToastDrawer(binding.notificationContainer, this.abstractActivity, false).showToast(message)
            lifecycleScope.launch {
                shownToastMessages.add(message)
                delay(3000)
                shownToastMessages.remove(message)
            }
        }
    }

    /**
     * Tests the toggle on a new CombinacionApuestaDescriptor for the current bet type, so the real
     * bet is not changed by the check.
     */
    private fun isMultiplierValid(
        valueToModify: String,
        position: Int,
        isExtra: Boolean
    ): Boolean {
        val betType = currentBet.tipoJugada
        val description = CombinacionApuestaDescriptor(belreRex, betType)
        val newApuesta = buildDescriptorInfoWithToggle(valueToModify, position, isExtra)
        description.addOrReplaceCombinationApuesta(newApuesta)
        return description.isMultiplicadorValid(belreRex, currentBet.tipoJugada, isExtra);
    }

    /**
     * Recomputes the bet status each time and shows its HTML help string, green when the bet is OK
     * and black otherwise.
     */
    private fun updateHelpText() {
        val status = CombinacionJugadaStatusDescriptor(
            combinacionManual,
            i = numApuesta,
            belreRex = belreRex,
            helper = matchesDescriptorHelper
        )
        val helpString = status.getHelpString(belreRex)
        val textColor: Int = if (status.isOk) R.color.green_jugar else R.color.black
        // PROGOL-family and PROTOUCH_PLAY games use the lifted text view, moved up and inside a
        // container with a fixed height of 24 × one_dp.
        if (listOf("PROGOL", "PROGOL_MEDIA", "PROGOL_PLAY", "PROGOL_REVANCHA", "PROTOUCH_PLAY").contains(belreRex.juego)) {
            binding.textAyuda.visibility = View.GONE
            binding.textAyudaLifted.visibility = View.VISIBLE
            binding.textAyudaLifted.setText(Html.fromHtml(helpString), TextView.BufferType.SPANNABLE)
            binding.textAyudaLifted.setTextColor(resources.getColor(textColor))
            val layout = binding.textAyuda.parent as LinearLayout
            val dens = resources.displayMetrics.densityDpi
            // Screens up to 240 dpi shift by -7 × one_dp, others by -5.7 × one_dp. For example, if
            // one_dp is 3 px, the shift is -17.1 px and the container height is 72 px.
            val factor = when (dens) {
                in 0..240 -> -7f
                else -> -5.7f
            }
            binding.textAyudaLifted.translationY = factor * abstractActivity.resources.getDimensionPixelSize(R.dimen.one_dp)
            val params = layout.layoutParams
            params.height = 24 * abstractActivity.resources.getDimensionPixelSize(R.dimen.one_dp)
            layout.layoutParams = params
        } else {
            binding.textAyuda.setText(Html.fromHtml(helpString), TextView.BufferType.SPANNABLE)
            binding.textAyuda.setTextColor(resources.getColor(textColor))
        }

        // PROTOUCH_PLAY gives textAyuda the same shift as the lifted view, so both stay at the
        // same vertical offset.
        if (belreRex.juego == "PROTOUCH_PLAY") {
            binding.textAyuda.translationY = binding.textAyudaLifted.translationY
        }
    }

    companion object {
        /**
         * Writes the keys that onReadArguments reads; onSaveInstanceState uses it as well, so
         * saved state has the same layout as the arguments.
         */
        fun putArguments(
            bundle: Bundle,
            numApuesta: Int,
            belreRex: GenericBelreRex?,
            combinacionJugada: CombinacionJugadaDescriptor?,
            matchesInfo: MatchesInfoSorteo?
        ): Bundle {
            bundle.putSerializable("NUM_APUESTA_ARG", numApuesta)
            bundle.putParcelable("DESCRIPTOR_ARG", belreRex)
            bundle.putParcelable("COMBINACION_JUGADA_ARG", combinacionJugada)
            bundle.putSerializable("MATCHES_INFO_ARG", matchesInfo)
            return bundle
        }
    }

    /**
     * Gives the drawer one click listener factory, which builds a cell listener per row for the
     * given cells, position and main or extra flag.
     */
    private fun createMatchClickListener(): IMatchClickActionListener {
        return IMatchClickActionListener { oneCell, xCell, twoCell, position, isExtra ->
            createCellClickListener(
                this,
                oneCell,
                xCell,
                twoCell,
                position,
                isExtra
            )
        }
    }

    /**
     * Index numApuesta - 1: bet 1 is bets[0]. The cast requires every bet to be a
     * CombinacionApuestaDescriptor.
     */
    val currentBet: CombinacionApuestaDescriptor get() = combinacionManual.bets[numApuesta - 1] as CombinacionApuestaDescriptor

    /**
     * Posts EventApuestaCorrecta only when the bet is OK; nothing is posted otherwise.
     */
    override fun onCombinacionJugadaChanged() {
        val status = CombinacionJugadaStatusDescriptor(
            combinacionManual,
            i = numApuesta,
            belreRex = belreRex,
            helper = matchesDescriptorHelper
        )
        if (status.isOk) EventBus.getDefault().post(EventApuestaCorrecta())
    }

    override fun onCombinacionJugadaRemoved() {
        updateHelpText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.log("ManualMatchesApuestaDescriptorFragment", "onCreate")
        _binding = FragmentManualGenericApuestaDescriptorBinding.inflate(inflater, container, false)
        // Saved state is read here, after setArguments has run, so it replaces values taken from
        // the arguments.
        savedInstanceState?.let { onReadArguments(it) }
        return _binding?.root
    }

    /**
     * The layout listener is removed here as well, in case the view is destroyed before the first
     * layout pass.
     */
    override fun onDestroyView() {
        val vto = binding.scroll.viewTreeObserver
        // The listener only exists when there were matches to draw
        if (::matchPainterListener.isInitialized) {
            vto.removeOnGlobalLayoutListener(matchPainterListener)
        }
        // Clearing the binding lets the views be released, and any later use of binding throws.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Unregistering here means events are not delivered while the fragment is paused.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        putArguments(outState, numApuesta, belreRex, combinacionManual, matchesInfo)
    }

    /**
     * The drawer setup waits for a layout pass and only happens when a non-empty match list was
     * supplied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (matchesInfo != null) {
            if (!matchesInfo!!.matches.isEmpty()) {
                matchPainterListener = OnGlobalLayoutListener {
                    setupDrawer(
                        this
                    )
                }
                val vto = binding.scroll.viewTreeObserver
                vto.addOnGlobalLayoutListener(matchPainterListener)
            }
        }
        binding.textAyuda.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN)
        binding.textAyudaLifted.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN)
        updateHelpText()
    }

    /**
     * A missing descriptor or combination leaves the lateinit fields unset, and later use of them
     * throws.
     */
    override fun onReadArguments(bundle: Bundle) {
        numApuesta = bundle.getInt("NUM_APUESTA_ARG")
        val descriptor = bundle.getParcelable<GenericBelreRex>("DESCRIPTOR_ARG")
        if (descriptor != null) {
            belreRex = descriptor
            matchesDescriptorHelper = MatchesDescriptorHelper(descriptor)
        }
        val combinacionJugada = bundle.getParcelable<CombinacionJugadaDescriptor>("COMBINACION_JUGADA_ARG")
        if (combinacionJugada != null) {
            combinacionManual = combinacionJugada
        }
        // A missing or null MATCHES_INFO_ARG leaves matchesInfo null.
        matchesInfo = bundle.getSerializable("MATCHES_INFO_ARG") as MatchesInfoSorteo?
    }

    /**
     * Arguments are read as soon as they are set, before any lifecycle callback.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let { onReadArguments(it) }
    }
}
