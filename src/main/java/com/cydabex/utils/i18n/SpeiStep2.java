/*
 * Nests a SubSteps object under a title string; either may stay null.
 */
package com.cydabex.utils.i18n;

public class SpeiStep2 {
	public String title;
	public SubSteps subSteps;

	public SpeiStep2() {
	}
}
