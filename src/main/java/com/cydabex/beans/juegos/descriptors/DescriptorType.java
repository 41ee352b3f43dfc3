/*
 * Enumerates six descriptor kinds, including a constant named NULL.
 */
package com.cydabex.beans.juegos.descriptors;

public enum DescriptorType {
    NUMBERS,
    MATCHES,
    LOTTERY,
    GUESS_DIGITS,
    SELECTION,
    NULL
}
