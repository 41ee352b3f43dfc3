/*
 * Event carrying a non-null list of FilterDescriptor entries to its receivers.
 */
package com.cydabex.beans.events

import com.cydabex.beans.FilterDescriptor

class EventFiltersRefresh(val filters: List<FilterDescriptor>)
