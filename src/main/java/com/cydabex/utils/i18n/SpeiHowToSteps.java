/*
 * Holds steps one and three as strings, step two as a nested SpeiStep2, plus advice.
 */
package com.cydabex.utils.i18n;

public class SpeiHowToSteps {
	public String step1;
	public SpeiStep2 step2;
	public String step3;


	public String advice;

	public SpeiHowToSteps() {
	}
}
