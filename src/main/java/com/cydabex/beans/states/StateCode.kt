/*
 * Wraps one mutable state code string and adds no other behaviour.
 */
package com.cydabex.beans.states

class StateCode(
    var stateCode: String,
)
