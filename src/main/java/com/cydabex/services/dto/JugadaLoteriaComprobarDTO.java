/*
 * Request for checking lottery tickets against one or more draws. The constructors copy the ticket
 * list, so later changes to the caller's list do not reach this object. A single draw id is
 * wrapped into a one-element list.
 */
package com.cydabex.services.dto;

import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.JugadaLoteria;

import java.util.ArrayList;
import java.util.List;

public class JugadaLoteriaComprobarDTO {

	private List<DecimoInfo> decimos = new ArrayList<>();
	/**
	 * Every constructor replaces this null; setSorteoIds can set it back to null.
	 */
	private List<Long> sorteoIds = null;

	public JugadaLoteriaComprobarDTO(JugadaLoteria jugada){
		// Uses the play's tickets and its single draw id.
		this(jugada.getDecimos(), jugada.getSorteoId());
	}
	
	public JugadaLoteriaComprobarDTO(List<DecimoInfo> decimos, Long sorteoId){
	    // A null decimos list throws NullPointerException when it is copied.
	    this.decimos = new ArrayList<>(decimos);
	    this.sorteoIds = new ArrayList<>();
	    this.sorteoIds.add(sorteoId);
	}    
	
	public JugadaLoteriaComprobarDTO(List<DecimoInfo> decimos, List<Long> sorteoIds){
		this.decimos = new ArrayList<>(decimos);
		// The draw-id list is kept by reference, not copied, so the caller's later changes show
		// through.
		this.sorteoIds = sorteoIds;
	}

	public List<DecimoInfo> getDecimos() {
		return decimos;
	}

	public List<Long> getSorteoIds() {
		return sorteoIds;
	}

	public void setDecimos(List<DecimoInfo> decimos) {
		// Stored by reference, unlike in the constructors.
		this.decimos = decimos;
	}

	public void setSorteoIds(List<Long> sorteoIds) {
		this.sorteoIds = sorteoIds;
	}

}
