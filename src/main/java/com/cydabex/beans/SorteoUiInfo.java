/*
 * Carries three display flags for a draw and parcels them as booleans in one fixed order, which
 * readFromParcel must follow. Instances come either from the three-flag constructor or from a
 * Parcel. The flags have no setters, so they change after construction only through another
 * readFromParcel call.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SorteoUiInfo extends AbstractParcelable {

    boolean navidad;
    boolean ninyo;
    boolean lluvia;

    public SorteoUiInfo(boolean navidad, boolean ninyo, boolean lluvia){
        this.navidad = navidad;
        this.ninyo = ninyo;
        this.lluvia = lluvia;
    }

    @Override
    public void readFromParcel(Parcel in) {

        this.navidad = readBooleanFromParcel(in);
        this.ninyo = readBooleanFromParcel(in);
        this.lluvia = readBooleanFromParcel(in);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


        writeBooleanToParcel(dest, this.navidad);
        writeBooleanToParcel(dest, this.ninyo);
        writeBooleanToParcel(dest, this.lluvia);

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SorteoUiInfo createFromParcel(Parcel in) {
            return new SorteoUiInfo(in);
        }

        public SorteoUiInfo[] newArray(int size) {
            return new SorteoUiInfo[size];
        }
    };


    /**
     * CREATOR calls this to rebuild the flags from a Parcel. The class has no no-argument
     * constructor.
     */
    public SorteoUiInfo(Parcel in) {
        readFromParcel(in);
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
}
