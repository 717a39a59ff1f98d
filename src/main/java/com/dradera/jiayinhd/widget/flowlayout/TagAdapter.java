/*
 * Holds a list of items and turns each item into a view through the subclass's getView, which
 * FlowLayout.setAdapter calls once per position in order; a null list counts as empty.
 */
package com.dradera.jiayinhd.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one view per item to a FlowLayout.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        // The given list is stored, not copied, so later changes to it show up at the next
        // setAdapter.
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T item);
}
