package com.misara.widget;

import android.view.View;

import java.util.List;

/**
 * Items of a TagFlowLayout; getView makes the tag view of one item.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayoutTagView parent, int position, T t);
}
