// Stand-in for the Baidu location SDK (com.baidu.location): reports the position in SharedPreferences "stub_location" ("lat"/"lng" strings), else 39.916042,116.403694.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Unlike the Baidu client, which keeps reporting at the scan span set in its option, this stub
     * posts a single fix for each start or requestLocation call, always as type 61 with a 30 m
     * radius.
     */
    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** Posts one fix to the listeners on the main looper; 1 when not started. */
    public int requestLocation() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences("stub_location", Context.MODE_PRIVATE);
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(prefs.getString("lat", "39.916042")));
            location.setLongitude(Double.parseDouble(prefs.getString("lng", "116.403694")));
            location.setRadius(30);
            location.setLocType(61);
            location.setCoorType(option.coorType);
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
        return started ? 0 : 1;
    }
}
