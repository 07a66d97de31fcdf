package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.sdzj.R;

/**
 * The child views are inflated by onFinishInflate, after XML inflation or, for a view built in
 * code, from the context-only constructor.
 */
public class SettingMenuView extends LinearLayout {

	public View mView;
	public Context mContext;
	
	TextView setting_menu_name;
	
	public SettingMenuView(Context context) {
		super(context);
		mContext = context;
		onFinishInflate();
	}
	public SettingMenuView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.mContext = context;
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// setting_menu_name stays null until this has run. Call setMenuTextName only afterwards.
		mView = LayoutInflater.from(mContext).inflate(R.layout.setting_menu_view, this);
		setting_menu_name = (TextView) mView.findViewById(R.id.setting_menu_name);
	}
	public void setMenuTextName(String menuName){
		setting_menu_name.setText(menuName);
	}

}
