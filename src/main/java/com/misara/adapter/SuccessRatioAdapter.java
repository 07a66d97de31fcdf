/*
 * Binds product entries into ranked rows with rank icons chosen by position, a logo, the name, a
 * star rating from getStar, an introduction and tag chips. Row views are found once per inflated
 * row and kept in a holder set as the row's tag. Logos load through Picasso after URL encoding,
 * and entries without one get a default image after any pending load for that icon is cancelled.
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
import com.misara.widget.StarBar;

/**
 * 产品大全适配器
 */
public class SuccessRatioAdapter extends BaseListAdapter<ProductEntity> {
    /**
     * Refers to the holder of the row being bound and is reassigned on every getView call.
     */
    SuccessRatioHolder holder;
    ImageView arrowView;
    int selectedIndex = -1;

    public SuccessRatioAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new SuccessRatioHolder();
            convertView = inflater.inflate(R.layout.success_ratio_adapter, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_product_daquan);
            holder.successTop = (ImageView) convertView.findViewById(R.id.sucess_top);
            holder.successTopArrow = (ImageView) convertView.findViewById(R.id.sucess_top_jian);
            holder.name = (TextView) convertView.findViewById(R.id.first_name_daquan);
            holder.star = (StarBar) convertView.findViewById(R.id.starBar_daquan);
            holder.tags = (FlowLayout) convertView.findViewById(R.id.tags_layout_daquan);
            holder.bottomInfo = (TextView) convertView.findViewById(R.id.bottom_info_daquan);

            convertView.setTag(holder);
        } else {
            holder = (SuccessRatioHolder) convertView.getTag();
        }
        // The cancel in the else branch keeps an earlier load for this recycled icon from
        // replacing the default image.
        if (!TextUtils.isEmpty(items.get(position).getProduct_logo())) {
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(position).getProduct_logo())).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }
        // Rank icons are reset from the position on every bind, so recycled rows get the icons for
        // their new place.
        CommonUtils.setRankIcons(holder.successTop, holder.successTopArrow, position);

        holder.name.setText(items.get(position).getPlatform_product_name());
        // The getStar value is converted with Float.valueOf for the star bar.
        holder.star.setStarMark(Float.valueOf(items.get(position).getStar()));
        holder.bottomInfo.setText(items.get(position).getProduct_introduct());
        // Removing chips first clears tags left on a recycled row.
        holder.tags.removeAllViews();
        CommonUtils.addProductTags(items.get(position).getTag_name(), context, holder.tags, null);
        return convertView;
    }


    class SuccessRatioHolder {
        ImageView icon;
        TextView name;
        StarBar star;
        FlowLayout tags;
        TextView bottomInfo;
        ImageView successTop;
        ImageView successTopArrow;
    }
}
