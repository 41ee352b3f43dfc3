/*
 * Second creation step: reuses the abstract decimo selector and binds it to this layout and to the
 * decimo store of the activity-scoped QuadalioEmpresaFormViewModel. onCreate sets up the filter
 * and seeker state. onViewCreated wires the selection status bar, the quantity limit and the
 * searches driven by the filters. The next button gets a listener only while hasDecimosSelected is
 * true, and that listener posts EventGoToEndReservaStep.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.fragments.creation

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.decimoSelector.DecimosSelectorAbstractFragment
import com.cydabex.decimoSelector.IDecimosStore
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView
import com.cydabex.library.databinding.FragmentSelectorDecimosBinding
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel
import com.cydabex.services.log.LoggerService
import de.greenrobot.event.EventBus

class QuadalioEmpresaStep2CreationFormFragment : DecimosSelectorAbstractFragment() {

    class EventGoToEndReservaStep

    /**
     * Set in onCreateView and cleared in onDestroyView. The view getters below use !!, so they may
     * only be read while the view exists.
     */
    private var binding2: FragmentSelectorDecimosBinding? = null
    private lateinit var modelViewSyrelixEmpresa: QuadalioEmpresaFormViewModel

    override val emptyView: View
        get() = binding2!!.fragmentSelectorDecimosAbstract.emptyDecimosInfo

    override val filtersView: DecimoSelectorFiltersView
        get() = binding2!!.fragmentSelectorDecimosAbstract.filter

    override val listView: ListView
        get() = binding2!!.fragmentSelectorDecimosAbstract.listDecimos

    override val decimosStore: IDecimosStore
        get() = modelViewSyrelixEmpresa.decimosStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment gets the same form model instance as other
        // fragments of that activity.
        modelViewSyrelixEmpresa = ViewModelProvider(abstractActivity, viewModelFactory).get(QuadalioEmpresaFormViewModel::class.java)
        filterViewModel.setProximoSorteo(modelViewSyrelixEmpresa.nextDraw)

        seekerViewModel.setPendingReload(true)
        seekerViewModel.setSearching(true)
        seekerViewModel.includeReservations = true
        // The fragment itself is the owner, so this observer lasts until the fragment is
        // destroyed, not just the view. Each changed decimo is passed on as the seeker's
        // pendingDecimo.
        modelViewSyrelixEmpresa.decimosStore.lastDecimoChanged.observe(this) { decimoInfo: DecimoInfo? ->
            seekerViewModel.pendingDecimo.value = decimoInfo
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.log("PenyasEmpresaStep2CreationFormFragment", "onCreateView")
        binding2 = FragmentSelectorDecimosBinding.inflate(inflater, container, false)
        return binding2?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view.
        binding2 = null
        super.onDestroyView()
    }

    fun onEvent(event: EventLocationSettingEnabled) {
        refreshLocation()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with no next-button listener; the selectedCount observer below sets or clears it
        // on every change.
        binding2!!.statusSelectionView.setButtonNextClickListener(null)
        // The observed value is the store's selectedCount, passed to setStatus after the draw
        // price.
        modelViewSyrelixEmpresa.decimosStore.selectedCount.observe(viewLifecycleOwner) { price: Int ->
            binding2!!.statusSelectionView.setStatus(modelViewSyrelixEmpresa.getDrawPrice(), price)
            if (modelViewSyrelixEmpresa.hasDecimosSelected()) {
                binding2!!.statusSelectionView.setButtonNextClickListener {
                    // Go to next step creation club
                    EventBus.getDefault().post(EventGoToEndReservaStep())
                }
            } else {
                binding2!!.statusSelectionView.setButtonNextClickListener(null)
            }
        }
        // Redraws the list rows whenever a decimo changes.
        modelViewSyrelixEmpresa.decimosStore.lastDecimoChanged.observe(viewLifecycleOwner) { decimoInfo: DecimoInfo? -> listViewAdapter.notifyDataSetChanged() }
        // Caps selections at the form's quantity; the callback shows the limit-reached dialog.
        listViewAdapter.setMaxLimit(modelViewSyrelixEmpresa.getQuantity()) {
            QuadalioEmpresaFormViewModel.AndroidActions(this).showLimitReachedDialog()
        }
        // Every filter change clears the current results and starts a new search. Because of !!,
        // number and importeMaximo must not be null. The boolean before the final null is true
        // when numbers or a location are selected.
        filterViewModel.observeAllFilters(viewLifecycleOwner) { number: CharArray?, stringNumero: String?, importeMinimo: Int?, importeMaximo: Int?, extras: Location? ->
            seekerViewModel.clearDecimos()
            seekerViewModel.searchDecimos(
                number!!,
                importeMaximo!!,
                stringNumero,
                filterViewModel.proximoSorteo,
                false,
                extras,
                filters.hasNumbersSelected() || filters.hasLocationSelected(),
                null
            )
        }
    }
}
