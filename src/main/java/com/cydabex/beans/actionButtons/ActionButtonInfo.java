/*
 * Describes one configurable button: type tokens and platform tokens that decide whether and how
 * it is shown, plus a label, an image, four colour strings, a url, a contact and a message. It is
 * passed between components as a Parcelable, with both lists written before the nine strings.
 * ActionButtonsInfoContainer reads types to pick a concrete ActionButtonBase, and it reads
 * platforms to keep only entries that list "ANDROID".
 */
package com.cydabex.beans.actionButtons;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.a.i;

import java.util.ArrayList;
import java.util.List;

public final class ActionButtonInfo extends AbstractParcelable {

    public static final CREATOR CREATOR = new CREATOR();
    /**
     * ActionButtonsInfoContainer.getButtonSpecification tries these in list order. Only "URL" and
     * "WHATSAPP" map to real buttons there, and any other token is passed over.
     */
    private List<String> types;

    /**
     * Matched by exact, case-sensitive equality against "ANDROID", and an info without that token
     * is dropped from the container's specification lists.
     */
    private List<String> platforms;
    private String label;
    private String image;
    /**
     * Colours are kept as raw strings, and nothing here parses or checks them.
     */
    private String firstColor;
    private String secondColor;
    private String fontColor;
    private String borderColor;
    private String url;
    private String contact;
    private String message;

    public final List<String> getTypes() {
        return this.types;
    }

    public final void setTypes(List<String> types) {
        this.types = types;
    }

    public final List<String> getPlatforms() {
        return this.platforms;
    }

    public final void setPlatforms(List<String> platforms) {
        this.platforms = platforms;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getFirstColor() {
        return this.firstColor;
    }

    public final void setFirstColor(String firstColor) {
        this.firstColor = firstColor;
    }

    public final String getSecondColor() {
        return this.secondColor;
    }

    public final void setSecondColor(String secondColor) {
        this.secondColor = secondColor;
    }

    public final String getFontColor() {
        return this.fontColor;
    }

    public final void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public final String getBorderColor() {
        return this.borderColor;
    }

    public final void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getContact() {
        return this.contact;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * Both lists start from i.a(). readFromParcel later replaces them with new ArrayLists, so an
     * instance built from a Parcel always holds mutable lists.
     */
    public ActionButtonInfo() {
        this.types = i.a();
        this.platforms = i.a();
    }

    public ActionButtonInfo(Parcel parcel) {
        this();
        this.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two lists are written first and the nine strings after, in the same order
        // readFromParcel reads them, so any change must be made on both sides.
        dest.writeStringList(this.types);
        dest.writeStringList(this.platforms);
        this.writeStringToParcel(dest, this.label);
        this.writeStringToParcel(dest, this.image);
        this.writeStringToParcel(dest, this.firstColor);
        this.writeStringToParcel(dest, this.secondColor);
        this.writeStringToParcel(dest, this.fontColor);
        this.writeStringToParcel(dest, this.borderColor);
        this.writeStringToParcel(dest, this.url);
        this.writeStringToParcel(dest, this.contact);
        this.writeStringToParcel(dest, this.message);
    }

    @Override
    public int describeContents() {
        // Zero means the parceled data carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        // The lists are filled in place, so they must be mutable
        this.types = new ArrayList<>();
        parcel.readStringList(this.types);
        this.platforms = new ArrayList<>();
        parcel.readStringList(this.platforms);
        // The string order mirrors writeToParcel: label, image, the four colours, url, contact,
        // then message.
        this.label = this.readStringFromParcel(parcel);
        this.image = this.readStringFromParcel(parcel);
        this.firstColor = this.readStringFromParcel(parcel);
        this.secondColor = this.readStringFromParcel(parcel);
        this.fontColor = this.readStringFromParcel(parcel);
        this.borderColor = this.readStringFromParcel(parcel);
        this.url = this.readStringFromParcel(parcel);
        this.contact = this.readStringFromParcel(parcel);
        this.message = this.readStringFromParcel(parcel);
    }

    /**
     * Android, and readTypedList in ActionButtonsInfoContainer, use this public static CREATOR to
     * rebuild each entry from a Parcel.
     */
    public static final class CREATOR implements Parcelable.Creator<ActionButtonInfo> {
        private CREATOR() {
        }

        @Override
        public ActionButtonInfo createFromParcel(Parcel parcel) {
            return new ActionButtonInfo(parcel);
        }

        @Override
        public ActionButtonInfo[] newArray(int size) {
            return new ActionButtonInfo[size];
        }
    }
}
