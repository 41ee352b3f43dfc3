/*
 * Stores an endpoint resource adapter as a bold text view's translator.
 */
package com.cydabex.utils;

import app.services.EndpointResourceAdapter;

public final class BoldTextBinder {
    public static void bind(TextViewHelveticaBold caps, EndpointResourceAdapter key) {
        caps.translator = key;
    }
}
