/*
 * Parses draw results from JSON with the inherited parseResponse, then sets a TipoNumero on the
 * numbers of each winning combination, marking the pleno al 15 apart from the extra numbers.
 * parseSorteo handles one draw; parseSorteoList and parseUltimosResultados read an
 * UltimosResultados wrapper and return either its list or the whole wrapper. Tagging changes the
 * parsed objects in place.
 */
package com.cydabex.services.parsers;

import com.cydabex.beans.Numero;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.UltimosResultados;
import com.cydabex.services.http.AbstractService;

import java.util.List;

import lombok.SneakyThrows;

public class SorteoParser extends AbstractService {

	/**
	 * Tags each number of the winning combination: the pleno al 15 as SELVILIX, stars,
	 * complementario and reintegro as EXTRA. Absent parts are skipped.
	 */
	private void setNumberTypes(Sorteo sorteo) {
		if (sorteo.getCombinacionObject() != null) {
			if (sorteo.getCombinacionObject().getPlenoAl15() != null) {
				sorteo.getCombinacionObject().getPlenoAl15().setTipoNumero(Numero.TipoNumero.SELVILIX);
			}
			if (sorteo.getCombinacionObject().getEstrellas() != null) {
				for (Numero numero : sorteo.getCombinacionObject().getEstrellas()) {
					numero.setTipoNumero(Numero.TipoNumero.EXTRA);
				}
			}
			if (sorteo.getCombinacionObject().getComplementario() != null) {
				sorteo.getCombinacionObject().getComplementario().setTipoNumero(Numero.TipoNumero.EXTRA);
			}
			if (sorteo.getCombinacionObject().getReintegro() != null) {
				sorteo.getCombinacionObject().getReintegro().setTipoNumero(Numero.TipoNumero.EXTRA);
			}
		}
	}

	/**
	 * Mutates each element and returns the same list; every element must be a Sorteo or the cast
	 * throws ClassCastException, and an empty list comes back unchanged.
	 */
	public List setNumberTypesForAll(List sorteos) {
		for (Object o : sorteos) {
			Sorteo sorteo = (Sorteo) o;
			this.setNumberTypes(sorteo);
		}
		return sorteos;
	}

	@SneakyThrows
	public Sorteo parseSorteo(String json) {
		Sorteo sorteo = parseResponse(json, Sorteo.class);
		this.setNumberTypes(sorteo);
		return sorteo;
	}

	@SneakyThrows
	public List parseSorteoList(String json) {
		UltimosResultados resultados = parseResponse(json, UltimosResultados.class);
		List sorteos = resultados.getResultados();
		this.setNumberTypesForAll(sorteos);
		return sorteos;
	}

	@SneakyThrows
	public UltimosResultados parseUltimosResultados(String json) {
		UltimosResultados resultados = parseResponse(json, UltimosResultados.class);
		List sorteos = resultados.getResultados();
		this.setNumberTypesForAll(sorteos);
		return resultados;
	}

}
