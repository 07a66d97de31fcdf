/*
 * LinearLayout subclass that keeps the Context it was built with and adds no behaviour of its own.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LatestStrategyView extends LinearLayout {
	Context mContext;

	public LatestStrategyView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		
	}

	public LatestStrategyView(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
		this.mContext = mContext;
	}

}
