package com.cydabex.fragments;

/**
 * Activity that hosts the manual bet pages and gets ready before a page draws a Selvilix bet.
 */
public interface ApuestaHost {

    void prepareSelvilixView();
}
