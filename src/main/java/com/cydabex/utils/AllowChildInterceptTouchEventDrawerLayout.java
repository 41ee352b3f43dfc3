/*
 * A DrawerLayout that can leave touches on one chosen child alone. When the filter is on and the
 * touch falls inside that child's hit rectangle, the layout declines to intercept, so the child
 * keeps the gesture. In every other case it defers to DrawerLayout. Callers set the child id and
 * switch the filter; the rectangle is measured on first use and cached.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class AllowChildInterceptTouchEventDrawerLayout extends DrawerLayout
{
    private Rect cachedRect;
    private int interceptChildId;
    private float childOffsetX;
    private boolean applyFilter = false;

    public AllowChildInterceptTouchEventDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Rect getCalculatedRect() {

        // Measured once and never refreshed; while the id is unset (0 or less) or the child is not
        // found, null is returned and the lookup is retried on the next touch.
        if (cachedRect == null) {
            if (interceptChildId > 0) {
                View child = findViewById(interceptChildId);
                if (child != null) {
                    cachedRect = new Rect();
                    child.getHitRect(cachedRect);
                    this.childOffsetX = getWidth() - child.getWidth();
                }
            }
        }
        return cachedRect;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (applyFilter) {
            Rect rect = getCalculatedRect();
            // X is shifted by childOffsetX before the test: with a 1080-wide layout and a 300-wide
            // child, the offset is 780, so a touch at x 900 is tested at 120.
            if (rect != null && rect.contains((int) (ev.getX() - childOffsetX), (int) ev.getY())) {
                return false;
            }
        }

        // A NullPointerException from the parent implementation is treated as "not intercepted"
        try {
            return super.onInterceptTouchEvent(ev);
        }catch (NullPointerException ex){
        }
        return false;
    }

    public void setApplyFilter(boolean applyFilter){
        this.applyFilter = applyFilter;
    }

    public void setInterceptTouchEventChildId(int interceptChildId) {
        this.interceptChildId = interceptChildId;
    }


}
