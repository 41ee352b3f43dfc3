package security

/** Something that runs its operations behind a security check and holds the check in progress. */
interface SecurityAware {
    fun getSecurityCheck(): SecurityContainer
    fun setSecurityCheck(securityCheck: SecurityContainer)
}
