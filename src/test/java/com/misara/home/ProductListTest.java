/*
 * Drives the product tab of MainActivity under Robolectric. Most tests open the main screen
 * through Home, switch to tab 1, find the composite list and wait for its first ten rows before
 * acting. The helpers fake finger input, either a run of drags toward the end of the list or a
 * single down/up touch, and then call TestApp.settle. This lets the assertions read the list only
 * after queued work has run. The fields main and list are set per test by productTab, and release
 * hands cleanup to Home.release after each test. The last two tests build the row adapters,
 * FlowLayout, LoadMoreListView and SearchProductPop directly, outside the activity's wiring.
 */
package com.misara.home;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.MainActivity;
import com.misara.activity.ProductDetailsActivity;
import com.misara.adapter.BaseListAdapter;
import com.misara.adapter.PopularityAdapter;
import com.misara.adapter.SuccessRatioAdapter;
import com.misara.entity.ProductEntity;
import com.misara.pop.SearchProductPop;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;
import com.misara.widget.FlowLayout;
import com.misara.widget.LoadMoreListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.misara.TestApp.drag;
import static com.misara.home.HomeJobsTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** D1-D4: the product list tab with its filters, sort, paging and the way to matching. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @After
    public void release() {
        // Runs after every test, whether it passed or failed.
        Home.release();
    }

    /**
     * Both fields are assigned only in productTab, so each test calls productTab before it touches
     * them.
     */
    private MainActivity main;
    private ListView list;

    /** The product tab with its first page. */
    private void productTab() {
        main = Home.openMain();
        TestApp.tab(main, 1);
        list = (ListView) main.findViewById(R.id.composite_listview);
        // Ten rows is the first page that later steps count from: one more page gives twelve, and
        // a reload gives ten again.
        shows(10);
    }

    private void shows(final int count) {
        // The condition goes to TestApp.waitFor with an exact count rather than a minimum, so
        // callers must know precisely how many rows to expect.
        TestApp.waitFor(() -> names(list).size() == count);
    }

    /** Scrolls the list by finger to its end, where it asks for more. */
    private void scrollToEnd() {
        // Starting from the top makes the drags below cover the same distance whatever an earlier
        // step left scrolled.
        list.setSelection(0);
        TestApp.settle();
        // Eight drags of -1500 px each add up to 12000 px of finger movement toward the end, which
        // is far more than a ten- or twelve-row page needs.
        for (int i = 0; i < 8; i++) {
            drag(list, -1500);
        }
        // Moving the main looper clock 500 ms ahead lets any delayed work the scroll scheduled
        // inside that window run before the final settle.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestApp.settle();
    }

    private void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events hit the same point (5, 5), with the up 50 ms after the down, so the view
        // receives a short press with no movement rather than a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        TestApp.settle();
    }

    @Test
    public void d1_listPagesRefreshesAndOpensDetails() {
        productTab();
        assertEquals("薪享贷", names(list).get(0));
        // Paging trace: ten rows, then the next scroll adds two for twelve (the new last row is at
        // index 11), then a third scroll adds nothing and shows the end-of-data text.
        scrollToEnd();
        shows(12);
        assertEquals("随心贷", names(list).get(11));
        scrollToEnd();
        assertTrue(TestApp.texts(list).contains("无更多数据!"));

        // The list is put back at the top before the refresh frame is pulled down 400 px, and the
        // refresh returns it to the ten-row first page.
        list.setSelection(0);
        TestApp.settle();
        drag(main.findViewById(R.id.composite_ptrframe), 400);
        shows(10);
        // Position 1 is clicked with a null view; only the class of the activity started from the
        // row is checked.
        list.performItemClick(null, 1, 0);
        assertEquals(ProductDetailsActivity.class.getName(), TestApp.started(main));
    }

    @Test
    public void d1_identityChangedElsewhereReloadsTheFirstPage() {
        TestApp.login("13920000601");
        productTab();
        scrollToEnd();
        shows(12);
        // The identity page saved a change (as ModifiedIentityActivity does) and the list comes back.
        AppConfig.NEED_REFRESH = true;
        // Setting the shared AppConfig.NEED_REFRESH flag and cycling the activity through pause,
        // stop, restart and resume causes a reload, so twelve rows drop back to the first page of
        // ten.
        Home.main.pause().stop().restart().resume();
        TestApp.settle();
        shows(10);
        assertEquals("薪享贷", names(list).get(0));
    }

    @Test
    public void d2_identityAmountAndLoanTypeFilterTheList() {
        productTab();
        // Opening the identity filter shows the sf_layoput panel. Picking an option hides it,
        // narrows ten rows to nine and puts that option's label on the button.
        main.findViewById(R.id.identity).performClick();
        TestApp.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sf_layoput).getVisibility());
        TestApp.find(main.findViewById(R.id.id_gridView), "上班族").performClick();
        assertEquals(View.GONE, main.findViewById(R.id.sf_layoput).getVisibility());
        shows(9);
        assertEquals("上班族", Home.button(main, R.id.identity));

        main.findViewById(R.id.mountmoney).performClick();
        // Amount picker option 13 leaves three rows and sets the button text checked below.
        TestApp.pick(13);
        shows(3);
        assertEquals("[薪享贷, 工薪宝, 分期乐享]", names(list).toString());
        assertEquals("30000元", Home.button(main, R.id.mountmoney));

        main.findViewById(R.id.loan_type).performClick();
        TestApp.settle();
        // The test waits until the option exists in the wehave grid before clicking it, since the
        // grid is only looked up after the panel is opened.
        TestApp.waitFor(() -> TestApp.find(main.findViewById(R.id.wehave_gridView), "公积金") != null);
        TestApp.find(main.findViewById(R.id.wehave_gridView), "公积金").performClick();
        main.findViewById(R.id.is_ok).performClick();
        shows(2);
        // With one loan type chosen, the button shows that label followed by an ellipsis.
        assertEquals("公积金...", Home.button(main, R.id.loan_type));

        main.findViewById(R.id.loan_type).performClick();
        // Reset followed by confirm clears the loan type. The list returns to the three rows left
        // by identity and amount, and the button gets its default label back.
        main.findViewById(R.id.reset_button).performClick();
        main.findViewById(R.id.is_ok).performClick();
        shows(3);
        assertEquals("贷款类型", Home.button(main, R.id.loan_type));
    }

    @Test
    public void d2_rules_noMatchShowsEmptyView_backClosesOpenPanel() {
        productTab();
        main.findViewById(R.id.mountmoney).performClick();
        // Amount option 16 combined with the student identity matches nothing, so the list itself
        // is hidden and the empty view is shown in its place.
        TestApp.pick(16);
        main.findViewById(R.id.identity).performClick();
        TestApp.settle();
        TestApp.find(main.findViewById(R.id.id_gridView), "学生党").performClick();
        TestApp.waitFor(() -> main.findViewById(R.id.emptyview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, names(list).size());

        main.findViewById(R.id.loan_type).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.load_type).getVisibility());
        // The toast record is cleared first, so the null check proves that Back with a panel open
        // only closes the panel and shows no toast.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, main.findViewById(R.id.load_type).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d3_sortButtonReordersTheList() {
        productTab();
        View sort = main.findViewById(R.id.paixu);
        // A tap opens the sort popup. Choosing an option closes it and reorders the list, so the
        // wait watches for the new first row.
        tap(sort);
        assertTrue(TestApp.popup().isShowing());
        TestApp.popup().getContentView().findViewById(R.id.edu).performClick();
        assertFalse(TestApp.popup().isShowing());
        TestApp.waitFor(() -> names(list).indexOf("商户通") == 0);
        assertEquals("创业贷", names(list).get(1));

        tap(sort);
        // The second sort option brings a different product to the top.
        TestApp.popup().getContentView().findViewById(R.id.chenggonglv).performClick();
        TestApp.waitFor(() -> names(list).indexOf("小额快借") == 0);

        // This press moves 75 px (y from 5 to 80) between down and up, so it is a drag rather than
        // a tap and must leave the popup closed.
        long t = SystemClock.uptimeMillis();
        sort.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        sort.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, 80, 0));
        sort.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 5, 80, 0));
        TestApp.settle();
        assertFalse(TestApp.popup().isShowing());
    }

    @Test
    public void d4_titleButtonOpensSmartMatch() {
        productTab();
        // The title button inside the sdcs header moves the pager to page 2 and checks the third
        // radio button, so the pager and tab bar stay in step.
        main.findViewById(R.id.sdcs).findViewById(R.id.widget_title_jingque2).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viwpager)).getCurrentItem());
        assertEquals(R.id.threeradiobutton, ((RadioGroup) main.findViewById(R.id.tabradios)).getCheckedRadioButtonId());
    }

    @Test
    public void d5_rowsWithoutLogoShowTheDefaultIcon_tagsOverflowShowsTheHint() {
        productTab();
        ProductEntity noLogo = (ProductEntity) list.getAdapter().getItem(1);
        // An empty logo on row 1's product forces the no-logo path.
        noLogo.setProduct_logo("");
        List<ProductEntity> items = new ArrayList<>(Arrays.asList((ProductEntity) list.getAdapter().getItem(0), noLogo));
        // Each adapter builds row 0 fresh and then binds row 1 into that same view. This proves
        // that a recycled row replaces the first product's logo with the default icon instead of
        // keeping it.
        for (BaseListAdapter<ProductEntity> a : Arrays.asList(new PopularityAdapter(main), new SuccessRatioAdapter(main))) {
            a.setItems(items);
            View row = a.getView(0, null, list);
            a.getView(1, row, list);
            HomeJobsTest.assertDefaultIcon((ImageView) row.findViewById(R.id.icon_product_daquan));
        }

        // Three 100 px tags in 300 px: the third is hidden and the hint image shows in its place.
        FlowLayout tags = new FlowLayout(main, null);
        for (int i = 0; i < 3; i++) {
            tags.addView(new TextView(main), new ViewGroup.MarginLayoutParams(100, 20));
        }
        // After the two layout passes, the hint ImageView sits at index 2 and pushes the third tag
        // to index 3, where it is GONE, so the child count grew from three to four.
        layOut(tags);
        layOut(tags);
        assertTrue(tags.getChildAt(2) instanceof ImageView);
        assertEquals(View.VISIBLE, tags.getChildAt(2).getVisibility());
        assertEquals(View.GONE, tags.getChildAt(3).getVisibility());
        // Refilled with one tag that is too wide: the hint goes after it.
        tags.removeAllViews();
        // A single 400 px tag is wider than the whole 300 px row, and the hint ImageView is placed
        // after it at index 1.
        tags.addView(new TextView(main), new ViewGroup.MarginLayoutParams(400, 20));
        layOut(tags);
        assertTrue(tags.getChildAt(1) instanceof ImageView);
    }

    private static void layOut(View v) {
        // The width is exactly 300 px and the height unspecified, so the layout reports its own
        // height, which the layout call then uses.
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 300, v.getMeasuredHeight());
    }

    @Test
    public void d6_tapToLoadMoreListPagesAndRetries_searchPanelCountsYearsInDays() {
        productTab();
        // The standalone list records the page it asks for. The first footer tap asks for page 2,
        // and after success the next tap asks for page 3. After an error the retry asks for page 3
        // again, giving [2, 3, 3].
        LoadMoreListView more = new LoadMoreListView(main);
        List<Integer> pages = new ArrayList<>();
        more.setOnLoadMoreListener2(pages::add);
        more.getFooterView().performClick();
        more.onLoadMoreComplete2(true);
        more.getFooterView().performClick();
        more.onLoadMoreError();
        more.getFooterView().performClick();
        assertEquals("[2, 3, 3]", pages.toString());

        SearchProductPop search = new SearchProductPop(main);
        List<String> periods = new ArrayList<>();
        search.setListener(new SearchProductPop.SearchListener() {
            // Only the period is recorded; identity, money and card type are ignored by this
            // listener.
            @Override
            public void onSearch(String identity, String money, String period, String cardType) {
                periods.add(period);
            }

            @Override
            public void onDismissed() {
            }

            @Override
            public void onClear() {
            }
        });
        // Spinner positions 3, 10 and 11 are confirmed one after another and report periods 30,
        // 360 and 540, each a count of days and a multiple of 30.
        for (int option : new int[] {3, 10, 11}) {
            ((Spinner) search.getContentView().findViewById(R.id.data_spinner)).setSelection(option);
            search.getContentView().findViewById(R.id.ok_text).performClick();
        }
        assertEquals("[30, 360, 540]", periods.toString());
    }
}
