/*
 * Holds one boleto's public details (id, draw date, price paid, game) and moves them through an
 * Android Parcel. Each field is written and read through the AbstractParcelable helpers. The
 * Parcel constructor rebuilds an instance by calling readFromParcel.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.Date;

public class BoletoPublicAppInfo extends AbstractParcelable {

	
	
	/**
	 * Raw-typed creator that Parcel.readTypedList uses in other group beans to rebuild boleto
	 * lists and nested boleto objects.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	    public BoletoPublicAppInfo createFromParcel(Parcel source) {
	        return new BoletoPublicAppInfo(source);
	    }

	    public BoletoPublicAppInfo[] newArray(int size) {
	        return new BoletoPublicAppInfo[size];
	    }
	};

	private Long id;
	private Date fechaSorteo;
	private Double precioPagado;
	private String juego;

	public Date getFechaSorteo() {
		return fechaSorteo;
	}

	public Long getId() {
		return id;
	}
	
	public String getJuego() {
		return juego;
	}
	
	public Double getPrecioPagado() {
		return precioPagado;
	}
	
	public void setFechaSorteo(Date fechaSorteo) {
		this.fechaSorteo = fechaSorteo;
	}
	

	public void setId(Long id) {
		this.id = id;
	}
	
	public void setJuego(String juego) {
		this.juego = juego;
	}
	
	public void setPrecioPagado(Double precioPagado) {
		this.precioPagado = precioPagado;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them (id, date, price, game); reordering
	 * either side shifts every later value.
	 */
	@Override
	public void readFromParcel(Parcel p) {
		this.id = readLongFromParcel(p);
		this.fechaSorteo = readDateFromParcel(p);
		this.precioPagado = readDoubleFromParcel(p);
		this.juego = readStringFromParcel(p);
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		writeLongToParcel(dest, this.id);
		writeDateToParcel(dest, this.fechaSorteo);
		writeDoubleToParcel(dest, this.precioPagado);
		writeStringToParcel(dest, this.juego);		
	}

	public BoletoPublicAppInfo(Parcel p) {
		readFromParcel(p);
	}
	
	public BoletoPublicAppInfo() {
	}

	

}
