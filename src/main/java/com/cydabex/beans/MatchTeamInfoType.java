/*
 * Serializable description of one team in a match, with a name, a picture URL, an info string and
 * a score string; MatchInfoType uses it for both its local and visitor sides.
 */
package com.cydabex.beans;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class MatchTeamInfoType implements Serializable {

	private String score;
	private String info;
	private String name;
	private String pictureUrl;

	/**
	 * Arguments come in the order name, pictureUrl, info, score. The first three throw when null,
	 * while score may be null.
	 */
	public MatchTeamInfoType(String name, String pictureUrl, String info, String score){
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(pictureUrl, "pictureUrl");
		Intrinsics.checkNotNullParameter(info, "info");
		this.name = name;
		this.pictureUrl = pictureUrl;
		this.info = info;
		this.score = score;
	}

	public final String getInfo() {
		return this.info;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPictureUrl() {
		return this.pictureUrl;
	}

	public final String getScore() {
		return this.score;
	}

	public final void setInfo(String info) {
		Intrinsics.checkNotNullParameter(info, "<set-?>");
		this.info = info;
	}

	public final void setName(String name) {
		Intrinsics.checkNotNullParameter(name, "<set-?>");
		this.name = name;
	}

	public final void setPictureUrl(String pictureUrl) {
		Intrinsics.checkNotNullParameter(pictureUrl, "<set-?>");
		this.pictureUrl = pictureUrl;
	}

	/**
	 * This is the only setter here without a null check, so a team can have no score.
	 */
	public final void setScore(String score) {
		this.score = score;
	}

}
