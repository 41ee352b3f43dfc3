package com.cydabex.fragments

/**
 * Posted when the load button must be disabled; the type alone is the message.
 */
class DesactiveCargarButtonEvent
