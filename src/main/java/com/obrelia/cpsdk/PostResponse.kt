package com.obrelia.cpsdk

/**
 * Answer of the post URL the client configured; nothing reads its content.
 */
class PostResponse
