/*
 * Lets the user edit the nickname and pick one of four identities, each shown as an icon page in a
 * ViewPager. loadSavedData fills in the stored name and maps the stored identity code to a page
 * and label. The arrows, swipes and restoreIdentity keep the label in step with the page. Saving
 * validates the name, turns the current page into an identity code in AppConfig.IDENTITY_TYPE,
 * then sends both to the server. Two text links open the password flow in mode 3 and the profile
 * screen.
 */
package com.misara.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.misara.adapter.LoopPagerAdapter;
import com.misara.api.ApiService;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

/**
 * 用户名称和身份设置
 */
public class ModifiedIentityActivity extends BaseActivity{
    PublicTitleView titleView;
    ViewPager viewPager;
    LoopPagerAdapter pagerAdapter;
    ImageView leftArrow, rightArrow;
    EditText nameEdit;
    TextView identityText;
    Button saveButton;
    TextView zlText, modifyPassText;
    /**
     * Page order follows the labels in showIdentityText: 上班族, 学生党, 生意人, 自由职业. Page numbers are
     * reduced modulo this length of 4 before use.
     */
    int[] identityIcons = {R.mipmap.gongxinzu_a, R.mipmap.xueshengdang_a, R.mipmap.shengyiren_a, R.mipmap.ziyouzhiye_a};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modified_ientity_activity);
        initViews();
        loadSavedData();
        initListeners();
    }

    public void initViews() {
        zlText = (TextView)findViewById(R.id.modifi_zl);
        modifyPassText = (TextView)findViewById(R.id.modifi_mima);
        titleView = (PublicTitleView)findViewById(R.id.modify_title);
        titleView.setText_name("设置用户名&身份");
        viewPager = (ViewPager)findViewById(R.id.modify_viewpager);
        leftArrow = (ImageView)findViewById(R.id.view_left_modi);
        rightArrow = (ImageView)findViewById(R.id.view_right_modi);
        nameEdit = (EditText)findViewById(R.id.user_name_modi);
        identityText = (TextView)findViewById(R.id.name_choice);
        saveButton = (Button)findViewById(R.id.save_modify);
        // onPageSelected and saveIdentityType take the page number modulo 4, so a page such as 402
        // counts as page 2.
        pagerAdapter = new LoopPagerAdapter(identityIcons, activity);
        viewPager.setAdapter(pagerAdapter);
    }

    public void initListeners() {

        // 修改密码
        modifyPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openModifyPhoneNumber(activity, 3);
            }
        });

        // 查看用户的资料信息
        zlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openPersonalInfor(activity);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitName();
            }
        });
        // The listener is on the whole title view, so a tap anywhere on the title closes the
        // screen.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(ModifiedIentityActivity.this);
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on page 0. Otherwise the label is set to the target page before the
                // pager moves there.
                if(viewPager.getCurrentItem() != 0){
                    showIdentityText(viewPager.getCurrentItem() - 1);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked only when the current page number is exactly 3.
                if(viewPager.getCurrentItem() != 3){
                    showIdentityText(viewPager.getCurrentItem() + 1);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // Swipes reduce the page number modulo 4. For example, page 403 gives 3 and the
                // last label.
                showIdentityText(i % identityIcons.length);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    /**
     * Any value other than 0, 1 or 2, including negatives, shows the last label.
     */
    public void showIdentityText(int identity) {
        if(identity == 0 ) {
            identityText.setText("上班族");

        } else if(identity == 1) {
            identityText.setText("学生党");

        } else if(identity == 2) {
            identityText.setText("生意人");

        } else {
            identityText.setText("自由职业");
        }
    }

    /**
     * 提交用户名称
     */
    public void submitName() {
        // Checks run in order: network, then non-empty name, then nickname format. Only when all
        // three pass is the identity saved and the request sent.
        if(CommonUtils.isNetworkAvailable(activity)){
            if(!TextUtils.isEmpty(nameEdit.getText().toString())) {
                Log.i("zt", nameEdit.getText().toString());
                if(CommonUtils.isValidNickname(nameEdit.getText().toString())) {
                    // Must come before requestModify, which reads AppConfig.IDENTITY_TYPE.
                    saveIdentityType();
                    requestModify();
                } else{
                    // A rejected name gets the emoji message if it contains emoji, otherwise the
                    // length and character rule.
                    if (CommonUtils.containsEmoji(nameEdit.getText().toString())) {
                        showToast("用户名不能包含表情符");
                    }else {
                        showToast("1-20个字符，支持中英文、数字和特殊符号");
                    }
                }
            } else{
                showToast("用户名不能为空");
            }
        } else {
            showToast("请检查网络");
        }
    }

    /**
     * 载入保存的信息
     */
    public void loadSavedData() {
        // The name defaults to "123" when none is saved. The identity default "0" reaches the last
        // branch of restoreIdentity, giving page 403 and 自由职业.
        nameEdit.setText(UserPrefs.getUserName(this, "123"));
        restoreIdentity(Integer.parseInt(UserPrefs.getIndentLogin(this, "0")));
    }

    /**
     * Stored codes differ from page indices: code 1 goes to page 1, code 2 to page 0, code 3 to
     * page 402, and any other code to page 403. Pages 402 and 403 reduce modulo 4 to pages 2 and
     * 3, which saveIdentityType turns back into codes 3 and 4.
     */
    public void restoreIdentity(int identity) {
        if(identity == 1 ) {
            identityText.setText("学生党");
            viewPager.setCurrentItem(1);

        } else if(identity == 2) {
            identityText.setText("上班族");
            viewPager.setCurrentItem(0);

        } else if(identity == 3) {
            identityText.setText("生意人");
            viewPager.setCurrentItem(402);

        } else {
            viewPager.setCurrentItem(403);
            identityText.setText("自由职业");
        }
    }

    /**
     *选择的身份保存
     */
    public void saveIdentityType(){
        // The current item is never negative, so the remainder is 0–3 and every case sets a value.
        // Page 0 gives 2, page 1 gives 1, page 2 gives 3 and page 3 gives 4.
        switch ( viewPager.getCurrentItem() % identityIcons.length ){
            case 0:
                AppConfig.IDENTITY_TYPE = 2;
                break;
            case 1:
                AppConfig.IDENTITY_TYPE = 1;
                break;
            case 2:
                AppConfig.IDENTITY_TYPE = 3;
                break;
            case 3:
                AppConfig.IDENTITY_TYPE = 4;
                break;
        }
    }

    // 提交修改的信息
    public void requestModify() {
        setLoading(true);
        // IDENTITY_TYPE is always 1–4 here.
        ApiService.getInstance().modifyUserIndentRequest(nameEdit.getText().toString().trim(), AppConfig.IDENTITY_TYPE, new ApiCallback<RequestWrapEntity>() {
            @Override
            public void onResponse(RequestWrapEntity result, int id) {
                handleResult(result, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only closes the loading indicator, and nothing is stored.
                setLoading(false);
            }

            public void handleResult(RequestWrapEntity entity, int id){
                setLoading(false);
                if(entity.getCode() == 200 && entity.getError_code() == 0) {
                    showToast("修改成功");
                    // The trimmed name is saved, matching what was sent.
                    UserPrefs.setUserName(activity,nameEdit.getText().toString().trim());
                    // The name and identity are persisted only after the server accepts them.
                    // NEED_REFRESH tells the product list to reload.
                    UserPrefs.setIndentLogin(activity,AppConfig.IDENTITY_TYPE + "");
                    ActivityNavigator.finishWithAnim(ModifiedIentityActivity.this);
                    AppConfig.NEED_REFRESH = true;
                }else{
                     showToast(entity.getError_message());
                }
            }
        });
    }
}
