/*
 * Holds eight boolean flags and a list of EndPointFilterEntry objects, and carries them through an
 * Android Parcel. writeToParcel writes the flags in fixed order through writeBooleanToParcel, then
 * the list with writeTypedList. readFromParcel reads the flags back in that order, turning any
 * null read into true, then builds a fresh list through EndPointFilterEntry.CREATOR. The Parcel
 * constructor and CREATOR both end in readFromParcel.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.List;

public final class EndPointFilterConfiguration extends AbstractParcelable {
  public static final CREATOR CREATOR = new CREATOR(null);
  /**
   * With the no-arg constructor all eight flags start false; read from a parcel, any flag whose
   * read yields null becomes true instead.
   */
  private boolean stored;
  private boolean prized;
  private boolean active;
  private boolean all;
  private boolean group;
  private boolean individual;
  private boolean subscribed;
  private boolean archived;
  /**
   * Starts as an empty list, so getFilters on a fresh instance returns an empty list rather than
   * null.
   */
  private List<EndPointFilterEntry> filters = (List)new ArrayList();

  public EndPointFilterConfiguration() {}

  public final boolean getStored() {
    return this.stored;
  }

  public final void setStored(boolean stored) {
    this.stored = stored;
  }

  public final boolean getPrized() {
    return this.prized;
  }

  public final void setPrized(boolean prized) {
    this.prized = prized;
  }

  public final boolean getActive() {
    return this.active;
  }

  public final void setActive(boolean active) {
    this.active = active;
  }

  public final boolean getAll() {
    return this.all;
  }

  public final void setAll(boolean all) {
    this.all = all;
  }

  public final boolean getGroup() {
    return this.group;
  }

  public final void setGroup(boolean group) {
    this.group = group;
  }

  public final boolean getIndividual() {
    return this.individual;
  }

  public final void setIndividual(boolean individual) {
    this.individual = individual;
  }

  public final boolean getSubscribed() {
    return this.subscribed;
  }

  public final void setSubscribed(boolean subscribed) {
    this.subscribed = subscribed;
  }

  public final boolean getArchived() {
    return this.archived;
  }

  public final void setArchived(boolean archived) {
    this.archived = archived;
  }

  public final List<EndPointFilterEntry> getFilters() {
    return this.filters;
  }

  /**
   * Keeps the caller's list itself, not a copy, so later changes made through either reference
   * show up in what writeToParcel writes.
   */
  public final void setFilters(List<EndPointFilterEntry> filters) {
    k.c(filters, "<set-?>");
    this.filters = filters;
  }

  /**
   * Delegates to readFromParcel, so the CREATOR path and an in-place refill decode the same way.
   */
  public EndPointFilterConfiguration(Parcel parcel) {
    k.c(parcel, "parcel");
    readFromParcel(parcel);
  }

  /**
   * Reads stored, prized, active, all, group, individual, subscribed, archived, then the entry list. This must
   * stay in step with writeToParcel, since parcels carry no field names.
   */
  public void readFromParcel(Parcel parcel) {
    k.c(parcel, "parcel");
    // Missing values default to true
    Boolean value = readBooleanFromParcel(parcel);
    // Each of the eight blocks below repeats this pattern, reusing value and flag. Example: reads
    // giving FALSE for prized and null for active set prized false and active true.
    boolean flag;
    if (value != null) {
      flag = value.booleanValue();
    } else {
      flag = true;
    }
    this.stored = flag;
    value = readBooleanFromParcel(parcel);
    if (value != null) {
      flag = value.booleanValue();
    } else {
      flag = true;
    }
    this.prized = flag;
    value = readBooleanFromParcel(parcel);
    if (value != null) {
      flag = value.booleanValue();
    } else {
      flag = true;
    }
    this.active = flag;
    value = readBooleanFromParcel(parcel);
    if (value != null) {
      flag = value.booleanValue();
    } else {
      flag = true;
    }
    this.all = flag;
    value = readBooleanFromParcel(parcel);
    if (value != null) {
      flag = value.booleanValue();
    } else {
      flag = true;
    }
    this.group = flag;
    value = readBooleanFromParcel(parcel);
    if (value != null) {
      flag = value.booleanValue();
    } else {
      flag = true;
    }
    this.individual = flag;
    value = readBooleanFromParcel(parcel);
    if (value != null) {
      flag = value.booleanValue();
    } else {
      flag = true;
    }
    this.subscribed = flag;
    value = readBooleanFromParcel(parcel);
    if (value != null) {
      flag = value.booleanValue();
    } else {
      flag = true;
    }
    this.archived = flag;
    // A new list is handed to readTypedList, so a list a caller got earlier from getFilters is
    // left untouched by this read.
    this.filters = ((List)new ArrayList());
    parcel.readTypedList(this.filters, EndPointFilterEntry.CREATOR);
  }

  public void writeToParcel(Parcel parcel, int flags) {
    k.c(parcel, "parcel");
    // Eight flags are written here, one per read in readFromParcel. Adding a flag means adding it
    // at the same position in both methods.
    writeBooleanToParcel(parcel, this.stored);
    writeBooleanToParcel(parcel, this.prized);
    writeBooleanToParcel(parcel, this.active);
    writeBooleanToParcel(parcel, this.all);
    writeBooleanToParcel(parcel, this.group);
    writeBooleanToParcel(parcel, this.individual);
    writeBooleanToParcel(parcel, this.subscribed);
    writeBooleanToParcel(parcel, this.archived);
    // writeTypedList writes the size and then each entry's own writeToParcel output; readTypedList
    // decodes them through EndPointFilterEntry.CREATOR, so each entry's field order must stay in
    // step as well.
    parcel.writeTypedList(this.filters);
  }

  public static final class CREATOR
    implements Parcelable.Creator<EndPointFilterConfiguration> {
    private CREATOR() {}

    public CREATOR(g marker) {
      this();
    }

    /**
     * Builds a new instance through the Parcel constructor, which in turn calls readFromParcel.
     */
    public EndPointFilterConfiguration createFromParcel(Parcel parcel) {
      k.c(parcel, "parcel");
      return new EndPointFilterConfiguration(parcel);
    }

    public EndPointFilterConfiguration[] newArray(int size) {
      return new EndPointFilterConfiguration[size];
    }
  }
}
