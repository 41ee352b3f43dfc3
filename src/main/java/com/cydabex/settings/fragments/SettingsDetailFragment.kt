/*
 * Shows a settings screen that lists notification preferences, grouped into category sections and
 * filtered by the user's selected state. Two view-model streams drive it. Each new preferences
 * object or new state runs drawPreferences, which flattens the preferences into rows through
 * buildNotificationList and insertSection, builds a fresh adapter and sets the header text.
 * Changing a row sends the current preferences back to the view model, unless the row is set to
 * disabled while system notifications are off; then a dialog offers the system settings page.
 * Tapping the state title opens a picker, and its result updates the state in the view model.
 */
package com.cydabex.settings.fragments

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.changeUserSelectedStateOfUSA.ChangeUserSelectedStateOfUSAActivity
import com.cydabex.beans.Preference
import com.cydabex.beans.Preferences
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.library.databinding.FragmentSettingsDetailBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.settings.SettingsStepFragment
import com.cydabex.settings.SettingsViewModel
import com.cydabex.settings.adapters.NotificationsInCategoryAdapter

class SettingsDetailFragment : SettingsStepFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; read it through binding.
     */
    private var _binding: FragmentSettingsDetailBinding? = null

    private lateinit var adapter: NotificationsInCategoryAdapter
    private lateinit var viewModel: SettingsViewModel
    private lateinit var currentPreferences: Preferences
    /**
     * Registered as a field initializer because activity-result callers must be registered before
     * the fragment is started; each result goes to handleActivityResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleActivityResult(result)
    }

    private fun drawPreferences() {
        val allPreferences = buildNotificationList(currentPreferences)
        // Counts rows without a category tree. If there is exactly one and the first row's title
        // contains Multi-State, two extra rows built from stateName are appended.
        val countCountry =
            allPreferences.count { it.categoryTree == null }
        if (countCountry == 1) {
            val country = allPreferences.first().title
            if (country.contains("Multi-State")) {
                allPreferences.add(Preference().apply {
                    title = "$stateName Games"
                })
                allPreferences.add(Preference().apply {
                    categorizedTitle = "COUNTRY_WITHOUT_PREFERENCES"
                    title = stateName
                })
            }
        }
        val notificationManager =
            abstractActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A new adapter is built on every draw. Its callback gets the changed preference: a row
        // set to disabled while the system blocks the app's notifications shows the dialog instead
        // of saving; any other change sends the whole currentPreferences to the view model.
        adapter = NotificationsInCategoryAdapter(
            notificationManager,
            fontsUtils,
            allPreferences,
            abstractActivity.resources
        ) {
            if (it.value == "disabled" && !notificationManager.areNotificationsEnabled()) {
                buildDisabledNotificationsDialog()
            } else {
                viewModel.updatePreferences(currentPreferences)
            }
        }

        binding.notificationsList.adapter = adapter
        adapter.submitList(allPreferences)


        val preferences = currentPreferences.preferences
        if (featureFlagsService.isCategoriesEnabled()) {
            // With categories on, the header text is the parent subtitle of the first preference
            // that has a parent category; the !! throws if that subtitle is null.
            val description =
                if (preferences.any { it.categoryTree?.parentCategory != null }) {
                    preferences.filter { it.categoryTree?.parentCategory != null }[0]
                        .categoryTree?.parentCategory?.subtitle!!
                } else {
                    ""
                }
            if (description.isNotEmpty()) {
                binding.titleLayout.isVisible = true
                binding.notificationsDescription.text = description
            } else {
                // With no parent subtitle, the state title is hidden and the first preference's
                // own subtitle is shown instead, so the preferences list is expected to be
                // non-empty here.
                binding.actionTitle.isGone = true
                if (preferences[0].categoryTree?.subtitle?.isNotEmpty() == true) {
                    binding.notificationsDescription.isVisible = true
                    binding.notificationsDescription.text =
                        preferences[0].categoryTree?.subtitle
                } else {
                    binding.notificationsDescription.isGone = true
                }
            }
        } else {
            // The title is hidden when the first item has no category tree or no subtitle.
            if (preferences[0].categoryTree?.subtitle?.isNotEmpty() == true) {
                // When notifications are blocked, the header gets a 2 dp top margin converted to
                // pixels; at a density of 3 that is 6 px.
                if (!notificationManager.areNotificationsEnabled()) {
                    val layoutParams =
                        binding.titleLayout.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2f, resources
                            .displayMetrics
                    ).toInt()
                    binding.titleLayout.layoutParams = layoutParams
                }
                binding.titleLayout.isVisible = true
                binding.actionTitle.isGone = true
                binding.notificationsDescription.text =
                    preferences[0].categoryTree?.subtitle
            } else {
                binding.titleLayout.isGone = true
            }
        }
    }

    /**
     * Preferences without a parent category are added as they are. Every other preference yields a
     * header row made from its category, followed by every preference whose category title
     * matches. A matching title already in the list marks the group as done, so each group appears
     * once, at the position of its first member.
     */
    private fun buildNotificationList(preferences: Preferences): ArrayList<Preference> {
        val listPreferences = arrayListOf<Preference>()
        val listDuplicated = arrayListOf<Preference>()
        preferences.preferences.forEach {

            val category = it.categoryTree

            if (category?.parentCategory == null) {
                listPreferences += it
                return@forEach
            }

            val categoryNotification =
                Preference().apply {
                    title = category.title
                    categorizedTitle = category.title
                    subtitle = category.subtitle
                    this.category = it.category
                }

            val preferences =
                preferences.preferences.filter { itPreference -> itPreference.categoryTree?.title == categoryNotification.title }

            // With categories on, a group without a groupKey is added once. A keyed group is kept
            // only when its key equals stateCode or is *. Before a state arrives, stateCode is
            // empty, so a group keyed CA, for example, is dropped.
            if (featureFlagsService.isCategoriesEnabled()) {
                if (category.groupKey != null) {
                    if (listPreferences.any { itPreference -> itPreference.title == categoryNotification.title }) {
                        return@forEach
                    }
                } else {
                    if (listPreferences.any { itPreference -> itPreference.title == categoryNotification.title }) {
                        return@forEach
                    }
                    listDuplicated += categoryNotification
                    listDuplicated.addAll(preferences)
                    insertSection(listPreferences, listDuplicated)
                    listDuplicated.clear()
                    return@forEach
                }

                if (category.groupKey != stateCode && category.groupKey != "*") {
                    return@forEach
                }
                listDuplicated += categoryNotification
                listDuplicated.addAll(preferences)
                insertSection(listPreferences, listDuplicated)
                listDuplicated.clear()
            } else {
                if (listPreferences.any { itPreference -> itPreference.title == categoryNotification.title }) {
                    return@forEach
                }
                listPreferences += categoryNotification
                listPreferences.addAll(preferences)
            }
        }

        return listPreferences
    }

    /**
     * Appends a section, placing Multi-State sections at the top of a non-empty list
     */
    private fun insertSection(
        listPreferences: ArrayList<Preference>,
        listDuplicated: ArrayList<Preference>
    ) {
        // listDuplicated[0] is always the header row, so the test is on the category title. For
        // list [A] and section [Multi-State X, p1], the result is [Multi-State X, p1, A]; an empty
        // list just gets the section appended.
        if (listPreferences.isNotEmpty() && listDuplicated[0].title.contains("Multi-State")) {
            listPreferences.addAll(0, listDuplicated)
        } else {
            listPreferences.addAll(listDuplicated)
        }
    }


    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentSettingsDetailBinding
        get() {
            return _binding!!
        }

    /**
     * Open the system notification settings for this app
     */
    private fun startNotificationSettings() {
        var intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The extra names the package whose notification settings page opens, here this app's own.
        intent.putExtra(
            "android.provider.extra.APP_PACKAGE",
            abstractActivity.packageName
        )
        startActivity(intent)
    }

    /**
     * Build a dialog to invite a user to activate notifications
     */
    private fun buildDisabledNotificationsDialog() {
        val model =
            CydaBexApp.S.withKey.notificationPermissions.warningModal
        val configuration =
            CustomDialogConfig.create(
                abstractActivity,
                model.title,
                model.content,
                model.button,
                "",
                R.layout.dialog_banner_warning_disabled_notifications
            )
        // The OK button opens the system notification settings first and then dismisses the
        // dialog.
        configuration.okListener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                startNotificationSettings()
                dialog.dismiss()
            }

            override fun showProgressOnClick() = false
        }
        configuration.showProgress = true
        val dialog =
            abstractActivity.createDialog(configuration)
        dialog.show()
    }

    /**
     * Code of the selected state, set from the endPoint stream and empty until then; it filters
     * keyed groups and is sent to the state picker.
     */
    private var stateCode: String = ""

    /**
     * Display name of the selected state, used for the title and the extra Multi-State rows; it is
     * empty until endPoint emits.
     */
    private var stateName: String = ""

    private fun handleActivityResult(result: ActivityResult) {
        // Only RESULT_OK results count. The picked code, which is null when the extra is missing,
        // is passed to updateState together with the activity's actionBatTitle.
        if (result.resultCode == Activity.RESULT_OK) {
            val endpoint = settingsActivity.actionBatTitle
            viewModel.updateState(endpoint, result.data?.getStringExtra("SELECTED_STATE"))
        }
    }

    private fun onStateClick(view: View) {
        val intent =
            Intent(requireActivity(), ChangeUserSelectedStateOfUSAActivity::class.java)
        // Sends the current code under the same SELECTED_STATE key that handleActivityResult reads
        // back.
        intent.putExtra("SELECTED_STATE", stateCode)
        resultLauncher.launch(intent)
    }

    /**
     * Does nothing; redraws come from the view-model observers instead.
     */
    override fun onContentUpdated(contentModified: Boolean) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LoggerService.g("SettingsDetailFragment", "onCreateView")
        // Saved state, when present, is read through onReadArguments before the view is built.
        savedInstanceState?.let { state ->
            onReadArguments(state)
        }

        // Uses the host settings activity's view model rather than one owned by this fragment.
        viewModel = settingsActivity.viewModel

        // Inflated without attaching; the returned root is what the fragment adds to container.
        _binding = FragmentSettingsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, together with the binding.
        viewModel.preferences.observe(viewLifecycleOwner) { preferences: Preferences ->
            currentPreferences = preferences
            drawPreferences()
        }

        // A new state fills stateCode and stateName, and both must be non-null. It shows the name
        // as a clickable title that opens the picker, then redraws so the state filter and the
        // extra rows use the new values.
        viewModel.endPoint.observe(viewLifecycleOwner) { actionItem ->
            actionItem?.let {
                stateCode = it.code!!
                stateName = it.name!!
                binding.actionTitle.text = stateName
                binding.actionTitle.setOnClickListener { clickedView ->
                    onStateClick(clickedView)
                }
                drawPreferences()
            }
        }
    }
}
