/*
 * Receives results returned through the WeChat open SDK. The intent that starts or reuses this
 * activity is passed to the app-wide API object, which calls back onReq or onResp. onResp shows a
 * toast naming the outcome and closes the activity.
 */
package com.misara.sdzj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.misara.activity.BaseActivity;
import com.misara.application.BaseApplication;
import com.misara.sdzj.R;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so the getIntent call below returns the new intent rather than the
        // one that created the activity.
        setIntent(intent);
        BaseApplication.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        int messageId;
        // Denied, cancelled and success codes each get their own message, and any other code falls
        // through to the unknown message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                messageId = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                messageId = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_OK:
                messageId = R.string.errcode_success;
                break;
            default:
                messageId = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
        finish();
    }
}
