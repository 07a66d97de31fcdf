/*
 * Wraps a fixed layout in a popup that spans the screen width minus 20 dp, fits its content in
 * height, closes on an outside touch and reports each dismissal through DismissListener.
 */
package com.misara.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.misara.sdzj.R;
import com.misara.utils.UiScale;

public class SelectAccountPop extends PopupWindow{
    private Context context;
    View contentView;
    DismissListener listener;

    public SelectAccountPop(Context c){
        context = c;
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.select_account_pop,null);
        init();
    }

    public void init(){
        setContentView(contentView);
        // The 20 dp margin is converted to pixels before being subtracted from the screen width,
        // which is in pixels.
        setWidth(UiScale.getScreenWidth()- UiScale.dp2px(context,20));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Called on every dismissal, so setListener is needed before the popup is shown.
                listener.onDismiss2();
            }
        });
    }

    public void setListener(DismissListener listener){
        this.listener = listener;
    }

    public interface DismissListener{
        void onDismiss2();
    }
}
