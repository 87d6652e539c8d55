// Stand-in for the Baidu location SDK's LocationClient (not served): a plain stand-in for a
// device. No GPS, no network. When started it reports one fix, on the main thread, to every
// registered listener. The fix comes from the system property "mdmf.location" =
// "latitude,longitude,city" (e.g. "30.27,120.15,杭州市"); unset or unreadable, the fix is a failure
// (locType TypeCriteriaException, no address, so getCity() is null).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "mdmf.location";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** The fix the setting gives (also read by the GeoCoder stand-in). */
    public static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeCriteriaException);
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) {
            return location;
        }
        String[] parts = value.split(",", 3);
        if (parts.length < 3) {
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return location;
        }
        location.setAddress(new Address(parts[2].trim()));
        location.setLocType(BDLocation.TypeGpsLocation);
        return location;
    }
}
