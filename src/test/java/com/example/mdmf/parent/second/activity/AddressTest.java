/*
 * Drives the receiving-address screens under Robolectric against the server held in AppTestRunner,
 * which is reset before each test and then logged in as xiaoming. xiaoming starts with one stored
 * address, 小明妈妈. The list is started either as Settings opens it or from the checkout's address
 * row, and each test checks both the screen and the server rows read back through Shop.row. The
 * add helper runs the whole add-form round trip and hands a result back to the list. laidOut then
 * waits for a given row count and forces a layout, so that getChildAt returns real row views.
 */
package com.example.mdmf.parent.second.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.AllType;
import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.order.check.entity.CheckOrderActivity;
import com.example.mdmf.parent.second.activity.receiv.address.detail.AddressDetailActivity;
import com.example.mdmf.parent.second.activity.receiv.address.list.AddressListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list (settings 1024, checkout pick 1025), the address form. */
@RunWith(AppTestRunner.class)
public class AddressTest {
    /**
     * The server is a static field shared by every test, so it is reset before logging in. After
     * that, every test here starts from xiaoming's single address.
     */
    @Before
    public void setUp() throws Exception {
        AppTestRunner.server.reset();
        Shop.login("xiaoming");
    }

    @Test
    public void settingsListMovesTheDefaultAndDeletes() {
        AddressListActivity list = settingsList();
        // In settings mode each row carries the 编辑 (edit) label. The pick-mode test below checks
        // that this label is absent there.
        RecyclerView rows = laidOut(list, 1);
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("编辑"));
        // Adding through the real form makes the list reach two rows, with the new address at
        // index 1.
        add(list, "小明爸爸", "13900000009");
        laidOut(list, 2);

        // Ticking row 1's checkbox makes the new address the default. The 默认地址 label moves to row
        // 1, row 0 falls back to 设为默认, and the server's acquiesce flags become 1 for 小明爸爸 and 0
        // for 小明妈妈.
        rows.getChildAt(1).findViewById(R.id.checkBox).performClick();
        Screens.waitFor(() -> Screens.texts(rows.getChildAt(1)).contains("默认地址"));
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("设为默认"));
        assertEquals(1, Shop.row("addresses", "consigneeName", "小明爸爸").get("acquiesce"));
        assertEquals(0, Shop.row("addresses", "consigneeName", "小明妈妈").get("acquiesce"));

        // Deleting row 0, the old 小明妈妈 entry, goes through a confirm dialog, and btn2 goes ahead.
        // Afterwards the adapter holds one row, the 地址已删除 toast shows and the server row is gone.
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("地址已删除", ShadowToast.getTextOfLatestToast());
        assertNull(Shop.row("addresses", "consigneeName", "小明妈妈"));
    }

    @Test
    public void checkoutPicksAnotherAddressFromTheList() {
        // The second address is added from the settings list first, so the pick list the checkout
        // opens holds two rows.
        add(settingsList(), "小明爸爸", "13900000009");
        CheckOrderActivity check = Shop.start(CheckOrderActivity.class, new Intent().putExtra("commdityVo", Shop.goods(1, "7A 胡桃木鼓棒", 39.0, 100, 1)));
        // The address row's tag is only set once the default address has loaded, so the test waits
        // for it before tapping the row.
        Screens.waitFor(() -> check.findViewById(R.id.const_order_address).getTag() != null);
        check.findViewById(R.id.const_order_address).performClick();
        // Tapping the address row starts the list for a result with addressListType
        // ACTIVITY_ADDRESS_LIST. Building the list from that same intent opens it in pick mode.
        ShadowActivity.IntentForResult pick = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(AllType.ACTIVITY_ADDRESS_LIST, pick.intent.getIntExtra("addressListType", 0));

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        RecyclerView rows = laidOut(list, 2);
        // Pick-mode rows have no 编辑 label, and tapping a row finishes the list at once.
        assertFalse(Screens.texts(rows.getChildAt(1)).contains("编辑"));
        rows.getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not deliver results by itself, so the list's result code and intent are
        // passed to the checkout by hand. The checkout then shows the picked consignee.
        shadowOf(check).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(Shop.texts(check).contains("收货人：小明爸爸"));

        // The submitted order carries the picked address's phone, not the default's.
        check.findViewById(R.id.tv_submit_order).performClick();
        Screens.waitFor(() -> Shop.row("orders", "goodsId", 1) != null);
        assertEquals("13900000009", Shop.row("orders", "goodsId", 1).get("userPhone"));
    }

    @Test
    public void newAddressTakesAVerifiedPhoneAndAPickedRegion() {
        // Starting MainActivity once fills the local province table. The test waits for a non-zero
        // count before the region wheel is used.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(() -> DaoManager.getInstance().getDaoSession().getProvinceDataBeanDao().count() > 0);
        AddressListActivity list = settingsList();
        laidOut(list, 1);
        list.findViewById(R.id.tv_add_address).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        AddressDetailActivity form = Robolectric.buildActivity(AddressDetailActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.name_value)).setText("小明爸爸");

        // The phone row opens SecondActivity with key updatePhone for a result. Its intent is then
        // used to build that step for real.
        form.findViewById(R.id.contacts_phone_const).performClick();
        ShadowActivity.IntentForResult phoneStep = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("updatePhone", phoneStep.intent.getStringExtra("key"));
        SecondActivity phone = Robolectric.buildActivity(SecondActivity.class, phoneStep.intent).setup().get();
        ((EditText) phone.findViewById(R.id.update_phone_ed)).setText("13900000009");
        // The code request is answered by the server, which stores the code per number. The test
        // polls for it, types it in and confirms, and once the step finishes its result is fed
        // back to the form.
        phone.findViewById(R.id.update_phone_code).performClick();
        Screens.waitFor(() -> AppTestRunner.server.store().smsCode("13900000009") != null);
        ((EditText) phone.findViewById(R.id.update_phone_code_ed)).setText(AppTestRunner.server.store().smsCode("13900000009"));
        phone.findViewById(R.id.check_event).performClick();
        Screens.waitFor(phone::isFinishing);
        shadowOf(form).receiveResult(phoneStep.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());

        form.findViewById(R.id.region_const).performClick();
        // The wheel dialog's buttons are found through the first Button in its view tree. Clicking
        // the second child of that button's parent ends the pick, and the saved area asserted
        // below is what the wheel yields.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) Shop.find(wheel.getWindow().getDecorView(), Button.class).getParent();
        buttons.getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.detail_address_value)).setText("学院路 1 号");
        form.findViewById(R.id.check_event).performClick();
        Screens.waitFor(form::isFinishing);

        Map<String, Object> saved = Shop.row("addresses", "consigneeName", "小明爸爸");
        assertEquals("13900000009", saved.get("consigneePhone"));
        assertEquals("浙江省-杭州市-西湖区", saved.get("area"));
        assertEquals("学院路 1 号", saved.get("address"));
        // Even with result code 0 and no data, the list reaches two rows.
        shadowOf(list).receiveResult(add.intent, 0, null);
        laidOut(list, 2);
    }

    @Test
    public void incompleteOrEmojiFormIsRefusedBeforeSending() {
        // A name alone is refused with 请补全作品信息. A name holding a surrogate pair is refused with
        // 收货人不能包含表情.
        AddressDetailActivity form = form();
        ((EditText) form.findViewById(R.id.name_value)).setText("小明爸爸");
        form.findViewById(R.id.check_event).performClick();
        assertEquals("请补全作品信息", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_value)).setText("小明\uD83D\uDE00");
        form.findViewById(R.id.check_event).performClick();
        assertEquals("收货人不能包含表情", ShadowToast.getTextOfLatestToast());
        // Idling the main looper lets any posted work run. Only then do the checks that the form
        // stayed open and the server still has its one address mean anything.
        ShadowLooper.idleMainLooper();
        assertFalse(form.isFinishing());
        assertEquals(1, Shop.rows("addresses").size());
    }

    @Test
    public void aRegionWithoutItsDistrictIsRefusedBeforeSending() {
        // A null district leaves the region incomplete. showedToast matches any toast shown so
        // far, not only the latest.
        AddressDetailActivity form = filled(null);
        form.findViewById(R.id.check_event).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("请选择所在地区"));
        assertFalse(form.isFinishing());
        assertEquals(1, Shop.rows("addresses").size());
    }

    @Test
    public void aSaveRefusedForAnExpiredLoginTakesTheLoadingDialogDown() {
        // Changing the server-side token makes the save fail on the server. The loading dialog is
        // up right after the click and gone once the 登录异常 toast appears, and the form stays open.
        AddressDetailActivity form = filled("滨江区");
        Shop.row("users", "username", "xiaoming").put("token", "expired");
        form.findViewById(R.id.check_event).performClick();
        assertTrue(form.getLoadDialog().isShowing());
        Screens.waitFor(() -> "登录异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.getLoadDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    /** The add form with a name, phone, street and a region down to the given district, not yet sent. */
    private static AddressDetailActivity filled(String district) {
        // The phone TextView is filled directly, which skips the phone step. onAddressChange
        // stands in for the wheel, so passing null as the district yields a region that stops at
        // the city.
        AddressDetailActivity form = form();
        ((EditText) form.findViewById(R.id.name_value)).setText("小明爸爸");
        ((TextView) form.findViewById(R.id.contacts_phone_value)).setText("13900000009");
        ((EditText) form.findViewById(R.id.detail_address_value)).setText("江南大道 2 号");
        form.onAddressChange("浙江省", "杭州市", district);
        return form;
    }

    /** The list as Settings opens it (SettingFragment.receivList's bundle). */
    private static AddressListActivity settingsList() {
        // addressListType ACTIVITY_ADDRESS_MANAGE selects settings mode. A second extra is keyed
        // by ACTIVITY_ADDRESS_LIST turned into a string, with the value 3.
        return Shop.start(AddressListActivity.class, new Intent().putExtra("addressListType", AllType.ACTIVITY_ADDRESS_MANAGE)
                .putExtra(AllType.ACTIVITY_ADDRESS_LIST + "", 3));
    }

    /** The add form as the list's "add" button opens it. */
    private static AddressDetailActivity form() {
        // The form reads its mode from both the addressType extra and a DataBean keyed by the
        // activity's simple class name. Both are set to ADDRESS_ADD here.
        ReceivAddressVo.DataBean bean = new ReceivAddressVo.DataBean();
        bean.setAddressType(AllType.ADDRESS_ADD);
        bean.setRecycleSize(1);
        return Shop.start(AddressDetailActivity.class, new Intent().putExtra("addressType", AllType.ADDRESS_ADD)
                .putExtra(AddressDetailActivity.class.getSimpleName(), bean));
    }

    /**
     * Adds an address through the list's add form; the phone comes back as the phone step returns
     * it, the region as the wheel reports it.
     */
    private static void add(AddressListActivity list, String name, String phone) {
        list.findViewById(R.id.tv_add_address).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        // The list starts the form for a result, and the form is built from that very intent so it
        // sees the list's extras.
        AddressDetailActivity form = Robolectric.buildActivity(AddressDetailActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.name_value)).setText(name);
        form.findViewById(R.id.contacts_phone_const).performClick();
        Intent phoneStep = shadowOf(form).getNextStartedActivityForResult().intent;
        // Instead of running SecondActivity, a result with code FRAGMENT_UPDATE_PHONE and the
        // phone under the 10000000000 key is delivered straight to the form.
        shadowOf(form).receiveResult(phoneStep, AllType.FRAGMENT_UPDATE_PHONE, new Intent().putExtra("10000000000", phone));
        form.onAddressChange("浙江省", "杭州市", "滨江区");
        ((EditText) form.findViewById(R.id.detail_address_value)).setText("江南大道 2 号");
        form.findViewById(R.id.check_event).performClick();
        // The form finishes only after the server accepts the save. Handing result code 0 back
        // afterwards lets the list reload, which the callers wait on through laidOut.
        Screens.waitFor(form::isFinishing);
        shadowOf(list).receiveResult(add.intent, 0, null);
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. This helper waits
     * for the adapter to hold n items, then lays out at 1080×1920 exactly, so getChildAt(i)
     * returns a row for i below n.
     */
    private static RecyclerView laidOut(AddressListActivity list, int n) {
        RecyclerView rows = list.findViewById(R.id.rv_address);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == n);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }
}
