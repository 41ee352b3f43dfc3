/*
 * Pairs a sorteoId and adminId with a maxStock count. All three are mutable and non-null.
 */
package com.cydabex.beans

class StockMaximo(
    var sorteoId: Long,
    var maxStock: Int,
     var adminId: String) {

    override fun toString(): String {
        return "StockMaximo(sorteoId=$sorteoId, maxStock=$maxStock, adminId='$adminId')"
    }
}
