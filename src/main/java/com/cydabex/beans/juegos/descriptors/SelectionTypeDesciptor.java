/*
 * Holds seven optional strings, named label, value, desc, imgUrl, imgUrlIcon, header and
 * subHeader, and carries them through Android parcels. The value-only constructor leaves the other
 * six null. writeToParcel and readFromParcel share one field order, which must stay aligned
 * because parcel reads are positional.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.f.b.g;
import d.f.b.k;

public final class SelectionTypeDesciptor extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private String desc;
    private String header;
    private String imgUrl;
    private String imgUrlIcon;
    private String label;
    private String subHeader;
    /**
     * All seven are null after the no-argument constructor; no setter rejects null.
     */
    private String value;

    public SelectionTypeDesciptor() {
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getImgUrlIcon() {
        return this.imgUrlIcon;
    }

    public final void setImgUrlIcon(String imgUrlIcon) {
        this.imgUrlIcon = imgUrlIcon;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final String getHeader() {
        return this.header;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final String getSubHeader() {
        return this.subHeader;
    }

    public final void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public SelectionTypeDesciptor(String value) {
        // Only value goes through k.c; label, desc, the image URLs and the headers stay null until
        // set.
        k.c(value, "value");
        this.value = value;
    }

    public SelectionTypeDesciptor(Parcel parcel) {
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    public static final class CREATOR implements Parcelable.Creator<SelectionTypeDesciptor> {
        private CREATOR() {
        }

        /**
         * The g argument is not used.
         */
        public CREATOR(g marker) {
            this();
        }

        @Override
        public SelectionTypeDesciptor createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new SelectionTypeDesciptor(parcel);
        }

        @Override
        public SelectionTypeDesciptor[] newArray(int size) {
            // Returns an array of the requested size holding only nulls.
            return new SelectionTypeDesciptor[size];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        // label comes first and subHeader last; readFromParcel reads the same sequence, so a new
        // field must be added to both methods at the same position.
        writeStringToParcel(parcel, this.label);
        writeStringToParcel(parcel, this.value);
        writeStringToParcel(parcel, this.desc);
        writeStringToParcel(parcel, this.imgUrl);
        writeStringToParcel(parcel, this.imgUrlIcon);
        writeStringToParcel(parcel, this.header);
        writeStringToParcel(parcel, this.subHeader);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        // Reading in any other order than writeToParcel would shift every later field into the
        // wrong slot.
        this.label = readStringFromParcel(parcel);
        this.value = readStringFromParcel(parcel);
        this.desc = readStringFromParcel(parcel);
        this.imgUrl = readStringFromParcel(parcel);
        this.imgUrlIcon = readStringFromParcel(parcel);
        this.header = readStringFromParcel(parcel);
        this.subHeader = readStringFromParcel(parcel);
    }
}
