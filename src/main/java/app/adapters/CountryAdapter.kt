/*
 * Shows a selectable list of telephone countries, each row with the country name, an optional
 * dialling code and a flag image loaded from the activity's assets. ListAdapter works out list
 * changes with TelephoneCountryDiffCallback. Each bind sets a click listener that passes the bound
 * country to the OnCountryClickListener wrapper, which calls the lambda given when the wrapper was
 * built.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.library.databinding.ItemSelectorPaisBinding
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.TelephoneCountry
import logging.Logger
import java.util.Locale

class CountryAdapter(
    private val activity: AbstractActivity,
    private val hideTelephoneCode: Boolean,
    private val onClickListener: OnCountryClickListener
) : ListAdapter<TelephoneCountry, CountryAdapter.CountryViewHolder>(TelephoneCountryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder.create(parent, activity)

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val current = getItem(position)
        // The listener is set again on every bind so that a recycled row reports the country it
        // now shows.
        holder.itemView.setOnClickListener { view ->
            onCountryClick(this, current, view)
        }
        holder.bind(current, hideTelephoneCode)
    }

    private fun onCountryClick(
        holder: CountryAdapter,
        country: TelephoneCountry,
        view: View?
    ) {
        holder.onClickListener.onCountrySelected(country)
    }

    class CountryViewHolder private constructor(private val activity: AbstractActivity, private val binding: ItemSelectorPaisBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TelephoneCountry, isHideTelephoneCode: Boolean) {
            if (isHideTelephoneCode) {
                binding.textCode.visibility = View.GONE
            } else {
                // For a telephoneCode of 34, this shows +34.
                binding.textCode.text = "+" + item.telephoneCode
            }
            binding.textPais.text = item.displayCountry
            // Any failure, such as a missing flag asset, is logged; the code and name are already
            // set above.
            try {
                // The asset path uses the country code lower-cased with the root locale, so a code
                // of ES loads flags/es.png whatever the device language is.
                val ims = activity.assets.open("flags/" + item.countryCode.lowercase(Locale.ROOT) + ".png")
                // use closes the asset stream once the drawable has been decoded, and also when
                // decoding throws.
                val d = ims.use { Drawable.createFromStream(it, null) }
                binding.countryFlag.setImageDrawable(d)
            } catch (e: Exception) {
                Logger.log("PAISES_ADAPTER", "No se ha podido cargar la imagen de la bandera del pais " + item.countryCode)
                Logger.d("PAISES_ADAPTER", e)
            }
        }

        companion object CountryViewHolderFactory {
            fun create(parent: ViewGroup, activity: AbstractActivity): CountryViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemSelectorPaisBinding.inflate(layoutInflater, parent, false)
                return CountryViewHolder(activity, binding)
            }
        }
    }

    /**
     * Wraps the selection lambda so that the adapter reaches it through onCountrySelected with the
     * tapped country.
     */
    class OnCountryClickListener(
        private val clickListener: (countrySelected: TelephoneCountry) -> Unit
    ) {

        fun onCountrySelected(countrySelected: TelephoneCountry) {
            clickListener(countrySelected)
        }
    }
}
