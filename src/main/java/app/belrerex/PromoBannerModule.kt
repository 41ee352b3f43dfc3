package app.belrerex

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugada
import com.cydabex.beans.juegos.BelreRex
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.FontManager

interface PromoBannerModule {
    /**
     * Indicates if the promotional banner should be shown.
     */
    fun isSharedPromoVisible(): Boolean

    /**
     * Indicates if the promotional functionality is enabled.
     */
    fun isPromoEnabled(): Boolean

    /**
     * Provides the promotional mode enum to apply on top of the base descriptor.
     */
    fun getPromoType(): BelreRexModifiers.ModifierKey

    /**
     * Indicates if the promotional functionality is disabled.
     */
    fun isPromoDisabled(): Boolean

    /**
     * Recomputes availability from the state already passed in through setSorteos and bindGame.
     */
    fun refreshVisibility()

    /**
     * The callback receives the module itself, so one handler can serve more than one module.
     */
    fun checkShareStatus(
        activity: AppCompatActivity,
        callback: (Boolean, PromoBannerModule) -> Unit,
    )

    /**
     * Resolves the banner view using the module's own layout and UI logic.
     */
    fun createBannerView(
        activity: AppCompatActivity,
        rootView: ViewGroup,
        fontsUtils: FontManager,
        handler: Handler,
    ): View

    fun setSorteos(sorteos: List<ProximoSorteo>)

    fun bindGame(
        descriptor: BelreRex,
        selector: FechaSorteoSelector?,
        group: GroupInfoBase?,
    )

    /**
     * Maps a requested bet count to the count the promotion permits, with getSelectedCount as the
     * ceiling.
     */
    fun clampBetCount(count: Int): Int

    fun bindSectionView(
        activity: AbstractActivity,
        existingSectionView: View,
    )

    fun getActionLabel(
        actualString: String,
        context: Context,
    ): String

    /**
     * A false result tells the caller to stop. The module may already have shown a dialog
     * explaining why.
     */
    fun checkBetLimit(
        activity: AbstractActivity,
        count: Int,
    ): Boolean

    /**
     * Returns the minimum number of selected plays/bets permitted by this promotion.
     */
    fun getMinBets(): Int

    /**
     * Returns the upper bound used when clamping the number of bets.
     */
    fun getSelectedCount(): Int

    /**
     * Indicates whether manual bet entry is allowed.
     */
    fun allowsManualEntry(): Boolean

    /**
     * Indicates whether quick pick is allowed.
     */
    fun allowsQuickPick(): Boolean

    /**
     * Indicates whether repeating a combination is allowed.
     */
    fun allowsRepeat(): Boolean
    fun isPromoNotShown(): Boolean
    fun allowsMultiple(): Boolean
    /**
     * Lets the promotion override the computed price, for example to make the play free.
     */
    fun adjustPrice(price: Double): Double
    fun onCombinationChanged(combinacionJugada: CombinacionJugada)
    fun setPromoEnabled(enabled: Boolean)
    fun onBannerAttached(activity: AppCompatActivity, rootView: ViewGroup, handler: Handler)
    /**
     * In SharedPromoBanner this gates the banner itself, separately from the user's on/off switch.
     */
    fun setTooltipEnabled(enabled: Boolean)
    fun isPromoBlocked(): Boolean
}
