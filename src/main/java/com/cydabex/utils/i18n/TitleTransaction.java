package com.cydabex.utils.i18n;

/**
 * Holds the deposit and transfer strings side by side as plain storage.
 */
public class TitleTransaction{
	public String deposit;
	public String transfer;

	public TitleTransaction() {
	}
}
