/*
 * A RelativeLayout that watches touches on their way to its children and removes the tooltips
 * given through setVisibleTooltips once a touch lands outside every one of them. The list is kept
 * by reference, so dismissal empties the caller's list too.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nhaarman.supertooltips.ToolTipView;

import java.util.List;

public class TooltipsContainerRelativeLayout  extends RelativeLayout{
    /**
     * Null until setVisibleTooltips is called; dismissTooltips needs it set.
     */
    private List<ToolTipView> visibleTooltips;

    public TooltipsContainerRelativeLayout(Context context) {
        super(context);
    }

    public TooltipsContainerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TooltipsContainerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Dismisses the visible tooltips when a touch lands outside all of them; the touch is never consumed
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(visibleTooltips != null && visibleTooltips.size()>0){

            boolean touchInsideTooltip = false;
            for(ToolTipView tooltip : visibleTooltips){
                Rect outRect = new Rect();
                tooltip.getHitRect(outRect);
                // Coordinates are cut to int, so a touch at x 10.7 is tested as 10.
                touchInsideTooltip = outRect.contains((int)ev.getX(), (int)ev.getY());
                if(touchInsideTooltip)break;
            }
            if(!touchInsideTooltip){
                dismissTooltips();
            }

            // Returning false passes the touch on to the child beneath, so one tap both dismisses
            // and acts.
            return false;
        }
        return false;
    }

    /**
     * Dismiss all tooltips
     */
    public void dismissTooltips() {
        for(ToolTipView tooltip : visibleTooltips){
            tooltip.remove();
        }
        // Once emptied, later touches skip the check until the caller adds tooltips again.
        visibleTooltips.clear();
    }

    public void setVisibleTooltips(List<ToolTipView> tooltips){
        this.visibleTooltips = tooltips;
    }
}
