/*
 * Pairs a title and text for no camera permission with a second pair for after retry-and-deny,
 * plus grant and retry texts.
 */
package com.cydabex.utils.i18n;

public class CameraPermissionRequired {
    public String grantPermission;
    public String noCameraPermission;
    public String noCameraPermissionAfterRetryAndDeny;
    public String retry;
    public String titleNoCameraPermission;
    public String titleNoCameraPermissionAfterRetryAndDeny;
}
