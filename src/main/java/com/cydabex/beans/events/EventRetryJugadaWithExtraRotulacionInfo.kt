/*
 * Wraps one non-null ExtraRotulacionInfo reference, exposed read-only as rotulacionInfo.
 */
package com.cydabex.beans.events

import com.cydabex.beans.ExtraRotulacionInfo

class EventRetryJugadaWithExtraRotulacionInfo(val rotulacionInfo: ExtraRotulacionInfo) {
}
