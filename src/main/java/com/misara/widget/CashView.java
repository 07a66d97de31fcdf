/*
 * Displays one withdrawal record row from cash_view, with a remark, a time and an amount whose
 * color depends on a flag.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.sdzj.R;

/**
 * 提现记录
 */

public class CashView extends LinearLayout {
    TextView name,time_one;
    TextView share_money;//分享余额
    Context mContext;
    View mView;
    public CashView(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }

    /**
     * Only this constructor inflates and binds the text views used by setRightTextStr.
     */
    public CashView(Context context) {
        super(context);
        mContext=context;
        mView= LayoutInflater.from(mContext).inflate(R.layout.cash_view,this);
        initView();
    }
    public void initView(){
        name=(TextView) mView.findViewById(R.id.name);
        time_one=(TextView) mView.findViewById(R.id.time_one);
        share_money=(TextView ) mView.findViewById(R.id.share_money);
    }
    /**
     * The amount is shown with the 元 suffix appended. flag 1 colors it green, and every other
     * value, including 0, colors it red.
     */
    public void setRightTextStr(String remark,String time,String money,int flag){
        share_money.setText(money+"元");
        name.setText(remark);
        time_one.setText(time);
        if(flag==1) {//绿色
            share_money.setTextColor(Color.parseColor("#35C583"));
        }else{//红色
            share_money.setTextColor(Color.parseColor("#F76C6C"));

        }
    }


}
