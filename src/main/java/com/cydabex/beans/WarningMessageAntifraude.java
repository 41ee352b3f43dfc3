/*
 * Holds four optional strings that can be sent through an Android Parcel and shown as styled text.
 * Parceling goes through the string helpers of AbstractParcelable, which write and read title,
 * content, image and imageSVG in one fixed order. getFormatContentToHtml turns the content into a
 * Spanned, or into an empty span when content is null.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import d.k.m;

public final class WarningMessageAntifraude extends AbstractParcelable {

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel, and it
     * hands each Parcel to the Parcel constructor.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private String title;
    private String content;
    private String image;
    private String imageSVG;

    public WarningMessageAntifraude(){}

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getImageSVG() {
        return imageSVG;
    }

    public final void setImageSVG(String imageSVG) {
        this.imageSVG = imageSVG;
    }

    /**
     * A new Spanned is built from the current content on every call, so a later setContent shows
     * up in the next result and nothing is cached.
     */
    public final Spanned getFormatContentToHtml() {
        final Spanned content;
        if (this.content != null) {
            // Line breaks become <br> so they survive the HTML parsing
            content = Html.fromHtml(m.a(this.content, "\n", "<br>", false,
                    4, (Object)null));
        } else {
            // A null content gives an empty span instead of null, so callers always get a non-null
            // Spanned.
            content = new SpannableString("");
        }

        return content;
    }

    public WarningMessageAntifraude(Parcel parcel) {
        this();
        this.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match readFromParcel exactly, because swapping any two lines on one
        // side would put every later string into the wrong field.
        this.writeStringToParcel(parcel, this.title);
        this.writeStringToParcel(parcel, this.content);
        this.writeStringToParcel(parcel, this.image);
        this.writeStringToParcel(parcel, this.imageSVG);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        this.title = this.readStringFromParcel(parcel);
        this.content = this.readStringFromParcel(parcel);
        this.image = this.readStringFromParcel(parcel);
        this.imageSVG = this.readStringFromParcel(parcel);
    }

    public static final class CREATOR implements Parcelable.Creator<WarningMessageAntifraude> {
        private CREATOR() {
        }

        @Override
        public WarningMessageAntifraude createFromParcel(Parcel parcel) {
            return new WarningMessageAntifraude(parcel);
        }

        @Override
        public WarningMessageAntifraude[] newArray(int size) {
            return new WarningMessageAntifraude[size];
        }
    }
}
