/*
 * Lets the user pick a state and then a city from two spinners, and broadcasts the current state
 * and city pair over the default EventBus. In onViewCreated a local function rebuilds the city
 * spinner's adapter from a fixed table that maps each state to its cities, keyed on the state
 * spinner's displayed text. That function runs once straight away and again on every state
 * selection. Each state or city selection then posts an EventStateCitySelected built from the two
 * spinners' current items. The prompt text must be loaded before the first rebuild, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.cydabex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.cydabex.CydaBexApp
import com.cydabex.beans.events.EventStateCitySelected
import com.cydabex.library.databinding.ConstanciaFragmentCiudadBinding
import com.cydabex.services.log.LoggerService

import de.greenrobot.event.EventBus

class ConstanciaCiudadEstadoFragment : AbstractFragment() {
    /**
     * Nullable so onDestroyView can drop the view hierarchy; every binding!! below throws if it is
     * reached after that.
     */
    private var binding: ConstanciaFragmentCiudadBinding? = null
    /**
     * Prompt entry placed at the top of the city list; it is assigned in onViewCreated before
     * populateCities first reads it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectCityText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.log("ConstanciaCiudadEstadoFragment", "onCreateView")
        binding = ConstanciaFragmentCiudadBinding.inflate(inflater, container, false)

        if (savedInstanceState != null) {
            // onReadArguments is empty in this class, so a restored bundle changes nothing here.
            onReadArguments(savedInstanceState)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Releases the views so the fragment, which can outlive its view, does not keep them after
        // they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before populateCities below, which inserts this text.
        selectCityText = CydaBexApp.S.withKey.acknowledge.selectCity

        fun populateCities() {
            val cities = arrayListOf<String>()
            // Matches on the spinner's displayed string, so the labels must equal these literals
            // exactly, accents included; an unmatched label leaves the list empty.
            when (binding!!.estado.selectedItem.toString()) {
                "Baja California" -> {
                    cities.add("Ensenada")
                    cities.add("Mexicali")
                    cities.add("Tijuana")
                }
                "Baja California Sur" -> {
                    cities.add("La Paz")
                    cities.add("Los Cabos")
                }
                "Sonora" -> {
                    cities.add("Ciudad Obregón")
                    cities.add("Guaymas")
                    cities.add("Hermosillo")
                }
                "Sinaloa" -> {
                    cities.add("Los Mochis")
                    cities.add("Culiacán")
                    cities.add("Mazatlán")
                }
                "Nayarit" -> {
                    cities.add("Tepic")
                }
                "Chihuahua" -> {
                    cities.add("Chihuahua")
                    cities.add("Juárez")
                }
                "Durango" -> {
                    cities.add("Durango")
                }
                "Coahuila de Zaragoza" -> {
                    cities.add("Saltillo")
                    cities.add("Monclova-Frontera")
                    cities.add("La Laguna")
                    cities.add("Piedras Negras")
                }
                "Nuevo León" -> {
                    cities.add("Monterrey")
                }
                "Tamaulipas" -> {
                    cities.add("Tampico-Pánuco")
                    cities.add("Matamoros")
                    cities.add("Nuevo Laredo")
                    cities.add("Reynosa-Río Bravo")
                    cities.add("Ciudad Victoria")
                }
                "Zacatecas" -> {
                    cities.add("Zacatecas-Guadalupe")
                }
                "Aguascalientes" -> {
                    cities.add("Aguascalientes")
                }
                "Jalisco" -> {
                    cities.add("Guadalajara")
                    cities.add("Ocotlán")
                    cities.add("Puerto Vallarta")
                }
                "Colima" -> {
                    cities.add("Tecomán")
                    cities.add("Colima-Villa de Álvarez")
                    cities.add("Manzanillo")
                }
                "Michoacán de Ocampo" -> {
                    cities.add("Zamora-Jacona")
                    cities.add("Morelia")
                    cities.add("Uruapan")
                }
                "Guanajuato" -> {
                    cities.add("Celaya")
                    cities.add("Guanajuato")
                    cities.add("Irapuato")
                    cities.add("León")
                    cities.add("La Piedad-Pénjamo")
                    cities.add("San Francisco del Rincón")
                    cities.add("Salamanca")
                }
                "Querétaro de Arteaga" -> {
                    cities.add("Querétaro")
                    cities.add("San Juan del Río")
                }
                "San Luis Potosí" -> {
                    cities.add("Rioverde-Ciudad Fernández")
                    cities.add("San Luis Potosí-Soledad")
                }
                "Hidalgo" -> {
                    cities.add("Tula")
                    cities.add("Tulancingo")
                    cities.add("Pachuca")
                }
                "Chiapas" -> {
                    cities.add("Tuxtla Gutiérrez")
                    cities.add("Tapachula")
                }
                "Tabasco" -> {
                    cities.add("Cárdenas")
                    cities.add("Villahermosa")
                }
                "Guerrero" -> {
                    cities.add("Acapulco")
                    cities.add("Chilpancingo")
                }
                "Oaxaca" -> {
                    cities.add("Oaxaca")
                    cities.add("Tehuantepec-Salina Cruz")
                }
                "Veracruz de Ignacio de la Llave" -> {
                    cities.add("Veracruz")
                    cities.add("Córdoba")
                    cities.add("Orizaba")
                    cities.add("Xalapa")
                    cities.add("Poza Rica")
                    cities.add("Coatzacoalcos")
                    cities.add("Minatitlán")
                }
                "Puebla" -> {
                    cities.add("Puebla-Tlaxcala")
                    cities.add("Tehuacán")
                }
                "Tlaxcala" -> {
                    cities.add("Tlaxcala-Apizaco")
                }
                "Ciudad de México" -> {
                    cities.add("Valle de México")
                }
                "México" -> {
                    cities.add("Toluca")
                }
                "Morelos" -> {
                    cities.add("Cuautla")
                    cities.add("Cuernavaca")
                }
                "Campeche" -> {
                    cities.add("Campeche")
                    cities.add("Ciudad del Carmen")
                }
                "Yucatán" -> {
                    cities.add("Mérida")
                }
                "Quintana Roo" -> {
                    cities.add("Cancún")
                    cities.add("Chetumal")
                }
            }
            // An empty list from an unmatched state disables the city spinner, which still gets an
            // adapter holding only the prompt.
            binding!!.ciudad.isEnabled = !cities.isEmpty()
            // Prompt entry first unless exactly one city is available
            if (cities.size > 1 || cities.isEmpty()) {
                // Worked cases: Sonora yields three cities, so the list becomes the prompt plus
                // three, four entries with the prompt first; Nuevo León yields only Monterrey,
                // which stays alone; an unmatched state yields just the prompt.
                cities.add(0, selectCityText)
            }
            // ArrayAdapter needs a Context, so with no activity this step is skipped and the
            // previous adapter stays in place.
            activity?.let {
                val adapter =
                    ArrayAdapter<String>(it, android.R.layout.simple_spinner_item, cities)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding!!.ciudad.adapter = adapter
            }
        }
        // Fills the city spinner for the initially selected state before any listener is attached.
        populateCities()

        // Called by the state listener; it only reruns populateCities.
        fun refreshCities() {
            populateCities()
        }

        binding!!.estado.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Rebuilds the city list first, so the city read for the event comes from the
                    // new state's list and not the previous one.
                    refreshCities()
                    EventBus.getDefault().post(
                        EventStateCitySelected(
                            binding!!.estado.selectedItem.toString(),
                            binding!!.ciudad.selectedItem.toString(),
                        ),
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }

        binding!!.ciudad.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Posts on every city pick with no filtering, so choosing the prompt entry
                    // posts the prompt text as the city.
                    EventBus.getDefault().post(
                        EventStateCitySelected(
                            binding!!.estado.selectedItem.toString(),
                            binding!!.ciudad.selectedItem.toString(),
                        ),
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    /**
     * Nothing is read from arguments or saved state here.
     */
    override fun onReadArguments(bundle: Bundle) {
    }
}
