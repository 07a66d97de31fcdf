package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局容器
 */

public class FlexBoxLayout extends ViewGroup {
    /**子View水平方向上的留空*/
    private int horizontalSpace;
    /**子View上下的留空*/
    private int verticalSpace;
    /**
     * Density and screen width are read once here. The screen width becomes this view's width
     * whenever the width spec is not EXACTLY.
     */
    private float mDensity;
    private int mScreenWidth;
    public int myHeight=0;

    public FlexBoxLayout(Context context) {
        this(context,null);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**测量方法*/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childcount = getChildCount();//子View的个数
        int RawWidth = getPaddingLeft();//宽
        int RawHeight = 0;//高
        int maxView = 0;
        for (int i = 0; i < childcount; i++) {
            View subView = getChildAt(i);
            // measureChild subtracts this view's padding from the space each child is offered.
            measureChild(subView, widthMeasureSpec, heightMeasureSpec);
            // As in onLayout, a child after the first that would reach the inner width starts a
            // new row: the height grows by the row's tallest child plus the vertical gap.
            if (i > 0 && RawWidth + subView.getMeasuredWidth() >= widthSize - getPaddingRight() - getPaddingLeft()) {
                RawWidth = getPaddingLeft();
                RawHeight += maxView + dip2px(verticalSpace);
                maxView = 0;
            }
            if (maxView < subView.getMeasuredHeight() + subView.getPaddingTop() + subView.getPaddingBottom()) {
                maxView = subView.getMeasuredHeight() + subView.getPaddingTop() + subView.getPaddingBottom();
            }
            // Each child adds its own width and the horizontal gap to the running row width.
            RawWidth += subView.getMeasuredWidth() + dip2px(horizontalSpace);
        }
        // Adds the last, unclosed row. With no children the height stays 0.
        RawHeight += maxView;
        this.myHeight=RawHeight;
         Log.i("aaaaa",this.myHeight+"");
        //自己的尺寸宽度
        int w = widthMeasureSpec;
        // For wrap_content or an unspecified width, this takes the full screen width rather than
        // the content width.
        if (widthMode == MeasureSpec.EXACTLY) {
             w = widthSize;
        } else {
             w = mScreenWidth;
        }

        //自己的尺寸高度
        int h = heightMeasureSpec;
        if (heightMode == MeasureSpec.EXACTLY) {
             h = heightSize;
        } else {
             // Two rows of 40 px with verticalSpace 10 at density 2 give 40 + 20 + 40 = 100, plus
             // the top and bottom padding.
             h = RawHeight + getPaddingBottom() + getPaddingTop();
        }
        setMeasuredDimension(w, h);
    }

    public int getMyHeight() {
        return myHeight;
    }

    public void setMyHeight(int myHeight) {
        this.myHeight = myHeight;
    }

    /**
     * 布局
     * @param l                 This view's new left position
     * @param t                 This view's new top position
     * @param r                 This view's new right position
     * @param b                 This view's new bottom position
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed on every layout pass, so added or resized children get their
        // positions even when this view keeps the same bounds.
        //依次摆放各个子View
        int currentLeft = getPaddingLeft();//当前左边位置
        int currentTop = getPaddingTop();//当前top的位置

        int maxHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            //从第二个子View起判断是否需要换行
            if (i > 0) {
                if (getChildAt(i - 1).getMeasuredHeight() > maxHeight) {//获得每行子view的最大高度
                    maxHeight = getChildAt(i - 1).getMeasuredHeight();
                }
                currentLeft = currentLeft + getChildAt(i - 1).getMeasuredWidth() + dip2px(horizontalSpace);

                //换行后调整属性
                if (currentLeft + view.getMeasuredWidth() >= getWidth() - getPaddingRight() - getPaddingLeft()) {
                    currentLeft = getPaddingLeft();//换行 ,还原x坐标
                    currentTop = currentTop + maxHeight + dip2px(verticalSpace);//每行最大高度累加
                    maxHeight = 0;
                }
            }

            int left = currentLeft;
            int top = currentTop;
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            view.layout(left, top, right, bottom);
        }
    }

    /**dp转化为px*/
    private int dip2px(float dpValue) {

        // Rounds to the nearest pixel: 5dp at density 1.5 is 7.5 and becomes 8.
        return (int) (mDensity * dpValue + 0.5f);
    }

    /**设置水平方向上子View的间隔*/
    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    /**设置竖直方向上子View的间隔*/
    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }
}
