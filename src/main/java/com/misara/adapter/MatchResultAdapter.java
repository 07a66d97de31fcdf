/*
 * Binds product-match entries from the inherited items list into rows showing a logo, the product
 * name, an applicant count, a match label, a star rating, an introduction and tag chips. Row views
 * are found once per inflated row and kept in a holder set as the row's tag. Logos load through
 * Picasso, and a row without a logo cancels any pending load for its icon and shows a default
 * image.
 */
package com.misara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.MatchResultListBean;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;
import com.misara.widget.FlowLayout;
import com.misara.widget.StarBar;

/**
 * 产品匹配列表Adapter
 */
public class MatchResultAdapter extends BaseListAdapter<MatchResultListBean> {
    /**
     * Refers to the holder of the row being bound; every getView call reassigns it before using
     * it.
     */
    MatchResultHolder holder;

    public MatchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new MatchResultHolder();
            convertView = inflater.inflate(R.layout.match_result_adapter, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_match);
            holder.name = (TextView) convertView.findViewById(R.id.match_name);
            holder.belong = (TextView) convertView.findViewById(R.id.name_belong);
            holder.bottomInfo = (TextView) convertView.findViewById(R.id.bottom_info_match);
            holder.star = (StarBar) convertView.findViewById(R.id.match_star);
            holder.successCount = (TextView) convertView.findViewById(R.id.success_count);

            holder.tags = (FlowLayout) convertView.findViewById(R.id.tags_layout_match);
            convertView.setTag(holder);
        } else {
            holder = (MatchResultHolder) convertView.getTag();
        }

        // The cancel in the else branch matters for recycled rows, because an earlier Picasso
        // request for the same ImageView could otherwise finish later and replace the default
        // image.
        if (!TextUtils.isEmpty(items.get(position).getProduct_logo())) {
            // The logo address goes through CommonUtils.urlEncode before Picasso loads it.
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(position).getProduct_logo())).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }
        holder.name.setText(items.get(position).getPlatform_product_name());
        holder.successCount.setText(items.get(position).getSuccess_count() + "人已申请");
        // An unnecount of 0 gives the "智能匹配" label in one colour. Any other value, for example 2,
        // gives "接近匹配" in another colour.
        if (items.get(position).getUnnecount() == 0) {
            holder.belong.setText("智能匹配");
            holder.belong.setTextColor(Color.parseColor("#00c97c"));
        } else {
            holder.belong.setText("接近匹配");
            holder.belong.setTextColor(Color.parseColor("#96beaf"));
        }
        holder.star.setStarMark(Float.valueOf(items.get(position).getStar()));
        holder.bottomInfo.setText(items.get(position).getProduct_introduct());
        // Chips are removed first because a recycled row still holds the previous item's tags. New
        // ones are added only for a non-null, non-empty tag list.
        holder.tags.removeAllViews();
        if (items.get(position).getTag_name() != null && items.get(position).getTag_name().size() > 0) {
            CommonUtils.addProductTags(items.get(position).getTag_name(), context, holder.tags, null);
        }
        return convertView;
    }

    class MatchResultHolder {
        ImageView icon;
        TextView name;
        TextView successCount;
        TextView belong;
        StarBar star;
        FlowLayout tags;
        TextView bottomInfo;
    }
}
