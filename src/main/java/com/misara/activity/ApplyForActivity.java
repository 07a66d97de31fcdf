package com.misara.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * In-app web page (banner and notice links, customer service, withdraw rules): the
 * BaseWebViewActivity screen for "web_url"/"web_title", plus the optional "titleState" and
 * picture upload for file inputs on the page (customer-service chat).
 */
public class ApplyForActivity extends BaseWebViewActivity {

    MyChromeClient chromeClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openApplyForPlain sends no titleState; the title bar then keeps what the title chose.
        if (getIntent().hasExtra("titleState")) {
            titleView.setState(getIntent().getIntExtra("titleState", 0));
        }
        chromeClient = new MyChromeClient(this);
        webView2.setWebChromeClient(chromeClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != MyChromeClient.FILECHOOSER_RESULTCODE) {
            return;
        }
        Uri result = null;
        if (resultCode == RESULT_OK) {
            // No data means the camera was chosen; its photo is at mCameraFilePath.
            result = data != null && data.getData() != null ? data.getData()
                    : chromeClient.getImageContentUri(this, new File(chromeClient.mCameraFilePath));
        }
        if (chromeClient.UploadMsg2 != null) {
            chromeClient.UploadMsg2.onReceiveValue(result == null ? null : new Uri[]{result});
            chromeClient.UploadMsg2 = null;
        }
        if (chromeClient.UploadMsg != null) {
            chromeClient.UploadMsg.onReceiveValue(result);
            chromeClient.UploadMsg = null;
        }
    }
}
