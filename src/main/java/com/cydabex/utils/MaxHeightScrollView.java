/*
 * A ScrollView whose height is capped at a maximum read from its attributes. The cap replaces the
 * parent's height spec with an AT_MOST spec during measuring.
 */
package com.cydabex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.cydabex.R;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            // Defaults to 200 px when the attribute is absent; with null attrs maxHeight stays 0,
            // which caps the height at 0.
            maxHeight = typedArray.getDimensionPixelSize(0, 200);

            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored entirely. With maxHeight 300, content of 500
        // measures 300 and content of 100 measures 100, whatever the parent offers.
        int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
    }


}
