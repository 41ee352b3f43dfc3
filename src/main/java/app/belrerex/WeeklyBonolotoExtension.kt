/*
 * Runs a weekly Bonoloto promotion banner for the play screen. bindGame checks the game descriptor
 * and records whether the banner applies. createBannerView inflates the banner and wires LiveData
 * observers that show or hide it and switch the draw-date selector's weekly mode. The banner's
 * switch writes the user's choice back into shared state. Three LiveData flags are shared (banner
 * eligibility, the weekly toggle and a feature flag), and the promo counts as enabled only when
 * all three hold. bindGame should run before createBannerView, so the date selector is stored when
 * the selection callback is wired.
 */
package app.belrerex

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.JugarLoteriaActivity
import com.cydabex.activities.WeeklyBonolotoInfoActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugada
import com.cydabex.beans.juegos.CombinacionJugadaExtra
import com.cydabex.beans.juegos.BelreRex
import com.cydabex.beans.juegos.NumbersBelreRex
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.FontManager
import com.cydabex.utils.SlideSelector
import com.cydabex.utils.customViews.ShSwitchView
import tooltip.TooltipManager
import tooltip.TooltipPosition

class WeeklyBonolotoExtension : PromoBannerModule {
    /**
     * Holds the matched descriptor, or null when the bound game is not weekly Bonoloto.
     * refreshVisibility and getSelectedCount read it.
     */
    private var selectedGame: NumbersBelreRex? = null
    private var dateSelector: FechaSorteoSelector? = null
    private var sorteosCount = 0

    /**
     * Banner eligibility and the weekly toggle start false and the feature flag starts true, so
     * nothing shows until bindGame finds a match.
     */
    private val bannerEnabled = MutableLiveData(false)
    private val weeklyActive = MutableLiveData(false)
    private val featureEnabled = MutableLiveData(true)
    private val filter = WeeklyFilter()

    class WeeklyFilter {
        // Returns true only for a NumbersBelreRex whose semanal flag is set and whose juego is
        // BONOLOTO. A null descriptor fails the is-check and gives false.
        fun isWeeklyBonoloto(descriptor: BelreRex?): Boolean {
            return descriptor is NumbersBelreRex &&
                    descriptor.semanal &&
                    "BONOLOTO" == descriptor.juego
        }
    }

    /**
     * Base cost calculation: Unit Price * Avg Bets per Day * Num Days
     */
    fun calculateCost(boleto: Boleto, numDays: Int): Double {
        val costoUnidad = boleto.apuesta.precio
        // The ticket's bet count is spread over its draw dates. For example, price 0.5 with 12
        // bets over 4 dates and 7 days gives 0.5 * 3 * 7 = 10.5.
        val apuestasBase = boleto.apuesta.cantidad / boleto.fechasSorteo.size
        return costoUnidad * apuestasBase * numDays
    }

    /**
     * Runs on each combination change, so the weekly extra follows the current promo state.
     */
    override fun onCombinationChanged(combinacionJugada: CombinacionJugada) {
        if (isPromoEnabled()) {
            combinacionJugada.extras.add(CombinacionJugadaExtra.Types.BONOLOTO_SEMANAL.extra)
        } else {
            combinacionJugada.extras.remove(CombinacionJugadaExtra.Types.BONOLOTO_SEMANAL.extra)
        }
    }

    override fun onBannerAttached(activity: AppCompatActivity, rootView: ViewGroup, handler: Handler) { }

    override fun checkShareStatus(activity: AppCompatActivity, callback: (Boolean, PromoBannerModule) -> Unit) {
        // Each call adds a lifecycle-bound observer, which fires with the current value once the
        // activity is active and again on every change.
        weeklyActive.observe(activity) { state -> callback(state, this) }
    }

    override fun bindGame(descriptor: BelreRex, selector: FechaSorteoSelector?, base: GroupInfoBase?) {
        // The selector is stored for every game before the banner state changes, and selectedGame
        // is cleared when this descriptor doesn't match.
        dateSelector = selector
        if (filter.isWeeklyBonoloto(descriptor)) {
            selectedGame = descriptor as NumbersBelreRex
            setBannerEnabled(true)
            // The selector is set to a 7-day week with the weekly flag off. The weekly-toggle
            // observer in createBannerView later passes the switch state instead.
            selector?.configureWeek(7, false)
        } else {
            selectedGame = null
            setBannerEnabled(false)
        }
    }

    override fun refreshVisibility() {
        // Re-checks the stored game, so after a non-matching bindGame the banner stays disabled.
        setBannerEnabled(filter.isWeeklyBonoloto(selectedGame))
    }

    override fun bindSectionView(activity: AbstractActivity, existingSectionView: View) {
        // JugarLoteriaActivity keeps its texts unchanged.
        if (activity is JugarLoteriaActivity) return
        val title = existingSectionView.findViewById<TextView>(R.id.title_jugar_elige_apuestas)
        title.text = HtmlCompat.fromHtml(if (isPromoEnabled())
            CydaBexApp.S.withKey.games.play.checkNumberOfBetsCounter.numberOfBetsByDay
        else
            CydaBexApp.S.withKey.games.play.checkNumberOfBetsCounter.title, HtmlCompat.FROM_HTML_MODE_LEGACY)

        val slideSelector = existingSectionView.findViewById<SlideSelector>(R.id.sectionAbono)
        val helpText = slideSelector.findViewById<TextView>(R.id.textHelp)

        // The weekly help string is assigned as-is, while the default one is parsed as HTML.
        helpText.text = if (isPromoEnabled())
            CydaBexApp.S.withKey.games.play.checkSubscription.helpBonolotyWeekly
        else HtmlCompat.fromHtml(
            CydaBexApp.S.withKey.games.play.checkSubscription.help,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun createBannerView(activity: AppCompatActivity, rootView: ViewGroup, fontsUtils: FontManager, handler: Handler): View {
        // Inflating with attachToRoot false and then calling addView returns the banner view
        // itself rather than the root.
        val bannerView = activity.layoutInflater.inflate(R.layout.view_weekly_bonoloto_banner, rootView, false)
        rootView.addView(bannerView)

        val bannerText = bannerView.findViewById<TextView>(R.id.textViewBanner)
        val switchPromo = bannerView.findViewById<ShSwitchView>(R.id.switchPromoShared)

        val infoIcon = bannerView.findViewById<ImageView>(R.id.iconInfo)

        bannerText.setTypeface(fontsUtils.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_BD))

        fun openInfo(view: View) {
            WeeklyBonolotoInfoActivity.start(activity)
        }
        infoIcon.setOnClickListener(::openInfo)
        fun changeVisibilityBannerView(visible: Boolean) {
            bannerView.visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun onSwitchChanged(state: Boolean) {
            setPromoEnabled(state)
        }
        switchPromo.setOnSwitchStateChangeListener(::onSwitchChanged)
        // Keeps the switch in step with weeklyActive, including changes made outside the banner.
        checkShareStatus(activity) { state, _ -> switchPromo.setOn(state, true) }

        fun showTooltip() {
            TooltipManager.getSharedInstance().createTooltip(
                CydaBexApp.S.withKey.games.play.bannerWeeklyBonoloto.helpScreen.tooltip,
                switchPromo,
                TooltipPosition.BOTTOM_RIGHT
            )
        }

        fun lambdaHelp(isSelecting: Boolean) {
            // The tooltip is posted 400 ms after the selector reports that selection has ended.
            if (!isSelecting) handler.postDelayed(::showTooltip, 400)
        }

        // The banner shows only when eligibility and the feature flag are both true. The selection
        // callback is installed only while the banner is enabled and removed otherwise.
        fun onBannerStateChanged(state: Boolean) {
            changeVisibilityBannerView(state && isFeatureEnabled())
            if (state) {
                dateSelector?.setSelectionCallback(::lambdaHelp)
            } else {
                dateSelector?.setSelectionCallback(null)
            }
        }
        bannerEnabled.observe(activity, ::onBannerStateChanged)

        fun onWeeklyStateChanged(state: Boolean) {
            changeVisibilityBannerView(state && isBannerEnabled())
        }
        featureEnabled.observe(activity, ::onWeeklyStateChanged)
        // Applies the current values at once, before the observers first deliver.
        changeVisibilityBannerView(isBannerEnabled() && isFeatureEnabled())

        if (isBannerEnabled()) {
            dateSelector?.setSelectionCallback(::lambdaHelp)
        }

        fun onPromoToggled(state: Boolean) {
            dateSelector?.configureWeek(7, state)
        }
        // Turning the weekly switch on or off reconfigures the 7-day selector with that state.
        weeklyActive.observe(activity, ::onPromoToggled)

        return bannerView
    }

    /**
     * Elvis binds tighter than &&, so a null toggle counts as false before the other two flags are
     * checked.
     */
    override fun isPromoEnabled(): Boolean = weeklyActive.value ?: false && isBannerEnabled() && isFeatureEnabled()

    /**
     * Eligibility also requires the feature flag, so turning the flag off hides the banner and
     * disables the promo.
     */
    fun isBannerEnabled(): Boolean = bannerEnabled.value ?: false && isFeatureEnabled()

    fun setBannerEnabled(enabled: Boolean) {
        bannerEnabled.value = enabled
    }

    fun isFeatureEnabled(): Boolean = featureEnabled.value ?: false

    /**
     * This tooltip setter drives the feature flag that gates banner visibility.
     */
    override fun setTooltipEnabled(enabled: Boolean) {
        featureEnabled.value = enabled
    }

    override fun setPromoEnabled(enabled: Boolean) {
        weeklyActive.value = enabled
    }

    override fun getPromoType(): BelreRexModifiers.ModifierKey = BelreRexModifiers.ModifierKey.WEEKLY_BONOLOTO

    override fun setSorteos(sorteos: List<ProximoSorteo>) {
        sorteosCount = sorteos.size
    }

    fun getSorteosCount(): Int = sorteosCount

    fun hasWeeklyExtra(boleto: Boleto): Boolean {
        return boleto.apuesta.extras.contains(CombinacionJugadaExtra.Types.BONOLOTO_SEMANAL.extra)
    }

    override fun checkBetLimit(abstractActivity: AbstractActivity, index: Int): Boolean = true

    override fun getMinBets(): Int = 1

    /**
     * Falls back to 1 when no weekly game is bound.
     */
    override fun getSelectedCount(): Int = selectedGame?.tipoJugadaSencilla?.numMaxBets ?: 1
    override fun adjustPrice(price: Double): Double = price
    /**
     * Manual entry is refused while the weekly promo is on.
     */
    override fun allowsManualEntry(): Boolean = !isPromoEnabled()
    override fun allowsQuickPick(): Boolean = true
    override fun allowsRepeat(): Boolean = true

    /**
     * True when the weekly option is off, or when it is on and more than one draw date is selected.
     */
    override fun isPromoNotShown(): Boolean {
        // A null selector counts as zero dates. So with the promo on, zero or one selected date
        // gives false, and two or more give true.
        return (isPromoEnabled() && (dateSelector?.getSelectedSorteos()?.size ?: 0) > 1) || !isPromoEnabled()
    }

    /**
     * These overrides return fixed values that do not depend on banner or promo state.
     */
    override fun isPromoBlocked(): Boolean = true
    override fun clampBetCount(count: Int): Int = count
    override fun allowsMultiple(): Boolean = true
    override fun getActionLabel(actualString: String, context: Context): String = actualString
    override fun isSharedPromoVisible(): Boolean = true
    override fun isPromoDisabled(): Boolean = true
}
