/*
 * Keeps a lazily created list of Preference objects, looked up by key and carried across Parcels
 * as a typed list.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Preferences extends AbstractParcelable {

	private List<Preference> preferences;

	public Preferences() {
		super();
	}

	/**
	 * Linear scan returning the first Preference whose non-null key equals the argument; later
	 * duplicates are never reached, and a null argument or no match returns null.
	 */
	public Preference getPreference(String key) {
		for (Preference pref : getPreferences()) {
			if (pref.getKey() != null && pref.getKey().equals(key))
				return pref;

		}
		return null;
	}

	public List<Preference> getPreferences() {
		if (preferences == null)
			preferences = new ArrayList<Preference>();
		return preferences;
	}

	public void addPreference(Preference preference) {
		getPreferences().add(preference);
	}

	public void readFromParcel(Parcel in) {

		in.readTypedList(getPreferences(), Preference.CREATOR);

	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Preferences createFromParcel(Parcel in) {
			return new Preferences(in);
		}

		public Preferences[] newArray(int size) {
			return new Preferences[size];
		}
	};

	/**
	 * Writes the field directly rather than through getPreferences, so a list that was never
	 * created is passed to writeTypedList as null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeTypedList(preferences);
	}

	public Preferences(Parcel parcel) {

		readFromParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	public void setPreferences(List<Preference> preferences) {
		this.preferences = preferences;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

}
