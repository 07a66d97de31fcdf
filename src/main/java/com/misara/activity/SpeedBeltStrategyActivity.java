/*
 * Loan-strategy screen that fills three areas from three requests made on every onResume. One area
 * holds hot action images (type 15, up to 5), one holds newer article views (type 12, up to 100),
 * and a grid holds raiders (category 1, up to 100). A raiders response splits its list: the first
 * 12 go to the grid, and the rest wait until the show-all view is tapped. Clicking any item opens
 * BaseWebViewActivity with that item in its extras. The hot images start it with request code 101,
 * and when that request returns result code 200, only the hot strip is loaded again.
 */
package com.misara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.misara.adapter.RaidersAdapter;
import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.ActionAllEntity;
import com.misara.entity.ActionEntity;
import com.misara.entity.RaidersAllDataEntity;
import com.misara.entity.RaidersEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UiScale;
import com.misara.utils.UserPrefs;
import com.misara.widget.MyGridView;
import com.misara.widget.NewGLView;
import com.misara.widget.PublicTitleView;
import com.misara.widget.RoundedImageView;

import java.util.ArrayList;

import okhttp3.Call;

public class SpeedBeltStrategyActivity extends BaseActivity {

    PublicTitleView titleView;
    LinearLayout hotLayout;
    MyGridView gridView;
    RaidersAdapter adapter;
    /**
     * Hot action list. Each type 15 response replaces it, and the hot image click listeners look
     * items up in it by index.
     */
    ArrayList<ActionEntity> actions;
    View showAllView;
    /**
     * Raiders shown at once, at most 12. The grid adapter gets exactly this list.
     */
    ArrayList<RaidersEntity> firstRaiders;
    /**
     * Raiders past the 12th, held back until show-all is tapped. The list is empty when a response
     * has 12 or fewer.
     */
    ArrayList<RaidersEntity> moreRaiders;
    LinearLayout newStrategyLayout;

    /**
     * Loading is done in onResume rather than here, so the data is fetched again each time the
     * screen returns to the front.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed_belt_activity);
        this.initViews();
        this.bindListeners();
    }

    public void initViews() {

        newStrategyLayout = (LinearLayout) findViewById(R.id.new_gonglue);
        showAllView = findViewById(R.id.show_all);
        firstRaiders = new ArrayList<RaidersEntity>();
        moreRaiders = new ArrayList<RaidersEntity>();
        actions = new ArrayList<ActionEntity>();
        hotLayout = (LinearLayout) findViewById(R.id.ho_layout);
        titleView = (PublicTitleView) findViewById(R.id.quick_loan_strategy);
        // The title is fixed here and never replaced by a response.
        titleView.setText_name("速贷攻略");

        gridView = (MyGridView) findViewById(R.id.gridView);
        adapter = new RaidersAdapter(activity);
        gridView.setAdapter(adapter);

    }

    public void bindListeners() {

        // The held-back raiders are appended after the first 12, and the view hides itself. The
        // next raiders response clears both lists and the adapter again.
        showAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.addItems(moreRaiders);
                showAllView.setVisibility(View.GONE);
            }
        });

        // Only the title's back control closes the screen, through setBackLeft.
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.finishWithAnim(SpeedBeltStrategyActivity.this);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //速贷界面热点攻略点击事件
                if (CommonUtils.isNetworkAvailable(activity)) {
                    // The grid has no header, so i indexes the adapter directly. An item without a
                    // news link does nothing on click.
                    if (!TextUtils.isEmpty(adapter.getItem(i).getNews_link())) {

                        Intent intent = new Intent(activity, BaseWebViewActivity.class);
                        intent.putExtra("web_url", adapter.getItem(i).getNews_link());
                        intent.putExtra("web_title", adapter.getItem(i).getPlatform_product_name() + "-实战攻略");
                        intent.putExtra("changshi", 3);
                        intent.putExtra("ishidelike", true);
                        intent.putExtra("is_product_loto", 1);
                        intent.putExtra("product_logo_url", adapter.getItem(i).getProduct_logo());
                        startActivity(intent);

                        ((Activity) activity).overridePendingTransition(R.anim.left_out,
                                R.anim.left_in);

                    }

                } else {

                    showToast("请检查网络");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when the screen comes back from any web page it opened, so all three areas are
        // reloaded then.
        loadAll();
        MobclickAgent.onPageStart("速贷攻略");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("速贷攻略");
        MobclickAgent.onPause(this);
    }

    public void loadAll() {

        if (CommonUtils.isNetworkAvailable(activity)) {
            // The three requests run in parallel. The loading state is cleared by the raiders
            // response or error, or by an actions error.
            setLoading(true);
            // Argument order is type, part, count: five hot actions, then up to a hundred type 12
            // articles.
            loadActions(15, 1, 5);
            loadActions(12, 1, 100);
            loadRaiders(1,100);
        } else
            showToast("请检查网络");

    }

    private void loadRaiders(int categroyId,int pageSize) {

        ApiService.getInstance().getHomePageGonglve(categroyId,pageSize,new ApiCallback<RaidersAllDataEntity>() {

            @Override
            public void onResponse(RaidersAllDataEntity response, int id) {
                handleResponse(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoading(false);
                showToast("数据加载失败");
            }

            public void handleResponse(RaidersAllDataEntity response, int id){

                setLoading(false);
                if(response.getCode() == 200  && response.getError_code() == 0){

                    // Clearing the adapter and both lists first stops repeated onResume loads from
                    // piling up duplicate rows.
                    adapter.clearItems();
                    firstRaiders.clear();
                    moreRaiders.clear();

                    // the first 12 are shown at once, the rest behind "show all"
                    if(response.getData().getList().size() > 12)
                    {
                        // Example: 30 items put indexes 0 to 11 in the grid and 12 to 29 behind
                        // show-all. Exactly 12 items take the else branch, so all of them show and
                        // show-all is hidden.
                        showAllView.setVisibility(View.VISIBLE);

                        for(int i = 0;i < 12;i++){

                            firstRaiders.add(response.getData().getList().get(i));

                        }

                        for(int i = 12;i < response.getData().getList().size();i++){

                            moreRaiders.add(response.getData().getList().get(i));

                        }
                    }

                    else{

                        showAllView.setVisibility(View.GONE);
                        // With 12 or fewer items, the response's own list is used as firstRaiders
                        // and is not copied.
                        firstRaiders = response.getData().getList();

                    }

                        adapter.addItems(firstRaiders);

                }

                else{

                    // On an error code, only show-all is hidden. Grid items from an earlier load
                    // stay.
                    showAllView.setVisibility(View.GONE);

                }

            }
        });

    }

    /**
     * type picks the area to fill: 15 fills the hot strip, and any other value fills the article
     * layout. part and nums are passed to the request unchanged. type is final because the
     * callback reads it.
     */
    private void loadActions(final int type, int part, int nums) {

        ApiService.getInstance().getHomePageActivity(type,part,nums, new ApiCallback<ActionAllEntity>() {

            @Override
            public void onResponse(final ActionAllEntity response, int id) {
                handleResponse(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                setLoading(false);
                showToast("加载数据失败");

            }

            public void handleResponse(final ActionAllEntity response, int id){

                // On an error code neither area changes, and this path does not clear the loading
                // state.
                if (response.getCode() == 200 && response.getError_code() == 0) {

                    if (type == 15) {

                        actions.clear();

                        // The field now refers to this response's list. Hot image clicks read it
                        // through SpeedBeltStrategyActivity.this.actions, so a later reload
                        // changes what an older image's index points to.
                        actions = response.getData().getList();
                        showHotActions(actions);

                    } else {

                        // Removing the old views first makes each load replace the article views
                        // instead of adding to them.
                        newStrategyLayout.removeAllViews();
                        final int counts = response.getData().getList().size();
                        for (int i = 0; i < counts; i++) {

                            NewGLView view = new NewGLView(activity);
                            // The tag carries the row index. The click listener reads it back to
                            // find the item in the same response's list.
                            view.setTag(i);
                            view.setImage(response.getData().getList().get(i).getCover_img());
                            view.setNew_time(response.getData().getList().get(i).getCreate_time());
                            view.setTitle_new(response.getData().getList().get(i).getTitle());
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    int index = (Integer) view.getTag();
                                    Intent into1 = new Intent(activity,
                                            BaseWebViewActivity.class);
                                    // The whole ActionEntity goes into the intent. This compiles
                                    // only if the type is Serializable or Parcelable.
                                    into1.putExtra("actiondetial", response.getData().getList().get(index));
                                    into1.putExtra("web_title", response.getData().getList().get(index).getTitle());
                                    startActivity(into1);
                                    ((Activity) activity).overridePendingTransition(R.anim.left_out,
                                            R.anim.left_in);

                                }
                            });
                            newStrategyLayout.addView(view);

                        }

                    }
                }
            }
        });

    }

    /**
     * Builds one rounded image per hot action, with a fixed pixel size chosen by screen width.
     * Each image loads its cover through Picasso and opens the action's detail page on click.
     */
    public void showHotActions(ArrayList<ActionEntity> actions) {

        final int counts = actions.size();
        int screenWidth = BaseApplication.getInstance().getScreenWidth();

        LinearLayout.LayoutParams para;
        int px;
        int wi;

        // Example: a 1080-wide screen gets 390 by 240 px, and a 720-wide one gets 260 by 160 px.
        // All three tiers keep the same 13:8 ratio.
        if (screenWidth >= 1440) {
            px = 520;
            wi = 320;
        } else if (screenWidth >= 1080) {
            px = 390;
            wi = 240;
        } else {
            px = 260;
            wi = 160;
        }

        // One LayoutParams object is shared by every image in the strip.
        para = new LinearLayout.LayoutParams(px, wi);

        // Only a left gap of 5 dp converted to pixels, so the images are spaced on one side.
        para.setMargins(UiScale.dp2px(activity, 5.0f), 0, 0, 0);

        // Old images are removed so that a reload from onActivityResult or onResume replaces the
        // strip.
        hotLayout.removeAllViews();

        for (int index = 0; index < counts; index++) {

            RoundedImageView image = new RoundedImageView(activity);

            image.setCornerRadius(UiScale.dp2px(activity, 4.0f));

            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            image.setLayoutParams(para);

            // The tag holds the index the click listener uses to find the action in the actions
            // field.
            image.setTag(index);
            Picasso.with(activity).load(actions.get(index).getCover_img()).into(image);

            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    int index = (Integer) view.getTag();
                    if (!UserPrefs.isUserInfoComplete(activity)) {

                        Intent into1 = new Intent(activity,
                                BaseWebViewActivity.class);
                        into1.putExtra("actiondetial", SpeedBeltStrategyActivity.this.actions.get(index));
                        into1.putExtra("web_title", "攻略详情");
                        // Request code 101 is the one onActivityResult checks before reloading the
                        // hot strip.
                        startActivityForResult(into1, 101);
                        ((Activity) activity).overridePendingTransition(R.anim.left_out,
                                R.anim.left_in);

                    } else {
                        Intent into1 = new Intent(activity,
                                BaseWebViewActivity.class);
                        into1.putExtra("actiondetial", SpeedBeltStrategyActivity.this.actions.get(index));
                        into1.putExtra("web_title", "攻略详情");
                        startActivityForResult(into1, 101);
                        ((Activity) activity).overridePendingTransition(R.anim.left_out,
                                R.anim.left_in);

                    }

                }
            });

            hotLayout.addView(image);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 for request 101 leads to a reload, and only when the network is up.
        // Every other combination is ignored.
        if (resultCode == 200) {
            switch (requestCode) {
                case 101:
                    if (CommonUtils.isNetworkAvailable(activity)) {

                        loadActions(15, 1, 5);

                    }
                    break;
                default:
                    break;
            }
        }
    }

}
