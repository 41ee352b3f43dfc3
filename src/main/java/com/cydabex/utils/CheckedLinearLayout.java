/*
 * A LinearLayout that is Checkable: its checked flag adds state_checked to its drawable state.
 * Each direct child that is Checkable also gets the new state, but through a posted runnable
 * rather than at once. Each runnable captures the value of its own call, so rapid toggles are
 * applied to children in order.
 */
package com.cydabex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckedLinearLayout extends LinearLayout implements Checkable {
    private boolean checked;
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so the checked state can be merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            for (int i = 0; i < getChildCount(); ++i) {
                final View child = getChildAt(i);
                // Because the change is posted, a child's isChecked still reports the old state
                // right after this call returns.
                child.post(new Runnable() {
                    @Override
                    public void run() {
                        if (child instanceof Checkable) ((Checkable)child).setChecked(checked);
                    }
                });
            }
            refreshDrawableState();
        }
    }

    public CheckedLinearLayout(Context context, AttributeSet attrs) {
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
