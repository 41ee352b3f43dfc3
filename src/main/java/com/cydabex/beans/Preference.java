/*
 * Describes one setting: display texts, a category with an optional CategoryTree, and a key with a
 * string value, all carried across Parcels through the AbstractParcelable helpers. The nested Key
 * enum pairs each constant's key string with a second localOldKey string. getValue never returns
 * null, falling back to "false".
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Preference extends AbstractParcelable {

	/**
	 * Each constant stores two strings that its getters return unchanged.
	 */
	public static enum Key {
		NOTIF_PREMIO("notif_premio", "notifications_premios"), NOTIF_COMPRA("notif_compra", "notifications_compra"), NOTIF_PRIMITIVA("notif_primitiva", "notifications_botes_PRIMITIVA"), NOTIF_EUROMILLONES(
				"notif_euromillones", "notifications_botes_EUROMILLONES"), NOTIF_BONOLOTO("notif_bonoloto", "notifications_botes_BONOLOTO"), NOTIF_GORDO_PRIMITIVA("notif_gordo", "notifications_botes_GORDO_PRIMITIVA");
		private String key;
		private String localOldKey;

		private Key(String key, String localOldKey) {
			this.key = key;
			this.localOldKey = localOldKey;
		}

		public String getKey() {
			return key;
		}

		public String getLocalOldKey() {
			return localOldKey;
		}

	};

	private String title;
	private String categorizedTitle;
	private String subtitle;
	private String category;
	private CategoryTree categoryTree;

	private String key;
	private String value;

	public Preference() {
	}

	public String getCategorizedTitle() {
		return categorizedTitle;
	}

	public String getCategory() {
		return category;
	}

	public CategoryTree getCategoryTree() {
		return categoryTree;
	}

	public String getKey() {
		return key;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * A value that was never set, or was set to null, reads as "false", so a missing value behaves
	 * as a false flag; writeToParcel still writes the raw field.
	 */
	public String getValue() {
		return value != null ? value : "false";
	}

	public void setCategorizedTitle(String categorizedTitle) {
		this.categorizedTitle = categorizedTitle;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategoryTree(CategoryTree categoryTree) {
		this.categoryTree = categoryTree;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Must mirror writeToParcel's order. The CategoryTree is preceded by a presence marker,
	 * checked with isObjectPresent, and is only constructed when that marker says an object was
	 * written; otherwise it stays null on a freshly created instance.
	 */
	public void readFromParcel(Parcel in) {

		title = readStringFromParcel(in);
		categorizedTitle = readStringFromParcel(in);
		subtitle = readStringFromParcel(in);
		category = readStringFromParcel(in);
		if (isObjectPresent(in))
			categoryTree = new CategoryTree(in);
		key = readStringFromParcel(in);
		value = readStringFromParcel(in);

	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Preference createFromParcel(Parcel in) {
			return new Preference(in);
		}

		public Preference[] newArray(int size) {
			return new Preference[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {

		writeStringToParcel(out, title);
		writeStringToParcel(out, categorizedTitle);
		writeStringToParcel(out, subtitle);
		writeStringToParcel(out, category);
		writeObjectToParcel(out, categoryTree, flags);

		writeStringToParcel(out, key);
		writeStringToParcel(out, value);

	}

	public Preference(Parcel parcel) {

		readFromParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Adds no field comparison of its own; the result is whatever the superclass equals returns.
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

}
