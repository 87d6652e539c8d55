// Stand-in for the Baidu map SDK's GeoCoder (not served): a plain stand-in, no network. It answers
// each look-up, on the main thread, from a small table of cities (their centres, rounded), and for
// the city of the "mdmf.location" setting (see LocationClient) with that setting's coordinate; any
// other city is "not found".
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private static final String[] CITIES = {
            "北京市,39.90,116.41", "上海市,31.23,121.47", "广州市,23.13,113.26", "深圳市,22.54,114.06",
            "杭州市,30.27,120.16", "宁波市,29.87,121.54", "温州市,28.00,120.70", "南京市,32.06,118.80",
            "苏州市,31.30,120.58", "天津市,39.13,117.20", "重庆市,29.56,106.55", "成都市,30.57,104.07",
            "武汉市,30.59,114.31", "西安市,34.34,108.94", "长沙市,28.23,112.94", "郑州市,34.75,113.63",
            "济南市,36.65,117.12", "青岛市,36.07,120.38", "合肥市,31.82,117.23", "福州市,26.07,119.30",
            "厦门市,24.48,118.09", "南昌市,28.68,115.86", "沈阳市,41.81,123.43", "哈尔滨市,45.80,126.53"};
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
        for (int i = 0; location == null && city != null && i < CITIES.length; i++) {
            String[] row = CITIES[i].split(",");
            if (row[0].equals(city)) location = new LatLng(Double.parseDouble(row[1]), Double.parseDouble(row[2]));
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
