/*
 * Shows a list of account movements whose last row either triggers loading more data or links to
 * the annual summary. filterByType filters the movimientos held by boletosService.allInfo with
 * MovimientoFilter, submits the result and toggles emptyView. While hasMore is set,
 * getItemViewType makes the last position a LOADING row; binding that row calls loadMovements,
 * which fetches asynchronously and then reapplies the stored filter. On Spain endpoints with no
 * more movements, submitList appends a blank Movimiento so the final row can be drawn as the
 * summary link.
 */
package com.cydabex.listadapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.ResumenAnualActivity
import com.cydabex.beans.Movimiento
import com.cydabex.library.databinding.RowPedidoBinding
import com.cydabex.library.databinding.RowProgressBinding
import com.cydabex.library.databinding.RowResumenAnualBinding
import com.cydabex.services.MovimientoFilter
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver

class MovimientosAdapter(
    private val abstractActivity: AbstractActivity,
    private var tipoMovimiento: String?,
    private val emptyView: View,
    private val fontsUtils: FontsUtils
) : ListAdapter<Movimiento, MovimientosAdapter.ViewHolder>(MovimientosDiffCallback()) {

    /**
     * Stops a second fetch from starting while one is running; doAlways clears it whatever the
     * outcome.
     */
    private var loading = false
    /**
     * Starts true, so the last row is a LOADING row until a fetch returns an empty list; nothing
     * in this class sets it back to true.
     */
    private var hasMore = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(
            notificationType = toRowType(viewType),
            abstractActivity = abstractActivity,
            parent = parent,
            fontsUtils = fontsUtils,
            mAdapter = this
        )
    }

    /**
     * Maps the view-type int from getItemViewType back to the enum; any other value throws
     * IllegalArgumentException.
     */
    private fun toRowType(type: Int): MovementRowType = when (type) {
        MovementRowType.MOVEMENT.type -> MovementRowType.MOVEMENT
        MovementRowType.LOADING.type -> MovementRowType.LOADING
        MovementRowType.RESUMEN_ANUAL.type -> MovementRowType.RESUMEN_ANUAL
        else -> throw IllegalArgumentException("Type: $type is not valid for MovementRowType")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * A null list returns at once, so this override never clears the adapter.
     */
    override fun submitList(list: List<Movimiento>?) {
        list ?: return
        // The blank footer is added only when the endpoint is Spain, allInfo does not report more
        // movements (a null allInfo counts as none) and the list has at least one item.
        if (abstractActivity.endPointConfigService.isSpain() && abstractActivity.boletosService.allInfo?.hasMoreMovimientos() != true && list.isNotEmpty()) {
            super.submitList(withFooter(list))
        } else {
            super.submitList(list)
        }
    }

    // Appends an empty item that is shown as the annual summary row
    private fun withFooter(list: List<Movimiento>?): List<Movimiento>? = list?.let { it + Movimiento() }

    /**
     * Only the last position can be a special row, and LOADING wins while hasMore is true.
     * Example: 5 items, hasMore false, Spain endpoint, no more movements: position 4 is
     * RESUMEN_ANUAL and positions 0 to 3 are MOVEMENT.
     */
    override fun getItemViewType(position: Int): Int {
        val list = currentList
        return when {
            list.lastIndex == position && hasMore -> MovementRowType.LOADING.type
            list.lastIndex == position && abstractActivity.boletosService.allInfo?.hasMoreMovimientos() != true && abstractActivity.endPointConfigService.isSpain() -> MovementRowType.RESUMEN_ANUAL.type
            else -> MovementRowType.MOVEMENT.type
        }
    }

    /**
     * View types depend on position, hasMore and service state, none of which the diff sees, so
     * every row is rebound after each list change to let a former last row lose its special type.
     */
    override fun onCurrentListChanged(previousList: List<Movimiento>, currentList: List<Movimiento>) {
        super.onCurrentListChanged(previousList, currentList)
        notifyDataSetChanged()
    }

    /**
     * Repeated binds of the LOADING row return here while a fetch runs or after one came back
     * empty, so requests don't stack.
     */
    private fun loadMovements() {
        if (loading || !hasMore) return
        loading = true

        RxUtils.subscribeOnExecutorForActivity(
            abstractActivity.boletosService.fetchVersionsAndroidAsync(),
            object : CydaBexObserver<List<Movimiento>>(abstractActivity) {
                override fun onSuccess(value: List<Movimiento>) {
                    // An empty result ends further loading, letting the last row become the
                    // summary or a plain movement.
                    hasMore = value.isNotEmpty()
                    // Rebuilds the list from allInfo with the stored tipoMovimiento instead of
                    // appending value.
                    filterByType(tipoMovimiento)
                    super.onSuccess(value)
                }

                override fun doAlways() {
                    super.doAlways()
                    loading = false
                }
            },
            abstractActivity
        )
    }

    /**
     * haveSpecialMovement keeps emptyView hidden even when the filter yields no movements.
     */
    fun filterByType(tipoMovimiento: String?, haveSpecialMovement: Boolean = false) {
        applyFilter(tipoMovimiento, haveSpecialMovement)
    }

    fun reapplyFilter() {
        filterByType(tipoMovimiento)
    }

    private fun applyFilter(tipoMovimiento: String?, haveSpecialMovement: Boolean) {
        // Stored so reapplyFilter and loadMovements repeat the same filter later.
        this.tipoMovimiento = tipoMovimiento
        submitList(null)
        // If allInfo or its movimientos is null, or MovimientoFilter returns null, the list and
        // emptyView stay as they were.
        abstractActivity.boletosService.allInfo?.movimientos?.let { movimientos ->
            val filtered = MovimientoFilter().filter(movimientos, tipoMovimiento)
            if (filtered != null) {
                submitList(filtered)
                emptyView.visibility = if (filtered.isEmpty() && !haveSpecialMovement) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Builds the row label from the localized movement strings and the movement's descripcion.
     * Example: type INGRESO with descripcion "X" gives "<deposit> - X", and without descripcion
     * just the deposit string.
     */
    private fun buildDescription(movimiento: Movimiento): String {
        val tipoMovimiento = movimiento.tipoMovimiento
        val descripcion = movimiento.descripcion
        val strings = CydaBexApp.S.withKey.groups.detail.balance.movements

        // Unknown types fall back to descripcion, then the raw type, then an empty string.
        return when (tipoMovimiento) {
            "INGRESO", "INGRESO_PROMOCION", "INGRESO_TRANSFERENCIA" -> {
                if (descripcion != null) "${strings.deposit} - $descripcion" else strings.deposit
            }
            "RETIRADA", "RETIRADA_MANUAL" -> {
                if (descripcion != null) "${strings.withdrawal} - $descripcion" else strings.withdrawal
            }
            "JUGADA" -> {
                // For bets, descripcion holds a game id that juegosService resolves to the game's
                // name.
                if (descripcion != null) "${strings.bet} - ${abstractActivity.juegosService.findJuegoById(descripcion).nombre}" else strings.bet
            }
            "ENVIO_CASA" -> descripcion ?: strings.shipping
            else -> descripcion ?: tipoMovimiento ?: ""
        }
    }

    class ViewHolder private constructor(
        private val binding: ViewBinding,
        private val activity: AbstractActivity,
        private val type: MovementRowType,
        private val fontsUtils: FontsUtils,
        private val adapter: MovimientosAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A holder's type is fixed at creation, so bind only dispatches; the LOADING row ignores
         * its item and starts the next fetch instead.
         */
        fun bind(movimiento: Movimiento) {
            when (type) {
                MovementRowType.MOVEMENT -> bindMovement(movimiento)
                MovementRowType.LOADING -> adapter.loadMovements()
                MovementRowType.RESUMEN_ANUAL -> bindSummary()
            }
        }

        private fun bindMovement(movimiento: Movimiento) {
            val b = binding as RowPedidoBinding
            val latoBlack = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
            b.precioEnteroText.typeface = latoBlack
            b.precioDecimalText.typeface = latoBlack
            b.descTipo.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN)

            val fecha = movimiento.fecha
            if (fecha != null) {
                b.fechaPedido.text = DateUtils.fullDateTimeFormat.format(fecha)
            }

            val colorRes: Int
            val prefix: String
            // Sign and colour come from isPositiveMovement rather than the sign of cantidad:
            // positive movements get "+" and the theme's accentColorDark, others "-" and
            // grey_text.
            if (movimiento.isPositiveMovement) {
                colorRes = ViewUtils.resolveAttributeResourceId(activity, R.attr.accentColorDark)
                prefix = "+"
            } else {
                colorRes = R.color.grey_text
                prefix = "-"
            }

            // The divider above a row is hidden only for the first adapter position.
            if (absoluteAdapterPosition == 0) {
                b.separador.visibility = View.GONE
            } else {
                b.separador.visibility = View.VISIBLE
            }

            // The amount is split across two views: precioEnteroText gets sign, optional currency
            // prefix and integer part; precioDecimalText gets the decimal separator, formatAmount
            // output and optional suffix.
            val decimalSeparator = CydaBexApp.settings.get("decimal_separator")
            val formattedAmount = NumberUtils.formatAmount(movimiento.cantidad)
            // Only one currency marker is shown: on isOtherEndpoint it goes before the integer
            // part, otherwise getCurrencySymbol2(true) follows the decimals.
            val currencySuffix = if (activity.endPointConfigService.isOtherEndpoint) "" else activity.endPointConfigService.getCurrencySymbol2(true)
            b.precioDecimalText.text = "$decimalSeparator$formattedAmount$currencySuffix"

            val cantidad = movimiento.cantidad
            val enteroCurrencySymbol = if (activity.endPointConfigService.isOtherEndpoint) activity.endPointConfigService.getCurrencyPrefixSymbol() else ""
            b.precioEnteroText.text = "$prefix$enteroCurrencySymbol${NumberUtils.formatIntegerPart(cantidad)}"
            b.precioDecimalText.setTextColor(ContextCompat.getColor(activity, colorRes))
            b.precioEnteroText.setTextColor(ContextCompat.getColor(activity, colorRes))

            b.descTipo.text = adapter.buildDescription(movimiento)
        }

        /**
         * Sets only the font and a click that opens ResumenAnualActivity; the blank footer item is
         * not read.
         */
        private fun bindSummary() {
            val b = binding as RowResumenAnualBinding
            b.infoText.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN)
            b.container.setOnClickListener { openYearSummary() }
        }

        private fun openYearSummary() {
            activity.startActivity(Intent(activity, ResumenAnualActivity::class.java))
        }

        companion object {
            fun create(
                notificationType: MovementRowType,
                abstractActivity: AbstractActivity,
                parent: ViewGroup,
                fontsUtils: FontsUtils,
                mAdapter: MovimientosAdapter
            ): ViewHolder {
                val context = parent.context
                val inflater = LayoutInflater.from(context)
                // Each row type inflates its own layout, and bind casts binding to the matching
                // class, so this type must be the one bind dispatches on.
                val binding: ViewBinding = when (notificationType) {
                    MovementRowType.MOVEMENT -> RowPedidoBinding.inflate(inflater, parent, false)
                    MovementRowType.LOADING -> RowProgressBinding.inflate(inflater, parent, false)
                    MovementRowType.RESUMEN_ANUAL -> RowResumenAnualBinding.inflate(inflater, parent, false)
                }
                return ViewHolder(binding, abstractActivity, notificationType, fontsUtils, mAdapter)
            }
        }
    }
}
