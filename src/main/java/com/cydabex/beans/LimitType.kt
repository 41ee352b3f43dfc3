/*
 * Names the two limit kinds, CHARGE and SPENDING.
 */
package com.cydabex.beans

enum class LimitType {
    CHARGE, SPENDING
}
