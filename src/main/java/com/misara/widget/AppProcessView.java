/*
 * Shows one step of the app's process flow, inflated from app_process_view: a name, an icon loaded
 * by Picasso, and a right-hand image whose visibility the caller sets.
 */
package com.misara.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;

/**
 * 功能：app流程
 */

public class AppProcessView extends LinearLayout {
    TextView liucheng_name;
    ImageView icon_liucheng,right_jt;
    public Context mContext;
    View mView;
    /**
     * Only this constructor inflates and binds the views that the setters use.
     */
    public AppProcessView(Context context) {
        super(context);
        mContext=context;
        mView= LayoutInflater.from(mContext).inflate(R.layout.app_process_view,this);
        initView();
    }

    public AppProcessView(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }
    public void initView()
    {
        liucheng_name=(TextView) mView.findViewById(R.id.liucheng_name);
        icon_liucheng=(ImageView) mView.findViewById(R.id.icon_liucheng);
        right_jt=(ImageView) mView.findViewById(R.id.right_jt);

    }
    /**
     * flag is passed to setVisibility, so it is expected to be View.VISIBLE, INVISIBLE or GONE.
     */
    public void setImageState(int flag){
        right_jt.setVisibility(flag);
    }
    public void setNameLC(String name){
        liucheng_name.setText(name);
    }
    public void setIconImage(String url){
        // A null or empty url leaves the icon unchanged; otherwise CommonUtils encodes the url
        // before it is loaded.
        if(!TextUtils.isEmpty(url)) {
            Picasso.with(mContext).load(CommonUtils.urlEncode(url)).into(icon_liucheng);
        }
    }
}
