/*
 * Pairs two strings, one for the archive state and one for unarchive.
 */
package com.cydabex.utils.i18n;

public class TitleArchive {
	public String archive;
	public String unarchive;

	public TitleArchive() {
	}
}
