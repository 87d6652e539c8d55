package com.example.mdmf.parent.second.frgment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.util.ActivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;

/** Opens account screens the way their callers do, logs in through the login screen, reads the server store. */
public final class Account {
    private Account() {
    }

    /**
     * Resets the server store and closes the home screens that earlier tests left open (the app's
     * ActivityManager keeps them), so a login or logout here starts home afresh.
     */
    public static void fresh() throws Exception {
        AppTestRunner.server.reset();
        Activity home;
        while ((home = ActivityManager.getInstance().getActivity(MainActivity.class)) != null) home.finish();
    }

    /** SecondActivity started with the given extras: "key", then name/value pairs. */
    public static SecondActivity open(String key, Object... extras) {
        return Robolectric.buildActivity(SecondActivity.class, intent(key, extras)).setup().get();
    }

    /** The intent that starts SecondActivity with the given extras. */
    public static Intent intent(String key, Object... extras) {
        Bundle b = new Bundle();
        if (key != null) b.putString("key", key);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) b.putInt((String) extras[i], (Integer) v);
            else b.putString((String) extras[i], (String) v);
        }
        return new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtras(b);
    }

    /** The fragment now shown. */
    public static Fragment top(SecondActivity act) {
        act.getSupportFragmentManager().executePendingTransactions();
        return act.getSupportFragmentManager().findFragmentById(R.id.second_activity);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen as a user does. */
    public static void login(String account) {
        SecondActivity act = open("poster");
        String before = DPrefUtil.getString(act, "token", "");
        View v = top(act).getView();
        type(v, R.id.login_account_ed, account);
        type(v, R.id.login_password_ed, "123456");
        v.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> !DPrefUtil.getString(act, "token", before).equals(before));
    }

    /**
     * Clicks a view and runs the main looper once: ButterKnife's @OnClick listeners ignore clicks
     * until the looper has run the post that enables them again.
     */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The first shown view under root whose text is the given one. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The lists under root, in layout order. */
    public static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        if (root instanceof RecyclerView) out.add((RecyclerView) root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(lists(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Waits until the list shows count rows. */
    public static RecyclerView rows(RecyclerView list, int count) {
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The row view at a position of a list, after laying the list out. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first server row whose fields equal the given values, or null (Store.where; rows are Maps). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> row(String table, Object... fieldValues) {
        List<?> rows = AppTestRunner.server.store().where(table, fieldValues);
        return rows.isEmpty() ? null : (Map<String, Object>) rows.get(0);
    }

    /** Adds a row to a server table, made of the store's own row type (a Map). */
    @SuppressWarnings("unchecked")
    public static void add(String table, Object... fieldValues) throws Exception {
        Map<String, Object> row = (Map<String, Object>) row("users", "id", "u1").getClass().newInstance();
        for (int i = 0; i < fieldValues.length; i += 2) row.put((String) fieldValues[i], fieldValues[i + 1]);
        List<Object> rows = (List<Object>) (List<?>) AppTestRunner.server.store().list(table);
        synchronized (AppTestRunner.server.store()) {
            rows.add(row);
        }
    }
}
