/*
 * Holds the nine yes/no permissions that govern what can be done with a ticket, covering deletion,
 * sharing, repeating, subscribing, prize return, archiving, proof and extension. The object is
 * passed between Android components as a Parcelable. writeToParcel emits the nine flags in a fixed
 * sequence through the AbstractParcelable boolean helpers. readFromParcel consumes them in that
 * same sequence, and the Parcel constructor and CREATOR both rely on it.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BoletoConfig extends AbstractParcelable {

    private boolean deletable;
    private boolean shareable;
    private boolean repetible;
    private boolean abonable;
    private boolean returnPrize;
    private boolean deletableAll;
    private boolean archivable;
    private boolean constancia;
    private boolean extendable;

    /**
     * Every flag starts false, so a fresh instance permits nothing until the setters enable it.
     */
    public BoletoConfig() {
    }

    public BoletoConfig(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * Rebuilds configs from a Parcel through the Parcel constructor, and gives Android typed
     * arrays of the given size.
     */
    public static final Creator CREATOR = new Creator() {
        public BoletoConfig createFromParcel(Parcel in) {
            return new BoletoConfig(in);
        }

        public BoletoConfig[] newArray(int size) {
            return new BoletoConfig[size];
        }
    };

    /**
     * Reads the flags positionally: deletable, shareable, repetible, abonable, returnPrize,
     * deletableAll, archivable, constancia, extendable. The order must equal writeToParcel's.
     */
    public void readFromParcel(Parcel in) {
        deletable = readBooleanFromParcel(in);
        shareable = readBooleanFromParcel(in);
        repetible = readBooleanFromParcel(in);
        abonable = readBooleanFromParcel(in);
        returnPrize = readBooleanFromParcel(in);
        deletableAll = readBooleanFromParcel(in);
        archivable = readBooleanFromParcel(in);
        constancia = readBooleanFromParcel(in);
        extendable = readBooleanFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        writeBooleanToParcel(out, deletable);
        writeBooleanToParcel(out, shareable);
        writeBooleanToParcel(out, repetible);
        writeBooleanToParcel(out, abonable);
        writeBooleanToParcel(out, returnPrize);
        writeBooleanToParcel(out, deletableAll);
        writeBooleanToParcel(out, archivable);
        writeBooleanToParcel(out, constancia);
        writeBooleanToParcel(out, extendable);
    }

    public boolean isAbonable() {
        return abonable;
    }

    public boolean isArchivable() {
        return archivable;
    }

    public boolean isConstancia() {
        return constancia;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isDeletableAll() {
        return deletableAll;
    }

    public boolean isExtendable() {
        return extendable;
    }

    public boolean isRepetible() {
        return repetible;
    }

    public boolean isReturnPrize() {
        return returnPrize;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setAbonable(boolean abonable) {
        this.abonable = abonable;
    }

    public void setArchivable(boolean archivable) {
        this.archivable = archivable;
    }

    public void setConstancia(boolean constancia) {
        this.constancia = constancia;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setDeletableAll(boolean deletableAll) {
        this.deletableAll = deletableAll;
    }

    public void setExtendable(boolean extendable) {
        this.extendable = extendable;
    }

    public void setRepetible(boolean repetible) {
        this.repetible = repetible;
    }

    public void setReturnPrize(boolean returnPrize) {
        this.returnPrize = returnPrize;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }
}
