/*
 * Full-width popup that lists five fixed identity labels as tags in a TagFlowLayout. The context
 * must be an Activity, because the constructor casts it to read the window attributes. The dismiss
 * handler later writes those attributes back with alpha reset to 1.0.
 */
package com.misara.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misara.sdzj.R;
import com.misara.widget.FlowLayoutTagView;
import com.misara.widget.TagAdapter;
import com.misara.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class IdentityPop extends PopupWindow {
    Context context;
    LayoutInflater inflater;
    View contentView;
    List<String> identityOptions;
    TagFlowLayout flowLayout;
    TagAdapter<String> tagAdapter;
    WindowManager.LayoutParams windowParams;
    public IdentityPop(Context cxt){
        super(cxt);
        context = cxt;
        contentView = LayoutInflater.from(context).inflate(R.layout.identity_pop,null);
        // Captured once here, and the same attributes object is changed and written back on every
        // dismiss.
        windowParams = ((Activity) context).getWindow().getAttributes();
        inflater = LayoutInflater.from(context);
        initWindow();
        identityOptions = new ArrayList<String>();
        identityOptions.clear();
        identityOptions.add("身份不详");identityOptions.add("上班族");
        identityOptions.add("学生党");identityOptions.add("生意人");
        identityOptions.add("自由职业");
        bindFlowLayout();
    }

    public void bindFlowLayout(){
        flowLayout = (TagFlowLayout)contentView.findViewById(R.id.id_flowlayout);
        // The adapter is built only after the labels are filled. getView inflates one TextView per
        // label, using the flow layout as parent for its layout params, with false so inflate does
        // not attach it.
        tagAdapter = new TagAdapter<String>(identityOptions) {
            @Override
            public View getView(FlowLayoutTagView parent, int position, String s) {
                TextView tv= (TextView) inflater.inflate(R.layout.tv,flowLayout,false);
                tv.setText(s);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
    }

    public void initWindow(){
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
                // Restores full opacity to the Activity window. The other attributes are written
                // back as they were read at construction.
                windowParams.alpha =1.0f;
                ((Activity) context).getWindow().setAttributes(windowParams);
            }
        });
    }
}
