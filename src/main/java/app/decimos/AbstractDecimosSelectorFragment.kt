package app.decimos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.fragments.ManualPlayFragment
import app.recogidas.ServiceSelectorViewModel
import com.cydabex.CydaBexApp
import com.cydabex.R
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView
import com.cydabex.decimoSelector.filter.DecimosFilterViewConfigurator
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.fragments.GpsFragment
import com.cydabex.library.databinding.ItemSelectorProvinciaBinding
import com.cydabex.library.databinding.LayoutSelectorProvinciaBinding
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.ToastCustomUtils
import de.greenrobot.event.EventBus

/**
 * Base of the screens that pick décimos from a searched list (the manual Lotería play and the
 * company pool's step 2). The filters' changes drive the search, whose results fill listView, or
 * emptyView when there are none, and the summary phrase of filtersView. Each subclass says where
 * the picked décimos go (decimoSelection).
 */
abstract class AbstractDecimosSelectorFragment : GpsFragment() {

    lateinit var seekerViewModel: DecimosSeekerViewModel
    lateinit var filterViewModel: DecimosFilterViewModel
    lateinit var serviceSelectorViewModel: ServiceSelectorViewModel
    lateinit var handler: Handler
    lateinit var listViewAdapter: DecimosListAdapter
    lateinit var filterViewConfigurator: DecimosFilterViewConfigurator

    abstract val listView: ListView
    abstract val emptyView: View
    abstract val filtersView: DecimoSelectorFiltersView
    abstract val decimoSelection: DecimoSelection

    /** Starts a location fix; the filters get it in onEvent(EventGpsStatusChange). */
    fun requestLocation() {
        startGpsService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerService.log(TAG, "onCreate")
        // Scoped to the host activity, so every fragment of that screen shares one search and one
        // set of filters.
        seekerViewModel = ViewModelProvider(abstractActivity, viewModelFactory)[DecimosSeekerViewModel::class.java]
        filterViewModel = ViewModelProvider(abstractActivity, viewModelFactory)[DecimosFilterViewModel::class.java]
        serviceSelectorViewModel = ViewModelProvider(abstractActivity)[ServiceSelectorViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        // The empty view stays hidden until a search says there is nothing to show.
        emptyView.visibility = View.GONE
        listViewAdapter = DecimosListAdapter(
            seekerViewModel,
            filterViewModel,
            decimoSelection,
            abstractActivity,
            this as? ManualPlayFragment
        )
        listView.adapter = listViewAdapter
        // The filter bar's tabs open their panels (the number's wheels, quantity, administración, provincia,
        // closeness) in current_filter; what they set drives the search.
        filterViewConfigurator = DecimosFilterViewConfigurator(this, filtersView.findViewById(R.id.current_filter))
        filterViewConfigurator.setupNumeroFilter(filtersView.findViewById(R.id.filter_numero))
        filterViewConfigurator.setupCantidadFilter(filtersView.findViewById(R.id.filter_cantidad))
        filterViewConfigurator.setupAdminFilter(filtersView.findViewById(R.id.filter_admin))
        filterViewConfigurator.setupProvinciaFilter(filtersView.findViewById(R.id.filter_provincia))
        filterViewConfigurator.setupProximidadFilter(filtersView.findViewById(R.id.filter_ubicacion))
        filterViewConfigurator.observeAdminId()
        filterViewConfigurator.observeAdminName()
        filterViewConfigurator.observeCantidadMinima()
        filterViewConfigurator.observeNumbers()
        filterViewConfigurator.observeProvincia()
        filterViewConfigurator.observeLocation()

        seekerViewModel.getDecimos().observe(viewLifecycleOwner) { decimos ->
            // A result made only of reserved décimos is a reservation: the phrase counts those
            // (below 60) instead of the draw's total.
            val isReservationActive = decimos.isNotEmpty() && decimos.all { it.reservation == true }
            val nReserved = decimos.count { it.reservation == true }
            val nDecimos = if (isReservationActive && nReserved < 60) nReserved else (seekerViewModel.getSorteoInfo()?.totalDecimosEnSorteo ?: 0)
            filtersView.updatePhrase(
                nDecimos,
                seekerViewModel.getSorteoInfo()?.totalStockEnSorteo ?: 0,
                filterViewModel.canSearch(),
                isReservationActive
            )
            listViewAdapter.notifyDataSetChanged()
        }
        seekerViewModel.getEmptyEvent().observe(viewLifecycleOwner) { isEmpty ->
            listView.visibility = if (isEmpty == true) View.GONE else View.VISIBLE
            emptyView.visibility = if (isEmpty == true) View.VISIBLE else View.GONE
        }
        seekerViewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                filtersView.textPhrase.text = CydaBexApp.S.withKey.searchLottery.searching
            }
        }
        seekerViewModel.getErrors().observe(viewLifecycleOwner) { error ->
            if (error != null) {
                ToastCustomUtils.makeToast(abstractActivity, error.message, Toast.LENGTH_SHORT)?.show()
            }
        }
    }

    override fun onDestroyView() {
        filterViewConfigurator.unregister()
        super.onDestroyView()
    }

    /** The administración picker; the one picked comes back (onActivityResult) as the administración filter. */
    fun openAdminFilterActivity() {
        val current = filterViewModel.lotteryLiveData.value
        startActivityForResult(
            if (filterViewModel.groupInfo != null) AdministracionFilterActivity.createGroupModeIntent(abstractActivity, current)
            else AdministracionFilterActivity.createIntent(abstractActivity, current),
            REQUEST_CODE_ADMIN_SELECTION
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val adminId = data?.getStringExtra("ADMIN_SELECTED_ID")
        val adminName = data?.getStringExtra("ADMIN_SELECTED_NAME")
        if (requestCode == REQUEST_CODE_ADMIN_SELECTION && resultCode == Activity.RESULT_OK && adminId != null && adminName != null) {
            // An administración replaces a provincia filter: the two never stay set together.
            filterViewModel.provinciaIndexLiveData.value = -1
            filterViewModel.lotteryLiveData.value = adminId
            filterViewModel.dateLiveData.value = adminName
        }
    }

    /** The provincias of the administraciones, one row each: the one tapped filters by its administraciones ("id+id"). */
    fun showProvinciaDialog(parent: ViewGroup) {
        val dialogView = LayoutSelectorProvinciaBinding.inflate(layoutInflater, parent, false)
        val dialog = abstractActivity.createDialog(CustomDialogConfig().apply {
            contentView = dialogView.root
            title = CydaBexApp.S.withKey.global.filterProvincia
        })
        filterViewModel.getProvincias().forEachIndexed { index, provincia ->
            val row = ItemSelectorProvinciaBinding.inflate(layoutInflater, dialogView.layoutProvincias, true)
            val admins = filterViewModel.filterAdmin?.getAdministracionesByProvincia(provincia).orEmpty()
            row.textProvincia.text = provincia.nombre
            row.textNumAdmins.text = admins.size.toString()
            row.imgSeleccionActual.visibility = if (index == filterViewModel.getProvinciaIndex()) View.VISIBLE else View.GONE
            row.root.setOnClickListener {
                filterViewModel.provinciaIndexLiveData.value = index
                filterViewModel.dateLiveData.value = null
                filterViewModel.lotteryLiveData.value = admins.joinToString("+") { it.id.toString() }
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        // Paired with the register in onResume, so the events only arrive while resumed.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /** The location fix the filters sort by; postValue because the event may come off the main thread. */
    fun onEvent(event: EventGpsStatusChange) {
        filterViewModel.locationLiveData.postValue(gpsService.currentLocation)
    }

    override fun onReadArguments(arguments: Bundle?) {}

    companion object {
        private const val TAG = "AbstractDecimosSelectorFragment"
        private const val REQUEST_CODE_ADMIN_SELECTION = 101
    }
}
