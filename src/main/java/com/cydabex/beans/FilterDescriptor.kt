/*
 * Describes a filter, built either from a server filter entry or from an app Filtro, and is
 * Serializable so it can be passed along. Two descriptors are equal when their ids match, whatever
 * their other fields hold.
 */
package com.cydabex.beans

import java.io.Serializable

class FilterDescriptor(var id : String) : Serializable{

    var texto : String? = null
    var drawableUrl : String? = null
    var drawableId : Int? = null
    var urlPath : String? = null
    var juegosIds : List<String> = mutableListOf()
    var filtro : Filtro? = null

    constructor(endPointFilterEntry: EndPointFilterEntry) : this(endPointFilterEntry.id){
        // The label is kept only when the image does not already show it.
        if(!endPointFilterEntry.imageHasLabel){
            texto = endPointFilterEntry.label
        }
        drawableUrl = endPointFilterEntry.image
        // Descriptors ["a", "b"] give "/a+b". An empty list still gives "/", so urlPath is never
        // null for descriptors built here.
        urlPath = endPointFilterEntry.descriptors.joinToString(prefix = "/", separator = "+")
        juegosIds = endPointFilterEntry.descriptors
    }

    constructor(appFiltro: Filtro) : this(appFiltro.name){
        texto = appFiltro.texto
        drawableId = appFiltro.drawableId
        urlPath = appFiltro.urlPath
        filtro = appFiltro
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterDescriptor) return false

        if (id != other.id) return false

        return true
    }

    fun isFilterType(filtroToCheck : Filtro) : Boolean{
        // Returns false when no Filtro was set, as with descriptors built from a server entry.
        return filtro?.let { filtro ->  filtroToCheck == filtro } ?: false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun isJuegoOnFilter(juegoId: String?) : Boolean{
        return juegosIds.contains(juegoId)
    }

    fun isMoreBoletosToBeObtained(): Boolean = urlPath != null

    val hasImage : Boolean
        get() = drawableId != null || drawableUrl != null
}
