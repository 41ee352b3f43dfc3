/*
 * Checked error raised when a descriptor type has no string conversion.
 */
package com.cydabex.beans

class DescriptorValueTypeException(s:String) : Throwable() {
}
