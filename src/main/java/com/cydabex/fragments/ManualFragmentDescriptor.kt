/*
 * Drives the manual bet-entry screen. A ViewPager shows one child fragment per bet of the
 * combination held by the host activity, and a bottom bar shows the bet count, the total price and
 * whether the play can be finished. In onAttach the host is cast to CombinacionManualStore and
 * ManualFragment.ManualHost. belreRex, the draw price, the match info and the comprobar flag come
 * from bundle keys written by putArgs. EventBus events from the pages change the shared
 * combinacionJugada or the pager and then call updateBottomBar, which posts
 * EventJugarManualViable. Choosing a bet type in the bottom-sheet selector rewrites the
 * combination, then setupPager builds a new adapter and refreshPager attaches it.
 */
package com.cydabex.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.activities.ComprobarActivityDescriptor
import com.cydabex.activities.DescriptorJugarActivity
import com.cydabex.activities.JugarActivity
import com.cydabex.activities.WebViewActivity
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.events.CombinacionApuestaAleatoria
import com.cydabex.beans.events.CombinacionApuestaClearEvent
import com.cydabex.beans.events.EventAleatorioClicked
import com.cydabex.beans.events.EventApuestaCorrecta
import com.cydabex.beans.events.EventApuestaVisible
import com.cydabex.beans.events.EventBasePlayPriceOrExtraChanged
import com.cydabex.beans.events.EventDrawerOpened
import com.cydabex.beans.events.EventGoToNext
import com.cydabex.beans.events.EventGoToPrev
import com.cydabex.beans.events.EventJugarManualViable
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.events.EventTipoCombinacionChanged
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.beans.juegos.descriptors.BetTypeGenericDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.MatchesDescriptorHelper
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.dialogs.BottomSheetDialogBuilder
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding
import com.cydabex.library.databinding.FragmentManualDescriptorBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.capitalize
import com.cydabex.utils.capitalizeWordbyWord
import com.cydabex.utils.belreRexModifiers.BelreRexUtils
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import de.greenrobot.event.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Locale

/**
 * The fragment stays registered on EventBus from onCreate to onDestroy, so its onEvent handlers
 * can run while no view exists. Only the drawer-opened handler checks binding. updateBottomBar
 * checks isAdded, and the other handlers go straight to requireBinding.
 */
class ManualFragmentDescriptor : AbstractFragment() {
    /**
     * Draw price passed to getPrecioApuestas in updatePrice. It is null when the bundle had no
     * SORTEO_PRECIO_ARG, and updatePrice asserts it is non-null.
     */
    private var sorteoPrecio: Double? = null
    /**
     * Result of the last validateNumApuestas call. It is compared with the new result so the
     * finish tooltip only fires on a false-to-true change, and it is written into the saved
     * instance state.
     */
    private var jugarViable = false
    private lateinit var belreRex: GenericBelreRex
    private var matchesInfo: MatchesInfoSorteo? = null
    private var isComprobar = false

    private lateinit var pagerAdapter: PagerAdapter
    /**
     * getCount reads the store on every call, so an adapter built after changeAllTiposJugada or
     * init reports the new number of bets. Each page receives a 1-based bet number (position + 1),
     * and the fragment class is chosen by the descriptor type.
     */
    private inner class ApuestasPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return combinacionManualStore.combinacionJugada.obtainAllTiposJugada().getNumMaxBets(belreRex)
        }

        override fun getItem(position: Int): Fragment {
            val combinacion = combinacionManualStore.combinacionJugada
            val f = when (belreRex.obtainDescriptorType()) {
                DescriptorType.NUMBERS -> {
                    ManualApuestaDescriptorFragment().apply {
                        arguments = ManualApuestaDescriptorFragment.buildArguments(
                            Bundle(),
                            position + 1,
                            belreRex,
                            combinacion
                        )
                    }
                }

                DescriptorType.GUESS_DIGITS -> {
                    ManualApuestaGuessDigitsDescriptorFragment().apply {
                        arguments = ManualApuestaGuessDigitsDescriptorFragment.putFragmentArgs(
                            Bundle(),
                            position + 1,
                            belreRex,
                            combinacion
                        )
                    }
                }

                DescriptorType.MATCHES -> {
                    ManualMatchesApuestaDescriptorFragment().apply {
                        arguments = ManualMatchesApuestaDescriptorFragment.putArguments(
                            Bundle(),
                            position + 1,
                            belreRex,
                            combinacion,
                            matchesInfo
                        )
                    }
                }

                DescriptorType.SELECTION -> {
                    ManualApuestaSquareSelectionDescriptorFragment().apply {
                        arguments = ManualApuestaGuessDigitsDescriptorFragment.putFragmentArgs(
                            Bundle(),
                            position + 1,
                            belreRex,
                            combinacion
                        )
                    }
                }

                else -> TODO("el descriptor tipo ${belreRex.descriptorType} no está aún implementado")
            }
            return f
        }

        /**
         * Every page takes the full pager width.
         */
        override fun getPageWidth(position: Int) = 1f

        /**
         * An exception while restoring saved page states is logged under "JUGAR MANUAL" and not
         * rethrown, so the fragment keeps running.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            try {
                super.restoreState(state, loader)
            } catch (e: Exception) {
                LoggerService.error(
                    "JUGAR MANUAL",
                    "Problem in restoreState of ApuestasPagerAdapter",
                    e
                )
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding asserts on it.
     */
    private var binding: FragmentManualDescriptorBinding? = null
    private var multiplesDialog: CustomBottomSheetDialog? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. It
     * carries the delayed tooltips, and onPause clears all of its callbacks.
     */
    private val handler = Handler()
    /**
     * Holds tooltip texts shown within the last second. While a text is in the set, the
     * optional-bets tooltip is not queued again.
     */
    private val shownTooltips = mutableSetOf<String?>()

    /**
     * Assigned in onAttach from the host activity. It holds the combinacionJugada that this
     * fragment and the page adapter read and change.
     */
    private lateinit var combinacionManualStore: CombinacionManualStore
    private lateinit var drawerLayoutListener: ManualFragment.ManualHost

    /**
     * The host activity must implement this; onAttach casts the activity to it.
     */
    interface CombinacionManualStore {
        val combinacionJugada: CombinacionJugadaDescriptor
    }

    interface ICombinacionManualDescriptorListener {
        val combinacion: CombinacionJugadaDescriptor
    }

    /**
     * ViewPager clamps the target index to the valid page range, so going back on the first page
     * or forward on the last leaves the page unchanged.
     */
    fun onEvent(event: EventGoToPrev) {
        requireBinding().pager.setCurrentItem(requireBinding().pager.currentItem - 1, true)
    }

    fun onEvent(event: EventGoToNext) {
        requireBinding().pager.setCurrentItem(requireBinding().pager.currentItem + 1, true)
    }

    /**
     * A number change only refreshes the bottom bar's count, price and viability.
     */
    fun onEvent(event: EventNumeroClicked) {
        updateBottomBar()
    }

    fun onEvent(event: EventBasePlayPriceOrExtraChanged) {
        updateBottomBar()
    }

    /**
     * The drawer-opened event can arrive while the view is gone, hence the binding check. It also
     * attaches the adapter when onViewCreated did not call refreshPager because the manual panel
     * was closed.
     */
    fun onEvent(event: EventDrawerOpened) {
        if (binding == null) {
            return
        }
        scheduleMultiplesTooltip()
        updateBottomBar()
        if (requireBinding().pager.adapter == null) {
            refreshPager()
        }
    }

    /**
     * Viene cuando se rellena una apuesta correctamente.
     */
    fun onEvent(event: EventApuestaCorrecta) {
        // Worked case: with max 4, min 2 and 1 filled bet, pendingMaxApuestas is 3 and
        // pendingMinApuestas is 1.
        val apuestasRellenas =
            combinacionManualStore.combinacionJugada.numApuestasWithAmountMultiplier
        val pendingMaxApuestas =
            combinacionManualStore.combinacionJugada.obtainAllTiposJugada()
                .getNumMaxBets(belreRex) - apuestasRellenas
        val pendingMinApuestas =
            combinacionManualStore.combinacionJugada.obtainAllTiposJugada()
                .getNumMinBets(belreRex) - apuestasRellenas
        // Counts the pages after the current one. With 5 pages and current index 1 this gives 5 -
        // 2 = 3. On the last page it is 0, so no tooltip is shown.
        val numPendingPages =
            pagerAdapter.count - (requireBinding().pager.currentItem + 1)
        val hasMorePagesRemaining = numPendingPages > 0

        // When odd bet counts are not allowed, this is the filled count modulo 2 (3 filled gives
        // 1, 4 gives 0), so it only flags an odd count. Otherwise it is how many more bets are
        // needed to reach the minimum.
        val missingPagesForMinApuestasNotGivenYet =
            if (!belreRex.allowOddBets) apuestasRellenas % 2 else pendingMinApuestas

        // A tooltip is only considered if another page exists and either more bets fit or required
        // bets are still missing.
        if ((pendingMaxApuestas > 0 || missingPagesForMinApuestasNotGivenYet > 0) && hasMorePagesRemaining) {
            var tooltipText: String? = null

            if (missingPagesForMinApuestasNotGivenYet > 0) {
                tooltipText = if (!belreRex.allowOddBets) {
                    // For TOTOBOLA_EXTRA with a single filled bet, the text asks for 2 bets. The
                    // game name has its first character title-cased and underscores replaced by
                    // spaces, so "TOTOBOLA_EXTRA" becomes "TOTOBOLA EXTRA". Any other odd count
                    // gets the pair message.
                    if ("TOTOBOLA_EXTRA" == belreRex.juego && apuestasRellenas == 1) {
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.games.play.manualScreen.helpMoreBetsNeeded,
                            mapOf(
                                "game" to belreRex.juego.replaceFirstChar {
                                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                                }.replace("_", " "),
                                "numBetsNeeded" to "2"
                            )
                        )
                    } else {
                        CydaBexApp.S.withKey.games.play.manualScreen.helpPairBetsNeeded
                    }
                } else {
                    // pendingMinApuestas plus the filled count equals getNumMinBets. With minimum
                    // 3 and 1 filled, the text asks for 3.
                    CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.games.play.manualScreen.helpMoreBetsNeeded,
                        mapOf(
                            "game" to belreRex.juego.capitalizeWordbyWord("_"),
                            "numBetsNeeded" to (pendingMinApuestas + apuestasRellenas).toString()
                        )
                    )
                }
            } else if (preferencesService.moreBetsOptionalTooltipMustShow() &&
                preferencesService.moreBetsOptionalCountTooltipMustShow() &&
                shownTooltips.contains(CydaBexApp.S.withKey.games.play.manualScreen.helpMoreBetsOptional)
                    .not()
            ) {
                // The optional-bets hint needs both preference checks to pass. Each time it shows,
                // the preference counter is incremented, and the text is held in shownTooltips for
                // 1000 ms so repeated events in that window do not queue it again.
                tooltipText = CydaBexApp.S.withKey.games.play.manualScreen.helpMoreBetsOptional
                preferencesService.incrementCounterOfTooltipOfMoreBets()
                lifecycleScope.launch {
                    shownTooltips.add(tooltipText)
                    delay(1000)
                    shownTooltips.remove(tooltipText)
                }
            }

            val preferredGravity = Gravity.BOTTOM_RIGHT

            // NUMBERS pages wait 400 ms before the tooltip is shown; other descriptor types use 0.
            val delay: Long =
                if (belreRex.obtainDescriptorType() === DescriptorType.NUMBERS) {
                    400
                } else {
                    0
                }
            // Skipped when the event reports the tooltip was already displayed. The delayed call
            // goes through showFillTooltip, which checks binding again at run time.
            if (tooltipText != null && !event.betsFilledTooltipDisplayed) {
                handler.postDelayed(
                    {
                        showFillTooltip(
                            tooltipText,
                            preferredGravity,
                            apuestasRellenas
                        )
                    },
                    delay
                )
            }
        }
    }

    /**
     * Only events asking for a redraw rebuild anything. resetBets reinitialises the combination
     * and builds and attaches a new adapter. Then the adapter is notified, and the pager is set up
     * and attached once more.
     */
    fun onEvent(event: EventTipoCombinacionChanged) {
        if (event.mustRedrawPager) {
            resetBets()
            pagerAdapter.notifyDataSetChanged()
            setupPager()
            refreshPager()
        }
    }

    fun onEvent(event: EventAleatorioClicked) {
        fillRandomCombinacion(event.retryUntilValid)
    }

    /**
     * Fills the visible bet at random and copies extras for toto games. It then posts
     * CombinacionApuestaAleatoria with the 1-based bet number and the retry flag, and refreshes
     * the bottom bar.
     */
    private fun fillRandomCombinacion(retryUntilValid: Boolean) {
        val curBet = requireBinding().pager.currentItem
        // This branch applies only when matchesInfo is present and holds zero matches of the extra
        // type. A null matchesInfo makes the size comparison false, so the normal branch runs.
        if (belreRex.obtainDescriptorType() === DescriptorType.MATCHES && belreRex.extraType != null && matchesInfo?.matchesByType(
                belreRex.extraType
            )?.size == 0
        ) {
            // sin partidos del tipo extra: se rellena sin seleccionarlo
            val selections: HashMap<String, Boolean> =
                HashMap()
            // The selections map holds only the extra type id mapped to false. This branch passes
            // no multipliers or base price and does not run autoFillExtraNumbers.
            selections[belreRex.extraType!!.typeId] = false
            belreRex.fillCombinacionAleatoria(
                curBet,
                combinacionManualStore.combinacionJugada,
                selections
            )
        } else {
            // The current bet is cast to CombinacionApuestaDescriptor to read its multiplier,
            // trisMultiplier and selectedBasePrice, which are passed through to the random fill.
            belreRex.fillCombinacionAleatoria(
                curBet,
                combinacionManualStore.combinacionJugada,
                HashMap(),
                (combinacionManualStore.combinacionJugada.bets[curBet] as CombinacionApuestaDescriptor).multiplier,
                (combinacionManualStore.combinacionJugada.bets[curBet] as CombinacionApuestaDescriptor).trisMultiplier,
                (combinacionManualStore.combinacionJugada.bets[curBet] as CombinacionApuestaDescriptor).selectedBasePrice
            )
            autoFillExtraNumbers()
        }

        EventBus.getDefault()
            .post(CombinacionApuestaAleatoria(curBet + 1, retryUntilValid))
        updateBottomBar()
    }



    /**
     * Applies one medium typeface to every bottom-bar text, turns off font padding, and sets the
     * currency symbol from endPointConfigService.
     */
    private fun applyTypefaces() {
        val fontUI = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)
        requireBinding().textTotal.typeface = fontUI
        requireBinding().textTotal.includeFontPadding = false
        requireBinding().textNumApuestasLabel.typeface = fontUI
        requireBinding().textNumApuestasLabel.includeFontPadding = false
        requireBinding().textPrecioBoletoLabel.typeface = fontUI
        requireBinding().textPrecioBoletoLabel.includeFontPadding = false
        requireBinding().textMoneda.typeface = fontUI
        requireBinding().textMoneda.includeFontPadding = false
        requireBinding().textMoneda.text = endPointConfigService.getCurrencySymbol()
        requireBinding().textNumApuestas.typeface = fontUI
        requireBinding().textNumApuestas.includeFontPadding = false
        requireBinding().precioDecimalText.typeface = fontUI
        requireBinding().precioDecimalText.includeFontPadding = false
        requireBinding().precioEnteroText.typeface = fontUI
        requireBinding().precioEnteroText.includeFontPadding = false
        requireBinding().textAlmacenar.typeface = fontUI
        requireBinding().textAlmacenar.includeFontPadding = false
    }

    /**
     * The total comes from getPrecioApuestas with the draw price. The decimal view shows the
     * locale decimal separator followed by formatWithDecimals output. It is hidden from 100
     * upward, so 99.5 shows both parts and 100 shows only the integer part.
     */
    private fun updatePrice(numApuestas: Int) {
        val precio =
            combinacionManualStore.combinacionJugada.getPrecioApuestas(sorteoPrecio!!)
        requireBinding().precioDecimalText.text =
            CydaBexApp.localeSettings["decimal_separator"].toString() + NumberUtils
                .formatWithDecimals(precio)
        if (precio >= 100) {
            requireBinding().precioDecimalText.visibility =
                View.GONE
        } else {
            requireBinding().precioDecimalText.visibility =
                View.VISIBLE
        }
        val precioStr = NumberUtils
            .formatIntegerPart(precio)
        requireBinding().precioEnteroText.text = precioStr
    }

    /**
     * Guarded by isAdded because EventBus handlers and setupPager both reach it.
     */
    private fun updateBottomBar() {
        if (!isAdded) {
            return
        }
        val combinacion =
            combinacionManualStore.combinacionJugada
        val numApuestas = combinacion.numApuestasWithAmountMultiplier
        // For TRIS, the raw count is shown with a label pluralised by withQuantities. Other games
        // use getNumApuestasStr and leave the label to updateSelectorLabel.
        if (belreRex.juego == "TRIS") {
            requireBinding().textNumApuestas.text = numApuestas.toString()
            val plays =
                CydaBexApp.S.withKey.games.play.manualScreen.bottomBar.plays
            val playsStr = CydaBexApp.S.withQuantities(plays, numApuestas)
            requireBinding().textNumApuestasLabel.text = playsStr
        } else {
            requireBinding().textNumApuestas.text = combinacion.getNumApuestasStr()
        }
        updatePrice(numApuestas)

        val nuevaViabilidad = belreRex.validateNumApuestas(numApuestas, combinacion)
        // True only on a false-to-true change. Previous false and new true gives true. Previous
        // true and new true gives false. A new false always gives false.
        val viabilidadCambiada: Boolean
        if (nuevaViabilidad) {
            viabilidadCambiada = !jugarViable
            jugarViable = true
        } else {
            viabilidadCambiada = false
            jugarViable = false
        }

        // In comprobar mode the save section acts as the finish button. When viable it gets the
        // themed background and calls onFinishClick. Otherwise it gets the disabled colour and no
        // listener.
        if (isComprobar) {
            if (jugarViable) {
                (activity as AbstractActivity).setThemeBackground(
                    R.attr.jugar_fondo_drawable,
                    requireBinding().sectionAlmacenar
                )
                requireBinding().sectionAlmacenar.setOnClickListener { view: View ->
                    this.onFinishClick(
                        view
                    )
                }
            } else {
                requireBinding().sectionAlmacenar.setBackgroundResource(R.color.boton_alamacenar_desactivado)
                requireBinding().sectionAlmacenar.setOnClickListener(null)
            }
        } else if (viabilidadCambiada && preferencesService.finishPlayTooltipMustShow()) {
            TooltipService.getInstance().showTooltipWithDefaultColor(
                CydaBexApp.S.withKey.games.play.manualScreen.helpFinishPlay,
                requireBinding().tooltipOk,
                Gravity.BOTTOM_LEFT,
                null, null, true
            )
        }

        // Viability is posted on every update, even when it did not change.
        EventBus.getDefault().post(EventJugarManualViable(jugarViable))
    }

    /**
     * Casts the host to ComprobarActivityDescriptor. This listener is only set when isComprobar is
     * true.
     */
    private fun onFinishClick(v: View) {
        (activity as ComprobarActivityDescriptor).confirmSave()
    }

    /**
     * Builds the bet-type selector bottom sheet. The sheet is shown before its rows exist; rows
     * are added afterwards to the inflated layout that the dialog uses as its content.
     */
    private fun createMultiplesDialog() {
        val selectorTipoJugadaView =
            requireActivity().layoutInflater.inflate(R.layout.layout_selector_tipo_jugada, null)
        val layoutTiposJugada = selectorTipoJugadaView.findViewById<ViewGroup>(R.id.layoutTiposJugada)

        multiplesDialog = BottomSheetDialogBuilder
            .show(
                abstractActivity,
                object : CustomBottomSheetDialog.Configurator {
                    override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View {
                        dialogWrapperBinding.title.text =
                            CydaBexApp.S.withKey.games.play.playType
                        dialogWrapperBinding.handle.visibility = View.GONE
                        return selectorTipoJugadaView
                    }

                    override fun onDialogCreated(dialog: CustomBottomSheetDialog) {
                    }

                    override fun onDialogDismissed(dialog: CustomBottomSheetDialog) {
                    }
                })
        multiplesDialog?.show()

        // The sectioned layout is used only for EURODREAMS with isBetSectionsEnabled. Every other
        // case lists betsNotHidden flat.
        if (belreRex.juego == "EURODREAMS" && (activity as AbstractActivity).featureFlagsService.isBetSectionsEnabled()) {
            inflateSelectorSections(layoutTiposJugada)
        } else {
            // Holds the needed count of the last header added. It starts at 0, so the first
            // qualifying item always gets a header. Example with multBet above 1 and needed counts
            // 5, 5, 6: headers go before the first 5 and before the 6.
            var needPrevious = 0
            belreRex.betsNotHidden.forEach { tipoJugada ->
                val title = StringBuilder()
                val needCurrent =
                    (tipoJugada.types.first() as BetTypeGenericDescriptor).typeIds.first().needed
                val showJugadaInfo =
                    belreRex.juego == "EUROMILHOES" && tipoJugada.multBet > 1 && needPrevious != needCurrent

                if (showJugadaInfo) {
                    val headerMultipleView =
                        layoutInflater.inflate(R.layout.header_for_group_in_list, layoutTiposJugada, false)
                    val label = headerMultipleView.findViewById<TextView>(R.id.label)
                    title.clear()
                    title.append(
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.games.play.typeBetSelector.descBets,
                            mapOf("n" to needCurrent.toString())
                        )
                    )
                    // Header text is descBets with n filled in, then the "and" string, a literal "
                    // N " and the stars string.
                    title.append(" ").append(CydaBexApp.S.withKey.games.play.typeBetSelector.and)
                    title.append(" N ").append(CydaBexApp.S.withKey.games.play.stars)
                    label.text = title.toString()
                    layoutTiposJugada.addView(headerMultipleView)
                    needPrevious = needCurrent
                }

                val itemTipoJugadaView = requireActivity().layoutInflater
                    .inflate(R.layout.item_selector_tipo_bet, layoutTiposJugada, false)
                itemTipoJugadaView.setBackgroundColor(Color.WHITE)
                layoutTiposJugada.addView(itemTipoJugadaView)
                val label = itemTipoJugadaView.findViewById<TextView>(R.id.title)
                val subtitle = itemTipoJugadaView.findViewById<TextView>(R.id.subtitle)
                label.text = tipoJugada.label

                val numberNeeded =
                    (tipoJugada.types.first() as BetTypeGenericDescriptor).typeIds.first().needed
                // For the listed games the subtitle is the descriptor's desc. Otherwise it is
                // "<needed> <numbers> | <combination>", with multBet used as both the quantity and
                // the n placeholder.
                val mostrarListaJugadas =
                    listOf("EUROMILHOES", "TOTOLOTO", "EURODREAMS", "TOTOBOLA", "TOTOBOLA_EXTRA").contains(belreRex.juego)
                subtitle.text =
                    if (mostrarListaJugadas) tipoJugada.desc else "$numberNeeded ${CydaBexApp.S.withKey.global.numbers} | ${
                        CydaBexApp.S.withQuantities(
                            CydaBexApp.S.withKey.global.combination,
                            tipoJugada.multBet,
                            mapOf("n" to tipoJugada.multBet.toString())
                        )
                    }"

                val allTiposJugada = combinacionManualStore.combinacionJugada.obtainAllTiposJugada()
                // A row gets the current-selection mark when main values, extras, multBet and
                // label all equal those of the combination's current type. Every row matching
                // these four fields is marked.
                if (tipoJugada.getNumMainValuesNeeded(belreRex) == allTiposJugada.getNumMainValuesNeeded(
                        belreRex
                    ) &&
                    tipoJugada.getNumExtrasNeeded(belreRex) == allTiposJugada.getNumExtrasNeeded(
                        belreRex
                    ) &&
                    tipoJugada.multBet.toInt() == allTiposJugada.multBet &&
                    tipoJugada.label == allTiposJugada.label
                ) {
                    itemTipoJugadaView.findViewById<View>(R.id.imgSeleccionActual).visibility = View.VISIBLE
                }

                itemTipoJugadaView.setOnClickListener { v: View -> onTipoJugadaSelected(tipoJugada, v) }
            }

            multiplesDialog?.show()
        }
    }

    /**
     * Applies the chosen type to every bet, then builds a new adapter with the new page count and
     * attaches it before closing the sheet.
     */
    private fun onTipoJugadaSelected(tipoJugada: BetGenericDescriptor, v: View) {
        TooltipService.getInstance().removeHidden()
        combinacionManualStore.combinacionJugada.changeAllTiposJugada(
            tipoJugada
        )
        setupPager()
        refreshPager()
        multiplesDialog?.dismiss()
    }

    /**
     * Builds a fresh ApuestasPagerAdapter but does not attach it; refreshPager must follow for the
     * pager to show it. Each call also rebinds the listeners and refreshes the bottom bar and
     * label.
     */
    private fun setupPager() {
        if (isComprobar) {
            requireBinding().sectionAlmacenar.visibility = View.VISIBLE
        } else {
            requireBinding().sectionAlmacenar.visibility = View.GONE
        }
        pagerAdapter = ApuestasPagerAdapter(childFragmentManager)

        requireBinding().pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // On every page change, bullets and arrows are redrawn for the new position.
            // EventApuestaVisible is posted with the 1-based bet number.
            override fun onPageSelected(position: Int) {
                ViewUtils.createBullets(
                    position,
                    pagerAdapter.count,
                    activity,
                    requireBinding().layoutIndicatorNumApuesta
                )
                ViewUtils.bindPageArrows(
                    position,
                    pagerAdapter.count,
                    requireBinding().imagenApuestaJuegoBack,
                    requireBinding().imagenApuestaJuegoNext
                )
                EventBus.getDefault().post(
                    EventApuestaVisible(position + 1)
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        val combinacionJugada = combinacionManualStore.combinacionJugada.obtainAllTiposJugada()
        // With several bets, limpiarBoleto (whose click resets all bets), the bullets and the
        // arrows are shown for page 0. With one bet, limpiarBoleto and the next arrow are hidden.
        // Bullets are drawn only for EURODREAMS or with the sections flag; otherwise the indicator
        // becomes INVISIBLE and keeps its space.
        if (combinacionJugada.getNumMaxBets(belreRex) > 1) {
            requireBinding().limpiarBoleto.visibility = View.VISIBLE
            requireBinding().layoutIndicatorNumApuesta.visibility = View.VISIBLE
            ViewUtils.createBullets(0, pagerAdapter.count, activity, requireBinding().layoutIndicatorNumApuesta)
            ViewUtils.bindPageArrows(
                0,
                pagerAdapter.count,
                requireBinding().imagenApuestaJuegoBack,
                requireBinding().imagenApuestaJuegoNext
            )
        } else {
            requireBinding().limpiarBoleto.visibility = View.GONE
            if (belreRex.juego == "EURODREAMS" || (activity as AbstractActivity).featureFlagsService.isBetSectionsEnabled()) {
                ViewUtils.createBullets(0, pagerAdapter.count, activity, requireBinding().layoutIndicatorNumApuesta)
            } else {
                requireBinding().layoutIndicatorNumApuesta.visibility = View.INVISIBLE
            }
            requireBinding().imagenApuestaJuegoNext.visibility = View.GONE
        }

        applyTypefaces()

        requireBinding().limpiarApuesta.setOnClickListener { onClearBetClick(it) }
        // The count area is hidden only for GUESS_DIGITS games other than TRIS.
        if (belreRex.obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
            if (belreRex.juego != "TRIS") {
                requireBinding().numApuestas.visibility = View.GONE
            } else {
                requireBinding().numApuestas.visibility = View.VISIBLE
            }
        } else {
            requireBinding().numApuestas.visibility = View.VISIBLE
        }
        requireBinding().limpiarBoleto.setOnClickListener { onMultiplesClick(it) }

        // The bottom bar and label are refreshed last, after the pager and views for the current
        // combination are set.
        updateBottomBar()
        updateSelectorLabel()
    }

    /**
     * Clears the visible bet using the bonus info from BelreRexUtils.getBonusInfo. For the
     * TOTOBOLA variants it then copies the first bet's super14 selections back in. A clear event
     * is posted with the 1-based bet number.
     */
    private fun onClearBetClick(v: View) {
        TooltipService.getInstance().removeHidden()
        val curBetInt = requireBinding().pager.currentItem
        val apuesta =
            combinacionManualStore.combinacionJugada.bets[curBetInt] as CombinacionApuestaDescriptor
        val bonusInfo = BelreRexUtils
            .getBonusInfo(belreRex.juego, apuesta)
        apuesta.clear(belreRex, bonusInfo)
        if(listOf("TOTOBOLA", "TOTOBOLA_EXTRA").contains(belreRex.juego)) {
            fillSuper14Selections()
        }
        EventBus.getDefault().post(
            CombinacionApuestaClearEvent(curBetInt + 1)
        )
        updateBottomBar()
    }

    /**
     * Bound to limpiarBoleto; it resets every bet, not just the visible one.
     */
    private fun onMultiplesClick(v: View) {
        resetBets()
    }

    /**
     * Attaching the adapter makes the ViewPager create pages. ViewPager raises an
     * offscreenPageLimit below 1 to its default of 1, so neighbouring pages stay created.
     */
    private fun refreshPager() {
        requireBinding().pager.adapter = pagerAdapter
        requireBinding().pager.offscreenPageLimit = 0
    }

    private fun updateSelectorLabel() {
        var sizeMultiples = belreRex.betsNotHidden.size
        val allTiposJugada = combinacionManualStore.combinacionJugada.obtainAllTiposJugada()
        var label = allTiposJugada.label
        // The type selector is clickable only with more than one visible bet type, outside
        // toto games (their bet type is fixed) and TRIS. Otherwise the generic plays label is shown.
        if (sizeMultiples > 1 && !BelreRexUtils
                .isTotoGame(belreRex.juego)
            && belreRex.juego != "TRIS"
        ) {
            // With EURODREAMS or the sections flag, buttonLabel is shown when present, falling
            // back to label.
            if (belreRex.juego == "EURODREAMS" || (activity as AbstractActivity).featureFlagsService.isBetSectionsEnabled()) {
                label = allTiposJugada.buttonLabel ?: allTiposJugada.label
            }
            requireBinding().multiplesIcon.visibility = View.VISIBLE
            requireBinding().numApuestas.setOnClickListener { v: View ->
                this.onSelectorClick(
                    v
                )
            }
        } else {
            label = CydaBexApp.S.withKey.games.descriptor.common.plays
            requireBinding().multiplesIcon.visibility = View.GONE
            requireBinding().numApuestas.background = null
        }
        requireBinding().textNumApuestasLabel.text = label
    }

    private fun onSelectorClick(v: View) {
        createMultiplesDialog()
    }

    /**
     * Adds one block per entry of belreRex.uiInfo.betSections and nothing when either is null. A
     * section that is not grouped hides its header but still lists its rows.
     */
    private fun inflateSelectorSections(layoutTiposJugada: ViewGroup) {
        belreRex.uiInfo?.betSections?.forEach { betSection ->
            val headerView =
                layoutInflater.inflate(
                    R.layout.header_selector_tipo_bet,
                    layoutTiposJugada,
                    false
                )
            headerView.findViewById<TextView>(R.id.label).text = betSection.label
            if (!betSection.grouped) {
                headerView.visibility = View.GONE
            }

            // A non-null info value makes the info button open it as a rules URL in
            // WebViewActivity; a null value hides the button.
            betSection.info?.let { helpUrl ->
                val infoButton = headerView.findViewById<View>(R.id.info_button)
                infoButton.setOnClickListener { onSectionInfoClick(helpUrl, it) }
            } ?: run {
                headerView.findViewById<View>(R.id.info_button).visibility = View.GONE
            }

            layoutTiposJugada.addView(headerView)

            // Only bets whose betId the section lists are shown. A bet listed in two sections
            // appears twice, and a bet in no section does not appear.
            val betDescriptors = belreRex.betsNotHidden.filter {
                betSection.bets?.contains(it.betId) == true
            }

            betDescriptors.forEach { betDescriptor ->
                val itemTipoJugadaView = layoutInflater.inflate(
                    R.layout.item_selector_tipo_bet,
                    layoutTiposJugada,
                    false
                )
                layoutTiposJugada.addView(itemTipoJugadaView)

                // The title goes through lowercase() and the project's capitalize only when the
                // section info is null or empty; otherwise the label is used unchanged.
                itemTipoJugadaView.findViewById<TextView>(R.id.title).text = if (betSection.info.isNullOrEmpty()) {
                    betDescriptor.label.lowercase().capitalize()
                } else {
                    betDescriptor.label
                }
                itemTipoJugadaView.findViewById<TextView>(R.id.subtitle).text = betDescriptor.desc

                val allTiposJugada = combinacionManualStore.combinacionJugada.obtainAllTiposJugada()
                if (betDescriptor.getNumMainValuesNeeded(belreRex) == allTiposJugada.getNumMainValuesNeeded(belreRex) &&
                    betDescriptor.getNumExtrasNeeded(belreRex) == allTiposJugada.getNumExtrasNeeded(belreRex) &&
                    betDescriptor.multBet.toInt() == allTiposJugada.multBet &&
                    betDescriptor.label == allTiposJugada.label
                ) {
                    itemTipoJugadaView.findViewById<View>(R.id.imgSeleccionActual).visibility = View.VISIBLE
                }

                itemTipoJugadaView.setOnClickListener { v -> onSectionBetSelected(betDescriptor, v) }
            }
        }
    }

    /**
     * Same flow as onTipoJugadaSelected for rows built by the sectioned layout.
     */
    private fun onSectionBetSelected(tipoJugada: BetGenericDescriptor, v: View) {
        TooltipService.getInstance().removeHidden()
        combinacionManualStore.combinacionJugada.changeAllTiposJugada(tipoJugada)
        setupPager()
        refreshPager()
        multiplesDialog?.dismiss()
    }


    private fun onSectionInfoClick(helpUrl: String, v: View) {
        openGameRules(helpUrl)
    }

    /**
     * Copia el número extra de la primera apuesta al resto de "bets"
     */
    private fun autoFillExtraNumbers() {
        // Applies only to toto games. The first extra number of the first bet is pushed to every
        // other bet through removeAllAndAddExtraNumber. Nothing is copied when there is no first
        // bet or it has no extra numbers. For the TOTOBOLA variants, the super14 selections are
        // also copied into the visible bet.
        if (BelreRexUtils
                .isTotoGame(belreRex.juego)
        ) {
            val firstBet =
                combinacionManualStore.combinacionJugada.bets.firstOrNull() as CombinacionApuestaDescriptor?
            val finalNumber = firstBet?.getExtraNumbers(belreRex)?.firstOrNull()
            finalNumber?.let {
                combinacionManualStore.combinacionJugada.bets.drop(1).forEach {
                    it.removeAllAndAddExtraNumber(
                        finalNumber, belreRex
                    )
                }
            }
            if (listOf("TOTOBOLA", "TOTOBOLA_EXTRA").contains(belreRex.juego)) {
                fillSuper14Selections()
            }
        }
    }

    /**
     * The host must implement both interfaces, or the casts throw ClassCastException. The store
     * has to be set before the adapter asks for its page count.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        combinacionManualStore = activity as CombinacionManualStore
        drawerLayoutListener = activity as ManualFragment.ManualHost
    }

    /**
     * Dependency injection runs before super.onCreate. EventBus registration here is matched by
     * the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Writes the current values under the same keys as the arguments, so onCreateView can restore
     * them through onReadArguments. Unlike buildArguments, it saves the current jugarViable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        putArgs(
            outState,
            belreRex,
            jugarViable,
            sorteoPrecio,
            matchesInfo,
            isComprobar
        )
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Throws NullPointerException when called outside the view's lifetime.
     */
    private fun requireBinding() = binding!!

    /**
     * For toto games every bet is cleared first. init then receives the current all-bets type and
     * whether the descriptor is GUESS_DIGITS, and a new adapter is built and attached.
     */
    private fun resetBets() {
        TooltipService.getInstance().removeHidden()
        if (BelreRexUtils
                .isTotoGame(belreRex.juego)
        ) {

            //vaciamos todas las jugadas antes de volver a asignar el tipo jugada
            combinacionManualStore.combinacionJugada.bets.forEach { descriptor ->
                descriptor.clear(belreRex)
            }
        }
        combinacionManualStore.combinacionJugada.init(
            combinacionManualStore.combinacionJugada.obtainAllTiposJugada(),
            belreRex
                .obtainDescriptorType() == DescriptorType.GUESS_DIGITS
        )
        setupPager()
        refreshPager()
    }

    /**
     * Runs after a delay, so binding is checked again. A null text becomes empty. The tooltip is
     * anchored to the next arrow, with a tag that includes the filled count.
     */
    private fun showFillTooltip(tooltipText: String?, preferredGravity: Gravity, num: Int) {
        if (binding != null) {
            TooltipService.getInstance().showTooltipWithDefaultColor(
                tooltipText.orEmpty(),
                requireBinding().imagenApuestaJuegoNext,
                preferredGravity,
                "rellenar apuestas $num"
            )
        }
    }

    /**
     * Opens the URL in WebViewActivity, titled with the game-rules string.
     */
    private fun openGameRules(url: String) {
        startActivity(
            WebViewActivity.createIntent(
                requireContext(),
                CydaBexApp.S.withKey.games.play.gameRules,
                url
            )
        )
    }

    override fun onReadArguments(bundle: Bundle) {
        // An absent descriptor leaves belreRex as it was. An absent price reads as the -1.0
        // default, which is turned back into null.
        isComprobar = bundle.getBoolean("IS_COMPROBAR_ARG", false)
        bundle.getParcelable<GenericBelreRex>("DESCRIPTOR_ARG")?.let {
            belreRex = it
        }
        jugarViable = bundle.getBoolean("VIABLE_ARG")
        sorteoPrecio = bundle.getDouble("SORTEO_PRECIO_ARG", -1.0)
        if (sorteoPrecio == -1.0) {
            sorteoPrecio = null
        }
        matchesInfo = bundle.getSerializable("MATCHES_INFO_ARG") as MatchesInfoSorteo?
    }

    /**
     * Removes every pending delayed tooltip, so none fires after the pause.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.logDebug("JUGAR MANUAL", "onCreate")
        binding = FragmentManualDescriptorBinding.inflate(inflater, container, false)
        // With saved state, the fields are restored from it here. belreRex must be assigned before
        // the descriptor check below reads it.
        savedInstanceState?.let {
            onReadArguments(savedInstanceState)
        }

        // HAVE TO BE AFTER onReadArguments
        if (belreRex.obtainDescriptorType() == DescriptorType.SELECTION &&
            belreRex.uiInfo?.template != null) {
            // SELECTION descriptors with a uiInfo template get the background_manual colour.
            requireBinding().root.setBackgroundColor(
                ContextCompat.getColor(abstractActivity, R.color.background_manual)
            )
        }

        return binding?.root
    }

    /**
     * While resumed inside a JugarActivity, the pager is passed to the drawer layout's
     * setIgnoreTouchView.
     */
    override fun onResume() {
        super.onResume()
        (activity as? JugarActivity)?.getDrawerLayout()
            ?.setIgnoreTouchView(requireBinding().pager)
    }

    override fun onDestroyView() {
        LoggerService.log("JUGAR MANUAL", "OnDestroyView, _binding=null")
        // Cleared so later EventBus handlers and delayed callbacks see a null binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupPager always runs. The adapter is attached at once for a
        // ComprobarActivityDescriptor host, or when a DescriptorJugarActivity reports
        // isManualOpened; otherwise EventDrawerOpened attaches it later.
        setupPager()
        when (activity) {
            is ComprobarActivityDescriptor -> {
                refreshPager()
            }

            is DescriptorJugarActivity -> {
                if ((activity as DescriptorJugarActivity).isManualOpened) {
                    refreshPager()
                }
            }
        }

        requireBinding().actionsContainer.setOnClickListener(null)

        // The random button is shown only when belreRex allows it and the screen is not in
        // comprobar mode.
        val initialState = (belreRex.allowAleatorio && (!isComprobar))
        if (initialState) {
            requireBinding().aleatorioButton.visibility = View.VISIBLE
            requireBinding().aleatorioButton.setOnClickListener { v: View -> this.onRandomClick(v) }
        } else {
            requireBinding().aleatorioButton.visibility = View.GONE
        }
    }

    private fun onRandomClick(v: View) {
        fillRandomCombinacion(false)
    }

    private fun showMultiplesTooltip() {
        // Called 800 ms after scheduling, so it requires a view and a resumed fragment. After
        // showing, it clears the preference, so the tooltip appears at most once.
        if (binding != null && preferencesService.multiplesTooltipMustShow() && isResumed) {
            LoggerService.log("JUGAR MANUAL", requireBinding().toString())
            TooltipService.getInstance().showTooltipWithDefaultColor(
                CydaBexApp.S.withKey.games.play.manualScreen.bottomBar.helpMultiples,
                requireBinding().numApuestas
            )
            preferencesService.setMultiplesTooltipMustNotShow()
        }
    }

    /**
     * Forces the count area visible, shows the generic plays label and hides the multiples icon.
     * Any click listener on numApuestas stays as it was.
     */
    fun showPlaysLabel() {
        requireBinding().numApuestas.visibility = View.VISIBLE
        requireBinding().textNumApuestasLabel.text = CydaBexApp.S.withKey.games.descriptor.common.plays
        requireBinding().multiplesIcon.visibility = View.GONE
    }

    /**
     * Copies the first bet's super14 selections onto the visible page's bet. The visible bet must
     * yield at least one container, and the !! throws when the first bet yields none.
     */
    private fun fillSuper14Selections() {
        val helper = MatchesDescriptorHelper(belreRex)
        val currentBet = requireBinding().pager.currentItem
        val combinacion =
            combinacionManualStore.combinacionJugada.bets[currentBet] as CombinacionApuestaDescriptor
        val valuesContainerFrom = helper.getSuper14Values(combinacion).first() as SelectionValuesContainer
        val valuesContainerTo = helper.getSuper14Values(combinacionManualStore.combinacionJugada.bets.first()).firstOrNull() as SelectionValuesContainer?

        valuesContainerFrom.selections = valuesContainerTo?.selections!!
    }

    private fun scheduleMultiplesTooltip() {
        // Scheduled only when more than one visible bet type exists and the descriptor is not
        // GUESS_DIGITS, with an 800 ms delay.
        if (belreRex.betsNotHidden.size > 1 && belreRex.obtainDescriptorType() != DescriptorType.GUESS_DIGITS) {
            handler.postDelayed({ showMultiplesTooltip() }, 800)
        }
    }

    companion object {
        /**
         * Builds the initial arguments, with viability always starting false.
         */
        fun buildArguments(
            bundle: Bundle,
            belreRex: GenericBelreRex?,
            sorteoPrecio: Double?,
            matchesInfo: MatchesInfoSorteo?,
            isComprobar: Boolean
        ): Bundle {
            return putArgs(bundle, belreRex, false, sorteoPrecio, matchesInfo, isComprobar)
        }

        /**
         * Writes the keys read by onReadArguments. The price key is omitted when the price is
         * null, so the reader gets its -1.0 default.
         */
        private fun putArgs(
            bundle: Bundle,
            belreRex: GenericBelreRex?,
            jugarViable: Boolean,
            sorteoPrecio: Double?,
            matchesInfo: MatchesInfoSorteo?,
            isComprobar: Boolean
        ): Bundle {
            bundle.putBoolean("IS_COMPROBAR_ARG", isComprobar)
            bundle.putParcelable("DESCRIPTOR_ARG", belreRex)
            bundle.putBoolean("VIABLE_ARG", jugarViable)
            if (sorteoPrecio != null) {
                bundle.putDouble("SORTEO_PRECIO_ARG", sorteoPrecio)
            }
            bundle.putSerializable("MATCHES_INFO_ARG", matchesInfo)
            return bundle
        }
    }
}
