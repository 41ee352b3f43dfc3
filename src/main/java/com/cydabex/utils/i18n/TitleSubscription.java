package com.cydabex.utils.i18n;

/**
 * Holds two strings, one for the subscribe state and one for subscribed.
 */
public class TitleSubscription {
	public String subscribe;
	public String subscribed;

	public TitleSubscription() {
	}
}
