/*
 * Implementers report as a Boolean whether their view context is dying.
 */
package com.obrelia.util.widget

interface GenericViewContextInterface {

    fun isViewContextDying() : Boolean
}
