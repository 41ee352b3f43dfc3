/*
 * Displays one deposit account's details. setDepositAccountInfo copies each non-null field of the
 * bean into its child view and leaves the view untouched for null fields. When extra info is
 * present, it reveals the extra view and lets a tap on the card toggle it.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.DepositAccountBinding
import app.image.ImageLoader
import com.cydabex.R
import com.cydabex.beans.DepositAccountInfo

class DepositAccountInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = DepositAccountBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDepositAccountInfo(depositInfo: DepositAccountInfo) {
        depositInfo.image?.let {
            // The target size is read at call time, so it is zero if this runs before the image
            // view has been laid out.
            ImageLoader.loadImageSized(binding.depositAccountImage, it, R.drawable.loading, binding.depositAccountImage.width, binding.depositAccountImage.height)
        }
        depositInfo.description?.let {
            binding.depositDescriptionText.text = it
        }
        depositInfo.account?.let {
            binding.depositValueText.text = it
        }
        depositInfo.color?.let {
            // The color string must be in a format Color.parseColor accepts, such as "#RRGGBB";
            // any other string throws IllegalArgumentException.
            binding.depositAccountBar.setBackgroundColor(Color.parseColor(it))
        }

        depositInfo.infoExtra?.let {
            binding.depositInfoExtra.visibility = View.VISIBLE
            binding.depositInfoExtra.setInfoExtra(depositInfo.infoExtra)
            // Each tap on the card toggles the extra view, so tapping again reverses the previous
            // tap.
            binding.card.setOnClickListener { binding.depositInfoExtra.toggle() }
        }
    }

}
