/*
 * A row widget that inflates score_view_item into itself and passes text, images, visibility,
 * enabled state and click listeners on to its child views. The children are looked up by initView.
 * It runs from the context-only constructor, or from onFinishInflate when the view comes from XML.
 * The setters depend on that lookup having already happened.
 */
package com.misara.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;
import com.misara.utils.UiScale;

public class ScoreView extends LinearLayout {

	public Context mContext;
	View mView;
	ImageView share_image_jifen;
	Button go_button;
	ImageView icon;
	TextView info_name;
	TextView introduce;
	TextView state_text;
	TextView add_jf;
	
	/**
	 * XML inflation uses this constructor. It inflates no children, so the fields stay null until
	 * onFinishInflate runs.
	 */
	public ScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext=context;
		
	}
	public ScoreView(Context context) {
		super(context);
		mContext=context;
		// Passing this as the root attaches the layout to this LinearLayout and returns this, so
		// mView is the widget itself.
		mView=LayoutInflater.from(mContext).inflate(R.layout.score_view_item, this);
		initView();
	}
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The framework calls this after it has built the XML child hierarchy, so the layout's
		// views are added after any children declared in XML.
		mView=LayoutInflater.from(mContext).inflate(R.layout.score_view_item, this);
		initView();
	}
	
	public void initView(){
		go_button = (Button) mView.findViewById(R.id.go_button);
		icon = (ImageView) mView.findViewById(R.id.icon);
		share_image_jifen = (ImageView) mView.findViewById(R.id.share_image_jifen);
		info_name = (TextView) mView.findViewById(R.id.info_name);
		introduce = (TextView) mView.findViewById(R.id.introduce);
		state_text = (TextView) mView.findViewById(R.id.state_text);
		add_jf = (TextView) mView.findViewById(R.id.add_jf);
	}
	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setGoButtonState(int state){
		go_button.setVisibility(state);
	}
	public void setGoButtonEndle(boolean endle){
		go_button.setEnabled(endle);
	}
	public void setGoButtonListener(OnClickListener l){
		go_button.setOnClickListener(l);
	}
	public void setAddJifen(String add){
		add_jf.setText(add);
	}
	public void setShareListener(OnClickListener l){
		share_image_jifen.setOnClickListener(l);
	}
	public void setStateText(String text){
		state_text.setText(text);
	}
	public void setFXImage(int res){
		share_image_jifen.setImageResource(res);
	}
	public void setIntroduce(String taskIntroduce){
		introduce.setText(taskIntroduce);
	}
	public void setInfoName(String info){
		info_name.setText(info);
	}
	public void setIcon(int res){
		icon.setImageResource(res);
	}
	/**
	 * The URL is encoded before Picasso loads it. The image arrives asynchronously into icon; an
	 * empty URL, which Picasso refuses, leaves the icon as it is.
	 */
	public void setIconByUrl(String url){
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(CommonUtils.urlEncode(url)).into(icon);
		}
	}
	/**
	 * Makes the icon a 40dp square with a 10dp left margin, converted to pixels by UiScale.
	 * LayoutParams here is LinearLayout's, because this class extends it.
	 */
	public void setLayParamersIcon(){
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.height = UiScale.dp2px(mContext, 40.0F);
		layoutParams.width = UiScale.dp2px(mContext, 40.0F);
		layoutParams.setMargins(UiScale.dp2px(mContext, 10.0F), 0, 0, 0);
		icon.setLayoutParams(layoutParams);
	}
	/**
	 * Takes the same View visibility constants as setGoButtonState.
	 */
	public void setShareImageState(int state){
		share_image_jifen.setVisibility(state);
	}
	
}
