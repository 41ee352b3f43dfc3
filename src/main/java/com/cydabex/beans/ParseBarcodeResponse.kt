/*
 * Holds a barcode-parse reply; Gson fills parsedFields from the JSON key object.
 */
package com.cydabex.beans

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class ParseBarcodeResponse (
    var status: String? = null,
    var message: String? = null,
    @SerializedName("object") var parsedFields: ParsedFields? = null,
) {}
