/*
 * Holds one received push payload as keys mapped to nullable values.
 */
package com.cydabex.push

class RemoteMessage(val data: Map<String,Any?>)
