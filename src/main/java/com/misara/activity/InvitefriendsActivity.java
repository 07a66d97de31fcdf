/*
 * Runs the invite-friends screen. On creation it builds the QR-code URL from the API host, wires
 * the share and navigation buttons, and fetches the user's invite info (greeting, reward text,
 * share link, SMS text) and the invite log. Share buttons read the fetched shareLink and SMS
 * sending reads smsContent, so both stay empty until loadInviteInfo succeeds. Picking a contact
 * from the SMS row leads to onActivityResult, which extracts a number, asks for confirmation,
 * opens the SMS app and reports the invite to the server, after which the log is reloaded. The
 * QR-code popup is toggled over codeLayout, and the window is dimmed while it shows.
 */
package com.misara.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misara.api.ApiService;
import com.misara.entity.FetchInviteLogTotalEntity;
import com.misara.entity.InviteAllEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.pop.CodePop;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.ShareUtils;
import com.misara.utils.SmsContentObserver;
import com.misara.widget.PublicTitleView;
import com.misara.widget.ShareFriendBottomView;

import okhttp3.Call;

public class InvitefriendsActivity extends BaseActivity implements CodePop.CodePopDismissListener {

    CodePop codePop;
    /**
     * Built in onCreate from the current API host and handed to CodePop whenever a new popup is
     * created.
     */
    String qrcodeUrl = "";
    /**
     * Filled by loadInviteInfo; the share listeners read it at tap time, so they send an empty
     * link until that request succeeds.
     */
    String shareLink = "";


    // 联系人请求代码
    private static final int CONTACT_REQUEST_CODE = 1;

    // 手机号码
    String phoneNumber = "";

    PublicTitleView titleView;

    /**
     * The window's attribute object, cached in initViews; showPopup and hidePopup change its alpha
     * and push it back with setAttributes to dim and restore the screen.
     */
    WindowManager.LayoutParams windowParams;

    RelativeLayout codeLayout;

    LinearLayout fetchLayout;

    TextView sinaText;
    TextView qqShareText;
    TextView wechatFriendText;
    TextView wechatText;

    TextView userNameText;
    TextView introduceText;
    TextView lookMoreText;

    RelativeLayout smsLayout;

    SmsContentObserver smsObserver;

    // 短信发送成功标识
    private static String SMS_SEND_ACTION_NAME = "SMS_SEND_ACTIOIN";
    // 短信接收成功标识
    private static String SMS_DELIVERED_ACTION_NAME = "SMS_DELIVERED_ACTION";

    /**
     * Message body from loadInviteInfo; sendSms will not open the SMS app while it is empty.
     */
    String smsContent = "";
    TextView bottomText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_friends_activity);
        // The host is read once at creation, so the URL keeps that host for the life of this
        // activity.
        qrcodeUrl = ApiService.getInstance().getHost() +"/v1/invite/qrcode?";
        Log.i("zt", "" +qrcodeUrl);
        // initViews must run before bindListeners, which sets listeners on the views it looks up;
        // the network calls come last because their callbacks write into those views.
        initViews();
        bindListeners();
        loadInviteInfo();
        loadInviteLog();
    }

    public void initViews() {
        introduceText = (TextView) findViewById(R.id.intro_duce);
        userNameText = (TextView) findViewById(R.id.user_name);
        sinaText = (TextView) findViewById(R.id.sina);
        qqShareText = (TextView) findViewById(R.id.qq_share);
        wechatFriendText = (TextView) findViewById(R.id.wechart_firend);
        fetchLayout = (LinearLayout) findViewById(R.id.fetch_layout);

        windowParams = getWindow().getAttributes();

        codeLayout = (RelativeLayout) findViewById(R.id.code_layout);

        lookMoreText = (TextView) findViewById(R.id.look_more_text);

        smsLayout = (RelativeLayout) findViewById(R.id.layout_sms);

        bottomText = (TextView) findViewById(R.id.bottom_text);
        bottomText.setText("*邀请函&邮件邀请用户 需在其注册成功后才能显示在列表中");

        titleView = (PublicTitleView) findViewById(R.id.share_friend);
        titleView.setText_name("邀好友得现金");
        titleView.setTextNameColor(Color.parseColor("#FFDDA1"));
        titleView.setBackImage(R.mipmap.jinsefanhui_h_huang);
        titleView.setScoreBG();
        wechatText = (TextView) findViewById(R.id.wechart);

    }


    /**
     * Creates the popup lazily and registers this activity for its dismissal. Because hidePopup
     * clears codePop, each reopen builds a fresh CodePop with the url passed in. A visible popup
     * is hidden, otherwise it is shown.
     */
    public void togglePopup(String url) {
        if (codePop == null) {
            codePop = new CodePop(activity, url);
            codePop.setDismissListener(this);
        }

        if (codePop.isShowing()) {
            hidePopup();
        } else {
            showPopup();
        }
    }

    public void showPopup() {
        // Gravity.CENTER with zero offsets centres the popup on screen; codeLayout only supplies
        // the window to attach to.
        codePop.showAtLocation(codeLayout, Gravity.CENTER, 0, 0);
        windowParams.alpha = 0.5f;
        getWindow().setAttributes(windowParams);
    }

    /**
     * Reached both from a tap while the popup is visible and from the popup's own dismissal
     * callback. Alpha 1.0 undoes the dimming, and clearing codePop makes togglePopup build a new
     * one next time.
     */
    public void hidePopup() {
        codePop.dismiss();
        windowParams.alpha = 1.0f;
        getWindow().setAttributes(windowParams);
        codePop = null;
    }

    public void bindListeners() {
        sinaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        qqShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareLink is read when the button is tapped, not when the listener is bound, so
                // taps after loadInviteInfo succeeds use the fetched link.
                ShareUtils.shareToQq((Activity)activity, "立即注册,与我分享奖励",
                        "得积分兑红包,抽爱疯7!极速借款上金橙宝",
                        shareLink);
            }
        });

        wechatFriendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final boolean is the only difference from the wechatText listener below;
                // both send the same title, text and link.
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励",
                        "得积分兑红包,抽爱疯7!极速借款上金橙宝",
                        shareLink, true);
            }
        });

        wechatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励",
                        "得积分兑红包,抽爱疯7!极速借款上金橙宝",
                        shareLink, false);
            }
        });

        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup(qrcodeUrl);
            }
        });

        lookMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openListInvited(activity);

            }
        });

        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system contact picker; request code 0 is the value onActivityResult
                // checks for.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }
        });

        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(InvitefriendsActivity.this);
            }
        });
    }

    /**
     * 发送短信
     */
    public void sendSms() {
        // Only opens the composer when loadInviteInfo supplied text. The number goes into the
        // smsto: URI and the body into the sms_body extra, and the user still sends it from the
        // messaging app.
        if(!TextUtils.isEmpty(smsContent)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", smsContent);
            startActivity(intent);
        } else {
            Log.i("info", "短信内容不能为空");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the log every time the screen becomes visible again; on first launch this
        // follows the call in onCreate, so the log is requested twice.
        loadInviteLog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only contact-picker results are handled; a cancelled pick returns a result code other
        // than RESULT_OK and is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // Selects the Phone data rows whose CONTACT_ID equals the picked contact's _ID, with
            // the id bound as a selection argument.
            Cursor phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(contactId)}, null);
            // Every phone row overwrites phoneNumber, so a contact with several numbers ends up
            // with the last row returned. A contact with no numbers is not invited.
            phoneNumber = "";
            while (phone.moveToNext()) {
                String userNumber = phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                Log.i("info", phoneNumber);
                phoneNumber = userNumber;
            }
            phone.close();
            if (TextUtils.isEmpty(phoneNumber)) {
                showToast("该联系人没有手机号码");
                return;
            }

            AlertDialog inviteDialog = new AlertDialog.Builder(this)
                    .setMessage("确定要邀请吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The SMS app is opened and the server is notified in the same tap, so
                            // the invite is reported whether or not the user actually sends the
                            // message.
                            sendSms();
                            sendSmsInvite();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();

            inviteDialog.show();
        }
    }

    private void registerSmsObserver(){
        Uri uri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(uri, true, smsObserver);

    }

    /**
     * Reports the chosen number to the server. Without a network nothing is sent. On success the
     * log is reloaded so the new entry can appear; otherwise the server's error message is
     * toasted.
     */
    public void sendSmsInvite() {
        if(CommonUtils.isNetworkAvailable(activity)) {
            ApiService.getInstance().createSmsInviteRequest(phoneNumber, new ApiCallback<RequestWrapEntity>() {
                @Override
                public void onResponse(RequestWrapEntity response, int id) {
                    handleSendResult(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                public void handleSendResult(RequestWrapEntity entity, int id) {
                    if (entity.getCode() == 200 && entity.getError_code() == 0) {
                                loadInviteLog();
                    } else {
                        showToast(entity.getError_message());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the greeting, reward text, shareLink and smsContent from a single response; with no
     * network, an error or null data they keep their previous values.
     */
    public void loadInviteInfo() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            ApiService.getInstance().invitesRequest(new ApiCallback<InviteAllEntity>() {
                @Override
                public void onResponse(InviteAllEntity response, int id) {
                    handleInfoResult(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                public void handleInfoResult(InviteAllEntity entity, int id) {
                    if (entity.getCode() == 200 && entity.getError_code() == 0) {
                        // 请求成功
                        if(entity.getData() != null) {
                            userNameText.setText("Hi," + entity.getData().getUsername());
                            introduceText.setText(entity.getData().getExtra_money());
                            shareLink = entity.getData().getShare_link();
                            smsContent = entity.getData().getSms_content();
                        }
                    }
                }
            });
        }
    }

    public void loadInviteLog() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            // The loading indicator is turned off both in onError and at the start of
            // handleLogResult, so each request clears it once.
            setLoading(true);
            // Requests page 1 with 5 entries; at most three of them are shown below.
            ApiService.getInstance().inviteLogRequest(1, 5, new ApiCallback<FetchInviteLogTotalEntity>() {
                @Override
                public void onResponse(FetchInviteLogTotalEntity response, int id) {
                    handleLogResult(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    setLoading(false);
                }

                public void handleLogResult(FetchInviteLogTotalEntity entity, int id) {
                    setLoading(false);
                    // An empty or missing list leaves the previous rows and the link visibility as
                    // they were.
                    if (entity.getCode() == 200 && entity.getError_code() == 0) {
                        // 请求成功

                        if(entity.getData() != null
                                && entity.getData().getList() != null
                                && entity.getData().getList().size() > 0) {

                            // Fewer than three entries: all are shown and the "look more" link is
                            // hidden (INVISIBLE keeps its space). Otherwise only the first three
                            // are shown and the link is visible; for example, a page of 5 shows
                            // entries 0 to 2 plus the link.
                            if( entity.getData().getList().size() < 3) {
                                lookMoreText.setVisibility(View.INVISIBLE);
                                // Rows are rebuilt on every load because onStart and each
                                // successful invite reload the log into the same container.
                                fetchLayout.removeAllViews();
                                int size = entity.getData().getList().size();

                                for(int i = 0; i < size; i++) {
                                    ShareFriendBottomView bottomView = new ShareFriendBottomView(activity);
                                    bottomView.setLeft_text(entity.getData().getList().get(i).getMobile());
                                    bottomView.setMiddle_text(entity.getData().getList().get(i).getStatus());
                                    // The amount goes through CommonUtils.formatMoney and is
                                    // prefixed with the yuan sign.
                                    bottomView.setRight_text("￥" + CommonUtils.formatMoney(entity.getData().getList().get(i).getInvite_money()));
                                    fetchLayout.addView(bottomView);
                                }
                            } else {
                                fetchLayout.removeAllViews();
                                lookMoreText.setVisibility(View.VISIBLE);
                                for(int i = 0; i < 3; i++) {
                                    ShareFriendBottomView bottomView = new ShareFriendBottomView(activity);
                                    bottomView.setLeft_text(entity.getData().getList().get(i).getMobile());
                                    bottomView.setMiddle_text(entity.getData().getList().get(i).getStatus());
                                    bottomView.setRight_text("￥" + CommonUtils.formatMoney(entity.getData().getList().get(i).getInvite_money()));
                                    fetchLayout.addView(bottomView);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * CodePop calls this when it closes itself, so the dimming is undone even when the popup is
     * dismissed without tapping codeLayout.
     */
    @Override
    public void onDismissed() {
        hidePopup();
    }

}
