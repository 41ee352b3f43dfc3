/*
 * Builds and edits one digit-guess bet of a manual combination: each position of a digit pattern
 * gets a column of 0–9 buttons, and the screen also shows bet-type buttons, base-price or
 * multiplier controls, amount and tris-multiplier steppers, and a potential prize. The fragment
 * reads numApuesta, belreRex and combinacionManual from its arguments, and every edit goes through
 * currentBet, which is combinacionManual.bets[numApuesta - 1]. A digit tap rewrites digitsPattern,
 * writes it back into the bet, recomputes excluded digits and revalidates. Validation and price
 * changes post EventBus events, and while resumed the fragment receives clear, random-combination
 * and type-changed events. Cell sizes are measured in a post on the scroll view, and only then are
 * the digit columns and bet-type buttons built with the real sizes.
 */
package com.cydabex.fragments

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.ModalInformativeMultiTris
import com.cydabex.activities.WebViewActivity
import com.cydabex.beans.events.CombinacionApuestaAleatoria
import com.cydabex.beans.events.CombinacionApuestaClearEvent
import com.cydabex.beans.events.EventAleatorioClicked
import com.cydabex.beans.events.EventApuestaCorrecta
import com.cydabex.beans.events.EventApuestaVisible
import com.cydabex.beans.events.EventBasePlayPriceOrExtraChanged
import com.cydabex.beans.events.EventJugarManualViable
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.events.EventTipoCombinacionChanged
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.CombinacionJugadaStatusDescriptor
import com.cydabex.beans.juegos.descriptors.BasePrice
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.beans.juegos.descriptors.BetPotentialPrizeValue
import com.cydabex.beans.juegos.descriptors.BetSection
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.MultBetValue
import com.cydabex.dialogs.BottomSheetDialogBuilder
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog
import com.cydabex.drawers.NotificationCustomToastDrawer
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding
import com.cydabex.library.databinding.FragmentManualApuestaGuestDigitsDescriptorBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.belreRexModifiers.BelreRexUtils
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Edits the bet at 1-based position numApuesta inside combinacionManual, and re-announces a
 * correct bet when notified through ICombinacionJugadaListener.
 */
class ManualApuestaGuessDigitsDescriptorFragment : AbstractFragment(), ICombinacionJugadaListener {
    /**
     * 1-based index of this bet in combinacionManual.bets; hasBetAtPosition compares bets.size
     * with numApuesta - 1 before the guarded reads.
     */
    private var numApuesta: Int = 0
    /**
     * Set only by onReadArguments; reading it before setArguments or a state restore has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var belreRex: GenericBelreRex
    /**
     * Same lifecycle as belreRex; the bet objects inside it are mutated in place by every control
     * on this screen.
     */
    private lateinit var combinacionManual: CombinacionJugadaDescriptor
    /**
     * Nulled in onDestroyView, so coroutines and posted runnables check it, or isAdded, before
     * touching views.
     */
    private var binding: FragmentManualApuestaGuestDigitsDescriptorBinding? = null
    /**
     * Remembered so onEvent(EventTipoCombinacionChanged) can dismiss the sheet after a type is
     * picked in it.
     */
    private var customBottomSheet: CustomBottomSheetDialog? = null
    /**
     * Passed inside EventApuestaCorrecta so receivers can tell a first correct state from a
     * repeated one; it is set true and never reset in this class.
     */
    private var apuestaCorrectaShown = false
    /**
     * Pixel side of each digit cell and the height of the type buttons; it is zero until the
     * measurement post in onViewCreated computes it.
     */
    private var cellSize: Int = 0
    /**
     * One character per column: digits are chosen values, 'X' makes rebuildDigitColumns disable
     * that column, and 'D' is replaced by the marker helpers; digit counting ignores every
     * non-digit character.
     */
    private var digitsPattern: String = ""
    /**
     * Fallback value that is replaced from R.dimen.margin_number_manual once the view is measured.
     */
    private var cellMargin: Int = 5
    /**
     * Lower bound for cellSize; replaced from R.dimen.guessNumerosSize in the measurement post.
     */
    private var minCellSize = 40

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Digits whose buttons buildDigitColumn disables unless that digit is already selected in the
     * column; refilled by updateExcludedDigits and emptied by clearBet and the random button.
     */
    private val excludedDigits: MutableList<Int> = mutableListOf()

    /**
     * Messages currently on screen; showToast ignores a message that is already in the set, so
     * repeated taps within its 3-second window show it only once.
     */
    private val toastsShowing: MutableSet<String> = mutableSetOf()

    /**
     * Latches the flag after the first correct-bet announcement.
     */
    private fun markCorrectShown() {
        if (!apuestaCorrectaShown) {
            apuestaCorrectaShown = true
        }
    }

    /**
     * Picks one of three prize formulas by game id, runs it on Dispatchers.Default, formats it
     * with currency, and writes it to possibleWinTextView on Main only if the view still exists.
     */
    private fun updatePossibleWinText() {
        // Nothing is computed when the combination holds fewer bets than numApuesta.
        if(!hasBetAtPosition() || currentBet == null) return

        lifecycleScope.launch(Dispatchers.Default) {
            // Checked again inside the coroutine because the bet list can shrink between launch
            // and execution.
            if(!hasBetAtPosition()) return@launch

            // currentBet indexes the list on every read, so a removal during the computation
            // surfaces as IndexOutOfBoundsException and is logged in the catch below.
            try {
                // These ids price through the potentialPrizesValues table in computePotentialPrize
                // rather than the flat formula.
                val gamesWithMultiplierPrice = listOf("COLORADO_PICK_3", "MINNESOTA_PICK_3", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4")

                val potentialPrize :Double
                var potentialPrizeOnlyPrize: Double? = null
                var potentialPrizeOnlyTris: Double? = null

                if(gamesWithMultiplierPrice.contains(belreRex.juego)) {
                    // los de potentialPrizes
                    potentialPrize = computePotentialPrize()
                } else if(BelreRexUtils.isDailyNumbersGame(belreRex.juego)) {
                    // juegos de números diarios
                    potentialPrize = computeStandardPrize()
                } else {
                    // los del resto de juegos
                    if(isBetInComboSection(currentBet.betId)) {
                        // Bets in a combo or candado section ignore multBet: amountBet 2 with
                        // potentialPrize 50 gives 100.
                        potentialPrizeOnlyPrize = currentBet.amountBet * currentBet.tipoJugada.potentialPrize.toDouble()
                    } else {
                        // Other bets scale by multBet as well: multBet 5, amountBet 2 and
                        // potentialPrize 50 give 5 × 2 × 50 = 500.
                        potentialPrizeOnlyPrize = (currentBet.tipoJugada.multBet * currentBet.amountBet) * currentBet.tipoJugada.potentialPrize.toDouble()
                    }
                    // The tris part is added on top of the base prize: trisMultiplier 3 and
                    // potentialPrizeMultiplier 10 add 30.
                    potentialPrizeOnlyTris = currentBet.trisMultiplier * currentBet.tipoJugada.potentialPrizeMultiplier
                    potentialPrize = potentialPrizeOnlyPrize + potentialPrizeOnlyTris
                }

                // Formatting happens off the main thread; only the view write below needs Main.
                val formattedPotentialPrize = endPointConfigService.formatNumberWithCurrency(potentialPrize)

                withContext(Dispatchers.Main) {
                    // The view may have been destroyed while the prize was being computed.
                    if (binding == null) return@withContext
                    binding!!.possibleWinTextView.text = formattedPotentialPrize
                }
            } catch (e: IndexOutOfBoundsException) {
                // Logs the failed read instead of crashing the coroutine.
                LoggerService.warning(
                    TAG,
                    "invocado updatePossibleWinText() para bet no existente"
                )
                e.message?.let { LoggerService.debug(TAG, it) }
            }
        }
    }

    /**
     * Builds a status descriptor for this bet, optionally with the required digit groups and
     * whether they matched, renders its help string as HTML, and colours it green when the
     * descriptor reports isOk and black otherwise; binding must be non-null.
     */
    private fun showHelpText(requiredDigitGroups: List<Int>?, digitGroupsCorrect : Boolean?) {
        val combinacionStatusDescriptor =
            CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex,
                requiredDigitGroups =  requiredDigitGroups,
                digitGroupsCorrect = digitGroupsCorrect)
        val helpString = combinacionStatusDescriptor.getHelpString(belreRex)
        val color =
            if (combinacionStatusDescriptor.isOk)
                R.color.green_jugar
            else
                R.color.black
        binding!!.textAyuda.apply {
            // The SPANNABLE buffer type keeps the HTML spans that Html.fromHtml produced.
            setText(Html.fromHtml(helpString), TextView.BufferType.SPANNABLE)
            setTextColor(this@ManualApuestaGuessDigitsDescriptorFragment.resources.getColor(color))
        }
    }

    /**
     * Finds the descriptor whose betId matches currentBet and the prize entry for the current
     * digit groups, then scales the prize by currentBet.multiplier / baseMultiplier; prize 500,
     * multiplier 1 and baseMultiplier 2 give 250.
     */
    private fun computePotentialPrize(): Double {

        val currentBetDescriptor = belreRex.bets.firstOrNull { it.betId == currentBet.betId }
        val digitGroups = currentDigitGroups
        val potentialPrize = getPotentialPrizeForDigits(
            currentBetDescriptor,
            digitGroups
        )
        val baseMultiplier =
            getBaseMultiplierForDigits(currentBetDescriptor, digitGroups)

        // Double times Int divided by Int stays floating point, so the division keeps fractions.
        val potentialPrize2 = potentialPrize * currentBet.multiplier / baseMultiplier

        // The listed games show their prize label in a different view from the other games in this
        // branch.
        val textView = if(listOf("MINNESOTA_PICK_3", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4").contains(belreRex.juego)) {
            binding?.youCouldWinForPick3AndDaily4
        } else  {
            binding?.coloradoPick3PrizeLabel
        }

        // Zero means no prize entry matched the current groups, for instance while the pattern is
        // incomplete, so the highest possible prize is shown instead.
        if(potentialPrize2 == 0.0) {
            // reduce keeps the entry with the largest potentialPrize, and on ties the earlier
            // entry wins.
            val maxPotentialPrize = currentBetDescriptor?.potentialPrizesValues?.reduce { acc, betPotentialPrizeValue ->
                if(acc.potentialPrize < betPotentialPrizeValue.potentialPrize) {
                    betPotentialPrizeValue
                } else {
                    acc
                }
            }?.potentialPrize ?: 0.0
            // The largest baseMultiplier is taken independently, so it can come from a different
            // entry than the largest prize.
            val maxMultiplier = currentBetDescriptor?.potentialPrizesValues?.reduce { acc, betPotentialPrizeValue ->
                if(acc.baseMultiplier < betPotentialPrizeValue.baseMultiplier) {
                    betPotentialPrizeValue
                } else {
                    acc
                }
            }?.baseMultiplier ?: 1
            // Highest prize 500, multiplier 2 and maxMultiplier 1 give 1000.
            val maxRealPotentialPrize = maxPotentialPrize * currentBet.multiplier / maxMultiplier
            // This method runs on Dispatchers.Default, so label updates are posted to the UI
            // thread and skipped if the fragment is no longer added.
            abstractActivity.runOnUiThread {
                if(!isAdded) return@runOnUiThread
                // "any" and "exact_any" bets, and box-style bets of the listed games, get the
                // maximum-prize wording; every other bet keeps the plain potential-prize wording.
                val coloradoPick3PrizeLabelText = if(listOf("any", "exact_any").contains(currentBet.tipoJugada.betId)) {
                    CydaBexApp.INSTANCE.withKey.games.play.maxPotentialPrize
                } else if(
                    listOf("MINNESOTA_PICK_3", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4").contains(belreRex.juego)
                    && listOf("box", "straight_box").contains(currentBet.tipoJugada.betId)
                ) {
                    CydaBexApp.INSTANCE.withKey.games.play.maxPotentialPrize
                } else  {
                    CydaBexApp.INSTANCE.withKey.games.play.potentialPrize
                }
                textView?.text = coloradoPick3PrizeLabelText
            }
            return maxRealPotentialPrize
        } else {
            // A matched entry always resets the label to the plain wording.
            abstractActivity.runOnUiThread {
                textView?.text = CydaBexApp.INSTANCE.withKey.games.play.potentialPrize
            }
            return potentialPrize2
        }
    }

    /**
     * Re-reads the list on every access, so it follows replacements of the bet objects; it throws
     * IndexOutOfBoundsException when fewer than numApuesta bets exist.
     */
    val currentBet: CombinacionApuestaDescriptor get() =  combinacionManual.bets[numApuesta - 1]

    /**
     * Daily-numbers pricing: entries are filtered by the boolean extra state. The boolean extra's
     * multBet was already folded into currentBet.multiplier by selectBasePrice and the extra
     * button, so it is divided out again here; prize 500, multiplier 4, price 2 and baseMultiplier
     * 1 give 500 × 4 / (2 × 1) = 1000.
     */
    private fun computeStandardPrize(): Double {
        val isFireball = this.isBoolTypeChecked()
        val currentBetDescriptor = belreRex.bets.firstOrNull { it.betId == this.currentBet.betId }
        val digitGroups = currentDigitGroups
        val potentialPrize =
            getFireballPotentialPrize(
                currentBetDescriptor,
                isFireball,
                digitGroups
            )
        val baseMultiplier =
            getFireballBaseMultiplier(
                currentBetDescriptor,
                isFireball,
                digitGroups
            )
        // first() cannot fail here because isBoolTypeChecked returns true only for a non-empty
        // boolTypesOnPlay.
        val currentPrice = if(isFireball) belreRex.boolTypesOnPlay.first().multBet else 1
        return potentialPrize * this.currentBet.multiplier / (currentPrice * baseMultiplier)
    }

    /**
     * Occurrence counts of each distinct digit, largest first: "553" gives [2, 1], "1234" gives
     * [1, 1, 1, 1], "5X5" gives [2], and a pattern without digits gives an empty list.
     */
    private val currentDigitGroups : List<Int> get() {
        return digitsPattern.filter { it.isDigit() }
            .groupingBy { it }
            .eachCount()
            .toList()
            .map { it.second }
            .sortedDescending()
    }

    /**
     * Only the first boolean type is considered, and a missing map entry counts as unchecked.
     */
    private fun isBoolTypeChecked() :Boolean {
        return if(belreRex.boolTypesOnPlay.isNullOrEmpty()) {
            false
        } else {
            val fireball = belreRex.boolTypesOnPlay.first()
            val boolenValuesAsMap = currentBet.obtainBoolenValuesAsMap(belreRex)
            boolenValuesAsMap[fireball.typeId] == true
        }
    }

    /**
     * columnaIndex must be inside digitsPattern; the bet is updated before updateExcludedDigits
     * and validateBet run, because the validation reads the stored bet rather than digitsPattern.
     */
    private fun setDigitAt(columnaIndex: Int, newValue: Int) {
        val charArray = digitsPattern.toCharArray()
        // For 0..9 this yields '0'..'9'.
        val digit = Character.forDigit(newValue, 10)
        charArray[columnaIndex] = digit
        digitsPattern = String(charArray)
        currentBet.addOrReplaceCombinationApuesta(buildDescriptorInfo())
        updateExcludedDigits()
        validateBet()
    }

    /**
     * When a checked base-price button has become disabled for the new bet type, unchecks it and
     * checks the button at the index of the default multBetValue; with the second button disabled
     * and the default at index 0, the first button ends up checked.
     */
    private fun selectDefaultBasePrice(bet: BetGenericDescriptor) {
        val original = listOf(binding!!.button1BasePlayPrice, binding!!.button2BasePlayPrice, binding!!.button3BasePlayPrice)

        original
            .forEach {
                if (it.isChecked && !it.isEnabled) {
                    it.isChecked = false
                    val nextId = bet.multBetValues.indexOfFirst { multBetValue -> multBetValue.default }
                    original[nextId].isChecked = true
                }
            }
    }

    /**
     * Shows the amount and wires the +/- and multiplier buttons; setOnClickListener replaces
     * earlier listeners, so calling this again from resetAmount does not stack handlers.
     */
    private fun bindAmountControls() {
        // Inicializa cantidad y acciones de + / -
        binding!!.textViewNumApuestas.text = currentBet.amountBet.toString()

        // Dimming reflects limits only for TRIS bets that have a multiplier type.
        if(hasTrisMultiplierType() ) {
            binding!!.buttonNumApuestasPlus.alpha = if (canIncreaseAmount()) 1f else 0.4f
            binding!!.buttonNumApuestasMinus.alpha = if (currentBet.amountBet > 1) 1f else 0.4f
        }

        binding!!.buttonNumApuestasPlus.setOnClickListener {
            if (!canIncreaseAmount()) {
                if(hasTrisMultiplierType()) showMaxBetsError()
                return@setOnClickListener
            }

            // The amount is capped at multBetMax / multBet with integer division: multBetMax 100
            // and multBet 3 allow at most 33.
            currentBet.amountBet++

            if (currentBet.amountBet > currentBet.tipoJugada.multBetMax / currentBet.tipoJugada.multBet) {
                currentBet.amountBet = currentBet.tipoJugada.multBetMax / currentBet.tipoJugada.multBet
            }

            // In TRIS the increment is also undone when the total including the tris multiplier
            // would exceed multBetMax.
            if (belreRex.juego == "TRIS" && computeTotalBetCost() > currentBet.tipoJugada.multBetMax) {
                currentBet.amountBet--
            }

            // The view update, validation, prize and tris clamping follow every change to the
            // amount, in this order.
            binding!!.textViewNumApuestas.text = currentBet.amountBet.toString()
            validateBet()
            updatePossibleWinText()
            updateTrisMultiplier()
        }

        binding!!.buttonNumApuestasMinus.setOnClickListener {
            // The amount never drops below 1.
            currentBet.amountBet--

            if (currentBet.amountBet < 1) currentBet.amountBet = 1

            binding!!.textViewNumApuestas.text = currentBet.amountBet.toString()

            validateBet()
            updatePossibleWinText()
            updateTrisMultiplier()
        }

        // These steppers move through the multBetValues list instead of changing amountBet.
        binding!!.buttonNumApuestasMinusColoradoPick3.setOnClickListener {
            changeMultiplier(-1, false)
        }

        binding!!.buttonNumApuestasPlusColoradoPick3.setOnClickListener {
            changeMultiplier(1, false)
        }
    }

    /**
     * Makes the three base-price buttons mutually exclusive, restyling them only after every check
     * state is set.
     */
    private fun selectBasePriceButton(selectedPlayPrice: CheckedTextView) {
        binding!!.button1BasePlayPrice.isChecked = false
        binding!!.button2BasePlayPrice.isChecked = false
        binding!!.button3BasePlayPrice.isChecked = false
        selectedPlayPrice.isChecked = true
        fontsUtils.setSelectedStyle(binding!!.button1BasePlayPrice)
        fontsUtils.setSelectedStyle(binding!!.button2BasePlayPrice)
        fontsUtils.setSelectedStyle(binding!!.button3BasePlayPrice)
    }

    /**
     * Prefers the bet's first stored main value as the pattern, falls back to the pattern of the
     * bet type's entry for the main type id, and uses "" when neither exists; it then rebuilds the
     * columns, the type buttons and the game-specific controls.
     */
    private fun loadPatternFromValues() {
        if(!hasBetAtPosition()) return

        // intenta inicializar desde valores existentes; si no hay, usar el patrón del tipo de apuesta
        val mainValues = currentBet.getMainValues(belreRex).firstOrNull()
        if (mainValues != null) {
            // The stored main value must be a String, otherwise this cast throws.
            digitsPattern = mainValues as String
        } else {
            digitsPattern =
                (currentBet.tipoJugada.obtainBetTypeIdById(belreRex.mainType.typeId)?.pattern) ?: ""
        }

        rebuildDigitColumns()
        buildBetTypeButtons()

        if(BelreRexUtils.isDailyNumbersGame(belreRex.juego)) {
            buildBoolTypeButtons()
            fontsUtils.setSelectedStyle(binding!!.button1BasePlayPrice)
            fontsUtils.setSelectedStyle(binding!!.button2BasePlayPrice)
            fontsUtils.setSelectedStyle(binding!!.button3BasePlayPrice)
        }

        if (hasTrisMultiplierType()) {
            showTrisControls()
            // The tris tooltip is offered only on the first bet of the combination.
            if(numApuesta == 1) {
                showTrisTooltip()
            }
        }
    }

    /**
     * True when betId is listed in any section whose id is "combo" or "candado"; false when there
     * are no such sections or no bet at this position.
     */
    private fun isBetInComboSection(betId: String?) :Boolean {
        if(currentBet != null && hasBetAtPosition()) {
            val comboSections = belreRex.uiInfo?.betSections?.filter { betSection -> listOf("combo", "candado").contains(betSection.id) }
            if (!comboSections.isNullOrEmpty()) {
                return comboSections.any { betSection -> betSection.bets?.contains(betId) ?: false }
            }
        }
        return false
    }

    /**
     * Builds a single full-width checkable button for the first boolean type only; the container
     * stays empty when there is none.
     */
    private fun buildBoolTypeButtons() {
        binding!!.guestExtraContainer.removeAllViews()

        val btn = CheckedTextView(ContextThemeWrapper(context, R.style.casilla), null, 0).apply {
            val fontSize = this.textSize
            this.maxLines = 1
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX: the text shrinks in 1px steps from the current
            // size down to 6px to fit on one line.
            this.setAutoSizeTextTypeUniformWithConfiguration(6, fontSize.toInt(),1, 0)

            val buttonW = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cellSize
            )
            this.layoutParams = buttonW
            this.gravity = android.view.Gravity.CENTER
            this.textAlignment = View.TEXT_ALIGNMENT_CENTER

        }
        val boolType = belreRex.boolTypesOnPlay.firstOrNull()
        if(boolType!=null) {
            btn.text =
                boolType.label.uppercase(Locale.ROOT)
            btn.setOnClickListener {
                // The new state is stored in the bet's boolean map before the multiplier is
                // adjusted.
                btn.isChecked = !btn.isChecked
                val boolenValuesAsMap = currentBet.obtainBoolenValuesAsMap(belreRex)
                boolenValuesAsMap[boolType.typeId] =  btn.isChecked
                currentBet.addOrReplaceBooleanTypes(boolenValuesAsMap, belreRex)

                // Checking multiplies the multiplier by the type's multBet and unchecking divides
                // by it: with multBet 2, 3 becomes 6 and then 3 again; toInt truncates any
                // fraction.
                val newMult = if (btn.isChecked) boolType.multBet.toDouble() else 1.0 / boolType.multBet

                currentBet.multiplier = (currentBet.multiplier * newMult).toInt()
                EventBus.getDefault().post(EventBasePlayPriceOrExtraChanged())
                updatePossibleWinText()
                fontsUtils.setSelectedStyle(btn)
            }
            // The initial state comes from the first stored value of the bet's entry for this
            // type.
            btn.isChecked = (currentBet.obtainCombinacionApuestaTypeById(boolType.typeId)?.value?.first() ==true)

            fontsUtils.setSelectedStyle(btn)

            // The params are replaced so the button gets cellMargin on every side.
            val buttonW = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cellSize
            )
            buttonW.bottomMargin = cellMargin
            buttonW.topMargin = cellMargin
            buttonW.rightMargin = cellMargin
            buttonW.leftMargin = cellMargin

            btn.layoutParams = buttonW
            binding!!.guestExtraContainer.addView(btn)
        }
    }

    /**
     * Collects the bet ids of every section except an ungrouped "simple" one; bets found there get
     * a section button that opens a bottom sheet. It returns false when uiInfo or betSections is
     * null.
     */
    private fun isBetInVisibleSections(tipoJugada: BetGenericDescriptor) : Boolean {
        return belreRex.uiInfo?.betSections?.let { sections ->
            sections.filter { betSection -> !(betSection.id == "simple" && !betSection.grouped) }
                .flatMap { betSection -> betSection.bets?.let { return@flatMap it } ?: listOf() }
        }?.contains(tipoJugada.betId) ?: return false
    }

    /**
     * Removes, in place, every group option that contains a 2 and keeps empty options:
     * [[1,1,1],[2,1],[3]] becomes [[1,1,1],[3]]. A null list is left untouched.
     */
    private fun removeDigitTwoGroups(requiredDigitGroupsValues: MutableList<List<Int>>?) {
        var iter = requiredDigitGroupsValues?.iterator()
        while(iter?.hasNext() == true) {
            val value = iter.next()
            if(value.isEmpty()){
                continue
            }
            var shouldDelete = false
            for (i in value) {
                if(i == 2) {
                    shouldDelete = true
                    break
                }
            }
            if(shouldDelete) {
                iter.remove()
            }
        }
    }

    /**
     * Null counts as an empty list, so only exactly [2, 1] matches.
     */
    private fun isTwoOneGroups(requiredDigitGroups: List<Int>?): Boolean {
        return (requiredDigitGroups ?: listOf()) == listOf(2, 1)
    }

    /**
     * With 2 bets, numApuesta 3 checks index 2 against size 2 and returns false.
     */
    private fun hasBetAtPosition(): Boolean {
        val pos = numApuesta - 1
        if (combinacionManual.bets.size <= pos) {
            return false
        }
        return true
    }

    /**
     * Posts the correct-bet event whenever the status descriptor reports isOk; unlike validateBet
     * it does not latch apuestaCorrectaShown.
     */
    override fun onCombinacionJugadaChanged() {
        if(CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex).isOk)
            EventBus.getDefault().post(EventApuestaCorrecta(apuestaCorrectaShown))
    }

    override fun onCombinacionJugadaRemoved() {

    }

    /**
     * Null counts as an empty list, so only exactly [3, 1] matches.
     */
    private fun isThreeOneGroups(requiredDigitGroups: List<Int>?): Boolean {
        return (requiredDigitGroups ?: listOf()) == listOf(3, 1)
    }

    /**
     * Builds a sheet listing every non-hidden bet in the same section as b, under a header with
     * the section label and, when the section has an info URL, an info button that opens it in a
     * web view.
     */
    private fun createBetTypeSheet(b: BetGenericDescriptor): CustomBottomSheetDialog {
        var customBottomSheetDialog = object: CustomBottomSheetDialog.Configurator {
            override fun onDialogCreated(dialog: CustomBottomSheetDialog) {
            }

            override fun onDialogDismissed(dialog: CustomBottomSheetDialog) {
            }

            override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View {
                dialogWrapperBinding.title.text = CydaBexApp.INSTANCE.withKey.games.play.gameModes
                // The drag handle is hidden for this sheet.
                dialogWrapperBinding.handle.visibility = View.GONE

                val inflatedLayout =
                    layoutInflater.inflate(R.layout.layout_selector_tipo_jugada,
                        dialogWrapperBinding.root, false)

                val typesLinearLayout =
                    inflatedLayout.findViewById<View?>(R.id.layoutTiposJugada) as ViewGroup
                run {
                    val header =
                        layoutInflater.inflate(R.layout.header_selector_tipo_bet, typesLinearLayout, false)
                    header.findViewById<TextView>(R.id.label)
                        .apply {
                            text= findBetSection(b)?.label
                        }
                    header.findViewById<View>(R.id.info_button)
                        .apply {
                            // Without an info URL the button is removed from the layout.
                            if (findBetSection(b)?.info != null) {
                                setOnClickListener {
                                    val url = findBetSection(b)!!.info!!
                                    openWebViewUrl(url)
                                }
                            } else {
                                visibility = View.GONE
                            }
                        }
                    typesLinearLayout.addView(header)
                }

                // Sections are compared with ==, so bets that have no section all match one
                // another because null == null.
                belreRex.betsNotHidden.filter {
                    findBetSection(it) == findBetSection(
                        b
                    )
                }.forEach { betGenericDescriptor ->
                    val itemJuegoView = layoutInflater.inflate(R.layout.item_selector_tipo_bet, typesLinearLayout, false)
                    typesLinearLayout.addView(itemJuegoView)

                    itemJuegoView.findViewById<View>(R.id.title).apply {
                        (this as TextView).text = betGenericDescriptor.label
                    }
                    itemJuegoView.findViewById<View>(R.id.subtitle).apply {
                        (this as TextView).text = betGenericDescriptor.desc
                    }
                    // Marks the row of the bet type that is currently selected.
                    if (currentBet.betId == betGenericDescriptor.betId) {
                        itemJuegoView.findViewById<View>(R.id.imgSeleccionActual)
                            .visibility = View.VISIBLE
                    }
                    itemJuegoView.setOnClickListener {
                        // Captured before the type changes so a TRIS switch between combo and
                        // non-combo types can be detected.
                        val wasTrisComboBet = isTrisComboBet(currentBet.tipoJugada)
                        // Bonus info here is read from the first bet of the combination, whereas
                        // the inline button path reads it from currentBet.
                        val info = BelreRexUtils
                            .getBonusInfo(belreRex.juego, combinacionManual.bets.firstOrNull())
                        currentBet.changeTipoJugadaAndInit(belreRex, betGenericDescriptor, info)

                        // resetTris is true only in TRIS when the change crosses the combo
                        // boundary in either direction.
                        val resetTris = belreRex.juego == "TRIS" && wasTrisComboBet != isTrisComboBet(currentBet.tipoJugada)
                        // The reset clears amount, tris multiplier and digits before receivers of
                        // the event react.
                        resetBet()
                        EventBus.getDefault().post(EventTipoCombinacionChanged(resetTris))
                        bindAleatorioButton()
                    }


                }

                return inflatedLayout
            }
        }

        // The sheet is shown at once; addBetTypeButton keeps the returned instance so it can be
        // dismissed later.
        return BottomSheetDialogBuilder.showWithOnShow(abstractActivity, customBottomSheetDialog)
    }

    private fun isTwoTwoGroups(requiredDigitGroups: List<Int>?): Boolean {
        return (requiredDigitGroups ?: listOf()) == listOf(2, 2)
    }

    private fun isTrisComboBet(tipoJugada: BetGenericDescriptor) : Boolean {
        // Combo bets in TRIS are drawn only on the first bet and change how the tris multiplier is
        // counted.
        return belreRex.juego == "TRIS" && isBetInComboSection(tipoJugada.betId)
    }

    // ===== Multiplicador TRIS =====
    private fun hasTrisMultiplierType(): Boolean {
        // True only for TRIS when belreRex also declares a type with id "multiplier".
        val hasMultiplierType =
            belreRex.juego == "TRIS"
        if(hasMultiplierType)
            return belreRex.types.any { it.typeId == "multiplier" }
        return false
    }

    private fun canIncreaseAmount(): Boolean {
        // For a combo bet with an active tris multiplier, one more unit raises both the amount and
        // the multiplier and so costs 2 × multBet; otherwise the added cost is 1. With multBet 2,
        // amount 3 and tris 3 the total is 6 + 6 = 12, and one more unit needs 16 ≤ multBetMax.
        val extraMultiplierCost = if(isBetInComboSection(currentBet.betId) && currentBet.trisMultiplier != 0)
            currentBet.tipoJugada.multBet * 2 // amount + multiplier
        else
            1 // only amount

        return computeTotalBetCost() + extraMultiplierCost <= currentBet.tipoJugada.multBetMax
    }

    /**
     * Wraps digitsPattern as the single main value under the main type.
     */
    private fun buildDescriptorInfo(): DescriptorInfo {
        return DescriptorInfo(belreRex.mainType.typeId,  belreRex.mainType.obtainPlayType(), mutableListOf(digitsPattern))
    }

    /**
     * The tris multiplier never exceeds amountBet; for combo bets the next step costs multBet ×
     * amountBet, for others 1. Non-combo example: multBet 1, amount 5, tris 2 and max 10 give 5 +
     * 2 + 1 = 8 ≤ 10, so the step is allowed.
     */
    private fun canIncreaseTrisMultiplier(): Boolean {
        if(currentBet.trisMultiplier >= currentBet.amountBet) return false
        val currentTotal = if(isBetInComboSection(currentBet.betId))
            computeTotalBetCost() + currentBet.tipoJugada.multBet * currentBet.amountBet
        else
            computeTotalBetCost() + 1
        val max = currentBet.tipoJugada.multBetMax
        return currentTotal <= max
    }

    private fun validateBet() {
        // Resets the help text to the neutral state before deciding which outcome applies.
        showHelpText(null, true)

        val requiredDigitGroups = requiredDigitGroups
        val requiredDigitGroupsValues = requiredDigitGroupsValues
        val digitGroups = currentDigitGroups

        // An exact shape wins over a list of allowed shapes; with required [2,1], "545" counts as
        // [2,1] and passes, while "123" counts as [1,1,1] and fails. A bet type with neither gives
        // null, which is handled like a pass.
        val allRequiredDigitsAreCorrect = when {
            !requiredDigitGroups.isNullOrEmpty() -> {
                digitGroups == requiredDigitGroups
            }
            !requiredDigitGroupsValues.isNullOrEmpty() -> {
                requiredDigitGroupsValues.contains(digitGroups)
            }
            else -> {
                null
            }
        }
        when (allRequiredDigitsAreCorrect) {
            false -> {
                // A shape mismatch marks manual play as not viable and shows the help text with
                // the required groups.
                EventBus.getDefault().post(EventJugarManualViable(false))
                showHelpText(requiredDigitGroups, false)
            }
            null, true -> {
                val combinacionStatusDescriptor =
                    CombinacionJugadaStatusDescriptor(combinacionManual, numApuesta, belreRex)
                // Otherwise the status descriptor decides; the event carries the flag's value from
                // before this announcement.
                if(combinacionStatusDescriptor.isOk) {
                    EventBus.getDefault().post(EventApuestaCorrecta(apuestaCorrectaShown))
                    markCorrectShown()
                }
            }
        }

        // The clicked-number event and the prize refresh run on every validation, whatever the
        // outcome.
        EventBus.getDefault().post(EventNumeroClicked())
        updatePossibleWinText()
    }

    /**
     * Sets the bet multiplier to the chosen value and shows its price text; for "straight_box" in
     * the listed games the shown price is half the value using integer division, so 2 shows 1 and
     * 3 also shows 1.
     */
    private fun selectBasePrice(button: View, multBetValue: MultBetValue) {
        selectBasePriceButton(button as CheckedTextView)
        currentBet.multiplier = multBetValue.value

        val pick3AndDaily4Text = binding!!.sectionSelectNumeroAmountPerBetForPick3AndDaily4
        val text = if(listOf("MINNESOTA_PICK_3", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4").contains(belreRex.juego)) {
            "${CydaBexApp.INSTANCE.withKey.games.play.price} ${
                if("straight_box" == currentBet.tipoJugada.betId) {
                    endPointConfigService.formatNumberWithCurrency((multBetValue.value / 2).toDouble())
                } else {
                    multBetValue.label
                }
            }"
        } else {
            CydaBexApp.INSTANCE.withPlaceholders(
                CydaBexApp.INSTANCE.withKey.games.descriptor.common.basePrice,
                mapOf("basePrice" to multBetValue.label))
        }
        pick3AndDaily4Text.text= HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Daily-numbers games fold the checked boolean extra's multBet into the multiplier and
        // record which button was chosen.
        if(BelreRexUtils.isDailyNumbersGame(belreRex.juego)) {
            val boolType = belreRex.boolTypesOnPlay.firstOrNull()
            val boolMultType = if(isBoolTypeChecked() && boolType != null) {
                boolType.multBet
            } else {
                1
            }
            currentBet.multiplier = (currentBet.multiplier * boolMultType)
            // Buttons are matched by identity; any button other than the first and third is stored
            // as SECOND.
            currentBet.selectedBasePrice = when(button) {
                binding!!.button1BasePlayPrice -> BasePrice.FIRST
                binding!!.button3BasePlayPrice -> BasePrice.THIRD
                else -> BasePrice.SECOND
            }
        }

        EventBus.getDefault().post(EventBasePlayPriceOrExtraChanged())
        updatePossibleWinText()
    }

    /**
     * Refills excludedDigits from how often each digit already appears, so the remaining picks can
     * still reach the required shape; each branch rebuilds the columns so the disabled buttons
     * take effect.
     */
    private fun updateExcludedDigits() {
        val requiredDigitGroups = requiredDigitGroups
        val requiredDigitGroupsValues = requiredDigitGroupsValues

        excludedDigits.clear()

        when {
            !requiredDigitGroups.isNullOrEmpty() -> {
                var frequenciesByDigit = currentFrequenciesByDigit
                // For [3, 1], when the least frequent digit already appears twice, every 'D'
                // becomes the most frequent digit; with frequencies {7:2} each 'D' turns into '7'.
                if (isThreeOneGroups(requiredDigitGroups)
                    && frequenciesByDigit.values.lastOrNull() == 2) {
                    appendDigitMarker(frequenciesByDigit)
                    frequenciesByDigit = currentFrequenciesByDigit
                }
                // For [2, 2] with two distinct digits, the markers are filled from the ascending
                // map, so every 'D' becomes the less frequent digit: {3:2, 8:1} turns each 'D'
                // into '8'.
                if(isTwoTwoGroups(requiredDigitGroups) && frequenciesByDigit.size == 2) {
                    val frequenciesByDigitSortedAsc = sortFrequenciesAscending(frequenciesByDigit)
                    appendAllDigitMarkers(frequenciesByDigitSortedAsc)
                    frequenciesByDigit = currentFrequenciesByDigit
                }
                // Digits that already reach the largest group size are excluded.
                val digitGroupsSize = requiredDigitGroups.first()
                excludedDigits.addAll(frequenciesByDigit.filterValues { it == digitGroupsSize }.keys)
                // For [2, 1] with {5:2, 0:1}, 5 is excluded above and every digit other than 5 and
                // 0 is excluded here, so only those two buttons stay selectable.
                if(isTwoOneGroups(requiredDigitGroups) && frequenciesByDigit.size == 2) {
                    if(frequenciesByDigit.values.lastOrNull() == 1) {
                        (0..9).forEach {
                            if(!frequenciesByDigit.contains(it)) {
                                excludedDigits.add(it)
                            }
                        }
                    }
                }
                rebuildDigitColumns()
            }

            !requiredDigitGroupsValues.isNullOrEmpty() -> {
                var frequenciesByDigit = currentFrequenciesByDigit
                // The largest first element among the allowed shapes sets the limit: with
                // [[1,1,1],[2,1]] it is 2, so a digit already appearing twice is excluded.
                val digitGroupsSize =  requiredDigitGroupsValues.maxOf{ it.first() }
                excludedDigits.addAll(frequenciesByDigit.filterValues { it == digitGroupsSize }.keys)
                rebuildDigitColumns()
            }
        }
    }

    /**
     * Read from the first typeId of the bet type's first type and sorted largest first so it
     * compares directly with currentDigitGroups; null when any link in the chain is absent.
     */
    private val requiredDigitGroups: List<Int>? get() {
        return currentBet.tipoJugada.types.firstOrNull()?.typeIds?.firstOrNull()?.digitGroups?.sortedDescending()
    }

    /**
     * Each allowed shape is sorted largest first for the same direct comparison with
     * currentDigitGroups.
     */
    private val requiredDigitGroupsValues: List<List<Int>>? get() {
        return currentBet.tipoJugada.types.firstOrNull()?.typeIds?.firstOrNull()?.digitGroupsValues?.map { it.sortedDescending() }
    }

    /**
     * Steps through the descriptor's multBetValues and clamps the index to the list; with values
     * [1,2,5] and multiplier 2, +1 gives 5 and a second +1 stays at 5. An unlisted current
     * multiplier gives index -1, so either step lands on index 0.
     */
    private fun changeMultiplier(plusOrMinus: Int, initialize: Boolean) {
        currentBet.let { bet ->
            val multBetDescriptor = belreRex.bets.first { bet.tipoJugada.betId == it.betId }

            var newIndex: Int
            // Initialization picks the first entry that is the default or has value 2.
            if(plusOrMinus == 0 && initialize) {
                newIndex = multBetDescriptor.multBetValues.indexOfFirst { multBetValue ->
                    multBetValue.default || multBetValue.value == 2
                }
            } else {
                val currentIndex = multBetDescriptor.multBetValues.indexOfFirst { it.value == bet.multiplier }
                newIndex  = max(0, min(currentIndex + plusOrMinus, multBetDescriptor.multBetValues.size - 1))
            }
            val mult = multBetDescriptor.multBetValues[newIndex]
            bet.multiplier = mult.value
            binding!!.textViewNumApuestasColoradoPick3.text = mult.label
            binding!!.coloradoPick3PriceText.text = mult.label
            // Only the minus button is dimmed, and only at the first value.
            binding!!.buttonNumApuestasMinusColoradoPick3.alpha = if(newIndex != 0) 1f else 0.4f
        }
        EventBus.getDefault().post(EventBasePlayPriceOrExtraChanged())
        updatePossibleWinText()
    }

    /**
     * Fills every "D" position with the most frequent digit. The pattern is then written into the
     * first value of the first type of the current bet.
     */
    private fun appendDigitMarker(frequenciesByDigit: Map<Int, Int>) {
        // keys.first() is the most frequent digit because currentFrequenciesByDigit is ordered by
        // descending count.
        val mostFrequentDigit = frequenciesByDigit.keys.first()
        digitsPattern = digitsPattern.replace("D", mostFrequentDigit.toString())
        (currentBet
            .types.first().value as MutableList<Any>)[0] = digitsPattern;
    }


    /**
     * Shows the tris block and wires its minus, plus and info buttons; each of these sets the
     * tooltip counter to 3, which stops showTrisTooltip from showing it again.
     */
    private fun showTrisControls() {
        if(!isAdded) return

        binding!!.trisMultiplierInfoBlock.visibility = View.VISIBLE

        binding!!.trisMultiplierMinus.setOnClickListener {
            preferencesService.setCounterProperty("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_MANUAL_MODE", 3)

            // Non-combo bets step down by one, and updateTrisMultiplier clamps the result to at
            // least 0; a combo bet with an active multiplier drops straight to 0.
            if(currentBet.trisMultiplier == 0 || !isBetInComboSection(currentBet.betId)) {
                currentBet.trisMultiplier--
            } else {
                currentBet.trisMultiplier = 0
            }
            updateTrisMultiplier()
        }

        binding!!.trisMultiplierPlus.setOnClickListener {
            // A blocked increase explains itself: the multiplier-limit message when it already
            // equals the amount, the max-bets message otherwise.
            if (!canIncreaseTrisMultiplier()) {
                if(hasTrisMultiplierType()) {
                    when {
                        currentBet.trisMultiplier >= currentBet.amountBet -> {
                            showMaxMultiplierError()
                        }
                        else -> {
                            showMaxBetsError()
                        }
                    }
                }
                return@setOnClickListener
            }

            preferencesService.setCounterProperty("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_MANUAL_MODE", 3)

            // The first successful press also opens the info modal once.
            if (!preferencesService.userHasSeenHelpForTrisMultiplierAtLeastOnce()) {
                openTrisInfoModal()
            }

            // A combo bet jumps from 0 to multBet, and updateTrisMultiplier then sets every
            // non-zero combo value to amountBet; a non-combo bet grows by 1 while the total is
            // still below multBetMax.
            if(currentBet.trisMultiplier == 0 && isBetInComboSection(currentBet.betId)) {
                currentBet.trisMultiplier = currentBet.tipoJugada.multBet
            } else if (computeTotalBetCost() < currentBet.tipoJugada.multBetMax) {
                currentBet.trisMultiplier++
            }
            updateTrisMultiplier()
        }

        binding!!.trisMultiplierInfoButton.setOnClickListener {
            preferencesService.setCounterProperty("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_MANUAL_MODE", 3)
            openTrisInfoModal()
        }
        binding!!.trisMultiplierContainer.visibility = View.VISIBLE
        // The label font is changed only when the tris controls are shown.
        binding!!.potentialPrizeLabel.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)
    }

    /**
     * After the first key replaces every 'D', the later keys find none, so only the least frequent
     * digit is used; the bet's first type value is kept in step with the pattern.
     */
    private fun appendAllDigitMarkers(frequenciesByDigitSortedAsc: Map<Int, Int>) {
        frequenciesByDigitSortedAsc.keys.forEach {
            digitsPattern = digitsPattern.replace("D", it.toString())
            (currentBet
                .types.first().value as MutableList<Any>)[0] = digitsPattern;
        }
    }

    /**
     * Maps digit to count, iterating from the highest count; sorting is stable, so ties keep
     * first-appearance order: "3838D1" gives {3:2, 8:2, 1:1}.
     */
    private val currentFrequenciesByDigit: Map<Int, Int> get() {
        return digitsPattern
            .filter { it.isDigit() }                // ignora X, spaces, etc.
            .map { it.digitToInt() }
            .groupingBy { it }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .associate { it.key to it.value }     // Map<int, int>
    }

    /**
     * Stable ascending reorder of the same entries, keeping tie order.
     */
    private fun sortFrequenciesAscending(frequenciesByDigit: Map<Int, Int>) : Map<Int, Int> {
        return frequenciesByDigit
            .entries
            .sortedBy { it.value }
            .associate { it.key to it.value }     // Map<int, int>
    }

    /**
     * Adds at most one button per bet type, or one per section for bets that belong to a visible
     * section; the shared set records which sections are already drawn.
     */
    private fun addBetTypeButton(
        tipoJugada: BetGenericDescriptor,
        betSectionsAlreadyDrawed: MutableSet<String?>
    ) {

        val currentTipoJugada = currentBet.tipoJugada
        // Combo types in TRIS appear only on the first bet.
        if(isTrisComboBet(tipoJugada) && numApuesta > 1) return
        val btn = CheckedTextView(ContextThemeWrapper(context, R.style.casilla), null, 0)
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_size_game_mode_button))
        btn.maxLines = 1
        btn.ellipsize = TextUtils.TruncateAt.MIDDLE
        val buttonW = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            cellSize
        )

        buttonW.bottomMargin = cellMargin
        buttonW.topMargin = cellMargin
        buttonW.rightMargin = cellMargin
        buttonW.leftMargin = cellMargin

        btn.layoutParams = buttonW

        btn.setPadding(btn.paddingLeft, 0, btn.paddingRight, 0)
        btn.gravity = android.view.Gravity.CENTER
        btn.textAlignment = View.TEXT_ALIGNMENT_CENTER

        var betLabelToShow = tipoJugada.label
        // Section bets collapse into one button: inside the current bet's own section only the
        // current type is drawn under its own label; any other section shows its section label,
        // when it has one.
        if (isBetInVisibleSections(tipoJugada)) {

            val iterBetSection = findBetSection(tipoJugada)

            if (iterBetSection != null) {
                if (betSectionsAlreadyDrawed.contains(iterBetSection.id)) {
                    return
                }

                if(findBetSection(currentTipoJugada) == iterBetSection) {
                    if (tipoJugada != currentTipoJugada) {
                        return
                    }
                } else {
                    if (iterBetSection.label != null) {
                        betLabelToShow = iterBetSection.label!!
                    }
                }
                if (iterBetSection.id != null) {
                    betSectionsAlreadyDrawed.add(iterBetSection.id!!)
                }
                // The arrow appears only on section buttons, which open the selection sheet.
                betLabelToShow += "▼"
            }
        }

        // Digit games show labels in upper case.
        if(isDigitGame()) {
            betLabelToShow = betLabelToShow!!.uppercase()
        }

        btn.text = betLabelToShow

        // A button is checked when its type needs the same number of main values and extras as the
        // current type and carries the same label.
        val hasSameRequiredDigits = tipoJugada.getNumMainValuesNeeded(belreRex) == currentTipoJugada.getNumMainValuesNeeded(belreRex)
        btn.isChecked = hasSameRequiredDigits
                && tipoJugada.getNumExtrasNeeded(belreRex) == currentTipoJugada.getNumExtrasNeeded(belreRex)
                && tipoJugada.label == currentTipoJugada.label

        binding!!.guestNumberPlayTypeContainer.addView(btn)

        fontsUtils.setSelectedStyle(btn)

        // Section buttons open the sheet; plain buttons switch type at once.
        // updateBasePriceButtons runs after both paths, on the sheet path before any choice has
        // been made in it.
        btn.setOnClickListener {
            if (isBetInVisibleSections(tipoJugada)) {
                customBottomSheet = createBetTypeSheet(tipoJugada)
                customBottomSheet?.show(
                    childFragmentManager, "bottom_sheet_dialog"
                )
            } else {
                // Only one plain type button stays checked at a time.
                for (i in 0 until binding!!.guestNumberPlayTypeContainer.childCount) {
                    val child = binding!!.guestNumberPlayTypeContainer.getChildAt(i)
                    if (child is CheckedTextView) {
                        child.isChecked = false
                    }
                }
                (it as CheckedTextView).isChecked = true

                val wasTrisComboBet = isTrisComboBet(currentBet.tipoJugada)
                // Bonus info is read from currentBet before its type is changed.
                val info =
                    BelreRexUtils.getBonusInfo(belreRex.juego, currentBet)
                currentBet.changeTipoJugadaAndInit(belreRex, tipoJugada, info)

                val resetTris = belreRex.juego == "TRIS" && wasTrisComboBet != isTrisComboBet(currentBet.tipoJugada)
                resetBet()
                EventBus.getDefault().post(EventTipoCombinacionChanged(resetTris))
                bindAleatorioButton()
            }

            updateBasePriceButtons(false)
        }
    }

    /**
     * Returns the first section that lists the bet id, or null when no section does.
     */
    private fun findBetSection(tipoJugada: BetGenericDescriptor): BetSection? {
        return belreRex.uiInfo?.betSections?.firstOrNull { it.bets?.contains(tipoJugada.betId) ?: false }
    }

    /**
     * Builds ten buttons 0–9 for one position, tagged "[column, digit]" such as "[2, 7]"; a tap
     * unchecks its siblings, checks itself and calls setDigitAt, which can rebuild every column.
     */
    private fun buildDigitColumn(columnaIndex: Int, enabled: Boolean): ViewGroup {
        val column = LinearLayout(activity)
        val digitSelected = digitsPattern[columnaIndex]
        column.orientation = LinearLayout.VERTICAL
        column.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        column.isEnabled = enabled

        for (i in 0..9) {
            val btn =
                CheckedTextView(ContextThemeWrapper(context, R.style.casilla), null, 0)
            val buttonW = LinearLayout.LayoutParams(cellSize, cellSize)
            buttonW.topMargin = cellMargin
            buttonW.bottomMargin = cellMargin
            buttonW.rightMargin =
                (resources.getDimension(R.dimen.six_dp) / 2).toInt()
            buttonW.leftMargin = (resources.getDimension(R.dimen.six_dp) / 2).toInt()
            btn.layoutParams = buttonW
            btn.setPadding(0, 0, 0, 0)
            btn.gravity = android.view.Gravity.CENTER
            btn.textAlignment = View.TEXT_ALIGNMENT_CENTER
            btn.text = i.toString()

            val digitsNotInPattern = excludedDigits.contains(i)
            // An excluded digit stays enabled only in a column where it is already the selected
            // value.
            if(digitsNotInPattern && digitSelected != Character.forDigit(i, 10)) {
                btn.isEnabled = false
            } else {
                btn.isEnabled = enabled
                btn.isChecked = digitSelected == Character.forDigit(i, 10)
            }

            fontsUtils.setSelectedStyle(btn)
            btn.setOnClickListener { v ->
                for (j in 0 until column.childCount) {
                    val hijo = column.getChildAt(j)
                    (hijo as CheckedTextView).isChecked = false
                    fontsUtils.setSelectedStyle(hijo)
                }

                (v as CheckedTextView).isChecked = true
                setDigitAt(columnaIndex, i)
                fontsUtils.setSelectedStyle(btn)
            }
            btn.tag = "[$columnaIndex, $i]"
            column.addView(btn)
        }
        return column
    }

    /**
     * Refreshes the prize and tris state, and hides the prize text when the bet type's
     * potentialPrize is not positive.
     */
    private fun refreshPrizeView() {
        updatePossibleWinText()
        updateTrisMultiplier()

        if (currentBet.tipoJugada.potentialPrize > 0) {
            binding!!.possibleWinTextView.visibility = View.VISIBLE
        } else {
            binding!!.possibleWinTextView.visibility = View.GONE
        }
    }

    /**
     * Resets the amount to 1 and re-binds the amount controls so their text and dimming match.
     */
    private fun resetAmount() {
        currentBet.amountBet = 1
        bindAmountControls()
    }

    /**
     * The amount resets first so the tris clamp uses the new amount; clearBet then reloads the
     * pattern and revalidates.
     */
    private fun resetBet() {
        resetAmount()
        resetTrisMultiplier()
        clearBet()
    }

    // ===== Helpers de importes y botones =====
    private fun computeTotalBetCost(): Int {
        // Total = max(multBet, 1) × amount + tris × multBet: multBet 2, amount 3 and tris 1 give 6
        // + 2 = 8; multBet 0 with amount 3 gives 3.
        val amountCost = max(currentBet.tipoJugada.multBet, 1) * currentBet.amountBet
        val trisCost = currentBet.trisMultiplier * currentBet.tipoJugada.multBet
        return amountCost + trisCost
    }

    /**
     * Drops exclusions, clears the bet's values and reloads the pattern, so loadPatternFromValues
     * falls back to the bet type's pattern.
     */
    private fun clearBet() {
        excludedDigits.clear()

        // The bonus info argument is evaluated from the bet before clear runs.
        currentBet.clear(belreRex, BelreRexUtils.getBonusInfo(belreRex.juego, currentBet))
        loadPatternFromValues()

        validateBet()
    }

    /**
     * Fills the base-price buttons from the matching descriptor's multBetValues, showing the third
     * button only when at least three values exist; COLORADO_PICK_3 instead goes through
     * changeMultiplier.
     */
    private fun updateBasePriceButtons(initializing: Boolean) {
        if(!isAdded) return

        belreRex.bets.first { it.betId == currentBet.tipoJugada.betId }
            .also { multBetDescriptor ->
                if(multBetDescriptor.multBetValues.isNotEmpty()) {
                    binding!!.button1BasePlayPrice.apply {
                        text = multBetDescriptor.multBetValues[0].label
                        isEnabled = multBetDescriptor.multBetValues[0].enabled
                        setOnClickListener { selectBasePrice(it, multBetDescriptor.multBetValues[0]) }
                    }
                    binding!!.button2BasePlayPrice.apply {
                        text = multBetDescriptor.multBetValues[1].label
                        isEnabled = multBetDescriptor.multBetValues[1].enabled
                        setOnClickListener { selectBasePrice(it, multBetDescriptor.multBetValues[1]) }
                    }
                    if(multBetDescriptor.multBetValues.size >= 3) {
                        binding!!.button3BasePlayPrice.apply {
                            visibility = View.VISIBLE
                            text = multBetDescriptor.multBetValues[2].label
                            isEnabled = multBetDescriptor.multBetValues[2].enabled
                            setOnClickListener { selectBasePrice(it, multBetDescriptor.multBetValues[2]) }
                        }
                    } else {
                        binding!!.button3BasePlayPrice.visibility = View.GONE
                    }

                    if(listOf("COLORADO_PICK_3").contains(belreRex.juego)) {
                        changeMultiplier(0, initializing)
                    } else {
                        // Restores the saved choice, moves off a disabled one, then applies the
                        // first checked button in order 1, 2, 3 through selectBasePrice.
                        when(currentBet.selectedBasePrice) {
                            BasePrice.FIRST -> binding!!.button1BasePlayPrice.isChecked = true
                            BasePrice.SECOND -> binding!!.button2BasePlayPrice.isChecked = true
                            BasePrice.THIRD -> binding!!.button3BasePlayPrice.isChecked = true
                        }
                        selectDefaultBasePrice(multBetDescriptor)
                        if (binding!!.button1BasePlayPrice.isChecked) {
                            selectBasePrice(binding!!.button1BasePlayPrice, multBetDescriptor.multBetValues[0])
                        } else if (binding!!.button2BasePlayPrice.isChecked) {
                            selectBasePrice(binding!!.button2BasePlayPrice, multBetDescriptor.multBetValues[1])
                        } else if (binding!!.button3BasePlayPrice.isChecked) {
                            selectBasePrice(binding!!.button3BasePlayPrice, multBetDescriptor.multBetValues[2])
                        }
                    }
                }

            }
    }

    /**
     * Clears the multiplier and runs the clamp, the type rewrite and the dimming.
     */
    private fun resetTrisMultiplier() {
        currentBet.trisMultiplier = 0
        updateTrisMultiplier()
    }

    /**
     * Rebuilds one column per pattern character, disabling 'X' positions; an empty pattern leaves
     * no columns.
     */
    private fun rebuildDigitColumns() {
        if(!isAdded) return

        binding!!.contentNumeros.removeAllViews()
        for(index in digitsPattern.indices) {
            val ch = digitsPattern[index]
            val column = buildDigitColumn(index, ch != 'X')
            binding!!.contentNumeros.addView(column)
        }
    }

    /**
     * Opens the URL in WebViewActivity under the game-rules title.
     */
    private fun openWebViewUrl(url: String) {
        val intent = WebViewActivity.createIntent(requireContext(),
            CydaBexApp.INSTANCE.withKey.games.play.gameRules,
            url)
        startActivity(intent)
    }

    /**
     * Returns the baseMultiplier of the first entry matching the digit groups, or 1 so callers
     * divide by a neutral value.
     */
    private fun getBaseMultiplierForDigits(
        currentBetDescriptor: BetGenericDescriptor?,
        digitGroups: List<Int>
    ) : Int {
        return currentBetDescriptor?.potentialPrizesValues
            ?.firstOrNull { matchesDigitGroups(it, digitGroups) }
            ?.baseMultiplier ?: 1
    }

    /**
     * The flag is stored before the modal starts, so the tris plus button does not reopen it.
     */
    private fun openTrisInfoModal() {
        preferencesService.setUserHasSeenHelpForTrisMultiplierAtLeastOnce()
        abstractActivity.startActivity(Intent(abstractActivity, ModalInformativeMultiTris::class.java))
    }

    /**
     * Prefers an entry matching both the boolean extra state and the digit groups, falls back to
     * the first entry matching the extra state alone, and otherwise returns 1.
     */
    private fun getFireballBaseMultiplier(
        currentBetDescriptor: BetGenericDescriptor?,
        isFireball: Boolean,
        digitGroups: List<Int>
    ) : Int  {
        return currentBetDescriptor?.potentialPrizesValues
            ?.filter { matchesFireball(it, isFireball) }
            ?.firstOrNull { matchesDigitGroups(it, digitGroups) }
            ?.baseMultiplier  ?: currentBetDescriptor?.potentialPrizesValues
            ?.firstOrNull { matchesFireball(it, isFireball) }
            ?.baseMultiplier ?: 1
    }

    /**
     * The message shows multBetMax formatted with currency.
     */
    private fun showMaxBetsError() {
        showToast(
            CydaBexApp.INSTANCE.withPlaceholders(
                CydaBexApp.INSTANCE.withKey.games.play.multiplier.error.maxBetsReached,
                mapOf("amountWithCurrency" to endPointConfigService.formatNumberWithCurrency(currentBet.tipoJugada.multBetMax.toDouble()))
            )
        )
    }

    /**
     * 0.0 when nothing matches, which makes computePotentialPrize switch to the maximum-prize
     * path.
     */
    private fun getPotentialPrizeForDigits(
        currentBetDescriptor: BetGenericDescriptor?,
        digitGroups: List<Int>
    ) : Double {
        return currentBetDescriptor?.potentialPrizesValues
            ?.firstOrNull { matchesDigitGroups(it, digitGroups) }
            ?.potentialPrize ?: 0.0
    }

    private fun showMaxMultiplierError() {
        showToast(
            CydaBexApp.INSTANCE.withKey.games.play.multiplier.error.maxMultiplierReached
        )
    }

    /**
     * Same fallback order as getFireballBaseMultiplier, ending at 0.0.
     */
    private fun getFireballPotentialPrize(
        currentBetDescriptor: BetGenericDescriptor?,
        isFireball: Boolean,
        digitGroups: List<Int>
    ) : Double {
        return currentBetDescriptor?.potentialPrizesValues
            ?.filter { matchesFireball(it, isFireball) }
            ?.firstOrNull { matchesDigitGroups(it, digitGroups) }
            ?.potentialPrize  ?: currentBetDescriptor?.potentialPrizesValues
            ?.firstOrNull { matchesFireball(it, isFireball) }
            ?.potentialPrize ?: 0.0
    }

    /**
     * The message is added to toastsShowing after it is shown and removed 3000 ms later inside
     * lifecycleScope.
     */
    private fun showToast(c: String) {
        if (!toastsShowing.contains(c)) {
            val proofNotificationShower = NotificationCustomToastDrawer(binding!!.notificationContainer, abstractActivity, false)
            proofNotificationShower.showPlainToast(c)

            lifecycleScope.launch {
                toastsShowing.add(c)
                delay(3000L)
                toastsShowing.remove(c)
            }
        }
    }

    /**
     * An entry without a "fireball" sub-bet never matches, whatever the extra's state.
     */
    private fun matchesFireball(value: BetPotentialPrizeValue, isFireball: Boolean): Boolean {
        return value.bets.firstOrNull { it.typeId == "fireball" }?.let { it.value == isFireball } ?: false
    }

    /**
     * An entry with a "digits" sub-bet matches when its sorted groups equal the current ones, so
     * [1,2] matches [2,1]; an entry without one matches when the bet type requires no shape or the
     * current groups satisfy its requirement.
     */
    private fun matchesDigitGroups(
        value: BetPotentialPrizeValue,
        digitGroups: List<Int>
    ): Boolean {
        return value.bets.firstOrNull { it.typeId == "digits" }
            ?.let { it.digitGroups.sortedDescending() == digitGroups }
            ?: run {
                // This return is non-local, leaving matchesDigitGroups directly from the inline
                // run block.
                return if((requiredDigitGroups.isNullOrEmpty() && requiredDigitGroupsValues.isNullOrEmpty())
                    || digitGroups == requiredDigitGroups
                    || requiredDigitGroupsValues?.contains(digitGroups) == true) {
                    true
                } else {
                    false
                }
            }
    }

    /**
     * Shown while the stored counter is below 3; any tap on the tris controls sets it to 3.
     */
    private fun showTrisTooltip() {
        if(!isAdded) return

        if(preferencesService.getCounterProperty("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_MANUAL_MODE") < 3) {
            TooltipService.instance.showTooltipInternal(CydaBexApp.INSTANCE.withKey.games.play.multiplier.tooltip, binding!!.trisMultiplierInfoButton, R.color.dull_orange, Gravity.BOTTOM_RIGHT)
        }
    }

    /**
     * Both arrows use the ROBOTO_MEDIUM typeface.
     */
    private fun applyFonts() {
        binding!!.arrowForColoradoPick3.typeface = abstractActivity.fontsUtils.getTypeface(FontsUtils.Font.ROBOTO_MEDIUM)
        binding!!.arrowForPick3AndDaily4.typeface = abstractActivity.fontsUtils.getTypeface(FontsUtils.Font.ROBOTO_MEDIUM)
    }

    /**
     * Inflates the binding, and after recreation re-reads the saved state so the lateinit fields
     * exist before onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.debug(TAG, "onCreate")

        binding = FragmentManualApuestaGuestDigitsDescriptorBinding.inflate(inflater, container, false)

        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }

        return binding?.root
    }

    /**
     * The binding is released before the superclass tears the view down.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Saves the current bet state under the same keys the arguments use, so onCreateView can
     * restore it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        putFragmentArgs(outState, numApuesta, belreRex, combinacionManual)
    }

    /**
     * Picks which bottom block is visible by game family, sets the board index, runs an initial
     * validation, then waits for layout to size the cells and build the digit grid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isDailyNumberGame = BelreRexUtils.isDailyNumbersGame(belreRex.juego)
        if (isDailyNumberGame) {
            (parentFragment as ManualFragmentDescriptor).showPlaysLabel()
            binding!!.bottomBlock.visibility = View.GONE
            binding!!.bottomBlockForPick3AndDaily4.visibility = View.VISIBLE
            // The boolean-extra container is hidden for the listed games.
            binding!!.guestExtraContainer.visibility = if(!listOf("MINNESOTA_PICK_3", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4").contains(belreRex.juego)) View.VISIBLE else View.GONE
            updateBasePriceButtons(false)
            fontsUtils.setSelectedStyle(binding!!.button1BasePlayPrice)
            fontsUtils.setSelectedStyle(binding!!.button2BasePlayPrice)
            fontsUtils.setSelectedStyle(binding!!.button3BasePlayPrice)
        } else {
            if(listOf("COLORADO_PICK_3", "MINNESOTA_PICK_3", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4").contains(belreRex.juego)) {
                (parentFragment as ManualFragmentDescriptor).showPlaysLabel()
                binding!!.bottomBlock.visibility = View.GONE

                binding!!.bottomBlockForColoradoPick3.visibility = View.VISIBLE
                // Initializing is true while the multiplier is still 1, so changeMultiplier
                // selects the default or the value 2.
                updateBasePriceButtons(currentBet.multiplier == 1)
            } else {
                binding!!.sectionSelectNumeroAmountPerBet.text =
                    CydaBexApp.INSTANCE.withPlaceholders(
                        if(belreRex.juego=="TRIS")
                            CydaBexApp.INSTANCE.withKey.games.play.checkPlayAmountTrisThisBet
                        else
                            CydaBexApp.INSTANCE.withKey.games.play.checkPlayAmount,
                        mapOf("currency" to endPointConfigService.getCurrencySymbol())
                    )
            }
        }

        // The indicator is shown in both cases; the outside style also gets a white background and
        // no scroll padding.
        if(belreRex.uiInfo?.boardIndexOutside == true) {
            binding!!.boardIndexOutside.visibility = View.VISIBLE
            binding!!.boardIndexOutside.apply {
                text = belreRex.getBetIndicatorFormatted(numApuesta)
                setBackgroundResource(android.R.color.white)
            }
            binding!!.scrollContent.apply {
                setPadding(0, 0, 0, 0)
            }
        } else {
            binding!!.boardIndexOutside.visibility = View.VISIBLE
            binding!!.boardIndexOutside.apply {
                text = belreRex.getBetIndicatorFormatted(numApuesta)
            }
        }

        // These run before cellSize is known; the grid is built later inside the post.
        bindAmountControls()
        updateTrisMultiplier()
        validateBet()

        // Posting runs the block after layout so measured sizes are available; the fragment may
        // have detached in between.
        binding!!.scroll.post {
            if(!isAdded || binding == null) return@post
            context?.resources?.also {
                cellMargin = it.getDimension(R.dimen.margin_number_manual).toInt()
            }
            context?.resources?.also {
                minCellSize = it.getDimension(R.dimen.guessNumerosSize).toInt()
            }
            // One column per character of the result pattern, or 1 when there is no pattern.
            val nDigits = belreRex.mainType.resultPattern?.length ?: 1

            // Usable height is the scroll height minus whichever bottom blocks and board indicator
            // are visible.
            val heightScroll = binding!!.scroll.height - (binding!!.bottomBlock.height)  - (if(binding!!.boardIndexOutside.visibility == View.VISIBLE) binding!!.boardIndexOutside.height else 0) - (if(binding!!.bottomBlockForPick3AndDaily4.visibility == View.VISIBLE) binding!!.bottomBlockForPick3AndDaily4.height else 0) - (if(binding!!.bottomBlockForColoradoPick3.visibility == View.VISIBLE) binding!!.bottomBlockForColoradoPick3.height else 0)
            val widthScroll = (binding!!.scroll.width) - (binding!!.guestNumberPlayTypeContainer.width)

            // Width 600, 3 digits, height 800, 10 numbers per column and margin 5 give min(80 -
            // 10, 200 - 10) = 70, which is then raised to minCellSize if smaller.
            val maxSizeWidth = widthScroll / nDigits
            val maxSizeHeight = heightScroll / belreRex.numbersPerColumn
            val maxSize = min(maxSizeHeight - cellMargin * 2, maxSizeWidth - cellMargin * 2)
            cellSize = maxSize
            if(cellSize < minCellSize) {
                cellSize = minCellSize
            }

            // Tall, narrow views (ratio below 0.63, or below 0.64 for 4 digits) size cells from
            // the screen width: 1080 px wide with 3 digits gives 1080 / 8 = 135.
            val ratio = binding!!.scroll.width.toFloat() / binding!!.scroll.height.toFloat()
            val widthFromWhichRecessIsNeeded = (nDigits != 4 && ratio < 0.63) || (nDigits == 4 && ratio < 0.64)
            if(widthFromWhichRecessIsNeeded) {
                val device_width_dp = Resources.getSystem().displayMetrics.widthPixels
                val widthScrollDp = device_width_dp/(nDigits + 5)
                cellSize = widthScrollDp
            } else {
                // Otherwise one margin is taken off the computed size.
                cellSize -= cellMargin
            }

            // The grid and type buttons are built only now, with the measured cellSize.
            loadPatternFromValues()
            validateBet()
            buildBetTypeButtons()

            binding!!.rightColumn.layoutParams.also {
                // The right column takes the screen width divided by 3.3 in TRIS and by 2.5
                // otherwise: 1080 / 2.5 = 432 px.
                it.width = (if(belreRex.juego == "TRIS") { Resources.getSystem().displayMetrics.widthPixels / 3.3 } else { Resources.getSystem().displayMetrics.widthPixels / 2.5 }).toInt()
                binding!!.rightColumn.layoutParams = it
            }
            binding!!.bottomBlockRight.layoutParams.also {
                it.width = binding!!.rightColumn.layoutParams.width
                binding!!.bottomBlockRight.layoutParams = it
            }
            binding!!.guestNumberPlayTypeContainer.layoutParams.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding!!.guestNumberPlayTypeContainer.layoutParams = it
            }
        }

        // The random button lives in the parent's view, so it is bound after this view exists.
        bindAleatorioButton()
        applyFonts()
    }

    /**
     * Sorts non-hidden bet types by their section's order; types without a section have a null
     * key, which compareBy places first, and the stable sort keeps the original order within equal
     * keys.
     */
    private fun buildBetTypeButtons() {
        if(!isAdded) return

        binding!!.guestNumberPlayTypeContainer.removeAllViews()
        val tiposJugada = belreRex.betsNotHidden.sortedWith(
            compareBy<BetGenericDescriptor> { betType ->
                belreRex.uiInfo?.betSections?.firstOrNull { betSection -> betSection.bets?.contains(betType.betId) ?: false }?.order
        })
        // A fresh set per rebuild, so each section is drawn once per rebuild.
        val betSectionsAlreadyDrawed = mutableSetOf<String?>()

        for (i in tiposJugada.indices) {
            val iterTipoJugada = tiposJugada[i]

            addBetTypeButton(iterTipoJugada, betSectionsAlreadyDrawed)
        }

        // The prize view is refreshed after every rebuild of the type buttons.
        refreshPrizeView()
    }

    override fun onPause() {
        // Events are received only between onResume and onPause.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This EventBus version delivers to public methods named onEvent by parameter type.
        EventBus.getDefault().register(this)
    }

    /**
     * Only the fragment whose position matches resets its bet.
     */
    fun onEvent(event: CombinacionApuestaClearEvent) {
        if(event.numApuestaToClear == numApuesta) {
            resetBet()
            updatePossibleWinText()
        }
    }

    /**
     * Clamps the tris multiplier to at least 0; non-combo bets are capped at amountBet, and combo
     * bets are either 0 or exactly amountBet (amount 3 with tris 1 becomes 3). It then rewrites
     * the bet's tris entry and refreshes the dimming.
     */
    private fun updateTrisMultiplier() {
        if (!hasTrisMultiplierType()) return

        currentBet.trisMultiplier = max(0, currentBet.trisMultiplier)
        if(!isBetInComboSection(currentBet.betId)) {
            currentBet.trisMultiplier = min(currentBet.amountBet, currentBet.trisMultiplier)
        } else if(currentBet.trisMultiplier != 0) {
            currentBet.trisMultiplier = currentBet.amountBet
        }

        if (hasTrisMultiplierType()) {
            binding!!.buttonNumApuestasPlus.alpha = if (canIncreaseAmount()) 1f else 0.4f
            binding!!.buttonNumApuestasMinus.alpha = if (currentBet.amountBet > 1) 1f else 0.4f
        }

        // Runs only when belreRex has a number type on play; the stored value is trisMultiplier ×
        // multBet, so tris 3 with multBet 2 stores 6.
        belreRex.numberTypesOnPlay.firstOrNull()
            ?.also { tris ->
                // quitamos el tris si lo hay
                currentBet.types = currentBet.types.subList(0, 1)
                // Everything after the first type is dropped and the tris entry is appended as the
                // second.
                currentBet.types.add(DescriptorInfo(
                    typeId = tris.typeId,
                    type = tris.playType!!,
                    value = mutableListOf(currentBet.trisMultiplier * currentBet.tipoJugada.multBet)
                ))

                binding!!.trisMultiplierNumber.text = "${currentBet.trisMultiplier}"

                binding!!.trisMultiplierMinus.alpha = if (currentBet.trisMultiplier != 0) 1f else 0.4f
                binding!!.trisMultiplierPlus.alpha = if (canIncreaseTrisMultiplier()) 1f else 0.4f
                // Revalidates after every rewrite of the tris entry.
                validateBet()
            }
    }

    /**
     * Digit games get upper-case type labels in addBetTypeButton.
     */
    private fun isDigitGame(): Boolean {
        return listOf("TRIS", "TEXAS_PICK_3", "MINNESOTA_PICK_3", "COLORADO_PICK_3", "TEXAS_DAILY_4", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4").contains(belreRex.juego)
    }

    /**
     * Binds the parent's random button to clear exclusions and post EventAleatorioClicked(true);
     * nothing happens when the parent has no such view.
     */
    private fun bindAleatorioButton() {
        this.parentFragment?.view?.findViewById<View?>(R.id.aleatorioButton)
                ?.setOnClickListener {
                    excludedDigits.clear()
                    EventBus.getDefault().post(EventAleatorioClicked(true))
                }
    }

    /**
     * A missing parcelable leaves its lateinit field unset; numApuesta falls back to 0 when
     * absent.
     */
    override fun onReadArguments(bundle: Bundle) {
        numApuesta = bundle.getInt(NUM_APUESTA_ARG)
        bundle.getParcelable<GenericBelreRex?>(DESCRIPTOR_ARG)
            ?.let { belreRex = it }

        bundle.getParcelable<CombinacionJugadaDescriptor?>(COMBINACION_JUGADA_ARG)
            ?.let {
                combinacionManual = it
            }
    }

    /**
     * Reads the arguments immediately, so the fields are ready before any lifecycle callback.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args!= null) {
            onReadArguments(args)
        }
    }

    /**
     * For this position, reloads the generated pattern and announces it; when the event asks to
     * retry, a shape mismatch posts another random request, while a match clamps the tris
     * multiplier. The help text resets for every position.
     */
    fun onEvent(change: CombinacionApuestaAleatoria) {
        if (binding == null) {
            return
        }

        if (change.numApuestaPosition == numApuesta) {
            loadPatternFromValues()

            onCombinacionJugadaChanged()

            markCorrectShown()

            if (change.mustRetryUntilValid()) {
                val requiredDigitGroups = requiredDigitGroups
                var requiredDigitGroupsValues = requiredDigitGroupsValues?.toMutableList()


                // Box-style bets of the listed games drop every allowed shape that contains a 2
                // before checking the generated digits.
                if(listOf("MINNESOTA_PICK_3", "NEW_YORK_NUMBERS", "NEW_YORK_WIN_4").contains(belreRex.juego)
                    && listOf("box", "straight_box").contains(currentBet.tipoJugada.betId)) {
                    removeDigitTwoGroups(requiredDigitGroupsValues)
                }

                val currentDigitGroups = currentDigitGroups

                var rightCombination =
                    if(!requiredDigitGroups.isNullOrEmpty()) {
                        currentDigitGroups == requiredDigitGroups
                    } else if(!requiredDigitGroupsValues.isNullOrEmpty()) {
                        requiredDigitGroupsValues.contains(currentDigitGroups)
                    } else {
                        null
                    }

                // Null, meaning no required shape, counts as a match.
                if (rightCombination == false) {
                    EventBus.getDefault().post(EventAleatorioClicked(true))
                } else {
                    updateTrisMultiplier()
                }
            }
        }
        showHelpText(null, true)
    }

    fun onEvent(event: EventApuestaVisible) {
        event.numApuesta
    }

    /**
     * Bundle keys shared by putFragmentArgs and onReadArguments.
     */
    companion object {
        private const val TAG = "ManualApuestaGuessDigitsDescriptorFragment"

        private const val NUM_APUESTA_ARG: String = "NUM_APUESTA_ARG"
        private const val DESCRIPTOR_ARG: String = "DESCRIPTOR_ARG"
        private const val COMBINACION_JUGADA_ARG = "COMBINACION_JUGADA_ARG"

        /**
         * Writes into the given bundle and returns it; numApuesta is stored as a serializable
         * Integer, which getInt reads back.
         */
        fun putFragmentArgs(bundle: Bundle, numApuesta: Int, belreRex: GenericBelreRex, combinacionJugada: CombinacionJugadaDescriptor): Bundle {
            bundle.putSerializable(NUM_APUESTA_ARG, numApuesta)
            bundle.putParcelable(DESCRIPTOR_ARG, belreRex)
            bundle.putParcelable(COMBINACION_JUGADA_ARG, combinacionJugada)
            return bundle
        }
    }

    /**
     * Not filtered by position: every registered instance dismisses its sheet and reloads its
     * pattern and base prices.
     */
    fun onEvent(tipoCombinacionEvent: EventTipoCombinacionChanged) {
        if (isAdded) {
            customBottomSheet?.dismiss()
        }
        loadPatternFromValues()
        updateBasePriceButtons(false)
    }

}
