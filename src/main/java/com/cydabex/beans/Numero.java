/*
 * Represents one displayed number of a bet, stored as a string, with a highlight flag and a kind
 * (plain, extra or selvilix). Its helpers read that string in several formats: dash-separated
 * combinations, comma-separated Pleno 15 pairs, two-digit padding, and HTML font markup chosen by
 * bet code. equals uses the number and kind while hashCode uses only the number, so equal objects
 * still hash alike. Both Exclude-annotated fields are written to the parcel as well.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.cydabex.utils.gsonExcluder.Exclude;

public class Numero extends AbstractParcelable {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<Numero>() {
		public Numero createFromParcel(Parcel in) {
			return new Numero(in);
		}

		public Numero[] newArray(int size) {
			return new Numero[size];
		}
	};

	private String numero;
	@Exclude
	private String numero2Digits;

	private boolean highlighted = false;

	@Exclude
	private TipoNumero tipoNumero = TipoNumero.NUMERO;

	public Numero() {

	}

	public Numero(String numero) {
		this.numero = numero;
	}

	public Numero(Parcel in) {
		readFromParcel(in);
	}

	public static List<Numero> generateRandomNumbers(int numberOfNumbers,
			int min, int max, boolean allowRepetitions) {
		List<Numero> resultado = new ArrayList<Numero>();

		while (resultado.size() < numberOfNumbers) {
			// Yields an integer in min..max inclusive; with min 1 and max 49, Math.random()*49
			// lies in [0,49), truncates to 0..48, then shifts to 1..49.
			int aleatorio = (int) (Math.random() * ((max - min) + 1)) + min;
			Numero numeroObject = new Numero();
			numeroObject.setNumero(Integer.valueOf(aleatorio).toString());
			if (allowRepetitions) {
				resultado.add(numeroObject);
			} else {
				// The duplicate check relies on equals; without repetitions the loop ends only if
				// numberOfNumbers is at most max-min+1.
				if (!resultado.contains(numeroObject)) {
					resultado.add(numeroObject);
				}
			}
		}

		return resultado;
	}

	private String getSelvilixNumber(String numero, String caracter) {
		// Returns the character wrapped in a font tag, black when numero contains it; numero must
		// be non-null.
		String colorSelvilix = "black";
		if (!numero.contains(caracter)) {
			// Lo ponemos en gris muy suave
			colorSelvilix = "#e5c2c2";
		}
		return "<font color='" + colorSelvilix + "'>" + caracter + "</font>";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || !(obj instanceof Numero)) {
			return false;
		}

		Numero num = (Numero) obj;

		return (num.getNumero() == null ? this.getNumero() == null : num.getNumero().equals(this.getNumero()))
				&& num.getTipoNumero().equals(this.getTipoNumero());
	}

	public List<String> getCombinacionesNumero() {
		List<String> resultado = new ArrayList<String>();
		if (this.numero != null && !this.numero.trim().isEmpty()) {

			// "4-8-15" becomes ["4","8","15"]; the list is a mutable copy, so callers may remove
			// from it.
			String numeros[] = this.numero.split("-");
			resultado = new ArrayList<String>(Arrays.asList(numeros));
		}
		return resultado;
	}

	public String getNumero2Digits() {
		// Computed once and cached, so a value set through setNumero2Digits or read from a parcel
		// is returned as is; "7" becomes "07", while "12" or "123" stay unchanged.
		if (this.numero2Digits == null) {
			this.numero2Digits = this.numero;
			// Rellenamos con ceros por la izquierda si es necesario
			if (this.numero2Digits.length() == 1) {
				this.numero2Digits = "0" + this.numero2Digits;
			}
		}
		return this.numero2Digits;
	}

	public String getNumeroFormatted(String codigoApuesta, String color) {
		return getNumeroFormatted(codigoApuesta, false, color);
	}

	/**
	 * Devuelve array con dos numeros de PLENO15 <b>[0]</b> = Primer numero
	 * <br>
	 * <b>[1]</b>
	 * = segundo numero
	 */
	public String[] getPleno15() {
		String[] resultado = { "", "" };
		// A null number or a lone comma yields two empty strings.
		if (this.getNumero() == null || ",".equals(this.getNumero().trim())) {
			return resultado;
		}

		// split drops trailing empty parts, so "3," gives one part and fills only the first slot,
		// while "3,5" fills both.
		String[] numeros = this.getNumero().split(",");
		if (numeros.length < 2) {
			resultado[0] = numeros[0];
		} else {
			resultado[0] = numeros[0];
			resultado[1] = numeros[1];
		}

		return resultado;
	}

	/**
	 * Si el pleno 15 tiene 2 numeros respondemos que true
	 */
	public boolean isPleno15Correcto() {
		String[] numeros = this.getPleno15();
		// True only when both slots are filled: "3,5" passes, while "3," and ",5" do not.
		return !numeros[0].isEmpty() && !numeros[1].isEmpty();
	}

	@Override
	public void readFromParcel(Parcel in) {
		this.numero = readStringFromParcel(in);
		this.numero2Digits = readStringFromParcel(in);
		this.highlighted = readBooleanFromParcel(in);
		// Read order must match writeToParcel; the serialized value is cast back to TipoNumero.
		this.tipoNumero = (TipoNumero) readSerializableFromParcel(in);
	}

	public void removeElementoCombinacion(String combinacion) {
		List<String> combinaciones = this.getCombinacionesNumero();
		// Removes only the first matching element and rejoins the rest with dashes: removing "8"
		// from "4-8-15" leaves "4-15", and removing the last element sets numero to null.
		combinaciones.remove(combinacion);
		if (combinaciones.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < combinaciones.size() - 1; i++) {
				sb.append(combinaciones.get(i));
				sb.append("-");
			}
			sb.append(combinaciones.get(combinaciones.size() - 1));
			this.numero = sb.toString();
		} else {
			this.numero = null;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeStringToParcel(dest, this.numero);
		writeStringToParcel(dest, numero2Digits);
		writeBooleanToParcel(dest, this.highlighted);
		writeSerializableToParcel(dest, this.tipoNumero);
	}

	public String getNumeroFormatted(String codigoApuesta, boolean raw,
			String color) {

		// Starts from the two-digit form, which the SELVILIX and QUINIGOL branches then replace.
		String strNumero = this.getNumero2Digits();

		// Selvilix shows 1, X and 2, each coloured by whether numero contains it. For example,
		// "1X" keeps 1 and X black and greys 2.
		if ("SELVILIX".equals(codigoApuesta)) {
			strNumero = new StringBuffer().append(
					getSelvilixNumber(this.getNumero(), "1")).append(
					getSelvilixNumber(this.getNumero(), "X")).append(
					getSelvilixNumber(this.getNumero(), "2")).toString();

		}

		if ("QUINIGOL".equals(codigoApuesta)) {
			strNumero = this.getNumero();
		}

		// Left-pads to five digits: "7" first becomes "07" and then "00007".
		if (codigoApuesta.equals("LOTERIA_NACIONAL") && strNumero.length() < 5) {
			int digitos = 5 - strNumero.length();
			for (int i = 0; i < digitos; i++) {
				strNumero = "0" + strNumero;
			}
		}

		// raw skips the highlight markup; otherwise only highlighted numbers are wrapped in the
		// given color.
		if (raw) {
			return strNumero;
		} else {
			if (this.isHighlighted()) {
				return "<font color='" + color + "'>" + strNumero + "</font>";
			} else {
				return strNumero;
			}
		}
	}

	public String getNumero() {
		return numero;
	}

	public TipoNumero getTipoNumero() {
		return tipoNumero;
	}

	@Override
	public int hashCode() {
		// Uses only numero, so numbers that differ only in kind share a hash, and equals still
		// tells them apart.
		return this.numero != null ? this.numero.hashCode() : 0;
	}

	public boolean isEmpty() {
		// Empty only when both the number and its padded form are null.
		return this.numero == null && this.numero2Digits == null;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setNumero2Digits(String numero2Digits) {
		this.numero2Digits = numero2Digits;
	}

	public void setTipoNumero(TipoNumero tipoNumero) {
		this.tipoNumero = tipoNumero;
	}

	public enum TipoNumero {
		NUMERO, EXTRA, SELVILIX;
	}
}
