/*
 * Shows grid cells whose images Picasso loads, each forced to a 90dp height. An odd item count
 * gets one extra cell showing a default image, so the reported count is always even.
 */
package com.misara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.misara.entity.SDZJhotEntity;
import com.misara.sdzj.R;
import com.misara.utils.UiScale;
import com.misara.widget.RoundedImageView;

public class HomeGridAdapter extends BaseListAdapter<SDZJhotEntity> {
    /**
     * One holder field shared by all cells and reassigned on every getView call.
     */
    GridViewHolder holder;

    public HomeGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){
            holder = new GridViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.home_adapter_gridview_item,viewGroup,false);
            holder.image = (RoundedImageView) view.findViewById(R.id.gallery_image);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);//缓存
        }else{
            holder = (GridViewHolder) view.getTag();
        }

        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // The height is applied on every bind, recycled cells included, after UiScale.dp2px
        // converts 90dp to pixels.
        layoutParams.height = UiScale.dp2px(context, 90.0F);
        holder.image.setLayoutParams(layoutParams);

        // With 5 items getCount is 6, so hasAddPlaceholder is true and position 5 (equal to size)
        // gets the default image. Positions 0–4 read items.
        if (hasAddPlaceholder() && i == getItems().size()) {
            Picasso.with(context).load(R.mipmap.fenlei_default).into(holder.image);
        } else {
            Picasso.with(context).load(items.get(i).getSrc()).into(holder.image);
        }
        return view;
    }

    public boolean hasAddPlaceholder() {
        // True only when getCount added a padding cell, which happens when the item count is odd.
        return getItems().size() + 1 == getCount();
    }

    @Override
    public int getCount() {
        // For example 3 becomes 4, while 4 and 0 are returned unchanged.
        int superCount = super.getCount();
        //count奇数，有一个默认的图片
        return superCount%2!=0 ? superCount+1:superCount;
    }

    class GridViewHolder {
        RoundedImageView image;
    }
}
