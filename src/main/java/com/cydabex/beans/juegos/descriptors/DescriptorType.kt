/*
 * Enumerates descriptor kinds, including an explicit NULL member.
 */
package com.cydabex.beans.juegos.descriptors

enum class DescriptorType{
    NUMBERS,
    MATCHES,
    LOTTERY,
    GUESS_DIGITS,
    SELECTION,
    NULL
}
