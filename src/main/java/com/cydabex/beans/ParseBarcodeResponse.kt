package com.cydabex.beans

import h8.c_2

/**
 * Every property defaults to null, so an instance can be built with no arguments.
 */
@Suppress("unused")
class ParseBarcodeResponse (
    var status: String? = null,
    var message: String? = null,
    @c_2("object") var parsedFields: ParsedFields? = null,
) {}
