/*
 * Watches for SMS content changes and, on each change, posts the body of the newest message in
 * either the sent box or the inbox to a Handler. The box is chosen by the inbox flag, which
 * defaults to the sent box and can be switched with setInbox. The message always uses what = 2,
 * and its obj is the body string. That string is empty when the box has no rows, and no message is
 * posted when the query returns null. The same Handler is given to ContentObserver, so onChange
 * runs on that handler's thread.
 */
package com.misara.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

public class SmsContentObserver extends ContentObserver {

    private static String tag = "SMSContentObserver";
    // 获取新消息的方式
    boolean inbox = false;
    /**
     * Every message posted to the handler carries this what value, so the receiver can tell these
     * messages apart.
     */
    private int messageWhat = 2;
    private Context context;
    private Handler handler = null;
    Uri uri;
    Cursor cursor;

    public SmsContentObserver(Context c, Handler handler) {
        super(handler);
        context = c;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {

        String[] projection = new String[] { "_id", "address", "person",
                "body", "date", "type", };

        // 查询发件箱的消息
        if (!inbox) {
            uri = Uri.parse("content://sms/sent");
        } else {// 查询收件箱的消息
            uri = Uri.parse("content://sms/inbox");
        }
        // Sorting by "date desc" puts the newest message in the first row, which is the only row
        // read below.
        cursor = context.getContentResolver().query(uri, projection, null, null, "date desc");

        // A null cursor ends the call without notifying the handler.
        if (null == cursor)
            return;
        StringBuilder smsBuilder = new StringBuilder();

        ContentValues cv = new ContentValues();
        cv.put("read", "1");

        // An empty box leaves the builder empty, so the handler still gets a message, with an
        // empty string.
        if (cursor.moveToFirst()) {
            String body = cursor.getString(cursor.getColumnIndex("body"));
            smsBuilder.append(body);
        }
        // The handler passed to the constructor is used directly here, so it must not be null.
        Message msg = handler.obtainMessage(messageWhat, smsBuilder.toString());
        msg.sendToTarget();

        cursor.close();
    }

    /**
     * Affects only the queries made by later onChange calls.
     */
    public void setInbox(boolean inbox) {
        this.inbox = inbox;
    }
}
