package com.example.mdmf.parent.second.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;

/**
 * What the tests of the show, search, web, headline and upload screens share: SecondActivity
 * started with the bundle its callers build, the fragment on top, logging in through the login
 * screen, finding and tapping rows by their text, the server's rows and the last toast.
 */
public final class Shows {
    private Shows() {
    }

    /** SecondActivity started with extras "key" and then name/value pairs (String or int). */
    public static SecondActivity open(String key, Object... extras) {
        Bundle b = new Bundle();
        b.putString("key", key);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) b.putInt((String) extras[i], (Integer) v);
            else b.putString((String) extras[i], (String) v);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtras(b);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    /** The fragment now shown by act. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(SecondActivity act) {
        act.getSupportFragmentManager().executePendingTransactions();
        return (T) act.getSupportFragmentManager().findFragmentById(R.id.second_activity);
    }

    /** Logs in on the login screen as a user would (password 123456); returns the stored token. */
    public static String login(String account) {
        SecondActivity act = open("poster", "fragmentId", "webviewFragment");
        ((EditText) act.findViewById(R.id.login_account_ed)).setText(account);
        ((EditText) act.findViewById(R.id.login_password_ed)).setText("123456");
        act.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> !DPrefUtil.getString(act, "token", "").isEmpty());
        return DPrefUtil.getString(act, "token", "");
    }

    /** Taps a view and runs what the tap posts (ButterKnife's clicks are enabled again that way). */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first shown TextView under root whose text contains text, or null. */
    public static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out tall and taps its row that shows text. */
    public static void tap(RecyclerView list, String text) {
        layout(list);
        View v = text(list, text);
        if (v == null) throw new AssertionError("no row shows " + text + ": " + Screens.texts(list));
        while (v.getParent() != list) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays a list out tall enough to show all its rows. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The server's rows whose fields equal the given values (rows are Maps). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> rows(String table, Object... fieldValues) {
        return (List<Map<String, Object>>) (List<?>) AppTestRunner.server.store().where(table, fieldValues);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
