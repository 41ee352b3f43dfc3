/*
 * Serializable holder for a list of MatchInfoType objects, with a filter that picks the matches
 * whose type id equals a descriptor's type id. The no-argument constructor goes through the mask
 * constructor so that it starts with an empty list.
 */
package com.cydabex.beans;

import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MatchesInfoSorteo implements Serializable {

	private List<MatchInfoType> matches;

	public MatchesInfoSorteo(List<MatchInfoType> matches){
		Intrinsics.checkNotNullParameter(matches, "matches");
		this.matches = matches;
	}

	public final List<MatchInfoType> getMatches() {
		return this.matches;
	}

	public final void setMatches(List<MatchInfoType> matches) {
		Intrinsics.checkNotNullParameter(matches, "<set-?>");
		this.matches = matches;
	}

	// / <summary>
	// / Select matches with the given Type
	// / </summary>
	// / <param name="type">The input type to filter the matches</param>
	// / <returns>
	// / The matches with the given Type, a new list
	// / </returns>
	public final List<MatchInfoType> matchesByType(TypeGenericDescriptor type) {
		// A null descriptor gives a new empty list, not every match.
		if (type == null) {
			return (List<MatchInfoType>)new ArrayList();
		} else {
			Iterable<MatchInfoType> allMatches = (Iterable<MatchInfoType>)this.matches;
			Collection filtered = (Collection)(new ArrayList());

			// Keeps list order and compares with null-safe equality. For example, type ids A, B, A
			// filtered by A return the first and third matches in a new list.
			for(Object element : allMatches) {
				if (Intrinsics.areEqual((Object)((MatchInfoType)element).getTypeId(), (Object)type.getTypeId())) {
					filtered.add(element);
				}
			}

			return (List<MatchInfoType>) filtered;
		}
	}

	/**
	 * If bit 0 of mask is set, the list argument is ignored and a new empty ArrayList is used.
	 * With mask 0 the list is passed on and must not be null.
	 */
	public MatchesInfoSorteo(List list, int mask, DefaultConstructorMarker constructorMarker) {
		this((mask & 1) != 0 ? (List<MatchInfoType>)(new ArrayList<MatchInfoType>()) : list);
	}

	public MatchesInfoSorteo(){
		this(null, 1, null);
	}
}
