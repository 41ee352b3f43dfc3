/*
 * Holds a list of upcoming draws. The list stays null until set, and the getter returns it as
 * stored.
 */
package com.cydabex.beans;

import java.util.List;

public class ProximosSorteosInfo {
	private List<ProximoSorteo> proximosSorteos;

	public List<ProximoSorteo> getProximosSorteos() {
		return proximosSorteos;
	}

	public void setProximosSorteos(List<ProximoSorteo> proximosSorteos) {
		this.proximosSorteos = proximosSorteos;
	}
	
	
}
