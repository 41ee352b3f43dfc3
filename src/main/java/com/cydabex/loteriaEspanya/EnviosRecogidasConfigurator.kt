/*
 * Connects a row of circle service buttons on the activity to its view models and spaces the
 * buttons to fit the measured width. setupServiceSelector sets click handlers, which may ask for
 * confirmation before chosen tickets are lost. It also sets observers that restyle each button
 * from its ButtonState and notify the activity. The delivery and pickup setup methods inflate an
 * address row and a cost breakdown once, hand them to the activity and bind them to LiveData.
 * tooltipPending and layoutSinDireccion carry a deferred empty-address tooltip from the
 * phone-validity observer to showEmptyAddressTooltipIfPending.
 */
package com.cydabex.loteriaEspanya

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseJugarEsActivity
import com.cydabex.activities.JugarLoteriaActivity
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaLoteria
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import com.cydabex.library.databinding.LayoutServiceSelectorBinding
import com.cydabex.loteriaEspanya.viewModel.ButtonState
import com.cydabex.loteriaEspanya.viewModel.EnviosViewModel
import com.cydabex.loteriaEspanya.viewModel.RecogidasViewModel
import com.cydabex.loteriaEspanya.viewModel.ServiceSelectorViewModel
import com.cydabex.services.BoletosService
import com.cydabex.utils.TextViewCydaBex
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Every inflated view is handed to the activity through its setters. Every observer uses the
 * activity as lifecycle owner, so LiveData removes the observers when the activity is destroyed.
 */
class EnviosRecogidasConfigurator(
    private val activity: JugarLoteriaActivity,
    private val serviceSelectorViewModel: ServiceSelectorViewModel,
    private val enviosViewModel: EnviosViewModel,
    private val recogidasViewModel: RecogidasViewModel,
    private val decimosFilterViewModel: DecimosFilterViewModel,
    private val boletosService: BoletosService,
) {
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity is started. Both address views launch the address screen through this launcher.
     */
    private val activityResultLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        }

    /**
     * Assigned only when the delivery address views are first built;
     * showEmptyAddressTooltipIfPending checks isInitialized before using it.
     */
    private lateinit var layoutSinDireccion: View
    /**
     * True after the phone observer sees an invalid number while the purchase type is MANUAL; the
     * tooltip then waits for showEmptyAddressTooltipIfPending instead of showing at once.
     */
    private var tooltipPending: Boolean = false

    /**
     * Used by the empresas button; the activity learns of the company delivery choice only through
     * the callback given to the view model.
     */
    private fun showEnvioDialog() {
        serviceSelectorViewModel.onCompanyDeliveryClick(activity.alertDialogsFactory) {
            activity.onCompanyServiceSelected()
        }
    }

    /**
     * Used by the digital button. It drops any service selection without asking the view model
     * first, then shows the play content and rebuilds the jugada. The direccion, combinacion and
     * tipoCompraSeleccionado it uses are the values captured when setupServiceSelector ran.
     */
    private fun handleEnvioSelectionReset(
        direccion: DireccionPostal?,
        combinacion: JugadaLoteria?,
        tipoCompraSeleccionado: BaseJugarEsActivity.TipoCompraEnum?,
    ) {
        serviceSelectorViewModel.resetSelection()
        activity.setJugarContentVisibility(View.VISIBLE)
        activity.configureJugada(direccion, combinacion, tipoCompraSeleccionado)
        activity.refreshJugada()
    }

    /**
     * Switches to delivery only when onDeliveryClick returns true; otherwise nothing on screen
     * changes. The content, configure and refresh calls run in the same order as in
     * handleEnvioSelectionReset.
     */
    private fun handleEnvioSelection(
        direccion: DireccionPostal?,
        combinacion: JugadaLoteria?,
        tipoCompraSeleccionado: BaseJugarEsActivity.TipoCompraEnum?,
        groupInfo: GroupInfoBase?,
    ) {
        if (serviceSelectorViewModel.onDeliveryClick(activity.alertDialogsFactory, groupInfo)) {
            activity.setJugarContentVisibility(View.VISIBLE)
            activity.configureJugada(direccion, combinacion, tipoCompraSeleccionado)
            activity.refreshJugada()

            // Show help dialog if needed
            if (!activity.preferencesService.isEnviosHelpShown() && serviceSelectorViewModel.deliveryButton.value != ButtonState.DISABLED) {
                enviosViewModel.openHelpDialog(
                    activity,
                    boletosService.allInfoSaved2,
                )
                activity.preferencesService.markEnviosHelpShown()
            }
        }
    }

    /**
     * Pickup counterpart of handleEnvioSelection, gated by onPickupClick and with its own
     * once-only info dialog flag.
     */
    private fun handleRecogidaSelection(
        direccion: DireccionPostal?,
        combinacion: JugadaLoteria?,
        tipoCompraSeleccionado: BaseJugarEsActivity.TipoCompraEnum?,
        groupInfo: GroupInfoBase?,
    ) {
        if (serviceSelectorViewModel.onPickupClick(activity.alertDialogsFactory, groupInfo)) {
            activity.setJugarContentVisibility(View.VISIBLE)
            activity.configureJugada(direccion, combinacion, tipoCompraSeleccionado)
            activity.refreshJugada()

            // Show recogidas info dialog if needed
            if (!activity.preferencesService.isRecogidasHelpShown() && serviceSelectorViewModel.pickupButton.value != ButtonState.DISABLED) {
                recogidasViewModel.openRecogidasInfo(activity)
                activity.preferencesService.markRecogidasHelpShown()
            }
        }
    }

    /**
     * Used by the reservas button; the activity learns of the company pickup choice through
     * onCompanyServiceSelected.
     */
    private fun showRecogidaDialog() {
        serviceSelectorViewModel.onCompanyPickupClick(activity.alertDialogsFactory) {
            activity.onCompanyServiceSelected()
        }
    }

    /**
     * Used by the scanner button; onQuadalioServiceSelected runs from the callback given to
     * onQuadalioClick.
     */
    private fun showGenericServiceDialog() {
        serviceSelectorViewModel.onQuadalioClick {
            activity.onQuadalioServiceSelected()
        }
    }

    /**
     * Each state branch sets alpha, icon background, text colour, typeface and icon filter,
     * because one button moves between states. Any property left out would keep the previous
     * state's look; without clearImageFilter, for example, a DISABLED grayscale icon would stay
     * grey after SELECTED.
     */
    private fun styleServiceButton(
        button: ViewGroup,
        buttonState: ButtonState,
        groupInfo: GroupInfoBase?,
    ) {
        // The button layout must have the icon ImageView at index 0 and the TextViewCydaBex at
        // index 1. Any other order throws ClassCastException.
        val iconView = button.getChildAt(0) as ImageView
        val nameView = button.getChildAt(1) as TextViewCydaBex
        when (buttonState) {
            // The selected look depends on groupInfo: null gives the normal background and green
            // text, and non-null gives the group background and the group primary colour.
            ButtonState.SELECTED -> {
                button.alpha = 1f
                iconView.setBackgroundResource(
                    if (groupInfo == null) R.drawable.service_selector_button_bg_selected else R.drawable.service_selector_button_bg_selected_groups,
                )
                nameView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (groupInfo ==
                            null
                        ) {
                            R.color.green_dark_seafoam
                        } else {
                            R.color.colorGroupPrimary
                        },
                    ),
                )
                nameView.typeface = Typeface.DEFAULT_BOLD
                clearImageFilter(iconView)
            }

            ButtonState.NOT_SELECTED -> {
                button.alpha = 1f
                iconView.setBackgroundResource(R.drawable.service_selector_button_bg_not_selected)
                nameView.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                nameView.typeface = Typeface.DEFAULT
                clearImageFilter(iconView)
            }

            // The disabled state keeps the not-selected colours, but dims the whole button to 60%
            // opacity and turns the icon grayscale.
            ButtonState.DISABLED -> {
                button.alpha = 0.6f
                iconView.setBackgroundResource(R.drawable.service_selector_button_bg_not_selected)
                nameView.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                nameView.typeface = Typeface.DEFAULT
                applyGrayscaleFilter(iconView)
            }

            else -> {}
        }
    }

    /**
     * Does nothing while the activity already holds a banner; the observers are attached only
     * inside this check, together with the inflation.
     */
    fun setupBannerExplicativoCodigoRecogidaIfNeeded(layoutJugarContent: ViewGroup) {
        if (activity.bannerExplicativoCodigoRecogida == null) {
            // The root is passed only so the inflater can build matching layout params.
            // attachToRoot is false, and the view is added to layoutJugarContent instead.
            val parentView = activity.findViewById<View>(android.R.id.content).rootView as ViewGroup
            val v =
                activity.layoutInflater.inflate(
                    R.layout.layout_banner_explicativo_codigo_recogida,
                    parentView,
                    false,
                )
            v.findViewById<TextView>(R.id.text).let {
                // Flags 0 is the legacy HTML mode, so markup in the localized text renders as
                // styled text.
                it.text = HtmlCompat.fromHtml(CydaBexApp.S.withKey.localDeliveryInfo.deliveryExplainedText, 0)
            }

            activity.setBannerExplicativoCodigoRecogida(v)
            layoutJugarContent.addView(v)
            // The two observers act independently. Leaving SELECTED hides the banner, and SELECTED
            // leaves it as it is. Each adminTitle change shows the banner for a non-null title and
            // hides it for null. Whichever observer fires last decides the visibility.
            serviceSelectorViewModel.pickupButton.observe(
                activity,
            ) {
                when (it) {
                    ButtonState.SELECTED -> Unit
                    else -> {
                        activity.showBannerExplicativoCodigoRecogida(false, v)
                    }
                }
            }
            recogidasViewModel.adminTitle.observe(
                activity,
            ) {
                activity.showBannerExplicativoCodigoRecogida(it != null, v)
            }
        }
    }

    /**
     * The address goes to the view model on every call, before any views are built or reused. The
     * row, the breakdown and their observers are created only when the activity lacks one of them.
     */
    fun setupDireccionYDesgloseCostesEnvioViewsIfNeeded(
        layoutJugarContent: ViewGroup,
        sorteo: ProximoSorteo?,
        direccion: DireccionPostal,
    ) {
        enviosViewModel.showDireccionEnvio(activity, direccion, direccion.telefono)

        // If either view is missing, both are inflated again and every observer below is added
        // again. envioStateObserver keeps the direccion from the call that built the views; later
        // calls pass their direccion only through showDireccionEnvio.
        if (activity.rowEnvioDireccion == null || activity.desgloseCostesEnvio == null) {
            val parentView = activity.findViewById<View>(android.R.id.content).rootView as ViewGroup

            val v =
                activity.layoutInflater.inflate(
                    R.layout.row_envio_direccion,
                    parentView,
                    false,
                )
            activity.setRowEnvioDireccion(v)

            layoutJugarContent.addView(v)

            val topSpace = v.findViewById<View>(R.id.top_space)
            topSpace.visibility = View.VISIBLE

            val layoutDireccion = v.findViewById<View>(R.id.layoutDireccion)
            activity.setLayoutDireccion(layoutDireccion)

            layoutSinDireccion = v.findViewById<View>(R.id.layoutSinDireccion)
            activity.setLayoutSinDireccion(layoutSinDireccion)

            val textAdmin = v.findViewById<TextView>(R.id.textAdmin)
            val textDireccion = v.findViewById<TextView>(R.id.textDireccion)
            textDireccion.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
            val seeStatesButton = v.findViewById<TextView>(R.id.go_to_details_label)

            layoutSinDireccion.setOnClickListener {
                val intent = enviosViewModel.buildDireccionIntent(activity)
                activityResultLauncher.launch(intent)
            }

            v.setOnClickListener {
                val intent = enviosViewModel.buildDireccionIntent(activity)
                activityResultLauncher.launch(intent)
            }

            seeStatesButton.text = CydaBexApp.S.withKey.localDeliveryInfo.changeAddress

            val vDesgloseCostesEnvio = activity.layoutInflater.inflate(R.layout.layout_desglose_costes, parentView, false)
            activity.setDesgloseCostesEnvio(vDesgloseCostesEnvio)
            layoutJugarContent.addView(vDesgloseCostesEnvio)

            val importeTextView = vDesgloseCostesEnvio.findViewById<TextView>(R.id.importe)
            val gastosTextView = vDesgloseCostesEnvio.findViewById<TextView>(R.id.gastos)
            val progressAdmin = vDesgloseCostesEnvio.findViewById<ProgressBar>(R.id.progress_admin)
            val detailsTextView = vDesgloseCostesEnvio.findViewById<TextView>(R.id.details_list)
            val randomSecondaryAdminButton = vDesgloseCostesEnvio.findViewById<LinearLayout>(R.id.random_admin_button)
            val goToDetailsLabelTextView = vDesgloseCostesEnvio.findViewById<TextView>(R.id.go_to_details_label)
            val goToDetailsArrowTextView = vDesgloseCostesEnvio.findViewById<View>(R.id.go_to_details_arrow)
            goToDetailsLabelTextView.text = CydaBexApp.S.withKey.localDeliveryInfo.seeShippingDetails
            // sorteo is dereferenced only when the link is tapped, so a null sorteo throws at that
            // moment, not during setup.
            goToDetailsLabelTextView.setOnClickListener {
                enviosViewModel.startCarritoActivity(activity, sorteo!!)
            }
            goToDetailsArrowTextView.setOnClickListener {
                enviosViewModel.startCarritoActivity(activity, sorteo!!)
            }
            randomSecondaryAdminButton.setOnClickListener {
                activity.onRandomAdminButtonClick()
            }

            // Each helper receives the views it updates; the activity's lifecycle bounds how long
            // every observer stays attached.
            serviceSelectorViewModel.deliveryButton.observe(
                activity,
                envioStateObserver(
                    direccion,
                    this,
                    layoutDireccion,
                    vDesgloseCostesEnvio,
                ),
            )
            serviceSelectorViewModel.visibilityLiveData.observe(
                activity,
                envioLoadingVisibilityObserver(randomSecondaryAdminButton),
            )
            enviosViewModel.nombreLiveData.observe(
                activity,
                nombreObserver(textAdmin),
            )
            enviosViewModel.direccionTextLiveData.observe(
                activity,
                direccionTextObserver(textDireccion),
            )
            // Phone validity drives the buy button. A valid number enables buying. An invalid
            // number disables buying: with ALEATORIO the tooltip shows now, and with MANUAL
            // tooltipPending is set so showEmptyAddressTooltipIfPending shows it later.
            enviosViewModel.telefonoValidLiveData.observe(
                activity,
                Observer { isPhoneValid ->
                    activity.setTelefonoValido(isPhoneValid)
                    activity.updateDesgloseCostesEnvio(isPhoneValid, vDesgloseCostesEnvio)
                    if (isPhoneValid) {
                        activity.enableComprar()
                    } else {
                        activity.disableComprar()
                        if (activity.tipoCompraSeleccionado == BaseJugarEsActivity.TipoCompraEnum.ALEATORIO) {
                            showEmptyAddressTooltip(layoutSinDireccion)
                        }
                    }

                    // Computed after the branch, so an invalid number with ALEATORIO or any type
                    // other than MANUAL leaves this false.
                    tooltipPending = !isPhoneValid && (activity.tipoCompraSeleccionado == BaseJugarEsActivity.TipoCompraEnum.MANUAL)
                },
            )
            enviosViewModel.envioEnabledLiveData.observe(
                activity,
                importeObserver(importeTextView),
            )
            enviosViewModel.priceLiveData.observe(
                activity,
                gastosObserver(gastosTextView),
            )
            enviosViewModel.adminSummaryLiveData.observe(
                activity,
                detallesObserver(detailsTextView),
            )
            enviosViewModel.isProcessing.observe(
                activity,
                loadingStateObserver(
                    randomSecondaryAdminButton,
                    progressAdmin,
                    detailsTextView,
                ),
            )
        }
    }

    /**
     * Loads the administraciones on the IO dispatcher, then updates the admin title and builds the
     * views back on the main thread. Because lifecycleScope is cancelled when the activity is
     * destroyed, an unfinished load builds nothing. The pickup views appear only after the load
     * ends.
     */
    fun setupDireccionYDesgloseCostesRecogidaViewsIfNeeded(
        layoutJugarContent: ViewGroup,
        sorteo: ProximoSorteo?,
    ) {
        activity.lifecycleScope.launch {
            val administraciones =
                withContext(Dispatchers.IO) {
                    decimosFilterViewModel.loadAdministraciones()
                }
            // toMutableList passes a new list, separate from the one loadAdministraciones
            // returned.
            recogidasViewModel.updateAdminTitle(activity, administraciones.toMutableList())

            // As with delivery, the title is updated on every call; the views and observers are
            // built only when either pickup view is missing.
            if (activity.rowRecogidaDireccion == null || activity.desgloseCostesRecogida == null) {
                val parentView = activity.findViewById<View>(android.R.id.content).rootView as ViewGroup

                val v =
                    activity.layoutInflater.inflate(
                        R.layout.row_recogida_direccion,
                        parentView,
                        false,
                    )
                activity.setRowRecogidaDireccion(v)

                layoutJugarContent.addView(v)

                val textAdmin = v.findViewById<TextView>(R.id.textAdmin)

                v.setOnClickListener {
                    recogidasViewModel.openAdminSelection(activity)
                }

                val vDesgloseCostesRecogida = activity.layoutInflater.inflate(R.layout.layout_desglose_costes, parentView, false)
                activity.setDesgloseCostesRecogida(vDesgloseCostesRecogida)
                layoutJugarContent.addView(vDesgloseCostesRecogida)

                val importeTextView = vDesgloseCostesRecogida.findViewById<TextView>(R.id.importe)
                val gastosTextView = vDesgloseCostesRecogida.findViewById<TextView>(R.id.gastos)
                val detailsTextView = vDesgloseCostesRecogida.findViewById<TextView>(R.id.details_list)
                val goToDetailsLabelTextView = vDesgloseCostesRecogida.findViewById<TextView>(R.id.go_to_details_label)
                val goToDetailsArrowTextView = vDesgloseCostesRecogida.findViewById<View>(R.id.go_to_details_arrow)
                val gastosLabelTextView = vDesgloseCostesRecogida.findViewById<TextView>(R.id.gastos_label)

                // The same cost layout serves delivery and pickup, so the pickup version
                // overwrites the charge label text; the delivery setup keeps the layout's own
                // label.
                gastosLabelTextView.text = CydaBexApp.S.withKey.tickets.list.buttons.deliver.action.pickupCancel.title
                goToDetailsLabelTextView.text = CydaBexApp.S.withKey.localDeliveryInfo.seeDeliveryDetails
                goToDetailsLabelTextView.setOnClickListener {
                    recogidasViewModel.openCarrito(activity, sorteo!!)
                }
                goToDetailsArrowTextView.setOnClickListener {
                    recogidasViewModel.openCarrito(activity, sorteo!!)
                }

                // Both the pickup state observer and the admin title observer receive the row and
                // the breakdown; the admin observer also writes textAdmin.
                serviceSelectorViewModel.pickupButton.observe(
                    activity,
                    recogidaStateObserver(
                        v,
                        this@EnviosRecogidasConfigurator,
                        vDesgloseCostesRecogida,
                    ),
                )
                recogidasViewModel.adminTitle.observe(
                    activity,
                    recogidaAddressObserver(
                        v,
                        this@EnviosRecogidasConfigurator,
                        vDesgloseCostesRecogida,
                        textAdmin,
                    ),
                )
                recogidasViewModel.message.observe(
                    activity,
                    recogidaImporteObserver(importeTextView),
                )
                recogidasViewModel.shippingPrice.observe(
                    activity,
                    recogidaGastosObserver(gastosTextView),
                )
                recogidasViewModel.adminSummary.observe(
                    activity,
                    recogidaDetallesObserver(detailsTextView),
                )
            }
        }
    }

    /**
     * deliveryFlag drives the banner's visibility. The button opens the help dialog on every tap,
     * unlike the once-only opening in handleEnvioSelection, and it leaves the stored flag
     * untouched.
     */
    fun setupEnviosHelpBanner(
        helpBannerEnvio: View,
        helpBannerEnvioButton: View,
    ) {
        serviceSelectorViewModel.deliveryFlag.observe(
            activity,
            envioBannerObserver(helpBannerEnvio),
        )
        helpBannerEnvioButton.setOnClickListener {
            enviosViewModel.openHelpDialog(activity, boletosService.allInfoSaved2)
        }
    }

    /**
     * Pickup counterpart: pickupFlag drives the banner, and the button opens the info dialog on
     * every tap.
     */
    fun setupRecogidasHelpBanner(
        helpBannerRecogida: View,
        helpBannerRecogidaButton: View,
    ) {
        serviceSelectorViewModel.pickupFlag.observe(
            activity,
            recogidaBannerObserver(helpBannerRecogida),
        )
        helpBannerRecogidaButton.setOnClickListener {
            recogidasViewModel.openRecogidasInfo(activity)
        }
    }

    /**
     * Each call replaces the click listeners. It also adds a new observer to every LiveData below
     * and a new layout listener, so a second call on the same activity would restyle buttons and
     * notify the activity twice.
     */
    fun setupServiceSelector(
        juego: Juego?,
        tipoCompraSeleccionado: BaseJugarEsActivity.TipoCompraEnum?,
        direccion: DireccionPostal?,
        combinacion: JugadaLoteria?,
        binding: LayoutServiceSelectorBinding,
        sorteo: ProximoSorteo?,
        groupInfo: GroupInfoBase?,
    ) {
        // juego and, further down, sorteo must be non-null, or the assertions throw. An
        // unsupported game hides the whole selector, but the listeners and observers are still
        // set.
        binding.root.visibility = if (serviceSelectorViewModel.isSupportedGame(juego!!)) View.VISIBLE else View.GONE
        binding.digitalButton.setOnClickListener {
            // Asks for confirmation only if the currently selected physical service holds decimos.
            // With delivery selected and decimos chosen, the dialog shows; with pickup selected
            // and no decimos, the reset runs directly.
            if ((
                    serviceSelectorViewModel.isDeliverySelected() &&
                        enviosViewModel.hasDecimos()
                ) ||
                (
                    serviceSelectorViewModel.isPickupSelected() &&
                        recogidasViewModel.hasDecimos()
                )
            ) {
                activity.alertDialogsFactory.createConfirmForLosingChangesDialog {
                    handleEnvioSelectionReset(direccion, combinacion, tipoCompraSeleccionado)
                }.show()
            } else {
                handleEnvioSelectionReset(direccion, combinacion, tipoCompraSeleccionado)
            }
        }
        binding.envioButton.setOnClickListener {
            // Asks only when switching from another service and something would be lost: pickup
            // decimos or more than one jugada. Tapping delivery again while it is selected never
            // asks.
            if (!serviceSelectorViewModel.isDeliverySelected() &&
                (recogidasViewModel.hasDecimos() || activity.numJugadas > 1)
            ) {
                activity.alertDialogsFactory.createConfirmForLosingChangesDialog {
                    handleEnvioSelection(direccion, combinacion, tipoCompraSeleccionado, groupInfo)
                }.show()
            } else {
                handleEnvioSelection(direccion, combinacion, tipoCompraSeleccionado, groupInfo)
            }
        }
        binding.recogidaButton.setOnClickListener {
            // Same rule for pickup, where delivery decimos are what would be lost.
            if (!serviceSelectorViewModel.isPickupSelected() &&
                (enviosViewModel.hasDecimos() || activity.numJugadas > 1)
            ) {
                activity.alertDialogsFactory.createConfirmForLosingChangesDialog {
                    handleRecogidaSelection(direccion, combinacion, tipoCompraSeleccionado, groupInfo)
                }.show()
            } else {
                handleRecogidaSelection(direccion, combinacion, tipoCompraSeleccionado, groupInfo)
            }
        }
        binding.reservasButton.setOnClickListener {
            // The reservas, empresas and scanner buttons ask whenever either service holds decimos
            // or more than one jugada exists, whatever is selected now.
            if (enviosViewModel.hasDecimos() || recogidasViewModel.hasDecimos() || activity.numJugadas > 1) {
                activity.alertDialogsFactory.createConfirmForLosingChangesDialog {
                    showRecogidaDialog()
                }.show()
            } else {
                showRecogidaDialog()
            }
        }
        binding.empresasButton.setOnClickListener {
            if (enviosViewModel.hasDecimos() || recogidasViewModel.hasDecimos() || activity.numJugadas > 1) {
                activity.alertDialogsFactory.createConfirmForLosingChangesDialog {
                    showEnvioDialog()
                }.show()
            } else {
                showEnvioDialog()
            }
        }
        binding.scannerButton.setOnClickListener {
            if (enviosViewModel.hasDecimos() || recogidasViewModel.hasDecimos() || activity.numJugadas > 1) {
                activity.alertDialogsFactory.createConfirmForLosingChangesDialog {
                    showGenericServiceDialog()
                }.show()
            } else {
                showGenericServiceDialog()
            }
        }

        // LiveData hands the current value to a new observer once the activity is active, so each
        // of these observers also runs right after registration if a value is set. Every state
        // change resets the purchase type to NO_VALUE before the button is restyled.
        serviceSelectorViewModel.defaultButton.observe(
            activity,
        ) {
            when (it) {
                ButtonState.SELECTED -> {
                    activity.onDigitalServiceSelected()
                }

                else -> {
                }
            }
            activity.updateTipoCompra(
                BaseJugarEsActivity.TipoCompraEnum.NO_VALUE,
            )
            styleServiceButton(
                binding.digitalButton,
                it,
                groupInfo,
            )
            activity.updateJugarState()
        }
        serviceSelectorViewModel.deliveryButton.observe(
            activity,
        ) {
            when (it) {
                ButtonState.SELECTED -> {
                    activity.onPhysicalServiceSelected()
                }

                else -> {
                }
            }
            activity.updateTipoCompra(
                BaseJugarEsActivity.TipoCompraEnum.NO_VALUE,
            )
            styleServiceButton(
                binding.envioButton,
                it,
                groupInfo,
            )
            activity.updateJugarState()
        }
        serviceSelectorViewModel.pickupButton.observe(
            activity,
        ) {
            when (it) {
                ButtonState.SELECTED -> {
                    activity.onPhysicalServiceSelected()
                }

                else -> {
                }
            }
            activity.updateTipoCompra(
                BaseJugarEsActivity.TipoCompraEnum.NO_VALUE,
            )
            styleServiceButton(
                binding.recogidaButton,
                it,
                groupInfo,
            )
            activity.updateJugarState()
        }
        // The company and scanner observers only reset the purchase type and restyle; they call
        // neither updateJugarState nor a selection callback, which the dialogs' callbacks handle.
        serviceSelectorViewModel.companyPickupButton.observe(
            activity,
        ) {
            activity.updateTipoCompra(
                BaseJugarEsActivity.TipoCompraEnum.NO_VALUE,
            )
            styleServiceButton(
                binding.reservasButton,
                it,
                groupInfo,
            )
        }
        serviceSelectorViewModel.companyDeliveryButton.observe(
            activity,
        ) {
            activity.updateTipoCompra(
                BaseJugarEsActivity.TipoCompraEnum.NO_VALUE,
            )
            styleServiceButton(
                binding.empresasButton,
                it,
                groupInfo,
            )
        }
        serviceSelectorViewModel.quadalioButton.observe(
            activity,
        ) {
            activity.updateTipoCompra(
                BaseJugarEsActivity.TipoCompraEnum.NO_VALUE,
            )
            styleServiceButton(
                binding.scannerButton,
                it,
                groupInfo,
            )
        }

        // After this assertion sorteo is smart-cast to non-null for the following calls. The
        // observers are already attached, so the states set here reach styleServiceButton.
        serviceSelectorViewModel.updateCompanyPickupState(juego, sorteo!!, groupInfo)
        serviceSelectorViewModel.updateCompanyDeliveryState(juego, sorteo, groupInfo)
        serviceSelectorViewModel.updateDeliveryState(juego, sorteo, groupInfo)
        serviceSelectorViewModel.updatePickupState(juego, sorteo, groupInfo)
        binding.reservasButton.visibility =
            if (serviceSelectorViewModel.isChristmasOrChildrenDraw(sorteo, groupInfo)) View.VISIBLE else View.GONE
        binding.empresasButton.visibility =
            if (serviceSelectorViewModel.hasQuadalioAvailable(sorteo, groupInfo)) View.VISIBLE else View.GONE

        // A global layout listener is called after every layout pass of the view tree until it is
        // removed.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            serviceSelectorLayoutListener(binding, this@EnviosRecogidasConfigurator),
        )
    }

    /**
     * The result is in pixels: the chosen dp value times the pixel size of R.dimen.one_dp,
     * rounded. For example, 400 dp wide with 3 circles gives 24 dp, with 4 circles gives 16 dp,
     * and 420 dp wide with 4 circles gives 32 dp.
     */
    private fun computeMarginDp(
        totalWidthDp: Int,
        visibleCirclesCount: Int,
    ): Int {
        val oneDp = activity.resources.getDimension(R.dimen.one_dp)

        val marginDp =
            when (totalWidthDp) {
                in 0..<411 -> {
                    when (visibleCirclesCount) {
                        3 -> 24f
                        else -> 16f
                    }
                }
                in 411..<432 -> {
                    when (visibleCirclesCount) {
                        3 -> 24f
                        4 -> 32f
                        else -> 16f
                    }
                }
                else -> {
                    // From 432 dp, 3 to 5 circles use 24, and any other count uses 16.
                    when (visibleCirclesCount) {
                        in 3..<6 -> 24f
                        else -> 16f
                    }
                }
            }
        return (oneDp * marginDp).roundToInt()
    }

    /**
     * Share of the last, partly shown circle's width left on screen: 0.65 below 360 dp and from
     * 411 to 431 dp, and 0.5 otherwise.
     */
    private fun computeLastCircleFraction(totalWidthDp: Int): Double {
        return when (totalWidthDp) {
            in 0..<360, in 411..<432 -> {
                0.65
            }

            in 360..<411 -> {
                0.5
            }

            else -> {
                0.5
            }
        }
    }

    /**
     * Returns the margin for each side of the inner circles, in pixels, from totalWidth in pixels.
     * Every formula divides by at least 4, because computeCirclesPerRow never returns fewer than
     * 3.
     */
    private fun computeCircleMargin(
        visibleCirclesCount: Int,
        totalWidthDp: Int,
        totalWidth: Int,
        marginToSetAtSidesOfBlock: Int,
        circlesToShowCompletely: Int,
        percentOfLastCircleToShow: Double,
        circleWidth: Int,
    ): Int {
        // In the first case only one side margin is subtracted, because the row ends inside the
        // cut circle; each fully shown circle gets two margins. Example: 1000 px wide, side 40, 4
        // full circles, fraction 0.5, circle 160 gives (1000 - 40 - 4.5 x 160) / 8 = 30. The
        // second case fits every circle between two side margins, using integer division: 1200 px,
        // side 48, 5 circles of 160 gives (1200 - 96 - 800) / 8 = 38.
        return when {
            // The last circle is only partly shown so the row can be scrolled
            visibleCirclesCount == 6 ||
                (
                    visibleCirclesCount == 5 &&
                        totalWidthDp < 432
                ) ->
                (
                    (
                        totalWidth - marginToSetAtSidesOfBlock -
                            (circlesToShowCompletely + percentOfLastCircleToShow) * circleWidth
                    ) / (circlesToShowCompletely * 2)
                ).roundToInt()

            (visibleCirclesCount == 4 && totalWidthDp < 432) ||
                visibleCirclesCount == 5 ->
                (
                    totalWidth - marginToSetAtSidesOfBlock * 2 -
                        circleWidth * circlesToShowCompletely
                ) /
                    ((circlesToShowCompletely - 1) * 2)
            else -> (activity.resources.getDimension(R.dimen.one_dp) * 16).roundToInt()
        }
    }

    /**
     * Counts the circles shown in full. Below 360 dp it is 3 for every count except exactly 4,
     * which gives 4. From 360 to 431 dp it is 3 below four circles and 4 otherwise. Wider, it is 5
     * for five or more, 4 for four and 3 otherwise. For example, 6 circles at 380 dp gives 4, so
     * computeCircleMargin leaves a partial fifth circle.
     */
    private fun computeCirclesPerRow(
        totalWidthDp: Int,
        visibleCirclesCount: Int,
    ): Int {
        return when {
            totalWidthDp in 0..<360 -> if (visibleCirclesCount >= 5 || visibleCirclesCount != 4) 3 else 4

            totalWidthDp in 360..<411 -> if (visibleCirclesCount < 4) 3 else 4

            totalWidthDp in 411..<432 -> if (visibleCirclesCount < 4) 3 else 4

            visibleCirclesCount >= 5 -> 5

            visibleCirclesCount == 4 -> 4

            else -> 3
        }
    }

    /**
     * Uses measured widths, so the numbers are meaningful only after layout. The first visible
     * circle's width stands for every circle, and first() throws if no circle is visible.
     * visibleCircles is a lazy Sequence, filtered again each time it is counted, read or iterated.
     */
    private fun redistributeSpaceBetweenCircles(binding: LayoutServiceSelectorBinding) {
        val circleRow = binding.rowOfCircles
        val visibleCircles = circleRow.children.filter { it.isVisible }
        val visibleCirclesCount = visibleCircles.count()
        val screenWidthPx = binding.scrollView.width
        // The conversion truncates: 1080 px at density 2.625 is 411.4, which becomes 411 dp and
        // selects the 411 to 431 band.
        val totalWidthDp = screenWidthPx.toDp(activity)

        val circleWidth = visibleCircles.first().width
        val circlesToShowCompletely = computeCirclesPerRow(totalWidthDp, visibleCirclesCount)
        val percentOfLastCircleToShow = computeLastCircleFraction(totalWidthDp)

        val marginToSetAtSidesOfBlock = computeMarginDp(totalWidthDp, visibleCirclesCount)

        val marginToSetAtSidesOfEachCircle =
            computeCircleMargin(
                visibleCirclesCount,
                totalWidthDp,
                screenWidthPx,
                marginToSetAtSidesOfBlock,
                circlesToShowCompletely,
                percentOfLastCircleToShow,
                circleWidth,
            )

        val visibleCirclesCountLastIndex = visibleCirclesCount - 1

        applyCircleMargins(
            visibleCircles,
            visibleCirclesCountLastIndex,
            marginToSetAtSidesOfBlock,
            marginToSetAtSidesOfEachCircle,
        )
    }

    /**
     * The first circle gets the block margin at its start and the last at its end, and inner sides
     * get the per-circle margin; a single visible circle gets the block margin on both sides. Each
     * child must hold LinearLayout.LayoutParams or the cast throws, and assigning layoutParams
     * back makes the view request a new layout.
     */
    private fun applyCircleMargins(
        visibleCircles: Sequence<View>,
        visibleCirclesCountLastIndex: Int,
        marginToSetAtSidesOfBlock: Int,
        marginToSetAtSidesOfEachCircle: Int,
    ) {
        visibleCircles.forEachIndexed { index, view ->
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart =
                if (index == 0) marginToSetAtSidesOfBlock else marginToSetAtSidesOfEachCircle
            layoutParams.marginEnd =
                if (index ==
                    visibleCirclesCountLastIndex
                ) {
                    marginToSetAtSidesOfBlock
                } else {
                    marginToSetAtSidesOfEachCircle
                }
            view.layoutParams = layoutParams
        }
    }

    /**
     * Returns early unless a tooltip is pending, the delivery views exist and delivery is
     * selected. tooltipPending is not cleared here, so each call shows the tooltip again until the
     * phone observer recomputes it.
     */
    fun showEmptyAddressTooltipIfPending() {
        if (!tooltipPending) return
        if (!::layoutSinDireccion.isInitialized) return
        if (!serviceSelectorViewModel.isDeliverySelected()) return
        showEmptyAddressTooltip(layoutSinDireccion)
    }

    /**
     * Uses the shared TooltipService instance to show an error-coloured tooltip below the centre
     * of the given view.
     */
    private fun showEmptyAddressTooltip(layoutSinDireccion: View?) {
        TooltipService.instance.showDefaultsWithColor(
            CydaBexApp.S.withKey.localDeliveryInfo.emptyAddressTooltip,
            layoutSinDireccion,
            R.color.tooltip_error,
            Gravity.BOTTOM_CENTER,
        )
    }

    companion object {
        /**
         * Undoes applyGrayscaleFilter and restores full image opacity (255).
         */
        private fun clearImageFilter(v: ImageView) {
            v.colorFilter = null
            v.imageAlpha = 255
        }

        /**
         * Saturation 0 turns the colour matrix into a grayscale conversion; each call creates a
         * new filter.
         */
        private fun applyGrayscaleFilter(v: ImageView) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            v.colorFilter = filter
        }
    }
}
