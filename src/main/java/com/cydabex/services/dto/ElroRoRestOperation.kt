package com.cydabex.services.dto

import com.cydabex.beans.Autocontrol
import com.cydabex.beans.RestOperation

/**
 * The answer to the self-exclusion (ElroRo) token confirmation: a RestOperation whose status says
 * whether the exclusion was applied, and the exclusion taken (autocontrol.elroRo).
 */
class ElroRoRestOperation : RestOperation() {
    var autocontrol: Autocontrol? = null
}
