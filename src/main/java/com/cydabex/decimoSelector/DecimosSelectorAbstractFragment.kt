/*
 * Base fragment that shows a searchable, filterable list of decimos in the summary strip layout,
 * leaving the data store, list, empty view and filters view to subclasses. In onCreate it gets
 * three view models scoped to the host activity and can preset an administration filter from the
 * arguments. onViewCreated then uses them to build the list adapter and the filter configurator,
 * so onCreate must run first. Administration and province choices, from the selection activity
 * result and the province dialog, are written into the filter view model's LiveData, and the
 * observers then refresh the summary, list, empty state and errors.
 */
package com.cydabex.decimoSelector

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView
import com.cydabex.decimoSelector.filter.DecimosFilterViewConfigurator
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.GpsFragment
import com.cydabex.fragments.ManualLoteriaFragment
import com.cydabex.library.databinding.FranjaDecimoResumenBinding
import com.cydabex.library.databinding.ItemSelectorProvinciaBinding
import com.cydabex.library.databinding.LayoutSelectorProvinciaBinding
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.loteriaEspanya.viewModel.ServiceSelectorViewModel
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FilterAdminByProvincias
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ToastCustomUtils
import de.greenrobot.event.EventBus
import java.util.LinkedList

/**
 * Clase base abstracta para fragmentos que muestran y gestionan un listado de decimos, un "selector de decimos", incluyendo búsqueda, filtrado, interacción de usuario y reserva.
 *
 * Esta clase gestiona la lógica compartida entre fragmentos como ManualLoteriaFragment y otros que muestran listados de decimos.
 * Cada clase que extienda la clase abstracta indica el origen de datos (`decimosStore`), la vista que se muestra en lugar del listado (`emptyView`), la vista de filtros (`filtersView`) y el listado (`listView`).
 * @see IDecimosStore
 * @see DecimosSeekerViewModel
 * @see DecimosFilterViewModel
 * @see ServiceSelectorViewModel
 * @see DecimosFilterViewConfigurator
 * @see DecimoSelectorFiltersView
 * @see DecimosListAdapter
 * @see ManualLoteriaFragment
 * @see GpsFragment
 */
abstract class DecimosSelectorAbstractFragment : GpsFragment() {

    lateinit var decimosSeekerViewModel: DecimosSeekerViewModel
    lateinit var decimosFilterViewModel: DecimosFilterViewModel
    lateinit var serviceSelectorViewModel: ServiceSelectorViewModel
    lateinit var handler: Handler
    lateinit var listViewAdapter: DecimosListAdapter
    lateinit var filterViewConfigurator: DecimosFilterViewConfigurator
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Subclasses supply the store, the views and the list; the emptyState observer keeps exactly
     * one of emptyView and listView visible.
     */
    abstract val decimosStore: IDecimosStore
    abstract val emptyView: View
    abstract val filtersView: DecimoSelectorFiltersView
    abstract val listView: ListView

    /**
     * Non-null only between onViewCreated and onDestroyView; every binding!! access below relies
     * on being called inside that window.
     */
    private var binding: FranjaDecimoResumenBinding? = null

    //region Admin filter
    private fun setAdminFilter(adminId: String, adminName: String) {
        // Setting the province index to -1 keeps the administration and province filters
        // exclusive. The administration name goes into dateLiveData, which other methods read as
        // the sign that an administration filter is active.
        decimosFilterViewModel.provinciaIndexLiveData.value = -1
        decimosFilterViewModel.adminId.value = adminId
        decimosFilterViewModel.dateLiveData.value = adminName
    }

    /**
     * Stores the index, then for an index of 0 or more joins the ids of that province's
     * administrations with "+" (ids 12 and 34 give "12+34") and clears the administration name.
     * For -1, adminId is reset to null only when no administration name is set, so an
     * administration filter survives the province being cleared.
     */
    private fun applyProvinciaSelection(posSelected: Int) {
        val provincias = decimosFilterViewModel.provincias
        decimosFilterViewModel.provinciaIndexLiveData.value = posSelected

        val administraciones = StringBuilder()
        if ((decimosFilterViewModel.provinciaIndexLiveData.value ?: -1) >= 0) {
            // Assumes the entry at posSelected is a Provincia; callers pass indices taken from
            // this same list.
            val provinciaSelected = provincias[posSelected] as FilterAdminByProvincias.Provincia
            //obtenemos los ids de sus administraciones para hacer el filtro
            decimosFilterViewModel.filterAdmin?.getAdministracionesByProvincia(provinciaSelected)?.let { servicesByProvincia ->
                for (service in servicesByProvincia) {
                    administraciones.append(service.id).append("+")
                }
                // Drops the trailing "+" left by the loop. If filterAdmin is null, adminId ends up
                // as an empty string.
                if (administraciones.isNotEmpty()) administraciones.deleteCharAt(administraciones.length - 1)
            }
            // Clearing the name first makes the admin-filter checks in selectProvincia see no
            // administration filter.
            decimosFilterViewModel.dateLiveData.value = null
            decimosFilterViewModel.adminId.value = administraciones.toString()
        } else {
            //El filtro de provincia se deshizo, volvemos a recoger todo
            if (decimosFilterViewModel.dateLiveData.value == null) {
                decimosFilterViewModel.adminId.value = null
            }
        }
    }
    
    /**
     * When a province filter is active, the user must confirm before it is replaced; otherwise the
     * administration filter is applied directly. The province label is looked up through the
     * LiveData index, which falls back to -1.
     */
    private fun confirmAdminFilter(id: String, name: String) {
        if (decimosFilterViewModel.provinciaIndex >= 0) {
            val position = decimosFilterViewModel.provinciaIndexLiveData.value ?: -1
            (activity as AbstractActivity?)!!.createCustomDialog(
                String.format(
                    "¿Quieres sustituir el filtro de la provincia %s\npor el de la administración %s?",
                    decimosFilterViewModel.provincias[position].toString(),
                    name
                ),
                object : ICustomDialogOkListener {
                    override fun ok(dialog: Dialog) {
                        setAdminFilter(id, name)
                    }

                    override fun showProgressOnClick(): Boolean = false
                },
                false
            ).show()
        } else {
            setAdminFilter(id, name)
        }
    }

    private fun setUpObserverForVisibilityListView() {
        decimosSeekerViewModel.emptyState.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                listView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
                listView.visibility = View.VISIBLE
            }
        }
    }

    private fun setupFilterViews() {
        // Called from onViewCreated after binding is assigned, so the !! accesses hold there.
        filterViewConfigurator.setupNumeroFilter(binding!!.franjaDecimoFiltro.filterNumero)
        filterViewConfigurator.setupCantidadFilter(binding!!.franjaDecimoFiltro.filterCantidad)
        filterViewConfigurator.setupAdminFilter(binding!!.franjaDecimoFiltro.filterAdmin)
        filterViewConfigurator.setupProvinciaFilter(binding!!.franjaDecimoFiltro.filterProvincia)
        filterViewConfigurator.setupProximidadFilter(binding!!.franjaDecimoFiltro.filterUbicacion)
    }

    private fun setupObserverForDecimos() {
        decimosSeekerViewModel.decimos.observe(viewLifecycleOwner) { decimos ->
            //Miramos si tenemos decimos reservados
            val isReservationActive = decimos.isNotEmpty() && decimos.all { it.reservation == true }
            val nReserved = decimos.count { it.reservation == true }
            //Si los tenemos, mostramos la reserva
            val nDecimos = if (isReservationActive && nReserved<60) nReserved else (decimosSeekerViewModel.sorteoInfo?.totalDecimosEnSorteo ?: 0)
            filtersView.setResumen(
                nDecimos,
                decimosSeekerViewModel.sorteoInfo?.totalStockEnSorteo ?: 0,
                decimosFilterViewModel.canSearch(),
                isReservationActive
            )
            // The adapter reads its rows from the view model, so this refresh is what shows the
            // new list.
            listViewAdapter.notifyDataSetChanged()
        }
    }

    private fun setupObserverForError() {
        decimosSeekerViewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // A null error emits nothing, so the error can be cleared without showing a toast.
                abstractActivity.let { ToastCustomUtils.makeToast(it, error.message, Toast.LENGTH_SHORT)?.show() }
            }
        }
    }

    private fun setupObserverForSearching() {
        decimosSeekerViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading==true)
                // Only a true value changes the phrase; false or null leaves the current text in
                // place.
                filtersView.textPhrase.text = CydaBexApp.S.withKey.searchLottery.searching
        }
    }

    /**
     * Both groups use filterViewConfigurator, which onViewCreated creates before calling this.
     */
    private fun setupObservers() {
        setupViewModelObservers()
        setupFilterListeners()
    }

    private fun setupFilterListeners() {
        filterViewConfigurator.observeAdminId()
        filterViewConfigurator.observeAdminName()
        filterViewConfigurator.observeCantidadMinima()
        filterViewConfigurator.observeNumbers()
        filterViewConfigurator.observeProvincia()
        filterViewConfigurator.observeLocation()
    }

    private fun setupViewModelObservers() {
        setupObserverForSearching()
        setupObserverForError()
        setupObserverForDecimos()
        setUpObserverForVisibilityListView()
    }

    fun openAdminFilterActivity() {
        // The group variant is chosen whenever groupInfo is set. The current adminId is passed
        // along, and the result returns through onActivityResult under
        // REQUEST_CODE_ADMIN_SELECTION.
        val lastLotery = if (decimosFilterViewModel.groupInfo != null)
            AdministracionFilterActivity.newGroupIntent(activity, decimosFilterViewModel.adminId.value)
        else
            AdministracionFilterActivity.newIntent(activity, decimosFilterViewModel.adminId.value)
        startActivityForResult(
            lastLotery,
            REQUEST_CODE_ADMIN_SELECTION
        )
    }

    /**
     * Builds a dialog with one row per Provincia. Clicking a row applies its index in the view
     * model's list, asking for confirmation first when an administration filter is set.
     */
    fun selectProvincia(viewGoup: ViewGroup) {
        val activity = activity as AbstractActivity?
        val dialogView =
            LayoutSelectorProvinciaBinding.inflate(activity!!.layoutInflater, viewGoup, false)
        val dialog = activity.createDialog(
            CustomDialogConfig().apply {
                contentView = dialogView.root
                title = CydaBexApp.S.withKey.global.filterProvincia
            }
        )

        // Convertir a LinkedList para poder eliminar el primer elemento
        val provincias = LinkedList(decimosFilterViewModel.provincias)
        // Only a String at the head is removed; any other non-Provincia entries are skipped by the
        // type check in the loop.
        if (provincias[0] is String) {
            provincias.removeAt(0)
        }

        // This counter only increases for Provincia rows. Each row captures its index in the
        // view model list.
        var i = 0
        for (o in provincias) {
            if (o is FilterAdminByProvincias.Provincia) {
                // The index comes from the unmodified view model list, so it matches what
                // applyProvinciaSelection expects: for [header, A, B], B gets 2.
                val position = decimosFilterViewModel.provincias.indexOf(o)
                // Passing true attaches each row straight into layoutProvincias.
                val dialogProvinciaView = ItemSelectorProvinciaBinding.inflate(
                    activity.layoutInflater,
                    dialogView.layoutProvincias,
                    true
                )

                val font = FontsUtils.Font.HELVETICALTSTD_ROMAN
                dialogProvinciaView.textNumAdmins.typeface = fontsUtils.getTypeface(font)
                dialogProvinciaView.textProvincia.typeface = fontsUtils.getTypeface(font)
                // Shows 0 administrations when filterAdmin is null.
                val numAdmins = decimosFilterViewModel.filterAdmin?.getAdministracionesByProvincia(o)?.size ?: 0
                dialogProvinciaView.textProvincia.text = o.nombre
                dialogProvinciaView.textNumAdmins.text = CydaBexApp.S.withQuantities(
                    CydaBexApp.S.withKey.games.play.administrations,
                    numAdmins,
                    mapOf("n" to numAdmins.toString())
                )

                val provinciaName = decimosFilterViewModel.provinciaName
                // The current province is matched by name. A Provincia with an empty name is also
                // marked when no province is selected (index -1).
                if (o.nombre == provinciaName) {
                    dialogProvinciaView.imgSeleccionActual.visibility = View.VISIBLE
                } else if (o.nombre.isEmpty() && decimosFilterViewModel.provinciaIndexLiveData.value == -1) {
                    dialogProvinciaView.imgSeleccionActual.visibility = View.VISIBLE
                }

                dialogProvinciaView.root.setOnClickListener {
                    // Confirmation is needed only when an administration name is stored and the
                    // row's index was found in the list.
                    if (decimosFilterViewModel.dateLiveData.value != null && position >= 0)
                        abstractActivity.createCustomDialog(String.format("¿Quieres sustituir el filtro de la administración %s\npor el de la provincia %s?",
                            decimosFilterViewModel.dateLiveData.value,
                            o.toString()
                            ),
                            object : ICustomDialogOkListener {
                                override fun ok(dialog: Dialog) {
                                    applyProvinciaSelection(position)
                                }

                                override fun showProgressOnClick() = false
                            },
                            false
                        ).show()
                    else
                        applyProvinciaSelection(position)
                    // The selector closes right after the click, whether or not a confirmation
                    // dialog was opened.
                    dialog.dismiss()
                }
                i++
            }
        }
        dialog.show()
    }

    //endregion

    //region Lifecycle override

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results that carry both extras are applied; the id and name then go through
        // confirmAdminFilter.
        if (resultCode == Activity.RESULT_OK) {
            if (REQUEST_CODE_ADMIN_SELECTION == requestCode) {
                val adminSelectedId = data?.getStringExtra("ADMIN_SELECTED_ID")
                val adminSelectedName = data?.getStringExtra("ADMIN_SELECTED_NAME")
                if (adminSelectedId != null && adminSelectedName != null)
                    confirmAdminFilter(adminSelectedId, adminSelectedName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerService.log(TAG, "onCreate")

        inputMethodManager = abstractActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // All three view models are scoped to the activity, so other fragments of the same
        // activity share them. The first two use viewModelFactory and the service selector uses
        // the default factory.
        decimosSeekerViewModel = ViewModelProvider(abstractActivity, viewModelFactory).get(
            DecimosSeekerViewModel::class.java
        )
        decimosFilterViewModel = ViewModelProvider(abstractActivity, viewModelFactory).get(
            DecimosFilterViewModel::class.java
        )
        serviceSelectorViewModel = ViewModelProvider(abstractActivity).get(
            ServiceSelectorViewModel::class.java
        )


        gpsService.setListener(null)

        // An ADMIN_SELECTED_ID argument presets the administration filter, with missing strings
        // becoming "". It also marks filters as applied, which scrolls the filter strip in
        // onResume.
        if (arguments != null && arguments!!.containsKey("ADMIN_SELECTED_ID")) {
            setAdminFilter(
                arguments?.getString("ADMIN_SELECTED_ID") ?: "",
                arguments?.getString("ADMIN_SELECTED_NAME") ?: ""
            )
            // True makes the numsFilterLiveData observer in onViewCreated show select_other_admin.
            decimosFilterViewModel.numsFilterLiveData.value = true
            decimosFilterViewModel.isFiltersApplied = true
        } else {
            decimosFilterViewModel.numsFilterLiveData.value = false
            decimosFilterViewModel.isFiltersApplied = false
        }
    }

    override fun onDestroy() {
        gpsService.stopUpdates()
        // The configurator is created only in onViewCreated, which may never have run, so it is
        // checked before reset.
        if (::filterViewConfigurator.isInitialized) filterViewConfigurator.reset()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops the view binding so the view can be released after the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * EventBus delivers this only while the fragment is registered, between onResume and onPause.
     * The last location is posted on every event, while the location option is re-enabled only
     * when GPS is on.
     */
    fun onEvent(event: EventGpsStatusChange) {
        if (event.gpsOn) {
            filterViewConfigurator.showLocationEnable()
        }
        // postValue is used because LiveData accepts it from any thread.
        decimosFilterViewModel.locationLiveData.postValue(gpsService.getLastLocation())
    }

    override fun onPause() {
        // Unregistering here pairs with the register in onResume, so repeated resumes never
        // register twice.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // When filters are applied, the strip scrolls so the administration filter sits at its
        // left edge. post waits for layout so that filterAdmin.left is measured.
        if (decimosFilterViewModel.isFiltersApplied) {
            val scroll = binding!!.franjaDecimoFiltro.filtersHorizontalScroll
            val filterAdmin = binding!!.franjaDecimoFiltro.filterAdmin
            scroll.post {
                scroll.scrollTo(
                    filterAdmin.left,
                    0
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the summary strip to the fragment's root view. setupFilterViews and onResume reach
        // the filter chips through this binding.
        binding = FranjaDecimoResumenBinding.bind(view)
        handler = Handler(Looper.getMainLooper())
        // Stays hidden until the emptyState observer decides which view to show.
        emptyView.visibility = View.GONE

        // Needs the view models from onCreate. The fragment itself is passed only when it is a
        // ManualLoteriaFragment, otherwise null.
        listViewAdapter = DecimosListAdapter(
            decimosSeekerViewModel,
            decimosFilterViewModel,
            decimosStore,
            abstractActivity,
            if (this is ManualLoteriaFragment) this else null
        )

        listView.adapter = listViewAdapter

        val selectOtherAdmin: View = view.findViewById(R.id.select_other_admin)
        selectOtherAdmin.setOnClickListener {
            val activity = AdministracionFilterActivity.newIntent(activity, null).apply {
                putExtra("FROM_RECOGIDA", true)
            }

            // Started from the host activity rather than the fragment, with no admin id and the
            // FROM_RECOGIDA flag, so the result goes to the activity's onActivityResult.
            this.activity?.startActivityForResult(activity, REQUEST_CODE_ADMIN_SELECTION)
        }

        decimosFilterViewModel.numsFilterLiveData.observe(viewLifecycleOwner) {
            selectOtherAdmin.visibility = if (it) View.VISIBLE else View.GONE
            if (it)
                // Bottom padding matches the button's height so the last rows are not hidden under
                // it. A layout listener is added on each true value.
                selectOtherAdmin.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    listView.setPadding(0, 0, 0, view.height)
                }
            else
                listView.setPadding(0, 0, 0, 0)
        }

        // Must exist before setupObservers and setupFilterViews, which both use it.
        filterViewConfigurator = DecimosFilterViewConfigurator(this, binding!!.currentFilter)
        setupObservers()
        setupFilterViews()
    }

    /**
     * Arguments are read directly in onCreate instead.
     */
    protected override fun onReadArguments(args: Bundle?) {}

    //endregion
}

/**
 * Used by both administration selection launches and checked in onActivityResult.
 */
private const val REQUEST_CODE_ADMIN_SELECTION = 101
private const val TAG = "DecimosSelectorAbstractFragment"
