/*
 * Groups several Relation objects shown as one entry, picking the first one with a pictureUrl as
 * the representative and tracking phones and emails to tell whether there are several. The init
 * block runs addRelation for the constructor argument, so relations is never empty and
 * relationContent can fall back to index 0.
 */
package com.cydabex.beans

class RelationExtended(relation: Relation) {
    private var relations: ArrayList<Relation>
    private var countCompartition = 0
    private var relationSelected: Relation? = null
    private var listPhones: ArrayList<String>
    private var dictEmails: HashMap<Relation, String>
    /**
     * Each call overwrites countCompartition, with 0 when the argument is omitted.
     */
    fun addRelation(relation: Relation, countCompartition: Int = 0) {
        relations.add(relation)
        // Falls back to an empty string, so every added relation adds one entry and
        // hasMoreThanOnePhone counts entries, not distinct numbers.
        val phone = relation.getPhoneFormatted() ?: relation.telefono ?: ""
        listPhones.add(phone)
        if (relationSelected == null) {
            if (relation.pictureUrl != null) {
                relationSelected = relation
            }
        }
        // email is filled only once getNombreSinMail has run on that relation; equal relations
        // share one key, so they count once.
        if (relation.email != null) {
            dictEmails[relation] = relation.email!!
        }
        this.countCompartition = countCompartition
    }

    fun getRelationContent(index: Int): Relation {
        return relations[index]
    }

    val relationContent: Relation
        get() = relationSelected ?: relations[0]

    fun getCountCompartition(): String {
        return countCompartition.toString()
    }

    fun setCountCompartition(countCompartition: Int) {
        this.countCompartition = countCompartition
    }

    val relationIterable: Iterable<Relation>
        get() = relations

    fun hasMoreThanOneEmail(): Boolean {
        return dictEmails.size > 1
    }

    fun hasMoreThanOnePhone(): Boolean {
        return listPhones.size > 1
    }

    fun numOfRelations(): Int {
        return relations.size
    }

    override fun toString(): String {
        return relationContent.nombre ?: super.toString()
    }

    init {
        relations = ArrayList(1)
        dictEmails = HashMap(1)
        listPhones = ArrayList(1)
        if (relation.email != null) {
            dictEmails[relation] = relation.email!!
        }
        addRelation(relation, this.countCompartition)
    }
}
