package app.decimos

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.fragments.ManualPlayFragment
import app.recogidas.ServiceSelectorViewModel
import com.cydabex.CydaBexApp
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import com.cydabex.fragments.GpsFragment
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
    }
}
