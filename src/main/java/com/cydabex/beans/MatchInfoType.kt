/*
 * One match: id, type key, both teams and an optional result.
 */
package com.cydabex.beans

import java.io.Serializable

class MatchInfoType(var id: Long, var typeId: String, var local: MatchTeamInfoType, var visitor: MatchTeamInfoType, var resultInfo: MatchResultInfoType?) : Serializable
