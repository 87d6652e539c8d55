package com.example.mdmf.parent.second.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Shows;
import com.example.mdmf.parent.second.activity.order.check.entity.CheckOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import mdmf.example.com.querytool.dto.vo.MallCommodityVo;

import static org.robolectric.Shadows.shadowOf;

/** What the mall tests share: logging in through the login screen, the buy call, finding views. */
final class Shop {
    private Shop() {
    }

    /** Logs in on the app's login screen (SecondActivity key "poster") and waits for the token. */
    static String login(String account) {
        return Shows.login(account);
    }

    /** The goods as the detail page hands them to the app's buy call (sub 1 physical, 0 virtual). */
    static MallCommodityVo goods(int id, String name, double price, int stock, int sub) {
        MallCommodityVo vo = new MallCommodityVo();
        vo.setId(id);
        vo.setShopName(name);
        vo.setMonys(price);
        vo.setStore(1);
        vo.setStock(stock);
        vo.setSub(sub);
        return vo;
    }

    /** Checks out one piece of seed goods 1 or 2 at the default address; returns the pay screen's intent. */
    static Intent checkout(int id) {
        CheckOrderActivity check = start(CheckOrderActivity.class, new Intent().putExtra("commdityVo", goods(id, "", id == 1 ? 39.0 : 89.0, 100, 1)));
        Screens.waitFor(() -> check.findViewById(R.id.const_order_address).getTag() != null);
        check.findViewById(R.id.tv_submit_order).performClick();
        Screens.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        return shadowOf(check).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> texts(Activity act) {
        return Screens.texts(act.getWindow().getDecorView());
    }

    /** The server's rows whose fields have these values, read as plain maps. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(String table, Object... fieldValues) {
        return Shows.rows(table, fieldValues);
    }

    static Map<String, Object> row(String table, Object... fieldValues) {
        List<Map<String, Object>> rows = rows(table, fieldValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
