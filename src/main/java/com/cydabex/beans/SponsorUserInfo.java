/*
 * Bundles a sponsor ranking list, an achieved-items list and an optional SponsorSummary, and moves
 * them through an Android parcel in that fixed order. The list getters create an empty list on
 * first access, so writeToParcel always hands writeTypedList a list. The summary stays null unless
 * it is set or read from the parcel.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SponsorUserInfo extends AbstractParcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SponsorUserInfo createFromParcel(Parcel in) {
            return new SponsorUserInfo(in);
        }

        public SponsorUserInfo[] newArray(int size) {
            return new SponsorUserInfo[size];
        }
    };
    List<SponsorAchievedItem> achieved;
    List<SponsorRankingItem> ranking;
    SponsorSummary summary;

    public List<SponsorAchievedItem> getAchieved() {
        if (achieved == null) {
            achieved = new ArrayList<SponsorAchievedItem>();
        }
        return achieved;
    }

    public List<SponsorRankingItem> getRanking() {
        if (ranking == null) {
            ranking = new ArrayList<SponsorRankingItem>();
        }
        return ranking;
    }

    /**
     * Assigns fresh lists before each readTypedList so the entries land in new lists. It then
     * reads a summary only if isObjectPresent returns true. Otherwise summary keeps its current
     * value, which is null for an instance built from a parcel.
     */
    @Override
    public void readFromParcel(Parcel in) {
        ranking = new ArrayList<>();
        in.readTypedList(getRanking(), SponsorRankingItem.CREATOR);
        achieved = new ArrayList<>();
        in.readTypedList(getAchieved(), SponsorAchievedItem.CREATOR);
        if (isObjectPresent(in))
            summary = new SponsorSummary(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(getRanking());
        out.writeTypedList(getAchieved());
        writeObjectToParcel(out, summary, flags);
    }

    public SponsorUserInfo(Parcel in) {
        readFromParcel(in);
    }

    public SponsorSummary getSummary() {
        return summary;
    }

    public void setAchieved(List<SponsorAchievedItem> achieved) {
        this.achieved = achieved;
    }

    public void setRanking(List<SponsorRankingItem> ranking) {
        this.ranking = ranking;
    }

    public void setSummary(SponsorSummary summary) {
        this.summary = summary;
    }
}
