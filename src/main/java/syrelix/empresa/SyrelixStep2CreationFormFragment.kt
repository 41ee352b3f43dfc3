/*
 * Lets the user pick tickets for step 2 through the base selector fragment. The selection is the
 * decimoStore of an activity-scoped SyrelixFormViewModel. onCreate gets that view model and sets
 * the seeker flags, and onCreateView inflates the binding. onViewCreated links the selected count
 * to the status-bar totals and the Next button, caps selections, and reruns the search on each
 * filter change. Next posts OpenSyrelixCreationEvent on the default EventBus.
 */
package syrelix.empresa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import app.binding.DecimosSelectorBinding
import app.decimos.AbstractDecimosSelectorFragment
import app.decimos.DecimoSelection
import app.ticket.SyrelixFormViewModel
import de.greenrobot.event.EventBus
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView
import logging.Logger

class SyrelixStep2CreationFormFragment : AbstractDecimosSelectorFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is gone.
     */
    private var _binding: DecimosSelectorBinding? = null

    /**
     * Throws if read outside onCreateView to onDestroyView, because _binding is null there.
     */
    private val binding: DecimosSelectorBinding
        get() = _binding!!

    /**
     * Set in onCreate. decimoSelection and every observer setup read it, so they must run after
     * onCreate.
     */
    private lateinit var modelViewSyrelixEmpresa: SyrelixFormViewModel

    /**
     * These overrides give the base fragment views from the inner selector layout, and they work
     * only while the binding is set.
     */
    override val listView: ListView
        get() = binding.fragmentSelectorDecimosAbstract.listDecimos
    override val emptyView: View
        get() = binding.fragmentSelectorDecimosAbstract.emptyDecimosInfo
    override val filtersView: DecimoSelectorFiltersView
        get() = binding.fragmentSelectorDecimosAbstract.filter
    override val decimoSelection: DecimoSelection
        get() = modelViewSyrelixEmpresa.decimoStore

    private fun updateSelectionState(integer: Int) {
        // Receives the selected count and passes it, with the unit price, to the totals view. The
        // Next listener is installed only while canSubmit is true; otherwise it is cleared with
        // null.
        binding.decimosStatusSelection.updateTotals(modelViewSyrelixEmpresa.unitPriceDouble, integer)
        if (modelViewSyrelixEmpresa.canSubmit()) {
            binding.decimosStatusSelection.setButtonNextClickListener(NextButtonAction)
        } else {
            binding.decimosStatusSelection.setButtonNextClickListener(null)
        }
    }

    private fun onDecimoInfoRefresh(decimoInfo: DecimoInfo?) {
        // The argument is ignored, and any update redraws the whole list.
        listViewAdapter.notifyDataSetChanged()
    }

    private fun onDecimoInfoSelected(decimoInfo: DecimoInfo?) {
        seekerViewModel.getSelectedDecimo().postValue(decimoInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.decimosStatusSelection.setButtonNextClickListener(null)
        modelViewSyrelixEmpresa.decimoStore.selectedCount().observe(viewLifecycleOwner, this::updateSelectionState)
        modelViewSyrelixEmpresa.decimoStore.updatedDecimo().observe(viewLifecycleOwner, this::onDecimoInfoRefresh)
        // Passes maxClubTickets as the limit, with a callback that shows MaxTicketsPopup.
        listViewAdapter.setLimit(modelViewSyrelixEmpresa.maxClubTickets) { SyrelixFormViewModel.MaxTicketsPopup(this).show() }
        // Each filter change clears the old results before a new search. names and retailerId are
        // force-unwrapped, so a null in either throws NullPointerException. The delivery flag is
        // true when pickup or home sending is selected.
        filterViewModel.observeAllFilters(viewLifecycleOwner) { names, sorteoDate, filterId, retailerId, location ->
            seekerViewModel.clearDecimos()
            seekerViewModel.search(
                names!!,
                retailerId!!,
                sorteoDate,
                filterViewModel.proximoSorteo,
                false,
                location,
                serviceSelectorViewModel.isPickupSelected() || serviceSelectorViewModel.isSendHomeSelected(),
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same SyrelixFormViewModel and decimoStore are shared with
        // other fragments of that activity.
        modelViewSyrelixEmpresa = ViewModelProvider(abstractActivity, viewModelFactory)[SyrelixFormViewModel::class.java]
        // Copies nextDraw to the filter, so the proximoSorteo passed to each search matches the
        // form's draw.
        filterViewModel.proximoSorteo = modelViewSyrelixEmpresa.nextDraw
        seekerViewModel.setSelectionEnabled(true)
        seekerViewModel.setFinished(true)
        seekerViewModel.setWithReservations(true)
        // Bound to the fragment's lifecycle rather than the view's, so selection updates keep
        // reaching the seeker while the view is recreated.
        modelViewSyrelixEmpresa.decimoStore.updatedDecimo().observe(this, this::onDecimoInfoSelected)
    }


    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, viewGroup, savedInstanceState)
        Logger.log("PenyasEmpresaStep2CreationFormFragment", "onCreateView")
        _binding = DecimosSelectorBinding.inflate(inflater, viewGroup, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun onEvent(locationSettingEnabled: EventLocationSettingEnabled) {
        requestLocation()
    }

    /**
     * A singleton that holds no reference to the fragment, so keeping it as the Next listener does
     * not keep the fragment alive.
     */
    private object NextButtonAction : () -> Unit {
        override fun invoke() {
            EventBus.getDefault().post(OpenSyrelixCreationEvent())
        }
    }

    class OpenSyrelixCreationEvent
}
