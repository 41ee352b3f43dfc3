package com.cydabex.activities

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaDescriptor
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.fragments.ExtraInfoDialogFragment
import com.cydabex.fragments.ManualFragment
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.SlideSelector
import app.binding.JugarDescriptorBinding
import dialogs2.BetTypeDialog
import app.belrerex.BelreRexLookup
import math.MathUtils
import tooltip.TooltipManager

class DescriptorJugarActivity :
    AbstractJugarActivity(),
    ManualFragment.ManualHost,
    ExtraInfoDialogFragment.CombinacionManualStore {
    enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE,
    }

    private var currentBet: JugadaDescriptor? = null
    private var lastMultiplier: Int? = null
    private var dateSelector: FechaSorteoSelector? = null
    private var multiplier = 1
    private var juego: Juego? = null
    private var nextDraw: ProximoSorteo? = null
    private var numApuestas = 0
    private var betMode = BetMode.NO_VALUE
    private lateinit var binding: JugarDescriptorBinding
    private var currentBetJob: BetTypeDialog? = null
    private val boolValues: HashMap<String, Boolean> = HashMap()
    private val slideSelectors: HashMap<String, SlideSelector> = HashMap()
    private var matchesInfo = MatchesInfoSorteo(ArrayList())

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTrisMultiplierViews() {
        binding.sectionTrisMultiplier.visibility = View.VISIBLE
        binding.sectionPotentialPrizeTris.visibility = View.VISIBLE

        // Set text and image based on game type
        binding.trisMultiplierLabel.text =
            CydaBexApp.strings.withPlaceholders(
                if (this.belreRex.juego == "TRIS")
                    CydaBexApp.strings.withKey.games.play.checkPlayMultiplierTris
                else CydaBexApp.strings.withKey.games.play.checkPlayMultiplier,
                mapOf("currency" to endPointConfigService.getCurrency())
            )
        binding.iconoMultiplicadorTris.visibility =
            if (this.belreRex.juego == "TRIS") View.VISIBLE else View.GONE

        // Get the first combination for tris mode
        val combinacion = this.getCombinacion().getBets()[0]
        // Requires a non-empty bet list whose first entry is a CombinacionApuestaDescriptor.
        // Otherwise [0] or the cast throws.
        val combinacionApuesta = combinacion as CombinacionApuestaDescriptor

        // Set up decrement button
        binding.trisMultiplierMinus.setOnClickListener {
            // Every press on the minus, plus and info controls writes the same value under this
            // key.
            preferences.putInt("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_RANDOM_MODE", 3)
            // When a multiplier is set and a combo is selected, one press drops it straight to 0.
            // Otherwise it steps down by one.
            if (combinacionApuesta.trisMultiplier != 0 && isComboSelected()) {
                combinacionApuesta.trisMultiplier = 0
            } else {
                combinacionApuesta.trisMultiplier -= 1
            }
            updateBottomBar()
        }

        // Set up increment button
        binding.trisMultiplierPlus.setOnTouchListener(
            object : RepeatTouchListener() {
                override fun onRepeat() {
                    // Until the rules are accepted, a press never changes the multiplier. When
                    // opened from main, it either reports the maximum or reloads the bets, then
                    // returns.
                    if (!isRulesAccepted()) {
                        if (isOpenedFromMain()) {
                            val tomada = getCombinacion().getBets().firstOrNull()
                            // A missing first bet counts as multiplier 0.
                            if ((tomada?.trisMultiplier ?: 0) >= getMultiplicador()) {
                                notifyMaxMultiplierReached()
                            } else {
                                reloadBets()
                            }
                        }
                        return
                    }

                    preferences.putInt("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_RANDOM_MODE", 3)
                    if (!preferences.isTrisMultiplierInfoShown()) {
                        clearSelection()
                    }

                    // The first step up from 0 jumps straight to the bet type's multBet instead of
                    // 1, and only while the bets are valid and under multBetMax. Later steps add 1
                    // under the same cap. At the cap nothing changes, but resetBet() still runs.
                    if (combinacionApuesta.trisMultiplier == 0 && isBetsValid() && getNumMultiples() < getTipoApuesta().multBetMax) {
                        combinacionApuesta.trisMultiplier = combinacionApuesta.tipoJugada.multBet
                    } else if (getNumMultiples() < getTipoApuesta().multBetMax) {
                        combinacionApuesta.trisMultiplier = combinacionApuesta.trisMultiplier + 1
                    }

                    resetBet()
                }
            },
        )

        binding.trisMultiplierInfoButton.setOnTouchListener(
            object : RepeatTouchListener() {
                override fun onRepeat() {
                    preferences.putInt("SHOWN_TOOLTIP_OF_TRIS_MULTIPLIER_IN_RANDOM_MODE", 3)
                    clearSelection()
                }
            },
        )
    }

    private fun adjustLayoutWidth() {
        val layoutParams = binding.button3BasePlayPrice.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = 0
        val onePx = resources.getDimension(R.dimen.one_dp)
        // Gives a 2 dp end margin, rounded to whole pixels.
        layoutParams.marginEnd = MathUtils.roundToInt(2 * onePx)
        binding.button3BasePlayPrice.layoutParams = layoutParams

        val betModeListener = {
            val targetWidth = 105 * onePx
            val targetWidthInt = MathUtils.roundToInt(targetWidth)
            binding.botonModoApuesta.minWidth = targetWidthInt
            binding.botonModoApuesta.layoutParams =
                binding.botonModoApuesta.layoutParams.apply {
                    width = targetWidthInt
                }
        }

        // This listener is never removed, so the 105 dp width is reapplied on every layout pass.
        // For example, at 3 px per dp that is 315 px.
        binding.botonModoApuesta.viewTreeObserver.addOnGlobalLayoutListener(
            object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    betModeListener()
                }
            },
        )
    }

    private fun showMaxBetsError() {
        showToast(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.games.play.multiplier.error.maxBetsReached,
                mapOf(
                    "amount" to endPointConfigService.formatAmount(getTipoApuesta().multBetMax),
                ),
            ),
        )
    }

    private fun activateDependsOn(
        status: Boolean,
        it: TypeGenericDescriptor,
    ) {
        if (status) {
            if (it.dependsOn != null) {
                val dependant = belreRex.getTypeById(it.dependsOn!!)
                if (dependant != null) {
                    // The tip shows only when the dependency is currently off and this tip has not
                    // been shown yet.
                    if (boolValues[it.dependsOn!!] == false &&
                        preferences.shouldShowTip("${it.typeId}_depends_on_${dependant.typeId}")
                    ) {
                        // The tooltip anchors on the dependency's selector. Without that selector,
                        // no tip appears.
                        slideSelectors[it.dependsOn!!]?.let { selector ->
                            TooltipManager.getInstance().showTooltip(
                                CydaBexApp.strings.withPlaceholders(
                                    CydaBexApp.strings.withKey.games.play.validation.tipDependsOf,
                                    mapOf(
                                        "game1" to dependant.label,
                                        "game2" to (it.label),
                                    ),
                                ),
                                selector,
                            )
                        }
                    }
                }
            }
            // The dependency is switched on even when getTypeById found nothing. When status is
            // true, dependsOn must be non-null or the next line throws.
            slideSelectors[it.dependsOn]?.setSwitchState(true, true)
            boolValues[it.dependsOn!!] = true
        }
    }

    // Hides the mode chooser and shows the given view, fading both in random mode
    private fun showModeView(view: View) {
        // Only random mode animates. The chooser fades to 0.1 over 200 ms, and only then hides
        // while the target fades in over another 200 ms. Other modes switch at once.
        if (betMode == BetMode.ALEATORIO) {
            binding.modeChoiceLayout.animate().alpha(0.1f).setDuration(200L).setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.modeChoiceLayout.visibility = View.GONE
                        view.alpha = 0.0f
                        view.visibility = View.VISIBLE
                        view.animate().alpha(1.0f).setDuration(200L)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                },
            )
        } else {
            binding.modeChoiceLayout.visibility = View.GONE
            view.visibility = View.VISIBLE
        }
    }

    private fun openMultiTrisModal() {
        preferences.setTrisMultiplierInfoShown()
        val intent = Intent(this, ModalInformativeMultiTris::class.java)
        startActivity(intent)
    }

    private fun onRulesClicked(
        activity: DescriptorJugarActivity,
        view: View,
    ) {
        activity.openGameRules()
    }

    private fun onHelpClicked(
        activity: DescriptorJugarActivity,
        view: View,
    ) {
        activity.handleBack()
    }

    private fun onCloseClicked(
        activity: DescriptorJugarActivity,
        view: View,
    ) {
        activity.handleBack()
    }

    private fun onBetButtonClicked(
        activity: DescriptorJugarActivity,
        view: View,
    ) {
        val dialog = activity.buildTipoJugadaDialog(activity.getTipoApuesta())
        // The dialog is stored even when null, which clears any earlier one.
        activity.currentBetJob = dialog
        dialog?.show()
    }

    private fun createTypeSelectors() {
        if (getTipoApuesta().extraValuesAreOptional(belreRex)) {
            // In a matches game with no matches for the extra type, that extra is forced off and
            // no selectors are built.
            if (belreRex.obtainDescriptorType() ==
                DescriptorType.MATCHES &&
                belreRex.extraType != null &&
                matchesInfo.matchesByType(belreRex.extraType).size == 0
            ) {
                boolValues[belreRex.extraType!!.typeId] = false
            } else {
                filterTypesForBet()
                    .forEach { type ->
                        if (slideSelectors.containsKey(type.typeId)) {
                            // This selector has already been set
                        } else if (type.uiInfo?.playLabel != null) {
                            val selector =
                                SlideSelector(this, null).also {
                                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                    val extraPadding = this.dpToPx(10f)
                                    val padding = this.dpToPx(15f)
                                    params.setMargins(0, extraPadding, 0, 0)
                                    it.setPadding(padding, 0, padding, 0)
                                    it.setBackgroundColor(this.resources.getColor(R.color.white))
                                    it.layoutParams = params
                                    it.setLabelText(type.uiInfo?.playLabel ?: type.uiInfo?.label)
                                    it.setHelpText(type.uiInfo?.playDescHelp)
                                    boolValues[type.typeId] = type.obtainDefaultValueAsBool()
                                    it.setSelected(boolValues[type.typeId]!!)
                                    slideSelectors[type.typeId] = it
                                    it.tag = type.typeId
                                    it.setOnSelectorChangedListener { status ->
                                        this.onSelectorChanged(type, it, status)
                                    }
                                    binding.extraBooleanTypes.addView(it)
                                }
                        }
                        // The default is written on every call, including for selectors that
                        // already exist and types without a play label.
                        boolValues[type.typeId] = type.obtainDefaultValueAsBool()
                    }
            }
        }
    }

    private fun openGameRules() {
        startActivity(
            WebViewActivity.createIntent(
                this,
                CydaBexApp.strings.withKey.games.play.gameRules,
                endPointConfigService.getRulesUrl(juego!!),
            ),
        )
    }

    private fun onSelectorChanged(
        type: TypeGenericDescriptor,
        slideSelector: SlideSelector,
        status: Boolean,
    ) {
        // The flag comes from the selector's own state. The status argument is used only when
        // copying the value into the bets.
        boolValues[type.typeId] = slideSelector.selectedStatus

        if (type.dependsOn != null) {
            activateDependsOn(slideSelector.selectedStatus, type)
        }

        // Dependencies are updated before values are synced into the bets and before the form is
        // reset.
        if (this.belreRex.hasBooleanTypeDependant(type)) {
            checkTypeDependencies(slideSelector.selectedStatus, type)
        }

        fun synchronizeTypeBetweenBets(type: TypeGenericDescriptor) {
            // The value is copied into the bets only for simple multiplier games.
            if (isSimpleMultiplierGame()) {
                this
                    .getCombinacion()
                    .getBets()
                    .forEach { betj ->
                        betj.types
                            .filter { it.typeId == type.typeId }
                            .forEach {
                                // Replaces the type's value with a single-element list.
                                it.value = listOf(status)
                            }
                    }
            }
        }

        this
            .belreRex
            .boolTypesOnPlay
            .filter { it.global || (juego != null && BelreRexLookup.isDailyNumbersGame(juego!!.id)) }
            .forEach(::synchronizeTypeBetweenBets)

        // Runs last, so the form rebuilds from the fully updated flags and bets.
        this.resetForm()
    }
}
