package com.cydabex.utils.i18n;

/**
 * Holds the traditional and spei tab strings, with no behaviour.
 */
public class TransferTabs {
	public String traditional;
	public String spei;

	public TransferTabs() {
	}
}
