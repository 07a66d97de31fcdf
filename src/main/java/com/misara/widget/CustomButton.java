/*
 * A ranking-header control with a label, an arrow image and a clickable layout. Its child layout
 * is inflated in onFinishInflate, so the views exist only when the control comes from an XML
 * layout. The setters then update the label and the arrow to show selection and sort direction.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.sdzj.R;

/**
 * 自定义排行榜
 */

public class CustomButton extends LinearLayout {
    TextView name_ranking_text;
    ImageView ranking_image;
    LinearLayout ranking_layout;
    Context mContext;
    View mView;
public CustomButton(Context context) {
        super(context);
        }

public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        }

public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        }
    /**
     * onFinishInflate runs after the XML inflater has built this view, and custom_button is
     * inflated into it at that point. A CustomButton created in code never gets this call, so its
     * fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mView= LayoutInflater.from(getContext()).inflate(R.layout.custom_button,this);
        name_ranking_text=(TextView)mView.findViewById(R.id.name_ranking);
        ranking_image=(ImageView) mView.findViewById(R.id.ranking_image);
        ranking_layout=(LinearLayout ) mView.findViewById(R.id.ranking);
    }
    public void setRankName(String name){
        name_ranking_text.setText(name);
    }
    public void setImageRank(int res){
        ranking_image.setImageResource(res);
    }
    /**
     * The listener goes on the inner ranking layout, not on this view itself.
     */
    public void setLayoutListener(OnClickListener listener){
       ranking_layout.setOnClickListener(listener);
    }
    /**
     * Selection is shown through the label's pressed state. The arrow picks one of four images:
     * type 4 uses one pair and every other type uses the other pair, each pair holding a selected
     * and an unselected image.
     */
    public void setNameColor(boolean isSelect,int type){
        if(isSelect){
            name_ranking_text.setPressed(true);

            if(type==4){
                ranking_image.setImageResource(R.mipmap.lvjiantou_shang);
            }else{
                ranking_image.setImageResource(R.mipmap.lvjiantou);
            }
        }else{
            name_ranking_text.setPressed(false);
            if(type==4){
                ranking_image.setImageResource(R.mipmap.jiantoushang);
            }else{
                ranking_image.setImageResource(R.mipmap.jiantouxia);
            }

        }
    }
    /**
     * Unlike setNameColor, this sets the label color directly and ignores type, using the same two
     * arrow images as any type other than 4.
     */
    public void setColorTwo(boolean isSelect){
        if(isSelect){
            name_ranking_text.setTextColor(getResources().getColor(R.color.sf_text_new));
            ranking_image.setImageResource(R.mipmap.lvjiantou);
        }else{
            name_ranking_text.setTextColor(Color.parseColor("#4d4d4d"));
            ranking_image.setImageResource(R.mipmap.jiantouxia);
        }
    }
}
