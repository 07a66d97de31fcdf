package com.misara.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the Geetest captcha dialog (the Geetest SDK's web captcha, which cannot be had
 * here). It shows itself with the challenge; "验证" closes it and answers the GtListener with the
 * JSON the verify step sends on: geetest_challenge, geetest_validate (lower-case hex MD5 of the
 * challenge) and geetest_seccode (validate + "_jordan", no "|": the app puts GET values into the
 * URL unescaped, and a strict server refuses a raw "|"), as the app's server checks them.
 * "取消", the back key or a tap outside cancel it (OnCancelListener, then gtCallClose).
 */
public class GtDialog extends Dialog {
    private final String challenge;
    private GtListener gtListener;

    public GtDialog(final Context context, String gt, String challenge, boolean success) {
        super(context, R.style.confirm_dialog);
        this.challenge = challenge;
        setContentView(R.layout.widget_gt_dialog);
        ((TextView) findViewById(R.id.gt_challenge)).setText(challenge);
        findViewById(R.id.gt_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
        findViewById(R.id.gt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // The callers never call show(): it shows itself once they have set their listeners.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    show();
                }
            }
        });
    }

    public void setGtListener(GtListener listener) {
        gtListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (gtListener != null) {
            gtListener.gtCallReady(true);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (gtListener != null) {
            gtListener.gtCallClose();
        }
    }

    private void verify() {
        String validate = CommonUtils.md5Hex(challenge);
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "_jordan");
        } catch (JSONException e) {
            if (gtListener != null) {
                gtListener.gtError();
            }
            return;
        }
        dismiss();
        if (gtListener != null) {
            gtListener.gtResult(true, result.toString());
        }
    }

    public interface GtListener {
        void gtResult(boolean success, String result);

        void gtCallClose();

        void gtCallReady(Boolean status);

        void gtError();
    }
}
