/*
 * Shows one deposit account as a card: image, description, account value, a color bar and an
 * optional expandable extra-info section. The content is inflated once through view binding.
 * setDepositAccountInfo then fills only the fields that are non-null.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydabex.R
import com.cydabex.beans.DepositAccountInfo
import com.cydabex.library.databinding.ViewDepositAccountBinding
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

class DepositAccountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context,attrs,defStyleAttr){

    val binding:ViewDepositAccountBinding

    init {
        // Inflates with attachToParent true, so the layout becomes a child of this FrameLayout.
        binding = ViewDepositAccountBinding.inflate(LayoutInflater.from(context),this,true)
    }

    private fun handleInfoClick(depositView: DepositAccountView, v: View) {
       // The clicked view is ignored; each click toggles the extra-info section of the view passed
       // in.
       depositView.binding.depositInfoExtra.toggle()
    }

    /**
     * A null field leaves that part as it was, so reusing this view can show stale content.
     */
    fun setDepositAccountInfo(depositInfo: DepositAccountInfo){
        depositInfo.image?.let {
            binding.depositAccountImage.let { imageView->
                UrlImageViewHelper.loadUrl(imageView,it,R.drawable.loading,imageView.width, binding.depositAccountImage.height)
            }
        }
        depositInfo.description?.let {
            binding.depositDescriptionText.text = it
        }
        depositInfo.account?.let {
            binding.depositValueText.text = it
        }
        depositInfo.color?.let {
            // Color.parseColor throws IllegalArgumentException if the string is not a color it
            // recognizes.
            binding.depositAccountBar.setBackgroundColor(Color.parseColor(it))
        }
        // When infoExtra is null, the section's visibility and the container's click listener stay
        // as they were.
        if(depositInfo.infoExtra!=null){
            binding.depositInfoExtra.visibility = VISIBLE
            binding.depositInfoExtra.setInfoExtra(depositInfo.infoExtra)
            binding.container.setOnClickListener {v ->
                handleInfoClick(this,v)
            }
        }
    }
}
