/*
 * Declares four descriptor kinds as constants, with no fields or behaviour of their own.
 */
package com.cydabex.beans.juegos;

public enum DescriptorType {
    NUMBERS,
    MATCHES,
    LOTTERY,
    GUESS_DIGITS
}
