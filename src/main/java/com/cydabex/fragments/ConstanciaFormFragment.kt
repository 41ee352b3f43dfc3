/*
 * Shows a form for one boleto that displays its prize, the user's contact data and a chosen city
 * and state, and lets the user edit name, surname, CURP, RFC and a terms checkbox. Arguments
 * written by createArguments are read back through setArguments and readArguments into
 * cityStateBean, constanciaData and boletoId, so they must be set before onViewCreated uses them.
 * After the form is filled in, every edit or checkbox change rebuilds an EventConstanciaDatos and
 * posts it on the default EventBus, so subscribers always get the latest snapshot of the form.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventConstanciaDatos
import com.cydabex.beans.events.EventStateCitySelected
import app.binding.ConstanciaDatosBinding
class ConstanciaFormFragment : BaseFragment() {

    companion object {
        /**
         * These keys and the "IDBOLETO" literal are shared by createArguments and readArguments,
         * so changing one without the other leaves fields unread.
         */
        private val cityStateArgKey = "CITY_STATE_ARG"
        private val constanciaDataArgKey = "CONSTANCIA_DATA_ARG"

        /**
         * Writes into the given bundle and returns that same bundle; a null constanciaData is
         * stored as null, which later makes the form prefill from user info instead.
         */
        fun createArguments(bundle: Bundle, cityStateBean: EventStateCitySelected, constanciaData : EventConstanciaDatos? , boletoId : Long): Bundle {
            bundle.putSerializable(cityStateArgKey, cityStateBean)
            bundle.putSerializable(constanciaDataArgKey, constanciaData)
            bundle.putLong("IDBOLETO", boletoId)
            return bundle
        }
    }

    /**
     * The cast needs an attached activity whose application is a CydaBexApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    private var binding: ConstanciaDatosBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, so every caller, including the
     * watchers, must run while the view exists.
     */
    private fun requireBinding(): ConstanciaDatosBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConstanciaDatosBinding.inflate(inflater, container, false)
        // Reads from saved state only on recreation; on a first creation the fields come from
        // setArguments.
        if (savedInstanceState != null) {
            readArguments(savedInstanceState)
        }
        return binding?.root
    }

    override fun readArguments(bundle: Bundle) {
        // The cast is non-null, so a missing city and state entry throws, while getLong yields 0
        // for a missing boleto id.
        cityStateBean = bundle.getSerializable(cityStateArgKey) as EventStateCitySelected
        constanciaData = bundle.getSerializable(constanciaDataArgKey) as EventConstanciaDatos?
        boletoId = bundle.getLong("IDBOLETO")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Reading at set time fills the fields before any view callback runs.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            readArguments(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs allInfoSaved to be non-null and to know boletoId.
        val userInfo = (activity as AbstractActivity).boletosService.allInfoSaved!!.userInfo
        val boleto = (activity as AbstractActivity).boletosService.allInfoSaved!!
            .getBoleto(boletoId)
        // A null premio is shown as the formatted amount for 0.0.
        requireBinding().prize.setText(repository.formatAmount(boleto.premio ?: 0.0))
        requireBinding().email.setText(userInfo.codigo)
        requireBinding().phone.setText(userInfo.telefono)
        requireBinding().city.setText(cityStateBean.city)
        requireBinding().state.setText(cityStateBean.state)
        // Restores all five fields when earlier data exists; otherwise prefills name and surname
        // from user info and publishes once, so subscribers get a first snapshot even if the user
        // edits nothing.
        constanciaData?.let {
            requireBinding().nombre.setText(it.name)
            requireBinding().apellidos.setText(it.surname)
            requireBinding().CURP.setText(it.curp)
            requireBinding().RFC.setText(it.rfc)
            requireBinding().constanciaTerms.isChecked = it.terms
        } ?: run {
            requireBinding().nombre.setText(userInfo.nombre)
            requireBinding().apellidos.setText(userInfo.apellidos)
            saveConstanciaData()
        }

        // One watcher is shared by the four text fields, and only afterTextChanged acts.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                saveConstanciaData()
            }
        }
        // Listeners are added after the setText calls above, so the prefill does not post extra
        // events.
        requireBinding().nombre.addTextChangedListener(textWatcher)
        requireBinding().apellidos.addTextChangedListener(textWatcher)
        requireBinding().CURP.addTextChangedListener(textWatcher)
        requireBinding().RFC.addTextChangedListener(textWatcher)
        requireBinding().constanciaTerms.setOnCheckedChangeListener { _, _ ->
            saveConstanciaData()
        }
    }

    override fun onDestroyView() {
        // After this, requireBinding fails until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    /**
     * Reading this before readArguments has run throws.
     */
    lateinit var cityStateBean: EventStateCitySelected
    private var constanciaData : EventConstanciaDatos? = null
    private var boletoId: Long = 0

    // Publishes the current form contents on the event bus
    private fun saveConstanciaData() {
        // Also keeps the snapshot in constanciaData, and each keystroke posts a new one; for
        // example typing three letters into nombre posts three events.
        constanciaData = EventConstanciaDatos(
            requireBinding().nombre.text.toString(),
            requireBinding().apellidos.text.toString(),
            requireBinding().CURP.text.toString(),
            requireBinding().RFC.text.toString(),
            requireBinding().constanciaTerms.isChecked
        )
        EventBus.getDefault().post(constanciaData)
    }
}
