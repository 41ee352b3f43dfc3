/*
 * Holds one page of Sorteo results with a separate total count; the total is set on its own, not
 * derived from the list size.
 */
package com.cydabex.beans;

import java.util.List;

public class UltimosResultados {
    private List<Sorteo> resultados;
    private int total;
    
    public UltimosResultados()
    {
    	
    }

	public List<Sorteo> getResultados() {
		return resultados;
	}

	public void setResultados(List<Sorteo> resultados) {
		this.resultados = resultados;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
    
    
    
}
