package com.misara.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.AdvertisementEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;

/**
 * Full-screen ad page that counts down from 3 and then opens the main screen, unless skipped
 * first.
 */
public class AdvertiseActivity extends BaseActivity {
    private ImageView adImageView;
    private TextView skipButton;
    private String imageUrl;
    private AdvertisementEntity advertisement;
    /**
     * Cleared by the skip tap and by onDestroy so later ticks neither update the label nor open
     * the main screen again.
     */
    private volatile boolean isCountingDown = true;
    private View skipContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_advertise);
        // readAdvertisement sets imageUrl and initViews binds adImageView, both before
        // the Picasso call. The intent must carry an "advertisement" extra, or readAdvertisement
        // throws.
        readAdvertisement();
        initViews();
        Picasso.with(this).load(imageUrl).into(adImageView);
        skipButton.setText("跳过 3");

        // Timeline: 300 ms, then one-second sleeps showing 2 and then 1. The main screen opens on
        // the 1 tick, about 2.3 s in.
        skipButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 2; i > 0; i--) {
                            try {
                                Thread.sleep(1000);  // 休眠

                                // Checked before posting to the UI thread, so a tick after the
                                // skip tap changes nothing.
                                if (isCountingDown) { //流程走完则不更改UI

                                    final int finalI = i;
                                    runOnUiThread(new Runnable() {  //UI线程内
                                        @Override
                                        public void run() {
                                            // Checked again here: the skip tap may come between
                                            // the post and this run.
                                            if (!isCountingDown) {
                                                return;
                                            }
                                            skipButton.setText("跳过 " + finalI);

                                            if (finalI == 1) {
                                                ActivityNavigator.openMain(AdvertiseActivity.this);
                                            }
                                        }
                                    });
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }).start();
            }
        }, 300);

        skipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before navigating so the countdown thread stops acting.
                isCountingDown = false;

                ActivityNavigator.openMain(AdvertiseActivity.this);
            }
        });
    }

    private void initViews() {
        adImageView = (ImageView) findViewById(R.id.activity_advertise_imgId);
        skipButton = (TextView) findViewById(R.id.btn_goforward);
        skipContainer = findViewById(R.id.tiaozhuan_containerId);
    }

    /**
     * 解析广告数据
     */
    private void readAdvertisement() {
        advertisement = (AdvertisementEntity) getIntent().getSerializableExtra("advertisement");
        if (advertisement.getImg() != null) {
            imageUrl = advertisement.getImg();
        }

    }


    @Override
    protected void onDestroy() {
        // Leaving the ad (back) ends the countdown, so it does not open the main screen later.
        isCountingDown = false;
        super.onDestroy();
    }

}
