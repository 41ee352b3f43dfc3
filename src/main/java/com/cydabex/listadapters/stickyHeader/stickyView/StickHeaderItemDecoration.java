/*
 * Draws the header of the current section over the top of a RecyclerView on every frame, and
 * pushes it upward when the next header scrolls into it. onDrawOver finds the first visible row's
 * header through StickyHeaderInterface, inflates and binds a fresh header view, and measures it,
 * which records headerHeight. It then asks findNextHeaderView for the row touching the header's
 * bottom edge. That search also sets shadowEnabled, which drawHeader reads afterwards, so the call
 * order in onDrawOver matters.
 */
package com.cydabex.listadapters.stickyHeader.stickyView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Callbacks the decoration uses to map adapter positions to headers and to build the header
     * view.
     */
    public interface StickyHeaderInterface {
        boolean isHeader(int headerPosition);

        @LayoutRes
        int getHeaderLayoutId(int headerPosition);

        void bindHeader(View view, int headerPosition);

        /**
         * Returns the position of the header that owns the given item; onDrawOver passes the first
         * visible child's adapter position.
         */
        int getHeaderPositionForItem(int itemPosition);
    }

    private final StickyHeaderInterface headerInterface;
    /**
     * Paint for the shadow rectangle; its color and shadow layer are set again in every
     * onDrawOver.
     */
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();
    /**
     * Measured height of the last drawn header, written by measureAndLayoutHeader and read by
     * findNextHeaderView.
     */
    private int headerHeight;
    /**
     * Set only when findNextHeaderView returns a view, so on frames where none is found it keeps
     * its previous value.
     */
    private boolean shadowEnabled = false;

    public StickHeaderItemDecoration(StickyHeaderInterface headerInterface) {
        this.headerInterface = headerInterface;
    }

    private void drawHeader(Canvas canvas, View header) {
        canvas.save();
        canvas.translate(0, 0);
        // The rectangle matches the header's size and has zero corner radii, so it acts as a plain
        // backing that carries paint's shadow layer under the header.
        if (shadowEnabled) {
            float width = header.getWidth();
            float height = header.getHeight();
            rect.set(0,0, width, height);
            canvas.drawRoundRect(rect, 0, 0, paint);
        }
        header.draw(canvas);
        canvas.restore();
    }

    private void measureAndLayoutHeader(ViewGroup parent, View header) {
        // Width is fixed to the parent's width minus its horizontal padding, as the header's
        // layout params allow; height is unconstrained so the header takes its natural height.
        int horizontalSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int verticalSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(horizontalSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(verticalSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        // Lays the header out at the origin and stores its measured height as a side effect.
        header.layout(0, 0, header.getMeasuredWidth(), (headerHeight = header.getMeasuredHeight()));
    }

    // Returns the first child that overlaps the bottom edge of the sticky header, if any
    private View findNextHeaderView(RecyclerView parent, int headerBottom, int headerPosition) {
        // Children are scanned top to bottom, and the loop ends at the first child whose adjusted
        // bottom lies below the header's bottom edge.
        for (int childIndex = 0; childIndex < parent.getChildCount(); childIndex++) {
            View childView = parent.getChildAt(childIndex);
            int additionalMeasurement = 0;
            if (headerPosition != parent.getChildAdapterPosition(childView) && headerInterface.isHeader(parent.getChildAdapterPosition(childView))) {
                // For another header row, its bottom is corrected by the height difference: with
                // headerHeight 120 and an 80 px row, 40 is added.
                additionalMeasurement = headerHeight - childView.getHeight();
            }
            // The correction applies only to rows whose top is below the RecyclerView's top edge.
            int childPosition = childView.getTop() > 0 ? childView.getBottom() + additionalMeasurement : childView.getBottom();
            if (childPosition > headerBottom) {
                // The child is returned only if it also starts at or above the header's bottom, so
                // that it overlaps the header; a child lying wholly below ends the search with
                // null.
                if (childView.getTop() <= headerBottom) {
                    // The shadow is drawn unless the child starts exactly at headerHeight: with
                    // headerHeight 100, a top of 100 clears it and a top of 60 sets it.
                    shadowEnabled = childView.getTop() != headerHeight;
                    return childView;
                }
                break;
            }
        }
        return null;
    }

    private View createHeaderView(int headerPosition, RecyclerView parent) {
        int layoutId = headerInterface.getHeaderLayoutId(headerPosition);
        // Inflated against parent to get layout params but not attached, then bound; this happens
        // anew on each draw.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        headerInterface.bindHeader(header, headerPosition);
        return header;
    }

    private void drawPushedHeader(Canvas canvas, View header, View nextHeader) {
        canvas.save();
        // Shifts the header so its bottom meets the next header's top: a header height of 100 and
        // a next top of 60 give an offset of -40.
        canvas.translate(0, nextHeader.getTop() - header.getHeight());
        header.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        View firstChild = parent.getChildAt(0);
        // Nothing is drawn when there are no children or while the first child has no adapter
        // position.
        if (firstChild == null) return;

        int firstChildAdapterPosition = parent.getChildAdapterPosition(firstChild);
        if (firstChildAdapterPosition == RecyclerView.NO_POSITION) return;

        paint.setColor(Color.rgb(204,204,204));
        // The shadow is offset upward by 17 px on API 28 and later, and by 19 px before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            paint.setShadowLayer(20,0, -17, Color.BLACK);
        } else {
            paint.setShadowLayer(20,0, -19, Color.BLACK);
        }

        int headerPosition = headerInterface.getHeaderPositionForItem(firstChildAdapterPosition);
        View header = createHeaderView(headerPosition, parent);
        measureAndLayoutHeader(parent, header);
        // Must follow measureAndLayoutHeader, since header.getBottom() and headerHeight both come
        // from that layout.
        View nextHeader = findNextHeaderView(parent, header.getBottom(), headerPosition);

        // The header is pushed only when the overlapping child is itself a header; an ordinary
        // overlapping row leaves it drawn in place.
        if (nextHeader != null && headerInterface.isHeader(parent.getChildAdapterPosition(nextHeader))) {
            drawPushedHeader(canvas, header, nextHeader);
        } else {
            drawHeader(canvas, header);
        }
    }

}
