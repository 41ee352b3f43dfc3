/*
 * Carries minimum and latest version numbers, an update URL, a message and a changelog message,
 * and moves them across Parcels with the AbstractParcelable helpers. getMessage falls back to a
 * fixed Spanish notice when no message is set.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AndroidMinVersion extends AbstractParcelable {
    private int minVersion;
    private int lastVersion;
    private String updateUrl;
    private String message;
    private String messageChangelog;

    public AndroidMinVersion() {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public AndroidMinVersion createFromParcel(Parcel in) {
            return new AndroidMinVersion(in);
        }

        @Override
        public AndroidMinVersion[] newArray(int size) {
            return new AndroidMinVersion[size];
        }
    };

    /**
     * The read order is minVersion, lastVersion, message, updateUrl, messageChangelog. It differs
     * from the field declarations but matches writeToParcel, and both sides must keep it. The ints
     * are boxed on write, so their markers are always 1.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        this.minVersion = readIntegerFromParcel(parcel);
        this.lastVersion = readIntegerFromParcel(parcel);
        this.message = readStringFromParcel(parcel);
        this.updateUrl = readStringFromParcel(parcel);
        this.messageChangelog = readStringFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeIntegerToParcel(parcel, minVersion);
        writeIntegerToParcel(parcel, lastVersion);
        writeStringToParcel(parcel, message);
        writeStringToParcel(parcel, updateUrl);
        writeStringToParcel(parcel, messageChangelog);
    }

    /**
     * message and messageChangelog stay null here, so getMessage returns the default text.
     */
    public AndroidMinVersion(int minVersion,int lastVersion,String updateUrl) {
        this.minVersion = minVersion;
        this.updateUrl = updateUrl;
        this.lastVersion = lastVersion;
    }

    public AndroidMinVersion(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLastVersion() {
        return lastVersion;
    }

    /**
     * Returns the built-in notice only when message is null. An empty string is returned
     * unchanged.
     */
    public String getMessage() {
        if(message == null)
            return "Es necesario actualizar la aplicación";
        else return message;
    }

    public String getMessageChangelog() {
        return messageChangelog;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageChangelog(String messageChangelog) {
        this.messageChangelog = messageChangelog;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }


}
