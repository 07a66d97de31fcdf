/*
 * Gathers stateless helpers used across screens: network and screen queries, soft-keyboard hiding,
 * manifest channel lookup, hex digests, request signing, text checks and masking, money
 * formatting, and building product badge and tag views. Every method is static and the private
 * constructor keeps the class from being instantiated. The request sign walks a parameter object's
 * @HttpReq fields into a name-to-value map and hands it to ApiService.getXSign, so it follows that
 * service's scheme. The view helpers size and style the views they are given, using UiScale for dp
 * conversion; apart from the three precompiled patterns no state is kept between calls.
 */
package com.misara.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.library.annotation.HttpReq;
import com.misara.api.ApiService;
import com.misara.entity.NewProductTagEntity;
import com.misara.sdzj.R;
import com.misara.widget.FlexBoxLayout;
import com.misara.widget.FlowLayout;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens.
 */
public final class CommonUtils {
    /**
     * Whole-string match of 6 to 20 ASCII letters, digits or underscores; used by isValidAccount.
     */
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z0-9_]{6,20}$");
    /**
     * Eleven digits starting with 1 whose second digit is 3, 4, 5, 7 or 8; for example 13812345678
     * matches and 16612345678 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[34578]\\d{9}$");
    /**
     * Any run of one or more digits; find() on it stops at the first run.
     */
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    private CommonUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, so a missing service counts as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting reports false here.
        return info != null && info.isConnected();
    }

    public static boolean isLollipopOrLater() {
        // Lollipop is API level 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int dp2px(Context context, float dpValue) {
        return UiScale.dp2px(context, dpValue);
    }

    public static int getStatusBarHeight(Context context) {
        // The context argument is not used; UiScale supplies the height on its own.
        return UiScale.getStatusBarHeight();
    }

    /** Height of the on-screen navigation bar, 0 when the device has hardware keys. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, so both lookups are
        // checked before the value is read.
        int show = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the framework says the bar is not shown, its height is never read and 0 comes back.
        if (show == 0 || !res.getBoolean(show)) {
            return 0;
        }
        int height = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return height == 0 ? 0 : res.getDimensionPixelSize(height);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's token is used so the keyboard can still be
            // hidden for this window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Channel name from the manifest meta-data UMENG_CHANNEL, "" when absent. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // get returns an Object, so a numeric channel value is turned into text with
            // String.valueOf rather than cast.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; the method then falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }

    /** The stored user id (passed as user_id when opening product details). */
    public static String getSavedUserId(Context context) {
        // Passes "" to UserPrefs as the fallback value.
        return UserPrefs.getUserId(context, "");
    }

    public static void logDebug(String tag, String msg) {
        // Logging is gated by UserPrefs.logEnabled, so nothing is written when that switch is off.
        if (UserPrefs.logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void showErrorToast(Context context, int code, String msg) {
        // An empty or null message falls back to a fixed text with the code appended, e.g. code
        // 500 shows 请求失败(500).
        Toast.makeText(context, TextUtils.isEmpty(msg) ? "请求失败(" + code + ")" : msg, Toast.LENGTH_SHORT).show();
    }

    public static String getCurrentTimestamp() {
        // Milliseconds since the epoch, as decimal text.
        return String.valueOf(System.currentTimeMillis());
    }

    /** Random 32-character hex id, e.g. the captcha session. */
    public static String generateRandomString() {
        // UUID text is 36 characters with four hyphens; removing them leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------- digests and signing ----------------

    public static String md5Hex(String text) {
        return digestHex("MD5", text);
    }

    public static String sha1Hex(String text) {
        return digestHex("SHA-1", text);
    }

    private static String digestHex(String algorithm, String text) {
        try {
            // Text is encoded as UTF-8 before hashing, so the digest does not depend on the
            // platform's default charset.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte is masked to 0-255 and written as two lower-case hex digits, e.g. byte
                // -1 becomes ff; an MD5 result is 32 characters and SHA-1 40.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing algorithm or charset is wrapped in an unchecked exception, so callers need
            // no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * X-Sign of a legacy request: the same scheme as ApiService.getXSign over the parameter's
     * @HttpReq fields (null fields are not sent, so they are not signed).
     */
    public static String getRequestSign(String url, Object parameter) {
        // Maps each annotation's httpParams name to the value text; subclasses are read first, so
        // a superclass field with a repeated name replaces the subclass value.
        Map<String, String> params = new HashMap<>();
        // Walks from the parameter's class up to, but not including, Object so inherited annotated
        // fields are signed too; a null parameter skips the loop and an empty map is signed.
        for (Class<?> c = parameter == null ? null : parameter.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                HttpReq req = field.getAnnotation(HttpReq.class);
                if (req == null) {
                    continue;
                }
                try {
                    // Needed for private fields; without it get throws IllegalAccessException, and
                    // the catch below would leave that field out of the sign.
                    field.setAccessible(true);
                    Object value = field.get(parameter);
                    if (value != null) {
                        // Values become text with String.valueOf, e.g. an Integer 5 is signed as
                        // "5".
                        params.put(req.httpParams(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            return ApiService.getInstance().getXSign(url, params);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure of the signing call is logged and yields an empty sign instead of an
            // exception.
            return "";
        }
    }

    // ---------------- text ----------------

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** 6-20 letters, digits or underscores (passwords). */
    public static boolean isValidAccount(String text) {
        // null is rejected before matching, since matcher cannot take null.
        return text != null && ACCOUNT.matcher(text).matches();
    }

    public static boolean isValidPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** 1-20 characters without emoji. */
    public static boolean isValidNickname(String text) {
        // length counts UTF-16 units, so a character outside the basic plane counts as two toward
        // the limit of 20.
        return text != null && text.length() >= 1 && text.length() <= 20 && !containsEmoji(text);
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        // Steps by code point rather than by char so a surrogate pair is tested as one character.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Counts as emoji any code point from U+1F000 up, the U+2600-27BF and U+2B00-2BFF
            // symbol blocks, the variation selectors, the zero-width joiner and the combining
            // keycap; for example ☀ (U+2600) returns true.
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** Phone number with the middle four digits hidden: 138****5678. */
    public static String maskString(String text) {
        if (text == null || text.length() < 7) {
            // Null or text shorter than 7 characters comes back unchanged, because the mask
            // replaces indexes 3 to 6.
            return text;
        }
        // Keeps the first three characters and everything from index 7, so 13812345678 gives
        // 138****5678 and longer text keeps its whole tail.
        return text.substring(0, 3) + "****" + text.substring(7);
    }

    /** First run of digits in the text (the code in a verification SMS), "" if none. */
    public static String extractSmsCode(String text) {
        // The text must not be null, as matcher throws on null.
        Matcher matcher = DIGITS.matcher(text);
        // Only the first run is returned: in "code 123456, valid 5 minutes" the result is 123456,
        // but a digit earlier in the message would be taken instead.
        return matcher.find() ? matcher.group() : "";
    }

    /** Percent-encodes the characters of a URL that are not plain ASCII (and spaces). */
    public static String urlEncode(String url) {
        // null stays null.
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Walks code points so a character outside the basic plane is encoded as one UTF-8
        // sequence instead of two separate surrogates.
        for (int i = 0; i < url.length(); ) {
            int cp = url.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            // Spaces become %20 directly, since URLEncoder would turn them into +.
            if (cp == ' ') {
                sb.append("%20");
            } else if (cp > 0x7f) {
                try {
                    // URLEncoder writes the single character as its UTF-8 bytes, e.g. 中 becomes
                    // %E4%B8%AD.
                    sb.append(URLEncoder.encode(ch, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(ch);
                }
            } else {
                // ASCII, including ?, & and %, is kept as it is, so an already encoded URL is not
                // encoded a second time.
                sb.append(ch);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    // ---------------- money ----------------

    /** Two decimals: "450.0" gives "450.00"; text that is not a number comes back unchanged. */
    public static String formatMoney(String money) {
        try {
            // BigDecimal keeps the exact decimal value and DecimalFormat's default half-even
            // rounding gives two places: 3.456 becomes 3.46 and 2.345 becomes 2.34.
            return new DecimalFormat("0.00").format(new BigDecimal(money.trim()));
        } catch (RuntimeException e) {
            // A null or non-numeric input throws inside the try and is returned as it was.
            return money;
        }
    }

    /** Amount in yuan as text: 5000 gives "5000元", 50000 gives "5万元", 15000 gives "1.5万元". */
    public static String formatMoneyWan(String money) {
        try {
            BigDecimal value = new BigDecimal(money.trim());
            // 10000 and above switch to 万 units; 10000 itself gives 1万元.
            if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
                // divide without a scale throws only for a non-terminating quotient, and a
                // division by 10000 always terminates, e.g. 12345 gives 1.2345万元.
                return trimTrailingZero(value.divide(BigDecimal.valueOf(10000)).toPlainString()) + "万元";
            }
            // Below 10000 the amount stays in 元 with trailing zeros trimmed: 500.50 gives 500.5元.
            return trimTrailingZero(value.toPlainString()) + "元";
        } catch (RuntimeException e) {
            // Null or non-numeric input is returned as it was.
            return money;
        }
    }

    /** "1.0" gives "1", "1.50" gives "1.5". */
    public static String trimTrailingZero(String number) {
        // Text without a decimal point is left alone, so the zeros of an integer such as 100 are
        // never trimmed.
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        // Strips trailing zeros, then a dangling point: 2.000 becomes 2. and then 2.
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    // ---------------- product views ----------------

    /** Rank badges: rows 0-2 get the top1-top3 badge, rows 3-9 the arrow. */
    public static void setRankIcons(ImageView topIcon, ImageView arrowIcon, int position) {
        // Positions count from 0; rows outside 0-9 get neither icon.
        if (position >= 0 && position <= 2) {
            topIcon.setVisibility(View.VISIBLE);
            topIcon.setImageResource(position == 0 ? R.mipmap.top1 : position == 1 ? R.mipmap.top2 : R.mipmap.top3);
        } else {
            topIcon.setVisibility(View.GONE);
        }
        // The ranges 0-2 and 3-9 do not overlap, so a row never shows both the top badge and the
        // arrow.
        if (position >= 3 && position <= 9) {
            arrowIcon.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.mipmap.jian);
        } else {
            arrowIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows num in the text view and sizes the bar image to width (a percentage such as "80%" or
     * "80", or a fraction such as "0.8") of maxWidth.
     */
    public static void bindTagView(Context context, ImageView bar, TextView text, String num, String width, int maxWidth) {
        text.setText(num);
        float fraction = 0;
        if (!TextUtils.isEmpty(width)) {
            try {
                // The percent sign is removed before parsing and the number then scaled: "80%" and
                // "80" both become 0.8, while "0.8" stays 0.8.
                fraction = Float.parseFloat(width.replace("%", "").trim());
                // Exactly 1 without % is read as a fraction, full width, not as one percent.
                if (width.contains("%") || fraction > 1) {
                    fraction = fraction / 100;
                }
            } catch (NumberFormatException e) {
                // Unreadable text gives an empty bar.
                fraction = 0;
            }
        }
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        // The fraction is clamped to 0-1 before scaling, so "150%" gives maxWidth and "-5" gives
        // 0; with maxWidth 200 and "80%" the bar is 160 px.
        int px = (int) (maxWidth * Math.min(1f, Math.max(0f, fraction)));
        if (lp == null) {
            // A view not yet in a layout has no params, so new ones are made with the computed
            // width.
            bar.setLayoutParams(new ViewGroup.LayoutParams(px, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            lp.width = px;
            // Setting the params again makes the view request a new layout; changing lp.width
            // alone would not.
            bar.setLayoutParams(lp);
        }
    }

    /** Adds one coloured label per tag to whichever of flowLayout and flexBoxLayout is not null. */
    public static void addProductTags(ArrayList<NewProductTagEntity> tags, Context context, FlowLayout flowLayout, FlexBoxLayout flexBoxLayout) {
        // Null tags add nothing; existing children of the layouts are not cleared, so a second
        // call adds the labels again.
        if (tags == null) {
            return;
        }
        if (flexBoxLayout != null) {
            // The spacing of 5 is passed as given, with no dp conversion here.
            flexBoxLayout.setHorizontalSpace(5);
            flexBoxLayout.setVerticalSpace(5);
        }
        // Padding is converted to pixels once and reused for every label.
        int padH = UiScale.dp2px(context, 4);
        int padV = UiScale.dp2px(context, 1);
        for (NewProductTagEntity tag : tags) {
            TextView tv = new TextView(context);
            tv.setText(tag.getName());
            tv.setMaxLines(1);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Missing or unreadable colours fall back to grey text, a transparent fill and a grey
            // border.
            tv.setTextColor(parseColor(tag.getFont_color(), Color.GRAY));
            tv.setPadding(padH, padV, padH, padV);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(parseColor(tag.getBg_color(), Color.TRANSPARENT));
            // The border width of 1 is in pixels, not dp.
            bg.setStroke(1, parseColor(tag.getBoder_color(), Color.GRAY));
            bg.setCornerRadius(UiScale.dp2px(context, 2));
            tv.setBackground(bg);
            // flowLayout wins when both are given; the flex box then only gets its spacing set.
            if (flowLayout != null) {
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Flow labels are spaced by a 5 dp right margin, while the flex box relies on its
                // own spacing.
                lp.rightMargin = UiScale.dp2px(context, 5);
                flowLayout.addView(tv, lp);
            } else if (flexBoxLayout != null) {
                flexBoxLayout.addView(tv, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /** "#rrggbb", "rrggbb" or "#aarrggbb"; def when empty or unreadable. */
    private static int parseColor(String color, int def) {
        // Null or empty text returns def.
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        try {
            // Adds # when missing, so "ff0000" and "#ff0000" both give red; the startsWith check
            // runs before trim, so " #ff0000" becomes "##ff0000", fails, and gives def.
            return Color.parseColor(color.startsWith("#") ? color.trim() : "#" + color.trim());
        } catch (IllegalArgumentException e) {
            // Unreadable colours yield def instead of throwing.
            return def;
        }
    }
}
