package com.cydabex.beans

/**
 * One page of tickets as `users/boletos/me` returns it: the tickets of the page, the count of all
 * the user's tickets (callers keep paging while they hold fewer than total) and the user's info.
 */
class BoletosInfo {
    var boletos: List<Boleto> = ArrayList()
    var total: Int = 0
    var userInfo: UserInfo? = null
}
