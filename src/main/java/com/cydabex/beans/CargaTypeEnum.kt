/*
 * Defines three fixed constants for a carga type; their order gives their ordinals.
 */
package com.cydabex.beans

enum class CargaTypeEnum {
    NORMAL,
    ABONAR,
    REPETIR
}
