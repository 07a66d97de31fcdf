/*
 * Title bar for a home page section that inflates its own layout in onFinishInflate and offers
 * setters for the icon, name, arrow, extra text and the view-all text. Child views are bound only
 * once inflation finishes, so the setters apply to an instance built from XML after
 * onFinishInflate.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.sdzj.R;

public class HomePageTitleView extends LinearLayout {
	public View mView;
	ImageView icon, arr_icon;
	TextView name_text, more_text, card_huankuan;

	public HomePageTitleView(Context context) {
		super(context);
	}

	public HomePageTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mView = LayoutInflater.from(getContext()).inflate(R.layout.home_page_title, this);
		initView();
	}

	public void initView() {
		card_huankuan = (TextView) mView.findViewById(R.id.card_huankuan);
		icon = (ImageView) mView.findViewById(R.id.icon);
		arr_icon = (ImageView) mView.findViewById(R.id.arr_icon);
		name_text = (TextView) mView.findViewById(R.id.name_text);
		more_text = (TextView) mView.findViewById(R.id.more_text);
	}

	/**
	 * 是否显示查看全部
	 */
	public void setcard_huankuan(int i) {
		// i is a View visibility constant such as VISIBLE or GONE, as for the other state setters.
		card_huankuan.setVisibility(i);
	}

	public void setIcon(int icon_res) {
		icon.setImageResource(icon_res);
	}

	public void setIconStr(String url) {
		// Hands the URL to Picasso as given, without the urlEncode step that HomePageBottomView
		// uses.
		Picasso.with(getContext()).load(url).into(icon);
	}

	public void setIconState(int state) {
		icon.setVisibility(state);
	}

	public void setArrIconState(int state) {
		arr_icon.setVisibility(state);
	}

	public void setMoreTextState(int state) {
		more_text.setVisibility(state);
	}

	public void setNameText(String text) {
		name_text.setText(text);
	}

	public void setLookAllAction(OnClickListener listener) {
		card_huankuan.setOnClickListener(listener);
	}

}
