/*
 * Offers a weekly-repeat option for a numbers game only when its descriptor is weekly and its game
 * is "BONOLOTO". configure() decides availability through AvailabilityChecker and keeps the date
 * selector. getTopView() builds a banner whose switch feeds activeLiveData, and observers on the
 * three LiveData fields show or hide the banner, set the selector's callback and reconfigure its
 * week. isActive() needs the active, available and compatible flags all true, and
 * applyCombination() and refreshSection() read it to add the weekly extra and swap help texts.
 * Setters use postValue, so reads see new values only after the main thread applies them.
 */
package com.cydabex.utils.belreRexModifiers

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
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
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.SlideSelector
import com.cydabex.utils.customViews.ShSwitchView
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService

class WeeklyBonolotoDescModifier : IGameDescModifier {
    // Price of one draw's bets multiplied by the number of days to repeat
    fun priceForRepeatedDays(boleto: Boleto, numDaysToRepeat: Int): Double {
        // Example: precio 0.5, cantidad 6 and 3 draw dates give 0.5 * (6 / 3) * 7 = 7.0 for seven
        // days.
        return boleto.apuesta.precio * (boleto.apuesta.cantidad
                / boleto.fechasSorteo.size) * numDaysToRepeat
    }

    /**
     * Changed only by setDraws(), which stores the size of the list it receives.
     */
    var numSorteos: Int = 0
        private set
    /**
     * Starts as unavailable, inactive and compatible, so the banner stays hidden until configure()
     * or reset() posts true.
     */
    private val availableLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val activeLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val compatibilityLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    private val availabilityChecker: AvailabilityChecker = AvailabilityChecker()
    /**
     * Needs a posted availability of true and the compatibility flag; a null value in either
     * counts as false.
     */
    fun isPromoAvailable(): Boolean {
        return availableLiveData.value == true && isCompatible()
    }

    /**
     * Looks for the same extra that applyCombination() adds, so a ticket built while active
     * reports true here.
     */
    fun hasWeeklyExtra(boleto: Boleto): Boolean {
        return boleto.getApuesta().getExtras()
            .contains(CombinacionJugadaExtra.Types.BONOLOTO_SEMANAL.getExtra())
    }

    fun isCompatible(): Boolean {
        // A null value is read as incompatible.
        return compatibilityLiveData.value ?: false
    }

    fun setAvailable(available: Boolean) {
        // Posted like setActive, so isPromoAvailable() may lag until the main thread runs the update.
        availableLiveData.postValue(available)
    }

    private var numbersDescriptor: NumbersBelreRex? = null

    override fun isSelectable(): Boolean {
        return true
    }

    override fun setDraws(sorteos: List<ProximoSorteo>) {
        numSorteos = sorteos.size
    }

    override fun configure(
        descriptor: BelreRex,
        sorteosFechaCalculator: FechaSorteoSelector?, groupInfo: GroupInfoBase?
    ) {
        // The checker has already confirmed a NumbersBelreRex, so the cast below cannot fail; an
        // unsupported descriptor leaves availability unchanged.
        if (availabilityChecker.isAvailableFor(descriptor)) {
            numbersDescriptor = descriptor as NumbersBelreRex
            setAvailable(true)
            // The same configureWeek(7, …) call the activeLiveData observer in getTopView() makes,
            // here with false.
            sorteosFechaCalculator?.configureWeek(7, false)
        }
        // The selector is stored even when the option is unavailable, so isAvailable() and
        // getTopView() can still read it.
        this.sorteosFechaCalculator = sorteosFechaCalculator
    }

    /**
     * Uses the simple play type's maximum bet count, or 1 before configure() has stored a
     * descriptor.
     */
    override val priority: Int
        get() = numbersDescriptor?.getTipoJugadaSencilla()?.getNumMaxBets() ?: 1

    override fun applyPriceModifier(originalPrice: Double): Double {
        return originalPrice
    }

    override fun shouldShowDescription(): Boolean {
        return !isActive()
    }

    override fun isCompactLayout(): Boolean {
        return true
    }

    override val description: GameDescModifiersViewModel.DescriptionModifiers
        get() = GameDescModifiersViewModel.DescriptionModifiers.WEEKLY_BONOLOTO

    override fun hasExtraSection(): Boolean {
        return true
    }

    override fun isAvailable(): Boolean {
        // Groups as (active and more than one selected draw) or not active: inactive is always
        // true, while active with a null selector counts as 0 draws and gives false.
        return isActive() && (sorteosFechaCalculator?.getSelectedSorteos()?.size ?: 0) > 1 || !isActive()
    }

    override fun isActive(): Boolean {
        // All three flags must be true; switching the banner on does nothing while the option is
        // unavailable or incompatible.
        return activeLiveData.value == true && isPromoAvailable() && isCompatible()
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun reset() {
        // Re-runs the check on the stored descriptor; with none stored, it posts false.
        setAvailable(availabilityChecker.isAvailableFor(numbersDescriptor))
    }

    private var sorteosFechaCalculator: FechaSorteoSelector? = null

    override fun getTopView(
        activity: AppCompatActivity, rootView: ViewGroup, fontsUtils: FontsUtils,
        handler: Handler
    ): View {
        val inflater: LayoutInflater = activity.getLayoutInflater()
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // banner itself.
        val bannerView: View = inflater.inflate(R.layout.view_weekly_bonoloto_banner, rootView, false)
        rootView.addView(bannerView)
        val textInfo: TextView = bannerView.findViewById(R.id.textViewBanner)
        val switchPromo: ShSwitchView = bannerView.findViewById(R.id.switchPromoShared)
        val improveChancesInfo: ImageView = bannerView.findViewById(R.id.iconInfo)
        textInfo.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD))
        improveChancesInfo.setOnClickListener {
            WeeklyBonolotoInfoActivity.start(activity)
        }
        switchPromo.setOnSwitchStateChangeListener {
            setActive(it)
        }
        // Makes the switch follow activeLiveData, so a value posted by setActive() from anywhere
        // is mirrored in the banner.
        this.showDialog(activity) { aBoolean, iGameDescModifier -> switchPromo.setOn(aBoolean, true) }
        val changeVisibilityBannerViewLambda: (Boolean) -> Unit = { isVisible ->
            if (isVisible) {
                bannerView.setVisibility(View.VISIBLE)
            } else {
                bannerView.setVisibility(View.GONE)
            }
        }
        // When the selector reports false, the tooltip is shown 400 ms later on the given handler.
        val lambdaHelp: (Boolean) -> Unit = { showed ->
            if (!showed) {
                handler.postDelayed({ showBannerTooltip(switchPromo) }, 400)
            }
        }
        // Availability both shows or hides the banner and attaches or detaches the selection
        // callback on the selector.
        availableLiveData.observe(activity,
            { aBoolean ->
                changeVisibilityBannerViewLambda(aBoolean && isCompatible())
                if (aBoolean) {
                    sorteosFechaCalculator?.setSelectionCallback(lambdaHelp)
                } else {
                    sorteosFechaCalculator?.setSelectionCallback(null)
                }
            })
        compatibilityLiveData.observe(activity, { compatible -> changeVisibilityBannerViewLambda(compatible && isPromoAvailable()) })
        // Applies the current state right away instead of waiting for the observers to deliver.
        changeVisibilityBannerViewLambda(
            (isPromoAvailable() && isCompatible())
        )
        if (isPromoAvailable()) {
            sorteosFechaCalculator?.setSelectionCallback(lambdaHelp)
        }
        // Each change to the active flag reconfigures the selector's week with the new value.
        activeLiveData.observe(activity, { active -> sorteosFechaCalculator?.configureWeek(7, active) })
        return bannerView
    }

    override fun adjustNumBets(actualNumBets: Int): Int {
        return actualNumBets
    }

    override val maxBets: Int
        get() = 1

    override fun applyCombination(jugada: CombinacionJugada) {
        // Example: if active, the weekly extra is added to jugada.extras; if not, any copy already
        // there is removed.
        if (isActive()) jugada.extras.add(CombinacionJugadaExtra.Types.BONOLOTO_SEMANAL.getExtra()) else jugada.extras.remove(
            CombinacionJugadaExtra.Types.BONOLOTO_SEMANAL.getExtra()
        )
    }

    override fun addSection(activity: AppCompatActivity, rootView: ViewGroup, handler: Handler) {
    }

    override fun refreshSection(activity: AbstractActivity, existingSectionView: View) {
        // Returns without changing the section views when the activity is a JugarLoteriaActivity.
        if (activity is JugarLoteriaActivity) {
            return
        }
        // The per-day bet text is used when active, otherwise the general title; both are parsed
        // as HTML below.
        val confirmPlays =
            if (isActive()) CydaBexApp.S.withKey.games.play.checkNumberOfBetsCounter.numberOfBetsByDay else CydaBexApp.S.withKey.games.play.checkNumberOfBetsCounter.title
        val playsCountTitle: TextView = existingSectionView.findViewById(R.id.title_jugar_elige_apuestas)
        playsCountTitle.setText(HtmlCompat.fromHtml(confirmPlays, HtmlCompat.FROM_HTML_MODE_LEGACY))
        val sectionAbonno: SlideSelector = existingSectionView.findViewById(R.id.sectionAbono)
        val abonnoHelp: TextView = sectionAbonno.findViewById(R.id.textHelp)
        // Only the inactive help text goes through HtmlCompat; the weekly text is set as given.
        abonnoHelp.setText(if (isActive()) CydaBexApp.S.withKey.games.play.checkSubscription.helpBonolotyWeekly else HtmlCompat.fromHtml(
            CydaBexApp.S.withKey.games.play.checkSubscription.help,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ))
    }

    override fun decorateText(actualString: String, context: Context): String {
        return actualString
    }

    override fun setCompatibilityMode(compatible: Boolean) {
        // Posted like the other flags, so isCompatible() reads the old value until the main thread
        // applies it.
        compatibilityLiveData.postValue(compatible)
    }

    override fun setActive(active: Boolean) {
        activeLiveData.postValue(active)
    }

    override fun showDialog(activity: AppCompatActivity, callback: (Boolean, IGameDescModifier) -> Unit) {
        // Each call adds another observer bound to the activity's lifecycle, so every callback
        // gets each later value of the active flag.
        activeLiveData.observe(activity,
            { aBoolean ->
                callback(
                    (aBoolean),
                    this
                )
            })
    }

    override fun canPlay(activity: AbstractActivity, numApuestas: Int): Boolean {
        return true
    }

    override fun isBonusEnabled(): Boolean {
        return true
    }

    override fun isRestricted(): Boolean {
        return true
    }

    class AvailabilityChecker {
        /**
         * True only for a non-null NumbersBelreRex whose semanal is true and whose juego equals
         * "BONOLOTO"; anything else, null included, gives false.
         */
        fun isAvailableFor(baseDescriptor: BelreRex?): Boolean {
            if (baseDescriptor != null && baseDescriptor is NumbersBelreRex) {
                if (baseDescriptor.semanal && "BONOLOTO".equals(baseDescriptor.juego)) {
                    return true
                }
            }
            return false
        }
    }

    companion object {
        /**
         * Anchors the banner tooltip text below and to the right of the switch through the shared
         * TooltipService instance.
         */
        private fun showBannerTooltip(switchPromo: ShSwitchView) {
            val tooltip: TooltipService = TooltipService.getInstance()
            val bannerTooltip: String = CydaBexApp.S.withKey.games.play.bannerWeeklyBonoloto.helpScreen.tooltip
            tooltip.showTooltip(bannerTooltip, switchPromo, Gravity.BOTTOM_RIGHT)
        }
    }
}
