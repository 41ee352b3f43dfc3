/*
 * Groups the tickets in the cart by the administración they belong to and shows one list row per
 * administración, each row listing its tickets with a checkbox for those that have no home
 * delivery yet. The adapter starts not ready: getCount returns 1 and getView shows a progress row.
 * loadAdministracionesConBoletos fills adminsWithBoletos and expandedRows and then marks the data
 * ready, or for home delivery hands off to refreshEnvioPricesLoaded to request prices for the
 * address. Checking a ticket updates its BoletoCheckable and the carrito, then notifies the
 * activity, whose totals come from calculateEnvioTotal and countCheckedBoletos.
 */
package com.cydabex.listadapters

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Administracion
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoCheckable
import com.cydabex.beans.CarritoBoletos
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Filtro
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.beans.envios.EnvioCasa
import com.cydabex.library.databinding.RowEnvioAdminBinding
import com.cydabex.loteriaEspanya.CarritoEnvioActivity
import com.cydabex.services.BoletosFilter
import com.cydabex.services.BoletosService
import com.cydabex.services.http.HttpException
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import com.cydabex.utils.rx.RxUtils
import java.util.LinkedList
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each item is a Triple of the administración, the tickets shown in its row, and extra tickets
 * that the add button can move into the shown list.
 */
class BoletosEnvioAdapter(val boletosService: BoletosService,
                          val carrito: CarritoBoletos,
                          val activity: CarritoEnvioActivity,
                          direccion: DireccionPostal?) : ArrayAdapter<Triple<Administracion, LinkedList<BoletoCheckable>, LinkedList<BoletoCheckable>>>(activity, R.layout.row_envio_admin) {

    /**
     * Views taken from the row binding, kept in the row's tag so that a recycled row skips the
     * lookup; getView sets every field before the holder is used.
     */
    private inner class ViewHolder {
        lateinit var imgAdmin: ImageView
        lateinit var textAdminId: TextView
        lateinit var textNombreCompleteAdmin: TextView
        lateinit var textDireccionAdmin: TextView
        lateinit var textCiudadAdmin: TextView
        lateinit var textPrecio: TextView
        lateinit var textTelefonoAdmin: TextView
        lateinit var textSelectedDecimos: TextView
        lateinit var buttonEnviarGmaps: TextView
        lateinit var buttonAddBoletos: TextView
        lateinit var layoutBoletos: LinearLayout
        lateinit var containerInfoAdmin: ViewGroup
        lateinit var buttonMoreInfo: ImageView
        lateinit var progressMoreBoletos: ProgressBar
    }

    /**
     * When true, getView hides the progress bar and offers the add button on rows that have extra
     * tickets; when false, it shows the progress bar instead.
     */
    var selectionMode: Boolean = false
    /**
     * Chooses which ticket flag makes a ticket selectable at load time; null makes no ticket
     * selectable, and RECOGIDA shows every price as free.
     */
    var typeEnvio: CarritoEnvioActivity.TypeEnvio? = null

    /**
     * True means the rows are ready: while false, getCount is 1, getView returns the progress row
     * and calculateEnvioTotal returns 0.
     */
    var loading: Boolean = false
    var showEnvioInfo: Boolean = false
    /**
     * May be null; the default shipping price and the currency symbol are read from it.
     */
    private val allInfo = boletosService.allInfoSaved2
    private val comparatorBoletos = BoletosComparator()

    /**
     * Replaced only through refreshEnvioPricesLoaded.
     */
    var direccionPostal: DireccionPostal? = direccion
        private set

    var adminsWithBoletos: MutableList<Triple<Administracion, LinkedList<BoletoCheckable>, LinkedList<BoletoCheckable>>> = mutableListOf()
    /**
     * Holds one flag per entry of adminsWithBoletos, indexed by list position; the load rebuilds
     * it with the same size.
     */
    private var expandedRows: MutableList<Boolean> = mutableListOf()

    init {
        val filters = FilterDescriptor(Filtro.TODO)

        val sorted = BoletosFilter.filter(allInfo?.getBoletos(), filters)

        getProximosBoletos(sorted, filters)
    }

    private fun getProximosBoletos(sorted: List<Boleto>, filters: FilterDescriptor) {
        // If the last filtered ticket is already past in the timeline, the list is taken as
        // complete and handled locally; otherwise more are fetched starting at offset sorted.size.
        // An empty list takes the fetch branch with offset 0.
        if (sorted.isNotEmpty() && sorted[sorted.size - 1].isPasadoInTimeline) {
            processExtraBoletos(sorted)
        } else {
            RxUtils.subscribeOnExecutorForActivity(
                    boletosService.fetchMasBoletosSingle(sorted.size, filters, null),
                    proximosBoletosSubscriber(
                            sorted,
                            this,
                            filters
                    ), activity)
        }
    }

    private fun processExtraBoletos(sorted: List<Boleto>) {
        // Runs in the activity's lifecycleScope, so the work is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            processExtraBoletosSuspend(sorted, this@BoletosEnvioAdapter)
        }
    }

    /**
     * Adds one shipping price per administración that has at least one checked ticket. For
     * example, if two such administraciones have prices 3.5 and none, and the default is 2.0, the
     * total is 5.5.
     */
    fun calculateEnvioTotal(): Double {
        if (!loading) return 0.0
        var defaultPriceEnvio: Double = 0.0
        direccionPostal?.let {
            defaultPriceEnvio = it.getPrizeEnvio(allInfo)
        } ?: let {
            allInfo?.getPrecioEnvioAdministracion()?.let {
                defaultPriceEnvio = it
            }
        }

        return adminsWithBoletos.filter { adminBoletos -> adminBoletos.second.any { it.checked } }
                .map { it.first.envioPrice?.price ?: defaultPriceEnvio }
                .sum()
    }

    private fun bindPrice(holderView: ViewHolder, admin: Administracion) {
        // Uses the administración's own price first, then the address price, then 0. A zero price
        // or a pick-up order shows the free label.
        var price = admin.envioPrice?.price ?: direccionPostal?.getPrizeEnvio(allInfo) ?: 0.0
        var textoPrecio = NumberUtils.instance.formatDecimal(price) + allInfo?.endPoint?.currencySymbol
        if (price > 0.0 && typeEnvio != CarritoEnvioActivity.TypeEnvio.RECOGIDA) {
            holderView.textPrecio.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.localDeliveryInfo.deliveryCost,
                java.util.Collections.singletonMap("cost", textoPrecio)
            )
        } else {
            holderView.textPrecio.text = CydaBexApp.S.withKey.games.play.dialogConfirmPlay.free
        }

        // Repeats the visible text after a label so that screen readers announce what the cost
        // refers to.
        holderView.textPrecio.contentDescription = CydaBexApp.S.withKey.localDeliveryInfo.labelShippingCostForAccesibility+" "+
                holderView.textPrecio.text
    }

    private fun bindBoleto(holderView: ViewHolder, boleto: BoletoCheckable, itemBoleto: View?) {

        // Each bind inflates a new row instead of rebinding the existing child.
        val boletoRowView = BoletoRowHelper(activity).inflateRow(boleto, null, true)

        val tickChecker = boletoRowView!!.findViewById<CheckBox>(R.id.checkEnvio)
        val containerInfoEnvio = boletoRowView!!.findViewById<LinearLayout>(R.id.layoutInfoEnvio)
        val boletoView = boletoRowView.findViewById<View>(R.id.bodyBoleto)

        // Clears any listener before isChecked is set from the model, so that restoring the state
        // does not fire a listener and change the cart.
        tickChecker.setOnCheckedChangeListener { _, _ -> }

        when {
            // A ticket with no home delivery record stays selectable; every other ticket shows its
            // delivery state instead of a checkbox.
            boleto.apuesta.envioCasaId == null || boleto.apuesta.envioCasa == null -> {
                tickChecker.visibility = View.VISIBLE
                containerInfoEnvio.visibility = View.GONE

                tickChecker.isChecked = boleto.checked

                // Tapping the ticket body toggles the checkbox, which in turn runs the listener
                // below.
                boletoView.setOnClickListener { view ->
                    tickChecker.isChecked = !tickChecker.isChecked
                }

                // Keeps the model, the cart and the activity's totals in step with the checkbox.
                tickChecker.setOnCheckedChangeListener { _, isChecked ->
                    tickChecker.isChecked = isChecked
                    boleto.checked = isChecked

                    if (boleto.checked) carrito.addBoleto(boleto)
                    else carrito.removeBoleto(boleto)

                    activity.onCarritoChanged()
                }

                boletoView.alpha = 1f
            }

            else -> fillBoletoEnviado(boleto, tickChecker, containerInfoEnvio, boletoView)
        }

        // A fresh row takes the place of the existing child at that position, or is appended
        // when there is none.
        if (itemBoleto == null) holderView.layoutBoletos!!.addView(boletoRowView)
        else {
            val index = holderView.layoutBoletos.indexOfChild(itemBoleto)
            holderView.layoutBoletos.removeViewAt(index)
            holderView.layoutBoletos.addView(boletoRowView, index)
        }
    }

    private fun fillBoletoEnviado(boleto: BoletoCheckable, tickChecker: CheckBox, containerInfoEnvio: LinearLayout, boletoView: View) {
        // Forced to false so that counts and totals never include a ticket that already has a
        // delivery.
        boleto.checked = false
        tickChecker.visibility = View.GONE

        val textoEstado = containerInfoEnvio.findViewById<TextView>(R.id.textInfoEnvio)
        val estadoImage = containerInfoEnvio.findViewById<ImageView>(R.id.imageInfoEnvio)
        containerInfoEnvio.visibility = View.VISIBLE
        boletoView.findViewById<View>(R.id.extraNumerosSerieFraccionSection).visibility = View.GONE
        val envioCasa = boleto.apuesta.getEnvioCasa()
        // Sorts the states into pending, finished and error styles; any state not listed falls
        // into error.
        when(envioCasa.estado) {
            EnvioCasa.Estado.PROCESANDO_ENVIO, EnvioCasa.Estado.PENDING_RECOGIDA, EnvioCasa.Estado.RECOGIDA ->
                changeToPendingStatus(textoEstado, this, estadoImage).invoke()
            EnvioCasa.Estado.ENVIADA, EnvioCasa.Estado.ENTREGADA ->
                changeToFinishStatus(textoEstado, this, estadoImage).invoke()
            else -> changeToErrorStatus(textoEstado, this, estadoImage).invoke()
        }
        textoEstado.text = envioCasa.estado.descripcion
        // Dimmed, and a tap only shows a toast saying the ticket was already delivered.
        boletoView.alpha = 0.5f

        boletoView.setOnClickListener { _ ->
            val toast = ToastCustomUtils.getInstance().makeToast(activity, CydaBexApp.S.withKey.localDeliveryInfo.msgAlreadyDelivered, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    private fun bindBoletos(holderView: ViewHolder, boletosAdmin: List<BoletoCheckable>) {

        //Clear boletos
        if (boletosAdmin.size < holderView.layoutBoletos.childCount) {
            holderView.layoutBoletos.removeViews(
                boletosAdmin.size, holderView.layoutBoletos.childCount - boletosAdmin.size
            )
        }
        for (i in boletosAdmin.indices) {
            val itemBoleto = if (holderView.layoutBoletos.childCount > i) holderView.layoutBoletos.getChildAt(i) else null
            val boleto = boletosAdmin[i]
            bindBoleto(holderView, boleto, itemBoleto)
        }
    }


    /**
     * Reads adminsWithBoletos directly and does not check the loading flag.
     */
    override fun getItem(position: Int): Triple<Administracion, LinkedList<BoletoCheckable>, LinkedList<BoletoCheckable>> {
        return adminsWithBoletos[position]
    }

    fun loadAdministracionesConBoletos() {
        activity.lifecycleScope.launch {
            try {
                val boletos = carrito.getBoletos()
                // The map is kept ordered by compareWith; two administraciones that compare as
                // equal share one entry and one ticket list.
                val adminBoletosMap = TreeMap<Administracion, LinkedList<BoletoCheckable>> { o1, o2 -> o1.compareWith(o2, administracionesComparator()) }

                for (boleto in boletos) {
                    // The administración lookup runs off the main thread; tickets for which it
                    // returns null are left out.
                    val admin = withContext(Dispatchers.Default) {
                        adminForBoleto(boleto)
                    }

                    if (admin != null) {
                        if (!adminBoletosMap.containsKey(admin)) {
                            adminBoletosMap[admin] = LinkedList()
                        }
                        // Selectability is fixed here from typeEnvio; changing typeEnvio later has
                        // no effect until the next load.
                        val isSelectable = when (typeEnvio) {
                            CarritoEnvioActivity.TypeEnvio.ENVIO -> boleto.isEnviable
                            CarritoEnvioActivity.TypeEnvio.RECOGIDA -> boleto.isRecogible
                            else -> false
                        }
                        adminBoletosMap[admin]?.add(
                                BoletoCheckable.transformBoletoInBoletoCheckable(boleto, isSelectable)
                        )
                    }
                }

                // The list of extra tickets starts empty for every administración.
                adminsWithBoletos = adminBoletosMap.entries
                        .map { Triple(it.key, it.value, LinkedList<BoletoCheckable>()) }.toMutableList()

                // Every row starts collapsed.
                expandedRows = (0 until adminsWithBoletos.size).map { false }.toMutableList()
                // For home delivery, refreshEnvioPricesLoaded sets loading to false and requests
                // prices; any other type is marked ready at once.
                if (typeEnvio == CarritoEnvioActivity.TypeEnvio.ENVIO) {
                    refreshEnvioPricesLoaded(direccionPostal)
                } else {
                    loading = true
                }
                withContext(Dispatchers.Main) {
                    onBoletosLoaded(this@BoletosEnvioAdapter)
                }
            } catch (e: HttpException) {
                withContext(Dispatchers.Main) {
                    onBoletosLoadFailed(this@BoletosEnvioAdapter)
                }
            }
        }
    }

    /**
     * Clears the ready flag and redraws, so the list shows the progress row; with a null address
     * no request is made and loading stays false.
     */
    fun refreshEnvioPricesLoaded(newDireccionPostal: DireccionPostal?) {
        direccionPostal = newDireccionPostal
        loading = false
        this.notifyDataSetChanged()
        if (newDireccionPostal != null) {
            val upObservable = envioPricesObserver(this, activity)
            activity.executeRequest(envioPricesLoadedCallback(newDireccionPostal, this, upObservable), upObservable)
        }
    }

    override fun getCount(): Int {
        if (!loading) return 1
        return adminsWithBoletos.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        if (!loading) {
            val inflater = activity.layoutInflater
            return inflater.inflate(R.layout.row_progress, null, false)
        } else {

            val admin = adminsWithBoletos[position].first
            val boletosAdmin = adminsWithBoletos[position].second
            var view: View
            val holderView: ViewHolder
            // A view is reused only if it carries a ViewHolder tag; the progress row has none, so
            // it is always replaced by a new admin row.
            if (convertView != null && convertView.tag is ViewHolder) {
                //Reuse
                holderView = convertView.tag as ViewHolder
                view = convertView
            } else {
                //New
                val inflater = activity.layoutInflater

                val binding = DataBindingUtil.inflate<RowEnvioAdminBinding>(inflater, R.layout.row_envio_admin, null, false)
                holderView = ViewHolder()
                holderView.imgAdmin = binding.imgAdmin
                holderView.buttonAddBoletos = binding.buttonAddBoletos
                holderView.buttonMoreInfo = binding.buttonMoreInfo
                holderView.containerInfoAdmin = binding.containerInfoAdmin
                holderView.layoutBoletos = binding.layoutBoletos
                holderView.textAdminId = binding.textAdminId
                holderView.textNombreCompleteAdmin = binding.textNombreCompleteAdmin
                holderView.textCiudadAdmin = binding.textCiudadAdmin
                holderView.textDireccionAdmin = binding.textDireccionAdmin
                holderView.buttonEnviarGmaps = binding.buttonEnviarGmaps
                holderView.textPrecio = binding.textPrecio
                holderView.textSelectedDecimos = binding.textSelectedDecimos
                holderView.textTelefonoAdmin = binding.textTelefonoAdmin
                holderView.progressMoreBoletos = binding.progressMoreBoletos

                view = binding.root
                view.tag = holderView

            }

            //Row admin
            val boletosSelected = adminsWithBoletos[position].second.map { it ->
                if (it.checked) it.apuesta.getCantidad()
                else 0
            }.sum()

            holderView.textSelectedDecimos.text = boletosSelected.toString()
            holderView.textSelectedDecimos.contentDescription = CydaBexApp.S.withKey.games.play.checkNumberOfBetsCounter.titleLottery+" "+boletosSelected


            UrlImageViewHelper.loadUrl(holderView.imgAdmin!!, admin.getUrlFoto(), R.drawable.loading, 110, 80)

            // Throws if the administración has no telefono.
            holderView.textTelefonoAdmin.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.localDeliveryInfo.shippingPhoneNumber,
                    mapOf("phone" to admin.telefono!!)
            )

            bindPrice(holderView, admin)

            holderView.buttonEnviarGmaps.setOnClickListener {
                val intentToGmaps = admin.intentToGmaps
                activity.startActivity(intentToGmaps)
            }

            // The flag is stored by position, so a recycled view shows the right expanded state
            // when the check below runs.
            holderView.buttonMoreInfo.setOnClickListener {
                expandedRows[position] = !expandedRows[position]
                when {
                    !expandedRows[position] -> holderView.containerInfoAdmin.visibility = View.GONE
                    else -> holderView.containerInfoAdmin.visibility = View.VISIBLE
                }
            }
            when {
                !expandedRows[position] -> {
                    holderView.containerInfoAdmin.visibility = View.GONE
                }
                else -> {
                    holderView.containerInfoAdmin.visibility = View.VISIBLE
                }
            }
            holderView.textNombreCompleteAdmin.text = admin.getNombreToShow()
            holderView.textDireccionAdmin.text = admin.direccion + ", " + admin.codigoPostal
            holderView.textCiudadAdmin.text = admin.poblacion + " (" + admin.provincia + ")"
            holderView.textAdminId.text = admin.integrator
            holderView.textAdminId.contentDescription = CydaBexApp.S.withKey.localDeliveryInfo.selectedAdminForAccesibility+" "+admin.integrator

            //Boletos
            bindBoletos(holderView, boletosAdmin)

            val boletosDisponibles = adminsWithBoletos[position].third
            holderView.textSelectedDecimos

            if (selectionMode) {
                holderView.progressMoreBoletos.visibility = View.GONE
                if (boletosDisponibles.size > 0) {
                    holderView.buttonAddBoletos.visibility = View.VISIBLE
                    // Moves all extra tickets into the shown list and redraws; the moved tickets
                    // then count in the totals once they are checked.
                    holderView.buttonAddBoletos.setOnClickListener { view ->
                        boletosAdmin.addAll(boletosDisponibles)
                        boletosDisponibles.clear()
                        this.notifyDataSetChanged()
                    }
                } else
                    holderView.buttonAddBoletos.visibility = View.GONE
            } else {
                holderView.buttonAddBoletos.visibility = View.GONE
                holderView.progressMoreBoletos.visibility = View.VISIBLE
            }

            return view
        }
    }

    /**
     * Returns the administraciones that have at least one checked ticket, in list order.
     */
    fun getCheckedAdministraciones(): List<Administracion> {
        return adminsWithBoletos.filter { adminBoletos -> adminBoletos.second.any { it.checked } }.map { it.first }.toList()
    }

    /**
     * Sums cantidad over the checked tickets of every row. For example, rows with checked amounts
     * 2 and 3 give 5.
     */
    fun countCheckedBoletos(): Int {
        return adminsWithBoletos.map { adminBoletos -> adminBoletos.second.filter { it.checked }.map { it.apuesta.getCantidad() }.sum() }.sum()
    }

}
