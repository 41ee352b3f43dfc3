package com.cydabex.utils.i18n;

/**
 * Only a title and a button string, kept as plain storage.
 */
public class WarningRequiredPhone {
	public String title;
	public String button;

	public WarningRequiredPhone() {
	}
}
