// Stand-in for the Baidu map SDK's GeoCoder (not served): a plain stand-in, no network. It answers
// each look-up, on the main thread, with what it is given: the coordinate of the "mdmf.location"
// setting (see LocationClient) when the city asked for is that setting's city, else "not found".
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        BDLocation fix = LocationClient.readLocation();
        String city = option.city != null ? option.city : option.address;
        LatLng location = null;
        if (fix.getCity() != null && fix.getCity().equals(city)) {
            location = new LatLng(fix.getLatitude(), fix.getLongitude());
        }
        final GeoCodeResult result = new GeoCodeResult(option.address, location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
