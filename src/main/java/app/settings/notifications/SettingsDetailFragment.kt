/*
 * Shows one settings step's notification preferences and lets the user switch the selected US
 * state through a separate picker activity. Preferences and state arrive from LiveData on the host
 * activity's view model, and each delivery rebuilds the list through updatePreferenceList and
 * buildPreferenceList. Categorized preferences become a generated header item followed by every
 * preference sharing that category title; with group keys enabled, only groups matching the
 * selected state code or "*" are kept. Picking a state sends the code back to the view model,
 * whose state emission then rebuilds the list. The list can only be built after preferences have
 * been delivered, because it reads currentPreferences.
 */
package app.settings.notifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.SettingsDetailBinding
import app.featureflags.RemoteFlags
import app.notifications.NotificationPreferenceAdapter
import app.settings.SettingsStepFragment
import app.settings.SettingsViewModel
import com.cydabex.activities.changeUserSelectedStateOfUSA.ChangeUserSelectedStateOfUSAActivity
import com.cydabex.beans.Preference
import com.cydabex.beans.Preferences
import logging.Logger

class SettingsDetailFragment : SettingsStepFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView clears it, so binding must not be read
     * outside that window.
     */
    private var _binding: SettingsDetailBinding? = null
    private val binding: SettingsDetailBinding get() = _binding!!

    private lateinit var adapter: NotificationPreferenceAdapter
    private lateinit var viewModel: SettingsViewModel
    private lateinit var currentPreferences: Preferences
    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires; cancelled results are ignored, and a missing extra reaches updateState as
     * null.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateState(
                settingsActivity.headerTitle,
                result.data?.getStringExtra("SELECTED_STATE")
            )
        }
    }

    /**
     * Stays empty until stateLiveData delivers a state, so until then only "*" groups pass the
     * group-key filter in buildPreferenceList.
     */
    private var selectedStateCode: String = ""
    private var selectedStateName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.debug("SettingsDetailFragment", "onCreateView")

        // A restored bundle, when present, is handed to onArgumentsReceived before the view model
        // is read.
        savedInstanceState?.let { onArgumentsReceived(it) }

        // Taken from the host activity rather than created here, so this fragment observes the
        // activity's preference and state streams.
        viewModel = settingsActivity.viewModel

        _binding = SettingsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun updateContent(isUserVisible: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner so both observers stop when the view is destroyed and
        // binding becomes null.
        viewModel.preferencesLiveData.observe(viewLifecycleOwner, FunctionObserver { preferences ->
            currentPreferences = preferences
            updatePreferenceList()
        })

        // A null state is skipped; each non-null state rebuilds the list because group filtering
        // depends on selectedStateCode.
        viewModel.stateLiveData.observe(viewLifecycleOwner, FunctionObserver { stateInfo ->
            stateInfo?.let {
                selectedStateCode = it.code!!
                selectedStateName = it.name!!
                binding.actionTitle.text = selectedStateName
                binding.actionTitle.setOnClickListener { view ->
                    onStateClick(view)
                }
                updatePreferenceList()
            }
        })

    }

    private fun onStateClick(view: View) {
        val intent = Intent(requireActivity(), ChangeUserSelectedStateOfUSAActivity::class.java)
        // Sends the current code under the same key the launcher reads back from the result.
        intent.putExtra("SELECTED_STATE", selectedStateCode)
        launcher.launch(intent)
    }

    private fun updatePreferenceList() {
        val items = buildPreferenceList(currentPreferences)
        // Counts items without a category tree. When exactly one exists and the list starts with a
        // Multi-State item, two extra items are appended: one titled "<state> Games" and one
        // titled with the state name and marked "COUNTRY_WITHOUT_PREFERENCES".
        val firstRootItem = items.count { it.categoryTree == null }
        if (firstRootItem == 1 && items.first().title.contains("Multi-State")) {
            val conTitulo = Preference()
            conTitulo.title = "$selectedStateName Games"
            items.add(conTitulo)
            val sinTitulo = Preference()
            sinTitulo.categorizedTitle = "COUNTRY_WITHOUT_PREFERENCES"
            sinTitulo.title = "$selectedStateName"
            items.add(sinTitulo)
        }

        // A new adapter is made on every rebuild; its callback sends the whole currentPreferences
        // back to the view model.
        adapter = NotificationPreferenceAdapter(fontsUtils, items, abstractActivity.getResources()) { viewModel.updatePreferences(currentPreferences) }

        binding.notificationsList.adapter = adapter
        adapter.submitList(items)
        if (RemoteFlags.isGroupKeysEnabled()) {
            // With group keys on, the description comes from the parent category subtitle of the
            // first preference that has a parent category; if none has one, groupTitle is empty.
            val firstGroupSubtitle = currentPreferences.preferences.any { it.categoryTree?.parentCategory != null }
            val groupTitle = if (firstGroupSubtitle) currentPreferences.preferences.filter { it.categoryTree?.parentCategory != null }[0].categoryTree?.parentCategory?.subtitle!! else ""
            if (groupTitle.isNotEmpty()) {
                binding.titleLayout.visibility = View.VISIBLE
                binding.notificationsDescription.text = groupTitle
            } else {
                // Without a group title the state picker is hidden, and the first preference's own
                // category subtitle is shown when present.
                binding.actionTitle.visibility = View.GONE
                if (currentPreferences.preferences[0].categoryTree?.subtitle?.isNotEmpty() == true) {
                    binding.notificationsDescription.visibility = View.VISIBLE
                    binding.notificationsDescription.text = currentPreferences.preferences[0].categoryTree?.subtitle
                } else {
                    binding.notificationsDescription.visibility = View.GONE
                }
            }
        } else {
            // The title is hidden when the first item has no category tree or no subtitle.
            if (currentPreferences.preferences[0].categoryTree?.subtitle?.isNotEmpty() == true) {
                binding.titleLayout.visibility = View.VISIBLE
                binding.actionTitle.visibility = View.GONE
                binding.notificationsDescription.text = currentPreferences.preferences[0].categoryTree?.subtitle
            } else {
                binding.titleLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Uncategorized preferences and categories without a parent are copied as they are. Each
     * parented category adds a header item and then every preference with that category title.
     * Later members are skipped because the header title is already in finalList. For example, A
     * and B in "Alerts" give [Alerts header, A, B], and B's own pass adds nothing.
     */
    private fun buildPreferenceList(preferences: Preferences): ArrayList<Preference> {
        val finalList: ArrayList<Preference> = ArrayList()
        val dynamicList: ArrayList<Preference> = ArrayList()
        for (pref in preferences.preferences) {
            if (pref.categoryTree == null) {
                finalList.add(pref)
            } else {
                if (pref.categoryTree!!.parentCategory != null) {
                    // Cabecera del grupo creada a partir de su categoría
                    val conTitulo = Preference()
                    conTitulo.title = pref.categoryTree?.title
                    conTitulo.categorizedTitle = pref.categoryTree?.title
                    conTitulo.subtitle = pref.categoryTree?.subtitle
                    conTitulo.category = pref.category
                    if (RemoteFlags.isGroupKeysEnabled()) {
                        if (pref.categoryTree!!.groupKey != null) {
                            val addGroup: Boolean = !finalList.any { it.title == conTitulo.title }
                            // Solo el grupo del estado seleccionado o el comodín "*"
                            if (addGroup && (pref.categoryTree!!.groupKey == selectedStateCode || pref.categoryTree!!.groupKey == "*")) {
                                dynamicList.add(conTitulo)
                                val addDyn = preferences.preferences.filter { it.categoryTree?.title == conTitulo.title }
                                dynamicList.addAll(addDyn)
                                // A Multi-State group moves to the front once finalList has items;
                                // otherwise the group is appended. Clearing afterwards lets the
                                // next group start from an empty buffer.
                                if (finalList.isNotEmpty() && dynamicList[0].title.contains("Multi-State")) { // Asegúrate de que finalList no esté vacía
                                    finalList.addAll(0, dynamicList)  // Inserta en la posición 0 (al inicio)
                                } else {
                                    finalList.addAll(dynamicList)  // Si no, añade al final
                                }
                                dynamicList.clear()
                            }
                        } else {
                            // Groups without a key are shown whatever state is selected, with the
                            // same Multi-State placement.
                            val addGroup: Boolean = !finalList.any { it.title == conTitulo.title }
                            if (addGroup) {
                                dynamicList.add(conTitulo)
                                val addDyn = preferences.preferences.filter { it.categoryTree?.title == conTitulo.title }
                                dynamicList.addAll(addDyn)
                                if (finalList.isNotEmpty() && dynamicList[0].title.contains("Multi-State")) {
                                    finalList.addAll(0, dynamicList)  // Inserta en la posición 0 (al inicio)
                                } else {
                                    finalList.addAll(dynamicList)  // Si no, añade al final
                                }
                                dynamicList.clear()
                            }
                        }
                    } else {
                        // With the flag off, groups are appended in the order they are first met,
                        // with no state filter or reordering.
                        val addGroup: Boolean = !finalList.any { it.title == conTitulo.title }
                        if (addGroup) {
                            finalList.add(conTitulo)
                            val addDyn = preferences.preferences.filter { it.categoryTree?.title == conTitulo.title }
                            finalList.addAll(addDyn)
                        }
                    }
                } else {
                    // A category without a parent produces no header item.
                    finalList.add(pref)
                }
            }
        }

        return finalList
    }

}
