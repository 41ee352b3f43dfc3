/*
 * Wraps a single public String field named success, with nothing else.
 */
package com.cydabex.utils.i18n;

public class StepsSuccess {
	public String success;

	public StepsSuccess() {
	}
}
