/*
 * Collects a non-empty feedback text, adds device and app details, and submits it in one request.
 * The commit button routes through the activity's onClick, which validates the text before
 * submitFeedback runs. A loading dialog covers the request and is dismissed on both the success
 * and error paths; only a successful response closes the page.
 */
package com.misara.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.LoadingView;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

/**
 * 联系我们页面
 */

public class ContactsUsActivity extends BaseActivity implements OnClickListener {

    private PublicTitleView titleView;
    private Button commitButton;
    private EditText feedbackEdit;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_us);
        initViews();
        setListeners();
        setTitle();
    }

    private void setTitle() {
        titleView.setText_name("提问&反馈&联系我们");
        titleView.setState(View.GONE);
    }

    private void setListeners() {
        // The activity itself is the click listener, and only this button is registered with it,
        // so onClick handles the commit tap alone.
        commitButton.setOnClickListener(this);

        titleView.setBackLeft(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(ContactsUsActivity.this);
            }
        });
    }

    private void initViews() {
        titleView = (PublicTitleView) findViewById(R.id.titleView);
        commitButton = (Button) findViewById(R.id.commitBtn);
        feedbackEdit = (EditText) findViewById(R.id.edit_yijian);
        loadingView = new LoadingView(this);
        loadingView.setMessage("加载中...");

    }

    @Override
    public void onClick(View arg0) {
        // Trimmed before the check, so text made only of spaces counts as empty and is not sent.
        if (!TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
            submitFeedback();
        } else {
            showToast("内容不能为空");
        }
    }

    private void submitFeedback() {
        // Offline, the dialog is never shown and only a toast appears.
        if (CommonUtils.isNetworkAvailable(this)) {
            loadingView.show();
            String content = feedbackEdit.getText().toString().trim();
            String system_version = "" + Build.VERSION.RELEASE;

            int[] screenSize = getScreenSize();
            // Width and height in pixels joined by "x", e.g. 1080 and 1920 give "1080x1920".
            String resolution = screenSize[0] + "x" + screenSize[1];
            String device_adn = "" + Build.MODEL;
            // App name and version name are joined with no separator between them.
            String app_version = getResources().getString(R.string.app_name) + BaseApplication.getInstance().getVersionName();
            String email = "";

            ApiService.getInstance().commitFeedCallbackRequest(content, system_version, resolution, email, device_adn, app_version,
                    new ApiCallback<RequestWrapEntity>() {
                        @Override
                        public void onResponse(RequestWrapEntity response, int id) {
                            handleFeedback(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingView.dismissWithSuccess();
                            showToast("网络信号差，请稍后再试");
                        }

                        public void handleFeedback(RequestWrapEntity entity, int id) {
                            // Dismissed before the checks, so a rejected response also clears the
                            // dialog; in that case no message appears and the page stays open for
                            // another try.
                            loadingView.dismissWithSuccess();
                            if (entity.getCode() == 200) {
                                if (entity.getError_code() == 0) {
                                    showToast("提交成功");
                                    ActivityNavigator.finishWithAnim(ContactsUsActivity.this);
                                }
                            }
                        }

                    });
        } else {
            showToast("请检查网络");
        }
    }

    /**
     * Reads the default display's metrics and returns a two-element array, width first and height
     * second.
     */
    public int[] getScreenSize() {
        int screenWidth = 0;
        int screenHeight = 0;
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        return new int[] { screenWidth, screenHeight };
    }
}
