/*
 * Stateless marker class with no properties or behaviour, only its type.
 */
package com.cydabex.beans.events

class EventShowDialogGroupDeletedMX {}
