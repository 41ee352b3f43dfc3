/*
 * Pairs a serie string with a fraccion string and passes them through a Parcel as two strings,
 * serie first. readFromParcel reads them back in that order.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SerieFraccion extends AbstractParcelable {
	private String serie;
	private String fraccion;
	
	public SerieFraccion(String serie, String fraccion) {
		this.serie = serie;
		this.fraccion = fraccion;
	}
	
	public String getFraccion() {
		return fraccion;
	}
	
	public String getSerie() {
		return serie;
	}
	
	/**
	 * The read order must match writeToParcel. Both values are strings, so swapping them would go
	 * unnoticed.
	 */
	public void readFromParcel(Parcel source) {
		this.serie = readStringFromParcel(source);
		this.fraccion = readStringFromParcel(source);
	}
	
	public void setFraccion(String fraccion) {
		this.fraccion = fraccion;
	}
	
	public void setSerie(String serie) {
		this.serie = serie;
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		writeStringToParcel(dest, serie);
		writeStringToParcel(dest, fraccion);
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SerieFraccion createFromParcel(Parcel in) {
            return new SerieFraccion(in);
        }
 
        public SerieFraccion[] newArray(int size) {
            return new SerieFraccion[size];
        }
    };
    
    /**
     * Used by CREATOR. The no-argument constructor below leaves both fields null.
     */
    public SerieFraccion(Parcel parcel){
		readFromParcel(parcel);
	}
    
    public SerieFraccion() {
	}
}
