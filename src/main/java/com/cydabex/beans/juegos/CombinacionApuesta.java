package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Numero;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One bet: main numbers, extras (read and written under the JSON key "estrellas"), and an optional
 * clave.
 */
public class CombinacionApuesta extends AbstractParcelable{
	
	private List<Numero> numeros = new ArrayList<Numero>();
	@SerializedName("estrellas")
	private List<Numero> extras = new ArrayList<Numero>();
	//clave numero, solo para el gordo de la primitiva con clave 
	private Numero clave = null;
	
	
	
	
	public CombinacionApuesta (Parcel in) {
        readFromParcel(in);
    }
	
	/**
	 * Only "SELVILIX" gets 14 empty positions up front. Any other game, including a null name,
	 * starts with no numbers.
	 */
	public CombinacionApuesta (String juego) {
		if ("SELVILIX".equals(juego)) {
			for (int i=0; i<14; i++) {				
				this.addNumero(new Numero());
			}
		}
	}

	public CombinacionApuesta() {
	}

	public void addNumero(Numero numero) {
		this.getNumeros().add(numero);
	}

	public Numero getClave() {
		return clave;
	}
				
	public List<Numero> getExtras() {
		return extras;
	}
	
	/**
	 * Devuelve true si no hay numeros, no hay extras y la clave es nula o no tiene numero
	 */
	public boolean isEmpty() {
		return ((this.numeros == null || this.numeros.isEmpty()) && (this.extras == null || this.extras.isEmpty() ) && (clave == null || clave.getNumero() == null || clave.getNumero().isEmpty()));
	}

	public List<Numero> getNumeros() {
		if (this.numeros == null) {
			this.numeros = new ArrayList<Numero>();
		}
		return numeros;
	}

	public void setClave(Numero clave) {
		this.clave = clave;
	}

	public void setExtras(List<Numero> extras) {
		this.extras = extras;
	}

	public void setNumeros(List<Numero> numeros) {
		this.numeros = numeros;
	}



	/**
	 * True when there are no numbers or every number is empty. Unlike isEmpty, extras and clave
	 * are ignored, so 14 blank selvilix positions count as vacio.
	 */
	public boolean isVacio() {
		boolean result = true;
		if (!this.numeros.isEmpty()){
			for (Numero n: numeros) {
				result = result && n.isEmpty();			
				if (!result) break;
			}
		}
		return result;
	}

	public boolean algunNumeroTiene(String text) {
		for (Numero numero: this.getNumeros()) {
			if (numero != null && numero.getNumero() != null && numero.getNumero().contains(text)) {
				return true;
			}
		}
		return false;		
	}

	/**
	 * An empty list is valid. A single null or blank number makes the bet invalid.
	 */
	public boolean isValid() {
		for (Numero numero: this.getNumeros()) {
			if (numero == null || numero.getNumero() == null || numero.getNumero().length() == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Counts positions with more than one choice once "R" and "E" are ignored. The copy keeps the
	 * Numero's own list untouched. remove(Object) drops only the first match. For example,
	 * ["1","X","R"] leaves ["1","X"] and counts, while ["2","R"] leaves ["2"] and does not.
	 */
	public int getNumSelvilixMultiples() {
		int contador = 0;
		for (Numero numero: this.numeros) {
			List<String> lista = new ArrayList<String>(numero.getCombinacionesNumero());
			lista.remove("R");
			lista.remove("E");
			if (lista.size() > 1) {
				contador ++;
			}
		}
		return contador;
	}
	
	
	/**
	 * Must read in the same order writeToParcel writes: extras, numeros, then the presence-flagged
	 * clave. Field initializers run before the constructor body, so both lists exist here.
	 */
	@Override
	public void readFromParcel(Parcel parcel) {
		parcel.readTypedList(this.extras, Numero.CREATOR);		
		parcel.readTypedList(this.numeros, Numero.CREATOR);
		
		if (isObjectPresent(parcel)) {
			this.clave = new Numero(parcel);
		}															
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.extras);
		dest.writeTypedList(this.numeros);		
		writeObjectToParcel(dest, this.clave, flags);
	}


	

    @SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public CombinacionApuesta createFromParcel(Parcel in) {
                return new CombinacionApuesta(in);
            }

			@Override
			public CombinacionApuesta[] newArray(int size) {
				return new CombinacionApuesta[size];
			}
               
    };
	
	



}
