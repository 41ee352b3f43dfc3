package app.network

import com.cydabex.beans.AllInfo

/**
 * Refreshing the AllInfo failed; info is the last stored one (null when none is stored), for callers
 * that show it instead.
 */
class AllInfoFallbackException(val info: AllInfo?, cause: Throwable?) : ApiException2(cause?.message, cause)
