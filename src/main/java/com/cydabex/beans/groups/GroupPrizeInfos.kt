/*
 * Packs three nullable values, groupId, clienteId and amount, into an Android Parcel and restores
 * them. Writing and reading both go through AbstractParcelable helper methods. The CREATOR
 * companion rebuilds an instance by calling the Parcel constructor, which delegates to
 * readFromParcel.
 */
package com.cydabex.beans.groups

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

public class GroupPrizeInfos : AbstractParcelable{

    override fun describeContents(): Int {
        return 0
    }

    var groupId: Long? = null
    var clienteId: Long? = null
    var amount: Double? = null


    constructor(`in`: Parcel): super(){
        readFromParcel(`in`);
    }
    /**
     * Fields must be read in exactly the order writeToParcel writes them: groupId, clienteId, then
     * amount. Reordering either side shifts every value.
     */
    override fun readFromParcel(`in`: Parcel?) {

        this.groupId = readLongFromParcel(`in`);
        this.clienteId = readLongFromParcel(`in`);
        this.amount = readDoubleFromParcel(`in`);
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        writeLongToParcel(dest,this.groupId);
        writeLongToParcel(dest,this.clienteId);
        writeDoubleToParcel(dest,this.amount);

    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<GroupPrizeInfos> {
        override fun createFromParcel(parcel: Parcel): GroupPrizeInfos {
            return GroupPrizeInfos(parcel)
        }

        override fun newArray(size: Int): Array<GroupPrizeInfos?> {
            return arrayOfNulls(size)
        }
    }
}
