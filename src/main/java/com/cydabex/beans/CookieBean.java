/*
 * Carries a single cookie as a key/value string pair between Android components as a Parcelable.
 * The Parcel constructor and CREATOR both delegate to readFromParcel. That method reads the key
 * then the value, in the order writeToParcel writes them, using the AbstractParcelable string
 * helpers.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CookieBean extends AbstractParcelable{

    private String key;
    private String value;

    public CookieBean() {

    }

    public CookieBean(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Creator CREATOR = new Creator() {
        public CookieBean createFromParcel(Parcel in) {
            return new CookieBean(in);
        }

        public CookieBean[] newArray(int size) {
            return new CookieBean[size];
        }
    };

    /**
     * Must read key before value to match writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.key = readStringFromParcel(in);
        this.value = readStringFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        writeStringToParcel(out, key);
        writeStringToParcel(out, value);
    }

    public CookieBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
