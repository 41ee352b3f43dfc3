/*
 * A FrameLayout that shows a purchase step indicator. The three-argument constructor inflates
 * ViewStepsComprarBinding into this view, reads one integer from the StepsCompra styleable
 * (default 2) and restyles the children. Step 2 marks step 2 as current and greys the link and
 * step 3. Step 3 marks step 3 as current. Any other value leaves the layout as inflated. The other
 * constructors all chain into the three-argument one.
 */
package com.cydabex.userContainerForm.datosUsuario;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydabex.R;
import com.cydabex.ui.databinding.ViewStepsComprarBinding;
import com.cydabex.utils.TextViewCydaBex;

import d.f.b.g;
import d.f.b.k;

public final class StepsCompraView extends FrameLayout
{
    public static final StepsCompraView.Companion companion = new StepsCompraView.Companion();

    /**
     * Bit 2 of mask swaps attrs for null and bit 4 swaps defStyleAttr for 0; for example, mask 6
     * gives (context, null, 0) and mask 4 keeps attrs but uses 0. The last argument is ignored.
     */
    public StepsCompraView(
            Context context,
            AttributeSet attrs, int defStyleAttr, int mask, g m) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4)  != 0 ? 0 : defStyleAttr);
    }

    public StepsCompraView(Context context, AttributeSet attrs) {
        // Mask 4 forces defStyleAttr to 0 and keeps attrs.
        this(context, attrs, 0, 4, null);
    }

    public StepsCompraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        k.c(context, "context");
        // With true, the inflated layout is attached as a child of this view.
        ViewStepsComprarBinding binding = ViewStepsComprarBinding.inflate(LayoutInflater.from(context), (ViewGroup) this, true);
        k.a(binding, "ViewStepsComprarBinding.\u2026rom(context), this, true)");
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.StepsCompra);
        // Index 0 is read with a default of 2, so a view with no attribute shows step 2; the array
        // is recycled right after this read.
        int step = typedArray.getInt(0, 2);
        typedArray.recycle();
        // Hides the tick, shows the focus marker and sets the label and its text to full opacity.
        if (step == 2) {
            ImageView tickStep2 = binding.tickStep2;
            k.a(tickStep2, "binding.tickStep2");
            tickStep2.setVisibility(INVISIBLE);
            ImageView focusStep2 = binding.focusStep2;
            k.a(focusStep2, "binding.focusStep2");
            focusStep2.setVisibility(VISIBLE);
            TextViewCydaBex step2 = binding.step2;
            k.a(step2, "binding.step2");
            step2.setText((CharSequence)"2");
            step2.setAlpha(1.0F);
            TextView textStep2 = binding.textStep2;
            k.a(textStep2, "binding.textStep2");
            textStep2.setAlpha(1.0F);
            // pinkish_gray colours link2's background and step 3's text, and step 3 gets the grey
            // circle image.
            int color = ContextCompat.getColor(this.getContext(), R.color.pinkish_gray);
            binding.link2.setBackgroundColor(color);
            binding.tickStep3.setImageResource(R.drawable.circle_pinkish_grey);
            TextViewCydaBex step3 = binding.step3;
            k.a(step3, "binding.step3");
            step3.setText((CharSequence)"3");
            binding.textStep3.setTextColor(color);
        } else if (step == 3) {
            ImageView tickStep3 = binding.tickStep3;
            k.a(tickStep3, "binding.tickStep3");
            tickStep3.setVisibility(INVISIBLE);
            ImageView focusStep3 = binding.focusStep3;
            k.a(focusStep3, "binding.focusStep3");
            focusStep3.setVisibility(VISIBLE);
            TextViewCydaBex step3 = binding.step3;
            k.a(step3, "binding.step3");
            step3.setText((CharSequence)"3");
            step3.setAlpha(1.0F);
            TextView textStep3 = binding.textStep3;
            k.a(textStep3, "binding.textStep3");
            textStep3.setAlpha(1.0F);
        }
    }

    /**
     * Empty holder with a private constructor, so the static field is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

}
