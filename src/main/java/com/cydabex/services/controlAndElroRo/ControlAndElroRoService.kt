/*
 * Client for the backend's spending and top-up limits, self-exclusion token generation and
 * confirmation, and a self-control test made of questions, result submission and the next allowed
 * attempt time. Each method logs, joins usersUrl with one of the companion path constants, sends
 * the request through the inherited httpClientService, and passes the response to parseResponse.
 * The class holds no state of its own beyond what it inherits. Only generateElroRoToken catches
 * and rewraps exceptions; every other method lets failures through unchanged.
 */
package com.cydabex.services.controlAndElroRo

import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.beans.RestOperation
import com.cydabex.services.LocationService
import com.cydabex.services.dto.NextAttemptTestElroRoRestOperation
import com.cydabex.services.dto.QuestionsTestElroRoRestOperation
import com.cydabex.services.dto.ElroRoRestOperation
import com.cydabex.services.http.AbstractHttpAllInfoStoreService
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService

/**
 * Each call makes one HTTP request under usersUrl and casts the parsed body to the requested
 * type.
 */
open class ControlAndElroRoService constructor(
    httpClientService: HttpClientService,
    preferencesService: PreferencesService,
    locationService: LocationService
) : AbstractHttpAllInfoStoreService(httpClientService, preferencesService, locationService) {

    /**
     * Reads the limits with a GET on the same path that sendLimits writes to with a PUT.
     */
    open fun getLimits(): LimitesGastoYCargaSaldo {
        LoggerService.log(TAG, "Obteniendo limites de backend")

        // The path has no leading slash, so usersUrl must end with one. Otherwise the
        // segments run together.
        val httpResponse = httpClientService.get(usersUrl + PATH_LIMITS)

        return parseResponse(
            httpResponse,
            LimitesGastoYCargaSaldo::class.java
        ) as LimitesGastoYCargaSaldo
    }

    /**
     * Serializes the limits with the inherited toJson and PUTs them. The reply is parsed as a
     * generic RestOperation, not as the updated limits.
     */
    open fun sendLimits(limitesGastoYCargaSaldo: LimitesGastoYCargaSaldo): RestOperation {
        LoggerService.log(TAG, "Enviando limites a backend")

        val jsonStr = toJson(limitesGastoYCargaSaldo)

        val httpResponse = httpClientService.put(usersUrl + PATH_LIMITS, jsonStr)

        return parseResponse(
            httpResponse,
            RestOperation::class.java
        ) as RestOperation
    }

    /**
     * Every double quote character produced by toJson is removed, including any inside the token,
     * and the resulting text becomes the PUT body.
     */
    open fun confirmElroRo(
        token: String
    ): ElroRoRestOperation {
        LoggerService.log(TAG, "Enviando confirmación token autoexclusion")

        // The token is sent as raw text, without the JSON string quotes
        val tokenWithoutQuotes = toJson(token).replace("\"", "")
        val httpResponse =
            httpClientService.put(usersUrl + PATH_ELRORO_CONFIRM, tokenWithoutQuotes)

        return parseResponse(
            httpResponse,
            ElroRoRestOperation::class.java
        ) as ElroRoRestOperation
    }


    /**
     * For example, a type of "3months" requests usersUrl +
     * "elroro/generatetoken?selfexclusiontypecode=3months". The type is appended as it is, without
     * URL encoding.
     */
    @Throws(HttpException::class)
    open fun generateElroRoToken(type: String): RestOperation {
        LoggerService.log(TAG, "Get token for elroro")

        try {
            // The form body is null, so the type in the query string is the only parameter sent.
            val httpResponse =
                httpClientService.postFormWithSession(
                    usersUrl + PATH_ELRORO_GENERATE_TOKEN + "?selfexclusiontypecode=" + type,
                    null
                )

            return parseResponse(
                httpResponse,
                RestOperation::class.java
            ) as RestOperation
        } catch (e: RestOperationException) {
            // Logs the exception, then throws a new one that carries the same restOperation, so
            // callers still see the backend's operation result.
            LoggerService.logException(TAG, e)
            throw RestOperationException(e.restOperation)
        } catch (e: HttpException) {
            // Whatever its cause, an HttpException is logged and replaced by one built from "404"
            // and the original exception.
            LoggerService.logException(TAG, e)
            throw HttpException("404", e)
        }
    }

    /**
     * Fetches the test questions with a GET and no parameters.
     */
    open fun getTestQuestions(): QuestionsTestElroRoRestOperation {
        LoggerService.log(TAG, "getTestQuestions")

        val httpResponse =
            httpClientService.get(usersUrl + PATH_AUTOCONTROL_TEST_GET_QUESTIONS)

        return parseResponse(
            httpResponse,
            QuestionsTestElroRoRestOperation::class.java
        ) as QuestionsTestElroRoRestOperation
    }

    /**
     * Serializes the whole answers list with toJson and POSTs it as JSON. Because the elements are
     * typed Any, the shape of each entry depends on what the caller supplies.
     */
    open fun sendTestResultElroRo(
        responses: List<Any>
    ): RestOperation {
        LoggerService.log(TAG, "sendTestResultElroRo")

        val httpResponse = httpClientService.postJson(
            usersUrl + PATH_AUTOCONTROL_TEST_SEND_RESULTS,
            toJson(responses)
        )

        return parseResponse(
            httpResponse,
            RestOperation::class.java
        ) as RestOperation
    }

    /**
     * GETs the path whose name says it returns the next attempt timestamp.
     */
    open fun getNextAttemptTest(): NextAttemptTestElroRoRestOperation {
        LoggerService.log(TAG, "getNextAttemptTest")

        val httpResponse =
            httpClientService.get(usersUrl + PATH_AUTOCONTROL_TEST_GET_NEXT_ATTEMPT_TEST)

        return parseResponse(
            httpResponse,
            NextAttemptTestElroRoRestOperation::class.java
        ) as NextAttemptTestElroRoRestOperation
    }

    /**
     * The paths have no leading slash and are appended directly to usersUrl.
     */
    companion object {
        const val PATH_LIMITS = "limits"
        const val PATH_ELRORO_GENERATE_TOKEN = "elroro/generatetoken"
        const val PATH_ELRORO_CONFIRM = "elroro/confirm"
        const val PATH_AUTOCONTROL_TEST_SEND_RESULTS = "autocontroltest/testResult"
        const val PATH_AUTOCONTROL_TEST_GET_QUESTIONS = "autocontroltest/questions"
        const val PATH_AUTOCONTROL_TEST_GET_NEXT_ATTEMPT_TEST = "autocontroltest/nextAttemptTimestamp"

        private const val TAG = "ControlAndElroRoService"
    }

    /**
     * Each entry carries a text code in value. For example, MONTHS3 holds "3months" and UNDEFINED
     * holds "undefined".
     */
    enum class TypeExclusionEnum constructor(val value: String) {
        MONTH1("1month"),
        MONTHS3("3months"),
        MONTHS6("6months"),
        UNDEFINED("undefined")
    }
}
