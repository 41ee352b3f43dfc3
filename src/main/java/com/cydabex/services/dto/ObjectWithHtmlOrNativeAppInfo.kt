/*
 * Pairs nullable html and nativeAppInfo fields, and nothing stops both from being set.
 */
package com.cydabex.services.dto

class ObjectWithHtmlOrNativeAppInfo {
    var html: String? = null

    var nativeAppInfo: NativeAppInfo? = null
}
