/*
 * Binds product entries into a ranked list where each row shows a logo, the name, an introduction,
 * the item's getStar value as the amount text, tag chips and rank decorations chosen only by
 * position. Positions 0 to 2 get their own top badge, positions 3 to 9 get an arrow icon, and
 * later rows show neither. Both decorations are set to visible or gone on every bind, so a
 * recycled row does not keep another position's badge.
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
 * 最高贷款额度
 */
public class MaximumAmountAdapter extends BaseListAdapter<ProductEntity> {
    /**
     * Refers to the holder of the row being bound and is reassigned on every getView call.
     */
    MaximumAmountHolder holder;
    int selectedIndex = -1;

    public MaximumAmountAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new MaximumAmountHolder();
            convertView = inflater.inflate(R.layout.maximum_amount_adapter, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_product_daquan);

            holder.name = (TextView) convertView.findViewById(R.id.first_name_daquan);
            holder.tags = (FlowLayout) convertView.findViewById(R.id.tags_layout_daquan);
            holder.bottomInfo = (TextView) convertView.findViewById(R.id.bottom_info_daquan);
            holder.topIcon = (ImageView) convertView.findViewById(R.id.max_top);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.max_top_jian);

            holder.highMoney = (TextView) convertView.findViewById(R.id.hige_money_text);
            convertView.setTag(holder);
        } else {
            holder = (MaximumAmountHolder) convertView.getTag();
        }
        // Without a logo, the pending load for this icon is cancelled so it cannot replace the
        // default image on a recycled row.
        if (!TextUtils.isEmpty(items.get(position).getProduct_logo())) {
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(position).getProduct_logo())).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }
        holder.name.setText(items.get(position).getPlatform_product_name());
        holder.bottomInfo.setText(items.get(position).getProduct_introduct());
        // The amount text is filled with the item's getStar value as it stands.
        holder.highMoney.setText(items.get(position).getStar());
        // Chips are rebuilt on every bind after the recycled row's old ones are removed.
        holder.tags.removeAllViews();
        CommonUtils.addProductTags(items.get(position).getTag_name(), context, holder.tags, null);
        // For example, position 0 shows top1 and position 2 shows top3, while position 5 hides the
        // badge and shows the arrow below. Position 10 hides both.
        if (position == 0) {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.mipmap.top1);
        } else if (position == 1) {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.mipmap.top2);
        } else if (position == 2) {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.topIcon.setImageResource(R.mipmap.top3);
        } else {
            holder.topIcon.setVisibility(View.GONE);
        }
        // Covers positions 3 through 9 inclusive.
        if (position == 3 || position == 4 || position == 5
                || position == 6 || position == 7 || position == 8 || position == 9) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.mipmap.jian);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class MaximumAmountHolder {
        ImageView icon;
        TextView name;
        TextView highMoney;
        FlowLayout tags;
        TextView bottomInfo;
        ImageView topIcon;
        ImageView arrowIcon;
    }
}
