/*
 * A frame that holds one title text view taken from an inflated layout. Its text can come from the
 * first attribute of its styleable set in XML, or later from setText.
 */
package com.cydabex.utils.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydabex.R;

public final class SectionTitleView extends FrameLayout {
   private final TextView titleView;

   public final void setText(CharSequence text) {
      titleView.setText(text);
   }

   public SectionTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      View titleText = inflate(context, R.layout.view_section_title, (ViewGroup)this).findViewById(R.id.titleText);
      titleView = (TextView)titleText;
      // Attributes are read with the caller's defStyleAttr and no default style resource.
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SectionTitleView, defStyleAttr, 0);

      try {
         String title = attributes.getString(0);
         if (title != null) {
            this.setText((CharSequence)title);
         }
      } finally {
         // The TypedArray is recycled in finally, so it is released even if setting the text
         // throws.
         attributes.recycle();
      }

   }

   public SectionTitleView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }
}
