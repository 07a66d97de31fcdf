/*
 * Shows the help centre as an expandable question list that is fully expanded and cannot be
 * collapsed, plus a menu entry for contacting support. The list data is fetched once in onCreate
 * and handed to the adapter, after which every group is expanded. Child taps are passed to the
 * adapter as a selection and the list is redrawn; the contact entry requires complete user info,
 * otherwise the login screen opens.
 */
package com.misara.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.misara.adapter.HelpCenterAdapter;
import com.misara.api.ApiService;
import com.misara.entity.HelpListEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.MyCountMenuView;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

public class HelpCenterActivity extends BaseActivity {

    private ExpandableListView listView;
    private HelpCenterAdapter adapter;
    private PublicTitleView titleView;
    private MyCountMenuView questionMenu;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        questionMenu = (MyCountMenuView) findViewById(R.id.tiwen_helpcenter);
        listView = (ExpandableListView) findViewById(R.id.expandableListView);
        titleView = (PublicTitleView) findViewById(R.id.title_helpcenter);
        questionMenu.setMenu_name("提问&反馈&联系我们");
        questionMenu.setIcon_menu(R.mipmap.tiwen);
        questionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users whose stored info is incomplete are sent to login instead of the feedback
                // form.
                if (UserPrefs.isUserInfoComplete(HelpCenterActivity.this)) {
                    ActivityNavigator.openContactsUs(HelpCenterActivity.this);
                } else {
                    ActivityNavigator.openLogin(HelpCenterActivity.this);
                }
            }
        });
        titleView.setState(View.GONE);
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(HelpCenterActivity.this);
            }
        });
        titleView.setText_name("帮助中心");
        // Clearing the group indicator hides the default expand arrow, matching groups that are
        // always open.
        listView.setGroupIndicator(null);
        adapter = new HelpCenterAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){

            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes every group tap, so a group cannot be collapsed once
                // expanded.
                return true;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {


            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int position, int i1, long l) {
                Log.i("ztztztview",view.toString());
                // The adapter records the tapped child and the redraw shows the change; returning
                // false leaves the tap unconsumed.
                adapter.selectChild(position,i1);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        loadHelpList();
    }
    
    private void loadHelpList() {
        if (CommonUtils.isNetworkAvailable(this)) {
            ApiService.getInstance().helpListData(new ApiCallback<HelpListEntity>() {

                @Override
                public void onResponse(HelpListEntity response, int id) {
                    handleHelpList(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("网络信号差，请稍后再试");
                }

                public void handleHelpList(HelpListEntity entity, int id) {
                    // On a failed response the list stays empty, and no message is shown.
                    if (entity.getCode() == 200) {
                        if (entity.getError_code() == 0) {
                            // Groups are expanded only after the data is set, because the expand
                            // loop counts groups from the adapter.
                            adapter.setData(entity.getData());
                            expandAllGroups(listView);
                        }
                    }
                }
            });
        } else {
            showToast("网络连接不正常");
        }
    }

    /**
     *
     * @param expandableListView 需要展开的listview
     */
    private void expandAllGroups(ExpandableListView expandableListView) {
        // With zero groups the loop does nothing.
        int count = adapter.getGroupCount();
         for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
         }
    }
}
