/*
 * Describes a selectable filter identified by an id and can be serialized. It is built either from
 * an endpoint entry or from an app-side Filtro value. Both converting constructors first delegate
 * to the id constructor, which creates an empty juegosIds list, and then copy display data such as
 * text, drawable id or url, and url path. Equality and hashing use the id alone, so two
 * descriptors built from different sources but sharing an id compare equal.
 */
package com.cydabex.beans;

import d.a.i;
import d.f.b.k;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class FilterDescriptor implements Serializable {
    private String id;
    private String texto;
    private Integer drawableId;
    private String drawableUrl;
    private String urlPath;
    private List<String> juegosIds;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
       k.c(id, "<set-?>");
        this.id = id;
    }

    public final String getTexto() {
        return this.texto;
    }

    public final void setTexto(String texto) {
        this.texto = texto;
    }

    public final Integer getDrawableId() {
        return this.drawableId;
    }

    public final void setDrawableId(Integer drawableId) {
        this.drawableId = drawableId;
    }

    public final String getDrawableUrl() {
        return this.drawableUrl;
    }

    public final void setDrawableUrl(String drawableUrl) {
        this.drawableUrl = drawableUrl;
    }

    public final String getUrlPath() {
        return this.urlPath;
    }

    public final void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public final Filtro getFiltro() {
        return this.filtro;
    }

    public final void setFiltro(Filtro filtro) {
        this.filtro = filtro;
    }

    private Filtro filtro;

    /**
     * Every other constructor chains here, so juegosIds starts as a fresh empty ArrayList until
     * the endpoint constructor or the setter replaces it.
     */
    public FilterDescriptor(String id) {
      k.c(id, "");
        this.juegosIds = (List) (new ArrayList());
        this.id = id;
    }

    public final List<String> getJuegosIds() {
        return this.juegosIds;
    }

    public final void setJuegosIds(List<String> juegosIds) {
       k.c(juegosIds, "<set-?>");
        this.juegosIds = juegosIds;
    }

    /**
     * Text is copied only when the entry's image does not already carry a label. The descriptor
     * list is kept as juegosIds and is also passed to i.a to produce urlPath.
     */
    public FilterDescriptor(EndPointFilterEntry endPointFilterEntry) {
        this(endPointFilterEntry.getId());
       k.c(endPointFilterEntry, "endPointFilterEntry");
        if (!endPointFilterEntry.getImageHasLabel()) {
            this.texto = endPointFilterEntry.getLabel();
        }

        this.drawableUrl = endPointFilterEntry.getImage();
        this.urlPath = i.a((Iterable) endPointFilterEntry.getDescriptors(), (CharSequence) "", (CharSequence) "", (CharSequence) null, 0, (CharSequence) null, null, 60, (Object) null);
        this.juegosIds = endPointFilterEntry.getDescriptors();
    }

    /**
     * The Filtro constant's name becomes the id, so two descriptors built from the same Filtro are
     * equal. Filtro is set on this path, which isFilterType relies on.
     */
    public FilterDescriptor(Filtro appFiltro) {
        this(appFiltro.name());
       k.c(appFiltro, "appFiltro");
        this.texto = appFiltro.getTexto();
        this.drawableId = appFiltro.getDrawableId();
        this.urlPath = appFiltro.getUrlPath();
        this.filtro = appFiltro;
    }

    /**
     * Returns false for descriptors built from an endpoint entry or through the id constructor,
     * because filtro stays null there unless setFiltro is called.
     */
    public final boolean isFilterType(Filtro filtroToCheck) {
       k.c(filtroToCheck, "filtroToCheck");
        return this.filtro != null && filtroToCheck == this.filtro;
    }

    public final boolean isJuegoOnFilter(String juegoId) {
        return i.a((Iterable) this.juegosIds, juegoId);
    }

    /**
     * True when either a drawable resource id or an image url is present. Neither value is checked
     * for content.
     */
    public final boolean getHasImage() {
        return this.drawableId != null || this.drawableUrl != null;
    }

    /**
     * Only a null urlPath counts as having nothing more to fetch.
     */
    public final boolean isMoreBoletosToBeObtained() {
        return this.urlPath != null;
    }

    /**
     * Compares ids only. For example, a descriptor built from a Filtro whose name is "X" equals
     * one built from an endpoint entry with id "X". The null branch lets two descriptors with null
     * ids match.
     */
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof FilterDescriptor)) {
            return false;
        } else {
            FilterDescriptor otherDescriptor = (FilterDescriptor) other;
            return this.id != null ?
                    k.a(this.id, otherDescriptor.id)
                    : otherDescriptor.id == null;
        }
    }

    /**
     * Uses the same single field as equals, so equal descriptors always share a hash code.
     */
    public int hashCode() {
        return this.id.hashCode();
    }
}
