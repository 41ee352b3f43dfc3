/*
 * Wraps a list of SelectionValue and parcels it as a typed list. writeTypedList sends each element
 * through its own writeToParcel. readFromParcel rebuilds the elements through
 * SelectionValue.CREATOR into a new ArrayList, so the read side gets fresh objects.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SelectionValuesContainer extends AbstractParcelable {
	/**
	 * Starts as an empty ArrayList so a new container never returns null; the setter and the list
	 * constructor keep the caller's list itself, so later changes to that list show through
	 * getSelections.
	 */
	private List<SelectionValue> selections= new ArrayList<>();

	public static final CREATOR CREATOR = new CREATOR(null);


	public static final class CREATOR implements Parcelable.Creator<SelectionValuesContainer> {

		private CREATOR() {
		}

		public CREATOR(DefaultConstructorMarker marker) {
			this();
		}

		public SelectionValuesContainer createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			return new SelectionValuesContainer(parcel);
		}

		public SelectionValuesContainer[] newArray(int size) {
			return new SelectionValuesContainer[size];
		}

	}
	
	public final List<SelectionValue> getSelections() {
		return this.selections;
	}
	
	public final void setSelections(List<SelectionValue> list) {
		Intrinsics.checkNotNullParameter(list, "<set-?>");
		this.selections = list;
	}
	
	public SelectionValuesContainer() {
		super();
	}
	
	public SelectionValuesContainer(Parcel parcel) {
		super();
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		readFromParcel(parcel);
		
	}
	
	
	
	public SelectionValuesContainer(List<SelectionValue> selections) {
		super();
		Intrinsics.checkNotNullParameter(selections, "selections");
		this.selections = selections;
		
	}
	
	
	
	
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeTypedList(selections);
	}

	@Override
	public void readFromParcel(Parcel parcel) {

		Intrinsics.checkNotNullParameter(parcel, "parcel");
		// Reading into a new list leaves whatever list was set before untouched.
		this.selections = new ArrayList<>();
		parcel.readTypedList(this.selections, SelectionValue.CREATOR);

	}

	
	
	
}
