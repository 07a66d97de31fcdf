/*
 * A base activity that every screen extends: it fixes portrait orientation with no title bar,
 * inflates subclass layouts into a shared container, and keeps a loading dialog and a per-activity
 * receiver for push messages. Each activity registers its own MessageReceiver in onCreate and
 * unregisters it in onDestroy, so one broadcast reaches every live subclass, and showPopup lets
 * only the top one show the image popup. setupWebView stores the WebView that handleBack walks
 * back through and onDestroy tears down. MyChromeClient sends WebView file-chooser requests to a
 * gallery-or-camera chooser.
 */
package com.misara.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.misara.application.BaseApplication;
import com.misara.broadcast.BroadcastUtils;
import com.misara.net.ApiServiceImpl;
import com.misara.pop.FloatPop;
import com.misara.sdzj.R;
import com.misara.utils.ActivityHelper;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.CommonUtils;
import com.misara.widget.LoadingView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Turns a message broadcast into a floating image popup, taking its image source, title,
     * target and download flag from the JSON in the extras string.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter only lists MESSAGE_ACTION, but the action is checked again before any
            // extras are read.
            if(MESSAGE_ACTION.equals(intent.getAction())){
                String messge = intent.getStringExtra(MESSAGE_KEY);
                String extras = intent.getStringExtra(EXTRAS_KEY);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!BroadcastUtils.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                    try {
                        // getString throws JSONException when any of the four keys is missing, so
                        // a payload without, say, "download" builds no popup and only prints a
                        // stack trace.
                        JSONObject jsonObject = new JSONObject(extras);
                        String imgUrl = jsonObject.getString("src");
                        popupTitle = jsonObject.getString("title");
                        popupUrl = jsonObject.getString("url");
                        popupDownload = jsonObject.getString("download");
                        // A new FloatPop replaces the field on every message, and the dismiss and
                        // click listeners below refer to whichever popup is current through the
                        // field.
                        popup = new FloatPop(context, imgUrl);
                        // The popup is shown before the listeners are attached; showPopup also
                        // dims the window to 0.5 alpha, but only when this activity is on top.
                        showPopup();
                        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Restores the full window brightness that showPopup lowered, on
                                // every dismiss path.
                                windowParams.alpha = 1f;
                                getWindow().setAttributes(windowParams);
                            }
                        });
                        popup.setClickListener(new FloatPop.FloatPopClickListener() {
                            @Override
                            public void onImageClick() {
                                // An empty target only closes the popup; any other target either
                                // names a screen or, if it contains an http or https scheme, is
                                // treated as a link.
                                if (!"".equals(popupUrl)) {
                                    if (!popupUrl.contains("http://") && !popupUrl.contains("https://")) {
                                        // Only four fixed keywords are recognised; the first two
                                        // open MainActivity with the "se" extra set to "1" or "3",
                                        // and any other word opens nothing.
                                        if ("chanpindaquan".equals(popupUrl)) {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, MainActivity.class);
                                            intent.putExtra("se", "1");
                                            activity.startActivity(intent);
                                        } else if ("wode".equals(popupUrl)) {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, MainActivity.class);
                                            intent.putExtra("se", "3");
                                            activity.startActivity(intent);
                                        } else if ("jifen".equals(popupUrl)) {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, ScoreActivity.class);
                                            activity.startActivity(intent);
                                        } else if ("gonglue".equals(popupUrl)) {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, SpeedBeltStrategyActivity.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (popupDownload.equals("1")) {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(popupUrl);
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, BaseWebViewActivity.class);
                                            intent.putExtra("web_url", popupUrl);
                                            intent.putExtra("web_title", popupTitle);
                                            activity.startActivity(intent);
                                        }
                                    }
                                }
                                // Runs after any navigation, so the popup always closes, which
                                // also fires the dismiss listener above.
                                popup.dismiss();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String EXTRAS_KEY = "extras";
    public static final String MESSAGE_ACTION = "com.misara.sdzj.MESSAGE_RECEIVED_ACTION";
    /**
     * Static, so it is shared by every activity: onResume sets it, and both onPause and onDestroy
     * clear it.
     */
    public static boolean isInForeground = false;

    /**
     * Holds this activity as a Context, so inner classes and callbacks can start activities or
     * cast it back to Activity.
     */
    public Context activity;
    public ApiServiceImpl apiServiceImpl;
    private MessageReceiver messageReceiver;
    public LoadingView loadingView;
    ActivityHelper activityHelper;
    Unbinder unbinder;
    public WebView webView;
    LinearLayout contentLayout;
    FloatPop popup;
    ImageView maskView;
    /**
     * Captured once in onCreate, so showPopup and the dismiss listener change and reapply the same
     * attributes object.
     */
    WindowManager.LayoutParams windowParams;
    /**
     * These start empty and are overwritten by each message, and the click handler reads them when
     * tapped.
     */
    String popupTitle = "";
    String popupUrl = "";
    String popupDownload = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window settings have to come before setContentView, or the title feature request
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        apiServiceImpl = new ApiServiceImpl();
        // Every subclass shares this base layout, and its own screen goes into the R.id.content
        // container through inflateContent.
        setContentView(R.layout.base_activity);
        activity = this;
        BaseApplication.getInstance().addActivity(this);

        activityHelper = ActivityHelper.of(this);

        /*
         * setting loading view
         */
        loadingView = new LoadingView(activity);
        loadingView.setMessage("加载中");

        /*
         * content container
         */
        contentLayout = (LinearLayout) findViewById(R.id.content);

        windowParams = getWindow().getAttributes();

        // Registered in onCreate and unregistered in onDestroy, so the receiver lives for the
        // whole activity lifetime, not just while it is visible.
        registerMessageReceiver();
    }

    /**
     * Call this after super.onCreate: it adds the layout to the content container and binds the
     * subclass's ButterKnife fields to the inflated views, keeping the Unbinder for onDestroy.
     */
    public void inflateContent(int layout_id) {

        contentLayout = (LinearLayout) findViewById(R.id.content);
        View inflateView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout_id, contentLayout, true);
        unbinder = ButterKnife.bind(this, inflateView);

    }

    public void setContentVisible(Boolean bool) {
        // INVISIBLE keeps the container's space in the layout, unlike GONE.
        contentLayout.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Null or empty text is ignored, so callers can pass a server message without checking it
     * first.
     */
    public void showToast(String source) {
        if (!TextUtils.isEmpty(source)) {
            Toast.makeText(activity, source, Toast.LENGTH_SHORT).show();
        }
    }

    public void setLoading(boolean isLoading) {
        // Skipped while the activity is finishing or after onDestroy has set loadingView to null,
        // so a late network callback does not touch the dialog.
        if (!((Activity) activity).isFinishing() && loadingView != null) {
            if (isLoading) {
                loadingView.show();
            } else {
                loadingView.dismissWithSuccess();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isInForeground = false;
        // Only a WebView passed to setupWebView is destroyed here; child views are removed first
        // and the field is cleared so handleBack no longer uses it.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        loadingView = null;
        // Pairs with registerMessageReceiver in onCreate.
        unregisterReceiver(messageReceiver);
        BaseApplication.getInstance().removeActivity(this);
        Log.i("ll", "完全退出");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both SDKs are given the pause and resume of every activity through this base class, so
        // subclasses must call super in these overrides.
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
        isInForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        isInForeground = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: returning true stops the default finish, and handleBack decides
        // whether to go back in the WebView or to close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Subclasses can override this to change what back does; by default WebView history is used up
     * before the keyboard is hidden and the activity finishes with its animation.
     */
    protected void handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            CommonUtils.hideSoftInput(this);
            ActivityNavigator.finishWithAnim(this);
        }
    }

    public void setupWebView(final WebView wv, WebViewClient wvClient, WebChromeClient wcClient) {

        // Stored first so handleBack and onDestroy work on this WebView even if setup fails
        // further down.
        webView = wv;
        fixAccessibilityState();

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(false);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.getSettings().setAllowFileAccess(true);

        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        // A fixed mobile user agent is sent in place of the device's own.
        wv.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android; en-us; MI 2S Build/JRO03L) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Connectivity is checked only once, at setup: online pages always bypass the cache, and
        // offline they load only from cache, so uncached pages fail until the WebView is set up
        // again.
        if (CommonUtils.isNetworkAvailable(this)) {
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // 关闭密码保存提醒功能
        if (currentapiVersion <= 18) {
            wv.getSettings().setSavePassword(false);
        }

        // Mixed-content mode is only available from API 21, so older releases keep their default.
        if (currentapiVersion >= 21) {
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (currentapiVersion >= 11) {
            // Software rendering is used for every WebView from API 11 on.
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(wvClient);
        webView.setWebChromeClient(wcClient);

    }

    /**
     * Only on API 17 with accessibility enabled: it calls the hidden setState(0) through
     * reflection, and any failure is swallowed, leaving the state unchanged.
     */
    private void fixAccessibilityState() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        try {
            if (currentapiVersion == 17) {
                final AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (accessibilityManager.isEnabled()) {
                    Method setState = accessibilityManager.getClass().getDeclaredMethod("setState", Integer.TYPE);
                    setState.setAccessible(true);
                    setState.invoke(accessibilityManager, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Holds two callbacks: UploadMsg for the single-Uri openFileChooser overloads and UploadMsg2
     * for onShowFileChooser; whoever handles the result with FILECHOOSER_RESULTCODE must use the
     * one that was set.
     */
    public class MyChromeClient extends WebChromeClient {
        private Activity activity;
        public ValueCallback<Uri> UploadMsg;
        public ValueCallback<Uri[]> UploadMsg2;
        /**
         * Request code given to startActivityForResult, so the host's onActivityResult can tell
         * the chooser result apart from other requests.
         */
        public final static int FILECHOOSER_RESULTCODE = 5173;
        /**
         * Overwritten with the new photo path each time a chooser is built, so after a camera pick
         * it points to where the camera was told to save.
         */
        public String mCameraFilePath = "";

        public MyChromeClient(Activity parentactivity) {
            activity = parentactivity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is only stored here; the result must be sent to it later.
            UploadMsg2 = filePathCallback;
            activity.startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
            return false;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            UploadMsg = uploadMsg;
            activity.startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
        }

        /**
         * The accept type and capture hints are ignored, and every overload opens the same image
         * chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
            UploadMsg = uploadMsg;
            activity.startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
            UploadMsg = uploadMsg;
            activity.startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
        }

        // Create a chooser that offers the gallery and the camera for picking an image
        private Intent createDefaultOpenableIntent() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The chooser's main target is the gallery request for images, and the camera capture
            // is an extra initial choice, so both show in one picker.
            Intent chooser = createChooserIntent(createCameraIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            return chooser;
        }

        // Create a chooser intent to select the source to get image from.
        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            // Takes varargs, so more source intents can be offered next to the main one.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "选择图片");
            return chooser;
        }

        // Create a camera intent that saves the photo into the DCIM folder.
        private Intent createCameraIntent() {
            // Determine Uri of camera image to  save.
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File cameraDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // Creates the DCIM subfolder on demand; mkdirs's result is not checked, so a failure
            // only shows up when the camera writes.
            File file = new File(cameraDataDir.getAbsolutePath() + File.separator + "515aaa");
            file.mkdirs();
            // Naming by the current time in milliseconds gives each chooser a new file, so earlier
            // captures are not overwritten.
            String fileName = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            mCameraFilePath = fileName;
            i.putExtra("orientation", 0);
            Uri uri = Uri.fromFile(new File(fileName));
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            return i;
        }

        /**
         * 根据图片路径获取uri
         *
         * @param context
         * @param imageFile
         * @return
         */
        public Uri getImageContentUri(Context context, File imageFile) {
            String filePath = imageFile.getAbsolutePath();
            // Looks up a MediaStore image row whose DATA column equals the file's absolute path.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");

                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                // If no row is found but the file exists, a new MediaStore row is inserted and its
                // URI returned; a file that does not exist gives null.
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        }
    }

    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();

        IntentFilter filter = new IntentFilter();
        // Priority 1000 puts this receiver early among ordered-broadcast receivers for the same
        // action.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_ACTION);
        // Not exported: only broadcasts from the app itself (MyReceiver) reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, filter);
        }
    }

    public void showPopup() {
        // Every live activity gets the broadcast, and this check lets only the activity whose
        // class is on top of the current task show the popup and dim its window.
        if (isTopActivity(activity, activity.getClass().getName())) {
            maskView = new ImageView(activity);
            // The new ImageView is never attached, so it supplies only a view to the call, and the
            // popup is placed at the window's center.
            popup.showAtLocation(maskView, Gravity.CENTER, 0, 0);
            windowParams.alpha = 0.5f;
            getWindow().setAttributes(windowParams);
        }
    }

    private boolean isTopActivity(Context context, String cmdName) {

        if (context == null || TextUtils.isEmpty(cmdName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager
                .getRunningTasks(1);
        // Looks only at the most recent task, and compares its top activity's class name to the
        // runtime subclass name passed by showPopup; a null context, an empty name or an empty
        // task list gives false.
        return runningTaskInfoList != null && runningTaskInfoList.size() > 0
                && cmdName.equals(runningTaskInfoList.get(0).topActivity.getClassName());
    }
}
