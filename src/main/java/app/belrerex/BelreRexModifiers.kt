/*
 * Treats the two promo modules of a game screen as one unit. Most calls are passed to every module
 * in list order, and the yes/no checks combine the answers of all modules. setDescriptor binds the
 * game to each module and links them, so that when one module turns on, the tooltips of the others
 * turn off. Bet count, price and label pass through the modules one after another. The game
 * descriptor is the fallback for the bet limits.
 */
package app.belrerex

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
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.FontManager
import com.cydabex.utils.i18n.Dialogs
import com.cydabex.utils.i18n.EnUS
import javax.inject.Inject
import preferences.PreferencesService

class BelreRexModifiers @Inject constructor(
    preferencesService: PreferencesService,
) : ViewModel() {

    /**
     * Only setDescriptor assigns this. Until then, getMaxBets and getMinBets return 0 instead of
     * reading it.
     */
    private lateinit var descriptor: BelreRex
    /**
     * The order matters: the fan-out calls, the bet and price chains and transformText all run
     * SharedPromoBanner first, then WeeklyBonolotoExtension.
     */
    val modifiers : List<PromoBannerModule> = listOf(
        SharedPromoBanner(),

        WeeklyBonolotoExtension()
    )

    fun bindSectionView(activity: AppCompatActivity, rootView : ViewGroup, fontsUtils: FontManager, optionsHandler: Handler) : View {
        // Call createBannerView for all PromoBannerModule instances in the list
        for (module in modifiers) {
            module.createBannerView(activity, rootView, fontsUtils, optionsHandler)
        }
        // Returns the same root it was given, after each module has had a chance to add its banner
        // to it.
        return rootView

    }

    fun updateViews(activity: AppCompatActivity, rootView: ViewGroup, handler: Handler) {
        for (module in modifiers) {
            module.onBannerAttached(activity, rootView, handler)
        }
    }

    fun bindExistingSectionView(activity: AbstractActivity, existingSectionView: View) {
        for (module in modifiers) {
            module.bindSectionView(activity, existingSectionView)
        }
    }

    private val dialogsHelper = DialogHelper()

    fun findModifier(key: ModifierKey): PromoBannerModule? {
        // Matches on getPromoType, so the first module that reports the key wins. Returns null
        // when no module does.
        return modifiers.firstOrNull {
            it.getPromoType() == key
        }
    }

    fun getMaxBets(): Int {
      // The count of the first enabled module takes precedence. Only when no module is enabled
      // does it fall back to the descriptor's single-play maximum, or to 0 before setDescriptor.
      // For example, if only WeeklyBonolotoExtension is enabled and reports 4, the result is 4
      // whatever the descriptor says.
      return  modifiers.filter { it.isPromoEnabled() }.map { it.getSelectedCount() }.firstOrNull() ?: if (this::descriptor.isInitialized) descriptor.tipoJugadaSencilla.numMaxBets else 0
    }

    fun getMinBets(): Int {
        // Uses the same precedence as getMaxBets, but with each module's minimum and the
        // descriptor's single-play minimum.
        return  modifiers.filter { it.isPromoEnabled() }.map { it.getMinBets() }.firstOrNull() ?: if (this::descriptor.isInitialized) descriptor.tipoJugadaSencilla.numMinBets else 0
    }

    fun setDescriptor(
        descriptor: BelreRex,
        abstractActivity: AbstractActivity,
        fechaSorteoSelector: FechaSorteoSelector?,
        groupInfoBase: GroupInfoBase?
    ) {
        for (module in modifiers) {
            module.bindGame(descriptor, fechaSorteoSelector, groupInfoBase)
            bindModifier(module, abstractActivity)
        }
        // This is assigned after the loop. Any callbacks that fire during binding therefore see
        // the previous descriptor, or 0 on the first call, in the bet limits.
        this.descriptor = descriptor
    }

    fun isAllCompleted(): Boolean {
        // True only when every module allows manual entry. A single false answer makes the result
        // false.
        return modifiers.map { it.allowsManualEntry() }.contains(false).not()
    }

    fun isModifierChecked(key: ModifierKey): Boolean {
        // False when no module has this key.
        return findModifier(key)?.isPromoEnabled() ?: false
    }

    fun isAllReady(): Boolean {
        // Like isAllCompleted, this check and the ones below need every module to answer true to
        // their own predicate.
        return modifiers.map { it.allowsRepeat() }.contains(false).not()
    }

    fun isAllAccepted(): Boolean {
        return modifiers.map { it.isSharedPromoVisible() }.contains(false).not()
    }

    fun isAllValid(): Boolean {
        return modifiers.map { it.isPromoNotShown() }.contains(false).not()
    }

    fun isAllSelected(): Boolean {
        return modifiers.map { it.isPromoBlocked() }.contains(false).not()
    }

    fun isAllEnabled(): Boolean {
        return modifiers.map { it.isPromoDisabled() }.contains(false).not()
    }

    fun isAllConfirmed(): Boolean {
        return modifiers.map { it.allowsMultiple() }.contains(false).not()
    }


    fun checkModifiers (activity: AppCompatActivity, callback: (enabled: Boolean, modifier : PromoBannerModule) -> Unit) {
        for (module in modifiers) {
            module.checkShareStatus(activity, callback)
        }

    }

    /**
     * The listener compares promo types, so a module never toggles itself. When a module reports
     * enabled, every other module's tooltip is switched off. When it reports disabled, the others
     * get their tooltips back and their visibility is refreshed.
     */
    private fun bindModifier(module: PromoBannerModule,  activity: AbstractActivity) {
        // When a modifier changes state, the other modifiers are disabled or re-enabled accordingly
        module.checkShareStatus(activity) { enabled, modifier ->
            modifiers.filter { it.getPromoType() != modifier.getPromoType() }.forEach { otherModifier ->
                otherModifier.setTooltipEnabled(!enabled)
                if (!enabled) {
                    otherModifier.refreshVisibility()
                }
            }
        }

    }

    fun notifyFinalCombination(combination: CombinacionJugada) {
        for (module in modifiers) {

            module.onCombinationChanged(combination)
        }
    }

    fun showAlertIfNearMinBet(abstractActivity: AbstractActivity) {
      dialogsHelper.showSharePromoMinBetsDialog(abstractActivity)
    }

    fun setEnabled(enabled: Boolean, key: ModifierKey) {
        // Does nothing when no module has this key.
        findModifier(key)?.setPromoEnabled(enabled)
    }

    fun enforceBetCountRules(betCount: Int): Int {
        var betCount = betCount
        // Each module clamps the value left by the module before it. For example, with 10
        // requested, if the first module clamps to 8 and the second allows 6, the result is 6.
        for (module in modifiers) {
            when (module.getPromoType()) {
                ModifierKey.SHARED_PROMO -> {


                    betCount = module.clampBetCount(betCount)
                }
                else -> {
                    betCount = module.clampBetCount(betCount)
                }
            }
        }
        return betCount
    }

    fun enforcePriceConstraints(amount: Double) : Double {
        var finalAmount = amount
        // The price is adjusted step by step in list order, and each module receives the result of
        // the previous one.
        for (module in modifiers) {
            when (module.getPromoType()) {
                ModifierKey.SHARED_PROMO -> {
                    finalAmount = module.adjustPrice(finalAmount)
                }
                else -> {
                    finalAmount = module.adjustPrice(finalAmount)
                }
            }
        }
        return finalAmount
    }

    fun transformText(
        actualString: String,
        context: Context
    ): String {
        var finalText = actualString
        for (module in modifiers) {
            when (module.getPromoType()) {
                ModifierKey.SHARED_PROMO -> {
                   // Every module gets the original actualString, not finalText. The returned
                   // label is therefore the one from the last module in the list.
                   finalText = module.getActionLabel(actualString, context)
                }
                else -> {
                    finalText = module.getActionLabel(actualString, context)
                }
            }

        }

        return finalText
    }

    /**
     * Only hands the draw list to each module. It returns nothing.
     */
    fun getSorteos(sorteos : List<ProximoSorteo>) {
        for (module in modifiers) {
            module.setSorteos(sorteos)
        }
    }

    fun onAddBetRequested(
        abstractActivity: AbstractActivity,
        currentBetCount: Int
    ): Boolean {
        for (module in modifiers) {
            // Stops at the first module that rejects the count, so later modules are not asked.
            if (!module.checkBetLimit(abstractActivity, currentBetCount))
                return false
        }
        return true
    }

    enum class ModifierKey {
        SHARED_PROMO,
        WEEKLY_BONOLOTO
    }

    /**
     * The cast throws if no module has this key or if that module is not of this class.
     */
    val sharedPromoModifier: SharedPromoBanner
        get() = findModifier(ModifierKey.SHARED_PROMO) as SharedPromoBanner

    val weeklyBonolotoModifier: WeeklyBonolotoExtension
        get() = findModifier(ModifierKey.WEEKLY_BONOLOTO) as WeeklyBonolotoExtension

    open class DialogHelper {
        fun showSharePromoMinBetsDialog(abstractActivity: AbstractActivity) {
            val withKey: EnUS = CydaBexApp.strings.withKey
            val dialogs: Dialogs = withKey.games.play.manualScreen.dialogs
            // The title and content come from the manual-play dialog strings. Only the accept
            // button label is set, and the second button argument is null.
            val dialog = abstractActivity.createRichDialog(
                dialogs.sharePromoMinBetsOvercomeTitle,
                dialogs.sharePromoMinBetsOvercomeContent,
                withKey.global.acceptButton,
                null,
                true
            )
            dialog.show()

        }
    }

}
