/*
 * Shows one list row per administration that holds tickets for a single draw, with each row
 * listing that administration's tickets and their bet counts. The constructor pairs each admin id
 * in decimosByAdminId with its Administracion and keeps a parallel list of expanded or collapsed
 * flags. getView reuses or inflates a row and binds the header, delivery cost and the toggle
 * listeners. bindBoletos then aligns the row's ticket container with the ticket map, and each
 * ticket row is rebuilt through createBoletoRow from the draw and game resolved at construction.
 * The companion functions handle the map and expand buttons.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.BaseViewBinding
import app.binding.RowBoletoBinding
import app.image.ImageLoader
import app.services.JuegosService
import app.services.TicketService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Administracion
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.CustomTypefaceSpan
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.FontManager
import com.cydabex.utils.FontManager.FontFile
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * The superclass gets no item list, so every item and the count come from
 * administracionesConDecimos, through getItem and getCount. A null pickUp is treated like false,
 * as delivery.
 */
class AdminsConDecimosAdapter(private val activity: CarritoEnvioActivity,
                               private val postal: DireccionPostal?,
                               private val administraciones: List<Administracion>,
                               boletosService: TicketService, juegosService: JuegosService,
                               sorteoId: Long,
                               decimosByAdminId: HashMap<String, HashMap<String, Int>>,
                               private val pickUp: Boolean? = false): ArrayAdapter<Pair<Administracion, HashMap<String, Int>>>(activity, R.layout.row_envio_admin) {

    /**
     * Properties initialise in the order they are written, so allInfo must be set before
     * proximoSorteo, and proximoSorteo before juego. A null allInfoSaved throws here, during
     * construction.
     */
    private val allInfo: AllInfo = boletosService.allInfoSaved!!
    private val settings: FontManager = activity.typefaces
    private val administracionesConDecimos: MutableList<Pair<Administracion, HashMap<String, Int>>> = mutableListOf()
    private val proximoSorteo: ProximoSorteo = allInfo.getProximoSorteoBySorteoId(sorteoId)
    private val juego: Juego = juegosService.obtainJuegoById(proximoSorteo.juego)
    // Whether the info panel of each admin is expanded
    private val statusAdmin: MutableList<Boolean>

    /**
     * Caches the views of one recycled admin row. It is stored as the row's tag, so each binding
     * is looked up only once per inflated row.
     */
    private inner class AdministracionViewHolder {
        lateinit var imgAdmin: ImageView
        lateinit var textAdminId: TextView
        lateinit var textNombreCompleteAdmin: TextView
        lateinit var textDireccionAdmin: TextView
        lateinit var textCiudadAdmin: TextView
        lateinit var textTelefonoAdmin: TextView
        lateinit var layoutDecimos: LinearLayout
        lateinit var progressMoreBoletos: ProgressBar
        lateinit var textPrecio: TextView
        lateinit var buttonMoreInfo: ImageView
        lateinit var containerInfoAdmin: ViewGroup
        lateinit var buttonEnviarGmaps: TextView
        lateinit var textSelectedDecimos: TextView
    }
    init {
            // Rows follow the iteration order of decimosByAdminId. An admin id with no matching
            // Administracion makes first throw NoSuchElementException, so the adapter cannot be
            // built.
            administracionesConDecimos.addAll(decimosByAdminId.map { (adminId, decimos) ->
                administraciones.first { it.id == adminId } to decimos
            })
        // statusAdmin is indexed by the same position as administracionesConDecimos and starts
        // with every panel collapsed. Its size is fixed here, so the two lists must not diverge.
        statusAdmin = ArrayList(administracionesConDecimos.size)
        (0 until administracionesConDecimos.size).forEach { _ -> statusAdmin.add(false)}
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val adminWithDecimos = administracionesConDecimos[position]
        val holder: AdministracionViewHolder
        val adapter = this
        val view: View

        // The tag check means a recycled view is reused only if it was inflated by this adapter.
        // Any other view falls through to a fresh inflate.
        if (convertView != null && convertView.tag is AdministracionViewHolder) {
            holder = convertView.tag as AdministracionViewHolder
            view = convertView
        } else {
            // With a null parent, layout_* attributes on the row's root are not applied.
            // The data-binding mapper builds AdminInfoBoletosBinding for row_envio_admin, so the row
            // is read through its base BaseViewBinding.
            val localBinding: BaseViewBinding = DataBindingUtil.inflate(activity.layoutInflater,
                    R.layout.row_envio_admin, null, false)

            holder = AdministracionViewHolder()
            holder.imgAdmin = localBinding.icon
            holder.buttonMoreInfo = localBinding.firstImage
            holder.containerInfoAdmin = localBinding.container
            holder.layoutDecimos = localBinding.secondLayout
            holder.textAdminId = localBinding.headerText
            holder.textNombreCompleteAdmin = localBinding.labelText
            holder.textCiudadAdmin = localBinding.subtitleText
            holder.textDireccionAdmin = localBinding.valueText
            holder.buttonEnviarGmaps = localBinding.secondText
            holder.textPrecio = localBinding.footerText
            holder.textSelectedDecimos = localBinding.hintText
            holder.textTelefonoAdmin = localBinding.captionText
            holder.progressMoreBoletos = localBinding.progressBar
            view = localBinding.root
            view.tag = holder
        }

        // The counter is the sum of bets over all tickets for this admin. For example, {"A": 2,
        // "B": 3} shows "5".
        holder.textSelectedDecimos.text = "${adminWithDecimos.second.values.sum()}"
        holder.textSelectedDecimos.contentDescription = "${CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.titleLottery} ${adminWithDecimos.second.values.sum()}"

        ImageLoader.loadImageSized(holder.imgAdmin, adminWithDecimos.first.urlFoto, R.drawable.loading, 110, 80)
        // A null telefono throws here and stops the row from binding.
        holder.textTelefonoAdmin.text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.localDeliveryInfo.shippingPhoneNumber, Collections.singletonMap("phone", adminWithDecimos.first.telefono!!))

        bindDeliveryCost(holder, adminWithDecimos.first)

        // Both listeners are set again on every bind, so a recycled view always acts on its
        // current position and holder, not on the row it showed before.
        holder.buttonEnviarGmaps.setOnClickListener { view: View ->
            openInGmaps(adminWithDecimos, adapter, view)
        }

        holder.buttonMoreInfo.setOnClickListener {view: View ->
            toggleAdminStatus(adapter, position, holder, view)
        }

        // The panel visibility is restored from statusAdmin on each bind, because a recycled view
        // may still show the expanded state of another position.
        if(!statusAdmin.get(position)){
            holder.containerInfoAdmin.visibility = View.GONE
        } else {
            holder.containerInfoAdmin.visibility = View.VISIBLE
        }

        holder.textNombreCompleteAdmin.text = adminWithDecimos.first.nombreToShow
        holder.textDireccionAdmin.text = "${adminWithDecimos.first.direccion}, ${adminWithDecimos.first.codigoPostal}"
        holder.textCiudadAdmin.text = "${adminWithDecimos.first.poblacion} (${adminWithDecimos.first.provincia})"
        holder.textAdminId.text = adminWithDecimos.first.integrator
        holder.textAdminId.contentDescription = "${CydaBexApp.strings.withKey.localDeliveryInfo.selectedAdminForAccesibility} ${adminWithDecimos.first.integrator}"

        bindBoletos(holder, adminWithDecimos.second)

        holder.progressMoreBoletos.visibility = View.GONE

        view.setBackgroundColor(Color.WHITE)

        return view
    }

    /**
     * The cost falls back in order: the admin's own envioPrice, then the postal address price,
     * then 0.0. For example, with no envioPrice and a null postal, the text shows 0.0 formatted
     * and followed by the endpoint's currency symbol.
     */
    private fun bindDeliveryCost(holder: AdministracionViewHolder, administracion: Administracion) {
        if (pickUp == true) {
            holder.textPrecio.text = CydaBexApp.strings.withKey.localDeliveryInfo.pickUpTicket
        } else {
            val cost = administracion.envioPrice?.price ?: postal?.getPrizeEnvio(allInfo) ?: 0.0
            val formattedPrice = "${AmountFormatter.instance.formatDecimal(cost)}${allInfo.endPoint?.currencySymbol}"
            holder.textPrecio.text = CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.localDeliveryInfo.deliveryCost,
                mapOf(
                    "cost" to formattedPrice
                )
            )
        }
    }

    private fun bindBoletos(holder: AdministracionViewHolder, boletosEntries: Map<String, Int>) {
        val boletos = boletosEntries.keys
        // Surplus ticket rows are trimmed from the end first. For example, 5 children and 3
        // tickets gives removeViews(3, 2), which leaves children 0 to 2 to be replaced in the
        // loop.
        if (boletos.size < holder.layoutDecimos.childCount) {
            holder.layoutDecimos.removeViews(boletos.size, holder.layoutDecimos.childCount - boletos.size)
        }

        for (i in 0 until boletos.size) {
            // Position i in the key set maps to child i. A child that already exists there is
            // passed on and replaced in place, and a row is appended when none exists.
            val currentView = if (holder.layoutDecimos.childCount > i) holder.layoutDecimos.getChildAt(i) else null

            // elementAt walks the key set on each call, so row order follows the map's iteration
            // order.
            val boleto = boletos.elementAt(i)
            boletosEntries[boleto]?.let {
                addBoletoView(holder, boleto, it, currentView)
            }
        }
    }

    private fun addBoletoView(holder: AdministracionViewHolder, boleto: String, apuestasInBoleto: Int, currentView: View?) {
        // Every row is built from boleto and apuestasInBoleto. An existing row is replaced at its
        // index, and a new one is appended.
        val boletoRow = createBoletoRow(boleto, apuestasInBoleto)
        if (currentView == null) {
            holder.layoutDecimos.addView(boletoRow)
        } else {
            // currentView was taken as child i, so this index equals i, and the new row keeps the
            // same slot.
            val index = holder.layoutDecimos.indexOfChild(currentView)
            holder.layoutDecimos.removeViewAt(index)
            holder.layoutDecimos.addView(boletoRow, index)
        }
    }

    /**
     * Inflates with a null parent, so layout_* attributes on the ticket row's root are not
     * applied. The cast assumes the data-binding mapper produces RowBoletoBinding for row_boleto,
     * and any other binding type fails with ClassCastException.
     */
    private fun createBoletoRow(boleto: String, apuestasInBoleto: Int): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                activity.layoutInflater,
                R.layout.row_boleto,
                null as ViewGroup?,
                false
        ) as RowBoletoBinding
        val ticketHolder = TicketListAdapter.createViewHolder(settings, binding)
        val view = binding.root

        // The background takes the color of the game resolved for this draw, so every ticket row
        // in the list shares it.
        ticketHolder.binding.setBackgroundColor(ColorDrawable(juego.getColor(activity)))
        ticketHolder.binding.isSelected = true
        // executePendingBindings applies the binding variables set just above to the views.
        ticketHolder.binding.executePendingBindings()
        ticketHolder.miniImage.scaleType = ImageView.ScaleType.FIT_CENTER
        ticketHolder.jokerImage.scaleType = ImageView.ScaleType.FIT_CENTER
        ticketHolder.applyDefaultWidth(activity)
        juego.setNoBordeImageOnImageView(ticketHolder.binding.stateIconP, 100, 100)

        // The ticket layout is shared with TicketListAdapter. Every control that does not apply to
        // a shipping summary is hidden, leaving only the mini ticket image.
        ticketHolder.returnPrizeBadge.visibility = View.GONE
        ticketHolder.repetibleBadge.visibility = View.GONE
        ticketHolder.subscribeButton.visibility = View.GONE
        ticketHolder.constanciaButton.visibility = View.GONE
        ticketHolder.shareButton.visibility = View.GONE
        ticketHolder.proofButton.visibility = View.GONE
        ticketHolder.syrelixImage.visibility = View.GONE
        ticketHolder.widthView.visibility = View.GONE
        ticketHolder.miniImage.visibility = View.VISIBLE
        ticketHolder.miniGroupImage.visibility = View.VISIBLE
        ticketHolder.miniImage.visibility = View.VISIBLE
        ticketHolder.miniImage.setImageResource(R.drawable.loteria_mini_boleto)

        val nameBuilder = SpannableStringBuilder()
        nameBuilder.append(proximoSorteo.nombre)
        // The first span covers only the draw name. The price is appended afterwards, so the spans
        // on the name and on the price do not overlap.
        nameBuilder.setSpan(
                CustomTypefaceSpan(
                        "",
                        settings.getTypeface(FontFile.HELVETICANEUELTSTD_LT)
                ),
                0,
                nameBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // priceStart is the name length, and priceEnd is the length after the append. For example,
        // a 6-character name gives priceStart 6, and the span covers the leading space plus the
        // amount and symbol.
        val priceStart = nameBuilder.length
        nameBuilder.append(" ${AmountFormatter.instance.formatDecimal(proximoSorteo.precio.toDouble())}${allInfo.endPoint?.currencySymbol}")
        val priceEnd = nameBuilder.length

        nameBuilder.setSpan(
                CustomTypefaceSpan(
                        "",
                        settings.getTypeface(FontFile.HELVETICANEUELTSTD_LT)
                ),
                priceStart,
                priceEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The grey color applies only to the price range, so the draw name keeps the view's
        // default color.
        nameBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.grey_text)),
                priceStart,
                priceEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ticketHolder.nameText.text = nameBuilder
        // priceText receives the relative draw date, not an amount; the price is already part of
        // nameText.
        ticketHolder.priceText.text = DateTextUtils.formatRelative(proximoSorteo.fechaSorteo)
        ticketHolder.priceText.setTextColor(ContextCompat.getColor(activity, R.color.grey_text))
        ticketHolder.jokerImage.visibility = View.GONE
        ticketHolder.betInfoContainer.visibility = View.GONE
        ticketHolder.betInfoContainer.removeAllViews()
        ticketHolder.jokerDateText.visibility = View.GONE
        ticketHolder.specialBetRow.visibility = View.GONE

        // The bet count is passed both as the quantity that picks the plural form and as the "n"
        // placeholder.
        val ticketText = CydaBexApp.strings.withQuantities(
                CydaBexApp.strings.withKey.games.play.ticketWithBets,
                apuestasInBoleto,
                Collections.singletonMap("n", apuestasInBoleto.toString())
        )
        // trim strips whitespace and control characters at both ends before the text is parsed as
        // HTML. The flag 0 is HtmlCompat's legacy mode.
        ticketHolder.combinationText.setText(HtmlCompat.fromHtml(boleto.trim { it <= ' ' }, 0), TextView.BufferType.SPANNABLE)
        ticketHolder.statusExtraText.setText(HtmlCompat.fromHtml(ticketText, 0), TextView.BufferType.SPANNABLE)
        ticketHolder.prizeBox.visibility = View.GONE
        ticketHolder.prizeText.visibility = View.GONE
        ticketHolder.spacerView.visibility = View.GONE
        ticketHolder.subscribedIcon.visibility = View.GONE
        ticketHolder.groupBox.visibility = View.GONE
        ticketHolder.archiveButton.visibility = View.GONE
        ticketHolder.deleteButton.visibility = View.GONE
        ticketHolder.expandedPanel.visibility = View.GONE
        ticketHolder.expandButton.visibility = View.GONE
        ticketHolder.recogidaIcon.visibility = View.GONE
        ticketHolder.enviaIcon.visibility = View.GONE
        // checkEnvio is reached through findViewById and not through the holder. It is hidden so
        // that no selection control appears in this read-only list.
        view.findViewById<View>(R.id.checkEnvio).visibility = View.GONE
        // Clears any click listener, so tapping a ticket row runs no action.
        view.setOnClickListener(null)

        return view
    }

    override fun getItem(position: Int): Pair<Administracion, HashMap<String, Int>> = administracionesConDecimos[position]

    override fun getCount(): Int {
        return this.administracionesConDecimos.size
    }

    companion object {
        /**
         * Opens the intent built by the Administracion, using the adapter's activity as the
         * context.
         */
        private fun openInGmaps(adminWithDecimos: Pair<Administracion, HashMap<String, Int>>, adapter: AdminsConDecimosAdapter, view: View) {
            val intentToGmaps = adminWithDecimos.first.getIntentToGmaps()
            adapter.activity.startActivity(intentToGmaps)
        }

        /**
         * Flips the flag and applies the visibility directly to the holder bound at that position,
         * without notifyDataSetChanged. The change is also stored in statusAdmin, so later rebinds
         * keep it.
         */
        private fun toggleAdminStatus(adapter: AdminsConDecimosAdapter, position: Int, holder: AdministracionViewHolder, view: View) {
            adapter.statusAdmin[position] = !adapter.statusAdmin[position]!!
            if(!adapter.statusAdmin[position]!!){
                holder.containerInfoAdmin.visibility = View.GONE
            } else {
                holder.containerInfoAdmin.visibility = View.VISIBLE
            }
        }
    }
}
