package com.misara.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Receives android.provider.Telephony.SMS_RECEIVED and hands the message text to the listener,
 * which takes the verification code out of it.
 */
public class SmsReceiver extends BroadcastReceiver {
    private OnSmsListener onSmsListener;

    public void setOnSmsListener(OnSmsListener onSmsListener) {
        this.onSmsListener = onSmsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction()) || onSmsListener == null) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        // A long message arrives in several parts; they are joined in order.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        onSmsListener.onSmsReceived(body.toString());
    }

    public interface OnSmsListener {
        void onSmsReceived(String smsContent);
    }
}
