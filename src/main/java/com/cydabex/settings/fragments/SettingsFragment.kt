/*
 * Turns the preferences in the shared settings data into a list of category titles and opens the
 * detail settings screen for whichever title is tapped. Each content update regroups the
 * preferences, builds a new adapter and submits the ordered titles to the recycler view. A tap
 * stores that group's preferences and title in the activity's view model, updates the state for
 * the action bar when the endpoint check asks for it, and then navigates. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.cydabex.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.beans.Preference
import com.cydabex.beans.Preferences
import com.cydabex.library.databinding.FragmentPrefsBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.settings.SettingsActivity
import com.cydabex.settings.SettingsStepFragment
import com.cydabex.settings.SettingsViewModel
import com.cydabex.settings.adapters.NotificationsByCategoryAdapter
import app.notifications.SpaceItemDecoration

class SettingsFragment : SettingsStepFragment() {
    /**
     * Rebuilt on every content update so its click handler captures the current grouping.
     */
    private lateinit var adapter: NotificationsByCategoryAdapter
    private var _binding: FragmentPrefsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: FragmentPrefsBinding
        get() = _binding!!
    private lateinit var viewModel: SettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("SettingsFragment", "onCreateView")
        // Saved state is read back before the view model and binding are set up, so a recreated
        // fragment keeps its arguments.
        if(savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }
        // Taken from the host activity so the settings screen opened afterwards reads the same
        // preferences and category.
        viewModel = (abstractActivity as SettingsActivity).viewModel
        _binding = FragmentPrefsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun onContentUpdated(contentModified: Boolean) {
        val preferences = allInfo.preferences
        val mapByCategory = groupPreferencesByCategory(preferences)

        // The click handler receives a category title; it is always a key of mapByCategory because
        // only those keys are submitted, and the view model is filled before goToSettings so the
        // next screen finds its data.
        adapter = NotificationsByCategoryAdapter(
            fontsUtils = fontsUtils,
            onClick =  {
                val allPrefsInCategory = mapByCategory[it]!!
                viewModel.setPreferences(allPrefsInCategory)
                viewModel.setCategory(it)

                val mustCheckCache = endPointConfigService.isUsa()
                if (mustCheckCache) {
                    // Si tuviéramos configurado el estado del usuario, usamos ese estado
                    // sino colocaríamos el que tenemos como guardado actualmente en el objeto
                    // del usuario (si lo hubiera).
                    val actionBarTitle = settingsActivity.actionBatTitle
                    // A state code stored for this category wins; otherwise the user's saved state
                    // code is used, and either may be null.
                    val updatedStateCode = preferencesService.getStateCode(it)
                        ?: boletosService.getAllInfo()?.userInfo?.extra?.userStateCode
                    viewModel.updateState(actionBarTitle, updatedStateCode)
                }

                // Navegar a la siguiente pantalla mostrando todas las
                // settings en cuestión
                (abstractActivity as SettingsActivity).goToSettings()
            }
        )
        binding.recyclerView.adapter = adapter
        // This method can run many times on the same view, so the spacing decoration is added only
        // once instead of stacking.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                SpaceItemDecoration(25)
            )
        }
        // Titles are submitted in first-appearance order, matching the order of the grouped map.
        adapter.submitList(mapByCategory.entries.map {
            it.key
        }.toList())
    }

    /**
     * Preferences P1 (parent title X), P2 (category title X, no parent) and P3 (no category, title
     * Y) give X to [P1, P2] and Y to [P3], in that order.
     */
    private fun groupPreferencesByCategory(preferences: Preferences): Map<String, Preferences> {
        val map = LinkedHashMap<String, Preferences>()
        val sortingCategories = preferences.preferences
        sortingCategories.distinctBy {
            it.categoryTitle()
        }.map {
            // Both branches give the same title that categoryTitle returns, so keys match the
            // filter below.
            if (it.categoryTree != null) it.categoryTitle()!! else it.title
        }.forEach {
            map[it] =  Preferences().apply {
                this.preferences = sortingCategories.filter { pref ->
                    it == pref.categoryTitle()
                }
            }
        }
        return map.toMap()
    }

    // Título del padre si existe, si no el de la categoría; sin categoría, el de la preferencia
    private fun Preference.categoryTitle(): String? {
        return if (categoryTree != null) {
            if (categoryTree?.parentCategory != null) categoryTree?.parentCategory?.title else categoryTree?.title
        } else {
            title
        }
    }
}
