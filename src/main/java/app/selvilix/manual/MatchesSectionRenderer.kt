/*
 * Builds the scrolling list of match rows for one bet of a combination and keeps it in step with
 * that bet's selections. refresh drives everything: it rebuilds the shared selection maps from the
 * current bet, empties the container, then appends the template view, presenter headers, main
 * rows, an optional revancha block and, for the first bet only, a super14 row. Each row's three
 * selector TextViews take their labels from the helper's allowed selection types and their
 * selected state from those maps. The caller-owned map lists and the optional click listener are
 * the state shared with other code.
 */
package app.selvilix.manual

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.match.listener.MatchSelectionEventListener
import app.match.presenter.MatchesPresenter
import app.match.view.BaseMatchView
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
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
import preferences.PreferencesService
import ui.initialgrid.InitialTemplateFactory
import ui.template.TemplateLayoutBuilder
import org.apache.commons.lang3.StringUtils
import java.util.Locale

/**
 * The constructor only copies arguments into fields; nothing is drawn until refresh or setBetIndex
 * runs.
 */
class MatchesSectionRenderer(
    combinacionManual: CombinacionJugadaDescriptor,
    matchesInfo: MatchesInfoSorteo,
    scrollContent: ViewGroup,
    belreRex: GenericBelreRex,
    activity: AbstractActivity,
    preferencesService: PreferencesService,
    g: Int,
    matchesValues: MutableList<Map<String, Boolean>>,
    matchesExtraValues: MutableList<Map<String, Boolean>>,
    presenter: MatchesPresenter,
    matchesDescriptorHelper: MatchesDescriptorHelper
) {

    private val combinacion: CombinacionJugadaDescriptor = combinacionManual
    private val matchesInfo: MatchesInfoSorteo = matchesInfo
    private val scrollContent: ViewGroup = scrollContent
    private val belreRex: GenericBelreRex = belreRex
    private val mActivity: AbstractActivity = activity
    private val preferencesService: PreferencesService = preferencesService
    /**
     * One-based position in combinacion.bets; every lookup uses betIndex - 1, so 2 reads bets[1]
     * and 0 fails with an index error.
     */
    private var betIndex = g
    /**
     * Caller-owned list, one map per main match from selection value to selected flag; it is
     * cleared and refilled in place, so anyone holding the same list sees each rebuild.
     */
    private val matchesValues: MutableList<Map<String, Boolean>> = matchesValues
    /**
     * Same shape as matchesValues, holding the revancha maps first and the super14 maps after
     * them.
     */
    private val matchesExtraValues: MutableList<Map<String, Boolean>> = matchesExtraValues
    private val presenter: MatchesPresenter = presenter
    private val matchesDescriptorHelper: MatchesDescriptorHelper = matchesDescriptorHelper
    private val viewFactory = TemplateLayoutBuilder()
    /**
     * Rows built while this is null get no click handlers, and setting it later does not reach
     * rows that already exist.
     */
    private var eventListener: MatchSelectionEventListener? = null

    private val separatorView: View
        get() {
            val separatorView = View(mActivity)
            val height = mActivity.dpToPx(mActivity, 5f)
            separatorView.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
            val color = Color.WHITE

            separatorView.setBackgroundColor(color)
            return separatorView
        }

    /**
     * Centered bold 12sp charcoal caption on white; the label is upper-cased under Locale.ROOT, so
     * the result does not depend on the device language.
     */
    private fun createRevanchaHeader(type: TypeGenericDescriptor): View {

        val headerTextView = TextView(mActivity)
        headerTextView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT

            )

        val padding15 = mActivity.dpToPx(mActivity, 15f)
        val padding5 = mActivity.dpToPx(mActivity, 5f)
        headerTextView.setPadding(padding15, padding15, padding15, padding5)
        headerTextView.text = type.label.uppercase(Locale.ROOT)
        headerTextView.gravity = Gravity.CENTER_HORIZONTAL
        headerTextView.textSize = 12f
        headerTextView.setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.gray_charcoal
            )
        )
        headerTextView.setTypeface(null, Typeface.BOLD)
        headerTextView.setBackgroundColor(Color.WHITE)

        return headerTextView
    }


    /**
     * Builds one row from matches[index]; index must be below both the match list size and the
     * chosen map list size, or a lookup throws. The row shows number index + 1.
     */
    private fun createMatchRow(index: Int, matches: List<MatchInfoType>, extraValues: Boolean): BaseMatchView {
        val match = matches[index]
        val baseView = presenter.createMatchView(mActivity, match)
        baseView.setNumPartido(index + 1)

        // StringUtils.isEmpty treats null and "" alike, so a team Lions with info 2 reads "Lions
        // (2)" and one without info reads just "Lions".
        val extraInfoLocal = if (StringUtils.isEmpty(match.local.info)) {
            match.local.name

        } else {
            match.local.name + " (" + match.local.info + ")"
        }
        baseView.setTextLocal(extraInfoLocal)
        // Shields load as 50x50 authenticated images through preferencesService, except for the
        // PROTOUCH_PLAY game, where the shield view is set to GONE.
        if (belreRex.juego != "PROTOUCH_PLAY") {
            ImageLoader.loadAuthImage(baseView.shieldLocal,
                match.local.pictureUrl,
                50,
                50,
                preferencesService)
        } else {
            baseView.shieldLocal.setVisibility(View.GONE)
        }


        val extraInfoVisitor = if (StringUtils.isEmpty(match.visitor.info)) {
            match.visitor.name
        } else {
            match.visitor.name + " (" + match.visitor.info + ")"
        }
        baseView.setTextVistor(extraInfoVisitor)
        if (belreRex.juego != "PROTOUCH_PLAY") {
            ImageLoader.loadAuthImage(baseView.shieldVisitor,
                match.visitor.pictureUrl,
                50,
                50,
                preferencesService)
        } else {
            baseView.shieldVisitor.setVisibility(View.GONE)
        }

        bindSelectors(baseView.leftSelector,
                      baseView.centerSelector,
                      baseView.rightSelector,
            index,
            extraValues)

        // Only odd indexes, the rows numbered 2, 4, 6 and so on, get the striped drawable; even
        // rows keep the default because every row is freshly created.
        if (index % 2 == 1) {
            baseView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_lines_above_and_below_odd))
        }

        return baseView
    }

    /**
     * Adds nothing unless both uiInfo and its template are present; otherwise the list starts
     * directly with the headers.
     */
    private fun addTemplateView() {
        val uiInfo = belreRex.uiInfo

        if (uiInfo != null) {

            val template = uiInfo.template

            if (template != null) {
                var lMatchesInfo = matchesInfo

                if (lMatchesInfo == null) {
                    lMatchesInfo = MatchesInfoSorteo(listOf())
                }

                val factory = InitialTemplateFactory(
                    mActivity,
                    belreRex,
                    combinacion.bets[betIndex - 1] as CombinacionApuestaDescriptor,
                    lMatchesInfo
                )

                // The same resource height feeds both the builder and the layout params, while the
                // width is whatever the container currently measures.
                val defaultHeight = mActivity.resources.getDimension(R.dimen.heightProtouchInitial).toInt()

                val view = this.viewFactory.buildLayout(mActivity,
                                                  template,
                                                  factory,
                                                  scrollContent.width,
                                                  defaultHeight,
                    false)

                view.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, defaultHeight)

                scrollContent.addView(view)
            }
        }
    }

    private fun bindSelectors(leftSelector: TextView, centerSelector: TextView, rightSelector: TextView,
                              i: Int, extraValues: Boolean) {
        val allowedTypeDesciptors = matchesDescriptorHelper.getMatchMainSelectionAllowedType()

        val listSize = allowedTypeDesciptors.size
        // The selectors read allowed types 0, 1 and 2, so fewer than three entries stops here with
        // an exception; entries beyond the third are ignored.
        if (listSize < 3) {
            throw RuntimeException("El descriptor es de tipo match pero no tiene 3 allowed types necesarios")
        }
        bindSelectorValues(i,
                           leftSelector,
                           centerSelector,
                           rightSelector,
                           allowedTypeDesciptors,
                           extraValues)

        // One listener, built from the three views, the row index and the list flag, is set on all
        // three selectors, so a click on any of them reaches the same handler with the whole row.
        eventListener?.let { l ->
            val onClickListener = l.createClickListener(leftSelector,
                                      centerSelector,
                                      rightSelector,
                i,
                extraValues
            )

            leftSelector.setOnClickListener(onClickListener)
            centerSelector.setOnClickListener(onClickListener)
            rightSelector.setOnClickListener(onClickListener)
        }
    }

    private fun bindSelectorValues(index: Int, leftSelector: TextView, centerSelector: TextView, rightSelector: TextView,
                                   allowedTypes: List<SelectionTypeDesciptor>, extraValues: Boolean) {
        // true reads matchesExtraValues, where the revancha rows and the super14 row keep their
        // maps; false reads matchesValues.
        val map = if (extraValues) {
            matchesExtraValues[index]
        } else {
            matchesValues[index]
        }

        bindSelector(leftSelector, allowedTypes[0], map)
        bindSelector(centerSelector, allowedTypes[1], map)
        bindSelector(rightSelector, allowedTypes[2], map)
    }

    private fun bindSelector(selector: TextView, desciptor: SelectionTypeDesciptor, map: Map<String, Boolean>) {
        val selected = map[desciptor.value]

        selector.text = desciptor.label
        // The tag carries the selection value and its state, e.g. ("B", true); the state is null
        // when the map has no entry, and null is styled like false.
        selector.tag = Pair(desciptor.value, selected)

        if (selected == true) {
            setSelectedStyle(selector)
        } else {
            setUnselectedStyle(selector)
        }
    }

    /**
     * Rebuilds both caller-owned lists from the current bet, one map per match, keyed by every
     * non-null allowed selection value.
     */
    private fun loadSelectionValues() {
        this.matchesValues.clear()
        this.matchesExtraValues.clear()
        val matchMainSelectionAllowedType = this.matchesDescriptorHelper.getMatchMainSelectionAllowedType()
        val bet = combinacion.bets[this.betIndex - 1] as CombinacionApuestaDescriptor

        // Example: allowed values A, B, C and a container whose selections hold only
        // SelectionValue("B") give {A=false, B=true, C=false}; membership relies on
        // SelectionValue's equals.
        for (values in matchesDescriptorHelper.getMatchValues(bet)) {
            val container = values as SelectionValuesContainer
            val map = HashMap<String, Boolean>()
            val allowedValues = matchMainSelectionAllowedType.map { s -> s.value }.filterNotNull()

            for (value in allowedValues) {
                map[value] = container.selections.contains(SelectionValue(value))
            }
            this.matchesValues.add(map)
        }

        // Revancha maps are keyed by the main allowed types too, not by types of their own.
        for (values in matchesDescriptorHelper.getRevanchaValues(bet)) {
            val container = values as SelectionValuesContainer
            val map = HashMap<String, Boolean>()
            val allowedValues = matchMainSelectionAllowedType.map { s -> s.value }.filterNotNull()

            for (value in allowedValues) {
                map[value] = container.selections.contains(SelectionValue(value))
            }
            this.matchesExtraValues.add(map)
        }


        // With two revancha maps, the first super14 map lands at index 2 of matchesExtraValues.
        for (values in matchesDescriptorHelper.getSuper14Values(bet)) {
            val container = values as SelectionValuesContainer
            val map = HashMap<String, Boolean>()
            val allowedValues = matchMainSelectionAllowedType.map { s -> s.value }.filterNotNull()

            for (value in allowedValues) {
                map[value] = container.selections.contains(SelectionValue(value))
            }
            this.matchesExtraValues.add(map)
        }
    }

    /**
     * Both style helpers resolve a theme attribute to a background resource and pass the selected
     * flag to the activity's typeface helper; only the attribute and the flag differ.
     */
    @SuppressLint("ResourceType")
    private fun setUnselectedStyle(view: TextView) {
        view.setBackgroundResource(mActivity.resolveThemeAttrResourceId(R.attr.casilla_background))
        mActivity.typefaces.applySelectedStyle(view, false)
    }

    @SuppressLint("ResourceType")
    private fun setSelectedStyle(view: TextView) {
        view.setBackgroundResource(mActivity.resolveThemeAttrResourceId(R.attr.casilla_background_pressed))
        mActivity.typefaces.applySelectedStyle(view, true)
    }


    /**
     * Switching bets rebuilds the whole section, the selection lists included, from the new bet.
     */
    fun setBetIndex(betIndex1: Int) {
        this.betIndex = betIndex1
        refresh()
    }
    /**
     * Maps are rebuilt before any row reads them, and the container is emptied before the
     * template, headers and rows are added again in display order.
     */
    fun refresh() {
        loadSelectionValues()

        scrollContent.removeAllViews()
        addTemplateView()


        val numValues = matchesDescriptorHelper.getMainNumValuesNeded(getCurrentBet())
        val revanchaNumValues = matchesDescriptorHelper.getRevanchaNumValuesNeeded(getCurrentBet())
        val matchHeaders = this.matchesDescriptorHelper.getMatchHeaders()
        val matchSubheaders = this.matchesDescriptorHelper.getMatchSubheaders()

        presenter.addHeaders(this.scrollContent,
                                  this.getInflater(),
                                  matchHeaders,
                                  matchSubheaders
            )


        // Rows 0 until numValues index both the main match list and matchesValues, so the helper's
        // count must not exceed either.
        for (i in 0 until numValues) {
            val matchRow = createMatchRow(i, matchesInfo.matchesByType(matchesDescriptorHelper.getMatchType()), false)
            scrollContent.addView(matchRow)
        }


        // The revancha block needs a positive required count and at least one revancha match; it
        // then adds a header and that many rows bound to matchesExtraValues.
        if (revanchaNumValues > 0) {
            val matchesByType = matchesInfo.matchesByType(matchesDescriptorHelper.getRevanchaType())
            if (matchesByType.size > 0) {

                val headerView = createRevanchaHeader(matchesDescriptorHelper.getRevanchaType()!!)
                scrollContent.addView(headerView)

                val revanchaNumValuesNeeded = matchesDescriptorHelper.getRevanchaNumValuesNeeded(getCurrentBet())

                for (i in 0 until revanchaNumValuesNeeded) {
                    val matchRow = createMatchRow(i, matchesInfo.matchesByType(matchesDescriptorHelper.getRevanchaType()), true)
                    scrollContent.addView(matchRow)
                }
            }
        }

        // The super14 row is added only for the first bet, after a separator, and only when
        // super14 matches exist.
        if (betIndex == 1) {

            val matchesByType = matchesInfo.matchesByType(matchesDescriptorHelper.getSuper14Type())

            if (matchesByType.size > 0) {

                val separator = separatorView
                scrollContent.addView(separator)

                // createMatchRow binds this row to extra map 0 first; the call below replaces its
                // selector state and click listener with those of the super14 map.
                val matchRow = createMatchRow(0, matchesInfo.matchesByType(matchesDescriptorHelper.getSuper14Type()), true)
                // Super14 maps follow the revancha maps in matchesExtraValues.
                bindSelectors(matchRow.leftSelector,
                              matchRow.centerSelector,
                              matchRow.rightSelector,
                    matchesDescriptorHelper.getRevanchaValues(getCurrentBet()).count(),
                    true)
                val logo = ContextCompat.getDrawable(mActivity, R.drawable.logo_super14)
                matchRow.setCenterSelectorDrawable(logo!!)
                scrollContent.addView(matchRow)
            }
        }
    }

    /**
     * Takes effect only for rows built by a later refresh or setBetIndex.
     */
    fun setEventListener(event: MatchSelectionEventListener) {
        this.eventListener = event
    }


    private fun getInflater(): LayoutInflater {
        return mActivity.layoutInflater
    }

    /**
     * A bet of any other type throws ClassCastException here, as in the other casts of
     * bets[betIndex - 1].
     */
    fun getCurrentBet(): CombinacionApuestaDescriptor {
        return combinacion.bets[betIndex - 1] as CombinacionApuestaDescriptor
    }

}
