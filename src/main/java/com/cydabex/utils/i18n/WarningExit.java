/*
 * Title, content and two button strings, OK and KO, kept as public fields.
 */
package com.cydabex.utils.i18n;

public class WarningExit {
	public String title;
	public String content;
	public String buttonOK;
	public String buttonKO;

	public WarningExit() {
	}
}
