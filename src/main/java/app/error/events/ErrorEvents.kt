/*
 * Turns thrown errors into UI events. handleError logs the throwable, picks a branch by its type
 * and appends an event to the matching VersionedLiveData stream for observers. Each call adds at
 * most one event, and some cases add none.
 */
package app.error.events

import app.network.ApiException2
import app.network.LoginIncorrectException
import app.network.MessageException
import app.network.RestOperationException
import app.network.VerificationRequiredException
import com.cydabex.utils.VersionedLiveData
import logging.Logger

class ErrorEvents {
    val messageEvents = VersionedLiveData<UrlMessage>()
    val urlEvents = VersionedLiveData<ErrorMessage>()
    val textEvents = VersionedLiveData<TextEvent>()
    val timeoutEvents = VersionedLiveData<TimeoutEvent>()
    val serviceEvents = VersionedLiveData<ServiceUnavailableEvent>()
    val retryEvents = VersionedLiveData<RetryEvent>()


    /**
     * Branches are tested in order, so a throwable that matches several listed types takes the
     * first branch. retry defaults to a no-op lambda, so the RetryEvent is skipped only when the
     * caller passes null explicitly.
     */
    fun handleError(t:Throwable, dismissable:Boolean=false, retry:(() -> Unit)? = {}) {
        Logger.d("NET_EXCEPTION", t)
        when (t) {
            is RestOperationException -> {
                val restOperation = t.restOperation
                // A URL to show takes priority over the plain message. With neither, nothing is
                // emitted.
                if (restOperation.hasUrlToShow()) {
                    messageEvents += UrlMessage(restOperation.message, restOperation.url)
                } else if (restOperation.message!=null) {
                    urlEvents += ErrorMessage(restOperation.message!!,dismissable)
                }
            }
            is MessageException -> {
                timeoutEvents += TimeoutEvent()
            }
            is LoginIncorrectException -> {
                serviceEvents += ServiceUnavailableEvent()
            }
            is ApiException2 -> {

            }

            is VerificationRequiredException -> {
                if (retry!=null)
                    retryEvents += RetryEvent(retry)
            }

            else -> {
                // This fallback drops throwables without a message and always marks the rest as
                // non-dismissable.
                if (t.message!=null)
                    urlEvents += ErrorMessage(t.message!!,false)
            }
        }
    }

    class ServiceUnavailableEvent
    class UrlMessage(val message: String?, val url: String?)
    class ErrorMessage(val content:String, val dismissable:Boolean = false)
    class TextEvent {lateinit var text:String}
    class TimeoutEvent
    class RetryEvent(val repeatLambda: () -> Unit)
}
