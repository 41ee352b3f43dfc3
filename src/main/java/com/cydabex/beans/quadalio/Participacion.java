/*
 * Holds one participation in a syrelix: the participation count, total price, confirmation and
 * subscription flags, a device registration id and related ids. It crosses Android components as a
 * Parcelable, writing and reading its fields in one fixed sequence through the AbstractParcelable
 * helpers. It can also be built from a ParticipacionMultiple.
 */
package com.cydabex.beans.quadalio;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

public class Participacion extends AbstractParcelable {

	private Long syrelixId;
	private int numParticipaciones;
	private double precioTotal;
	/**
	 * Both flags start false, which is what a no-arg instance reports until set.
	 */
	private boolean confirmacion=false;
	private boolean abonarse=false;
	private String androidRegistrationId;

	private String juego;
	private Long boletoId;

	private Long groupIdToSpoof;

	public Participacion() {
	}

	/**
	 * Reads must follow the order of writeToParcel exactly: syrelixId, numParticipaciones,
	 * precioTotal, confirmacion, abonarse, androidRegistrationId, groupIdToSpoof, boletoId. juego
	 * takes part in neither method.
	 */
	@Override
	public void readFromParcel(Parcel source) {

		this.syrelixId = readLongFromParcel(source);
		// The casts turn the helpers' results into primitives for the primitive fields.
		this.numParticipaciones = (int) readIntegerFromParcel(source);
		this.precioTotal = (double) readDoubleFromParcel(source);
		this.confirmacion = (boolean) readBooleanFromParcel(source);
		this.abonarse = (boolean) readBooleanFromParcel(source);
		this.androidRegistrationId = readStringFromParcel(source);
		this.groupIdToSpoof = readLongFromParcel(source);
		this.boletoId = readLongFromParcel(source);
	}

	public String getAndroidRegistrationId() {
		return androidRegistrationId;
	}
	public Long getBoletoId() {
		return boletoId;
	}
	public Long getGroupIdToSpoof() {
		return groupIdToSpoof;
	}
	public String getJuego() {
		return juego;
	}
	public int getNumParticipaciones() {
		return numParticipaciones;
	}
	public Long getSyrelixId() {
		return syrelixId;
	}
	public double getPrecioTotal() {
		return precioTotal;
	}
	public boolean isAbonarse() {
		return abonarse;
	}
	public boolean isConfirmacion() {
		return confirmacion;
	}

	public void setAbonarse(boolean abonarse) {
		this.abonarse = abonarse;
	}
	public void setAndroidRegistrationId(String androidRegistrationId) {
		this.androidRegistrationId = androidRegistrationId;
	}
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	public void setConfirmacion(boolean confirmacion) {
		this.confirmacion = confirmacion;
	}
	public void setGroupIdToSpoof(Long groupIdToSpoof) {
		this.groupIdToSpoof = groupIdToSpoof;
	}
	public void setJuego(String juego) {
		this.juego = juego;
	}
	public void setNumParticipaciones(int numParticipaciones) {
		this.numParticipaciones = numParticipaciones;
	}
	public void setSyrelixId(Long syrelixId) {
		this.syrelixId = syrelixId;
	}
	public void setPrecioTotal(double precioTotal) {
		this.precioTotal = precioTotal;
	}

	/**
	 * Any field added here must be added at the same position in readFromParcel, or every later
	 * value is read into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		this.writeLongToParcel(dest, this.syrelixId);
		this.writeIntegerToParcel(dest, this.numParticipaciones);
		this.writeDoubleToParcel(dest, this.precioTotal);
		this.writeBooleanToParcel(dest, this.confirmacion);
		this.writeBooleanToParcel(dest, this.abonarse);
		this.writeStringToParcel(dest, this.androidRegistrationId);
		this.writeLongToParcel(dest, this.groupIdToSpoof);
		this.writeLongToParcel(dest, this.boletoId);
	}

	/**
	 * Fills every parceled field straight from the parcel, in the sequence readFromParcel defines.
	 */
	public Participacion(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Used by Android to rebuild instances from a Parcel and to size arrays of them.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Participacion createFromParcel(Parcel in) {
			return new Participacion(in);
		}

		public Participacion[] newArray(int size) {
			return new Participacion[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Boolean.TRUE.equals turns a null confirmation into false. juego, boletoId and groupIdToSpoof
	 * are not copied and stay null.
	 */
	public Participacion(ParticipacionMultiple participacionMultiple) {
		this.syrelixId=participacionMultiple.getSyrelixId();
		this.numParticipaciones=participacionMultiple.getNumParticipaciones();
		this.confirmacion=Boolean.TRUE.equals(participacionMultiple.getConfirmacion());
		this.androidRegistrationId=participacionMultiple.getAndroidRegistrationId();
		this.abonarse=participacionMultiple.getAbonarse();
		this.precioTotal=participacionMultiple.getPrecioTotal();
	}


}
