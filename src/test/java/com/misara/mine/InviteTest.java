/*
 * Covers the invite page reached from Mine: its share buttons, inviting a phone contact by SMS,
 * the QR code popup and the paged list of invited friends. Contacts is a ContentProvider
 * registered under the contacts authority in the SMS tests, so the picker's result URI resolves to
 * fixed ids and numbers. Invites are made through the page or directly with Jobs.call, then read
 * back on the page, on the full list or from the server's invite log. Some steps turn the active
 * network off and back on to test loading without a network.
 */
package com.misara.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.misara.TestApp;
import com.misara.activity.InvitefriendsActivity;
import com.misara.activity.ListInvitedActivity;
import com.misara.sdzj.R;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadMoreListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G7 sharing the invite link, G8 inviting a contact by SMS, G9 the QR code, G10 the invited list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Jobs.SCREEN)
public class InviteTest {

    @After
    public void close() {
        TestApp.closeAll();
    }

    /** Logs in and opens the invite page from Mine's "邀友得现金". */
    private static Activity openInvite(String mobile) {
        TestApp.login(mobile);
        Activity main = Jobs.openMine();
        main.findViewById(R.id.get_money_pass_yeer).performClick();
        Activity invite = TestApp.followKept(main);
        assertTrue(invite instanceof InvitefriendsActivity);
        // The waited-for text ends with the mobile's last four digits, from substring(7): 0031 for
        // 13930000031.
        Jobs.waitText(invite, "Hi,用户" + mobile.substring(7));
        return invite;
    }

    @Test
    public void shareInviteLinkToWeChatMomentsAndQq() {
        Activity invite = openInvite("13930000031");
        assertTrue(Jobs.texts(invite).contains("每邀请1位好友注册奖励5元现金，可直接提现"));
        // Neither messaging share button finds its client installed, so each only toasts; the
        // toast is reset between them so the second assertion sees a new toast.
        invite.findViewById(R.id.wechart).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        invite.findViewById(R.id.wechart_firend).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The QQ stand-in answers with an error, which the app logs.
        ShadowLog.clear();
        invite.findViewById(R.id.qq_share).performClick();
        assertEquals("-1", ShadowLog.getLogsForTag("err").get(0).msg);
        // Weibo does nothing.
        ShadowToast.reset();
        // With toasts reset first, a null latest toast and no started activity show the click had
        // no visible effect.
        invite.findViewById(R.id.sina).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invite).getNextStartedActivity());
    }

    /** The device's contacts as far as the picker's result goes: contacts 7 and 8, one number each; 9 none. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone queries carry the contact id as the first selection argument: id 9 gets an
            // empty cursor, 7 a number with spaces, and any other id 13930000037.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
                if (!"9".equals(args[0])) {
                    c.addRow(new Object[] {"7".equals(args[0]) ? "139 3000 0032" : "13930000037"});
                }
                return c;
            }
            // Any other URI, such as the picked contact's, gets one row whose _ID is the URI's
            // last segment, so the app reads back the id it picked.
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID});
            c.addRow(new Object[] {uri.getLastPathSegment()});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the write methods below change
            // nothing and return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void inviteContactBySms() {
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries to the
        // provider above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity invite = openInvite("13930000033");
        invite.findViewById(R.id.layout_sms).performClick();
        Intent pick = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        // The picker is answered with RESULT_OK and contact 7's URI, after which the app asks for
        // confirmation in a dialog.
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要邀请吗？", shadowOf(confirm).getMessage());
        // Confirming starts the SMS composer with contact 7's number spaces and all, while the
        // page's invited list shows the number masked as 139****0032 with ￥0.00 beside it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:139 3000 0032", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("我在用这款贷款超市，注册就送积分，快来试试：http"));
        Jobs.waitText(invite, "139****0032");
        String texts = Jobs.texts(invite);
        assertTrue(texts, texts.contains("已邀请") && texts.contains("￥0.00"));
    }

    @Test
    public void smsInviteRefusals() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity invite = openInvite("13930000034");
        // Cancel sends nothing: no SMS composer, no invite.
        pickContact(invite, "8");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After cancel no activity is started and the server's invite log is still empty.
        TestApp.settle();
        assertNull(shadowOf(invite).getNextStartedActivity());
        assertEquals(0, Jobs.call("GET", "/v1/invite/log").getJSONObject("data").getJSONArray("list").size());
        // A contact that is already a user (contact 8 is 13930000037): the server's answer.
        TestApp.login("13930000037");
        TestApp.login("13930000034");
        pickContact(invite, "8");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> "该好友已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A contact without a number is not invited, not even at the number picked before.
        pickContact(invite, "9");
        assertEquals("该联系人没有手机号码", ShadowToast.getTextOfLatestToast());
    }

    private static void pickContact(Activity invite, String id) {
        // The click starts the picker, which is answered at once with the given contact's URI,
        // leaving the confirmation dialog as the latest dialog for the caller.
        invite.findViewById(R.id.layout_sms).performClick();
        shadowOf(invite).receiveResult(shadowOf(invite).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
    }

    @Test
    public void qrCodePageComesFromServer() throws Exception {
        Activity invite = openInvite("13930000035");
        invite.findViewById(R.id.code_layout).performClick();
        PopupWindow pop = shadowOf(invite.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The main looper is advanced 300 ms before the WebView is read, so any work posted up to
        // then has run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        WebView web = (WebView) pop.getContentView().findViewById(R.id.webview_QR);
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // The QR page comes from the server with a size parameter, and the user's token goes along
        // as the X-Token header.
        assertTrue(url, url.startsWith(TestApp.baseUrl() + "v1/invite/qrcode?size="));
        String token = UserPrefs.getUserToken(invite, "");
        assertEquals(token, shadow.getLastAdditionalHttpHeaders().get("X-Token"));
        // The same URL is fetched with OkHttp and the token to check the server's HTML itself;
        // try-with-resources closes the response.
        okhttp3.Request r = new okhttp3.Request.Builder().url(url).header("X-Token", token).build();
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(r).execute()) {
            String html = page.body().string();
            assertTrue(html, html.contains("邀请二维码") && html.contains("invite.html?uid="));
        }
    }

    @Test
    public void invitedFriendsListIsPaged() {
        TestApp.login("13930000036");
        // Twelve invites, 13930000040 to 13930000051; newest first, the invite page shows down to
        // 0049 but not 0048.
        for (int i = 40; i < 52; i++) {
            Jobs.call("POST", "/v1/invite/smsinvite", "mobile", "139300000" + i);
        }
        Activity invite = openInvite("13930000036");
        Jobs.waitText(invite, "139****0051");
        String texts = Jobs.texts(invite);
        assertTrue(texts, texts.contains("139****0049") && !texts.contains("139****0048"));
        invite.findViewById(R.id.look_more_text).performClick();
        // The full list's first page of 10 ends at 0042; 0041 and 0040 come with the second page,
        // for a count of 12 + 1 = 13.
        Activity list = TestApp.followKept(invite);
        assertTrue(list instanceof ListInvitedActivity);
        Jobs.waitText(list, "139****0042");
        assertTrue(!Jobs.texts(list).contains("139****0041"));
        LoadMoreListView rows = (LoadMoreListView) list.findViewById(R.id.invite_listview);
        // Offline the next page can't load; back online it does.
        ConnectivityManager cm = TestApp.app().getSystemService(ConnectivityManager.class);
        // The current network info is kept to restore after each offline step; setting null makes
        // the app see no active network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The first scroll, offline, loads nothing; the second, back online, loads the second
        // page.
        Jobs.scrollToEnd(rows);
        shadowOf(cm).setActiveNetworkInfo(online);
        Jobs.scrollToEnd(rows);
        Jobs.waitRows(rows, 13);
        Jobs.waitText(list, "139****0040");
        texts = Jobs.texts(list);
        assertTrue(texts, texts.contains("139****0041") && texts.contains("139****0051"));

        // Pulled down offline: the header closes, and no page loads twice afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Scrolling to the top lets the drag pull the frame, whose first child is the refresh
        // header.
        rows.setSelection(0);
        Jobs.texts(list);
        View frame = list.findViewById(R.id.invite_ptrframe);
        TestApp.drag(frame, 400);
        View header = ((ViewGroup) frame).getChildAt(0);
        assertTrue(TestApp.texts(header).contains("正在刷新..."));
        // After 3 seconds of main-looper time the header no longer shows the text checked above,
        // so the offline refresh has ended.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(TestApp.texts(header), !TestApp.texts(header).contains("正在刷新..."));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, another scroll to the end must add no rows: the count stays at 13.
        Jobs.scrollToEnd(rows);
        TestApp.settle();
        assertEquals(13, rows.getCount());
    }
}
