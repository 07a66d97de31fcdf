/*
 * Binds product entries to rows with a Picasso-loaded logo, rank icons chosen from the row
 * position, the product name, a star mark, a plain-text introduction and tag views. A holder kept
 * in the view's tag lets recycled rows skip inflation and view lookups. Each bind then resets the
 * logo and the tags, so nothing from a row's previous product carries over.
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
 * Description：利率最低
 */
public class InterestRateAdapter extends BaseListAdapter<ProductEntity> {
    /**
     * One field shared by all rows and reassigned on every getView call, so it refers to the
     * holder of the most recent bind.
     */
    InterestRateViewHolder holder;

    int selectedIndex = -1;

    public InterestRateAdapter(Context context){super(context);}

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){
            holder = new InterestRateViewHolder();
            // The row is inflated with no parent, so layout params on the layout's root are not
            // taken from a parent.
            view = inflater.inflate(R.layout.interest_rate_adapter,null);

            holder.icon = (ImageView) view.findViewById(R.id.icon_product_daquan);
            holder.nameText = (TextView) view.findViewById(R.id.first_name_daquan);
            holder.starBar = (StarBar) view.findViewById(R.id.starBar_daquan);
            holder.tagsLayout = (FlowLayout) view.findViewById(R.id.tags_layout_daquan);
            holder.introText = (TextView) view.findViewById(R.id.bottom_info_daquan);

            holder.sucessTop = (ImageView) view.findViewById(R.id.sucess_top);
            holder.sucessTopJian = (ImageView) view.findViewById(R.id.sucess_top_jian);
            view.setTag(holder);//加入缓存
        }else{
            //有缓存直接取缓存，减少一次绑定时间，引用方便访问
            holder = (InterestRateViewHolder) view.getTag();
        }

        // An empty logo skips loading and puts back the default icon.
        if (!TextUtils.isEmpty(items.get(i).getProduct_logo())){
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(i).getProduct_logo())).into(holder.icon);
        }else{
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }

        // Rank icons follow the position, so the first rows of the list get the top ranks whatever
        // their content.
        CommonUtils.setRankIcons(holder.sucessTop,holder.sucessTopJian,i);
        holder.nameText.setText(items.get(i).getPlatform_product_name());
        // Float.valueOf parses the star string, so a value that is not a number throws
        // NumberFormatException.
        holder.starBar.setStarMark(Float.valueOf(items.get(i).getStar()));
        holder.introText.setText(items.get(i).getProduct_introduct());

        // Removing old tag views before adding new ones keeps a recycled row from showing the
        // previous product's tags as well.
        holder.tagsLayout.removeAllViews();
        CommonUtils.addProductTags(items.get(i).getTag_name(), context, holder.tagsLayout,null);
        return view;
    }


    /**
     * Caches one row's views so that rebinding skips findViewById.
     */
    class InterestRateViewHolder{
        //左边图标
        ImageView icon;
        //产品名称
        TextView nameText;
        //推荐星
        StarBar starBar;
        //标签
        FlowLayout tagsLayout;
        //底部信息
        TextView introText;

        //排名图标
        ImageView sucessTop;
        ImageView sucessTopJian;
    }

}
