/*
 * Exercises the mall goods list and the goods page against the test server, which is reset before
 * each test. MallListActivity is started three ways, by category, by district label and by search,
 * and its rows are read back as goods names through the names helper. The goods page is a
 * WebViewActivity. Its buy button is simulated by calling comModval on the page's JavaScript
 * bridge, and the activity started next shows whether checkout or login follows.
 */
package com.example.mdmf.parent.second.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.mall.list.MallListActivity;
import com.example.mdmf.parent.second.activity.order.check.entity.CheckOrderActivity;
import com.example.mdmf.parent.second.activity.order.check.fictitious.FicitiousOrderActivity;
import com.example.mdmf.parent.second.activity.webview.JsInterFace;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import mdmf.example.com.querytool.dto.SearchBean;
import mdmf.example.com.querytool.dto.vo.DistrictCommodityVo;
import mdmf.example.com.querytool.dto.vo.MallCommodityVo;
import mdmf.example.com.querytool.dto.vo.MallListVo;
import mdmf.example.com.querytool.dto.vo.MallTypeListVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods lists with sorting, the goods page and its buy call. */
@RunWith(AppTestRunner.class)
public class MallTest {
    /**
     * These are the goods names the server's lists return. The tests assert their order as shown
     * on screen.
     */
    private static final String STICKS = "7A 胡桃木鼓棒", PAD = "哑鼓练习垫", BOOK = "少儿鼓谱 第一册";

    @Before
    public void setUp() throws Exception {
        // No login here; only the buy tests log in, and only the one that needs a token.
        AppTestRunner.server.reset();
    }

    @Test
    public void categoryListSortsByPriceAndOpensTheGoodsPage() {
        // Category id 1 lists STICKS before PAD.
        MallTypeListVo.DataBean sticks = new MallTypeListVo.DataBean();
        sticks.setId(1);
        sticks.setSortName("鼓棒");
        MallListActivity list = Shop.start(MallListActivity.class, new Intent().putExtra("key", "mallType").putExtra("mallType", sticks));
        RecyclerView goods = list.findViewById(R.id.rv_mall_list);
        Screens.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(STICKS, PAD), names(list));

        // Each click on the price sort flips the order: the first click puts PAD first, the second
        // puts STICKS first again.
        list.findViewById(R.id.mall_pirce_sort).performClick();
        Screens.waitFor(() -> names(list).get(0).equals(PAD));
        list.findViewById(R.id.mall_pirce_sort).performClick();
        Screens.waitFor(() -> names(list).get(0).equals(STICKS));

        // After the second sort, row 1 is PAD. The goods page it opens gets a MallListVo.DataBean
        // with id 2.
        goods.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.<MallListVo.DataBean>getParcelableExtra(MallListVo.class.getName()).getId());
    }

    @Test
    public void districtAndSearchListsAskForTheirOwnGoods() {
        DistrictCommodityVo.DataBean hot = new DistrictCommodityVo.DataBean();
        hot.setId(1);
        hot.setLabelName("热销好物");
        // District label id 1 lists all three goods. The search bean, under the 10083 key with id
        // "0" and name 鼓谱, lists only BOOK.
        MallListActivity district = Shop.start(MallListActivity.class, new Intent().putExtra(DistrictCommodityVo.class.getName(), hot));
        Screens.waitFor(() -> names(district).size() == 3);
        assertEquals(Arrays.asList(STICKS, PAD, BOOK), names(district));

        SearchBean typed = new SearchBean();
        typed.setId("0");
        typed.setName("鼓谱");
        MallListActivity search = Shop.start(MallListActivity.class, new Intent().putExtra("10083", typed));
        Screens.waitFor(() -> names(search).size() == 1);
        assertEquals(BOOK, names(search).get(0));
    }

    @Test
    public void goodsPageBuyCallOpensThePhysicalOrVirtualCheckout() {
        // The token from login is appended to the detail URL after commodityId.
        String token = Shop.login("xiaoming");
        WebViewActivity page = goodsPage(1);
        WebView web = Shop.find(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(HttpHost.MALL_COMMODITYDETAIL + "?commodityId=1&token=" + token));

        // The last argument to Shop.goods picks the path. 1 opens CheckOrderActivity with the
        // goods under commdityVo, and 0 opens FicitiousOrderActivity.
        buy(page, Shop.goods(1, STICKS, 39.0, 100, 1));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CheckOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(STICKS, next.<MallCommodityVo>getParcelableExtra("commdityVo").getShopName());
        buy(page, Shop.goods(3, "架子鼓入门十二课", 199.0, 999, 0));
        assertEquals(FicitiousOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyCallWithoutLoginOpensTheLoginScreen() {
        // With no login, buying opens SecondActivity with key poster instead of a checkout.
        WebViewActivity page = goodsPage(1);
        buy(page, Shop.goods(1, STICKS, 39.0, 100, 1));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("poster", next.getStringExtra("key"));
    }

    private static WebViewActivity goodsPage(int id) {
        MallListVo.DataBean goods = new MallListVo.DataBean();
        goods.setId(id);
        return Shop.start(WebViewActivity.class, new Intent().putExtra(MallListVo.class.getName(), goods)
                .putExtra("commdityDetail", HttpHost.MALL_COMMODITYDETAIL));
    }

    /** What the page's buy button does: comModval on the page's AndroidWebView bridge. */
    private static void buy(WebViewActivity page, MallCommodityVo goods) {
        // The bridge takes the goods as a fastjson string. Idling the main looper afterwards lets
        // any work the bridge posted start the next activity before the caller checks it.
        WebView web = Shop.find(page.getWindow().getDecorView(), WebView.class);
        ((JsInterFace) shadowOf(web).getJavascriptInterface("AndroidWebView")).comModval(JSON.toJSONString(goods));
        ShadowLooper.idleMainLooper();
    }

    private static List<String> names(MallListActivity list) {
        List<String> names = Screens.texts(list.findViewById(R.id.rv_mall_list));
        // Price texts beginning with ¥ and sales texts beginning with 已售 are dropped, so only
        // goods names remain, in screen order.
        names.removeIf(t -> t.startsWith("¥") || t.startsWith("已售"));
        return names;
    }
}
