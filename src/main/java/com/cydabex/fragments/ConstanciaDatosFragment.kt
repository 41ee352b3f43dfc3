/*
 * Shows the prize, contact details and chosen city and state for one boleto, and edits the
 * constancia data: name, surnames, CURP, RFC and a terms checkbox. The boleto and user info come
 * from the hosting activity's last boletos response. The city and state, any earlier form data and
 * the boleto id come from the arguments. Each edit rebuilds an EventConstanciaDatos from all five
 * inputs, keeps it in constanciaDatos and posts it on the default EventBus. Subscribers therefore
 * get a full snapshot, and a recreated view refills from the latest one.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventConstanciaDatos
import com.cydabex.beans.events.EventStateCitySelected
import com.cydabex.library.databinding.FragmentConstanciaDatosBinding
import com.cydabex.services.log.LoggerService

import de.greenrobot.event.EventBus

class ConstanciaDatosFragment : AbstractFragment() {
    private var binding: FragmentConstanciaDatosBinding? = null
    private lateinit var cityStateBean: EventStateCitySelected
    /**
     * Holds the last posted form data, and stays null until the first post unless the arguments
     * supply it. When it is set, onViewCreated refills the fields from it instead of from the user
     * info.
     */
    private var constanciaDatos: EventConstanciaDatos? = null
    /**
     * Bundle.getLong returns 0 when the key is absent, so a missing argument looks up boleto 0.
     */
    private var boletoId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.log("ConstanciaDatosFragment", "onCreateView")
        binding = FragmentConstanciaDatosBinding.inflate(inflater, container, false)

        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }

        return binding?.root
    }

    private fun getBinding() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun postConstancia() {
        // Overwrites the stored snapshot on each call, so the latest values survive a view rebuild
        // within the same fragment.
        constanciaDatos =
            EventConstanciaDatos(
                getBinding().nombre.text.toString(),
                getBinding().apellidos.text.toString(),
                getBinding().curp.text.toString(),
                getBinding().rfc.text.toString(),
                getBinding().constanciaTerms.isChecked,
            )
        EventBus.getDefault().post(constanciaDatos)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the activity holds no last boletos response.
        val userInfo = (activity as AbstractActivity).boletosService.lastBoletosResponse!!.userInfo
        val boleto = (activity as AbstractActivity).boletosService.lastBoletosResponse!!.getBoleto(boletoId)

        // A missing premio is shown as a formatted 0.0.
        getBinding().prize.text =
            endPointConfigService.formatCurrency(
                boleto.premio ?: 0.0,
            )
        getBinding().email.text = userInfo.codigo
        getBinding().phone.text = userInfo.telefono
        // cityStateBean is lateinit, so this throws if the arguments were never read.
        cityStateBean.let {
            getBinding().city.text = it.city
            getBinding().state.text = it.state
        }

        // The fields are filled before the watchers below are attached, so this refill posts
        // nothing.
        if (constanciaDatos != null) {
            getBinding().nombre.setText(constanciaDatos!!.name)
            getBinding().apellidos.setText(constanciaDatos!!.surname)
            getBinding().curp.setText(constanciaDatos!!.curp)
            getBinding().rfc.setText(constanciaDatos!!.rfc)
            getBinding().constanciaTerms.isChecked = constanciaDatos!!.terms
        } else {
            getBinding().nombre.setText(userInfo.nombre)
            getBinding().apellidos.setText(userInfo.apellidos)
            // On a first fill from user info, CURP and RFC stay empty, and this single explicit
            // post announces the prefilled values because no watcher is attached yet.
            postConstancia()
        }

        fun onFieldChanged() {
            postConstancia()
        }

        // One watcher is shared by the four text fields; each edit, down to a single keystroke,
        // posts a fresh snapshot of the whole form.
        val textFieldWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    onFieldChanged()
                }
            }

        getBinding().nombre.addTextChangedListener(textFieldWatcher)
        getBinding().apellidos.addTextChangedListener(textFieldWatcher)
        getBinding().curp.addTextChangedListener(textFieldWatcher)
        getBinding().rfc.addTextChangedListener(textFieldWatcher)

        fun onTermsChanged(
            checkbox: CompoundButton,
            checked: Boolean,
        ) {
            postConstancia()
        }
        // Toggling terms posts the same full snapshot; the checkbox and checked parameters are not
        // used.
        getBinding().constanciaTerms.setOnCheckedChangeListener { checkbox, checked ->
            onTermsChanged(checkbox, checked)
        }
    }

    companion object {
        fun createArguments(
            bundle: Bundle,
            cityStateBean: EventStateCitySelected,
            constanciaDatos: EventConstanciaDatos?,
            boletoId: Long,
        ) = bundle.apply {
            putSerializable("CITY_STATE_ARG", cityStateBean)
            // May be null; onReadArguments casts back to a nullable type, so an absent value is
            // allowed.
            putSerializable("CONSTANCIA_DATA_ARG", constanciaDatos)
            putLong("IDBOLETO", boletoId)
        }
    }

    override fun onReadArguments(bundle: Bundle) {
        // Unlike constanciaDatos, this cast is non-null and throws if the city and state entry is
        // missing.
        cityStateBean =
            bundle.getSerializable("CITY_STATE_ARG")
                as EventStateCitySelected
        constanciaDatos =
            bundle.getSerializable("CONSTANCIA_DATA_ARG")
                as EventConstanciaDatos?
        boletoId = bundle.getLong("IDBOLETO")
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let { onReadArguments(it) }
    }
}
