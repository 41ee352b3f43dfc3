/*
 * Contract for items that OrderMerger can match by merge id and sort by date.
 */
package app.services;

import java.util.Date;

public interface OrderMergeable {

    public Object getMergeId();

    public Date getOrderDate();
}
