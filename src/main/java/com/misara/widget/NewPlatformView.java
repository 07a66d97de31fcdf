/*
 * Fills one inflated row. The logo is loaded by Picasso from an encoded URL, two text fields are
 * set, and a FlowLayout of tags is built by CommonUtils.addProductTags. Each part has its own
 * setter, and the setters can be called in any order.
 */
package com.misara.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.entity.NewProductTagEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Home-page "new product online" row: logo, name, tags and a one-line introduction.
 */
public class NewPlatformView extends LinearLayout {
    private Context mContext;
    private ImageView icon;
    private TextView name, info;
    private FlowLayout tags;

    public NewPlatformView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_new_platform, this);
        icon = (ImageView) findViewById(R.id.new_platform_icon);
        name = (TextView) findViewById(R.id.new_platform_name);
        info = (TextView) findViewById(R.id.new_platform_info);
        tags = (FlowLayout) findViewById(R.id.new_platform_tags);
    }

    public void setPIcon(String url) {
        // A null or empty URL starts no load and leaves the icon as it was.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(mContext).load(CommonUtils.urlEncode(url)).into(icon);
        }
    }

    public void setP_name(String text) {
        name.setText(text);
    }

    public void setP_info(String text) {
        info.setText(text);
    }

    public void setTagLayout(ArrayList<NewProductTagEntity> list, Context context) {
        // Tags are built with the context passed to this call, not the one stored at construction.
        CommonUtils.addProductTags(list, context, tags, null);
    }
}
