/*
 * Groups several Relation objects into one entry: it keeps a phone string for each one, keeps the
 * emails of those that have an email, and picks one relation to stand for the group. The
 * constructor stores the first relation's email and then passes that relation to addRelation.
 * addRelation appends the relation, records its phone and may make it the selected relation.
 * Because the constructor always adds one relation, getRelationContent() and toString always have
 * index 0 to fall back on.
 */
package com.cydabex.beans;

import java.util.ArrayList;
import java.util.HashMap;

public final class RelationExtended {
    private final ArrayList<Relation> relations = new ArrayList(1);
    /**
     * Gets exactly one entry for each added relation, even an empty string, so its size grows in
     * step with relations.
     */
    private final ArrayList<String> listPhones = new ArrayList(1);
    /**
     * Keyed by relation, and only relations with a non-null email get an entry, so
     * hasMoreThanOneEmail counts relations that have an email.
     */
    private final HashMap<Relation, String> dictEmails = new HashMap(1);
    private Relation relationSelected;

    public RelationExtended(Relation firstRelation) {
        String firstEmail = firstRelation.getEmail();
        if (firstEmail != null) {
            // addRelation puts the same relation and email again, which just replaces this value,
            // so the map size does not change.
            this.dictEmails.put(firstRelation, firstEmail);
        }

        this.addRelation(firstRelation);
    }

    public final void addRelation(Relation relation) {
        this.relations.add(relation);
        // Phone preference is the formatted phone, then telefono, then "" when both are null.
        this.listPhones.add(relation.getPhoneFormatted() != null ? relation.getPhoneFormatted() : (relation.getTelefono() != null ? relation.getTelefono() : ""));
        // The first relation with a picture becomes the one shown
        if(this.relationSelected == null && relation.getPictureUrl() != null){
            relationSelected = relation;
        }
        String email = relation.getEmail();
        if (email != null) {
            this.dictEmails.put(relation, email);
        }

    }

    public final Iterable<Relation> getRelationIterable() {
        return (Iterable)this.relations;
    }

    public final Relation getRelationContent(int idx) {
        return this.relations.get(idx);
    }

    public final int numOfRelations() {
        return this.relations.size();
    }

    public final boolean hasMoreThanOnePhone() {
        return this.listPhones.size() > 1;
    }


    /**
     * Returns the first relation that was added with a picture, or the first relation added when
     * none had a picture.
     */
    public final Relation getRelationContent() {
        Relation relationSelected = this.relationSelected;
        if (relationSelected == null) {
            relationSelected = this.relations.get(0);
        }

        return relationSelected;
    }

    public final boolean hasMoreThanOneEmail() {
        return this.dictEmails.size() > 1;
    }

    @Override
    public String toString() {
        String nombre = getRelationContent().getNombre();
        // A null name falls back to Object's default toString.
        return nombre != null ? nombre : super.toString();
    }
}
