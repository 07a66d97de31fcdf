/*
 * Binds product entries to rows showing a logo, name, position-based rank icons, a star bar or a
 * money figure, an introduction rendered from HTML, an applicant count and tags. Two adapter-wide
 * flags change every row: highlighted shows highLayout in place of the star bar, and topHidden
 * hides both rank icons. Rows are recycled through a holder kept in the view's tag. Neither setter
 * calls notifyDataSetChanged, so visible rows change only on their next bind.
 */
package com.misara.adapter;

import android.content.Context;
import android.text.Html;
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
 * Description：综合
 */
public class CompositeProductAdapter extends BaseListAdapter<ProductEntity> {
    /**
     * One field shared by all rows. It is reassigned on every getView call, so it points at the
     * holder of the row bound most recently.
     */
    CompositeViewHolder holder;
    int selectedIndex = -1;
    boolean highlighted =false;

    public CompositeProductAdapter(Context context){super(context);}


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){
            holder = new CompositeViewHolder();
            view = inflater.inflate(R.layout.composite_adapter_item,null);
            holder.icon = (ImageView) view.findViewById(R.id.icon_product_daquan);
            holder.nameText = (TextView) view.findViewById(R.id.first_name_daquan);
            holder.starBar = (StarBar) view.findViewById(R.id.starBar_daquan);
            holder.tagsLayout = (FlowLayout) view.findViewById(R.id.tags_layout_daquan);
            holder.bottomInfoText = (TextView) view.findViewById(R.id.bottom_info_daquan);
            holder.sucessTop = (ImageView) view.findViewById(R.id.sucess_top);
            holder.sucessTopJian = (ImageView) view.findViewById(R.id.sucess_top_jian);
            holder.topView = view.findViewById(R.id.top_view);
            holder.highText = (TextView) view.findViewById(R.id.high_text);
            holder.highLayout = view.findViewById(R.id.high_layout);
            holder.successCountText = (TextView) view.findViewById(R.id.success_count);
            holder.highMoneyText = (TextView) view.findViewById(R.id.high_money_text);
            view.setTag(holder);
        }else{
            holder = (CompositeViewHolder) view.getTag();
        }

        // Only position 0 shows topView. The else branch hides it again when that view is recycled
        // for another position.
        if (i == 0){
            holder.topView.setVisibility(View.VISIBLE);
        }else{
            holder.topView.setVisibility(View.GONE);
        }
        // An empty logo skips loading and puts back the default icon, so a recycled row drops the
        // previous product's logo.
        if (!TextUtils.isEmpty(items.get(i).getProduct_logo())){
            Picasso.with(context).load(CommonUtils.urlEncode(items.get(i).getProduct_logo())).into(holder.icon);
        }else{
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageResource(R.mipmap.fenlei_default);
        }

        // The rank icons depend only on the position i, so they follow list order rather than any
        // field of the product.
        CommonUtils.setRankIcons(holder.sucessTop,holder.sucessTopJian,i);
        holder.nameText.setText(items.get(i).getPlatform_product_name());
        // For type 5 the star mark is not set, so the reused bar keeps the mark it already had.
        if (items.get(i).getProductType()!=5){// 类型5不设置星级
            holder.starBar.setStarMark(Float.valueOf(items.get(i).getStar()));
        }

        double returnMoney = 0;
        try{
            // getStar is parsed as a double. If parsing fails, the stack trace is printed and the
            // value stays 0.
            returnMoney = Double.parseDouble(items.get(i).getStar());
        }catch(Exception e){
            e.printStackTrace();
        }
        // The cast drops the fraction, for example 99.9 becomes 99.
        long temp=(long) returnMoney;
        String moneyString = temp+"";
        // The test is strictly greater than 10000, so 10000 prints as "10000". 12345 becomes 12345
        // / 10000 = 1 in long division, which prints "1万".
        if (temp>10000){//显示万元
            moneyString = temp/10000+"万";
        }
        holder.highMoneyText.setText(moneyString+"");
        if (highlighted){
            holder.highLayout.setVisibility(View.VISIBLE);
            holder.starBar.setVisibility(View.GONE);
        }else{
            holder.highLayout.setVisibility(View.GONE);
            holder.starBar.setVisibility(View.VISIBLE);
        }

        // Html.fromHtml turns markup in the introduction into styled text.
        holder.bottomInfoText.setText(Html.fromHtml(items.get(i).getProduct_introduct()));
        holder.successCountText.setText(items.get(i).getSuccess_count()+"人已申请");
        // Only hides the icons. When topHidden is false, their visibility is left to setRankIcons.
        if (topHidden) {
            holder.sucessTop.setVisibility(View.INVISIBLE);
            holder.sucessTopJian.setVisibility(View.INVISIBLE);
        }

        // Old tag views must be cleared first, otherwise the previous product's tags on a recycled
        // row would stay next to the new ones.
        holder.tagsLayout.removeAllViews();
        CommonUtils.addProductTags(items.get(i).getTag_name(),context,holder.tagsLayout,null);
        return view;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** 不显示名次 */
    private boolean topHidden = false;

    /**
     * Read in getView on every bind. A change made through setTopHidden shows on the next rebind.
     */
    public boolean isTopHidden() {
        return topHidden;
    }

    public void setTopHidden(boolean topHidden) {
        this.topHidden = topHidden;
    }

    /**
     * Caches one row's views, including both rank icons and the highLayout block that the
     * highlighted flag toggles.
     */
    class CompositeViewHolder {
        //左边图标
        ImageView icon;
        //产品名称
        TextView nameText;
        //推荐星
        StarBar starBar;
        //标签
        FlowLayout tagsLayout;
        //底部信息
        TextView bottomInfoText;
        //排名图标
        ImageView sucessTop;
        ImageView sucessTopJian;
        //顶部空白
        View topView;
        TextView highText;
        //高反现的布局
        View highLayout;
        //已经申请的人
        TextView successCountText;
        TextView highMoneyText;
    }

}
