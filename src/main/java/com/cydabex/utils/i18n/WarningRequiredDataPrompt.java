/*
 * Content, title and button strings, held as public fields with no logic.
 */
package com.cydabex.utils.i18n;

public class WarningRequiredDataPrompt {
	public String content;
	public String title;
	public String button;

	public WarningRequiredDataPrompt() {
	}
}
