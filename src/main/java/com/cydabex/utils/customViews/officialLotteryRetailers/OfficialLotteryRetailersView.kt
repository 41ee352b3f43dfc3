/*
 * Shows the official retailer's address and logo inside a FrameLayout, and hides itself when there
 * is no retailer. Outside the layout editor, the font manager and endpoint config are injected
 * from the application component during construction. Nothing appears until bindViewModel connects
 * the view to the view model's retailer LiveData. The activity is the lifecycle owner, so updates
 * arrive only while it is active, and each one replaces what is shown.
 */
package com.cydabex.utils.customViews.officialLotteryRetailers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.FontManager
import com.cydabex.services.EndPointConfigService
import app.image.ImageLoader
import app.binding.OfficialRetailerItemBinding
import app.main.MainActivityViewModel
import javax.inject.Inject

class OfficialLotteryRetailersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // region Injections
    @Inject
    lateinit var fontUtils: FontManager

    @Inject
    lateinit var endPointConfigService: EndPointConfigService

    private val binding: OfficialRetailerItemBinding

    init {
        (binding) = OfficialRetailerItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        if (!isInEditMode) {
            val component = (context.applicationContext as CydaBexApp).component
            component.injectOfficialLotteryRetailersView(this)
        }
    }

    fun bindViewModel(activity: AbstractActivity, viewModel: MainActivityViewModel){
        viewModel.getOfficialRetailerLiveData().observe(activity) { officialRetailer ->
            if (officialRetailer != null) {
                // Visibility is set again on every emission, so the view comes back when a
                // retailer follows a null value.
                binding.root.visibility = View.VISIBLE
                binding.address.text = officialRetailer.address
                ImageLoader.loadImageSized(
                    binding.icon,
                    officialRetailer.logo,
                    R.drawable.loading,
                    0,
                    0
                )
            } else {
                // Gone rather than invisible, so an absent retailer takes up no space.
                binding.root.visibility = View.GONE
            }
        }

    }

}
