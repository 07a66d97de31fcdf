/*
 * Static helpers that each open one screen with an explicit Intent, copy their arguments into
 * extras, start it from the given context and then replace the system transition with the app's
 * slide animations. Every open method casts the context to Activity after startActivity has
 * already run, so callers must pass an Activity. Any other Context still launches the screen and
 * then throws ClassCastException. The two finish helpers close the caller with their own animation
 * pairs. No state is kept between calls, so the methods can be called in any order.
 */
package com.misara.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.misara.activity.ActionActivity;
import com.misara.activity.AddCommentActivity;
import com.misara.activity.AdvertiseActivity;
import com.misara.activity.ApplyForActivity;
import com.misara.activity.ApplyForProductActivity;
import com.misara.activity.BaseWebViewActivity;
import com.misara.activity.CashMoneyActivity;
import com.misara.activity.CollectionActivity;
import com.misara.activity.ContactsUsActivity;
import com.misara.activity.GuidePageActivity;
import com.misara.activity.HelpCenterActivity;
import com.misara.activity.InvitefriendsActivity;
import com.misara.activity.LastNewSmsActivity;
import com.misara.activity.ListInvitedActivity;
import com.misara.activity.LoginActivity;
import com.misara.activity.MainActivity;
import com.misara.activity.MatchResultActivity;
import com.misara.activity.ModifiPassActivity;
import com.misara.activity.ModifiedIentityActivity;
import com.misara.activity.ModifyPhoneNumberActivity;
import com.misara.activity.NewPassWordActivity;
import com.misara.activity.NewPhoneActivity;
import com.misara.activity.NoticeActivity;
import com.misara.activity.OldPhoneSmsActivity;
import com.misara.activity.PersonalInforActivity;
import com.misara.activity.ProductDetailsActivity;
import com.misara.activity.ScoreActivity;
import com.misara.activity.SettingActivity;
import com.misara.activity.SpecialProductActivity;
import com.misara.activity.SpeedBeltStrategyActivity;
import com.misara.activity.WantShowActivity;
import com.misara.entity.AdvertisementEntity;
import com.misara.sdzj.R;

/**
 * Extras are plain key/value pairs on the Intent. A target screen gets a value back only under the
 * exact key string used here, so a key renamed on one side yields null from getStringExtra, or the
 * caller's default from getIntExtra, on the other.
 */
public class ActivityNavigator {

    /**
     * The entity is added as one extra under "advertisement". This compiles only through the
     * Serializable or Parcelable overload of putExtra, so AdvertisementEntity must keep
     * implementing one of them.
     */
    public static void openAdvertise(Context context, AdvertisementEntity advertisement) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("advertisement", advertisement);
        // overridePendingTransition has to run right after startActivity to replace this launch's
        // animation. R.anim.left_out is the enter animation of the new screen and R.anim.left_in
        // the exit animation of the current one. Every other open method repeats this pair.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openHelpCenter(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openContactsUs(Context context) {
        Intent intent = new Intent(context, ContactsUsActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * Same target as openNewPassWordWithPhone but with no "phone" extra, so on this path the
     * screen finds no value under that key.
     */
    public static void openNewPassWord(Context context) {
        Intent intent = new Intent(context, NewPassWordActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openNotice(Context context) {
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openListInvited(Context context) {
        Intent intent = new Intent(context, ListInvitedActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openInviteFriends(Context context) {
        Intent intent = new Intent(context, InvitefriendsActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * The address goes under "url", not the "web_url" key used by the web view helpers further
     * down.
     */
    public static void openWantShow(Context context, String url) {
        Intent intent = new Intent(context, WantShowActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openCashMoney(Context context) {
        Intent intent = new Intent(context, CashMoneyActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openAction(Context context) {
        Intent intent = new Intent(context, ActionActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openModifiPass(Context context) {
        Intent intent = new Intent(context, ModifiPassActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * The limit parameter is stored under the key "toUse", not "limit", so a reader looking for
     * "limit" gets nothing.
     */
    public static void openMatchResult(Context context, String balance, String balanceTime, String limit) {
        Intent intent = new Intent(context, MatchResultActivity.class);
        intent.putExtra("balance", balance);
        intent.putExtra("balanceTime", balanceTime);
        intent.putExtra("toUse", limit);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openPersonalInfor(Context context) {
        Intent intent = new Intent(context, PersonalInforActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * Sends only "new_phone". openLastNewSmsWithSign opens the same screen and also adds "sign",
     * which is absent here.
     */
    public static void openLastNewSms(Context context, String phone) {
        Intent intent = new Intent(context, LastNewSmsActivity.class);
        intent.putExtra("new_phone", phone);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openLastNewSmsWithSign(Context context, String phone, String sign) {
        Intent intent = new Intent(context, LastNewSmsActivity.class);
        intent.putExtra("new_phone", phone);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * The int is stored as given under "ff". Because it is an int extra, a reader that uses
     * getIntExtra with a default gets that default when the extra is absent.
     */
    public static void openNewPhone(Context context, int ff) {
        Intent intent = new Intent(context, NewPhoneActivity.class);
        intent.putExtra("ff", ff);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * The int goes under "flags". The WithSign variant below opens the same screen and adds a
     * "sign" string.
     */
    public static void openOldPhoneSms(Context context, int flags) {
        Intent intent = new Intent(context, OldPhoneSmsActivity.class);
        intent.putExtra("flags", flags);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openOldPhoneSmsWithSign(Context context, int flags, String sign) {
        Intent intent = new Intent(context, OldPhoneSmsActivity.class);
        intent.putExtra("flags", flags);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * Stores the int under the singular key "flag", unlike the "flags" key of the old-phone
     * helpers.
     */
    public static void openModifyPhoneNumber(Context context, int flag) {
        Intent intent = new Intent(context, ModifyPhoneNumberActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openCollection(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openScore(Context context) {
        Intent intent = new Intent(context, ScoreActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openModifiedIdentity(Context context) {
        Intent intent = new Intent(context, ModifiedIentityActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * Adds the phone under "phone" for the same screen that openNewPassWord opens without it.
     */
    public static void openNewPassWordWithPhone(Context context, String phone) {
        Intent intent = new Intent(context, NewPassWordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * Same target as openLogin, plus an int under "flagExit".
     */
    public static void openLoginWithFlag(Context context, int flagExit) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flagExit", flagExit);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openSpeedBeltStrategy(Context context) {
        Intent intent = new Intent(context, SpeedBeltStrategyActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * The parameter order is p_id, platform, p_name, logo, and all four are Strings. Arguments
     * swapped at a call site compile without error and simply land under the wrong keys.
     */
    public static void openAddComment(Context context, String p_id, String platform, String p_name, String logo) {
        Intent intent = new Intent(context, AddCommentActivity.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("platform", platform);
        intent.putExtra("logo", logo);
        intent.putExtra("p_name", p_name);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * user_id comes before product_id in the parameters. Both are Strings, so the compiler cannot
     * catch a swapped pair at a call site.
     */
    public static void openProductDetails(Context context, String user_id, String product_id) {
        Intent in = new Intent(context, ProductDetailsActivity.class);
        in.putExtra("product_id", product_id);
        in.putExtra("user_id", user_id);
        context.startActivity(in);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * The title travels under "zttitle" and the id under "request_id".
     */
    public static void openSpecialProduct(Context context, String requestId, String title) {
        Intent intent = new Intent(context, SpecialProductActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("zttitle", title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * web_title is the first parameter and web_url the second. The extras use the same two keys as
     * openApplyForProduct and openApplyFor.
     */
    public static void openBaseWebView(Context context, String web_title, String web_url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("web_title", web_title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openApplyForProduct(Context context, String web_title, String web_url) {
        Intent intent = new Intent(context, ApplyForProductActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("web_title", web_title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * Adds an int "titleState". openApplyForPlain opens the same screen without it.
     */
    public static void openApplyFor(Context context, String web_title, String web_url, int titleState) {
        Intent intent = new Intent(context, ApplyForActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("web_title", web_title);
        intent.putExtra("titleState", titleState);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openApplyForPlain(Context context, String web_title,  String web_url) {
        Intent intent = new Intent(context, ApplyForActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("web_title", web_title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    /**
     * Unlike every other helper, sign is the first parameter, before the context. Besides the web
     * keys, this path adds "is_share", "news_id" and "sign", plus a fixed "changshi" of 1. The
     * plain openBaseWebView path sets none of these.
     */
    public static void openWebViewShare(int sign, Context context, String web_title,  String web_url, String isShare, String news_id) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("web_title", web_title);
        intent.putExtra("is_share", isShare);
        intent.putExtra("news_id", news_id);
        intent.putExtra("sign", sign);
        intent.putExtra("changshi", 1);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }
    /**
     * The transition override comes right after finish() so that it applies to this closing
     * transition, using the left_out_two/left_in_two pair instead of the opening pair.
     */
    public static void finishWithAnim(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.left_out_two, R.anim.left_in_two);
    }
    /**
     * Same closing sequence as finishWithAnim, but with the left_out_one/left_out_two_copy
     * animation pair.
     */
    public static void finishWithAnimOne(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.left_out_one, R.anim.left_out_two_copy);
    }

    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }
    /**
     * The tab index goes under "pageNum". No Intent flags are set, so whether an existing
     * MainActivity is reused depends on its declared launch mode, not on this call.
     */
    public static void openMainPage(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pageNum",index);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }

    public static void openGuidePage(Context context) {
        Intent intent = new Intent(context, GuidePageActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_out, R.anim.left_in);
    }
}
