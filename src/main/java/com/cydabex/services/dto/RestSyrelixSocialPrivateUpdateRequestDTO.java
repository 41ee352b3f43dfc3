/*
 * Holds a participation price plus abono and rememberUsers flags, all nullable and set only by the
 * constructor, with no getters or setters.
 */
package com.cydabex.services.dto;

/**
 * Same update fields as SyrelixSocialPrivateDTO, without juego and sorteoId.
 */
public class RestSyrelixSocialPrivateUpdateRequestDTO {

	private Boolean abono;
	private Double precioParticipacion;
	private Boolean rememberUsers;

	/**
	 * Parameter order is price, abono, rememberUsers, which differs from the field declaration
	 * order.
	 */
	public RestSyrelixSocialPrivateUpdateRequestDTO(Double precioParticipacion, Boolean abono, Boolean rememberUsers) {
		super();
		this.precioParticipacion = precioParticipacion;
		this.abono = abono;
		this.rememberUsers = rememberUsers;
	}

}
