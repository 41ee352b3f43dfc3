/*
 * Holds one match as a serializable bean. It has a numeric id, a type id string, the local and
 * visitor teams as MatchTeamInfoType objects, and an optional MatchResultInfoType. The type id is
 * the value MatchesInfoSorteo.matchesByType compares when it filters a list of matches.
 */
package com.cydabex.beans;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class MatchInfoType implements Serializable {

	private long id;
	private String typeId;
	private MatchTeamInfoType local;
	private MatchTeamInfoType visitor;
	private MatchResultInfoType resultInfo;

	/**
	 * Throws if typeId, local or visitor is null. resultInfo is not checked, so a match can be
	 * built with no result yet.
	 */
	public MatchInfoType(long id, String typeId, MatchTeamInfoType local, MatchTeamInfoType visitor, MatchResultInfoType resultInfo){
		Intrinsics.checkNotNullParameter(typeId, "typeId");
		Intrinsics.checkNotNullParameter(local, "local");
		Intrinsics.checkNotNullParameter(visitor, "visitor");
		this.id = id;
		this.typeId = typeId;
		this.local = local;
		this.visitor = visitor;
		this.resultInfo = resultInfo;
	}

	public final long getId() {
		return this.id;
	}

	public final MatchTeamInfoType getLocal() {
		return this.local;
	}

	public final String getTypeId() {
		return this.typeId;
	}

	public final MatchTeamInfoType getVisitor() {
		return this.visitor;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setLocal(MatchTeamInfoType local) {
		Intrinsics.checkNotNullParameter(local, "<set-?>");
		this.local = local;
	}

	public final void setTypeId(String type) {
		Intrinsics.checkNotNullParameter(type, "<set-?>");
		this.typeId = type;
	}

	public final void setVisitor(MatchTeamInfoType visitor) {
		Intrinsics.checkNotNullParameter(visitor, "<set-?>");
		this.visitor = visitor;
	}

	public final MatchResultInfoType getResultInfo() {
		return this.resultInfo;
	}

	/**
	 * Unlike the other object setters, this one accepts null, which matches the constructor.
	 */
	public final void setResultInfo(MatchResultInfoType resultInfo) {
		this.resultInfo = resultInfo;
	}

}
