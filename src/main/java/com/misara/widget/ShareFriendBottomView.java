/*
 * A bottom bar widget with three text labels, left, middle and right, inflated from
 * share_friend_bottom_view. Both constructors inflate the layout into this view and bind the
 * labels through initView. The setters therefore work whether the view is built in code or from
 * XML.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.sdzj.R;

public class ShareFriendBottomView extends LinearLayout {

	
	private Context mContext; 
	private View mView;
	TextView left_text;
	TextView middle_text;
	TextView right_text;
	
	public ShareFriendBottomView(Context context) {
		super(context);
		this.mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.share_friend_bottom_view, this);
		initView();
	}
	public ShareFriendBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.share_friend_bottom_view, this);
		initView();
	}
	/**
	 * mView is this view, since inflate attached the layout to it, so the lookups search the
	 * inflated children.
	 */
	public void initView(){
		left_text = (TextView) mView.findViewById(R.id.left_text);
		middle_text = (TextView) mView.findViewById(R.id.middle_text);
		right_text = (TextView) mView.findViewById(R.id.right_text);
	}
	public void setLeft_text(String text){
		left_text.setText(text);
	}
	public void setMiddle_text(String text){
		middle_text.setText(text);
	}
	public void setRight_text(String text){
		right_text.setText(text);
	}
}
