/*
 * Implements the promotion module for a shared-bet promotion: it decides from the upcoming draws
 * whether the promotion applies and shows a banner with a switch. While the promotion is on, it
 * constrains the bet screen by fixing the bet count, zeroing the price and disallowing manual
 * entry, quick pick, repeats and multiples. State lives in three LiveData flags: the switch
 * choice, availability from the draws, and the banner flag written by setTooltipEnabled, and
 * isPromoEnabled requires all three. bindGame must run before anything that reads getMinBets, and
 * setSorteos drives availability, which the banner observers turn into show or hide animations.
 */
package app.belrerex

import android.animation.AnimatorInflater
import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.view.Gravity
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
import com.cydabex.utils.FontManager
import com.cydabex.utils.customViews.ShSwitchView
import tooltip.TooltipManager
import tooltip.TooltipPosition

class SharedPromoBanner : PromoBannerModule {
    val tooltipKey = "prereservesharedTooltip"
    private val promoKey = "prereserveshared"
    /**
     * The user's switch choice; it is written by setPromoEnabled and observed through
     * checkShareStatus.
     */
    private val enabledFlag = MutableLiveData(false)
    /**
     * Availability derived from the draws by refreshVisibility; it starts false, so no banner
     * shows until draws arrive.
     */
    private val visibleFlag = MutableLiveData(false)
    /**
     * Starts true, so only availability and the switch gate the promotion until
     * setTooltipEnabled(false) is called.
     */
    private val bannerFlag = MutableLiveData(true)
    private var sorteos: List<ProximoSorteo> = emptyList()
    private var shareView: View? = null
    /**
     * Only changed through updateSharedTextSet; it feeds isPromoNotShown and decides whether
     * bindSectionView rewrites the section text.
     */
    private var sharedTextSet = false
    private lateinit var descriptor: BelreRex
    private var groupInfo: GroupInfoBase? = null
    val dialogActions = ShareDialogActions()

    private fun hasSharedPromo(sorteo: ProximoSorteo): Boolean {
        // Any bound group disqualifies the promotion; otherwise a draw qualifies when any of its
        // specialPromos contains promoKey, ignoring case.
        if (groupInfo != null) return false
        return sorteo.specialPromos.any { it.contains(promoKey, ignoreCase = true) }
    }

    private fun isPromoAvailable(): Boolean = visibleFlag.value ?: false

    fun setPromoAvailable(available: Boolean) {
        // Writing only on change avoids waking the banner observers with a repeated value; the
        // LiveData value must be set on the main thread.
        if (visibleFlag.value != available) {
            visibleFlag.value = available
        }
    }

    fun updateSharedTextSet(shared: Boolean) {
        sharedTextSet = shared
    }

    override fun refreshVisibility() {
        // Availability requires exactly one draw, so with zero or two draws the result is false
        // even if each draw would qualify.
        val newValue = if (sorteos.size != 1) false else hasSharedPromo(sorteos[0])
        setPromoAvailable(newValue)
    }

    override fun checkShareStatus(
        activity: AppCompatActivity,
        callback: (Boolean, PromoBannerModule) -> Unit,
    ) {
        // The observer is bound to the activity lifecycle, so the callback gets the current value
        // once the activity is active, then every later change, until the activity is destroyed.
        enabledFlag.observe(activity, Observer<Boolean> { enabled -> callback(enabled, this) })
    }

    override fun createBannerView(
        activity: AppCompatActivity,
        rootView: ViewGroup,
        fontsUtils: FontManager,
        handler: Handler,
    ): View {
        val bannerView =
            activity.layoutInflater.inflate(R.layout.view_shared_promo_banner, rootView, false) as ViewGroup
        val container = bannerView.findViewById<ViewGroup>(R.id.bannerContainer)
        rootView.addView(bannerView)
        val banner = container.findViewById<TextView>(R.id.textViewBanner)
        val switch = container.findViewById<ShSwitchView>(R.id.switchPromoShared)
        val infoIcon = container.findViewById<ImageView>(R.id.iconInfo)
        infoIcon.setOnClickListener { SharedPromoInfoActivity.start(activity) }

        banner.typeface = fontsUtils.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_BD)
        switch.setOnSwitchStateChangeListener { enabled -> this.setPromoEnabled(enabled) }

        // One observer serves both flags, so a change to either availability or the banner flag
        // re-evaluates show versus hide. bannerView is passed as the animated parent and container
        // as the view whose visibility toggles.
        val observer =
            Observer<Boolean> {
                if (isPromoAvailable() && isBannerEnabled()) {
                    showBanner(bannerView, container, handler)
                } else {
                    hideBanner(bannerView, container, handler)
                }
            }
        visibleFlag.observe(activity, observer)
        bannerFlag.observe(activity, observer)
        // Keeps the switch in step with enabledFlag, including the initial false.
        this.checkShareStatus(activity) { status, _ ->
            switch.setOn(status, true)
        }

        return bannerView
    }

    override fun clampBetCount(count: Int): Int =
        if (isPromoEnabled() && count != 0 && (!isPromoEnabled() || count >= getMinBets())) {
            if (isPromoEnabled() && count > getSelectedCount()) {
                getSelectedCount()
            } else {
                getMinBets()
            }
        } else {
            count
        }

    fun isBannerEnabled(): Boolean = bannerFlag.value ?: false

    private fun showBanner(
        parent: ViewGroup,
        banner: View,
        handler: Handler,
    ) {
        val transition = LayoutTransition()
        // APPEARING animates the child when its visibility changes to VISIBLE under this parent.
        transition.setAnimator(LayoutTransition.APPEARING, AnimatorInflater.loadAnimator(parent.context, R.animator.slide_in_top))
        parent.setLayoutTransition(transition)

        // Use a Handler to delay the visibility change
        banner.post {
            handler.postDelayed(
                {
                    // The flags are rechecked after the 300 ms delay because they may have changed
                    // meanwhile, so a hide requested in that window wins.
                    if (isPromoAvailable() && isBannerEnabled()) {
                        banner.visibility = View.VISIBLE
                    }
                },
                300,
            )
        }
    }

    private fun hideBanner(
        parent: ViewGroup,
        banner: View,
        handler: Handler,
    ) {
        // An already hidden view returns early without replacing the parent's transition; unlike
        // showBanner, the delayed step hides without rechecking the flags.
        if (banner.visibility == View.GONE) return
        val transition = LayoutTransition()
        transition.setAnimator(LayoutTransition.DISAPPEARING, AnimatorInflater.loadAnimator(parent.context, R.animator.slide_out_top))
        parent.setLayoutTransition(transition)

        banner.post {
            handler.postDelayed(
                {
                    banner.visibility = View.GONE
                },
                300,
            )
        }
    }

    override fun bindSectionView(
        activity: AbstractActivity,
        existingSectionView: View,
    ) {
        if (isPromoEnabled()) {
            // Caches the section for scheduleTooltip, which anchors its tooltip to this view's
            // arrow; it stays null if the promotion was off on every call.
            shareView = existingSectionView.findViewById(R.id.sectionCompartir)

            // Si el banner de compartir partido debe verse, seteamos el correspondiente textView
            if (!sharedTextSet) {
                val sectionCompartirText: TextView? =
                    shareView?.findViewById(
                        R.id.sectionCompartirText,
                    )
                sectionCompartirText?.text = CydaBexApp.strings.withKey.share.sharePromoButton
            }
        }
    }

    override fun getActionLabel(
        actualString: String,
        context: Context,
    ): String =
        if (isPromoEnabled() && isPromoNotShown()) {
            CydaBexApp
                .strings.withKey.games.play.bannerShareFree.action
        } else {
            actualString
        }

    override fun setSorteos(sorteos: List<ProximoSorteo>) {
        this.sorteos = sorteos
        // New draws immediately recompute availability, which in turn drives the banner observers.
        refreshVisibility()
    }

    override fun bindGame(
        descriptor: BelreRex,
        selector: FechaSorteoSelector?,
        group: GroupInfoBase?,
    ) {
        this.descriptor = descriptor
        // A non-null group makes hasSharedPromo false, but availability only changes at the next
        // refreshVisibility.
        this.groupInfo = group
    }

    override fun checkBetLimit(
        activity: AbstractActivity,
        count: Int,
    ): Boolean {
        // Rejects counts above the minimum while the promotion is on. For example, with a minimum
        // of 5, a count of 6 shows the dialog and returns false, while 5 or fewer returns true.
        if (isPromoEnabled() && getMinBets() < count) {
            dialogActions.showSharePromoMinBetsDialog(
                activity,
            )
            return false
        }
        return true
    }

    override fun isSharedPromoVisible(): Boolean = true

    /**
     * All three flags must be true, and a null LiveData value counts as false.
     */
    override fun isPromoEnabled(): Boolean = (enabledFlag.value ?: false) && isPromoAvailable() && isBannerEnabled()

    override fun isPromoDisabled(): Boolean = !isPromoEnabled()

    override fun getPromoType(): BelreRexModifiers.ModifierKey = BelreRexModifiers.ModifierKey.SHARED_PROMO

    /**
     * Reads the lateinit descriptor, so calling this before bindGame throws
     * UninitializedPropertyAccessException.
     */
    override fun getMinBets(): Int = descriptor.tipoJugadaSencilla.numMinBets

    override fun getSelectedCount(): Int = getMinBets()

    /**
     * While the promotion is on, every price becomes 0.0.
     */
    override fun adjustPrice(price: Double): Double = if (isPromoEnabled()) 0.0 else price

    override fun allowsManualEntry(): Boolean = !isPromoEnabled()

    override fun allowsQuickPick(): Boolean = !isPromoEnabled()

    override fun allowsRepeat(): Boolean = !isPromoEnabled()

    /**
     * Equivalent to !isPromoEnabled() || sharedTextSet.
     */
    override fun isPromoNotShown(): Boolean = (isPromoEnabled() && sharedTextSet) || !isPromoEnabled()

    override fun allowsMultiple(): Boolean = !isPromoEnabled()

    override fun onCombinationChanged(combinacionJugada: CombinacionJugada) {
    }

    override fun setPromoEnabled(enabled: Boolean) {
        enabledFlag.value = enabled
    }

    override fun onBannerAttached(
        activity: AppCompatActivity,
        rootView: ViewGroup,
        handler: Handler,
    ) {
    }

    override fun setTooltipEnabled(enabled: Boolean) {
        // Writes bannerFlag, the same flag that gates the banner and isPromoEnabled, so passing
        // false hides the banner and turns the promotion off.
        bannerFlag.value = enabled
    }

    override fun isPromoBlocked(): Boolean = !isPromoEnabled()

    /**
     * Both dialogs show a title, content text and an accept button, with no second button.
     */
    class ShareDialogActions : BelreRexModifiers.DialogHelper() {
        fun showOnlyOneShareDialog(activity: AbstractActivity) {
            activity
                .createRichDialog(
                    CydaBexApp.strings.withKey.games.play.bannerShareFree.dialogs.onlyOneShareTitle,
                    CydaBexApp.strings
                        .withKey.games.play.bannerShareFree.dialogs.onlyOneShareContent,
                    CydaBexApp.strings.withKey.global.acceptButton,
                    null,
                    true,
                ).show()
        }

        fun showOnlyNewUsersDialog(activity: AbstractActivity) {
            activity
                .createRichDialog(
                    CydaBexApp.strings.withKey.games.play.bannerShareFree.dialogs.onlyNewUsersTitle,
                    CydaBexApp.strings
                        .withKey.games.play.bannerShareFree.dialogs.onlyNewUsersContent,
                    CydaBexApp.strings.withKey.global.acceptButton,
                    null,
                    true,
                ).show()
        }
    }

    fun scheduleTooltip(
        drawerLayout: DrawerLayout,
        abstractActivity: AbstractActivity,
        handler: Handler,
        dto: ComparticionGrupoDTO?,
    ) {
        // Schedules only when the promotion is on and no sharing DTO is given. After 1000 ms it
        // rechecks the promotion and skips while the right drawer is open or shareView is unset.
        // Otherwise it dismisses every shown tooltip and anchors a new one, with id tooltipKey, to
        // imageArrow.
        if (this.isPromoEnabled() && dto == null) {
            handler.postDelayed({
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    shareView?.let { sharePromoView ->
                        if (this.isPromoEnabled()) {
                            sharePromoView
                                .findViewById<View>(
                                    R.id.imageArrow,
                                ).let { arrow ->
                                    TooltipManager.getSharedInstance().dismissAll()
                                    TooltipManager.getSharedInstance().createTooltip(
                                        tooltipText = CydaBexApp.strings.withKey.games.play.bannerShareFree.help,
                                        view = arrow,
                                        gravity = TooltipPosition.BOTTOM_RIGHT,
                                        id = tooltipKey,
                                    )
                                }
                        }
                    }
                }
            }, 1000)
        }
    }
}
