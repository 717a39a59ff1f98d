package com.dradera.jiayinhd.listener;

/**
 * Click on an item of a paged grid: the page index and the position inside that page.
 */
public interface OnItemClickListener {
    void onItemClick(int page, int position);
}
