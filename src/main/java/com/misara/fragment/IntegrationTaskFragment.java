/*
 * Fills a list of score tasks from a UserScoreDataEntity: a fixed row for completing credit data,
 * one row per invite entry and one row per product to apply for. Each row is a ScoreView whose
 * state text reads pending (待完成) when the entry's sign is 0 and done (已完成) otherwise. Share taps
 * on invite rows pass that entry's invite URL to the ShareCallBack given through setCallBack,
 * while product rows open product details. setData uses views found in initUiSize, so it must run
 * after the view is set up.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.misara.entity.UserScoreDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.UserPrefs;
import com.misara.widget.ScoreView;

public class IntegrationTaskFragment extends BaseFragment {
    /**
     * Receives the invite URL of the row whose share control was tapped.
     */
    public interface ShareCallBack {
        public void shareUrl(String url);
    }

    LinearLayout product_score_view;
    ShareCallBack mCallBack;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.integration_task_fragment, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUiSize() {
        product_score_view = (LinearLayout) findViewById(R.id.product_score_view);
        wanshan = (ScoreView) findViewById(R.id.wanshan);
    }

    @Override
    protected void release() {

    }

    /**
     * Fixed row for the credit-data task. setData configures it but does not add it, so it comes
     * from the inflated layout.
     */
    ScoreView wanshan;

    public void setData(final UserScoreDataEntity entitys) {
        // Removes the rows added by an earlier call so that repeated calls do not stack them up.
        product_score_view.removeAllViews();
        wanshan.setInfoName("完善信用资料");
        wanshan.setAddJifen("积分+500");
        wanshan.setIntroduce("信用资料完善至100%");
        wanshan.setIcon(R.mipmap.ic_me_info);
        wanshan.setShareImageState(View.VISIBLE);
        wanshan.setFXImage(R.mipmap.tianxieh);
        // An info_sign of 0 means pending and any other value counts as done. getData() must be
        // non-null, as must the invite and product_apply lists read below.
        if (entitys.getData().getInfo_sign() == 0) {
            wanshan.setStateText("待完成");
        } else {
            wanshan.setStateText("已完成");
        }
        // On this row the share control opens the personal-info screen instead of sharing.
        wanshan.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openPersonalInfor(mContext);
            }
        });
        // Indexes 0 and 1 get the first and second labels and icons, and every later index uses
        // the third ones, so with four invites the fourth row also reads as the third friend.
        final int size = entitys.getData().getInvite().size();
        for (int i = 0; i < size; i++) {
            ScoreView scoreView = new ScoreView(mContext);
            if (i == 0) {
                scoreView.setInfoName("邀请第1名好友");
                scoreView.setAddJifen("积分+" + entitys.getData().getInvite().get(i).getInvite_score());
                scoreView.setIntroduce("邀请第1名好友可得" + entitys.getData().getInvite().get(i).getInvite_score() + "积分");
                scoreView.setIcon(R.mipmap.ic_first_image);
                scoreView.setShareImageState(View.VISIBLE);
                // Copied into a final local so that each listener shares its own entry's URL.
                final String invitr = entitys.getData().getInvite().get(i).getInvite_url();
                if (entitys.getData().getInvite().get(i).getInvite_sign() == 0) {
                    scoreView.setStateText("待完成");
                } else {
                    scoreView.setStateText("已完成");
                }
                scoreView.setShareListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.shareUrl(invitr);
                    }
                });
            } else if (i == 1) {
                scoreView.setInfoName("邀请第2名好友");
                scoreView.setAddJifen("积分+" + entitys.getData().getInvite().get(i).getInvite_score());
                scoreView.setIntroduce("邀请第2名好友可得" + entitys.getData().getInvite().get(i).getInvite_score() + "积分");
                scoreView.setIcon(R.mipmap.ic_every_image);
                scoreView.setShareImageState(View.VISIBLE);
                final String invitr = entitys.getData().getInvite().get(i).getInvite_url();
                if (entitys.getData().getInvite().get(i).getInvite_sign() == 0) {
                    scoreView.setStateText("待完成");
                } else {
                    scoreView.setStateText("已完成");
                }
                scoreView.setShareListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.shareUrl(invitr);
                    }
                });
            } else {
                scoreView.setInfoName("邀请第3名好友");
                scoreView.setAddJifen("积分+" + entitys.getData().getInvite().get(i).getInvite_score());
                scoreView.setIntroduce("邀请第3名好友可得" + entitys.getData().getInvite().get(i).getInvite_score() + "积分");
                scoreView.setIcon(R.mipmap.icic);
                scoreView.setShareImageState(View.VISIBLE);
                final String invitr = entitys.getData().getInvite().get(i).getInvite_url();
                if (entitys.getData().getInvite().get(i).getInvite_sign() == 0) {
                    scoreView.setStateText("待完成");
                } else {
                    scoreView.setStateText("已完成");
                }
                scoreView.setShareListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.shareUrl(invitr);
                    }
                });
            }
            product_score_view.addView(scoreView);
        }

        final int sizes = entitys.getData().getProduct_apply().size();
        for (int i = 0; i < sizes; i++) {
            ScoreView scoreViews = new ScoreView(mContext);
            // Product rows show the go button; of the two share-image calls, the later GONE is the
            // one that takes effect.
            scoreViews.setGoButtonState(View.VISIBLE);
            scoreViews.setShareImageState(View.VISIBLE);
            scoreViews.setIconByUrl(entitys.getData().getProduct_apply().get(i).getProduct_logo());
            scoreViews.setInfoName("申请    " + entitys.getData().getProduct_apply().get(i).getProduct_name());
            scoreViews.setAddJifen("积分+" + entitys.getData().getProduct_apply().get(i).getConfig_credits());
            scoreViews.setIntroduce("点击前往");
            scoreViews.setShareImageState(View.GONE);
            scoreViews.setLayParamersIcon();
            // The row index is stored as the tag and read back as k, so each click listener looks
            // up its own entry in the captured entitys.
            final int position = i;
            scoreViews.setTag(position);
            // A pending application enables the go button and a completed one disables it.
            if (entitys.getData().getProduct_apply().get(position).getApply_sign() == 0) {
                scoreViews.setStateText("待完成");
                scoreViews.setGoButtonEndle(true);
            } else {
                scoreViews.setStateText("已完成");
                scoreViews.setGoButtonEndle(false);
            }
            final int k = (int) scoreViews.getTag();
            scoreViews.setGoButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("score", k + "======");
                    // Opens details for the product at index k, along with the stored user id.
                    ActivityNavigator.openProductDetails(mContext,
                            UserPrefs.getUserId(mContext, ""),
                            entitys.getData().getProduct_apply().get(k).getProduct_id());
                }
            });
            product_score_view.addView(scoreViews);
        }
    }

    /**
     * Must be called before any invite share is tapped; until then mCallBack is null when shareUrl
     * is reached.
     */
    public void setCallBack(ShareCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }
}
