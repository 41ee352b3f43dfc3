/*
 * Gathers the game's description modifiers in one view model so the play screen can query and
 * drive them as a group. The list of two modifiers is created with the model, and
 * initWithDescriptor must run first to configure each one and wire its dialog callback. After
 * that, bet counts, prices and description text pass through every modifier in list order. The
 * all* checks and allowsBet combine the modifiers' answers, and bet limits come from the first
 * active modifier or else from the descriptor.
 */
package com.cydabex.utils.belreRexModifiers

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugada
import com.cydabex.beans.juegos.BelreRex
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.FontsUtils

class GameDescModifiersViewModel(preferencesService: PreferencesService) :
    ViewModel() {

    enum class DescriptionModifiers {
        SHARED_PROMO,
        WEEKLY_BONOLOTO
    }

    /**
     * Builds the dialog that showSharePromoDialog shows; its texts are read from the app's
     * translations each time it is called.
     */
    open class DialogsFactory {
        fun showMinBetsDialog(abstractActivity: AbstractActivity) {
            val i18n = CydaBexApp.translations.withKey
            val dialogs = i18n.games.play.manualScreen.dialogs
            val customDialog = abstractActivity.createRichDialog(
                dialogs.sharePromoMinBetsOvercomeTitle,
                dialogs.sharePromoMinBetsOvercomeContent,
                i18n.global.acceptButton,
                null,
                true
            )

            customDialog.show()
        }
    }

    private val dialogsFactory: DialogsFactory = DialogsFactory()
    /**
     * Set only by initWithDescriptor; minBets and maxBets check isInitialized and give 0 before
     * that call.
     */
    private lateinit var descriptor: BelreRex
    /**
     * List order is the order every fold below applies, so SharedPromo acts before WeeklyBonoloto.
     */
    val modifiers: List<IGameDescModifier> = listOf(
        SharedPromoGameDescModifier(),
        WeeklyBonolotoDescModifier()
    )

    /**
     * The first active modifier in list order supplies the value; with none active the
     * descriptor's single-play minimum is used. Example: both inactive and numMinBets 2 gives 2.
     */
    val minBets: Int
        get() = modifiers.filter {
            it.isActive()
        }.map { it.maxBets }
            .firstOrNull()
            ?: if (::descriptor.isInitialized) descriptor.tipoJugadaSencilla.numMinBets else 0

    /**
     * Same lookup as minBets, falling back to the descriptor's single-play maximum.
     */
    val maxBets: Int
        get() =
            modifiers.filter {
                it.isActive()
            }.map { it.priority }
                .firstOrNull()
                ?: if (::descriptor.isInitialized) descriptor.tipoJugadaSencilla.numMaxBets else 0

    fun showSharePromoDialog(abstractActivity: AbstractActivity) {
        dialogsFactory.showMinBetsDialog(abstractActivity)
    }

    /**
     * Each all* check is true only when the named call returns true for every modifier in the
     * list.
     */
    fun allChecked(): Boolean {
        return modifiers.all { it.isAvailable() }
    }

    fun allFinished(): Boolean {
        return modifiers.all { it.isCompactLayout() }
    }

    fun allDefault(): Boolean {
        return modifiers.all { it.isRestricted() }
    }

    fun allSelected(): Boolean {
        return modifiers.all { it.isEnabled() }
    }

    fun allEnabled(): Boolean {
        return modifiers.all { it.isSelectable() }
    }

    fun allValid(): Boolean {
        return modifiers.all { it.isBonusEnabled() }
    }

    fun allReady(): Boolean {
        return modifiers.all { it.shouldShowDescription() }
    }

    fun applyCombination(combinacionJugada: CombinacionJugada) {
        modifiers.forEach { it.applyCombination(combinacionJugada) }
    }

    // When a modifier changes its active state, the other modifiers are made compatible
    // again or incompatible with it, and reset when it becomes inactive
    private fun setupMutualExclusion(modifier: IGameDescModifier, abstractActivity: AbstractActivity) {
        // The filter compares description keys, so only the modifiers other than the one that
        // reported the change are switched.
        modifier.showDialog(abstractActivity) { active, activeModifier ->
            modifiers
                .filter {
                    it.description != activeModifier.description
                }
                .forEach {
                    it.setCompatibilityMode(!active)
                    if (!active) {
                        it.reset()
                    }
                }
        }
    }

    fun registerCallback(
        activity: AppCompatActivity,
        callback: (Boolean, IGameDescModifier) -> Unit
    ) {
        modifiers.forEach {
            it.showDialog(activity, callback)
        }
    }

    fun findModifier(key: DescriptionModifiers): IGameDescModifier? {
        return modifiers.find { key == it.description }
    }

    /**
     * Both keys are in modifiers, so the lookup succeeds; the cast would throw if the list ever
     * lacked that entry.
     */
    fun getSharedPromoModifier(): SharedPromoGameDescModifier {
        return findModifier(
            DescriptionModifiers.SHARED_PROMO
        ) as SharedPromoGameDescModifier
    }

    fun getWeeklyBonolotoModifier(): WeeklyBonolotoDescModifier {
        return findModifier(
            DescriptionModifiers.WEEKLY_BONOLOTO
        ) as WeeklyBonolotoDescModifier
    }

    fun setModifierActive(active: Boolean, key: DescriptionModifiers) {
        findModifier(key)?.setActive(active)
    }

    fun isModifierActive(key: DescriptionModifiers): Boolean {
        return findModifier(key)?.isActive() ?: false
    }

    fun addSectionView(activity: AbstractActivity, existingSectionView: View) {
        modifiers.forEach {
            it.refreshSection(activity, existingSectionView)
        }
    }


    fun initWithDescriptor(
        descriptor: BelreRex,
        abstractActivity: AbstractActivity,
        fechaSorteoSelector: FechaSorteoSelector?,
        groupInfo: GroupInfoBase?
    ) {
        // Each modifier is configured before its dialog callback is wired, and descriptor is
        // stored only after the loop, so minBets and maxBets keep the fallback of 0 until every
        // modifier is set up.
        modifiers.forEach {
            it.configure(descriptor, fechaSorteoSelector, groupInfo)
            setupMutualExclusion(it, abstractActivity)
        }
        this.descriptor = descriptor
    }

    /**
     * Folds the count through the modifiers, each receiving the previous one's output. Example: 3
     * bets, a first modifier returning 4 and a second leaving it alone, gives 4.
     */
    fun adjustNumBets(actualNumBets: Int): Int {
        var result: Int = actualNumBets
        modifiers.forEach { result = it.adjustNumBets(result) }
        return result
    }

    /**
     * Same fold as adjustNumBets, applied to the price.
     */
    fun adjustPrice(price: Double): Double {
        var result: Double = price
        modifiers.forEach { result = it.applyPriceModifier(result) }
        return result
    }

    fun applyDescription(actualString: String, context: Context): String {
        var result: String = actualString
        modifiers.forEach { result = it.decorateText(result, context) }
        return result
    }

    /**
     * False as soon as one modifier refuses index; any stops at that modifier, so later ones'
     * canPlay is not called.
     */
    fun allowsBet(abstractActivity: AbstractActivity, index: Int): Boolean {
        return !modifiers.any { !it.canPlay(abstractActivity, index) }
    }

    fun addViews(
        activity: AppCompatActivity,
        rootView: ViewGroup,
        fontsUtils: FontsUtils,
        handler: Handler
    ): View {
        // Each modifier works on rootView, and the method returns that same rootView.
        modifiers.forEach { it.getTopView(activity, rootView, fontsUtils, handler) }
        return rootView
    }

    fun attachToActivity(activity: AppCompatActivity, rootView: ViewGroup, handler: Handler) {
        modifiers.forEach { it.addSection(activity, rootView, handler) }
    }

    fun setDraws(sorteos: List<ProximoSorteo>) {
        modifiers.forEach { it.setDraws(sorteos) }
    }


}
