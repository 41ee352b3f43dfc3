/*
 * Turns a press into repeated onRepeat calls: the first after 500 ms held, then faster, until
 * release, a move past touchSlop or a cancel stops them through stopRepeating. A short tap without
 * movement fires onRepeat once on release. The handler field serves as the running flag, set on
 * press and cleared on stop.
 */
package com.cydabex.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import logging.Logger;

public abstract class RepeatTouchListener implements View.OnTouchListener {

    private int touchSlop = 15;

    private long startTime;
    private float startX;
    private float startY;
    private boolean moved;

    private int repeatDelay = 500; //initial delay in ms
    private Handler handler = null;

    private Runnable repeatRunnable = new Runnable() {

        @Override
        public void run() {
            onRepeat();

            if (handler!=null)
                handler.postDelayed(this, repeatDelay);

            // Each run reposts with the current delay, then shortens it by 40 ms while above 120,
            // so gaps go 500, 500, 460 and on down to 140, then stay at 100 ms.
            if (repeatDelay>120)
                repeatDelay = repeatDelay - 40;

        }
    };

    protected void stopRepeating(View view) {
        // Setting moved also keeps the ACTION_UP tap path from calling onRepeat after a press
        // already stopped by movement.
        moved = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            repeatDelay = 500;
            view.setPressed(false);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                startTime = System.currentTimeMillis();
                moved = false;
                if (handler == null) {
                    handler = new Handler();
                    handler.postDelayed(repeatRunnable, repeatDelay); //initial Delay for first call

                    view.setPressed(true);
                }

                return true;

            case MotionEvent.ACTION_UP:
                // A release within 500 ms, before the first repeat is due, counts as a tap; longer
                // holds already got their calls from the runnable.
                if((System.currentTimeMillis() - startTime < 500) && !moved) {
                    onRepeat();
                }
                stopRepeating(view);
                return true;
            case MotionEvent.ACTION_MOVE:
                float diffX = motionEvent.getX() - startX;
                float diffY = motionEvent.getY() - startY;


                Logger.LoggerInstance.debug("TAG", "diffX: " + diffX);
                Logger.LoggerInstance.debug("TAG", "diffY: " + diffY);

                // Movement in any direction past touchSlop stops
                // repeating.
                if (Math.abs(diffX) > touchSlop || Math.abs(diffY) > touchSlop)
                    stopRepeating(view);

                return true;

            case MotionEvent.ACTION_CANCEL:
                stopRepeating(view);
                return true;
        }
        return false;
    }

    public abstract void onRepeat();
}
