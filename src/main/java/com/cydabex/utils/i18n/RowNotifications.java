/*
 * Holds title and content strings, each with a separate Web variant field.
 */
package com.cydabex.utils.i18n;

public class RowNotifications {
	public String title;
	public String titleWeb;
	public String content;
	public String contentWeb;

	public RowNotifications() {
	}
}
