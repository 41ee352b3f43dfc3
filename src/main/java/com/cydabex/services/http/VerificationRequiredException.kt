/*
 * Exception without a message that carries the VerificationRequiredRestOperation for callers to
 * inspect.
 */
package com.cydabex.services.http

import com.cydabex.beans.VerificationRequiredRestOperation

class VerificationRequiredException(val verificationRestOperation: VerificationRequiredRestOperation)
	: Exception() {

}
