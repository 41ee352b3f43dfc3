package com.cydabex.utils.security

interface ISecurityManager {
    /**
     * Nullable, so callers must handle the case where no container is held.
     */
    fun getSecurityContainer(): SecurityContainer?
    fun setSecurityContainer(securityContainer: SecurityContainer)
}
