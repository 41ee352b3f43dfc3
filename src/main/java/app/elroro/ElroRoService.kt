/*
 * Wraps backend user endpoints for the elroro token, a test (next attempt time, questions, result)
 * and spending limits. Each method logs a tag, makes one call through the inherited
 * httpClientService to a path under usersUrl, and turns the reply into a typed object with
 * fromJson. Only getElroRoToken catches and rethrows exceptions; the others let failures from the
 * client or parser reach the caller. No method here keeps state of its own.
 */
package app.elroro

import com.cydabex.beans.AnswerTestElroRo
import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.beans.RestOperation
import com.cydabex.services.dto.NextAttemptTestElroRoRestOperation
import com.cydabex.services.dto.QuestionsTestElroRoRestOperation
import com.cydabex.services.dto.ElroRoRestOperation
import app.network.ApiException2
import app.network.HttpEndpointProvider
import app.network.LoginIncorrectException
import app.network.MessageException
import app.network.RestClient
import app.network.RestOperationException
import app.network.VerificationRequiredException
import app.services.LocationService
import logging.Logger
import preferences.PreferencesService
import javax.inject.Inject

open class ElroRoService @Inject constructor(httpClientService: RestClient, preferencesService: PreferencesService, locationService: LocationService) : HttpEndpointProvider(httpClientService, preferencesService, locationService) {

    /**
     * Each constant carries a string code; UNDEFINED has its own code "undefined", so it is not a
     * null or empty value.
     */
    enum class ExclusionPeriod(value: String) {
        MONTH1("1month"),
        MONTHS3("3months"),
        MONTHS6("6months"),
        UNDEFINED("undefined");

        /**
         * The setter is private, so code outside the enum can read the code but not change it.
         */
        var value: String = value
            private set
    }

    open fun confirmElroRo(token: String): ElroRoRestOperation {
        Logger.log("ControlAndElroRoService", "Enviando confirmación token autoexclusion")
        val jsonToSend = toJson(token)
        // Every double-quote character is removed from the serialized token, so quotes that toJson
        // puts around a string are not sent; quotes inside the token are removed too.
        val jsonToSendWithoutQuotes = jsonToSend.replace("\"", "")
        // The PUT body is the bare token text, not a JSON object.
        val json = httpClientService.put(usersUrl + "elroro/confirm", jsonToSendWithoutQuotes)
        return fromJson(json, ElroRoRestOperation::class.java)
    }

    @Throws(ApiException2::class)
    open fun getElroRoToken(typePeriod: String): RestOperation {
        Logger.log("ControlAndElroRoService", "Get token for elroro")
        try {
            // The period code is put into the query string as given, and the form body is null.
            val json = httpClientService.postFormAuthed(
                usersUrl + "elroro/generatetoken?selfexclusiontypecode=$typePeriod",
                null
            )
            return fromJson(json, RestOperation::class.java)
        } catch (ex: RestOperationException) {
            Logger.logException("ControlAndElroRoService", ex)
            throw RestOperationException(ex.restOperation)
        } catch (e: ApiException2) {
            Logger.logException("ControlAndElroRoService", e)
            throw ApiException2("404", e)
        }
    }

    open fun getNextAttemptTest(): NextAttemptTestElroRoRestOperation {
        Logger.log("ControlAndElroRoService", "getNextAttemptTest")
        val json = httpClientService.get(usersUrl + "autocontroltest/nextAttemptTimestamp")
        return fromJson(json, NextAttemptTestElroRoRestOperation::class.java)
    }

    open fun getTestQuestions(): QuestionsTestElroRoRestOperation {
        Logger.log("ControlAndElroRoService", "getTestQuestions")
        val json = httpClientService.get(usersUrl + "autocontroltest/questions")
        return fromJson(json, QuestionsTestElroRoRestOperation::class.java)
    }

    open fun getSpendingLimits(): LimitesGastoYCargaSaldo {
        Logger.log("ControlAndElroRoService", "Obteniendo limites de backend")
        val json = httpClientService.get(usersUrl + "limits")
        return fromJson(json, LimitesGastoYCargaSaldo::class.java)
    }

    @Throws(
        ApiException2::class,
        LoginIncorrectException::class,
        MessageException::class,
        VerificationRequiredException::class
    )
    open fun setSpendingLimits(limitesGastoYCargaSaldo: LimitesGastoYCargaSaldo): RestOperation {
        Logger.log("ControlAndElroRoService", "Enviando limites a backend")
        // The whole limits object is serialized and sent; the reply is parsed as a generic
        // RestOperation, not as limits.
        val jsonToSend = toJson(limitesGastoYCargaSaldo)
        val json = httpClientService.put(usersUrl + "limits", jsonToSend)
        return fromJson(json, RestOperation::class.java)
    }

    open fun sendTestResult(answers: List<AnswerTestElroRo>): RestOperation {
        Logger.log("ControlAndElroRoService", "sendTestResultElroRo")
        // All answers go in one body, so an empty list is still sent.
        val jsonToSend = toJson(answers)
        val json = httpClientService.postJsonWithAuth(usersUrl + "autocontroltest/testResult", jsonToSend)
        return fromJson(json, RestOperation::class.java)
    }
}
