/*
 * Plain holder of a title, content and button string; every field starts null.
 */
package com.cydabex.utils.i18n;

public class RequestReceivedModal {
	public String title;
	public String content;
	public String button;

	public RequestReceivedModal() {
	}
}
