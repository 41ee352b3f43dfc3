/*
 * Builds the relations screen data once, at construction, from the user service. It makes one list
 * of relations sorted by date and one of relations plus agenda entries sorted by name. Later
 * changes in the service do not reach these lists.
 */
package app.ranking

import androidx.lifecycle.ViewModel
import app.services.AllInfoRepository
import app.services.TicketService
import com.cydabex.services.UserService
import com.cydabex.beans.Relation
import com.cydabex.beans.SponsorUserInfo
import javax.inject.Inject

class RelationsViewModel @Inject constructor(
    private val boletosService: TicketService,
    private val userService: UserService,
    private val allInfoStore: AllInfoRepository
) : ViewModel() {


    lateinit var sponsorUserInfo:SponsorUserInfo
    val userId = allInfoStore.getAllInfo()?.userInfo?.id
    /**
     * Property initializers run in declaration order, so userId, relations and allContacts are all
     * filled while the constructor runs.
     */
    val relations = sortedRelations()
    val allContacts = buildAllContacts()

    private fun sortedRelations(): List<Relation> {
        val relations = userService.relationsInfo

        if (relations!=null && relations.relations != null) {
            val relationsSorted = mutableListOf<Relation>()
            relationsSorted.addAll(relations.relations)
            // Newest first; relations without a date go first
            relationsSorted.sortWith { relation, other ->
                val date = relation.fecha
                val otherDate = other.fecha
                // Example: a relation dated later sorts before an earlier one, and an undated
                // relation sorts before both.
                when {
                    date == null && otherDate == null -> 0
                    date == null -> -1
                    otherDate == null -> 1
                    else -> otherDate.compareTo(date)
                }
            }
            return relationsSorted
        }
        return emptyList()
    }

    private fun buildAllContacts(): List<Relation> {

        val relations = mutableListOf<Relation>()
        val info = userService.relationsInfo
        info?.relations?.let { relations.addAll(it) }
        info?.agenda?.let { relations.addAll(it) }
        // Alphabetical by lowercased name, falling back to the e-mail
        relations.sortWith { relation, other ->
            (relation.nombre?.lowercase() ?: relation.email ?: "").compareTo(other.nombre?.lowercase() ?: other.email ?: "")
        }

        return relations
    }

    fun getSponsorToken(): String {
        val userInfo = boletosService.getAllInfoSaved2()
        // Returns an empty string when the saved info, its user info or the token is missing.
        return userInfo?.userInfo?.tokenSponsor ?: ""

    }

    fun refreshAllInfo() {
        allInfoStore.clearSponsorAchieved()
    }

}
