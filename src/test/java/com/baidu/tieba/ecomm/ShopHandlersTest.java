/*
 * Checks that the shop handlers listening on MessageManager fill the holders passed as data of
 * custom messages 2016471 and 2016472. The data covers a thread-page product header and card, a
 * thread-page recommendation row, and a person-page window row. Each test builds a holder around
 * the page context of a bare BaseActivity, dispatches, then reads the views or adapters the
 * handler put into that holder. Assertions follow the dispatch directly, so handling is expected
 * to finish inside dispatchResponsedMessage. Prices arrive in cents, so 3650 shows as ¥36.50 and
 * 53 as ¥0.53.
 */
package com.baidu.tieba.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypedListItem;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.DealInfoData;
import com.baidu.tbadk.core.data.DealMediaData;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.coreExtra.message.TaggedMessageData;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.pb.data.PbEcommDataHolder;
import com.baidu.tieba.pb.data.PbEcommRecommendData;
import com.baidu.tieba.pb.data.PbEcommRecommendHolder;
import com.baidu.tieba.pb.view.PbEcommCardView;
import com.baidu.tieba.pb.view.PbEcommHeaderView;
import com.baidu.tieba.person.data.PersonEcommContext;
import com.baidu.tieba.person.data.PersonEcommWindowData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tbclient.DealMedia;
import tbclient.DisplayWindow;
import tbclient.DisplayWindowInfo;

/** The shop handlers the thread page (2016471/2016472) and the person page (2016472) dispatch. */
public class ShopHandlersTest extends AppTestCase {
    /**
     * JUnit makes a new test instance per test, so each test gets its own set-up activity for
     * contexts and views.
     */
    private final BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();

    private static void dispatch(int cmd, Object data) {
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(cmd, data));
    }

    @Test
    public void threadPageGetsProductHeaderAndCard() {
        PbEcommDataHolder holder = new PbEcommDataHolder();
        holder.pageContext = this.page.getPageContext();
        holder.listView = new ListView(this.page);
        holder.middleView = new View(this.page);
        holder.dealInfo = new DealInfoData();
        holder.dealInfo.title = "手工山茶花茶";
        // In cents, so the card must show ¥36.50.
        holder.dealInfo.unitPrice = 3650;
        holder.dealInfo.stock = 20;
        holder.dealInfo.sales = 3;
        holder.dealInfo.media.add(new DealMediaData());
        // Two media items make the header's position indicator read 1/2.
        holder.dealInfo.media.add(new DealMediaData());
        dispatch(2016472, holder);
        assertEquals(3, holder.listView.getHeaderViewsCount());
        assertTrue(texts(holder.headerView), texts(holder.headerView).contains("1/2|手工山茶花茶"));
        assertEquals("¥36.50|包邮|库存 20 · 已售 3|", texts(holder.cardView));
        assertTrue(holder.headerView instanceof PbEcommHeaderView && holder.cardView instanceof PbEcommCardView);
        // A second dispatch with the same holder must not add header views again, so the count
        // stays 3.
        dispatch(2016472, holder);
        assertEquals(3, holder.listView.getHeaderViewsCount());
    }

    @Test
    public void threadPageGetsRecommendRowWhoseButtonGoesToThePage() {
        PbEcommRecommendHolder holder = new PbEcommRecommendHolder();
        holder.pageContext = this.page.getPageContext();
        holder.dealInfo = new DealInfoData();
        holder.dealInfo.productId = 101;
        holder.dealInfo.recommendations = 7;
        holder.recommendList = new ArrayList<>(Arrays.asList("floor 1", "floor 2"));
        holder.items = new ArrayList<>();
        Object[] clicked = new Object[1];
        holder.clickListener = v -> clicked[0] = v.getTag();
        // After dispatch, index 1 of recommendList holds the recommendation row, which carries the
        // product id.
        dispatch(2016471, holder);
        PbEcommRecommendData row = (PbEcommRecommendData) holder.recommendList.get(1);
        assertEquals(101, row.getProductId());
        @SuppressWarnings("unchecked")
        TypeAdapter<PbEcommRecommendData, ?> adapter = (TypeAdapter<PbEcommRecommendData, ?>) holder.items.get(0);
        View view = adapter.getView(1, null, new FrameLayout(this.page), row);
        // The row text begins with the recommendation count of 7.
        assertTrue(texts(view).startsWith("7 人推荐|推荐|"));
        ((ViewGroup) view).getChildAt(1).performClick();
        assertSame(row, clicked[0]);
    }

    @Test
    public void personPageWindowRowShowsTheWindowAndItsChanges() {
        PersonEcommContext context = new PersonEcommContext();
        context.pageContext = this.page.getPageContext();
        context.adapters = new ArrayList<>();
        context.dataList = new ArrayList<>();
        context.mUserData = new UserData();
        context.mUserData.setUserId("20001");
        DisplayWindow.Builder window = new DisplayWindow.Builder();
        // total feeds the "(2)" in the window title.
        window.total = 2;
        window.list = Arrays.asList(info(101, "山茶花茶", 3650), info(102, "竹编收纳篮", 53));
        context.window = window.build(true);
        dispatch(2016472, context);
        // The handler adds exactly one adapter and one row item for the window.
        assertEquals(1, context.adapters.size());
        assertEquals(1, context.dataList.size());
        assertEquals("TA 的橱窗 (2)|山茶花茶 ¥36.50|竹编收纳篮 ¥0.53|", row(context));
        ((ViewGroup) ((ViewGroup) rowView(context)).getChildAt(1)).getChildAt(1).performClick();
        // Clicking the second product opens a page whose product_id is 102.
        assertEquals(102, opened.get(0).getIntent().getLongExtra("product_id", 0));

        ProductData product = new ProductData();
        product.title = "新茶";
        product.unitPrice = 12.5f;
        product.images.add(new ProductData.ProductImageData());
        // Tag 18 with a product replaces the listed products with that one, priced 12.5 → ¥12.50.
        context.message = new CustomResponsedMessage<>(2016472, new TaggedMessageData(18, product));
        dispatch(2016472, context);
        assertEquals("TA 的橱窗 (2)|新茶 ¥12.50|", row(context));
        // Tag 19 with null data empties the product list but keeps the title count.
        context.message = new CustomResponsedMessage<>(2016472, new TaggedMessageData(19, null));
        dispatch(2016472, context);
        assertEquals("TA 的橱窗 (2)|", row(context));
    }

    @SuppressWarnings("unchecked")
    private View rowView(PersonEcommContext context) {
        // Renders the first data item through the first adapter, the pair the handler added.
        TypeAdapter<PersonEcommWindowData, ?> adapter = (TypeAdapter<PersonEcommWindowData, ?>) context.adapters.get(0);
        List<TypedListItem> rows = context.dataList;
        return adapter.getView(0, null, new FrameLayout(this.page), (PersonEcommWindowData) rows.get(0));
    }

    private String row(PersonEcommContext context) {
        return texts(rowView(context));
    }

    /**
     * Builds one window entry with its price in cents and an empty small picture.
     */
    private static DisplayWindowInfo info(long id, String title, long cents) {
        DisplayWindowInfo.Builder info = new DisplayWindowInfo.Builder();
        info.product_id = id;
        info.title = title;
        info.unit_price = cents;
        DealMedia.Builder img = new DealMedia.Builder();
        img.small_pic = "";
        info.img = img.build(true);
        return info.build(true);
    }
}
