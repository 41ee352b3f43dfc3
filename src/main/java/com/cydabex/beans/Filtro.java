package com.cydabex.beans;

import com.cydabex.R;
import com.cydabex.CydaBexApp;

public enum Filtro {
	PROXIMOS ("tickets.filters.active",null, ""), TODO ("tickets.filters.all", null, ""), PREMIADOS ("tickets.filters.prized", R.drawable.premio, "/prized"), GROUP ("tickets.filters.inGroups", R.drawable.filtro_juegos_grupo, "/group"), 
	INDIVIDUALES ("tickets.filters.individual", R.drawable.filtro_individual, "/individual"), ABONADOS ("tickets.filters.subscribed", R.drawable.abono_on, "/subscribed"), 
	ALMACENADOS ("tickets.filters.almanac",null, "/stored"), ARCHIVADOS ("tickets.filters.archived",null, "/archived");
	
	private String textoPath;
	private Integer drawableId;
	private String urlPath;
	
	private Filtro(String textoPath, Integer drawableId, String urlPath) {
		this.textoPath = textoPath;
		this.drawableId = drawableId;
		this.urlPath = urlPath;
	}
	
	public Integer getDrawableId() {
		return drawableId;
	}

	/**
	 * Changes the shared enum constant, so the new drawable is seen everywhere that filter is used
	 * for the rest of the process.
	 */
	public void setDrawableId(Integer drawableId) {
		this.drawableId = drawableId;
	}

	public String getTexto() {
		return CydaBexApp.strings.withPath(textoPath);
	}

	public String getUrlPath() {
		return urlPath;
	}
}
