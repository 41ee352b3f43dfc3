/*
 * Turns a press on a view into repeated onRepeat calls. A touch down schedules a runnable on a
 * Handler that calls onRepeat, reposts itself and shortens its own delay, until an up, a cancel or
 * a move beyond the slop stops it. A release under 500 ms that was not cancelled gets one onRepeat
 * on release instead, since no repeat has run yet. The handler, the shrinking delay and the
 * cancelled flag are shared by onTouch, stopRepeat and the runnable, and stopRepeat resets them so
 * the next press starts over at 500 ms.
 */
package com.cydabex.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.cydabex.services.log.LoggerService;

public abstract class RepeatClickListener implements View.OnTouchListener {

    private float startX;
    private float startY;

    /**
     * Distance, in the event's coordinate units, the finger may drift from the down point on
     * either axis before repeating stops.
     */
    private int touchSlop = 15;

    /**
     * Delay in ms before the next repeat; it shrinks while a press lasts and stopRepeat puts it
     * back to 500.
     */
    private int repeatDelay = 500;

    private Handler handler = null;
    private long downTime;
    private boolean cancelled;

    private Runnable repeatRunnable = new Runnable() {

        @Override
        public void run() {
            onRepeat();
            // onRepeat may itself call stopRepeat, which nulls the handler; the check stops the
            // chain from being reposted in that case.
            if (handler != null) {
                // The repost uses the current delay before it is reduced, so the gaps run 500
                // (first post), 500, 460, 420, and so on down to 120, where they stay.
                handler.postDelayed(this, repeatDelay);
            }
            // speed up the repetition while the delay is above the minimum
            if (repeatDelay>120)
                repeatDelay-=40;
        }
    };


    public abstract void onRepeat();

    /**
     * Always sets cancelled, so a later ACTION_UP does not count as a tap. The cleanup runs only
     * while a repeat chain exists: it drops queued runnables, restores the 500 ms delay and
     * unpresses the view.
     */
    protected void stopRepeat(View v) {
        cancelled=true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            repeatDelay = 500;
            v.setPressed(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                startX = event.getX();
                startY = event.getY();
                downTime = System.currentTimeMillis();
                cancelled = false;
                // A second down while a handler still exists starts no second chain and keeps the
                // shortened delay.
                if (handler == null) {
                    handler = new Handler();
                    handler.postDelayed(repeatRunnable, repeatDelay);
                    v.setPressed(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRepeat(v);
                return true;

            case MotionEvent.ACTION_UP:
                long diff = System.currentTimeMillis() - downTime;
                // A quick release with no cancelling move counts as a tap: the first repeat, due
                // 500 ms after down, has not fired, so onRepeat runs once here.
                if (diff < 500 && !cancelled){
                    onRepeat();
                }
                stopRepeat(v);

                return true;

            case MotionEvent.ACTION_MOVE:
                float diffX = event.getX() - startX;
                float diffY = event.getY() - startY;
                LoggerService.INSTANCE.log("TAG", "diffX: "+diffX);
                LoggerService.INSTANCE.log("TAG", "diffY: "+diffY);
                // Leaving the slop square sets cancelled through stopRepeat, so the later release
                // is not taken as a tap either.
                if (Math.abs(diffX) > touchSlop || Math.abs(diffY) > touchSlop) {
                    stopRepeat(v);
                }
                return true;
        }
        // Other actions are not consumed.
        return false;

    }
}
