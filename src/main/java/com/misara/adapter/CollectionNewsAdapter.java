/*
 * Binds each collected news entry to a row showing its creation time, title and a cover image that
 * Picasso loads from the URL-encoded cover address. Rows are recycled through a view holder kept
 * in the view's tag. Inflation and findViewById therefore run only when the ListView has no view
 * to reuse.
 */
package com.misara.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.CollInformationEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;

public class CollectionNewsAdapter extends BaseListAdapter<CollInformationEntity>{

    public CollectionNewsAdapter(Context context){
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsViewHolder holder = null;
        if (view == null) {
            holder = new NewsViewHolder();
            // The row is inflated with no parent, so layout params declared on the layout's root
            // are not applied.
            view = inflater.inflate(R.layout.collection_zixun_adapter, null);
            holder.timeText = (TextView) view.findViewById(R.id.data_time);
            holder.titleText = (TextView) view.findViewById(R.id.title);
            holder.icon = (ImageView) view.findViewById(R.id.icon_zixun);
            view.setTag(holder);
        } else {
            holder = (NewsViewHolder) view.getTag();
        }
        // Items are read by index straight from the base class's list, so i must be a valid index
        // into it.
        holder.timeText.setText(items.get(i).getCreate_time());
        holder.titleText.setText(items.get(i).getTitle());
        // Picasso cancels any earlier request for the same ImageView, so a recycled row does not
        // end up with the old row's cover; an empty cover, which Picasso refuses, puts back the
        // default image.
        if (!TextUtils.isEmpty(items.get(i).getCover_img())) {
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(i).getCover_img())).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }
        return view;
    }

    /**
     * Holds one row's three views so that rebinding a recycled row skips findViewById.
     */
    class NewsViewHolder {

        TextView titleText;
        TextView timeText;
        ImageView icon;
    }
}
