package com.cydabex.fragments;

import com.cydabex.beans.JugadaLoteria;

/**
 * Activity that hosts the manual bet pages: it holds the lottery ticket being filled and gets
 * ready before a page draws a Selvilix bet.
 */
public interface ApuestaHost {

    void prepareSelvilixView();

    JugadaLoteria getTicket();
}
