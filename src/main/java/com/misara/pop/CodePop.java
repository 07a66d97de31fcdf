/*
 * Popup that shows a web page in a WebView, passing the view's measured width to the page. The
 * constructor inflates the layout, sets up the window, finds the WebView and schedules the load,
 * then configures the WebView settings. Because the load runs 200 ms later on a Handler, all
 * settings are in place before loadUrl. The request carries an X-Token header from UserPrefs.
 * Dismissing the popup calls the listener set by setDismissListener.
 */
package com.misara.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.misara.application.BaseApplication;
import com.misara.sdzj.R;
import com.misara.utils.UiScale;
import com.misara.utils.UserPrefs;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class CodePop extends PopupWindow {

    String url = "";
    WebView webView;
    private Context context;
    private View view;
    public interface CodePopDismissListener{
           public void onDismissed();
    }
    CodePopDismissListener dismissListener;
    public CodePop(Context cxt,String url){
        super(cxt);
        Log.i("infoweb",url);
        context = cxt;
        view = LayoutInflater.from(context).inflate(R.layout.code_pop,null);
        this.url = url;
        initWindow();
        bindWebView();
        loadPage(webView,this.url);
    }

    public void bindWebView(){
        webView = (WebView) view.findViewById(R.id.webview_QR);
        // The delay lets layout run first, because before the view is measured getMeasuredWidth
        // returns 0. new Handler() binds to the constructing thread's Looper, so construct on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("web_view",""+webView.getMeasuredWidth());
                // Appended with no separator: a url ending in '?' and a measured width of 600 give
                // '...?size=588'.
                url += "size="+(webView.getMeasuredWidth()-12);
                Map<String,String> map=new HashMap<>();
                // Falls back to an empty token if none is stored. The header map applies to this
                // loadUrl call.
                map.put("X-Token", UserPrefs.getUserToken(BaseApplication.getInstance().getApplicationContext(),""));
                webView.loadUrl(CodePop.this.url,map);
            }
        },200);
    }

    public void initWindow(){
        setContentView(view);
        setWidth(UiScale.getScreenWidth()- UiScale.dp2px(context,40));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottompop);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDismissed();
            }
        });
    }

    public void setDismissListener(CodePopDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void loadPage(WebView web, String url) {
        fixAccessibilityBug();

        web.setWebViewClient(new WebViewClient()//设置WebViewClient
        {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        web.getSettings().setJavaScriptEnabled(true);//启用js
        web.getSettings().setBuiltInZoomControls(false);
        // Wide viewport off, together with overview mode and an initial scale of 100, keeps the
        // page at 100% within the popup's width.
        web.getSettings().setUseWideViewPort(false);

        web.getSettings().setDomStorageEnabled(true);
        web.setScrollContainer(false);
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);

        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setLoadsImagesAutomatically(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.setInitialScale(100);
    }

    private void fixAccessibilityBug() {
        int currentApi = Build.VERSION.SDK_INT;
        try {
            // Acts only on API 17 with accessibility on, where it reflectively calls the manager's
            // setState(int) with 0. Any reflection failure is swallowed, and the page still loads.
            if (Build.VERSION_CODES.JELLY_BEAN_MR1 == currentApi) {
                AccessibilityManager am = (AccessibilityManager) context
                        .getSystemService(Context.ACCESSIBILITY_SERVICE);
                boolean isEnabled = am.isEnabled();
                if (isEnabled) {
                    Method setStateMethod = am.getClass()
                            .getDeclaredMethod("setState", Integer.TYPE);
                    setStateMethod.setAccessible(true);
                    setStateMethod.invoke(am, 0);
                }
            }
        } catch (Exception e) {
        }
    }
}
