/*
 * Adapts the Baidu map marker-click callback to the fragment's own onMarkerClick, returning that
 * method's boolean to the map unchanged, with instances made only through create.
 */
package com.pelvinia.rooshi.main.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final HouseMapFragment fragment;

    private MapMarkerClickListener(HouseMapFragment fragment) {
        this.fragment = fragment;
    }

    public static BaiduMap.OnMarkerClickListener create(HouseMapFragment fragment) {
        return new MapMarkerClickListener(fragment);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return this.fragment.onMarkerClick(marker);
    }
}
