/*
 * Three base price levels, FIRST, SECOND and THIRD, with no fields or behavior.
 */
package com.cydabex.beans.juegos.descriptors

enum class BasePrice {
    FIRST, SECOND, THIRD
}
