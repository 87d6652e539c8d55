/*
 * Tests for logging in, registering and resetting a forgotten password on the screen opened under
 * the key "poster". Each test starts from Account.fresh(), and sms() reads back codes the test
 * server stored. Successful paths are checked against the server's users rows, the stored token
 * and the activity started next. Refusals are checked by toast or dialog text and by which
 * fragment is left on top.
 */
package com.example.mdmf.parent.second.frgment.registerandlogin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Account;
import com.example.mdmf.parent.second.frgment.forgentpassword.ForgentPasswordFragment;
import com.example.mdmf.parent.second.frgment.registerinfo.RegisterInfoFragment;
import com.example.mdmf.parent.util.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mdmf.example.com.allutil.DPrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgotten password, and the checks and error replies they rest on. */
@RunWith(AppTestRunner.class)
public class AuthTest {

    @Before
    public void reset() throws Exception {
        Account.fresh();
    }

    private static String sms(String phone) {
        // Returns null until a code has been sent for the phone, which lets tests wait on it and
        // assert that a refused number got none.
        return AppTestRunner.server.store().smsCode(phone);
    }

    @Test
    public void logInStoresTheSessionAndOpensHome() {
        SecondActivity act = Account.open("poster");
        View v = Account.top(act).getView();
        Account.type(v, R.id.login_account_ed, "13800000001");
        // The login is by phone here and by username in the next test; both belong to existing
        // users.
        Account.type(v, R.id.login_password_ed, "123456");
        v.findViewById(R.id.check_event).performClick();
        // Login is asynchronous, and the token preference stays empty until the server reply is
        // stored.
        Screens.waitFor(() -> !DPrefUtil.getString(act, "token", "").isEmpty());

        // The stored token must equal the one the server holds for the user.
        assertEquals(Account.row("users", "username", "xiaoming").get("token"), DPrefUtil.getString(act, "token", ""));
        assertTrue(new LoginUtil(act).isLogin(new Bundle()));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Home is started with "login" under "key".
        assertEquals("login", next.getStringExtra("key"));
    }

    @Test
    public void wrongPasswordShowsItsDialogWhichLeadsToTheReset() {
        SecondActivity act = Account.open("poster");
        View v = Account.top(act).getView();
        Account.type(v, R.id.login_account_ed, "xiaoming");
        Account.type(v, R.id.login_password_ed, "654321");
        v.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(act.getString(R.string.default_account_password_error)));
        // A wrong password stores no token.
        assertEquals("", DPrefUtil.getString(act, "token", ""));
        // The dialog's first button leads to the forgotten-password fragment.
        dialog.findViewById(R.id.btn1).performClick();
        assertTrue(Account.top(act) instanceof ForgentPasswordFragment);
    }

    @Test
    public void registerWithTheSmsCodeThenNameAndPassword() {
        SecondActivity act = Account.open("poster");
        View v = Account.top(act).getView();
        // Switching to register mode reuses the same view, so the account field takes the phone
        // and the password field takes the SMS code.
        v.findViewById(R.id.register_login).performClick();
        Account.type(v, R.id.login_account_ed, "13900001111");
        v.findViewById(R.id.register_code).performClick();
        // The code is awaited before it is typed, because it is stored only after the request
        // completes.
        Screens.waitFor(() -> sms("13900001111") != null);
        Account.type(v, R.id.login_password_ed, sms("13900001111"));
        v.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> Account.top(act) instanceof RegisterInfoFragment);

        View info = Account.top(act).getView();
        Account.type(info, R.id.register_name_ed, "dongdong");
        Account.type(info, R.id.register_password_ed, "abc123");
        Account.type(info, R.id.register_password_again_ed, "abc124");
        info.findViewById(R.id.check_event).performClick();
        // A mismatched confirmation is refused on the spot by a toast, with no server call, so it
        // can be asserted without waiting.
        assertEquals(act.getString(R.string.default_password_error), ShadowToast.getTextOfLatestToast());
        Account.type(info, R.id.register_password_again_ed, "abc123");
        info.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> Account.top(act) instanceof RegisterAndLoginFragment);

        assertEquals("13900001111", Account.row("users", "username", "dongdong").get("phone"));
        assertEquals("abc123", Account.row("users", "username", "dongdong").get("password"));
        // After registering, the screen returns to login mode and the main button shows the login
        // text again.
        assertEquals(act.getString(R.string.default_login), ((TextView) v.findViewById(R.id.check_event)).getText().toString());
    }

    @Test
    public void registerRefusesABadPhoneAWrongCodeAndAKnownPhone() {
        SecondActivity act = Account.open("poster");
        View v = Account.top(act).getView();
        v.findViewById(R.id.register_login).performClick();
        Account.type(v, R.id.login_account_ed, "1380000");
        v.findViewById(R.id.register_code).performClick();
        // The 7-digit number is refused locally and no code is stored for it.
        assertEquals(act.getString(R.string.default_phone_error), ShadowToast.getTextOfLatestToast());
        assertNull(sms("1380000"));

        Account.type(v, R.id.login_account_ed, "13800000002");
        v.findViewById(R.id.register_code).performClick();
        Screens.waitFor(() -> sms("13800000002") != null);
        // Types "111111" if the real code is "000000" and "000000" otherwise, so the typed code
        // never matches.
        Account.type(v, R.id.login_password_ed, "000000".equals(sms("13800000002")) ? "111111" : "000000");
        v.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        Account.type(v, R.id.login_password_ed, sms("13800000002"));
        v.findViewById(R.id.check_event).performClick();
        // This phone belongs to an existing user, so a right code still fails with the
        // account-exists toast, and the screen does not move on.
        Screens.waitFor(() -> act.getString(R.string.default_account_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Account.top(act) instanceof RegisterAndLoginFragment);
    }

    @Test
    public void resetAForgottenPasswordBySms() {
        SecondActivity act = Account.open("poster");
        Account.top(act).getView().findViewById(R.id.forget_password).performClick();
        View v = Account.top(act).getView();
        v.findViewById(R.id.forget_code).performClick();
        // Asking for a code with an empty phone field shows default_phone_no.
        assertEquals(act.getString(R.string.default_phone_no), ShadowToast.getTextOfLatestToast());
        Account.type(v, R.id.forget_account_ed, "13800000002");
        v.findViewById(R.id.forget_code).performClick();
        Screens.waitFor(() -> act.getString(R.string.default_putcode_ok).equals(ShadowToast.getTextOfLatestToast()));
        Account.type(v, R.id.forget_code_ed, sms("13800000002"));
        Account.type(v, R.id.forget_password_ed, "newpass");
        Account.type(v, R.id.forget_password_again_ed, "newpass");
        v.findViewById(R.id.checkevent).performClick();
        Screens.waitFor(() -> Account.top(act) instanceof RegisterAndLoginFragment);

        // The phone in the reset belongs to the user "guest", whose password the server now holds
        // as "newpass".
        assertEquals("newpass", Account.row("users", "username", "guest").get("password"));
    }

    @Test
    public void resetRefusesAConfirmationThatDiffers() {
        // The password is captured before the attempt, to show afterwards that the refused reset
        // left it unchanged.
        Object before = Account.row("users", "username", "guest").get("password");
        SecondActivity act = Account.open("poster");
        Account.top(act).getView().findViewById(R.id.forget_password).performClick();
        View v = Account.top(act).getView();
        Account.type(v, R.id.forget_account_ed, "13800000002");
        v.findViewById(R.id.forget_code).performClick();
        Screens.waitFor(() -> act.getString(R.string.default_putcode_ok).equals(ShadowToast.getTextOfLatestToast()));
        Account.type(v, R.id.forget_code_ed, sms("13800000002"));
        Account.type(v, R.id.forget_password_ed, "newpass");
        Account.type(v, R.id.forget_password_again_ed, "newpasx");
        v.findViewById(R.id.checkevent).performClick();

        // The differing confirmation is caught by a toast before anything is sent, and the form
        // stays open.
        assertEquals(act.getString(R.string.default_password_error), ShadowToast.getTextOfLatestToast());
        assertTrue(Account.top(act) instanceof ForgentPasswordFragment);
        assertEquals(before, Account.row("users", "username", "guest").get("password"));
    }
}
