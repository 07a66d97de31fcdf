/*
 * A row view showing a title, a time and an icon. The constructor inflates new_glview into this
 * view and caches the three children, and the setters forward text or an image URL to them.
 * setImage URL-encodes the address through CommonUtils before Picasso loads it into the icon.
 */
package com.misara.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;

public class NewGLView extends LinearLayout {
    private View mView;
    private Context mContext;
    TextView title_new;
    TextView new_time;
    ImageView new_icon;

    public NewGLView(Context context) {
        super(context);
        this.mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.new_glview, this);
        initView();
    }

    public void initView(){
        title_new = (TextView) mView.findViewById(R.id.title_new);
        new_time = (TextView) mView.findViewById(R.id.new_time);
        new_icon = (ImageView) mView.findViewById(R.id.new_icon);
    }

    public void setTitle_new(String title_new1){
        title_new.setText(title_new1);
    }

    public void setNew_time(String new_time1){
        new_time.setText(new_time1);
    }

    public void setImage(String url){
        // A null or empty URL skips loading, leaving the icon's previous image in place.
        if(!TextUtils.isEmpty(url)){
            Picasso.with(mContext).load(CommonUtils.urlEncode(url)).into(new_icon);
        }
    }
}
