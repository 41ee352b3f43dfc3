/*
 * Four public sub-step strings, read and written directly with no accessors.
 */
package com.cydabex.utils.i18n;

public class SubSteps {
	public String subStep1;
	public String subStep2;
	public String subStep3;
	public String subStep4;

	public SubSteps() {
	}
}
