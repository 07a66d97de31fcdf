/*
 * Shows a modal, untitled dialog with a transparent window background and a message line that
 * callers can change. Both dismiss methods close it in the same way.
 */
package com.misara.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.misara.sdzj.R;

/**
 * Modal loading HUD: a spinner over a dark rounded box with a short message.
 */
public class LoadingView extends Dialog {
    private TextView messageText;

    public LoadingView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_loading_view);
        // Without a transparent window background, the dialog's default frame would show around
        // the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        messageText = (TextView) findViewById(R.id.widget_loading_text);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void dismissWithSuccess() {
        // The isShowing check makes a call on a dialog that is already closed, or was never shown,
        // do nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    public void dismissWithFailure() {
        dismissWithSuccess();
    }
}
