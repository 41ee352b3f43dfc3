/*
 * One team in a match: name, picture URL, optional info and score.
 */
package com.cydabex.beans

import java.io.Serializable

class MatchTeamInfoType(var name: String, var pictureUrl: String, var info: String?, var score: String?) : Serializable
