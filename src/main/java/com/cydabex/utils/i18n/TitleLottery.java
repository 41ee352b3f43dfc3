package com.cydabex.utils.i18n;

/**
 * Five public String fields, one for each listed name, with no logic.
 */
public class TitleLottery {


	public String euromillones;
	public String primitiva;
	public String bonoloto;
	public String gordo;
	public String quinigol;

	public TitleLottery() {
	}
}
