/*
 * Supplies the data for a ranking screen, built once when the view model is created: the user's
 * relations sorted by date, and relations plus agenda entries merged and sorted by name.
 * Properties initialize in declaration order, so both lists are copied from the user service at
 * construction and later changes there are not seen. The sponsor token, by contrast, is read again
 * on each call.
 */
package com.cydabex.userContainerForm.embajador.ranking

import androidx.lifecycle.ViewModel
import com.cydabex.beans.Relation
import com.cydabex.beans.SponsorUserInfo
import com.cydabex.services.AllInfoStore
import com.cydabex.services.BoletosService
import com.cydabex.services.UserService
import java.util.Date
import java.util.Locale

class RankingViewModel(
    private val boletosService: BoletosService,
    private val userService: UserService,
    private val allInfoStore: AllInfoStore
) : ViewModel() {
    val userId: Long? = allInfoStore.getAllInfo()?.userInfo?.id
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var sponsorUserInfo: SponsorUserInfo
    val sortedRelations: List<Relation> = sortRelationsByDate()
    val relationsAndAgenda: List<Relation> = buildContacts()
    private fun sortRelationsByDate(): List<Relation> {
        return userService.getRelationsInfo()?.relations?.let {
            // Sorting a fresh copy leaves the service's list untouched; with no relations info the
            // result is an empty list.
            ArrayList<Relation>(it).apply {
                sortWith { relation1, relation2 ->
                    compareByDate(
                        relation1,
                        relation2
                    )
                }
            }
        } ?: listOf()
    }

    private fun compareByDate(
        relation1: Relation,
        relation2: Relation
    ) =
        // Newest first; relations without a date go first
        nullsFirst(reverseOrder<Date>()).compare(relation1.fecha, relation2.fecha)

    private fun buildContacts(): List<Relation> {
        return ArrayList<Relation>().apply {
            addAll(userService.relationsInfo?.relations.orEmpty())
            addAll(userService.relationsInfo?.agenda.orEmpty())
            sortWith { relation1, relation2 ->
                compareByName(
                    relation1,
                    relation2
                )
            }
        }
    }

    private fun compareByName(
        relation1: Relation,
        relation2: Relation
    ): Int =
        (relation1.nombre?.lowercase(Locale.ROOT) ?: relation1.email ?: "")
            .compareTo(relation2.nombre?.lowercase(Locale.ROOT) ?: relation2.email ?: "")

    fun getTokenSponsor(): String {
        // Returns the empty string when there is no saved info or no token.
        return boletosService.getAllInfoSaved2()?.userInfo?.tokenSponsor ?: ""
    }

    fun refreshAllInfo() {
        allInfoStore.clearSponsorAchieved()
    }
}
