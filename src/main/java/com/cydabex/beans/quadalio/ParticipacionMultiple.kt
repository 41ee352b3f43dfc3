package com.cydabex.beans.quadalio

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

/**
 * Parcelable bean for a list of Participacion plus the fields a single Participacion shares with
 * it (syrelixId, numParticipaciones, precioTotal, confirmacion, abonarse, androidRegistrationId).
 */
class ParticipacionMultiple : AbstractParcelable {
    var participaciones : ArrayList<Participacion> = ArrayList()

    var confirmacion : Boolean?=null
    var androidRegistrationId: String? = null
    var groupIdToSpoof : Long? = null
    var syrelixId : Long? = null
    var numParticipaciones : Int = 0
    var precioTotal : Double = 0.0
    var abonarse : Boolean = false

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
     * groupIdToSpoof, syrelixId, numParticipaciones, precioTotal, abonarse). Reordering either method without the other shifts every later field.
     */
    override fun readFromParcel(parcel: Parcel?) {
        this.participaciones = parcel?.readArrayList(Participacion::class.java.classLoader) as ArrayList<Participacion>
        this.confirmacion = readBooleanFromParcel(parcel)
        this.androidRegistrationId = readStringFromParcel(parcel)
        this.groupIdToSpoof = readLongFromParcel(parcel)
        this.syrelixId = readLongFromParcel(parcel)
        this.numParticipaciones = readIntegerFromParcel(parcel) ?: 0
        this.precioTotal = readDoubleFromParcel(parcel) ?: 0.0
        this.abonarse = readBooleanFromParcel(parcel) ?: false

    }

    /**
     * Write order is mirrored by readFromParcel. Add new fields at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(participaciones)
        writeBooleanToParcel(parcel, this.confirmacion)
        writeStringToParcel(parcel, androidRegistrationId)
        writeLongToParcel(parcel, groupIdToSpoof)
        writeLongToParcel(parcel, syrelixId)
        writeIntegerToParcel(parcel, numParticipaciones)
        writeDoubleToParcel(parcel, precioTotal)
        writeBooleanToParcel(parcel, abonarse)
    }

    override fun describeContents() = 0

}
