/*
 * Represents one table row as an ordered list of fields and answers display questions about it. It
 * finds the first field flagged as category, winners or prize. It also returns the label and
 * typeface of the fields at positions 0, 1 and 2, with fallbacks when a position is missing.
 * Parceling writes the whole field list as one typed list and reads it back into the list the
 * constructor already created.
 */
package com.cydabex.beans;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.utils.FontLoader;

import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EscrutinioTableRow extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Starts as an empty ArrayList so readFromParcel has a list to fill. The setter may replace it
     * with null, which the lookup, label and typeface methods check for before touching it.
     */
    private List<EscrutinioTablaField> fields = new ArrayList<>();

    public final List<EscrutinioTablaField> getFields() {
        return this.fields;
    }

    public final void setFields(List<EscrutinioTablaField> fields) {
        this.fields = fields;
    }

    /**
     * Scans in list order and returns the first field whose isCategoryField is true. It returns
     * null for a null or empty list or when no field matches. For example, fields [A, B, C] with
     * only B and C flagged returns B. getWinnersField and getPrizeField follow the same pattern
     * with their own flags.
     */
    public final EscrutinioTablaField getCategoryField() {
        EscrutinioTablaField result;
        if(fields != null) {
            Iterator<EscrutinioTablaField> iterator = fields.iterator();

            EscrutinioTablaField element;
            do {
                if(!iterator.hasNext()) {
                    result = null;
                    return result;
                }

                element = iterator.next();
            } while(!element.isCategoryField());

            result = element;
        } else {
            result = null;
        }

        return result;
    }

    public final EscrutinioTablaField getWinnersField() {
        EscrutinioTablaField result;
        if(fields != null) {
            Iterator<EscrutinioTablaField> iterator = fields.iterator();

            EscrutinioTablaField element;
            do {
                if(!iterator.hasNext()) {
                    result = null;
                    return result;
                }

                element = iterator.next();
            } while(!element.isWinnersField());

            result = element;
        } else {
            result = null;
        }

        return result;
    }

    public final EscrutinioTablaField getPrizeField() {
        EscrutinioTablaField result;
        if(fields != null) {
            Iterator<EscrutinioTablaField> iterator = fields.iterator();

            EscrutinioTablaField element;
            do {
                if(!iterator.hasNext()) {
                    result = null;
                    return result;
                }

                element = iterator.next();
            } while(!element.isPrizeField());

            result = element;
        } else {
            result = null;
        }

        return result;
    }

    public final String getFirstElement() {
        return this.getLabelAtPosition(0);
    }

    public final String getSecondElement() {
        return this.getLabelAtPosition(1);
    }

    public final String getThirdElement() {
        return this.getLabelAtPosition(2);
    }

    public void writeToParcel(Parcel dest, int flags) {
       k.c(dest, "dest");
        dest.writeTypedList(this.fields);
    }

    /**
     * Reads into the existing list rather than creating one, so it relies on fields being
     * non-null. The Parcel constructor ensures that by calling this() first, which runs the field
     * initializer.
     */
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        parcel.readTypedList(this.fields, (Parcelable.Creator) EscrutinioTablaField.CREATOR);
    }

    /**
     * The position must be below the size. With two fields, position 1 returns the second label,
     * while position 2 returns "" instead of throwing. A null list also gives "".
     */
    private final String getLabelAtPosition(int position) {
        if(fields != null && fields.size() > position) {
            return ((EscrutinioTablaField) fields.get(position)).getLabel();
        } else {
            return "";
        }
    }

    public final Typeface getFirstElementTypeFace(FontLoader fontsUtils) {
        k.c(fontsUtils, "fontsUtils");
        return this.gertTypeFaceForElementAt(0, fontsUtils);
    }

    public final Typeface getSecondElementTypeFace(FontLoader fontsUtils) {
        k.c(fontsUtils, "fontsUtils");
        return this.gertTypeFaceForElementAt(1, fontsUtils);
    }

    public final Typeface getThirdElementTypeFace(FontLoader fontsUtils) {
        k.c(fontsUtils, "fontsUtils");
        return this.gertTypeFaceForElementAt(2, fontsUtils);
    }

    /**
     * Uses the same bounds rule as getLabelAtPosition. A missing position falls back to the
     * HELVETICALTSTD_ROMAN face from the loader, which is passed through k.a before being
     * returned.
     */
    private final Typeface gertTypeFaceForElementAt(int position, FontLoader fontsUtils) {
        if(fields != null && fields.size() > position) {
            return ((EscrutinioTablaField) fields.get(position)).getTypeFace(fontsUtils);
        } else {
            Typeface typeface = fontsUtils.getTypeFace(FontLoader.FontFile.HELVETICALTSTD_ROMAN);
            k.a(typeface, "fontsUtils.getTypeFace(F…ont.HELVETICALTSTD_ROMAN)");
            return typeface;
        }
    }

    public EscrutinioTableRow() {
    }

    public EscrutinioTableRow(Parcel parcel) {
        this();
        k.c(parcel, "parcel");
        this.readFromParcel(parcel);
    }

    /**
     * The public constructor taking a g only delegates to the private one, and the static CREATOR
     * field passes null for it.
     */
    public static final class CREATOR implements Parcelable.Creator<EscrutinioTableRow> {
        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }

        public EscrutinioTableRow createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new EscrutinioTableRow(parcel);
        }

        public EscrutinioTableRow[] newArray(int size) {
            return new EscrutinioTableRow[size];
        }
    }
}
