/*
 * Builds a dialog that lists telephone countries and reports the one the user taps. The init block
 * creates the dialog around the inflated binding and wires a CountryAdapter whose click dismisses
 * the dialog before calling onCountrySelected. It then loads the ordered country list and attaches
 * a search field. Each change to the search text re-filters the full list on a background
 * dispatcher and submits the result to the adapter on the main dispatcher. Callers construct the
 * dialog and then call show.
 */
package dialogs2

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CountryAdapter
import app.binding.CountrySelectorBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.TelephoneCountry
import com.cydabex.utils.TextNormalizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class PhonePrefixDialog(
    activity: AbstractActivity,
    dialogTitle: String,
    filterCountries: Boolean,
    onCountrySelected: (TelephoneCountry) -> Unit
) {

    private val dialog: Dialog
    private val binding = CountrySelectorBinding.inflate(activity.layoutInflater)
    /**
     * The full list ordered by name, chosen by whether the endpoint config is the USA one; every
     * filter runs against this list, never against a previous result.
     */
    private var countries: List<TelephoneCountry>

    init {
        dialog = activity.createCustomDialog(
            DialogConfig().apply {
                contentView = binding.root
                title = dialogTitle
            }
        )

        val adapter = CountryAdapter(activity, filterCountries,
            CountryAdapter.OnCountryClickListener { countrySelected: TelephoneCountry ->
                dialog.dismiss()
                onCountrySelected(countrySelected)
            }
        )

        dialog.findViewById<TextView>(R.id.titleModel)?.apply {
            gravity = Gravity.START
            setPadding(55, 15, 0, 30)
        }

        binding.apply {
            countryList.apply {
                this.adapter = adapter
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // positive sums the downward scroll distance and negative the upward distance,
                    // so they are equal when the net offset is zero. For example, scrolling down
                    // 40 and then up 40 leaves both at 40 and the elevation at 0.
                    private var positive = 0
                    private var negative = 0

                    // The search bar is flat only while the list is back at its starting position
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (dy >= 0) positive += dy
                        else negative -= dy
                        if (positive == negative) {
                            searchBarLayout.elevation = 0f
                        } else {
                            searchBarLayout.elevation = 10f
                        }
                    }
                })
            }

            searchBar.filterCleanButton.setOnClickListener { clearSearch(it) }
        }

        countries = TelephoneCountry.getCountriesOrderedByName(activity.endPointConfigService.isUsa())
        adapter.submitList(countries)

        binding.searchBar.filter.apply {
            hint = CydaBexApp.strings.withKey.userProfile.verifyPhone.searchByPrefixOrCountry
            addTextChangedListener(object : TextWatcher {
                private var filterJob: Job? = null
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.searchBar.filterCleanButton.isVisible = !s.isNullOrBlank()
                    // Cancelling the previous job means only the filter for the latest text is
                    // expected to reach the adapter.
                    filterJob?.cancel()
                    filterJob = CoroutineScope(Dispatchers.Default).launch {
                        // A country matches when its accent-stripped display name contains the
                        // accent-stripped text, or when its telephone code as text contains the
                        // raw text. For example, typing 34 matches a code of 34 and any longer
                        // code containing those digits, and empty text matches every country
                        // through the code check.
                        val filtered = countries.filter { country ->
                            val countryName = TextNormalizer.stripAccents(country.getDisplayCountry())
                            val searchText = TextNormalizer.stripAccents(s)
                            countryName.contains(searchText) ||
                                    (country.telephoneCode.toString()).contains(s.toString())
                        }
                        withContext(Dispatchers.Main) { adapter.submitList(filtered) }
                    }
                }
            })
        }
    }

    private fun clearSearch(view: View) {
        // Setting empty text fires onTextChanged, which hides the clear button and restores the
        // full list.
        binding.searchBar.filter.setText("")
    }

    fun show() = dialog.show()
}
