/*
 * Validation result for a ticket: overall status and total prize, a per-category prize summary and
 * one result per checked draw. Two helpers read the per-draw results, deciding whether any of them
 * is worth storing and whether the first one is NO_RESULTADO. The nested result classes are inner,
 * not static, so each instance is tied to an enclosing ValidacionResultadoDTO.
 */
package com.cydabex.services.dto;

import java.util.Date;
import java.util.List;

public class ValidacionResultadoDTO {
	Long boletoId;
	String game;
	List<ValidationPrize> prizeSummary;
	String status;
	Double totalPrize;
	List<ValidationSingleResultado> validations;

	/**
	 * A null or empty list gives false; otherwise this returns true at the first result that is
	 * not OK with a zero prize, so [OK 0.0, OK 0.0] is false, while [OK 0.0, NO_RESULTADO] and [OK
	 * 5.0] are both true.
	 */
	public boolean anyValidationIsStorable() {
		if (validations!=null && validations.size()>0){
			for (ValidationSingleResultado validationSingleResultado:validations){
				// Thanks to the short-circuit, premio is read only for OK results, so a null
				// premio throws NullPointerException only when the state is OK; an unknown state
				// maps to null, which is not OK, and counts as storable.
				boolean isPremioZero = validationSingleResultado.getEstado() == StatusEnum.OK && validationSingleResultado.premio.equals(0d);
				if (!isPremioZero){
					return true;
				}
			}
		}
		return false;
	}

	public boolean isNotResultStatus() {
		// Only the first result is checked: [NO_RESULTADO, OK] gives true and [OK, NO_RESULTADO]
		// gives false.
		if (validations!=null && validations.size()>0 && getValidations().get(0).getEstado() == StatusEnum.NO_RESULTADO){
			return true;
		}else{
			return false;
		}
	}

	public Long getBoletoId() {
		return boletoId;
	}
	public String getGame() {
		return game;
	}
	public List<ValidationPrize> getPrizeSummary() {
		return prizeSummary;
	}
	public String getStatus() {
		return status;
	}
	public Double getTotalPrize() {
		return totalPrize;
	}
	public List<ValidationSingleResultado> getValidations() {
		return validations;
	}
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	public void setGame(String game) {
		this.game = game;
	}
	public void setPrizeSummary(List<ValidationPrize> prizeSummary) {
		this.prizeSummary = prizeSummary;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotalPrize(Double totalPrize) {
		this.totalPrize = totalPrize;
	}

	public void setValidations(List<ValidationSingleResultado> validations) {
		this.validations = validations;
	}
	/**
	 * getEstado matches these names with valueOf, so incoming strings must equal them exactly,
	 * including case.
	 */
	public enum StatusEnum {
		OK,
		NO_RESULTADO, 
		PREMIADO_FALTA_ESCRUTINIO,
		PREMIADO_SIN_ACERTANTES,
		ERROR_NOT_EXISTS,
		ERROR_ALREADY_USED_BY_SAMEUSER,
		ERROR_ALREADY_USED_BY_OTHERUSER;
	}

	/**
	 * One prize line in the summary: the category, its description, how many prizes and the amount
	 * per category.
	 */
	public class ValidationPrize {
		private Long categoria;
		private String descCategoria;
		private Long numPremios;
		private Double premioCategoria;
		public Long getCategoria() {
			return categoria;
		}
		public String getDescCategoria() {
			return descCategoria;
		}
		public Long getNumPremios() {
			return numPremios;
		}
		public Double getPremioCategoria() {
			return premioCategoria;
		}
		public void setCategoria(Long categoria) {
			this.categoria = categoria;
		}
		public void setDescCategoria(String descCategoria) {
			this.descCategoria = descCategoria;
		}
		public void setNumPremios(Long numPremios) {
			this.numPremios = numPremios;
		}
		public void setPremioCategoria(Double premioCategoria) {
			this.premioCategoria = premioCategoria;
		}
	}
	public class ValidationSingleResultado {
		/**
		 * Stored as a raw string and turned into the enum only by getEstado.
		 */
		private String estado;
		private String fecha;
		private Date fechaCaducidad;
		private String juego;
		private String label;
		private Integer numAciertosJoker;
		private Integer numAciertosJoker2;
		private Integer number;
		private Double played;
		private Double premio;
		private Double premioConRetencion;
		private Double retencion;
		private Long sorteoId;
		/**
		 * A primitive, so it is false unless it is set.
		 */
		private boolean prizeToBeGranted;

		// Unknown states are returned as null
		public StatusEnum getEstado() {
			// valueOf is case-sensitive, so "OK" maps to OK while "ok" is caught below and also
			// yields null.
			if (estado == null){
				return null;
			}
			try{
				return StatusEnum.valueOf(estado);
			}catch (IllegalArgumentException iae){
				return null;
			}
		}

		public String getFecha() {
			return fecha;
		}
		public Date getFechaCaducidad() {
			return fechaCaducidad;
		}
		public String getJuego() {
			return juego;
		}
		public String getLabel() {
			return label;
		}
		public Integer getNumAciertosJoker() {
			return numAciertosJoker;
		}
		public Integer getNumAciertosJoker2() {
			return numAciertosJoker2;
		}
		public Integer getNumber() {
			return number;
		}
		public Double getPlayed() {
			return played;
		}
		public Double getPremio() {
			return premio;
		}
		public Double getPremioConRetencion() {
			return premioConRetencion;
		}
		public Double getRetencion() {
			return retencion;
		}
		public Long getSorteoId() {
			return sorteoId;
		}
		public boolean isPrizeToBeGranted() {
			return prizeToBeGranted;
		}
		public void setEstado(String estado) {
			this.estado = estado;
		}
		public void setFecha(String fecha) {
			this.fecha = fecha;
		}
		public void setFechaCaducidad(Date fechaCaducidad) {
			this.fechaCaducidad = fechaCaducidad;
		}
		public void setJuego(String juego) {
			this.juego = juego;
		}
		public void setLabel(String label) {
			this.label = label;
		}
		public void setNumAciertosJoker(Integer numAciertosJoker) {
			this.numAciertosJoker = numAciertosJoker;
		}
		public void setNumAciertosJoker2(Integer numAciertosJoker2) {
			this.numAciertosJoker2 = numAciertosJoker2;
		}
		public void setNumber(Integer number) {
			this.number = number;
		}
		public void setPlayed(Double played) {
			this.played = played;
		}
		public void setPremio(Double premio) {
			this.premio = premio;
		}
		public void setPremioConRetencion(Double premioConRetencion) {
			this.premioConRetencion = premioConRetencion;
		}
		public void setPrizeToBeGranted(boolean prizeToBeGranted) {
			this.prizeToBeGranted = prizeToBeGranted;
		}
		public void setRetencion(Double retencion) {
			this.retencion = retencion;
		}
		public void setSorteoId(Long sorteoId) {
			this.sorteoId = sorteoId;
		}
	}
}
