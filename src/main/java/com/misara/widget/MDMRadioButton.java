/*
 * A RadioButton subclass that adds no behaviour of its own: each of its three constructors passes
 * its arguments unchanged to the matching RadioButton constructor.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MDMRadioButton extends RadioButton {

    public MDMRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MDMRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDMRadioButton(Context context) {
        super(context);
    }
}
