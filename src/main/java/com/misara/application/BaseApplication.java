/*
 * Holds process-wide state and starts third-party SDKs. onCreate stores the instance for
 * getInstance, sets up Bugly crash reporting, JPush and UMeng, and creates the WeChat API. Bugly
 * setup reads the channel and version name through lazy getters. addActivity and removeActivity
 * maintain the activity list that finishAllActivities and finishActivity walk. Channel, device id
 * and version values are looked up on first use and then cached in fields.
 */
package com.misara.application;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.library.utils.SystemDevice;
import com.library.utils.UIUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

public class BaseApplication extends Application {
    /**
     * Public and static, so any class can read or change it; resetSettings sets it back to true.
     */
    public static boolean firstLaunch = true;
    /**
     * Stays null until onCreate runs, so getInstance returns null before the Application is
     * created.
     */
    private static BaseApplication instance = null;
    private String channel;//渠道号
    private String deviceId;
    private String versionName;
    String versionCode;
    private int screenWidth;
    private int screenHeight;
    private IWXAPI wxApi;

    /**
     * TreeSet keeps the ids sorted ascending and drops duplicates. The getters return these live
     * sets, so a change made by one caller is seen by all others.
     */
    private TreeSet<Integer> selectedIds = new TreeSet<>();
    private TreeSet<Integer> pendingIds = new TreeSet<>();

    public TreeSet<Integer> getSelectedIds() {
        return selectedIds;
    }

    public TreeSet<Integer> getPendingIds() {
        return pendingIds;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    private boolean enabled = true;
    /**已打开的Activity列表*/
    private List<Activity> activityStack = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // initCrashReport calls getChannel and getVersionName, which need getApplicationContext,
        // so it must run from onCreate or later.
        initCrashReport();

        // JPush
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // UMeng
        MobclickAgent.setScenarioType(instance, MobclickAgent.EScenarioType.E_UM_NORMAL); // 场景类型
        MobclickAgent.openActivityDurationTrack(false); // 禁止默认的页面统计方式

        // Called for its side effect: the WeChat API is created and registered at startup, and
        // later getWxApi calls return the cached object.
        getWxApi();
    }

    /**
     * 获取全局对象<br>
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public void initCrashReport(){
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(getChannel());       //设置渠道
        strategy.setAppVersion(getVersionName());      //App的版本
        strategy.setAppReportDelay(20000); //设置延迟时间，上报延迟20s  bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        UserPrefs.setLogEnabled(true);
    }



    /**
     * 重置设置<br>
     */
    public void resetSettings() {
        UserPrefs.clearUserData(this);
        UserPrefs.setFirstLogin(this, true);
        firstLaunch = true;
        AppConfig.STATE_P = 2;
    }


    public IWXAPI getWxApi() {
        // The object is created only on the first call, and registerApp is inside the same branch,
        // so registration happens once per process.
        if(wxApi == null){
            wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }



    /**
     * 添加Activity</p>
     */
    public void addActivity(Activity activity){
        // contains compares with equals, so adding an Activity already listed changes nothing. The
        // check is a linear scan of the LinkedList.
        if(!activityStack.contains(activity)){
            activityStack.add(activity);
        }
    }

    /**
     * 移除Activity</p>
     */
    public void removeActivity(Activity activity){
        if(activityStack.contains(activity)){
            activityStack.remove(activity);
        }
    }

    public List<Activity> getActivityStack() {
        return activityStack;
    }

    public void setActivityStack(List<Activity> activityStack) {
        this.activityStack = activityStack;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities(){
        // Calls finish on each Activity not already finishing but removes none of them. The list
        // shrinks only through removeActivity or when setActivityStack replaces it.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Class cls){
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                // Compares full class names as strings, so only an exact class match is finished;
                // subclasses of cls keep running.
                if (TextUtils.equals(cls.getName(), activity.getClass().getName())) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 获取渠道号<br>
     */
    public String getChannel() {
        // Both null and empty trigger a lookup, so if the lookup itself returns empty, it runs
        // again on every call.
        if (TextUtils.isEmpty(channel)) {
            channel = CommonUtils.getChannelName(getApplicationContext());
        }
        return channel;
    }

    public String getStoredToken(){
        return UserPrefs.getUserToken(getApplicationContext(), "");
    }

    public String getStoredUserId(){
        return UserPrefs.getUserId(getApplicationContext(), "");
    }

    /**
     * 获取设备MODEL<br>
     */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备ID<br>
     */
    public String getAppDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SystemDevice.getDeviceId(getApplicationContext());
        }
        return deviceId;
    }

    /**
     * 获取版本名称<br>
     */
    public String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            versionName = UIUtil.getAppVersionName(getApplicationContext());
        }
        Log.i("infozzzzzzzz",""+versionName);
        return versionName;
    }

    /**
     * 获取版本号<br>
     */
    public String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            // The int code becomes text by concatenation; for example, 12 becomes "12".
            versionCode = UIUtil.getAppVersionCode(getApplicationContext()) + "";
        }
        return versionCode;
    }
 /***********************************************屏幕分辨率************************************************************/

    /**
     *
     * 设置设备屏幕分辨率
     *
     * @param width
     *      宽
     * @param height
     *      高
     */
    public void setScreenSize(int width, int height) {
        // Sets both dimensions at once. Until this or one of the single setters is called, both
        // read as 0.
        this.screenWidth = width;
        this.screenHeight = height;
    }
    public int getScreenWidth() {
        return screenWidth;
    }
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
    public int getScreenHeight() {
        return screenHeight;
    }
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
