/*
 * Drives the product details screen and the add or edit review screen under Robolectric against
 * the test server, checking review lists, likes and the user's own review. Each test first seeds
 * state through TestApp.login and synchronous ApiService calls made with TestApp.call. It then
 * opens a details screen with the ProductUi helpers, taps the "评价" tab and reads the two
 * ApplyListFragment lists: type 0 is featured and type 1 is all. Assertions compare row texts, the
 * counts in the tab layout header and toasts, and TestApp.waitFor polls for them because loads
 * finish asynchronously. The @Config qualifiers fix a 360x780 dp screen, and the star taps measure
 * against it.
 */
package com.misara.product;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.AddCommentActivity;
import com.misara.activity.LoginActivity;
import com.misara.activity.ProductDetailsActivity;
import com.misara.api.ApiService;
import com.misara.entity.CommentlistDataEntity;
import com.misara.entity.CommentlistEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.entity.ThumbsUpDataEntity;
import com.misara.fragment.ApplyListFragment;
import com.misara.sdzj.R;
import com.misara.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.misara.TestApp.call;
import static com.misara.TestApp.started;
import static com.misara.TestApp.type;
import static com.misara.product.ProductUi.click;
import static com.misara.product.ProductUi.details;
import static com.misara.product.ProductUi.drag;
import static com.misara.product.ProductUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E8-E10: a product's reviews, likes and the user's own review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ReviewJobsTest {

    /** Precondition: the mobile logged in has reviewed the product (outcome 2, experience stars). */
    private static void review(String mobile, int productId, int platformId, String content, String stars) {
        TestApp.login(mobile);
        // A nonzero error code fails the test here, so no test goes on against a product that was
        // left unseeded.
        assertEquals(0, call(RequestWrapEntity.class, cb -> ApiService.getInstance()
                .upateCommentRequest(content, productId, 2, "0", "0", stars, "", platformId, cb)).getError_code());
    }

    /** The server's review list (all reviews) of a product. */
    private static List<CommentlistEntity> serverList(int productId) {
        // Reads straight from the API rather than the screen, so a test can check what the server
        // stored apart from what the lists show.
        return call(CommentlistDataEntity.class, cb -> ApiService.getInstance()
                .getCommentListRequest(productId, 1, 1, 100, cb)).getData().getList();
    }

    /** The review list of the "评价" tab (its pages are the tab fragment's own): type 0 featured, 1 all. */
    private static RecyclerView list(Activity d, int type) {
        // The review tab is a top-level fragment, and its pages sit in its child fragment manager,
        // so both levels are walked.
        for (Fragment tab : ((FragmentActivity) d).getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof ApplyListFragment && f.getArguments().getInt("type") == type) {
                    // The first child whose "type" argument matches wins.
                    return (RecyclerView) f.getView().findViewById(R.id.fragment_applylist_recyclerview);
                }
            }
        }
        // Thrown as an AssertionError, so a missing page fails the test like any other assertion.
        throw new AssertionError("no list " + type);
    }

    /** The row views the list has laid out after showing position. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders that are laid out, so the list is
        // scrolled there first and the looper is idled before the lookup.
        list.scrollToPosition(position);
        TestApp.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String header(Activity d) {
        // Joins every label of the review tab layout, for example "精彩评价(0)" and "全部评价(11)", so
        // tests can check both counts with contains.
        return texts(d.findViewById(R.id.fragment_applypj_xTablayout));
    }

    @Test
    public void e8ReviewsWithCountsScoreLoginForAllAndLoadMore() {
        // Builds eleven distinct users: i = 1 gives "13910000201" and i = 11 gives "13910000211".
        // Each user reviews product 8 with 4.0 stars.
        for (int i = 1; i <= 11; i++) {
            review("139100002" + (i < 10 ? "0" : "") + i, 8, 18, "随心贷评价" + i, "4.0");
        }
        // Logs out, so the screen opens as an anonymous visitor.
        UserPrefs.clearUserData(TestApp.app());
        Activity d = details(8);
        click(d.findViewById(R.id.tabs_new), "评价");
        TestApp.waitFor(() -> header(d).contains("全部评价(11)"));
        assertTrue(header(d).contains("精彩评价(0)"));
        assertEquals("4.0星", ((TextView) d.findViewById(R.id.score_comment)).getText().toString());
        RecyclerView featured = list(d, 0);
        // No review is featured, so the featured list's only row is its "已全部加载" footer.
        TestApp.waitFor(() -> texts(row(featured, 0)).contains("已全部加载"));

        click(d.findViewById(R.id.fragment_applypj_xTablayout), "全部评价");
        // While logged out, tapping "全部评价" starts the login screen and the pager stays on page 0.
        assertEquals(LoginActivity.class.getName(), started(d));
        assertEquals(0, ((ViewPager) d.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());

        // A twelfth user who wrote no review, so the list holds only the eleven seeded ones.
        TestApp.login("13910000212");
        click(d.findViewById(R.id.fragment_applypj_xTablayout), "全部评价");
        assertEquals(1, ((ViewPager) d.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
        RecyclerView all = list(d, 1);
        // Eleven items means the first ten reviews plus a load-more footer, which row 10 then
        // confirms.
        TestApp.waitFor(() -> all.getAdapter().getItemCount() == 11);
        // The newest review, number 11, comes first, and outcome 2 is shown as "申请失败".
        assertTrue(texts(row(all, 0)).contains("随心贷评价11"));
        assertTrue(texts(row(all, 0)).contains("申请失败"));
        View footer = row(all, 10);
        assertEquals("点击加载更多", texts(footer).trim());
        // A failed next page says so and is asked for again by the next tap.
        TestApp.server().fail("GET /v1/comment/lists", 503, 0);
        try {
            footer.performClick();
            TestApp.toast("网络信号差，请稍后再试");
        } finally {
            TestApp.server().fail("GET /v1/comment/lists", 0, 0);
        }
        // The failed page added nothing, and the footer stays in place to be tapped again.
        assertEquals(11, all.getAdapter().getItemCount());
        row(all, 10).performClick();
        TestApp.waitFor(() -> all.getAdapter().getItemCount() == 12);
        // The trailing "\n" matches review 1 only, not "随心贷评价10" or "随心贷评价11". Twelve items means
        // eleven reviews plus the footer.
        assertTrue(texts(row(all, 10)).contains("随心贷评价1\n"));
        assertEquals("已全部加载", texts(row(all, 11)).trim());
    }

    @Test
    public void e9LikeAndUnlikeChangeCountsAndFeaturedList() {
        // One review on product 9, with one like from another user (13910000302) before the viewer
        // (13910000303) opens the screen.
        review("13910000301", 9, 19, "工资到账就还了", "5.0");
        int id = serverList(9).get(0).getPlatform_comment_id();
        TestApp.login("13910000302");
        assertEquals(1, call(ThumbsUpDataEntity.class,
                cb -> ApiService.getInstance().commentLikeRequest(1, id, cb)).getData().getIs_useful());
        TestApp.login("13910000303");
        Activity d = details(9);
        click(d.findViewById(R.id.tabs_new), "评价");
        click(d.findViewById(R.id.fragment_applypj_xTablayout), "全部评价");
        RecyclerView all = list(d, 1);
        // Two items: the single review and the footer.
        TestApp.waitFor(() -> all.getAdapter().getItemCount() == 2);
        // With one like the review is still not featured.
        assertTrue(header(d).contains("精彩评价(0)"));
        View mine = row(all, 0);
        assertEquals("1", ((TextView) mine.findViewById(R.id.zan_count)).getText().toString());
        // The second like lifts the count from 1 to 2, and the featured header count becomes 1.
        mine.findViewById(R.id.dianzan).performClick();
        TestApp.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", ((TextView) row(all, 0).findViewById(R.id.zan_count)).getText().toString());
        TestApp.waitFor(() -> header(d).contains("精彩评价(1)"));

        click(d.findViewById(R.id.fragment_applypj_xTablayout), "精彩评价");
        RecyclerView featured = list(d, 0);
        TestApp.waitFor(() -> featured.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(featured, 0)).contains("工资到账就还了"));
        // Tapping like again on the same review withdraws the viewer's like.
        row(featured, 0).findViewById(R.id.dianzan).performClick();
        TestApp.waitFor(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        // Checked without waiting: by the time the toast shows, the row is already gone from the
        // featured list, leaving only the footer.
        assertEquals(1, featured.getAdapter().getItemCount());
        TestApp.waitFor(() -> header(d).contains("精彩评价(0)"));
        // The all list's count goes back to 1, but only after a wait.
        TestApp.waitFor(() -> "1".equals(((TextView) row(all, 0).findViewById(R.id.zan_count)).getText().toString()));
    }

    /** Taps a star bar at the given number of stars (2.3 = a third into the third star). */
    private static void stars(Activity a, int bar, float at) {
        // The bar must be laid out first, or its height is 0 and every tap lands at its left
        // padding.
        View v = a.findViewById(bar);
        TestApp.idle(100);
        // The star width is taken as the inner height, and each star step as 1.25 times that. For
        // example, at = 2.3 with size 40 gives 2 * 50 + 0.3 * 40 = 112 px past the left padding.
        float size = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
        int whole = (int) at;
        // A drag of zero distance acts as a tap made of down, two moves and up, spread over 1.5 s.
        drag(v, v.getPaddingLeft() + whole * size * 1.25f + (at - whole) * size, size / 2, 0, 0);
    }

    private static AddCommentActivity addComment(Activity d, String title) {
        // The same add_comment_text button is used in both cases. The title on submit_common tells
        // an empty form ("添加评价") from an edit of the user's existing review ("修改评价").
        d.findViewById(R.id.add_comment_text).performClick();
        AddCommentActivity a = (AddCommentActivity) TestApp.follow(d);
        TestApp.waitFor(() -> title.equals(((TextView) a.findViewById(R.id.submit_common)).getText().toString()));
        return a;
    }

    @Test
    public void e10AddThenEditOwnReviewShowsInList() {
        ActivityController<ProductDetailsActivity> c = ProductUi.detailsScreen(12);
        Activity d = c.get();
        d.findViewById(R.id.add_comment_text).performClick();
        // Logged out, the add button starts login instead of the review screen.
        assertEquals(LoginActivity.class.getName(), started(d));

        TestApp.login("13910000401");
        AddCommentActivity a = addComment(d, "添加评价");
        assertTrue(texts(a.findViewById(R.id.state_radiogroup)).contains("申请中\n有额度\n拿到钱\n申请失败\n其他"));
        a.findViewById(R.id.ndq).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_star).getVisibility());
        stars(a, R.id.starBar, 3.5f);
        stars(a, R.id.starBar_speed, 4.5f);
        stars(a, R.id.starBar_lilv, 2.3f);
        type(a, R.id.load_money, "8000");
        type(a, R.id.content_edit, "下款很快");
        // The four characters of "下款很快" against a 140 limit.
        assertEquals("4/140", ((TextView) a.findViewById(R.id.text_length)).getText().toString());
        a.findViewById(R.id.submit_common).performClick();
        TestApp.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit closes the review screen.
        assertTrue(a.isFinishing());

        // Takes the details screen back through stop and restart, as on returning from the closed
        // review screen. The waits below depend on the new review appearing after this return.
        c.pause().stop().restart().start().resume();
        click(d.findViewById(R.id.tabs_new), "评价");
        click(d.findViewById(R.id.fragment_applypj_xTablayout), "全部评价");
        RecyclerView all = list(d, 1);
        TestApp.waitFor(() -> texts(row(all, 0)).contains("下款很快"));
        // The trailing "\n" makes the score the whole line.
        assertTrue(texts(row(all, 0)).contains("4.0分\n"));
        assertTrue(texts(row(all, 0)).contains("拿到钱"));

        AddCommentActivity edit = addComment(d, "修改评价");
        // Edit mode opens with the earlier outcome, text and amount filled in.
        assertTrue(((RadioButton) edit.findViewById(R.id.ndq)).isChecked());
        assertEquals("下款很快", ((EditText) edit.findViewById(R.id.content_edit)).getText().toString());
        assertEquals("8000", ((EditText) edit.findViewById(R.id.load_money)).getText().toString());
        edit.findViewById(R.id.sqz).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.liucheng_manyi).getVisibility());
        stars(edit, R.id.liucheng_star, 1.5f);
        // Empty content is still accepted when an edit is submitted.
        type(edit, R.id.content_edit, "");
        // Clears the earlier "评价成功", so the wait below can only match the edit's own toast.
        ShadowToast.reset();
        edit.findViewById(R.id.submit_common).performClick();
        TestApp.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        c.pause().stop().restart().start().resume();
        TestApp.waitFor(() -> texts(row(all, 0)).contains("申请中"));
        // After the edit the row shows the new outcome and score, and the old text is gone.
        assertTrue(texts(row(all, 0)).contains("2.0分\n"));
        assertFalse(texts(row(all, 0)).contains("下款很快"));
    }

    @Test
    public void reviewChecksStarsPerOutcomeAndLikesNeedLoginAndNetwork() {
        TestApp.login("13910000402");
        Activity d = details(11);
        AddCommentActivity a = addComment(d, "添加评价");
        a.findViewById(R.id.yed).performClick();
        stars(a, R.id.starBar, 4.5f);
        stars(a, R.id.starBar_speed, 4.5f);
        a.findViewById(R.id.submit_common).performClick();
        // Two bars are set but the submit is refused, and the refusal shows at once without a
        // wait.
        assertEquals("星级评论要选择哦", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.findViewById(R.id.sb_fail).performClick();
        a.findViewById(R.id.submit_common).performClick();
        assertEquals("星级评论要选择哦", ShadowToast.getTextOfLatestToast());
        // After settling, the screen is still open and the server holds no review for product 11.
        TestApp.settle();
        assertFalse(a.isFinishing());
        assertTrue(serverList(11).isEmpty());

        UserPrefs.clearUserData(TestApp.app());
        Activity p1 = details(1);
        click(p1.findViewById(R.id.tabs_new), "评价");
        RecyclerView featured = list(p1, 0);
        // More than one item means at least one featured review besides the footer.
        TestApp.waitFor(() -> featured.getAdapter().getItemCount() > 1);
        row(featured, 0).findViewById(R.id.dianzan).performClick();
        assertEquals(LoginActivity.class.getName(), started(p1));
        ConnectivityManager cm = (ConnectivityManager) TestApp.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the like is refused with a toast, and no screen, login included,
        // is started.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(featured, 0).findViewById(R.id.dianzan).performClick();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(started(p1));
    }
}
