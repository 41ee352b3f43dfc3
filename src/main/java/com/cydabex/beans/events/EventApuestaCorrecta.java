package com.cydabex.beans.events;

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
}
