/*
 * Declares a contract for reporting a session, identified by its ID, to one of several report
 * targets.
 */
package session

interface SessionController {
    val isEnabled: Boolean
    val reportTarget: ReportTarget
    fun dispatchSession(sessionDetails: SessionDetails)

    data class SessionDetails(val sessionId: String)
    enum class ReportTarget {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
    }
}
