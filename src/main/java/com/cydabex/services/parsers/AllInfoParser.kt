/*
 * Decodes the server's AllInfo JSON and post-processes it. Results are passed to SorteoParser to
 * set their number types, and game descriptors are registered in JuegosService with the reply's
 * endpoint. The same instance is then returned.
 */
package com.cydabex.services.parsers

import com.cydabex.beans.AllInfo
import com.cydabex.services.JuegosService
import com.cydabex.services.http.AbstractService
import com.cydabex.services.http.HttpException

class AllInfoParser(
        private val sorteoParser: SorteoParser,
        private val juegosService: JuegosService
) : AbstractService() {

    @Throws(HttpException::class)
    fun parseAllInfoResponse(response: String): AllInfo {
        return parseAllInfo(fromJson(response, AllInfo::class.java))
    }


    @Throws(HttpException::class)
    fun parseAllInfo(allInfo: AllInfo?): AllInfo {
        // A null object, such as a failed decode in parseAllInfoResponse, is reported as
        // HttpException.
        if (allInfo == null) {
            throw HttpException("Respuesta del servidor incorrecta")
        }
        if (allInfo.getResultados() != null) {
            sorteoParser.setNumberTypesForAll(allInfo.getResultados())
        }

        juegosService.addGames(allInfo.getGenericDescriptors(), allInfo.getEndPoint())


        return allInfo
    }
}
