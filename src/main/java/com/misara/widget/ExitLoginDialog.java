/*
 * A confirmation dialog that asks whether to exchange points and reports the choice to a
 * CallBackExit. Its layout is inflated and its views bound in onCreate, which Dialog runs on the
 * first show, so setTextStr works only after that. The window is placed using the screen size
 * cached by UiScale. Both buttons call the callback without dismissing the dialog.
 */
package com.misara.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.sdzj.R;
import com.misara.utils.UiScale;

/**
 * 兑换积分确认
 */

public class ExitLoginDialog extends Dialog {
    private Context mContext;
    private Button confirm_button, cancle_button;
    private CallBackExit callBackExit;
    private View view;
    private LinearLayout mLayout;
    TextView confirm_text;
    public ExitLoginDialog(Context context) {
        super(context, R.style.confirm_dialog);
        mContext=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view= LayoutInflater.from(mContext).inflate(R.layout.exit_login,null);
        setContentView(view);
        InitView();
        setListener();
    }
    public void InitView(){
        confirm_button=(Button)view.findViewById(R.id.confirm_button);
        cancle_button=(Button)view.findViewById(R.id.cancle_button);
        mLayout=(LinearLayout) view.findViewById(R.id.confirm_layout);
        int heights= UiScale.getScreenHeight() ;
        // This places the window from the top: on a 1080 by 1920 screen, y is 480 and the width is
        // 980 pixels. The values come from UiScale's cached sizes, so UiScale.init must have run
        // first.
        getWindow().getAttributes().gravity= Gravity.TOP;
        getWindow().getAttributes().y=heights/4;
        getWindow().getAttributes().width=UiScale.getScreenWidth()-100;
        confirm_text=(TextView) view.findViewById(R.id.confirm_text);
    }
    public void setTextStr(String title){
        confirm_text.setText("是否兑换"+title+"积分?");
    }
    /**
     * Both listeners dereference callBackExit, so setCallBackExit must be called before either
     * button is clicked.
     */
    public void setListener(){
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackExit.callBack(1);
            }
        });
        cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackExit.callBack(0);
            }
        });
    }
    /**
     * position is 1 for confirm and 0 for cancel.
     */
    public interface CallBackExit{
        void callBack(int position);
    }
    public void setCallBackExit(CallBackExit callBackExit){
        this.callBackExit=callBackExit;
    }
}
