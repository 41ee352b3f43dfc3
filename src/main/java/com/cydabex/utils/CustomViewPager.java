/*
 * A ViewPager that won't intercept touches landing inside one registered view, leaving those
 * gestures to that view. It also catches IllegalArgumentException from the base interception and
 * returns false instead, so the pager doesn't take that event.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private View ignoredTouchView;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIgnoreTouchView(View view) {
        ignoredTouchView = view;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ignoredTouchView != null && ignoredTouchView != null) {
            Rect hitRect = new Rect();
            // getHitRect gives the view's rectangle in its parent's coordinates, which match the
            // event's coordinates only when the view is a direct child of this pager.
            ignoredTouchView.getHitRect(hitRect);
            if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                return false;
            }
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }

}
