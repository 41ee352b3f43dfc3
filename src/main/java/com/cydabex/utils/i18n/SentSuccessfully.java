/*
 * Public title and description strings, kept as plain storage with no behaviour.
 */
package com.cydabex.utils.i18n;

public class SentSuccessfully {
	public String title;
	public String description;

	public SentSuccessfully() {
	}
}
