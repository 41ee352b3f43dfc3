/*
 * Carries a verification-required operation, and the exception itself has no message.
 */
package app.network

import com.cydabex.beans.VerificationRequiredRestOperation

class VerificationRequiredException(val verificationRestOperation: VerificationRequiredRestOperation): Exception()
