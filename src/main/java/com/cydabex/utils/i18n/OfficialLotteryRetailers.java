/*
 * Holds title and content strings for one text block, and both start null.
 */
package com.cydabex.utils.i18n;

public class OfficialLotteryRetailers{
public String title;
public String content;
}
