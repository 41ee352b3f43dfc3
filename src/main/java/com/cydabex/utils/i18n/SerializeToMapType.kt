/*
 * Gson type token that parses JSON objects into generic Map<String, Any> values.
 */
package com.cydabex.utils.i18n

import com.google.gson.reflect.TypeToken

class SerializeToMapType : TypeToken<Map<String, Any>>()
