/*
 * Builds the content of a bottom-sheet dialog for buying more participations in a syrelix tied to
 * a ticket (boleto), acting as the BetTypeDialog listener. onShown stores the dialog fragment, and
 * createContentView then chooses between a sold-out layout and a purchase layout. The purchase
 * layout starts the view model's game, binds and restyles the row, and wires the buy button. A buy
 * click passes a security check and then calls jugarActivity.jugar with the total price, the
 * participations request and an observer. Refresh events re-bind price and button until
 * onDismissed removes the observers.
 */
package app.syrelix

import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.SyrelixUtilsViewModel
import app.binding.BuyMoreSyrelixDialogBinding
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding
import app.binding.DialogBuyMoreSyrelixBinding
import app.binding.SyrelixRowBinding
import com.google.android.material.shape.CornerFamily
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventRefreshData
import com.cydabex.beans.groups.GroupInfo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.quadalio.SyrelixInfo
import com.cydabex.jugar.JugarSyrelixActivity
import dialogs2.BetTypeDialog
import rx.Single
import com.cydabex.utils.security.SecurityController
import kotlin.math.roundToInt

class BuyMoreSyrelixDialog(
    private val syrelix: SyrelixInfo,
    private val boleto: Boleto,
    viewModelFactory: ViewModelProvider.Factory,
    private val jugarActivity: AbstractJugarActivity
) : BetTypeDialog.KycDialogListener {

    /**
     * Scoped to the activity, not the dialog, so its participations and refresh events outlive
     * each dialog instance built from the same factory.
     */
    private val viewModel: SyrelixUtilsViewModel =
        ViewModelProvider(jugarActivity, viewModelFactory)[SyrelixUtilsViewModel::class.java]

    /**
     * Filled in createContentView from the user's saldo, or 0.0 without info; later passed to
     * jugar, the observer and the play screen.
     */
    private var balance: Double = 0.0
    /**
     * Set by onShown; the purchase path of createContentView dereferences it with !!, so onShown
     * has to run first.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * Scales by the system display density and rounds, e.g. 8 dp at density 2.75 gives 22 px.
     */
    private fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Run once at creation and again on every refresh event, so the price and the button state
     * follow the view model's current participations.
     */
    private fun bindSyrelix(binding: DialogBuyMoreSyrelixBinding, groupInfo: GroupInfoBase?) {
        bindSyrelixPrice(binding)
        setupBuyClick(binding, groupInfo)
    }

    private fun launchPurchase(
        activity: AbstractActivity,
        binding: DialogBuyMoreSyrelixBinding,
        groupInfo: GroupInfoBase?
    ) {
        // showBoletoDialog runs only as the success callback of this check; no second callback is
        // given.
        SecurityController.getInstance().createJugarSecurity(
            activity,
            { showBoletoDialog(binding, groupInfo) },
            null
        ).start()
    }

    private fun bindSyrelixPrice(binding: DialogBuyMoreSyrelixBinding) {
        val totalPrice = viewModel.calculateTotalPrecio()
        binding.precioTabView.setAmount(totalPrice)
    }

    /**
     * Flattens the card (no elevation or corner radius) and adjusts the container margins so the
     * row sits inside the dialog sheet.
     */
    private fun applyRowStyle(row: SyrelixRowBinding) {
        row.cardSyrelix.apply {
            cardElevation = 0f
            radius = 0f
        }

        val margin8dp = 8.dpToPx()

        row.firstContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(0, 0, 0, margin8dp)
        }

        row.secondContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Negative horizontal margins let this container reach 10 dp past each side of its
            // parent.
            setMargins(-10.dpToPx(), margin8dp, -10.dpToPx(), 0)
        }

        row.playActionsContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(-10.dpToPx(), 0, -16.dpToPx(), 0)
        }

        row.viewSeparate3.updateLayoutParams<LinearLayout.LayoutParams> {
            marginStart = 15.dpToPx()
            marginEnd = 20.dpToPx()
        }

        // The three stacked image layers get the same 5 dp rounded corners so their edges line up.
        listOf(
            row.imageBackground,
            row.blur,
            row.imageBackgroundGradient
        ).forEach { imageView ->
            imageView.shapeAppearanceModel = imageView.shapeAppearanceModel
                .toBuilder()
                .setAllCorners(
                    CornerFamily.ROUNDED,
                    5.dpToPx().toFloat()
                )
                .build()
        }
    }

    private fun setupBuyClick(binding: DialogBuyMoreSyrelixBinding, groupInfo: GroupInfoBase?) {
        // With participations the button gets the themed background and starts a purchase;
        // otherwise it turns black and its click does nothing.
        if (viewModel.hasParticipaciones()) {
            jugarActivity.setThemeBackground(R.attr.jugar_fondo_drawable, binding.jugarButton)
            binding.jugarButton.setOnClickListener { onBuyClicked(binding, groupInfo, it) }
        } else {
            binding.jugarButton.setBackgroundColor(
                ContextCompat.getColor(
                    jugarActivity,
                    R.color.black
                )
            )
            binding.jugarButton.setOnClickListener { onSyrelixNotAvailableClick(it) }
        }
    }

    private fun onBuyClicked(
        binding: DialogBuyMoreSyrelixBinding,
        groupInfo: GroupInfoBase?,
        it: View
    ) {
        launchPurchase(jugarActivity, binding, groupInfo)
    }

    private fun onSyrelixNotAvailableClick(it: View) {}

    private fun onSorteoClicked(
        proximoSorteo: ProximoSorteo,
        groupInfo: GroupInfo?,
        it: View
    ) {
        // The Juego is built from the ticket's game, with zeros for the other numeric fields; the
        // play screen opens for the given next draw.
        val intent = JugarSyrelixActivity.createIntent(
            jugarActivity,
            Juego(boleto.apuesta.juego, 0, 0, boleto.apuesta.juego, 0),
            balance,
            proximoSorteo,
            false,
            null,
            groupInfo,
            false
        )
        jugarActivity.startActivity(intent)
        // Dismisses the dialog after navigating; nothing happens here if onShown never stored a
        // fragment.
        dialogFragment?.dismiss()
    }

    private fun onLotClick(it: View) {
    }

    private fun onParticipationsClick(it: View) {
    }

    private fun onRefreshData(
        binding: DialogBuyMoreSyrelixBinding,
        groupInfo: GroupInfo?,
        it: EventRefreshData?
    ) {
        bindSyrelix(binding, groupInfo)
    }

    private fun toggleDetails(binding: DialogBuyMoreSyrelixBinding, it: View) {
        with(binding.includeRowSyrelix.longDescContainer) {
            // Flips the long description between VISIBLE and GONE, so a collapsed state never
            // keeps its space.
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * Sends the values of the view model's participations map as a new list.
     */
    private fun fetchJugadas(): Single<*> =
        jugarActivity.boletosService.participarQuadalioSingle(ArrayList(viewModel.getParticipaciones().values))

    /**
     * Captures balance, total and dialogFragment at call time, so it should be built when the
     * purchase starts.
     */
    private fun createObserver(binding: DialogBuyMoreSyrelixBinding): JugadaInfo.JugadaInfoObserver =
        JugadaInfo.JugadaInfoObserver(
            jugarActivity,
            balance,
            viewModel.calculateTotalPrecio(),
            binding.progressJugarLayout,
            binding.jugarButton,
            dialogFragment
        )

    /**
     * Hides the wrapper's header and zeroes the scroll view's top margin so the content starts at
     * the top of the sheet.
     */
    private fun hideTopMargin(binding: CustomBottomSheetDialogBinding) {
        binding.header.isVisible = false
        val margin =
            binding.nestedScrollView.layoutParams as ConstraintLayout.LayoutParams
        margin.topMargin = 0
        binding.nestedScrollView.layoutParams = margin
    }

    private fun showBoletoDialog(
        binding: DialogBuyMoreSyrelixBinding,
        groupInfo: GroupInfoBase?
    ) {
        // Balance and total are read again here, so any refresh between screen creation and this
        // click is reflected.
        jugarActivity.jugar(
            balance,
            viewModel.calculateTotalPrecio(),
            binding.progressJugarLayout,
            binding.jugarButton,
            fetchJugadas(),
            createObserver(binding),
            groupInfo,
            false,
            null,
            null
        )
    }

    /**
     * The refresh observer is owned by the activity, so it would keep re-binding after the dialog
     * closes unless it is removed here.
     */
    override fun onDismissed(dialog: BetTypeDialog) {
        viewModel.refreshEvents.removeObservers(jugarActivity)
    }

    override fun onShown(dialog: BetTypeDialog) {
        dialogFragment = dialog
    }

    override fun createContentView(dialogWrapperBinding: CustomBottomSheetDialogBinding): View {
        hideTopMargin(dialogWrapperBinding)

        val allInfo = jugarActivity.boletosService.getAllInfo()
        balance = allInfo?.userInfo?.saldo ?: 0.0
        // Null when no info is loaded or the ticket's group is not found; later calls accept a
        // null group.
        val groupInfo = allInfo?.getGroupById(boleto.groupId)

        // Sold-out case: the button opens the draw screen only if the syrelix is not closed and a
        // next draw matches the ticket's draw id. Closed disables it, and a missing draw leaves it
        // without a listener.
        if (syrelix.isAgotado) {
            val buyMoreSyrelixDialogBinding =
                BuyMoreSyrelixDialogBinding.inflate(jugarActivity.layoutInflater)
            if (!syrelix.isCerrado) {
                allInfo?.getProximoSorteoBySorteoId(boleto.sorteo.id)?.let { sorteo ->
                    buyMoreSyrelixDialogBinding.buttonVisualizeQuadalio.setOnClickListener {
                        onSorteoClicked(sorteo, groupInfo, it)
                    }
                }
            } else {
                buyMoreSyrelixDialogBinding.buttonVisualizeQuadalio.isEnabled = false
            }
            return buyMoreSyrelixDialogBinding.root
        }

        val buyMoreBinding = DialogBuyMoreSyrelixBinding.inflate(jugarActivity.layoutInflater)
        // Needs the stored dialog fragment for its context; see dialogFragment.
        dialogWrapperBinding.root.background =
            ContextCompat.getDrawable(
                dialogFragment!!.requireContext(),
                R.drawable.shape_buy_more_syrelix_dialog_background
            )

        // Without any loaded info the purchase view is returned unbound, with no buy handler.
        allInfo?.let {
            val juego = boleto.apuesta.juego
            // Starts the view model for the ticket's game, group and id before the row is bound.
            viewModel.startGame(juego, groupInfo, boleto.id)

            jugarActivity.boletosService.getAllInfo()?.let { allInfo ->
                viewModel.bindSyrelix(buyMoreBinding.includeRowSyrelix, syrelix, jugarActivity, allInfo)
            }

            // Runs after bindSyrelix so the row is already filled when it is selected.
            viewModel.selectSyrelix(
                syrelix,
                buyMoreBinding.includeRowSyrelix,
                true
            )

            applyRowStyle(buyMoreBinding.includeRowSyrelix)

            // Lot-type syrelix gets the number header and has its company-selection controls
            // hidden; others get the participations header and lose their select button and
            // closing date.
            if (syrelix.isLotEmpresas) {
                (buyMoreBinding.includeRowSyrelix.titleJugarEligeApuestas).text =
                    CydaBexApp.strings.withKey.games.clubs.numberHeader
                buyMoreBinding.includeRowSyrelix.textBotonSeleccionarEmpresas.setOnClickListener { v ->
                    onLotClick(v)

                }
                buyMoreBinding.includeRowSyrelix.textBotonSeleccionarEmpresas.isVisible = false
                buyMoreBinding.includeRowSyrelix.textFechaCierreQuadalioEmpresas.isVisible = false
                buyMoreBinding.includeRowSyrelix.menuEmpresas.isVisible = false
                buyMoreBinding.includeRowSyrelix.separate2.isVisible = false
            } else {
                buyMoreBinding.includeRowSyrelix.textBotonSeleccionar.setOnClickListener { view ->
                    onParticipationsClick(view)

                }
                buyMoreBinding.includeRowSyrelix.textBotonSeleccionar.isVisible = false
                buyMoreBinding.includeRowSyrelix.textFechaCierreQuadalio.isVisible = false
                buyMoreBinding.includeRowSyrelix.titleJugarEligeApuestas.text =
                    CydaBexApp.strings.withKey.games.clubs.participationsNumber
            }

            // The corner image, like the extra container below, is hidden in this dialog.
            buyMoreBinding.includeRowSyrelix.cornerImg.isVisible = false

            // Each created view adds one activity-scoped observer; onDismissed removes them.
            viewModel.refreshEvents.observe(jugarActivity) {
                onRefreshData(buyMoreBinding, groupInfo, it)
            }

            buyMoreBinding.includeRowSyrelix.extraContainer.isVisible = false

            // Initial binding, done before any refresh event arrives.
            bindSyrelix(buyMoreBinding, groupInfo)
            buyMoreBinding.saldoTabView.setBalance(balance)
            // Tapping anywhere on the row toggles its detail section.
            buyMoreBinding.includeRowSyrelix.root.setOnClickListener { v ->
                toggleDetails(buyMoreBinding, v)

            }
        }

        return buyMoreBinding.root
    }
}
