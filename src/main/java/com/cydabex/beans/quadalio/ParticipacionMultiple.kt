package com.cydabex.beans.quadalio

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

/**
 * Parcelable bean for a list of Participacion plus three optional fields.
 */
class ParticipacionMultiple : AbstractParcelable {
    var participaciones : ArrayList<Participacion> = ArrayList()

    var confirmacion : Boolean?=null
    var androidRegistrationId: String? = null
    var groupIdToSpoof : Long? = null

    companion object CREATOR : Parcelable.Creator<ParticipacionMultiple> {
        override fun createFromParcel(parcel: Parcel): ParticipacionMultiple {
            return ParticipacionMultiple(parcel)
        }

        override fun newArray(size: Int): Array<ParticipacionMultiple?> {
            return arrayOfNulls(size)
        }
    }

    constructor()

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }


    /**
     * Read order must match writeToParcel exactly (list, confirmacion, androidRegistrationId,
     * groupIdToSpoof). Reordering either method without the other shifts every later field.
     */
    override fun readFromParcel(parcel: Parcel?) {
        this.participaciones = parcel?.readArrayList(Participacion::class.java.classLoader) as ArrayList<Participacion>
        this.confirmacion = readBooleanFromParcel(parcel)
        this.androidRegistrationId = readStringFromParcel(parcel)
        this.groupIdToSpoof = readLongFromParcel(parcel)

    }

    /**
     * Write order is mirrored by readFromParcel. Add new fields at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(participaciones)
        writeBooleanToParcel(parcel, this.confirmacion)
        writeStringToParcel(parcel, androidRegistrationId)
        writeLongToParcel(parcel, groupIdToSpoof)
    }

    override fun describeContents() = participaciones.size

}
