/*
 * Binds notice entries into rows with a title, a creation time, content and an optional picture.
 * The picture is hidden at the start of every bind and shown again only when the entry has an
 * image address, which Picasso loads after URL encoding. Row views are cached in a holder stored
 * as the row's tag, and a click listener can be registered and kept in listener.
 */
package com.misara.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.NoticeDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;

/**
 * 公共通知
 */
public class NoticeAdapter extends BaseListAdapter<NoticeDataEntity> {
    NoticeHolder holder;
    OnNoticeClickListener listener;
    /**
     * Holds the same context given to super; Picasso loads use it.
     */
    public Context mContext;

    public NoticeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new NoticeHolder();
            convertView = inflater.inflate(R.layout.notice_activity_adapter, null);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.content = (TextView) convertView.findViewById(R.id.info);
            holder.image = (ImageView) convertView.findViewById(R.id.notice_image);
            holder.createTime = (TextView) convertView.findViewById(R.id.create_time);
            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder) convertView.getTag();
        }
        // Hiding first resets recycled rows, so a notice without an image does not show the
        // picture left from an earlier row.
        holder.image.setVisibility(View.GONE);
        holder.title.setText(items.get(position).getTitle());
        holder.createTime.setText(items.get(position).getCreate_time());

        if (!TextUtils.isEmpty(items.get(position).getSrc())) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(CommonUtils.urlEncode(items.get(position).getSrc())).into(holder.image);
        }
        holder.content.setText(items.get(position).getContent());
        return convertView;
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback taking an address and a content title; setOnNoticeClickListener stores it.
     */
    public interface OnNoticeClickListener {
        void onNoticeClick(String url, String content_title);
    }

    class NoticeHolder {
        TextView title;
        ImageView image;
        TextView content;
        TextView createTime;
    }
}
