/*
 * Base class giving Parcelable beans a null-aware encoding. Each nullable value is preceded by an
 * int marker, 1 when present and 0 when absent, and the value follows only when present.
 * Subclasses build writeToParcel and readFromParcel from these helpers and must call matching read
 * and write pairs in the same order, because the parcel carries no field names. Lists are encoded
 * as a present marker before each element plus a closing absent marker.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractParcelable implements Parcelable{

    /**
     * A marker of 1 followed by byte 1 gives TRUE and byte 0 gives FALSE. A marker of 0 gives null
     * and consumes no byte.
     */
    protected Boolean readBooleanFromParcel(Parcel in){
        Boolean obj = null;
        obj = isObjectPresent(in) ? in.readByte() != 0 : null;
        return obj;
    }

    /**
     * Dates travel as epoch milliseconds, the value written by writeDateToParcel via getTime.
     */
    protected Date readDateFromParcel(Parcel in){
        Date obj;
        obj = isObjectPresent(in) ? new Date(in.readLong()) : null;
        return obj;
    }

    protected Double readDoubleFromParcel(Parcel in){
        Double obj;
        obj = isObjectPresent(in) ? in.readDouble() : null;
        return obj;
    }

    protected Float readFloatFromParcel(Parcel in){
        Float obj;
        obj = isObjectPresent(in) ? in.readFloat() : null;
        return obj;
    }

    protected Integer readIntegerFromParcel(Parcel in){
        Integer obj;
        obj = isObjectPresent(in) ? in.readInt() : null;
        return obj;
    }

    protected Long readLongFromParcel(Parcel in){
        Long obj;
        obj = isObjectPresent(in) ? in.readLong() : null;
        return obj;
    }

    /**
     * Reads a marker before each element and stops at the first marker that is not 1. For the
     * bytes 1,a,1,b,0 it returns two elements. A bare 0 returns null, not an empty list, so a
     * written empty list and a written null list read back alike. cls must be an
     * AbstractParcelable subclass with an accessible no-argument constructor. If instantiation
     * fails, the stack trace is printed and nothing is added for that marker.
     */
    protected ArrayList readParcelableListFromParcel(Parcel in, Class cls) {
        ArrayList retorno = null;
        while(isObjectPresent(in)){
            if(retorno == null) {
                retorno = new ArrayList();
            }

            try {
                AbstractParcelable ab = (AbstractParcelable)cls.newInstance();
                ab.readFromParcel(in);
                retorno.add(ab);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return retorno;
    }

    protected Serializable readSerializableFromParcel(Parcel in){
        Serializable obj;
        obj = isObjectPresent(in) ? in.readSerializable() : null;
        return obj;
    }

    protected String readStringFromParcel(Parcel in){
        String obj;
        obj = isObjectPresent(in) ? in.readString() : null;
        return obj;
    }

    /**
     * Implementations must mirror their writeToParcel order exactly.
     */
    public abstract void readFromParcel(Parcel in);

    protected void writeBooleanToParcel(android.os.Parcel dest, Boolean obj){
        writeObjectIsPresent(dest,obj);

        if(obj != null)dest.writeByte((byte) (obj ? 1 : 0));
    }

    protected void writeDateToParcel(android.os.Parcel dest, Date obj){
        writeObjectIsPresent(dest,obj);

        if(obj != null)dest.writeLong(obj.getTime());
    }

    protected void writeDoubleToParcel(android.os.Parcel dest, Double obj){
        writeObjectIsPresent(dest,obj);

        if(obj != null)dest.writeDouble(obj);
    }

    protected void writeFloatToParcel(android.os.Parcel dest, Float obj){
        writeObjectIsPresent(dest,obj);

        if(obj != null)dest.writeFloat(obj);
    }

    protected void writeIntegerToParcel(android.os.Parcel dest, Integer obj){
        writeObjectIsPresent(dest,obj);

        if(obj != null)dest.writeInt(obj);
    }

    protected void writeLongToParcel(android.os.Parcel dest, Long obj){
        writeObjectIsPresent(dest,obj);

        if(obj != null)dest.writeLong(obj);
    }

    /**
     * The nested object's fields are written inline after the marker. The reader must check
     * isObjectPresent and then construct the same type from the parcel, as the subclasses do with
     * new X(parcel).
     */
    protected void writeObjectToParcel(android.os.Parcel dest, AbstractParcelable obj, int flags){
        writeObjectIsPresent(dest,obj);

        if(obj != null){
            obj.writeToParcel(dest, flags);
        }
    }

    /**
     * Escribe una lista en el parcel, seguida de una marca de fin.
     */
    protected void writeParcelableListToParcel(android.os.Parcel dest, List list, int flags){
        // A null list and an empty list both write only the closing marker. A null element writes
        // a 0 marker, which the reader takes as the end of the list.
        if(list != null){
            for(AbstractParcelable obj: (List<AbstractParcelable>) list){
                writeObjectToParcel(dest, obj, flags);
            }

        }
        writeObjectIsPresent(dest, null); //importante ya que aqui sino concatenaria la siguiente a esta
    }

    protected void writeSerializableToParcel(android.os.Parcel dest, Serializable obj){
        writeObjectIsPresent(dest,obj);

        if(obj != null)dest.writeSerializable(obj);
    }

    protected void writeStringToParcel(android.os.Parcel dest, String obj){
        writeObjectIsPresent(dest,obj);

        if(obj != null)dest.writeString(obj);
    }


    /**
     * Consumes one int, so it must be called exactly once per value. Only the value 1 counts as
     * present, and any other value is treated as absent.
     */
    protected boolean isObjectPresent(Parcel parcel){
        boolean retorno = false;

        int objPresent = parcel.readInt();

        if(objPresent == 1){
            retorno = true;
        }

        return retorno;
    }

    protected void writeObjectIsPresent(Parcel parcel, Object obj){
        parcel.writeInt(obj != null ? 1 : 0);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
