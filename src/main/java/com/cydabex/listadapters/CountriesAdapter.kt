/*
 * Shows TelephoneCountry items in a RecyclerView list, and CountriesAdapterCallback works out how
 * the list changed on updates. Each row is built by ViewHolder.create and filled by bind. Bind
 * sets the country name, the telephone code with a "+" unless hidePhonePrefix is set, and a flag
 * image read from the app assets. Tapping a row passes its country to the OnClickListener given to
 * the constructor.
 */
package com.cydabex.listadapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.TelephoneCountry
import com.cydabex.library.databinding.ItemSelectorPaisBinding
import com.cydabex.services.log.LoggerService
import java.io.InputStream
import java.util.Locale

/**
 * An interactive list of countries.
 * The user can tap a country and it is passed to the click listener.
 */
class CountriesAdapter(
    private val activity: AbstractActivity,
    private val hidePhonePrefix: Boolean,
    private val onClickListener: OnClickListener
) : ListAdapter<TelephoneCountry, CountriesAdapter.ViewHolder>(CountriesAdapterCallback()) {

    /**
     * Holds one row's binding and the activity whose assets supply the flag images; the
     * constructor is private, so rows come from create.
     */
    class ViewHolder private constructor(
        private val activity: AbstractActivity,
        private val binding: ItemSelectorPaisBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TelephoneCountry, hidePhonePrefix: Boolean) {
            if (hidePhonePrefix) {
                binding.textCode.visibility = View.GONE
            } else {
                binding.textCode.text = "+" + item.telephoneCode
            }
            binding.textPais.text = item.displayCountry
            // The texts are set before the flag, so they are updated on this bind even if the
            // flag asset can't be opened.
            try {
                // The asset path is built from the lowercased country code, so "ES" gives
                // flags/es.png; Locale.ROOT keeps the lowercasing the same whatever the device
                // language.
                val inputStream: InputStream =
                    activity.assets.open("flags/" + item.countryCode.lowercase(Locale.ROOT) + ".png")
                // use closes the stream once the drawable has been decoded.
                binding.countryFlag.setImageDrawable(inputStream.use { Drawable.createFromStream(it, null) })
            } catch (e: Exception) {
                // Any failure, such as a missing flag file, is logged and leaves the flag image as
                // it was.
                LoggerService.logMessage(
                    "PAISES_ADAPTER",
                    "No se ha podido cargar la imagen de la bandera del pais " + item.countryCode
                )
                LoggerService.logException("PAISES_ADAPTER", e)
            }
        }

        /**
         * Use Factory to inflate layout and initialize binding.
         */
        companion object {
            fun create(parent: ViewGroup, activity: AbstractActivity): ViewHolder {
                // Passing false leaves the attaching to RecyclerView, which adds the row view
                // itself.
                val binding = ItemSelectorPaisBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(activity, binding)
            }
        }
    }


    private fun handleItemClick(adapter: CountriesAdapter, item: TelephoneCountry, view: View) {
        adapter.onClickListener.onCountrySelected(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is set again on every bind so that it captures the item now at this
        // position, because row views are reused.
        holder.itemView.setOnClickListener { view: View ->
            handleItemClick(
                this,
                item,
                view
            )
        }
        holder.bind(item, hidePhonePrefix)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent, activity)
    }

    /**
     * Wraps a lambda so callers pass a plain function that receives the tapped country.
     */
    class OnClickListener(
        private val clickListener: (countryCode: TelephoneCountry) -> Unit
    ) {
        fun onCountrySelected(countrySelected: TelephoneCountry) = clickListener(countrySelected)
    }
}
