// Stand-in for Baidu POI search: nearby search over pois.tsv (class-path resource beside this class; tag, name, address, lat, lng in BD-09).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /** Matches the keyword in a POI's tag or name within the radius; the page is delivered later on the main looper. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("pois.tsv"), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                PoiInfo poi = new PoiInfo();
                poi.name = f[1];
                poi.address = f[2];
                poi.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                poi.distance = (int) Math.round(distance(option.location, poi.location));
                // Matching is a plain substring test on the tag and the name, and comprehensive
                // order is just the file order, whereas Baidu ranks results on its servers.
                if ((f[0].contains(option.keyword) || poi.name.contains(option.keyword)) && poi.distance <= option.radius) {
                    found.add(poi);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, (a, b) -> a.distance - b.distance);
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))));
        // A search with no match still delivers a result whose list is empty, where the Baidu
        // service would mark such a result with a not-found error.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    // Great-circle distance in metres.
    private static double distance(LatLng a, LatLng b) {
        double r = Math.PI / 180;
        double h = Math.pow(Math.sin((b.latitude - a.latitude) * r / 2), 2)
                + Math.cos(a.latitude * r) * Math.cos(b.latitude * r) * Math.pow(Math.sin((b.longitude - a.longitude) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
