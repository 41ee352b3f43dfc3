/*
 * Carries three display flags for a draw and writes them to a Parcel as three booleans in the
 * order navidad, ninyo, lluvia. readFromParcel reads them back in that same order. ProximoSorteo
 * holds one as an optional nested object and rebuilds it through the Parcel constructor.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ProximoSorteoUiInfo extends AbstractParcelable {
    boolean navidad;
    boolean ninyo;
    boolean lluvia;

    public ProximoSorteoUiInfo(boolean navidad, boolean ninyo, boolean lluvia){
        this.navidad = navidad;
        this.ninyo = ninyo;
        this.lluvia = lluvia;
    }

    /**
     * The read order must match writeToParcel. Swapping two reads would silently swap the flags,
     * since all three are booleans.
     */
    @Override
    public void readFromParcel(Parcel source) {
        this.navidad = readBooleanFromParcel(source);
        this.ninyo = readBooleanFromParcel(source);
        this.lluvia = readBooleanFromParcel(source);
    }

    /**
     * Used both by CREATOR and by ProximoSorteo.readFromParcel, which hands over its own parcel at
     * the current read position.
     */
    public ProximoSorteoUiInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeBooleanToParcel(dest, this.navidad);
        writeBooleanToParcel(dest, this.ninyo);
        writeBooleanToParcel(dest, this.lluvia);
    }

    public boolean isLluvia() {
        return lluvia;
    }

    public boolean isNavidad() {
        return navidad;
    }

    public boolean isNinyo() {
        return ninyo;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ProximoSorteoUiInfo createFromParcel(Parcel in) {
            return new ProximoSorteoUiInfo(in);
        }

        public ProximoSorteoUiInfo[] newArray(int size) {
            return new ProximoSorteoUiInfo[size];
        }
    };
}
