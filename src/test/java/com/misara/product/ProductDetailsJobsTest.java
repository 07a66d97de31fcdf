/*
 * Tests the product details screen: the introduction and reviews pages, the loan calculator,
 * applying, favourites, sharing, the strategy and customer-service pages, and behaviour when
 * server calls fail or there is no network. Screens are opened by product id through
 * ProductUi.details or from a list. What they start is read from their shadows or followed with
 * TestApp.follow. An action that needs a user first starts the login screen, and the same tap
 * after TestApp.login opens its target. pick drives the amount and term wheels used by the
 * calculator tests.
 */
package com.misara.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.ApplyForActivity;
import com.misara.activity.ApplyForProductActivity;
import com.misara.activity.BaseActivity;
import com.misara.activity.BaseWebViewActivity;
import com.misara.activity.CollectionActivity;
import com.misara.activity.LoginActivity;
import com.misara.activity.MainActivity;
import com.misara.activity.ProductDetailsActivity;
import com.misara.api.ApiService;
import com.misara.entity.ProductEntity;
import com.misara.entity.UserScoreDataEntity;
import com.misara.entity.UserScoreEntity;
import com.misara.sdzj.R;
import com.misara.sdzj.wxapi.WXEntryActivity;
import com.misara.utils.AppConfig;
import com.misara.widget.FlexBoxLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.misara.TestApp.started;
import static com.misara.TestApp.text;
import static com.misara.product.ProductUi.click;
import static com.misara.product.ProductUi.details;
import static com.misara.product.ProductUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1-E7: the product details screen and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsJobsTest {

    @Before
    public void noEarlierSearch() {
        // These AppConfig fields are static, so they are emptied before each test. No amount or
        // term chosen elsewhere can then be in force when a screen opens.
        AppConfig.searchMoney = "";
        AppConfig.searchTerm = "";
        AppConfig.SELECTED_MONEY = "";
        AppConfig.SELECTED_PERIOD = "";
    }

    /** Opens the amount (or term) wheel, turns it to the item and confirms. */
    private static void pick(Activity a, int field, int item) {
        a.findViewById(field).performClick();
        // The wheel is a popup. It must be showing before the pick, and confirming an item closes
        // it.
        PopupWindow pop = TestApp.popup();
        assertTrue(pop.isShowing());
        TestApp.pick(item);
        assertFalse(pop.isShowing());
    }

    @Test
    public void e1DetailsFromProductRowShowIntroductionAndReviews() {
        TestApp.baseUrl();
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ((RadioGroup) main.findViewById(R.id.tabradios)).getChildAt(1).performClick();
        final ListView list = (ListView) main.findViewById(R.id.composite_listview);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // The loop does not stop at a match, so row ends up as the index of the last 速易借 item.
            if (item instanceof ProductEntity && "速易借".equals(((ProductEntity) item).getPlatform_product_name())) {
                row = i;
            }
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        final Activity d = TestApp.follow(main);
        assertTrue(d instanceof ProductDetailsActivity);
        // Waiting for the applicant text ensures the details have loaded before the introduction
        // page is read.
        TestApp.waitFor(() -> texts(d.getWindow().getDecorView()).contains("人申请"));
        String intro = texts(d.findViewById(R.id.viewPager));
        for (String s : new String[] {"速易借", "热门", "极速放款", "12890人申请", "最快10分钟放款", "92%", "10分钟", "84%",
                "填写资料", "放款到账", "18-55周岁\n有本人身份证\n有本人手机号", "额度范围:", "500-5000元", "参考利率:",
                "凭身份证即可申请，最快10分钟放款。", "速易借申请攻略", "500~5000 元", "7~30 天", "日利率", "0.05%", "到期还本付息"}) {
            assertTrue(s, intro.contains(s));
        }
        assertEquals(View.VISIBLE, d.findViewById(R.id.detils_image).getVisibility());

        // The reviews tab moves the pager to page 1. Its score text ends with 星 once the reviews
        // have loaded.
        click(d.findViewById(R.id.tabs_new), "评价");
        assertEquals(1, ((ViewPager) d.findViewById(R.id.viewPager)).getCurrentItem());
        TestApp.waitFor(() -> text(d, R.id.score_comment).endsWith("星"));
        assertEquals("速易借", text(d, R.id.product_name_comment));
        String reviews = texts(d.findViewById(R.id.fragment_applypj_xTablayout));
        assertTrue(reviews, reviews.contains("精彩评价(1)") && reviews.contains("全部评价(2)"));

        // Tag box of 200 px: two 120 px tags take two rows; a tag added later is placed too.
        FlexBoxLayout box = new FlexBoxLayout(d);
        box.addView(new TextView(d), new ViewGroup.LayoutParams(120, 40));
        box.addView(new TextView(d), new ViewGroup.LayoutParams(120, 40));
        layOut(box);
        // Two tags need 120 + 120 = 240 px, more than the 200 px box, so the second wraps to top
        // 40 and the box is 40 + 40 = 80 tall.
        assertEquals(80, box.getMeasuredHeight());
        assertEquals(40, box.getChildAt(1).getTop());
        box.addView(new TextView(d), new ViewGroup.LayoutParams(60, 40));
        layOut(box);
        // The third tag is 60 px wide. It fits beside the second because 120 + 60 = 180, which is
        // within 200.
        assertEquals(120, box.getChildAt(2).getLeft());
        assertEquals(40, box.getChildAt(2).getTop());
    }

    private static void layOut(View v) {
        // The width is fixed at 200 px and the height is left unspecified, so the measured height
        // is just what the rows need.
        v.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 200, v.getMeasuredHeight());
    }

    @Test
    public void e2CalculatorComputesFromChosenAmountAndTerm() {
        Activity d = details(2);
        // Product 2 has a monthly rate of 1.5%. 1万元 over 3 months gives 10000 × 1.5% × 3 = 450.00.
        // Before that, the prompt asks for both choices, then only for the term once the amount is
        // set.
        TestApp.waitFor(() -> text(d, R.id.first_tt).equals("1.5%"));
        assertEquals("月利率", text(d, R.id.first_text));
        assertEquals("1~6 个月", text(d, R.id.day_data));
        assertEquals("请选金额/期限", text(d, R.id.sec_text));
        pick(d, R.id.money, 5);
        assertEquals("1万元", text(d, R.id.money));
        assertEquals("请选期限", text(d, R.id.sec_text));
        pick(d, R.id.day_data, 2);
        assertEquals("3个月", text(d, R.id.day_data));
        assertEquals("450.00", text(d, R.id.sec_text));
    }

    @Test
    public void e3ApplyOpensLenderPageAfterLoginAndIsRecorded() {
        Activity d = details(1);
        // Before login, the apply button only starts the login screen.
        click(d.getWindow().getDecorView(), "我要借款");
        assertEquals(LoginActivity.class.getName(), started(d));

        TestApp.login("13910000001");
        d.findViewById(R.id.btn_we_want).performClick();
        TestApp.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Activity page = TestApp.follow(d);
        assertTrue(page instanceof ApplyForProductActivity);
        assertEquals("速易借直通", page.getIntent().getStringExtra("web_title"));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/apply1.html"));
        // The application is recorded on the server after the lender page opens. The credit
        // summary is therefore polled until it shows 100 points and the first product marked as
        // applied.
        TestApp.waitFor(() -> {
            UserScoreEntity score = TestApp.call(UserScoreDataEntity.class,
                    cb -> ApiService.getInstance().creditRequest(cb)).getData();
            return score.getUser_score() == 100 && score.getProduct_apply().get(0).getApply_sign() == 1;
        });
    }

    @Test
    public void e4FavouriteShowsInFavouritesAndCanBeUndone() {
        Activity d = details(7);
        d.findViewById(R.id.iv_colle).performClick();
        // A logged-out favourite tap starts the login screen for a result, not with a plain start.
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivityForResult().intent.getComponent().getClassName());

        TestApp.login("13910000002");
        d.findViewById(R.id.iv_colle).performClick();
        TestApp.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the icon must have switched to the like drawable.
        assertEquals(R.mipmap.like, shadowOf(((ImageView) d.findViewById(R.id.iv_colle)).getDrawable()).getCreatedFromResId());

        ActivityController<CollectionActivity> c = Robolectric.buildActivity(CollectionActivity.class).setup();
        final ListView favs = (ListView) c.get().findViewById(R.id.colloc_listview);
        TestApp.waitFor(() -> texts(favs).contains("安心借"));
        favs.performItemClick(favs.getAdapter().getView(0, null, favs), 0, 0);
        Activity again = TestApp.follow(c.get());
        TestApp.waitFor(() -> texts(again.getWindow().getDecorView()).contains("人申请"));
        again.findViewById(R.id.iv_colle).performClick();
        TestApp.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        again.finish();
        // Cycling the collection screen through stop and restart makes it load again. With its
        // only favourite removed, the empty view shows.
        c.pause().stop().restart().start().resume();
        TestApp.waitFor(() -> c.get().findViewById(R.id.emptyview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void e5ShareGoesToWeChatSdkWhichAnswersNotInstalled() {
        Activity d = details(1);
        d.findViewById(R.id.iv_more_topbar_share).performClick();
        PopupWindow pop = TestApp.popup();
        assertTrue(pop.isShowing());
        // The window dims to half alpha while the share popup shows and returns to full alpha once
        // the popup closes.
        assertEquals(0.5f, d.getWindow().getAttributes().alpha, 0.01);
        pop.getContentView().findViewById(R.id.sesstion).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
        assertEquals(1f, d.getWindow().getAttributes().alpha, 0.01);

        // WeChat's answer comes back to the entry activity, which toasts it and closes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = -2;
        entry.onResp(resp);
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void e6StrategyPageOpensOrIsDisabled() {
        Activity d = details(1);
        d.findViewById(R.id.gonglue).performClick();
        Activity page = TestApp.follow(d);
        assertTrue(page instanceof BaseWebViewActivity);
        assertEquals("速易借-实战攻略", page.getIntent().getStringExtra("web_title"));
        // The strategy page loads this product's guide page from the server's h5 path.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_view)).getLastLoadedUrl().endsWith("/h5/guide1.html"));

        // For product 4, the strategy link is disabled and grey, and tapping it starts nothing.
        Activity none = details(4);
        TextView strategy = (TextView) none.findViewById(R.id.gonglue);
        assertFalse(strategy.isEnabled());
        assertEquals(Color.parseColor("#999999"), strategy.getCurrentTextColor());
        strategy.performClick();
        assertNull(started(none));
    }

    @Test
    public void e7CustomerServiceOpensItsPageAfterLogin() {
        Activity d = details(1);
        d.findViewById(R.id.kefu).performClick();
        assertEquals(LoginActivity.class.getName(), started(d));

        TestApp.login("13910000003");
        d.findViewById(R.id.kefu).performClick();
        Activity page = TestApp.follow(d);
        assertEquals(ApplyForActivity.class, page.getClass());
        assertEquals("客服", page.getIntent().getStringExtra("web_title"));
        // Once logged in, customer service opens ApplyForActivity on an external web-chat URL that
        // carries a tenant id.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_view)).getLastLoadedUrl()
                .startsWith("http://kefu.easemob.com/webim/im.html?tenantId="));
    }

    @Test
    public void calculatorRulesPerRateKindAndPayMethod() {
        Activity daily = details(1);
        // Product 1 uses a daily rate of 0.05%, so one day on 3000 costs 1.50. A result of 21.00
        // means term item 1 is 14 days, and one month of 30 days gives 1.50 × 30 = 45.00.
        TestApp.waitFor(() -> text(daily, R.id.first_tt).equals("0.05%"));
        pick(daily, R.id.day_data, 1);
        // With only the term chosen, the prompt asks for the amount.
        assertEquals("请选金额", text(daily, R.id.sec_text));
        pick(daily, R.id.money, 3);
        assertEquals("3000元", text(daily, R.id.money));
        assertEquals("21.00", text(daily, R.id.sec_text));
        pick(daily, R.id.day_data, 3);
        assertEquals("1个月", text(daily, R.id.day_data));
        assertEquals("45.00", text(daily, R.id.sec_text));

        Activity amountOnly = details(5);
        // Product 5 shows a result from the amount alone, with no term picked.
        TestApp.waitFor(() -> text(amountOnly, R.id.first_tt).equals("0.08%"));
        assertEquals("请选金额", text(amountOnly, R.id.sec_text));
        pick(amountOnly, R.id.money, 3);
        assertEquals("2.40", text(amountOnly, R.id.sec_text));
    }

    @Test
    public void restoredScreenFillsItsPages_applyBeforeDetailsAndFailedFavouriteChangeNothing() {
        TestApp.login("13910000006");
        // The screen is rebuilt by recreate, and it must still fill its pages from the server.
        ActivityController<ProductDetailsActivity> c = ProductUi.detailsScreen(1).recreate();
        Activity d = c.get();
        TestApp.waitFor(() -> texts(d.getWindow().getDecorView()).contains("12890人申请"));
        d.findViewById(R.id.btn_we_want).performClick();
        TestApp.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(ApplyForProductActivity.class.getName(), started(d));

        // TestApp.server().fail is set for the favourite POST and the detail GET. The finally
        // block resets both even if an assertion inside fails.
        TestApp.server().fail("POST /v1/favourite/collection", 200, 1000);
        TestApp.server().fail("GET /v1/product/detail", 503, 0);
        try {
            d.findViewById(R.id.iv_colle).performClick();
            // After the favourite call, the loading view must close. The icon is checked at the
            // end and must still be no_like.
            TestApp.waitFor(() -> !((BaseActivity) d).loadingView.isShowing());
            // A second screen opened with the same intent never gets its details under the failing
            // GET, so its apply tap starts nothing.
            Activity early = Robolectric.buildActivity(ProductDetailsActivity.class, d.getIntent()).setup().get();
            TestApp.settle();
            early.findViewById(R.id.btn_we_want).performClick();
            assertNull(started(early));
        } finally {
            TestApp.server().fail("POST /v1/favourite/collection", 0, 0);
            TestApp.server().fail("GET /v1/product/detail", 0, 0);
        }
        assertEquals(R.mipmap.no_like, shadowOf(((ImageView) d.findViewById(R.id.iv_colle)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutNetworkApplyAndFavouriteAskToCheckIt() {
        TestApp.login("13910000005");
        Activity d = details(1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, apply and favourite each show the network toast and start
        // nothing. The toast record is reset between the two so each check sees its own toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        d.findViewById(R.id.btn_we_want).performClick();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        d.findViewById(R.id.iv_colle).performClick();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(started(d));
    }
}
