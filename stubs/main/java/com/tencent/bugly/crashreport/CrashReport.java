/*
 * Stand-in for the Bugly crash-report SDK (com.tencent.bugly:crashreport). The real SDK contacts
 * its report server as soon as it is initialised, and no outside host can be reached here; this
 * plain stand-in keeps the app's calls and only logs that reporting is set up.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reporting stand-in initialised for " + appId);
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        initCrashReport(context, appId, debug);
        Log.i("CrashReport", "channel " + strategy.appChannel + ", version " + strategy.appVersion
                + ", report delay " + strategy.appReportDelay + " ms");
    }

    public static class UserStrategy {
        private String appChannel;
        private String appVersion;
        private long appReportDelay;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public UserStrategy setAppReportDelay(long appReportDelay) {
            this.appReportDelay = appReportDelay;
            return this;
        }
    }
}
