/*
 * Binds product entries into popularity rows showing a logo, the name, a usage count, an
 * introduction, the getStar value as text and tag chips. Row views are found once per inflated row
 * and cached in a holder stored as its tag. Logos load through Picasso after URL encoding, and
 * entries without one fall back to a default image after any pending load is cancelled.
 */
package com.misara.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.ProductEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;
import com.misara.widget.FlowLayout;

/**
 * 人气推荐
 */
public class PopularityAdapter extends BaseListAdapter<ProductEntity> {
    PopularityHolder holder;
    int selectedIndex = -1;

    public PopularityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new PopularityHolder();
            convertView = inflater.inflate(R.layout.ren_qi_adapter, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_product_daquan);
            holder.name = (TextView) convertView.findViewById(R.id.first_name_daquan);
            holder.successNum = (TextView) convertView.findViewById(R.id.sucess_num_daquan);
            holder.tags = (FlowLayout) convertView.findViewById(R.id.tags_layout_daquan);
            holder.bottomInfo = (TextView) convertView.findViewById(R.id.bottom_info_daquan);
            holder.commentText = (TextView) convertView.findViewById(R.id.cmt_text);
            convertView.setTag(holder);
        } else {
            holder = (PopularityHolder) convertView.getTag();
        }
        // The cancel in the else branch stops an earlier request for this recycled icon from
        // replacing the default image.
        if (!TextUtils.isEmpty(items.get(position).getProduct_logo())) {
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(position).getProduct_logo())).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }
        holder.name.setText(items.get(position).getPlatform_product_name());
        // The count text shows getUse_count, and the comment text below shows getStar.
        holder.successNum.setText(items.get(position).getUse_count());
        holder.bottomInfo.setText(items.get(position).getProduct_introduct());
        holder.commentText.setText(items.get(position).getStar());
        // The previous item's chips are cleared before the tags for this item are added.
        holder.tags.removeAllViews();
        CommonUtils.addProductTags(items.get(position).getTag_name(), context, holder.tags, null);
        return convertView;
    }

    class PopularityHolder {
        ImageView icon;
        TextView name;
        TextView commentText;
        TextView successNum;
        FlowLayout tags;
        TextView bottomInfo;
    }
}
