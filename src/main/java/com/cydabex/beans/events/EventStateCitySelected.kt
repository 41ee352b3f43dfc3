/*
 * Holds mutable, non-null state and city strings; being Serializable, instances can be
 * Java-serialized.
 */
package com.cydabex.beans.events

import java.io.Serializable

class EventStateCitySelected(var state:String, var city:String) : Serializable{



}
