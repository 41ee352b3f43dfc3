/*
 * Contract for turning three TextViews, an Integer format code and a Boolean progress flag into
 * one View.OnClickListener; implementers decide what the click does.
 */
package com.cydabex.fragments.partidosDrawer.events;

import android.view.View;
import android.widget.TextView;

public interface IMatchClickActionListener {
    View.OnClickListener createClickListener(TextView partidoFinalAway,TextView partidoFinalHome,
                                             TextView partidoTimeDate,Integer partidoFormato,
                                             Boolean isInProgressPartido);
}
