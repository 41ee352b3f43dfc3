/*
 * Extends the base group data with the full member list, blocked prizes, recent balance history,
 * boleto totals, the admin, a generation timestamp and an exceeded limit, and moves all of these
 * through an Android Parcel. Four predicates split the members into views for the UI. A member
 * counts as registered when registered, active when registered with no credit required, and
 * registered but not active when registered with credit required. The parent's fields are
 * parcelled first. Optional nested objects are each preceded by a presence marker that
 * isObjectPresent checks.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.ExceededLimit;
import com.cydabex.beans.GroupHistoryList;
import com.cydabex.utils.CollectionFilter;
import com.cydabex.utils.IPredicate;

import java.util.ArrayList;
import java.util.List;

public class GroupExtendedInfo extends GroupInfoBase {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public GroupExtendedInfo createFromParcel(Parcel source) {
			return new GroupExtendedInfo(source);
		}

		public GroupExtendedInfo[] newArray(int size) {
			return new GroupExtendedInfo[size];
		}
	};
	
	/**
	 * Selects members with isUserRegistered true. isNotRegisteredPredicate is its exact
	 * complement.
	 */
	private IPredicate<GroupMemberUserInfo> isRegisteredPredicate = new IPredicate<GroupMemberUserInfo>() {
		
		@Override
		public boolean apply(GroupMemberUserInfo member) {
			return member.isUserRegistered();
		}
	};
	
	private IPredicate<GroupMemberUserInfo> isNotRegisteredPredicate = new IPredicate<GroupMemberUserInfo>() {
		
		@Override
		public boolean apply(GroupMemberUserInfo member) {
			return !member.isUserRegistered();
		}
	};
	
	/**
	 * Active and registered-but-not-active together cover every registered member with no overlap,
	 * because they differ only in isCreditRequired.
	 */
	private IPredicate<GroupMemberUserInfo> isActivePredicate = new IPredicate<GroupMemberUserInfo>() {
		
		@Override
		public boolean apply(GroupMemberUserInfo member) {
			return member.isUserRegistered() && !member.isCreditRequired();
		}
	};
	
	private IPredicate<GroupMemberUserInfo> isRegiterButNotActivePredicate = new IPredicate<GroupMemberUserInfo>() {
		
		@Override
		public boolean apply(GroupMemberUserInfo member) {
			return member.isCreditRequired() && member.isUserRegistered();
		}
	};
	

	private List<GroupMemberUserInfo> members;
	private List<GroupPrizeInfos> groupPrizeInfos;

	private GroupHistoryList lastHistoryBalanceEntries;

	private GroupBoletosInfo boletosInfo;

	private String admin;
	private Long generatedTimestamp;
	private ExceededLimit exceededLimit;

	/**
	 * Creates and stores an empty list when none is set. readFromParcel depends on this so that
	 * readTypedList has a list to fill.
	 */
	private List<GroupMemberUserInfo> getMembers() {
		if (members == null) {
			members = new ArrayList<>();
		}
		return members;
	}
	
	/**
	 * Ensures members is non-null before filtering, so it yields no members rather than failing
	 * when no list was set.
	 */
	public List<GroupMemberUserInfo> getMembersActive() {
		if (members == null) {
			members = new ArrayList<>();
		}
		return CollectionFilter.filter(members, isActivePredicate);
	}
	
	public List<GroupMemberUserInfo> getMembersNotRegistered() {
		if (members == null) {
			members = new ArrayList<>();
		}
		return CollectionFilter.filter(members, isNotRegisteredPredicate);
	}
	
	public List<GroupMemberUserInfo> getMembersRegistered() {
		if (members == null) {
			members = new ArrayList<>();
		}
		return CollectionFilter.filter(members, isRegisteredPredicate);
	}
	
	public List<GroupMemberUserInfo> getMembersRegisteredNotActive() {
		if (members == null) {
			members = new ArrayList<>();
		}
		return CollectionFilter.filter(members, isRegiterButNotActivePredicate);
	}
	

	/**
	 * Returns the stored groupPrizeInfos list, creating it if missing. readFromParcel fills this
	 * same list.
	 */
	public List<GroupPrizeInfos> getPrizesBlocked() {
		if (groupPrizeInfos == null) {
			groupPrizeInfos = new ArrayList<>();
		}
		return groupPrizeInfos;
	}

	/**
	 * Takes the value from the inherited balance status. It returns 0.0 only when that status is
	 * absent; a present status can still give null.
	 */
	public Double getWithdrawableAmount() {
		if (getBalanceStatus() != null) {
			return getBalanceStatus().getWithdrawableAmount();
		}
		return 0.0d;
	}

	/**
	 * True when history exists and either the server total is above the given list size or the
	 * loaded entries are not empty. For example, total 30 with 20 shown gives true, and total 20
	 * with 20 shown and no loaded entries gives false.
	 */
	public boolean hasMoreBalanceMovements(int listSizeBalanceMovements) {
		return lastHistoryBalanceEntries != null
				&& (lastHistoryBalanceEntries.getTotalEntries() > listSizeBalanceMovements || lastHistoryBalanceEntries
						.getEntries().size() > 0);
	}

	@Override
	public void readFromParcel(Parcel p) {

		// The parent's fields come first in the parcel, matching super.writeToParcel at the start
		// of writeToParcel.
		super.readFromParcel(p);

		p.readTypedList(getMembers(), GroupMemberUserInfo.CREATOR);
		p.readTypedList(getPrizesBlocked(), GroupPrizeInfos.CREATOR);

		// Each optional object is read only when its presence marker says writeObjectToParcel
		// wrote one, so a null field stays null after the round trip.
		if (isObjectPresent(p)) {
			this.lastHistoryBalanceEntries = new GroupHistoryList(p);
		}

		if (isObjectPresent(p)) {
			this.boletosInfo = new GroupBoletosInfo(p);
		}

		this.admin = readStringFromParcel(p);
		this.generatedTimestamp = readLongFromParcel(p);

		if (isObjectPresent(p)) {
			this.exceededLimit = new ExceededLimit(p);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		super.writeToParcel(dest, flag);

		// Writes the fields directly rather than through the lazy getters. The order here must
		// stay identical to readFromParcel.
		dest.writeTypedList(this.members);
		dest.writeTypedList(this.groupPrizeInfos);
		writeObjectToParcel(dest, this.lastHistoryBalanceEntries, flag);
		writeObjectToParcel(dest, this.boletosInfo, flag);
		writeStringToParcel(dest, this.admin);
		writeLongToParcel(dest, this.generatedTimestamp);
		writeObjectToParcel(dest, this.exceededLimit, flag);
	}

	public GroupExtendedInfo(Parcel p) {
		readFromParcel(p);
	}

	public GroupExtendedInfo() {
		super();

	}

	
	public String getAdmin() {
		return admin;
	}
	
	/**
	 * Returns the stored list itself, unfiltered, so changes to it change this object.
	 */
	public List<GroupMemberUserInfo> getAllMembers() {
		return getMembers();
	}

	
	public GroupBoletosInfo getBoletosInfo() {
		return boletosInfo;
	}
	

	public ExceededLimit getExceededLimit() {
		return exceededLimit;
	}

	public Long getGeneratedTimestamp() {
		return generatedTimestamp;
	}

	
	public GroupHistoryList getLastHistoryBalanceEntries() {
		return lastHistoryBalanceEntries;
	}
	
	public void setAdmin(String admin) {
		this.admin = admin;
	}
	
	public void setBoletosInfo(GroupBoletosInfo boletosInfo) {
		this.boletosInfo = boletosInfo;
	}
	
	public void setExceededLimit(ExceededLimit exceededLimit) {
		this.exceededLimit = exceededLimit;
	}
	
	public void setGeneratedTimestamp(Long generatedTimestamp) {
		this.generatedTimestamp = generatedTimestamp;
	}
	
	public void setLastHistoryBalanceEntries(
			GroupHistoryList lastHistoryBalanceEntries) {
		this.lastHistoryBalanceEntries = lastHistoryBalanceEntries;
	}

	public void setMembers(List<GroupMemberUserInfo> members) {
		this.members = members;
	}

}
