/*
 * Holds five nullable boxed values and copies them to and from a Parcel with the
 * AbstractParcelable helpers, in the order id, orden, categoria, premio, acertantes.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PremioResultado extends AbstractParcelable {

	private Long id;
	private Integer orden;
	private String categoria;
	private Double premio;
	private Integer acertantes;

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public PremioResultado() {

	}

	/**
	 * The read order must match writeToParcel exactly; each helper consumes the slot its matching
	 * writer produced, so swapping the two Integer fields would silently exchange their values
	 * rather than fail.
	 */
	@Override
	public void readFromParcel(Parcel in) {
		id = readLongFromParcel(in);
		orden = readIntegerFromParcel(in);
		categoria = readStringFromParcel(in);
		premio = readDoubleFromParcel(in);
		acertantes = readIntegerFromParcel(in);
	}

	/**
	 * Rebuilds instances through the Parcel constructor, which delegates to readFromParcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public PremioResultado createFromParcel(Parcel in) {
			return new PremioResultado(in);
		}

		public PremioResultado[] newArray(int size) {
			return new PremioResultado[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		writeLongToParcel(out, id);
		writeIntegerToParcel(out, orden);
		writeStringToParcel(out, categoria);
		writeDoubleToParcel(out, premio);
		writeIntegerToParcel(out, acertantes);

	}

	public PremioResultado(Parcel parcel) {

		readFromParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	public Integer getAcertantes() {
		return acertantes;
	}

	public String getCategoria() {
		return categoria;
	}

	public Long getId() {
		return id;
	}

	public Integer getOrden() {
		return orden;
	}

	public Double getPremio() {
		return premio;
	}

	public void setAcertantes(Integer acertantes) {
		this.acertantes = acertantes;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public void setPremio(Double premio) {
		this.premio = premio;
	}

}
