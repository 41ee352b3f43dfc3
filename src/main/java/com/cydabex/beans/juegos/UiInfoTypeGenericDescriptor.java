/*
 * Holds four strings, label, playLabel, playDescHelp and resultIconUrl, and moves them through a
 * Parcel. The nested CREATOR builds instances through the Parcel constructor, which delegates to
 * readFromParcel. Both parcel methods keep the same field order.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class UiInfoTypeGenericDescriptor.
 */
public final class UiInfoTypeGenericDescriptor extends AbstractParcelable {
	private String label;
	private String playLabel;
	private String playDescHelp;
	private String resultIconUrl;

	/**
	 * Android looks up this public static CREATOR field by name; the null argument only fills the
	 * DefaultConstructorMarker slot.
	 */
	public static final CREATOR CREATOR = new CREATOR(null);


	public static final class CREATOR implements Parcelable.Creator<UiInfoTypeGenericDescriptor> {
		
		private CREATOR() {
		}

		public CREATOR(DefaultConstructorMarker marker) {
			this();
		}
		
		public UiInfoTypeGenericDescriptor createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			return new UiInfoTypeGenericDescriptor(parcel);
		}
		
		public UiInfoTypeGenericDescriptor[] newArray(int size) {
			return new UiInfoTypeGenericDescriptor[size];
		}
	}


	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getPlayLabel() {
		return this.playLabel;
	}

	public final void setPlayLabel(String playLabel) {
		this.playLabel = playLabel;
	}

	public final String getPlayDescHelp() {
		return this.playDescHelp;
	}

	public final void setPlayDescHelp(String playDescHelp) {
		this.playDescHelp = playDescHelp;
	}

	public final String getResultIconUrl() {
		return this.resultIconUrl;
	}

	public final void setResultIconUrl(String resultIconUrl) {
		this.resultIconUrl = resultIconUrl;
	}
	
	/**
	 * Leaves all four fields null; only the four-argument constructor rejects null, and the
	 * setters accept it.
	 */
	public UiInfoTypeGenericDescriptor() {
	}
	
	/**
	 * Reads the four strings in the order writeToParcel writes them, without null checks.
	 */
	public UiInfoTypeGenericDescriptor(Parcel parcel) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		readFromParcel(parcel);
	}

	/**
	 * Each argument is checked with Intrinsics, which throws on null before any field is assigned.
	 */
	public UiInfoTypeGenericDescriptor(String label,
									   String playLabel,
									   String playDescHelp,
									   String resultIconUrl) {
		Intrinsics.checkNotNullParameter(label, "label");
		Intrinsics.checkNotNullParameter(playLabel, "playLabel");
		Intrinsics.checkNotNullParameter(playDescHelp, "playDescHelp");
		Intrinsics.checkNotNullParameter(resultIconUrl, "resultIconUrl");
		this.label = label;
		this.playLabel = playLabel;
		this.playDescHelp = playDescHelp;
		this.resultIconUrl = resultIconUrl;
	}

	/**
	 * The order label, playLabel, playDescHelp, resultIconUrl must stay in step with
	 * readFromParcel, since the Parcel is read back by position.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		writeStringToParcel(parcel, this.label);
		writeStringToParcel(parcel, this.playLabel);
		writeStringToParcel(parcel, this.playDescHelp);
		writeStringToParcel(parcel, this.resultIconUrl);
	}
	
	@Override
	public void readFromParcel(Parcel parcel) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		this.label = readStringFromParcel(parcel);
		this.playLabel = readStringFromParcel(parcel);
		this.playDescHelp = readStringFromParcel(parcel);
		this.resultIconUrl = readStringFromParcel(parcel);
	}
}
