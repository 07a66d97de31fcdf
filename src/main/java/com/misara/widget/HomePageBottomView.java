/*
 * Compound row that inflates its layout into itself and shows an icon, a name, an info line and a
 * wrapped set of product tags. Callers fill it through the setters. A tap on the right-hand area
 * sends three values to the ClickPositionUrl callback: the stored link, the name plus a fixed
 * suffix, and the last icon URL. The one-argument constructor has to inflate and bind views before
 * setListsner, since that method uses right_icon.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.NewProductTagEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;

import java.util.ArrayList;

public class HomePageBottomView extends LinearLayout {
	public Context mContext;
	public View mView;
	LinearLayout right_icon;
	ImageView icon_raiders;
	TextView icon_raiders_name;
	FlowLayout tags_layout;
	TextView icon_raiders_info;
	/**
	 * Size of the last list passed to setTags; -1 until then.
	 */
	int total = -1;
	TextView text_gl;
	public String news_link = "";
	ClickPositionUrl mPoUrl;
	String logo_image = "";

	public HomePageBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomePageBottomView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		mView = LayoutInflater.from(mContext).inflate(R.layout.home_page_bottom_view, this);
		initView();
		setListsner();
	}

	public void initView() {
		right_icon = (LinearLayout) mView.findViewById(R.id.right_icon);
		icon_raiders = (ImageView) mView.findViewById(R.id.icon_raiders);
		icon_raiders_name = (TextView) mView.findViewById(R.id.icon_raiders_name);
		tags_layout = (FlowLayout) mView.findViewById(R.id.flow_layout);
		icon_raiders_info = (TextView) mView.findViewById(R.id.icon_raiders_info);
		text_gl = (TextView) mView.findViewById(R.id.text_gl);
	}

	public String getNews_link() {
		return news_link;
	}

	public void setNews_link(String news_link) {
		this.news_link = news_link;
	}

	/**
	 * The URL goes through CommonUtils.urlEncode before Picasso loads it. It is stored even when
	 * empty, so the click callback reports what was last set.
	 */
	public void setIcon(String url) {
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(CommonUtils.urlEncode(url)).into(icon_raiders);
		}
		this.logo_image = url;
	}

	public void setInfo(String str) {
		icon_raiders_info.setText(str);
	}

	public void icon_raiders_name(String str) {
		icon_raiders_name.setText(str);
	}

	/**
	 * tags must be non-null because size() is read first; CommonUtils.addProductTags draws the
	 * tags into the flow layout.
	 */
	public void setTags(ArrayList<NewProductTagEntity> tags) {
		total = tags.size();
		CommonUtils.addProductTags(tags, mContext, tags_layout, null);
	}

	/**
	 * Cycles three backgrounds and text colors by i % 3, so positions 0, 3 and 6 share the first
	 * style and 4 gets the second. A negative i gives a negative remainder, matches no branch and
	 * leaves tv unchanged.
	 */
	public void judePositionColor(TextView tv, int i) {

		if (i % 3 == 0) {
			tv.setBackgroundResource(R.drawable.flag_01);
			tv.setTextColor(Color.parseColor("#DE5F5F"));
		} else if (i % 3 == 1) {
			tv.setBackgroundResource(R.drawable.flag_02);
			tv.setTextColor(Color.parseColor("#53B7C4"));
		} else if ((i % 3) == 2) {
			tv.setBackgroundResource(R.drawable.flag_03);
			tv.setTextColor(Color.parseColor("#8857DB"));
		}
	}

	public void setListsner() {
		right_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is sent while the link is empty; mPoUrl must be set through
				// setClickPositionUrl before a tap with a link arrives.
				if(!TextUtils.isEmpty(getNews_link())){
					mPoUrl.clickPosition(getNews_link(), icon_raiders_name.getText().toString()+"-实战攻略", logo_image);
				}
			}
		});
	}
	public interface ClickPositionUrl{
		public void clickPosition(String news_link,String title,String image_url);
	}
	public void setClickPositionUrl(ClickPositionUrl mPoUrl){
		this.mPoUrl = mPoUrl;
	}
}
