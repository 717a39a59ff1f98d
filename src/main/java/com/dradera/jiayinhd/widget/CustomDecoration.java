/*
 * Reserves space after each list item except the last in getItemOffsets, then paints the divider
 * into that space in onDraw, so both must agree on the size. The thickness comes from the
 * drawable's intrinsic height or width, and the inset is converted from dp to px once, in the
 * constructor.
 */
package com.dradera.jiayinhd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as the divider between list items, inset at both ends by insetDp.
 * VERTICAL lists get it below each item but the last, HORIZONTAL lists to the right.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final int inset;

    public CustomDecoration(Context context, int orientation, int drawableRes, int insetDp) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        // Example: 16 dp at density 2.0 gives a 32 px inset at each end.
        this.inset = Math.round(insetDp * context.getResources().getDisplayMetrics().density);
    }

    private int size(boolean vertical) {
        // A missing drawable reserves no space, which matches onDraw drawing nothing.
        if (divider == null) {
            return 0;
        }
        int s = vertical ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as a plain color, report -1; this keeps at
        // least a 1 px line.
        return s > 0 ? s : 1;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Compares the adapter position, not the child index, so only the last item of the data
        // skips the divider, not the last visible child.
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size(true));
        } else {
            outRect.set(0, 0, size(false), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean vertical = orientation == LinearLayoutManager.VERTICAL;
        int size = size(vertical);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Starts below the child's bottom margin and follows its translation, so the line
                // moves with item animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the parent's width, minus its padding and the inset, at both ends.
                divider.setBounds(parent.getPaddingLeft() + inset, top,
                        parent.getWidth() - parent.getPaddingRight() - inset, top + size);
            } else {
                // The horizontal case mirrors the vertical one: the line starts right of the
                // child's margin and spans the padded height minus the inset.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop() + inset,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - inset);
            }
            divider.draw(c);
        }
    }
}
