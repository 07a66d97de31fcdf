/*
 * Binds featured-product entries into rows with rank icons chosen by position, a logo, the name,
 * an introduction, an applicant count, the loan maximum and tag chips. Row views are cached in a
 * holder stored as the row's tag. The loan maximum is shortened to units of ten thousand once it
 * reaches 10000.
 */
package com.misara.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.SpeciasecondLevelEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;
import com.misara.widget.FlowLayout;

/**
 * 特色产品
 */
public class SpecialProductAdapter extends BaseListAdapter<SpeciasecondLevelEntity> {
    SpecialProductHolder holder;
    int selectedIndex = -1;

    public SpecialProductAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new SpecialProductHolder();
            convertView = inflater.inflate(R.layout.special_product_adapter, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon_product);
            holder.name = (TextView) convertView.findViewById(R.id.first_name);
            holder.tags = (FlowLayout) convertView.findViewById(R.id.tags_layout_spe);
            holder.bottomInfo = (TextView) convertView.findViewById(R.id.bottom_info);
            holder.highText = (TextView) convertView.findViewById(R.id.high_text);
            holder.successCount = (TextView) convertView.findViewById(R.id.success_count);
            holder.successTop = (ImageView) convertView.findViewById(R.id.sucess_top);
            holder.successTopArrow = (ImageView) convertView.findViewById(R.id.sucess_top_jian);

            convertView.setTag(holder);
        } else {
            holder = (SpecialProductHolder) convertView.getTag();
        }
        // Rank icons depend only on the position and are set before any item data is read.
        CommonUtils.setRankIcons(holder.successTop, holder.successTopArrow, position);

        // Without a logo, the pending Picasso load for this icon is cancelled so the default image
        // is not replaced later.
        if (!TextUtils.isEmpty(items.get(position).getProduct_logo())) {
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(position).getProduct_logo())).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }
        holder.name.setText(items.get(position).getPlatform_product_name());
        holder.bottomInfo.setText(items.get(position).getProduct_introduct());
        // A null count sets empty text, so a recycled row does not keep the previous item's count.
        if (getItem(position).getSuccess_count() != null) {
            holder.successCount.setText(getItem(position).getSuccess_count() + "人已申请");
        } else {
            holder.successCount.setText("");
        }
        // Old chips are removed because the recycled row may still hold another item's tags.
        holder.tags.removeAllViews();
        holder.tags.setTag(1);
        // Integer division drops the remainder. For example, 25000 shows "2万", 10000 shows "1万"
        // and 9999 shows "9999".
        int loanMax = items.get(position).getLoan_max();
        if (loanMax >= 10000) {
            holder.highText.setText(loanMax / 10000 + "万");
        } else {
            holder.highText.setText(loanMax + "");
        }

        CommonUtils.addProductTags(items.get(position).getTag_name(), context, holder.tags, null);
        return convertView;
    }

    class SpecialProductHolder {
        ImageView icon;
        ImageView successTop;
        ImageView successTopArrow;
        TextView name;
        FlowLayout tags;
        TextView bottomInfo;
        TextView highText;
        TextView successCount;
    }
}
