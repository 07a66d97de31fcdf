/*
 * Bottom popup that offers five loan sort orders as CustomButton items. The constructor inflates
 * the layout, binds the buttons and their clicks through ButterKnife and captures the Activity
 * window attributes. It then sets up the window and labels the buttons. Each tap goes to
 * btnOnclick, and callers can repaint the selection with updateNameColors. Closing the popup
 * writes the window attributes back with alpha 1.0.
 */
package com.misara.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misara.sdzj.R;
import com.misara.utils.AppConfig;
import com.misara.widget.CustomButton;

/**
 * Bottom popup with five sort options. A tap reports a code from 1 to 5 to the listener and stores
 * the same code in AppConfig.LOAN_SORT_STATE, which updateNameColors reads back.
 */
public class LoanTypePop extends PopupWindow {

    Context context;
    View popView;
    WindowManager.LayoutParams windowParams;

    @BindView(R.id.zonghepaiming)
    CustomButton zonghepaiming;
    @BindView(R.id.chenggonglv)
    CustomButton chenggonglv;
    @BindView(R.id.sudu)
    CustomButton sudu;
    @BindView(R.id.lilv)
    CustomButton lilv;
    @BindView(R.id.edu)
    CustomButton edu;

    public LoanTypePop(Context cxt) {
        context = cxt;
        popView = LayoutInflater.from(context).inflate(R.layout.loan_type_pop, null);
        // Must come before updateRankNames, since the CustomButton fields are null until bound. A
        // missing id, or a view of another type, fails here.
        ButterKnife.bind(this, popView);
        // The cast requires an Activity context, and these attributes are written back on dismiss.
        windowParams = ((Activity) context).getWindow().getAttributes();
        initWindow();
        updateRankNames();
    }

    public void updateRankNames() {
        zonghepaiming.setRankName("默认综合排名");
        chenggonglv.setRankName("成功率");
        sudu.setRankName("速度");
        lilv.setRankName("利率");
        // Only lilv is given an image resource here.
        lilv.setImageRank(R.mipmap.jiantoushang);
        edu.setRankName("额度");


    }

    /**
     * Has to be called before any tap, because btnOnclick calls the listener without a null check.
     */
    public void setClickListener(ClickOkListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Codes by button: zonghepaiming 1, chenggonglv 2, sudu 3, lilv 4, edu 5. The listener runs
     * before LOAN_SORT_STATE is written, so during the callback LOAN_SORT_STATE still holds the previous choice.
     */
    @OnClick({R.id.zonghepaiming,R.id.chenggonglv, R.id.sudu, R.id.lilv, R.id.edu})
    public void btnOnclick(View view) {
        // Nothing here dismisses the popup or repaints the colors, so the listener or the caller
        // has to do that.
        switch (view.getId()) {
            case R.id.zonghepaiming:
                clickListener.clickOk(1);
                AppConfig.LOAN_SORT_STATE=1;
                break;
            case R.id.chenggonglv:
                clickListener.clickOk(2);
                AppConfig.LOAN_SORT_STATE=2;
                break;
            case R.id.sudu:
                clickListener.clickOk(3);
                AppConfig.LOAN_SORT_STATE=3;
                break;
            case R.id.lilv:
                clickListener.clickOk(4);
                AppConfig.LOAN_SORT_STATE=4;
                break;
            case R.id.edu:
                clickListener.clickOk(5);
                AppConfig.LOAN_SORT_STATE=5;
                break;
            default:
                break;
        }
    }

    public void initWindow() {
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // The empty BitmapDrawable background lets the outside-touch setting close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimBottompop);
        // Restores full opacity on the Activity window whenever the popup closes, by any route.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
                windowParams.alpha =1.0f;
                ((Activity) context).getWindow().setAttributes(windowParams);
            }
        });
    }

    /**
     * Null until setClickListener runs.
     */
    ClickOkListener clickListener;

    public interface ClickOkListener {
        public void clickOk(int select);
    }

    /**
     * Highlights only the button whose code equals LOAN_SORT_STATE. Any value outside 1 to 5 leaves all
     * colors as they were. lilv always gets 4 as its second argument, and the other buttons get 1.
     */
    public void updateNameColors() {

        // Example: after a tap on lilv, LOAN_SORT_STATE is 4, so this call marks lilv true and the
        // other four false.
        switch (AppConfig.LOAN_SORT_STATE) {
            case 1:
                zonghepaiming.setNameColor(true,1);
                chenggonglv.setNameColor(false,1);
                sudu.setNameColor(false,1);
                edu.setNameColor(false,1);
                lilv.setNameColor(false,4);
                break;
            case 2:
                zonghepaiming.setNameColor(false,1);
                chenggonglv.setNameColor(true,1);
                sudu.setNameColor(false,1);
                edu.setNameColor(false,1);
                lilv.setNameColor(false,4);
                break;
            case 3:
                zonghepaiming.setNameColor(false,1);
                chenggonglv.setNameColor(false,1);
                sudu.setNameColor(true,1);
                edu.setNameColor(false,1);
                lilv.setNameColor(false,4);
                break;
            case 4:
                zonghepaiming.setNameColor(false,1);
                chenggonglv.setNameColor(false,1);
                sudu.setNameColor(false,1);
                edu.setNameColor(false,1);
                lilv.setNameColor(true,4);
                break;
            case 5:
                zonghepaiming.setNameColor(false,1);
                chenggonglv.setNameColor(false,1);
                sudu.setNameColor(false,1);
                edu.setNameColor(true,1);
                lilv.setNameColor(false,4);
                break;
            default:
                break;
        }
    }


}
