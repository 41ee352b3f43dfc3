/*
 * Parcelable request for sharing a group: a message, the selected friends, public and prize-shared
 * flags, a game and optional group info. writeToParcel and readFromParcel handle the fields in one
 * fixed order, with group info guarded by a presence marker. isVacia reports a request with no
 * friends and no group.
 */
package com.cydabex.services.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Relation;
import com.cydabex.beans.groups.GroupInfoBase;

import java.util.ArrayList;
import java.util.List;

public class ComparticionGrupoDTO extends AbstractParcelable {

	/**
	 * Package-private, unlike the other fields.
	 */
	String mensaje;
    private boolean premioRepartido;
	/**
	 * Initialised at declaration so that readFromParcel, reached from the Parcel constructor after
	 * field initialisers run, has a non-null list for readTypedList to fill.
	 */
	private List<Relation> amigosSeleccionados = new ArrayList<>();
	private boolean	publico;
	private String juego;
    private GroupInfoBase groupInfo;

	public ComparticionGrupoDTO(){
	}
	
	public List<Relation> getAmigosSeleccionados() {
		// The six-argument constructor may store null here, so the getter swaps it for an empty
		// list on first use.
		if (amigosSeleccionados==null){
			amigosSeleccionados= new ArrayList<>();
		}
		return amigosSeleccionados;
	}

	@Override
	public void readFromParcel(Parcel p) {
		// The read order must mirror writeToParcel exactly: message, friends, public, prize
		// shared, game, group info.
		mensaje=readStringFromParcel(p);
		p.readTypedList(this.amigosSeleccionados, Relation.CREATOR);
		publico= readBooleanFromParcel(p);
		this.premioRepartido = readBooleanFromParcel(p);
		juego = readStringFromParcel(p);
        // Group info is read only when the marker written by writeObjectToParcel says it exists;
        // otherwise it keeps its current value.
        if(isObjectPresent(p)) {
            this.groupInfo = new GroupInfoBase(p);
        }
   	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		writeStringToParcel(p, mensaje);
		p.writeTypedList(amigosSeleccionados);
		writeBooleanToParcel(p,publico);
		writeBooleanToParcel(p, this.premioRepartido);
		writeStringToParcel(p, juego);
        writeObjectToParcel(p,groupInfo,flags);
	}

    /**
     * A raw Creator, so its results are returned as Object to generic callers.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ComparticionGrupoDTO createFromParcel(Parcel in) {
            return new ComparticionGrupoDTO(in);
        }

        @Override
        public ComparticionGrupoDTO[] newArray(int size) {
            return new  ComparticionGrupoDTO[size];
        }
    };

    public ComparticionGrupoDTO(String mensaje, List<Relation> amigosSeleccionados, boolean publico, boolean premioRepartido,String juego, GroupInfoBase groupInfo) {
		super();
		this.mensaje = mensaje;
		// The list is stored by reference and may be null; getAmigosSeleccionados covers the null
		// case.
		this.amigosSeleccionados = amigosSeleccionados;
		this.publico = publico;
		this.premioRepartido = premioRepartido;
		this.juego = juego;
        this.groupInfo = groupInfo;
	}

	public ComparticionGrupoDTO(Parcel parcel) {
		super();
		readFromParcel(parcel);
	}
    
    public GroupInfoBase getGroupInfo() {
        return groupInfo;
    }

	public String getJuego() {
		return juego;
	}

	public String getMensaje() {
		return mensaje;
	}

    public boolean isPremioRepartido() {
        return premioRepartido;
    }

    public boolean isPublico() {
		return publico;
	}

	/**
	 * Goes through the getter, so a null list counts as empty: no friends and null groupInfo gives
	 * true, while one friend or any groupInfo gives false.
	 */
	public boolean isVacia(){
		return (getAmigosSeleccionados().size()==0 && this.groupInfo==null);
	}

    public void setGroupInfo(GroupInfoBase groupInfo) {
        this.groupInfo = groupInfo;
    }


    public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
    public void setPremioRepartido(boolean premioRepartido) {
        this.premioRepartido = premioRepartido;
    }
}
