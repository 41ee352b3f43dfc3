/*
 * Carries display data, six strings and an alphabeticIndexing flag, and parcels them. The full
 * constructor requires the four leading strings to be non-null, while playLayout, logoResultados
 * and alphabeticIndexing may be left out. The shorter constructors forward to the mask-taking
 * constructor, which substitutes null or false for the omitted values. Parcel writing and reading
 * go through the AbstractParcelable helpers in one fixed field order, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class UiInfoGenericDescriptor.
 */
public final class UiInfoGenericDescriptor extends AbstractParcelable {
	private String boletoMiniImgUrl;
	private String logo;
	private String logoNoBorde;
	private String color;
	private String play_layout;
	private String logoResultados;
	private boolean alphabeticIndexing;

	/**
	 * Companion.getCREATOR and the static getCREATOR both expose the CREATOR field below.
	 */
	public static final Companion Companion = new Companion(null);


	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

	    public final Parcelable.Creator<UiInfoGenericDescriptor> getCREATOR() {
	        return UiInfoGenericDescriptor.CREATOR;
	    }

	}

	public static final Parcelable.Creator<UiInfoGenericDescriptor> getCREATOR() {
		return CREATOR;
	}


	public final String getBoletoMiniImgUrl() {
		return this.boletoMiniImgUrl;
	}

	public final void setBoletoMiniImgUrl(String boletoMiniImgUrl) {
		this.boletoMiniImgUrl = boletoMiniImgUrl;
	}

	public final String getLogo() {
		return this.logo;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final String getLogoNoBorde() {
		return this.logoNoBorde;
	}

	public final void setLogoNoBorde(String logoNoBorde) {
		this.logoNoBorde = logoNoBorde;
	}

	public final String getColor() {
		return this.color;
	}

	public final void setColor(String color) {
		this.color = color;
	}

	public final String getPlay_layout() {
		return this.play_layout;
	}

	public final void setPlay_layout(String playLayout) {
		this.play_layout = playLayout;
	}

	public final String getLogoResultados() {
		return this.logoResultados;
	}

	public final void setLogoResultados(String logoResultados) {
		this.logoResultados = logoResultados;
	}

	public final boolean getAlphabeticIndexing() {
		return this.alphabeticIndexing;
	}

	public final void setAlphabeticIndexing(boolean alphabeticIndexing) {
		this.alphabeticIndexing = alphabeticIndexing;
	}

	/**
	 * Leaves every string null and alphabeticIndexing false, with none of the non-null checks the
	 * full constructor applies.
	 */
	public UiInfoGenericDescriptor() {
	}

	public UiInfoGenericDescriptor(String boletoMiniImgUrl,
								   String logo,
								   String logoNoBorde,
								   String color,
								   String playLayout,
								   String logoResultados,
								   boolean alphabeticIndexing) {
		// Only the first four strings are required; playLayout and logoResultados may be null.
		Intrinsics.checkNotNullParameter(boletoMiniImgUrl, "boletoMiniImgUrl");
		Intrinsics.checkNotNullParameter(logo, "logo");
		Intrinsics.checkNotNullParameter(logoNoBorde, "logoNoBorde");
		Intrinsics.checkNotNullParameter(color, "color");
		this.boletoMiniImgUrl = boletoMiniImgUrl;
		this.logo = logo;
		this.logoNoBorde = logoNoBorde;
		this.color = color;
		this.play_layout = playLayout;
		this.logoResultados = logoResultados;
		this.alphabeticIndexing = alphabeticIndexing;
	}

	// Kotlin default-argument constructor: mask bits 16, 32 and 64 mark the omitted trailing arguments
	public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String playLayout, String logoResultados, boolean alphabeticIndexing, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(boletoMiniImgUrl, logo, logoNoBorde, color, (mask & 16) != 0 ? (String) null : playLayout, (mask & 32) != 0 ? (String) null : logoResultados, (mask & 64) != 0 ? false : alphabeticIndexing);
	}

	public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color) {
		// Mask 112 is 16 + 32 + 64, so playLayout, logoResultados and alphabeticIndexing fall back
		// to null, null and false.
		this(boletoMiniImgUrl, logo, logoNoBorde, color, null, null, false, 112, null);
	}

	public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String playLayout) {
		// Mask 96 is 32 + 64, so playLayout is kept while logoResultados becomes null and
		// alphabeticIndexing becomes false.
		this(boletoMiniImgUrl, logo, logoNoBorde, color, playLayout, null, false, 96, null);
	}

	public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String playLayout, String logoResultados) {
		// Mask 64 keeps both trailing strings and only defaults alphabeticIndexing to false.
		this(boletoMiniImgUrl, logo, logoNoBorde, color, playLayout, logoResultados, false, 64, null);
	}

	/**
	 * Filling from a Parcel skips the non-null checks of the full constructor.
	 */
	public UiInfoGenericDescriptor(Parcel source) {
		Intrinsics.checkNotNullParameter(source, "source");
		readFromParcel(source);
	}

	/**
	 * Companion.getCREATOR and the static getCREATOR read this field when called, so declaring it
	 * after Companion changes nothing for them.
	 */
	public static final Parcelable.Creator<UiInfoGenericDescriptor> CREATOR = new Parcelable.Creator<UiInfoGenericDescriptor>() {
	    @Override
	    public UiInfoGenericDescriptor createFromParcel(Parcel source) {
	        Intrinsics.checkNotNullParameter(source, "source");
	        return new UiInfoGenericDescriptor(source);
	    }

	    public UiInfoGenericDescriptor[] newArray(int size) {
	        return new UiInfoGenericDescriptor[size];
	    }
	};


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Intrinsics.checkNotNullParameter(dest, "dest");
		// Written in the same order readFromParcel reads, with the boolean last; both methods must
		// change together.
		writeStringToParcel(dest, this.boletoMiniImgUrl);
		writeStringToParcel(dest, this.logo);
		writeStringToParcel(dest, this.logoNoBorde);
		writeStringToParcel(dest, this.color);
		writeStringToParcel(dest, this.play_layout);
		writeStringToParcel(dest, this.logoResultados);
		writeBooleanToParcel(dest, this.alphabeticIndexing);
	}

	@Override
	public void readFromParcel(Parcel parcelable) {
		Intrinsics.checkNotNullParameter(parcelable, "parcelable");
		this.boletoMiniImgUrl = readStringFromParcel(parcelable);
		this.logo = readStringFromParcel(parcelable);
		this.logoNoBorde = readStringFromParcel(parcelable);
		this.color = readStringFromParcel(parcelable);
		this.play_layout = readStringFromParcel(parcelable);
		this.logoResultados = readStringFromParcel(parcelable);
		Boolean readBooleanFromParcel = readBooleanFromParcel(parcelable);
		// A null boolean from the helper is read as false instead of failing, unlike
		// SelectionValue.readFromParcel.
		this.alphabeticIndexing = readBooleanFromParcel != null ? readBooleanFromParcel.booleanValue() : false;
	}
}
