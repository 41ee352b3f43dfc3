package com.cydabex.beans

/**
 * Body of the contact calls: the device's address book sent to `users/agenda` (with the device id)
 * and the contacts an invitation SMS goes to (with its text).
 */
class AgendaSync {
    var contactos: List<AgendaEntry>? = null
    var text: String? = null
    var deviceId: String? = null
}
