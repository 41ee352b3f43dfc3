package com.cydabex.utils.i18n;

/**
 * Same shape as TitleCount: the one and other strings, stored separately.
 */
public class ValidTitleCount {
	public String one;
	public String other;

	public ValidTitleCount() {
	}
}
