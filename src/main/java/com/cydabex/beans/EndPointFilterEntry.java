/*
 * Holds one filter entry for EndPointFilterConfiguration: id, label and image strings, an
 * imageHasLabel flag and a list of descriptor strings. writeToParcel emits id, label,
 * imageHasLabel, image, then descriptors via writeStringList. readFromParcel reads them back in
 * that order, and the Parcel constructor and CREATOR both go through it. The string and list
 * fields stay unset until a setter, a direct field write or readFromParcel fills them.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import d.f.b.g;
import d.f.b.k;

import java.util.List;

public final class EndPointFilterEntry extends AbstractParcelable {
  public static final CREATOR CREATOR = new CREATOR(null);
  public String id;
  public String label;
  private boolean imageHasLabel = true;
  public String image;
  public List<String> descriptors;

  public EndPointFilterEntry() {}

  public final String getId() {
    String id = this.id;
    if (id == null) {
      k.b("id");
    }
    return id;
  }

  public final void setId(String id) {
    k.c(id, "<set-?>");
    this.id = id;
  }

  public final String getLabel() {
    String label = this.label;
    if (label == null) {
      k.b("label");
    }
    return label;
  }

  public final void setLabel(String label) {
    k.c(label, "<set-?>");
    this.label = label;
  }

  public final boolean getImageHasLabel() {
    return this.imageHasLabel;
  }

  public final void setImageHasLabel(boolean imageHasLabel) {
    this.imageHasLabel = imageHasLabel;
  }

  public final String getImage() {
    String image = this.image;
    if (image == null) {
      k.b("image");
    }
    return image;
  }

  public final void setImage(String image) {
    k.c(image, "<set-?>");
    this.image = image;
  }

  public final List<String> getDescriptors() {
    List<String> descriptors = this.descriptors;
    if (descriptors == null) {
      k.b("descriptors");
    }
    return descriptors;
  }

  public final void setDescriptors(List<String> descriptors) {
    k.c(descriptors, "<set-?>");
    this.descriptors = descriptors;
  }

  public EndPointFilterEntry(Parcel parcel) {
    k.c(parcel, "parcel");
    readFromParcel(parcel);
  }

  /**
   * Field order here must match readFromParcel; moving imageHasLabel would make the reader treat a
   * boolean as image and vice versa.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    k.c(parcel, "parcel");
    String text = this.id;
    if (text == null) {
      k.b("id");
    }
    writeStringToParcel(parcel, text);
    text = this.label;
    if (text == null) {
      k.b("label");
    }
    writeStringToParcel(parcel, text);
    writeBooleanToParcel(parcel, this.imageHasLabel);
    text = this.image;
    if (text == null) {
      k.b("image");
    }
    writeStringToParcel(parcel, text);
    List<String> descriptors = this.descriptors;
    if (descriptors == null) {
      k.b("descriptors");
    }
    parcel.writeStringList(descriptors);
  }

  public void readFromParcel(Parcel parcel) {
    k.c(parcel, "parcel");
    // One Object variable is reused for the strings, the Boolean and the list, which is why each
    // assignment casts it.
    Object value = readStringFromParcel(parcel);
    k.a(value, "readStringFromParcel(parcel)");
    this.id = ((String)value);
    value = readStringFromParcel(parcel);
    k.a(value, "readStringFromParcel(parcel)");
    this.label = ((String)value);
    value = readBooleanFromParcel(parcel);
    boolean flag;
    if (value != null) {
      flag = ((Boolean)value).booleanValue();
    } else {
      // Unlike EndPointFilterConfiguration, a null read gives false here, so an entry read this
      // way differs from the field initialiser's true.
      flag = false;
    }
    this.imageHasLabel = flag;
    value = readStringFromParcel(parcel);
    k.a(value, "readStringFromParcel(parcel)");
    this.image = ((String)value);
    // createStringArrayList yields null when a null list was written; descriptors then keeps its
    // earlier value, which is still unset for an entry built by the Parcel constructor.
    value = parcel.createStringArrayList();
    if (value != null) {
      k.a(value, "it");
      this.descriptors = ((List)value);
    }
  }

  /**
   * EndPointFilterConfiguration passes this creator to readTypedList to build each entry of its
   * list.
   */
  public static final class CREATOR
    implements Parcelable.Creator<EndPointFilterEntry> {
    private CREATOR() {}

    public CREATOR(g marker) {
      this();
    }

    public EndPointFilterEntry createFromParcel(Parcel parcel) {
      k.c(parcel, "parcel");
      return new EndPointFilterEntry(parcel);
    }

    public EndPointFilterEntry[] newArray(int size) {
      return new EndPointFilterEntry[size];
    }
  }
}
