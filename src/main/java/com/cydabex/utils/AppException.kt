/*
 * Message-only throwable that extends Throwable directly, not Exception.
 */
package com.cydabex.utils

class AppException(s:String): Throwable(s) {
}
