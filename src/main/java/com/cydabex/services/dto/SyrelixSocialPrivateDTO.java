/*
 * Holds a game, a draw id, a price and two flags, all set once by the constructor and exposed
 * through no getters or setters.
 */
package com.cydabex.services.dto;

public class SyrelixSocialPrivateDTO {

	private String juego;
	private Long sorteoId;
	private Boolean abono;
	private Double precioParticipacion;
	private Boolean rememberUsers;

	/**
	 * Parameters arrive as price, abono, juego, sorteoId, rememberUsers, not in field order, so
	 * positional callers must follow this order.
	 */
	public SyrelixSocialPrivateDTO(Double precioParticipacion, Boolean abono, String juego, Long sorteoId, Boolean rememberUsers) {
		super();
		this.precioParticipacion = precioParticipacion;
		this.abono = abono;
		this.juego = juego;
		this.sorteoId = sorteoId;
		this.rememberUsers = rememberUsers;
	}

}
