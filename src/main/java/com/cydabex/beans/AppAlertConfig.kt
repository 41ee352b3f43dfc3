/*
 * Pairs an alert title with its description; both may be null.
 */
package com.cydabex.beans

class AppAlertConfig(var appAlertTitle:String? = null, var appAlertDescription: String? = null)
