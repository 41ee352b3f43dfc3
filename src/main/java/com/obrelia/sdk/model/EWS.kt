package com.obrelia.sdk.model

/**
 * The EWS section of the main screen configuration; nothing reads its content.
 */
class EWS
