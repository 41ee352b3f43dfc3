/*
 * Event class with no fields; receivers react to its type alone.
 */
package com.cydabex.beans.events

class AppsflyerPromoCodeEvent
