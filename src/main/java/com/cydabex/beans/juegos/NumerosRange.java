/*
 * A labelled integer range from minNum to maxNum, parcelled as label, min, max. The chained label,
 * minNum and maxNum methods set a value and return the same instance, so a range can be built in
 * one expression.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

public class NumerosRange extends AbstractParcelable {

	private String label;
	private int minNum;
	private int maxNum;
 
	public NumerosRange() {
	}

	@Override
	public void readFromParcel(Parcel in) {
		label = readStringFromParcel(in);
		minNum = readIntegerFromParcel(in);
		maxNum = readIntegerFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		writeStringToParcel(out, label);
		writeIntegerToParcel(out, minNum);  
		writeIntegerToParcel(out, maxNum);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		public NumerosRange createFromParcel(Parcel in) {
			return new NumerosRange(in);
		}

		public NumerosRange[] newArray(int size) {
			return new NumerosRange[size];
		}
	};

	/**
	 * readFromParcel replaces all three fields, so nothing from the no-arg state remains.
	 */
	public NumerosRange(Parcel in) {
		readFromParcel(in);
	}

	public String getLabel() {
		return label;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public int getMinNum() {
		return minNum;
	}

	/**
	 * Returns this rather than a copy, so chained calls all change one instance.
	 */
	public NumerosRange label(String label) {
		setLabel(label);
		return this;
	}

	public NumerosRange maxNum(int maxNum) {
		setMaxNum(maxNum);
		return this;
	}

	public NumerosRange minNum(int minNum) {
		setMinNum(minNum);
		return this;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	} 

	public void setMinNum(int minNum) {
		this.minNum = minNum;
	}

}
