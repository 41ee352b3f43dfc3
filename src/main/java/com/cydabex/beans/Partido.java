/*
 * Holds one match's data as nullable fields and carries it across Android Parcels through the
 * AbstractParcelable helpers. writeToParcel and readFromParcel handle the twelve fields in the
 * same fixed order, and CREATOR rebuilds an instance through the Parcel constructor. Besides the
 * plain accessors, the score string is cleaned of spaces when read and can be split into its two
 * sides.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Partido extends AbstractParcelable {

	private Long id;
	private String local;
	private String visitante;
	private Date fecha;
	private Date fechaAlta;
	private Long sorteoId;

	private String escudo1;
	private String escudo2;

	private String info1;
	private String info2;
	private String signo;
	private String marcador;

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field in one method without the other shifts every later value.
	 */
	@Override
	public void readFromParcel(Parcel in) {
		id = readLongFromParcel(in);
		local = readStringFromParcel(in);
		visitante = readStringFromParcel(in);
		fecha = readDateFromParcel(in);
		fechaAlta = readDateFromParcel(in);
		sorteoId = readLongFromParcel(in);
		escudo1 = readStringFromParcel(in);
		escudo2 = readStringFromParcel(in);
		info1 = readStringFromParcel(in);
		info2 = readStringFromParcel(in);
		signo = readStringFromParcel(in);
		marcador = readStringFromParcel(in);

	}

	/**
	 * Used by Parcel.readTypedList in PartidosInfo to rebuild each element of its list.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Partido createFromParcel(Parcel in) {
			return new Partido(in);
		}

		public Partido[] newArray(int size) {
			return new Partido[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		writeLongToParcel(out, id);
		writeStringToParcel(out, local);
		writeStringToParcel(out, visitante);
		writeDateToParcel(out, fecha);
		writeDateToParcel(out, fechaAlta);
		writeLongToParcel(out, sorteoId);
		writeStringToParcel(out, escudo1);
		writeStringToParcel(out, escudo2);
		writeStringToParcel(out, info1);
		writeStringToParcel(out, info2);
		writeStringToParcel(out, signo);
		writeStringToParcel(out, marcador);

	}

	public Partido() {

	}

	public Partido(Parcel parcel) {

		readFromParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	public String getEscudo1() {
		return escudo1;
	}

	public String getEscudo2() {
		return escudo2;
	}

	public Date getFecha() {
		return fecha;
	}

	public Date getFechaAlta() {
		return fechaAlta;
	}

	public Long getId() {
		return id;
	}

	public String getInfo1() {
		return info1;
	}

	public String getInfo2() {
		return info2;
	}

	public String getLocal() {
		return local;
	}

	public String getSigno() {
		return signo;
	}

	public Long getSorteoId() {
		return sorteoId;
	}

	public String getVisitante() {
		return visitante;
	}

	public void setEscudo1(String escudo1) {
		this.escudo1 = escudo1;
	}

	public void setEscudo2(String escudo2) {
		this.escudo2 = escudo2;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public void setFechaAlta(Date fechaAlta) {
		this.fechaAlta = fechaAlta;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInfo1(String info1) {
		this.info1 = info1;
	}

	public void setInfo2(String info2) {
		this.info2 = info2;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setSigno(String signo) {
		this.signo = signo;
	}

	public void setSorteoId(Long sorteoId) {
		this.sorteoId = sorteoId;
	}

	public void setVisitante(String visitante) {
		this.visitante = visitante;
	}

	/**
	 * Strips every space from the stored score and writes the result back into the field, so a
	 * later getMarcador or writeToParcel sees the stripped form too; for example " 2 - 1" becomes
	 * "2-1".
	 */
	public String getMarcador() {
		if (marcador != null)
			marcador = marcador.replace(org.apache.commons.lang3.StringUtils.SPACE, "");
		return marcador;
	}

	/**
	 * Splits the space-free score on the hyphen, so "2-1" gives {"2", "1"}; a null score or one
	 * with no hyphen gives null. String.split drops trailing empty parts, so "3-" gives the
	 * one-element array {"3"}.
	 */
	public String[] getMarcadorArray() {
		String marcadorLocal = getMarcador();
		if (marcadorLocal != null && marcadorLocal.contains("-")) {
			return marcadorLocal.split("-");

		}

		return null;
	}

	public void setMarcador(String marcador) {
		this.marcador = marcador;
	}

}
