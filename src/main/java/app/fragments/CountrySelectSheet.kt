/*
 * Bottom sheet that lists every Country value and marks the current one. Choosing a row records
 * the country in LocationService and the shared SplashViewModel, sets the date locale, dismisses
 * the sheet, and recreates the activity only when the country actually changed. Injection runs in
 * onCreateDialog and again in onCreateView. The host must be InitActivity for the view model
 * factory cast, and bindContent needs the binding inflated in onCreateView.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.SelectCountrySheetBinding
import app.login.SplashViewModel
import app.services.Country
import app.services.LocationService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.login.InitActivity
import com.cydabex.utils.DateTextUtils
import logging.Logger
import javax.inject.Inject

class CountrySelectSheet : BaseBottomSheetFragment() {

    @Inject
    lateinit var locationService: LocationService

    private lateinit var splashViewModel: SplashViewModel

    private var binding: SelectCountrySheetBinding? = null
    /**
     * Injecting here makes locationService available from dialog creation onward.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        requireActivity().application.let {
            (it as CydaBexApp).component.inject(this)
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("SelectCountrySheetFragment","onCreateView")
        (activity?.application as CydaBexApp).component.inject(this)

        // Throws ClassCastException if the sheet is shown from any activity other than
        // InitActivity.
        val parentActivity = requireActivity() as InitActivity

        // Scoping the view model to the activity shares one instance with the host screen.
        splashViewModel = ViewModelProvider(requireActivity(), parentActivity.viewModelFactory).get(
            SplashViewModel::class.java)

        binding = SelectCountrySheetBinding.inflate(inflater,container,false)

        binding().cancelAction.setOnClickListener {
            dismiss()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun bindContent(view: View?) {
        val layout = requireActivity().layoutInflater

        Country.values().forEach { country: Country ->
            val countryRow = layout.inflate(R.layout.select_country_row,binding().rootLayout,false)

            val flag = countryRow.findViewById<ImageView>(R.id.countryFlag)
            flag.setImageResource(country.flagResId)

            val tv = countryRow.findViewById<TextView>(R.id.countryName)
            tv.setText(country.code)

            val selected = countryRow.findViewById<View>(R.id.countrySelected)
            // Only the row equal to the current country shows the selected marker.
            if(locationService.country == country)
                selected.visibility = View.VISIBLE
            else
                selected.visibility = View.GONE

            countryRow.setOnClickListener {
                val hasChanged = locationService.userChangesCountry(country)

                // This call also casts the activity to AbstractActivity.
                splashViewModel.updateCurrentCountry(requireActivity() as AbstractActivity, country)
                DateTextUtils.setLocale(country.locale)

                this.dismiss()

                // Recreation happens only when userChangesCountry reports a change, so picking the
                // current country just closes the sheet.
                if(hasChanged) {
                    requireActivity().recreate()
                }
            }


            // Inserting at index 0 puts each new row on top, so rows appear in reverse order;
            // values A, B, C display as C, B, A.
            binding().rootLayout.addView(countryRow,0)
        }
    }

    private fun binding(): SelectCountrySheetBinding = binding!!

    override fun createContentView(): View {
        return binding().root
    }

}
