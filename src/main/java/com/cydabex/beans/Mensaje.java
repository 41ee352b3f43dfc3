/*
 * Message for the app, with an optional target device, text, link URL, type and an inclusive app
 * version range. It travels between components as a Parcel through the helpers inherited from
 * AbstractParcelable. canShowMessageOnDevice decides whether an Android install with a given
 * version should display it.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Mensaje extends AbstractParcelable {

	private Long id;
	private DeviceType deviceType;
	private String type;

	private String texto;

	private String url;

	private Integer minVersion;

	private Integer maxVersion;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(Integer minVersion) {
		this.minVersion = minVersion;
	}

	public Integer getMaxVersion() {
		return maxVersion;
	}

	public void setMaxVersion(Integer maxVersion) {
		this.maxVersion = maxVersion;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/*
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#describeContents()
     */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match readFromParcel exactly, because the parcel holds values
		// by position, not by name.
		writeLongToParcel(dest, id);
		writeStringToParcel(dest, texto);
		writeStringToParcel(dest, url);
		writeSerializableToParcel(dest, deviceType);
		writeIntegerToParcel(dest, minVersion);
		writeIntegerToParcel(dest, maxVersion);
		writeStringToParcel(dest, type);
	}


	@Override
	public void readFromParcel(Parcel in) {
		id = readLongFromParcel(in);
		texto = readStringFromParcel(in);
		url = readStringFromParcel(in);
		deviceType = (DeviceType) readSerializableFromParcel(in);
		minVersion = readIntegerFromParcel(in);
		maxVersion = readIntegerFromParcel(in);
		type = readStringFromParcel(in);
	}

	/**
	 * Android uses this to rebuild single instances and arrays from a Parcel, and it hands the
	 * work to the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public Mensaje createFromParcel(Parcel in) {
			return new Mensaje(in);
		}

		@Override
		public Mensaje[] newArray(int size) {
			return new Mensaje[size];
		}
	};

	public Mensaje() {
	}

	public Mensaje(Parcel in) {
		super();
		readFromParcel(in);
	}

	public boolean canShowMessageOnDevice(Integer appVersion) {

		// A null device type means every device; otherwise only ANDROID passes.
		if (getDeviceType() != null && getDeviceType()!=DeviceType.ANDROID)
			return false;

		// A message with null or empty text is never shown.
		if (getTexto()==null || getTexto().length()==0)
			return false;

		// With no app version, both bounds are skipped. The bounds are inclusive, so min 10 and
		// max 20 accept 10 through 20 and reject 25.
		if (appVersion != null) {
			if (getMinVersion() != null && appVersion < getMinVersion())
				return false;

			if (getMaxVersion() != null && appVersion > getMaxVersion())
				return false;
		}

		return true;
	}

	public enum DeviceType {
		ANDROID, IOS
	}

}
