package com.cydabex.services.dto

/** Body of a transfer from the user's balance to a group's: the amount. */
class GroupTransferInfoRestDTO(var amount: Double)
