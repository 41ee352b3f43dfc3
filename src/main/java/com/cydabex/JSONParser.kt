/*
 * Loads a bundled classpath resource as a UTF-8 string, with one fixed path for the languages
 * JSON.
 */
package com.cydabex

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object JSONParser {

    fun getLanguagesJson(): String {
        val filename = "cydabex-language-builds/src/languages.json";
        return readResource(filename)
    }

    fun readResource(filename: String): String {
        val classLoader = JSONParser::class.java.classLoader
        // A null class loader and a missing resource both end in an IOException naming the path.
        val inputStream = classLoader?.getResourceAsStream(filename)
            ?: throw IOException("File not found: $filename")

        return inputStream.use { stream ->
            BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                reader.readText()
            }
        }
    }
}
