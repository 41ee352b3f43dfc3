package app.settings.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PrefsBinding
import logging.Logger
import app.notifications.NotificationCategoryAdapter
import app.notifications.SpaceItemDecoration
import app.settings.SettingsStepFragment
import app.settings.SettingsViewModel
import com.cydabex.beans.Preferences
import com.cydabex.settings.SettingsActivity

class NotificationSettingsFragment : SettingsStepFragment() {
    private lateinit var viewModel: SettingsViewModel
    private lateinit var adapter: NotificationCategoryAdapter

    private var _binding: PrefsBinding? = null

    val binding: PrefsBinding
        get() = _binding!!

    /**
     * Groups preferences under one key each. The key is the parent category title if there is one,
     * else the category title, else the preference title. Keys keep the order in which they first
     * appear, and that order becomes the list order shown.
     */
    private fun groupPreferencesByCategory(preferences: Preferences): Map<String, Preferences> {
        val groupedPreferences = mutableMapOf<String, Preferences>()

        val uniqueCategories = preferences.preferences
            .distinctBy { pref ->
                if (pref.categoryTree != null) {
                    // Para category_tree, usar el título de la categoría padre o, si no hay, el de la categoría
                    if (pref.categoryTree?.parentCategory != null) {
                        pref.categoryTree?.parentCategory?.title
                    } else {
                        pref.categoryTree?.title
                    }
                } else {
                    // Para otros tipos, usar el preference title
                    pref.title
                }
            }
            .map { pref ->
                if (pref.categoryTree != null) {
                    // Para category_tree, usar el título de la categoría padre o, si no hay, el de la categoría
                    if (pref.categoryTree?.parentCategory != null) {
                        // The non-null assertion means a category tree, or its parent, without a
                        // title throws here.
                        pref.categoryTree?.parentCategory?.title!!
                    } else {
                        pref.categoryTree?.title!!
                    }
                } else {
                    // Para otros tipos, usar el preference title
                    pref.title
                }
            }

        // For each unique category, get all matching preferences
        uniqueCategories.forEach { categoryTitle ->
            val categoryPrefs = Preferences()
            // Tree preferences match by the same parent-or-own title that was used to build the
            // key.
            categoryPrefs.preferences = preferences.preferences
                .filter { pref ->
                    if (pref.categoryTree == null) {
                        pref.title == categoryTitle
                    } else if (pref.categoryTree?.parentCategory != null) {
                        pref.categoryTree?.parentCategory!!.title == categoryTitle
                    } else {
                        pref.categoryTree?.title == categoryTitle
                    }
                }
            groupedPreferences[categoryTitle] = categoryPrefs
        }

        return groupedPreferences.toMap()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug("SettingsFragment", "onCreateView")

        savedInstanceState?.let {
            onArgumentsReceived(it)
        }

        // Obtener el ViewModel compartido
        viewModel = (abstractActivity as SettingsActivity).viewModel

        // attachToRoot is false because the fragment's container adds the returned view itself.
        _binding = PrefsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the binding does not outlive the view. Reading binding after this throws.
        _binding = null
        super.onDestroyView()
    }

    override fun updateContent(refreshDataOnly: Boolean) {
        val preferences = info.preferences

        val groupedPreferences = groupPreferencesByCategory(preferences)

        // Crear y configurar el adapter
        adapter = NotificationCategoryAdapter(fontsUtils) { categoryTitle ->
            // Obtener las preferencias correspondientes a la categoría seleccionada
            val selectedPreferences = groupedPreferences[categoryTitle]
            
            // Lógica para manejar el click en un item del RecyclerView

            viewModel.setPreferences(selectedPreferences!!)
            
            viewModel.setCategory(categoryTitle)

            if(endPointConfigService.isUsa()){
                val headerTitle = settingsActivity.headerTitle
                // USA only. The state code comes from the category's notification preference and
                // falls back to the saved user's state code. It may still be null.
                val id = preferencesService.getStateCodeUserForNotifications(categoryTitle) ?:
                groupManager.getAllInfoSaved2()?.userInfo?.extra?.userStateCode
                viewModel.updateState(headerTitle, id)
            }

            (abstractActivity as SettingsActivity).showDefaultFragment()
        }

        // Configurar el RecyclerView
        binding.recyclerView.adapter = adapter
        
        // Agregar decorador de espacio entre items
        val spaceInDp = 25
        val spaceItemDecoration = SpaceItemDecoration(spaceInDp)
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(spaceItemDecoration)
        }

        // Cargar las categorías en el adapter
        adapter.submitList(groupedPreferences.keys.toList())
    }

}
