/*
 * Receives JPush broadcasts and branches on the intent action. A new registration ID is sent to
 * the server through ApiService. A custom message is passed on inside the app, but only while the
 * app is in the foreground. The other actions are only logged: notification received or opened,
 * rich-push callback, connection change and anything unrecognised. dispatchMessage reads the
 * static BaseActivity.isInForeground flag, so a message that arrives while that flag is false is
 * logged and then goes no further. buildExtrasString turns a bundle's extras into text and expands
 * the JSON extra field key by key.
 */
package com.misara.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.misara.activity.BaseActivity;
import com.misara.api.ApiService;
import com.misara.entity.RequestWrapEntity;
import com.misara.net.ApiServiceImpl;
import com.misara.utils.ApiCallback;
import com.misara.utils.UserPrefs;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom receiver containing Push notification info.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    public ApiServiceImpl apiServiceImpl;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras carry the payload for the registration, message, notification-received and
        // rich-push branches; the connection-change branch reads its value from the intent itself.
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String REGISTRATION_ID = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id " + REGISTRATION_ID);
            UserPrefs.getUserId(context, "");
            UserPrefs.getUserToken(context, "");
            // The ID is sent on each registration broadcast and the result comes back later
            // through this callback. Success is logged only for a matching response; an error
            // produces no log.
            ApiService.getInstance().putRegistrationidcacheRequest(REGISTRATION_ID, new ApiCallback<RequestWrapEntity>() {
                @Override
                public void onResponse(RequestWrapEntity response, int id) {
                    handleRegistrationResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                public void handleRegistrationResponse(RequestWrapEntity result, int id) {
                    // Both checks must pass. For example, code 200 with error_code 1 logs nothing.
                    if (result.getCode() == 200 && result.getError_code() == 0) {
                        Log.i("reid", "推送成功");
                    }
                }
            });

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // dispatchMessage decides whether the message reaches the running UI, based on its
            // foreground check.
            dispatchMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent, so a missing ID is logged as 0.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing, so an absent value is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        // Each key is read with the getter for its stored type: the notification ID as int, the
        // connection change as boolean, and every other key as String. The JSON extra becomes one
        // line per inner key. For example, {"a":1,"b":"x"} gives lines ending in [a - 1] and [b -
        // x].
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string adds no line and only logs, and the loop moves on to the
                // next key.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON adds no lines for this key, but the loop still goes on with
                    // the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Re-broadcasts a custom message to the app's own components only when
     * BaseActivity.isInForeground is true; otherwise nothing is sent.
     */
    private void dispatchMessage(Context context, Bundle bundle) {
        // 若应用在前台，则立即传递给前台应用
        if (BaseActivity.isInForeground) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("com.misara.sdzj.MESSAGE_RECEIVED_ACTION");
            // setPackage limits delivery to receivers inside this app's package.
            msgIntent.setPackage(context.getPackageName());
            msgIntent.putExtra("message", message);
            // The extras are attached only if they parse as a JSON object with at least one key.
            // For example, "{}" parses but has length 0, and "abc" throws JSONException. In both
            // cases the extras are left off, but the message is still broadcast.
            if (!BroadcastUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }
            }
            context.sendBroadcast(msgIntent);
        }
    }
}
