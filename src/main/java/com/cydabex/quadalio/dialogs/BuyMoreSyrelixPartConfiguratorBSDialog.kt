/*
 * Builds the content of a bottom sheet for buying more participations in the syrelix of an
 * existing boleto. createContentView picks one of two layouts: a sold-out layout whose button is
 * either disabled or opens JugarSyrelixActivity for the next draw, or a purchase layout whose
 * syrelix row is bound through the activity-scoped SyrelixUtilsViewModel. Each refreshDataLiveData
 * emission recomputes the price and the state of the play button, and onDialogDismissed removes
 * that observer. Pressing play runs a security check, then executePlay with the balance, the total
 * price, a Single that buys the selected participations and a JugadaInfoObserver. The purchase
 * layout needs onDialogCreated to have set dialogFragment before createContentView runs.
 */
package com.cydabex.quadalio.dialogs

import android.content.res.Resources
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.shape.CornerFamily
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.quadalio.SyrelixInfo
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog
import com.cydabex.jugar.JugarSyrelixActivity
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding
import com.cydabex.library.databinding.DialogBuyMoreSyrelixParticipationsBinding
import com.cydabex.library.databinding.DialogBuyMoreSyrelixParticipationsSpentBinding
import com.cydabex.library.databinding.RowSyrelixBinding
import com.cydabex.quadalio.SyrelixUtilsViewModel
import com.cydabex.utils.security.SecurityController
import rx.Single
import java.util.ArrayList
import kotlin.math.roundToInt

class BuyMoreSyrelixPartConfiguratorBSDialog(
    private val syrelix: SyrelixInfo,
    private val boleto: Boleto,
    viewModelFactory: ViewModelProvider.Factory,
    private val jugarActivity: AbstractJugarActivity
) : CustomBottomSheetDialog.Configurator {

    /**
     * Scoped to jugarActivity rather than to the dialog, so its state outlives each dismissal and
     * is shared with anything else in that activity that uses the same factory and class.
     */
    private val syrelixUtilsViewModel = ViewModelProvider(jugarActivity, viewModelFactory)[SyrelixUtilsViewModel::class.java]

    /**
     * User balance read in createContentView; it stays 0.0 when allInfo or userInfo is missing,
     * and that value is then passed on to play and to the observer.
     */
    private var saldo = 0.0
    /**
     * Set in onDialogCreated; used for the background drawable's context, for dismissing after
     * navigation and by JugadaInfoObserver.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * setupJugarPanel is passed as the callback of the security flow, so the purchase starts only
     * when that flow invokes it.
     */
    private fun launchSecurityJugar(context: AbstractActivity, binding: DialogBuyMoreSyrelixParticipationsBinding, group: GroupInfoBase?) {
        SecurityController.getInstance()
            .createJugarSecurity(context, { setupJugarPanel(binding, group) }, null).start()
    }

    private fun updatePrecio(binding: DialogBuyMoreSyrelixParticipationsBinding) {
        val precioAMostrar = syrelixUtilsViewModel.getTotalPrice()
        binding.precioTabView.setPrice(precioAMostrar)
    }

    /**
     * Flattens the row card so it sits inside the sheet: no elevation or radius, tighter margins,
     * and 5 dp rounded corners on the three image layers. Each block mutates the existing layout
     * params and then reassigns them so the view picks up the new margins.
     */
    private fun styleRow(binding: RowSyrelixBinding) {
        binding.cardSyrelix.cardElevation = 0f
        binding.cardSyrelix.radius = 0f

        (binding.firstContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0, 0, 0, 8.dpToPx())
        }.also { binding.firstContainer.layoutParams = it }

        (binding.secondContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Negative start and end margins pull this container's edges outward past its
            // constraints.
            setMargins(-10.dpToPx(), 8.dpToPx(), -10.dpToPx(), 0)
        }.also { binding.secondContainer.layoutParams = it }

        (binding.playActionsContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(-10.dpToPx(), 0, -16.dpToPx(), 0)
        }.also { binding.playActionsContainer.layoutParams = it }

        (binding.donativosContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = 0
            marginEnd = 0
        }.also { binding.donativosContainer.layoutParams = it }

        (binding.longDescContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = 0
            marginEnd = 0
        }.also { binding.longDescContainer.layoutParams = it }

        listOf(binding.imageBackground, binding.blur, binding.imageBackgroundGradient).forEach { img ->
            val model = img.shapeAppearanceModel
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 5.dpToPx().toFloat())
                .build()
            img.shapeAppearanceModel = model
        }
    }

    /**
     * Uses the system display density, so 8 dp at a density of 2.75 gives 22.0, rounded to 22 px,
     * and 5 dp at 2.625 gives 13.125, rounded to 13 px.
     */
    private fun Int.dpToPx(): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (this * density).roundToInt()
    }

    /**
     * Runs on every refresh, so the button can switch either way: themed background and the
     * security launch when participations exist, otherwise a black background and a listener that
     * replaces the previous one.
     */
    private fun setupJugarButton(binding: DialogBuyMoreSyrelixParticipationsBinding, group: GroupInfoBase?) {
        if (syrelixUtilsViewModel.hasParticipations()) {
            jugarActivity.setThemeBackground(R.attr.jugar_fondo_drawable, binding.jugarButton)
            binding.jugarButton.setOnClickListener {
                launchSecurityJugar(jugarActivity, binding, group)
            }
        } else {
            binding.jugarButton.setBackgroundColor(ContextCompat.getColor(jugarActivity, R.color.black))
            binding.jugarButton.setOnClickListener(::onDisabledClick)
        }
    }

    private fun onDisabledClick(v: View) {
    }

    private fun onSelectEmpresasClick(view: View) {
    }

    private fun onSelectClick(view: View) {
    }

    /**
     * The participation values are copied into a new ArrayList when play starts, so later
     * selection changes do not alter this request.
     */
    private fun buildBoletosSingle(): Single<*> =
        jugarActivity.boletosService.buySyrelixParticipations(ArrayList(syrelixUtilsViewModel.getParticipaciones().values))

    /**
     * Balance and total price are captured when the observer is built; dialogFragment is passed as
     * it stands and is null if onDialogCreated has not run.
     */
    private fun createJugadaObserver(binding: DialogBuyMoreSyrelixParticipationsBinding): JugadaInfo.JugadaInfoObserver =
        JugadaInfo.JugadaInfoObserver(
            jugarActivity, saldo,
            syrelixUtilsViewModel.getTotalPrice(),
            binding.progressJugarLayout, binding.jugarButton, dialogFragment
        )

    /**
     * Hides the wrapper's header and drops the scroll view's top margin so the content starts at
     * the top of the sheet.
     */
    private fun hideHeaderAndResetMargin(dialogWrapperBinding: CustomBottomSheetDialogBinding) {
        dialogWrapperBinding.header.visibility = View.GONE

        (dialogWrapperBinding.nestedScrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 0
        }.also { dialogWrapperBinding.nestedScrollView.layoutParams = it }
    }

    private fun setupJugarPanel(binding: DialogBuyMoreSyrelixParticipationsBinding, groupInfo: GroupInfoBase?) {
        jugarActivity.executePlay(
            saldo,
            syrelixUtilsViewModel.getTotalPrice(),
            binding.progressJugarLayout, binding.jugarButton,
            buildBoletosSingle(), createJugadaObserver(binding),
            groupInfo, false, null, null
        )
    }

    /**
     * Shared by the first setup and by every refreshDataLiveData emission.
     */
    private fun setupJugarSection(binding: DialogBuyMoreSyrelixParticipationsBinding, group: GroupInfoBase?) {
        updatePrecio(binding)
        setupJugarButton(binding, group)
    }

    override fun onDialogCreated(dialog: CustomBottomSheetDialog) {
        dialogFragment = dialog
    }

    override fun onDialogDismissed(dialog: CustomBottomSheetDialog) {
        // removeObservers(owner) removes every observer that jugarActivity registered on this
        // LiveData, not only the one added in createContentView; without it, each reopening would
        // add another observer holding an old binding.
        syrelixUtilsViewModel.refreshDataLiveData.removeObservers(jugarActivity)
    }

    override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View {
        hideHeaderAndResetMargin(dialogWrapperBinding)

        val allInfo = jugarActivity.boletosService.getAllInfo()
        val group = allInfo?.getGroupById(boleto.groupId)

        // Read before branching because both layouts use the balance.
        saldo = allInfo?.userInfo?.saldo ?: 0.0

        // A sold-out syrelix gets a separate layout. When it is also closed the button is disabled;
        // otherwise it opens play for the next draw of the same game.
        if (syrelix.isAgotado) {
            val binding = DialogBuyMoreSyrelixParticipationsSpentBinding.inflate(jugarActivity.layoutInflater)

            if (syrelix.isCerrado){
                binding.buttonVisualizeQuadalio.isEnabled = false
            } else {

                // If allInfo is null or no next draw exists for the boleto's draw id, no listener
                // is attached and the button stays enabled but does nothing.
                allInfo?.let { allInfo ->
                    allInfo.getProximoSorteoBySorteoId(boleto.sorteo.id)?.let { proximoSorteo ->
                        binding.buttonVisualizeQuadalio.setOnClickListener {


                            // Opens play for the next draw of the same game, carrying the current
                            // balance and the boleto's group.
                            val intent = JugarSyrelixActivity.createIntent(
                                jugarActivity,
                                Juego(
                                    boleto.apuesta.juego,
                                    0,
                                    0,
                                    boleto.apuesta.juego,
                                    0
                                ),
                                saldo,
                                proximoSorteo,
                                false,
                                null,
                                group,
                                false
                            )

                            jugarActivity.startActivity(intent)

                            // The sheet is dismissed after the activity starts, so it does not
                            // stay open under the new screen.
                            dialogFragment?.dismiss()
                        }
                    }
                }
            }

            return binding.root
        }

        val binding = DialogBuyMoreSyrelixParticipationsBinding.inflate(jugarActivity.layoutInflater)
        // The !! throws if onDialogCreated has not set dialogFragment before this call.
        dialogWrapperBinding.root.background = ContextCompat.getDrawable(
                dialogFragment?.requireContext()!!,
                R.drawable.shape_buy_more_syrelix_dialog_background
            )

        // With no allInfo the purchase layout is returned unbound, showing no price or balance and
        // with no listener on the play button.
        allInfo?.let { allInfo ->

            val juego = boleto.apuesta.juego
            // Seeds the shared view model with this boleto's game, group and id before the row is
            // bound and the syrelix is selected.
            syrelixUtilsViewModel.initGame(juego, group, boleto.id)

            jugarActivity.boletosService.getAllInfo()?.let {
                syrelixUtilsViewModel.bindSyrelixRow(binding.includeRowSyrelix, syrelix, jugarActivity, it)
            }

            syrelixUtilsViewModel.selectSyrelix(syrelix, binding.includeRowSyrelix, true)

            styleRow(binding.includeRowSyrelix)

            // Both branches hide the selection button and closing-date text; the business variant
            // also hides its menu and button container and uses a different title string.
            if (syrelix.isLotEmpresas) {
                binding.includeRowSyrelix.titleJugarEligeApuestas.text = CydaBexApp.strings.withKey.games.clubs.numberHeader
                binding.includeRowSyrelix.textBotonSeleccionarEmpresas.setOnClickListener(::onSelectEmpresasClick)
                binding.includeRowSyrelix.textBotonSeleccionarEmpresas.visibility = View.GONE
                binding.includeRowSyrelix.textFechaCierreQuadalioEmpresas.visibility = View.GONE
                binding.includeRowSyrelix.menuEmpresas.visibility = View.GONE
                binding.includeRowSyrelix.buttonsContainer.visibility = View.GONE
            } else {
                binding.includeRowSyrelix.textBotonSeleccionar.setOnClickListener(::onSelectClick)
                binding.includeRowSyrelix.textBotonSeleccionar.visibility = View.GONE
                binding.includeRowSyrelix.textFechaCierreQuadalio.visibility = View.GONE
                binding.includeRowSyrelix.titleJugarEligeApuestas.text = CydaBexApp.strings.withKey.games.clubs.participationsNumber
            }

            binding.includeRowSyrelix.cornerImg.visibility = View.GONE

            // The observer is tied to the activity's lifecycle, not the dialog's, which is why
            // onDialogDismissed has to remove it.
            syrelixUtilsViewModel.refreshDataLiveData.observe(
                jugarActivity,
                Observer { setupJugarSection(binding, group) }
            )

            binding.includeRowSyrelix.extraContainer.visibility = View.GONE

            // Called directly so price and button are set up now rather than waiting for the first
            // emission.
            setupJugarSection(binding, group)

            binding.saldoTabView.setSaldo(saldo)

            // Tapping the row toggles the long description
            binding.includeRowSyrelix.root.setOnClickListener {
                with(binding.includeRowSyrelix.longDescContainer) {
                    visibility = when (visibility) {
                        View.VISIBLE -> View.GONE
                        else -> View.VISIBLE
                    }
                }
            }

        }

        return binding.root
    }
}
