/*
 * Binds one activity-list item: it inflates action_view into itself and fills in a title, a time,
 * an icon and an optional large image, loading images from URLs with Picasso.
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
 * 活动专区item
 */

public class ActionView extends LinearLayout {
    LinearLayout top_layout,large_image;
    TextView title_text_action,action_time;
    ImageView image,action_icon;
    Context mContext;
    View mView;
    public ActionView(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }

    /**
     * Only this constructor inflates the layout and binds the child views. The setters rely on
     * those bindings, which the AttributeSet constructor does not make.
     */
    public ActionView(Context context) {
        super(context);
        mContext=context;
        mView= LayoutInflater.from(mContext).inflate(R.layout.action_view,this);
        initView();
    }
    public void initView(){
        image=(ImageView) mView.findViewById(R.id.image);
        top_layout=(LinearLayout)mView.findViewById(R.id.top_layout);
        large_image=(LinearLayout) mView.findViewById(R.id.large_image);
        title_text_action=(TextView) mView.findViewById(R.id.title_text_action);
        action_time=(TextView)mView.findViewById(R.id.action_time);
        action_icon=(ImageView) mView.findViewById(R.id.action_icon);
    }
    /**
     * flag goes straight to setVisibility, so it is one of the View visibility constants. The top
     * layout is hidden whatever flag is. A null or empty url skips loading and leaves image as it
     * was.
     */
    public void setLarge_image(int flag,String url){
        large_image.setVisibility(flag);
        top_layout.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(url)){
            Picasso.with(mContext).load(CommonUtils.urlEncode(url)).into(image);
        }
    }
    public void setActionName(String name){
            title_text_action.setText(name);
    }
    public void setActionTime(String time){
        action_time.setText(time);
    }
    public void setActionIcon(String url){
        // The url is loaded as given, without the urlEncode step or the empty check used in
        // setLarge_image.
        Picasso.with(mContext).load(url).into(action_icon);
    }
}
