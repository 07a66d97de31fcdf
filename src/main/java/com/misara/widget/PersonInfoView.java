/*
 * A reusable form row that inflates its own layout and then acts as a facade over the child views.
 * It holds a title, a text field, a two-option radio group, a right-hand label with an icon, and
 * an auto-fill label. Callers configure and read the children only through the setters and
 * getters. The child references are filled by initView once XML inflation finishes, so every
 * accessor depends on onFinishInflate having run.
 */
package com.misara.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misara.sdzj.R;

public class PersonInfoView  extends LinearLayout{

	Context mContext;
	View mView;
	TextView title_per,fill_text,automatically_fill;
	EditText edit_text;
	MDMRadioButton first,second;
	RadioGroup mdm;
	ImageView iamge;
	RelativeLayout layout;
	public PersonInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}
	public PersonInfoView(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Inflating with this as the root attaches the layout's children directly to this
		// LinearLayout, so mView is this view and the lookups in initView search its children.
		mView = LayoutInflater.from(mContext).inflate(R.layout.person_info_view, this);
		initView();
	}
	/**
	 * Caches each child in a field that the methods below dereference. Those fields stay null
	 * until this runs from onFinishInflate.
	 */
	public void initView(){
		mdm = (RadioGroup)mView.findViewById(R.id.mdm);
		first = (MDMRadioButton)mView.findViewById(R.id.first);
		second = (MDMRadioButton)mView.findViewById(R.id.second_pp);
		layout = (RelativeLayout)mView.findViewById(R.id.layout);
		edit_text=(EditText)mView.findViewById(R.id.edit_text);
		
		title_per = (TextView)mView.findViewById(R.id.title_per);
		fill_text = (TextView)mView.findViewById(R.id.fill_text);
		automatically_fill = (TextView)mView.findViewById(R.id.automatically_fill);
		iamge = (ImageView)mView.findViewById(R.id.iamge);
	}
	public void setFirstText(String str){
		first.setText(str);
	}
	public void setSecondText(String str){
		second.setText(str);
	}
	public void setFirstRadioButton(boolean isTrue){
		first.setChecked(isTrue);
	}
	public void setSecongRadioButton(boolean isTrue){
		second.setChecked(isTrue);
	}
	public void setRadioState(int state){
		mdm.setVisibility(state);
	}
	public void setBg(int color){
		layout.setBackgroundColor(color);
	}
	public void setTitleName(String str){
		title_per.setText(str);
	}
	public void setInputTypeEdit(int inputType){
		edit_text.setInputType(inputType);
	}
	public void setEditLength(int count){
		// Replaces any existing filters with one length cap. For example, passing 11 stops input
		// at 11 characters.
		edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
	}
	public void setEditState(int state){
		edit_text.setVisibility(state);
	}
	public void setEditHint(String hint){
		edit_text.setHint(hint);
	}
	public void setEditTextStr(String str){
		edit_text.setText(str);
	}
	public void setEditListener(TextWatcher listener){
		// Adds a watcher rather than replacing one, so calling this repeatedly stacks watchers.
		edit_text.addTextChangedListener(listener);
	}
	public void setRightState(int state){
		// The label and its icon always share the same visibility constant.
		fill_text.setVisibility(state);
		iamge.setVisibility(state);
	}
	public void setRightText(String str){
		fill_text.setText(str);
	}
	public void setRightListener(OnClickListener listener){
		fill_text.setOnClickListener(listener);
	}
	public String getRightText(){
		return fill_text.getText().toString();
	}
	public void setAutomaticallyfill(String str){
		automatically_fill.setText(str);
	}
	public void autoState(int state){
		automatically_fill.setVisibility(state);
	}
	
	public void setRightTextListener(View.OnClickListener listener){
		fill_text.setOnClickListener(listener);
	}
	
	public void setFillListener(){
		
	}
	public String getAutoTextStr(){
		return automatically_fill.getText().toString();
	}
	public String getEditStr(){
		return edit_text.getText().toString();
	}
	public String getEditHint(){
		return edit_text.getHint().toString();
	}
	/**
	 * Maps the checked button to 1 for first and -1 when nothing is checked. Any other checked id,
	 * such as second_pp, yields 2.
	 */
	public int getCheckId(){
		int id = mdm.getCheckedRadioButtonId();
		if (id ==-1) {
			return -1;
		}
		if (id == R.id.first) {
			return 1;
		}
		return 2;
	}
	public void setDigits(String limit){
		// Only characters contained in limit are accepted. For example, "0123456789X" allows
		// digits and X.
		edit_text.setKeyListener(DigitsKeyListener.getInstance(limit));
	}
}
