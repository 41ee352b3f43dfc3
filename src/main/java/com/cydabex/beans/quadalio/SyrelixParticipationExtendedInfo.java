/*
 * Splits the member list by each member's amount. A null or 0.0 amount counts as not played, and a
 * positive amount counts as played; each getter builds a new list on every call.
 */
package com.cydabex.beans.quadalio;

import java.util.ArrayList;
import java.util.List;

public class SyrelixParticipationExtendedInfo {

	private List<SyrelixParticipationUserInfo> members;
 
	/**
	 * Needs members to be set first, because iterating a null list throws NullPointerException.
	 */
	public List<SyrelixParticipationUserInfo> getMembersNotPlayed() {
		List<SyrelixParticipationUserInfo> membersNotPlayed = new ArrayList<SyrelixParticipationUserInfo>();
		for (SyrelixParticipationUserInfo m:members){
			if (m.getAmount() == null || m.getAmount() == 0.0){
				membersNotPlayed.add(m);
			}
		}
		return membersNotPlayed;
	}

	public List<SyrelixParticipationUserInfo> getMembersPlayed() {
		List<SyrelixParticipationUserInfo> membersPlayed = new ArrayList<SyrelixParticipationUserInfo>();
		for (SyrelixParticipationUserInfo m:members){
			// A negative amount fails both this test and the one in getMembersNotPlayed, so such a
			// member appears in neither list.
			if (m.getAmount() != null && m.getAmount() > 0.0){
				membersPlayed.add(m);
			}
		}
		return membersPlayed;
	}

	public List<SyrelixParticipationUserInfo> getMembers() {
		return members;
	}

	public void setMembers(List<SyrelixParticipationUserInfo> members) {
		this.members = members;
	}

}
