/*
 * Holds a list of group history entries with a total count and passes them between components as a
 * Parcelable. It can also drop the entries whose member request comes from a given client. CREATOR
 * builds an instance through the Parcel constructor, which reads totalEntries and then the typed
 * entry list.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.utils.CollectionFilter;
import com.cydabex.utils.IPredicate;

import java.util.ArrayList;
import java.util.List;

public class GroupHistoryList extends AbstractParcelable {

    Integer totalEntries;

    List<GroupHistoryInfo> entries;

    public GroupHistoryList() {
    }

    public List<GroupHistoryInfo> getEntries() {
        // A null list yields a fresh empty list that is not stored, so items added to the returned
        // list are lost.
        return entries != null ? entries : new ArrayList<GroupHistoryInfo>();
    }

    /**
     * Keeps entries that have no member request, or whose request's client id differs from
     * myClientId. A null entries field is first replaced by a stored empty list, so the filter
     * always gets a list.
     */
    public List<GroupHistoryInfo> getEntriesNotMine(final long myClientId) {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        IPredicate<GroupHistoryInfo> predicate = new IPredicate<GroupHistoryInfo>() {
            @Override
            public boolean apply(GroupHistoryInfo element) {
                return element.getMemberRequest() == null || !element.getMemberRequest().getClientId().equals(myClientId);
            }
        };
        return CollectionFilter.filter(entries, predicate);
    }

    public Integer getTotalEntries() {
        return totalEntries;
    }

    public void setEntries(List<GroupHistoryInfo> entries) {
        this.entries = entries;
    }

    public void setTotalEntries(Integer totalEntries) {
        this.totalEntries = totalEntries;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public GroupHistoryList createFromParcel(Parcel source) {
            return new GroupHistoryList(source);
        }

        @Override
        public GroupHistoryList[] newArray(int size) {
            return new GroupHistoryList[size];
        }
    };

    @Override
    public void readFromParcel(Parcel source) {
        this.totalEntries = readIntegerFromParcel(source);
        // The list is created only if it is missing, and readTypedList then fills that existing
        // list. The read order, totalEntries then entries, must match writeToParcel.
        if (this.entries == null) {
            this.entries = new ArrayList<>();
        }
        source.readTypedList(this.entries, GroupHistoryInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIntegerToParcel(dest,totalEntries);
        dest.writeTypedList(entries);
    }

    public GroupHistoryList(Parcel source) {
        readFromParcel(source);
    }
}
