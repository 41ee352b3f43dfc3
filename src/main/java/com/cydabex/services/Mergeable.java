/*
 * Supplies Merger with a matching key and the date used for ordering.
 */
package com.cydabex.services;

import java.util.Date;

public interface Mergeable {

	public Object getMergeId();
	
	public Date getOrderDate();
}
