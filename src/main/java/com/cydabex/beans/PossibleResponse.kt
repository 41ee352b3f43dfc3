/*
 * Immutable reply holding a status, a message and nullable exceeded-limit details.
 */
package com.cydabex.beans

class PossibleResponse(val status : String?,
                       val message : String?,
                       val exceededLimit: ExceededLimit?)
