package com.cydabex.utils;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Gesture listener that takes a quick horizontal swipe to the right as the back gesture: the
 * activity goes back as with its back button.
 */
public class SwipeBackListener extends GestureDetector.SimpleOnGestureListener {

    private final Activity activity;
    private final int minDistance;
    private final int minVelocity;

    public SwipeBackListener(Activity activity) {
        this.activity = activity;
        ViewConfiguration configuration = ViewConfiguration.get(activity);
        // A swipe must travel several touch slops, so scrolling taps don't close the screen.
        this.minDistance = configuration.getScaledTouchSlop() * 4;
        this.minVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start == null || end == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        if (dx > minDistance && Math.abs(dx) > Math.abs(dy) && velocityX > minVelocity) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
