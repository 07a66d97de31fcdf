/*
 * Start screen. onCreate sets up the storage directories, the UI and device helpers and screen
 * scaling, then schedules one of three destinations, each opened 2 s after it is chosen. When
 * isFirstLogin returns true, the advertisement request decides. A success with a non-empty image
 * URL starts the image fetch and opens the advertisement page. Every other outcome, including no
 * network, opens the main page. All delayed steps go through one Handler, which onDestroy empties
 * and sets to null.
 */
package com.misara.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.library.storage.dir.DirectoryManager;
import com.library.utils.CommonUtil;
import com.library.utils.SystemDevice;
import com.library.utils.UIUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.misara.api.ApiService;
import com.misara.application.NewsDirectoryContext;
import com.misara.entity.AdvertisementDataEntity;
import com.misara.entity.AdvertisementEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UiScale;
import com.misara.utils.UserPrefs;

import okhttp3.Call;

/**
 * Start screen. After a 2 s delay it opens the guide, the advertisement or the main page.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Image URL from the last successful advertisement response.
     */
    private String imageUrl;
    /**
     * Shared by all three delayed navigations. It is null once onDestroy has run, which the
     * response-driven paths check for.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // Helpers and scaling are set up before any navigation is scheduled, so the next screen
        // finds them ready.
        initHelpers();
        UiScale.init(this);

        // The guide opens when isFirstLogin returns false; otherwise the advertisement (or, failing
        // that, the main page) opens.
        if (!UserPrefs.isFirstLogin(this))
            goToGuide();
        else
            loadAdvertisement();

    }

    private void goToGuide() {
        // Called synchronously from onCreate, so the handler is always non-null here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.openGuidePage(SplashActivity.this);
            }
        }, 2000);
    }

    private void loadAdvertisement() {
        // The 2 s wait starts only after the response arrives, so the advertisement or main page
        // opens after network time plus 2 s.
        if (CommonUtils.isNetworkAvailable(this)) {

            ApiService.getInstance().getAdvertisementData(new ApiCallback<AdvertisementDataEntity>() {
                @Override
                public void onResponse(AdvertisementDataEntity response, int id) {
                    handleResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Any request failure falls back to the main page.
                    goToMain();
                }

                public void handleResponse(AdvertisementDataEntity response, int id) {
                    if (response.getCode() == 200 && response.getError_code() == 0) {
                        imageUrl = response.getData().getImg();

                        if (!TextUtils.isEmpty(imageUrl)) {
                            // The image fetch is started but not waited for. The advertisement
                            // page is scheduled at once.
                            loadImage(imageUrl);
                            showAdvertisement(response.getData());
                        } else
                            goToMain();

                    } else
                        goToMain();
                }
            });
        } else
            goToMain();
    }

    private void showAdvertisement(final AdvertisementEntity advertisement) {
        if (handler == null) {  // the answer came after onDestroy
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.openAdvertise(SplashActivity.this, advertisement);
            }
        }, 2000);
    }

    private void goToMain() {
        if (handler == null) {  // the answer came after onDestroy
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.openMain(SplashActivity.this);
            }
        }, 2000);
    }

    /**
     * Starts a Picasso fetch whose callbacks do nothing, so this class does not use the bitmap.
     */
    private void loadImage(String imageUrl) {
        Picasso.with(this).load(imageUrl).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    public void initHelpers() {
        // The directory layout is rooted at the app's base path, and createAll then creates every
        // directory in it.
        DirectoryManager.init(new NewsDirectoryContext(CommonUtil.getBasePath(this)));
        DirectoryManager.getInstance().createAll();
        UIUtil.initUIUtil(this);
        SystemDevice.initDevice(this);
    }

    @Override
    protected void onDestroy() {
        // The pending step must not open the guide or the main page once the splash is gone.
        handler.removeCallbacksAndMessages(null);
        // Setting it to null makes the guards in showAdvertisement and goToMain drop network
        // answers that arrive after destruction.
        handler = null;
        super.onDestroy();
    }

}
