/*
 * Holds a loteria request made of a commission amount, an advance flag and a text, and carries it
 * between Android components as a Parcel.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SolicitudLoteria extends AbstractParcelable {

	private Double comision;
	private boolean adelantar;
	private String text;
	
	public SolicitudLoteria() {
		super();
	}
	
	/**
	 * Reads comision, then adelantar, then text, which is the order writeToParcel writes them. A
	 * Parcel is consumed value by value, so changing one method without the other shifts every
	 * later field.
	 */
	public void readFromParcel(Parcel in) {
		this.comision = readDoubleFromParcel(in);
		this.adelantar = readBooleanFromParcel(in);
		this.text = readStringFromParcel(in);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeDoubleToParcel(dest, comision);
		writeBooleanToParcel(dest, adelantar);
		writeStringToParcel(dest, text);
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public SolicitudLoteria createFromParcel(Parcel in) {
			return new SolicitudLoteria(in);
		}

		public SolicitudLoteria[] newArray(int size) {
			return new SolicitudLoteria[size];
		}
	};

	/**
	 * CREATOR calls this to rebuild a request from a Parcel. The no-argument constructor leaves
	 * every field unset instead.
	 */
	public SolicitudLoteria(Parcel in) {
		readFromParcel(in);
	}

	public Double getComision() {
		return comision;
	}

	public String getText() {
		return text;
	}

	public boolean isAdelantar() {
		return adelantar;
	}

	public void setAdelantar(boolean adelantar) {
		this.adelantar = adelantar;
	}

	public void setComision(Double comision) {
		this.comision = comision;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	
}
