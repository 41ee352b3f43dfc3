package com.cydabex.utils.security

import security.SecurityContainer

/**
 * Holds the security check (security.SecurityContainer, which SecurityController hands out) that a
 * screen or list runs before a sensitive action.
 */
interface ISecurityManager {
    /**
     * Nullable, so callers must handle the case where no container is held.
     */
    fun getSecurityContainer(): SecurityContainer?
    fun setSecurityContainer(securityContainer: SecurityContainer)
}
