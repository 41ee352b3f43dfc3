/*
 * Pairs a Relation with a selected flag. The fields are non-final, but there are no setters, so
 * they stay fixed after construction.
 */
package com.cydabex.beans.events;

import com.cydabex.beans.Relation;

public class SeleccionUsuariosRelationClickEvent {
    private Relation relation;
    private boolean selected;

    /**
     * The relation is stored without any check, so null is accepted and later returned by
     * getRelation.
     */
    public SeleccionUsuariosRelationClickEvent(Relation relation, boolean selected) {
        this.relation = relation;
        this.selected = selected;
    }

    public Relation getRelation() {
        return relation;
    }

    public boolean isSelected() {
        return selected;
    }

}
