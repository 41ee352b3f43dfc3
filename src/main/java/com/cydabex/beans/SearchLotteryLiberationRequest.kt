package com.cydabex.beans

/**
 * Transaction ids to liberate, sent together with one sorteoId.
 */
class SearchLotteryLiberationRequest(var transactionsIds: List<String>, var sorteoId: Long)
