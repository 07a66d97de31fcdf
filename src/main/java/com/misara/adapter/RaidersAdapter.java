/*
 * Binds product entries to simple rows holding a logo and the product name, reusing rows through a
 * holder kept in the view's tag.
 */
package com.misara.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.RaidersEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;

/**
 *  名称：攻略列表的适配器
 */
public class RaidersAdapter extends BaseListAdapter<RaidersEntity> {
    /**
     * One holder field for all rows, reassigned on each getView call.
     */
    RaidersViewHolder holder;

    public RaidersAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){

            holder = new RaidersViewHolder();
            // Inflating against viewGroup with attachToRoot false applies the layout's root params
            // without adding the row, since the ListView adds it itself.
            view = inflater.inflate(R.layout.speed_bel_adapter_item,viewGroup,false);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        }else{
            holder = (RaidersViewHolder) view.getTag();//有缓存直接取缓存，减少一次绑定时间，引用方便访问，放到holder对象中；
        }
        // Picasso cancels the previous request for this reused ImageView. An empty logo, which
        // Picasso refuses, puts back the default icon instead.
        if (!TextUtils.isEmpty(items.get(i).getProduct_logo())){
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(i).getProduct_logo())).into(holder.icon);
        }else{
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }
        // The name is set on every bind, so a recycled row never keeps the old text.
        holder.nameText.setText(items.get(i).getPlatform_product_name());

        return view;
    }

    /**
     * Holds a row's two views so that rebinding skips findViewById.
     */
    class RaidersViewHolder {
        ImageView icon;
        TextView nameText;
    }
}
