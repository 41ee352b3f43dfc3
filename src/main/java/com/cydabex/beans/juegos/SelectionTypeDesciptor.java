/*
 * Holds four optional strings, label, value, desc and imgUrl, and moves them through an Android
 * Parcel. writeToParcel and readFromParcel use the string helpers inherited from
 * AbstractParcelable in one fixed order. The nested CREATOR rebuilds an instance through the
 * Parcel constructor, which hands the work to readFromParcel.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionTypeDesciptor extends AbstractParcelable {
	private String label;
	private String value;
	private String desc;
	private String imgUrl;
	
	/**
	 * Android finds the unmarshaller through a public static field named CREATOR; the null passed
	 * here only fills the DefaultConstructorMarker parameter.
	 */
	public static final CREATOR CREATOR = new CREATOR(null);


	public static final class CREATOR implements Parcelable.Creator<SelectionTypeDesciptor> {

		private CREATOR() {
		}

		public CREATOR(DefaultConstructorMarker marker) {
			this();
		}

		public SelectionTypeDesciptor createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			return new SelectionTypeDesciptor(parcel);
		}
	
		public SelectionTypeDesciptor[] newArray(int size) {
			return new SelectionTypeDesciptor[size];
		}

	}
	
	public final String getLabel() {
		return this.label;
	}
	
	public final void setLabel(String label) {
		this.label = label;
	}
	
	public final String getValue() {
		return this.value;
	}
	
	public final void setValue(String value) {
		this.value = value;
	}
	
	public final String getDesc() {
		return this.desc;
	}
	
	public final void setDesc(String desc) {
		this.desc = desc;
	}
	
	public final String getImgUrl() {
		return this.imgUrl;
	}
	
	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	
	
	public SelectionTypeDesciptor() {
		super();
	}
	
	/**
	 * Only value is null-checked; label, desc and imgUrl stay null until their setters are called,
	 * and those setters accept null.
	 */
	public SelectionTypeDesciptor(String value) {
		super();
		Intrinsics.checkNotNullParameter(value, "value");
		this.value = value;
		
	}
	
	public SelectionTypeDesciptor(Parcel parcel) {
		super();
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		readFromParcel(parcel);
		
	}
	
	
	
	/**
	 * Fields are written in the same order readFromParcel reads them, because a Parcel is read
	 * back by position; reordering or adding a field on one side only would shift every later
	 * value.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		writeStringToParcel(parcel,this.label);
		writeStringToParcel(parcel,this.value);
		writeStringToParcel(parcel,this.desc);
		writeStringToParcel(parcel,this.imgUrl);
	}

	@Override
	public void readFromParcel(Parcel parcel) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		this.label =readStringFromParcel(parcel);
		this.value =readStringFromParcel(parcel);
		this.desc =readStringFromParcel(parcel);
		this.imgUrl =readStringFromParcel(parcel);
	}

	
	
	
}
