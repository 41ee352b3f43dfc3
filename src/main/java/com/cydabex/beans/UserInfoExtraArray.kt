/*
 * Wraps a list of UserInfoExtraPair entries that starts empty and is never reassigned.
 */
package com.cydabex.beans

class UserInfoExtraArray {
    val extras: ArrayList<UserInfoExtraPair> = ArrayList()
}
