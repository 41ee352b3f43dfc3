/*
 * Shows a searchable list of telephone countries inside a dialog built from a CustomDialogConfig,
 * and hands the picked country to a callback. All setup happens in the constructor: it inflates
 * the binding, has the activity create the dialog, wires an adapter whose click dismisses the
 * dialog before calling onCountrySelected, and loads the countries ordered by name. Each keystroke
 * filters that full list on a background dispatcher and submits the result on the main thread.
 * show() only displays the dialog that is already built.
 */
package com.cydabex.dialogs.customDialog

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.TelephoneCountry
import com.cydabex.library.databinding.LayoutSelectorPaisBinding
import com.cydabex.listadapters.CountriesAdapter
import com.cydabex.utils.TextUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhonePrefixDialog constructor(activity: AbstractActivity, dialogTitle: String, hidePhonePrefix: Boolean,
                                                onCountrySelected: (TelephoneCountry) -> Unit) {
    private val dialog: Dialog
    /**
     * Assigned once in init and never changed, so every search filters the complete list rather
     * than the previous result.
     */
    private var countries: List<TelephoneCountry>
    private val binding: LayoutSelectorPaisBinding

    init {
        binding = LayoutSelectorPaisBinding.inflate(activity.layoutInflater)
        val customDialogConfig = CustomDialogConfig()
        customDialogConfig.contentView = binding.root
        customDialogConfig.title = dialogTitle
        dialog = activity.createDialog(customDialogConfig)

        val wantAdapter = CountriesAdapter(activity, hidePhonePrefix,
                CountriesAdapter.OnClickListener { dialog.dismiss()
                    onCountrySelected(it) })
        // The cast throws if the dialog created by the activity has no titleModel view.
        val titleDialog = dialog.findViewById(R.id.titleModel) as TextView
        titleDialog.gravity = Gravity.START
        titleDialog.setPadding(55, 15, 0, 30)

        binding.paisesList.apply {
            adapter = wantAdapter
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }
        binding.paisesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running totals of downward and upward scroll.
            private var scrollUp = 0
            private var scrollDown = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A dy of 0 changes neither total. For example, scrolling down 120 and then up 120
                // leaves both totals at 120, which makes them equal and drops the elevation to 0.
                if (dy >= 0) {
                    scrollDown += dy
                } else {
                    scrollUp -= dy
                }
                // The search bar is only flat when the list is back at its top
                if (scrollDown == scrollUp) {
                    binding.searchBarLayout.elevation = 0f
                } else {
                    binding.searchBarLayout.elevation = 10f
                }
            }
        })

        // Setting empty text fires onTextChanged, which hides this button and resubmits the full
        // list, because every string contains "".
        binding.searchBar.filterCleanButton.setOnClickListener { binding.searchBar.filter.setText("") }
        countries = TelephoneCountry.getCountriesOrderedByName(activity.appEndPointConfigService.isUsa())
        wantAdapter.submitList(countries)
        binding.searchBar.filter.hint = CydaBexApp.translations.withKey.userProfile.verifyPhone.searchByPrefixOrCountry
        binding.searchBar.filter.addTextChangedListener(object : TextWatcher {
            private var filterJob: Job? = null
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(constraint: CharSequence?, start: Int, before: Int, count: Int) {
                binding.searchBar.filterCleanButton.visibility = if (constraint.isNullOrBlank()) View.GONE else View.VISIBLE
                // withContext checks for cancellation, so a cancelled earlier job normally never
                // submits its stale result over the newer one.
                filterJob?.cancel()
                filterJob = CoroutineScope(Dispatchers.Default).launch {
                    val filtered = ArrayList<TelephoneCountry>()
                    countries.forEach { country ->
                        if (TextUtils.removeAccents(country.getDisplayCountry()).contains(TextUtils.removeAccents(constraint), false)
                                || country.telephoneCode.toString().contains(constraint.toString(), false))
                            filtered.add(country)
                    }
                    // The list is submitted on Main because the adapter drives views.
                    withContext(Dispatchers.Main) { wantAdapter.submitList(filtered) }
                }
            }
        })
    }

    fun show() {
        dialog.show()
    }
}
