/*
 * Tests for the city list opened under the key "location". Tapping a city writes it to the "city"
 * preference and to the application's cityName, then finishes the activity. Reopening the list
 * shows that pick as the current city and as the first recent place. The search box filters a
 * separate result list by Chinese text, full pinyin or initial letters, and hides that list when
 * it is emptied.
 */
package com.example.mdmf.parent.second.frgment.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Shows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import mdmf.example.com.allutil.DPrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choosing a city by hand on the city list (home city label -> SA{key:location}). */
@RunWith(AppTestRunner.class)
public class LocationCityTest {

    @Test
    public void pickingACityStoresItAndClosesTheList() {
        SecondActivity act = Shows.open("location");
        View v = Shows.top(act).getView();
        Shows.tap((RecyclerView) v.findViewById(R.id.rv), "北京市");
        assertEquals("北京市", DPrefUtil.getString(act, "city", ""));
        assertEquals("北京市", ((ParentAppliction) act.getApplication()).cityName);
        // The finish is posted to the main looper, so the looper is idled before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(act.isFinishing());

        // Opened again, the list shows the pick as the current city and the newest recent place.
        RecyclerView list = Shows.top(Shows.open("location")).getView().findViewById(R.id.rv);
        // The new list is laid out so its rows are bound before their text is searched.
        Shows.layout(list);
        assertNotNull(Shows.text(list, "当前定位：北京市"));
        // The nested recent list puts the latest pick first, which is why index 0 is checked.
        assertEquals("北京市", Screens.texts(Shows.layout((RecyclerView) list.findViewById(R.id.rvCity))).get(0));
    }

    @Test
    public void searchFindsCitiesByChineseByPinyinAndByInitial() {
        SecondActivity act = Shows.open("location");
        View v = Shows.top(act).getView();
        EditText ed = v.findViewById(R.id.ed);
        RecyclerView result = v.findViewById(R.id.result);
        // The city table is filled on the io thread once the list is built.
        Screens.waitFor(() -> {
            // The text is set again on each poll so the filter re-runs once the table is filled;
            // setting it once beforehand would filter an empty table and never refresh.
            ed.setText("杭");
            return result.getAdapter().getItemCount() > 0;
        });
        assertEquals(View.VISIBLE, result.getVisibility());
        ed.setText("hangzhou");
        // Full pinyin narrows the results to exactly one city, while the single initial "h" below
        // matches more than one.
        assertEquals(1, result.getAdapter().getItemCount());
        ed.setText("h");
        assertTrue(result.getAdapter().getItemCount() > 1);
        Shows.tap(result, "杭州市");
        assertEquals("杭州市", DPrefUtil.getString(act, "city", ""));
        ed.setText("");
        // Clearing the box hides the result list rather than showing every city.
        assertEquals(View.GONE, result.getVisibility());
    }
}
