/*
 * Shows one card per lottery administration that holds selected decimos, each with its address,
 * phone, delivery cost and one read-only ticket row per decimo number. The constructor joins
 * decimosByAdminId to the administration list and looks up the draw and game once, so every ticket
 * row uses the same sorteo and juego. getView binds a card and reuses a recycled view through the
 * holder kept in its tag. It then calls updateDeliveryCost, and updateDecimoRows, which builds
 * each ticket row with createBoletoRowView. Whether a card's extra info is expanded is kept per
 * position in statusAdmin rather than in the view, so that state survives view recycling.
 */
package com.cydabex.listadapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Administracion
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.library.databinding.RowBoletoBinding
import com.cydabex.library.databinding.RowEnvioAdminBinding
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.services.BoletosService
import com.cydabex.services.JuegosService
import com.cydabex.utils.CustomTypefaceSpan
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import java.util.Collections

/**
 * Each item pairs an administration with a map from decimo number to selected count. When recoger
 * is true, the card shows the pickup message instead of a shipping price.
 */
class AdminsConDecimosAdapter(
    private val activity: CarritoEnvioActivity,
    private val direccion: DireccionPostal?,
    private val administraciones: List<Administracion>,
    boletosService: BoletosService,
    juegosService: JuegosService,
    sorteoId: Long,
    decimosByAdminId: HashMap<String, HashMap<String, Int>>,
    private val recoger: Boolean? = false
) : ArrayAdapter<Pair<Administracion, HashMap<String, Int>>>(activity, R.layout.row_envio_admin) {

    /**
     * Throws at construction if allInfoSaved2 is null. The draw lookup, the fallback shipping
     * price and the currency symbol all read from this object.
     */
    private val allInfo: AllInfo = boletosService.allInfoSaved2!!
    private val fontsUtils: FontsUtils = activity.fontsUtils

    /**
     * Filled only in init. getCount and getItem read this list, not ArrayAdapter's own storage, so
     * calling add or clear on the adapter does not change what is shown.
     */
    private val administracionesConDecimos: ArrayList<Pair<Administracion, HashMap<String, Int>>>

    private val proximoSorteo: ProximoSorteo
    private val juego: Juego
    /**
     * Holds one flag per item, indexed by position. True means that card's containerInfoAdmin is
     * visible.
     */
    private lateinit var statusAdmin: MutableList<Boolean>

    init {
        administracionesConDecimos = ArrayList()
        proximoSorteo = allInfo.getProximoSorteoBySorteoId(sorteoId)
        // Throws if the draw has no juego id, because of the non-null assertion.
        juego = juegosService.findJuegoById(proximoSorteo.juego!!)

        // Card order follows the iteration order of the decimosByAdminId HashMap, not the order of
        // administraciones. Every key must match an administracion id, since first throws
        // NoSuchElementException when none does.
        decimosByAdminId.forEach { (adminId, decimos) ->
            administraciones.first { it.id == adminId }?.let { administracion ->
                administracionesConDecimos.add(administracion to decimos)
            }
        }

        // Built after the list is filled, so its size equals getCount and any position passed to
        // getView is a valid index. Every card starts collapsed.
        statusAdmin = MutableList(administracionesConDecimos.size) { false }

    }

    /**
     * The shipping price is the admin's own envioPrice if present, otherwise the address's envio
     * price, otherwise 0.0. For example, with no admin price and a null direccion, the shown cost
     * is 0 formatted by formatDecimal plus the currency symbol.
     */
    private fun updateDeliveryCost(holder: AdministracionViewHolder, admin: Administracion) {
        if (recoger == true) {
            holder.textPrecio.text = CydaBexApp.S.withKey.localDeliveryInfo.pickUpTicket
        } else {
            val price = admin.envioPrice?.price ?: direccion?.getPrizeEnvio(allInfo) ?: 0.0
            val formattedPrice =
                NumberUtils.instance.formatDecimal(price) + allInfo.endPoint?.currencySymbol
            holder.textPrecio.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.localDeliveryInfo.deliveryCost,
                Collections.singletonMap("cost", formattedPrice)
            )
        }
    }

    private fun addDecimoRow(
        holder: AdministracionViewHolder,
        decimoNumber: String,
        countForThisDecimo: Int,
        convertView: View?
    ) {
        // Every row is built from decimoNumber and countForThisDecimo. A supplied convertView is
        // replaced at its own index in layoutDecimos, so it never shows another row's decimo.
        val decimoView =
            createBoletoRowView(decimoNumber, countForThisDecimo)

        // Add a new view, or put it in place of the recycled one
        if (convertView == null) {
            holder.layoutDecimos.addView(decimoView)
        } else {
            // convertView always comes from getChildAt in updateDecimoRows, so index equals that
            // loop position and the other rows keep their places.
            val index = holder.layoutDecimos.indexOfChild(convertView)
            holder.layoutDecimos.removeViewAt(index)
            holder.layoutDecimos.addView(decimoView, index)
        }
    }

    /**
     * Leaves layoutDecimos with exactly one freshly built row per key of cantidadByDecimo, in key
     * iteration order. For example, with 3 existing children and 2 decimos, child 2 is removed and
     * children 0 and 1 are replaced. With 1 child and 3 decimos, child 0 is replaced and two rows
     * are appended.
     */
    private fun updateDecimoRows(
        holder: AdministracionViewHolder,
        cantidadByDecimo: Map<String, Int>
    ) {
        val decimos = cantidadByDecimo.keys

        // Remove excess child views if we have fewer decimos now
        if (decimos.size < holder.layoutDecimos.childCount) {
            // removeViews takes a start index and a count, so this drops every child from position
            // decimos.size to the end.
            holder.layoutDecimos.removeViews(
                decimos.size,
                holder.layoutDecimos.childCount - decimos.size
            )
        }

        // Update or add views
        for (i in decimos.indices) {
            // Only reuse if child still exists at this index
            val convertView =
                if (holder.layoutDecimos.childCount > i) holder.layoutDecimos
                    .getChildAt(i) else null
            // elementAt walks the key set from its start on each call. The order stays stable
            // within one call because the map is not changed here.
            val decimo = decimos.elementAt(i)
            val countForThisDecimo = cantidadByDecimo[decimo] ?: continue
            addDecimoRow(holder, decimo, countForThisDecimo, convertView)
        }
    }

    /**
     * Creates a read-only boleto row showing the decimo number and how many of it were selected.
     */
    private fun createBoletoRowView(decimoNumber: String, countForThisDecimo: Int): View {
        // Inflated without a parent and not attached; addDecimoRow adds it to layoutDecimos. The
        // cast needs the binding generated for row_boleto to be RowBoletoBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            activity.layoutInflater,
            R.layout.row_boleto,
            null,
            false
        ) as RowBoletoBinding
        // Create ViewHolder for correct configuration
        val viewHolder: BoletoRowHelper.ViewHolder =
            BoletoRowHelper.createViewHolder(fontsUtils, binding)
        val view = binding.root

        // Apply juego's color as background
        viewHolder.binding.colorDrawable = ColorDrawable(juego.getColor(activity))

        // Set card as "checked" state
        viewHolder.binding.checked = true
        // Applies the colour and checked bindings immediately, before the manual visibility and
        // text changes below are made on the same views.
        viewHolder.binding.executePendingBindings()

        // Load juego no-border image (without background circle)
        viewHolder.mainImage.scaleType = ImageView.ScaleType.FIT_CENTER
        viewHolder.jokerImage.scaleType = ImageView.ScaleType.FIT_CENTER

        viewHolder.setIconRowWidth(activity)
        juego.setNoBordeImageOnImageView(viewHolder.binding.imageSlotF, 100, 100)

        // Hide action buttons
        viewHolder.returnPrizeButton.visibility = View.GONE
        viewHolder.repeatButton.visibility = View.GONE
        viewHolder.abonoButton.visibility = View.GONE
        viewHolder.shareButton.visibility = View.GONE
        viewHolder.constanciaButton.visibility = View.GONE
        viewHolder.proofButton.visibility = View.GONE
        viewHolder.syrelixCornerImage.visibility = View.GONE
        viewHolder.rootLayout.visibility = View.GONE

        // Show mainImage with loteria mini logo
        viewHolder.mainImage.visibility = View.VISIBLE
        viewHolder.secondaryImage.visibility = View.VISIBLE
        viewHolder.mainImage.visibility = View.VISIBLE
        viewHolder.mainImage.setImageResource(R.drawable.loteria_mini_boleto)

        // Set description: sorteo name with price
        val descriptionSpannable = SpannableStringBuilder()
        descriptionSpannable.append(proximoSorteo.nombre)
        // The name span covers the whole builder as it is now, from 0 to the name's length, before
        // the price is appended.
        descriptionSpannable.setSpan(
            CustomTypefaceSpan(
                "",
                fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)
            ),
            0,
            descriptionSpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Start index for price
        val startIndexPrice = descriptionSpannable.length
        // startIndexPrice marks where the price text begins. For example, with a 12-character
        // name, the price spans that follow cover index 12 onward: the space, the formatted price
        // and the currency symbol.
        descriptionSpannable.append(
            " " + NumberUtils.instance.formatDecimal(
                proximoSorteo.precio!!.toDouble()
            ) + allInfo.endPoint?.currencySymbol
        )
        descriptionSpannable.setSpan(
            CustomTypefaceSpan(
                "",
                fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)
            ),
            startIndexPrice,
            descriptionSpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Only the price part gets the grey colour; the draw name keeps the layout's own text
        // colour.
        descriptionSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activity,
                    R.color.grey_text
                )
            ), startIndexPrice,
            descriptionSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewHolder.descriptionText.text = descriptionSpannable

        // Set date relative
        viewHolder.dateText.text = DateUtils.formatRelative(proximoSorteo.fechaSorteo)
        viewHolder.dateText.setTextColor(
            ContextCompat.getColor(
                activity, R.color.grey_text
            )
        )

        // Hide joker
        viewHolder.jokerImage.visibility = View.GONE

        // Hide bet selections
        viewHolder.betSelectionsContainer.visibility = View.GONE
        viewHolder.betSelectionsContainer.removeAllViews()

        // Hide joker date text
        viewHolder.jokerDateText.visibility = View.GONE

        // Hide price row
        viewHolder.priceRow.visibility = View.GONE

        // Show the decimo number in statusText and how many were selected in statusExtraText
        val betsString = CydaBexApp.S.withQuantities(
            CydaBexApp.S.withKey.games.play.ticketWithBets,
            countForThisDecimo,
            Collections.singletonMap("n", countForThisDecimo.toString())
        )
        // The predicate trim drops leading and trailing characters up to and including the space,
        // such as tabs and newlines. The SPANNABLE buffer keeps the spans that fromHtml produced.
        viewHolder.statusText.setText(HtmlCompat.fromHtml(decimoNumber.trim { it <= ' ' }, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
        // withQuantities chooses the plural form from countForThisDecimo and fills the n
        // placeholder with that same number. The result is parsed as HTML, so markup in the
        // localized string is rendered.
        viewHolder.statusExtraText.setText(HtmlCompat.fromHtml(betsString, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)

        // Hide prize
        viewHolder.prizeContainer.visibility = View.GONE
        viewHolder.prizeText.visibility = View.GONE

        // Hide extraIconView
        viewHolder.extraIconView.visibility = View.GONE

        // Hide abonoIconOn
        viewHolder.abonoIconOn.visibility = View.GONE

        // Hide groupChatButton
        viewHolder.groupChatButton.visibility = View.GONE

        // Hide archiveButton
        viewHolder.archiveButton.visibility = View.GONE

        // Hide deleteButton
        viewHolder.deleteButton.visibility = View.GONE

        // Hide expandedContainer
        viewHolder.expandedContainer.visibility = View.GONE
        viewHolder.expandButton.visibility = View.GONE

        // Hide pickup and home delivery icons
        viewHolder.pickUpIcon.visibility = View.GONE
        viewHolder.homeDeliveryIcon.visibility = View.GONE

        // Hide checkEnvio (green checkbox)
        view.findViewById<View>(R.id.checkEnvio).visibility = View.GONE

        // Remove click listener (not interactive)
        view.setOnClickListener(null)

        // Returns the same view that the click listener was cleared on and whose checkEnvio was
        // hidden above.
        return binding.root
    }

    /**
     * Positions index administracionesConDecimos, the same list that statusAdmin is sized from.
     */
    override fun getItem(position: Int): Pair<Administracion, HashMap<String, Int>> {
        return administracionesConDecimos[position]
    }

    override fun getCount(): Int {
        return administracionesConDecimos.size
    }


    /**
     * Binds every field on each call, whether the view is new or recycled, so no value from a
     * previous item remains.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = administracionesConDecimos[position]

        val view: View
        val holder: AdministracionViewHolder

        // Try to reuse the view
        if (convertView != null && convertView.tag is AdministracionViewHolder) {
            // The tag check means only views inflated by this adapter are reused; any other
            // convertView is ignored and a new card is inflated.
            view = convertView
            holder = convertView.tag as AdministracionViewHolder
        } else {
            // Inflate new view only if cannot reuse
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                activity.layoutInflater,
                R.layout.row_envio_admin,
                null,
                false
            ) as RowEnvioAdminBinding

            view = binding.root
            holder = AdministracionViewHolder().apply {
                imgAdmin = binding.imgAdmin
                buttonMoreInfo = binding.buttonMoreInfo
                containerInfoAdmin = binding.containerInfoAdmin
                layoutDecimos = binding.layoutBoletos
                textAdminId = binding.textAdminId
                textNombreCompleteAdmin = binding.textNombreCompleteAdmin
                textCiudadAdmin = binding.textCiudadAdmin
                textDireccionAdmin = binding.textDireccionAdmin
                buttonEnviarGmaps = binding.buttonEnviarGmaps
                textPrecio = binding.textPrecio
                textSelectedDecimos = binding.textSelectedDecimos
                textTelefonoAdmin = binding.textTelefonoAdmin
                progressMoreBoletos = binding.progressMoreBoletos
            }

            // Store the holder in the view's tag for future reuse
            view.tag = holder
        }

        // Shows the total across decimo numbers. For example, the map {"12345": 2, "54321": 1}
        // displays 3.
        holder.textSelectedDecimos.text = item.second.values.sum().toString()
        holder.textSelectedDecimos.contentDescription = CydaBexApp.S.withKey.games.play.checkNumberOfBetsCounter.titleLottery + " " + item.second.values.sum()
        UrlImageViewHelper.loadUrl(holder.imgAdmin, item.first.urlFoto, R.drawable.loading, 110, 80)

        // Throws if the administration has no telefono, because of the non-null assertion.
        holder.textTelefonoAdmin.text =
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.localDeliveryInfo.shippingPhoneNumber,
                Collections.singletonMap(
                    "phone",
                    item.first.telefono!!
                )
            )
        updateDeliveryCost(holder, item.first)

        // Both listeners are replaced on every bind, so a recycled card always acts on its current
        // item and position.
        holder.buttonEnviarGmaps.setOnClickListener {
            activity.startActivity(item.first.intentToGmaps)
        }

        // Captures this call's position. The listener flips the stored flag and sets visibility
        // directly, because no rebind follows the click.
        holder.buttonMoreInfo.setOnClickListener {
            statusAdmin[position] = !statusAdmin[position]
            if (!statusAdmin[position])
                holder.containerInfoAdmin.visibility = View.GONE
            else
                holder.containerInfoAdmin.visibility = View.VISIBLE
        }

        // Restores the stored expanded state, since a recycled view may still show the previous
        // item's visibility.
        if (!statusAdmin[position])
            holder.containerInfoAdmin.visibility = View.GONE
        else
            holder.containerInfoAdmin.visibility = View.VISIBLE

        holder.textNombreCompleteAdmin.text = item.first.nombreToShow
        holder.textDireccionAdmin.text =
            item.first.direccion.toString() + ", " + item.first.codigoPostal.toString()
        holder.textCiudadAdmin.text =
            item.first.poblacion.toString() + " (" + item.first.provincia.toString() + ")"

        holder.textAdminId.text = item.first.integrator
        holder.textAdminId.contentDescription =
            CydaBexApp.S.withKey.localDeliveryInfo.selectedAdminForAccesibility + " " + item.first.integrator
        // Rebuilds the ticket rows for this item, trimming or replacing any rows left over from
        // the recycled view.
        updateDecimoRows(holder, item.second)
        // Hidden on every bind so a reused card never keeps a visible progress bar.
        holder.progressMoreBoletos.visibility = View.GONE
        view.setBackgroundColor(Color.WHITE)

        return view
    }


    /**
     * The fields are assigned only in getView's apply block, right after inflating. The holder is
     * then stored as the view's tag. Reading a field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private inner class AdministracionViewHolder {
        lateinit var imgAdmin: ImageView
        lateinit var buttonMoreInfo: ImageView
        lateinit var containerInfoAdmin: ViewGroup
        lateinit var layoutDecimos: LinearLayout

        lateinit var textAdminId: TextView
        lateinit var textNombreCompleteAdmin: TextView
        lateinit var textDireccionAdmin: TextView
        lateinit var textCiudadAdmin: TextView
        lateinit var buttonEnviarGmaps: TextView
        lateinit var textPrecio: TextView
        lateinit var textSelectedDecimos: TextView
        lateinit var textTelefonoAdmin: TextView

        lateinit var progressMoreBoletos: ProgressBar
    }
}
