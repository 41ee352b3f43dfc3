/*
 * Builds the manual-play match grid for one bet inside the given scroll container. On each call,
 * redraw first runs loadSelectionMaps, which refills the shared matchesValues and
 * matchesExtraValues lists from the current bet. It then clears the container and adds, in order:
 * an optional template, a header row, one row per main match, an optional revancha section, a
 * Super 14 row on the first bet only, and an extra-info line. Each row's three selectors are bound
 * from those maps. If a click listener has been set, it is attached to all three selectors.
 * setNumApuesta changes the 1-based bet index and redraws at once.
 */
package com.cydabex.fragments.partidosDrawer

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.beans.MatchInfoType
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.MatchesDescriptorHelper
import com.cydabex.beans.juegos.descriptors.SelectionTypeDesciptor
import com.cydabex.beans.juegos.descriptors.SelectionValue
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.fragments.partidosDrawer.drawersComponents.IMatchesDrawerUIPresenter
import com.cydabex.fragments.partidosDrawer.drawersComponents.views.AbstractMatchView
import com.cydabex.fragments.partidosDrawer.events.IMatchClickActionListener
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.UiTemplate.UiTemplateComposerService
import com.cydabex.utils.UiTemplate.templateBoxCreators.protouch.TemplateBoxProtouchCreator
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

import java.util.HashMap
import java.util.Locale

import org.apache.commons.lang3.StringUtils

/**
 * numApuesta is a 1-based index into combinacionManual.bets. The two value lists passed in are
 * cleared and refilled in place on every redraw, so any other holder of the same list objects sees
 * the new selection.
 */
class GenericMatchesGamePartidosDrawer(
    private val combinacionManual: CombinacionJugadaDescriptor,
    private val matchesInfo: MatchesInfoSorteo,
    private val scrollContent: ViewGroup,
    private val belreRex: GenericBelreRex,
    private val activity: AbstractActivity,
    private val preferencesService: PreferencesService,
    private var numApuesta: Int,
    //Selección actual
    private val matchesValues: MutableList<Any?>,
    private val matchesExtraValues: MutableList<Any?>,
    private val presenter: IMatchesDrawerUIPresenter,
    private val matchesDescriptorHelper: MatchesDescriptorHelper
) {

    /**
     * While this is null, selectors get no click handlers. It is read only while rows are built,
     * so setting it after a redraw affects only later redraws.
     */
    private var listener: IMatchClickActionListener? = null

    private val templateComposer = UiTemplateComposerService()

    private fun createSeparatorView(): View {
        val defaultSeparator = View(this.activity)
        // Five dp is converted through the activity, so the separator is a thin white strip of
        // full width.
        val heigtSeparator = this.activity.dpToPx(this.activity,5f)
        defaultSeparator.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heigtSeparator)
        defaultSeparator.setBackgroundColor(Color.WHITE)
        return defaultSeparator
    }

    @SuppressLint("SetTextI18n")
    private fun createExtraInfoView(extraInfo: String): TextView {
        val label = CydaBexApp.strings.withKey.games.play.manualScreen.matchesExtraInfoLabel + " " + extraInfo
        val textInfoExtraView = TextView(this.activity)
        // Height uses the system display density, e.g. at density 2.0 the 40 dp row becomes 80 px.
        textInfoExtraView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.dpToPx())
        textInfoExtraView.gravity = Gravity.CENTER_VERTICAL
        textInfoExtraView.text = label
        textInfoExtraView.setTextColor(Color.BLACK)
        textInfoExtraView.isAllCaps = true
        textInfoExtraView.textSize = 11f
        textInfoExtraView.setBackgroundColor(Color.WHITE)
        if (this.activity is MainActivity) {
            // The cast holds because the params were just set to LinearLayout.LayoutParams, which
            // extends MarginLayoutParams. The 12 margin is in raw pixels, not dp.
            val params = textInfoExtraView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = 12
            textInfoExtraView.layoutParams = params
        }
        return textInfoExtraView
    }

    /**
     * Header above the revancha section. Locale.ROOT keeps the upper-casing independent of the
     * device locale.
     */
    private fun createRevanchaHeaderView(extraType: TypeGenericDescriptor): View {
        val revanchaView = TextView(this.activity)
        revanchaView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val verticalPadding = this.activity.dpToPx(this.activity,15f)
        val bottomPadding = this.activity.dpToPx(this.activity,5f)
        // Left, top and right share the 15 dp padding, while the bottom uses 5 dp.
        revanchaView.setPadding(verticalPadding, verticalPadding,
                verticalPadding, bottomPadding)
        revanchaView.text = extraType.label.uppercase(Locale.ROOT)
        revanchaView.gravity = Gravity.CENTER_HORIZONTAL
        revanchaView.textSize = 12f
        revanchaView.setTextColor(ContextCompat.getColor(this.activity, R.color.gray_charcoal))
        revanchaView.setTypeface(null, Typeface.BOLD)
        revanchaView.setBackgroundColor(Color.WHITE)
        return revanchaView
    }

    /**
     * pos is a 0-based index into matchesToDraw and is shown as pos + 1. When extra is true,
     * selector state comes from matchesExtraValues instead of matchesValues. A pos past the end of
     * the list throws.
     */
    private fun createMatchView(pos: Int, matchesToDraw: List<MatchInfoType>, extra: Boolean = false): AbstractMatchView {
        val matchInfo = matchesToDraw[pos]
        // The presenter decides which concrete row view is built for this match.
        val partRow = this.presenter.createMatchView(this.activity, matchInfo)
        partRow.setNumPartido(pos + 1)
        // A blank info gives only the name; otherwise the row shows e.g. "Name (info)".
        partRow.setTextLocal(
               when {
                    // With a blank info only the name shows; otherwise the info
                    // follows it in parentheses, e.g. "Name (info)".
                    StringUtils.isBlank(matchInfo.local.info) -> matchInfo.local.name
                    else -> matchInfo.local.name + " (" + matchInfo.local.info + ")"
                }
        )

        // For PROTOUCH_PLAY the shield is hidden. Every other game loads the picture at 50 by 50
        // with an authenticated request that uses preferencesService.
        when (this.belreRex.juego) {
            "PROTOUCH_PLAY" -> {
                partRow.getShieldLocal().visibility = View.GONE
            }
            else -> UrlImageViewHelper.loadAuthenticatedUrl(
                partRow.getShieldLocal(),
                matchInfo.local.pictureUrl,
                50,
                50,
                preferencesService
            )
        }


        partRow.setTextVistor(
            when {
                StringUtils.isBlank(matchInfo.visitor.info) -> matchInfo.visitor.name
                else -> matchInfo.visitor.name + " (" + matchInfo.visitor.info + ")"
            }
        )

        when (this.belreRex.juego) {
            "PROTOUCH_PLAY" -> {
                partRow.getShieldVisitor().visibility = View.GONE
            }
            else -> UrlImageViewHelper.loadAuthenticatedUrl(
                partRow.getShieldVisitor(),
                matchInfo.visitor.pictureUrl,
                50,
                50,
                preferencesService
            )
        }

        // Selectors are bound after the texts and shields so that the row already exists when the
        // click listener is attached.
        setupSelectors(partRow.getLeftSelector(), partRow.getCenterSelector(), partRow.getRightSelector(), pos, extra)

        // Rows alternate backgrounds: pos 1, 3, ... (shown as 2, 4, ...) get the odd drawable, and
        // the rest get the white one.
        when (pos % 2) {
            1 -> partRow.background = ContextCompat.getDrawable(
                this.activity,
                R.drawable.white_lines_above_and_below_odd
            )
            else -> partRow.background =
                     ContextCompat.getDrawable(this.activity, R.drawable.fondo_jugar_numeros_selvilix_white2)
        }

        return partRow
    }

    /**
     * Adds a template box only when the game's uiInfo carries a template. It is built for the
     * current bet and placed at the top of the container.
     */
    private fun addTemplateView() {
        val template = this.belreRex.uiInfo?.template
        if (template !=null) {
            val templateBoxCreator = TemplateBoxProtouchCreator(
                activity,
                belreRex,
                combinacionManual.bets[numApuesta - 1] as CombinacionApuestaDescriptor,
                matchesInfo
            )
            // The dimension resource is in pixels, and the fraction is truncated by toInt.
            val height =
                activity.resources.getDimension(R.dimen.heightProtouchInitial).toInt()
            val layoutTemplate = templateComposer.createTemplateLayout(
                activity,
                template,
                templateBoxCreator,
                scrollContent.width,
                height,
                false
            )
            // The same height is applied to the layout params so that the container does not
            // resize the template.
            layoutTemplate.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )

            scrollContent.addView(layoutTemplate)
        }
    }

    private fun getInflater(): LayoutInflater {
        return this.activity.layoutInflater
    }

    /**
     * Requires at least three main allowed types and uses the first three in order for left,
     * center and right. Fewer than three throws a RuntimeException.
     */
    private fun setupSelectors(leftSelector: TextView, centerSelector: TextView, rightSelector: TextView, pos: Int, extra: Boolean = false) {
        val mainAllowedTypes = this.matchesDescriptorHelper.getMatchMainSelectionAllowedType()

        if (mainAllowedTypes.size < 3)
            throw RuntimeException("El descriptor es de tipo match pero no tiene 3 allowed types necesarios")

        this.bindSelectors(pos, leftSelector, centerSelector, rightSelector, mainAllowedTypes, extra)


        // One listener instance is shared by the three selectors of a row, which lets it see the
        // whole row for that pos and extra flag.
        listener?.let { listener ->
            val clickListener = listener.createClickListener(leftSelector, centerSelector, rightSelector, pos, extra)
            leftSelector.setOnClickListener(clickListener)
            centerSelector.setOnClickListener(clickListener)
            rightSelector.setOnClickListener(clickListener)
        }
    }

    private fun bindSelectors(
        pos: Int,
        leftSelector: TextView,
        centerSelector: TextView,
        rightSelector: TextView,
        allowedTypes: List<SelectionTypeDesciptor>,
        extra: Boolean
    ) {
        // Each entry maps a selection value to whether it is marked. pos must be within the list
        // that loadSelectionMaps filled, or the lookup throws.
        val matchMapSelection: Map<String, Boolean>

        matchMapSelection =
            when (extra) {
                false -> matchesValues[pos] as Map<String, Boolean>
                true -> matchesExtraValues[pos] as Map<String, Boolean>
            }

        setSelectorState(leftSelector, allowedTypes[0], matchMapSelection)
        setSelectorState(centerSelector, allowedTypes[1], matchMapSelection)
        setSelectorState(rightSelector, allowedTypes[2], matchMapSelection)
    }


    private fun setSelectorState(
        textView: TextView,
        selectionTypeDesciptor: SelectionTypeDesciptor,
        matchRowMapSelection: Map<String, Boolean>
    ) {
        // A value missing from the map yields null, which is treated as not selected.
        val selectionType = matchRowMapSelection[selectionTypeDesciptor.value]

        textView.text = selectionTypeDesciptor.label
        // Stores the selector's value and its current state on the view itself, so a click handler
        // can read them.
        textView.tag = Pair(selectionTypeDesciptor.value, selectionType)
        if (selectionType!=null && selectionType)
            this.selectSelector(textView)
        else
            this.deselectSelector(textView)
    }

    /**
     * Rebuilds one map per match, from each allowed type value to whether the current bet's
     * selections contain it. Main matches go into matchesValues; revancha and then Super 14
     * entries are appended to matchesExtraValues.
     */
    private fun loadSelectionMaps() {
        this.matchesValues.clear()
        this.matchesExtraValues.clear()

        val matchMainSelectionAllowedType = this.matchesDescriptorHelper.getMatchMainSelectionAllowedType()
        var marcado: MutableMap<String, Boolean>

        val combinacionApuestaDescriptor: CombinacionApuestaDescriptor =
                this.combinacionManual.bets[this.numApuesta - 1] as CombinacionApuestaDescriptor

        //Main
        val mainMatchesValues = this.matchesDescriptorHelper.getMatchValues(combinacionApuestaDescriptor)
        // The loop makes one map per main value container, in the order returned by the helper, so
        // index i matches row i in redraw.
        for (value in mainMatchesValues) {
            val valueContainer = value as SelectionValuesContainer
            marcado = HashMap()

            // Allowed types with a null value are skipped, so they never get a map key.
            matchMainSelectionAllowedType
                .map { it.value }
                .filterNotNull()
                .forEach { possibleValue ->
                    var marca = valueContainer.selections.contains(SelectionValue(possibleValue))
                    if(!marca) {
                        // TOTOBOLA rule: if the first selection is "1X2", every possible value is
                        // marked. For example, selections [1X2] with allowed values 1, X and 2
                        // give {1=true, X=true, 2=true}.
                        marca = when(this.belreRex.juego) {
                            "TOTOBOLA", "TOTOBOLA_EXTRA" -> {
                                val selectValue = valueContainer.selections.firstOrNull()
                                selectValue?.value == "1X2"
                            }
                            else -> false
                        }
                    }
                    marcado[possibleValue] = marca
                }
            this.matchesValues.add(marcado)
        }

        //Revancha
        val revanchaMatchesValues = this.matchesDescriptorHelper.getRevanchaValues(combinacionApuestaDescriptor)
        // Revancha maps use plain membership, without the TOTOBOLA "1X2" expansion.
        for (value in revanchaMatchesValues) {
            val valueContainer = value as SelectionValuesContainer
            marcado = HashMap()

            matchMainSelectionAllowedType
                .map { it.value }.filterNotNull()
                .forEach {
                    possibleValue -> marcado[possibleValue] = valueContainer.selections.contains(SelectionValue(possibleValue))
            }
            this.matchesExtraValues.add(marcado)
        }

        //Super 14
        this.matchesDescriptorHelper.getSuper14Values(combinacionApuestaDescriptor).forEach { value ->
            if(this.matchesValues.size == 14) {
                val super14 = value as SelectionValuesContainer
                this.matchesExtraValues.add(
                    matchMainSelectionAllowedType.map { it.value }.filterNotNull()
                        .associateWith { super14.selections.contains(SelectionValue(it)) }.toMutableMap()
                )
            } else{
                val super14 = value as SelectionValuesContainer
                marcado = HashMap()
                matchMainSelectionAllowedType
                    .map { it.value }
                    .filterNotNull()
                    .forEach {
                        possibleValue -> marcado[possibleValue] = super14.selections.contains(SelectionValue(possibleValue))
                }
                this.matchesExtraValues.add(marcado)
            }
        }
    }

    /**
     * The unselected look comes from the casilla_background theme attribute together with the
     * unselected font style.
     */
    private fun deselectSelector(labelTextView: TextView) {
        labelTextView.setBackgroundResource(this.activity.resolveThemeAttribute(R.attr.casilla_background))
        this.activity.fontsUtils.setSelectedStyle(labelTextView, false)
    }

    /**
     * The selected look uses casilla_background_pressed together with the selected font style.
     */
    private fun selectSelector(labelTextView: TextView) {
        labelTextView.setBackgroundResource(this.activity.resolveThemeAttribute(R.attr.casilla_background_pressed))
        this.activity.fontsUtils.setSelectedStyle(labelTextView, true)
    }

    /**
     * The value is 1-based. The whole grid is rebuilt immediately for the new bet.
     */
    fun setNumApuesta(newNumApuesta: Int) {
       this.numApuesta = newNumApuesta
       redraw()
    }

    /**
     * Order matters here. The maps must be reloaded before any row reads them, and the old views
     * are removed before the new ones are added, or rows would pile up.
     */
    fun redraw() {
        this.loadSelectionMaps()
        this.scrollContent.removeAllViews()

        this.addTemplateView()

        // The number of rows to draw comes from the bet, not from the match list. A count larger
        // than the matches of that type makes createMatchView throw.
        val numValuesNeded =
                this.matchesDescriptorHelper.getMainNumValuesNeded(this.getCurrentBet())
        val numValuesNededRevancha =
                this.matchesDescriptorHelper.getRevanchaNumValuesNeeded(this.getCurrentBet())

        val matchHeader = this.matchesDescriptorHelper.getMatchHeaders()
        val matchSubheader = this.matchesDescriptorHelper.getMatchSubheaders()
        presenter.addHeaderRow(this.scrollContent, this.getInflater(), matchHeader, matchSubheader)

        for (i in 0 until numValuesNeded) {
            val layoutParams = createMatchView(i, matchesInfo.matchesByType(this.matchesDescriptorHelper.getMatchType()))
            this.scrollContent.addView(layoutParams)
        }

        // The revancha section is drawn only when the bet needs revancha values and there are
        // revancha matches.
        if (numValuesNededRevancha > 0
            && matchesInfo.matchesByType(this.matchesDescriptorHelper.getRevanchaType()).isNotEmpty()) {
            val revanchaHeader = createRevanchaHeaderView(this.matchesDescriptorHelper.getRevanchaType()!!)
            this.scrollContent.addView(revanchaHeader)

            val num = this.matchesDescriptorHelper.getRevanchaNumValuesNeeded(this.getCurrentBet())
            for (j in 0 until num) {
                this.scrollContent.addView(createMatchView(j, matchesInfo.matchesByType(this.matchesDescriptorHelper.getRevanchaType()), true))
            }
        }

        // The Super 14 row appears only on the first bet. It is drawn as row 0 in extra mode, with
        // its number replaced by the Super 14 logo.
        if (this.numApuesta == 1
                && matchesInfo.matchesByType(this.matchesDescriptorHelper.getSuper14Type()).isNotEmpty()) {
            val separator = createSeparatorView()
            this.scrollContent.addView(separator)

            val partidoSuper14Param = createMatchView(0, matchesInfo.matchesByType(this.matchesDescriptorHelper.getSuper14Type()), true)
            val drawable = ContextCompat.getDrawable(this.activity, R.drawable.logo_super14)

            partidoSuper14Param.setNumberDrawable(drawable!!)

            this.scrollContent.addView(partidoSuper14Param)
        }

        // Only the first extra-info string is shown, below a separator.
        if(!matchesInfo.extraInfo.isNullOrEmpty()){
            val separator = createSeparatorView()
            this.scrollContent.addView(separator)

            val extraInfoTextView = createExtraInfoView(matchesInfo.extraInfo!![0])
            this.scrollContent.addView(extraInfoTextView)
        }
    }

    /**
     * numApuesta must be between 1 and the number of bets; 0 or a larger value throws.
     */
    fun getCurrentBet(): CombinacionApuestaDescriptor {
        return this.combinacionManual.bets[this.numApuesta - 1] as CombinacionApuestaDescriptor
    }

    fun setMatchClickListener(event: IMatchClickActionListener) {
        this.listener = event
    }
}

//Internal functions
internal fun Int.dpToPx(): Int {
    // Uses the system display density and truncates toward zero, e.g. 40 at density 2.625 gives
    // 105.0, which becomes 105.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
