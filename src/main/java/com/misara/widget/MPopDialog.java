/*
 * Shows a server-supplied popup image in a dialog, limited by a per-screen count of remaining
 * shows (home, mine, other) kept in UserPrefs. createAndShowDialog first resets all three counts
 * to push_times on the first response of a new day. It then picks one count and one AppConfig flag
 * from type and the ViewPager page, and loads the image with Picasso. The dialog is built or
 * re-shown only when the bitmap arrives. onDismiss uses the type stored by the latest
 * createAndShowDialog call to clear that screen's flag and decrement its count.
 */
package com.misara.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.misara.application.BaseApplication;
import com.misara.entity.PopupEntity;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;
import com.misara.utils.UserPrefs;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class MPopDialog implements DialogInterface.OnDismissListener {

    private Context context;
    /**
     * Created lazily in onBitmapLoaded, so it stays null until the first image has loaded; later
     * shows reuse it.
     */
    private Dialog popDialog;
    private View popView;
    private ImageView dialog_pic;
    private ImageView close_img;
    /**
     * 0 means home, 1 mine and 2 other; it is overwritten on every createAndShowDialog call and
     * read by onDismiss.
     */
    private int type;
    /** Picasso keeps targets weakly, so the image being loaded keeps its target here. */
    private Target imageTarget;

    public MPopDialog(Context context) {
        this.context = context;
        this.initDialog();
    }

    private void initDialog() {
        initViews();
        initListener();
    }

    private void initListener() {
        //点击关闭dialog
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popDialog != null) {
                    popDialog.dismiss();
                }
            }
        });
    }

    private void initViews() {
        popView = LayoutInflater.from(context).inflate(R.layout.dialog_imgpop, null);
        dialog_pic = (ImageView) popView.findViewById(R.id.dialog_pic);
        close_img = (ImageView) popView.findViewById(R.id.close_img);
        // The close button stays hidden until a bitmap has loaded, so an empty dialog offers no
        // close control.
        close_img.setVisibility(View.GONE);

        // The cast requires dialog_pic's parent in dialog_imgpop to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog_pic.getLayoutParams();
        params.width = BaseApplication.getInstance().getScreenWidth() - 100;
        // Keeps a 630:770 aspect ratio with integer division, e.g. a 1080 px screen gives width
        // 980 and height 980*770/630 = 1197.
        params.height = params.width * 770 / 630;
        dialog_pic.setLayoutParams(params);
    }

    public void dismissDialog() {
        popDialog.dismiss();
    }

    public void setDialog_picClickListener(View.OnClickListener listener) {
        dialog_pic.setOnClickListener(listener);
    }

    public void createAndShowDialog(PopupEntity popupEntity, ViewPager viewPager, int type) {
        this.type = type;
        Log.i("infotime", popupEntity.getTime());
        // The first ten characters of the time string are the day key, so getTime must return at
        // least ten characters or substring throws.
        String res_day = popupEntity.getTime().substring(0, 10);
        // Only a response with code 200 and error_code 0 can reset counts or show anything.
        if (popupEntity.getCode() == 200 && popupEntity.getError_code() == 0) {
            if (!UserPrefs.isPopupDaySaved(context, res_day)) {//或者今天第一次进入首页
                UserPrefs.savePopupDay(context, res_day);
                //每天首次进入时重置各界面的弹窗次数
                UserPrefs.setHomePopupTimes(context, popupEntity.getData().getPush_times());
                UserPrefs.setMinePopupTimes(context, popupEntity.getData().getPush_times());
                UserPrefs.setOtherPopupTimes(context, popupEntity.getData().getPush_times());
            }
            int showTimes;
            boolean needShow;
            //这部分是客户端次数控制
            if (viewPager != null) {
                // Home counts only on pager page 0 with type 0, and mine only on page 3 with type
                // 1; any other pairing suppresses the popup. A count that was never stored reads
                // as 3.
                if (viewPager.getCurrentItem() == 0 && type == 0) {//当前为首页
                    showTimes = UserPrefs.getHomePopupTimes(context, 3);
                    needShow = AppConfig.showHomePopup;
                } else if (viewPager.getCurrentItem() == 3 && type == 1) {//当前为我的
                    needShow = AppConfig.showMinePopup;
                    showTimes = UserPrefs.getMinePopupTimes(context, 3);
                } else {
                    needShow = false;
                    showTimes = 0;
                }
            } else {
                // Without a pager, only type 2 can show a popup.
                if (type == 2) {//其他地方
                    needShow = AppConfig.showOtherPopup;
                    showTimes = UserPrefs.getOtherPopupTimes(context, 3);
                } else {
                    needShow = false;
                    showTimes = 0;
                }
            }
            //还有剩余次数且需要显示时才弹出
            if (showTimes >= 1 && needShow) {
                if (popupEntity.getData() != null && popupEntity.getData().getImg() != null) {
                    Picasso.with(context)
                            .load(popupEntity.getData().getImg())
                            .transform(new RoundedCornersTransformation(10, 0))
                            .into(imageTarget = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    close_img.setVisibility(View.VISIBLE);
                                    dialog_pic.setImageBitmap(bitmap);
                                    if (popDialog != null) {
                                        // Dismissing here fires onDismiss, which decrements the
                                        // count, before the dialog is shown again.
                                        if (popDialog.isShowing()) {//避免多次执行
                                            popDialog.dismiss();
                                        }
                                        popDialog.show();
                                    } else {
                                        popDialog = new Dialog(context, R.style.rotation_load_dialog);
                                        popDialog.setContentView(popView);
                                        // Touching outside and pressing back both dismiss, so
                                        // every way of closing ends in onDismiss.
                                        popDialog.setCanceledOnTouchOutside(true);
                                        popDialog.setCancelable(true);
                                        popDialog.setOnDismissListener(MPopDialog.this);
                                        popDialog.show();
                                    }
                                }

                                // A failed load shows nothing and leaves the count and flag
                                // unchanged.
                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                    close_img.setVisibility(View.GONE);
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {//如果手机屏幕上点击其他地方，也会关闭
        //dialog消失时候执行
        //回来清楚标记
        if (type == 0) {
            AppConfig.showHomePopup = false;
            UserPrefs.setHomePopupTimes(context, UserPrefs.getHomePopupTimes(context, 3) - 1);
        } else if (type == 1) {
            AppConfig.showMinePopup = false;
            UserPrefs.setMinePopupTimes(context, UserPrefs.getMinePopupTimes(context, 3) - 1);
        } else if (type == 2) {
            AppConfig.showOtherPopup = false;
            UserPrefs.setOtherPopupTimes(context, UserPrefs.getOtherPopupTimes(context, 3) - 1);
        }
    }
}
