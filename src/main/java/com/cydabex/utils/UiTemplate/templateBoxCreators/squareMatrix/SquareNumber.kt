/*
 * Cell data: the current value plus the choices a wheel can show.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix

class SquareNumber(val value:String, val possibleValues:List<String>)
