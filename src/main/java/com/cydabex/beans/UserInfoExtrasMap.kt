/*
 * Wraps a single UserInfoExtra, fixed at construction, under the name extras.
 */
package com.cydabex.beans

class UserInfoExtrasMap(val extras: UserInfoExtra)
