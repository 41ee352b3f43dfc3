/*
 * Title, content and button strings, with Web variants of content and button.
 */
package com.cydabex.utils.i18n;

public class WarningModal {
	public String title;
	public String content;
	public String button;
	public String contentWeb;
	public String buttonWeb;

	public WarningModal() {
	}
}
