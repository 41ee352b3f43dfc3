package com.obrelia.cpsdk

/**
 * Answer of the create-session-token call; nothing reads its content.
 */
class TokenResponse
