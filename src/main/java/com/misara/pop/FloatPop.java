/*
 * Popup half the screen wide and a third as tall that holds one image loaded from a URL with
 * Picasso. Taps on the image go to the listener from setClickListener, which has to be set before
 * any tap.
 */
package com.misara.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.squareup.picasso.Picasso;
import com.misara.sdzj.R;
import com.misara.utils.UiScale;

public class FloatPop extends PopupWindow{
    public Context context;
    private String imageUrl;
    private View contentView;
    private FloatPopClickListener clickListener;
    private ImageView imageView;
    public void setClickListener(FloatPopClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface FloatPopClickListener{
        public void onImageClick();
    }
    public FloatPop(Context cxt,String url){
        context  = cxt;
        this.imageUrl = url;
        contentView = LayoutInflater.from(context).inflate(R.layout.float_pop,null);
        initWindow();
        imageView = (ImageView) contentView.findViewById(R.id.iv_image);

        // Picasso loads asynchronously, so the image may appear after the popup is shown.
        Picasso.with(cxt).load(this.imageUrl).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onImageClick();
            }
        });
    }

    public void initWindow(){
        setContentView(contentView);
        // Integer division: a 1080x1920 screen gives 540x640.
        setWidth(UiScale.getScreenWidth()/2);
        setHeight(UiScale.getScreenHeight()/3);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * Rounds to nearest: density 2.75 and 10dp give 27.5 + 0.5 = 28.0, which is cast to 28.
     */
    public int dpToPx(Context context, float dp){
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density*dp +0.5f);
    }
}
