/*
 * Carries a group's money position and two lists of boletos, and moves them through an Android
 * Parcel. The fields are the balance, blocked balance, withdrawable amounts, balance mode, credit
 * needed to join, provisional prizes and amount played in active boletos. writeToParcel and
 * readFromParcel must keep the same order, with the eight scalar fields first and then the active
 * list and the group list. GroupExtendedInfo reads its withdrawable amount from an instance of
 * this class.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupBalanceStatus extends AbstractParcelable {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public GroupBalanceStatus createFromParcel(Parcel source) {
			return new GroupBalanceStatus(source);
		}

		public GroupBalanceStatus[] newArray(int size) {
			return new GroupBalanceStatus[size];
		}
	};

	private Double balance;
	private Double balanceBlocked;
	private Double withdrawableAmount;
	private Double withdrawableAmountForPrize;

	private String balanceMode;

	private Double creditRequiredToJoin;
	private Double prizesProvisional;
	private Double totalPlayedInActiveBoletos;
	
	// boletos creados por el grupo
	private List<BoletoPublicAppInfo> groupBoletos;

	/**
	 * Unlike groupBoletos this list is not created lazily, so getActiveBoletos can return null
	 * until it is set or read from a parcel.
	 */
	private List<BoletoPublicAppInfo> activeBoletos;

	public Double getBalanceBlocked() {
		return balanceBlocked;
	}

	public void setGroupBoletos(List<BoletoPublicAppInfo> groupBoletos) {
		this.groupBoletos = groupBoletos;
	}

	/**
	 * Creates and stores an empty list on first access, so callers never get null and can add to
	 * the returned list directly.
	 */
	public List<BoletoPublicAppInfo> getGroupBoletos() {
		if (groupBoletos == null) {
			groupBoletos = new ArrayList<>();
		}

		return groupBoletos;
	}

	/**
	 * The read order must match writeToParcel exactly: seven doubles and the string in their
	 * declared order, then the active list, then the group list.
	 */
	@Override
	public void readFromParcel(Parcel p) {

		this.balance = readDoubleFromParcel(p);
		this.balanceBlocked = readDoubleFromParcel(p);
		withdrawableAmount = readDoubleFromParcel(p);
		withdrawableAmountForPrize = readDoubleFromParcel(p);
		this.balanceMode = readStringFromParcel(p);
		this.creditRequiredToJoin = readDoubleFromParcel(p);
		this.prizesProvisional = readDoubleFromParcel(p);
		this.totalPlayedInActiveBoletos = readDoubleFromParcel(p);

		// readTypedList fills the list it is given, so a fresh list is set on the field first, and
		// getActiveBoletos then returns that same list as the target.
		this.activeBoletos = new ArrayList<>();
		p.readTypedList(getActiveBoletos(), BoletoPublicAppInfo.CREATOR);

		this.groupBoletos = new ArrayList<>();
		p.readTypedList(getGroupBoletos(), BoletoPublicAppInfo.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		writeDoubleToParcel(dest, this.balance);
		writeDoubleToParcel(dest, this.balanceBlocked);
		writeDoubleToParcel(dest, this.withdrawableAmount);
		writeDoubleToParcel(dest, this.withdrawableAmountForPrize);
		writeStringToParcel(dest, this.balanceMode);
		writeDoubleToParcel(dest, this.creditRequiredToJoin);
		writeDoubleToParcel(dest, this.prizesProvisional);
		writeDoubleToParcel(dest, this.totalPlayedInActiveBoletos);

		// Both lists are written even when active boletos is null, and after reading either list
		// is always a non-null ArrayList.
		dest.writeTypedList(getActiveBoletos());
		dest.writeTypedList(getGroupBoletos());
	}

	public GroupBalanceStatus(Parcel p) {
		readFromParcel(p);
	}

	public GroupBalanceStatus() {
		super();

	}


	public List<BoletoPublicAppInfo> getActiveBoletos() {
		return activeBoletos;
	}
	
	/**
	 * Returns 0 when active boletos were never set, for example on an instance built with the
	 * no-argument constructor.
	 */
	public int getActiveBoletosCount() {
		return activeBoletos == null ? 0 : activeBoletos.size();
	}

	public Double getBalance() {
		return balance;
	}

	public String getBalanceMode() {
		return balanceMode;
	}

	public Double getCreditRequiredToJoin() {
		return creditRequiredToJoin;
	}

	/**
	 * getGroupBoletos creates the list on demand, so this returns 0 for an unset list and stores
	 * an empty list as a side effect.
	 */
	public int getGroupBoletosCount() {
		return this.getGroupBoletos() == null ? 0 : this.getGroupBoletos()
				.size();
	}

	public Double getPrizesProvisional() {
		return prizesProvisional;
	}

	public Double getTotalPlayedInActiveBoletos() {
		return totalPlayedInActiveBoletos;
	}

	public Double getWithdrawableAmount() {
		return withdrawableAmount;
	}

	public void setActiveBoletos(List<BoletoPublicAppInfo> activeBoletos) {
		this.activeBoletos = activeBoletos;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setBalanceMode(String balanceMode) {
		this.balanceMode = balanceMode;
	}

	public void setCreditRequiredToJoin(Double creditRequiredToJoin) {
		this.creditRequiredToJoin = creditRequiredToJoin;
	}

	public void setPrizesProvisional(Double prizesProvisional) {
		this.prizesProvisional = prizesProvisional;
	}

	public void setTotalPlayedInActiveBoletos(Double totalPlayedInActiveBoletos) {
		this.totalPlayedInActiveBoletos = totalPlayedInActiveBoletos;
	}

	public void setWithdrawableAmount(Double withdrawableAmount) {
		this.withdrawableAmount = withdrawableAmount;
	}

	public void setWithdrawableAmountForPrize(Double withdrawableAmountForPrize) {
		this.withdrawableAmountForPrize = withdrawableAmountForPrize;
	}
}
