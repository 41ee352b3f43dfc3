/*
 * Holds two progress-check strings; it is a separate type from Notifications__1.
 */
package com.cydabex.utils.i18n;

public class Notifications{
public String checkPrizeProgress;
public String checkScanProgress;
}
