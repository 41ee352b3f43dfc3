/*
 * Fills the display strings of configuration models (labels, sub-labels, hints, error labels,
 * icons) by building dotted lookup keys from parent and child ids and reading them from per-locale
 * string tables via getLocalizedString. The two entry points, ConstantsConfiguration and
 * MainScreenConfiguration, cascade down through brands, countries, widgets, field groups, fields,
 * validation rules, dropdown values and buttons, so each child key carries its parent's prefix.
 * Children whose id is null or empty are skipped and keep their old strings. The rest of the file
 * flattens widget fields into an ApiMetadata map, picks a card brand by regex and reads a raw
 * resource as UTF-8 text.
 */
package com.obrelia.sdk.singleton

import android.content.Context

import com.obrelia.sdk.model.ApiMetadata
import com.obrelia.sdk.model.ButtonConfiguration
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.Country
import com.obrelia.sdk.model.CreditCardBrand
import com.obrelia.sdk.model.DisplayWidget
import com.obrelia.sdk.model.DisplayWidgetGroup
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.model.FieldGroup
import com.obrelia.sdk.model.LocalizedResource
import com.obrelia.sdk.model.MainScreenConfiguration
import com.obrelia.sdk.model.State
import com.obrelia.sdk.model.ValidationRule
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.isNotNullAndNotEmpty

import java.io.ByteArrayOutputStream
import java.util.LinkedHashMap
import java.util.regex.Pattern

fun ConstantsConfiguration.populateStringValues(localeString: String, localizedResources: List<LocalizedResource>) {
    this.creditCardBrands
        ?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach { it.populateStringValues(localeString, "creditCardBrands.${it.id}", localizedResources) }
    this.supportedCountries?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach { it.populateStringValues(localeString, "supportedCountries.${it.id}", localizedResources) }
    // Always yields 12 entries in order, so index 0 is the lookup of "month.1.label"; a month
    // missing from the table becomes a null entry rather than being dropped.
    this.months = (1..12).map { "month.$it.label".getLocalizedString(localeString, localizedResources) }
    // Stays null when errorCodes is null; empty codes are dropped, and each remaining code maps to
    // the string under "errorCodes.<code>".
    this.errorCodesMap = this.errorCodes
        ?.filter { it.isNotEmpty() }
        ?.map { it to "errorCodes.$it".getLocalizedString(localeString, localizedResources) }
        ?.toMap()
        ?.toMutableMap()
    this.defaultGenericStringsMap = this.defaultGenericStrings
        ?.filter { it.isNotEmpty() }
        ?.map { it to "defaultGenericStrings.$it".getLocalizedString(localeString, localizedResources) }
        ?.toMap()
        ?.toMutableMap()

}

fun CreditCardBrand.populateStringValues(localeString: String, id: String, localizedResources: List<LocalizedResource>) {
    this.label = "$id.label".getLocalizedString(localeString, localizedResources)
    this.errorLabel = "$id.errorLabel".getLocalizedString(localeString, localizedResources)
    // Sub-brand keys start again at "creditCardBrands.<subId>" instead of nesting under the parent
    // brand's key, so a sub-brand and a top-level brand with the same id share strings.
    this.subBrands?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach { it.populateStringValues(localeString, "creditCardBrands.${it.id}", localizedResources) }
}

fun State.populateStringValues(localeString: String, id: String, localizedResources: List<LocalizedResource>) {
    this.label = "${id}.label".getLocalizedString(localeString, localizedResources)
}

fun Country.populateStringValues(localeString: String, id: String, localizedResources: List<LocalizedResource>) {
    this.label = "$id.label".getLocalizedString(localeString, localizedResources)
    // States nest under the country key, so state "CA" in country "US" reads
    // "supportedCountries.US.CA.label".
    this.states?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach { it.populateStringValues(localeString, "$id.${it.id}", localizedResources) }
}

fun MainScreenConfiguration.populateStringValues(localeString: String, localizedResources: List<LocalizedResource>) {
    // Main screen keys carry no prefix, so they sit at the root of the string table.
    this.label = "label".getLocalizedString(localeString, localizedResources)
    this.subLabel = "subLabel".getLocalizedString(localeString, localizedResources)

    this.displayWidgetGroups.forEach { it.populateStringValues(localeString, localizedResources) }

    // The widget's map key, not any field inside the widget, is the prefix for all of its strings.
    this.widgets.forEach { (id, widget) -> widget.populateStringValues(localeString, id, localizedResources) }

    this.buttons?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach { it.populateStringValues(localeString, "${it.id}", localizedResources) }
}

fun DisplayWidgetGroup.populateStringValues(localeString: String, localizedResources: List<LocalizedResource>) {
    this.label = "$id.label".getLocalizedString(localeString, localizedResources)
    this.subLabel = "$id.subLabel".getLocalizedString(localeString, localizedResources)
    this.icon ="$id.icon".getLocalizedString(localeString, localizedResources)

    this.widgets?.forEach { it.populateStringValues(localeString, localizedResources) }
}

fun DisplayWidget.populateStringValues(localeString: String, localizedResources: List<LocalizedResource>) {
    this.label = "$id.label".getLocalizedString(localeString, localizedResources)
    this.subLabel = "$id.subLabel".getLocalizedString(localeString, localizedResources)
    this.icon ="$id.icon".getLocalizedString(localeString, localizedResources)
}

fun WidgetConfiguration.populateStringValues(context: String, id: String, localizedResources: List<LocalizedResource>) {
    this.label = "$id.label".getLocalizedString(context, localizedResources)
    this.subLabel = "$id.subLabel".getLocalizedString(context, localizedResources)

    this.fieldGroups
        ?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach { group ->
            group.populateStringValues(context, id, localizedResources)
        }

    this.buttons?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach { it.populateStringValues(context, "${id}.${it.id}", localizedResources) }

    // Each entry in otherResources is a key suffix under the widget id; toMap keeps one entry per
    // resource name.
    this.otherResourcesMap = this.otherResources?.map { resource -> resource to "$id.$resource".getLocalizedString(
            context,
            localizedResources
        ) }?.toMap()?.toMutableMap()
}

/**
 * fields is a list of lists; reduce concatenates them and throws on an empty outer list, which
 * takeIf guards against.
 */
fun FieldGroup.populateStringValues(context: String, id: String, localizedResources: List<LocalizedResource>) {
    this.label = "$id.${this.id}.label".getLocalizedString(context, localizedResources)

    // populate all fields
    this.fields?.takeIf { it.isNotEmpty() }
        ?.reduce { list1, list2 -> list1 + list2 }
        ?.forEach {
            // Field keys use the widget id, not the group id, so fields in different groups of one
            // widget share a namespace: widget "card", field "cvv" gives "card.cvv.label".
            it.populateStringValues(context, "$id.${it.id}", localizedResources)
        }
}

fun ValidationRule.populateStringValues(localeString: String, id: String, localizedResources: List<LocalizedResource>) {
    this.errorLabel = "$id.errorLabel".getLocalizedString(localeString, localizedResources)
}

fun FieldConfiguration.populateStringValues(localeString: String, id: String, localizedResources: List<LocalizedResource>) {
    this.label = "$id.label".getLocalizedString(localeString, localizedResources)
    this.subLabel = "$id.subLabel".getLocalizedString(localeString, localizedResources)
    this.hint = "${id}.hint".getLocalizedString(localeString, localizedResources)

    this.validationRules
        ?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach {
            it.populateStringValues(localeString, "$id.${it.id}", localizedResources)
        }

    // Only the map's values are visited; each label is read from "<fieldKey>.<valueId>.label".
    this.dropDownValues?.values?.filter { it.id.isNotNullAndNotEmpty() }
        ?.forEach {
            it.label = "$id.${it.id}.label".getLocalizedString(localeString, localizedResources)
        }
}

fun ButtonConfiguration.populateStringValues(localeString: String, id: String, localizedResources: List<LocalizedResource>) {
    this.label = "$id.label".getLocalizedString(localeString, localizedResources)
    this.hint = "$id.hint".getLocalizedString(localeString, localizedResources)
}

//===============================================
// extraction of api metadata map

fun MainScreenConfiguration?.extractApiMetaDataList(): Map<String, ApiMetadata> {
    // loop through all the field groups
    return this?.widgets
        ?.map { (_, widget) ->
            widget
                .fieldGroups
                ?.map { fieldGroup ->
                    fieldGroup
                        .fields
                        ?.takeIf { it.isNotEmpty() }
                        ?.apply {
                            // update the composite ids for the fields
                            this.forEach { list ->
                                list.forEach {
                                    // This assigns compositeID as a side effect on the shared
                                    // field objects, using the widget's type rather than its map
                                    // key. When two fields end up with the same composite id,
                                    // toMap keeps the last one. A field with no apiMetadata gets a
                                    // fresh ApiMetadata(), and a null receiver or no fields gives
                                    // an empty LinkedHashMap.
                                    it.compositeID = "${widget.type}.${it.id}"
                                }
                            }
                        }
                        ?.reduce { list1, list2 -> list1 + list2 }
                        ?: listOf()
                }
                ?.takeIf { it.isNotEmpty() }
                ?.reduce { list1, list2 -> list1 + list2 }
                ?: listOf()
        }
        ?.takeIf { it.isNotEmpty() }
        ?.reduce { list1, list2 -> list1 + list2 }
        ?.mapNotNull { config -> config.compositeID?.let { it to (config.apiMetadata ?: ApiMetadata()) } }
        ?.toMap()
        ?.toMutableMap()
        ?: LinkedHashMap()
}

/**
 * find() matches anywhere in the number, not the whole string. A brand is replaced by its
 * sub-brand only when exactly one sub-brand matches. If zero or two top-level brands match,
 * singleOrNull returns null. Patterns are compiled again on every call.
 */
fun List<CreditCardBrand>?.getCreditCardBrand(creditCardNumber: String): CreditCardBrand? = this
    ?.filter { Pattern.compile(it.regex).matcher(creditCardNumber).find() }
    ?.map { brand ->
        brand.subBrands
            ?.filter { Pattern.compile(it.regex).matcher(creditCardNumber).find() }
            ?.singleOrNull()
            ?: brand
    }
    ?.singleOrNull()

/**
 * Lookup is by whole key, with no per-key fallback: if the chosen locale's table exists but lacks
 * the key, the result is null even when en-US has it.
 */
fun String.getLocalizedString(locale: String, localizedResources: List<LocalizedResource>): String? {
    // if there is no label to check, return empty string
    if (this.isEmpty()) {
        // An empty key yields an empty string, while a missing key yields null.
        return ""
    }
    // "en_US" becomes "en-US", and the literal text "null" (a null locale turned into a string) is
    // replaced by "en-US".
    val normalizedLocale = locale
        .replace("_", "-")
        .let { if (it == "null") "en-US" else it }

    // check if the locale exists, if not fall back to the default locale
    val resource = localizedResources.firstOrNull { it.locale == normalizedLocale }
        ?: localizedResources.firstOrNull { it.locale == "en-US" }
    return resource?.strings?.get(this)
}

fun loadResource(context: Context, fileName: String): String {
    return try {
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws, which
        // lands in the catch below.
        val input =
            context.resources.openRawResource(context.resources.getIdentifier(fileName, "raw", context.packageName))

        // use closes the stream even if reading fails; bytes are copied in 1024-byte chunks until
        // read returns -1 and then decoded as UTF-8.
        input.use { ByteArrayOutputStream().apply {
            val buffer = ByteArray(1024)
            var count = input.read(buffer)
            while (count != -1) {
                this.write(buffer, 0, count)
                count = input.read(buffer)
            }
        }.toString(Charsets.UTF_8.name()) }
    } catch (e: Exception) {
        // Any failure is logged and the text {} is returned, so callers always receive a string.
        FDLogger.e(e, "failed to load $fileName")
        "{}"
    }
}
