/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: the answer forms the
 * app reads (com/cydabex/beans/RestOperation: {"status", "message", ...}) and money in cents.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonObject;

final class Api {

    private Api() {
    }

    /** An answer other than 200: the app maps the code (401 wrong login, 403/400/404/409 a RestOperation; a null status: no body). */
    static final class Fail extends RuntimeException {
        final int code;
        final String status;
        /** The answer's own code (RestOperation.code), or null. */
        String opCode;
        /** More of the answer's RestOperation fields (its subtitle...), or null. */
        JsonObject more;

        Fail(int code, String status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    static JsonObject op(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (message != null) {
            o.addProperty("message", message);
        }
        return o;
    }

    static JsonObject ok(String message) {
        return op("OK", message);
    }

    /** Euros (as the app sends them, a double) to cents; half a cent rounds up. */
    static long cents(double euros) {
        return Math.round(euros * 100.0);
    }

    static double euros(long cents) {
        return cents / 100.0;
    }
}
