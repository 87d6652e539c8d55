// Plain stand-in for the route screen: the Baidu map that would draw the route is not rebuilt, so
// this screen shows, as text, the route it was asked for (from the user's location to the
// institution).
package com.example.mdmf.parent.lbs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.mdmf.parent.ParentAppliction;

/**
 * Route from the user's location to the institution whose "realName", "latitude", "longitude" and
 * "distance" are in the extras.
 */
public class RoutePlanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        ParentAppliction appliction = (ParentAppliction) getApplication();
        TextView route = new TextView(this);
        route.setText(appliction.latitude + "," + appliction.lontitude + " → "
                + bundle.getString("realName") + " " + bundle.getString("latitude") + "," + bundle.getString("longitude")
                + "\n" + bundle.getString("distance"));
        setContentView(route);
    }
}
