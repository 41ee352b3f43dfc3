/*
 * Pairs a string value with a highlighted flag and parcels both. Every construction path leaves
 * value non-null: the no-argument and Parcel constructors start from an empty string, the setter
 * and the value constructors reject null, and readFromParcel turns a null read into an empty
 * string. equals and hashCode look only at value, so two instances that differ only in highlighted
 * are equal.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionValue extends AbstractParcelable {
	private String value;
	private boolean highlighted;

	public static final CREATOR CREATOR = new CREATOR(null);


	public static final class CREATOR implements Parcelable.Creator<SelectionValue> {

		private CREATOR() {
		}

		public CREATOR(DefaultConstructorMarker marker) {
			this();
		}

		public SelectionValue createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			return new SelectionValue(parcel);
		}

		public SelectionValue[] newArray(int size) {
			return new SelectionValue[size];
		}

	}
	
	public final boolean getHighlighted() {
		return this.highlighted;
	}
	
	public final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}
	
	public final String getValue() {
		return this.value;
	}
	
	public final void setValue(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.value = value;
	}
	

	public SelectionValue() {
		super();
		this.value = "";
	}

	public SelectionValue(String value, boolean highLighted) {
		super();
		Intrinsics.checkNotNullParameter(value, "value");
		this.value = "";
		this.value = value;
		this.highlighted = highLighted;
		
	}

	// Kotlin default-argument constructor: bit 2 of the mask means "highlighted" was omitted
	public SelectionValue(String value, boolean highLighted, int mask, DefaultConstructorMarker marker) {
		this(value, (mask & 2) != 0 ? false : highLighted);
	}

	public SelectionValue(String value) {
		// Passes mask 2, so the default-argument constructor ignores the boolean given here and
		// uses false for highlighted.
		this(value, false, 2, null);
	}
	
	public SelectionValue(Parcel parcel) {
		super();
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		this.value = "";
		readFromParcel(parcel);
		
	}



	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		writeStringToParcel(parcel, this.value);
		writeBooleanToParcel(parcel, this.highlighted);
	}

	@Override
	public void readFromParcel(Parcel parcel) {

		Intrinsics.checkNotNullParameter(parcel, "parcel");
		String readString = readStringFromParcel(parcel);
		if (readString == null) {
			readString = "";
		}
		this.value = readString;
		// checkNotNullExpressionValue throws if the helper returns null, so a missing boolean
		// fails here with a named message before it is unboxed into highlighted.
		Boolean readBoolean = readBooleanFromParcel(parcel);
		Intrinsics.checkNotNullExpressionValue(readBoolean, "readBooleanFromParcel(parcel)");
		this.highlighted = readBoolean;


	}

	/**
	 * Returns 0 because the parcelled form holds only a string and a boolean, with no file
	 * descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SelectionValue)) {
			return false;
		}
		SelectionValue selectionValue = (SelectionValue) obj;
		return Intrinsics.areEqual((Object) this.value, (Object) selectionValue.value);
	}

	public int hashCode() {
		// Hashes value alone, matching equals, so a HashSet or HashMap key treats instances with
		// the same value as one entry whatever their highlighted flag.
		return value.hashCode();
	}
}
