/*
 * Carries a single transfer amount as a Double, set at construction.
 */
package com.cydabex.services.dto

class HuchaPremiosTransferInfoRestDTO (var amount: Double)
