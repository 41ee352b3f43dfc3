/*
 * Marker class with an empty constructor and body, carrying no data.
 */
package com.cydabex.beans.events

class UserSelectedANewStateOfUsa() {
}
