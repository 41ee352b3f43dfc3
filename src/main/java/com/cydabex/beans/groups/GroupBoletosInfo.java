/*
 * Wraps one nullable Integer total of a group's boletos and moves it through an Android Parcel
 * with the AbstractParcelable integer helpers. GroupExtendedInfo stores it as an optional nested
 * object.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

public class GroupBoletosInfo extends AbstractParcelable {

	
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	    public GroupBoletosInfo createFromParcel(Parcel source) {
	        return new GroupBoletosInfo(source);
	    }

	    public GroupBoletosInfo[] newArray(int size) {
	        return new GroupBoletosInfo[size];
	    }
	};
	private Integer total;
	
	public Integer getTotal() {
		return total;
	}


	/**
	 * Reads the single value written by writeToParcel. Any change to the fields must be made on
	 * both sides in the same order.
	 */
	@Override
	public void readFromParcel(Parcel p) {
		this.total = readIntegerFromParcel(p);	
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		this.writeIntegerToParcel(dest, this.total);		
	}

	public GroupBoletosInfo(Parcel p) {
		readFromParcel(p);		
	}

	public GroupBoletosInfo() {
		super();		
	}
}
