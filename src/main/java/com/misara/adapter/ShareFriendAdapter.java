package com.misara.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misara.entity.FetchInviteLogEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;

public class ShareFriendAdapter extends BaseListAdapter<FetchInviteLogEntity> {
	
    /**
     * One holder field shared by all rows and reassigned on each getView call.
     */
    ShareFriendViewHolder holder;

    /**
     * Holds the same Context the base class stores in context; getView does not read it.
     */
    private Context mContext;

    public ShareFriendAdapter(Context context){
    	super(context);
    	this.mContext = context;
    }
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		if (view == null) {
            holder = new ShareFriendViewHolder();
            // The row is inflated with no parent, so layout params on the layout's root are not
            // applied from a parent.
            view = inflater.inflate(R.layout.share_friend_bottom_view, null);
            holder.leftText = (TextView) view.findViewById(R.id.left_text);
            holder.middleText = (TextView) view.findViewById(R.id.middle_text);
            holder.rightText = (TextView) view.findViewById(R.id.right_text);
            
            view.setTag(holder);
        } else {
            holder = (ShareFriendViewHolder) view.getTag();
        }
		
		//电话
		holder.leftText.setText(items.get(position).getMobile());
		//状态
		holder.middleText.setText(items.get(position).getStatus());
		//获得金额
		holder.rightText.setText("\u00A5"+CommonUtils.formatMoney(items.get(position).getInvite_money()));
		
		// All three texts are set on every bind, so a recycled row shows only its current entry.
		return view;
	}
	
	/**
	 * Holds the three text views of one row so that rebinding skips findViewById.
	 */
	class ShareFriendViewHolder{
		
		//左边TEXT
		TextView leftText;
		
		TextView middleText;
		
		TextView rightText;
	}
	

	
}
