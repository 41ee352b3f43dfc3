/*
 * Holds one participant's id, name, amount, picture URL, initials and a Date, and moves them
 * through a Parcel. writeToParcel and readFromParcel use the base class helpers in one fixed
 * order: clienteId, nombre, amount, pictureUrl, iniciales, fechaDesde. CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package com.cydabex.beans.quadalio;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.Date;

public class SyrelixParticipationUserInfo extends AbstractParcelable {
	
	private String nombre;
	private Double amount;
	private String pictureUrl;
	private Long clienteId;
	private String iniciales;
	private Date fechaDesde;

	public SyrelixParticipationUserInfo(){
		super();
	}
	@Override
	public void readFromParcel(Parcel source) {
		// The read order must match writeToParcel exactly, because a Parcel stores values without
		// names; swapping two reads would shift every later value into the wrong field.
		this.clienteId = readLongFromParcel(source);
		this.nombre = readStringFromParcel(source);
		this.amount = readDoubleFromParcel(source);
		this.pictureUrl = readStringFromParcel(source);
		this.iniciales = readStringFromParcel(source);
		this.fechaDesde = readDateFromParcel(source);
	}
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public SyrelixParticipationUserInfo createFromParcel(Parcel in) {
			return new SyrelixParticipationUserInfo(in);
		}

		public SyrelixParticipationUserInfo[] newArray(int size) {
			return new SyrelixParticipationUserInfo[size];
		}
	};

	/**
	 * Used by CREATOR; it fills all six fields from the parcel through readFromParcel.
	 */
	public SyrelixParticipationUserInfo(Parcel in){
		readFromParcel(in);
	}
	/**
	 * A boxed Double that may be null; SyrelixParticipationExtendedInfo treats null the same as
	 * 0.0, as a member who has not played.
	 */
	public Double getAmount() {
		return amount;
	}
	public Long getClienteId() {
		return clienteId;
	}
	
	public Date getFechaDesde() {
		return fechaDesde;
	}

	public String getIniciales() {
		return iniciales;
	}
	public String getNombre() {
		return nombre;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}
	
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public void setClienteId(Long clienteId) {
		this.clienteId = clienteId;
	}

	public void setFechaDesde(Date fechaDesde) {
		this.fechaDesde = fechaDesde;
	}

	public void setIniciales(String iniciales) {
		this.iniciales = iniciales;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	
	/**
	 * A new field has to be added here and in readFromParcel at the same position, or every field
	 * after it is read wrongly.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		writeLongToParcel(dest, this.clienteId);
		writeStringToParcel(dest, this.nombre);
		writeDoubleToParcel(dest, this.amount);
		writeStringToParcel(dest, this.pictureUrl);
		writeStringToParcel(dest, this.iniciales);
		writeDateToParcel(dest, this.fechaDesde);
	}


}
