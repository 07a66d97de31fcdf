package com.misara.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * The lender's application page (the URL from /v1/oauth/application), titled "<name>直通".
 */
public class ApplyForProductActivity extends ApplyForActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lender's pages load as they are: the app's own page links (login.html, productId=
        // and so on) are not caught on them.
        webView2.setWebViewClient(new UrlWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }
}
