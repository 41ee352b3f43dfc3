/*
 * A Throwable carrying the message that CLABEValidator.validate throws on failure.
 */
package com.cydabex.utils

class ClaveValidationExecption(s: String) : Throwable(s)
