/*
 * Holds four strings, two template lists and an optional Icon, and carries them across Android
 * Parcels by extending AbstractParcelable. Values arrive through the constructors or the setters
 * and leave through the getters. writeToParcel and readFromParcel share one field order that forms
 * the parcel layout, and the nested CREATOR class rebuilds instances through the Parcel
 * constructor. The Icon is written with writeObjectToParcel and read back only when
 * isObjectPresent reports it, while both lists are always rebuilt as non-null lists.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.utils.ArrayListStringParcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class UiInfoTypeGenericDescriptor extends AbstractParcelable {

    private String label;

    private String playLabel;

    private String playDescHelp;

    private String resultIconUrl;

    private List<ArrayListStringParcelable> template;

    private List<String> templateImages;

    private Icon icon;

    /**
     * Android's Parcelable lookup needs a static field named CREATOR; here its type is the nested
     * class of the same name, built through the marker constructor because the plain one is
     * private.
     */
    public static final UiInfoTypeGenericDescriptor.CREATOR CREATOR = new UiInfoTypeGenericDescriptor.CREATOR((DefaultConstructorMarker)null);


    public final String getLabel() {
    final String value = this.label;
    return value;
}

    public final void setLabel(String label) {
    this.label = label;
}

    public final String getPlayLabel() {
    final String value = this.playLabel;
    return value;
}

    public final void setPlayLabel(String playLabel) {
    this.playLabel = playLabel;
}

    public final String getPlayDescHelp() {
    final String value = this.playDescHelp;
    return value;
}

    public final void setPlayDescHelp(String playDescHelp) {
    this.playDescHelp = playDescHelp;
}

    public final String getResultIconUrl() {
    final String value = this.resultIconUrl;
    return value;
}

    public final void setResultIconUrl(String resultIconUrl) {
    this.resultIconUrl = resultIconUrl;
}

    public final Icon getIcon() {
    final Icon value = this.icon;
    return value;
}

    public final void setIcon(Icon icon) {
    this.icon = icon;
}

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

    // Each set bit in mask replaces the matching argument with null
    public UiInfoTypeGenericDescriptor(String label, String playLabel, String playDescHelp, String resultIconUrl, List<ArrayListStringParcelable> template, List<String> templateImages, Icon icon, int mask, DefaultConstructorMarker marker) {
      // Bits 0x10, 0x20 and 0x40 map to template, templateImages and icon, and no bit is checked
      // for the four strings; for example, mask 0x70 yields a descriptor with only the strings
      // set.
      this(label, playLabel, playDescHelp, resultIconUrl,
              (mask & 0x10) != 0 ? null : template,
              (mask & 0x20) != 0 ? null : templateImages,
              (mask & 0x40) != 0 ? null : icon);
   }

    /**
     * Leaves every field null; the other constructors call it first and then assign.
     */
    public UiInfoTypeGenericDescriptor() {
   }

    public UiInfoTypeGenericDescriptor(String label, String playLabel, String playDescHelp, String resultIconUrl, List<ArrayListStringParcelable> template, List<String> templateImages, Icon icon) {
      this();
      this.label = label;
      this.playLabel = playLabel;
      this.playDescHelp = playDescHelp;
      this.resultIconUrl = resultIconUrl;
      this.template = template;
      this.templateImages = templateImages;
      this.icon = icon;
   }

    public UiInfoTypeGenericDescriptor(Parcel parcel) {
      this();
      this.readFromParcel(parcel);
   }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      writeStringToParcel(parcel, this.label);
      writeStringToParcel(parcel, this.playLabel);
      writeStringToParcel(parcel, this.playDescHelp);
      writeStringToParcel(parcel, this.resultIconUrl);
      // The lists come before the icon, so readFromParcel must consume both of them before it
      // checks for the icon.
      parcel.writeTypedList(this.template);
      parcel.writeStringList(this.templateImages);
      // Whatever this call writes must be exactly what the Icon Parcel constructor consumes on the
      // read side, since it comes after the lists.
      writeObjectToParcel(parcel, (AbstractParcelable)this.icon, flags);
   }

    @Override
    public void readFromParcel(Parcel parcel) {
      this.label = readStringFromParcel(parcel);
      this.playLabel = readStringFromParcel(parcel);
      this.playDescHelp = readStringFromParcel(parcel);
      this.resultIconUrl = readStringFromParcel(parcel);
      // The list is stored in the field before readTypedList fills it, so template is non-null
      // after reading even when no elements follow.
      ArrayList templateList = new ArrayList();
      this.template = (List)templateList;
      parcel.readTypedList((List)templateList, (Parcelable.Creator)ArrayListStringParcelable.CREATOR);
      List imageList = (List)(new ArrayList());
      this.templateImages = imageList;
      parcel.readStringList((List)imageList);
      // When no icon follows, icon keeps its current value: null for an object built by the Parcel
      // constructor, but the earlier icon if readFromParcel runs on a reused instance.
      if(this.isObjectPresent(parcel)) {
         this.icon = new Icon(parcel);
      }

   }

    /**
     * Named CREATOR to match the static field; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates, leaving null slots.
     */
    public static final class CREATOR implements android.os.Parcelable.Creator<UiInfoTypeGenericDescriptor> {
    private CREATOR() {
   }

       public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      @Override
      public UiInfoTypeGenericDescriptor createFromParcel(Parcel source) {
         return new UiInfoTypeGenericDescriptor(source);
      }

      @Override
      public UiInfoTypeGenericDescriptor[] newArray(int size) {
         return new UiInfoTypeGenericDescriptor[size];
      }
   }
}
