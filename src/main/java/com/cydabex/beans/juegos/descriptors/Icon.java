/*
 * Holds five strings, a required type plus four optional ones named for colours and content, and
 * carries them through Android parcels. Instances come from the five-string constructor, its
 * mask-based variant or a Parcel. writeToParcel and readFromParcel use the same field order (type,
 * backgroundColor, textColor, borderColor, content), which must stay aligned because parcel reads
 * are positional.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.f.b.g;
import d.f.b.k;

public final class Icon extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private String backgroundColor;
    private String borderColor;
    private String content;
    private String textColor;
    /**
     * All five fields stay null after the no-argument constructor.
     */
    private String type;

    public Icon() {
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public final String getBorderColor() {
        return this.borderColor;
    }

    public final void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * Decided by type alone; the other four fields play no part.
     */
    public final boolean isIconString() {
        return k.a((Object) this.type, (Object) "text");
    }

    public Icon(Parcel parcel) {
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    // Default-arguments constructor: each set bit in mask leaves that optional value null.
    public Icon(String type, String backgroundColor, String textColor, String borderColor, String content, int mask, g marker) {
        // The bit with value 1 is never tested, so type is always passed on. Example: mask 0x12
        // sets bits 2 and 16, leaving backgroundColor and content null while textColor and
        // borderColor keep their arguments.
        this(type, (mask & 2) != 0 ? null : backgroundColor, (mask & 4) != 0 ? null : textColor,
                (mask & 8) != 0 ? null : borderColor, (mask & 0x10) != 0 ? null : content);
    }

    public Icon(String type, String backgroundColor, String textColor, String borderColor, String content) {
        // Only type goes through k.c; the other four are stored as given, null included.
        k.c(type, "type");
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.content = content;
    }

    public static final class CREATOR implements Parcelable.Creator<Icon> {
        private CREATOR() {
        }

        /**
         * The g argument is not used; the static CREATOR field is built with null.
         */
        public CREATOR(g marker) {
            this();
        }

        @Override
        public Icon createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new Icon(parcel);
        }

        @Override
        public Icon[] newArray(int size) {
            return new Icon[size];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        // Order here must match readFromParcel, since parcel reads are positional.
        writeStringToParcel(parcel, this.type);
        writeStringToParcel(parcel, this.backgroundColor);
        writeStringToParcel(parcel, this.textColor);
        writeStringToParcel(parcel, this.borderColor);
        writeStringToParcel(parcel, this.content);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        this.type = readStringFromParcel(parcel);
        this.backgroundColor = readStringFromParcel(parcel);
        this.textColor = readStringFromParcel(parcel);
        this.borderColor = readStringFromParcel(parcel);
        this.content = readStringFromParcel(parcel);
    }
}
