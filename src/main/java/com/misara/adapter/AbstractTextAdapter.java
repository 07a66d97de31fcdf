package com.misara.adapter;

import android.content.Context;

/**
 * Item source of a WheelView: the number of items and the text of each, which the wheel draws.
 */
public abstract class AbstractTextAdapter {

    protected AbstractTextAdapter(Context context) {
    }

    /**
     * Text of the item at index, or null outside the items.
     */
    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();
}
