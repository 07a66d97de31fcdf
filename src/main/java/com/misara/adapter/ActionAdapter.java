/*
 * Binds ActionEntity items to rows of the collection_zixun_adapter layout. A view holder is cached
 * in each row's tag, so recycled rows skip findViewById. Cover images load through Picasso from
 * the URL-encoded cover_img.
 */
package com.misara.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misara.entity.ActionEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the activities list: time, title and cover image (the row of CollectionNewsAdapter).
 */
public class ActionAdapter extends BaseListAdapter<ActionEntity> {

    public ActionAdapter(Context context) {
        super(context);
    }

    /**
     * These are thin wrappers over the base list's clearItems and addItems.
     */
    public void clear() {
        clearItems();
    }

    public void addAll(List<ActionEntity> list) {
        addItems(list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ActionHolder holder;
        // A null view means a fresh row, which is inflated and gets its holder cached; otherwise
        // the holder stored on that row earlier is reused.
        if (view == null) {
            holder = new ActionHolder();
            view = inflater.inflate(R.layout.collection_zixun_adapter, viewGroup, false);
            holder.timeText = (TextView) view.findViewById(R.id.data_time);
            holder.titleText = (TextView) view.findViewById(R.id.title);
            holder.icon = (ImageView) view.findViewById(R.id.icon_zixun);
            view.setTag(holder);
        } else {
            holder = (ActionHolder) view.getTag();
        }
        holder.timeText.setText(items.get(i).getCreate_time());
        holder.titleText.setText(items.get(i).getTitle());
        // With no cover, any pending Picasso load on this recycled ImageView is cancelled first,
        // so an earlier row's image cannot land on it after the placeholder is set.
        if (!TextUtils.isEmpty(items.get(i).getCover_img())) {
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(i).getCover_img())).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }
        return view;
    }

    class ActionHolder {
        TextView titleText;
        TextView timeText;
        ImageView icon;
    }
}
