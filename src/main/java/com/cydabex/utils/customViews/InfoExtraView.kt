/*
 * Shows a description plus a hidden value, either text or an image, that an arrow button expands
 * and collapses. setInfoExtra fills the description and value views, then forces the collapsed
 * state; each click flips expanded and runs animateArrow. animateArrow plays an arrow animation
 * and passes the state to applyVisibility, which fades in the value view for the current type or
 * fades both value views out. Expanding shows the value as the arrow animation starts, while
 * collapsing hides it only once that animation ends.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.binding.ViewInfoExtraBinding
import app.image.ImageLoader
import com.cydabex.R
import com.cydabex.beans.InfoExtra

class InfoExtraView @JvmOverloads internal constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewInfoExtraBinding = ViewInfoExtraBinding.inflate(LayoutInflater.from(context), this, true)
    private var infoExtra: InfoExtra? = null
    /**
     * Only toggle and updateContent change this flag; animateArrow reads it to pick a direction.
     */
    private var expanded: Boolean = false

    init {
        binding.buttonInfoExtra.setOnClickListener { handleClick(it) }

        // Both value views start gone, so a fresh view shows only the description until it is
        // first expanded.
        binding.infoExtraValueText.visibility = View.GONE
        binding.infoExtraValueImage.visibility = View.GONE
    }

    private fun handleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        toggle()
    }

    fun setInfoExtra(infoExtra: InfoExtra?) {
        this.infoExtra = infoExtra
        updateContent()
    }

    fun getInfoExtra(): InfoExtra? = infoExtra

    /**
     * A null description keeps the text already shown, and a null or other type leaves both value
     * views as they were; a null value becomes an empty string for either type.
     */
    private fun updateContent() {
        val infoExtra = infoExtra
        if (infoExtra != null) {
            val description = infoExtra.description
            if (description != null) {
                binding.infoExtraDescriptionText.text = description
            }
        }

        val currentInfoExtra = this.infoExtra
        if (currentInfoExtra != null) {
            val type = currentInfoExtra.type
            if (type != null) {
                when (type) {
                    InfoExtra.InfoExtraType.TEXT -> binding.infoExtraValueText.text = this.infoExtra?.value?:""
                    InfoExtra.InfoExtraType.IMAGE -> ImageLoader.loadImageSized(binding.infoExtraValueImage, this.infoExtra?.value?:"", R.drawable.loading,
                             binding.infoExtraValueImage.width,
                             binding.infoExtraValueImage.height)
                    else -> {}
                }
            }
        }
        // Every update ends collapsed: animateArrow runs its collapse branch, leaving the arrow at
        // 270 and fading out both value views.
        expanded = false

        animateArrow()

    }

    /**
     * Each view fades to zero alpha over 200 ms and only then becomes GONE, so the layout does not
     * jump mid-fade.
     */
    private fun hideContent() {
        binding.infoExtraValueText.animate().setDuration(200).alpha(0F).withEndAction { this.hideText() }
        binding.infoExtraValueImage.animate().setDuration(200).alpha(0F).withEndAction { this.hideImage() }
    }

    private fun hideText() {
        binding.infoExtraValueText.visibility = View.GONE
    }

    private fun hideImage() {
        binding.infoExtraValueImage.visibility = View.GONE
    }


    fun toggle() {
        expanded = !expanded
        animateArrow()
    }

    private fun animateArrow() {
        if (expanded) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_90_to_left)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // The tween animation does not change the view's rotation property, so the
                    // resting angle is set here when it ends.
                    binding.infoExtraArrow.rotation = 0f
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            binding.infoExtraArrow.startAnimation(animation)
            applyVisibility(expanded)
        } else {
            val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_90_to_right)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.infoExtraArrow.rotation = 270f
                    // Reads expanded when the animation ends, not when it began, so a toggle
                    // during the animation makes this follow the newer state.
                    applyVisibility(expanded)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            binding.infoExtraArrow.startAnimation(animation)
        }


    }

    private fun showImage() {
        // Zeroing alpha before making the view visible makes it fade in from transparent; the text
        // view is hidden at once because only one value type shows at a time.
        binding.infoExtraValueImage.alpha = 0f
        binding.infoExtraValueImage.visibility = View.VISIBLE
        binding.infoExtraValueText.visibility = View.GONE
        binding.infoExtraValueImage.animate().setDuration(200).alpha(1F).withEndAction { this.finishShowImage() }

    }

    private fun finishShowImage() {
        binding.infoExtraValueImage.alpha = 1f
    }


    private fun showText() {
        binding.infoExtraValueText.alpha = 0f
        binding.infoExtraValueImage.visibility = View.GONE
        binding.infoExtraValueText.visibility = View.VISIBLE
        binding.infoExtraValueText.animate().setDuration(200).alpha(1F).withEndAction { this.finishShowText() }

    }

    private fun finishShowText() {
        binding.infoExtraValueText.alpha = 1f
    }


    /**
     * False fades out both value views whatever the type.
     */
    private fun applyVisibility(isExpanded: Boolean) {
        if (isExpanded) {
            val infoExtra = infoExtra
            if (infoExtra != null) {
                val type = infoExtra.type
                if (type != null) {
                    when (type) {
                        InfoExtra.InfoExtraType.TEXT -> showText()
                        InfoExtra.InfoExtraType.IMAGE -> showImage()
                        else -> {}
                    }
                }
            }
        } else {
            hideContent()
        }
    }
}
