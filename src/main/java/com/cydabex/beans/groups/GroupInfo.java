/*
 * Extends the base group data with a short list of first members and moves both through an Android
 * Parcel. The parent's fields are written and read first, followed by the typed member list.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo extends GroupInfoBase {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public GroupInfo createFromParcel(Parcel source) {
			return new GroupInfo(source);
		}

		public GroupInfo[] newArray(int size) {
			return new GroupInfo[size];
		}
	};

	private List<GroupMemberUserInfo> firstMembers;

	/**
	 * Returns a new empty list when none is set, without storing it, so adding to that returned
	 * list does not change this object.
	 */
	public List<GroupMemberUserInfo> getFirstMembers() {
		return firstMembers == null ? new ArrayList<GroupMemberUserInfo>()
				: firstMembers;
	}

	@Override
	public void readFromParcel(Parcel p) {
		super.readFromParcel(p);

		// Sets a fresh list before reading because readTypedList fills the list it is given. The
		// field is non-null after any parcel read.
		this.firstMembers = new ArrayList<>();
		p.readTypedList(this.firstMembers, GroupMemberUserInfo.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		super.writeToParcel(dest, flag);

		dest.writeTypedList(this.firstMembers);
	}

	public GroupInfo(Parcel p) {
		readFromParcel(p);
	}

	public GroupInfo() {
		super();

	}

	public void setFirstMembers(List<GroupMemberUserInfo> iniMembers) {
		this.firstMembers = iniMembers;
	}

}
