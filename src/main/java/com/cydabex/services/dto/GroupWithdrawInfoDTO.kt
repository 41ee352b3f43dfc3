package com.cydabex.services.dto

/** Body of a withdrawal from a group's balance: the members it goes to and the amount. */
class GroupWithdrawInfoDTO(var userIds: List<Long>?, var amount: Double)
