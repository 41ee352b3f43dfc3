/*
 * Groups the cart's lottery tickets by administración for home delivery (ENVIO) or pickup
 * (RECOGIDA). Each row shows the admin, its selectable tickets, the shipping price and a button
 * that adds further eligible tickets. On construction it pages through the saved tickets, then
 * fills each admin's third list with extra tickets and sets extrasProcessed.
 * loadAdministracionesConBoletos builds the rows from the cart; for ENVIO it then calls
 * updateAddress, which fetches prices in the background and reports them through
 * ShippingPriceObserver. While adminsReady is false the adapter shows a single spinner row, and
 * ticket check changes update the cart and the totals.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.binding.BaseViewBinding
import app.image.ImageLoader
import app.network.ApiException2
import app.recogidas.EnviosViewModel
import app.services.BoletoFilters
import app.services.TicketService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Administracion
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoCheckable
import com.cydabex.beans.BoletosInfo
import com.cydabex.beans.CarritoBoletos
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Filtro
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.beans.envios.EnvioCasa
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.utils.rx.RxUtils
import java.util.LinkedList
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class ShippingAdminAdapter(
    val boletosService: TicketService,
    val cart: CarritoBoletos,
    val activity: CarritoEnvioActivity,
    private var address: DireccionPostal?
) : ArrayAdapter<Triple<Administracion, LinkedList<BoletoCheckable>, LinkedList<BoletoCheckable>>>(
    activity,
    R.layout.row_envio_admin
) {

    /**
     * Saved ticket info, read once at construction and possibly null; it feeds the initial paging
     * and the address-based and fallback shipping prices.
     */
    private val info = boletosService.getAllInfoSaved()
    /**
     * Decides which cart tickets become rows and how prices and errors are handled; with null,
     * loadAdministracionesConBoletos keeps no ticket at all.
     */
    private var deliveryType: CarritoEnvioActivity.DeliveryType? = null

    /**
     * Each triple holds the administración, the tickets shown as selectable in its row, and the
     * extra eligible tickets waiting behind the add button. Row position p is the index into this
     * list.
     */
    var administracionesConBoletos =
        mutableListOf<Triple<Administracion, LinkedList<BoletoCheckable>, LinkedList<BoletoCheckable>>>()
        private set
    /**
     * Expanded or collapsed flag per row, indexed by position; getView reads checkedStates[p], so
     * it must be at least as long as administracionesConBoletos.
     */
    private var checkedStates: MutableList<Boolean> = mutableListOf()
    /**
     * Stays false until processExtraBoletos finishes; meanwhile every row shows a progress bar in
     * place of the add button.
     */
    private var extrasProcessed: Boolean = false
    /**
     * While false, getCount returns 1 and getView returns the spinner row, and
     * calculateShippingTotal returns 0.
     */
    private var adminsReady: Boolean = false
    /**
     * Set by the background price request; onSuccess and onError2 read it to decide whether to
     * rebuild or clear the rows.
     */
    var priceError = false

    /**
     * Sorts each admin's extra tickets so that those without a shipping id come first.
     */
    private val comparator = ShipmentOrderComparator()

    private companion object {
        // Ordering for the TreeMap in loadAdministracionesConBoletos, so two admins with equal id
        // text share one key and one row. It compares text, so id "10" sorts before "9".
        private object AdminIdComparator : Comparator<Administracion> {
            override fun compare(o1: Administracion, o2: Administracion): Int {
                // Orders by id text. An admin with a null id compares as smaller, and two null ids
                // compare as equal.
                return if (o1.getId() != null)
                    o1.getId().compareTo(o2.getId() ?: "")
                else if (o2.getId() == null)
                    0
                else
                    -1
            }
        }
    }

    init {
        val filterDescriptor = FilterDescriptor(Filtro.TODO)
        var list = BoletoFilters.filter(info?.boletos, filterDescriptor)
        loadBoletos(list, filterDescriptor)
    }

    fun getAddress(): DireccionPostal? {
        return address
    }

    fun getDeliveryType(): CarritoEnvioActivity.DeliveryType? {
        return deliveryType
    }

    fun setDeliveryType(deliveryType: CarritoEnvioActivity.DeliveryType?) {
        this.deliveryType = deliveryType
    }

    fun setAdminsReady(adminsReady: Boolean) {
        this.adminsReady = adminsReady
    }

    /**
     * Stops paging once the last loaded ticket is past in the timeline; otherwise it requests more
     * from offset list.size and recurses. Example: total 45, 20 loaded, a page of 20 gives 40 <
     * 45, so it asks again at 40. A page of 5 gives 45, so processExtraBoletos runs. An empty page
     * also ends the loop. On error only a toast appears, so extrasProcessed stays false.
     */
    private fun loadBoletos(list: MutableList<Boleto>, filterDescriptor: FilterDescriptor) {
        if (list.size > 0 && list[list.size - 1].isPasadoInTimeline()) {
            processExtraBoletos(list)
        } else {
            RxUtils.subscribe(boletosService.obtenerMasBoletosSingle(
                list.size,
                filterDescriptor,
                null
            ),
                object : rx.SingleSubscriber<BoletosInfo?>() {
                    override fun onSuccess(result: BoletosInfo?) {
                        list.addAll(result?.boletos ?: emptyList())
                        (if(list.size < (result?.total ?: 0) && (result?.boletos?.size ?: 0) > 0)
                            loadBoletos(
                                list,
                                filterDescriptor
                            )
                                else
                                    processExtraBoletos(list))
                    }

                    override fun onError(e: Throwable) {
                        (ToastUtils.instance.makeToast(
                            activity, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_SHORT
                        )
                            ?: return).show()
                    }
                }, activity
            )
        }
    }

    /**
     * Launches the maps intent supplied by the row's administración.
     */
    private fun openMaps(adminContainer: Triple<Administracion, LinkedList<BoletoCheckable>, LinkedList<BoletoCheckable>>, v: View) {
        val intent = adminContainer.first.intentToGmaps

        activity.startActivity(intent)
    }

    /**
     * The flag is kept in checkedStates as well as on the view, so getView can restore it when the
     * row view is recycled.
     */
    private fun toggleDetails(p: Int, holder: ViewHolder, v: View) {
        checkedStates[p] = !checkedStates[p]

        val cheked = checkedStates[p]
        holder.containerInfoAdmin.visibility = if (!cheked) View.GONE else View.VISIBLE
    }

    /**
     * Moved tickets keep their unchecked flag from processExtraBoletos, so they join the cart only
     * when the user checks them. After the rebind, the add button hides because the third list is
     * now empty.
     */
    private fun moveBoletosToSelected(adminTripleItem: Triple<Administracion, LinkedList<BoletoCheckable>, LinkedList<BoletoCheckable>>, v: View) {
        adminTripleItem.second.addAll(adminTripleItem.third)
        adminTripleItem.third.clear()
        notifyDataSetChanged()
    }

    /**
     * The price is the admin's own envioPrice, else the address price, else 0. For pickup even a
     * positive price shows the free label. Example: 4.5 with ENVIO puts the formatted amount plus
     * the currency symbol into the cost placeholder, while 0 shows free.
     */
    private fun bindDeliveryPrice(
        holder: ViewHolder,
        admin: Administracion
    ) {
        val priceEnvio = admin.envioPrice?.price ?: address?.getPrizeEnvio(info) ?: 0.0

        val priceString = AmountFormatter.instance.formatDecimal(priceEnvio) + info?.endPoint?.currencySymbol
        if (priceEnvio > 0.0 && this.deliveryType == CarritoEnvioActivity.DeliveryType.RECOGIDA)
            holder.textPrecio.text = CydaBexApp.strings.withKey.games.play.dialogConfirmPlay.free
        else if (priceEnvio > 0.0)
            holder.textPrecio.text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.localDeliveryInfo.deliveryCost, mapOf("cost" to priceString))
        else
            holder.textPrecio.text =
                CydaBexApp.strings.withKey.games.play.dialogConfirmPlay.free
        // The screen-reader text is the shipping-cost label followed by whatever was just shown,
        // cost or free.
        holder.textPrecio.contentDescription = CydaBexApp.strings.withKey.localDeliveryInfo.labelShippingCostForAccesibility + " " + holder.textPrecio.text
    }

    private fun bindBoleto(
        holder: ViewHolder,
        boleto: BoletoCheckable,
        rowView: View?
    ) {
        // Every row is built from boleto. A child view that exists at this index is replaced in
        // place, and a new one is appended at the end.
        val view = TicketListAdapter(activity).getTicketView(
            boleto, null, true
        )
        val check = view.findViewById<CheckBox>(R.id.checkEnvio)
        val boxInfoEnvio =
            view.findViewById<LinearLayout>(R.id.layoutInfoEnvio)
        val bodyLayout = view.findViewById<View>(R.id.bodyBoleto)

        // This no-op listener replaces any listener the fresh view carried, so the isChecked
        // assignment below does not reach onBoletoChecked or change the cart.
        check.setOnCheckedChangeListener { buttonView, isChecked ->
            ignoreCheckChange(
                buttonView,
                isChecked
            )
        }

        // A ticket that already has a home-shipping record is shown with its shipping state and
        // cannot be selected.
        if (boleto.apuesta.envioCasaId != null && boleto.apuesta.envioCasa != null) {
            bindShippedBoleto(boleto, check, boxInfoEnvio, bodyLayout)
        } else {
            check.visibility = View.VISIBLE
            boxInfoEnvio.visibility = View.GONE

            check.isChecked = boleto.checked
            // Tapping the ticket body flips the checkbox, which runs the same listener as a direct
            // tap.
            bodyLayout.setOnClickListener { v -> toggleCheckBox(check, v) }
            check.setOnCheckedChangeListener { button, isChecked ->
                onBoletoChecked(
                    check,
                    boleto,
                    button,
                    isChecked
                )
            }
            // Full opacity marks a selectable ticket; shipped ones are dimmed to 0.5 in
            // bindShippedBoleto.
            bodyLayout.alpha = 1f
        }

        if (null == rowView)
            holder.layoutBoletos.addView(view)
        else {
            val index = holder.layoutBoletos.indexOfChild(rowView)
            holder.layoutBoletos.removeViewAt(index)
            holder.layoutBoletos.addView(view, index)
        }
    }

    /**
     * Keeps the ticket's checked flag and its cart membership in step. These flags drive
     * getCheckedAdmins, countSelectedBets, calculateShippingTotal and the per-row counter; the
     * activity is then asked to update.
     */
    private fun onBoletoChecked(
        check: CheckBox,
        boleto: BoletoCheckable,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        check.isChecked = isChecked
        boleto.checked = isChecked
        if (boleto.checked)
            cart.addBoleto(boleto)
        else
            cart.removeBoleto(boleto)

        activity.updateAdapter()
    }

    /**
     * Clears checked so a shipped ticket never counts toward selections or shipping price. The
     * states PROCESANDO_ENVIO, PENDING_RECOGIDA and RECOGIDA show the pending icon with
     * highlighted text. ENVIADA and ENTREGADA show the green check, and any other state shows the
     * red error icon.
     */
    private fun bindShippedBoleto(
        boleto: BoletoCheckable,
        check: CheckBox,
        boxInfoEnvio: LinearLayout,
        bodyLayout: View
    ) {
        boleto.checked = false
        check.visibility = View.GONE

        val txtInfoEnvio =
            boxInfoEnvio.findViewById<TextView>(R.id.textInfoEnvio)
        val image = boxInfoEnvio.findViewById<ImageView>(R.id.imageInfoEnvio)

        boxInfoEnvio.visibility = View.VISIBLE
        bodyLayout.findViewById<View>(R.id.extraNumerosSerieFraccionSection)
            .visibility = View.GONE

        val envioCasa = boleto.apuesta.envioCasa
        val bindEnviado = {
            txtInfoEnvio.setTextColor(
                ContextCompat.getColor(
                    this.activity,
                    R.color.resalted_text
                )
            )
            image.setImageResource(R.drawable.ico_pending)
        }
        val bindEnviadoSuccess = {
            txtInfoEnvio.setTextColor(
                ContextCompat.getColor(
                    this.activity,
                    R.color.green2
                )
            )

            image.setImageResource(R.drawable.check_verde)
        }
        val bindEnviadoError = {
            txtInfoEnvio.setTextColor(
                ContextCompat.getColor(
                    this.activity,
                    R.color.red
                )
            )
            image.setImageResource(R.drawable.ico_error)
        }
        // envioCasa is non-null here because bindBoleto calls this only after checking it; the
        // description line below also requires a non-null estado.
        when (envioCasa!!.estado) {
            EnvioCasa.Estado.PROCESANDO_ENVIO -> bindEnviado()
            EnvioCasa.Estado.PENDING_RECOGIDA -> bindEnviado()
            EnvioCasa.Estado.RECOGIDA -> bindEnviado()
            EnvioCasa.Estado.ENVIADA -> bindEnviadoSuccess()
            EnvioCasa.Estado.ENTREGADA -> bindEnviadoSuccess()
            else -> bindEnviadoError()
        }
        txtInfoEnvio.text = envioCasa.estado!!.descripcion
        bodyLayout.alpha = 0.5f
        // A dimmed shipped ticket answers taps with the already-delivered toast instead of
        // toggling.
        bodyLayout.setOnClickListener { view -> showAlreadyDelivered(view) }
    }

    private fun showAlreadyDelivered(view : View) {
        val toast = ToastUtils.instance.makeToast(
            activity, CydaBexApp.strings.withKey.localDeliveryInfo.msgAlreadyDelivered, Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    /**
     * First trims surplus children when the list shrank: 5 children and 3 tickets removes 2 views
     * from index 3. Then child j is replaced in place while it exists, and the rest are appended.
     */
    private fun bindBoletos(
        holder: ViewHolder,
        boletos: List<BoletoCheckable>
    ) {
        if (boletos.size < holder.layoutBoletos.childCount) holder.layoutBoletos.removeViews(
            boletos.size,
            holder.layoutBoletos.childCount - boletos.size
        )
        for (j in boletos.indices) {
            val boleto = boletos[j]
            val rowView =
                if (holder.layoutBoletos.childCount > j) holder.layoutBoletos.getChildAt(j) else null
            bindBoleto(holder, boleto, rowView)
        }
    }

    /**
     * Changing isChecked fires the listener set in bindBoleto, so the cart is updated exactly as
     * for a direct checkbox tap.
     */
    private fun toggleCheckBox(check: CheckBox, v: View) {
        check.isChecked = !check.isChecked
    }

    private fun ignoreCheckChange(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // No hacemos nada
    }

    /**
     * Each admin with at least one checked ticket adds its price once, whatever its ticket count.
     * Example: admin A with its own price 3.0 and two checked tickets, plus admin B with no own
     * price and the address price 5.0, gives 8.0. Admins with nothing checked add nothing.
     */
    fun calculateShippingTotal(): Double {

        if(!adminsReady) {
            return 0.0
        }

        // The fallback price comes from the address when one is set, otherwise from the info's
        // precioEnvioAdministracion, and is 0 when either is missing.
        var priceAddress = 0.0
        if(this.address != null)
            priceAddress = address?.getPrizeEnvio(info) ?: 0.0
        else    priceAddress = info?.precioEnvioAdministracion ?: 0.0

        val administraciones = administracionesConBoletos.filter { (_, boletosAdmin) ->
            boletosAdmin.any { it.checked }
        }.map { it.first }

        return administraciones.map {
               it.envioPrice?.price ?: priceAddress!!
        }.sum()
    }

    /**
     * Switches to the spinner at once. With a null address no request starts, so adminsReady stays
     * false until another call sets it.
     */
    fun updateAddress(_direccion: DireccionPostal?) {
        this.address = _direccion
        adminsReady = false
        notifyDataSetChanged()
        if (null != _direccion) {
            val observer = ShippingPriceObserver(activity)
            // A blank province or no admin rows returns null without calling the service.
            activity.launchInBackground({
                try {
                    if (_direccion.provincia?.isBlank() == true) {
                        Logger.log(
                            "BoletosEnvioAdapter",
                            "La provincia está vacía. No se pueden calcular los precios de envío."
                        )
                        return@launchInBackground null
                    }
                    if (administracionesConBoletos.isEmpty()) {
                        Logger.log(
                            "BoletosEnvioAdapter",
                            "administracionesConBoletos está vacío. No se pueden calcular los precios de envío."
                        )
                        return@launchInBackground null
                    }
                    // Asks the service for the admins' shipping data for the address's province;
                    // the observer receives the result.
                    val list = boletosService.getAdministracionesWithEnvio(
                        administracionesConBoletos.map { it.first },
                        _direccion.provincia
                    )
                    priceError = false
                    return@launchInBackground list
                } catch (e: Exception) {
                    // The flag is set on the background thread before the error is posted to the
                    // UI thread, where onError2 reads it to decide whether to clear the rows.
                    priceError = true
                    activity.runOnUiThread { observer.onError2(e) }
                }

                return@launchInBackground null
            }, observer)
        }
    }

    /**
     * Replaces the rows without resizing checkedStates or notifying, so the caller must keep both
     * consistent before the next getView.
     */
    fun setAdminsWithBoletos(administracionesConBoletos: MutableList<Triple<Administracion, LinkedList<BoletoCheckable>, LinkedList<BoletoCheckable>>>) {
        this@ShippingAdminAdapter.administracionesConBoletos =
            administracionesConBoletos
    }

    /**
     * One row while prices load, so getView has a slot for the spinner.
     */
    override fun getCount(): Int {
        if(!adminsReady) {
            return 1
        }
        return administracionesConBoletos.size
    }

    override fun getView(
        p: Int,
        rowView: View?,
        parent: ViewGroup
    ): View {

        // The spinner view carries no ViewHolder tag, so the check below never reuses it as an
        // admin row.
        if(!adminsReady) {
            return activity.layoutInflater.inflate(R.layout.row_progress, null, false)

        }

        val adminContainer = administracionesConBoletos[p]
        val v: View
        val holder: ViewHolder


        // A recycled view is reused only when its tag holds a ViewHolder built in the branch
        // below.
        val currentTag = rowView?.getTag()
        if (rowView != null && (currentTag is ViewHolder)) {
            v = rowView
            holder = rowView.getTag() as ViewHolder
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                activity.layoutInflater,
                R.layout.row_envio_admin,
                null,
                false
            )
            // The generic binding fields map onto this row's parts in the assignments that follow.
            val bindingViews = binding as BaseViewBinding
            holder = ViewHolder()
            holder.imgAdmin = bindingViews.icon
            holder.buttonAddBoletos = bindingViews.firstText
            holder.buttonMoreInfo = bindingViews.firstImage
            holder.containerInfoAdmin = bindingViews.container
            holder.layoutBoletos = bindingViews.secondLayout
            holder.textAdminId = bindingViews.headerText
            holder.textNombreCompleteAdmin = bindingViews.labelText
            holder.textCiudadAdmin = bindingViews.subtitleText
            holder.textDireccionAdmin = bindingViews.valueText
            holder.buttonEnviarGmaps = bindingViews.secondText
            holder.textPrecio = bindingViews.footerText
            holder.textSelectedDecimos = bindingViews.hintText
            holder.textTelefonoAdmin = bindingViews.captionText
            holder.progressMoreBoletos = bindingViews.progressBar

            v = bindingViews.root
            v.tag = holder
        }

        // Counts decimos, not tickets: checked tickets with cantidad 2 and 1 show 3. Tickets still
        // in the extra list are not counted.
        val selectedItems = adminContainer.second.map { if(it.checked) it.apuesta.cantidad else 0 }.sum()
        holder.textSelectedDecimos.text = selectedItems.toString()
        holder.textSelectedDecimos.contentDescription = CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.titleLottery + " " + selectedItems.toString()

        ImageLoader.loadImageSized(
            holder.imgAdmin, adminContainer.first.urlFoto,
            R.drawable.loading, 110, 80
        )
        // An administración with no phone shows an empty number.
        holder.textTelefonoAdmin.text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.localDeliveryInfo.shippingPhoneNumber, mapOf("phone" to (adminContainer.first.telefono ?: "")))

        bindDeliveryPrice(
            holder,
            adminContainer.first
        )

        // Listeners are set on every bind so a reused view captures the current position and
        // triple.
        holder.buttonEnviarGmaps.setOnClickListener { v -> openMaps(adminContainer, v) }
        holder.buttonMoreInfo.setOnClickListener({ v -> toggleDetails(p, holder, v) })

        // Restores the expanded state saved by toggleDetails for this position.
        val cheked = checkedStates[p]
        holder.containerInfoAdmin.visibility = if (!cheked) View.GONE else View.VISIBLE

        holder.textNombreCompleteAdmin.text = adminContainer.first.nombreToShow
        holder.textDireccionAdmin.text =
            adminContainer.first.direccion + ", " + adminContainer.first.codigoPostal
        holder.textCiudadAdmin.text =
            adminContainer.first.poblacion + " (" + adminContainer.first.provincia + ")"

        holder.textAdminId.text = adminContainer.first.integrator
        holder.textAdminId.contentDescription = CydaBexApp.strings.withKey.localDeliveryInfo.selectedAdminForAccesibility + " " + adminContainer.first.integrator

        bindBoletos(
            holder,
            adminContainer.second
        )
        holder.textSelectedDecimos
        // Until the extra tickets are known, the progress bar replaces the add button. Afterwards
        // the button appears only when this admin has extra tickets.
        if (extrasProcessed) {
            holder.progressMoreBoletos.visibility = View.GONE

            if (adminContainer.third.size > 0) {
                holder.buttonAddBoletos.visibility = View.VISIBLE
                holder.buttonAddBoletos.setOnClickListener { v ->
                    moveBoletosToSelected(
                        adminContainer,
                        v
                    )
                }
            } else
                holder.buttonAddBoletos.visibility = View.GONE
        } else {
            holder.buttonAddBoletos.visibility = View.GONE
            holder.progressMoreBoletos.visibility = View.VISIBLE
        }
        return v
    }

    /**
     * Uses the same selection rule as calculateShippingTotal: admins with at least one checked
     * ticket, in row order.
     */
    fun getCheckedAdmins(): List<Administracion> {
        return administracionesConBoletos.filter { (_, boletosAdmin) ->
            boletosAdmin.any { it.checked }
        }.map { it.first }
    }

    /**
     * Sums cantidad over the checked tickets in every row's selectable list.
     */
    fun countSelectedBets(): Int {
        return administracionesConBoletos.map { (_, boletosAdmin) ->
            boletosAdmin.filter { it.checked }.map { it.apuesta.cantidad }.sum()
        }.sum()
    }

    /**
     * Built once per inflated row in getView, and every field is assigned before the holder is
     * stored as the view's tag.
     */
    private class ViewHolder {
        lateinit var imgAdmin: ImageView
        lateinit var buttonAddBoletos: TextView
        lateinit var textSelectedDecimos: TextView
        lateinit var containerInfoAdmin: ViewGroup
        lateinit var buttonMoreInfo: ImageView
        lateinit var textNombreCompleteAdmin: TextView
        lateinit var textCiudadAdmin: TextView
        lateinit var textDireccionAdmin: TextView
        lateinit var textTelefonoAdmin: TextView
        lateinit var textAdminId: TextView
        lateinit var buttonEnviarGmaps: TextView
        lateinit var layoutBoletos: LinearLayout
        lateinit var progressMoreBoletos: ProgressBar
        lateinit var textPrecio: TextView
    }

    /**
     * Receives the outcome of the price request started in updateAddress.
     */
    inner class ShippingPriceObserver(activity: CarritoEnvioActivity) :
        RxErrorObserver<List<Administracion>?>(activity) {

        /**
         * The rows are rebuilt only when none exist, no price error occurred and the type is
         * ENVIO. That path calls updateAddress again, which returns early if the rows are still
         * empty.
         */
        fun onSuccess(result: List<Administracion>?) {
            adminsReady = true
            notifyDataSetChanged()
            activity.updateAdapter()
            if(!priceError && administracionesConBoletos.isEmpty() && this@ShippingAdminAdapter.deliveryType == CarritoEnvioActivity.DeliveryType.ENVIO)
                loadAdministracionesConBoletos()
        }

        override fun onSuccess2(o: List<Administracion>?) {
            onSuccess(o)
        }

        /**
         * Any error ends the spinner. Only errors that are not Ceuta/Melilla get the price-error
         * toast. A recorded price error under ENVIO clears the rows, so getCount becomes 0.
         */
        override fun onError2(e: Throwable) {
            if (!EnviosViewModel.isCeutaMelillaError(e) || this@ShippingAdminAdapter.deliveryType != CarritoEnvioActivity.DeliveryType.RECOGIDA) //Si es localizacion ceuta/melilla y tipo.envio=recogida es un caso valido
                super.onError2(e)
            adminsReady = true
            notifyDataSetChanged()
            if (!EnviosViewModel.isCeutaMelillaError(e))
                ToastUtils.instance.makeToast(
                    this@ShippingAdminAdapter.context,
                    CydaBexApp.strings.withKey.localDeliveryInfo.deliveryPrizeError ,
                    Toast.LENGTH_LONG
                )?.show()

            if(priceError && this@ShippingAdminAdapter.deliveryType == CarritoEnvioActivity.DeliveryType.ENVIO)
                this@ShippingAdminAdapter.administracionesConBoletos.clear()
        }
    }

    /**
     * Tickets without a shipping id sort before those with one; all other pairs compare equal, and
     * sortedWith keeps their incoming order.
     */
    private class ShipmentOrderComparator : Comparator<BoletoCheckable> {
        override fun compare(o1: BoletoCheckable?, o2: BoletoCheckable?): Int {
            if (o1?.apuesta?.envioCasaId != null && o2?.apuesta?.envioCasaId == null)
                return 1
            else if(o2?.apuesta?.envioCasaId != null && o1?.apuesta?.envioCasaId == null)
                return -1
            else
                return 0

        }

    }

    /**
     * Keeps non-almanaque tickets that can be shipped, picked up or already have a shipping id. A
     * null apuesta fails the isAlmanaque == false test and is dropped. It then keeps those whose
     * integrator resolves to an administración and adds them, unchecked, to their admin's extra
     * list.
     */
    private fun processExtraBoletos(boletos: List<Boleto?>) {
        val activity = activity
        activity.lifecycleScope.launch {
            try {
                val resultList = boletos.filter {
                    (it?.isEnviable == true || it?.isRecogible() == true || it?.apuesta?.envioCasaId != null) && it?.apuesta?.isAlmanaque == false
                }

                // Each ticket needs an administración lookup, so this filter runs on the IO
                // dispatcher.
                val filteredList = withContext(Dispatchers.IO) {
                    resultList.filter {
                        boletosService.getAdministracion(it?.apuesta?.integrator) != null
                    }
                }

                val boletosCheckable = BoletoCheckable.transformBoletosInBoletosCheckables(filteredList.filterNotNull(), false)

                // An extra ticket must match the admin's integrator and not already be selectable.
                // It must also have no shipping record or a pickup record, and not be delivered.
                administracionesConBoletos.forEach { adminTriple ->
                    adminTriple.third.addAll(
                        boletosCheckable.filter { b ->
                            b.apuesta.integrator == adminTriple.first.integrator &&
                                    !adminTriple.second.contains(b) && //No debemos incluir los boletos que ya se muestran como selectableq
                                    (b.apuesta.envioCasa == null || b.apuesta.envioCasa!!.isRecogida) &&
                                    b.apuesta.envioCasa?.estado != EnvioCasa.Estado.ENTREGADA
                        }.sortedWith(comparator)
                    )
                }

                extrasProcessed = true
                notifyDataSetChanged()
            } catch (e: ApiException2) {
                withContext(Dispatchers.Main) {
                    ToastUtils.instance.makeToast(
                        activity,
                        CydaBexApp.strings.withKey.authentication.validation.errorConnection,
                        Toast.LENGTH_SHORT
                    )?.show()
                }
            }
        }
    }

    /**
     * Groups the cart's tickets by administración, keeping only tickets eligible for the current
     * delivery type.
     */
    fun loadAdministracionesConBoletos() {
        activity.lifecycleScope.launch {
            try {
                val mapping: MutableMap<Administracion, LinkedList<BoletoCheckable>> =
                    TreeMap(AdminIdComparator)

                for (boleto in cart.boletos) {
                    val administracion = withContext(Dispatchers.IO) {
                        // The lookup runs for every ticket. An ineligible ticket, or one whose
                        // admin is not found, yields null and is skipped.
                        val admin = boletosService.getAdministracion(boleto.apuesta.integratorAsItIs)
                        if ((deliveryType != CarritoEnvioActivity.DeliveryType.ENVIO || !boleto.isEnviable) &&
                            (deliveryType != CarritoEnvioActivity.DeliveryType.RECOGIDA || !boleto.isRecogible())) {
                            return@withContext null
                        }
                        admin
                    }

                    if (administracion != null) {
                        if (!mapping.containsKey(administracion)) {
                            mapping[administracion] = LinkedList()
                        }
                        // The check above admits only eligible tickets, so for ENVIO or RECOGIDA
                        // every ticket added here starts checked.
                        val isChecked = when (deliveryType) {
                            CarritoEnvioActivity.DeliveryType.ENVIO -> boleto.isEnviable
                            CarritoEnvioActivity.DeliveryType.RECOGIDA -> boleto.isRecogible()
                            else -> false
                        }
                        mapping[administracion]?.add(
                            BoletoCheckable.transformBoletoInBoletoCheckable(boleto, isChecked)
                        )
                    }
                }

                // The TreeMap yields admins in id order, which becomes the row order; each extra
                // list starts empty.
                val result = mapping.map { (administracion, boletos) ->
                    Triple(administracion, boletos, LinkedList<BoletoCheckable>())
                }

                administracionesConBoletos = result.toMutableList()
                // Every row starts collapsed, and the flag list now matches the new row count.
                checkedStates = MutableList(administracionesConBoletos.size) { false }

                // For ENVIO, updateAddress shows the spinner and fetches prices; any other type is
                // ready at once.
                if (deliveryType == CarritoEnvioActivity.DeliveryType.ENVIO) {
                    updateAddress(address)
                } else {
                    adminsReady = true
                }

                withContext(Dispatchers.Main) {
                    notifyDataSetChanged()
                    activity.updateAdapter()
                }
            } catch (e: ApiException2) {
                withContext(Dispatchers.Main) {
                    ToastUtils.instance.makeToast(
                        activity,
                        CydaBexApp.strings.withKey.authentication.validation.errorConnection,
                        Toast.LENGTH_SHORT
                    )?.show()
                }
            }
        }
    }
}
