/*
 * Parcelable table made of an optional header row and a list of rows, all EscrutinioTableRow.
 * writeToParcel writes the header through writeObjectToParcel, then the rows as a typed list, and
 * readFromParcel reads them back in that same order, so the two methods must change together.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.List;

public final class TablaEscrutinio
        extends AbstractParcelable {

    public static final CREATOR CREATOR = new CREATOR(null);
    private EscrutinioTableRow header;
    /**
     * Starts as an empty list, not null, because readFromParcel fills this existing list in place.
     */
    private ArrayList<EscrutinioTableRow> rows = new ArrayList();

    public TablaEscrutinio() {
    }

    public final EscrutinioTableRow getHeader() {
        return this.header;
    }

    public final void setHeader(EscrutinioTableRow header) {
        this.header = header;
    }

    public final ArrayList<EscrutinioTableRow> getRows() {
        return this.rows;
    }

    public final void setRows(ArrayList<EscrutinioTableRow> rows) {
        k.c(rows, "<set-?>");
        this.rows = rows;
    }

    public TablaEscrutinio(final Parcel parcel) {
        this();
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    public static final class CREATOR
            implements Parcelable.Creator<TablaEscrutinio> {

        private CREATOR() {
        }

        /**
         * Ignores its g argument and delegates to the private constructor; the static CREATOR
         * field is built through it with null.
         */
        public CREATOR(g marker) {
            this();
        }

        @Override
        public TablaEscrutinio createFromParcel(final Parcel parcel) {
            k.c(parcel, "parcel");
            return new TablaEscrutinio(parcel);
        }

        @Override
        public TablaEscrutinio[] newArray(final int size) {
            return new TablaEscrutinio[size];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        k.c(dest, "dest");

        this.writeObjectToParcel(dest, (AbstractParcelable)this.header, flags);
        dest.writeTypedList((List)this.rows);
    }

    @Override
    public void readFromParcel(Parcel in) {
        k.c(in, "parcel");
        // The header is rebuilt only when isObjectPresent returns true; otherwise it keeps its
        // default null.
        if (isObjectPresent(in))
            this.setHeader(new EscrutinioTableRow(in));
        in.readTypedList((List<EscrutinioTableRow>)this.getRows(), (Parcelable.Creator<EscrutinioTableRow>)EscrutinioTableRow.CREATOR);
    }

}
