/*
 * Plain data holder describing a request to repeat a play: the draw ids, game, ticket id, total
 * price, a registration id and several yes/no options. It has only fields with getters and setters
 * and no logic. The four booleans default to false and groupIdToSpoof to null. sorteoIds, juego,
 * idBoleto and androidRegistrationId start null, and precioTotal starts at 0.
 */
package com.cydabex.beans;

import java.util.List;

public class RepeticionJugada {
	/**
	 * No initializer, so getSorteoIds returns null until setSorteoIds is called.
	 */
	private List<Long> sorteoIds;
	private String juego;
	private Long idBoleto;
	private boolean confirmacion = false;
	private String androidRegistrationId;
	/**
	 * A primitive double, so it reads 0.0 when never set, unlike the boxed Long ids, which read
	 * null.
	 */
	private double precioTotal;
	private boolean aleatoria = false;
	private boolean recompartir = false;
	private boolean almanaque = false;
	private Long groupIdToSpoof = null;
	
	
	
	public String getAndroidRegistrationId() {
		return androidRegistrationId;
	}
	public Long getGroupIdToSpoof() {
		return groupIdToSpoof;
	}
	public Long getIdBoleto() {
		return idBoleto;
	}
	public String getJuego() {
		return juego;
	}
	public double getPrecioTotal() {
		return precioTotal;
	}
	public List<Long> getSorteoIds() {
		return sorteoIds;
	}
	public boolean isAleatoria() {
		return aleatoria;
	}
	public boolean isAlmanaque() {
		return almanaque;
	}
	public boolean isConfirmacion() {
		return confirmacion;
	}
	public boolean isRecompartir() {
		return recompartir;
	}
	public void setAleatoria(boolean aleatoria) {
		this.aleatoria = aleatoria;
	}
	public void setAlmanaque(boolean almanaque) {
		this.almanaque = almanaque;
	}
	public void setAndroidRegistrationId(String androidRegistrationId) {
		this.androidRegistrationId = androidRegistrationId;
	}
	public void setConfirmacion(boolean confirmacion) {
		this.confirmacion = confirmacion;
	}
	public void setGroupIdToSpoof(Long groupIdToSpoof) {
		this.groupIdToSpoof = groupIdToSpoof;
	}
	public void setIdBoleto(Long idBoleto) {
		this.idBoleto = idBoleto;
	}
	public void setJuego(String juego) {
		this.juego = juego;
	}
	public void setPrecioTotal(double precioTotal) {
		this.precioTotal = precioTotal;
	}
	public void setRecompartir(boolean recompartir) {
		this.recompartir = recompartir;
	}
	public void setSorteoIds(List<Long> sorteoIds) {
		this.sorteoIds = sorteoIds;
	}
	
	
}
