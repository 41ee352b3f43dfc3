/*
 * Gathers Boleto objects under one sorteoId and sums their prices and prizes. Equality and
 * hashCode use only sorteoId, so a set of groups keeps one group per sorteoId whatever each group
 * contains. In the parcel, sorteoId comes first, then the inherited Boleto fields, then the list
 * of contained Boleto objects.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class BoletoAgrupado(val sorteoId: Long) : Boleto() {


    val boletos = mutableSetOf<Boleto>()

    /**
     * Duplicates are found by id rather than by the set's own equality, so a second Boleto with an
     * existing id returns false and is not added.
     */
    fun addBoleto(boleto: Boleto): Boolean {
        return if (boletos.find { it.id == boleto.id } == null) {
            boletos.add(boleto)
        } else
            false
    }


    override fun equals(other: Any?): Boolean {
        return other is BoletoAgrupado && sorteoId == other.sorteoId
    }

    override fun hashCode(): Int {
        return sorteoId.hashCode()
    }

    override fun readFromParcel(parcel: Parcel?) {
        super.readFromParcel(parcel)
        // Runs after super so the list is read from where writeToParcel put it; entries already in
        // boletos stay and the read ones are added to them.
        parcel?.createTypedArrayList(Boleto.CREATOR)?.let { boletos.addAll(it) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // sorteoId goes first: CREATOR reads it to build the group before readFromParcel.
        dest.writeLong(sorteoId)
        super.writeToParcel(dest, flags)
        dest.writeTypedList(boletos.toList())
    }

    companion object CREATOR : Parcelable.Creator<BoletoAgrupado> {
        override fun createFromParcel(parcel: Parcel): BoletoAgrupado {
            return BoletoAgrupado(parcel.readLong()).apply { readFromParcel(parcel) }
        }

        override fun newArray(size: Int): Array<BoletoAgrupado?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null precio counts as 0.0, and an empty group totals 0.0; the two prize totals below work
     * the same way.
     */
    val totalPrice
        get() = boletos.sumOf { it.precio ?: 0.0 }

    val totalProvisionalPrize
        get() = boletos.sumOf { it.premioProvisional ?: 0.0 }

    val totalPrize
        get() = boletos.sumOf { it.premioDefinitivo ?: 0.0 }

}
