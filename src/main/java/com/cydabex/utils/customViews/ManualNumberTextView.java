/*
 * A centered number cell whose look switches between a pressed and a disabled state. Text colors
 * and backgrounds come from theme attributes or color resources, and each new cell starts in the
 * disabled state.
 */
package com.cydabex.utils.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cydabex.R;

public final class ManualNumberTextView extends AppCompatTextView {
   public ManualNumberTextView(Context context, AttributeSet attrs) {
      super(context, attrs, R.style.jugar_manual_numero);
      // getDimension returns pixels, so the size is set in pixel units and is not scaled a second
      // time.
      this.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSizeCell));
      this.setGravity(Gravity.CENTER);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
         this.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
      }

      this.setDisabledState();
   }

   /**
    * Returns the resource id that a theme attribute points to, which the state methods use as a
    * background resource.
    */
   private final int resolveThemeResource(int resource) {
      TypedValue typedValue = new TypedValue();
      Resources.Theme theme = this.getContext().getTheme();
      theme.resolveAttribute(resource, typedValue, true);
      return typedValue.resourceId;
   }

   public final void setPressedState() {
      TypedValue typedValue = new TypedValue();
      Resources.Theme theme = this.getContext().getTheme();
      // The accent attribute is resolved to a color resource id, which ContextCompat then turns
      // into the text color value.
      theme.resolveAttribute(R.attr.accentColorDark, typedValue, true);
      this.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), typedValue.resourceId));
      this.setBackgroundResource(this.resolveThemeResource(R.attr.boton_jugar_shape_pressed));
   }

   public final void setDisabledState() {
      this.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.red_light));
      this.setBackgroundResource(this.resolveThemeResource(R.attr.boton_jugar_desactivado));
   }
}
