/*
 * Covers the favourites page opened from Mine, with a products tab and a news tab: favourites are
 * added through the server first, then the tests page through them, open rows, pull to refresh and
 * check the empty views. A list's count runs one above the rows loaded, as waitRows(11) for a
 * first page of 10 news items shows, so a count of 12 means all 11 favourites are in. Helpers
 * click a row by position and pull a list's frame down. Every test ends with TestApp.closeAll.
 */
package com.misara.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.misara.TestApp;
import com.misara.activity.BaseWebViewActivity;
import com.misara.activity.CollectionActivity;
import com.misara.activity.ProductDetailsActivity;
import com.misara.entity.ActionEntity;
import com.misara.sdzj.R;
import com.misara.widget.LoadMoreListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G11 favourites: products and news tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Jobs.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesTest {

    @After
    public void close() {
        TestApp.closeAll();
    }

    private static Activity openFavourites(String mobile) {
        TestApp.login(mobile);
        Activity main = Jobs.openMine();
        main.findViewById(R.id.collection).performClick();
        Activity favourites = TestApp.followKept(main);
        assertTrue(favourites instanceof CollectionActivity);
        return favourites;
    }

    private static void clickRow(ListView list, int position) {
        // Takes the child at the same index as the row, which only matches while the list's first
        // row is at the top, so callers scroll to row 0 first.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void favouriteProductsAndNewsArePagedAndOpen() {
        TestApp.login("13930000051");
        // Products 1 to 11 are added in that order, so newest first puts 11 at the top and leaves
        // product 1 alone on the second page.
        for (int id = 1; id <= 11; id++) {
            Jobs.call("POST", "/v1/favourite/collection", "productId", String.valueOf(id));
        }
        Jobs.call("POST", "/v1/favourite/newscollection", "newsId", "5");
        Activity favourites = openFavourites("13930000051");
        // Newest first, 10 a page: the first favourite comes with the second page.
        Jobs.waitText(favourites, "分期乐享");
        assertFalse(Jobs.texts(favourites).contains("速易借"));
        LoadMoreListView products = (LoadMoreListView) favourites.findViewById(R.id.colloc_listview);
        // Scrolling to the end asks for the second page.
        Jobs.scrollToEnd(products);
        Jobs.waitRows(products, 12);
        assertTrue(Jobs.texts(favourites).contains("速易借"));
        // Back to the top so clickRow's child index 0 is the first row.
        products.setSelection(0);

        // A row opens the product; un-favouriting it there takes it off the list.
        clickRow(products, 0);
        Activity details = TestApp.followKept(favourites);
        assertTrue(details instanceof ProductDetailsActivity);
        // Row 0 is product 11, the newest favourite.
        assertEquals("11", details.getIntent().getStringExtra("product_id"));
        // Pending work finishes before the favourite icon is clicked; the click removes the
        // favourite, as its toast confirms.
        TestApp.settle();
        details.findViewById(R.id.iv_colle).performClick();
        TestApp.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Coming back reloads the list without product 11, so another product takes the top and
        // the removed one is gone.
        Jobs.comeBack(favourites);
        TestApp.settle();
        Jobs.waitText(favourites, "极速钱包");
        assertFalse(Jobs.texts(favourites).contains("分期乐享"));

        Jobs.click(favourites, "资讯");
        Jobs.waitText(favourites, "新手必看：如何提高贷款通过率");
        // The news tab has its own list; its first row is news 5, which opens a web page carrying
        // the article as a serializable extra.
        clickRow((ListView) favourites.findViewById(R.id.information_listview), 0);
        Intent news = shadowOf(favourites).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("活动详情", news.getStringExtra("web_title"));
        ActionEntity article = (ActionEntity) news.getSerializableExtra("actiondetial");
        assertEquals(5, article.getId());
        assertTrue(article.getFooter_img_h5_link().endsWith("h5/news5.html"));
    }

    /** The user pulls the list's frame down from the top of the list. */
    private static void pull(Activity a, int listId, int frameId) {
        ((ListView) a.findViewById(listId)).setSelection(0);
        // Row 0 is selected so the drag starts from the top of the list; settling before and after
        // lets the scroll and the refresh run.
        TestApp.settle();
        TestApp.drag(a.findViewById(frameId), 400);
        TestApp.settle();
    }

    @Test
    public void refreshAfterASecondPageStartsAgainAtTheFirst() {
        TestApp.login("13930000053");
        // Eleven news items make one page of 10 and one more, hence counts of 11 and then 12.
        for (int id = 1; id <= 11; id++) {
            Jobs.call("POST", "/v1/favourite/newscollection", "newsId", String.valueOf(id));
        }
        Activity favourites = openFavourites("13930000053");
        Jobs.click(favourites, "资讯");
        LoadMoreListView news = (LoadMoreListView) favourites.findViewById(R.id.information_listview);
        Jobs.waitRows(news, 11);
        Jobs.scrollToEnd(news);
        Jobs.waitRows(news, 12);
        // Everything is taken off elsewhere; a pull shows the empty list.
        for (int id = 1; id <= 11; id++) {
            // All eleven are removed on the server while the page still holds two pages; the
            // no-data image after the pull shows the reload asked for the first page again rather
            // than a third.
            Jobs.call("DELETE", "/v1/favourite/newscollection", "newsId", String.valueOf(id));
        }
        pull(favourites, R.id.information_listview, R.id.information_ptrframe);
        TestApp.waitFor(() -> favourites.findViewById(R.id.nodata_iamge_se).isShown());
    }

    @Test
    public void noFavouritesShowTheEmptyViews() {
        // This user has no favourites, so the products tab shows its empty view and the news tab
        // its no-data image.
        Activity favourites = openFavourites("13930000052");
        TestApp.waitFor(() -> favourites.findViewById(R.id.emptyview).isShown());
        Jobs.click(favourites, "资讯");
        Jobs.texts(favourites);
        TestApp.waitFor(() -> favourites.findViewById(R.id.nodata_iamge_se).isShown());
    }
}
