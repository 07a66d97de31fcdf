/*
 * These Robolectric tests cover the popup advertisement and the home page. Each test opens the
 * main page through Home.openMain, which resets the process-wide AppConfig filters and popup
 * switches; most then wait in home() until every section shows server data, tap an item and check
 * which activity the next started intent names and with which extra. Helpers read started intents
 * without launching them, find the popup dialog a given screen owns, collect product names from
 * list adapters and play an offline pull by clearing the shadow ConnectivityManager's active
 * network. Each server failure or changed version set in a try is put back in the finally block,
 * and the @After hook takes the screens off the shared EventBus.
 */
package com.misara.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misara.TestApp;
import com.squareup.picasso.Picasso;
import com.misara.activity.ActionActivity;
import com.misara.activity.ApplyForActivity;
import com.misara.activity.BaseActivity;
import com.misara.activity.BaseWebViewActivity;
import com.misara.activity.LoginActivity;
import com.misara.activity.MainActivity;
import com.misara.activity.NoticeActivity;
import com.misara.activity.ProductDetailsActivity;
import com.misara.activity.ScoreActivity;
import com.misara.activity.SpecialProductActivity;
import com.misara.activity.SpeedBeltStrategyActivity;
import com.misara.entity.ProductEntity;
import com.misara.entity.RaidersEntity;
import com.misara.entity.SDZJhotEntity;
import com.misara.entity.SpeciasecondLevelEntity;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;
import com.misara.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.misara.TestApp.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4 and C1-C10: the popup advertisement and the home page with what it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @After
    public void release() {
        // Without this, screens from this test would stay registered on the default EventBus and
        // receive events posted during later tests.
        Home.release();
    }

    /** The main page with every home section filled. */
    static MainActivity home() {
        final MainActivity main = Home.openMain();
        // The counts of 3, 3, 3, 3 and 4 children, plus a non-empty applicant count, are what the
        // test server's data fills; once they all hold, every home section has drawn its data.
        TestApp.waitFor(() -> section(main, R.id.new_product_layout).getChildCount() == 3
                && section(main, R.id.all_layout).getChildCount() == 3 && section(main, R.id.action_layout).getChildCount() == 3
                && section(main, R.id.hot_layout).getChildCount() == 3 && section(main, R.id.gridView).getChildCount() == 4
                && !((TextView) main.findViewById(R.id.mperson_count)).getText().toString().isEmpty());
        return main;
    }

    static ViewGroup section(Activity main, int id) {
        // Lookups start from home_all_layout rather than from the activity root, so they find the
        // home section's view with that id.
        return (ViewGroup) main.findViewById(R.id.home_all_layout).findViewById(id);
    }

    /** Taps the banner at this index. */
    static void banner(Activity main, int index) {
        // The banner adapter holds 5 × 1000 items (see the c1 test), and 2500 is a multiple of the
        // five banners, so position 2500 + index shows banner index, far from both ends; for
        // example, index 2 gives position 2502.
        ViewPager pager = (ViewPager) main.findViewById(R.id.icv_pager);
        pager.setCurrentItem(5 * 500 + index, false);
        TestApp.settle();
        // The pager also holds neighbouring pages as children, so only the child whose left edge
        // equals the current scroll offset, which is the page on screen, gets the tap.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        TestApp.settle();
    }

    static Intent started(Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive checks
        // read successive intents, while peekNextStartedActivity, used for waiting, leaves the
        // intent in place.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Passing a null extra checks only the target class.
     */
    static void assertOpens(Activity from, Class<?> cls, String extra, String value) {
        Intent i = started(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, i.getStringExtra(extra));
        }
    }

    /** The popup advertisement that this screen shows. */
    static Dialog popupDialog(Activity owner) {
        // A dialog counts only if it is showing, has the picture view and was built on this
        // owner's context, so the home popup and the points-page popup are never confused; null
        // means none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_pic) != null
                    && ((ContextWrapper) d.getContext()).getBaseContext() == owner) {
                return d;
            }
        }
        return null;
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items of any other type are skipped, so the size counts only product rows.
            if (item instanceof ProductEntity) {
                out.add(((ProductEntity) item).getPlatform_product_name());
            } else if (item instanceof SpeciasecondLevelEntity) {
                out.add(((SpeciasecondLevelEntity) item).getPlatform_product_name());
            }
        }
        return out;
    }

    @Test
    public void a4_popupOnHomeMineAndPoints_limitedPerDay_tapFollowsLink() {
        TestApp.baseUrl();
        // The server publishes another version only while the main page opens, and the finally
        // block restores the other value even if no popup appears.
        TestApp.server().publishVersion("2.7.1", 1);
        MainActivity main;
        try {
            main = Home.openMain();
            Home.waitClock(() -> popupDialog(main) != null);
        } finally {
            TestApp.server().publishVersion("2.8.0", 1);
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.viwpager);
        // Tapping the picture closes the popup and switches the main pager to page 1.
        popupDialog(main).findViewById(R.id.dialog_pic).performClick();
        assertNull(popupDialog(main));
        assertEquals(1, pager.getCurrentItem());

        TestApp.tab(main, 3);
        // The mine tab shows its own popup, and tapping it leads to pager page 2.
        Home.waitClock(() -> popupDialog(main) != null);
        popupDialog(main).findViewById(R.id.dialog_pic).performClick();
        assertEquals(2, pager.getCurrentItem());

        // Even with the switch turned on again, a second visit to the mine tab on the same day
        // shows no popup.
        AppConfig.showMinePopup = true;
        TestApp.tab(main, 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.settle();
        assertNull(popupDialog(main));

        TestApp.login("13900000001");
        TestApp.tab(main, 0);
        // Once logged in, banner 2 leads to the points screen, which shows its own popup, and
        // tapping that popup opens a web page with news_id "1".
        banner(main, 2);
        Activity score = TestApp.follow(main);
        assertTrue(score instanceof ScoreActivity);
        Home.waitClock(() -> popupDialog(score) != null);
        popupDialog(score).findViewById(R.id.dialog_pic).performClick();
        assertNull(popupDialog(score));
        TestApp.waitFor(() -> shadowOf(score).peekNextStartedActivity() != null);
        assertOpens(score, BaseWebViewActivity.class, "news_id", "1");
    }

    @Test
    public void c1_homeFillsEverySectionFromTheServer() {
        MainActivity main = home();
        String texts = TestApp.texts(main.findViewById(R.id.home_all_layout));
        // The scrolling notice masks the borrower's mobile in the same three-stars-four pattern as
        // CommonUtils.maskString.
        assertTrue(texts, texts.contains("138****2301 在速易借成功借款3000元"));
        // (?s) lets the dots cross the line breaks between the joined texts of different views.
        assertTrue(texts, texts.matches("(?s).*今日 \\d+ 人成功申请.*"));
        // Each banner is repeated 1000 times in the adapter, so the count divided by 1000 gives
        // the five banners.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.icv_pager)).getAdapter().getCount() / 1000);
        assertTrue(texts, texts.contains("速易借") && texts.contains("极速钱包") && texts.contains("3分钟到账"));
        // Server text arrives as HTML and must be rendered, so no raw paragraph tag may remain.
        assertFalse(texts, texts.contains("<p>"));
        AdapterView<?> grid = (AdapterView<?>) section(main, R.id.gridView);
        assertEquals("小额急用", ((SDZJhotEntity) grid.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void c1_pullToRefreshReloads_offlineShowsMessage() {
        MainActivity main = home();
        View pull = main.findViewById(R.id.pull_refresh);
        // The scroll view is put at its top first, so the downward drag counts as a refresh pull.
        main.findViewById(R.id.sv).scrollTo(0, 0);
        drag(pull, 400);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestApp.waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, section(main, R.id.new_product_layout).getChildCount());

        ConnectivityManager cm = TestApp.app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is shared by the whole app, so it is cleared only for this pull and restored
        // in the finally block.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            main.findViewById(R.id.sv).scrollTo(0, 0);
            drag(pull, 400);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void c2_homeItemsOpenTheirPages() {
        MainActivity main = home();
        banner(main, 0);
        // Banner 0 switches to the product-list page rather than starting an activity, so the test
        // returns to tab 0 before the next banner.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viwpager)).getCurrentItem());
        TestApp.tab(main, 0);
        banner(main, 4);
        assertOpens(main, ProductDetailsActivity.class, "product_id", "1");
        banner(main, 3);
        // The news banner starts its page after a delay, so the test peeks until the intent exists
        // and only then removes it.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent news = started(main);
        assertEquals(BaseWebViewActivity.class.getName(), news.getComponent().getClassName());
        assertTrue(news.getStringExtra("web_url").endsWith("h5/news5.html"));

        main.findViewById(R.id.looperview).performClick();
        assertOpens(main, ProductDetailsActivity.class, "product_id", "1");
        section(main, R.id.hot_layout).getChildAt(0).performClick();
        assertOpens(main, ProductDetailsActivity.class, "product_id", "3");
        section(main, R.id.hot_layout).getChildAt(2).performClick();
        assertOpens(main, ApplyForActivity.class, "web_title", "贷款攻略");
        section(main, R.id.new_product_layout).getChildAt(0).performClick();
        assertOpens(main, ProductDetailsActivity.class, "product_id", "10");
        View strategy = section(main, R.id.all_layout).getChildAt(1);
        strategy.performClick();
        assertOpens(main, ProductDetailsActivity.class, "product_id", "2");
        // The right icon inside the same row opens the product's strategy article instead of the
        // product details.
        strategy.findViewById(R.id.right_icon).performClick();
        assertOpens(main, BaseWebViewActivity.class, "web_title", "信用花-实战攻略");
    }

    @Test
    public void c3_amountPickedOnHomeSearchesTheProductList() {
        MainActivity main = home();
        main.findViewById(R.id.money_pop).performClick();
        View pop = TestApp.popup().getContentView();
        assertTrue(TestApp.popup().isShowing());
        ((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(7);
        // Wheel item 7 is confirmed, which closes the popup, sets LOAN_MONEY to 5000 and searches
        // the product list with that amount.
        pop.findViewById(R.id.tv_ok_money).performClick();
        assertFalse(TestApp.popup().isShowing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viwpager)).getCurrentItem());
        final ListView list = (ListView) main.findViewById(R.id.composite_listview);
        // With the amount filter the list holds eight products; the names checked next show that
        // one product drops out.
        TestApp.waitFor(() -> names(list).size() == 8);
        assertTrue(names(list).contains("薪享贷"));
        assertFalse(names(list).contains("极速钱包"));
        assertEquals(5000, AppConfig.LOAN_MONEY);
    }

    @Test
    public void c4_identityShortcutFiltersTheProductList() {
        MainActivity main = home();
        // The xuesheng shortcut opens the product-list page with the identity filter already set,
        // and the filter button's label shows the chosen identity.
        main.findViewById(R.id.xuesheng).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viwpager)).getCurrentItem());
        final ListView list = (ListView) main.findViewById(R.id.composite_listview);
        TestApp.waitFor(() -> names(list).size() == 5);
        assertTrue(names(list).contains("学子贷"));
        assertEquals("学生党", Home.button(main, R.id.identity));
    }

    @Test
    public void c5_specialTopicListsItsProducts() {
        MainActivity main = home();
        AdapterView<?> grid = (AdapterView<?>) section(main, R.id.gridView);
        // The first topic cell opens the special-topic screen for that topic.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        final Activity special = TestApp.follow(main);
        assertTrue(special instanceof SpecialProductActivity);
        final ListView list = (ListView) special.findViewById(R.id.spe_listview);
        TestApp.waitFor(() -> names(list).size() == 4);
        assertEquals("[速易借, 小额快借, 极速钱包, 随心贷]", names(list).toString());
        // A fresh row for position 1 is built directly from the adapter, so its texts can be read
        // without depending on scrolling.
        View row = list.getAdapter().getView(1, null, list);
        String first = TestApp.texts(row);
        assertTrue(first, Arrays.asList(first.split("\n")).contains("5000"));
        // A recycled row given an item without logo or count shows the default icon and no count.
        SpeciasecondLevelEntity bare = (SpeciasecondLevelEntity) list.getAdapter().getItem(3);
        // Blanking the logo and the count on item 3 and then binding it into the row used for item
        // 1 shows that the adapter clears both fields instead of keeping item 1's values.
        bare.setProduct_logo("");
        bare.setSuccess_count(null);
        list.getAdapter().getView(3, row, list);
        assertFalse(TestApp.texts(row).contains("人已申请"));
        assertDefaultIcon((ImageView) row.findViewById(R.id.icon_product));
        assertTrue(TestApp.texts(special.getWindow().getDecorView()).contains("小额急用"));
        // Position 2 of the topic list opens product 5.
        list.performItemClick(null, 2, 0);
        assertOpens(special, ProductDetailsActivity.class, "product_id", "5");
    }

    @Test
    public void c6_activitiesListOpensAnActivity() {
        MainActivity main = home();
        section(main, R.id.action_layout).getChildAt(0).performClick();
        assertOpens(main, BaseWebViewActivity.class, "web_title", "活动详情");
        main.findViewById(R.id.action).findViewById(R.id.card_huankuan).performClick();
        final Activity actions = TestApp.follow(main);
        assertTrue(actions instanceof ActionActivity);
        final ListView list = (ListView) actions.findViewById(R.id.action_listview);
        // The action list loads at least four entries before the page's title text is checked.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        assertTrue(TestApp.visibleTexts(actions).contains("全部活动"));
        list.performItemClick(null, 0, 0);
        Intent detail = started(actions);
        assertEquals("活动详情", detail.getStringExtra("web_title"));
        // The detail intent carries the whole activity item under "actiondetial", besides the
        // title.
        assertTrue(detail.hasExtra("actiondetial"));
    }

    /** A pull on the frame while offline asks to check the network and the header closes again. */
    static void offlinePullEnds(Activity a, int frame) {
        // The network is restored in the finally block even if an assertion fails, because later
        // steps and tests need it.
        ConnectivityManager cm = TestApp.app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            // The toast record is reset so that the toast read afterwards can only come from this
            // pull.
            ShadowToast.reset();
            drag(a.findViewById(frame), 400);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
            // The refresh header must be gone after three seconds, so an offline pull does not
            // leave the frame stuck refreshing.
            assertNull(TestApp.find(a.findViewById(frame), "正在刷新..."));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void c5_c6_c9_listsShownAfterAFailedLoad_offlinePullEnds() {
        TestApp.login("13900000004");
        // The three list endpoints are set to fail through TestApp.server().fail before the
        // screens are built, so the first load of each screen meets the failure.
        TestApp.server().fail("GET /v1/news/activity", 503, 0);
        TestApp.server().fail("GET /v1/notice/notices", 503, 0);
        TestApp.server().fail("GET /v1/product/special", 200, 1000);
        ActivityController<ActionActivity> actions = Robolectric.buildActivity(ActionActivity.class).setup();
        ActivityController<NoticeActivity> notices = Robolectric.buildActivity(NoticeActivity.class).setup();
        Intent in = new Intent(TestApp.app(), SpecialProductActivity.class).putExtra("request_id", "1");
        Activity special = Robolectric.buildActivity(SpecialProductActivity.class, in).setup().get();
        try {
            // The empty-state images must be shown once the failed loads end, and the network
            // toast is checked before the endpoints are restored.
            TestApp.waitFor(() -> actions.get().findViewById(R.id.no_data_image).isShown()
                    && special.findViewById(R.id.emptyview).isShown());
            TestApp.toast("网络信号差，请稍后再试");
        } finally {
            TestApp.server().fail("GET /v1/news/activity", 0, 0);
            TestApp.server().fail("GET /v1/notice/notices", 0, 0);
            TestApp.server().fail("GET /v1/product/special", 0, 0);
        }
        offlinePullEnds(special, R.id.spe_ptrframe);
        // Taking the actions screen through a full stop and resume after the server recovers makes
        // it load again, and its list replaces the empty state.
        actions.pause().stop().restart().start().resume();
        ListView list = (ListView) actions.get().findViewById(R.id.action_listview);
        TestApp.waitFor(() -> list.getAdapter().getCount() >= 5);
        assertTrue(list.isShown());
        // A fresh actions screen loaded from the healthy server checks the offline pull on a list
        // that already has data.
        Activity again = Robolectric.buildActivity(ActionActivity.class).setup().get();
        TestApp.waitFor(() -> ((ListView) again.findViewById(R.id.action_listview)).getAdapter().getCount() >= 5);
        offlinePullEnds(again, R.id.action_ptrframe);

        // The notices screen, whose first load failed, reloads when it is pulled.
        drag(notices.get().findViewById(R.id.spe_notice), 400);
        ListView noticeList = (ListView) notices.get().findViewById(R.id.spe_notice_listview);
        TestApp.waitFor(() -> noticeList.getAdapter() != null && noticeList.getAdapter().getCount() >= 3);
    }

    @Test
    public void c7_strategiesPageShowsGuidesAndArticles() {
        MainActivity main = home();
        main.findViewById(R.id.common_sence).performClick();
        final Activity page = TestApp.follow(main);
        assertTrue(page instanceof SpeedBeltStrategyActivity);
        final AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.gridView);
        // The page is ready when the guide grid has 6 cells, the new-article list has 4 and the
        // hot list has 3; the "show all" control then stays hidden.
        TestApp.waitFor(() -> grid.getAdapter().getCount() == 6
                && ((ViewGroup) page.findViewById(R.id.new_gonglue)).getChildCount() == 4
                && ((ViewGroup) page.findViewById(R.id.ho_layout)).getChildCount() == 3);
        assertTrue(TestApp.texts(page.getWindow().getDecorView()).contains("新手必看：如何提高贷款通过率"));
        assertEquals(View.GONE, page.findViewById(R.id.show_all).getVisibility());
        grid.performItemClick(null, 0, 0);
        assertOpens(page, BaseWebViewActivity.class, "web_title", "速易借-实战攻略");
        ((ViewGroup) page.findViewById(R.id.new_gonglue)).getChildAt(0).performClick();
        assertOpens(page, BaseWebViewActivity.class, "web_title", "新手必看：如何提高贷款通过率");
        // A guide product without a logo, bound to a recycled cell, shows the default icon.
        View cell = grid.getAdapter().getView(0, null, grid);
        ((RaidersEntity) grid.getAdapter().getItem(1)).setProduct_logo("");
        // Item 1's logo is blanked and the item is bound into the cell built for item 0, so a
        // recycled cell must drop the earlier logo and show the default icon.
        grid.getAdapter().getView(1, cell, grid);
        assertDefaultIcon((ImageView) cell.findViewById(R.id.icon));

        // the guides failing to load still ends the loading indicator
        Activity[] again = new Activity[1];
        // The guide endpoint fails only while a second strategies screen is being built; the
        // one-element array lets the lambda hand that screen out.
        TestApp.server().fail("GET /v1/news/guide", 503, 0);
        try {
            TestApp.expectToast("数据加载失败", () -> again[0] = Robolectric.buildActivity(SpeedBeltStrategyActivity.class).setup().get());
        } finally {
            TestApp.server().fail("GET /v1/news/guide", 0, 0);
        }
        TestApp.waitFor(() -> ((ViewGroup) again[0].findViewById(R.id.ho_layout)).getChildCount() == 3);
        // The other sections still load, and the failed guides must not leave the loading view on
        // screen.
        assertFalse(((BaseActivity) again[0]).loadingView.isShowing());
    }

    /** The image shows the lists' default product icon. */
    static void assertDefaultIcon(ImageView icon) {
        // getCreatedFromResId tells which resource the drawable was made from, which tells the
        // placeholder apart from a downloaded image.
        assertTrue(icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.fenlei_default);
    }

    @Test
    public void c8_articlePageLoadsLikesAndShares() {
        MainActivity main = home();
        banner(main, 3);
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity page = TestApp.follow(main);
        WebView web = (WebView) page.findViewById(R.id.wv_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/news5.html"));
        View like = page.findViewById(R.id.widget_title_like);
        like.performClick();
        // Liking while logged out opens the login screen and does not save anything.
        assertOpens(page, LoginActivity.class, null, null);

        TestApp.login("13900000002");
        like.performClick();
        TestApp.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        like.performClick();
        // A second tap on the like button removes the saved article again, so the button toggles.
        TestApp.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.widget_title_share).performClick();
        assertTrue(TestApp.popup().isShowing());
        // With no messaging client installed, sharing to a chat session ends in a toast.
        TestApp.expectToast("您还未安装微信客户端", () -> TestApp.popup().getContentView().findViewById(R.id.sesstion).performClick());
    }

    @Test
    public void c8_rules_productArticleSharesOnce_onlyBackCloses() {
        Intent open = new Intent(TestApp.app(), BaseWebViewActivity.class).putExtra("web_title", "速易借")
                .putExtra("web_url", TestApp.baseUrl() + "h5/news5.html").putExtra("is_share", "1")
                .putExtra("changshi", 1).putExtra("is_product_loto", 1)
                .putExtra("product_logo_url", TestApp.baseUrl() + "img/logo.png");
        Activity page = Robolectric.buildActivity(BaseWebViewActivity.class, open).setup().get();
        // the logo already loaded once (the share's thumbnail then comes at once)
        final ImageView logo = new ImageView(page);
        // The logo is loaded into a throwaway ImageView so the image loader already holds it when
        // sharing asks for the thumbnail.
        Picasso.with(page).load(TestApp.baseUrl() + "img/logo.png").into(logo);
        Home.waitClock(() -> logo.getDrawable() != null);
        page.findViewById(R.id.widget_title_share).performClick();
        ShadowToast.reset();
        TestApp.popup().getContentView().findViewById(R.id.sesstion).performClick();
        TestApp.settle();
        assertFalse(TestApp.popup().isShowing());
        // Exactly one toast follows the tap, and the popup closes, so the share runs once.
        assertEquals(1, ShadowToast.shownToastCount());
        // A key other than back is ignored, and only back finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void c9_bellOpensNoticesAfterLogin() {
        MainActivity main = home();
        ImageView bell = (ImageView) main.findViewById(R.id.toast_iamge);
        bell.performClick();
        // Tapping the bell while logged out opens the login screen.
        assertOpens(main, LoginActivity.class, null, null);
        TestApp.login("13900000003");
        bell.performClick();
        final Activity notices = TestApp.follow(main);
        assertTrue(notices instanceof NoticeActivity);
        final ListView list = (ListView) notices.findViewById(R.id.spe_notice_listview);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        assertTrue(TestApp.visibleTexts(notices).contains("系统维护通知"));
        list.performItemClick(null, 0, 0);
        // The first notice opens nothing, while the third opens its linked page.
        assertNull(started(notices));
        list.performItemClick(null, 2, 0);
        assertOpens(notices, ApplyForActivity.class, "web_title", "谨防诈骗");
    }

    @Test
    public void c10_pullUpAtTheBottomOpensTheProductList() {
        MainActivity main = home();
        ScrollView sv = (ScrollView) main.findViewById(R.id.sv);
        // 100000 is far past the content height, so the scroll view comes to rest at its bottom.
        sv.scrollTo(0, 100000);
        TestApp.settle();
        // The negative distance drags upward at the bottom, which switches to the product-list
        // page and checks the second tab's radio button.
        drag(main.findViewById(R.id.pull_refresh), -400);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viwpager)).getCurrentItem());
        assertEquals(R.id.secondradiobutton, ((RadioGroup) main.findViewById(R.id.tabradios)).getCheckedRadioButtonId());
    }
}
