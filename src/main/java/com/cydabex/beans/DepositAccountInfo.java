/*
 * Holds four strings (description, account, color, image) and an InfoExtra, and moves them across
 * an Android Parcel. writeToParcel emits the four strings and then InfoExtra. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, and
 * readFromParcel refills an existing instance in that order too.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import d.f.b.g;
import d.f.b.k;

public final class DepositAccountInfo extends AbstractParcelable {
  /**
   * Android looks this static field up by name to rebuild instances from a Parcel; the null
   * argument goes to a constructor that ignores it.
   */
  public static final CREATOR CREATOR = new CREATOR(null);
  private String description;
  private String account;
  private String color;
  private String image;
  private InfoExtra infoExtra;

  public DepositAccountInfo() {}

  public final String getDescription() {
    return this.description;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final String getAccount() {
    return this.account;
  }

  public final void setAccount(String account) {
    this.account = account;
  }

  public final String getColor() {
    return this.color;
  }

  public final void setColor(String color) {
    this.color = color;
  }

  public final String getImage() {
    return this.image;
  }

  public final void setImage(String image) {
    this.image = image;
  }

  public final InfoExtra getInfoExtra() {
    return this.infoExtra;
  }

  public final void setInfoExtra(InfoExtra infoExtra) {
    this.infoExtra = infoExtra;
  }

  /**
   * Decodes in the exact order writeToParcel encodes, so reordering either side would shift every
   * later value into the wrong field.
   */
  public DepositAccountInfo(Parcel parcel) {
    k.c(parcel, "parcel");
    this.description = parcel.readString();
    this.account = parcel.readString();
    this.color = parcel.readString();
    this.image = parcel.readString();
    // InfoExtra's class loader lets readParcelable instantiate it, and a null infoExtra written by
    // writeParcelable comes back as null.
    this.infoExtra = (InfoExtra)parcel.readParcelable(InfoExtra.class.getClassLoader());
  }

  public void readFromParcel(Parcel parcel) {
    k.c(parcel, "parcel");
    this.description = readStringFromParcel(parcel);
    this.account = readStringFromParcel(parcel);
    this.color = readStringFromParcel(parcel);
    this.image = readStringFromParcel(parcel);
    this.infoExtra = (InfoExtra)parcel.readParcelable(InfoExtra.class.getClassLoader());
  }

  public void writeToParcel(Parcel parcel, int flags) {
    k.c(parcel, "parcel");
    parcel.writeString(this.description);
    parcel.writeString(this.account);
    parcel.writeString(this.color);
    parcel.writeString(this.image);
    parcel.writeParcelable((Parcelable)this.infoExtra, flags);
  }

  public int describeContents() {
    return 0;
  }

  public static final class CREATOR
    implements Parcelable.Creator<DepositAccountInfo> {
    private CREATOR() {}

    /**
     * The argument is unused; this only delegates to the private constructor so the CREATOR field
     * above can be built.
     */
    public CREATOR(g marker) {
      this();
    }

    public DepositAccountInfo createFromParcel(Parcel parcel) {
      k.c(parcel, "parcel");
      return new DepositAccountInfo(parcel);
    }

    public DepositAccountInfo[] newArray(int size) {
      return new DepositAccountInfo[size];
    }
  }
}
