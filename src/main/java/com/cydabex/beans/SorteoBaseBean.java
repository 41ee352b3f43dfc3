/*
 * Wraps the identifying data of a draw (id, game code, date, price and version) so it can be
 * compared, hashed and passed as a Parcel. It is built either from a full Sorteo, which is also
 * kept, or from a ProximoSorteo, which leaves the sorteo field null. Equality and hashing use only
 * sorteoId, juego and fecha, so beans from either source match when those three agree.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SorteoBaseBean extends AbstractParcelable{

	Long sorteoId;
	String juego;
	Date fecha;
	Double precio;
	Sorteo sorteo;
	int juegoVersion;

	public SorteoBaseBean(Sorteo sorteo){
		this.sorteoId = sorteo.getId();
		this.juego = sorteo.getJuego();
		this.fecha = sorteo.getFecha();
		this.sorteo = sorteo;
		this.precio = sorteo.getPrecio();
		this.juegoVersion = sorteo.getJuegoVersion();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SorteoBaseBean)) return false;

		SorteoBaseBean that = (SorteoBaseBean) o;

		if (sorteoId != null ? !sorteoId.equals(that.sorteoId) : that.sorteoId !=
				null) return false;
		if (juego != null ? !juego.equals(that.juego) : that.juego != null) return false;
		return !(fecha != null ? !fecha.equals(that.fecha) : that.fecha != null);

	}

	/**
	 * Combines the same three fields as equals with the usual multiply-by-31 step, so equal beans
	 * always get equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = sorteoId != null ? sorteoId.hashCode() : 0;
		result = 31 * result + (juego != null ? juego.hashCode() : 0);
		result = 31 * result + (fecha != null ? fecha.hashCode() : 0);
		return result;
	}

	/**
	 * Reads in the same order as writeToParcel. The nested Sorteo is rebuilt only when
	 * isObjectPresent reports one, and its own readFromParcel consumes its whole block before
	 * precio is read.
	 */
	@Override
	public void readFromParcel(Parcel in) {
		this.sorteoId = readLongFromParcel(in);
		this.juego = readStringFromParcel(in);
		this.fecha = readDateFromParcel(in);
		if (isObjectPresent(in)) {
			this.sorteo = new Sorteo(in);
		}
		this.precio = readDoubleFromParcel(in);
		this.juegoVersion = readIntegerFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeLongToParcel(dest, this.sorteoId);
		writeStringToParcel(dest, this.juego);
		writeDateToParcel(dest, this.fecha);
		writeObjectToParcel(dest, this.sorteo, flags);
		writeDoubleToParcel(dest, this.precio);
		writeIntegerToParcel(dest,this.juegoVersion);
	}
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public SorteoBaseBean createFromParcel(Parcel in) {
			return new SorteoBaseBean(in);
		}

		public SorteoBaseBean[] newArray(int size) {
			return new SorteoBaseBean[size];
		}
	};

	/**
	 * Copies the same scalar fields as the Sorteo constructor but keeps no Sorteo, so getSorteo
	 * returns null for beans built this way.
	 */
	public SorteoBaseBean(ProximoSorteo ps) {
		this.sorteoId = ps.getSorteoId();
		this.juego = ps.getJuego();
		this.fecha = ps.getFechaSorteo();
		this.precio = ps.getPrecio();
		this.juegoVersion = ps.getJuegoVersion();
	}

	public SorteoBaseBean(Parcel in) {
		readFromParcel(in);
	}

	public Date getFecha() {
		return fecha;
	}

	public String getJuego() {
		return juego;
	}

	public int getJuegoVersion() {
		return juegoVersion;
	}

	public Double getPrecio() {
		return precio;
	}

	public Sorteo getSorteo() {
		return sorteo;
	}

	public Long getSorteoId() {
		return sorteoId;
	}
}
