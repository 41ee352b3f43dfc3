package com.cydabex.beans.events

/**
 * Data-free marker class, told apart from others solely by type.
 */
class EventPromoAlreadyRedeemed {}
