/*
 * Plain holder of a title and a description string; both start null.
 */
package com.cydabex.utils.i18n;

public class Second {
	public String title;
	public String description;

	public Second() {
	}
}
