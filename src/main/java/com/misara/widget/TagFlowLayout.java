package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow layout whose children are the tag views a TagAdapter makes, one per item.
 */
public class TagFlowLayout extends FlowLayoutTagView {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
