package com.cydabex.utils.i18n;

/**
 * Six public strings: a title, period labels for today, week and month, and two info texts.
 */
public class TransferLimits {
	public String titleLimits;
	public String infoLargeTransfer;
	public String today;
	public String week;
	public String month;
	public String info;

	public TransferLimits() {
	}
}
