/*
 * Immutable pair of organization and session identifiers, both required non-null strings.
 */
package com.obrelia.cpsdk

data class UserSysDetails(val organizationId: String, val sessionId: String)
