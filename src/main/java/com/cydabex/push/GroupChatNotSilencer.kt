/*
 * Holds one replaceable predicate that decides, per group id, whether to silence; it returns false
 * until set and after clearEvent.
 */
package com.cydabex.push

class GroupChatNotSilencer {
    private var haveToSilenceEvent: (groupId: Long) -> Boolean = { _ -> false }

    fun clearEvent() {
        haveToSilenceEvent = { _ -> false}
    }

    fun isSilenced(groupId: Long): Boolean {
        return haveToSilenceEvent(groupId)
    }

    fun setSilenceEvent(event: (groupId: Long) -> Boolean) {
        this.haveToSilenceEvent = event
    }
}
