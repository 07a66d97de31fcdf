/*
 * Helpers that send content out of the app: a prefilled SMS draft, a web link to QQ through the
 * Tencent SDK, and a web link to WeChat chat or Moments through the WeChat API held by
 * BaseApplication. Both WeChat methods build the same message from a URL, title and description.
 * They differ only in where the PNG thumbnail comes from, which is either the app logo or a
 * supplied bitmap, and both encode it through toPngBytes. The WeChat paths check first that the
 * client is installed and stop with a toast otherwise. The QQ path keeps a single Tencent instance
 * in a static field that is created on first use.
 */
package com.misara.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.misara.application.BaseApplication;
import com.misara.sdzj.R;

import java.io.ByteArrayOutputStream;

public class ShareUtils {

    /**
     * Created lazily by the first shareToQq call and reused by later ones. It stays null until
     * then.
     */
    public static Tencent tencent;

    public static void sendSms(Context context, String content, String mobile) {
        // The "smsto:" URI plus "sms_body" opens a messaging app with the recipient and text
        // filled in; it does not send anything itself. If no app handles the intent, startActivity
        // throws ActivityNotFoundException.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
        sendIntent.putExtra("sms_body", content);
        context.startActivity(sendIntent);
    }

    public static void shareToQq(Activity activity, String title, String content, String shareUrl) {
    	if (tencent == null) {
    		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		}
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", shareUrl);
        params.putString("title",title);// 标题
        params.putString("summary", content);// 摘要
        params.putString("imageUrl", "http://cdn.example/logo.png");// 网络图片地址
        // Of the three callbacks, only errors are acted on, by logging the error code. Completion
        // and cancellation are ignored, so the caller learns nothing about the outcome.
        tencent.shareToQQ(activity, params, new IUiListener() {

			@Override
			public void onError(UiError error) {
				Log.i("err", error.errorCode+"");
			}

			@Override
			public void onComplete(Object result) {
			}

			@Override
			public void onCancel() {
			}
		});
    }

    public static void noOp() {
    }

    public static void shareWebpageToWeChat(Context context, String title, String descript, String url, boolean toTimeline) {
        // The WeChat API object comes from the application singleton, so any app registration it
        // needs happens there rather than here.
        IWXAPI api = BaseApplication.getInstance().getWxApi();
        // Returns after the toast without building or sending a request.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = descript;
        msg.title = title;
        // The thumbnail is decoded from the app logo on every call and PNG-encoded into the
        // message.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        msg.thumbData = toPngBytes(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string, giving each
        // request its own tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // When true the link goes to Moments (WXSceneTimeline); when false it goes to a chat
        // (WXSceneSession).
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareWebpageWithThumb(Context context, String title, String descript, String url, boolean toTimeline, Bitmap thumbBitmap) {
        IWXAPI api = BaseApplication.getInstance().getWxApi();
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = descript;
        msg.title = title;
        // A null bitmap falls back to the app logo, so callers may omit their own image.
        if (thumbBitmap == null) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            msg.thumbData = toPngBytes(thumb);
        } else {
            msg.thumbData = toPngBytes(thumbBitmap);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output. The bitmap is
     * encoded at its full size without scaling.
     */
    public static byte[] toPngBytes(Bitmap thumb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
