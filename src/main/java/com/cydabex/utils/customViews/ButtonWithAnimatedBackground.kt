/*
 * An image button whose GradientDrawable stretches from its intrinsic width to the view width,
 * squares off its corners and fades in on each click, then returns to where it started, while also
 * forwarding the click to the parent view. Three ValueAnimators with the same 500 ms duration and
 * 11 keyframes each run side by side, driving width, corner radius and alpha on the same 50 ms
 * grid so their stages line up. Outside edit mode the image drawable must be a GradientDrawable,
 * or the cast in init fails.
 */
package com.cydabex.utils.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cydabex.R

class ButtonWithAnimatedBackground @JvmOverloads constructor (context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs){

    private var intrinsicWidth = 0
    /**
     * Used as the corner radius when rounded; since updateSize keeps the height at intrinsicWidth,
     * this fully rounds the ends.
     */
    private var halfSize: Float = 0f
    private var minRadius: Float = 0f


    init{
         if(!isInEditMode){
             val backgroundDrawable = drawable as GradientDrawable
             intrinsicWidth = backgroundDrawable.intrinsicWidth
             // Integer division happens first, so an intrinsic width of 45 gives 22f, not 22.5f.
             halfSize = (intrinsicWidth/2).toFloat();
             minRadius = resources.getDimension(R.dimen.six_dp);
             // Each click starts the animation and then calls performClick on the parent, which
             // must be a View.
             setOnClickListener { onClickAnimate(backgroundDrawable,it) }
         }
    }

    private fun onClickAnimate(backgroundDrawable:GradientDrawable,view: View) {
        startAnimation(backgroundDrawable)
        ((parent as View).performClick())
    }

    // Widens the background to the view width with smaller corners and fades it in, then reverts
    private fun startAnimation(backgroundDrawable: GradientDrawable) {
        // Keyframes are 50 ms apart: width holds until 50 ms, grows to the view width by 100 ms,
        // holds until 400 ms and shrinks back by 450 ms.
        val sizeAnimation: ValueAnimator = ValueAnimator
                .ofInt(intrinsicWidth, intrinsicWidth,width,width,width,width,width,width,width,intrinsicWidth,intrinsicWidth)
        sizeAnimation.addUpdateListener { updateSize(backgroundDrawable,this, it) }
        sizeAnimation.duration = 500
        sizeAnimation.start()

        // Radius stays at halfSize until 100 ms, drops to minRadius by 150 ms and returns by 400
        // ms, so corners are round whenever the width is changing.
        val borderRadiusAnimation: ValueAnimator = ValueAnimator
                .ofFloat(halfSize,halfSize,halfSize,minRadius,minRadius,minRadius,minRadius,minRadius,halfSize,halfSize,halfSize)
        borderRadiusAnimation.addUpdateListener { updateCornerRadius(backgroundDrawable, it) }
        borderRadiusAnimation.duration = 500
        borderRadiusAnimation.start()

        // Alpha rises to 0.9 in the first 50 ms, is fully opaque from 100 to 400 ms, then fades to
        // 0 by 500 ms.
        val alphaAnimation: ValueAnimator = ValueAnimator
                .ofFloat(0f,0.9f,1f,1f,1f,1f,1f,1f,1f,0.9f,0f)
        alphaAnimation.addUpdateListener { updateAlpha(this, it) }
        alphaAnimation.duration = 500
        alphaAnimation.start()
    }

    private fun updateSize(backgroundDrawable: GradientDrawable, imageWithAnimation: ButtonWithAnimatedBackground, valueAnimatorSize: ValueAnimator) {
        // Height is pinned to intrinsicWidth, so only the width changes.
        backgroundDrawable.setSize(valueAnimatorSize.animatedValue as Int,imageWithAnimation.intrinsicWidth)
    }

    private fun updateCornerRadius(backgroundDrawable: GradientDrawable,borderRadius: ValueAnimator) {
        backgroundDrawable.cornerRadius = borderRadius.animatedValue as Float
    }

    private fun updateAlpha(imageWithAnimation: ButtonWithAnimatedBackground,alpha: ValueAnimator) {
        imageWithAnimation.setAlpha(alpha.animatedValue as Float)
    }

}
