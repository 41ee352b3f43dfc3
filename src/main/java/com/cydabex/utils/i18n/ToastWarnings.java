package com.cydabex.utils.i18n;

/**
 * Two warning strings, addPayment and completeData, kept as bare public fields.
 */
public class ToastWarnings {
	public String addPayment;
	public String completeData;

	public ToastWarnings() {
	}
}
