/*
 * Declares an empty marker class with no fields or behaviour.
 */
package com.cydabex.activities

class CargarButtonPressedEvent
