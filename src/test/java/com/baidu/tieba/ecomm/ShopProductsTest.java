/*
 * Robolectric tests that drive the shop screens of the e-commerce module and check both what the
 * screens show and what the test server stores. Each test signs in as seller 20001, opens a page
 * through its activity config, and waits with waitUntil for the asynchronous loads and saves.
 * After that, it either reads the stored product record through product() or inspects the views.
 * The helpers reach fields and buttons by their child positions in the view tree, so they depend
 * on the exact layout order of each page.
 */
package com.baidu.tieba.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.EcommAddCommodityActivityConfig;
import com.baidu.tbadk.core.atomData.EcommEnsureOrderActivityConfig;
import com.baidu.tbadk.core.atomData.EcommForumSearchActivityConfig;
import com.baidu.tbadk.core.atomData.EcommPersonManagerActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductCategoryListActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductCategorySearchActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductListActivityConfig;
import com.baidu.tbadk.core.atomData.EcommWindowListActivityConfig;
import com.baidu.tbadk.core.atomData.HisProductListActivityConfig;
import com.baidu.tbadk.core.atomData.WriteActivityConfig;
import com.baidu.tbadk.core.data.EcommIdentForum;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.EcommAddCommodityActivity;
import com.baidu.tieba.ecomm.activity.EcommForumSearchActivity;
import com.baidu.tieba.ecomm.activity.EcommPersonManagerActivity;
import com.baidu.tieba.ecomm.activity.EcommProductCategoryListActivity;
import com.baidu.tieba.ecomm.activity.EcommProductCategorySearchActivity;
import com.baidu.tieba.ecomm.activity.EcommProductDetailActivity;
import com.baidu.tieba.ecomm.activity.EcommProductListActivity;
import com.baidu.tieba.ecomm.activity.EcommWindowListActivity;
import com.baidu.tieba.ecomm.activity.HisProductListActivity;
import com.baidu.tieba.ecomm.view.ProductInfoListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The shop's products, window, categories, product pages and forum search, against the stand-in. */
public class ShopProductsTest extends AppTestCase {
    @Before
    public void signIn() {
        // Runs before every test; a test that needs a buyer, such as the product detail test,
        // signs in again as another user and so replaces this account.
        signIn("20001");
    }

    /**
     * Looks up the record in the server's ecomm_products table whose product_id matches; a missing
     * product gives null, which the refused-form test uses to prove nothing was saved under 103.
     */
    private static JSONObject product(long id) {
        return stored("ecomm_products", "product_id", id);
    }

    /**
     * Keeps the order of getProducts, so a test that compares with equals also checks the order of
     * the rows.
     */
    private static List<String> titles(ProductInfoListView list) {
        List<String> titles = new ArrayList<>();
        for (ProductData product : list.getProducts()) {
            titles.add(product.title);
        }
        return titles;
    }

    /**
     * Product 0 with type 0 opens an empty form for a new product, and 101 with type 2 opens an
     * existing on-shelf product. The wait ends only once the category ListView has at least one
     * row, because callers click category position 0 right after.
     */
    private EcommAddCommodityActivity form(long productId, int type) {
        EcommAddCommodityActivity form = open(new EcommAddCommodityActivityConfig(RuntimeEnvironment.getApplication(), productId, type));
        waitUntil(() -> form.findViewById(android.R.id.content) != null && find(form, ListView.class).getCount() > 0);
        return form;
    }

    /**
     * Goes by the child order of the scroll view's first child: 0 is the title, 1 the description
     * (always set to "描述"), 6 the price row, 7 the stock and 8 the postage row. Children 2 to 5
     * are left as they are; child 3 is the photo picker that pickPhoto taps.
     */
    private static void fill(EcommAddCommodityActivity form, String title, String price, String stock, String postage) {
        ViewGroup fields = (ViewGroup) find(form, android.widget.ScrollView.class).getChildAt(0);
        ((TextView) fields.getChildAt(0)).setText(title);
        ((TextView) fields.getChildAt(1)).setText("描述");
        ((TextView) ((ViewGroup) fields.getChildAt(6)).getChildAt(0)).setText(price);
        ((TextView) fields.getChildAt(7)).setText(stock);
        ((TextView) ((ViewGroup) fields.getChildAt(8)).getChildAt(0)).setText(postage);
    }

    /** Taps the right button of the page's title bar. */
    private static void barRight(Activity page) {
        // The content view's first child holds the title bar as its own first child; child 2 of
        // that bar is the right-hand action, which saves the form, saves the window or confirms
        // the product choice, depending on the page.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(2).performClick();
    }

    /** Picks the first photo of the album stand-in and hands it back to the form. */
    private void pickPhoto(EcommAddCommodityActivity form) {
        // Child 3 of the form's field group starts the album for a result. The intent it started
        // is handed to pickFromAlbum with index 0, so the form receives the first photo.
        ViewGroup fields = (ViewGroup) find(form, android.widget.ScrollView.class).getChildAt(0);
        fields.getChildAt(3).performClick();
        pickFromAlbum(form, shadowOf(form).getNextStartedActivityForResult().intent, 0);
    }

    @Test
    public void publishedProductWithCategoryAndPhotoIsInTheWindowAndTheProductChoice() throws Exception {
        // Publishes a new product and checks it in three places: the stored record, the seller's
        // window and the product choice list.
        EcommAddCommodityActivity form = form(0, 0);
        fill(form, "野生山茶花 50g", "12.5", "3", "0.53");
        ListView categories = find(form, ListView.class);
        // Clicking position 0 picks the first category; the saved category_id of 1 shows which
        // category that is.
        categories.performItemClick(categories, 0, 0);
        pickPhoto(form);
        barRight(form);
        waitUntil(form::isFinishing);
        // The server has products 101 and 102, so the new product is stored as 103.
        JSONObject saved = product(103);
        assertEquals("野生山茶花 50g", saved.optString("title"));
        assertEquals(1, saved.optLong("category_id"));
        assertEquals(12.5, saved.optDouble("unit_price"), 0);
        assertEquals(0.53, saved.optDouble("ship_fee"), 0);
        // The uploaded photo must come back as a server picture path ending in
        // "/c/s/pic/<digits>_small".
        assertTrue(saved.getJSONArray("images").optJSONObject(0).optString("small_pic").matches(".*/c/s/pic/\\d+_small"));

        EcommWindowListActivity window = open(new EcommWindowListActivityConfig(RuntimeEnvironment.getApplication()));
        // The window held two products before the publish, so three rows means the new product has
        // been added.
        waitUntil(() -> find(window, ProductInfoListView.class).getProducts().size() == 3);
        assertTrue(titles(find(window, ProductInfoListView.class)).contains("野生山茶花 50g"));
        // The "3101" argument becomes the forum_id of the selling thread, as the choice test below
        // checks; the product must show up in this choice list as well.
        EcommProductListActivity choice = open(new EcommProductListActivityConfig(RuntimeEnvironment.getApplication(), "3101", "山茶", 0, null, 7, null, 1));
        waitUntil(() -> titles(find(choice, ProductInfoListView.class)).contains("野生山茶花 50g"));
    }

    @Test
    public void formRefusesABadPriceStockOrPostage() {
        EcommAddCommodityActivity form = form(0, 0);
        // Each case is price, stock, postage, then the expected toast. For example, a price of
        // "1000001" is one over the 1000000 cap, and a stock of "0" is below the allowed range of
        // 1 to 1000000.
        String[][] cases = {{"0", "1", "0", "价格格式不正确"}, {"1000001", "1", "0", "价格不能超过 1000000 元"},
                {"9.9", "0", "0", "库存须为 1 到 1000000 的整数"}, {"9.9", "1", "100001", "运费不能超过 100000 元"}};
        ListView categories = find(form, ListView.class);
        // The category and photo are set once, before the loop, so in each case only the bad
        // number can be the reason the form refuses.
        categories.performItemClick(categories, 0, 0);
        pickPhoto(form);
        for (String[] bad : cases) {
            fill(form, "茶", bad[0], bad[1], bad[2]);
            barRight(form);
            assertEquals(bad[3], ShadowToast.getTextOfLatestToast());
        }
        // After all four refusals the form must still be open and no product 103 may exist.
        assertFalse(form.isFinishing());
        assertNull(product(103));
    }

    @Test
    public void editingAnOnShelfProductChangesOnlyPriceStockAndPostage() {
        EcommAddCommodityActivity form = form(101, 2);
        // Waits until the stored title is shown, so the form has finished loading before the new
        // values are typed.
        waitUntil(() -> texts(form).contains("手工山茶花茶 100g"));
        fill(form, "改过的标题", "40", "9", "6");
        barRight(form);
        waitUntil(form::isFinishing);
        JSONObject saved = product(101);
        // The title typed over the old one is not saved for an on-shelf product, while price,
        // stock and postage are.
        assertEquals("手工山茶花茶 100g", saved.optString("title"));
        assertEquals(40, saved.optDouble("unit_price"), 0);
        assertEquals(9, saved.optLong("stock"));
        assertEquals(6, saved.optDouble("ship_fee"), 0);
    }

    /** The row of the list at this place, laid out first when the list has not been yet. */
    private static View row(ListView list, int position) {
        // A list that was never laid out has no child views. Measuring and laying it out at 1080
        // by 1920 creates them, and after that the child index equals the list position as long as
        // the list starts at the top.
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.getChildAt(position);
    }

    @Test
    public void windowDisplayAndOffShelfReachTheServerAndOffShelfLeavesTheProductChoice() {
        EcommWindowListActivity window = open(new EcommWindowListActivityConfig(RuntimeEnvironment.getApplication()));
        ProductInfoListView list = find(window, ProductInfoListView.class);
        waitUntil(() -> list.getProducts().size() == 2);
        // Selects row 1, which is product 102, and the right-hand bar button sends the new display
        // state: 102 becomes 0 while 101 keeps 1.
        row(list, 1).findViewById(R.id.product_select).performClick();
        barRight(window);
        waitUntil(() -> product(102).optInt("is_display") == 0);
        assertEquals(1, product(101).optInt("is_display"));

        // The more button of row 0, product 101, asks for a confirmation; once confirmed, the
        // product has status 2 and drops out of the window list.
        row(list, 0).findViewById(R.id.view_more_title).performClick();
        confirm();
        waitUntil(() -> product(101).optInt("status") == 2 && list.getProducts().size() == 1);
        EcommProductListActivity choice = open(new EcommProductListActivityConfig(RuntimeEnvironment.getApplication(), "3101", "山茶", 0, null, 7, null, 1));
        waitUntil(() -> titles(find(choice, ProductInfoListView.class)).equals(java.util.Collections.singletonList("竹编收纳篮")));
    }

    @Test
    public void chosenProductGoesToTheSellingThreadOnceTheServerAllowsIt() {
        EcommProductListActivity choice = open(new EcommProductListActivityConfig(RuntimeEnvironment.getApplication(), "3101", "山茶", 0, null, 7, null, 1));
        ProductInfoListView list = find(choice, ProductInfoListView.class);
        waitUntil(() -> list.getProducts().size() == 2);
        // Tapping the bar with nothing selected only shows a toast and opens nothing.
        barRight(choice);
        assertEquals("请先选择一件商品", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.product_select).performClick();
        barRight(choice);
        // The write page opens only after the server has answered, so the test waits for the
        // config instead of checking right away.
        waitUntil(() -> lastOpened(WriteActivityConfig.class) != null);
        Intent write = lastOpened(WriteActivityConfig.class).getIntent();
        assertEquals(102, write.getLongExtra("product_id", 0));
        assertEquals("3101", write.getStringExtra("forum_id"));
        // The write page is opened for a result with request code 13003.
        assertEquals(13003, lastOpened(WriteActivityConfig.class).getRequestCode());
    }

    @Test
    public void categorySearchReturnsTheEnabledCategoryOfTheExactName() {
        // Opens the category list for 25003 first and waits for its rows before the search page
        // for the same value is opened.
        EcommProductCategoryListActivity list = open(new EcommProductCategoryListActivityConfig(RuntimeEnvironment.getApplication(), 25003));
        waitUntil(() -> texts(list).contains("保健食品（需资质）"));
        EcommProductCategorySearchActivity search = open(new EcommProductCategorySearchActivityConfig(RuntimeEnvironment.getApplication(), 25003));
        waitUntil(() -> find(search, ListView.class).getCount() == 3);
        // A partial name, a name without the "（需资质）" suffix shown in the list, and a name with a
        // trailing space are all refused, so only an exact match is accepted.
        for (String name : new String[]{"茶", "保健食品", "茶叶 "}) {
            find(search, android.widget.EditText.class).setText(name);
            ((ViewGroup) find(search, android.widget.EditText.class).getParent()).getChildAt(2).performClick();
            assertEquals("没有这个类目", ShadowToast.getTextOfLatestToast());
        }
        find(search, android.widget.EditText.class).setText("茶叶");
        ((ViewGroup) find(search, android.widget.EditText.class).getParent()).getChildAt(2).performClick();
        // An exact match ends the page with RESULT_OK and hands back the id and name of the
        // category.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(1, shadowOf(search).getResultIntent().getLongExtra("category_id", 0));
        assertEquals("茶叶", shadowOf(search).getResultIntent().getStringExtra("category_name"));
    }

    @Test
    public void personManagerShowsTheOrdersSoldAndTheProductsTabs() {
        EcommPersonManagerActivity page = open(new EcommPersonManagerActivityConfig(RuntimeEnvironment.getApplication(), true, 4));
        // The first list row of this page shows an order item with the product's title.
        waitUntil(() -> find(page, ListView.class).getCount() > 0);
        assertTrue(texts(row(find(page, ListView.class), 0)).contains("手工山茶花茶 100g"));
        // The tab strip is child 1 of the content view's first child. Tab 2 shows the seller's two
        // products, and tab 3 opens the add form for a new product, with type 0.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        tabs.getChildAt(2).performClick();
        waitUntil(() -> titles(find(page, ProductInfoListView.class)).size() == 2);
        tabs.getChildAt(3).performClick();
        assertEquals(0, lastOpened(EcommAddCommodityActivityConfig.class).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void productDetailShowsTheProductAndItsBuyOpensConfirmOrder() {
        // Signs in as a buyer instead of the seller set up in signIn().
        signIn("10001");
        EcommProductDetailActivity page = open(new EcommProductDetailActivityConfig(RuntimeEnvironment.getApplication(), 101, false));
        waitUntil(() -> texts(page).contains("手工山茶花茶 100g"));
        String shown = texts(page);
        // texts() joins the visible texts in layout order, each followed by "|", so these runs
        // check both the values and the order in which they are shown.
        assertTrue(shown, shown.contains("¥36.50|运费 ¥8.00|库存 20 · 已售 3|在售|类目：茶叶|今年春茶，手工炒制|卖家：山茶小铺|"));
        assertTrue(shown, shown.contains("推荐 0|分享|联系卖家|立即购买|"));
        // The first button is the recommend button; its count goes from 0 to 1 once the server has
        // answered.
        find(page, android.widget.Button.class).performClick();
        waitUntil(() -> texts(page).contains("推荐 1|"));
        ((ViewGroup) find(page, android.widget.Button.class).getParent()).getChildAt(5).performClick();
        assertEquals(101, lastOpened(EcommEnsureOrderActivityConfig.class).getIntent().getLongExtra("product_id", 0));
    }

    @Test
    public void productThatDoesNotLoadShowsNoButton() {
        // Product 999 does not exist. The button row is empty both before the load and after the
        // server's "商品不存在" arrives.
        EcommProductDetailActivity page = open(new EcommProductDetailActivityConfig(RuntimeEnvironment.getApplication(), 999, false));
        View buttons = (View) find(page, android.widget.Button.class).getParent();
        assertEquals("", texts(buttons));
        waitUntil(() -> texts(page).contains("商品不存在"));
        assertEquals("", texts(buttons));
    }

    @Test
    public void sellersListOpensAnOffShelfProductsPageWhoseOnShelfPutsItBack() throws Exception {
        // Takes product 101 off the shelf directly in the stored data before the page loads, so
        // the seller's list shows it as off shelf.
        product(101).put("status", 2);
        EcommPersonManagerActivity manager = open(new EcommPersonManagerActivityConfig(RuntimeEnvironment.getApplication(), true, 5));
        ProductInfoListView list = find(manager, ProductInfoListView.class);
        waitUntil(() -> list.getProducts().size() == 2);
        row(list, 0).findViewById(R.id.view_more_title).performClick();
        EcommProductDetailActivity page = (EcommProductDetailActivity) started();
        waitUntil(() -> texts(page).contains("已下架|"));
        // Tapping "上架" puts the product back on the shelf: the stored status returns to 1 and the
        // page shows "在售".
        assertTrue(click(page.getWindow().getDecorView(), "上架"));
        waitUntil(() -> product(101).optInt("status") == 1 && texts(page).contains("在售|"));
    }

    @Test
    public void forumSearchFindsTypedForumsAndBindsTheOneChosen() {
        EcommForumSearchActivity page = open(new EcommForumSearchActivityConfig(RuntimeEnvironment.getApplication(), new ArrayList<>(), 1));
        // Typing is enough to start the search; no button is pressed before the two matching
        // forums show up.
        find(page, android.widget.EditText.class).setText("山茶");
        waitUntil(() -> find(page, ListView.class).getCount() == 2);
        ListView forums = find(page, ListView.class);
        // Position 1 is the second result, forum 3102, which is handed back to the caller and also
        // stored as the first bound forum on the server.
        forums.performItemClick(forums, 1, 1);
        waitUntil(page::isFinishing);
        EcommIdentForum forum = shadowOf(page).getResultIntent().getParcelableExtra("forum");
        assertEquals(3102, forum.getForum_id());
        assertEquals("山茶花", forum.getForum_name());
        assertEquals(3102, server.getState().optJSONArray("ecomm_bound_forums").optJSONObject(0).optLong("forum_id"));
    }

    @Test
    public void hisProductListShowsTheUsersProductsOnShelf() {
        HisProductListActivity page = open(new HisProductListActivityConfig(RuntimeEnvironment.getApplication(), "20001", 2));
        waitUntil(() -> find(page, ProductInfoListView.class).getProducts().size() == 2);
        assertTrue(texts(page).startsWith("返回|她的商品|"));
        ListView list = find(page, ProductInfoListView.class);
        // The item click carries product id 102 for row 1, and the detail page is opened for that
        // id.
        list.performItemClick(row(list, 1), 1, 102);
        assertEquals(102, lastOpened(EcommProductDetailActivityConfig.class).getIntent().getLongExtra("product_id", 0));
    }
}
