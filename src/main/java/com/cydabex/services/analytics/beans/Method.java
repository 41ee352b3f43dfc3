/*
 * Login and registration methods, each holding the lowercase text sent as the method parameter.
 */
package com.cydabex.services.analytics.beans;

public enum Method {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    EMAIL("email");

    private String value;

    Method(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
