/*
 * Runs a shared-promotion mode for a game description screen. Three LiveData flags (the user's
 * switch, draw eligibility and compatibility) combine in isActive. While the mode is active, the
 * price becomes zero, bet counts are capped at maxBets, the description, bonus and extra section
 * are turned off, and the action text is replaced. Eligibility is set by setDraws through reset,
 * which marks the state shared only for a single tagged draw outside a group. getTopView inflates
 * a banner: its switch feeds activeState, and its visibility follows sharedState and
 * compatibilityState. refreshSection caches the section view that scheduleTooltip later anchors
 * its tooltip to.
 */
package com.cydabex.utils.belreRexModifiers

import android.animation.AnimatorInflater
import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SharedPromoInfoActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugada
import com.cydabex.beans.juegos.BelreRex
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.customViews.ShSwitchView
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService

class SharedPromoGameDescModifier : IGameDescModifier {

    /**
     * Passed to TooltipService as the tooltip id and also exposed through getTooltipKey.
     */
    private val tooltipKey = "prereservesharedTooltip"

    /**
     * Compared case-insensitively with each entry of a draw's special promos in hasSharedPromo.
     */
    private val promoTag = "prereserveshared"

    /**
     * Follows the banner switch through setActive. It is the first of the three flags that
     * isActive requires, and showDialog observes it.
     */
    private val activeState = MutableLiveData(false)
    /**
     * Draw eligibility as computed by reset. The banner observers in getTopView react to every
     * change.
     */
    private val sharedState = MutableLiveData(false)
    /**
     * Starts as true, so only setCompatibilityMode(false) can hide the banner or deactivate the
     * mode through this flag.
     */
    private val compatibilityState = MutableLiveData(true)

    private var sorteos: List<ProximoSorteo> = emptyList()

    /**
     * A plain flag changed only by setShared, separate from sharedState. It decides isAvailable
     * and whether refreshSection relabels the section.
     */
    private var shared = false

    private val dialogsFactory = SharedPromoDialogsFactory()

    /**
     * Returns false whenever groupInfo is set. groupInfo is read when reset runs, so configure
     * must precede setDraws for a group to exclude the promo.
     */
    private fun hasSharedPromo(sorteo: ProximoSorteo): Boolean {
        return groupInfo == null && sorteo.getSpecialPromos().any { it.equals(promoTag, true) }
    }

    override val description: GameDescModifiersViewModel.DescriptionModifiers
        get() = GameDescModifiersViewModel.DescriptionModifiers.SHARED_PROMO

    /**
     * Wired to the banner's info icon in getTopView.
     */
    private fun openInfoActivity(
        activity: AppCompatActivity,
        view: View,
    ) {
        SharedPromoInfoActivity.start(activity)
    }

    /**
     * Posting to activeState here later reaches the showDialog observers, which set the switch to
     * match.
     */
    private fun onSwitchChanged(
        modifier: SharedPromoGameDescModifier,
        it: Boolean,
    ) {
        modifier.setActive(it)
    }

    /**
     * Both the sharedState and compatibilityState observers call this. It reads both flags again
     * instead of using the emitted value, so shared true with compatibility false still hides the
     * banner.
     */
    private fun applyBannerState(
        modifier: SharedPromoGameDescModifier,
        rootView: ViewGroup,
        bannerView: ViewGroup,
        handler: Handler,
        it: Boolean,
    ) {
        if (modifier.isShared() && modifier.isCompatible()) {
            modifier.showBanner(
                rootView,
                bannerView,
                handler,
            )
        } else {
            modifier.hideBanner(
                rootView,
                bannerView,
                handler,
            )
        }
    }

    /**
     * The APPEARING slide-in transition is installed before the visibility changes so the change
     * animates. The change itself waits for the view's queued work and then 300 ms more.
     */
    private fun showBanner(
        rootView: ViewGroup,
        bannerView: View,
        handler: Handler,
    ) {
        val layoutTransition =
            LayoutTransition().apply {
                val animator =
                    AnimatorInflater.loadAnimator(
                        rootView.context,
                        com.cydabex.R.animator.slide_in_top,
                    )

                setAnimator(LayoutTransition.APPEARING, animator)
            }

        rootView.layoutTransition = layoutTransition

        bannerView.post {
            handler.postDelayed({
                bannerView.visibility = View.VISIBLE
            }, 300)
        }
    }

    private fun hideBanner(
        rootView: ViewGroup,
        bannerView: View,
        handler: Handler,
    ) {
        // Does nothing when the banner is already GONE, so repeated hide events neither reinstall
        // the transition nor post again.
        if (bannerView.visibility != View.GONE) {
            val layoutTransition =
                LayoutTransition().apply {
                    val animator =
                        AnimatorInflater.loadAnimator(
                            rootView.context,
                            com.cydabex.R.animator.slide_out_top,
                        )
                    setAnimator(LayoutTransition.DISAPPEARING, animator)
                }

            rootView.layoutTransition = layoutTransition

            bannerView.post {
                handler.postDelayed({
                    bannerView.visibility = View.GONE
                }, 300)
            }
        }
    }

    /**
     * A null value counts as false.
     */
    private fun isShared(): Boolean = sharedState.value ?: false

    fun isCompatible(): Boolean = compatibilityState.value ?: false

    /**
     * postValue applies later on the main thread, so sharedState.value and isActive keep the old
     * value until then. The comparison skips posting a value that is already current.
     */
    fun setSharedState(shared: Boolean) {
        if (sharedState.value != shared) {
            sharedState.postValue(shared)
        }
    }

    /**
     * Like isSelectable, shouldShowDescription, isBonusEnabled, hasExtraSection and
     * isCompactLayout, this returns the negation of isActive, so the shared mode switches each of
     * these features off.
     */
    override fun isEnabled(): Boolean {
        return !isActive()
    }

    override fun isSelectable(): Boolean {
        return !isActive()
    }

    override fun addSection(
        activity: AppCompatActivity,
        rootView: ViewGroup,
        handler: Handler,
    ) {
    }

    /**
     * Acts only while active. It caches sectionCompartir for scheduleTooltip and, unless
     * setShared(true) was called, sets its label to the share button text.
     */
    override fun refreshSection(
        activity: AbstractActivity,
        existingSectionView: View
    ) {
        if (isActive()) {
            sectionView = existingSectionView.findViewById(R.id.sectionCompartir)

            if (!shared) {
                sectionView?.findViewById<TextView>(R.id.sectionCompartirText)?.let {
                    it.text = CydaBexApp.S.withKey.share.sharePromoButton
                }
            }
        }
    }

    /**
     * Replacing the draws recomputes eligibility immediately through reset.
     */
    override fun setDraws(sorteos: List<ProximoSorteo>) {
        this.sorteos = sorteos
        reset()
    }

    private var groupInfo: GroupInfoBase? = null

    override fun configure(
        descriptor: BelreRex,
        sorteosSelector: FechaSorteoSelector?,
        groupInfo: GroupInfoBase?,
    ) {
        this.descriptor = descriptor
        this.groupInfo = groupInfo
    }

    /**
     * configure() must run before maxBets or priority are read; reading this earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var descriptor: BelreRex

    /**
     * Stays null until refreshSection runs while active. Without it, the delayed work in
     * scheduleTooltip does nothing.
     */
    private var sectionView: View? = null

    override val priority: Int
        get() = maxBets

    override fun shouldShowDescription(): Boolean {
        return !isActive()
    }

    override fun isBonusEnabled(): Boolean {
        return !isActive()
    }

    override fun hasExtraSection(): Boolean {
        return !isActive()
    }

    override fun applyCombination(combinacionJugada: CombinacionJugada) {
    }

    /**
     * While active, any price becomes 0.0, for example 3.5 gives 0.0; otherwise the price is
     * returned unchanged.
     */
    override fun applyPriceModifier(price: Double): Double {
        return if (isActive()) {
            0.0
        } else {
            price
        }
    }

    /**
     * Returns true in every state.
     */
    override fun isRestricted(): Boolean {
        return true
    }

    /**
     * The Elvis operator binds tighter than &&, so a null active value counts as false, and all
     * three flags must be true.
     */
    override fun isActive(): Boolean {
        return activeState.value ?: false && isShared() && isCompatible()
    }

    /**
     * True whenever the mode is inactive; while active, true only after setShared(true).
     */
    override fun isAvailable(): Boolean {
        return isActive() && shared || !isActive()
    }

    override fun isCompactLayout(): Boolean {
        return !isActive()
    }

    /**
     * Exactly one draw is required. With zero draws, or two draws that are both tagged, the state
     * becomes false.
     */
    override fun reset() {
        setSharedState(
            if (sorteos.size == 1) {
                hasSharedPromo(sorteos[0])
            } else {
                false
            },
        )
    }

    /**
     * Each call registers another observer tied to the activity's lifecycle. The callback receives
     * the current active value when the observer starts and every later change.
     */
    override fun showDialog(
        activity: AppCompatActivity,
        callback: (active: Boolean, IGameDescModifier) -> Unit,
    ) {
        activeState.observe(activity) {
            callback(it, this)
        }
    }

    override fun getTopView(
        activity: AppCompatActivity,
        rootView: ViewGroup,
        fontsUtils: FontsUtils,
        handler: Handler,
    ): View {
        // Inflated without attaching, then added to rootView explicitly before the views inside it
        // are looked up.
        val view = activity.layoutInflater.inflate(R.layout.view_shared_promo_banner, rootView, false) as ViewGroup

        val bannerContainer = view.findViewById<ViewGroup>(R.id.bannerContainer)

        rootView.addView(view)

        val textView = bannerContainer.findViewById<TextView>(R.id.textViewBanner)
        val promoSwitch = bannerContainer.findViewById<ShSwitchView>(R.id.switchPromoShared)
        val iconInfo = bannerContainer.findViewById<ImageView>(R.id.iconInfo)

        iconInfo.setOnClickListener { openInfoActivity(activity, it) }

        textView.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD)

        promoSwitch.setOnSwitchStateChangeListener {
            onSwitchChanged(this, it)
        }

        // One observer serves both flags, so a change in either re-evaluates the banner.
        val observerFunction =
            Observer<Boolean> {
                applyBannerState(
                    modifier = this,
                    rootView = view,
                    bannerView = bannerContainer,
                    handler = handler,
                    it,
                )
            }

        sharedState.observe(activity, observerFunction)
        compatibilityState.observe(activity, observerFunction)

        // Mirrors activeState back onto the switch, so a value posted by setActive or any other
        // caller is shown animated.
        showDialog(activity) { active, _ ->
            promoSwitch.setOn(active, true)
        }

        return view
    }

    override fun adjustNumBets(numBets: Int): Int {
        var num = numBets

        // priority equals maxBets, so while active any non-zero count at or above the
        // maximum becomes the maximum; smaller counts and zero pass through. With a maximum of 2:
        // 5 gives 2, 2 gives 2, 1 gives 1, 0 gives 0.
        if (isActive() && num != 0 && (!isActive() || num >= maxBets)) {
            num =
                if (isActive() && num > priority) {
                    priority
                } else {
                    maxBets
                }
        }

        return num
    }

    override fun canPlay(
        abstractActivity: AbstractActivity,
        numApuestas: Int,
    ): Boolean {
        var canPlay = true

        // Only the active mode limits play. With maxBets 2, three bets return false and show the
        // minimum-bets dialog, while two bets return true.
        if (isActive()) {
            if (maxBets < numApuestas) {
                canPlay = false

                dialogsFactory.showMinBetsDialog(abstractActivity)
            }
        }

        return canPlay
    }

    override val maxBets: Int
        get() = descriptor.tipoJugadaSencilla.numMinBets

    override fun decorateText(
        text: String,
        context: Context,
    ): String {
        // Because isAvailable is true only through the shared flag while active, this replaces the
        // text only when both the mode and setShared(true) hold.
        return if (isActive() && isAvailable()) {
            CydaBexApp.S.withKey.games.play.bannerShareFree.action
        } else {
            text
        }
    }

    fun setShared(isShared: Boolean) {
        shared = isShared
    }

    /**
     * Posted asynchronously. Once it lands, the getTopView observer shows or hides the banner.
     */
    override fun setCompatibilityMode(compatibility: Boolean) {
        compatibilityState.postValue(compatibility)
    }

    override fun setActive(active: Boolean) {
        activeState.postValue(active)
    }

    /**
     * The tooltip appears only when the mode is active and no sharing object is passed. isActive
     * is checked again after the 1000 ms delay because the state may have changed in between.
     */
    fun scheduleTooltip(
        drawerLayout: DrawerLayout,
        abstractActivity: AbstractActivity,
        handler: Handler,
        comparticion: ComparticionGrupoDTO?,
    ) {
        if (isActive() && comparticion == null) {
            // The tooltip is only shown while the right drawer is closed
            handler.postDelayed({
                val content =
                    CydaBexApp.S.withKey.games.play.bannerShareFree.help

                if (!drawerLayout.isDrawerOpen(android.view.Gravity.RIGHT)) {
                    sectionView?.let {
                        if (isActive()) {
                            TooltipService
                                .getInstance()
                                .showTooltipWithId(
                                    content,
                                    it.findViewById(R.id.imageArrow),
                                    Gravity.BOTTOM_RIGHT,
                                    tooltipKey,
                                )

                            TooltipService
                                .getInstance()
                                .removeHidden()
                        }
                    }
                }
            }, 1000)
        }
    }

    /**
     * Lets callers show the shared-promo dialogs with the same instance canPlay uses.
     */
    fun getDialogsFactory(): SharedPromoDialogsFactory = dialogsFactory

    fun getTooltipKey() = tooltipKey

    /**
     * Both methods build a rich dialog from the bannerShareFree dialog strings with the global
     * accept button and show it at once.
     */
    class SharedPromoDialogsFactory : GameDescModifiersViewModel.DialogsFactory() {
        fun showOnlyOneShareDialog(activity: AbstractActivity) {
            val generalContent =
                CydaBexApp.S.withKey
            val sharingContent =
                generalContent.games.play.bannerShareFree.dialogs

            activity
                .createRichDialog(
                    sharingContent.onlyOneShareTitle,
                    sharingContent.onlyOneShareContent,
                    generalContent.global.acceptButton,
                    null,
                    true,
                ).show()
        }

        fun showOnlyNewUsersDialog(activity: AbstractActivity) {
            val generalContent =
                CydaBexApp.S.withKey
            val sharingContent =
                generalContent.games.play.bannerShareFree.dialogs

            activity
                .createRichDialog(
                    sharingContent.onlyNewUsersTitle,
                    sharingContent.onlyNewUsersContent,
                    generalContent.global.acceptButton,
                    null,
                    true,
                ).show()
        }
    }
}
