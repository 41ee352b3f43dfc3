/*
 * Holds a mutable set of nine strings, one boolean and two lists, and carries them across Android
 * Parcels by extending AbstractParcelable. Values arrive through the constructors or the setters
 * and are read back through the getters. The chain of short constructors passes a bit mask to one
 * defaulting constructor, which then delegates to the full twelve-argument constructor.
 * writeToParcel and readFromParcel share one fixed field order that forms the parcel layout, and
 * CREATOR rebuilds an instance by running readFromParcel on a fresh object.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.utils.ArrayListStringParcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class UiInfoGenericDescriptor extends AbstractParcelable {

    /**
     * Sole instance of the member-less Companion holder, built through its marker constructor
     * because the no-argument one is private.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Android finds this static field by the name CREATOR when unparcelling; createFromParcel
     * hands the Parcel to the Parcel constructor, and newArray only allocates an array of null
     * slots.
     */
    public static final Parcelable.Creator<UiInfoGenericDescriptor> CREATOR = new Parcelable.Creator<UiInfoGenericDescriptor>() {
        @Override
        public UiInfoGenericDescriptor createFromParcel(Parcel source) {
            return new UiInfoGenericDescriptor(source);
        }

        @Override
        public UiInfoGenericDescriptor[] newArray(int size) {
            return new UiInfoGenericDescriptor[size];
        }
    };

    private String boletoMiniImgUrl;

    private String logo;

    private String logoNoBorde;

    private String color;

    private String play_layout;

    private String logoResultados;

    /**
     * Primitive, so unlike the other fields it is never null; it defaults to false and is
     * parcelled as a Boolean wrapper.
     */
    private boolean alphabeticIndexing;

    private String playImage;

    private String fractionText;

    private String unitText;

    /**
     * Each element is itself a parcelable list of strings, so the template forms rows of strings;
     * it is written with writeTypedList and rebuilt with ArrayListStringParcelable.CREATOR.
     */
    private List<ArrayListStringParcelable> template;

    private List<String> templateImages;


    public final String getBoletoMiniImgUrl() {
    final String value = this.boletoMiniImgUrl;
    return value;
}

    public final void setBoletoMiniImgUrl(String boletoMiniImgUrl) {
    this.boletoMiniImgUrl = boletoMiniImgUrl;
}

    public final String getLogo() {
    final String value = this.logo;
    return value;
}

    public final void setLogo(String logo) {
    this.logo = logo;
}

    public final String getLogoNoBorde() {
    final String value = this.logoNoBorde;
    return value;
}

    public final void setLogoNoBorde(String logoNoBorde) {
    this.logoNoBorde = logoNoBorde;
}

    public final String getColor() {
    final String value = this.color;
    return value;
}

    public final void setColor(String color) {
    this.color = color;
}

    public final String getPlay_layout() {
    final String value = this.play_layout;
    return value;
}

    public final void setPlay_layout(String play_layout) {
    this.play_layout = play_layout;
}

    public final String getLogoResultados() {
    final String value = this.logoResultados;
    return value;
}

    public final void setLogoResultados(String logoResultados) {
    this.logoResultados = logoResultados;
}

    public final boolean getAlphabeticIndexing() {
    final boolean value = this.alphabeticIndexing;
    return value;
}

    public final void setAlphabeticIndexing(boolean alphabeticIndexing) {
    this.alphabeticIndexing = alphabeticIndexing;
}

    public final String getPlayImage() {
    final String value = this.playImage;
    return value;
}

    public final void setPlayImage(String playImage) {
    this.playImage = playImage;
}

    public final String getFractionText() {
    final String value = this.fractionText;
    return value;
}

    public final void setFractionText(String fractionText) {
    this.fractionText = fractionText;
}

    public final String getUnitText() {
    final String value = this.unitText;
    return value;
}

    public final void setUnitText(String unitText) {
    this.unitText = unitText;
}

    /**
     * Returns the stored list itself rather than a copy, so edits by the caller change this object
     * and what writeToParcel later sends.
     */
    public final List<ArrayListStringParcelable> getTemplate() {
    final List value = this.template;
    return value;
}

    public final void setTemplate(List<ArrayListStringParcelable> template) {
    this.template = template;
}

    public final List<String> getTemplateImages() {
    final List value = this.templateImages;
    return value;
}

    public final void setTemplateImages(List<String> templateImages) {
    this.templateImages = templateImages;
}

    // Each set bit in mask replaces the matching argument with its default value
    public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String play_layout, String logoResultados, boolean alphabeticIndexing, String playImage, String fractionText, String unitText, List<ArrayListStringParcelable> template, List<String> templateImages, int mask, DefaultConstructorMarker marker) {
      // Bits 0x10, 0x20, 0x40, 0x80, 0x400 and 0x800 match play_layout, logoResultados,
      // alphabeticIndexing, playImage, template and templateImages; no bit is checked for the
      // first four strings, fractionText or unitText, so those always pass through to the
      // twelve-argument constructor.
      this(boletoMiniImgUrl, logo, logoNoBorde, color,
              (mask & 0x10) != 0 ? null : play_layout,
              (mask & 0x20) != 0 ? null : logoResultados,
              (mask & 0x40) != 0 ? false : alphabeticIndexing,
              (mask & 0x80) != 0 ? null : playImage,
              fractionText, unitText,
              (mask & 0x400) != 0 ? null : template,
              (mask & 0x800) != 0 ? null : templateImages);
   }

    public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String fractionText, String unitText) {
      // 3312 is 0xCF0, which sets 0x10, 0x20, 0x40, 0x80, 0x400 and 0x800, so every optional field
      // becomes null or false and only the six given values are kept.
      this(boletoMiniImgUrl, logo, logoNoBorde, color, (String)null, (String)null, false, (String)null, fractionText, unitText, (List)null, (List)null, 3312, (DefaultConstructorMarker)null);
   }

    public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String play_layout, String fractionText, String unitText) {
      // 3296 is 3312 minus 0x10, so play_layout is kept while the other optional fields still
      // default.
      this(boletoMiniImgUrl, logo, logoNoBorde, color, play_layout, (String)null, false, (String)null, fractionText, unitText, (List)null, (List)null, 3296, (DefaultConstructorMarker)null);
   }

    public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String play_layout, String logoResultados, String fractionText, String unitText) {
      // 3264 (0xCC0) also leaves 0x20 unset, so logoResultados is kept as well.
      this(boletoMiniImgUrl, logo, logoNoBorde, color, play_layout, logoResultados, false, (String)null, fractionText, unitText, (List)null, (List)null, 3264, (DefaultConstructorMarker)null);
   }

    public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String play_layout, String logoResultados, boolean alphabeticIndexing, String fractionText, String unitText) {
      // 3200 (0xC80) leaves 0x40 unset, so alphabeticIndexing is kept, while playImage and both
      // lists still default.
      this(boletoMiniImgUrl, logo, logoNoBorde, color, play_layout, logoResultados, alphabeticIndexing, (String)null, fractionText, unitText, (List)null, (List)null, 3200, (DefaultConstructorMarker)null);
   }

    public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String play_layout, String logoResultados, boolean alphabeticIndexing, String playImage, String fractionText, String unitText) {
      // 3072 (0xC00) keeps every scalar argument, and only template and templateImages become
      // null.
      this(boletoMiniImgUrl, logo, logoNoBorde, color, play_layout, logoResultados, alphabeticIndexing, playImage, fractionText, unitText, (List)null, (List)null, 3072, (DefaultConstructorMarker)null);
   }

    public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String play_layout, String logoResultados, boolean alphabeticIndexing, String playImage, String fractionText, String unitText, List<ArrayListStringParcelable> template) {
      // 2048 (0x800) sets just the templateImages bit, so only that list defaults to null.
      this(boletoMiniImgUrl, logo, logoNoBorde, color, play_layout, logoResultados, alphabeticIndexing, playImage, fractionText, unitText, template, (List)null, 2048, (DefaultConstructorMarker)null);
   }

    /**
     * Leaves every reference field null and alphabeticIndexing false; the other constructors call
     * it first and then assign the fields.
     */
    public UiInfoGenericDescriptor() {
   }

    public UiInfoGenericDescriptor(String boletoMiniImgUrl, String logo, String logoNoBorde, String color, String play_layout, String logoResultados, boolean alphabeticIndexing, String playImage, String fractionText, String unitText, List<ArrayListStringParcelable> template, List<String> templateImages) {
      this();
      this.boletoMiniImgUrl = boletoMiniImgUrl;
      this.logo = logo;
      this.logoNoBorde = logoNoBorde;
      this.color = color;
      this.play_layout = play_layout;
      this.logoResultados = logoResultados;
      this.alphabeticIndexing = alphabeticIndexing;
      this.playImage = playImage;
      this.fractionText = fractionText;
      this.unitText = unitText;
      this.template = template;
      this.templateImages = templateImages;
   }

    /**
     * Starts from the empty state and fills all twelve fields from the Parcel, consuming them in
     * writeToParcel's order.
     */
    public UiInfoGenericDescriptor(Parcel source) {
      this();
      this.readFromParcel(source);
   }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // This write order is the parcel layout: readFromParcel reads in exactly this sequence, so
      // adding, removing or reordering a field must be done in both methods, or every later value
      // is read into the wrong field.
      writeStringToParcel(dest, this.boletoMiniImgUrl);
      writeStringToParcel(dest, this.logo);
      writeStringToParcel(dest, this.logoNoBorde);
      writeStringToParcel(dest, this.color);
      writeStringToParcel(dest, this.play_layout);
      writeStringToParcel(dest, this.logoResultados);
      writeBooleanToParcel(dest, Boolean.valueOf(this.alphabeticIndexing));
      writeStringToParcel(dest, this.playImage);
      writeStringToParcel(dest, this.fractionText);
      writeStringToParcel(dest, this.unitText);
      // The two lists go last; even a null list here comes back non-null, because readFromParcel
      // always installs new ArrayLists before filling them.
      dest.writeTypedList(this.template);
      dest.writeStringList(this.templateImages);
   }

    @Override
    public void readFromParcel(Parcel parcelable) {
      this.boletoMiniImgUrl = readStringFromParcel(parcelable);
      this.logo = readStringFromParcel(parcelable);
      this.logoNoBorde = readStringFromParcel(parcelable);
      this.color = readStringFromParcel(parcelable);
      this.play_layout = readStringFromParcel(parcelable);
      this.logoResultados = readStringFromParcel(parcelable);
      Boolean storedIndexing = readBooleanFromParcel(parcelable);
      // A null Boolean from the Parcel maps to false, since the field is a primitive.
      this.alphabeticIndexing = storedIndexing != null?storedIndexing.booleanValue():false;
      this.playImage = readStringFromParcel(parcelable);
      this.fractionText = readStringFromParcel(parcelable);
      this.unitText = readStringFromParcel(parcelable);
      // The new list is stored in the field before readTypedList fills it in place, so template is
      // never null after reading, even when no elements follow.
      ArrayList templateList = new ArrayList();
      this.template = (List)templateList;
      parcelable.readTypedList((List)templateList, (Parcelable.Creator)ArrayListStringParcelable.CREATOR);
      // templateImages uses the same pattern: it is assigned first and then filled in place by
      // readStringList.
      List imageList = (List)(new ArrayList());
      this.templateImages = imageList;
      parcelable.readStringList((List)imageList);
   }

    /**
     * Holds no members; its no-argument constructor is private, so an instance is made only
     * through the marker constructor, as the Companion field does.
     */
    public static final class Companion {
    private Companion() {
   }

       public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
