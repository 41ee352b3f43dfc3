/*
 * Enum with two constants, ALL_DATA and PWMB, that names an OBL type.
 */
package com.obrelia.cpsdk

enum class OBLType {
    ALL_DATA,
    PWMB
}
