/*
 * Plain holder of six public String fields, two of them button texts, with no logic.
 */
package com.cydabex.utils.i18n;

public class RetrieveConfirmModal {
	public String title;
	public String bank;
	public String iban;
	public String amount;
	public String buttonOK;
	public String buttonEdit;


	public RetrieveConfirmModal() {
	}
}
