/*
 * Holds a sponsor's ranking position, friend count and total amount as nullable boxed values and
 * carries them across Android parcels. The CREATOR rebuilds an instance through the parcel
 * constructor, which reads the fields back with the inherited helpers.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SponsorSummary extends AbstractParcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SponsorSummary createFromParcel(Parcel in) {
            return new SponsorSummary(in);
        }

        public SponsorSummary[] newArray(int size) {
            return new SponsorSummary[size];
        }
    };
    Integer rankingPos;
    Double totalAmount;
    Integer totalFriends;

    public SponsorSummary(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in exactly the order writeToParcel writes: rankingPos, then totalFriends, then
     * totalAmount. This differs from the field declaration order. Changing one side without the
     * other shifts every later value.
     */
    @Override
    public void readFromParcel(Parcel in) {
        rankingPos = readIntegerFromParcel(in);
        totalFriends = readIntegerFromParcel(in);
        totalAmount = readDoubleFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        writeIntegerToParcel(out, rankingPos);
        writeIntegerToParcel(out, totalFriends);
        writeDoubleToParcel(out, totalAmount);
    }

    public Integer getRankingPos() {
        return rankingPos;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalFriends() {
        return totalFriends;
    }

    public void setRankingPos(Integer rankingPos) {
        this.rankingPos = rankingPos;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalFriends(Integer totalFriends) {
        this.totalFriends = totalFriends;
    }
}
