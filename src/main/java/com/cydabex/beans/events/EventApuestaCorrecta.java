package com.cydabex.beans.events;

import android.view.View;

public class EventApuestaCorrecta {

    public boolean betsFilledTooltipDisplayed;

    public EventApuestaCorrecta(boolean betsFilledTooltipDisplayed) {
        this.betsFilledTooltipDisplayed = betsFilledTooltipDisplayed;
    }

    /**
     * The no-argument constructor leaves betsFilledTooltipDisplayed false; the field stays public
     * and mutable.
     */
    public EventApuestaCorrecta(){}

    /** The page whose bet became complete: the manual screen finds that page's own views in it. */
    private View rootView;

    public EventApuestaCorrecta(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }
}
