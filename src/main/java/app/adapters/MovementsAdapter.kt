/*
 * Shows account movements in a RecyclerView, filtered by movement type, with one extra trailing
 * row. applyFilter filters the full list from session.allInfoSaved.movimientos and hands it to
 * submitList, which appends an empty Movimiento as either a loading row or an annual-summary row.
 * getItemViewType picks that trailing row's type from its position, hasMovements and the endpoint,
 * and onCreateViewHolder builds the matching holder. Binding the loading row calls
 * requestMovements, which fetches more movements and re-runs applyFilter, so reaching the end
 * drives paging until an empty page clears hasMovements.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ProgressRowBinding2
import com.cydabex.library.databinding.RowResumenAnualBinding
import app.binding.RowPedidoBinding
import app.services.MovimientoFilter
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.ResumenAnualActivity
import com.cydabex.beans.Movimiento
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.FontManager
import com.cydabex.utils.FontManager.FontFile
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils

class MovementsAdapter(
    private val abstractActivity: AbstractActivity,
    private var movementTypeFilter: String?,
    private val emptyView: View,
    private val fontsUtils: FontManager
) : ListAdapter<Movimiento, MovementsAdapter.MovementViewHolder>(MovementDiffCallback()) {

    /**
     * Set while a page request is in flight so repeated binds of the loading row don't start
     * parallel requests.
     */
    private var isLoadingInProgress: Boolean = false
    /**
     * Stays true until a fetched page comes back empty; while true, submitList appends a loading
     * row and the last position is typed as loading.
     */
    private var hasMovements: Boolean = true

    /**
     * Known deposit, withdrawal and bet types show a localized label plus " - " and a detail, home
     * shipping shows its own descripcion instead of the label, and any other type falls back to
     * descripcion, then tipoMovimiento, then the empty string. For example, RETIRADA with
     * descripcion "X" gives the withdrawal label followed by " - X".
     */
    private fun getMovementDescription(movimiento: Movimiento): String {
        var descripcion = ""
        when (movimiento.tipoMovimiento) {
            "INGRESO", "INGRESO_PROMOCION", "INGRESO_TRANSFERENCIA" -> {
                descripcion = CydaBexApp.strings.withKey.groups.detail.balance.movements.deposit
                if (movimiento.descripcion != null) {
                    descripcion += " - " + movimiento.descripcion
                }
            }

            "RETIRADA", "RETIRADA_MANUAL" -> {
                descripcion = CydaBexApp.strings.withKey.groups.detail.balance.movements.withdrawal

                if (movimiento.descripcion != null) {
                    descripcion += " - " + movimiento.descripcion
                }
            }

            "JUGADA" -> {
                descripcion = CydaBexApp.strings.withKey.groups.detail.balance.movements.bet

                // For bets, descripcion holds a game id; the row shows the name of the game
                // juegosService finds for it.
                if (movimiento.descripcion != null) {
                    descripcion += " - " +
                            ((abstractActivity.juegosService)
                                .findJuegoById(movimiento.descripcion)).nombre
                }
            }

            "ENVIO_CASA" -> {
                descripcion = CydaBexApp.strings.withKey.groups.detail.balance.movements.shipping
                if (movimiento.descripcion != null) {
                    descripcion = movimiento.descripcion
                }
            }

            else -> {
                if (movimiento.descripcion != null) {
                    descripcion = movimiento.descripcion
                } else if (movimiento.tipoMovimiento != null) {
                    descripcion = movimiento.tipoMovimiento
                }
            }
        }
        return descripcion
    }

    /**
     * The fetched page is only checked for emptiness; the rows are rebuilt by applyFilter from the
     * saved movements with the current filter.
     */
    private fun requestMovements() {
        if (!isLoadingInProgress && hasMovements) {
            isLoadingInProgress = true
            val getMovementsRequest = abstractActivity.session.obtenerMasMovimientosSingle()
            RxUtils.subscribeWithProgress(getMovementsRequest,
                object : ProgressSubscriber<List<Movimiento>>(abstractActivity) {
                    override fun onSuccess(value: List<Movimiento>) {
                        // An empty page ends paging: no further loading row is added and
                        // requestMovements refuses to run again.
                        hasMovements = !value.isEmpty()
                        applyFilter(movementTypeFilter)
                        super.onSuccess(value)
                    }

                    // Releases the in-flight guard so a later bind of the loading row can fetch
                    // again.
                    override fun doAlways() {
                        super.doAlways()
                        isLoadingInProgress = false
                    }
                }, abstractActivity
            )
        }
    }

    /**
     * The trailing row's view type depends on hasMovements and the endpoint rather than on the
     * item, which the id-based diff cannot see, so every row is rebound when a new list is
     * committed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCurrentListChanged(
        previousList: MutableList<Movimiento>,
        currentList: MutableList<Movimiento>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored. A non-empty list gets one empty Movimiento appended: the annual
     * summary row on the Spain endpoint once the saved info reports no more movements, otherwise
     * the loading row while hasMovements is true. An empty list gets no extra row, so no page load
     * is triggered from it.
     */
    override fun submitList(list: MutableList<Movimiento>?) {
        list?.let {
            if (abstractActivity.endPointConfigService.isSpain &&
                !((abstractActivity.session.allInfoSaved)?.hasMoreMovimientos() ?: false)
                && list.size > 0) {
                val newList = appendAnnualSummary(list)
                super.submitList(newList)
            } else if (hasMovements && list.size > 0) {
                // While paging continues, a placeholder is appended as the loading row.
                super.submitList(list.plus(Movimiento()))
            } else {
                super.submitList(list)
            }
        }
    }

    override fun onBindViewHolder(holder: MovementViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovementViewHolder {
        return MovementViewHolder.create(
            toRowType(viewType), abstractActivity, parent,
            fontsUtils, this)
    }

    /**
     * Maps a code from getItemViewType back to its SummaryItemType; any other code throws, so a
     * new row type needs a code in both places.
     */
    private fun toRowType(i: Int): SummaryItemType {
        return when (i) {
            SummaryItemType.LOADING.code -> SummaryItemType.LOADING
            SummaryItemType.MOVEMENT.code -> SummaryItemType.MOVEMENT
            SummaryItemType.RESUMEN_ANUAL.code -> SummaryItemType.RESUMEN_ANUAL
            else -> throw IllegalArgumentException("Type: $i is not valid for MovementRowType")
        }
    }

    /**
     * Only the last position can be special, and LOADING is checked first. With three movements
     * plus the placeholder, lastIndex is 3, so position 3 is LOADING while hasMovements is true,
     * RESUMEN_ANUAL once paging ended on the Spain endpoint with no more movements, and MOVEMENT
     * otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList.lastIndex == position && hasMovements) {
            SummaryItemType.LOADING.code
        } else if (currentList.lastIndex == position && !((abstractActivity.session.allInfoSaved)?.hasMoreMovimientos() ?: false)
            && abstractActivity.endPointConfigService.isSpain
        ) {
            SummaryItemType.RESUMEN_ANUAL.code
        } else {
            SummaryItemType.MOVEMENT.code
        }
    }

    // The extra empty item is the placeholder shown as the annual summary row
    private fun appendAnnualSummary(list: List<Movimiento>?): List<Movimiento>? {
        return list?.plus(Movimiento())
    }

    /**
     * Stores the filter so refresh and later page loads reuse it. The empty view is shown only
     * when the filtered result is empty and suppressEmpty is false; if the saved info, its
     * movements or the filter result is null, nothing is submitted and the empty view keeps its
     * state.
     */
    fun applyFilter(filter: String?, suppressEmpty: Boolean = false) {
        movementTypeFilter = filter
        submitList(null)
        (abstractActivity.session.allInfoSaved)?.movimientos?.let { completeMovementList ->
            MovimientoFilter().filterByTipo(completeMovementList, filter)?.let {
                submitList(it)
                if (it.isEmpty() && !suppressEmpty) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.GONE
                }
            }
        }
    }

    fun refresh() {
        applyFilter(movementTypeFilter)
    }

    /**
     * rowType is fixed at creation and decides both which bind method runs and which binding type
     * the casts expect.
     */
    class MovementViewHolder private constructor(
        private val binding: ViewBinding,
        private val abstractActivity: AbstractActivity,
        private val rowType: SummaryItemType,
        private val fontsUtils: FontManager,
        private val adapter: MovementsAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        private fun bindMovement(movimiento: Movimiento, fonts: FontManager) {
            val movementRow = (binding as RowPedidoBinding)

            movementRow.precioEnteroText
                .typeface = fonts.getTypeface(FontFile.LATO_BLACK)
            movementRow.precioDecimalText
                .typeface = fonts.getTypeface(FontFile.LATO_BLACK)
            movementRow.descTipoPedido
                .typeface = fonts.getTypeface(FontFile.HELVETICALTSTD_ROMAN)

            if (movimiento.fecha != null) {
                movementRow.fechaPedido
                    .text = DateTextUtils.dateTimeFormat.format(movimiento.fecha)
            }

            // Sign and color come from isPositiveMovement, not from the sign of cantidad;
            // ContextCompat.getColor later reads either value as a color resource id.
            val color: Int
            val symbol: String
            if (movimiento.isPositiveMovement) {
                color = ViewUtils.resolveThemeAttribute(abstractActivity,
                    R.attr.accentColorDark)
                symbol = "+"
            } else {
                color = R.color.grey_text
                symbol = "-"
            }

            // The first row hides its separator so none shows above the top entry.
            if (adapterPosition == 0) {
                movementRow.separador
                    .visibility = View.GONE
            } else {
                movementRow.separador
                    .visibility = View.VISIBLE
            }

            // The amount is split over two views: precioEnteroText gets the sign, the currency
            // symbol when isOtherEndpoint is true, and the whole part; precioDecimalText gets the
            // decimal separator override, formatRounded's output and, when isOtherEndpoint is
            // false, the currency symbol.
            movementRow.precioDecimalText
                .text = CydaBexApp.stringOverrides["decimal_separator"] +
                    AmountFormatter.formatRounded(
                        movimiento.cantidad) +
                    if (abstractActivity.endPointConfigService.isOtherEndpoint()) "" else
                        abstractActivity.endPointConfigService.getCurrencySymbol(true)

            movementRow.precioEnteroText
                .text = symbol +
                    (if (abstractActivity.endPointConfigService.isOtherEndpoint())
                        abstractActivity.endPointConfigService.getCurrencySymbol() else "") +
                    AmountFormatter.formatWhole(movimiento.cantidad)

            movementRow.precioDecimalText
                .setTextColor(ContextCompat.getColor(abstractActivity, color))

            movementRow.precioEnteroText
                .setTextColor(ContextCompat.getColor(abstractActivity, color))

            movementRow.descTipoPedido
                .text = adapter.getMovementDescription(movimiento)
        }

        /**
         * The whole container opens ResumenAnualActivity on tap.
         */
        private fun bindAnnualSummary() {
            val movementRow = (binding as RowResumenAnualBinding)
            movementRow.infoText
                .typeface = fontsUtils.getTypeface(FontFile.HELVETICALTSTD_ROMAN)
            movementRow
                .container
                .setOnClickListener { view ->
                    openAnnualSummary(this, view)
                }
        }

        private fun openAnnualSummary(holder: MovementViewHolder, view: View) {
            holder.abstractActivity.startActivity(
                Intent(holder.abstractActivity, ResumenAnualActivity::class.java))
        }

        fun bind(movimiento: Movimiento) {
            when (rowType) {
                SummaryItemType.MOVEMENT -> bindMovement(movimiento, fontsUtils)
                SummaryItemType.LOADING -> bindLoading()
                SummaryItemType.RESUMEN_ANUAL -> bindAnnualSummary()
            }
        }

        /**
         * Fetching happens when the loading row is bound, that is, as it comes into view.
         */
        private fun bindLoading() {
            adapter.requestMovements()
        }

        companion object ViewHolderFactory {
            /**
             * Inflates without attaching to parent, since RecyclerView attaches the row itself.
             */
            fun create(
                notificationType: SummaryItemType,
                abstractActivity: AbstractActivity,
                parent: ViewGroup,
                fontsUtils: FontManager,
                mAdapter: MovementsAdapter
            ): MovementViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding: ViewBinding
                binding = when (notificationType) {
                    SummaryItemType.MOVEMENT -> {
                        RowPedidoBinding.inflate(layoutInflater,
                            parent, false)
                    }
                    SummaryItemType.LOADING -> {
                        ProgressRowBinding2.inflate(layoutInflater,
                            parent, false)
                    }
                    SummaryItemType.RESUMEN_ANUAL -> {
                        RowResumenAnualBinding.inflate(layoutInflater,
                            parent, false)
                    }
                }
                return MovementViewHolder(binding, abstractActivity,
                    notificationType, fontsUtils, mAdapter)
            }
        }
    }
}
