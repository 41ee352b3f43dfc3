/*
 * Holds a draw's matches and notes, and filters those matches by a type descriptor's typeId.
 */
package com.cydabex.beans

import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor

import java.io.Serializable
import java.util.ArrayList

class MatchesInfoSorteo(var matches: kotlin.collections.List<MatchInfoType> = mutableListOf<MatchInfoType>()) : Serializable{

    /** Notes on the draw's matches that the server sends with them. */
    var extraInfo: List<String>? = null

    /**
     * Returns a new list, so adding to it never changes matches, and the matches keep their order.
     * A null descriptor gives an empty list. For example, typeId "A" over types A, B, A returns
     * the first and third match.
     */
    fun matchesByType(typeDescriptor: TypeGenericDescriptor?): kotlin.collections.List<MatchInfoType>{
        if(typeDescriptor == null) return mutableListOf<MatchInfoType>()
        val finalList = ArrayList<MatchInfoType>()
        for (match in matches){
            if(match.typeId == typeDescriptor.typeId){
                finalList.add(match)
            }
        }
        return finalList
    }
}
