/*
 * Holds one play of a ticket: its list of bets plus the play-wide items (complementario,
 * reintegro, plenoAl15, extras and the two joker strings), and moves all of it through Android
 * parcels. The descriptor constructor records the game and the simple play type, then init builds
 * one empty bet per allowed bet. init, addEmptyApuesta, getJuego and getNumApuestas all read the
 * descriptor, so it must be set before they are called. readFromParcel must consume fields in
 * exactly the order writeToParcel writes them, or every later field is misread.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Numero;

import java.util.ArrayList;
import java.util.List;

import com.cydabex.utils.gsonExcluder.Exclude;

public class CombinacionJugada extends AbstractParcelable{



    /**
     * Field initializers run before the Parcel constructor body, so this list already exists when
     * readFromParcel fills it with readTypedList.
     */
    private List<CombinacionApuesta> apuestas = new ArrayList<CombinacionApuesta>();
	@Exclude
	private NumbersBelreRex descriptor;
	//Tipo de jugada que se está haciendo.
	@Exclude
	private TipoJugada tipoJugada;
	private Numero complementario;
	private Numero plenoAl15;
	private Numero reintegro;
	/**
	 * Filled by the constructor, setJuego and the parcel, but getJuego returns the descriptor's
	 * game rather than this field.
	 */
	private String juego;
	private List<CombinacionJugadaExtra> extras = new ArrayList<CombinacionJugadaExtra>();
	private String joker;
	private String joker2;



	public CombinacionJugada () {

	}

	/**
	 * descriptor must be non-null. The play starts with the descriptor's simple play type.
	 */
	public CombinacionJugada (NumbersBelreRex descriptor) {
		this.descriptor = descriptor;
		this.juego = descriptor.getJuego();
		this.tipoJugada = descriptor.getTipoJugadaSencilla();
		this.init(tipoJugada);
	}
	
	public void init () {
		this.init(tipoJugada);
	}
	
	/**
	 * Replaces any existing bets. For example, getNumMaxBets of 6 gives six fresh bets, each
	 * pre-filled with 14 blank numbers when the game is SELVILIX. complementario and reintegro
	 * become null, while plenoAl15 gets an empty Numero instead of null.
	 */
	public void init (TipoJugada tipoJugada) {
		this.apuestas = new ArrayList<CombinacionApuesta>();
		for (int i=0; i<tipoJugada.getNumMaxBets(); i++) {
			CombinacionApuesta apuesta = new CombinacionApuesta(descriptor.getJuego());			
			this.apuestas.add(apuesta);			
		}
		this.setComplementario(null);
		this.setReintegro(null);
		this.setPlenoAl15(new Numero());
	}

	/**
	 * Built with the descriptor's game, so a selvilix bet gets its 14 blank positions like the
	 * bets from init.
	 */
	public void addEmptyApuesta() {
		this.apuestas.add(new CombinacionApuesta(descriptor.getJuego()));
	}
	
	public void addApuesta(CombinacionApuesta apuesta) {
		this.getApuestas().add(apuesta);
	}


	public List<CombinacionJugadaExtra> getExtras() {
		return extras;
	}

	/**
	 * Recreates the list if setApuestas(null) left it null, so callers can always add to the
	 * result.
	 */
	public List<CombinacionApuesta> getApuestas() {
		if (this.apuestas == null) {
			this.apuestas = new ArrayList<CombinacionApuesta>();
		}
		return apuestas;
	}
	
	public Numero getComplementario() {
		return complementario;
	}
	
	public NumbersBelreRex getDescriptor() {
		return descriptor;
	}

	public String getJoker() {
		return joker;
	}

	public String getJoker2() {
		return joker2;
	}

	public String getJuego() {
		return descriptor.getJuego();
	}

	/**
	 * The counting rules live in the descriptor, which receives this whole play.
	 */
	public int getNumApuestas(boolean isEmptyNumber) {
		return this.descriptor.getNumApuestas(this, isEmptyNumber);
	}


	public Numero getPlenoAl15() {
		return plenoAl15;
	}

	public Numero getReintegro() {
		return reintegro;
	}

	public void setApuestas(List<CombinacionApuesta> apuestas) {
		this.apuestas = apuestas;
	}
	
	
	public void setComplementario(Numero complementario) {
		this.complementario = complementario;
	}

	public TipoJugada getTipoJugada()
	{
		return this.tipoJugada;
	}
	
	public void setTipoJugada(TipoJugada tipoJugada)
	{
		this.tipoJugada = tipoJugada;
	}
	
	public void setDescriptor(NumbersBelreRex descriptor) {
		this.descriptor = descriptor;
	}

	public void setExtras(List<CombinacionJugadaExtra> extras) {
		this.extras = extras;
	}

	public void setJoker(String joker) {
		this.joker = joker;
	}

	public void setJoker2(String joker2) {
		this.joker2 = joker2;
	}

	public void setJuego(String juego) {
		this.juego = juego;
	}

	public void setPlenoAl15(Numero plenoAl15) {
		this.plenoAl15 = plenoAl15;
	}

	public void setReintegro(Numero reintegro) {
		this.reintegro = reintegro;
	}


	/**
	 * Each bet must have no filled number and no extras, and complementario must be null or blank.
	 * An empty bet list counts as vacio. reintegro, plenoAl15, the jokers and the play-level
	 * extras are not checked.
	 */
	public boolean isVacio() {
		boolean result = true;
		List<CombinacionApuesta> lAp = this.getApuestas();		
		for (CombinacionApuesta ap: lAp) {
			result = result && ap.isVacio() && ap.getExtras().isEmpty(); 
			if (!result) {				
				break;
			}
		}
		result = result && (this.getComplementario() == null || this.getComplementario().getNumero() == null|| this.getComplementario().getNumero().isEmpty()); 		
		return result;
	}

	

	/**
	 * Order must mirror writeToParcel: apuestas, descriptor, complementario, tipoJugada,
	 * plenoAl15, juego, extras, reintegro, joker, joker2.
	 */
	@Override
	public void readFromParcel(Parcel parcel) {
		parcel.readTypedList(this.apuestas, CombinacionApuesta.CREATOR);

		
		if (isObjectPresent(parcel)) {
			this.descriptor = new NumbersBelreRex(parcel);
		}

		if (isObjectPresent(parcel)) {
			this.complementario = new Numero(parcel);
		}
		
		if(isObjectPresent(parcel))
		{
			this.tipoJugada = new TipoJugada(parcel);
		}
		
		if (isObjectPresent(parcel)) {
			this.plenoAl15 = new Numero(parcel);
		}
		
		this.juego = readStringFromParcel(parcel);
		
		// A fresh list is made here, so play-level extras from before the read are dropped.
		this.extras = new ArrayList<CombinacionJugadaExtra>();
		parcel.readTypedList(this.extras, CombinacionJugadaExtra.CREATOR);
		
		if (isObjectPresent(parcel)) {
			this.reintegro = new Numero(parcel);
		}
		
		this.joker = readStringFromParcel(parcel);
		this.joker2 = readStringFromParcel(parcel);
		
	}
	

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Absent objects go through writeObjectToParcel so the reader can test presence with
		// isObjectPresent.
		dest.writeTypedList(this.apuestas);
		writeObjectToParcel(dest, this.descriptor, flags);
		writeObjectToParcel(dest, this.complementario, flags);
		
		writeObjectToParcel(dest, this.tipoJugada, flags);
		
		writeObjectToParcel(dest, this.plenoAl15, flags);
		
		writeStringToParcel(dest, this.juego);
		
		dest.writeTypedList(this.extras);
		
		writeObjectToParcel(dest, this.reintegro, flags);
		
		writeStringToParcel(dest, this.joker);
		writeStringToParcel(dest, this.joker2);
	}

    @SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public CombinacionJugada createFromParcel(Parcel in) {
                return new CombinacionJugada(in);
            }

			@Override
			public CombinacionJugada[] newArray(int size) {
				return new CombinacionJugada[size];
			}
               
    };
	

    /**
     * Used by CREATOR; all state comes from the parcel, so descriptor stays null if none was
     * written.
     */
    public CombinacionJugada (Parcel in) {
        readFromParcel(in);
    }
    


	
}
