/*
 * Describes one entry in a group's history, such as a play, prize, money transfer or withdrawal,
 * together with its display hints, and moves it through an Android Parcel. The layout and
 * layoutExtra strings are comma-separated tokens that getLayoutType and getLayoutExtraType turn
 * into enum values for rendering. Related members and up to two boleto objects travel as optional
 * nested parcelables, each with a presence marker. getBoletoObject picks whichever boleto object
 * is present.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.ClientAppBase;

import java.util.Date;

public class GroupHistoryInfo extends AbstractParcelable {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public GroupHistoryInfo createFromParcel(Parcel source) {
			return new GroupHistoryInfo(source);
		}

		public GroupHistoryInfo[] newArray(int size) {
			return new GroupHistoryInfo[size];
		}
	};


	/**
	 * String values that the type field is compared against.
	 */
	public class GroupHistoryInfoType {
		public static final String JUGADA = "PLAY";
		public static final String PREMIO = "PRIZE";
		public static final String PREMIO_PROVISIONAL = "PRIZE_PROVISIONAL";
		public static final String RECARGA = "TRANSFER_MONEY";
		public static final String RETIRADA = "WITHDRAW_MONEY";
		public static final String REPARTO = "WITHDRAW_MONEY_SUMMARY";
	}

	public enum LayoutTypeEnum {
		DEFAULT,
		DANGER,
		SUCCESS,
		PRIZE_BIG,
		BOLETO,
		ROCKET,
		CHAT,
	}

	public enum LayoutExtraTypeEnum {
		SUBSCRIBE,
		SHARED
	}

	private Long id;
	private Date date;
	private Double amount;
	private String type;
	private String desc;
	private Long groupId;
	private Double balance;
	private String layout;
	private String layoutExtra;
	private String imageUrl;
	private String clickUrl;
	private Boolean negative;
	private ClientAppBase member;
	private ClientAppBase memberRequest;
	private ClientAppBase mainMember;

	private String expandedText;

	private BoletoPublicAppInfo boletoInfo;
	private BoletoPublicAppInfo abonoInfo;

	/**
	 * Prefers boletoInfo and falls back to abonoInfo, so it returns null only when both are
	 * absent.
	 */
	public BoletoPublicAppInfo getBoletoObject() {
		if (boletoInfo != null) {
			return boletoInfo;
		} else {
			return abonoInfo;
		}
	}

	/**
	 * Tokens are matched exactly, since split does not trim spaces. For example,
	 * "FOO,SHARED,SUBSCRIBE" gives SHARED, "SUBSCRIBE, SHARED" gives SUBSCRIBE, and " SHARED"
	 * alone gives null.
	 */
	public LayoutExtraTypeEnum getLayoutExtraType() {
		if (getLayoutExtra() != null && getLayoutExtra().length() != 0) {

			String[] allTypes = getLayoutExtra().split(",");
			for (String layoutExtraType : allTypes) {

				// the first recognised type wins
				switch (layoutExtraType) {
					case "SUBSCRIBE":
						return LayoutExtraTypeEnum.SUBSCRIBE;

					case "SHARED":
						return LayoutExtraTypeEnum.SHARED;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the first recognised token and DEFAULT when the string is null, empty or has no
	 * match. For example, "X,ROCKET,CHAT" gives ROCKET. There is no "DEFAULT" case, so that token
	 * is skipped like any unknown one.
	 */
	public LayoutTypeEnum getLayoutType() {

		LayoutTypeEnum result = LayoutTypeEnum.DEFAULT;

		if (getLayout() == null || layout.length() == 0) {
			return result;
		}

		String[] allLayoutsTypes = getLayout().split(",");

		for (String layoutType : allLayoutsTypes) {

			switch (layoutType) {
				case "DANGER":
					result = LayoutTypeEnum.DANGER;
					break;

				case "SUCCESS":
					result = LayoutTypeEnum.SUCCESS;
					break;

				case "ROCKET":
					result = LayoutTypeEnum.ROCKET;
					break;

				case "CHAT":
					result = LayoutTypeEnum.CHAT;
					break;

				case "BOLETO":
					result = LayoutTypeEnum.BOLETO;
					break;

				case "PRIZE_BIG":
					result = LayoutTypeEnum.PRIZE_BIG;
					break;
			}

			// Stops at the first token that changed the result, so later tokens cannot override an
			// earlier match.
			if (result != LayoutTypeEnum.DEFAULT) {
				break;
			}
		}

		return result;
	}

	/**
	 * Checks for a type value that is not one of the GroupHistoryInfoType constants.
	 */
	public boolean isLoadRequest() {
		return "TRANSFER_MONEY_REQUEST".equals(type);
	}

	/**
	 * The order must mirror writeToParcel exactly. layoutExtra comes after expandedText, not next
	 * to layout, and the five optional objects follow in the order member, memberRequest,
	 * mainMember, boletoInfo, abonoInfo.
	 */
	@Override
	public void readFromParcel(Parcel p) {
		this.id = readLongFromParcel(p);
		this.date = readDateFromParcel(p);
		this.amount = readDoubleFromParcel(p);
		this.type = readStringFromParcel(p);
		this.desc = readStringFromParcel(p);
		this.groupId = readLongFromParcel(p);
		this.balance = readDoubleFromParcel(p);
		this.layout = readStringFromParcel(p);
		this.imageUrl = readStringFromParcel(p);
		this.clickUrl = readStringFromParcel(p);
		this.negative = readBooleanFromParcel(p);
		this.expandedText = readStringFromParcel(p);
		this.layoutExtra = readStringFromParcel(p);

		if (isObjectPresent(p)) {
			this.member = new ClientAppBase(p);
		}
		if (isObjectPresent(p)) {
			this.memberRequest = new ClientAppBase(p);
		}
		if (isObjectPresent(p)) {
			this.mainMember = new ClientAppBase(p);
		}
		if (isObjectPresent(p)) {
			this.boletoInfo = new BoletoPublicAppInfo(p);
		}
		if (isObjectPresent(p)) {
			this.abonoInfo = new BoletoPublicAppInfo(p);
		}

	}

	/**
	 * The primitive overload always stores a non-null amount. The Double overload below can store
	 * null.
	 */
	public void setAmount(double eurosValue) {
		amount = eurosValue;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		writeLongToParcel(dest, this.id);
		writeDateToParcel(dest, this.date);
		writeDoubleToParcel(dest, this.amount);
		writeStringToParcel(dest, this.type);
		writeStringToParcel(dest, this.desc);
		writeLongToParcel(dest, this.groupId);
		writeDoubleToParcel(dest, this.balance);
		writeStringToParcel(dest, this.layout);
		writeStringToParcel(dest, this.imageUrl);
		writeStringToParcel(dest, this.clickUrl);
		writeBooleanToParcel(dest, this.negative);
		writeStringToParcel(dest, this.expandedText);
		writeStringToParcel(dest, this.layoutExtra);

		writeObjectToParcel(dest, this.member, flag);
		writeObjectToParcel(dest, this.memberRequest, flag);
		writeObjectToParcel(dest, this.mainMember, flag);
		writeObjectToParcel(dest, this.boletoInfo, flag);
		writeObjectToParcel(dest, this.abonoInfo, flag);

	}

	public GroupHistoryInfo(Parcel p) {
		readFromParcel(p);
	}

	public GroupHistoryInfo() {
		super();

	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * Unboxes the field to a primitive, so amount must be set, either directly or from a parcel
	 * that carried one, before this is called.
	 */
	public double getAmount() {
		return amount;
	}

	public Double getBalance() {
		return balance;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public Date getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public String getExpandedText() {
		return expandedText;
	}

	public Long getGroupId() {
		return groupId;
	}

	public Long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLayout() {
		return layout;
	}

	public String getLayoutExtra() {
		return layoutExtra;
	}

	public ClientAppBase getMainMember() {
		return mainMember;
	}

	public ClientAppBase getMember() {
		return member;
	}

	public ClientAppBase getMemberRequest() {
		return memberRequest;
	}

	public String getType() {
		return type;
	}

	/**
	 * A missing negative flag counts as positive. Only an explicit true makes the movement
	 * negative.
	 */
	public boolean isPositiveMovement() {
		return (negative == null || !negative.booleanValue());
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExpandedText(String expandedText) {
		this.expandedText = expandedText;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void setLayoutExtra(String layoutExtra) {
		this.layoutExtra = layoutExtra;
	}

	public void setMainMember(ClientAppBase mainMember) {
		this.mainMember = mainMember;
	}

	public void setMember(ClientAppBase member) {
		this.member = member;
	}

	public void setMemberRequest(ClientAppBase memberRequest) {
		this.memberRequest = memberRequest;
	}

	public void setType(String type) {
		this.type = type;
	}

}
