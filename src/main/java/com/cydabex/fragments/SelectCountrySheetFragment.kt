/*
 * Shows a bottom sheet with one row per AppConfig value, each with a flag and a name, and marks
 * the row equal to the environment's current country. Dependencies are injected in onCreateDialog,
 * so locationService must not be read before that runs. Tapping a row asks the environment to
 * select that country and dismisses the sheet. The host activity is recreated only if the
 * selection reports a change.
 */
package com.cydabex.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.services.AppConfig
import com.cydabex.services.AppEnvironment
import java.util.HashMap
import javax.inject.Inject

class SelectCountrySheetFragment : BaseBottomSheetFragment() {
    @Inject
    lateinit var locationService: AppEnvironment
    private var countryCache: HashMap<Any?, Any?>? = null

    protected override val layoutId: Int
        get() = R.layout.fragment_select_country_sheet

    @BindView(R.id.countries_container)
    lateinit var countries_container: ViewGroup

    override fun populateCountries(root: View) {
        for (item in AppConfig.values()) {
            val inflater = activity!!.layoutInflater
            val opt = inflater.inflate(R.layout.select_country_row, countries_container, false)
            (opt.findViewById<View>(R.id.countryFlag) as ImageView).setImageResource(item.flagResId())
            (opt.findViewById<View>(R.id.countryName) as TextView).setText(item.displayName())
            val selected = opt.findViewById<View>(R.id.countrySelected)

            // The check mark shows only on the row equal to currentCountry; GONE removes it from
            // layout on every other row.
            if (locationService.currentCountry == item) {
                selected.setVisibility(View.VISIBLE)
            } else {
                selected.setVisibility(View.GONE)
            }

            opt.setOnClickListener {
                // The activity is recreated only when this returns true, so tapping the already
                // selected country just closes the sheet.
                val changed: Boolean = locationService.selectCountry(item)
                dismiss()
                if (changed) {
                    activity!!.recreate()
                }
            }
            // Index 0 puts each new row on top, so rows appear in the reverse of
            // AppConfig.values() order.
            countries_container.addView(opt, 0)
        }
    }

    @OnClick(R.id.cancelAction)
    fun onCancelAction(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (activity!!.application as CydaBexApp).appComponent.inject(this)
        return super.onCreateDialog(savedInstanceState)
    }

    fun clearCountryCache() {
        if (countryCache != null) {
            countryCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Does nothing while countryCache is null.
        this.clearCountryCache()
    }
}
