/*
 * Exercises the settings screen and the pages it leads to against the test account data. Each test
 * starts from Account.fresh. Most tests log in as xiaoming before opening the screen, then click
 * rows and check the top fragment, toasts, the stored token and the users table row. Changes made
 * in the UI are checked both on screen and in that row. A token written straight into the row
 * shows how a session ends on the next request.
 */
package com.example.mdmf.parent.second.frgment.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Account;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.second.frgment.updatepassword.UpDatePasswordFragment;
import com.example.mdmf.parent.second.frgment.userinfo.UserInfoFragment;
import com.example.mdmf.parent.second.frgment.version.VersionFragment;
import com.example.mdmf.parent.util.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import mdmf.example.com.allutil.DPrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, change password, log out, personal info and avatar; a 501 reply ends the session. */
@RunWith(AppTestRunner.class)
public class SettingTest {

    @Before
    public void reset() throws Exception {
        // Runs before every test, so logins, tokens and user-row edits from one test do not leak
        // into the next.
        Account.fresh();
    }

    private static SecondActivity settings() {
        // The login has to come before opening. Without it, the setting screen shows the login
        // page, as settingsWithoutALoginOpenTheLogin checks.
        Account.login("xiaoming");
        return Account.open("setting");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheUserAndOpenTheirPages() {
        SecondActivity act = settings();
        View v = Account.top(act).getView();
        assertEquals("小明", text(v, R.id.username));
        Account.click(v, R.id.clean_bg);
        // The cache-clear toast is waited for instead of read at once, because it can arrive after
        // the click.
        Screens.waitFor(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));
        Account.click(v, R.id.about_bg);
        assertTrue(Account.top(act) instanceof VersionFragment);
        act.onBackPressed();
        // Back pops the version page, and idling the main looper lets the pop finish. After that,
        // v still belongs to the settings fragment underneath and can be clicked again.
        ShadowLooper.idleMainLooper();
        Account.click(v, R.id.upload_pass_bg);
        assertTrue(Account.top(act) instanceof UpDatePasswordFragment);
    }

    @Test
    public void settingsWithoutALoginOpenTheLogin() {
        SecondActivity act = Account.open("setting");
        assertTrue(Account.top(act) instanceof RegisterAndLoginFragment);
    }

    @Test
    public void changeThePassword() {
        SecondActivity act = settings();
        Account.click(Account.top(act).getView(), R.id.upload_pass_bg);
        View v = Account.top(act).getView();
        // The phone field is prefilled with the login name.
        assertEquals("xiaoming", text(v, R.id.update_phone_ed));
        // update_password_ed takes the old password and update_password_again_ed the new one.
        // 654321 is not the account's password, so the change is refused with a toast.
        Account.type(v, R.id.update_password_ed, "654321");
        Account.type(v, R.id.update_password_again_ed, "abcdef");
        Account.click(v, R.id.check_event);
        assertEquals("原密码输入错误", ShadowToast.getTextOfLatestToast());

        // With the right old password, 123456, the change goes through. The activity finishes, and
        // abcdef is then the password in the users row.
        Account.type(v, R.id.update_password_ed, "123456");
        Account.click(v, R.id.check_event);
        Screens.waitFor(act::isFinishing);
        assertEquals("abcdef", Account.row("users", "username", "xiaoming").get("password"));
    }

    @Test
    public void logOutEndsTheSessionAndGoesHome() {
        SecondActivity act = settings();
        // The token is read before logout so it can be checked against the login store afterwards.
        String token = DPrefUtil.getString(act, "token", "");
        Account.click(Account.top(act).getView(), R.id.out_login);

        // Logout clears three places: the preference token becomes empty, LoginUtil reports code 0
        // for the old token, and the application's token becomes "0". MainActivity is then started
        // and this activity finishes.
        assertEquals("", DPrefUtil.getString(act, "token", ""));
        assertEquals(0, new LoginUtil(act).getDaoCode(token).getCode());
        assertEquals("0", ((ParentAppliction) act.getApplication()).getToken());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void editPersonalInfoAndTheAvatar() throws Exception {
        SecondActivity act = settings();
        Account.click(Account.top(act).getView(), R.id.user_bg);
        // Idling lets the fragment switch finish before the top fragment is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(Account.top(act) instanceof UserInfoFragment);
        RecyclerView list = Account.top(act).getView().findViewById(R.id.rc_userinfo);
        // The list fills asynchronously, so the test waits for all eight rows. Row 5 shows the
        // institution.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        assertEquals("西湖鼓乐中心", text(Account.item(list, 5), R.id.value));

        // Row 1 edits the name in a comment dialog. Publishing updates both the users row and the
        // list row, so the wait needs both.
        Account.click(Account.item(list, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.show_comment)).setText("王小明");
        Account.click(dialog.findViewById(R.id.show_comment_pulish));
        Screens.waitFor(() -> "王小明".equals(Account.row("users", "username", "xiaoming").get("name"))
                && "王小明".equals(text(Account.item(list, 1), R.id.value)));

        // Row 4 takes a phone number. 12345 is refused with default_phone_error, and nothing more
        // is waited for.
        Account.click(Account.item(list, 4));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.show_comment)).setText("12345");
        Account.click(dialog.findViewById(R.id.show_comment_pulish));
        assertEquals(act.getString(R.string.default_phone_error), ShadowToast.getTextOfLatestToast());

        // The current portrait is kept so the test can check that the upload replaced it.
        Object portrait = Account.row("users", "username", "xiaoming").get("portrait");
        Account.click(Account.item(list, 0));
        // A seven-byte file that begins with the PNG signature bytes is written to the cache dir
        // and returned as the picked image.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // Clicking row 0 started an activity for result. Answering it with RESULT_OK and the
        // file's Uri makes the screen upload the image, and the upload_ok toast reports the end.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Screens.waitFor(() -> act.getString(R.string.upload_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(portrait, Account.row("users", "username", "xiaoming").get("portrait"));
    }

    @Test
    public void anExpiredLoginEndsTheSession() {
        SecondActivity act = settings();
        String token = DPrefUtil.getString(act, "token", "");
        // The row's token is set to expired, and user info is then opened. The session must end,
        // so the test waits until the app has emptied its stored token.
        Account.row("users", "username", "xiaoming").put("token", "expired");
        Account.click(Account.top(act).getView(), R.id.user_bg);
        Screens.waitFor(() -> DPrefUtil.getString(act, "token", "").isEmpty());

        // The end looks like a logout: a login_exception toast, LoginUtil code 0 for the old
        // token, and isLogin false for an empty bundle.
        assertEquals(act.getString(R.string.login_exception), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new LoginUtil(act).getDaoCode(token).getCode());
        assertFalse(new LoginUtil(act).isLogin(new Bundle()));
    }
}
