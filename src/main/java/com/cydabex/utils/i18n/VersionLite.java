/*
 * Holds one public banner warning string; it is null until assigned.
 */
package com.cydabex.utils.i18n;

public class VersionLite {
 public String bannerWarning;
}
