package com.obrelia.sdk.singleton

import com.obrelia.sdk.model.ApiMetadata
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.model.FieldGroup
import com.obrelia.sdk.model.LocalizedResource
import com.obrelia.sdk.model.MainScreenConfiguration
import com.obrelia.sdk.model.WidgetConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConfigurationTest {

    private val resources = listOf(
        LocalizedResource("en-US", mapOf("title.label" to "Title")),
        LocalizedResource("fr-CA", mapOf("title.label" to "Titre"))
    )

    @Test
    fun localizedStringsFollowTheLocaleAndFallBackToEnUs() {
        assertEquals("Titre", "title.label".getLocalizedString("fr_CA", resources))
        assertEquals("Title", "title.label".getLocalizedString("de_DE", resources))
        assertEquals("Title", "title.label".getLocalizedString("null", resources))
        // a locale that exists but lacks the key does not fall back
        assertNull("other.label".getLocalizedString("fr_CA", resources))
        assertEquals("", "".getLocalizedString("fr_CA", resources))
    }

    @Test
    fun apiMetadataIsKeyedByWidgetTypeAndFieldIdWithADefaultForFieldsWithout() {
        val payload = ApiMetadata(parent = "userDetails")
        val widget = WidgetConfiguration(
            type = "card",
            fieldGroups = mutableListOf(FieldGroup("g", null, listOf(listOf(field("cvv", payload)), listOf(field("name", null)))))
        )
        val configuration = MainScreenConfiguration(null, null, null, null, null, null, null, null, null, null,
            listOf(), mutableMapOf("card" to widget), null)

        val map = configuration.extractApiMetaDataList()

        assertEquals(setOf("card.cvv", "card.name"), map.keys)
        assertEquals(payload, map["card.cvv"])
        assertEquals(ApiMetadata(), map["card.name"])
    }

    private fun field(id: String, apiMetadata: ApiMetadata?) = FieldConfiguration(
        id, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        apiMetadata, null, null, null, null)
}
