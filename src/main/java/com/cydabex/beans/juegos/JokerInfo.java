/*
 * Holds the settings of one joker block: label, character count, prize, real-play requirement,
 * date display and logo address. Both directions parcel them in the same fixed order. It can be
 * rebuilt through CREATOR or through the Parcel constructor, and BelreRex uses the constructor
 * directly.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

/**
 * Optional extra-draw settings parcelled inside a BelreRex through its presence marker.
 */
public class JokerInfo extends AbstractParcelable {

	private String label;
	private int numCharacters;
	private double prize;
	private boolean mustBeInRealPlay;
	/**
	 * These initial values only survive in instances built with the no-arg constructor. The Parcel
	 * constructor replaces them with whatever was written, including null for the logo address.
	 */
	private boolean showJokerDate = false;
	private String urlLogoJoker = "https://lottery.example/images/joker.png";


	public JokerInfo() {
	}

	@Override
	public void readFromParcel(Parcel in) {
		mustBeInRealPlay = readBooleanFromParcel(in);
		numCharacters = readIntegerFromParcel(in);
		prize = readDoubleFromParcel(in);
		showJokerDate = readBooleanFromParcel(in);
		urlLogoJoker = readStringFromParcel(in);
		label = readStringFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		writeBooleanToParcel(out, mustBeInRealPlay);
		writeIntegerToParcel(out, numCharacters);
		writeDoubleToParcel(out, prize);
		writeBooleanToParcel(out, showJokerDate);
		writeStringToParcel(out, urlLogoJoker);
		writeStringToParcel(out, label);
	}

	/**
	 * Lets Android rebuild standalone instances and arrays. The embedded copies inside BelreRex
	 * skip this and call the Parcel constructor after their presence check.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		public JokerInfo createFromParcel(Parcel in) {
			return new JokerInfo(in);
		}

		public JokerInfo[] newArray(int size) {
			return new JokerInfo[size];
		}
	};

	/**
	 * The field initializers run first, then readFromParcel overwrites every field from the
	 * parcel.
	 */
	public JokerInfo(Parcel in) {
		readFromParcel(in);
	}

	public String getLabel() {
		return label;
	}

	public int getNumCharacters() {
		return numCharacters;
	}

	public double getPrize() {
		return prize;
	}

	public String getUrlLogoJoker() {
		return urlLogoJoker;
	}

	public boolean isMustBeInRealPlay() {
		return mustBeInRealPlay;
	}

	public boolean isShowJokerDate() {
		return showJokerDate;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setMustBeInRealPlay(boolean mustBeInRealPlay) {
		this.mustBeInRealPlay = mustBeInRealPlay;
	}

	public void setNumCharacters(int numCharacters) {
		this.numCharacters = numCharacters;
	}

	public void setPrize(double prize) {
		this.prize = prize;
	}

	public void setShowJokerDate(boolean showJokerDate) {
		this.showJokerDate = showJokerDate;
	}

	public void setUrlLogoJoker(String urlLogoJoker) {
		this.urlLogoJoker = urlLogoJoker;
	}
}
