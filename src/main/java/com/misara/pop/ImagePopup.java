/*
 * Shows one remote image in a focusable popup. The constructor inflates a layout, makes its root
 * the window content and sets up dismissal. loadImage then hands a URL to Picasso, which fetches
 * the image in the background and fills that same view.
 */
package com.misara.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.squareup.picasso.Picasso;
import com.misara.sdzj.R;

/**
 * Description: 显示图片的弹窗
 */

public class ImagePopup extends PopupWindow{

    private Context context;

    private ImageView imageView;

    public ImagePopup(Context context) {
        super(context);
        this.context = context;

        // The layout's root view must be an ImageView, or this cast throws ClassCastException.
        imageView = (ImageView) LayoutInflater.from(context)
                .inflate(R.layout.dialog_mpop, null, false);
        initWindow();
    }

    private void initWindow() {
        setContentView(imageView);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public void loadImage(String url){
        Picasso.with(context).load(url).into(imageView);
    }
}
