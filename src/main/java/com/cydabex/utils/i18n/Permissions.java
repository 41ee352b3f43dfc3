/*
 * Holds permission prompt strings: a write-permission request and its message, followed by
 * per-feature labels from camera to address book.
 */
package com.cydabex.utils.i18n;

public class Permissions {
  public String requestWritePermission;
  public String requestWritePermissionMessage;
  public String camera;
  public String pushNotifications;
  public String install;
  public String scan;
  public String addressBook;
}
