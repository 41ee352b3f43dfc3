/*
 * Holds a list of invalid versions and a NoDeleteAllInfoInVersion entry, both nullable.
 */
package com.cydabex.beans

class VersionsAndroid(var invalidVersions: List<InvalidVersion>? = null, var noDeleteAllInfoInVersion: NoDeleteAllInfoInVersion? = null)
