/*
 * Mutable holder for a message, a version code and a device type, filled either through the
 * three-argument constructor or field by field through the setters after the no-argument
 * constructor.
 */
package com.cydabex.beans;

import d.f.b.k;

public final class Sugerencia {

    private String message;

    /**
     * Boxed Integer, so it stays null after the no-argument constructor, while the three-argument
     * constructor's int is boxed on assignment.
     */
    private Integer versionCode;

    private String deviceType;

    public Sugerencia() {

    }

    public Sugerencia(String message, int codeVersion, String deviceType) {
        this();

        k.c(message, "message");
        k.c(deviceType, "deviceType");

        this.message = message;
        this.deviceType = deviceType;
        this.versionCode = codeVersion;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Integer getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public final String getDeviceType() {
        return deviceType;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
