/*
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager. leftRight is
 * used across the span axis and topBottom along the scroll axis. Items in the first span group get
 * an extra leading gap and every item gets a trailing one, so outer edges and gutters both come
 * out at the full value. The cross-axis gap is split between neighbours by span index.
 */
package com.dradera.jiayinhd.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyDividerItem extends RecyclerView.ItemDecoration{
    private int leftRight;
    private int topBottom;
    public MyDividerItem(int leftRight,int topBottom){
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts require a GridLayoutManager and its layout params; any other layout manager
        // throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // 获取列数
        int spanCount = layoutManager.getSpanCount();
        // 判断方向，1为竖直，0为水平
        int orientation = layoutManager.getOrientation();

        if (orientation == GridLayoutManager.VERTICAL) {
            // 第一行(顶行)
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;

            if (params.getSpanSize() == spanCount) {
                // 占满，左右一样宽了
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // 从右边开始记
                outRect.left = (int) ((float) (spanCount - params.getSpanIndex()) / (float) spanCount * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / (float) spanCount - outRect.left);
            }
        } else {
            // 第一行(第1列)
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;

            if (params.getSpanSize() == spanCount) {
                // 占满，上下一样宽了
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // 从右边开始记
                outRect.top = (int) ((float) (spanCount - params.getSpanIndex()) / (float) spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / (float) spanCount - outRect.top);
            }
        }
    }
}
