/*
 * Drawer layout that measures every child itself and passes touches to DrawerLayout only when an
 * ignore view has been set. onMeasure gives content children exactly its own size minus margins.
 * It measures every other child as a drawer from that child's own layout width and height, so a
 * match_parent drawer can span the whole width. onInterceptTouchEvent checks ignoreTouchView,
 * which is set through setIgnoreTouchView, before it delegates to DrawerLayout.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class FullRightDrawerLayout extends DrawerLayout {

    /**
     * While this is non-null, touches inside its hit rectangle are not intercepted. While it is
     * null, no touch is intercepted at all.
     */
    private View ignoreTouchView;

    public FullRightDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Replaces DrawerLayout's measuring without calling super.onMeasure, so every child size comes
     * from this loop.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Its own size comes straight from the specs, so both must be EXACTLY; a wrap_content
        // dimension throws here.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalArgumentException("DrawerLayout must be measured with MeasureSpec.EXACTLY.");
        }

        setMeasuredDimension(widthSize, heightSize);

        int foundDrawers = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            final DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) child.getLayoutParams();

            if (isContentView(child)) {
                // Content views get measured at exactly the layout's size.
                final int contentWidthSpec = MeasureSpec.makeMeasureSpec(
                        widthSize - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                final int contentHeightSpec = MeasureSpec.makeMeasureSpec(
                        heightSize - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                child.measure(contentWidthSpec, contentHeightSpec);
            } else if (isDrawerView(child)) {
                final int childGravity = getChildAbsoluteGravity(child) & Gravity.HORIZONTAL_GRAVITY_MASK;
                if ((foundDrawers & childGravity) != 0) {
                    throw new IllegalStateException("Child drawer has absolute gravity " +
                            gravityToString(childGravity) + " but this "
                            + "already has a drawer view along that edge");
                }

                // The drawer's layout_width decides its size. In a 1080px-wide layout with zero
                // margins, match_parent measures the drawer at exactly 1080px, while wrap_content
                // allows at most 1080px.
                final int drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        lp.leftMargin + lp.rightMargin,
                        lp.width);
                final int drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        lp.topMargin + lp.bottomMargin,
                        lp.height);
                child.measure(drawerWidthSpec, drawerHeightSpec);
            } else {
                throw new IllegalStateException("Child " + child + " at index " + i +
                        " does not have a valid layout_gravity - must be Gravity.LEFT, " +
                        "Gravity.RIGHT or Gravity.NO_GRAVITY");
            }
        }
    }

    /**
     * Only a child whose gravity is NO_GRAVITY counts as content.
     */
    boolean isContentView(View child) {
        return ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    /**
     * Returns true whatever the gravity, so every child that is not content is measured as a
     * drawer.
     */
    boolean isDrawerView(View child) {
        final int gravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
        boolean isDrawerView = true;
        return isDrawerView;
    }

    /**
     * Tests all bits of each constant, so CENTER_HORIZONTAL matches neither and is printed in hex.
     */
    static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (ignoreTouchView != null) {
            if (ignoreTouchView != null) {
                // getHitRect gives bounds in the parent's coordinates while the event is relative
                // to this layout, so the test lines up for a direct child.
                Rect ignoreRect = new Rect();
                ignoreTouchView.getHitRect(ignoreRect);
                if (ignoreRect.contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
            }
        } else {
            return false;
        }
        // Exceptions from DrawerLayout's interception are logged and treated as not intercepting.
        try {
            return super.onInterceptTouchEvent(event);

        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setIgnoreTouchView(View view) {
        this.ignoreTouchView = view;
    }

    /**
     * Every drawer is reported as right-aligned, and that side is what the onMeasure error text
     * names.
     */
    int getChildAbsoluteGravity(View child) {
        return Gravity.RIGHT;
    }
}
