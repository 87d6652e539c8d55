/*
 * Part of the server stand-in (see MdServer): the mall. Categories, hot goods, districts, goods
 * lists (sorted by price or sales), search, orders (create, list, detail, cancel), the recharge
 * order, the Alipay order string and callbacks, and shipping addresses.
 * Replies follow the app's DTOs (MallTypeListVo, DistrictHotCommodityVo, DistrictCommodityVo,
 * MallListVo, GoodsSearchVo, MallOrderVo, MyOrderDetailVo, ReceivAddressVo, BaseObjectRealize
 * "tradeNo,orderId"). Order states (orderType): 1 unpaid, 2 to ship, 3 shipped, 4 done, 5 closed.
 * Payment itself is Alipay's: this server only signs an order string and takes the callback.
 */
package mdmf.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static mdmf.server.HomeApi.uid;
import static mdmf.server.MdServer.expired;
import static mdmf.server.MdServer.fail;
import static mdmf.server.MdServer.ok;

final class MallApi {
    private MallApi() {
    }

    /** Goods matching a test, sorted by classificationType 1 price / 2 sales, classificationValue 0 high first. */
    static JSONObject goods(MdServer.Req r, java.util.function.Predicate<JSONObject> test) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : r.store.list("goods")) if (test.test(g)) l.add(g);
        String key = r.i("classificationType", 0) == 1 ? "goodsMoney" : r.i("classificationType", 0) == 2 ? "salesTuer" : null;
        if (key != null) {
            Comparator<JSONObject> c = Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue(key));
            l.sort(r.i("classificationValue", 0) == 0 ? c.reversed() : c);
        }
        return ok(r.page(l, 10));
    }

    /** A new unpaid order of the user, with the prices that check-out sent. */
    static JSONObject newOrder(MdServer.Req r, JSONObject u) {
        JSONObject o = new JSONObject(true);
        int id = r.store.nextId("orders");
        o.put("id", id);
        o.put("orderNumber", "MD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("userId", uid(u));
        o.put("userToken", "");
        o.put("orderType", 1);
        o.put("orderSate", 1);
        o.put("paySate", 0);
        o.put("payType", 0);
        String now = MdServer.now();
        for (String k : new String[]{"orderTimes", "orderTime", "createTime", "lastTime"}) o.put(k, now);
        o.put("payTimes", "");
        o.put("sippingTimes", "");
        o.put("isExistence", 1);
        o.put("courseId", "");
        o.put("masterId", "");
        o.put("odval", "0");
        o.put("orderPrice", r.d("orderPrice"));
        o.put("actualPrice", r.d("actualPrice"));
        o.put("smartMoney", r.s("smartMoney"));
        o.put("deductionPrice", r.d("orderPrice") - r.d("actualPrice"));
        return o;
    }

    /** The order named by orderId (int id) or orderNumber, if it is the user's. */
    static JSONObject order(MdServer.Req r, JSONObject u) {
        JSONObject o = r.s("orderNumber").isEmpty() ? r.store.find("orders", "id", r.i("orderId", -1)) : r.store.find("orders", "orderNumber", r.s("orderNumber"));
        if (o == null && !r.s("orderId").isEmpty()) o = r.store.find("orders", "orderNumber", r.s("orderId"));
        return o != null && (u == null || uid(u).equals(o.getString("userId"))) ? o : null;
    }

    static JSONObject address(MdServer.Req r, JSONObject a) {
        for (String k : new String[]{"area", "address", "consigneeName", "consigneePhone"}) a.put(k, r.s(k));
        a.put("acquiesce", r.i("acquiesce", 0));
        List<JSONObject> mine = r.store.where("addresses", "userId", a.getString("userId"));
        if (a.getIntValue("acquiesce") == 1) for (JSONObject x : mine) if (x != a) x.put("acquiesce", 0);
        if (mine.size() <= 1) a.put("acquiesce", 1);
        return ok(a.getIntValue("id"));
    }

    static void register(MdServer s) {
        s.on("commodity/commodityClassification", r -> ok(r.store.list("goodsTypes")));
        s.on("commodity/commodityHot", r -> ok(r.store.where("goods", "hot", true)));
        s.on("commodity/districtCommodity", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject d : r.store.list("districts")) {
                JSONObject o = Store.copy(d);
                List<JSONObject> g = r.store.where("goods", "labelId", d.getIntValue("id"));
                o.put("listGoods", g.subList(0, Math.min(4, g.size())));
                l.add(o);
            }
            return ok(l);
        });
        s.on("commodity/queryCommodityByClassification", r -> goods(r, g -> g.getIntValue("typeId") == r.i("classificationId", -1)));
        s.on("commodity/commodityArea", r -> goods(r, g -> g.getIntValue("labelId") == r.i("labelId", -1)));
        s.on("commodity/likeCommodity", r -> goods(r, g -> g.getString("goodsName").contains(r.s("shoppingName"))));
        s.on("commodity/queryCommodityAll", r -> goods(r, g -> g.getIntValue("id") == r.i("commodityId", -1)));
        s.on("commodity/recommendCommodity", r -> goods(r, g -> g.getIntValue("typeId") == r.i("goodsSort", -1) || g.getBooleanValue("hot")));

        // ---- orders ----
        s.on("order/saveOrder", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject g = r.store.find("goods", "id", r.i("goodsId", -1));
            int amount = r.i("amount", 0);
            if (g == null || amount < 1) return fail(400, "没有这件商品");
            if (g.getIntValue("store") < amount) return fail(400, "库存不足");
            JSONObject addr = r.store.find("addresses", "id", r.i("harvestId", -1));
            if (g.getIntValue("goodsType") == 1 && (addr == null || !uid(u).equals(addr.getString("userId")))) return fail(400, "请选择收货地址");
            JSONObject o = newOrder(r, u);
            for (String k : new String[]{"goodsName", "goodsType", "courseId", "masterId"}) o.put(k, g.get(k));
            o.put("goodsId", g.getIntValue("id"));
            o.put("goodsSort", g.getIntValue("typeId"));
            o.put("goodsPicture", g.getString("pictureCover"));
            o.put("goodsCombo", r.s("goodsCombo"));
            o.put("odval", g.getString("goodsMoney"));
            o.put("amount", amount);
            o.put("number", String.valueOf(amount));
            o.put("freight", r.s("freight"));
            o.put("receivingAddress", addr == null ? "" : addr.getString("area") + " " + addr.getString("address"));
            o.put("userName", addr == null ? u.getString("name") : addr.getString("consigneeName"));
            o.put("userPhone", addr == null ? u.getString("phone") : addr.getString("consigneePhone"));
            g.put("store", g.getIntValue("store") - amount);
            r.store.add("orders", o);
            return ok(o.getString("orderNumber") + "," + o.getIntValue("id"));
        });
        s.on("order/saveRechargeOrder", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            if (r.d("actualPrice") < 0 || r.d("odval") <= 0) return fail(400, "请选择充值金额");
            JSONObject o = newOrder(r, u);
            o.put("goodsName", "充值 " + r.s("odval"));
            o.put("goodsType", 2);
            o.put("goodsSort", 0);
            o.put("goodsId", 0);
            o.put("goodsPicture", r.store.base + "img/recharge.png");
            o.put("recharge", true);
            o.put("codeType", r.i("codeType", 0));
            o.put("amount", 1);
            o.put("number", "1");
            o.put("odval", r.s("odval"));
            o.put("userName", r.s("userName"));
            o.put("userPhone", r.s("userPhone"));
            r.store.add("orders", o);
            return ok(o.getString("orderNumber") + "," + o.getIntValue("id"));
        });
        s.on("order/query", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : MdServer.reversed(r.store.where("orders", "userId", uid(u))))
                if (r.i("orderType", 0) == 0 || o.getIntValue("orderType") == r.i("orderType", 0)) l.add(o);
            return ok(r.page(l, 10));
        });
        s.on("order/orderDetails", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject o = order(r, u);
            if (o == null) return fail(400, "没有这个订单");
            o.put("isExistence", o.getBooleanValue("recharge") || r.store.find("goods", "id", o.getIntValue("goodsId")) != null ? 1 : 0);
            // The order holds the total that check-out sent; the detail reads orderPrice as the unit price.
            JSONObject d = Store.copy(o);
            d.put("orderPrice", o.getDoubleValue("orderPrice") / o.getIntValue("amount"));
            return ok(d);
        });
        s.on("order/updateOrderType", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject o = order(r, u);
            if (o == null) return fail(400, "没有这个订单");
            if (o.getIntValue("orderType") != 1) return fail(400, "该订单不能取消");
            o.put("orderType", 5);
            JSONObject g = r.store.find("goods", "id", o.getIntValue("goodsId"));
            if (g != null && !o.getBooleanValue("recharge")) g.put("store", g.getIntValue("store") + o.getIntValue("amount"));
            return ok("");
        });
        s.on("appOrderPay/aliPay", r -> sign(order(r, null)));
        s.on("appOrderPay/rechargeOrder", r -> r.user() == null ? expired() : sign(order(r, r.user())));
        s.on("appOrderPay/aliPayCallback", MallApi::paid);
        s.on("appOrderPay/aliPayOrderCallback", MallApi::paid);

        // ---- addresses ----
        s.on("harvestAddress/query", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            List<JSONObject> l = r.store.where("addresses", "userId", uid(u));
            for (JSONObject a : l) a.put("recycleSize", l.size());
            return ok(l);
        });
        s.on("harvestAddress/save", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            if (r.s("consigneeName").isEmpty() || r.s("consigneePhone").isEmpty() || r.s("address").isEmpty()) return fail(400, "请填写完整");
            JSONObject a = new JSONObject(true);
            a.put("id", r.store.nextId("addresses"));
            a.put("userId", uid(u));
            r.store.add("addresses", a);
            return address(r, a);
        });
        s.on("harvestAddress/update", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject a = r.store.find("addresses", "id", r.i("id", -1));
            if (a == null || !uid(u).equals(a.getString("userId"))) return fail(400, "没有这个地址");
            return address(r, a);
        });
        s.on("harvestAddress/delete", r -> {
            JSONObject a = r.store.find("addresses", "id", r.i("harvestAddressId", -1));
            if (a == null) return fail(400, "没有这个地址");
            r.store.list("addresses").remove(a);
            List<JSONObject> rest = r.store.where("addresses", "userId", a.getString("userId"));
            if (a.getIntValue("acquiesce") == 1 && !rest.isEmpty()) rest.get(0).put("acquiesce", 1);
            return ok(rest.size());
        });
    }

    /** The order string the Alipay SDK takes (what the real server signs); no real signature. */
    static JSONObject sign(JSONObject o) {
        if (o == null) return fail(400, "没有这个订单");
        if (o.getIntValue("orderType") != 1) return fail(400, "该订单不能支付");
        // Alipay's real app-pay order string also carries sign_type, timestamp and version,
        // URL-encodes each value, and ends in an RSA signature over the sorted parameters that the
        // SDK and Alipay check; this one has fixed app_id and sign values, leaves out those
        // fields, and puts the raw JSON of biz_content in the string unencoded.
        return ok("app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\""
                + o.getString("orderNumber") + "\",\"total_amount\":\"" + o.getDoubleValue("actualPrice")
                + "\",\"subject\":\"" + o.getString("goodsName") + "\"}&sign=stand-in");
    }

    static JSONObject paid(MdServer.Req r) {
        JSONObject o = r.store.find("orders", "orderNumber", r.s("orderNumber"));
        if (o == null || r.s("tradeNo").isEmpty()) return fail(400, "没有这个订单");
        if (o.getIntValue("orderType") != 1) return fail(201, "订单已支付");
        o.put("orderType", o.getIntValue("goodsType") == 1 ? 2 : 4);
        o.put("paySate", 1);
        o.put("tradeNo", r.s("tradeNo"));
        o.put("payTimes", MdServer.now());
        if (!o.getString("courseId").isEmpty() && !HomeApi.has(r.store, "myCourses", "userId", o.getString("userId"), "courseId", o.getString("courseId")))
            HomeApi.toggle(r.store, "myCourses", true, "userId", o.getString("userId"), "courseId", o.getString("courseId"));
        return ok("");
    }
}
