/*
 * Describes a game for parcelling through an Android Parcel, with a name, game code, versions, bet
 * price, two optional joker blocks, a first-access message, allowed abono days and an optional
 * predefined abono. readFromParcel and writeToParcel must visit the fields in exactly the same
 * order, and subclasses append their own fields after calling super. Each optional object is
 * framed by a presence marker, which writeObjectToParcel writes and isObjectPresent checks before
 * the object is built. Subclasses supply validation, the abono and multi-draw flags, and the
 * simple play type.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;

import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AbonoAllowedDay;
import com.cydabex.beans.AbonoPredefined;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.ProximoSorteo;

import java.util.ArrayList;
import java.util.List;

import app.belrerex.BelreRexModifiers;

public abstract class BelreRex extends AbstractParcelable {

	private String nombre;
	private String juego;
	private int juegoVersion;
	/**
	 * Defaults to 1 for instances built in code; a parcel read overwrites it with the written
	 * value.
	 */
	private int androidMinVersion = 1;
	private Double precioApuesta;
	private JokerInfo joker;
	private JokerInfo joker2;
	private String messageWhenAccessingForFirstTime;
	/**
	 * Starts as an empty list because readTypedList fills an existing list in place and cannot
	 * take null.
	 */
	private List<AbonoAllowedDay> abonoAllowedDays = new ArrayList<>();
	private AbonoPredefined abonoPredefined;

	/**
	 * The order here is string, int, int, double, string, then three marker-guarded or typed
	 * entries. Any change must be mirrored in writeToParcel, or every later field is read from the
	 * wrong offset.
	 */
	@Override
	public void readFromParcel(Parcel in) {
		juego = readStringFromParcel(in);
		juegoVersion = readIntegerFromParcel(in);
		androidMinVersion = readIntegerFromParcel(in);
		precioApuesta = readDoubleFromParcel(in);
		nombre = readStringFromParcel(in);
		// The joker is only built when the marker says one was written, so a null joker stays null
		// after the round trip. The same marker check guards joker2 and abonoPredefined.
		if (isObjectPresent(in)) {
			joker = new JokerInfo(in);
		}
		if (isObjectPresent(in)) {
			joker2 = new JokerInfo(in);
		}
		messageWhenAccessingForFirstTime = readStringFromParcel(in);
		in.readTypedList(abonoAllowedDays, AbonoAllowedDay.CREATOR);
		if (isObjectPresent(in)) {
			abonoPredefined = new AbonoPredefined(in);
		}
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		writeStringToParcel(out, juego);
		writeIntegerToParcel(out, juegoVersion);
		writeIntegerToParcel(out, androidMinVersion);
		writeDoubleToParcel(out, precioApuesta);
		writeStringToParcel(out, nombre);
		writeObjectToParcel(out, joker, flags);
		writeObjectToParcel( out, joker2, flags);
		writeStringToParcel(out, messageWhenAccessingForFirstTime);
		out.writeTypedList(abonoAllowedDays);
		writeObjectToParcel(out, abonoPredefined, flags);
	}

	/**
	 * Implementations return a user-facing message for the first failed check, or null when the
	 * selection is acceptable, as LoteriaJuegoDescriptor does.
	 */
	public abstract String validateAndReturnErrorIfWrong(AbstractActivity activity, List<ProximoSorteo> selectedProximoSorteos, int numbetsSelected,
														 Boolean semuldoGame, boolean addingMarcaciones, boolean isAbono,
														 CombinacionJugada combinacionJugada, BelreRexModifiers belreRexModifiers);

	/**
	 * Returns the field itself, so callers that change the list change this descriptor.
	 */
	public List<AbonoAllowedDay> getAbonoAllowedDays() {
		return abonoAllowedDays;
	}

	public abstract boolean allowJugarVariosSorteos();

	public abstract boolean allowAbono();

	public abstract TipoJugada getTipoJugadaSencilla();

	public AbonoPredefined getAbonoPredefined() {
		return abonoPredefined;
	}

	public int getAndroidMinVersion() {
		return androidMinVersion;
	}

	public JokerInfo getJoker() {
		return joker;
	}

	public JokerInfo getJoker2() {
		return joker2;
	}

	public String getJuego() {
		return juego;
	}

	public int getJuegoVersion() {
		return juegoVersion;
	}

	public String getMessageWhenAccessingForFirstTime() {
		return messageWhenAccessingForFirstTime;
	}

	public String getNombre() {
		return nombre;
	}

	public Double getPrecioApuesta() {
		return precioApuesta;
	}

	/**
	 * Subclasses may override this. isJokerSupportedInRealPlay calls getJoker directly, so such an
	 * override does not affect it.
	 */
	public boolean isJokerSupported() {
		return getJoker() != null;
	}

	/**
	 * A null joker short-circuits to false before isMustBeInRealPlay is reached.
	 */
	public boolean isJokerSupportedInRealPlay() {
		return getJoker() != null && getJoker().isMustBeInRealPlay();
	}

	public void setAbonoPredefined(AbonoPredefined abonoPredefined) {
		this.abonoPredefined = abonoPredefined;
	}

	public void setAndroidMinVersion(int androidMinVersion) {
		this.androidMinVersion = androidMinVersion;
	}

	public void setJoker(JokerInfo joker) {
		this.joker = joker;
	}

	public void setJoker2(JokerInfo joker2) {
		this.joker2 = joker2;
	}

	public void setJuego(String juego) {
		this.juego = juego;
	}

	public void setJuegoVersion(int juegoVersion) {
		this.juegoVersion = juegoVersion;
	}

	public void setMessageWhenAccessingForFirstTime(String messageWhenAccessingForFirstTime) {
		this.messageWhenAccessingForFirstTime = messageWhenAccessingForFirstTime;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setPrecioApuesta(Double precioApuesta) {
		this.precioApuesta = precioApuesta;
	}
}
