/*
 * Event carrying no data; subscribers match on this type alone.
 */
package com.cydabex.beans.events

class EventBoletosRefreshForProvisionalPrizes
