/*
 * A FrameLayout that is Checkable: its checked flag adds state_checked to its drawable state, so
 * state-list drawables react to it. Changing the flag also sets it on every direct child that is
 * Checkable, right away.
 */
package com.cydabex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckedFrameLayout extends FrameLayout implements Checkable {
    private boolean checked;
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that merging the checked state has room in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    @Override
    public void setChecked(boolean checked) {
        // No-op when the value is unchanged, so children and drawable state are refreshed only on
        // a real change.
        if (this.checked != checked) {
            this.checked = checked;
            for (int i = 0; i < getChildCount(); ++i) {
                final View child = getChildAt(i);
                if (child instanceof Checkable) ((Checkable)child).setChecked(checked);
            }
            refreshDrawableState();
        }
    }

    public CheckedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
