package com.cydabex.beans

/**
 * One extra datum about the user, sent to the server inside a UserInfoExtraArray.
 */
class UserInfoExtraPair(val key: String, val value: String)
