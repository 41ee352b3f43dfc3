/*
 * Carries a client's display data, namely name, id, initials and picture URL, between Android
 * components as a Parcelable. The Parcel constructor and CREATOR both delegate to readFromParcel.
 * That method must read the four fields in the same order writeToParcel writes them, using the
 * typed AbstractParcelable helpers.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientAppBase extends AbstractParcelable {

    private String name;
    private Long clientId;
    private String initials;
    private String pictureUrl;

    public ClientAppBase() {
    }

    public ClientAppBase(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * Rebuilds instances through the Parcel constructor for Android's parceling machinery.
     */
    public static final Creator CREATOR = new Creator() {
        public ClientAppBase createFromParcel(Parcel in) {
            return new ClientAppBase(in);
        }

        public ClientAppBase[] newArray(int size) {
            return new ClientAppBase[size];
        }
    };

    /**
     * Order must mirror writeToParcel: name, clientId, initials, pictureUrl. A mismatch would
     * hand, for example, the client id bytes to the initials field.
     */
    public void readFromParcel(Parcel in) {
        this.name = readStringFromParcel(in);
        this.clientId = readLongFromParcel(in);
        this.initials = readStringFromParcel(in);
        this.pictureUrl = readStringFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        writeStringToParcel(out, name);
        writeLongToParcel(out, clientId);
        writeStringToParcel(out, initials);
        writeStringToParcel(out, pictureUrl);
    }

    public Long getClientId() {
        return clientId;
    }

    public String getInitials() {
        return initials;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
