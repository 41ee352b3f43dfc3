package com.cydabex.utils.i18n;

/**
 * Holds a title and a message string; the constructor is its only method.
 */
public class WithoutMessage {
	public String title;
	public String message;

	public WithoutMessage() {
	}
}
