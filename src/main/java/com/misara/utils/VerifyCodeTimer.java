package com.misara.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Resend countdown of a verification-code button: disabled and showing the seconds left while it
 * runs, enabled again with finishText when it ends or is cancelled.
 */
public class VerifyCodeTimer extends CountDownTimer {
    private final Button button;
    private final String finishText;
    private OnFinishListener onFinishListener;

    public VerifyCodeTimer(Button button, String finishText, int totalSeconds, int intervalSeconds) {
        super(totalSeconds * 1000L, intervalSeconds * 1000L);
        this.button = button;
        this.finishText = finishText;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(finishText);
        if (onFinishListener != null) {
            onFinishListener.finish();
        }
    }

    /** Stops the countdown early and resets the button. */
    public void cancel(Button button) {
        cancel();
        button.setEnabled(true);
        button.setText(finishText);
    }

    public interface OnFinishListener {
        void finish();
    }
}
