/*
 * Popup two thirds of the screen wide with one button that calls the listener's gowechart, and
 * every dismissal calls diss. Constructing it also copies a fixed string to the system clipboard,
 * replacing whatever was there, whether or not the popup is ever shown.
 */
package com.misara.pop;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misara.sdzj.R;
import com.misara.utils.UiScale;

public class WechatPop extends PopupWindow {
    TextView goWechatView;
    Context context;
    View contentView;
    public interface WechatPopListener{
        public void gowechart();
        public void diss();
    }
    WechatPopListener listener;
    /**
     * The listener is read only at click or dismiss time, so setListener must be called before
     * either can happen.
     */
    public WechatPop(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.fouse_wchart_pop,null);
        initWindow();
        bindGoWechat();
        ClipboardManager cm =(ClipboardManager)this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText("example_wechat_account");//将自己的公众号复制到粘贴板
    }
    public void bindGoWechat(){
        goWechatView = (TextView) contentView.findViewById(R.id.go_wx);
        goWechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.gowechart();
            }
        });
    }

    public void initWindow(){
        setContentView(contentView);
        // Integer math: a 1080px screen gives 720px.
        setWidth(UiScale.getScreenWidth()*2/3);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimBottompop);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.diss();
            }
        });
    }

    public void setListener(WechatPopListener listener) {
        this.listener = listener;
    }
}
