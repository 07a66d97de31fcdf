package com.misara.utils;

/**
 * Process-wide state shared between screens: search filters, popup switches and one-shot flags.
 */
public final class AppConfig {
    /** 1 = the news page was opened from the favourites list (shown as liked). */
    public static int NEWS_FROM_COLLECT;
    /** 2 = a news favourite changed, so the favourites list reloads. */
    public static int NEWS_COLLECT_CHANGED;
    public static int STATE_P;
    /** Selected sort entry of LoanTypePop (1-5). */
    public static int LOAN_SORT_STATE;
    public static int INFO_BACK_STATE;
    public static int PWD_RESET_STATE;
    public static int FIRST_PWD_STATE;
    /** "1" once the first password is set; the login screen then closes. */
    public static String FIRST_PWD_FLAG = "";
    /** Phone number of the forgotten-password flow. */
    public static String FORGET_PWD_PHONE = "";
    /** Identity filter: 0 = all, 1 student, 2 office worker, 3 business owner, 4 freelancer. */
    public static int IDENTITY_TYPE;
    /** true after the user's identity changed, so the product list reloads. */
    public static boolean NEED_REFRESH;

    // Product list filters.
    public static int LOAN_MONEY;
    public static int MONEY_INDEX;
    public static String MONEY_TEXT = "";
    public static int NEED_ID;
    public static int SORT_TYPE;
    public static int SEARCH_STATE;
    /** Comma list of the "have" tag ids. */
    public static String CURRENT_KEY = "";

    // Amount and term picked in the search panel, read by the loan calculator.
    public static String SELECTED_MONEY = "";
    public static String SELECTED_PERIOD = "";
    // Amount and term searched on the home page.
    public static String searchMoney = "";
    public static String searchTerm = "";
    public static int amountPosition;

    /** "1" after a product was un-collected, so the collected-product list reloads. */
    public static String PRODUCT_COLLECT_CHANGED = "";
    public static String HOME_SEARCH_MONEY = "";
    public static String HOME_SEARCH_TERM = "";
    public static String currentTag = "";
    public static String pendingTag = "";
    public static int loginFromCollect;
    public static int loginMode;
    public static int loginState;
    public static int productDetailsOpened;

    // Operational popups: each shows at most once per launch on its screen.
    public static boolean showHomePopup = true;
    public static boolean showMinePopup = true;
    public static boolean showOtherPopup = true;

    private AppConfig() {
    }
}
