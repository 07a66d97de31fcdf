/*
 * Shows a title and content pair inflated from details_views, and turns <br> markers in the
 * content into line breaks.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.sdzj.R;

/**
 * 功能：详情条目
 */

public class DetailsViews extends LinearLayout {
TextView title_name;
  TextView content;
    public Context mContext;
    View mView;
    /**
     * Only this constructor inflates and binds title_name and content, and the setters need those
     * bindings.
     */
    public DetailsViews(Context context) {
        super(context);
        mContext=context;
        mView= LayoutInflater.from(mContext).inflate(R.layout.details_views,this);
        initView();
    }

    public DetailsViews(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }
    public void initView()
    {
        title_name=(TextView) mView.findViewById(R.id.title_name);
        content=(TextView) mView.findViewById(R.id.content_detils);

    }
    public void setTitle_name(String title){
         title_name.setText(title);
    }
    /**
     * content_string must not be null, because contains is called on it. Every <br> becomes a
     * newline, so "a<br>b" is shown on two lines.
     */
    public void setContent_text(String content_string){
        //换行符处理
        if(content_string.contains("<br>")) {
            content_string=content_string.replace("<br>","\n");
        }
       content.setText(content_string);
    }
}
