/*
 * A match result: a score string plus further result values.
 */
package com.cydabex.beans

import java.io.Serializable

class MatchResultInfoType(var score: String, var values: List<String>) : Serializable
