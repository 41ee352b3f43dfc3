/*
 * Collects personal data for a prize document. Some fields are filled from the session's user
 * info, the ticket's prize and the chosen state and city, while name, surnames, CURP, RFC and a
 * terms checkbox are editable. Every edit or checkbox change rebuilds an EventConstanciaDatos
 * snapshot from the current view contents and posts it on the default EventBus, so subscribers
 * hold the latest values. Earlier values can be passed back in through putArgs to refill the form.
 */
package app.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.ConstanciaDatosBinding
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventConstanciaDatos
import com.cydabex.beans.events.EventStateCitySelected
import com.cydabex.fragments.BaseFragment
import logging.Logger

class ConstanciaDatosFragment : BaseFragment() {
    private var binding: ConstanciaDatosBinding? = null
    private fun requireBinding() = binding!!

    /**
     * Must be present in the arguments, because onArgumentsReceived casts it without a null check
     * and throws if the key is missing.
     */
    lateinit var cityStateBean: EventStateCitySelected
    /**
     * Null when putArgs received no earlier data; after any save it holds the last snapshot
     * posted.
     */
    private var constanciaData: EventConstanciaDatos? = null
    /**
     * Bundle.getLong yields 0 when "IDBOLETO" is absent, so a missing key looks up ticket 0.
     */
    private var boletoId = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onArgumentsReceived(bundle: Bundle) {
        cityStateBean = bundle.getSerializable(cityStateArg) as EventStateCitySelected
        constanciaData = bundle.getSerializable(constanciaDataArg) as EventConstanciaDatos?
        boletoId = bundle.getLong("IDBOLETO")
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        if (bundle != null) {
            onArgumentsReceived(bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log(ConstanciaDatosFragment::class.java.simpleName, "onCreateView")
        binding = ConstanciaDatosBinding.inflate(inflater, container, false)
        return if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
            binding?.root
        } else {
            binding?.root
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lookups force allInfoSaved to be non-null and throw if the session holds none.
        val userInfo = (activity as AbstractActivity).session.allInfoSaved!!.userInfo
        // A null premio is shown as the formatted amount for 0.0.
        val premio = (activity as AbstractActivity).session.allInfoSaved!!.getBoleto(boletoId).premio
        //populate views with prize, user info and selected state/city
        requireBinding().prize.setText(endPointConfigService.formatCurrencyAmount(premio?:0.0))
        requireBinding().email.setText(userInfo.codigo)
        requireBinding().phone.setText(userInfo.telefono)
        requireBinding().city.setText(cityStateBean.city)
        requireBinding().state.setText(cityStateBean.state)
        //set previously entered data, or the user's name if there is none
        constanciaData?.let {
            // Restoring earlier data posts nothing here, because the text watchers are attached
            // only further down.
            requireBinding().nombre.setText(it.name)
            requireBinding().apellidos.setText(it.surname)
            requireBinding().curp.setText(it.curp)
            requireBinding().rfc.setText(it.rfc)
            requireBinding().constanciaTerms.isChecked = it.terms
        }?: run {
            // Without earlier data the names come from the profile, and one snapshot is posted at
            // once, so subscribers get a value before any edit.
            requireBinding().nombre.setText(userInfo.nombre)
            requireBinding().apellidos.setText(userInfo.apellidos)
            saveConstanciaData()
        }

        // Listeners are attached only after all the setText calls above, so filling the form does
        // not fire saveConstanciaData once per field; attaching them earlier would post an extra
        // event for each prefilled view.
        requireBinding().nombre.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                saveConstanciaData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireBinding().apellidos.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                saveConstanciaData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireBinding().curp.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                saveConstanciaData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireBinding().rfc.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                saveConstanciaData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        requireBinding().constanciaTerms.setOnCheckedChangeListener(::onTermsChanged)
    }


    private fun saveConstanciaData() {
        // Builds a new object from the views on every call, so each keystroke replaces
        // constanciaData and posts a full snapshot rather than a change. Through requireBinding it
        // works only while the view exists.
        constanciaData = EventConstanciaDatos(requireBinding().nombre.text.toString(), requireBinding().apellidos.text.toString(), requireBinding().curp.text.toString(), requireBinding().rfc.text.toString(), requireBinding().constanciaTerms.isChecked)
        EventBus.getDefault().post(constanciaData)
    }

    private fun onTermsChanged(buttonView: CompoundButton, isChecked: Boolean) {
        saveConstanciaData()
    }

    companion object {
        private val cityStateArg = "CITY_STATE_ARG"
        private val constanciaDataArg = "CONSTANCIA_DATA_ARG"
        /**
         * constanciaDatos may be null and is stored that way; the fragment then prefills the
         * profile names instead.
         */
        fun putArgs(bundle: Bundle, cityStateBean: EventStateCitySelected, constanciaDatos: EventConstanciaDatos?, boletoId: Long): Bundle {
            bundle.putSerializable(cityStateArg, cityStateBean)
            bundle.putSerializable(constanciaDataArg, constanciaDatos)
            bundle.putLong("IDBOLETO", boletoId)
            return bundle
        }
    }
}
