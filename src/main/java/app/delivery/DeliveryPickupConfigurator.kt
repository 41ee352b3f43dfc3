/*
 * Wires the lottery play screen's row of service buttons, and the delivery and pickup panels under
 * it, to four view models and the hosting activity. bindJugarSection gives each button a click
 * handler, which may first route through a confirm dialog that clears the chosen decimos. It also
 * observes one SelectionState LiveData per button to restyle it, then runs a one-shot layout pass
 * that spaces the visible buttons by screen width. addEnvioDireccionRow and addRecogidaViews
 * inflate their rows once, keep them on the activity as the guard against rebuilding, and then
 * mirror view model LiveData into them. The activity's numApuestas and tipoCompra are shared state
 * that several handlers reset.
 */
package app.delivery

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.binding.ActionButtonsRowBinding
import app.recogidas.EnviosViewModel
import app.recogidas.RecogidasViewModel
import app.recogidas.SelectionState
import app.recogidas.ServiceSelectorViewModel
import app.services.TicketService
import kotlin.math.roundToInt
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseGameActivity
import com.cydabex.activities.JugarLoteriaActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaLoteria
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import com.cydabex.loteriaEspanya.toDp
import com.cydabex.utils.TextViewCydaBex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tooltip.TooltipManager
import tooltip.TooltipPosition

class DeliveryPickupConfigurator(
    private val activity: JugarLoteriaActivity,
    private val serviceSelectorViewModel: ServiceSelectorViewModel,
    private val enviosViewModel: EnviosViewModel,
    private val recogidasViewModel: RecogidasViewModel,
    private val decimosFilterViewModel: DecimosFilterViewModel,
    private val boletosService: TicketService,
) {
    /**
     * Set only by addEnvioDireccionRow; refreshEmptyAddressTooltip checks isInitialized before
     * using it, while the address observers reach it only after that method has assigned it.
     */
    private lateinit var emptyAddressLayout: View
    /**
     * True when the address is not valid and the bet mode is MANUAL (set in
     * onEnviosSelectedChanged); it makes refreshEmptyAddressTooltip show the empty-address tooltip
     * later, not at once.
     */
    private var manualMode: Boolean = false
    /**
     * Registered while the object is being built, because AndroidX requires
     * registerForActivityResult to run before the activity reaches STARTED; this configurator must
     * therefore be created early, for example in onCreate. Both address-row taps launch through
     * it.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            this.onActivityResult(result)
        }

    private fun onActivityResult(result: ActivityResult?) {
        // The result is not needed.
    }

    private fun setBannerRecogidaVisible(view: View, visible: Boolean) {
        val visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        view.visibility = visibility
    }

    private fun onRecogidaHelpClick(view: View?) {
        recogidasViewModel.openRecogidasInfo(activity)
    }

    /**
     * The banner follows reselectFlag: true shows it, false collapses it with GONE so it takes no
     * space.
     */
    fun bindRecogidaHelpBanner(helpBannerRecogida: View, helpBannerRecogidaButton: View) {
        serviceSelectorViewModel.reselectFlag.observe(
            activity,
        ) { visible: Boolean ->
            this.setBannerRecogidaVisible(helpBannerRecogida, visible)
        }

        helpBannerRecogidaButton.setOnClickListener { view: View? ->
            onRecogidaHelpClick(view)
        }
    }

    /**
     * juego and sorteo are dereferenced with !!, so a null for either throws NullPointerException.
     * The whole row is shown only for a national lottery game.
     */
    fun bindJugarSection(
        juego: Juego?,
        tipoCompra: BaseGameActivity.BetMode?,
        postal: DireccionPostal?,
        loteria: JugadaLoteria?,
        binding: ActionButtonsRowBinding,
        sorteo: ProximoSorteo?,
        group: GroupInfoBase?
    ) {
        binding.root.visibility = if (serviceSelectorViewModel.isNationalLottery(juego!!))
            View.VISIBLE
        else
            View.GONE

        // Each button gets the handler named in its lambda. envioButton runs onRecogidaClick,
        // recogidaButton runs onEnvioClick, reservasButton runs onEmpresasClick and empresasButton
        // runs onReservasClick, so a change to one pair must keep this cross mapping in view.
        binding.digitalButton.setOnClickListener { view: View? ->
            onDigitalClick(postal, loteria, tipoCompra, view)
        }
        binding.envioButton.setOnClickListener { view: View? ->
            onRecogidaClick(postal, loteria, tipoCompra, group, view)
        }
        binding.recogidaButton.setOnClickListener { view: View? ->
            onEnvioClick(postal, loteria, tipoCompra, group, view)
        }
        binding.reservasButton.setOnClickListener { view: View? ->
            onEmpresasClick(view)
        }
        binding.empresasButton.setOnClickListener { view: View? ->
            onReservasClick(view)
        }
        binding.scannerButton.setOnClickListener { view: View? ->
            onScannerClick(view)
        }

        // Each state LiveData restyles one button: defaultState the digital one, sendHomeState
        // envioButton, pickupState recogidaButton, companyPickupState reservasButton, syrelixState
        // empresasButton and companyDeliveryState scannerButton. The first three also clear the
        // selected loteria and refresh the activity.
        serviceSelectorViewModel.defaultState.observe(
            activity,
        ) { state: SelectionState -> onDigitalStateChanged(binding, group, state) }
        serviceSelectorViewModel.sendHomeState.observe(
            activity
        ) { state: SelectionState -> onEnvioStateChanged(binding, group, state) }
        serviceSelectorViewModel.pickupState.observe(
            activity
        ) { state: SelectionState -> onRecogidaStateChanged(binding, group, state) }
        serviceSelectorViewModel.companyPickupState.observe(
            activity
        ) { state: SelectionState -> onReservasStateChanged(binding, group, state) }
        serviceSelectorViewModel.syrelixState.observe(
            activity
        ) { state: SelectionState -> onEmpresasStateChanged(binding, group, state) }
        serviceSelectorViewModel.companyDeliveryState.observe(
            activity
        ) { state: SelectionState -> onScannerStateChanged(binding, group, state) }

        // The observers are registered first so the states these update calls publish reach the
        // buttons as soon as they are set.
        serviceSelectorViewModel.updateCompany(juego, sorteo!!, group)
        serviceSelectorViewModel.updateSyrelix(juego, sorteo, group)
        serviceSelectorViewModel.updateSendHome(juego, sorteo, group)
        serviceSelectorViewModel.updatePickup(juego, sorteo, group)

        // These two buttons are hidden here, before the layout pass below counts the visible
        // children, so they do not get a slot when the margins are computed.
        binding.reservasButton.visibility =
            if (serviceSelectorViewModel.isSpecialDraw(sorteo, group)) View.VISIBLE else View.GONE
        binding.empresasButton.visibility =
            if (serviceSelectorViewModel.hasCompanyService(sorteo, group)) View.VISIBLE else View.GONE

        // Button widths and the scroll view width are zero until the first layout. The listener
        // therefore waits for that pass, runs layoutCircles once and removes itself, so later
        // visibility changes do not re-space the row. The scroll view is hidden during the margin
        // change so the half-laid-out row is not seen.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.scrollView.visibility = View.INVISIBLE
                layoutCircles(binding)
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.scrollView.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Anchors an error-coloured tooltip below the given view, built by the shared TooltipManager
     * instance.
     */
    fun showEmptyAddressTooltip(view: View) {
        val manager = TooltipManager.getSharedInstance()
        val emptyTooltip = CydaBexApp.strings.withKey.localDeliveryInfo.emptyAddressTooltip
        manager.buildTooltip(
            emptyTooltip,
            view,
            R.color.tooltip_error,
            TooltipPosition.BOTTOM_CENTER
        )
    }

    /**
     * Shows the tooltip that was deferred in manual mode, but only while send-home is the selected
     * service and the address row has been built.
     */
    fun refreshEmptyAddressTooltip() {
        if (this.manualMode && this::emptyAddressLayout.isInitialized &&
            serviceSelectorViewModel.isSendHomeSelected()
        ) {
            this.showEmptyAddressTooltip(this.emptyAddressLayout)
        }
    }

    /**
     * Builds the banner once per activity: a stored banner on the activity makes later calls
     * return at once.
     */
    fun addBannerExplicativoCodigoRecogida(layoutJugarContent: ViewGroup) {
        if (activity.getBannerExplicativoCodigoRecogida() != null) return

        // The window root serves only as the parent for layout params during inflation
        // (attachToRoot is false); the banner is then attached to layoutJugarContent.
        val root = activity.findViewById<View>(android.R.id.content).rootView as ViewGroup
        val banner = activity.layoutInflater.inflate(
            R.layout.layout_banner_explicativo_codigo_recogida,
            root,
            false
        )
        val text = banner.findViewById<TextView>(R.id.text)
        // The explanatory text holds HTML markup, rendered with the legacy mode, which keeps the
        // block-level spacing between paragraphs.
        text.text = HtmlCompat.fromHtml(
            CydaBexApp.strings.withKey.localDeliveryInfo.deliveryExplainedText,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        activity.setBannerExplicativoCodigoRecogida(banner)
        layoutJugarContent.addView(banner)
        // Two observers drive the banner. pickupState can only hide it, while adminTitle shows it
        // when a title is present and hides it on null.
        serviceSelectorViewModel.pickupState.observe(
            activity,
        ) { state: SelectionState -> updateBannerVisibility(banner, state) }
        recogidasViewModel.adminTitle.observe(activity
        ) { title: String? -> updateBannerForText(banner, title) }
    }

    /**
     * Lint's RtlHardcoded check is suppressed for the whole method.
     */
    @SuppressLint("RtlHardcoded")
    fun addEnvioDireccionRow(
        layoutJugarContent: ViewGroup,
        sorteo: ProximoSorteo?,
        direccion: DireccionPostal
    ) {
        // This runs before the guard, so a repeated call still pushes the new address into the
        // view model even when the views already exist.
        enviosViewModel.setDireccionEnvio(activity, direccion, direccion.telefono)

        // The views are rebuilt only if the address row or the cost breakdown is missing. The
        // observers below are therefore registered only on the building call and capture that
        // call's direccion and sorteo.
        if (activity.getRowEnvioDireccion() != null && activity.getDesgloseCostesEnvio() != null) return

        val root = activity.findViewById<View>(android.R.id.content).rootView as ViewGroup
        val rowDireccion =
            activity.layoutInflater.inflate(R.layout.row_envio_direccion, root, false)
        activity.setRowEnvioDireccion(rowDireccion)
        layoutJugarContent.addView(rowDireccion)
        // The top spacer is turned on here, so the row always shows it in this screen.
        rowDireccion.findViewById<View>(R.id.top_space).visibility = View.VISIBLE

        val layoutDireccion = rowDireccion.findViewById<View>(R.id.layoutDireccion)
        activity.setLayoutDireccion(layoutDireccion)
        // Kept in the field as well as on the activity, because the tooltip and state handlers
        // need it outside this method.
        emptyAddressLayout = rowDireccion.findViewById(R.id.layoutSinDireccion)
        activity.setLayoutSinDireccion(emptyAddressLayout)

        val textAdmin = rowDireccion.findViewById<TextView>(R.id.textAdmin)
        val textDireccion = rowDireccion.findViewById<TextView>(R.id.textDireccion)
        textDireccion.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
        val detailsLabel = rowDireccion.findViewById<TextView>(R.id.go_to_details_label)

        // The empty-address layout and the whole row both open the same address intent through
        // resultLauncher.
        emptyAddressLayout.setOnClickListener { v: View? ->
            onDireccionRowClick(
                v
            )
        }
        rowDireccion.setOnClickListener { v: View? ->
            onDireccionRowTap(
                v
            )
        }
        detailsLabel.text = CydaBexApp.strings.withKey.localDeliveryInfo.changeAddress

        // The cost breakdown shares its layout with the pickup panel in addRecogidaViews; here its
        // labels are set for shipping.
        val desgloseCostes =
            activity.layoutInflater.inflate(R.layout.layout_desglose_costes, root, false)
        activity.setDesgloseCostesEnvio(desgloseCostes)
        layoutJugarContent.addView(desgloseCostes)

        val importeTextView = desgloseCostes.findViewById<TextView>(R.id.importe)
        val gastosTextView = desgloseCostes.findViewById<TextView>(R.id.gastos)
        val loadingView = desgloseCostes.findViewById<ProgressBar>(R.id.progress_admin)
        val summaryText = desgloseCostes.findViewById<TextView>(R.id.details_list)
        val randomButton =
            desgloseCostes.findViewById<LinearLayout>(R.id.random_admin_button)
        val toDetailsLabel = desgloseCostes.findViewById<TextView>(R.id.go_to_details_label)
        val toDetailsArrow = desgloseCostes.findViewById<View>(R.id.go_to_details_arrow)
        toDetailsLabel.text =
            CydaBexApp.strings.withKey.localDeliveryInfo.seeShippingDetails

        toDetailsLabel.setOnClickListener { v: View? ->
            onSeeShippingDetails(
                sorteo,
                v
            )
        }
        toDetailsArrow.setOnClickListener { v: View? ->
            onSeeShippingDetailsArrow(
                sorteo,
                v
            )
        }
        // The click passes along the spinner and summary views so onRandomAdminClick can swap
        // them; the getResumen observer below reverses that swap.
        randomButton.setOnClickListener { v: View? ->
            onRandomAdminClick(randomButton, loadingView, summaryText, v)
        }

        serviceSelectorViewModel.sendHomeState.observe(
            activity,
        ) { state: SelectionState ->
            onDireccionStateChanged(direccion, layoutDireccion, desgloseCostes, state)
        }
        // The random-admin button is shown only while digitalFlag is true.
        serviceSelectorViewModel.digitalFlag.observe(
            activity
        ) { visible: Boolean ->
            randomButton.visibility = if (visible)
                View.VISIBLE
            else
                View.GONE
        }
        // The sender's name fills the addressSender placeholder of the localized template; a null
        // name is passed to the placeholder map as it is.
        enviosViewModel.getNombre().observe(
            activity,
        ) { nombre: String? ->
            val template = CydaBexApp.strings.withKey.localDeliveryInfo.deliveryTo
            val mergedText =
                CydaBexApp.strings.withPlaceholders(template, mapOf("addressSender" to nombre))
            textAdmin.text = mergedText
        }
        enviosViewModel.getDireccionText().observe(
            activity,
        ) { text: String? -> setDeliveryText(textDireccion, text) }
        // A valid-address emission drives the panel visibility, the breakdown and the
        // empty-address tooltip logic in onEnviosSelectedChanged.
        enviosViewModel.getDireccionValida().observe(
            activity,
        ) { isSelected: Boolean -> onEnviosSelectedChanged(desgloseCostes, isSelected) }
        enviosViewModel.getInfoText().observe(
            activity,
        ) { amount: String? -> setImporteText(importeTextView, amount) }
        enviosViewModel.getCostText().observe(
            activity,
        ) { cost: String? -> setGastosText(gastosTextView, cost) }
        // A new summary ends the loading state that onRandomAdminClick started: the spinner goes
        // away, the summary shows, and the button is enabled again at full opacity.
        enviosViewModel.getResumen().observe(
            activity,
        ) { resumen: String? ->
            summaryText.text = resumen
            loadingView.visibility = View.GONE
            summaryText.visibility = View.VISIBLE
            randomButton.isEnabled = true
            randomButton.alpha = 1.0f
        }
    }

    /**
     * The whole method runs in a coroutine on the activity's lifecycleScope, so it is cancelled
     * when the activity is destroyed. The views are added after the admin list load finishes, not
     * while this call is running.
     */
    fun addRecogidaViews(layoutJugarContent: ViewGroup, sorteo: ProximoSorteo?) {
        activity.lifecycleScope.launch {
            // The administraciones property is read on the IO dispatcher, and the copy is handed
            // to selectAdmin back on the main thread.
            val adminList: MutableList<Administracion> = withContext(Dispatchers.IO) {
                activity.administraciones
            }.toMutableList()

            recogidasViewModel.selectAdmin(activity, adminList)

            // Like the address row, the pickup row and breakdown are built only once. selectAdmin
            // above still runs on every call.
            if (activity.getRowRecogidaDireccion() != null && activity.getDesgloseCostesRecogida() != null) return@launch

            // The window root is used only for layout params during inflation; the views are
            // attached to layoutJugarContent.
            val root = activity.findViewById<View>(android.R.id.content).rootView as ViewGroup
            val rowRecogida =
                activity.layoutInflater.inflate(R.layout.row_recogida_direccion, root, false)
            activity.setRowRecogidaDireccion(rowRecogida)
            layoutJugarContent.addView(rowRecogida)

            val adminTextView = rowRecogida.findViewById<TextView>(R.id.textAdmin)
            rowRecogida.setOnClickListener {
                recogidasViewModel.showPickupDialog(activity)
            }

            val desgloseCostes =
                activity.layoutInflater.inflate(R.layout.layout_desglose_costes, root, false)
            activity.setDesgloseCostesRecogida(desgloseCostes)
            layoutJugarContent.addView(desgloseCostes)

            val importeText = desgloseCostes.findViewById<TextView>(R.id.importe)
            val gastosText = desgloseCostes.findViewById<TextView>(R.id.gastos)
            val detailsText = desgloseCostes.findViewById<TextView>(R.id.details_list)
            val goToDetailsLabel =
                desgloseCostes.findViewById<TextView>(R.id.go_to_details_label)
            val goToDetailsArrow =
                desgloseCostes.findViewById<View>(R.id.go_to_details_arrow)

            val gastosLabel = desgloseCostes.findViewById<TextView>(R.id.gastos_label)
            // The same breakdown layout is reused here, with its cost label and details link
            // retitled for pickup.
            gastosLabel.text =
                CydaBexApp.strings.withKey.tickets.list.buttons.deliver.action.pickupCancel.title
            goToDetailsLabel.text =
                CydaBexApp.strings.withKey.localDeliveryInfo.seeDeliveryDetails
            // Both the label and the arrow open the pickup cart; sorteo is forced with !!, so a
            // null draw throws on tap.
            goToDetailsLabel.setOnClickListener {
                recogidasViewModel.startCarritoEnvio(activity, sorteo!!)
            }
            goToDetailsArrow.setOnClickListener {
                recogidasViewModel.startCarritoEnvio(activity, sorteo!!)
            }

            // Any state other than SELECTED, including null, tears down the pickup selection. It
            // hides the row and the breakdown, drops every observer of prefixLive, nulls its
            // value, marks the decimos filter not ready and forgets the chosen admin.
            serviceSelectorViewModel.pickupState.observe(
                activity,
            ) { state: SelectionState? ->
                if (state != SelectionState.SELECTED) {
                    rowRecogida.visibility = View.GONE
                    activity.setViewVisibleAndClear(false, desgloseCostes)
                    decimosFilterViewModel.prefixLive.removeObservers(activity)
                    decimosFilterViewModel.prefixLive.setValue(null)
                    decimosFilterViewModel.ready = false
                    recogidasViewModel.adminId = null
                }
            }
            // A non-null title means an admin is chosen. The breakdown and the address panel
            // follow that, while the row itself appears only when the bet mode is ALEATORIO as
            // well.
            recogidasViewModel.adminTitle.observe(
                activity,
            ) { title: String? ->
                val hasTitle = title != null
                rowRecogida.visibility =
                    if (hasTitle && activity.tipoCompra == BaseGameActivity.BetMode.ALEATORIO) View.VISIBLE else View.GONE
                activity.setViewVisibleAndClear(hasTitle, desgloseCostes)
                adminTextView.text = title
                if (hasTitle) activity.showDireccionPanel() else activity.hideDireccionPanel()
            }
            recogidasViewModel.confirmationText.observe(
                activity,
            ) { text: String? -> importeText.text = text }
            recogidasViewModel.priceText.observe(activity) { text: String? -> gastosText.text = text }
            recogidasViewModel.summary.observe(
                activity
            ) { summary: String? -> detailsText.setText(summary) }
        }
    }

    /**
     * The envio banner follows pickupSelected: it is shown when that is true and removed with GONE
     * when false.
     */
    fun bindEnvioHelpBanner(helpBannerEnvio: View, helpBannerEnvioButton: View) {
        serviceSelectorViewModel.pickupSelected.observe(
            activity,
        ) { visible: Boolean ->
            this.setHelpBannerEnvioVisible(
                helpBannerEnvio,
                visible
            )
        }
        helpBannerEnvioButton.setOnClickListener { view: View? ->
            onEnvioHelpClick(view)
        }
    }

    /**
     * Picks the number of columns from the width in dp and the count of visible buttons. For
     * example, 400dp with 6 buttons falls in 360..431 with a count of 4 or more, so 4 columns;
     * 480dp with 5 gives 5 columns. The result is always 3, 4 or 5.
     */
    private fun computeColumns(availableWidth: Int, count: Int): Int {
        return when (availableWidth) {
            in 0..359 -> if (count == 4) 4 else 3
            in 360..410, in 411..431 -> if (count < 4) 3 else 4

            else -> if (count >= 5) 5 else if (count == 4) 4 else 3
        }
    }

    /**
     * Returns the outer edge spacing in pixels: a dp count chosen from width and button count,
     * times the one_dp dimension. For example, 420dp with 4 buttons gives 32, and with a one_dp of
     * 3px that is 96px.
     */
    private fun computeSpacing(availableWidth: Int, count: Int): Int {
        val dpFactor = activity.getResources().getDimension(R.dimen.one_dp)
        val factor = when (availableWidth) {
            in 0..410 -> if (count == 3) 24 else 16
            in 411..431 -> if (count == 3) 24 else if (count == 4) 32 else 16
            else -> if (count in 3..5) 24 else 16
        }
        return (dpFactor * factor).toInt()
    }

    /**
     * Fraction of one button width counted as a partly visible extra item: 0.65 below 360dp and in
     * 411..431dp, otherwise 0.5.
     */
    private fun computeRatio(availableWidth: Int): Double {
        return when (availableWidth) {
            in 0..359, in 411..431 -> 0.65
            else -> 0.5
        }
    }

    /**
     * Returns the margin in pixels placed on each inner side of a button.
     */
    private fun computeMargin(
        count: Int,
        availableWidth: Int,
        scrollWidth: Int,
        spacing: Int,
        columns: Int,
        itemsPerRowRatio: Double,
        firstWidth: Int
    ): Int {
        // With 6 buttons, or 5 on a screen under 432dp, the row scrolls. It fits columns plus a
        // fraction of a button and shares what is left over 2 x columns edges. For example,
        // scrollWidth 1080, spacing 44, columns 4, ratio 0.5 and firstWidth 180 give
        // (1080-44-810)/8 = 28.25, rounded to 28.
        return if (count == 6 || (count == 5 && availableWidth < 432)) {
            ((scrollWidth - spacing - (columns + itemsPerRowRatio) * firstWidth) / (columns * 2)).roundToInt()
        } else if ((count == 4 && availableWidth < 432) || count == 5) {
            (scrollWidth - 2 * spacing - columns * firstWidth) / (2 * (columns - 1))
        } else {
            // Any other case uses a fixed 16dp margin.
            val dpFactor = activity.getResources().getDimension(R.dimen.one_dp)
            (16 * dpFactor).toInt()
        }
    }

    // Spreads the visible service buttons across the available width.
    private fun layoutCircles(binding: ActionButtonsRowBinding) {
        // The visible children form a lazy sequence, so count() and first() each walk it again.
        // first() throws if no child is visible, so the row needs at least one visible button.
        val parent = binding.rowOfCircles
        val visibleCircles = parent.children.filter { v: View -> v.visibility == View.VISIBLE }
        val count = visibleCircles.count()
        val scrollWidth = binding.scrollView.width
        // scrollWidth stays in pixels for the margin math, while its dp value picks the width band
        // in the compute helpers.
        val availableWidth = scrollWidth.toDp(activity)
        // Every button is sized from the first visible one, so this assumes the buttons are
        // equally wide.
        val firstWidth = visibleCircles.first().width
        val columns = computeColumns(availableWidth, count)
        val itemsPerRowRatio = computeRatio(availableWidth)
        val spacing = computeSpacing(availableWidth, count)
        val margin = computeMargin(
            count,
            availableWidth,
            scrollWidth,
            spacing,
            columns,
            itemsPerRowRatio,
            firstWidth
        )
        applyCircleMargins(visibleCircles, count, spacing, margin)
    }

    private fun applyCircleMargins(
        visibleCircles: Sequence<View>,
        count: Int,
        spacing: Int,
        margin: Int
    ) {
        // The outer edges get spacing and the inner edges get margin. With 4 buttons the starts
        // are spacing, m, m, m and the ends are m, m, m, spacing; a lone button gets spacing on
        // both sides.
        visibleCircles.forEachIndexed { index: Int, child: View ->
            val lp = child.layoutParams as LinearLayout.LayoutParams
            lp.marginStart = if (index == 0) spacing else margin
            lp.marginEnd = if (index == count - 1) spacing else margin
            // The params are assigned back so the view requests a new layout with the changed
            // margins.
            child.layoutParams = lp
        }
        return
    }

    /**
     * A null text hides the banner; any non-null text, even an empty one, shows it.
     */
    private fun updateBannerForText(banner: View, text: String?) {
        val hasText = text != null
        activity.setViewVisibility(hasText, banner)
        return
    }

    private fun updateBannerVisibility(banner: View, state: SelectionState) {
        // This only ever hides; showing the banner is left to the adminTitle observer.
        if (state != SelectionState.SELECTED) {
            activity.setViewVisibility(false, banner)
        }
        return
    }

    /**
     * A warning is needed only when the current service already holds decimos: send-home with
     * envio decimos, or pickup with recogida decimos.
     */
    private fun onDigitalClick(
        postal: DireccionPostal?,
        loteria: JugadaLoteria?,
        tipoCompra: BaseGameActivity.BetMode?,
        view: View?
    ) {
        if ((serviceSelectorViewModel.isSendHomeSelected() && enviosViewModel.hasDecimos()) ||
            (serviceSelectorViewModel.isPickupSelected() && recogidasViewModel.hasDecimos())
        ) {
            // The reset of filters and decimos and the switch to digital sit inside the callback
            // given to createLosingChangeDialog, so they happen only when that dialog runs it.
            val dialog = activity.dialogs.createLosingChangeDialog {
                decimosFilterViewModel.resetFilters()
                enviosViewModel.clearDecimos()
                recogidasViewModel.clearDecimos()
                this.applySelectionDirect(postal, loteria, tipoCompra)
            }
            dialog.show()
        } else {
            applySelectionDirect(postal, loteria, tipoCompra)
        }
        return
    }

    /**
     * Public and tied to envioButton. It warns when send-home is not selected and either pickup
     * decimos exist or more than one bet is set up, then hands off to showPickupDialog.
     */
    fun onRecogidaClick(
        postal: DireccionPostal?,
        loteria: JugadaLoteria?,
        tipoCompra: BaseGameActivity.BetMode?,
        group: GroupInfoBase?,
        view: View?
    ) {
        // With send-home already selected the dialog is skipped, since the pickup decimos are not
        // the ones that would be lost.
        if (!serviceSelectorViewModel.isSendHomeSelected() &&
            (recogidasViewModel.hasDecimos() || activity.numApuestas > 1)
        ) {
            val dialog = activity.dialogs.createLosingChangeDialog {
                decimosFilterViewModel.resetFilters()
                recogidasViewModel.clearDecimos()
                activity.numApuestas = 0
                this.showPickupDialog(postal, loteria, tipoCompra, group)
            }
            dialog.show()
        } else {
            showPickupDialog(postal, loteria, tipoCompra, group)
        }
        return
    }

    /**
     * Tied to recogidaButton, this mirrors onRecogidaClick with the roles swapped: it warns unless
     * pickup is selected and goes on to showEnvioDialog.
     */
    private fun onEnvioClick(
        postal: DireccionPostal?,
        loteria: JugadaLoteria?,
        tipoCompra: BaseGameActivity.BetMode?,
        group: GroupInfoBase?,
        view: View?
    ) {
        if (!serviceSelectorViewModel.isPickupSelected() &&
            (enviosViewModel.hasDecimos() || activity.numApuestas > 1)
        ) {
            val dialog = activity.dialogs.createLosingChangeDialog {
                decimosFilterViewModel.resetFilters()
                enviosViewModel.clearDecimos()
                activity.numApuestas = 0
                this.showEnvioDialog(postal, loteria, tipoCompra, group)
            }
            dialog.show()
        } else {
            showEnvioDialog(postal, loteria, tipoCompra, group)
        }
        return
    }

    /**
     * The three remaining services warn whenever any decimos exist in either view model or more
     * than one bet is set up, and clear everything before running their action.
     */
    private fun onEmpresasClick(view: View?) {
        if (enviosViewModel.hasDecimos() || recogidasViewModel.hasDecimos() || activity.numApuestas > 1) {
            val dialog = activity.dialogs.createLosingChangeDialog {
                decimosFilterViewModel.resetFilters()
                enviosViewModel.clearDecimos()
                recogidasViewModel.clearDecimos()
                activity.numApuestas = 0
                this.showAlertDialog()
            }
            dialog.show()
        } else {
            showAlertDialog()
        }
        return
    }

    private fun onReservasClick(view: View?) {
        if (enviosViewModel.hasDecimos() || recogidasViewModel.hasDecimos() || activity.numApuestas > 1) {
            val dialog = activity.dialogs.createLosingChangeDialog {
                decimosFilterViewModel.resetFilters()
                enviosViewModel.clearDecimos()
                recogidasViewModel.clearDecimos()
                activity.numApuestas = 0
                this.showPlainDialog()
            }
            dialog.show()
        } else {
            showPlainDialog()
        }
        return
    }

    private fun onScannerClick(view: View?) {
        if (enviosViewModel.hasDecimos() || recogidasViewModel.hasDecimos() || activity.numApuestas > 1) {
            val dialog = activity.dialogs.createLosingChangeDialog {
                decimosFilterViewModel.resetFilters()
                enviosViewModel.clearDecimos()
                recogidasViewModel.clearDecimos()
                activity.numApuestas = 0
                this.showSecondaryAlert()
            }
            dialog.show()
        } else {
            showSecondaryAlert()
        }
        return
    }

    /**
     * Every emission, even NOT_SELECTED, resets the bet mode to NO_VALUE; only SELECTED also drops
     * the chosen loteria. The refresh comes last, so the activity sees the updated mode.
     */
    private fun onDigitalStateChanged(
        binding: ActionButtonsRowBinding,
        group: GroupInfoBase?,
        state: SelectionState
    ) {
        if (state == SelectionState.SELECTED) activity.clearSelectedLoteria()
        activity.tipoCompra = BaseGameActivity.BetMode.NO_VALUE
        styleServiceButton(binding.digitalButton, state, group)
        activity.refreshServiceState()
        return
    }

    private fun onEnvioStateChanged(
        binding: ActionButtonsRowBinding,
        group: GroupInfoBase?,
        state: SelectionState
    ) {
        if (state == SelectionState.SELECTED) activity.clearSelectedLoteria()
        activity.tipoCompra = BaseGameActivity.BetMode.NO_VALUE
        styleServiceButton(binding.envioButton, state, group)
        activity.refreshServiceState()
        return
    }

    private fun onRecogidaStateChanged(
        binding: ActionButtonsRowBinding,
        group: GroupInfoBase?,
        state: SelectionState
    ) {
        if (state == SelectionState.SELECTED) activity.clearSelectedLoteria()
        activity.tipoCompra = BaseGameActivity.BetMode.NO_VALUE
        styleServiceButton(binding.recogidaButton, state, group)
        activity.refreshServiceState()
        return
    }

    /**
     * Unlike the first three services, this one and the two after it change only the bet mode and
     * the button style, with no loteria clear and no activity refresh.
     */
    private fun onReservasStateChanged(
        binding: ActionButtonsRowBinding,
        group: GroupInfoBase?,
        state: SelectionState
    ) {
        activity.tipoCompra = BaseGameActivity.BetMode.NO_VALUE
        styleServiceButton(binding.reservasButton, state, group)
        return
    }

    private fun onEmpresasStateChanged(
        binding: ActionButtonsRowBinding,
        group: GroupInfoBase?,
        state: SelectionState
    ) {
        activity.tipoCompra = BaseGameActivity.BetMode.NO_VALUE
        styleServiceButton(binding.empresasButton, state, group)
        return
    }

    private fun onScannerStateChanged(
        binding: ActionButtonsRowBinding,
        group: GroupInfoBase?,
        state: SelectionState
    ) {
        activity.tipoCompra = BaseGameActivity.BetMode.NO_VALUE
        styleServiceButton(binding.scannerButton, state, group)
        return
    }

    /**
     * Child 0 must be an ImageView and child 1 a TextViewCydaBex, or the casts throw. Any state
     * not listed leaves the button as it was.
     */
    private fun styleServiceButton(button: ViewGroup, state: SelectionState, group: GroupInfoBase?) {
        val icon = button.getChildAt(0) as ImageView
        val label: TextView = button.getChildAt(1) as TextViewCydaBex
        // States outside the three listed match the empty else branch and leave the button
        // unchanged.
        when (state) {
            SelectionState.SELECTED -> {
                button.alpha = 1.0f
                // Group purchases use their own selected background and primary colour, so the
                // same button looks different inside a group.
                icon.setBackgroundResource(if (group == null) R.drawable.service_selector_button_bg_selected else R.drawable.service_selector_button_bg_selected_groups)
                label.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (group == null)
                            R.color.green_dark_seafoam
                        else
                            R.color.colorGroupPrimary
                    )
                )
                label.setTypeface(Typeface.DEFAULT_BOLD)
                // The same views are restyled on every emission, so the grayscale filter left over
                // from DISABLED has to be cleared here and in NOT_SELECTED.
                resetImageFilter(icon)
            }

            SelectionState.NOT_SELECTED -> {
                button.alpha = 1.0f
                icon.setBackgroundResource(R.drawable.service_selector_button_bg_not_selected)
                label.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                label.setTypeface(Typeface.DEFAULT)
                resetImageFilter(icon)
            }

            SelectionState.DISABLED -> {
                // A disabled button is faded to 60% and its icon turned gray, but it keeps its
                // click listener.
                button.alpha = 0.6f
                icon.setBackgroundResource(R.drawable.service_selector_button_bg_not_selected)
                label.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                label.setTypeface(Typeface.DEFAULT)
                setGrayscaleFilter(icon)
            }

            else -> {}
        }
        return
    }

    /**
     * Shared end of the digital flow. It resets the service selection, zeroes the bet count,
     * reloads decimos for the given play without notifying, and redraws the play section.
     */
    private fun applySelectionDirect(
        postal: DireccionPostal?,
        loteria: JugadaLoteria?,
        tipoCompra: BaseGameActivity.BetMode?
    ) {
        serviceSelectorViewModel.resetSelection()
        activity.numApuestas = 0
        activity.updateDecimosWithoutNotify(postal, loteria, tipoCompra)
        activity.refreshJugarState()
        return
    }

    private fun showPickupDialog(
        postal: DireccionPostal?,
        loteria: JugadaLoteria?,
        tipoCompra: BaseGameActivity.BetMode?,
        group: GroupInfoBase?
    ) {
        // The view model decides whether delivery can be selected and may show its own dialogs
        // through activity.dialogs. Only a true result resets the bets and reloads the decimos.
        if (serviceSelectorViewModel.selectDeliveryIfAvailable(activity.dialogs, group)) {
            activity.numApuestas = 0
            activity.updateDecimosWithoutNotify(postal, loteria, tipoCompra)
            activity.refreshJugarState()
            // The envio help opens once, on the first successful selection, and only when
            // send-home is not disabled; the preference flag then keeps it from opening again.
            if (!activity.appPreferences.isHelpForEnviosShown() && serviceSelectorViewModel.sendHomeState.getValue() != SelectionState.DISABLED) {
                enviosViewModel.openHelpDialog(activity, boletosService.getAllInfoSaved2())
                activity.appPreferences.setHelpForEnviosShown()
            }
        }
        return
    }

    private fun showEnvioDialog(
        postal: DireccionPostal?,
        loteria: JugadaLoteria?,
        tipoCompra: BaseGameActivity.BetMode?,
        group: GroupInfoBase?
    ) {
        // Same flow as showPickupDialog, but through selectPickupIfAvailable and with the
        // recogidas help shown once.
        if (serviceSelectorViewModel.selectPickupIfAvailable(activity.dialogs, group)) {
            activity.numApuestas = 0
            activity.updateDecimosWithoutNotify(postal, loteria, tipoCompra)
            activity.refreshJugarState()
            if (!activity.appPreferences.isHelpForRecogidasShown() && serviceSelectorViewModel.pickupState.getValue() != SelectionState.DISABLED) {
                recogidasViewModel.openRecogidasInfo(activity)
                activity.appPreferences.setHelpForRecogidasShown()
            }
        }
        return
    }

    private fun showPlainDialog() {
        // The Runnable is handed to the view model, which decides when to call back into the
        // activity.
        serviceSelectorViewModel.selectCompanyDelivery(
            activity.dialogs,
            Runnable { activity.openQuadalioEmpresas() })
        return
    }

    private fun showAlertDialog() {
        serviceSelectorViewModel.runCompanyAction(
            activity.dialogs, Runnable { activity.openQuadalioEmpresas() })
        return
    }

    private fun showSecondaryAlert() {
        // The scanner is opened only if runSpecialAction runs the Runnable it is given.
        serviceSelectorViewModel.runSpecialAction(Runnable { activity.openScanner() })
        return
    }

    // Toggles the grayscale look of a service button icon.
    companion object {
        private fun resetImageFilter(image: ImageView) {
            // Passing null removes the color filter, and alpha 255 makes the image fully opaque.
            image.setColorFilter(null as ColorFilter?)
            image.setImageAlpha(255)
            return
        }

        private fun setGrayscaleFilter(image: ImageView) {
            val matrix = ColorMatrix()
            // Saturation 0 maps every pixel to its gray level; setGrayscaleFilter leaves the image
            // alpha as it is.
            matrix.setSaturation(0f)
            image.setColorFilter(ColorMatrixColorFilter(matrix))
            return
        }
    }

    /**
     * Handles the empty-address layout; the result comes back to onActivityResult.
     */
    private fun onDireccionRowClick(view: View?) {
        resultLauncher.launch(enviosViewModel.buildDireccionIntent(activity))
        return
    }

    private fun onDireccionRowTap(view: View?) {
        resultLauncher.launch(enviosViewModel.buildDireccionIntent(activity))
        return
    }

    /**
     * sorteo is forced with !!, so the row must have been built with a non-null draw before this
     * link is tapped.
     */
    private fun onSeeShippingDetails(sorteo: ProximoSorteo?, view: View?) {
        enviosViewModel.openCarritoEnvio(activity, sorteo!!)
        return
    }

    private fun onSeeShippingDetailsArrow(sorteo: ProximoSorteo?, view: View?) {
        enviosViewModel.openCarritoEnvio(activity, sorteo!!)
        return
    }

    private fun onRandomAdminClick(
        button: LinearLayout,
        loadingView: ProgressBar,
        summaryText: TextView,
        view: View?
    ) {
        // The button stays disabled and faded until enviosViewModel.getResumen() emits.
        button.alpha = 0.4f
        button.isEnabled = false
        loadingView.visibility = View.VISIBLE
        summaryText.visibility = View.INVISIBLE
        // The reload is expected to end in a new getResumen value, which restores the button.
        activity.loadStockAndRefresh()
        return
    }

    /**
     * While send-home is SELECTED, the address layouts follow the captured direccion's validity.
     * Any other state hides the filled layout, the empty layout and the cost breakdown.
     */
    private fun onDireccionStateChanged(
        direccion: DireccionPostal,
        layoutDireccion: View,
        desgloseCostes: View,
        state: SelectionState
    ) {
        if (state == SelectionState.SELECTED) {
            activity.setDireccionVisible(direccion.isValid)
        } else {
            layoutDireccion.setVisibility(View.GONE)
            emptyAddressLayout.setVisibility(View.GONE)
            activity.setViewVisibilityAlt(false, desgloseCostes)
        }
        return
    }

    /**
     * The valid-address flag drives the address layouts, the breakdown and the direccion panel
     * together.
     */
    private fun onEnviosSelectedChanged(desgloseCostes: View, isSelected: Boolean) {
        activity.setDireccionVisible(isSelected)
        activity.setViewVisibilityAlt(isSelected, desgloseCostes)
        if (isSelected) {
            activity.showDireccionPanel()
        } else {
            activity.hideDireccionPanel()
            // With no valid address, ALEATORIO shows the tooltip at once, while MANUAL defers it
            // through manualMode. For example, false with MANUAL sets manualMode to true and shows
            // nothing yet.
            if (activity.tipoCompra == BaseGameActivity.BetMode.ALEATORIO) {
                showEmptyAddressTooltip(emptyAddressLayout)
            }
        }
        manualMode = !isSelected && activity.tipoCompra == BaseGameActivity.BetMode.MANUAL
        return
    }

    private fun setDeliveryText(view: TextView, text: String?) {
        view.text = text
        return
    }

    private fun setImporteText(view: TextView, text: String?) {
        view.text = text
        return
    }

    private fun setGastosText(view: TextView, text: String?) {
        view.text = text
        return
    }

    private fun setHelpBannerEnvioVisible(view: View, visible: Boolean) {
        val visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        view.visibility = visibility
        return
    }

    /**
     * Opens the envio help with the saved ticket info from boletosService, the same way
     * showPickupDialog does the first time.
     */
    private fun onEnvioHelpClick(view: View?) {
        enviosViewModel.openHelpDialog(activity, boletosService.getAllInfoSaved2())
        return
    }
}
