/*
 * Lays out the children in one row, left to right, each offset by its margins. When a child plus
 * room for a hint image would reach the right edge, the child is hidden (unless it is an
 * ImageView) and the hint image is inserted once, after the last child that fit. onMeasure stores
 * a height in mHeight, and onLayout uses it as the hint image's height. imageView and imageIndex
 * keep their values across layout passes until removeAllViews resets them.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misara.sdzj.R;

public class FlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";
    /**
     * Set in onMeasure to the last child's measured height plus its top and bottom margins; the
     * hint image uses it as its height.
     */
    private int mHeight = 0;
    /**
     * Index of the last child that fit with room left for the hint image; the hint is inserted
     * right after it.
     */
    int imageIndex = 0;
    /**
     * Null until the hint image is added; once set, no further hint image is created.
     */
    private ImageView imageView ;
    /**
     * Intrinsic width of the hint drawable, kept free at the end of the row.
     */
    private int imageWidht ;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children get MarginLayoutParams because onMeasure and onLayout cast every child's params to
     * that type.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills both dimensions of this view.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 父View的测量信息
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        /*
         * 记录当前childView的摆放使用的高度
         */
        // 每一个ChildView摆完后的 bottom
        int childBottom = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //测量childView
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams childViewMarginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();

            //得到childView的实际高
            int childViewHeith = childView.getMeasuredHeight();

            //  这个childView的layout的bottom
            childBottom = childViewHeith + childViewMarginLayoutParams.topMargin + childViewMarginLayoutParams.bottomMargin;
            // Only the value from the last child in the loop remains in mHeight when the loop
            // ends.
            mHeight = childBottom;
        }

        /*
         * 另外要注意，onMeasure里面只是确定了，本ViewGroup的大小
         * 最终是否要充满界面，或者小于界面，本ViewGroup不负责这个事情。
         * 至于是否有滚动条，以及如何设计滚动，是外部ViewGroup的事情
         * 此ViewGroup只是如实的根据childView进行摆放即可
         */
        // Unless the height is fixed, the row is as tall as its children: a list passes its own
        // height as an UNSPECIFIED hint, which would make every row as tall as the list.
        setMeasuredDimension(parentWidth, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? parentHeight : childBottom);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The drawable is loaded on every layout pass just to read how wide the hint is.
        Drawable orginalImage = getResources().getDrawable(R.mipmap.aa);//获得末尾提示图片
        imageWidht = orginalImage.getIntrinsicWidth();//获得当前图片的宽度
        final int childCount = getChildCount();
        int currentLineLeft = 0;
        int currentLineTop = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams childViewMarginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();

            int childViewLayoutLeft = currentLineLeft + childViewMarginLayoutParams.leftMargin;
            int childViewLayoutTop = currentLineTop + childViewMarginLayoutParams.topMargin;
            childView.layout(childViewLayoutLeft,
                    childViewLayoutTop,
                    childViewLayoutLeft + childView.getMeasuredWidth(),
                    childViewLayoutTop + childView.getMeasuredHeight());

            // Moves the cursor past the child and both of its horizontal margins, e.g. cursor 0,
            // leftMargin 10, width 100, rightMargin 10 gives a child at 10 to 110 and a cursor of
            // 120.
            currentLineLeft += (childView.getMeasuredWidth() + childViewMarginLayoutParams.rightMargin) + childViewMarginLayoutParams.leftMargin;

            int currenWidth = imageWidht + currentLineLeft + childViewMarginLayoutParams.rightMargin;
            // Continuing the example with a hint width of 40: currenWidth is 170 and rightEdge is
            // 180, so the child is hidden when the view is 180 pixels wide or less.
            int rightEdge = currenWidth + childViewMarginLayoutParams.rightMargin;
            // 放不下当前子view和提示图片时，隐藏子view并插入提示图片
            if (rightEdge >= getWidth()) {
                // ImageView children stay visible here, so the hint image is not hidden when a
                // later pass reaches it.
                if (!(childView instanceof ImageView)) {
                    childView.setVisibility(GONE);
                }
                if (imageView == null){//提示图片只创建一次
                    imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mHeight);
                    imageView.setImageResource(R.mipmap.aa);
                    params.setMargins(5, 0, 0, 0);
                    imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                    params.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(params);
                    imageView.setVisibility(VISIBLE);
                    // addView requests a new layout pass, in which the hint image is measured and
                    // placed with the other children.
                    this.addView(imageView, imageIndex + 1);
                    updateViewLayout(imageView, params);
                }
            } else {
                // Only children that fit move the index forward, so the hint is placed after the
                // last one that fit.
                imageIndex = i;
            }
        }
    }

     @Override
     public void removeAllViews() {
         // These are cleared so that, once the children are removed, the hint image is created
         // again and placed among the new children.
         imageView = null;
         imageIndex = 0;
        super.removeAllViews();
     }
}
