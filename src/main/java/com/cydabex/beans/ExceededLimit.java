/*
 * Holds a limit type with its total and used amounts and passes them between Android components as
 * a Parcelable. CREATOR rebuilds an instance through the Parcel constructor, which reads the
 * fields back in the order they were written.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ExceededLimit extends AbstractParcelable {

	String limitType;
	Double total;
	Double used;

	/**
	 * @return el limitType
	 */
	public String getLimitType() {
		return limitType;
	}

	/**
	 * @return el total
	 */
	public Double getTotal() {
		return total;
	}
	
	/**
	 * @return el used
	 */
	public Double getUsed() {
		return used;
	}

	/**
	 * @param limitType el limitType a asignar
	 */
	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	/**
	 * @param total el total a asignar
	 */
	public void setTotal(Double total) {
		this.total = total;
	}
	

	/**
	 * @param used el used a asignar
	 */
	public void setUsed(Double used) {
		this.used = used;
	}
	
	 public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		public ExceededLimit createFromParcel(Parcel source)
		{
			return new ExceededLimit(source);
		}

        public ExceededLimit[] newArray(int size)
        { 
            return new ExceededLimit[size];
        }
	}; 

	@Override
	public void readFromParcel(Parcel source) {
	    // The order limitType, total, used must match writeToParcel exactly; swapping total and
	    // used on one side would silently exchange the two amounts.
	    this.limitType = readStringFromParcel(source);
	    this.total = readDoubleFromParcel(source);
	    this.used = readDoubleFromParcel(source);		
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	  writeStringToParcel(dest, this.limitType);
	  writeDoubleToParcel(dest, this.total);
	  writeDoubleToParcel(dest, this.used);
	}
	
	public ExceededLimit (Parcel source){
	    readFromParcel(source);
	}
	
	/**
	 * Leaves all three fields null until the setters run.
	 */
	public ExceededLimit (){
		
	}
}
