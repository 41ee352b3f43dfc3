/*
 * Lets the user pick a state in the estado spinner, then fills the ciudad spinner with the cities
 * listed for that state. Every state or city selection posts an EventStateCitySelected with both
 * names. A city saved under "ciudad" in the instance state waits in pendingCity until the next
 * state selection rebuilds the city list. It is then selected by matching its text and cleared.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.binding.ConstanciaCiudadBinding
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.beans.events.EventStateCitySelected
import com.cydabex.fragments.BaseFragment
import logging.Logger

class CityStateFragment : BaseFragment() {

    /**
     * Prompt shown at the top of the city list. Because it is lateinit, it must be assigned before
     * populateCities runs.
     */
    lateinit var selectCityText: String

    /**
     * City name restored from saved state, waiting for the state selection to fill the city list.
     * It is null once applied.
     */
    private var pendingCity: String? = null

    private var _binding: ConstanciaCiudadBinding? = null
    private val binding get() = _binding!!

    /**
     * Injects through the application's component before calling super.onCreate. The cast to
     * CydaBexApp throws if the fragment has no activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Logger.log("ConstanciaCiudadEstadoFragment", "onCreateView")
        _binding = ConstanciaCiudadBinding.inflate(inflater, container, false)

        // Passes the saved state to onArgumentsReceived, which does nothing here; the city is
        // restored in onViewCreated instead.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onArgumentsReceived(bundle: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Safe calls are used because the state can be saved after onDestroyView, and in that case
        // the still-pending city, if any, is saved instead.
        outState.putString("ciudad", _binding?.ciudad?.selectedItem?.toString() ?: pendingCity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the name is kept here, because the city list depends on the state spinner's
        // selection and cannot be searched yet.
        pendingCity = savedInstanceState?.getString("ciudad")

        // Must come before populateCities, which reads selectCityText.
        selectCityText = CydaBexApp.strings.withKey.acknowledge.selectCity
        populateCities()

        binding.estado.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                selectedItemView: View?,
                pos: Int,
                id: Long
            ) {
                // Rebuilds the city list for the newly selected state before the pending city is
                // searched for in it.
                populateCities()
                // Matches by displayed text. If nothing matches, for example when the saved city
                // belongs to another state, the selection is left unchanged.
                pendingCity?.let { city ->
                    val cityPos = (0 until binding.ciudad.count)
                        .firstOrNull { binding.ciudad.getItemAtPosition(it).toString() == city }
                    if (cityPos != null) binding.ciudad.setSelection(cityPos)
                }
                // Cleared even when no match was found, so later state changes never apply the old
                // city again.
                pendingCity = null
                // When the prompt is the selected city, the posted city name is the prompt text.
                EventBus.getDefault().post(
                    EventStateCitySelected(
                        binding.estado.selectedItem.toString(),
                        binding.ciudad.selectedItem.toString()
                    )
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        // Posts the same event as the state listener, so a city change alone also reports the
        // current state and city.
        binding.ciudad.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    pos: Int,
                    id: Long
                ) {
                    EventBus.getDefault().post(
                        EventStateCitySelected(
                            binding.estado.selectedItem.toString(),
                            binding.ciudad.selectedItem.toString()
                        )
                    )
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
    }

    /**
     * Maps the selected state's name to a fixed city list, and a name with no case leaves the list
     * empty.
     */
    private fun populateCities() {
        val cities = ArrayList<String>()
        when (binding.estado.selectedItem.toString()) {
            "Aguascalientes" -> cities.add("Aguascalientes")
            "Baja California" -> {
                cities.add("Ensenada")
                cities.add("Mexicali")
                cities.add("Tijuana")
            }
            "Baja California Sur" -> {
                cities.add("La Paz")
                cities.add("Los Cabos")
            }
            "Campeche" -> {
                cities.add("Campeche")
                cities.add("Ciudad del Carmen")
            }
            "Coahuila de Zaragoza" -> {
                cities.add("Saltillo")
                cities.add("Monclova-Frontera")
                cities.add("La Laguna")
                cities.add("Piedras Negras")
            }
            "Colima" -> {
                cities.add("Tecomán")
                cities.add("Colima-Villa de Álvarez")
                cities.add("Manzanillo")
            }
            "Chiapas" -> {
                cities.add("Tuxtla Gutiérrez")
                cities.add("Tapachula")
            }
            "Chihuahua" -> {
                cities.add("Chihuahua")
                cities.add("Juárez")
            }
            "Ciudad de México" -> cities.add("Valle de México")
            "Durango" -> cities.add("Durango")
            "Guanajuato" -> {
                cities.add("Celaya")
                cities.add("Guanajuato")
                cities.add("Irapuato")
                cities.add("León")
                cities.add("La Piedad-Pénjamo")
                cities.add("San Francisco del Rincón")
                cities.add("Salamanca")
            }
            "Guerrero" -> {
                cities.add("Acapulco")
                cities.add("Chilpancingo")
            }
            "Hidalgo" -> {
                cities.add("Tula")
                cities.add("Tulancingo")
                cities.add("Pachuca")
            }
            "Jalisco" -> {
                cities.add("Guadalajara")
                cities.add("Ocotlán")
                cities.add("Puerto Vallarta")
            }
            "México" -> cities.add("Toluca")
            "Michoacán de Ocampo" -> {
                cities.add("Zamora-Jacona")
                cities.add("Morelia")
                cities.add("Uruapan")
            }
            "Morelos" -> {
                cities.add("Cuautla")
                cities.add("Cuernavaca")
            }
            "Nayarit" -> cities.add("Tepic")
            "Nuevo León" -> cities.add("Monterrey")
            "Oaxaca" -> {
                cities.add("Oaxaca")
                cities.add("Tehuantepec-Salina Cruz")
            }
            "Puebla" -> {
                cities.add("Puebla-Tlaxcala")
                cities.add("Tehuacán")
            }
            "Querétaro de Arteaga" -> {
                cities.add("Querétaro")
                cities.add("San Juan del Río")
            }
            "Quintana Roo" -> {
                cities.add("Cancún")
                cities.add("Chetumal")
            }

            "San Luis Potosí" -> {
                cities.add("Rioverde-Ciudad Fernández")
                cities.add("San Luis Potosí-Soledad")
            }
            "Sinaloa" -> {
                cities.add("Los Mochis")
                cities.add("Culiacán")
                cities.add("Mazatlán")
            }
            "Sonora" -> {
                cities.add("Ciudad Obregón")
                cities.add("Guaymas")
                cities.add("Hermosillo")
            }
            "Tabasco" -> {
                cities.add("Cárdenas")
                cities.add("Villahermosa")
            }
            "Tamaulipas" -> {
                cities.add("Tampico-Pánuco")
                cities.add("Matamoros")
                cities.add("Nuevo Laredo")
                cities.add("Reynosa-Río Bravo")
                cities.add("Ciudad Victoria")
            }
            "Tlaxcala" -> cities.add("Tlaxcala-Apizaco")
            "Veracruz de Ignacio de la Llave" -> {
                cities.add("Veracruz")
                cities.add("Córdoba")
                cities.add("Orizaba")
                cities.add("Xalapa")
                cities.add("Poza Rica")
                cities.add("Coatzacoalcos")
                cities.add("Minatitlán")
            }
            "Yucatán" -> cities.add("Mérida")
            "Zacatecas" -> cities.add("Zacatecas-Guadalupe")
        }
        // An empty list disables the city spinner, which then shows only the prompt.
        binding.ciudad.isEnabled = !cities.isEmpty()
        // The prompt goes first when there are several cities or none, and a single city stands
        // alone. For example, Nuevo León lists only Monterrey, while Sonora lists the prompt and
        // three cities.
        if (cities.size > 1 || cities.isEmpty()) {
            cities.add(0,selectCityText)
        }
        val activity = this.activity
        // Without an attached activity no adapter is built, and the spinner keeps its previous
        // list.
        if (activity != null) {
            val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, cities)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.ciudad.adapter = adapter
        }
    }

}
