/*
 * Covers the order flow against the reset test server: physical, virtual and recharge checkout,
 * the Alipay step, the My orders list by status, order detail and logistics. Each test logs in
 * itself, mostly as xiaoming, whose default address is 小明妈妈, and once as guest, who has none.
 * Screens are started from intents that earlier screens or Shop.checkout produce, and outcomes are
 * checked on screen and in server rows from Shop.row. Some tests write into those rows directly to
 * set an order's status or to expire the token. rows and detail depend on My orders showing a
 * known number of orders.
 */
package com.example.mdmf.parent.second.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.activity.order.check.entity.CheckOrderActivity;
import com.example.mdmf.parent.second.activity.order.check.fictitious.FicitiousOrderActivity;
import com.example.mdmf.parent.second.activity.order.check.recharge.RechargeActivity;
import com.example.mdmf.parent.second.activity.order.detail.OrderDetailActivity;
import com.example.mdmf.parent.second.activity.order.list.MyOrderActivity;
import com.example.mdmf.parent.second.activity.pay.PayActivity;
import com.example.mdmf.parent.second.activity.webview.JsInterFace;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.util.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check out, recharge, Alipay (unpaid), my orders, order detail, logistics. */
@RunWith(AppTestRunner.class)
public class OrderTest {
    /**
     * Login is left to each test because the user differs.
     */
    @Before
    public void setUp() throws Exception {
        AppTestRunner.server.reset();
    }

    @Test
    public void checkoutAtTheDefaultAddressCreatesAnUnpaidOrder() {
        Shop.login("xiaoming");
        CheckOrderActivity check = Shop.start(CheckOrderActivity.class, new Intent().putExtra("commdityVo", Shop.goods(1, "7A 胡桃木鼓棒", 39.0, 100, 1)));
        Screens.waitFor(() -> check.findViewById(R.id.const_order_address).getTag() != null);
        assertTrue(Shop.texts(check).contains("收货人：小明妈妈"));
        // One plus click raises the quantity from 1 to 2, so the real payment is 2 × 39.0 =
        // ¥78.00.
        check.findViewById(R.id.mall_number_pluse).performClick();
        assertTrue(Shop.texts(check).contains("合计："));
        assertEquals("¥78.00", text(check, R.id.tv_place_orde_real_paymentr_rmb));

        check.findViewById(R.id.tv_submit_order).performClick();
        // Submitting ends by starting PayActivity. The test waits for that before reading the new
        // order: amount 2, orderType 1 and the default address's consignee.
        Screens.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Map<String, Object> order = Shop.row("orders", "goodsId", 1);
        assertEquals(2, order.get("amount"));
        assertEquals(1, order.get("orderType"));
        assertEquals("小明妈妈", order.get("userName"));
        assertEquals(PayActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // The server's stock for goods 1 reads 98 afterwards.
        assertEquals(98, ((Number) Shop.row("goods", "id", 1).get("store")).intValue());
    }

    @Test
    public void virtualGoodsCheckoutShowsTheBuyerAndNeedsNoAddress() {
        Shop.login("xiaoming");
        // The virtual checkout shows the account name in place of an address. Submitting creates
        // exactly one orderType 1 order for goods 3.
        FicitiousOrderActivity check = Shop.start(FicitiousOrderActivity.class, new Intent().putExtra("commdityVo", Shop.goods(3, "架子鼓入门十二课", 199.0, 999, 0)));
        assertTrue(Shop.texts(check).contains("充值账号：xiaoming"));
        check.findViewById(R.id.tv_submit_order).performClick();
        Screens.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(1, Shop.rows("orders", "goodsId", 3, "orderType", 1).size());
    }

    @Test
    public void voucherPageRechargeCreatesARechargeOrder() {
        Shop.login("xiaoming");
        // The recharge page URL carries the user name as id. The bridge's recharge call with this
        // JSON then starts RechargeActivity, which is built from the started intent.
        WebViewActivity page = Shop.start(WebViewActivity.class, new Intent().putExtra("key", "recharge").putExtra("recharge", HttpHost.MALL_RECHARGE));
        WebView web = Shop.find(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(HttpHost.MALL_RECHARGE + "?id=xiaoming&"));
        ((JsInterFace) shadowOf(web).getJavascriptInterface("AndroidWebView"))
                .recharge("{\"singleP\":0,\"moNey\":100,\"dedMoney\":0,\"amoutMony\":100,\"odval\":\"100\"}");
        ShadowLooper.idleMainLooper();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(Shop.texts(recharge).contains("所属机构：西湖鼓乐中心"));

        recharge.findViewById(R.id.tv_submit_order).performClick();
        Screens.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        // The recharge order is found by its recharge flag. odval stays the string "100" and
        // actualPrice is 100.0.
        Map<String, Object> order = Shop.row("orders", "recharge", true);
        assertEquals("100", order.get("odval"));
        assertEquals(100.0, ((Number) order.get("actualPrice")).doubleValue(), 0);

        // The detail screen is opened from the only order in My orders. Cancelling through the
        // dialog's btn2 marks it 交易已取消.
        OrderDetailActivity detail = detail();
        Screens.waitFor(() -> "¥100.00".equals(text(detail, R.id.tv_real_payment)));
        detail.findViewById(R.id.tv_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screens.waitFor(() -> "交易已取消".equals(text(detail, R.id.logistics_or_transaction)));
        // The map read before the cancel now shows orderType 5, so Shop.row hands back the
        // server's live row.
        assertEquals(5, order.get("orderType"));
    }

    @Test
    public void alipayAnswersUnpaidSoTheOrderStaysUnpaid() {
        Shop.login("xiaoming");
        // Shop.checkout(1) places an order and returns the intent that starts PayActivity. Paying
        // ends with the 支付已取消 toast, the pay panel stays visible, and the order keeps orderType 1
        // with paySate 0.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, Shop.checkout(1)).setup().get();
        pay.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> "支付已取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_pay).getVisibility());
        assertFalse(Shop.texts(pay).contains("支付成功"));
        Map<String, Object> order = Shop.row("orders", "goodsId", 1);
        assertEquals(1, order.get("orderType"));
        assertEquals(0, order.get("paySate"));

        // The back tab opens My orders and finishes the payment screen.
        pay.findViewById(R.id.tab_back).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aVolumeKeyDoesNotLeaveThePayment() {
        Shop.login("xiaoming");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, Shop.checkout(1)).setup().get();
        // A volume key is not treated as back: nothing finishes and nothing starts.
        pay.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void myOrdersListByStatusAndCancelClosesTheOrder() {
        Shop.login("xiaoming");
        // Two orders are placed, then goods 1's order is set to orderType 3 on the server. The
        // later order, goods 2, lists first as 待付款, and goods 1 lists second as 已发货.
        Shop.checkout(1);
        Shop.checkout(2);
        Shop.row("orders", "goodsId", 1).put("orderType", 3);
        MyOrderActivity orders = Shop.start(MyOrderActivity.class, new Intent().putExtra("key", "myOrder"));
        RecyclerView all = rows(orders, 2);
        assertTrue(Screens.texts(all.getChildAt(0)).contains("待付款"));
        assertTrue(Screens.texts(all.getChildAt(1)).contains("已发货"));

        // Cancelling row 0 closes goods 2's order with orderType 5, and the server's stock for
        // goods 2 then reads 20.
        all.getChildAt(0).findViewById(R.id.tv_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screens.waitFor(() -> Screens.texts(all.getChildAt(0)).contains("交易已取消"));
        assertEquals(5, Shop.row("orders", "goodsId", 2).get("orderType"));
        assertEquals(20, ((Number) Shop.row("goods", "id", 2).get("store")).intValue());

        ((ViewPager) orders.findViewById(R.id.order_pager)).setCurrentItem(3, false);
        RecyclerView shipped = (RecyclerView) orders.getRecyclerArray().get(PagerIndex.FOUR);
        Screens.waitFor(() -> shipped.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(shipped).contains("7A 胡桃木鼓棒"));
    }

    @Test
    public void orderDetailShowsTheUnpaidOrderWithItsCountdown() {
        Shop.login("xiaoming");
        // Two plus clicks make the quantity 3, so the total is 3 × 89.0 = ¥267.00.
        CheckOrderActivity check = Shop.start(CheckOrderActivity.class, new Intent().putExtra("commdityVo", Shop.goods(2, "哑鼓练习垫", 89.0, 100, 1)));
        Screens.waitFor(() -> check.findViewById(R.id.const_order_address).getTag() != null);
        check.findViewById(R.id.mall_number_pluse).performClick();
        check.findViewById(R.id.mall_number_pluse).performClick();
        check.findViewById(R.id.tv_submit_order).performClick();
        Screens.waitFor(() -> Shop.row("orders", "goodsId", 2) != null);
        OrderDetailActivity detail = detail();
        Screens.waitFor(() -> Shop.texts(detail).contains("哑鼓练习垫"));
        assertEquals("×3", text(detail, R.id.mall_tv_goods_number));
        assertEquals("¥89.00", text(detail, R.id.mall_tv_goods_price));
        assertEquals("¥267.00", text(detail, R.id.tv_total_pirce));
        assertTrue(Shop.texts(detail).contains("等待买家付款"));
        // The pattern accepts 23 or 24 hours left, so the seconds elapsed since the order was
        // placed do not affect the check.
        assertTrue(text(detail, R.id.tv_countdown), text(detail, R.id.tv_countdown).matches("等待付款，剩余2[34]小时\\d+分\\d+秒"));
        assertTrue(Shop.texts(detail).contains("订单编号：" + Shop.row("orders", "goodsId", 2).get("orderNumber")));
    }

    @Test
    public void shippedOrderOpensItsLogisticsPage() {
        // The logistics button on a shipped order opens a WebViewActivity titled 物流详情. Its URL
        // carries the login token and orderId=1.
        String token = Shop.login("xiaoming");
        Shop.checkout(1);
        Shop.row("orders", "goodsId", 1).put("orderType", 3);
        MyOrderActivity orders = Shop.start(MyOrderActivity.class, new Intent().putExtra("key", "myOrder"));
        rows(orders, 1).getChildAt(0).findViewById(R.id.tv_see_logistics).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("物流详情", text(page, R.id.tv_title));
        String url = shadowOf(Shop.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(HttpHost.MALL_LOGISTICS + "?token=" + token + "&orderId=1&"));
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheShopPage() {
        Shop.login("xiaoming");
        WebViewActivity page = Shop.start(WebViewActivity.class, new Intent().putExtra("key", "recharge").putExtra("recharge", HttpHost.MALL_RECHARGE));
        WebView web = Shop.find(page.getWindow().getDecorView(), WebView.class);
        String shown = shadowOf(web).getLastLoadedUrl();
        // A link to another host is not loaded in the WebView, which keeps its URL, and an
        // activity with that link as data is started instead. A MALL_LOGISTICS link is loaded in
        // place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page.html");
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
        assertEquals("http://other.example/page.html", shadowOf(page).getNextStartedActivity().getDataString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HttpHost.MALL_LOGISTICS);
        assertEquals(HttpHost.MALL_LOGISTICS, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void quantityStaysBetweenOneAndTheStock() {
        Shop.login("xiaoming");
        // With a stock of 1, plus refuses with a toast and minus at 1 refuses with another, so the
        // quantity stays "1".
        CheckOrderActivity check = Shop.start(CheckOrderActivity.class, new Intent().putExtra("commdityVo", Shop.goods(2, "哑鼓练习垫", 89.0, 1, 1)));
        check.findViewById(R.id.mall_number_pluse).performClick();
        assertEquals("该商品只有1个库存了哦", ShadowToast.getTextOfLatestToast());
        check.findViewById(R.id.mall_number_reduce).performClick();
        assertEquals("受不了了，不能在少了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(check, R.id.mall_number));
    }

    @Test
    public void checkoutWithoutAnAddressIsRefusedBeforeSending() {
        // guest has no address, so the no-address view shows. Submitting only toasts 新增收货地址:
        // nothing starts and the server holds no orders.
        Shop.login("guest");
        CheckOrderActivity check = Shop.start(CheckOrderActivity.class, new Intent().putExtra("commdityVo", Shop.goods(1, "7A 胡桃木鼓棒", 39.0, 100, 1)));
        Screens.waitFor(() -> check.findViewById(R.id.const_order_noaddress).getVisibility() == View.VISIBLE);
        check.findViewById(R.id.tv_submit_order).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("新增收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertTrue(Shop.rows("orders").isEmpty());
    }

    @Test
    public void closedOrderCannotBePaid() {
        Shop.login("xiaoming");
        // The order is closed on the server after the pay screen is built, so paying is refused
        // with 该订单不能支付 and orderType stays 5.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, Shop.checkout(1)).setup().get();
        Shop.row("orders", "goodsId", 1).put("orderType", 5);
        pay.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> "该订单不能支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(5, Shop.row("orders", "goodsId", 1).get("orderType"));
    }

    @Test
    public void expiredLoginClearsTheSession() {
        Shop.login("xiaoming");
        // A server token that no longer matches makes the order list call fail. The saved token is
        // then cleared to empty, which the "x" default tells apart from a missing key, and isLogin
        // turns false.
        Shop.row("users", "username", "xiaoming").put("token", "another-device");
        MyOrderActivity orders = Shop.start(MyOrderActivity.class, new Intent().putExtra("key", "myOrder"));
        Screens.waitFor(() -> DPrefUtil.getString(orders, "token", "x").isEmpty());
        assertEquals("登录异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(new LoginUtil(orders).isLogin(new Bundle()));
    }

    /** The detail of the one order that My orders lists, opened from its row. */
    private static OrderDetailActivity detail() {
        // This helper expects My orders to list exactly one order, since rows waits for a count of
        // 1 before the row is tapped.
        MyOrderActivity orders = Shop.start(MyOrderActivity.class, new Intent().putExtra("key", "myOrder"));
        rows(orders, 1).getChildAt(0).performClick();
        return Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
    }

    /** The all-orders page once it shows n orders, laid out. */
    private static RecyclerView rows(MyOrderActivity orders, int n) {
        // The list is waited for and then laid out at 1080×1920, so getChildAt returns row views.
        RecyclerView list = Shop.find(orders.findViewById(R.id.order_pager), RecyclerView.class);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(Activity act, int id) {
        // The view under id is cast to TextView, so id must name a TextView or a subclass.
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
