/*
 * Feeds a ViewPager an endless run of pages. The count is Integer.MAX_VALUE, and each position
 * maps onto the images array by modulo. A fresh ImageView is made for every page, added to the
 * container, and removed again in destroyItem.
 */
package com.misara.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class LoopPagerAdapter extends PagerAdapter {
    public int[] images;
    Context context;

    public LoopPagerAdapter(int[] images,Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** 得到总数，返回这个值是为了实现图片无限循环轮播*/
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /** 实现初始化显示的内容*/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 images, position 7 gives 7 % 3 = 1. An empty array makes the modulo throw
        // ArithmeticException.
        int index = position % images.length;

        // Java keeps the sign of the dividend, so -1 % 3 is -1, which this shifts to 2.
        index = index < 0 ? index + images.length : index;
        ImageView img = new ImageView(context);

        img.setImageResource(images[index]);

        //如果View已经在之前添加到了一个父组件，则必须先remove，否则会抛出IllegalStateException。
        if (img != null) {
            ViewParent vp =img.getParent();
            if (vp != null){
                ViewGroup parent = (ViewGroup)vp;
                parent.removeView(img);

            }
            container.addView(img);
        }
        // The ImageView itself is the page key, which isViewFromObject checks and destroyItem
        // removes.
        return img;
    }

    /**  判定返回来的View是否与原View相同*/
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
