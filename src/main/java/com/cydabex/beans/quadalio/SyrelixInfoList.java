/*
 * Wraps a list of SyrelixInfo items so it can cross a Parcel. writeToParcel writes the list as a
 * typed list, and CREATOR rebuilds it through the Parcel constructor, which calls readFromParcel
 * with SyrelixInfo.CREATOR.
 */
package com.cydabex.beans.quadalio;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper for a list of SyrelixInfo items.
 */
public class SyrelixInfoList extends AbstractParcelable {

	private List<SyrelixInfo> quadalio;

	public SyrelixInfoList() {
	}

	/**
	 * Replaces a null list with an empty one, so this getter never returns null, although
	 * setQuadalio can still store null.
	 */
	public List<SyrelixInfo> getQuadalio() {
		if (quadalio == null){
			quadalio = new ArrayList<>();
		}
		return quadalio;
	}

	@Override
	public void readFromParcel(Parcel source) {
		// A new list is needed because readTypedList fills the list it is given instead of
		// returning one.
		this.quadalio = new ArrayList<>();
		source.readTypedList(quadalio,SyrelixInfo.CREATOR);
	}
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public SyrelixInfoList createFromParcel(Parcel in) {
			return new SyrelixInfoList(in);
		}

		public SyrelixInfoList[] newArray(int size) {
			return new SyrelixInfoList[size];
		}
	};
	public SyrelixInfoList(Parcel in){
		readFromParcel(in);
	}

	public void setQuadalio(List<SyrelixInfo> quadalio) {
		this.quadalio = quadalio;
	}

	public int describeContents() {

		return 0;
	}


	/**
	 * Must stay paired with readTypedList and SyrelixInfo.CREATOR in readFromParcel.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the field directly rather than through getQuadalio, so a null list is not
		// replaced with an empty one first.
		dest.writeTypedList(this.quadalio);
	}

	public enum Status{

	    OK,

        HTTP_ERROR,

        LOGIN_INCORRECT,
	}

}
