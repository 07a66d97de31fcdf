/*
 * Shows the fragment2 layout and lets a caller set the text of one TextView through setTextStr.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misara.sdzj.R;

public class ApplMaterialsFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment2, null);
        return contentView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUiSize() {
        text_indn = (TextView)findViewById(R.id.text_indn);
    }

    @Override
    protected void release() {

    }


    TextView text_indn;

    /**
     * text_indn is bound in initUiSize; calling this before then dereferences a null field.
     */
    public void setTextStr(String text){
        text_indn.setText(text);
    }

}
