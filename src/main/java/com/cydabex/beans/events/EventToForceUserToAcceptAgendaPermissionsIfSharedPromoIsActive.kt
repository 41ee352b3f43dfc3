/*
 * Stateless marker class with an empty body and no properties.
 */
package com.cydabex.beans.events

class EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive {
}
