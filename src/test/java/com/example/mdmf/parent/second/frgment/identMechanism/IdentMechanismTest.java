/*
 * Robolectric tests that drive the update-phone screen and the institution-certification form
 * through the Account helpers, against the test server that AppTestRunner holds. They check
 * toasts, the activity result and the rows the server stored. Each test starts from
 * Account.fresh() in the @Before hook. verify() is the shared step: it requests an SMS code, reads
 * it back from the server store and types it in, either right or deliberately wrong. The
 * certification test first sets up MainActivity and waits for the local province table before it
 * opens the form.
 */
package com.example.mdmf.parent.second.frgment.identMechanism;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.AllType;
import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Account;
import com.example.mdmf.parent.second.frgment.singleinput.SingleinputFragment;
import com.example.mdmf.parent.second.frgment.updatePhone.UpdatePhoneFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import mdmf.example.com.querytool.dao.manager.DaoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verify or change a phone by SMS, get certified as an institution's student. */
@RunWith(AppTestRunner.class)
public class IdentMechanismTest {

    @Before
    public void reset() throws Exception {
        // Runs before every test, so a login, stored code or user row left by one test does not
        // leak into the next.
        Account.fresh();
    }

    /**
     * Reads the code the test server recorded for the phone; it is null when no code was sent,
     * which the phone-check test asserts for a refused number.
     */
    private static String sms(String phone) {
        return AppTestRunner.server.store().smsCode(phone);
    }

    /** Sends a code to phone on an UpdatePhoneView and types it in. */
    private static void verify(View v, String phone, boolean rightCode) {
        Account.type(v, R.id.update_phone_ed, phone);
        Account.click(v, R.id.update_phone_code);
        // The success toast comes only after the code request returns, so waiting for it
        // guarantees sms(phone) is not null before substring is called on it below.
        Screens.waitFor(() -> v.getContext().getString(R.string.default_putcode_ok).equals(ShadowToast.getTextOfLatestToast()));
        String code = sms(phone);
        // A wrong code keeps the length and changes only the first digit: "0" becomes "1" and any
        // other digit becomes "0", so "5832" turns into "0832" and "0832" into "1832". It
        // therefore never equals the real code.
        Account.type(v, R.id.update_phone_code_ed, rightCode ? code : "0".equals(code.substring(0, 1)) ? "1" + code.substring(1) : "0" + code.substring(1));
        Account.click(v, R.id.check_event);
    }

    @Test
    public void changeThePhoneForTheAddressForm() {
        Account.login("xiaoming");
        SecondActivity act = Account.open("updatePhone");
        verify(Account.top(act).getView(), "13911112222", true);
        // A correct code makes the update-phone screen finish its activity, so isFinishing is the
        // signal that the result below has been set.
        Screens.waitFor(act::isFinishing);

        assertEquals(AllType.FRAGMENT_UPDATE_PHONE, shadowOf(act).getResultCode());
        // The new phone comes back as a result extra under the key "10000000000", as the screen
        // writes it.
        assertEquals("13911112222", shadowOf(act).getResultIntent().getStringExtra("10000000000"));
    }

    @Test
    public void phoneChecksBeforeAndAfterTheCode() {
        Account.login("xiaoming");
        SecondActivity act = Account.open("updatePhone");
        View v = Account.top(act).getView();
        // With the phone field still empty, asking for a code only shows the default_phone_no
        // toast.
        Account.click(v, R.id.update_phone_code);
        assertEquals(act.getString(R.string.default_phone_no), ShadowToast.getTextOfLatestToast());
        Account.type(v, R.id.update_phone_ed, "2391111222");
        Account.click(v, R.id.update_phone_code);
        assertEquals(act.getString(R.string.default_phone_error), ShadowToast.getTextOfLatestToast());
        // The malformed number is refused before any request is made, so the server holds no code
        // for it.
        assertNull(sms("2391111222"));

        verify(v, "13911112222", false);
        // The server's wrong-code reply comes back asynchronously as this toast text, and the
        // update-phone fragment stays on top.
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Account.top(act) instanceof UpdatePhoneFragment);
    }

    @Test
    public void certifyAsAStudentOfAnInstitution() {
        Account.login("guest");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity fills the province table in the local DAO; the wait ensures it
        // is filled before the certification chain is opened.
        Screens.waitFor(() -> DaoManager.getInstance().getDaoSession().getProvinceDataBeanDao().count() > 0);

        SecondActivity act = Account.open("identMechanism", "mechanism", "experience", "selectionMechanism", "selectionMechanism");
        RecyclerView agents = Account.top(act).getView().findViewById(R.id.rc_mchanism);
        // The institution list is filled from the server after the view exists, so the adapter can
        // be null or empty at first.
        Screens.waitFor(() -> agents.getAdapter() != null && agents.getAdapter().getItemCount() > 0);
        Account.click(Account.item(agents, 0));
        View page = Account.top(act).getView();
        // The chosen institution's title is kept so it can be compared with the agentName the
        // server stores after submission.
        String agentName = ((TextView) page.findViewById(R.id.ident_mechanism_title)).getText().toString();
        RecyclerView rows = page.findViewById(R.id.re_ident);
        // The form has seven rows. Rows 1 to 6 are edited below: phone, name, sex, two dialogs
        // confirmed with OK, and the address.
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);

        Account.click(Account.item(rows, 1));
        verify(Account.top(act).getView(), "13922223333", true);
        // Row 1 is updated only after the update-phone screen returns its result, hence the wait
        // rather than a direct assert.
        Screens.waitFor(() -> "13922223333".equals(value(rows, 1)));

        Account.click(Account.item(rows, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.show_comment)).setText("王小鼓");
        // The name is entered in a comment dialog and applied by its publish button.
        Account.click(dialog.findViewById(R.id.show_comment_pulish));
        Account.click(Account.item(rows, 3));
        // Choosing "女" in the sex dialog is what makes the stored sex equal 1 further down.
        Account.click(Account.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女"));
        Account.click(Account.item(rows, 4));
        Account.click(Account.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), act.getString(android.R.string.ok)));
        Account.click(Account.item(rows, 5));
        Account.click(Account.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), act.getString(android.R.string.ok)));
        Account.click(Account.item(rows, 6));
        assertTrue(Account.top(act) instanceof SingleinputFragment);
        Account.type(Account.top(act).getView(), R.id.ed_singleinput, "文三路 1 号");
        Account.click(Account.top(act).getView(), R.id.complete);
        // The single-input screen writes the address back synchronously on complete, so no wait is
        // needed here.
        assertEquals("文三路 1 号", value(rows, 6));

        Account.click(page, R.id.next);
        // The temporary_const view turning visible marks the end of a successful submission; the
        // server rows are read only after it.
        Screens.waitFor(() -> page.findViewById(R.id.temporary_const).getVisibility() == View.VISIBLE);
        Map<String, Object> guest = Account.row("users", "username", "guest");
        assertEquals(1, guest.get("userType"));
        assertEquals(agentName, guest.get("agentName"));
        assertEquals("王小鼓", guest.get("name"));
        assertEquals(1, guest.get("sex"));
        assertEquals("13922223333", guest.get("phone"));
        assertEquals(AllType.RECHARGE_IDENTMECHANISM, shadowOf(act).getResultCode());
        List<?> certs = AppTestRunner.server.store().where("certifications", "address", "文三路 1 号");
        // The certification is looked up by the address typed in row 6, and its first match must
        // carry this province.
        assertEquals("浙江省", ((Map<?, ?>) certs.get(0)).get("province"));
    }

    private static String value(RecyclerView rows, int position) {
        // Reads the displayed value of the form row at the given adapter position from its
        // R.id.value text view.
        return ((TextView) Account.item(rows, position).findViewById(R.id.value)).getText().toString();
    }
}
