/*
 * Serializable result of a match: a score string plus a list of string values, neither of which
 * may be null through the constructor or the setters.
 */
package com.cydabex.beans;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class MatchResultInfoType implements Serializable {

	private String score;
	private List<String> values;

	/**
	 * Keeps the caller's list reference itself, so later changes to that list show through
	 * getValues.
	 */
	public MatchResultInfoType(String score, List<String> values){
		Intrinsics.checkNotNullParameter(score, "score");
		Intrinsics.checkNotNullParameter(values, "values");
		this.score = score;
		this.values = values;
	}

	public final String getScore() {
		return this.score;
	}

	public final List<String> getValues() {
		return this.values;
	}

	public final void setScore(String score) {
		Intrinsics.checkNotNullParameter(score, "<set-?>");
		this.score = score;
	}

	public final void setValues(List<String> values) {
		Intrinsics.checkNotNullParameter(values, "<set-?>");
		this.values  = values;
	}

}
